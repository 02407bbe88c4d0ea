/*
 * Shows a dialog that lists marker types, taking each entry's title and icon from two parallel
 * resource arrays and rendering them through MenuListAdapter. Tapping a row passes both the dialog
 * and the row id to OnSelectedListener. The dialog does not close itself on a tap; the listener
 * receives the dialog so that it can do so.
 */
package p2.cool_fishing.view.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import p2.cool_fishing.R;
import p2.cool_fishing.model.NavDrawerItem;
import p2.cool_fishing.view.adapters.MenuListAdapter;

public class DialogItemsMarkers extends AlertDialog {

     public interface OnSelectedListener {
          /**
           * The dialog is passed along because tapping a row does not dismiss it.
           */
          void onSelected(DialogItemsMarkers dialog, long id);
     }

     public DialogItemsMarkers(Context context, OnSelectedListener onSelectedListener) {
          super(context);
          setCanceledOnTouchOutside(false);
          RelativeLayout rl = new RelativeLayout(context);
          RelativeLayout.LayoutParams layoutParamsVert =
                  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                          RelativeLayout.LayoutParams.WRAP_CONTENT);
          layoutParamsVert.addRule(RelativeLayout.CENTER_IN_PARENT);
          LinearLayout ll = new LinearLayout(context);

          ListView lv = new ListView(context);
          ArrayList<NavDrawerItem> navDrawerItems = new ArrayList<>();
          // Titles and icons are paired by index, so entry i uses title i and icon i.
          String[] navMenuTitles = context.getResources().getStringArray(R.array.title_markers);
          TypedArray navMenuIcons = context.getResources().obtainTypedArray(R.array.icon_markers);
          for (int i = 0; i < navMenuTitles.length; i++) {
               // An icon slot with no resource yields -1 as its resource id.
               navDrawerItems.add(new NavDrawerItem(navMenuTitles[i], navMenuIcons.getResourceId(i, -1)));
          }
          MenuListAdapter mAdapter = new MenuListAdapter(context, navDrawerItems);
          lv.setAdapter(mAdapter);
          lv.setOnItemClickListener((parent, view, position, id) -> onSelectedListener.onSelected(DialogItemsMarkers.this, id));
          ll.addView(lv, layoutParamsVert);
          rl.addView(ll, layoutParamsVert);
          rl.setLayoutParams(layoutParamsVert);
          setView(rl);
          // Recycled only after the loop has read every icon id; the TypedArray must not be used
          // after this call.
          navMenuIcons.recycle();
     }

}
