/*
 * Loads trophy records from the app API through the fragment given to start, appends them to one
 * shared JsonArray and shows them in a RecyclerView through TrophyAdapter. A filter choice resets
 * the paging state and reloads by hashtag, by the saved location, or with no filter. The
 * pagination listener then repeats the same kind of request until a short page or an empty answer
 * sets isCloseLoad. setListOtchet takes a second path: it loads one user's trophies into its own
 * list in a single request. The class also serves as the adapter's CommentAction callback, so like
 * and dislike answers patch the matching entry in jArray, and the other row actions open email,
 * chat, profile, map or navigation screens. start must be called before any request, because
 * getDataFromAPI, setListOtchet and sendDataLike all reach the API through the stored fragment.
 */
package p2.cool_fishing.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aquery.AQuery;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import p2.cool_fishing.Libraries.WebViewVideoPlay;
import p2.cool_fishing.Libraries.sweetalert.MyViewAlertDialog;
import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;
import p2.cool_fishing.model.TableBase;
import p2.cool_fishing.model.objects.Like;
import p2.cool_fishing.model.objects.Trophy;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.utils.PaginationListener;
import p2.cool_fishing.view.TalkingActivity;
import p2.cool_fishing.view.adapters.TrophyAdapter;
import p2.cool_fishing.view.dialogs.AlertShow;
import p2.cool_fishing.view.dialogs.DialogItemsCheck;
import p2.cool_fishing.view.dialogs.DialogMap;
import p2.cool_fishing.view.ui.fragments.BaseFragment;
import p2.cool_fishing.view.ui.fragments.talking.UsersDialog;

public class TrophyListItems implements TrophyAdapter.CommentAction {

    public static final String TAG = "myLogsClick";

    /**
     * Fragment set by start. It supplies getApiServicesNew and createNewsletterSubscription, and
     * each request subscription is handed to its addDispos.
     */
    BaseFragment view;
    private Context context;
    private Activity activity;
    /**
     * False until the first page has built the adapter. getListTrophy reads it to choose between
     * creating the adapter and refreshing it. The error branch reads it to tell an empty first
     * load from a later page that ran out.
     */
    private boolean isStart = false;
    private View rootView;
    private LinearLayout blockDataUser;
    private ImageView imgBgProfile;
    private TextView alertComment;
    private TextView txtAlertNoList2;
    private LinearLayoutManager layoutManager;
    private TrophyAdapter adapter;
    /**
     * True while a scroll-triggered request is in flight. PaginationListener sees it through
     * isLoading and holds back further requests; it is cleared when a page arrives or fails.
     */
    private boolean isItem = false;
    private boolean isFilterHashTag = false;
    private boolean isFilterLocation = false;
    private boolean isCloseLoad = false;
    private boolean isOpenTheme = false;
    private boolean isOpenVideo = false;
    private boolean isLastPage = false;
    private boolean isShowProfileDialog;
    private RecyclerView listViewTrophy;
    private UsersDialog usersDialog;
    private WebViewVideoPlay browser;
    private FrameLayout frameWebVideo;
    private String hashTagMain = "";
    /**
     * Rows shown in the list. The adapter is given this same array, so like events change its
     * objects in place and replaceOrientation only has to push it again.
     */
    private JsonArray jArray;
    /**
     * Count of rows received so far, sent as the offset of the next request. getListTrophy moves
     * it to 1000000 once the last page is seen.
     */
    private int offset = 0;
    private int limit = 30;
    /**
     * Value sent under getUserTrofey for the unfiltered feed. setListOtchet uses its own parameter
     * of the same name, not this field.
     */
    private String emailUser = "1";

    private TableBase tableBase;
    private PreferenceApp preferenceApp;
    private SharedPreferences filesettings;

    /**
     * Looks up the views once. If there is no listViewLenta, layoutManager stays null, and
     * initListScroll later passes it to PaginationListener. Profile dialogs are allowed by
     * default.
     */
    public TrophyListItems(View rootView, Activity activity) {
        this.activity = activity;
        this.rootView = rootView;
        context = rootView.getContext();

        usersDialog = new UsersDialog(context);
        preferenceApp = new PreferenceApp(context);
        filesettings = preferenceApp.getPreferences();
        tableBase = new TableBase(context);


        alertComment = rootView.findViewById(R.id.txtAlertNoList1);
        txtAlertNoList2 = rootView.findViewById(R.id.txtAlertNoList2);
        imgBgProfile = rootView.findViewById(R.id.imgBgProfile);
        blockDataUser = rootView.findViewById(R.id.blockDataUser);

        listViewTrophy = rootView.findViewById(R.id.listViewLenta);
        if (listViewTrophy != null) {
            layoutManager = new LinearLayoutManager(context);
            listViewTrophy.setLayoutManager(layoutManager);
        }
        isShowProfileDialog = true;

    }


    /**
     * Must run before setListAllOtchet, getFilterList or any like action, because those requests
     * go through this fragment.
     */
    public void start(BaseFragment view) {
        this.view = view;
    }

    public void isShowProfileDialog(boolean isShowProfileDialog) {
        this.isShowProfileDialog = isShowProfileDialog;
    }

    /**
     * Finds the first row whose id equals the like's id and stores the new count under "like".
     * isLike is set first, so if the list is not on screen now, onResume pushes the changed data
     * once it is.
     */
    public void eventActionLike(Like like) {

        isLike = true;

        for (JsonElement json : jArray) {

            JsonObject story = json.getAsJsonObject();

            int id = story.get("id").getAsInt();

            if (id == like.getId()) {
                story.addProperty("like", like.getValue());
                if (rootView.isShown())
                    replaceOrientation();

                break;
            }
        }
    }

    /**
     * Same as eventActionLike, but it writes the "dislike" property of the matching row.
     */
    public void eventActionDisLike(Like like) {

        isLike = true;

        for (JsonElement json : jArray) {

            JsonObject story = json.getAsJsonObject();

            int id = story.get("id").getAsInt();

            if (id == like.getId()) {
                story.addProperty("dislike", like.getValue());
                if (rootView.isShown())
                    replaceOrientation();

                break;
            }
        }
    }

    /**
     * Loads only while no page has been shown yet. Repeat calls after the first page leave the
     * list as it is, and the first call starts with a fresh jArray.
     */
    public void setListAllOtchet() {
        alertComment.setVisibility(View.GONE);

        if (!isStart) {
            jArray = new JsonArray();
            getDataTrofy(limit, offset);
        }
    }

    boolean isLike = false;

    /**
     * Clears isLike, since the pending refresh happens here, then hands jArray to the adapter and
     * redraws every row.
     */
    public void replaceOrientation() {
        isLike = false;

        if (jArray != null) {
            adapter.setData(jArray);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Resets paging, the filter flags and isStart so that the next page rebuilds the adapter.
     * Position 0 opens the hashtag dialog, 1 filters by the saved location and 2 loads unfiltered.
     * Any other position only resets the state and empties jArray.
     */
    public void getFilterList(int position) {

        isCloseLoad = false;
        isFilterHashTag = false;
        isFilterLocation = false;
        isStart = false;
        alertComment.setVisibility(View.GONE);
        jArray = new JsonArray();
        offset = 0;
        limit = 30;

        switch (position) {
            case 0:
                // The list stays visible here; it is hidden only once a tag is actually chosen in
                // the dialog.
                isFilterHashTag = true;
                getDialogCheckHashtag();
                break;
            case 1:
                isFilterLocation = true;
                listViewTrophy.setVisibility(View.GONE);
                getFilterLocation();
                break;
            case 2:
                listViewTrophy.setVisibility(View.GONE);
                getDataTrofy(limit, offset);
                break;
        }
    }

    private void getDialogCheckHashtag() {

        // When the query returns no cursor, no dialog opens, yet isFilterHashTag stays set from
        // getFilterList.
        Cursor cursor = tableBase.getItemsHashTag();

        if (cursor != null) {
            // The current hashTagMain is passed in with the cursor, so the last tag chosen can be
            // shown again.
            DialogItemsCheck dialogItemsCheck = new DialogItemsCheck(context,
                    cursor, listenerCheckHashtag, hashTagMain,
                    2, 0);
            dialogItemsCheck.show();

        }
    }

    /**
     * Saves the tag before checking it, so later pages reuse the same tag. Paging restarts from
     * offset 0. An empty choice shows a toast and sends no request.
     */
    private DialogItemsCheck.OnSelectedListener listenerCheckHashtag = itemHastag -> {
        hashTagMain = itemHastag;

        offset = 0;
        limit = 30;

        if (!itemHastag.isEmpty()) {
            listViewTrophy.setVisibility(View.GONE);
            getFilterHashTags(itemHastag);

        } else {
            Toast.makeText(context, "Вы ни чего не выбрали!", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Continues from the current offset field rather than a parameter. That lets loadMoreItems
     * fetch the next page with only the saved tag.
     */
    private void getFilterHashTags(String itemHastag) {

        Map<String, Object> fields_json = new HashMap<>();
        fields_json.put("getTrophyFilterHashTag", itemHastag);
        fields_json.put("offset", offset);
        fields_json.put("limit", limit);

        getDataFromAPI(fields_json);
    }

    private void getFilterLocation() {

        // The filter value is "lat,lng" built from each Double's toString; a saved location of
        // 55.75, 37.62 is sent as "55.75,37.62".
        LatLng myLocation = PreferenceApp.getMyLocation(context);

        Map<String, Object> fields_json = new HashMap<>();
        fields_json.put("getTrophyFilterLocation", String.format("%s,%s", myLocation.latitude, myLocation.longitude));
        fields_json.put("offset", offset);
        fields_json.put("limit", limit);

        getDataFromAPI(fields_json);
    }


    //Получаем все отчеты
    private void getDataTrofy(int count, int page) {

        // Only the unfiltered path checks isCloseLoad here. The hashtag and location paths are
        // stopped only by the check in loadMoreItems.
        if (isCloseLoad)
            return;


        Map<String, Object> fields_json = new HashMap<>();
        // count goes out as limit and page as offset. Callers pass the offset field, which counts
        // rows, not pages.
        fields_json.put("getUserTrofey", emailUser);
        fields_json.put("limit", count);
        fields_json.put("offset", page);

        getDataFromAPI(fields_json);
    }

    private void getDataFromAPI(Map<String, Object> fields_json) {

        // A progress dialog stays up until the subscriber closes it on either branch. The request
        // runs on the io scheduler and the results are handled on the main thread.
        AlertShow.showProgressDialog(context, context.getString(R.string.title_data_orders));

        view.addDispos(view.getApiServicesNew().getAppData(fields_json)
                .doOnNext(jsonObject -> {
                    // A missing, non-array or empty "trofeyAll" is turned into an error. That
                    // routes it to the error branch below, which hides the list and shows the
                    // empty-list notice when no page is loaded yet, instead of appending nothing.
                    if (jsonObject.has("trofeyAll") && jsonObject.get("trofeyAll").isJsonArray()) {
                        JsonArray jArray = jsonObject.get("trofeyAll").getAsJsonArray();
                        if (jArray.size() == 0)
                            throw new RuntimeException("noData");
                    } else
                        throw new RuntimeException("noData");
                })
                .map(jsonObject -> {
                    // Safe to read without checks, since doOnNext has already rejected any answer
                    // without a non-empty "trofeyAll" array.
                    return jsonObject.get("trofeyAll").getAsJsonArray();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonArray -> {
                    AlertShow.closeProgressDialog();
                    // The arcMenu view is shown only after data has loaded.
                    rootView.findViewById(R.id.arcMenu).setVisibility(View.VISIBLE);
                    getListTrophy(jsonArray);
                }, throwable -> {
                    throwable.printStackTrace();
                    AlertShow.closeProgressDialog();
                    // Clears the loading flag so the pagination listener may ask again.
                    isItem = false;
                    // Once pages are shown, a "noData" error ends paging and leaves the list in
                    // place. Other errors leave paging open, so the next scroll retries. Because
                    // getFilterList resets isStart, a filter with no results reaches the
                    // empty-list notice below.
                    if (isStart) {
                        if ("noData".equals(throwable.getMessage()))
                            isCloseLoad = true;
                        return;
                    }
                    listViewTrophy.setVisibility(View.GONE);
                    alertComment.setVisibility(View.VISIBLE);
                }));
    }


    /**
     * Appends the page to jArray and, on the first page, builds the adapter on that shared array
     * and attaches the scroll listener. For example, a first page of 30 rows moves offset from 0
     * to 30 and sets isStart, and a later page only refreshes the adapter.
     */
    private void getListTrophy(JsonArray jsonArray) {
        try {
            listViewTrophy.setVisibility(View.VISIBLE);
            alertComment.setVisibility(View.GONE);
            int sizeList = jsonArray.size();
            offset += sizeList;
            isItem = false;


            for (int i = 0; i < sizeList; i++) {
                JsonObject reportLive = jsonArray.get(i).getAsJsonObject();
                jArray.add(reportLive);
            }


            if (!isStart) {
                isStart = true;
                adapter = new TrophyAdapter(this);
                adapter.setData(jArray);
                listViewTrophy.setAdapter(adapter);

                initListScroll();

            } else {
                adapter.setData(jArray);
                adapter.notifyDataSetChanged();
            }


            if (sizeList < limit) {
                // A page shorter than limit means the server has no more rows, so offset is pushed
                // far out of range and isCloseLoad makes getDataTrofy return at once. For example,
                // with limit 30, pages of 30 and 12 leave offset at 42 and then close loading.
                // getDataTrofy and the scroll listener check isCloseLoad.
                offset = 1000000;
                isCloseLoad = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initListScroll() {

        // loadMoreItems repeats the same kind of request as the current filter and passes the
        // running offset, so scrolling continues the active query.
        listViewTrophy.addOnScrollListener(new PaginationListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                if (isCloseLoad)
                    return;
                // Set before the request so isLoading reports true at once.
                isItem = true;

                if (isFilterHashTag)
                    getFilterHashTags(hashTagMain);
                else if (isFilterLocation)
                    getFilterLocation();
                else
                    getDataTrofy(limit, offset);
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isItem;
            }
        });
    }

    // <--- выбранного пользователя ---> \\

    //Получаем все отчеты выбранного пользователя
    public void setListOtchet(String emailUser) {

        // Loads all trophies of the given user in one request with no offset or limit, so this
        // path has no paging. Answers with no rows end up in the error branch, which shows a toast
        // and the second no-list notice.
        if (txtAlertNoList2 != null)
            txtAlertNoList2.setVisibility(View.GONE);

        Map<String, Object> fields_json = new HashMap<>();
        fields_json.put("getUserTrofey", emailUser);

        view.addDispos(view.getApiServicesNew().getAppData(fields_json)
                .doOnNext(jsonObject -> {
                    if (jsonObject.has("trofeyAll") && jsonObject.get("trofeyAll").isJsonArray()) {
                        JsonArray jArray = jsonObject.get("trofeyAll").getAsJsonArray();
                        if (jArray.size() == 0)
                            throw new RuntimeException("noData");
                    } else
                        throw new RuntimeException("noData");
                })
                .map(jsonObject -> {
                    return jsonObject.get("trofeyAll").getAsJsonArray();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jArray -> {
                    // jArray is replaced by this user's rows, so like events later patch this
                    // list.
                    this.jArray = jArray;

                    // listViewOtchet is used when the layout has it; otherwise the same list as
                    // the feed is reused.
                    RecyclerView listViewOtchet = rootView.findViewById(R.id.listViewOtchet);
                    if (listViewOtchet == null)
                        listViewOtchet = rootView.findViewById(R.id.listViewLenta);

                    listViewOtchet.setVisibility(View.GONE);

                    getListUserTrofy(jArray, listViewOtchet);
                }, throwable -> {
                    throwable.printStackTrace();
                    Toast.makeText(context, context.getString(R.string.error_data_user_is_null), Toast.LENGTH_LONG).show();

                    if (txtAlertNoList2 != null)
                        txtAlertNoList2.setVisibility(View.VISIBLE);
                }));
    }


    /**
     * Sets a new layout manager and adapter on the given list. When a profile header exists, a
     * scroll listener hides it and the user block once the first visible row reaches position 2,
     * and shows them again at position 0. At position 1 nothing changes, which keeps the header
     * from flickering near the top.
     */
    private void getListUserTrofy(JsonArray jsonArray, RecyclerView listOtchet) {
        try {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            listOtchet.setLayoutManager(layoutManager);

            listOtchet.setVisibility(View.VISIBLE);
            if (txtAlertNoList2 != null)
                txtAlertNoList2.setVisibility(View.GONE);


            if (imgBgProfile != null) {

                listOtchet.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);

                        int fVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                        if (fVisiblePosition == 2 && imgBgProfile.isShown()) {
                            imgBgProfile.setVisibility(View.GONE);
                            blockDataUser.setVisibility(View.GONE);
                        } else if (fVisiblePosition == 0 && !imgBgProfile.isShown()) {
                            imgBgProfile.setVisibility(View.VISIBLE);
                            blockDataUser.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                });
            }

            // The adapter field is replaced, so replaceOrientation now refreshes this list.
            adapter = new TrophyAdapter(jsonArray, this);
            listOtchet.setAdapter(adapter);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //Проверим на совподения
    public void sendEmailUser(String email, String title) {

        if (!preferenceApp.getUserEmail().equals(email)) {

            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("message/*").putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            send.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.tieleemail) + " " + title);
            send.putExtra(Intent.EXTRA_TEXT, "");
            context.startActivity(Intent.createChooser(send, context.getString(R.string.titleemailclient)));
        } else
            Toast.makeText(context, context.getString(R.string.error_my_send_sms), Toast.LENGTH_LONG).show();

    }

    public void onResume() {

        // Any open video frame is hidden when the screen returns.
        if (browser != null) {
            frameWebVideo.setVisibility(View.GONE);
            browser.onDetach();
        }

        // Applies like or dislike changes that arrived while the list was not shown.
        if (isLike) {
            isLike = false;
            replaceOrientation();
        }

    }

    public void onDestroy() {
        usersDialog.dispose();
    }

    public void onDetach() {
        if (browser != null) {
            frameWebVideo.setVisibility(View.GONE);
            browser.onDetach();
        }
    }

    /**
     * Returns false after closing an open theme or video and true when neither flag is set; the
     * caller decides what each value means. When both flags are set, the video branch runs and
     * isOpenTheme stays set.
     */
    public boolean onBackPressed() {

        if (isOpenTheme && !isOpenVideo) {
            isOpenTheme = false;
            return false;
        }

        if (isOpenVideo) {
            isOpenVideo = false;
            if (browser != null) {
                frameWebVideo.setVisibility(View.GONE);
                browser.onDetach();
            }
            return false;
        }
        return true;
    }

    @Override
    public void showTrophy(Trophy trophy) {
        // Opens TalkingActivity on its trophy screen, with the trophy passed as a parcelable
        // extra.
        Intent intent = new Intent(context, TalkingActivity.class);
        intent.putExtra("parcel_data", trophy);
        intent.putExtra("fragmentMainId", TalkingActivity.FRAGMENT_TROPHY_ITEM);
        context.startActivity(intent);
    }


    @Override
    public void setEmail(String email, String title) {
        sendEmailUser(email, title);
    }

    @Override
    public void setChat(int id) {
        usersDialog.goChatUser(id);
    }

    @Override
    public void getShowUserProfile(int id) {
        // Profile dialogs open only while isShowProfileDialog allows them; the host can turn this
        // off with isShowProfileDialog(false).
        if (isShowProfileDialog)
            usersDialog.getUserFulScrin(id);
    }

    @Override
    public void showPointMap(double lat, double lng, String nameAddress) {

        // Shows a map dialog with a marker at the given point and the address as its text.
        DialogMap dialogMap = new DialogMap(activity, context);

        dialogMap.setPositionMarker(lat, lng);
        dialogMap.setAlertText(nameAddress);
        dialogMap.show();
    }

    @Override
    public void setLike(int trofeyId) {
        // Type 0 marks a like; sendDataLike later sends any type above 0 to eventActionDisLike.
        setDataLike(trofeyId, 0);
    }

    @Override
    public void setDisLike(int trofeyId) {
        setDataLike(trofeyId, 1);
    }

    @Override
    public void showNavigationMap(double lat, double lng, String nameAddress) {
        // A dialog with two navigation buttons. Each button launches its route and then dismisses
        // the dialog, and the confirm button only closes it.
        final MyViewAlertDialog dialog = new MyViewAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewDialog = layoutInflater.inflate(R.layout.inflate_select_navigation, null);

        AQuery aQuery = new AQuery(viewDialog);

        aQuery.id(R.id.btnYandexNavi).click(v -> {
            getYandexNavigation(lat, lng);
            dialog.dismiss();
        });

        aQuery.id(R.id.btnGoogleNavi).click(v -> {
            goToMap(nameAddress, lat, lng);
            dialog.dismiss();
        });

        dialog.setCustomView(viewDialog)
                .setTitleText("Выберите навигатор, пожалуйста.")
                .setConfirmText(context.getString(R.string.close))
                .setConfirmClickListener(dialog1 -> {
                    if (dialog1 != null) {
                        dialog1.dismiss();
                    }
                }).show();
    }

    private void goToMap(String name, double lat, double lng) {
        // Builds a google.navigation URI from the coordinates and limits the intent to the maps
        // package. If nothing resolves it, a toast is shown instead of starting an activity.
        String uri = String.format("google.navigation:q=%s,%s", String.valueOf(lat), String.valueOf(lng));
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage("com.google.android.apps.maps");
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "Навигатор от Google не установлен!", Toast.LENGTH_LONG).show();
        }
    }

    private void getYandexNavigation(double lat_to, double lng_to) {

        // The route start is the location saved in preferences, not a fresh position fix.
        LatLng myLocation = PreferenceApp.getMyLocation(context);

        PackageManager packageManager = context.getPackageManager();
        Intent i;

        String uri = "ru.yandex.yandexnavi";
        String format_map = "ru.yandex.yandexnavi.action.BUILD_ROUTE_ON_MAP";
        String market = "market://details?id=" + uri;

        i = new Intent(format_map);

        i.setPackage(uri);
        // When no activity in that package handles the build-route action, the intent is replaced
        // with a market link to the same package. Otherwise the start and end coordinates are
        // added as extras.
        final List<ResolveInfo> list = packageManager.queryIntentActivities(i, 0);

        if (list == null || list.size() == 0) {
            i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(market));
        } else {
            i.putExtra("lat_from", myLocation.latitude);
            i.putExtra("lon_from", myLocation.longitude);

            i.putExtra("lat_to", lat_to);
            i.putExtra("lon_to", lng_to);
        }

        context.startActivity(i);
    }

    @Override
    public void setLocation(double lat, double lng) {

    }

    /**
     * A user id above 0 sends the vote at once. Other users send at once only when the "on_user"
     * preference key exists. If it does not, the fragment's createNewsletterSubscription runs
     * first and receives a callback that sends the vote afterwards.
     */
    private void setDataLike(int id, int type) {

        if (preferenceApp.getUserId() > 0)
            sendDataLike(id, type);
        else {
            if (!preferenceApp.getPreferences().contains("on_user")) {
                view.createNewsletterSubscription(() -> sendDataLike(id, type));
            } else {
                sendDataLike(id, type);
            }
        }
    }

    /**
     * Returns quietly until start has set the fragment.
     */
    private void sendDataLike(int id, int type) {
        if (view == null)
            return;

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("trophy_id", id);

        // A user id of 0 sends the temporary id in place of user_id.
        if (preferenceApp.getUserId() == 0)
            jsonObject.addProperty("temporarily_id", preferenceApp.getTempId());
        else
            jsonObject.addProperty("user_id", preferenceApp.getUserId());

        Map<String, Object> fields_json = new HashMap<>();
        // The whole vote goes out as one JSON string under the setLike key.
        fields_json.put("setLike", jsonObject.toString());

        // Answers without "count", or with a count of 0 or less, are dropped and the row keeps its
        // old value. A count of 5 for type 1 stores "5" as that row's dislike value.
        view.addDispos(view.getApiServicesNew().setAppData(fields_json)
                .filter(jsonObject1 -> jsonObject1.has("count"))
                .map(jsonObject1 -> jsonObject1.get("count").getAsInt())
                .filter(result -> result > 0)
                .map(result -> String.valueOf(result))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataLike -> {
                    if (type > 0)
                        eventActionDisLike(new Like(id, dataLike));
                    else
                        eventActionLike(new Like(id, dataLike));

                }, Throwable::printStackTrace));
    }
}
