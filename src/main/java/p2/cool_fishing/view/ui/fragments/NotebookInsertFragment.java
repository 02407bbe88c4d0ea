/*
 * Runs the form for adding or editing a fishing report tied to one map marker, together with the
 * photos of that marker. Coordinates, marker id and track id/type come from the fragment
 * arguments. The form is filled from the local comment record, or from the server when no local
 * record exists. Saving always writes the local tables and also posts to the server when the
 * PREF_NETWORK preference is true. Photos from the gallery or camera are resized, stored locally
 * by marker, uploaded in network mode and shown in a horizontal slider. Tapping a photo selects it
 * for the zoom view's replace and remove buttons, and the fields idMarker, idImage, idImageBase,
 * idComment and idCommentBase carry the selection between these flows.
 */
package p2.cool_fishing.view.ui.fragments;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.aquery.AQuery;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.Libraries.ImageFilePath;
import p2.cool_fishing.Libraries.ImageProcessor;
import p2.cool_fishing.Libraries.ZoomImageAnimation;
import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;
import p2.cool_fishing.model.CommentModel;
import p2.cool_fishing.model.LocationModel;
import p2.cool_fishing.model.MarkerComment;
import p2.cool_fishing.model.MarkerPhoto;
import p2.cool_fishing.model.PhotoModel;
import p2.cool_fishing.model.TableBase;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.service.observables.ResizeFile;
import p2.cool_fishing.view.MainActivityOld;
import p2.cool_fishing.view.NoteBookActivity;
import p2.cool_fishing.view.OfficeActivityTapBar;
import p2.cool_fishing.view.dialogs.AlertShow;
import p2.cool_fishing.view.dialogs.DialogFormLogin;
import p2.cool_fishing.view.dialogs.DialogItemsCheck;

public class NotebookInsertFragment extends BaseFragment {

    private AQuery aq;
    private Context context;
    private SharedPreferences preferences;
    /**
     * Local id of the photo being added or acted on: one more than the marker's last photo id when
     * adding, or the tapped photo's id.
     */
    private long idImage = 0;
    /**
     * Server id of that photo; 0 marks a photo not yet on the server, which decides the upload
     * dialog title and whether the returned server id is written back.
     */
    private long idImageBase = 0;
    private int TYPE_PHOTO = 2;
    private LinearLayout sliderImg;
    private HorizontalScrollView scrollView;
    /**
     * Fish choice in its original case; it is saved to ap_Fish and sent as "fish", while the fish
     * text field shows it lowercased.
     */
    private String fishesName = "";
    /**
     * Hashtag derived from the city text, kept as the fallback when the hashtag dialog returns an
     * empty choice.
     */
    private String hashTagMain = "";
    private int userId = 0;
    private PreferenceApp preferenceApp;
    /**
     * Local comment row id; 0 after setDataToForm means the marker has no local report, which
     * triggers the server lookup.
     */
    private long idComment = 0;
    /**
     * Server id of the report; 0 means a new report, and a value above 0 lets the delete-report
     * button show when the marker has no photos.
     */
    private long idCommentBase = 0;
    /**
     * A negative value means no location record exists yet; the first comment or photo save
     * creates one and stores its id here.
     */
    private long idMarker = 0; // id point google MAPS
    /**
     * Only 1 and 2 keep the full form visible; the value is also saved as the photo type and sent
     * to the server as "type".
     */
    private int idTrack = 0;
    private int typeTrack = 0;
    private double latit = 0.0;
    private double longit = 0.0;
    /**
     * The camera result for request code 100 is not read for the path, so the path is kept here
     * between startSelectCamera and onActivityResult.
     */
    private String pathImageCapture; //: путь к файлу для получения
    private NoteBookActivity mainActivity;
    private String myemail;
    private PhotoModel mPhoto;
    private CommentModel mComment;
    private TableBase tableBase;
    private SharedPreferences shared;
    /**
     * Last tapped photo; delFile takes both file paths from it, so removal relies on a photo
     * having been tapped first.
     */
    private MarkerPhoto photoModel; // фото на локальной устройстве
    private FrameLayout frameBox;
    /**
     * Created in initPreviewPhoto during onCreateView; onPause and isBack use it afterwards.
     */
    private ZoomImageAnimation zoomImageAnimation;
    private ImageView zoom_big_image;

    @Override
    public void onResume() {
        super.onResume();
        // preferenceApp is null until onCreateView has run; afterwards the user id and email are
        // re-read so values changed while paused are used by later saves.
        if (preferenceApp != null) {
            userId = preferenceApp.getUserId();
            myemail = preferenceApp.getUserEmail();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the zoom view so it is not left open when the fragment returns.
        zoomImageAnimation.hide();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The host activity must be a NoteBookActivity; the frame, zoom image and preview buttons
        // are looked up in its layout, not in this fragment's view.
        mainActivity = (NoteBookActivity)getActivity();
        View view = inflater.inflate(R.layout.fragment_notebook_insert, container, false);
        context = view.getContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        aq = new AQuery(view);
        tableBase = new TableBase(context);
        mComment = new CommentModel(context);
        mPhoto = new PhotoModel(context);
        preferenceApp = new PreferenceApp(context); // the current user Id
        userId = preferenceApp.getUserId();
        shared = preferenceApp.getPreferences(); // shared preferences
        myemail = preferenceApp.getUserEmail();

        // поучить данные с прошлого экрана пометить на мапе
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.longit = arguments.getDouble("longit");
            this.latit = arguments.getDouble("latit");
            // A missing "marker_id" gives -1, which the save methods treat as a new point needing
            // a location record.
            this.idMarker =  arguments.getLong("marker_id", -1);
            this.idTrack =  arguments.getInt("track_id", 0);
            this.typeTrack = arguments.getInt("track_type", 0);
        }

        Toolbar toolBar = getActivity().findViewById(R.id.toolbar);
        // The activity toolbar is hidden while this form is shown.
        toolBar.setVisibility(View.GONE);
        FrameLayout ff = mainActivity.findViewById(R.id.frameBox);
        frameBox = ff;
        zoom_big_image = mainActivity.findViewById(R.id.zoom_big_image);

        scrollView = view.findViewById(R.id.horizontalScrollView);
        sliderImg = view.findViewById(R.id.slider_photo);

        // скрываем поля, если idTrack не 1 и не 2
        hiddenView(idTrack);

        // ДОБАВЛЕНИЕ ФОТО К ОТЧЕТУ
        aq.id(R.id.btnSavePhoto).click(view1 -> {
            // Adding a photo starts a new record: server id 0, local id one past the marker's
            // last, e.g. last id 4 gives 5.
            idImageBase = 0;
            idImage = mPhoto.getLastPhotoId(idMarker)+1;
            setDialogSelect(context, context.getString(R.string.title_load_photo),
                    context.getString(R.string.select_select_event), true, true,
                    context.getString(R.string.title_g), context.getString(R.string.title_c));
        });

        // СОХРАНИТЬ ОТЧЕТ
        aq.id(R.id.btnsaveComent).click(view12 -> {
            // проверка высвечиваем подсказку
            boolean isNetWork = preferences.getBoolean("PREF_NETWORK", false);
            String commentTxt = aq.id(R.id.editTextComment).text();
            // Needs more than 20 characters: a 20-character text is rejected with a toast, 21
            // passes. The local save always comes first, then the server save only in network
            // mode.
            if (!commentTxt.isEmpty() && commentTxt.length() > 20) {
                saveComment();
                if (isNetWork) {
                    saveCommentServer();
                }
            } else {
                Toast.makeText(context, "Описание должно содержать минимум 20 символов!", Toast.LENGTH_SHORT).show();
            }
        });

        aq.id(R.id.buttonSelectFish).click(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialogCheckFish();
            }
        });
        aq.id(R.id.buttonSelectHashtag).click(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialogCheckHashtag();
            }
        });

        // The hashtag field cannot be typed into; it is filled by the city watcher or by the
        // hashtag dialog.
        aq.id(R.id.editTextTitle).disable();
        // The watcher is attached before setDataToForm, so loading a city overwrites the hashtag
        // field, and setDataToForm then sets the stored hashtag after the city to win over that.
        initListenerEditText(aq.id(R.id.editTextCity).as(EditText.class));
        setDataToForm();
        // initPreviewPhoto creates zoomImageAnimation, which the gallery's photo click handlers
        // use.
        initPreviewPhoto();
        getGallery(); //галлерея фото

        return view;
    }

    // Слушаем кнопку back при нажатии
    public boolean isBack () {
        // Returns false when the back press was used to close the zoom view, true when the caller
        // may go back.
        if (zoom_big_image.isShown()) {
            zoomImageAnimation.hide();
            return false;
        }
        return true;
    }

    private void initPreviewPhoto() {
        ImageButton btnReplace = mainActivity.findViewById(R.id.imButtonReplace);
        ImageButton btnRemove = mainActivity.findViewById(R.id.imButtonRemove);
        // Все действия с фото
        btnReplace.setOnClickListener(v -> {
            zoomImageAnimation.hide();
            setDialogSelect(context, context.getString(R.string.title_load_photo),
                    context.getString(R.string.select_select_event), true, true,
                    context.getString(R.string.title_g), context.getString(R.string.title_c));
        });
        // УДАЛЕНИЕ ФОТО
        btnRemove.setOnClickListener(v -> {
            zoomImageAnimation.hide();
            // The local row is removed by the photo's server id and the files through photoModel;
            // the server delete follows only in network mode, then the slider is rebuilt.
            mPhoto.remove(idImageBase);
            delFile(idImage);
            // если подключение через сервер
            if (preferences.getBoolean("PREF_NETWORK", false)) {
                deletePhotoServer();
            }

            getGallery();
        });
        // The zoom view works inside the activity's frame and owns the two action buttons shown
        // over the enlarged photo.
        zoomImageAnimation = new ZoomImageAnimation(context, frameBox, zoom_big_image);
        zoomImageAnimation.setButtonAction(btnReplace);
        zoomImageAnimation.setButtonActionRemove(btnRemove);
    }

    // hidden view trofey
    private void hiddenView(int idTrack) {

        // Tracks 1 and 2 keep the whole form; for any other track the photo, city, transport,
        // method, bait, fish and hashtag parts are hidden, leaving depth and the comment text.
        if (idTrack == 1 || idTrack == 2) {
            return;
        }
        aq.id(R.id.horizontalScrollView).hide();
        aq.id(R.id.btnSavePhoto).hide();
        aq.id(R.id.editTextCity).hide();
        aq.id(R.id.textView10).hide();
        aq.id(R.id.switch7).hide();
        aq.id(R.id.switch8).hide();
        aq.id(R.id.switch9).hide();
        aq.id(R.id.editTextSposob).hide();
        aq.id(R.id.editTextPrimanki).hide();
        aq.id(R.id.fishBoxEdit).hide();
        aq.id(R.id.hashTagBoxEdit).hide();
    }

    // установить данные, когда открываем в форму частично заполеннные данные
    private void setDataToForm() {
        // Only a positive marker id is looked up; 0 or -1 leaves the form empty.
        if (this.idMarker > 0) {
            MarkerComment ss = mComment.getMarkerComment(idMarker);
            this.idComment = ss.getId();
            this.idCommentBase = ss.getIdcomment();

            this.fishesName = ss.getFish();
            aq.id(R.id.editTextCity).text(ss.getCity());
            aq.id(R.id.switch7).as(Switch.class).setChecked(DataHelper.FormatIntToBool(ss.getAfoot()));
            aq.id(R.id.switch8).as(Switch.class).setChecked(DataHelper.FormatIntToBool(ss.getCarl()));
            aq.id(R.id.switch9).as(Switch.class).setChecked(DataHelper.FormatIntToBool(ss.getCarb()));
            aq.id(R.id.editDeep).text(ss.getDeep());
            aq.id(R.id.editTextSposob).text(ss.getSposob());
            aq.id(R.id.editTextPrimanki).text(ss.getPrimanki());
            // The display is lowercased while fishesName keeps the stored case for saving.
            aq.id(R.id.editTextFish).text(ss.getFish().toLowerCase());
            aq.id(R.id.editTextTitle).text(ss.getHashtag());
            aq.id(R.id.editTextComment).text(ss.getComment());

            // No local report for this marker: load it from the server by coordinates and email.
            if (idComment == 0) {
                getCommentServer();
            }
        }
    }

    // собираем данные формы для таблицы
    private ContentValues getValue() {
        // Builds one comment row from the widgets and fields; the switches are stored as integers
        // through DataHelper.BoolToInt.
        boolean isFoot = aq.id(R.id.switch7).as(Switch.class).isChecked();
        boolean isCarLight = aq.id(R.id.switch8).as(Switch.class).isChecked();
        boolean isCarBig = aq.id(R.id.switch9).as(Switch.class).isChecked();
        ContentValues values = new ContentValues();
        values.put("idComment", idComment);
        values.put("ap_id", idCommentBase);
        values.put("ap_Latitude", this.latit);
        values.put("ap_Longitude", this.longit);
        // The timestamp is the moment of saving, not of the original report.
        values.put("ap_Time", System.currentTimeMillis() );
        values.put("ap_Email", preferenceApp.getUserEmail());
        values.put("ap_City", aq.id(R.id.editTextCity).text());
        values.put("ap_Deep", aq.id(R.id.editDeep).text());
        values.put("ap_IdMarker", this.idMarker);
        values.put("ap_Afoot", DataHelper.BoolToInt(isFoot));
        values.put("ap_CarL", DataHelper.BoolToInt(isCarLight));
        values.put("ap_CarB", DataHelper.BoolToInt(isCarBig));
        values.put("ap_Sposob", aq.id(R.id.editTextSposob).text());
        values.put("ap_Primanki", aq.id(R.id.editTextPrimanki).text());
        values.put("ap_Fish", this.fishesName);
        values.put("ap_HashTag", aq.id(R.id.editTextTitle).text());
        // Title is always stored empty; the hashtag field goes to ap_HashTag instead.
        values.put("ap_Title", "");
        values.put("ap_Comment", aq.id(R.id.editTextComment).text());
        return values;
    }

    // Сохранить OFFLINE
    private void saveComment() {

        // если подключение через сервер
        boolean isNetWork = preferences.getBoolean("PREF_NETWORK", false);
        ContentValues valuesComment = getValue();
        // New point: create the location with track id, type, current time and coordinates, then
        // put its id in both the field and the row so later photo saves reuse it.
        if (this.idMarker < 0) {
            LocationModel locationModel = new LocationModel(context);
            this.idMarker = locationModel.addNewLocationObject(this.idTrack, this.typeTrack, System.currentTimeMillis(), this.latit, this.longit);
            valuesComment.put("ap_IdMarker", this.idMarker);
        }
        // ap_isExport is 0 in network mode and 1 offline, the same rule as ap_is_export for
        // photos.
        valuesComment.put("ap_isExport", 0);
        if (!isNetWork) {
            valuesComment.put("ap_isExport", 1);
        }
        // Keeps the row id returned by the comment model as the current local comment id.
        this.idComment = mComment.addCommentData(valuesComment); // данные пометного отчета
        aq.toast("Данные сохранены!");
    }

    // Диалоговое окно для выбора!
    public void setDialogSelect(Context context, String title, String message, Boolean isCancelable, Boolean cancel, String confirmText, String cancelText) {
        // The confirm button opens the gallery picker and the cancel button opens the camera, so
        // callers pass the gallery label as confirmText and the camera label as cancelText.
        new SweetAlertDialog(context, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                .setCustomImage(R.drawable.ic_photo)
                .setTitleText(title)
                .setContentText(message)
                .setConfirmText(confirmText)
                .setCancelText(cancelText)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        startSelectGallery();
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        startSelectCamera();
                    }
                })
                .show();
    }

    // снять фото камерой
    private void startSelectCamera() {
        ImageProcessor imageProcessor = new ImageProcessor();
        Intent intent = imageProcessor.startSelectCamera(context);
        // ImageProcessor can return no intent; then nothing is launched and no path is stored.
        if (intent != null) {
            // The output path travels in the "arg_path_image" extra and is saved before launch so
            // the result handler can find the file.
            pathImageCapture = Objects.requireNonNull(intent.getExtras()).getString("arg_path_image");
            startActivityForResult(intent, 100);
        }
    }

    private void startSelectGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Request code 1 marks a gallery pick in onActivityResult.
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_photo)), 1);
    }

    // получение ответ на выбор S
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {

        String getImageArg = null;
        // Camera results use the path saved before launch; gallery results turn the returned
        // content URI into a file path.
        if (requestCode == 100) {
            getImageArg = pathImageCapture;
        }
        if (resultData != null && (requestCode == 1)) {
            String selectedImagePath = ImageFilePath.getPath(context, resultData.getData());
            getImageArg = selectedImagePath;
        }

        // Runs only with a path and RESULT_OK, e.g. a cancelled camera gives no stored photo. The
        // resize callback receives the big and small file paths in that order.
        if (getImageArg != null && resultCode == Activity.RESULT_OK) {
            ResizeFile.OnResizePath onResizePath = (paths) -> {
                getPhotoCamera(paths[0], paths[1]);
            };
            // получити оптимальной размер
            new ResizeFile().getOptimalImagePath(context, getImageArg, onResizePath);
        }
        super.onActivityResult(requestCode, resultCode, resultData);
    }

    // Получить фото
    private void getPhotoCamera(String pathBig, String pathSmall) {
        // Skips the photo when either coordinate is exactly 0, e.g. when the fragment was opened
        // without arguments.
        if (pathBig == null || this.latit == 0 || this.longit == 0) return;
        boolean isNetWork = preferences.getBoolean("PREF_NETWORK", false);
        ContentValues values = new ContentValues();
        values.put("ap_id", this.idImageBase);
        values.put("ap_photo_id", this.idImage);
        values.put("ap_Latitude", this.latit);
        values.put("ap_Longitude", this.longit);
        values.put("ap_id_marker", this.idMarker);

        // Same location creation as in saveComment, so the first photo of a new point also creates
        // its marker.
        if (this.idMarker < 0) {
            LocationModel locationModel = new LocationModel(context);
            this.idMarker = locationModel.addNewLocationObject(this.idTrack, this.typeTrack, System.currentTimeMillis(), this.latit, this.longit);
            values.put("ap_id_marker", this.idMarker);
        }

        values.put("ap_type", this.idTrack);
        values.put("ap_Email", "");
        values.put("ap_PhotoPath", pathBig);
        values.put("ap_PhotoPathSmall", pathSmall);
        values.put("ap_is_export", isNetWork ? 0 : 1);
        // The row is written before any upload, so the photo stays locally even if the upload
        // never happens.
        mPhoto.addData(values);  // добавляем в таблицу

        // если подключение через сервер
        if (isNetWork) {
            savePhotoServer(pathBig);
        } else {
            getGallery();
        }
    }

    // Отображение галереи фото
    public void getGallery() {

        // The slider is rebuilt from scratch on every call from the photos stored for the current
        // marker.
        sliderImg.removeAllViews();
        Point screenSize = ImageProcessor.Point(context);
        List<MarkerPhoto> listPhoto;
        listPhoto = mPhoto.getData(this.idMarker);

        int itemSize = listPhoto.size();
        if (itemSize > 0) {
            // The delete-report button stays hidden while the marker has photos; it only appears
            // in the empty branch.
            aq.id(R.id.btnDel).hide();
            for (int i = 0; i < itemSize; i++) {

                MarkerPhoto model = listPhoto.get(i);
                LinearLayout.LayoutParams paramsImage = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                paramsImage.setMargins(10, 0, 10, 0);

                // контейер для фото
                final FrameLayout wrapImage = new FrameLayout(context);
                wrapImage.setLayoutParams(paramsImage);
                wrapImage.setPadding(10, 10, 10, 10);
                wrapImage.setBackgroundColor(Color.WHITE);

                // показываем фото в галлереи
                ImageView imgView = new ImageView(context);
                imgView.setImageURI(Uri.parse("file://" + model.getPathBig()));
                imgView.setClickable(true);
                imgView.setTag(model);

                // открываем фото-просмотр на увеличения при нажатии фотки
                imgView.setOnClickListener(v -> {
                    // Tapping a photo makes it the target of the zoom view's replace and remove
                    // buttons.
                    this.photoModel = (MarkerPhoto) v.getTag();
                    this.idImage = photoModel.getId();
                    this.idImageBase = photoModel.getIdPhoto();
                    zoomImageAnimation.setImageZoom(v, Uri.parse("file://" + photoModel.getPathBig()));
                });

                // Each photo is the screen width minus 64 px wide and a third of the screen high,
                // e.g. 1080x1920 gives 1016x640.
                imgView.setLayoutParams(new LinearLayout.LayoutParams(screenSize.x - 64, screenSize.y / 3));
                imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                wrapImage.addView(imgView, 0);
                sliderImg.addView(wrapImage, i);

                // листание слайда
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        int x = wrapImage.getLeft();
                        int y = wrapImage.getTop();
                        scrollView.scrollTo(x, y);
                    }
                });
            }
        } else {
            // если фотографий нет даем стандартный заготовк)
            LinearLayout.LayoutParams paramsImage = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsImage.setMargins(10, 0, 10, 0);
            final FrameLayout wrapImage = new FrameLayout(context);
            wrapImage.setLayoutParams(paramsImage);
            wrapImage.setPadding(10, 10, 10, 10);
            wrapImage.setBackgroundColor(Color.WHITE);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenSize.x - 64, screenSize.y / 3);
            ImageView imgView = new ImageView(context);
            imgView.setLayoutParams(params);
            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Placeholder image shown when the marker has no photos.
            imgView.setBackgroundResource(R.drawable.bg_photo);
            sliderImg.setGravity(Gravity.CENTER);
            wrapImage.addView(imgView);
            sliderImg.addView(wrapImage);

            // A report known on the server gets the delete button and its click handler.
            if (idCommentBase > 0) {
                btnDelPoint();
                aq.id(R.id.btnDel).show();
            }

        }
    }

    // удалить файл
    private void delFile(long id) {
        // фото целиком
        String imageBig = photoModel.getPathBig();
        String postFixImage = Uri.parse("file://" + imageBig).getPath();
        Objects.requireNonNull(postFixImage); // Если postFixImage==null NullPointerException
        File file = new File(postFixImage);
        // превью экрана фотки
        String imageSmall = photoModel.getPathSmall();
        String postFixImageSmall = Uri.parse("file://" + imageSmall).getPath();
        Objects.requireNonNull(postFixImageSmall);
        File fileSmall = new File(postFixImageSmall);
        // The small preview is deleted only when the big file still exists.
        if (file.exists()) {
            file.delete();
            fileSmall.delete();
        }
    }

    // отправка уведомление на регистрацию
    private void openDialogGoToRegistration() {
        // Shown when a server save is requested without a logged-in user; confirming opens the
        // login form.
        new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(getString(R.string.alert))
                .setContentText(getString(R.string.alert_is_no_login))
                .setConfirmText(("Войти"))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        goToLogin();
                    }
                }).setCancelText("Нет").show();
    }

    private void goToLogin() {

        // A successful login opens the office screen; choosing registration opens MainActivityOld
        // on its registration fragment. Both clear the activities above the target.
        new DialogFormLogin(context)
                .loginCallBack(dialogFormLogin -> {
                    dialogFormLogin.dismiss();
                    Intent intent = new Intent(context, OfficeActivityTapBar.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    aq.openFromRight(intent);
                })
                .regCallBack(dialogFormLogin -> {
                    dialogFormLogin.dismiss();
                    Intent intent = new Intent(context, MainActivityOld.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("fragmentMainId", MainActivityOld.FRAGMENT_SET_REGISTRATION);
                    aq.openFromRight(intent);
                }).show();
    }

    // хештег обновляется по тексту поля города
    private void initListenerEditText(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Every city edit recomputes the hashtag and overwrites the hashtag field,
                // replacing any earlier dialog choice.
                String text = editable.toString();
                hashTagMain = DataHelper.getHashTag(text);
                aq.id(R.id.editTextTitle).text(hashTagMain);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i("text_before", s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i("text_on", s.toString());
            }
        });
    }

    // выбрать рыбу
    DialogItemsCheck.OnSelectedListener listenerCheckFish = new DialogItemsCheck.OnSelectedListener() {
        @Override
        public void onSelected(String text) {
            // Keeps the chosen text as fishesName and shows it lowercased.
            fishesName = text;
            aq.id(R.id.editTextFish).text(text.toLowerCase());
        }
    };
    DialogItemsCheck.OnSelectedListener listenerCheckHashtag = new DialogItemsCheck.OnSelectedListener() {
        @Override
        public void onSelected(String text) {
            // An empty choice falls back to the hashtag derived from the city.
            String newTile = text.isEmpty() ? hashTagMain : text;
            aq.id(R.id.editTextTitle).text(newTile);
        }
    };
    private void getDialogCheckFish() {
        // проверка базы данных инициализация
        Cursor cursor = tableBase.getItemsFish();
        // No dialog when the fish table gives no cursor; the current fishesName is passed as the
        // preselection.
        if (cursor != null) {
            DialogItemsCheck dialogItemsCheck = new DialogItemsCheck(context,cursor, listenerCheckFish, fishesName, 3,2);
            dialogItemsCheck.show();
        }
    }

    private void getDialogCheckHashtag() {
        // проверка базы данных инициализация
        Cursor cursor = tableBase.getItemsHashTag();
        if (cursor != null) {
            // The current hashtag field text is passed as the preselection.
            DialogItemsCheck dialogItemsCheck = new DialogItemsCheck(context,cursor, listenerCheckHashtag, aq.id(R.id.editTextTitle).text(), 2,0);
            dialogItemsCheck.show();
        }
    }

    // проврка на сервере
    public void getCommentServer() {

        // The report is looked up by the marker's coordinates and the user's email; the result is
        // applied on the main thread and errors are only printed.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("latit", latit);
        parameters.put("longit", longit);
        parameters.put("getCommentUser", myemail);

        addDispos(new ApiServicesNew(context).getAppDataArray(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setDataCommentMarker, Throwable::printStackTrace));

        // The delete button gets its click handler on this path, that is, for a marker whose
        // report was looked up on the server, and also when getGallery shows the button.
        btnDelPoint();
    }

    private void setDataCommentMarker(JsonArray resultAowsListMain) {

        String deep = "";
        String city = "";
        String sposob = "";
        String primanki = "";
        String fish = "";
        String hashTag = "";
        String comment = "";
        int afoot = 0;
        int car_light = 0;
        int car_big = 0;

        // Only the first element is used; an empty array throws at get(0), the error goes to the
        // print-only handler and the form stays as it was.
        JsonObject jsonObject = resultAowsListMain.get(0).getAsJsonObject();
        // Keeping the server id makes a later server save send this report's id instead of 0.
        this.idCommentBase = jsonObject.get("id").getAsLong();
        city = jsonObject.get("City").getAsString();
        deep = jsonObject.get("Deep").getAsString();
        sposob = jsonObject.get("Sposob").getAsString();
        primanki = jsonObject.get("Primanki").getAsString();
        fish = jsonObject.get("Fish").getAsString();
        this.fishesName = fish;
        hashTag = jsonObject.get("hashTag").getAsString();
        comment = jsonObject.get("Comment").getAsString();
        afoot = jsonObject.get("afoot").getAsInt();
        car_light = jsonObject.get("car_light").getAsInt();
        car_big = jsonObject.get("car_big").getAsInt();

        aq.id(R.id.editTextCity).text(city);
        aq.id(R.id.editDeep).text(deep);
        aq.id(R.id.switch7).as(Switch.class).setChecked(DataHelper.FormatIntToBool(afoot));
        aq.id(R.id.switch8).as(Switch.class).setChecked(DataHelper.FormatIntToBool(car_light));
        aq.id(R.id.switch9).as(Switch.class).setChecked(DataHelper.FormatIntToBool(car_big));
        aq.id(R.id.editTextSposob).text(sposob);
        aq.id(R.id.editTextPrimanki).text(primanki);
        aq.id(R.id.editTextFish).text(fish);
        aq.id(R.id.editTextTitle).text(hashTag);
        aq.id(R.id.editTextComment).text(comment);

        // Stores the fetched report locally, so the next opening of this marker finds a local
        // record and skips the server lookup.
        saveComment();

    }

    // Сохранить ONLINE
    private void saveCommentServer() {

        // Without a user id nothing is sent and the login prompt opens; the local save has already
        // been done by the caller.
        if (userId == 0) {
            openDialogGoToRegistration();
            return;
        }

        // on_reg adds an "isNoReg" flag to the request and selects the moderation message on
        // success.
        Boolean isNoReg = shared.getBoolean("on_reg", false); // Проверка НА модер сообщения
        Boolean isShowReg =  shared.getBoolean("on_group", true); // Флаг НА показа рег сообщения

        // With on_group false only tracks 1 and 2 are sent, e.g. track 3 returns here; on_group
        // defaults to true, which sends all tracks.
        if (!isShowReg && (idTrack != 1 && idTrack != 2)) {
            return;
        }

        // The JSON is built inside fromCallable, so it is built when the chain is subscribed; it
        // is then wrapped under "dataSetComment" and posted.
        addDispos(Observable.fromCallable(() -> {
            JSONObject json = new JSONObject();
            if (isNoReg) {
                json.accumulate("isNoReg", "true");
            }
            boolean isFoot = aq.id(R.id.switch7).as(Switch.class).isChecked();
            boolean isCarLight = aq.id(R.id.switch8).as(Switch.class).isChecked();
            boolean isCarBig = aq.id(R.id.switch9).as(Switch.class).isChecked();

            // Server id of the report, 0 for a report not yet on the server.
            json.accumulate("id", idCommentBase);
            json.accumulate("deep", aq.id(R.id.editDeep).text());
            json.accumulate("city", aq.id(R.id.editTextCity).text());
            json.accumulate("sposob", aq.id(R.id.editTextSposob).text());
            json.accumulate("primanki", aq.id(R.id.editTextPrimanki).text());
            json.accumulate("fish", fishesName);
            json.accumulate("title", "");
            json.accumulate("hashTag", aq.id(R.id.editTextTitle).text());
            json.accumulate("comment", aq.id(R.id.editTextComment).text());
            json.accumulate("latit", String.valueOf(this.latit));
            json.accumulate("longit", String.valueOf(this.longit));
            json.accumulate("email", myemail);
            json.accumulate("userId", userId);
            json.accumulate("type", this.idTrack);
            json.accumulate("afoot", DataHelper.BoolToInt(isFoot));
            json.accumulate("car_light", DataHelper.BoolToInt(isCarLight));
            json.accumulate("car_big", DataHelper.BoolToInt(isCarBig));

            return json.toString();
        }).map((query) -> {
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("dataSetComment", query);
            return parameters;
        }).flatMap(parameters -> new ApiServicesNew(context).setAppData(parameters))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonObjectResponse -> {

                    // The success message depends on the same on_reg flag that was sent.
                    int isMessage = isNoReg ? R.string.alert_save_moder : R.string.alert_save;
                    AlertShow.getAlertSuccessDialog(context, getString(isMessage));

                }, e -> {
                    e.printStackTrace();
                    Log.e("Error-", String.valueOf(e.getMessage()));
                }));
    }

    // Отправка фото Онлайн
    private void savePhotoServer(String filePath) {

        // Without a user the photo is only kept locally: the slider is rebuilt and the login
        // prompt opens.
        if (userId == 0) {
            getGallery();
            openDialogGoToRegistration();
            return;
        }

        String dataJson = "";
        // proggres
        SweetAlertDialog dialogLoadPhoto = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        // idImageBase 0 means a new upload, anything else an update of an existing server photo.
        if (idImageBase == 0) {
            dialogLoadPhoto.setTitleText(getString(R.string.title_load_photo));
        } else {
            dialogLoadPhoto.setTitleText(getString(R.string.title_update_photo));
        }

        dialogLoadPhoto.setContentText(getString(R.string.alert_save_load_photo));
        // The progress dialog cannot be dismissed by the user. The response handlers close it.
        dialogLoadPhoto.setCancelable(false);
        dialogLoadPhoto.show();
        // end progress
        String fileBase64 = DataHelper.encodeFileToBase64Binary(filePath);
        try {
            JSONObject json = new JSONObject();
            json.accumulate("latit", String.valueOf(this.latit));
            json.accumulate("longit", String.valueOf(this.longit));
            json.accumulate("email", myemail);
            // Server id of the photo, 0 for a new one; the local id goes separately as "id_file".
            json.accumulate("id", idImageBase); // id_server
            json.accumulate("userId", userId);
            json.accumulate("type", this.idTrack);
            json.accumulate("emailDecode", "");
            dataJson = json.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("dataSetPhoto", dataJson);
        parameters.put("file", fileBase64);
        parameters.put("id_file", idImage);

        addDispos(new ApiServicesNew(context).setAppData(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dialogLoadPhoto.dismissWithAnimation();
                    // For a new photo the server id from "yes_insert" is written to the photo
                    // model with the local photo id and marker.
                    if (idImageBase == 0) {
                        long idServer = response.get("yes_insert").getAsLong();
                        // записываем в базу при успешно
                        ContentValues values = new ContentValues();
                        values.put("ap_id", idServer);
                        values.put("ap_photo_id", idImage);
                        values.put("ap_id_marker", idMarker);
                        mPhoto.addData(values);
                    }
                    // The slider is rebuilt only on success; on error only the dialog is closed.
                    getGallery();
                    AlertShow.getAlertSuccessDialog(context, getString(R.string.alert_save_photo));

                }, e -> {
                    dialogLoadPhoto.dismissWithAnimation();
                    e.printStackTrace();
                    Log.e("Error-", String.valueOf(e.getMessage()));
                }));
    }

    // удаление фотки
    public void deletePhotoServer() {
        // The JSON is built by concatenation, with id, coordinates and email written as string
        // values.
        String dataJson = "{\"id\":\"" + this.idImageBase +
                " \",\"latit\":\"" + this.latit +
                "\",\"longit\":\"" + this.longit +
                "\",\"email\":\"" + myemail +
                "\",\"emailDecode\":\"\"" + "}";
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("dataDeletePhoto", dataJson);
        parameters.put("id_file", this.idImage);
        addDispos(new ApiServicesNew(context).setAppData(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // save database
                    mPhoto.delete(idImageBase);
                    // show alert
                    AlertShow.getAlertSuccessDialog(context, getString(R.string.alert_delete_photo));
                }, e -> {
                    e.printStackTrace();
                    Log.e("Error-", String.valueOf(e.getMessage()));
                }));

    }

    // delete point Google Maps (Pointer, and all data)
    private void btnDelPoint() {

        // Replaces any earlier click handler on the button; it is attached from getCommentServer
        // and from the empty branch of getGallery.
        aq.id(R.id.btnDel).click( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Удаление отчёта")
                        .setContentText("Вы действительно хотите удалить отчёт?")
                        .setConfirmText("Удалить")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // The same dialog is switched to its success state before the
                                // delete runs.
                                aq.id(R.id.btnDel).hide();
                                sDialog.setTitleText("Отчёт удалён!")
                                        .setConfirmText("Закрыть")
                                        .setContentText("Нажмите кнопку ;) ")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        })
                                        .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                /*delPoint*/
                                deleteTrofy();
                                // Reset after deleting: the next save creates a new location
                                // record and a new server report.
                                idMarker = -1;
                                idComment = 0;
                                idCommentBase = 0;
                                // Only the widgets are cleared; fishesName and hashTagMain keep
                                // their values.
                                clearForm();

                            }
                        })
                        .show();
            }
        });
    }

    // удаление отчёта с точкой и фото
    private void deleteTrofy() {

        // если подключение через сервер
        boolean isNetWork = preferences.getBoolean("PREF_NETWORK", false);
        // Network mode deletes the point on the server first and the local rows only after a
        // successful response; offline the local rows go at once.
        if (isNetWork) {
            // запрос на сервер
            String dataJson = null;
            try {

                JSONObject json = new JSONObject();
                json.accumulate("id", idCommentBase);
                json.accumulate("latit", Double.toString(latit));
                json.accumulate("longit", Double.toString(longit));
                json.accumulate("email", myemail);
                json.accumulate("userId", userId);
                dataJson = json.toString();

            } catch (Exception e) {
                e.printStackTrace();
            }

            // dataJson stays null only when building the JSON threw; then nothing is deleted.
            if (dataJson != null) {
                Map<String, Object> parameters = new HashMap<>();
                parameters.put("dataDelPoint", dataJson);
                // Copied because btnDelPoint sets idMarker to -1 right after this method returns,
                // before the server response arrives.
                long markerId = idMarker;
                addDispos(new ApiServicesNew(context).setAppData(parameters).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            // Location, photos and comments of the point are removed by the
                            // captured marker id, then the slider is rebuilt.
                            new LocationModel(context).remove(markerId);
                            mPhoto.deleteByMarkerId(markerId);
                            mComment.deleteByMarkerId(markerId);
                            getGallery();
                            aq.toast("Описание и фото удалены!");
                        }, e -> {
                            e.printStackTrace();
                            Log.e("Error-", String.valueOf(e.getMessage()));
                        }));
            }
        } else {
            // если НЕТУ ИНТЕРНЕТА!
            new LocationModel(context).remove(idMarker);
            mPhoto.removeByMarkerId(idMarker);
            mComment.removeByMarkerId(idMarker);
            aq.toast("Описание и фото удалены!");
            getGallery();
        }
    }

    /**
     * Resets the text fields and switches to empty and off, leaving the form ready for a new
     * report.
     */
    private void clearForm() {
        aq.id(R.id.editTextCity).text("");
        aq.id(R.id.switch7).as(Switch.class).setChecked(false);
        aq.id(R.id.switch8).as(Switch.class).setChecked(false);
        aq.id(R.id.switch9).as(Switch.class).setChecked(false);
        aq.id(R.id.editDeep).text("");
        aq.id(R.id.editTextSposob).text("");
        aq.id(R.id.editTextPrimanki).text("");
        aq.id(R.id.editTextFish).text("");
        aq.id(R.id.editTextTitle).text("");
        aq.id(R.id.editTextComment).text("");
    }


}
