/*
 * Shows a single-choice dialog for picking a dictionary item, in one of two forms. One lists a
 * Cursor in a ListView; the other lists a Gson JsonArray in a RecyclerView. Both forms open at the
 * position stored in the static DictionaryActivity.position_dict, and they write the tapped
 * position back to it, so the next dialog opens where the last choice was made. A tap reads the
 * item's id, from the "ap_idItem" column or the "id" key, passes it to OnSelectedListener and
 * dismisses the dialog.
 */
package p2.cool_fishing.view.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import p2.cool_fishing.R;
import p2.cool_fishing.view.DictionaryActivity;
import p2.cool_fishing.view.adapters.SelectDictItemsCursorAdapter;
import p2.cool_fishing.view.adapters.SelectItemsJsonAdapter;

public class DialogItemsDict extends AlertDialog {

     private LinearLayout llroot, llAlfRoot;
     private HorizontalScrollView scllVAlf;
     private Button btnAlf;
     private RecyclerView recyclerView;

     /**
      * These copy the static values of DictionaryActivity once, when the dialog is created; later
      * changes to the statics do not reach this instance.
      */
     private int positionMain = DictionaryActivity.positionMain;
     private int positionAlf = DictionaryActivity.positionAlf;
     private int positionScllAlf = DictionaryActivity.positionScllAlf;
     private int position_dict = DictionaryActivity.position_dict;

     /**
      * Receives the id of the chosen item as a long.
      */
     public interface OnSelectedListener{
          void onSelected(long id);
     }

     /**
      * The Cursor must stay open while the dialog is shown, because the adapter reads from it and
      * the click handler moves it.
      */
     public DialogItemsDict(Context context, OnSelectedListener onSelectedListener, Cursor c) {
          super(context);
          setCanceledOnTouchOutside(false);

          RelativeLayout rl = new RelativeLayout(context);
          RelativeLayout.LayoutParams layoutParams =
                  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                          RelativeLayout.LayoutParams.WRAP_CONTENT);
          layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

          RelativeLayout.LayoutParams layoutParamsBtn =
                  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                          RelativeLayout.LayoutParams.WRAP_CONTENT);
          layoutParamsBtn.setMargins(10, 5, 10, 5);

          scllVAlf = new HorizontalScrollView(context);
          llAlfRoot = new LinearLayout(context);
          llAlfRoot.setOrientation(LinearLayout.HORIZONTAL);
          llAlfRoot.setPadding(0, 0, 0, 5);

          ListView lv = new ListView(context);
          SelectDictItemsCursorAdapter adapter = new SelectDictItemsCursorAdapter(context, c);
          lv.setAdapter(adapter);
          // The list opens at the row stored from the last choice.
          lv.setSelection(position_dict);
          lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
               @Override
               public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                         // Stored before the id is read, so the position is kept even if reading
                         // the column then fails.
                         DictionaryActivity.position_dict = position;
                         c.moveToPosition(position);
                         // The cursor must have an "ap_idItem" column; when it is absent, the
                         // failure is caught below and the dialog stays open.
                         long a_id = c.getLong(c.getColumnIndex("ap_idItem"));
                         onSelectedListener.onSelected(a_id);
                         dismiss();
                    } catch (Exception ex) {
                         ex.printStackTrace();
                    }
               }
          });
          scllVAlf.addView(llAlfRoot);
          llroot = new LinearLayout(context);
          llroot.setOrientation(LinearLayout.VERTICAL);

          llroot.addView(scllVAlf, 0);
          llroot.addView(lv, 1, layoutParams);

          rl.addView(llroot, layoutParams);
          setView(rl);

     }

     /**
      * The JsonArray form expects each element to be an object with a numeric "id".
      */
     public DialogItemsDict(Context context, OnSelectedListener onSelectedListener, JsonArray jArray) {
          super(context);
          setCanceledOnTouchOutside(false);

          RelativeLayout rl = new RelativeLayout(context);
          RelativeLayout.LayoutParams layoutParams =
                  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                          RelativeLayout.LayoutParams.WRAP_CONTENT);
          layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

          RelativeLayout.LayoutParams layoutParamsBtn =
                  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                          RelativeLayout.LayoutParams.WRAP_CONTENT);
          layoutParamsBtn.setMargins(10, 5, 10, 5);

          scllVAlf = new HorizontalScrollView(context);
          llAlfRoot = new LinearLayout(context);
          llAlfRoot.setOrientation(LinearLayout.HORIZONTAL);
          llAlfRoot.setPadding(0, 0, 0, 5);

          llroot = new LinearLayout(context);
          llroot.setOrientation(LinearLayout.VERTICAL);

          recyclerView = new RecyclerView(context);
          recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
          SelectItemsJsonAdapter adapter = new SelectItemsJsonAdapter(jArray);
          recyclerView.setAdapter(adapter);

          // recyclerView is created above because the scroll is posted onto it. The scroll itself
          // runs later from the view's queue and restores the last chosen position.
          postScrollListView(position_dict);
          recyclerView.setAdapter(adapter);

          adapter.setClickListener(position -> {
               try {
                    // Saved first so that the next dialog opens here, even if reading "id" throws.
                    DictionaryActivity.position_dict = position;
                    long a_id = jArray.get(position).getAsJsonObject().get("id").getAsLong();
                    onSelectedListener.onSelected(a_id);
                    dismiss();
               } catch (Exception ex) {
                    ex.printStackTrace();
               }
          });

          scllVAlf.addView(llAlfRoot);
          llroot.addView(scllVAlf, 0);
          llroot.addView(recyclerView, 1, layoutParams);

          rl.addView(llroot, layoutParams);
          setView(rl);
     }

     /**
      * Defers scrollToPosition to the RecyclerView's message queue so that it runs after the
      * constructor finishes.
      */
     private void postScrollListView(final int i) {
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
          int cnt = llAlfRoot.getChildCount();
          for(int i = 0; i < cnt; i++){
               Button b = (Button)llAlfRoot.getChildAt(i);
               b.setBackgroundResource(R.color.light_green);
               b.setTextColor(Color.BLACK);
          }
     }

}
