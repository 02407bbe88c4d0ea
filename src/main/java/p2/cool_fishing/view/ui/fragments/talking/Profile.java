/*
 * Shows a user's profile inside a TalkingActivity: name, avatar, message and chat buttons, and two
 * tabs listing the user's reports and forum themes. onCreateView builds the tabs and the
 * TrophyListItems helper, forwards like and dislike events to it, and starts getUserData when
 * userId is positive. getUserData's success path, getProfileUser, fills the header, sets email and
 * loads the reports list. Each switch to the themes tab fetches themes again through getListTheme,
 * and tapping a theme opens ForumActivity. Resume, detach and back presses are forwarded to
 * TrophyListItems.
 */
package p2.cool_fishing.view.ui.fragments.talking;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aquery.AQuery;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import p2.cool_fishing.Libraries.ZoomImageAnimation;
import p2.cool_fishing.R;
import p2.cool_fishing.interfaces.ItemClickListener;
import p2.cool_fishing.model.User;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.service.observables.UserData;
import p2.cool_fishing.utils.Crash;
import p2.cool_fishing.utils.GlobalConstant;
import p2.cool_fishing.utils.ui.TrophyListItems;
import p2.cool_fishing.view.ForumActivity;
import p2.cool_fishing.view.TalkingActivity;
import p2.cool_fishing.view.adapters.Forum.ThemesListAdapter;
import p2.cool_fishing.view.dialogs.AlertShow;
import p2.cool_fishing.view.ui.fragments.BaseFragment;

public class Profile extends BaseFragment {

    public static final String TAG = "myLogsClick";

    /**
     * Id of the profile owner; it also drives the chat and themes requests.
     */
    public int userId = 0;
    private boolean isStart = false;
    private boolean isList = false;
    /**
     * Null until getProfileUser runs, so selecting the reports tab before the user loads passes
     * null to setListOtchet.
     */
    private String email = null;

    private Context context;
    private TalkingActivity activity;
    private View rootView;

    private FrameLayout frameBox;
    private ImageView zoom_big_image;
    private TabHost tabHost;
    private UsersDialog usersDialog;
    private TrophyListItems trophyListItems;


    public static Profile newInstance(int userId) {
        Profile fragment = new Profile();
        Bundle args = new Bundle();
        args.putInt("arg_user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments bundle set by newInstance; getArguments() must not be null here.
        userId = getArguments().getInt("arg_user_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity must be a TalkingActivity, otherwise this cast throws
        // ClassCastException.
        activity = (TalkingActivity) getActivity();
        rootView = inflater.inflate(R.layout.fragment_user_profile, null);

        context = rootView.getContext();
        frameBox = rootView.findViewById(R.id.frameBox);
        frameBox.setBackgroundColor(Color.WHITE);

        zoom_big_image = rootView.findViewById(R.id.zoom_big_image);

        // getTabHostProfile selects tab 0 before the listener below is attached, so that first
        // selection does not trigger a reports load.
        tabHost = getTabHostProfile();
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String s) {
                // Tabs are matched by the tag strings given in getTabHostProfile. "tag1" reloads
                // reports for the current email, and "tag2" requests themes on every switch.
                switch (s) {
                    case "tag1":
                        trophyListItems.setListOtchet(email);
                        break;//Отчёты
                    case "tag2":
                        getListTheme();
                        break;//Темы
                }
            }
        });
        usersDialog = new UsersDialog(context);

        trophyListItems = new TrophyListItems(rootView, activity);
        // trophyListItems is created before the like subscriptions and before getUserData, because
        // their callbacks call into it.
        trophyListItems.start(this);
        trophyListItems.isShowProfileDialog(false);

        // Like and dislike events from the shared action subjects are moved to the main thread
        // before they update the list items.
        addDispos(getActionLike().getSubjectLike().observeOn(AndroidSchedulers.mainThread())
                .subscribe(like -> trophyListItems.eventActionLike(like), Throwable::printStackTrace));
        addDispos(getActionLike().getSubjectDisLike().observeOn(AndroidSchedulers.mainThread())
                .subscribe(like -> trophyListItems.eventActionDisLike(like), Throwable::printStackTrace));

        if(userId > 0) getUserData(userId);

        return rootView;
    }

    private TabHost getTabHostProfile(){
        TabHost tabHost = rootView.findViewById(R.id.tabHostProfile);
        // A TabHost taken from a layout needs setup() before addTab can be called.
        tabHost.setup();
        TabHost.TabSpec tabSpec;
        tabSpec = tabHost.newTabSpec("tag1");
        tabSpec.setContent(R.id.blockProf2);
        tabSpec.setIndicator("Отчёты");
        tabHost.addTab(tabSpec);
        tabSpec = tabHost.newTabSpec("tag2");
        tabSpec.setContent(R.id.blockProf3);
        tabSpec.setIndicator("Темы");
        tabHost.addTab(tabSpec);
        tabHost.setCurrentTab(0);
        return tabHost;
    }

    private void getUserData(int userId){
        // The progress dialog opened here is closed either at the start of getProfileUser or in
        // the error handler.
        AlertShow.showProgressDialog(context, context.getString(R.string.title_load_user_point));
        addDispos(new UserData().getUser(context, String.valueOf(userId))
                .subscribe(user -> {
                    getProfileUser(user);
                }, error -> {
                    Crash.recordException(error);
                    AlertShow.closeProgressDialog();
                    Toast.makeText(context, context.getString(R.string.error_data_user_is_null), Toast.LENGTH_SHORT).show();
                    clearDispos();
                }));
    }

    private void getProfileUser(User user){
        AlertShow.closeProgressDialog();

        email = user.getEmail();
        // The full name is shown only when the user has enabled it, otherwise the login; a null
        // result is shown as empty text.
        String fio = user.isOnFio() ? user.getFio() : user.getLogin();

        // Posted to the tab host's queue, so both tab headers become visible and tab 0 is selected
        // on a later pass of the main thread.
        tabHost.post(new Runnable() {
            @Override
            public void run() {
                tabHost.getTabWidget().getChildTabViewAt(0).setVisibility(View.VISIBLE);
                tabHost.getTabWidget().getChildTabViewAt(1).setVisibility(View.VISIBLE);
                tabHost.setCurrentTab(0);
            }
        });

        rootView.findViewById(R.id.imgBgProfile).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.blockDataUser).setVisibility(View.VISIBLE);
        TextView txtNameUserProf = rootView.findViewById(R.id.txtNameUserProf);
        txtNameUserProf.setText(fio == null ? "" : fio);
        ImageView photo_profile = rootView.findViewById(R.id.photo_profile);
        // The avatar URL is the storage base from GlobalConstant followed by the user's avatar
        // path. The same URL feeds the zoom view, and Picasso shows ic_not_avatar while loading
        // and on failure.
        String urlToFile = GlobalConstant.getAPIFileStorage().concat(user.getAvatarPath());
        Picasso.get().load(urlToFile).placeholder(R.mipmap.ic_not_avatar).error(R.mipmap.ic_not_avatar).into(photo_profile);

        photo_profile.setOnClickListener(v -> new ZoomImageAnimation(context, frameBox, zoom_big_image)
                .setImageZoom(v, urlToFile));

        //Написать сообщение ----------------------
        ImageButton btnEmailProf = rootView.findViewById(R.id.btnEmailProf);
        // When messages are disabled the button only gets a greyed look and no click listener; the
        // chat button below follows the same rule.
        if(!user.isOnSms()){
            btnEmailProf.setBackgroundResource(R.drawable.radius_light_6);
            btnEmailProf.setImageResource(R.mipmap.ic_not_mail);
        }else{
            btnEmailProf.setOnClickListener(v -> {
                // This checks the viewer's own id from preferences, not the profile's userId. A
                // value of 0 or less means the viewer is not logged in, so the registration dialog
                // opens instead.
                if(getPreferenceApp().getUserId() > 0) trophyListItems.sendEmailUser(email, fio);
                else showDialogRegistration();
            });
        }
        //Чат -------------------------------------
        ImageButton btnChatProf = rootView.findViewById(R.id.btnChatProf);
        if(!user.isOnChat()){
            btnChatProf.setBackgroundResource(R.drawable.radius_light_6);
            btnChatProf.setImageResource(R.mipmap.ic_not_forum_avatar);
        }else{
            btnChatProf.setOnClickListener(v -> {
                // Here userId is the profile owner's field, so the chat opens with the user being
                // viewed.
                if(getPreferenceApp().getUserId() > 0) usersDialog.goChatUser(userId);
                else showDialogRegistration();
            });
        }
        //Получаем список отчётов пользователя-----------------------------------
        isList = true;
        // The reports list is loaded here, now that email is known.
        trophyListItems.setListOtchet(email);
    }

    private void getListTheme(){
        Map<String, Object> post = new HashMap<>();
        post.put("getThemes", true);
        post.put("userId", userId);
        post.put("offset", 0);
        post.put("limit", 100);
        // There is no cache here: each call shows a progress dialog and requests up to 100 themes
        // starting at offset 0.
        AlertShow.showProgressDialog(context, getString(R.string.title_data_orders));
        addDispos(new ApiServicesNew(context).getAppData(post)
                .doOnNext(object -> {
                    // As in MyThemes, a missing "data" key becomes a "noData" error. The error
                    // handler shows a dialog only for that case; other errors just close the
                    // progress dialog.
                    if(!object.has("data")) throw new RuntimeException("noData");
                })
                .map(o -> o.get("data").getAsJsonArray())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(array -> {
                    AlertShow.closeProgressDialog();
                    setListTheme(array);
                }, error -> {
                    error.printStackTrace();
                    AlertShow.closeProgressDialog();
                    String s = error.getMessage();
                    if("noData".equals(s)){
                        AlertShow.errorDialog(context, "", dialog -> dialog.dismiss());
                    }
                }));
    }

    private void setListTheme(JsonArray array){
        TextView txt_no_theme = rootView.findViewById(R.id.txt_no_theme);
        // Here the title view is hidden only when themes exist, so an empty result leaves it as it
        // was next to the text.
        if(array.size() > 0){
            rootView.findViewById(R.id.textTitleDialog).setVisibility(View.GONE);
            txt_no_theme.setVisibility(View.GONE);
            RecyclerView listRecyclerViewMenu = rootView.findViewById(R.id.listRecyclerViewMenu);
            listRecyclerViewMenu.setLayoutManager(new LinearLayoutManager(context));
            ThemesListAdapter adapter = new ThemesListAdapter(context, new ItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    JsonObject theme = array.get(position).getAsJsonObject();
                    goToTheme(theme);
                }

                @Override
                public void onClickIcon(int position) {

                }
            });
            adapter.setData(array);
            listRecyclerViewMenu.setAdapter(adapter);
            listRecyclerViewMenu.setVisibility(View.VISIBLE);
        }else{
            txt_no_theme.setText("Темы отсутствуют!");
        }
    }

    private void goToTheme(JsonObject object){
        int parent_id = object.get("id").getAsInt();
        int type = object.get("type").getAsInt();
        String title_theme = object.get("title_theme").getAsString();

        Intent goTheme = new Intent(context, ForumActivity.class);
        // Types above 1 map to fragment 1 and all others to 0; for example, type 3 gives 1 and
        // type 1 gives 0.
        goTheme.putExtra("fragmentMainId", type > 1 ? 1 : 0);
        goTheme.putExtra("title_theme", title_theme);
        goTheme.putExtra("parentID", parent_id);
        goTheme.putExtra("type", type);
        // Started directly through AQuery.openFromRight, not through interact() as in MyThemes.
        new AQuery(context).openFromRight(goTheme);
    }

    public boolean onBackPressed() {
        // Back handling is decided wholly by TrophyListItems, and its boolean result is returned
        // unchanged.
        return trophyListItems.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume is forwarded so the helper can refresh its own state.
        trophyListItems.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        trophyListItems.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detach is forwarded so the helper can release what it holds for this fragment.
        trophyListItems.onDetach();
    }
}
