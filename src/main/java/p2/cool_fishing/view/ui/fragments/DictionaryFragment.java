/*
 * Shows a dictionary as a three-page ViewFlipper: a menu of sections built from resource arrays, a
 * list of the chosen section's items, and an embedded browser for one item, plus an overlay frame
 * for whole pages such as the calendar. A tap on a menu row goes through getItemsContent, which
 * either opens a web page or loads a list. A list comes from the local table when its query
 * returns a cursor; otherwise it comes from a server request whose JSON is stored for fish and
 * snasty lists, and both paths end in the same cursor adapter. The flags isStap1, isStap2 and
 * isStap3 record how far the user has gone, and onBackPressed unwinds them in reverse, flipping
 * back a page or hiding the overlay. The toolbar is hidden whenever the user leaves the menu and
 * shown again on the way back to it.
 */
package p2.cool_fishing.view.ui.fragments;

import android.app.Fragment;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import p2.cool_fishing.Libraries.ScrollBackgroundTopBar;
import p2.cool_fishing.Libraries.WebViewBrowser;
import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;
import p2.cool_fishing.interfaces.FragmentMethodsCallback;
import p2.cool_fishing.model.TableBase;
import p2.cool_fishing.service.Analytics;
import p2.cool_fishing.utils.GlobalConstant;
import p2.cool_fishing.utils.ui.MyScrollView;
import p2.cool_fishing.view.DictionaryActivity;
import p2.cool_fishing.view.adapters.SelectDictItemsCursorAdapter;

public class DictionaryFragment extends Fragment implements FragmentMethodsCallback {
    private static final String TAG = "DictionaryFragment";

    private Toolbar toolbar;
    private LinearLayout boxBtnAlf;
    /**
     * List view for the items, looked up again each time a list is shown.
     */
    private ListView lV;
    /**
     * Cursor behind the list currently shown, kept so the next list can close it, unless the same
     * cursor is shown again.
     */
    private Cursor listCursor;
    private Context context;
    private View rootView;
    /**
     * Set when the item list page is reached; onBackPressed clears it when flipping back to the
     * menu.
     */
    public boolean isStap1 = false;
    /**
     * Set when the flipper moves on to the browser page for one item.
     */
    public boolean isStap2 = false;
    /**
     * Set while bgFrame shows a whole web page over the flipper; the flipper is not moved for it.
     */
    public boolean isStap3 = false;
    private int positionMain = 0;
    private int positionAlf = 0;
    private int positionScllAlf = 0;
    private int position_dict = 0;
    private HorizontalScrollView scllVAlf;
    private ViewFlipper flipper;
    private TableBase tableBase;
    private AQuery AQ;
    /**
     * Browser most recently created by either showWebView; onPause, onResume and onBackPressed
     * pass lifecycle calls to it.
     */
    private WebViewBrowser Browser;

    /**
     * onCreateView Loading method.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated first because every AQuery lookup below searches inside rootView,
        // while the toolbar is looked up in the activity.
        rootView = inflater.inflate(R.layout.fragment_dictionary, container, false);
        AQ = new AQuery(rootView);
        context = rootView.getContext();
        tableBase = new TableBase(context);
        flipper = (ViewFlipper)rootView.findViewById(R.id.viewFlipperDict);

        // Ties the toolbar background colour to the page scroll; any exception here is printed and
        // setup of the rest of the fragment continues.
        try {
            toolbar = getActivity().findViewById(R.id.toolbar);
            MyScrollView msv = rootView.findViewById(R.id.scrollView);
            int colorTopbar = getResources().getColor(R.color.apptheme_primary);

            new ScrollBackgroundTopBar(msv, toolbar, colorTopbar);
        } catch (Exception e) {
            e.printStackTrace();
        }

//        СКРЫВАЕМ КНОПКУ
        AQ.id(R.id.btnFishRoot).gone();

        //Инициация фоновое изображение
        AQ.id(R.id.bg_top_img).image(R.drawable.shhuka);

        // ПРАВЫЙ ЛЕВЫЙ ВХОД - ВЫХОД FLIPPER
        Animation inFromRight = AnimationUtils.loadAnimation(context, R.anim.left_in);
        // These forward animations serve the first flip; nextFlipper and previousFlipper set the
        // animations again on every move.
        Animation outToRight = AnimationUtils.loadAnimation(context, R.anim.left_out);
        flipper.setInAnimation(inFromRight);
        flipper.setOutAnimation(outToRight);

        //Инициация кнопок алфавитного меню
        scllVAlf = (HorizontalScrollView)AQ.id(R.id.hScrollDict).getView();
        boxBtnAlf = (LinearLayout)AQ.id(R.id.boxBtnAlf).getView();

        //Метод вывода иконок и названий со ссылками, на разделы словаря.
        getListMenu();

        //Обработка переданного значения фрагменту
        Bundle bundle = getArguments();
        // An itemId argument opens that section at once, using the same codes as the menu rows;
        // for example itemId 3 opens the snasty list. Without the key the menu stays showing.
        if (bundle != null) {
            if (bundle.containsKey("itemId")) {
                int item_id = bundle.getInt("itemId");

                getItemsContent(item_id);
            }
        }

        return rootView;
    }

    /**
     * getListMenu(),
     * Вывод из массива иконки и название раздела словаря, в формате списка..
     */
    private void getListMenu() {
        //Инициация для родительской view - списка
        LinearLayout boxListView = rootView.findViewById(R.id.list_menu_blok);

        // Иконки с массива переводим в TypedArray..
        TypedArray icons = context.getResources().obtainTypedArray(R.array.nav_dict_icons);

        // НАЗВАНИЯ РАЗДЕЛОВ С СТРОКОВОГО ЭЛЕМЕНТА..
        String[] textListName = getResources().getStringArray(R.array.nav_dict_items);
        String[] textListComent = getResources().getStringArray(R.array.nav_dict_comment);

        // ЦИКЛ (вывод) ГОТОВЫХ СПИСКОВ МЕНЮ
        for (int i = 0; i <= textListName.length; i++) {
            // ПРОПУСКАЕМ ИТЕРАЦИИ С ИНДЕКСАМИ 0 И 8
            if(i != 0 && i != 8) {
                // ПОЛУЧАЕМ LAYOUT INFLATER
                final LayoutInflater getActivityInfl = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // ЗАДАЕМ VIEW ПУНКТА МЕНЮ
                View view = getActivityInfl.inflate(R.layout.inflate_list_menu_fragment, null);
                // Each row gets its own AQuery so the ids below resolve inside this row rather
                // than in the fragment layout.
                AQuery itemQuery = new AQuery(view);

                itemQuery.id(R.id.icon).image(icons.getResourceId(i - 1, -1));
                itemQuery.id(R.id.tv_root).text(textListName[i - 1]);
                itemQuery.id(R.id.tv_comment).text(textListComent[i - 1]);
                // Copied to a final local for the click listener; section code i is array entry i - 1,
                // as in the guide that shares these arrays.
                final int itemId = i;
                // Tapping anywhere on the row enters the section through the same routing that the
                // itemId argument uses.
                itemQuery.id(R.id.list_menu_fragment).clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getItemsContent(itemId);
                    }
                });

                // ВЫВОД РАЗДЕЛОВ В СПИСКОВОМ РАСПОЛОЖЕНИИ

                boxListView.addView(view, (i - 1));
            }
        }

        // ОСВОБОЖДАЕМ МАССИВ ИКОНОК...
        icons.recycle();
    }

    /**
     * getItemsContent(int), вспомогательный метод определения какой раздел словаря будет загружен
     * @param position
     */
    private void getItemsContent(int position) {

        // Section 1, 4, 5, 6 and 7 load typed dictionary lists with types 4, 2, 3, 0 and 1.
        // Section 2 opens the calendar page in the overlay without flipping, and section 3 loads
        // the snasty list. Any other code does nothing. Each branch logs an analytics event first.
        switch (position) {
            case 1:
                Analytics.setEvent(TAG, "go_to_samodelki");
                getItems(position, 4);
                break;
            case 2:
                Analytics.setEvent(TAG, "go_to_calendar_kleva");
                // The calendar is a full page from the API, so isStap1 is not set and a back press
                // only closes the overlay.
                String siteURL = GlobalConstant.getApiURL();
                siteURL = siteURL.concat("?itemCalendar=true");
                showWebView(siteURL);
                break;
            case 3:
                Analytics.setEvent(TAG, "go_to_snasty");
                getItemsSnasty(position);
                break;
            case 4:
                Analytics.setEvent(TAG, "go_to_fish_weather");
                getItems(position, 2);
                break;
            case 5:
                Analytics.setEvent(TAG, "go_to_nasadki");
                getItems(position, 3);
                break;
            case 6:
                Analytics.setEvent(TAG, "go_to_fish_kitchen");
                getItems(position, 0);
                break;
            case 7:
                Analytics.setEvent(TAG, "go_to_zakon");
                getItems(position, 1);
                break;
            default:
                break;
        }
    }

    /**
     * getItems(), Метод получения и вывода списка
     * { position - переменная передачи значения на вывод списка выбранных кнопкой элементов}.
     * @param position
     */
    public void getItems(int position) {

//Проверяем если в базе уже есть данные или нет
        Cursor cursor_item = tableBase.getItemsFish();

        // A non-null cursor is taken as data already stored, so the list is shown without a
        // request; otherwise the fishList request fetches it and getMenuData stores the reply.
        if (cursor_item != null) {
            isStap1 = true;
            nextFlipper(flipper);
            showMenuItemsCursor(position , cursor_item);
        } else {

            Map<String, Object> params = new HashMap<>();

            String siteURL = GlobalConstant.getApiURL();
            params.put("fishList","true");


            getMenuData(position, siteURL, params);
        }
    }

    public void getItems(int position, int type) {

//        ПРОВЕРЕМ В БАЗЕ ЕСТЬ ЛИ УЖЕ ПОЛУЧЕННЫЙ СПИСОК ИЛИ НЕТ
        String selection =  "ap_type = " + "'" + type + "'";
        // The selection quotes the type, so type 4 gives ap_type = '4'. The columns match the
        // MatrixCursor built in showMenuItemsJSON, so both sources feed one adapter.
        String[] columns = { "_id"
                , "ap_idItem"
                , "ap_image_icon"
                , "ap_name"};

        Cursor cursor_item = tableBase.getItemsDictionary(columns, selection);

        // A cursor means stored rows. A null sends itemsList with the type, and that reply is
        // shown but not stored, because getMenuData stores only fishList and snastyList replies.
        if (cursor_item != null) {
            isStap1 = true;
            nextFlipper(flipper);
            showMenuItemsCursor(position , cursor_item);
        } else {

            Map<String, Object> params = new HashMap<>();

            String siteURL = GlobalConstant.getApiURL();
            params.put("itemsList","true");
            params.put("type", type);


            getMenuData(position, siteURL, params);
        }
    }

    public void getItemsSnasty(int position) {
        String siteURL = GlobalConstant.getApiURL();
        Cursor cursor_item = tableBase.getItemsSnasty();

        // Stored snasty rows are shown directly; otherwise snastyList is requested and getMenuData
        // stores its reply.
        if (cursor_item != null) {
            isStap1 = true;
            nextFlipper(flipper);
            showMenuItemsCursor(position, cursor_item);
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("snastyList","true");

            getMenuData(position, siteURL, params);
        }
    }

    /**
     * getMenuData(), Метод получения данных.
     * { position - переменная передачи значения на вывод списка выбранных кнопкой элементов}.
     * { params - параметры запроса данных с сервера }.
     * @param position
     * @param siteURL
     * @param params
     */
    public void getMenuData(final int position, String siteURL, final Map<String, Object> params) {

        // Hidden before the request so the toolbar is already gone when the list page appears;
        // onBackPressed shows it again.
        toolbar.setVisibility(Toolbar.GONE);

        //Выводим окошко загрузка данных
        SweetAlertDialog pDialogLoad = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        pDialogLoad.setTitleText(getString(R.string.title_load_items));
        pDialogLoad.setContentText(getString(R.string.alert_load_items));
        // Not cancelable, so the user waits for the request to end; the dialog is passed to AQuery
        // as the progress view of the request.
        pDialogLoad.setCancelable(false);

        // Sends params with the auth handle from GlobalConstant and parses the reply as a
        // JSONArray. The key in params, not the URL, tells the callback which table to fill.
        AQ.auth(GlobalConstant.getHandle()).progress(pDialogLoad).ajax(siteURL, params, JSONArray.class
                , new AjaxCallback<JSONArray>() {
                    @Override
                    public void callback(String url, JSONArray object, AjaxStatus status) {

                        // A null array means the request or its parsing failed. In that case the
                        // flags stay unchanged, the flipper does not move, and only a warning is
                        // shown.
                        if (object != null) {

                            if (params.containsKey("fishList")) {
                                tableBase.InsertItemsFish(object, false);
                            } else if (params.containsKey("snastyList")) {
                                tableBase.InsertItemsSnasty(object, false);
                            }

                            //Переменная boolean stap1 - отвечает за первые раздел меню словаря
                            isStap1 = true;
                            nextFlipper(flipper);
//                        Метод вывод списка на экран
                            showMenuItemsJSON(position, object);
                        } else {
//                            Метод вывод ошибки в случая неудачки
                            getAlertError(getString(R.string.error_get_data));
                        }
                    }
                });
    }

    /**
     * showMenuItemsJSON(int, JSONArray), ПОКАЗЫВАЕМ ЭЛЕМЕНТЫ МЕНЮ (JSONArray)
     * @param position Позиция нажатой кнопки.
     */
    public void showMenuItemsJSON(int position, JSONArray jsonArray) {

        // -1 marks that no item of the new list has been chosen yet; a tap in the list stores the
        // chosen row here.
        DictionaryActivity.position_dict = -1;
        //----ПРОВЕРКА НА НАЛИЧИЕ BOX_BT.........
        if (boxBtnAlf != null) {
            boxBtnAlf.removeAllViews();
        }

        // The items as the table's columns give them, so the list and its taps work as from the table.
        MatrixCursor c = new MatrixCursor(new String[]{"_id", "ap_idItem", "ap_image_icon", "ap_name"});
        // _id takes the row index, while ap_idItem takes the server id used later in the item URL;
        // an object with id 42 at index 0 becomes _id 0 and ap_idItem 42.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject item = jsonArray.optJSONObject(i);
            c.addRow(new Object[]{i, item.optInt("id"), item.optString("image_icon_fish"), item.optString("name_fish")});
        }
        showMenuItemsCursor(position, c);
    }

    /**
     * showMenuItemsCursor(int, Cursor), ПОКАЗЫВАЕМ ЭЛЕМЕНТЫ МЕНЮ (List View с Cursor)
     * @param position Позиция нажатой кнопки.
     */
    public void showMenuItemsCursor(int position, Cursor c) {

        DictionaryActivity.position_dict = -1;
        // Hidden here too because cached lists reach this method without going through
        // getMenuData.
        toolbar.setVisibility(Toolbar.GONE);

        //----ПРОВЕРКА НА НАЛИЧИЕ BOX_BT.........
        if (boxBtnAlf != null) {
            // Clears the alphabet buttons so none from an earlier screen remain beside the new
            // list.
            boxBtnAlf.removeAllViews();
        }

        //Инициация getListView();
        lV = AQ.id(R.id.lvItems).getListView();

        SelectDictItemsCursorAdapter adapter = new SelectDictItemsCursorAdapter(context, c);

        lV.setAdapter(adapter);
        // The old cursor is closed only after the adapter is replaced. It is not closed when the
        // same cursor is passed again, which would leave the new adapter on a closed cursor.
        if (listCursor != null && listCursor != c) {
            listCursor.close();
        }
        listCursor = c;
        // This position_dict is the fragment's own field, which this class leaves at 0, so a new
        // list opens at its top; the static DictionaryActivity.position_dict is a separate value.
        lV.setSelection(position_dict);

        // ----ОБРАБОТКА НАЖАТИЯ С СПИСКА ----
        lV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int listPosition, long p) {

                try {
                    // Stores the tapped row in the activity-wide field before opening the item.
                    DictionaryActivity.position_dict = listPosition;

                    // Highlights the tapped row; the row view is checked first because it can be
                    // null.
                    if (view != null) {
                        view.setBackgroundResource(R.color.light_green);
                    }

                    // Moves the adapter's cursor to the tapped row to read the server id, relying
                    // on list rows matching cursor rows one to one.
                    c.moveToPosition(listPosition);
                    int item_id = c.getInt(c.getColumnIndex("ap_idItem"));

                    // Section 1 items open as a full page in the overlay, and other sections flip
                    // to the browser page; for example, section 5 and item 42 call showWebView(5,
                    // 42), which loads the API URL with ?contentID=42.
                    if (position != 1) {
                        showWebView(position, item_id);
                    } else {
                        String siteURL = GlobalConstant.getApiURL();
                        siteURL = siteURL.concat("?contentID=").concat(String.valueOf(item_id));

                        showWebView(siteURL);
                    }

                } catch (Exception ex) {
                    // Any failure, such as a missing column, is printed and the tap has no further
                    // effect.
                    ex.printStackTrace();
                }

            }
        });
    }

    /**
     * showWebView(int, int), открывает выбранный элемент раздела во встроенном браузере.
     * @param sectionId
     * @param item_id
     */
    private void showWebView(int sectionId, int item_id) {

        toolbar.setVisibility(Toolbar.GONE);

        // The flag is set together with the queued flip so that back returns from the browser page
        // to the list.
        isStap2 = true;
        nextFlipper(flipper);

        FrameLayout bgFrame = (FrameLayout)AQ.id(R.id.framFulscr).getView();

        FrameLayout browserFrame = (FrameLayout)AQ.id(R.id.wv_browser).getView();
        // Clears the previous item's browser so only one browser view sits in the frame.
        browserFrame.removeAllViews();

        // A new browser is made for each item; the field keeps the latest one for lifecycle calls.
        Browser = new WebViewBrowser(context, tableBase);
        Browser.setInitBrowser(browserFrame, bgFrame);

        String siteURL = GlobalConstant.getApiURL();

        // Built once for sections 4 to 7, which all load the item by contentID.
        String urlItems = siteURL.concat("?contentID=").concat(String.valueOf(item_id));

        // Section 2 loads the calendar page whatever the item, 3 uses snastyID with the snasty
        // data mode, and 4 to 7 use contentID with the dictionary mode; any other code sets no URL
        // and shows no browser.
        switch (sectionId) {
            case 2:
                String siteURLCal = siteURL.concat("?itemCalendar=true");
                Browser.setURL(siteURLCal)
                        .setItemsId(item_id)
                        .setIsData(WebViewBrowser.IS_DATA_DICTIONARY).showBrowser();
                break;
            case 3:
                String urlSnasty = siteURL.concat("?snastyID=").concat(String.valueOf(item_id));
                Browser.setURL(urlSnasty)
                        .setItemsId(item_id)
                        .setIsData(WebViewBrowser.IS_DATA_SNASTY).showBrowser();
                break;
            case 4:
                Browser.setURL(urlItems)
                        .setItemsId(item_id)
                        .setIsData(WebViewBrowser.IS_DATA_DICTIONARY).showBrowser();
                break;
            case 5:
                Browser.setURL(urlItems)
                        .setItemsId(item_id)
                        .setIsData(WebViewBrowser.IS_DATA_DICTIONARY).showBrowser();
                break;
            case 6:
                Browser.setURL(urlItems)
                        .setItemsId(item_id)
                        .setIsData(WebViewBrowser.IS_DATA_DICTIONARY).showBrowser();
                break;
            case 7:
                Browser.setURL(urlItems)
                        .setItemsId(item_id)
                        .setIsData(WebViewBrowser.IS_DATA_DICTIONARY).showBrowser();
                break;
        }
    }

    private void showWebView(String siteURL) {

        toolbar.setVisibility(Toolbar.GONE);

        // Opens a page over the flipper instead of flipping, so isStap3 alone records it and
        // onBackPressed hides bgFrame before anything else.
        isStap3 = true;
        FrameLayout bgFrame = (FrameLayout)AQ.id(R.id.bgFrame).visible().getView();

        // Uses the second browser frame, so a page opened here does not replace the item page on
        // the flipper.
        FrameLayout browserFrame = (FrameLayout)AQ.id(R.id.wv_browser2).getView();
        browserFrame.removeAllViews();

        Browser = new WebViewBrowser(context, tableBase);
        Browser.setInitBrowser(browserFrame, bgFrame);

        Browser.setURL(siteURL)
                .showBrowser();
    }

    /**
     * postScrollListView(int), Правим скролирование список-меню
     * { Изменение выделения выполняется через post(Runnable) в потоке UI }.
     * @param position Позиция нажатой кнопки.
     */
    private void postScrollListView(final int position) {

        // Posted so the selection runs on the UI thread after work already queued, such as layout
        // of a new adapter.
        lV.post(new Runnable() {
            @Override
            public void run() {

                lV.setSelection(position);
            }
        });

    }

    /**
     * postScroll(int, int), Правим скролирование меню А-Я
     * { Прокрутка выполняется через post(Runnable) в потоке UI }.
     * @param x Горизонтальная позиция прокрутки.
     * @param y Вертикальная позиция прокрутки.
     */
    private void postScroll(final int x, final int y) {

        // Posted for the same reason as the list selection, so the scroll applies after the
        // buttons have been laid out.
        scllVAlf.post(new Runnable() {
            @Override
            public void run() {
                scllVAlf.scrollTo(x, y);
            }
        });
    }

    /**
     * childBackground()
     * { Сбрасывает фон и цвет текста кнопок алфавитного меню }.
     */

    private void childBackground() {

        Button btnA;

        // Resets every child of boxBtnAlf; each child is cast to Button, so the box must hold only
        // buttons.
        int count = boxBtnAlf.getChildCount();

        for (int i = 0; i < count; i++) {
            btnA = (Button) boxBtnAlf.getChildAt(i);
            btnA.setBackgroundResource(R.color.light_green);
            btnA.setTextColor(Color.BLACK);
        }
    }

    private void previousFlipper(final ViewFlipper flipper) {
        // Sets the right-side animations before showPrevious, since a forward flip leaves the
        // left-side ones in place.
        flipper.post(new Runnable() {
            @Override
            public void run() {
                flipper.setInAnimation(context, R.anim.right_in);
                flipper.setOutAnimation(context, R.anim.right_out);

                flipper.showPrevious();
            }
        });

    }

    private void nextFlipper(final ViewFlipper flipper) {
        // Each forward flip sets the left-side animations again because previousFlipper may have
        // switched them; posting delays the flip until current UI work ends.
        flipper.post(new Runnable() {
            @Override
            public void run() {
                flipper.setInAnimation(context, R.anim.left_in);
                flipper.setOutAnimation(context, R.anim.left_out);

                flipper.showNext();
            }
        });

    }

    @Override
    public void setCallBack() {

    }

    @Override
    public void onBackPressed() {
        // Unwinds in a fixed order: the overlay first, then the browser page, then the list; on
        // the menu with no overlay nothing changes. From a section 5 item page, one press clears
        // isStap2 and flips to the list, and a second clears isStap1, shows the toolbar and flips
        // to the menu.
        if (isStap3) {
            isStap3 = false;
            AQ.id(R.id.bgFrame).gone();
            // The toolbar returns only when the overlay was opened from the menu; over a list it
            // stays hidden.
            if (!isStap1)
                toolbar.setVisibility(Toolbar.VISIBLE);
        } else if (isStap1) {
            if (isStap2) {
                isStap2 = false;
            } else {
                isStap1 = false;
                // Returning to the menu shows the toolbar again.
                toolbar.setVisibility(Toolbar.VISIBLE);
            }
            previousFlipper(flipper);
        }

        // Called on every back press while a browser exists, even when the flipper only moved from
        // the list to the menu.
        if (Browser != null) {
            Browser.onDetach();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes pause and resume to the latest browser so its page follows the fragment's
        // lifecycle.
        if (Browser != null) {
            Browser.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Browser != null) {
            Browser.onResume();
        }
    }

    private void getAlertError(String textError) {
        // Shows a warning with a close button only; it does not move the flipper or change the
        // flags.
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.alert))
                .setContentText(textError)
                .setConfirmText(getString(R.string.close))
                .show();
    }

}
