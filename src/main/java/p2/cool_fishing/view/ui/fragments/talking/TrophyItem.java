/*
 * Shows one trophy report passed in as a Parcelable: the author's avatar and name, date, place,
 * comment text with linked images, travel mode, like and dislike counters, a photo and video
 * gallery, and a comment thread. onCreate builds a TrophyItemModel from the API service and
 * preferences and reads the trophy, throwing if it is absent. onViewCreated measures the screen
 * and calls init, which fills the static fields and asks the model for gallery and comment content
 * by the trophy's coordinates. Results come back through the public setters, and new like counts
 * are also republished through getActionLike. isOpenVideo and browser are shared between gallery
 * clicks and the pause, stop and detach callbacks, which hide the player overlay.
 */
package p2.cool_fishing.view.ui.fragments.talking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Spannable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.Libraries.WebViewVideoPlay;
import p2.cool_fishing.Libraries.ZoomImageAnimation;
import p2.cool_fishing.R;
import p2.cool_fishing.databinding.TrophyItemFragmentBinding;
import p2.cool_fishing.model.objects.Like;
import p2.cool_fishing.model.objects.Trophy;
import p2.cool_fishing.utils.CircleTransform;
import p2.cool_fishing.utils.GlobalConstant;
import p2.cool_fishing.utils.Utilites;
import p2.cool_fishing.view.ui.fragments.BaseFragment;
import p2.cool_fishing.viewmodel.TrophyItemModel;

public class TrophyItem extends BaseFragment {
    public static final String TAG = "myLogsClick";
    /**
     * Bundle key under which newInstance stores the trophy and onCreate reads it back.
     */
    public static final String OBJECT_PARCEL = "obj_trophy";
    TrophyItemFragmentBinding binding;
    private Context context;
    TrophyItemModel mViewModel;
    private String pathImageCapture;
    private UsersDialog usersDialog;
    private Trophy trophy;
    /**
     * Screen size in pixels, filled in onViewCreated before init; setFileInBox and setImageGallery
     * size previews from it, so they must not run earlier.
     */
    private Point m_size;
    /**
     * Becomes true once a video preview is tapped; onPause and onStop close the player only when
     * it is set.
     */
    private boolean isOpenVideo = false;
    private WebViewVideoPlay browser;

    public static TrophyItem newInstance(Trophy trophy) {
        TrophyItem fragment = new TrophyItem();
        Bundle args = new Bundle();
        args.putParcelable(OBJECT_PARCEL, trophy);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = requireContext();
        mViewModel = new TrophyItemModel(getApiServicesNew(), getPreferenceApp());
        usersDialog = new UsersDialog(context);
        trophy = getArguments().getParcelable(OBJECT_PARCEL);
        // A missing parcel stops creation here, so the rest of the class uses trophy without null
        // checks.
        if (trophy == null) {
            throw new ClassCastException("not model Trophy");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TrophyItemFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        m_size = new Point();
        ((Activity) requireContext()).getWindowManager().getDefaultDisplay().getSize(m_size);
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //********************************************************
    private void init() {
        // The model is started before any of its other methods are called below.
        mViewModel.start(this);
        String way = "";
        // The travel-mode text is built from three flags, each appending a phrase that starts with
        // a space, with a comma added only when text is already present; for example, walking plus
        // off-road gives the first phrase, a comma, then the second, and no flags leaves it empty
        // for the placeholder at the txtRoad line.
        if (trophy.isAfoot()) {
            way = "пешком";
        }
        if (trophy.isCarLight()) {
            way += way.isEmpty() ? "" : ",";
            way = way + " на обычном авто";
        }
        if (trophy.isCarBig()) {
            way += way.isEmpty() ? "" : ",";
            way = way + " на внедорожнике";
        }
        binding.countLike.setText(String.valueOf(trophy.getLike()));
        binding.countDislike.setText(String.valueOf(trophy.getDislike()));
        binding.like.setOnClickListener(v -> {
            // Both buttons are disabled on tap so one tap sends one vote request; neither is
            // re-enabled in this class.
            v.setEnabled(false);
            binding.dislike.setEnabled(false);
            mViewModel.setLike(trophy.getId());
        });
        binding.dislike.setOnClickListener(v -> {
            v.setEnabled(false);
            binding.like.setEnabled(false);
            mViewModel.setDisLike(trophy.getId());
        });
        String nickName = trophy.getLogin();
        // With the full-name flag set, the full name replaces the login as the displayed name.
        if (trophy.isOnFio()) nickName = trophy.getFio();
        // The avatar path is relative and is prefixed with the file-storage base URL.
        String logoPath = GlobalConstant.getAPIFileStorage() + trophy.getAvatarPathMini();
        Picasso.get().load(logoPath)
                .placeholder(R.mipmap.ic_not_avatar)
                .resizeDimen(R.dimen.custom_profile_image, R.dimen.custom_profile_image)
                .transform(new CircleTransform()).centerInside()
                .error(R.mipmap.ic_not_avatar)
                .into(binding.logoUser);
        binding.logoUser.setOnClickListener((View view) ->
                usersDialog.getUserFulScrin(trophy.getUserId()));
        // Image links found in the trophy's comment are loaded into boxImage above the text.
        setFileInBox(trophy.getComment(), binding.boxImage);
        binding.txtDate.setText(trophy.getDate());
        binding.txtName.setText(nickName);
        binding.txtTitle.setText(trophy.getCity());
        binding.txtComment.setText(Utilites.replaceUrl(trophy.getComment()));
        binding.txtHashTags.setText(trophy.getHashTag());
        binding.incTableComment.txtTitleCity.setText(trophy.getCity());
        binding.incTableComment.txtRoad.setText(way.isEmpty() ? "не указано" : way);
        binding.incTableComment.txtTitleSposob.setText(trophy.getSposob());
        binding.incTableComment.txtTitlePrimanki.setText(trophy.getPrimanki());
        binding.incTableComment.txtTitleFish.setText(trophy.getFish());
        //***************************************************************************
        String draftCommet = mViewModel.getCommentSession();
        if (!draftCommet.isEmpty()) {
            Spannable unicodToSmile = Utilites.unicodToSmile(context, draftCommet);
            binding.editTextComment.setText(unicodToSmile);
        }
        // Gallery and comments are requested by the trophy's latitude and longitude rather than by
        // its id.
        mViewModel.getSliderAndContent(trophy.getLatitude(), trophy.getLongitude());

        mViewModel.initListenerEditTextView(binding.editTextComment);
        binding.sendPost.setOnClickListener(v -> {
            String commentUtch = binding.editTextComment.getText().toString();
            // The attachment bar is closed on every send tap, even when validation then fails.
            setActiveSelectFile(false);
            if (commentUtch == null || commentUtch.isEmpty()) {
                Toast.makeText(context, "Заполните поле комментарий!", Toast.LENGTH_LONG).show();
            } else {
                // Length is counted in UTF-16 chars: "abcd" is rejected while "abcde" is sent.
                if (commentUtch.length() < 5) {
                    Toast.makeText(context, "Комментарий, меньше 5 символов!", Toast.LENGTH_LONG).show();
                } else {
                    // A positive user id means a signed-in user; zero or less shows the
                    // registration dialog instead of sending.
                    if (mViewModel.getUserId() > 0) {
                        //**************************** отправка коментария
                        mViewModel.addComment(trophy.getLatitude(), trophy.getLongitude(), commentUtch);
                    } else {
                        showDialogRegistration();
                    }
                }
            }
        });
    }

    //----------------------------------
    public void setLike(String count) {
        binding.countLike.setText(count);
        // The new count is republished with the trophy id through the shared like subject, which
        // TrophyFragment forwards to its list.
        getActionLike().setLike(new Like(trophy.getId(), count));
    }

    //----------------------------------
    public void setDisLike(String count) {
        binding.countDislike.setText(count);
        getActionLike().setDisLike(new Like(trophy.getId(), count));
    }

    public void setTextComment(String textComment) {
        binding.editTextComment.setText(textComment);
    }

    //*************************************************
    private void setFileInBox(String text, LinearLayout linearLayout) {
        // Each URL extracted from the text becomes one image view; with none, nothing is added to
        // the layout.
        List<String> urls = Utilites.extractUrls(text);
        if (urls == null || urls.size() == 0) {
            return;
        }
        // One LayoutParams instance is shared by all image views, with its height set to a third
        // of the screen height, for example 1920 gives 640.
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        int height = m_size.y / 3;
        layoutParams.height = height;
        for (int i = 0; i < urls.size(); i++) {
            ImageView view = new ImageView(context);
            view.setLayoutParams(layoutParams);
            String url = urls.get(i);
            // A view is added only after its image loads, so a failed URL leaves no empty slot and
            // the order follows load completion rather than URL order.
            Picasso.get().load(url).into(view, new Callback() {
                @Override
                public void onSuccess() {
                    linearLayout.addView(view);
                    view.setOnClickListener((View v) -> {
                        // Tapping a loaded image zooms it into frameBox and zoomBigImage.
                        new ZoomImageAnimation(context, binding.frameBox, binding.zoomBigImage)
                                .setImageZoom(v, url);
                    });
                }

                @Override
                public void onError(Exception e) {

                }
            });
        }
    }

    //*************************************************
    //активируем - поле для добавления файла фото коментария
    private void setActiveSelectFile(boolean isStatus) {
        // true shows the attachment bar and the active attach icon; false hides the bar and
        // restores the plain icon.
        if (isStatus) {
            binding.addPhoto.setImageResource(R.mipmap.ic_attach_file_active);
            binding.actionBar.setVisibility(View.VISIBLE);
        } else {
            binding.addPhoto.setImageResource(R.mipmap.ic_attach_file);
            binding.actionBar.setVisibility(View.GONE);
        }
    }

    /* ************************************************
    * ************************************************** */
    public void setImageGallery(JsonArray jImages) {
        try {
            // One item is centred and gets the full screen width; several items each get three
            // quarters of it, for example 1080 - 270 = 810.
            int count = jImages.size();

            binding.blockImagGallery.setOrientation(LinearLayout.HORIZONTAL);
            if (count == 1) { //если фотка одна, то выравнивает по середине
                binding.blockImagGallery.setGravity(Gravity.CENTER);
            }
            for (int i = 0; i < count; i++) {
                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The preview is inflated without a parent, so its LayoutParams are set explicitly
                // below.
                final FrameLayout imgPreView = (FrameLayout) vi.inflate(R.layout.inflate_gallery_img, null);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                int height = m_size.y / 3; // высота окна в 3 раза меньше экрана
                layoutParams.height = height;
                if (count == 1) {
                    layoutParams.width = m_size.x;
                } else {
                    layoutParams.width = m_size.x - m_size.x / 4;
                }
                imgPreView.setLayoutParams(layoutParams);
                JsonObject image = jImages.get(i).getAsJsonObject();

                if (image.has("title") && !image.get("title").isJsonNull()) image.get("title").getAsString();
                // PhotoPath is required and is either a file-storage path or a YouTube link, which
                // extractYTId tells apart.
                String photoPath = image.get("PhotoPath").getAsString();
                ImageView imageView = imgPreView.findViewById(R.id.image_small);
                String youtubeId = DataHelper.extractYTId(photoPath);
                // With no YouTube id found, the entry is shown as a plain image from file storage
                // with tap-to-zoom.
                if (youtubeId == null || youtubeId.isEmpty()) {
                    String url = GlobalConstant.getAPIFileStorage() + photoPath;
                    Picasso.get().load(url)
                            .placeholder(R.drawable.no_picture)
                            .error(R.drawable.no_picture).into(imageView);
                    imageView.setOnClickListener((View v) -> {
                        new ZoomImageAnimation(context, binding.frameBox, binding.zoomBigImage).setImageZoom(v, url);
                    });
                } else {
                    // A 100×60 px play badge is centred over the thumbnail and added as the top
                    // child.
                    FrameLayout.LayoutParams layoutPlay = new FrameLayout.LayoutParams(100, 60);
                    layoutPlay.gravity = Gravity.CENTER;

                    ImageView playImg = new ImageView(context);
                    playImg.setImageResource(R.drawable.youtube_btn);
                    playImg.setLayoutParams(layoutPlay);
                    imgPreView.addView(playImg, imgPreView.getChildCount());

                    // The thumbnail comes from YouTube's public image URL built from the video id.
                    String smallPreview = "https://img.youtube.com/vi/" + youtubeId + "/hqdefault.jpg";
                    Picasso.get().load(smallPreview).placeholder(R.drawable.no_picture).error(R.drawable.no_picture).into(imageView);
                    imageView.setOnClickListener((View v) -> {
                        // The flag lets onPause and onStop close this player; old WebView children
                        // are cleared before a new player is created.
                        isOpenVideo = true;
                        binding.bgFrame.setVisibility(View.VISIBLE);
                        binding.wvBrowser2.removeAllViews();
                        browser = new WebViewVideoPlay(binding.wvBrowser2, binding.bgFrame);
                        browser.setURL(photoPath).show();
                    });

                }
                final int f = i;
                // addView is posted to the UI queue at index f; posts run in order, so the
                // previews appear in array order.
                binding.blockImagGallery.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.blockImagGallery.addView(imgPreView, f);
                    }
                });
            }
        } catch (Exception e) {
            // Any malformed entry, such as one without PhotoPath, ends the loop; previews already
            // posted stay.
            e.printStackTrace();
        }
    }

    /* ************************************************
     * ************************************************** */
    public void setCommentValue(JsonArray jsonArray) {
        // Existing comment views are removed first, so each call replaces the thread.
        binding.listComments.removeAllViews();
        try {
            if (jsonArray.size() > 0) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final View convertView = vi.inflate(R.layout.inflate_comment, null);
                    JsonObject jObject = jsonArray.get(i).getAsJsonObject();

                    // Only userId is optional and defaults to 0; a missing login, fio,
                    // avatar_path, comment, on_fio or date throws and stops at that comment.
                    int userID = jObject.has("userId") ? jObject.get("userId").getAsInt() : 0;
                    String login = jObject.get("login").getAsString();
                    String fio = jObject.get("fio").getAsString();
                    String avatarPath = jObject.get("avatar_path").getAsString();
                    String comment = jObject.get("comment").getAsString();
                    int onFio = jObject.get("on_fio").getAsInt();
                    String dataFormate = "yyyy-MM-dd HH:mm:ss";
                    String dataToFormate = "dd.MM.yyyy HH:mm";
                    // The server date is reformatted from yyyy-MM-dd HH:mm:ss to dd.MM.yyyy HH:mm.
                    String date = DataHelper.DateFormate(jObject.get("date").getAsString(), dataFormate, dataToFormate);
                    TextView userLogin = convertView.findViewById(R.id.txtNameUser);
                    TextView otchetDate = convertView.findViewById(R.id.txtDate);
                    LinearLayout boxFile = convertView.findViewById(R.id.boxFile);

                    otchetDate.setText("");
                    // A formatted date equal to this constant leaves the date field blank.
                    String emptyDate = "30.11.0002 00:00";
                    if (!date.equals(emptyDate)) {
                        otchetDate.setText(date);
                    }
                    // on_fio equal to 1 shows the full name in place of the login.
                    if (onFio == 1) login = fio;
                    userLogin.setText(login);
                    String logoPath = GlobalConstant.getAPIFileStorage() + avatarPath;
                    ImageView imageView = convertView.findViewById(R.id.imgAvatarComment);
                    Picasso.get().load(logoPath)
                            .placeholder(R.mipmap.ic_not_avatar)
                            .resizeDimen(R.dimen.custom_profile_image, R.dimen.custom_profile_image)
                            .transform(new CircleTransform()).centerInside()
                            .error(R.mipmap.ic_not_avatar)
                            .into(imageView);
                    imageView.setOnClickListener((View view) -> {
                        usersDialog.getUserFulScrin(userID);
                    });
                    // Image links in the comment are loaded into that comment's own box.
                    setFileInBox(comment, boxFile);
                    // URLs are replaced first, then emoji codes become spans on the result.
                    String replaceUrl = Utilites.replaceUrl(comment);
                    Spannable unicodToSmile = Utilites.unicodToSmile(context, replaceUrl);
                    TextView otchetComent = convertView.findViewById(R.id.txtComment);
                    otchetComent.setText(unicodToSmile);
                    final int p = i;
                    // Each comment is posted at index p, so the queued adds keep the array order.
                    binding.listComments.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.listComments.addView(convertView, p);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //--------------------
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // browser is non-null only after a video tap, so the overlay is hidden and the player
        // released only when a video was opened.
        if (isOpenVideo && browser != null) {
            binding.bgFrame.setVisibility(View.GONE);
            browser.onDetach();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if (isOpenVideo && browser != null) {
            binding.bgFrame.setVisibility(View.GONE);
            browser.onDetach();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unlike pause and stop, detach releases the player whenever one was created, whatever
        // isOpenVideo holds.
        if (browser != null) {
            binding.bgFrame.setVisibility(View.GONE);
            browser.onDetach();
        }
    }
}
