/*
 * Shows one forum section as a paged list of themes, loaded from the server, with an arc menu of
 * forum actions on top. `init` binds the views, builds the menu and requests the first page. Each
 * page is added to the shared `jaPost` array, and the whole array is handed to the adapter. Scroll
 * events then request the next page until a short page marks the end. `init` must run after
 * `onCreateView`, because it reads `binding` and the `context` captured in `onViewCreated`. Menu
 * items lead to creating a theme, the user map, trophies, the profile, the user's chats and forum
 * search.
 */
package p2.cool_fishing.view.ui.fragments.forum;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import p2.cool_fishing.Libraries.arcmenulibrary.ArcMenuNew;
import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;
import p2.cool_fishing.databinding.ForumThemesBinding;
import p2.cool_fishing.interfaces.ActionForum;
import p2.cool_fishing.interfaces.ItemClickListener;
import p2.cool_fishing.service.Analytics;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.service.observables.RXEventListScroll;
import p2.cool_fishing.view.ForumActivity;
import p2.cool_fishing.view.TalkingActivity;
import p2.cool_fishing.view.adapters.Forum.ThemesListAdapter;
import p2.cool_fishing.view.dialogs.AlertShow;
import p2.cool_fishing.view.dialogs.DialogItemsThemeChat;
import p2.cool_fishing.view.dialogs.DialogSetComment;
import p2.cool_fishing.view.ui.fragments.BaseFragment;
import p2.cool_fishing.view.ui.fragments.talking.UsersDialog;

/**
 * Отображение списка тем рыболовного форума
 */
public class Themes extends BaseFragment {

    /**
     * Used as the event category for every `Analytics.setEvent` call from the menu.
     */
    public static final String TAG = "Themes";
    private ThemesListAdapter adapterThemes;
    private RecyclerView themeList;
    private ArcMenuNew menu;
    private UsersDialog usersDialog;
    private Context context;
    ForumThemesBinding binding;
    private PreferenceApp preference;
    /**
     * Holds every theme loaded so far, across all pages. Click positions from the adapter index
     * into it, so it must stay in the same order as the adapter rows.
     */
    private JsonArray jaPost;
    /**
     * Guards against overlapping page requests. The scroll watcher sets it before requesting, and
     * it is cleared after a page arrives or the request fails.
     */
    private boolean isLoading;
    /**
     * Once set, `getThemes` returns at once. It is only ever set to true, so no further pages load
     * for the life of the fragment.
     */
    private boolean isCloseLoad;
    /**
     * Sent as the type of a theme the user creates. It is 0 in the root section and `LAST_THEMES`
     * (2) inside any section.
     */
    private int type_theme = 0;
    /**
     * Size of the last page received. It advances `offset_post` and detects the final page.
     */
    private int count_post = 0;
    private int offset_post = 0;
    private int limit_post = 30;
    public static final int IS_THEME = 1;
    public static final int IS_TROFY = 0;
    public static final int ROOT_THEMES = 0;
    public static final int LAST_THEMES = 2;
    public static final int SUB_THEMES = 1;
    public static final int MY_CHATS = 4;
    public static final int PROFILE = 3;
    public static final int SEARCH_FORUM = 5;
    /**
     * These values are compared in `initArcMenu` with an item's index in `R.array.icon_btn_items`,
     * so they must match the order of that array.
     */
    public static final int SET_THEME = 0;
    public static final int TROPHY = 2;
    public static final int MAP_USERS = 1;
    /**
     * Section whose themes are listed. It is read from the `"arg_id"` argument, and 0 is the root
     * section.
     */
    public int parentId = 0;
    public int userId = 0;

    /**
     * Stores the section id under `"arg_id"`, the key that `onCreate` reads back.
     */
    public static Themes newInstance(int arg){
        Themes fragment = new Themes();
        Bundle args = new Bundle();
        args.putInt("arg_id", arg);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects an arguments bundle, as `newInstance` supplies. If the key is missing, the root
        // section (0) is used.
        parentId = getArguments().getInt("arg_id", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ForumThemesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept in a field because `init`, the menu handlers and the async callbacks all build
        // dialogs and intents with it.
        this.context = requireContext();
        init();
    }

    protected void init(){
        binding.titlePage.setText("Список тем");
        binding.backIv.setOnClickListener(v -> interact().onBackArrow());
        themeList = binding.themeList;
        themeList.setLayoutManager(new LinearLayoutManager(context));

        // получить индификатор пользователя (если он авторизован)
        preference = getPreferenceApp();
        // Menu actions treat a value of 0 or less as a guest and show the registration dialog
        // instead.
        userId = preference.getUserId();

        menu = binding.arcMenu;
        jaPost = new JsonArray();
        usersDialog = new UsersDialog(context);

        // The menu is attached to `themeList`, so the list must already be assigned above.
        initArcMenu();
        // Must be set before any theme is created, so that themes added inside a section carry
        // type 2.
        if(parentId > 0) type_theme = LAST_THEMES;
        getThemes(parentId, offset_post, limit_post);
    }

    /**
     * получить список тем раздела p_id постранично (offset, limit),
     * следующая страница загружается при прокрутке списка
     * */
    private void getThemes(int p_id, int offset, int limit){
       // Stops requests once the final page has been reached.
       if(isCloseLoad) return;
        // запрос на каталог
        Map<String, Object> map = new HashMap<>();
        map.put("getThemes", true);
        map.put("parentID", p_id);
        map.put("offset", offset);
        map.put("limit", limit);
        // отобразить диалог загрузки
        AlertShow.showProgressDialog(context, getString(R.string.title_data_orders));
        // The request runs on the io scheduler. The page is appended to `jaPost` on the main
        // thread, and the full accumulated array is delivered to `setThemesInAdapter`.
        addDispos(
                getApiServicesNew().getAppData(map)
                        .doOnNext(jsonObject -> {
                            // A response without `"data"` fails with the message `"noData"`, which
                            // the error handler below matches to choose its dialog.
                            if (!jsonObject.has("data")) throw new RuntimeException("noData");
                        })
                        .map(jsonObject -> jsonObject.get("data").getAsJsonArray())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(jsonArray -> Observable.create(emitter -> {
                            // For example, a full page with `limit_post` 30 gives `count_post` 30,
                            // and a last page of 12 rows gives 12.
                            count_post = jsonArray.size();
                            for (JsonElement json : jsonArray) {
                                    jaPost.add(json);
                            }
                            // Emits the whole accumulated array, not just the new page, because
                            // the adapter is given the full list each time.
                            emitter.onNext(jaPost);
                            emitter.onComplete();
                        }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            AlertShow.closeProgressDialog();
                            setThemesInAdapter((JsonArray) result);
                        }, throwable -> {
                            throwable.printStackTrace();
                            // Cleared on error so that a later scroll can retry the same offset,
                            // which was not advanced.
                            isLoading = false;
                            AlertShow.closeProgressDialog();
                            // The "noData" case shows the empty-data dialog. Any other error shows
                            // the connection error.
                            if("noData".equals(throwable.getMessage())){
                                AlertShow.errorDialog(context, getString(R.string.error_data_is_null),
                                        sweetAlertDialog -> sweetAlertDialog.dismiss());
                            } else AlertShow.getAlertErrorDialog(context, getString(R.string.error_connect));
                        }));
    }

    /**
     * передать загруженные темы в адаптер списка
     * */
    private void setThemesInAdapter(JsonArray jsonElements) {
        // For example, offset 0 plus a page of 30 makes the next request start at offset 30.
        offset_post += count_post;
        isLoading = false;
        // The adapter and the scroll watcher are created only with the first page, so there is a
        // single scroll subscription.
        if(null == adapterThemes) {
            adapterThemes = new ThemesListAdapter(context, new ItemClickListener() {
                @Override
                public void onClick(View v, int pos) {
                    // Expects each theme object to carry `"id"`, `"type"` and `"title_theme"`.
                    JsonObject jsonObject = jaPost.get(pos).getAsJsonObject();
                    int idTheme = jsonObject.get("id").getAsInt();
                    int typeTheme = jsonObject.get("type").getAsInt();
                    String title = jsonObject.get("title_theme").getAsString();
                    goToTheme(idTheme, typeTheme, title);
                }

                @Override
                public void onClickIcon(int pos) {
                    // Icon taps act only inside a section, not in the root list.
                    if(parentId > 0) usersDialog.getUserFulScrin(pos);
                }
            });
            themeList.setAdapter(adapterThemes);
            initListScroll();
        }
        adapterThemes.setData(jsonElements);
        // A page shorter than the limit, including an empty one, means the server has no more
        // rows. For example, 12 rows against a limit of 30 closes loading, and the huge offset
        // keeps any later offset past the end.
        if(count_post < limit_post) {
            // если получено записей за запрос меньше лимита, значит больше записей нет
            // более не следует открывать запросы
            offset_post = 100000000;
            isCloseLoad = true;
        }
    }

    /**
     * следит за прокруткой списка,
     * если существуют последующие записи, то загрузить данные
     * */
    private void initListScroll() {
        // Each scroll event requests the next page unless one is pending. `isLoading` is set
        // before the call, so events that arrive during a request are ignored.
        addDispos(RXEventListScroll.getScrollWatcherObservable(themeList)
               .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    if(!isLoading){
                        isLoading = true;
                        getThemes(parentId, offset_post, limit_post);
                    }
                }));
    }

    /**
     * инициализация меню для ui
     * */
    private void initArcMenu(){
        // Icons and titles are read in parallel by index, so the titles array needs at least as
        // many entries as the icons array.
        TypedArray itemICO = context.getResources().obtainTypedArray(R.array.icon_btn_items);
        String[] itemText = context.getResources().getStringArray(R.array.title_btn_items);
        menu.attachToRecyclerView(themeList);
        menu.showTooltip(false);
        menu.setToolTipBackColor(Color.BLACK);
        menu.setToolTipCorner(6);
        menu.setToolTipPadding(3);
        menu.setToolTipTextColor(Color.WHITE);
        int itemLength = itemICO.length();
        int[] iconOrb = new int[itemLength];
        for(int i = 0; i < itemLength; i++){
            // Falls back to -1 if the array entry is not a resource.
            iconOrb[i] = itemICO.getResourceId(i, -1);
            ImageView itemImageIco = new ImageView(context);
            itemImageIco.setBackground(ContextCompat.getDrawable(context, R.drawable.cyrcl_corner_button));
            itemImageIco.setImageResource(iconOrb[i]);
            // Copies the loop index into an effectively final local so the click lambda can
            // capture it.
            int item = i;
            menu.addItem(itemImageIco, itemText[i], v -> {
                switch (item){
                    case SET_THEME:
                        Analytics.setEvent(TAG, "add_theme");
                        // Creating a theme is allowed inside any section, and for user id 2 also
                        // at the root; the user must still be logged in. For example, user 5 at
                        // the root gets the error dialog, and user 0 inside a section gets the
                        // registration dialog.
                        if (userId == 2 || parentId != 0){
                            if(userId > 0) addTheme();
                            else showDialogRegistration();
                        } else AlertShow.getAlertErrorDialog(context, "Это главный раздел форума, в нём нельзя добавить тему, смотрите внутренние разделы!");
                        break;
                    case MAP_USERS:
                        goToMapUser();
                        Analytics.setEvent(TAG, "show_user_map");
                        break;
                    case TROPHY:
                        // список трофеев
                        showAllTrofyAndThemes(Themes.IS_TROFY);
                        Analytics.setEvent(TAG, "show_trophy");
                        break;
                    case PROFILE:
                        // профиль пользователя
                        getBtnMyProfile();
                        Analytics.setEvent(TAG, "show_profile");
                        break;
                    case MY_CHATS:
                        getBtnMyChat();
                        Analytics.setEvent(TAG, "show_my_chats");
                        break;
                    case SEARCH_FORUM:
                        Analytics.setEvent(TAG, "search_forum");
                        ((ActionForum) requireActivity()).openDialogSearch();
                        break;
                }
            });
        }
        // Recycled only after all resource ids have been read in the loop above.
        itemICO.recycle();
    }

    // добавить свою тему
    private void addTheme(){
        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText(getString(R.string.alert));
        pDialog.setContentText(getString(R.string.alert_text_add_theme));
        pDialog.setConfirmText(getString(R.string.close));
        // The cancel button is the one that leads on to the add form, and the confirm button only
        // closes the dialog.
        pDialog.setCancelText(getString(R.string.gotoadd));
        pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                // Opens the creation form, passing the current user id.
                getDialogAddTheme(context, binding.getRoot(), userId);
            }
        });
        pDialog.show();
    }

    /**
     * Opens the user map in `ForumActivity`, or asks a guest to register.
     */
    private void goToMapUser(){
        if(userId > 0){
            Intent view = new Intent(context, ForumActivity.class);
            view.putExtra("fragmentMainId", ForumActivity.FRAGMENT_USER_POINT);
            interact().onToIntent(view);
        } else {
            showDialogRegistration();
        }
    }

    // перейти к теме
    private void goToTheme(int idTheme, int typeTheme, String title){
        Intent view;
        // Types 0 and 1 open another theme list, and any higher type opens the posts screen. Both
        // receive the title, the id as `"parentID"` and the type.
        if(typeTheme <= 1){
            view = new Intent(context, ForumActivity.class);
            view.putExtra("fragmentMainId", ForumActivity.FRAGMENT_THEMES);
        } else {
            view = new Intent(context, ForumActivity.class);
            view.putExtra("fragmentMainId", ForumActivity.FRAGMENT_POSTS);
        }
        view.putExtra("title_theme", title);
        view.putExtra("parentID", idTheme);
        view.putExtra("type", typeTheme);
        interact().onToIntent(view);
    }

    // перейти в профиль пользователя
    private void getBtnMyProfile(){
        // Opens the logged-in user's profile in `TalkingActivity` with the new-task and clear-top
        // flags.
        if(userId > 0){
            Intent view = new Intent(context, TalkingActivity.class);
            view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            view.putExtra("fragmentMainId", TalkingActivity.FRAGMENT_PROFILE);
            view.putExtra("userId", userId);
            interact().onToIntent(view);
        } else {
            showDialogRegistration();
        }
    }

    /**
     * Loads the user's chats into a dialog. An empty array is turned into an error, so an empty
     * result and a network failure show the same "no chats" message.
     */
    private void getBtnMyChat(){
        if(userId > 0){
            AlertShow.showProgressDialog(context, getString(R.string.title_load_my_chats));
            Map<String, Object> params = new HashMap<>();
            params.put("myChatUser", userId);
            addDispos(
                    getApiServicesNew().getAppDataArray(params)
                    .doOnNext(jsonArray -> {
                        if (jsonArray.size() == 0) throw new RuntimeException("noData");
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(jsonArray -> {
                        AlertShow.closeProgressDialog();
                        getListMyChats(jsonArray);
                    }, throwable -> {
                        throwable.printStackTrace();
                        AlertShow.closeProgressDialog();
                        AlertShow.getAlertErrorDialog(context, getString(R.string.error_not_chats));
                    }));
        } else {
            showDialogRegistration();
        }
    }

    /**
     * Only icon taps act: the dialog closes and the tapped position is passed to
     * `usersDialog.goMyChat`.
     */
    private void getListMyChats(JsonArray data){
        DialogItemsThemeChat screenDialog = new DialogItemsThemeChat(context, "Мои чаты", data);
        screenDialog.onClickRecyclList(new ItemClickListener() {
            @Override
            public void onClick(View v, int pos) {

            }
            @Override
            public void onClickIcon(int pos) {
                screenDialog.dismiss();
                usersDialog.goMyChat(pos);
            }
        });
        screenDialog.show();
    }

    /**
     * Posts the selection to the view's message queue, so it is applied after pending layout
     * rather than immediately.
     */
    public void setPositionList(final ListView listView, final int position){
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(position);
            }
        });
    }

    /**
     * Opens the trophy list for `IS_TROFY` or the themes screen for `IS_THEME`; any other value
     * does nothing.
     */
    private void showAllTrofyAndThemes(int type){
        Intent intent;
        switch (type){
            case IS_TROFY:
                intent = new Intent(context, TalkingActivity.class);
                intent.putExtra("fragmentMainId", TalkingActivity.FRAGMENT_TROPHY);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                interact().onToIntent(intent);
                break;
            case IS_THEME:
                intent = new Intent(context, TalkingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("fragmentMainId", TalkingActivity.FRAGMENT_THEMES);
                interact().onToIntent(intent);
                break;
        }
    }

    // диалоговое окно на добавление темы или публикации
    private void getDialogAddTheme(Context context, View view, int userId){
        DialogSetComment addThemeDialog = new DialogSetComment(context);
        addThemeDialog.getViewAddTheme();
        addThemeDialog.reloadBtnViewTheme(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = addThemeDialog.getTitle();
                String comment = addThemeDialog.getComment();
                // Both title and comment must be non-empty; otherwise a toast asks the user to
                // complete the form and the dialog stays open.
                if(!title.equals("") && !comment.equals("")) {
                    // данные на запись условие
                    sendDataCreatThemeGroup(userId, title, comment, type_theme);
                    addThemeDialog.removeComment();
                    addThemeDialog.dismiss();
                } else Toast.makeText(context, context.getString(R.string.error_form_edit), Toast.LENGTH_LONG).show();
            }
        });
        addThemeDialog.show();
    }

    /**
     * Отправить запрос на создание новой темы. Если в ответе есть идентификатор
     * темы, перейти к созданной теме, иначе показать ошибку
     * */
    private void sendDataCreatThemeGroup(int idUser, String title, String text_theme, int type){
        // Shows progress, sends the theme as a JSON string under `"addThemeUser"`, and on success
        // opens the new theme through `goToTheme` with the same type.
        AlertShow.showProgressDialog(context, "Тема сохраняется!");
        // параметры новой темы для сервера
        JsonObject dataSendPost = new JsonObject();
        dataSendPost.addProperty("idUser", idUser);
        dataSendPost.addProperty("title", title);
        dataSendPost.addProperty("text_theme", text_theme);
        // Taken from the fragment's current section rather than from the parameters.
        dataSendPost.addProperty("parent_id", parentId);
        dataSendPost.addProperty("type", type);

        Map<String, Object> params = new HashMap<>();
        params.put("addThemeUser", dataSendPost.toString());
        addDispos(
                new ApiServicesNew(context).setAppData(params)
                        .doOnNext(jsonObject -> {
                            // A reply without `"idTheme"` fails with `"noData"`, which selects the
                            // create-theme error message; any other failure shows the connection
                            // error.
                            if (!jsonObject.has("idTheme")) throw new Exception("noData");
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(jsonObject -> {
                            AlertShow.closeProgressDialog();
                            int newIdTheme = jsonObject.get("idTheme").getAsInt();
                            goToTheme(newIdTheme, type, title);
                        }, throwable -> {
                            throwable.printStackTrace();
                            AlertShow.closeProgressDialog();
                            if("noData".equals(throwable.getMessage())){
                                AlertShow.getAlertErrorDialog(context, getString(R.string.error_set_theme));
                            } else AlertShow.getAlertErrorDialog(context, getString(R.string.error_connect));
                        }));
    }

    public void onBackPressed() {
    }
}
