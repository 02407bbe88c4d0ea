/*
 * Shows one report found by map position and fills the layout from JSON results. newInstance packs
 * latitude, longitude and a Point size into the arguments. onCreate reads them, gives the position
 * to ReportViewModel and starts it with this fragment. After the view exists, getSliderAndContent
 * clears the old content and asks the view model for the report and its media. The public methods
 * showDataTrophy, setImageGallery, setComment, setLike, setDisLike and hideReport then fill or
 * close the view. The width and height from the arguments set the size of every gallery preview
 * and comment image.
 */
package p2.cool_fishing.view.ui.fragments.main;

import android.content.Context;
import android.graphics.Color;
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.Libraries.TextToSmileImage;
import p2.cool_fishing.R;
import p2.cool_fishing.databinding.FragmentReportViewBinding;
import p2.cool_fishing.databinding.IncTableCommentTrophyBinding;
import p2.cool_fishing.databinding.InflateChatUserBinding;
import p2.cool_fishing.interfaces.OnClick;
import p2.cool_fishing.model.objects.Trophy;
import p2.cool_fishing.utils.CircleTransform;
import p2.cool_fishing.utils.GlobalConstant;
import p2.cool_fishing.utils.Utilites;
import p2.cool_fishing.view.dialogs.DialogSetComment;
import p2.cool_fishing.view.ui.fragments.BaseFragment;
import p2.cool_fishing.view.ui.fragments.talking.UsersDialog;
import p2.cool_fishing.viewmodel.ReportViewModel;

public class ReportViewFragment extends BaseFragment {
  private String TAG = ReportViewFragment.class.getName();
  ReportViewModel mViewModel;
  FragmentReportViewBinding binding;
  /**
   * Keys under which the Point's x and y are stored as floats; onCreate reads them back into width
   * and height.
   */
  public static final String ARGUMENT_W = "arg_width";
  public static final String ARGUMENT_H = "arg_height";
  Context context;
  /**
   * Full width of each gallery preview. height / 3 gives the height of previews and of comment
   * images: for example, a height of 1800 gives 600.
   */
  float width;
  float height;
  /**
   * Opens a user's profile when an avatar is tapped. It is created in init and disposed in
   * onDestroy, and also when its own click handler fires.
   */
  private UsersDialog usersDialog;

  public ReportViewFragment() {
  }


  /**
   * Coordinates go under the keys "latit" and "longit", which onCreate must read with the same
   * names. Only metr.x and metr.y are kept, converted to float.
   */
  public static ReportViewFragment newInstance(double lat, double lon, Point metr) {
    ReportViewFragment fragment = new ReportViewFragment();
    Bundle bundle = new Bundle();
    bundle.putDouble("longit", lon);
    bundle.putDouble("latit", lat);
    bundle.putFloat(ARGUMENT_W, metr.x);
    bundle.putFloat(ARGUMENT_H, metr.y);
    fragment.setArguments(bundle);

    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Built before the arguments are read, because setPosition and start below need it to exist.
    mViewModel = new ReportViewModel(getApiServicesNew(), getPreferenceApp());
    // просмотр отчёта
    Bundle arg = getArguments();
    // Without arguments there is no position to load, so the drawer is closed at once.
    if (arg != null) {
      double lon = arg.getDouble("longit");
      double lat = arg.getDouble("latit");
      width = arg.getFloat(ARGUMENT_W);
      height = arg.getFloat(ARGUMENT_H);
      LatLng position = new LatLng(lat, lon);
      // The stored position is read back later through getPosition when the add-comment dialog
      // opens.
      mViewModel.setPosition(position);
      mViewModel.start(this);
    } else {
      interact().onShowBottomDrawer(false);
    }
  }

  @Override
  public View onCreateView(
    LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState
  ) {
    binding = FragmentReportViewBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Cached for later Toasts, inflaters and smiley conversion. It is set before init so that
    // every later path has it.
    context = requireContext();
    init();
  }

  // setUp
  private void init() {
    // A click in the dialog closes the drawer and disposes the dialog.
    usersDialog = new UsersDialog(requireContext(), new OnClick() {
      @Override
      public void click(Object object) {
        interact().onShowBottomDrawer(false);
        usersDialog.dispose();
      }
    });
    interact().initGallery(null);
    // Runs on every view creation, so a recreated view starts blank and reloads.
    getSliderAndContent();

    binding.btnClose.setOnClickListener(view -> {
      interact().onShowBottomDrawer(false);
    });
  }

  // showData
  public void getSliderAndContent() {
    ScrollView view = binding.contentWrap;
    // Posted so the scroll to the top runs after the next layout pass, once the content has been
    // measured.
    view.post(new Runnable() {
      @Override
      public void run() {
        view.scrollTo(0, 0);
      }
    });
    // Everything is hidden and the text is cleared so that a previous report does not show while
    // the new requests run. showDataTrophy makes the content visible again.
    view.setVisibility(View.GONE);
    binding.listViewComment.setVisibility(View.GONE);
    binding.btnSetComment.setVisibility(View.GONE);

    binding.incTableCommentTrophy.txtTitleCity.setText("");
    binding.incTableCommentTrophy.txtRoad.setText("");
    binding.incTableCommentTrophy.txtTitleSposob.setText("");
    binding.incTableCommentTrophy.txtTitlePrimanki.setText("");
    binding.incTableCommentTrophy.txtTitleFish.setText("");

    binding.inflateChatUser.txtTitle.setText("");
    binding.inflateChatUser.txtCommentUser.setText("");

    mViewModel.getDataTrophyComment();
    mViewModel.getSliderAndContent();
  }

  /**
   * Closes through the close button's own listener, so closing behaves the same as a user tap,
   * then shows a long Toast.
   */
  public void hideReport() {
    binding.btnClose.performClick();
    Toast.makeText(context, "Отчёт удалён или не до конца сформирован!", Toast.LENGTH_LONG).show();
  }

  /**
   * Uses only the first element of the array, parsed by Gson into a Trophy. Any exception, such as
   * get(0) on an empty array, is printed, and the content stays hidden as getSliderAndContent left
   * it.
   */
  public void showDataTrophy(JsonArray data) {
    if (data != null) {
      try {
        JsonObject ob = data.get(0).getAsJsonObject();
        Gson gson = new Gson();
        Trophy trophy = gson.fromJson(ob, Trophy.class);
        // способ проезда
        String dignety = "";
        if (trophy.isAfoot()) {
          dignety += "пешком";
        }
        if (trophy.isCarLight()) {
          if (!dignety.isEmpty()) {
            dignety += ",";
          }
          dignety += " на обычном авто";
        }
        if (trophy.isCarBig()) {
          if (!dignety.isEmpty()) {
            dignety += ",";
          }
          dignety += " на внедорожнике";
        }

        int countLike = trophy.getLike();
        int countDisLike = trophy.getDislike();

        binding.countLike2.setText(String.valueOf(countLike));
        binding.countDislike2.setText(String.valueOf(countDisLike));

        // likes
        binding.like2.setEnabled(true);
        binding.like2.setOnClickListener((v) -> {
          v.setEnabled(false);
          binding.dislike2.setEnabled(false);
          mViewModel.setLike(trophy.getId());
        });

        binding.dislike2.setEnabled(true);
        binding.dislike2.setOnClickListener((v) -> {
          v.setEnabled(false);
          binding.like2.setEnabled(false);
          mViewModel.setDisLike(trophy.getId());
        });

        // comment
        InflateChatUserBinding inflate = binding.inflateChatUser;
        inflate.boxView.setVisibility(View.VISIBLE);
        inflate.boxView.setBackgroundColor(Color.WHITE);

        String nameUser = trophy.getLogin();
        // The full name replaces the login only when the onFio flag is set.
        if (trophy.isOnFio()) {
          nameUser = trophy.getFio();
        }
        inflate.txtNameUser.setText(nameUser);
        // date
        if (!trophy.getDate().equals("0000-00-00 00:00:00")) {
          String newDate = DataHelper.DateFormate(
            trophy.getDate(), "yyyy-MM-dd HH:mm:ss"
            , "dd.MM.yyyy HH:mm");
          inflate.txtDateComment.setText(newDate);
        } else {
          inflate.txtDateComment.setVisibility(View.GONE);
        }
        // avatar
        inflate.blokAvatarCom.setVisibility(View.VISIBLE);
        String URL_AVATAR = trophy.getAvatarPath();
        // The avatar path is relative to the file-storage base. The same default image serves as
        // placeholder and on error, so a missing avatar still shows something.
        String path = GlobalConstant.getAPIFileStorage() + URL_AVATAR;
        Picasso.get().load(path)
          .placeholder(R.mipmap.ic_not_avatar)
          .resizeDimen(R.dimen.custom_profile_image, R.dimen.custom_profile_image)
          .transform(new CircleTransform())
          .centerCrop()
          .error(R.mipmap.ic_not_avatar)
          .into(inflate.imgAvatar);
        // go show user data
        inflate.imgAvatar.setOnClickListener(view -> {
          goUserDialogData(trophy.getUserId());
        });

        // The content becomes visible only after the Trophy has been parsed.
        binding.contentWrap.setVisibility(View.VISIBLE);
        IncTableCommentTrophyBinding incTableCommentTrophy = binding.incTableCommentTrophy;
        incTableCommentTrophy.txtTitleCity.setText(trophy.getCity());
        incTableCommentTrophy
          .txtRoad
          .setText(dignety.isEmpty() ? "не указано" : dignety);
        incTableCommentTrophy.txtTitleSposob.setText(trophy.getSposob());
        incTableCommentTrophy.txtTitlePrimanki.setText(trophy.getPrimanki());
        incTableCommentTrophy.txtTitleFish.setText(trophy.getFish());
        inflate.txtTitle.setText(trophy.getTitle());
        String comment = trophy.getComment();
        // put smile
        Spannable unicodeEmoji = TextToSmileImage.getSmiledText(context, comment);
        inflate.txtCommentUser.setText(unicodeEmoji);

        // box comment
        if (trophy.isOnComment()) {
          // The comment list and the add button appear only when the report allows comments.
          // Otherwise they stay hidden from getSliderAndContent.
          binding.listViewComment.setVisibility(View.VISIBLE);
          binding.btnSetComment.setVisibility(View.VISIBLE);
          binding.btnSetComment.setOnClickListener(view -> {
            // check login
            if (getPreferenceApp().getUserId() == 0) {
              showDialogRegistration();
            } else {
              if (getPreferenceApp().getUserId() != 0) {
                getDialogSetComment(context, mViewModel.getPosition());
              }
            }
          });
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      // данных нет: скрываем блок комментария
      binding.contentWrap.setVisibility(View.VISIBLE);
      binding.inflateChatUser.boxView.setVisibility(View.GONE);
      Toast.makeText(context, getString(R.string.error_get_comment), Toast.LENGTH_SHORT).show();
    }
  }

  /***
   * установка изображений в gallery
   * @param array
   */
  public void setImageGallery(JsonArray array) {
    try {
      // Old previews are removed first so that repeated calls do not stack images. Each element
      // must have the fields "title" and "PhotoPath". A missing field throws and ends the loop,
      // although frames posted before that are still added.
      binding.boxImgPreview.removeAllViews();

      final int len = array.size();
      binding.boxImgPreview.setOrientation(LinearLayout.HORIZONTAL);
      // A single preview is centred. Otherwise the previews line up from the start of the
      // horizontal row.
      if (len == 1) {
        binding.boxImgPreview.setGravity(Gravity.CENTER);
      }

      for (int i = 0; i < len; i++) {
        LayoutInflater inflater = (LayoutInflater)
          context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // установить высоту и ширину превью
        final FrameLayout frameView = (FrameLayout)
          inflater.inflate(R.layout.inflate_gallery_img, null);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.WRAP_CONTENT,
          FrameLayout.LayoutParams.WRAP_CONTENT
        );
        // The cast binds before the division: a height of 1801.7 becomes 1801, then 600. A width
        // of 1080 gives a 1080 × 600 frame.
        layoutParams.height = (int) height / 3;
        layoutParams.width = (int) width;
        frameView.setLayoutParams(layoutParams);

        // set img
        JsonObject ob = array.get(i).getAsJsonObject();
        String title = ob.get("title").getAsString();
        String path = ob.get("PhotoPath").getAsString();
        ImageView image = frameView.findViewById(R.id.image_small);

        // Если видео с ютуба
        String videoId = DataHelper.extractYTId(path);
        // A non-empty YouTube id marks the entry as a video. A 100 × 60 play button is added as
        // the last child so it draws on top, and the thumbnail comes from img.youtube.com.
        if (videoId != null && !videoId.isEmpty()) {
          FrameLayout.LayoutParams layoutImgYTParams = new FrameLayout.LayoutParams(100, 60);
          layoutImgYTParams.gravity = Gravity.CENTER;
          ImageView imgYT = new ImageView(context);
          imgYT.setImageResource(R.drawable.youtube_btn);
          imgYT.setLayoutParams(layoutImgYTParams);
          frameView.addView(imgYT, frameView.getChildCount());
          // превью видео с ютуба
          String urlYT = "https://img.youtube.com/vi/" + videoId + "/hqdefault.jpg";
          Picasso.get().load(urlYT)
            .resizeDimen(R.dimen.resiz_w, R.dimen.resiz_h)
            .centerCrop()
            .placeholder(R.drawable.no_picture)
            .error(R.drawable.no_picture)
            .into(image);

          image.setOnClickListener(v -> {
          });
        } else {
          // Если картинка
          String url = GlobalConstant.getAPIFileStorage() + path;
          Picasso.get().load(url)
            .resizeDimen(R.dimen.resiz_w, R.dimen.resiz_h)
            .centerCrop()
            .placeholder(R.drawable.no_picture)
            .error(R.drawable.no_picture)
            .into(image);

          image.setOnClickListener(view -> {
            interact().setImageZoom(view, url, 0);
          });
        }
        final int key = i;
        // Posted runnables run in posting order, so when frame i is added the row holds i children
        // and index i appends it.
        binding.boxImgPreview.post(new Runnable() {
          @Override
          public void run() {
            binding.boxImgPreview.addView(frameView, key);
          }
        });
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * диалог добавления комментария
   */
  private void getDialogSetComment(Context context, LatLng pos) {
    // After a comment is added, the comment list is fetched again so the new one appears.
    DialogSetComment.OnSelectedListener listener = new DialogSetComment.OnSelectedListener() {
      @Override
      public void onSelected() {
        mViewModel.getCommentsUsers();
      }
    };
    // The dialog receives the report position and a fixed 0.
    DialogSetComment dialogSetComment = new DialogSetComment(context, listener, pos, 0);
    dialogSetComment.show();
  }

  private void goUserDialogData(int userId) {
    usersDialog.getUserFulScrin(userId);
  }

  /***
   * установка комментариев
   * @param array
   */
  public void setComment(JsonArray array) {
    // Rebuilds the list from scratch. Each object needs login, fio, avatar_path, comment, on_fio
    // and date, while userId is optional and defaults to 0. An empty array hides the list.
    binding.listViewComment.removeAllViews();
    try {
      if (array.size() > 0) {
        for (int i = 0; i < array.size(); i++) {
          LayoutInflater inflater = (LayoutInflater)
            context
              .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

          final View comment = inflater.inflate(R.layout.inflate_comment, null);

          JsonObject ob = array.get(i).getAsJsonObject();
          int userId = 0;
          if (ob.has("userId")) {
            userId = ob.get("userId").getAsInt();
          }
          String login = ob.get("login").getAsString();
          String fio = ob.get("fio").getAsString();
          String avatar = ob.get("avatar_path").getAsString();
          String commentText = ob.get("comment").getAsString();
          int on_fio = ob.get("on_fio").getAsInt(); // 1 - показ ФИО, 0 - показ ника
          String date = ob.get("date").getAsString();
          String newDate = DataHelper.DateFormate(date, "yyyy-MM-dd HH:mm:ss", "dd.MM.yyyy HH:mm");
          // name user
          TextView nameUser = comment.findViewById(R.id.txtNameUser);
          TextView txtDate = comment.findViewById(R.id.txtDate);
          LinearLayout boxFile = comment.findViewById(R.id.boxFile);
          txtDate.setText("");
          // The date stays blank when the formatted value equals this fixed string.
          if (!newDate.equals("30.11.0002 00:00")) {
            txtDate.setText(newDate);
          }
          // Any on_fio value other than 1 shows the login.
          if (on_fio == 1) { // 1-показ фио
            nameUser.setText(fio);
          } else { // 0- показ ника
            nameUser.setText(login);
          }

          // set avatar
          String URL_AVATAR = avatar;
          String path = GlobalConstant.getAPIFileStorage() + URL_AVATAR;

          ImageView imgAvatarComment = comment.findViewById(R.id.imgAvatarComment);
          Picasso.get()
            .load(path)
            .error(R.mipmap.ic_launcher)
            .placeholder(R.mipmap.ic_launcher)
            .resizeDimen(R.dimen.custom_profile_image, R.dimen.custom_profile_image)
            .transform(new CircleTransform())
            .centerCrop()
            .into(imgAvatarComment);

          int finalUserId = userId;
          // userId is copied into a final local so the lambda can capture it. A comment without
          // userId opens the dialog with 0.
          imgAvatarComment.setOnClickListener((view) -> {
            usersDialog.getUserFulScrin(finalUserId);
          });

          // add file to box view
          setFileInBox(commentText, boxFile);
          Spannable smiledComment = unicodToSmile(Utilites.replaceUrl(commentText));
          // insert comment Text
          TextView txtComment = comment.findViewById(R.id.txtComment);
          // set text
          txtComment.setText(smiledComment);

          int key = i;
          // Same ordered, posted insertion as in the gallery, so the comments keep the array's
          // order.
          binding.listViewComment.post(() -> binding.listViewComment.addView(comment, key));
        }
      } else {
        binding.listViewComment.setVisibility(View.GONE);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns at once when the text has no URLs. One LayoutParams object is shared by all images,
   * with height equal to a third of height.
   */
  private void setFileInBox(String commentText, LinearLayout boxFile) {
    List<String> list = Utilites.extractUrls(commentText);
    if (list == null || list.size() == 0) {
      return;
    }
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.MATCH_PARENT,
      LinearLayout.LayoutParams.MATCH_PARENT
    );
    layoutParams.height = (int) height / 3;
    for (int i = 0; i < list.size(); i++) {
      ImageView image = new ImageView(context);
      image.setLayoutParams(layoutParams);
      String url = list.get(i);
      Picasso.get().load(url)
        .placeholder(R.mipmap.ic_not_avatar)
        .resizeDimen(R.dimen.custom_profile_image, R.dimen.custom_profile_image)
        .transform(new CircleTransform())
        .centerInside()
        .error(R.mipmap.ic_not_avatar)
        .into(image, new Callback() {
          @Override
          public void onSuccess() {
            boxFile.addView(image);
            image.setOnClickListener(view -> {
              interact().setImageZoom(view, url, 0);
            });
          }

          @Override
          public void onError(Exception e) {
          }
        });
    }
  }

  /**
   * Converts in two steps: Utilites.getEmoji first, then TextToSmileImage turns the text smileys
   * into images.
   */
  private Spannable unicodToSmile(String commentNoUnicode) {
    commentNoUnicode = Utilites.getEmoji(commentNoUnicode);
    // заменяем псевдографику на смайлы
    return TextToSmileImage.getSmiledText(context, commentNoUnicode);
  }

  /**
   * Установка и обработка like системы
   */
  public void setLike(String count) {
    // Receives the count already as text and shows it as given.
    binding.countLike2.setText(count);
  }

  public void setDisLike(String count) {
    binding.countDislike2.setText(count);
  }

  @Override
  public void onDestroy() {
    usersDialog.dispose();
    super.onDestroy();
  }
}
