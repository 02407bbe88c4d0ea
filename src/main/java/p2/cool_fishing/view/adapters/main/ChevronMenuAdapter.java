/*
 * Shows menu rows built from ChevronMenuItem: a title, an optional subtitle, description and icon,
 * and a chevron when isArrow is set. setItems fills the adapter's own list, and tapping a row
 * sends that item's id to the OnItemClickListener. Each ViewHolder saves the title's top margin
 * from the layout once, sets it to zero for items without a subtitle and puts it back for items
 * that have one.
 */
package p2.cool_fishing.view.adapters.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import p2.cool_fishing.databinding.ChevronMenuItemRowBinding;
import p2.cool_fishing.model.ChevronMenuItem;
import p2.cool_fishing.utils.Crash;

public class ChevronMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Filled only through setItems, which copies the given entries; bind and the click lambdas
     * index into it by position.
     */
    private List<ChevronMenuItem> items;

    private OnItemClickListener clickListener;

    public interface OnItemClickListener {
        void onClick(int id);
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ChevronMenuAdapter(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
        this.items = new ArrayList<>();
    }

    /**
     * A null value leaves the menu empty.
     */
    public void setItems(List<ChevronMenuItem> value) {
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
        ChevronMenuItemRowBinding binding = ChevronMenuItemRowBinding.inflate(inflater, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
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
     * The position serves as the id, so an id belongs to a slot, not to a particular item.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View holder;
        ChevronMenuItemRowBinding binding;
        /**
         * Title top margin as inflated from the layout, or 0 when its params carry no margins;
         * read once per holder so a margin zeroed for one item can be restored when the holder is
         * reused.
         */
        private int titleTopMargin;

        public ViewHolder(ChevronMenuItemRowBinding binding) {
            super(binding.getRoot());
            holder = binding.getRoot();
            this.binding = binding;
            ViewGroup.LayoutParams p = binding.title.getLayoutParams();
            titleTopMargin = p instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) p).topMargin : 0;
        }

        public void bind(int i) {
            try {
                ChevronMenuItem cat = items.get(i);
                // The id is looked up from items when tapped, not taken from the item bound now.
                holder.setOnClickListener(view -> {
                    int id = items.get(i).id;
                    clickListener.onClick(id);
                });

                binding.title.setText(cat.getTitle());

                if (cat.getSubtitle() != null && !cat.getSubtitle().isEmpty()) {
                    binding.subtitle.setVisibility(View.VISIBLE);
                    binding.subtitle.setText(cat.getSubtitle());
                    // Restores the saved margin, e.g. a margin of 8 that an item without a
                    // subtitle set to 0 goes back to 8 here.
                    if (binding.title.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) binding.title.getLayoutParams();
                        titleParams.topMargin = titleTopMargin;
                        binding.title.setLayoutParams(titleParams);
                    }
                } else {
                    binding.subtitle.setVisibility(View.GONE);
                    // With no subtitle the title's top margin becomes 0; the branch above puts the
                    // saved value back for a later item that has a subtitle.
                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.title.getLayoutParams();
                    lp.topMargin = 0;
                    binding.title.setLayoutParams(lp);
                }

                if (cat.getDescription() != null && !cat.getDescription().isEmpty()) {
                    binding.description.setVisibility(View.VISIBLE);
                    binding.description.setText(cat.getDescription());
                } else {
                    binding.description.setVisibility(View.GONE);
                }
                // An icon id of 0 means no icon, so the view is hidden instead of being given a
                // resource.
                if (cat.getIconId() != 0) {
                    binding.icon.setVisibility(View.VISIBLE);
                    binding.icon.setImageResource(cat.getIconId());
                } else {
                    binding.icon.setVisibility(View.GONE);
                }
                binding.chevron.setVisibility(cat.isArrow ? View.VISIBLE : View.GONE);

            } catch (Exception e) {
                // Errors inside bind are only printed, not sent to Crash like those caught in
                // onBindViewHolder.
                e.printStackTrace();
            }
        }
    }
}
