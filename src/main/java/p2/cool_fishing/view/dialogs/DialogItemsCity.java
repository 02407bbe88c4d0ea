/*
 * Shows a single-choice dialog over a Gson JsonArray of objects, each of which has a string "part"
 * and a numeric "id". A horizontally scrolling row of first-letter buttons sits above a
 * RecyclerView filled by SelectItemsJsonAdapter. A letter button scrolls the list to the first
 * element that has that letter. Tapping a row reads that element's "id", passes it to
 * OnSelectedListener and dismisses the dialog. Elements that cannot be read are logged and skipped
 * when the buttons are built, and a failed lookup on tap is logged without dismissing.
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
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import p2.cool_fishing.R;
import p2.cool_fishing.view.adapters.SelectItemsJsonAdapter;

public class DialogItemsCity extends AlertDialog {

     private LinearLayout llroot, llAlfRoot;
     private TextView tV;
     private HorizontalScrollView scllVAlf;
     private RecyclerView recyclerView;
     /**
      * Reassigned for each new letter; the click handlers work on the view passed to them rather
      * than on this field.
      */
     private Button btnAlf;

     /**
      * Receives the "id" value of the tapped element as a long.
      */
     public interface OnSelectedListener {
          void onSelected(long a_id);
     }

     public DialogItemsCity(Context context, OnSelectedListener onSelectedListener, JsonArray jArray) {
          super(context);
          setCanceledOnTouchOutside(false);

          RelativeLayout.LayoutParams layoutParams =
                  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                          RelativeLayout.LayoutParams.MATCH_PARENT);
          layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

          RelativeLayout.LayoutParams layoutParamsTv =
                  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                          RelativeLayout.LayoutParams.WRAP_CONTENT);
          layoutParamsTv.addRule(RelativeLayout.CENTER_IN_PARENT);

          RelativeLayout.LayoutParams layoutParamsBtn =
                  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                          RelativeLayout.LayoutParams.WRAP_CONTENT);
          layoutParamsBtn.setMargins(10, 5, 10, 5);

          tV = new TextView(context);
          tV.setText(context.getText(R.string.alert_get_weather_city));
          tV.setPadding(20, 20, 20, 20);
          tV.setGravity(Gravity.CENTER);
          tV.setTextColor(context.getResources().getColor(R.color.black));
          tV.setTextSize(18);

          scllVAlf = new HorizontalScrollView(context);
          llAlfRoot = new LinearLayout(context);
          llAlfRoot.setOrientation(LinearLayout.HORIZONTAL);
          llAlfRoot.setPadding(0, 0, 0, 5);
          Map<Integer, String> m= new HashMap<>();
          int index = 0;

          // Builds one button per distinct first character of "part", keeping the index of the
          // first element that has it. For example, parts [Oslo, Omsk, Riga] give O jumping to 0
          // and R jumping to 2.
          for (int i = 0; i < jArray.size(); i++) {
               // A missing "part", a value that is not a string or an empty string throws here.
               // The element then gets no button, and the loop goes on with the next one.
               try {
                    String s = jArray.get(i).getAsJsonObject().get("part").getAsString()
                            .substring(0, 1);
                    if (!m.containsValue(s)){
                         final int pos = i;
                         m.put(i, s);
                         btnAlf = new Button(context);
                         btnAlf.setGravity(Gravity.CENTER);
                         btnAlf.setText(s);
                         btnAlf.setWidth(40);
                         btnAlf.setBackgroundResource(R.color.light_green);

                         btnAlf.setOnClickListener(new View.OnClickListener() {
                              @Override
                              public void onClick(View v) {
                                   postScrollListView(pos);
                                   // All buttons are reset before the pressed one is highlighted,
                                   // so only the pressed letter stays marked.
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
          // The layout manager is set before the adapter, so the list has its layout ready when
          // the adapter is attached.
          recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
          //list of cities
          SelectItemsJsonAdapter adapter = new SelectItemsJsonAdapter(jArray);
          recyclerView.setAdapter(adapter);

          // The position comes from the adapter and is used to index jArray directly. The listener
          // runs before dismiss, and if "id" cannot be read the exception is logged and the dialog
          // stays open.
          adapter.setClickListener(position -> {
               try {
                    JsonObject jo = jArray.get(position).getAsJsonObject();
                    long id = jo.get("id").getAsLong();
                    onSelectedListener.onSelected(id);
                    dismiss();
               } catch (Exception ex) {
                    ex.printStackTrace();
               }
          });

          scllVAlf.addView(llAlfRoot);
          llroot.addView(tV, 0, layoutParamsTv);
          llroot.addView(scllVAlf, 1);
          llroot.addView(recyclerView, 2, layoutParams);

          setView(llroot);
     }

     //scroll to position
     private void postScrollListView(final int i) {
          // The scroll is posted to the RecyclerView's queue, so it runs after the view has been
          // set up rather than during the click.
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

     //reset background of buttons
     private void childBackground(){
          // Casts each child of llAlfRoot to Button; only letter buttons are ever added to it.
          int cnt = llAlfRoot.getChildCount();
          for(int i = 0; i < cnt; i++){
               Button b = (Button)llAlfRoot.getChildAt(i);
               b.setBackgroundResource(R.color.light_green);
               b.setTextColor(Color.BLACK);
          }
     }



}
