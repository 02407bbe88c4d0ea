/*
 * Shows a list of countries in a RecyclerView from a JSON array of plain strings. Each row uses
 * the chevron menu row binding with the string as its title and a fixed icon. Tapping a row passes
 * its position to the listener set through setClickListener.
 */
package p2.cool_fishing.view.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import p2.cool_fishing.R;
import p2.cool_fishing.databinding.ChevronMenuItemRowBinding;
import p2.cool_fishing.utils.Crash;

/**
 * Адаптер для отображения списка стран
 *
 */
public class SelectItemsJsonCountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private JsonArray items;
    /**
     * Must be set before a row is tapped; the click lambda reads it only at tap time.
     */
    private OnItemClickListener listener;

    public SelectItemsJsonCountryAdapter(JsonArray items){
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
        return new ViewHolder(ChevronMenuItemRowBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            ((ViewHolder) holder).bind(position);
        }catch (Exception ex){
            // Reached mainly when the holder is not this adapter's ViewHolder, since bind catches
            // its own exceptions.
            Crash.recordException(ex);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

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
               // Each element must be a JSON string. Because this read comes first, a non-string
               // element throws before the click listener and title are set, leaving the row as
               // previously bound.
               String title = items.get(position).getAsString();

               holder.setOnClickListener(v -> listener.onClick(position));

               binding.title.setText(title);
               // The icon is always the same drawable; only the title varies per country.
               binding.icon.setImageResource(R.drawable.icons1);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
