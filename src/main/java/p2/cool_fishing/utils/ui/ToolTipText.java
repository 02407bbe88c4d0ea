/*
 * Fills a FrameLayout with the alert_view layout and shows it as a tooltip with a title, body text
 * and a switch. The setters return this so calls chain, and show() plays the puff-in animation and
 * only then wires the close button and the switch. The switch reports to the CheckSwitch from
 * setOnCheck, which is read at event time, so it may be set before or after show.
 */
package p2.cool_fishing.utils.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SwitchCompat;

import p2.cool_fishing.Libraries.easyanimation.PuffInAnimation;
import p2.cool_fishing.Libraries.easyanimation.PuffOutAnimation;
import p2.cool_fishing.R;
import p2.cool_fishing.databinding.AlertViewBinding;

public class ToolTipText implements SwitchCompat.OnCheckedChangeListener{
    private Context context;
    AlertViewBinding binding;
    private View view_box;
    private SwitchCompat sw;
    private CheckSwitch check;

    /**
     * view_box must be a FrameLayout; its existing children are removed so that only this alert is
     * in it.
     */
    public ToolTipText(Context context , View view_box) {
        this.context = context;
        this.view_box = view_box;

        final View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.alert_view, null);
        binding = AlertViewBinding.bind(view);
        FrameLayout frameLayout = (FrameLayout) view_box;
        frameLayout.removeAllViews();
        frameLayout.addView(view);
        this.sw = binding.noVisibleSwitch;
    }

    public ToolTipText hideOnCheck(){
        this.sw.setVisibility(View.GONE);
        return this;
    }

    public ToolTipText setOnCheck(CheckSwitch checkSwitch){
        this.check = checkSwitch;
        return this;
    }

    public ToolTipText setTitle(String s){
        // A null title leaves the title view untouched, keeping whatever visibility the layout
        // gives it.
        if (s != null){
            binding.titleAlert.setText(s);
            binding.titleAlert.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public ToolTipText setText(String s){
        if (s != null) {
            binding.textAlert.setText(s);
            binding.textAlert.setVisibility(View.VISIBLE);
        }

        return this;
    }

    public void show(){
        new PuffInAnimation(this.view_box).animate();
        close();
    }

    private void switchClose(){
        sw.setOnCheckedChangeListener(this);
    }

    private void close(){
        switchClose();
        binding.btnClose.setOnClickListener(view -> {
            // The close button only animates the box out; the inflated view stays inside view_box.
            new PuffOutAnimation(view_box).animate();
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (check != null) {
            check.onCheck(b);
        }
    }


    public interface CheckSwitch {
        void onCheck(boolean isCheck);
    }
}
