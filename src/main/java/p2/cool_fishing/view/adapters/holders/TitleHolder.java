/*
 * Holds an inflated ItemTitleTextBinding as a RecyclerView row; SectionAdapter creates it for
 * TextTitle entries and sets titleTv through the public binding field.
 */
package p2.cool_fishing.view.adapters.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import p2.cool_fishing.databinding.ItemTitleTextBinding;

public class TitleHolder extends RecyclerView.ViewHolder {
    public ItemTitleTextBinding binding;

    public TitleHolder(ItemTitleTextBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public View getRootView() {
        return binding.getRoot();
    }
}
