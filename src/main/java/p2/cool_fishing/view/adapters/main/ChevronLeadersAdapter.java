/*
 * Shows a list of leader entries, each with a total, an optional area, city and name, and a round
 * avatar loaded by Picasso. setItems fills the adapter's own list, which every bind and click
 * reads by position. Tapping a row passes that entry's user id to the OnItemClickListener.
 * Exceptions thrown while binding are caught and passed to Crash.recordException instead of
 * propagating.
 */
package p2.cool_fishing.view.adapters.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import p2.cool_fishing.R;
import p2.cool_fishing.databinding.ChevronLeaderItemBinding;
import p2.cool_fishing.model.objects.ChevronLeaderItem;
import p2.cool_fishing.utils.CircleTransform;
import p2.cool_fishing.utils.Crash;
import p2.cool_fishing.utils.GlobalConstant;

public class ChevronLeadersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned list: setItems copies the given entries into it, so later changes to the caller's list
     * are not seen here.
     */
    private List<ChevronLeaderItem> items;

    /**
     * Replaceable through setClickListener; the row lambdas read this field when tapped, so the
     * newest listener gets the click.
     */
    private OnItemClickListener clickListener;

    public interface OnItemClickListener {
        void onClick(int id);
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ChevronLeadersAdapter(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
        this.items = new ArrayList<>();
    }

    /**
     * Passing null leaves the adapter with no rows.
     */
    public void setItems(List<ChevronLeaderItem> value) {
        items.clear();
        notifyDataSetChanged();
        if (value != null) {
            items.addAll(value);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ChevronLeaderItemBinding binding = ChevronLeaderItemBinding.inflate(inflater, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds this adapter's ViewHolder.
        try {
            ((ViewHolder) holder).bind(position);
        } catch (Exception e) {
            Crash.recordException(e);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The position serves as the id, so an id belongs to a slot, not to a particular entry.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View holder;
        ChevronLeaderItemBinding binding;

        public ViewHolder(ChevronLeaderItemBinding binding) {
            super(binding.getRoot());
            holder = binding.getRoot();
            this.binding = binding;
        }

        /**
         * Every optional text view is set to GONE for a null or empty string and to VISIBLE
         * otherwise, because a recycled row keeps the visibility left by its previous entry.
         */
        public void bind(int i) {
            try {
                ChevronLeaderItem cat = items.get(i);
                // The entry is looked up again from items at tap time, so the id comes from
                // whatever sits at position i then.
                holder.setOnClickListener(view -> {
                    int profile_fishing_trip_id = items.get(i).getUserId();
                    clickListener.onClick(profile_fishing_trip_id);
                });

                // The total is shown as its string form, e.g. a total of 42 shows as 42.
                binding.total.setText(String.valueOf(cat.getTotal()));

                if (cat.getArea() != null && !cat.getArea().isEmpty()) {
                    binding.area.setVisibility(View.VISIBLE);
                    binding.area.setText(cat.getArea());
                } else {
                    binding.area.setVisibility(View.GONE);
                }
                if (cat.getCity() != null && !cat.getCity().isEmpty()) {
                    binding.city.setVisibility(View.VISIBLE);
                    binding.city.setText(cat.getCity());
                } else {
                    binding.city.setVisibility(View.GONE);
                }
                if (cat.getName() != null && !cat.getName().isEmpty()) {
                    binding.nikName.setVisibility(View.VISIBLE);
                    binding.nikName.setText(cat.getName());
                } else {
                    binding.nikName.setVisibility(View.GONE);
                }

                if (cat.getUrlImage() != null && !cat.getUrlImage().isEmpty()) {
                    // The stored path is relative: concat adds it directly after the file storage
                    // base with no separator inserted.
                    String url = GlobalConstant
                            .getAPIFileStorage()
                            .concat(cat.getUrlImage());
                    // Resized to wh300 on both sides, cut to a circle by CircleTransform, with the
                    // default avatar shown while loading and on error.
                    Picasso.get()
                            .load(url)
                            .placeholder(R.mipmap.ic_not_avatar)
                            .resizeDimen(R.dimen.wh300, R.dimen.wh300)
                            .transform(new CircleTransform())
                            .centerInside()
                            .error(R.mipmap.ic_not_avatar)
                            .into(binding.icon);
                } else {
                    // Cancelling stops a pending load started for this row's previous entry from
                    // later replacing the default avatar set next.
                    Picasso.get().cancelRequest(binding.icon);
                    binding.icon.setImageResource(R.mipmap.ic_not_avatar);
                }

            } catch (Exception e) {
                Crash.recordException(e);
            }
        }
    }
}
