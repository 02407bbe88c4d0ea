/*
 * Loads the fish list through FishData and shows it in two linked views. A horizontal row of
 * letter buttons gets one button per distinct first character of the names, and a RecyclerView
 * shows the full list. Tapping a letter scrolls the list, resets every button's colours and
 * highlights the tapped one. positionAlf keeps the chosen letter, so when showABC builds the
 * buttons again, that highlight is restored.
 */
package p2.cool_fishing.view.ui.fragments.main;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import p2.cool_fishing.R;
import p2.cool_fishing.model.objects.Fishes;
import p2.cool_fishing.service.observables.FishData;
import p2.cool_fishing.view.adapters.FishAdapter;
import p2.cool_fishing.view.ui.fragments.BaseFragment;

public class FishFragment extends BaseFragment {
    /**
     * Horizontal offset that showABC restores on the letter row after building it; this class
     * never changes it from -1.
     */
    private int positionScllAlf = -1;
    /**
     * Holds the first-fish index of the selected letter plus one; -1 means no letter has been
     * chosen yet.
     */
    private int positionAlf = -1;
    private Context context;

    private HorizontalScrollView scrollABC;
    private LinearLayout boxBtnAlf;
    private RecyclerView listFish;

    public static FishFragment newInstance() {
        return new FishFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fish, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        context = view.getContext();
        scrollABC = view.findViewById(R.id.scrollABC);
        boxBtnAlf = view.findViewById(R.id.boxBtnAlf);
        listFish = view.findViewById(R.id.list_fish);
        listFish.setLayoutManager(new LinearLayoutManager(context));
        init();
    }

    private void init() {
        getItems();
    }

    public void getItems() {
        // Errors are only printed, so a failed load leaves both the letter row and the list empty.
        addDispos(new FishData().getFish(context).subscribe(this::showABC, e -> e.printStackTrace()));
    }

    public void showABC(List<Fishes> items) {

        boxBtnAlf.removeAllViews();
        int position = 0;
        int size = items.size();
        // One button per distinct first letter, keyed by the index of its first fish
        Map<Integer, String> alf = new HashMap<>();
        for (int i = 0; i < size; i++) {
            try {
                // An empty or null name throws here and is caught below. That fish gets no letter,
                // but it still appears in the list passed to showFishList.
                String pre = items.get(i).getName().substring(0, 1);

                // The check is exact and case-sensitive, so each letter keeps the index of its
                // first fish. For names Carp, Catfish, Bream this gives C at 0 and B at 2.
                if (!alf.containsValue(pre)) {
                    alf.put(i, pre);

                    Button btn = new Button(context);
                    btn.setGravity(Gravity.CENTER);
                    btn.setText(pre);
                    btn.setWidth(40);
                    int bg = R.color.light_green;
                    btn.setBackgroundResource(bg);
                    if (positionAlf != 0) {
                        // When the buttons are built again, the button whose stored index matches
                        // positionAlf gets its highlight back.
                        if (positionAlf == i + 1) {
                            bg = R.color.bg_btn;
                            btn.setBackgroundResource(bg);
                            btn.setTextColor(Color.WHITE);
                        }
                    }
                    final int pB = i;
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The same i+1 value is used both for matching the highlight and as
                            // the list scroll position. Tapping B at index 2 stores 3 and scrolls
                            // to 3.
                            positionAlf = pB + 1;
                            postScrollListView(positionAlf);
                            // All buttons are reset before the tapped one is coloured, so only one
                            // stays highlighted.
                            childBackground();

                            Button btnT = (Button) view;
                            btnT.setBackgroundResource(R.color.bg_btn);
                            btnT.setTextColor(Color.WHITE);
                        }
                    });


                    boxBtnAlf.addView(btn, position++);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The scroll is posted after all buttons are added, so it runs once the row has been laid
        // out.
        postScroll(positionScllAlf, 0);
        showFishList(items);
    }

    private void showFishList(List<Fishes> items) {
        // A new adapter is made on each load, and the list goes back to the top.
        FishAdapter adapter = new FishAdapter(context);
        adapter.setData(items);
        listFish.setAdapter(adapter);
        listFish.scrollToPosition(0);
    }

    private void postScroll(int x, int y) {
        final int xF = x;
        final int yF = y;
        // post delays scrollTo until the view's pending layout is done; scrolling before the
        // children are measured would have no effect.
        scrollABC.post(new Runnable() {
            public void run() {
                scrollABC.scrollTo(xF, yF);
            }
        });
    }

    private void postScrollListView(int position) {
        final int positionFinal = position;
        listFish.post(new Runnable() {
            public void run() {
                listFish.scrollToPosition(positionFinal);
            }
        });
    }

    private void childBackground() {

        // Every child is cast to Button, which holds because showABC only adds Buttons to
        // boxBtnAlf.
        int count = boxBtnAlf.getChildCount();

        for (int i = 0; i < count; i++) {
            Button b = (Button) boxBtnAlf.getChildAt(i);
            b.setBackgroundResource(R.color.light_green);
            b.setTextColor(Color.BLACK);
        }
    }
}
