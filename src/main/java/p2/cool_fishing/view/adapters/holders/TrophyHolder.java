/*
 * Holds an inflated IncOtchetProfileBinding as a RecyclerView row, exposing the binding through a
 * public field and its root view through getRootView.
 */
package p2.cool_fishing.view.adapters.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import p2.cool_fishing.databinding.IncOtchetProfileBinding;

public class TrophyHolder extends RecyclerView.ViewHolder {
    public IncOtchetProfileBinding binding;

    public TrophyHolder(IncOtchetProfileBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public View getRootView() {
        return binding.getRoot();
    }
}
