/*
 * Drives a RecyclerView from a JSON array of objects describing fish, optionally grouped by
 * section. Rows are created from the chevron menu row binding, and each bind reads the item at its
 * position. A "part" key shows a section header with a fixed icon, "name_fish" fills the subtitle,
 * and a non-empty "image_icon_fish" URL is loaded into the icon with Picasso. Tapping a row passes
 * its position to the listener given through setClickListener. Parse errors inside bind are
 * printed, and anything escaping it is reported through Crash.recordException.
 */
package p2.cool_fishing.view.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import p2.cool_fishing.R;
import p2.cool_fishing.databinding.ChevronMenuItemRowBinding;
import p2.cool_fishing.utils.Crash;

public class SelectItemsJsonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private JsonArray items;
    /**
     * setClickListener must be called before rows are tapped, because the click lambda reads this
     * field only at tap time.
     */
    private OnItemClickListener listener;

    public SelectItemsJsonAdapter(JsonArray items){
        this.items = items;
    }

    public void setClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView attaches the row itself.
        return new ViewHolder(ChevronMenuItemRowBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // bind catches its own exceptions, so what reaches this handler is mainly a holder of
        // another type failing the cast.
        try {
            ((ViewHolder) holder).bind(position);
        }catch (Exception ex){
            Crash.recordException(ex);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * holder and binding.getRoot() refer to the same view; holder only carries the click listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View holder;
        ChevronMenuItemRowBinding binding;
        public ViewHolder(ChevronMenuItemRowBinding binding) {
            super(binding.getRoot());
            this.holder = binding.getRoot();
            this.binding = binding;
        }

        public void bind(final int position) {
            try {
                // The position is captured at bind time, so the listener receives the position the
                // row had when it was last bound.
                holder.setOnClickListener(v -> listener.onClick(position));

                // Each element must be a JSON object; any other kind throws here and leaves the
                // row as previously bound.
                JsonObject item = items.get(position).getAsJsonObject();

                // The header title and icon are set only when "part" is present; otherwise the
                // title is hidden.
                if(item.has("part")) {
                    String header = item.get("part").getAsString();
                    binding.title.setText(header);
                    binding.title.setVisibility(View.VISIBLE);
                    binding.icon.setImageResource(R.drawable.icons1);
                } else {
                    binding.title.setText("");
                    binding.title.setVisibility(View.GONE);
                }

                // Both keys are required. If either is absent, get returns null and the call
                // throws into the catch below, leaving the subtitle and icon unset.
                String title = item.get("name_fish").getAsString();
                String image = item.get("image_icon_fish").getAsString();

                binding.subtitle.setText(title);
                binding.subtitle.setVisibility(View.VISIBLE);

                // The icon has three outcomes. A non-empty URL is loaded, resized to the
                // resiz_w×resiz_h dimens, with ic_info as placeholder and error image. An empty
                // URL on a header item keeps icons1, which was set above. An empty URL on a plain
                // item shows ic_info.
                if(!image.isEmpty())
                    Picasso.get()
                            .load(image)
                            .resizeDimen(R.dimen.resiz_w, R.dimen.resiz_h)
                            .placeholder(R.mipmap.ic_info)
                            .centerInside()
                            .error(R.mipmap.ic_info)
                            .into(binding.icon);
                else if(!item.has("part")){
                    binding.icon.setImageResource(R.mipmap.ic_info);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
