/*
 * Shows the signed-in user's office page: name, email, phone, avatar and trophy and theme counts
 * from preferences, plus notification, blog and chat counters. It also opens settings,
 * notifications, the blog and chats. Changing the avatar goes from a camera-or-gallery dialog to
 * ImagePickerActivity, then onActivityResult, then an upload; the returned path is stored in
 * preferences and shown. The user's chat list is cached as JSON under the "chats" preference. The
 * cache is cleared in onCreate, filled by the first successful fetch, and reused by later taps and
 * by any view rebuilt without a new onCreate.
 */
package p2.cool_fishing.view.ui.fragments.office;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;
import p2.cool_fishing.databinding.PersonalOfficeMainBinding;
import p2.cool_fishing.interfaces.ItemClickListener;
import p2.cool_fishing.interfaces.OnClick;
import p2.cool_fishing.service.Analytics;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.service.observables.NotificationData;
import p2.cool_fishing.utils.GlobalConstant;
import p2.cool_fishing.utils.MaskPhone;
import p2.cool_fishing.view.ImagePickerActivity;
import p2.cool_fishing.view.NoteBookActivity;
import p2.cool_fishing.view.PageActivity;
import p2.cool_fishing.view.dialogs.AlertShow;
import p2.cool_fishing.view.dialogs.DialogItemsThemeChat;
import p2.cool_fishing.view.ui.fragments.BaseFragment;

public class PersonalOfficeFragment extends BaseFragment {

    public static final String TAG = "Logs";
    /**
     * Taken from the "page_number" argument; stays 0 when no arguments were set.
     */
    public int pageNumber = 0;
    PersonalOfficeMainBinding binding;
    private int userId;
    /**
     * Request code shared by both picker launches and checked again in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2007;
    /**
     * Full avatar URL read by the zoom click at click time, so it shows the latest photo after an
     * upload.
     */
    private String urlImage = "";

    private String chats;
    public static final String  CHATS = "chats";

    public static PersonalOfficeFragment newInstance(int pageNumber) {
        PersonalOfficeFragment fragment = new PersonalOfficeFragment();
        Bundle args = new Bundle();
        args.putInt("page_number", pageNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageNumber = getArguments().getInt("page_number");
        }
        // Clearing the cache here makes each new instance fetch the chat list from the server
        // again on its first chat tap.
        getPreferenceApp().remove(CHATS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PersonalOfficeMainBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        binding.icon.setOnClickListener(v -> interact().setImageZoom(v, urlImage, R.mipmap.ic_not_avatar));
        binding.btnOpenSettings.setOnClickListener(view -> {
            // The 500 ms delay gives the drawer time to react before its content is replaced by
            // SettingsFragment.
            onInterval(o -> {
                interact().onRemoveFromBottomDrawer();
                interact().onSwipeDrawer(true);
                interact().onAddToBottomDrawer(SettingsFragment.newInstance());
            },500);
        });
        binding.textExit.setOnClickListener(v -> { interact().logout(); });
        // Уведомления
        int count = new NotificationData(requireContext()).getDataCount();
        binding.countNotif.setText(String.valueOf(count));
        // The cursor is used only for its row count and closed straight away; when it is null the
        // blog counter keeps its layout text.
        Cursor allBlog = getTableBase().getBlogAll();
        if(allBlog != null) {
            binding.countHB.setText(String.valueOf(allBlog.getCount()));
            allBlog.close();
        }
        binding.cardNotification.setOnClickListener(v -> { goToNotificationList(); });
        binding.cardBlog.setOnClickListener(v -> {
            goBlogActivity();
        });

        // The counter is hidden while the cache is empty, which is normal right after onCreate. A
        // view rebuilt from the back stack without a new onCreate finds the cache filled and shows
        // the count.
        chats = getPreferenceApp().get(CHATS, "");
        if(!chats.isEmpty()) {
            JsonArray array = new Gson().fromJson(chats, JsonArray.class);
            binding.countChats.setText(String.valueOf(array.size()));
        } else { binding.countChats.setVisibility(View.GONE); }

        binding.cardChats.setOnClickListener(v -> {
            // Read again at click time, so a list fetched by an earlier tap opens without another
            // request.
            chats = getPreferenceApp().get(CHATS, "");
            if(!chats.isEmpty()) {
                getListMyChats(new Gson().fromJson(chats, JsonArray.class));
            } else { getBtnMyChat(); }
        });

        getDataUserDefault();
    }

    private void getDataUserDefault() {
        userId = getPreferenceApp().getUserId();
        binding.userFio.setText(getPreferenceApp().getUserFio());
        binding.userFio.setBackgroundColor(Color.TRANSPARENT);
        binding.userEmail.setBackgroundColor(Color.TRANSPARENT);
        binding.userEmail.setText(getPreferenceApp().getUserEmail());

        String phone = getPreferenceApp().getUserPhone();
        binding.userPhone.setBackgroundColor(Color.TRANSPARENT);

        // The mask listener is attached before setText so the stored number passes through it; an
        // empty phone hides the field.
        if (!phone.isEmpty()) {
            binding.userPhone.addTextChangedListener(new MaskPhone());
            binding.userPhone.setText(phone);
        }else {
            binding.userPhone.setVisibility(View.GONE);
        }
        String avatar_path = getPreferenceApp().getUserPhoto();
        userPhoto(avatar_path);
        binding.themeCount.setText(String.valueOf(getPreferenceApp().getUserTheme()));
        binding.trophyCount.setText(String.valueOf(getPreferenceApp().getUserTrophy()));
    }

    /**
     * Confirm opens the gallery and the cancel button opens the camera, so cancel is a
     * picture-source choice here, not an abort.
     */
    public void setDialogSelect(Context context) {
        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
        pDialog.setCustomImage(R.drawable.ic_photo);
        pDialog.setTitleText(context.getString(R.string.title_load_photo))
                .setContentText(context.getString(R.string.select_select_event))
                .setConfirmText(context.getString(R.string.title_g))
                .setCancelText(context.getString(R.string.title_c))
                .setConfirmClickListener(sDialog -> {
                    sDialog.dismissWithAnimation();
                    launchGalleryIntent();
                })
                .setCancelClickListener(sDialog -> {
                    sDialog.dismissWithAnimation();
                    launchCameraIntent();
                }).show();

    }

    /**
     * Launching camera app to take photo
     */
    private void launchCameraIntent() {
        // Option 0 selects the camera; the 1:1 ratio is unlocked and the bitmap is capped at 1000
        // by 1000.
        Intent intent = new Intent(getContext(), ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 0);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", false);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);

        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);

        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * Launching gallery app to pick a photo
     */
    private void launchGalleryIntent() {
        Intent intent = new Intent(getContext(), ImagePickerActivity.class);
        // Option 1 selects the gallery, with a 3:4 ratio and no size cap set.
        intent.putExtra("image_picker_option", 1);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", false);
        intent.putExtra("aspect_ratio_x", 3);
        intent.putExtra("aspect_ratio_Y", 4);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * Receiving activity result method will be called after closing the camera
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every result, including cancelled picks and other request codes.
        interact().closeGallery();
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_IMAGE) {
            if (data != null) {
                try {
                    // If the "path" extra is missing the Uri is null and getPath throws; the catch
                    // only prints it, and no upload happens.
                    Uri uri = data.getParcelableExtra("path");
                    String mImagePath = uri.getPath();
                    uploadFileAvatar(mImagePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void userPhoto(String avatar_path) {
        // Registers the callback that opens the source dialog. It runs every time the avatar is
        // refreshed, including after an upload.
        interact().initGallery((OnClick) o -> setDialogSelect(requireContext()));
        urlImage = avatar_path;
        // A relative path gets the file-storage base put in front of it; a value already starting
        // with "http" is used as it is.
        if(!avatar_path.startsWith("http")) {
            urlImage = String.format("%s%s", GlobalConstant.getAPIFileStorage(), avatar_path);
        }
        ApiServicesNew.setImage(requireContext(), urlImage, binding.icon, R.mipmap.ic_not_avatar);
    }

    private void uploadFileAvatar(String path) {
        // The picker's path is wrapped in a file URI and parsed back, so the File is built from
        // the Uri's path form.
        Uri uri = Uri.parse("file://" +path);
        File file = new File(uri.getPath());
        AlertShow.showProgressDialog(requireContext(), getString(R.string.title_upload_photo));
        addDispos(getApiServicesNew().uploadUserPhoto(userId, file)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    AlertShow.closeProgressDialog();
                    // Only a reply with "photo_big" changes anything; any other reply just closes
                    // the progress dialog.
                    if (response.has("photo_big")) {
                        // Preferences store the prefixed path, while userPhoto is given the raw
                        // value and adds the prefix itself.
                        String avatar_path = GlobalConstant.getAPIFileStorage() + response.get("photo_big").getAsString();
                        SharedPreferences.Editor editor = getPreferenceApp().getPreferences().edit();
                        editor.putString("avatar_path", avatar_path);
                        editor.apply();
                        userPhoto(response.get("photo_big").getAsString());
                    }
                }, error -> {
                    error.printStackTrace();
                    AlertShow.closeProgressDialog();
                    AlertShow.getAlertErrorDialog(requireContext(), getString(R.string.error_send_data));
                }));
    }

    /**
     * Asks for the user's chats with the "myChatUser" option. An empty array becomes a "noData"
     * error that is only printed, so no dialog opens and the cache stays empty, making the next
     * tap fetch again.
     */
    private void getBtnMyChat() {
        Map<String, Integer> options = new HashMap<>();
        options.put("myChatUser", userId);
        addDispos(getApiServicesNew().getAppDataArray(options)
                .doOnNext(jsonArray -> {if (jsonArray.size() == 0) { throw new RuntimeException("noData"); }})
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonArray -> {
                    binding.countChats.setVisibility(View.VISIBLE);
                    binding.countChats.setText(String.valueOf(jsonArray.size()));
                    // Caching the JSON lets later taps open the list without a request.
                    getPreferenceApp().save(CHATS, jsonArray.toString());
                    getListMyChats(jsonArray);
                }, Throwable::printStackTrace));
    }

    private void getListMyChats(JsonArray jsonElements) {
        DialogItemsThemeChat themeChat = new DialogItemsThemeChat(requireContext(),
                "Мои чаты", jsonElements);
        // Only icon taps act: the dialog closes and the chat opens; plain row clicks are ignored.
        themeChat.onClickRecyclList(new ItemClickListener() {
            @Override
            public void onClickIcon(int position) {
                themeChat.dismiss();
                // The list position is what goes out as "chat_id".
                goToChat(position);
            }

            @Override
            public void onClick(View view, int position) {}
        });
        themeChat.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the initGallery registration made in userPhoto.
        interact().closeGallery();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void goBlogActivity() {
        interact().onGoTo(R.id.action_global_blogFragment,null);
        Analytics.setEvent(TAG, "go_to_blog");
    }


    private void goNotebookActivity() {
        Intent intent = new Intent(requireContext(), NoteBookActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("fragmentMainId", NoteBookActivity.ROOTFRAGMENTID);
        interact().onToIntent(intent);
    }
    /**
     * Переходим на список уведомлений
     */
    private void goToNotificationList() {
        Intent intent = new Intent(requireContext(), PageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The value 1 in "content_id" selects the page PageActivity shows; here it is the
        // notification list.
        intent.putExtra("content_id", 1);
        interact().onToIntent(intent);
    }

    /**
     * Переходим на чат
     */
    private void goToChat(int chatId) {
        Bundle bundle = new Bundle();
        bundle.putInt("chat_id", chatId);
        interact().onGoTo(R.id.action_global_chatFragment, bundle);
        Analytics.setEvent(TAG, "go_to_chat");
    }
}
