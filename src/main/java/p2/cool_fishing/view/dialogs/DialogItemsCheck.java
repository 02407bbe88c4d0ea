/*
 * Shows a multi-select dialog over the rows of a Cursor: a prompt, a horizontally scrolling row of
 * prefix buttons that jump the list, and a ListView of checkable rows backed by
 * MultiCheckItemsAdapter. The constructor takes the already chosen titles as one ", "-separated
 * string, pre-checks the rows whose title matches and scrolls to the first of them. Two structures
 * share the check state: the selected array and the titleItems map, both keyed by cursor position
 * and kept in step by the adapter callback. Save joins the checked titles in cursor order and
 * hands them to OnSelectedListener; Close dismisses. The Cursor must stay open while the dialog
 * lives, because both the prefix buttons and the check callback move it by position.
 */
package p2.cool_fishing.view.dialogs;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import p2.cool_fishing.R;
import p2.cool_fishing.view.adapters.MultiCheckItemsAdapter;

public class DialogItemsCheck extends AlertDialog {

     /**
      * Holds cursor position to title for each checked row. getNameItems only looks up positions
      * that selected marks true, and an empty map makes Save report an empty string.
      */
     private SparseArray<String> titleItems;
     /**
      * Column indexes into the cursor. Each read turns the index into a column name and back into
      * an index before calling getString.
      */
     private int columnIdTitle, columnIdPath;
     /**
      * Holds the ", "-joined titles. On entry it lists the rows to pre-check; after Save it holds
      * the result that getNameItems built.
      */
     private String itemName = "";
     private LinearLayout llroot, llAlfRoot;
     private TextView tV;
     private HorizontalScrollView scllVAlf;
     private ListView lV;
     /**
      * One flag per cursor row, sized from getCount() when the dialog is built. It is filled by
      * getAdapter and handed to the adapter, so it must exist before getAdapter runs.
      */
     private boolean[] selected;
     private OnSelectedListener onSelectedListener;

    public DialogItemsCheck(Context context,
                            Cursor c,
                            OnSelectedListener onSelectedListener,
                            String item,
                            int titleId,
                            int pathId
    ) {
        super(context);
        setCanceledOnTouchOutside(false);

        selected = new boolean[c.getCount()];
        columnIdTitle = titleId;
        columnIdPath = pathId;
        itemName = item;
        this.onSelectedListener = onSelectedListener;
        titleItems = new SparseArray<>();

        RelativeLayout rl = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        RelativeLayout.LayoutParams layoutParamsTv =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsTv.addRule(RelativeLayout.CENTER_IN_PARENT);

        tV = new TextView(context);
        tV.setText(context.getText(R.string.alert_change_alf));
        tV.setPadding(5, 10, 5, 10);
        tV.setGravity(Gravity.CENTER);

        scllVAlf = new HorizontalScrollView(context);
        // The prefix buttons are built before lV exists. Their click handlers only reach lV when
        // pressed, by which time the list has been created.
        llAlfRoot = getButtonGroupAlfavite(context, c);
        llroot = new LinearLayout(context);
        llroot.setOrientation(LinearLayout.VERTICAL);

        // The list must be created before getAdapter is called, because getAdapter posts a scroll
        // onto lV.
        lV = new ListView(context);
        lV.setAdapter(getAdapter(context, c));

        scllVAlf.addView(llAlfRoot);
        llroot.addView(tV, 0, layoutParamsTv);
        llroot.addView(scllVAlf, 1);
        llroot.addView(lV, 2, layoutParams);

        rl.addView(llroot, layoutParams);

        // onClickListener is set by a field initializer, which runs before the constructor body,
        // so it is already non-null here.
        setButton(BUTTON_NEGATIVE, "Закрыть", onClickListener);
        setButton(BUTTON_POSITIVE, "Сохранить", onClickListener);

        setView(rl);
    }

    /**
     * Walks every cursor row and adds one button per distinct title prefix. The button keeps the
     * position of the first row that has that prefix, and clicking it scrolls the list to that
     * row.
     */
    private LinearLayout getButtonGroupAlfavite(Context context, final Cursor c) {

        Button btn;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        lp.setMargins(10, 5, 10, 5);

        int m = 0;
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setPadding(0, 0, 0, 5);
        Map<Integer, String> map= new HashMap<>();

        int cnt = c.getCount();
        for (int i = 0; i < cnt; i++) {
            if(c.moveToPosition(i)) {
                //получаем первый символ строки
                String row = c.getString(c.getColumnIndex(c.getColumnName(columnIdTitle)));
                String alf = row.substring(0, 1);
                // For example, a title "#3 Pond" gives the prefix "#3", while "Carp" gives "C".
                if (alf.equals("#")) alf = row.substring(0, 2);
                //записывает в мап первую букву с позицией как ключом, если такой буквы еще нет
                if (!map.containsValue(alf)){
                    final int pos = i;
                    map.put(i, alf);
                    btn = new Button(context);
                    btn.setGravity(Gravity.CENTER);
                    btn.setText(alf);
                    btn.setWidth(40);
                    btn.setBackgroundResource(R.color.light_green);

                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            postScrollListView(pos);
                            // All buttons are reset before the pressed one is highlighted; in the
                            // other order the pressed button would lose its highlight too.
                            childBackground();
                            Button b = (Button)v;
                            b.setBackgroundResource(R.color.bg_btn);
                            b.setTextColor(Color.WHITE);
                        }
                    });
                    ll.addView(btn, m, lp);
                    m++;
                }
            }
        }
        return ll;
    }


    /**
     * Builds the check callback, pre-checks rows from itemName and scrolls to the first match. It
     * then returns an adapter that shares the selected array with this dialog.
     */
    private MultiCheckItemsAdapter getAdapter(Context context, Cursor c){

        MultiCheckItemsAdapter.OnCheckedChangeListener onCheckedChangeListener = new MultiCheckItemsAdapter.OnCheckedChangeListener() {
            @Override
            public void onItemsChecked(int position, boolean isChecked) {
                // The callback moves the shared cursor, so the title is read at the toggled row.
                // Unchecking removes the map entry so that the map and the array stay equal.
                c.moveToPosition(position);
                if (isChecked) {
                    String t = c.getString(c.getColumnIndex(c.getColumnName(columnIdTitle)));
                    titleItems.put(position,t);
                    selected[position] = true;
                }
                else  {
                    selected[position] = false;
                    titleItems.remove(position);
                }
            }
        };

        // Titles must match exactly after splitting on ", ". For example, "Pike, Perch" against
        // rows [Bream, Perch, Pike] checks positions 1 and 2 and scrolls to 1. Every row whose
        // title matches is checked, duplicates included.
        String[] arr = itemName.split(", ");

        if(arr.length!=0) {
            int setPos = -1;

            for (int i = 0; i < c.getCount(); i++) {
                selected[i] = false;

                c.moveToPosition(i);
                String n = c.getString(c.getColumnIndex(c.getColumnName(columnIdTitle)));

                for (String s : arr) {
                    if (n.equals(s)) {
                        // setPos stays -1 when nothing matches, so the list then opens at the top.
                        if(setPos == -1) setPos = i;
                        selected[i] = true;
                        titleItems.put(i,n);
                    }
                }
            }
            postScrollListView(setPos == -1 ? 0 : setPos);
        }
        return new MultiCheckItemsAdapter(context, c, selected, onCheckedChangeListener, columnIdTitle, columnIdPath);
    }

    /**
     * The scroll is posted to the list's message queue, so setSelection runs after the constructor
     * has finished setting up the adapter.
     */
    private void postScrollListView(int i) {
        final int pos = i;
        lV.post(new Runnable() {
            @Override
            public void run() {
                lV.setSelection(pos);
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

    /**
     * Receives the checked titles joined by ", ", or an empty string when none are checked.
     */
    public interface OnSelectedListener {
        void onSelected(String g);
    }

    /**
     * Concatenates the checked titles in cursor order and strips the trailing ", ". For example,
     * selected [false, true, true] with titles Perch and Pike gives "Perch, Pike, " and then
     * "Perch, Pike". The result is also stored in itemName.
     */
    private String getNameItems(){

        if(titleItems.size() != 0) {

            StringBuilder s = new StringBuilder();
            for (int i = 0; i < selected.length; i++)
                if (selected[i]) {
                    s.append(titleItems.get(i)).append(", ");
                    itemName = s.toString();
                }
            if (!itemName.isEmpty())
                itemName = itemName.substring(0, itemName.length() - 2);
        }
        else itemName = "";
        return  itemName;
    }

    /**
     * Close only dismisses. Save reports the joined titles to the listener given at construction.
     */
    private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case BUTTON_NEGATIVE:
                    dialog.dismiss();
                    break;
                case BUTTON_POSITIVE:
                    onSelectedListener.onSelected(getNameItems());
                    break;
            }
        }
    };

    /**
     * Restores every prefix button to its idle colours. Each child of llAlfRoot is cast to Button,
     * so that row must hold only buttons.
     */
    private void childBackground(){
        int cnt = llAlfRoot.getChildCount();
        for(int i = 0; i < cnt; i++){
            Button b = (Button)llAlfRoot.getChildAt(i);
            b.setBackgroundResource(R.color.light_green);
            b.setTextColor(Color.BLACK);
        }
    }


}
