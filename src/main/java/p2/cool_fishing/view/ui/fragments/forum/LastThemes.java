/*
 * Shows a paged list of the newest forum themes from the server and, for a logged-in user, an arc
 * menu of forum actions. After the view exists, init sets up the list and menu and asks getThemes
 * for the first page. Each page is appended to jaPost, then setThemesInAdapter moves the offset
 * forward, builds the adapter once and hooks a scroll watcher that asks for the next page. The
 * isLoading and isCloseLoad flags gate those requests, and paging stops for good after a short
 * page. Row clicks open ForumActivity for that theme, while menu items open the user map,
 * trophies, profile, chats, search, or a server call that creates a theme.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import p2.cool_fishing.view.dialogs.DialogSelectFullScrin;
import p2.cool_fishing.view.dialogs.DialogSetComment;
import p2.cool_fishing.view.ui.fragments.BaseFragment;
import p2.cool_fishing.view.ui.fragments.talking.UsersDialog;

public class LastThemes extends BaseFragment {

    public static final String TAG = "LastThemes";

    public static final int ROOT_THEMES = 0;
    public static final int SUB_THEMES = 1;
    public static final int LAST_THEMES = 2;

    /**
     * Selectors passed to showAllTrofyAndThemes to choose which TalkingActivity screen to open.
     */
    public static final int IS_TROFY = 0;
    public static final int IS_THEME = 1;

    /**
     * Menu item indexes, matched against the loop position in initArcMenu, so the order of the
     * icon_btn_items and title_btn_items resource arrays must follow these values.
     */
    public static final int SET_THEME = 0;
    public static final int MAP_USERS = 1;
    public static final int TROPHY = 2;
    public static final int PROFILE = 3;
    public static final int MY_CHATS = 4;
    public static final int SEARCH_FORUM = 5;

    private int type_theme = 0;

    /**
     * Set to the size of the latest page before it is appended, and read by setThemesInAdapter to
     * advance the offset and detect the last page.
     */
    private int count_post = 0;        // кол во тем
    private int offset_post = 0;       // из какой позиции в базе начинать
    private int limit_post = 30; // сколько тем загрузить

    private RecyclerView themeList;
    /**
     * Stays 0 unless set from outside; it decides the add-theme permission and becomes parent_id
     * of a new theme.
     */
    public int parentId = 0;
    public int userId = 0;
    private PreferenceApp preference;
    private ThemesListAdapter adapterThemes;
    /**
     * isCloseLoad turns getThemes into a no-op once the last page arrived; isLoading blocks scroll
     * events while a page request is running.
     */
    private boolean isCloseLoad, isLoading;

    ForumThemesBinding binding;
    private ArcMenuNew menu;
    /**
     * Holds every theme loaded so far in display order, because row clicks look up their object
     * here by adapter position.
     */
    private JsonArray jaPost;
    Context context;

    private UsersDialog usersDialog;

    public static LastThemes newInstance() {
        return new LastThemes();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ForumThemesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept as a field because the dialogs, adapters and Rx callbacks below all use it.
        context = requireContext();
        init();
    }

    protected void init() {
        binding.titlePage.setText("Последние темы");
        binding.backIv.setOnClickListener(view -> interact().onBackArrow());
        themeList = binding.themeList;
        themeList.setLayoutManager(new LinearLayoutManager(context));
        preference = getPreferenceApp();
        // A positive id counts as a logged-in user throughout this class; zero or less gets the
        // registration dialog instead of the action.
        userId = preference.getUserId();
        menu = binding.arcMenu;
        jaPost = new JsonArray();
        usersDialog = new UsersDialog(context);

        // Guests see no arc menu at all, but the theme list still loads.
        if (userId > 0) {
            initArcMenu();
        } else {
            menu.setVisibility(View.GONE);
        }
        // The first request uses offset 0 and limit 30.
        getThemes(offset_post, limit_post);
    }

    // Получаем список тем из базы
    private void getThemes(int offset, int limit) {
        // After the last page, a scroll-triggered call returns here with isLoading still true, so
        // later scroll events no longer call in.
        if (!isCloseLoad) {
            Map<String, Object> map = new HashMap<>();
            map.put("getThemesLast", true);
            map.put("offset", offset);
            map.put("limit", limit);

            // The progress dialog is opened for every page and closed in both the success and
            // error branches.
            AlertShow.showProgressDialog(context, getString(R.string.title_data_orders));
            addDispos(getApiServicesNew().getAppData(map)
                    .doOnNext(jsonObject -> {
                        // A response without a data member becomes an error whose message "noData"
                        // lets the error handler tell it apart from a connection failure.
                        if (!jsonObject.has("data")) throw new RuntimeException("noData");
                    })
                    .map((jsonObject -> jsonObject.get("data").getAsJsonArray()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap((it -> Observable.<JsonArray>create(emitter -> {
                        // Builds a new emission that carries the whole accumulated jaPost, not
                        // just this page, so the adapter always gets the full list.
                        count_post = it.size();
                        for (JsonElement js : it) {
                            jaPost.add(js);
                        }
                        emitter.onNext(jaPost);
                        emitter.onComplete();
                    })))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(jsonArray -> {
                        AlertShow.closeProgressDialog();
                        setThemesInAdapter(jsonArray);
                    }, throwable -> {
                        throwable.printStackTrace();
                        AlertShow.closeProgressDialog();
                        // Clears the gate after a failure so the next scroll can retry the same
                        // offset.
                        isLoading = false;
                        // A missing data member shows a generic error dialog, and any other
                        // failure shows the connection error text.
                        if ("noData".equals(throwable.getMessage()))
                            AlertShow.errorDialog(context, "", dialog -> dialog.dismiss());
                        else AlertShow.getAlertErrorDialog(context, getString(R.string.error_connect));
                    }));
        }
    }

    private void setThemesInAdapter(JsonArray jsonArray) {
        // Advances the offset by the page size; for example, a first page of 30 gives offset 30
        // for the next request.
        offset_post += count_post;
        // isLoading is cleared here after a successful page, and in getThemes after a failure.
        isLoading = false;

        // The adapter and the scroll subscription are created only on the first successful page,
        // so the scroll watcher is never subscribed twice.
        if (adapterThemes == null) {
            adapterThemes = new ThemesListAdapter(context, new ItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // Position indexes jaPost, which is valid because setData always gets that
                    // same array.
                    JsonObject obj = jaPost.get(position).getAsJsonObject();
                    goToTheme(obj);
                }

                @Override
                public void onClickIcon(int i) {
                    usersDialog.getUserFulScrin(i);
                }
            });
            themeList.setAdapter(adapterThemes);
            initListScroll();
        }

        adapterThemes.setData(jsonArray);

        // A short page means the end is reached; for example, 12 < 30 sets isCloseLoad. A full
        // page of 30 followed by an empty one ends paging the same way, since 0 < 30.
        if (count_post < limit_post) {
            offset_post = 100000000;
            isCloseLoad = true;
        }
    }

    private void initListScroll() {
        addDispos(RXEventListScroll.getScrollWatcherObservable(themeList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(x -> {
                    // Each scroll event is ignored while a request is running, so a fast scroll
                    // triggers one request per page.
                    if (!isLoading) {
                        // Приостанавливаем чтоб две раза не сработало
                        isLoading = true;
                        // Если доскролил до конца то догружаем темы
                        getThemes(offset_post, limit_post);
                    }
                }));
    }

    private void initArcMenu() {
        // Icons and titles come from two parallel resource arrays; the title array must be at
        // least as long as the icon array or the loop throws out of bounds.
        TypedArray btn_icon_items = context.getResources().obtainTypedArray(R.array.icon_btn_items);
        final String[] btn_title_items = context.getResources().getStringArray(R.array.title_btn_items);
        menu.attachToRecyclerView(themeList);
        menu.showTooltip(false);
        menu.setToolTipBackColor(Color.BLACK);
        menu.setToolTipCorner(6);
        menu.setToolTipPadding(3);
        menu.setToolTipTextColor(Color.WHITE);

        int length = btn_icon_items.length();
        final int[] btn_res_id = new int[length];

        // Each menu item captures its own index in position, and the switch below maps that index
        // to an action.
        for (int i = 0; i < length; i++) {
            // A missing resource id gives -1.
            btn_res_id[i] = btn_icon_items.getResourceId(i, -1);
            final int position = i;
            ImageView fabIcon = new ImageView(context);
            fabIcon.setBackground(ContextCompat.getDrawable(context, R.drawable.cyrcl_corner_button));
            fabIcon.setImageResource(btn_res_id[i]);
            menu.addItem(fabIcon, btn_title_items[i], new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (position) {
                        case SET_THEME:
                            Analytics.setEvent(TAG, "add_theme");
                            // Only user id 2 may add themes when parentId is 0; any non-zero
                            // parentId allows every user.
                            if (userId == 2 || parentId != 0) {
                                addTheme();
                            } else {
                                Toast.makeText(context, "У Вас нет прав для добавления тем в этот раздел!", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case MAP_USERS:
                            goToMapUser();
                            Analytics.setEvent(TAG, "show_user_map");
                            break;
                        case TROPHY:
                            showAllTrofyAndThemes(IS_TROFY);
                            Analytics.setEvent(TAG, "show_trophy");
                            break;
                        case PROFILE:
                            getBtnMyProfile();
                            Analytics.setEvent(TAG, "show_profile");
                            break;
                        case MY_CHATS:
                            getBtnMyChat();
                            Analytics.setEvent(TAG, "show_my_chats");
                            break;
                        case SEARCH_FORUM:
                            Analytics.setEvent(TAG, "search_forum");
                            ((ActionForum) getActivity()).openDialogSearch();
                            break;
                    }
                }
            });
        }
        // The TypedArray is recycled only after all resource ids were read in the loop.
        btn_icon_items.recycle();
    }

    private void addTheme() {
        // Picking any entry in the selection list closes it and leads to the same add-theme flow.
        DialogSelectFullScrin screends = new DialogSelectFullScrin(context, null, R.array.nav_plus_icons, R.array.nav_plus_items);
        screends.show();
        screends.onClickCustomList((adapterView, view, i, l) -> {
            screends.dismiss();
            if (userId > 0) {
                SweetAlertDialog sDDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                sDDialog.setTitleText(getString(R.string.alert));
                sDDialog.setContentText(getString(R.string.alert_text_add_theme));
                sDDialog.setConfirmText(getString(R.string.close));
                // The cancel button carries the "go to add" text and opens the add-theme dialog,
                // while the confirm button only closes the warning.
                sDDialog.setCancelText(getString(R.string.gotoadd));
                sDDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        getDialogAddTheme(context, binding.getRoot(), userId);
                    }
                });
                sDDialog.show();
            } else {
                showDialogRegistration();
            }
        });
    }

    // разбираем какую тему клацнули из списка
    private void goToTheme(JsonObject obj) {
        // JsonObject.get returns null for an absent member, so an item without id, type or
        // title_theme throws NullPointerException here.
        int themeParentId = obj.get("id").getAsInt();
        int type_theme = obj.get("type").getAsInt();
        String titleTheme = obj.get("title_theme").getAsString();

        Intent intent = new Intent(context, ForumActivity.class);
        // Types above 1 open fragment 1 and the rest open fragment 0; for example, type 2 gives 1
        // and type 1 gives 0.
        int s = type_theme > 1 ? 1 : 0;
        intent.putExtra("fragmentMainId", s);
        intent.putExtra("title_theme", titleTheme);
        intent.putExtra("parentID", themeParentId);
        intent.putExtra("type", type_theme);
        interact().onToIntent(intent);
    }

    // идем на страницу пользователей
    private void goToMapUser() {
        if (userId > 0) {
            Intent intent = new Intent(context, ForumActivity.class);
            intent.putExtra("fragmentMainId", ForumActivity.FRAGMENT_USER_POINT);
            interact().onToIntent(intent);
        } else {
            showDialogRegistration();
        }
    }

    // Показываем Профиль авторизованного пользователя
    private void getBtnMyProfile() {
        if (userId > 0) {
            Intent intent = new Intent(context, TalkingActivity.class);
            // NEW_TASK with CLEAR_TOP reuses an existing TalkingActivity instance above which
            // activities are removed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("fragmentMainId", TalkingActivity.FRAGMENT_PROFILE);
            intent.putExtra("userId", userId);
            interact().onToIntent(intent);
        } else {
            showDialogRegistration();
        }
    }

    // Показываем чаты авторизованного пользователя
    private void getBtnMyChat() {
        if (userId > 0) {
            AlertShow.showProgressDialog(context, getString(R.string.title_load_my_chats));
            Map<String, Object> map = new HashMap<>();
            map.put("myChatUser", userId);
            addDispos(new ApiServicesNew(context).getAppDataArray(map)
                    .doOnNext(jsonArray -> {
                        // An empty chat list is raised as an error, so it shows the same "no
                        // chats" dialog as a network failure.
                        if (jsonArray.size() == 0) throw new RuntimeException("noData");
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(jsonObject -> {
                        AlertShow.closeProgressDialog();
                        getListMyChats(jsonObject);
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
     * Only the icon click acts, closing the dialog and passing the chat position to usersDialog; a
     * plain row click does nothing.
     */
    private void getListMyChats(JsonArray jAchat) {
        DialogItemsThemeChat sD = new DialogItemsThemeChat(context, "Мои чаты", jAchat);
        sD.onClickRecyclList(new ItemClickListener() {
            @Override
            public void onClick(View view, int position) {
            }

            @Override
            public void onClickIcon(int posChat) {
                sD.dismiss();
                usersDialog.goMyChat(posChat);
            }
        });
        sD.show();
    }

    // в этой функции устанавливаем какую позицию высвечиваем
    public void setPositionList(final ListView list, final int position) {
        // Posting defers setSelection until the list has processed its pending layout, so the
        // selection is not lost.
        list.post(new Runnable() {
            @Override
            public void run() {
                list.setSelection(position);
            }
        });
    }

    // разбираем какое меню показываем
    private void showAllTrofyAndThemes(int l) {
        switch (l) {
            case IS_TROFY:
                Intent intentForum = new Intent(context, TalkingActivity.class);
                intentForum.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // NEW_TASK with CLEAR_TASK clears the current task before TalkingActivity starts.
                intentForum.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intentForum.putExtra("fragmentMainId", TalkingActivity.FRAGMENT_TROPHY);
                interact().onToIntent(intentForum);
                break;
            case IS_THEME:
                Intent intentThemes = new Intent(context, TalkingActivity.class);
                intentThemes.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentThemes.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intentThemes.putExtra("fragmentMainId", TalkingActivity.FRAGMENT_THEMES);
                interact().onToIntent(intentThemes);
                break;
        }
    }

    // добавление темы
    final void getDialogAddTheme(final Context context, final View viewShow, final int userId) {

        final DialogSetComment dialogComment = new DialogSetComment(context);
        dialogComment.getViewAddTheme();
        dialogComment.reloadBtnViewTheme(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                String titleTheme = dialogComment.getTitle();
                final String comment = dialogComment.getComment();

                // Both title and comment must be non-empty, or a toast is shown and the dialog
                // stays open.
                if (!titleTheme.equals("") && !comment.equals("")) {
                    // New themes are always sent with type 2.
                    sendDataCreatThemeGroup(userId, titleTheme, comment, 2);
                    // The form is cleared and closed as soon as the request starts; the server's
                    // answer only shows a success or error dialog.
                    dialogComment.removeComment();
                    dialogComment.dismiss();
                } else {
                    Toast.makeText(context, context.getString(R.string.error_form_edit), Toast.LENGTH_LONG).show();
                }
            }
        });
        dialogComment.show();
    }

    // отправка данных для создания темы
    private void sendDataCreatThemeGroup(int user_id, String user_topic, String comment, int themeTitle) {
        final String value = "Тема сохраняется!";
        AlertShow.showProgressDialog(context, value);
        JsonObject theme = new JsonObject();
        // All numeric values are sent as strings, and the whole object goes as one JSON string
        // under addThemeUser.
        theme.addProperty("idUser", String.valueOf(user_id));
        theme.addProperty("title", user_topic);
        theme.addProperty("text_theme", comment);
        theme.addProperty("parent_id", String.valueOf(parentId));
        theme.addProperty("type", String.valueOf(themeTitle));
        String s = theme.toString();
        Map<String, Object> map = new HashMap<>();
        map.put("addThemeUser", s);
        addDispos(new ApiServicesNew(context).setAppData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonObject -> {
                    AlertShow.closeProgressDialog();
                    new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("Отлично!")
                            .setContentText("Новая тема добавлена!")
                            .setConfirmText("Закрыть")
                            .setConfirmClickListener(null).show();
                }, throwable -> {
                    throwable.printStackTrace();
                    AlertShow.closeProgressDialog();
                    AlertShow.getAlertErrorDialog(context, getString(R.string.error_connect));
                }));
    }

    public void onBackPressed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The users dialog has its own dispose call, made here when the fragment is destroyed.
        usersDialog.dispose();
    }
}
