/*
 * Shows a single-choice dialog over a Gson JsonArray of plain strings. A horizontally scrolling
 * row of first-letter buttons sits above a RecyclerView filled by SelectItemsJsonCountryAdapter,
 * and a letter button scrolls the list to the first string that has that letter. Tapping a row
 * passes the string and its position to OnSelectedListener and then dismisses the dialog. Elements
 * that cannot be read as strings are logged and get no letter button.
 */
package p2.cool_fishing.view.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import java.util.HashMap;
import java.util.Map;

import p2.cool_fishing.R;
import p2.cool_fishing.view.adapters.SelectItemsJsonCountryAdapter;

public class DialogItemsCountry extends AlertDialog {

     /**
      * Has two callbacks; the dialog calls only the form with both the string and its position.
      */
     public interface OnSelectedListener {
          void onSelected(String a, int position);
          void onSelected(String a);
     }

     public DialogItemsCountry(Context context, OnSelectedListener onSelectedListener, JsonArray jArray) {
          super(context);
          setCanceledOnTouchOutside(false);

          RelativeLayout.LayoutParams layoutParams =
                  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                          RelativeLayout.LayoutParams.WRAP_CONTENT);
          layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

          RelativeLayout.LayoutParams layoutParamsVertical =
                  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                          RelativeLayout.LayoutParams.MATCH_PARENT);
          layoutParamsVertical.addRule(RelativeLayout.CENTER_IN_PARENT);

          RelativeLayout.LayoutParams layoutParamsBtn =
                  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                          RelativeLayout.LayoutParams.WRAP_CONTENT);
          layoutParamsBtn.setMargins(10, 5, 10, 5);

          tV = new TextView(context);
          tV.setText(context.getText(R.string.alert_get_weather_country));
          tV.setPadding(20, 20, 20, 20);
          tV.setGravity(Gravity.CENTER);
          tV.setTextColor(context.getResources().getColor(R.color.black));
          tV.setTextSize(18);

          scllVAlf = new HorizontalScrollView(context);
          llAlfRoot = new LinearLayout(context);
          llAlfRoot.setOrientation(LinearLayout.HORIZONTAL);
          llAlfRoot.setPadding(0, 0, 0, 5);

          // index counts the buttons added so far, so each new button goes to the end of the row.
          int index = 0;
          Map<Integer, String> m= new HashMap<>();
          for (int i = 0; i < jArray.size(); i++) {
               try {
                    // An element that is not a string, or an empty string, throws here. The
                    // exception is caught below, and that element gets no button.
                    String alf = jArray.get(i).getAsString().substring(0, 1);
                    // Only the first element with a given first letter gets a button, keeping its
                    // index. For example, [Chad, Chile, Cuba, Peru] gives C jumping to 0 and P
                    // jumping to 3.
                    if (!m.containsValue(alf)){
                         final int pos = i;
                         m.put(i, alf);
                         btnAlf = new Button(context);
                         btnAlf.setGravity(Gravity.CENTER);
                         btnAlf.setText(alf);
                         btnAlf.setWidth(40);
                         btnAlf.setBackgroundResource(R.color.light_green);

                         btnAlf.setOnClickListener(new View.OnClickListener() {
                              @Override
                              public void onClick(View v) {
                                   postScrollListView(pos);
                                   // The row is reset first so that only the pressed button keeps
                                   // the highlight colours.
                                   childBackground();
                                   Button b = (Button)v;
                                   b.setBackgroundResource(R.color.bg_btn);
                                   b.setTextColor(Color.WHITE);
                              }
                         });
                         llAlfRoot.addView(btnAlf, index, layoutParamsBtn);
                         index++;
                    }
               }
               catch (Exception ex){
                    ex.printStackTrace();
               }
          }

          llroot = new LinearLayout(context);
          llroot.setOrientation(LinearLayout.VERTICAL);
          llroot.setBackgroundColor(context.getResources().getColor(R.color.light_gray));

          recyclerView = new RecyclerView(context);
          recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
          SelectItemsJsonCountryAdapter adapter = new SelectItemsJsonCountryAdapter(jArray);
          recyclerView.setAdapter(adapter);

          // The position comes from the adapter and indexes jArray directly. The listener is
          // notified before dismiss, and a failed read is only logged, which leaves the dialog
          // open.
          adapter.setClickListener(position -> {
               try {
                    String s = jArray.get(position).getAsString();
                    onSelectedListener.onSelected(s, position);
                    dismiss();
               } catch (Exception ex) {
                    ex.printStackTrace();
               }
          });

          scllVAlf.addView(llAlfRoot);
          llroot.addView(tV, 0, layoutParams);
          llroot.addView(scllVAlf, 1);
          llroot.addView(recyclerView, 2, layoutParamsVertical);

          setView(llroot);
     }

     private void postScrollListView(final int i) {
          // Posting defers scrollToPosition until the RecyclerView processes its queue, after the
          // current click has been handled.
          recyclerView.post(new Runnable() {
               @Override
               public void run() {
                    recyclerView.scrollToPosition(i);
               }
          });
     }

     private void postScroll(final int x, final int y) {
          scllVAlf.post(new Runnable() {
               @Override
               public void run() {
                    scllVAlf.scrollTo(x, y);
               }
          });
     }

     private void childBackground(){
          // Every child of llAlfRoot is cast to Button, which holds because only letter buttons
          // are added to it.
          int cnt = llAlfRoot.getChildCount();
          for(int i = 0; i < cnt; i++){
               Button b = (Button)llAlfRoot.getChildAt(i);
               b.setBackgroundResource(R.color.light_green);
               b.setTextColor(Color.BLACK);
          }
     }

     /**
      * Declared after the methods; Java fields are set up before the constructor body runs
      * regardless of where they are written.
      */
     private RecyclerView recyclerView;
     private LinearLayout llroot;
     private LinearLayout llAlfRoot;
     private Button btnAlf;
     private HorizontalScrollView scllVAlf;
     private TextView tV;
}
