/*
 * Holds an inflated ItemBannerBinding as a RecyclerView row; SectionAdapter creates it for Banner
 * entries and fills its views through the public binding field.
 */
package p2.cool_fishing.view.adapters.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import p2.cool_fishing.databinding.ItemBannerBinding;

public class BannerHolder extends RecyclerView.ViewHolder {
    public ItemBannerBinding binding;

    public BannerHolder(ItemBannerBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public View getRootView() {
        return binding.getRoot();
    }
}
