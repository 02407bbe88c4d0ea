/*
 * Runs the screen for creating or editing a fishing report tied to one map marker at fixed
 * coordinates. The screen has a photo strip and a form of trip details. Picked images are resized
 * by ResizeFile and uploaded to the server as Base64. Only when the server answers are they
 * written to the local PhotoModel, after which getGallery redraws the strip. The form is filled
 * from the local CommentModel row, or from the server when no local row exists; saving writes
 * locally first and then posts the same fields to the server. The shared fields idMarker, idImage,
 * idImageBase and idCommentBase tie these paths together, and a negative idMarker means the first
 * local photo or comment save must create the location row.
 */
package p2.cool_fishing.view.ui.fragments.main;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.Libraries.ImageProcessor;
import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;
import p2.cool_fishing.databinding.FragmentNotebookInsertBinding;
import p2.cool_fishing.interfaces.ButtonsListener;
import p2.cool_fishing.model.CommentModel;
import p2.cool_fishing.model.LocationModel;
import p2.cool_fishing.model.MarkerComment;
import p2.cool_fishing.model.MarkerPhoto;
import p2.cool_fishing.model.PhotoModel;
import p2.cool_fishing.service.observables.ResizeFile;
import p2.cool_fishing.utils.GlobalConstant;
import p2.cool_fishing.view.ImagePickerActivity;
import p2.cool_fishing.view.dialogs.AlertShow;
import p2.cool_fishing.view.dialogs.DialogItemsCheck;
import p2.cool_fishing.view.ui.fragments.BaseFragment;

public class NewPhotoFragment extends BaseFragment {
    /**
     * Request code passed by both picker launchers; onActivityResult ignores results that carry
     * any other code.
     */
    private final int REQUEST_IMAGE = 2020;
    /**
     * idImage is the local photo id, sent as id_file and stored as ap_photo_id. idImageBase is the
     * server id of the photo being replaced or deleted; 0 means a new upload, which also picks the
     * load title instead of the update title in savePhotoServer.
     */
    private long idImage = 0;
    private long idImageBase = 0;
    private String pathImageCapture;


    /**
     * fishesName keeps the species exactly as chosen or loaded, while editTextFish shows it
     * lower-cased; getValue and saveCommentServer send this field, not the view text. hashTagMain
     * is the tag last derived from the city field and is the fallback for an empty hashtag
     * selection.
     */
    private String fishesName = "";
    private String hashTagMain = "";
    private String myemail;
    private int userId = 0;
    /**
     * idComment is the local comment row id, and 0 means no local row exists, which makes
     * setDataToForm fetch from the server. idCommentBase is the report's server id, sent as "id"
     * on save and delete and used to decide whether the delete button is offered.
     */
    private long idComment = 0;
    private long idCommentBase = 0;

    /**
     * Marker id from the arguments. A value below zero means no location row exists yet;
     * saveComment or getPhotoCamera then create one and store its id here, so later saves reuse
     * it.
     */
    private long idMarker = 0;
    /**
     * idTrack is set to 1 in onCreate when arguments exist and is sent as the type of photos and
     * comments; typeTrack only feeds a newly created location row.
     */
    private int idTrack = 0;
    private int typeTrack = 0;
    private double latit = 0;
    private double longit = 0;
    FragmentNotebookInsertBinding binding;
    private Context context;
    private CommentModel mComment;
    private PhotoModel mPhoto;
    private MarkerPhoto photoModel;

    /**
     * Coordinates, marker id and track type travel in the arguments Bundle, and onCreate reads
     * them back under the same keys.
     */
    public static NewPhotoFragment newInstance(double latit, double longit, long id_marker, int type_track) {
        NewPhotoFragment fragment = new NewPhotoFragment();
        Bundle args = new Bundle();
        args.putDouble("longit", longit);
        args.putDouble("latit", latit);
        args.putLong("marker_id", id_marker);
        args.putInt("track_type", type_track);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its initializer. idMarker then stays 0 rather than
        // -1, so neither the form load nor the lazy location creation runs.
        Bundle bundle = getArguments();
        if (bundle != null) {
            longit = bundle.getDouble("longit");
            latit = bundle.getDouble("latit");
            // A missing marker_id gives -1, the value that makes the first save create a location
            // row.
            idMarker = bundle.getLong("marker_id", -1);
            idTrack = 1;
            typeTrack = bundle.getInt("track_type", 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads user id and email on each resume, so a login made while the fragment was not
        // resumed is picked up.
        if (getPreferenceApp() != null) {
            userId = getPreferenceApp().getUserId();
            myemail = getPreferenceApp().getUserEmail();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // binding is valid from here on, and every handler below reaches the views through it.
        binding = FragmentNotebookInsertBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view's context is kept for the models, dialogs and toasts created later.
        context = view.getContext();
        init();
    }


    private void init() {
        binding.titlePage.setText("Добавление отчёта");

        binding.backIv.setOnClickListener(v -> {
            interact().onBackArrow();
        });

        mComment = new CommentModel(context);
        mPhoto = new PhotoModel(context);


        // Read here as well as in onResume, because onResume runs only after onViewCreated and
        // setDataToForm below already needs userId.
        userId = getPreferenceApp().getUserId();
        myemail = getPreferenceApp().getUserEmail();

        // The empty-state card forwards its click to the add button, so both start a new upload
        // the same way.
        binding.cardViewAddPhoto.setOnClickListener(v -> {
            binding.btnSavePhoto.performClick();
        });

        binding.btnSavePhoto.setOnClickListener(view -> {

            // Resetting idImageBase to 0 marks the next upload as a new photo. The local id is one
            // past the highest stored for this marker; for example, a last id of 4 gives 5.
            idImageBase = 0;
            idImage = mPhoto.getLastPhotoId(idMarker) + 1;


            setDialogSelect(context); //show dialog open camera and gallery
        });


        binding.btnsaveComent.setOnClickListener(view -> {

            // Saving needs a logged-in user (userId above 0) and at least one stored photo for the
            // marker. It also needs a description longer than 20 characters, so a 20-character
            // text is refused and a 21-character text is accepted.
            if (userId > 0) {
                if (mPhoto.getPhoto(idMarker).getId() > 0) {
                    String message = binding.editTextComment.getText().toString();

                    if (!message.isEmpty() && message.length() > 20) {

                        // The local save runs first because it may create the marker row and it
                        // sets idComment before the server request is built.
                        saveComment();
                        saveCommentServer();

                    } else {
                        Toast.makeText(context, "Описание должно содержать минимум 20 символов!", Toast.LENGTH_SHORT).show();
                    }


                } else {
                    Toast.makeText(context, getString(R.string.alert_send_one_photo), Toast.LENGTH_SHORT).show();

                }
            } else {
                showDialogRegistration();
            }
        });


        binding.buttonSelectFish.setOnClickListener(button -> {
            getDialogCheckFish();
        });

        binding.buttonSelectHashtag.setOnClickListener(button -> {
            getDialogCheckHashtag();
        });

        // Both fields are read-only. Fish text comes only from the species dialog, and the title
        // comes from the city watcher or the hashtag dialog.
        binding.editTextFish.setEnabled(false);
        binding.editTextTitle.setEnabled(false);


        // The watcher is attached before setDataToForm, so filling the city also derives a tag.
        // setDataToForm sets the city before the title, so the stored hashtag ends up in the
        // title.
        initListenerEditText(binding.editTextCity);


        setDataToForm();

        initPreviewPhoto();
        getGallery();
    }

    private void initPreviewPhoto() {

        // Replace reopens the picker without touching idImage or idImageBase. The upload therefore
        // targets the photo last tapped in the strip, and savePhotoServer shows the update title
        // when that photo has a server id.
        interact().initGallery(new ButtonsListener() {
            @Override
            public void onReplace(View listener) {

                setDialogSelect(context);
            }

            @Override
            public void onDelete(View listener) {
                // The local row is removed first and the strip is redrawn at once. The server
                // request in deletePhotoServer runs asynchronously, and its success handler calls
                // mPhoto.delete with the same id.
                mPhoto.remove(idImageBase);
                deletePhotoServer();
                getGallery();
            }
        });
    }


    //**        work with forms
    private void setDataToForm() {
        // Runs only for an existing marker and a logged-in user, so a new report (marker -1 or 0)
        // starts with an empty form.
        if (idMarker > 0 && userId > 0) {
            MarkerComment modelComment = mComment.getMarkerComment(idMarker);
            idComment = modelComment.getId();
            idCommentBase = modelComment.getIdcomment();
            fishesName = modelComment.getFish();
            binding.editTextCity.setText(modelComment.getCity());
            binding.switch7.setChecked(DataHelper.FormatIntToBool(modelComment.getAfoot()));
            binding.switch8.setChecked(DataHelper.FormatIntToBool(modelComment.getCarl()));
            binding.switch9.setChecked(DataHelper.FormatIntToBool(modelComment.getCarb()));
            binding.editDeep.setText(modelComment.getDeep());
            binding.editTextSposob.setText(modelComment.getSposob());
            binding.editTextPrimanki.setText(modelComment.getPrimanki());
            // The stored species is shown lower-cased while fishesName keeps its original case.
            binding.editTextFish.setText(modelComment.getFish().toLowerCase());
            binding.editTextTitle.setText(modelComment.getHashtag());
            binding.editTextComment.setText(modelComment.getComment());

            // An id of 0 means there is no local comment row for this marker, so the report is
            // fetched from the server, and that path also saves it locally.
            if (idComment == 0) {
                getCommentServer();
            }
        }
    }

    /**
     * Builds the local comment row from the current form. Switches become 0 or 1 through
     * DataHelper.BoolToInt, ap_Time is the save moment in epoch milliseconds and ap_Title is
     * always empty. ap_IdMarker may still be negative here, and saveComment replaces it.
     */
    private ContentValues getValue() {

        final boolean afoot = binding.switch7.isChecked();
        final boolean car_light = binding.switch8.isChecked();
        final boolean car_big = binding.switch9.isChecked();


        ContentValues cv = new ContentValues();
        cv.put("idComment", idComment);
        cv.put("ap_id", idCommentBase);
        cv.put("ap_Latitude", latit);
        cv.put("ap_Longitude", longit);
        cv.put("ap_Time", System.currentTimeMillis());
        // The email is read from preferences at save time rather than taken from myemail.
        cv.put("ap_Email", getPreferenceApp().getUserEmail());
        cv.put("ap_City", binding.editTextCity.getText().toString());
        cv.put("ap_Deep", binding.editDeep.getText().toString());
        cv.put("ap_IdMarker", idMarker);
        cv.put("ap_Afoot", DataHelper.BoolToInt(afoot));
        cv.put("ap_CarL", DataHelper.BoolToInt(car_light));
        cv.put("ap_CarB", DataHelper.BoolToInt(car_big));
        cv.put("ap_Sposob", binding.editTextSposob.getText().toString());
        cv.put("ap_Primanki", binding.editTextPrimanki.getText().toString());
        cv.put("ap_Fish", fishesName);
        cv.put("ap_HashTag", binding.editTextTitle.getText().toString());
        cv.put("ap_Title", "");
        cv.put("ap_Comment", binding.editTextComment.getText().toString());

        return cv;
    }

    private void saveComment() {

        ContentValues cv = getValue();

        // Creates the location row on the first save of a new report. ap_IdMarker is rewritten
        // because getValue captured the old negative id.
        if (idMarker < 0) {
            LocationModel mLocation = new LocationModel(context);
            idMarker = mLocation.addNewLocationObject(idTrack, typeTrack, System.currentTimeMillis(), latit, longit);
            cv.put("ap_IdMarker", idMarker);
        }
        // ap_isExport is written as 0 on every local save.
        cv.put("ap_isExport", 0);


        // The id returned here becomes idComment, so the next getValue sends it as idComment.
        idComment = mComment.addCommentData(cv);

        Toast.makeText(context, "Данные сохранены!", Toast.LENGTH_SHORT).show();
    }


    /**
     * Requests picker option 0 with output capped at 1000 by 1000 pixels; the 1:1 ratio is passed
     * with lock_aspect_ratio false.
     */
    private void launchCameraIntent() {
        Intent intent = new Intent(getContext(), ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 0);

        intent.putExtra("lock_aspect_ratio", false);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);


        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);

        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * Requests picker option 1 with an unlocked 3:4 ratio, and asks for no size cap.
     */
    private void launchGalleryIntent() {
        Intent intent = new Intent(getContext(), ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 1);

        intent.putExtra("lock_aspect_ratio", false);
        intent.putExtra("aspect_ratio_x", 3);
        intent.putExtra("aspect_ratio_Y", 4);

        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and foreign request codes only reach super.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_IMAGE) {
            if (data != null) {
                try {
                    // The picker returns the image as a Uri under "path". Its file path is
                    // resized, and the first entry of the callback array is uploaded; any
                    // exception here is only printed.
                    Uri mUri = data.getParcelableExtra("path");
                    if (mUri != null) {
                        final String path = mUri.getPath();
                        ResizeFile.OnResizePath onReceiveMessage = responce -> savePhotoServer(responce[0]);
                        new ResizeFile(getPreferenceApp().getRootStorage()).getOptimalImagePath(context, path, onReceiveMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Writes a local photo row once the server has accepted an upload. Nothing is written when
     * path_big is null or either coordinate is exactly 0.
     */
    private void getPhotoCamera(final String path_big, final String path_min) {

        if (path_big != null && latit != 0 && longit != 0) {

            ContentValues cv = new ContentValues();
            // ap_id carries idImageBase, which is the server id when replacing and 0 for a new
            // photo.
            cv.put("ap_id", idImageBase);
            cv.put("ap_photo_id", idImage);

            cv.put("ap_Latitude", latit);
            cv.put("ap_Longitude", longit);
            cv.put("ap_id_marker", idMarker);

            // Same lazy marker creation as saveComment, so whichever of photo or comment is saved
            // first creates the location row.
            if (idMarker < 0) {
                LocationModel mLocation = new LocationModel(context);
                idMarker = mLocation.addNewLocationObject(idTrack, typeTrack, System.currentTimeMillis(), latit, longit);
                cv.put("ap_id_marker", idMarker);
            }

            cv.put("ap_type", idTrack);
            cv.put("ap_Email", "");
            cv.put("ap_PhotoPath", path_big);
            cv.put("ap_PhotoPathSmall", path_min);
            cv.put("ap_is_export", 0);

            mPhoto.addData(cv);
        }
    }


    /**
     * Rebuilds the photo strip from scratch out of the local rows for the current marker. Each
     * photo gets its own white frame with an ImageView; when there are no rows, a single
     * placeholder frame is shown instead.
     */
    public void getGallery() {
        binding.sliderPhoto.removeAllViews();
        Point mPoint = ImageProcessor.Point(context);

        List<MarkerPhoto> list = mPhoto.getData(idMarker);


        // With photos present, the add card is hidden, the report box is shown and the report
        // delete button is hidden.
        if (list.size() > 0) {

            binding.cardViewAddPhoto.setVisibility(View.GONE);
            binding.btnSavePhoto.setVisibility(View.VISIBLE);
            binding.horizontalScrollView.setVisibility(View.VISIBLE);
            binding.boxAddReport.setVisibility(View.VISIBLE);
            binding.btnDel.setVisibility(View.GONE);


            for (int i = 0; i < list.size(); i++) {

                MarkerPhoto photo = list.get(i);

                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                param.setMargins(10, 0, 10, 0);


                FrameLayout layout = new FrameLayout(context);
                layout.setLayoutParams(param);
                layout.setPadding(10, 10, 10, 10);
                layout.setBackgroundColor(Color.WHITE);


                ImageView image = new ImageView(context);
                image.setClickable(true);
                // The tag carries the row so the click handler can read it back from the view.
                image.setTag(photo);

                image.setOnClickListener(v -> {


                    // Tapping a photo selects it for Replace and Delete by copying its local and
                    // server ids into idImage and idImageBase, then opens the full-size image
                    // zoomed.
                    photoModel = (MarkerPhoto) v.getTag();
                    idImage = photoModel.getId();
                    idImageBase = photoModel.getIdPhoto();

                    String path_big = GlobalConstant.getAPIFileStorage().concat(photo.getPathBig());

                    interact().setImageZoom(v, path_big, 0);

                });
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Width is mPoint.x minus 64 and height is a third of mPoint.y; for example, 1080
                // by 1920 gives 1016 by 640.
                image.setLayoutParams(new LinearLayout.LayoutParams(mPoint.x - 64, mPoint.y / 3));


                // Stored paths are appended to the storage base from GlobalConstant, and a failed
                // load shows no_picture.
                String path_photo = GlobalConstant.getAPIFileStorage().concat(photo.getPathBig());
                layout.addView(image, 0);


                Picasso.get()
                        .load(path_photo)
                        .error(R.drawable.no_picture)
                        .into(image);

                // Inserted at index i, so the strip keeps the list order.
                binding.sliderPhoto.addView(layout, i);

                // One scroll is posted per photo. They run in posting order, so the last one
                // decides where the view ends, at the last photo's frame.
                binding.scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        int x = layout.getLeft();
                        int y = layout.getTop();
                        binding.scrollView.scrollTo(x, y);
                    }
                });
            }

        } else {

            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            param.setMargins(10, 0, 10, 0);

            FrameLayout layout = new FrameLayout(context);
            layout.setLayoutParams(param);
            layout.setPadding(10, 10, 10, 10);
            layout.setBackgroundColor(Color.WHITE);

            LinearLayout.LayoutParams imageParam = new LinearLayout.LayoutParams(mPoint.x - 64, mPoint.y / 3);

            ImageView image = new ImageView(context);
            image.setLayoutParams(imageParam);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundResource(R.drawable.no_picture);

            binding.sliderPhoto.setGravity(Gravity.CENTER);
            layout.addView(image);
            binding.sliderPhoto.addView(layout);

            // The report delete button is offered only in the empty state and only when the report
            // has a server id; btnDelPoint attaches its listener each time this runs.
            if (idCommentBase > 0) {
                binding.btnDel.setVisibility(View.VISIBLE);
                btnDelPoint();
            }
        }
    }


    /**
     * The confirm button, labelled from title_g, runs launchGalleryIntent, and the cancel button,
     * labelled from title_c, runs launchCameraIntent. Both dismiss the dialog first.
     */
    public void setDialogSelect(Context context) {
        final String sTitle = context.getString(R.string.title_load_photo);
        final String sMessage = context.getString(R.string.select_select_event);
        final String galleryLabel = context.getString(R.string.title_g);
        final String cameraLabel = context.getString(R.string.title_c);


        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                .setCustomImage(R.drawable.ic_photo)
                .setTitleText(sTitle)
                .setContentText(sMessage)
                .setConfirmText(galleryLabel)
                .setCancelText(cameraLabel);
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                launchGalleryIntent();
            }
        })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        launchCameraIntent();
                    }
                })
                .show();
    }

    /**
     * beforeTextChanged and onTextChanged only log, and afterTextChanged does the work.
     */
    private void initListenerEditText(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                Log.i("text_before", s.toString());
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                Log.i("text_on", s.toString());
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                final String text = editable.toString();

                // Every change to the city, including setText calls from code, recomputes the tag
                // and overwrites the title field. Code that must keep a stored hashtag therefore
                // sets the city first and the title after it.
                hashTagMain = DataHelper.getHashTag(text);
                binding.editTextTitle.setText(hashTagMain);
            }
        });
    }

//**            показать диалоговое окно с загрузкой видов рыб

    private DialogItemsCheck.OnSelectedListener getListenerCheckFish() {
        // Keeps the raw selection for saving and shows it lower-cased.
        return str -> {
            fishesName = str;
            binding.editTextFish.setText(str.toLowerCase());
        };
    }


    private void getDialogCheckFish() {
        // When the cursor is null, no dialog is shown.
        Cursor cursor = getTableBase().getItemsFish();
        if (cursor != null) {
            new DialogItemsCheck(context, cursor, getListenerCheckFish(), fishesName, 3, 2).show();
        }
    }

    private DialogItemsCheck.OnSelectedListener getListenerCheckHashtag() {
        return str -> {
            // An empty selection falls back to the tag derived from the city.
            if (str.isEmpty()) {
                str = hashTagMain;
            }
            binding.editTextTitle.setText(str);
        };
    }


    private void getDialogCheckHashtag() {
        Cursor cursor = getTableBase().getItemsHashTag();
        if (cursor != null) {
            // The current title text is passed as the preselected value.
            new DialogItemsCheck(context, cursor, getListenerCheckHashtag(), binding.editTextTitle.getText().toString(), 2, 0).show();
        }
    }


    /**
     * Asks the server for this user's report at these coordinates. The reply is handled on the
     * main thread by setDataCommentMarker, and errors are only printed.
     */
    public void getCommentServer() {

        Map<String, String> map = new HashMap<>();
        map.put("latit", String.valueOf(latit));
        map.put("longit", String.valueOf(longit));
        map.put("getCommentUser", myemail);


        //		** dispose request server (rx fun) get New Form
        addDispos(getApiServicesNew().getAppData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setDataCommentMarker, Throwable::printStackTrace));

        // The delete-report button gets its listener here, when the form is loaded from the
        // server, and in getGallery whenever the button is shown.
        btnDelPoint();

    }

    /**
     * Copies the server reply into the form and then into the local database. Each field is read
     * with get followed by getAsX, so a missing key makes get return null and the read throw. The
     * final saveComment also shows the saved toast and sets idComment, so a later setDataToForm
     * finds a local row.
     */
    private void setDataCommentMarker(JsonObject object) {
        //		** get responce bd server
        idCommentBase = object.get("id").getAsLong();
        final String city = object.get("City").getAsString();
        final String deep = object.get("Deep").getAsString();
        final String sposob = object.get("Sposob").getAsString();
        final String primanki = object.get("Primanki").getAsString();
        fishesName = object.get("Fish").getAsString();
        final String hashtag = object.get("hashTag").getAsString();
        final String comment = object.get("Comment").getAsString();
        final int afoot = object.get("afoot").getAsInt();
        final int car_light = object.get("car_light").getAsInt();
        final int car_big = object.get("car_big").getAsInt();


        // The city is set before the hashtag because the city watcher overwrites the title.
        binding.editTextCity.setText(city);
        binding.editDeep.setText(deep);
        binding.switch7.setChecked(DataHelper.FormatIntToBool(afoot));
        binding.switch8.setChecked(DataHelper.FormatIntToBool(car_light));
        binding.switch9.setChecked(DataHelper.FormatIntToBool(car_big));
        binding.editTextSposob.setText(sposob);
        binding.editTextPrimanki.setText(primanki);
        binding.editTextFish.setText(fishesName);
        binding.editTextTitle.setText(hashtag);
        binding.editTextComment.setText(comment);

        //			**update local bd
        saveComment();
    }


    /**
     * Sends the form as a JSON string under dataSetComment. subscribeOn(Schedulers.io()) makes the
     * callable run on an io thread, and success shows the save alert. Errors are only printed,
     * leaving the local row from saveComment in place.
     */
    private void saveCommentServer() {

        addDispos(Observable
                .fromCallable(() -> {

                    JSONObject json = new JSONObject();

                    final boolean afoot = binding.switch7.isChecked();
                    final boolean car_light = binding.switch8.isChecked();
                    final boolean car_big = binding.switch9.isChecked();


                    // Each key is accumulated once on a fresh object, so accumulate acts like put.
                    json.accumulate("id", idCommentBase);

                    json.accumulate("deep", binding.editDeep.getText().toString());
                    json.accumulate("city", binding.editTextCity.getText().toString());
                    json.accumulate("sposob", binding.editTextSposob.getText().toString());
                    json.accumulate("primanki", binding.editTextPrimanki.getText().toString());
                    json.accumulate("fish", fishesName);
                    json.accumulate("title", "");
                    json.accumulate("hashTag", binding.editTextTitle.getText().toString());

                    json.accumulate("comment", binding.editTextComment.getText().toString());

                    // Coordinates go as strings, while userId, type and the switch values go as
                    // numbers.
                    json.accumulate("latit", String.valueOf(latit));
                    json.accumulate("longit", String.valueOf(longit));
                    json.accumulate("email", myemail);
                    json.accumulate("userId", userId);
                    json.accumulate("type", idTrack);

                    json.accumulate("afoot", DataHelper.BoolToInt(afoot));
                    json.accumulate("car_light", DataHelper.BoolToInt(car_light));
                    json.accumulate("car_big", DataHelper.BoolToInt(car_big));

                    return json.toString();
                })
                .map(json -> {

                    Map<String, String> map = new HashMap<>();
                    map.put("dataSetComment", json);
                    return map;
                })
                .flatMap(param -> getApiServicesNew().setAppData(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> AlertShow.getAlertSuccessDialog(context, getString(R.string.alert_save)),
                        Throwable::printStackTrace));
    }


    /**
     * Uploads one resized image behind a progress dialog that cannot be cancelled; the dialog is
     * dismissed on both success and failure.
     */
    private void savePhotoServer(final String finalImagePathCompress) {

        final SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        if (idImageBase == 0) {
            pDialog.setTitleText(getString(R.string.title_load_photo));
        } else {
            pDialog.setTitleText(getString(R.string.title_update_photo));
        }
        pDialog.setContentText(getString(R.string.alert_save_load_photo));
        pDialog.setCancelable(false);
        pDialog.show();


        // The whole file is Base64-encoded in memory and sent in the same map as its metadata, and
        // id_file carries the local photo id.
        String encodedBase64File = DataHelper.encodeFileToBase64Binary(finalImagePathCompress);
        JsonObject object = new JsonObject();
        object.addProperty("id", idImageBase);
        object.addProperty("latit", String.valueOf(latit));
        object.addProperty("longit", String.valueOf(longit));
        object.addProperty("email", myemail);
        object.addProperty("emailDecode", "");
        object.addProperty("userId", userId);
        object.addProperty("type", idTrack);

        Map<String, Object> map = new HashMap<>();
        map.put("dataSetPhoto", object.toString());
        map.put("file", encodedBase64File);
        map.put("id_file", idImage);

        addDispos(getApiServicesNew().setAppData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonObject -> {

                    pDialog.dismissWithAnimation();
                    // Local rows are written only after the server replies, using the paths it
                    // returns.
                    saveLocalDataPhoto(jsonObject);
                    AlertShow.getAlertSuccessDialog(context, getString(R.string.alert_save_photo));
                }, throwable -> {
                    pDialog.dismissWithAnimation();
                    throwable.printStackTrace();
                    Toast.makeText(context, "Не удалось загрузить фото!", Toast.LENGTH_SHORT).show();
                }));
    }

    /**
     * Expects path_big, path_min and yes_insert in the reply. A missing key throws inside the
     * success handler after the progress dialog has already been dismissed.
     */
    public void saveLocalDataPhoto(JsonObject object) {
        final String path_big = object.get("path_big").getAsString();
        final String path_min = object.get("path_min").getAsString();
        final long yes_insert = object.get("yes_insert").getAsLong();

        getPhotoCamera(path_big, path_min);
        // For a new photo, a second value set goes to addData, carrying the server's yes_insert as
        // ap_id with the same photo and marker ids.
        if (idImageBase == 0) {
            ContentValues cv = new ContentValues();
            cv.put("ap_id", yes_insert);
            cv.put("ap_photo_id", idImage);
            cv.put("ap_id_marker", idMarker);
            mPhoto.addData(cv);
        }

        // Redraws the strip so the new row appears.
        getGallery();
    }

    /**
     * Sends the selected photo's server id and local id; the caller removes the local row before
     * this request starts.
     */
    public void deletePhotoServer() {
        JsonObject object = new JsonObject();
        object.addProperty("id", idImageBase);
        object.addProperty("latit", String.valueOf(latit));
        object.addProperty("longit", String.valueOf(longit));
        object.addProperty("email", myemail);
        object.addProperty("emailDecode", "");

        Map<String, Object> map = new HashMap<>();
        map.put("dataDeletePhoto", object.toString());
        map.put("id_file", idImage);

        addDispos(getApiServicesNew().setAppData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonObject -> {

                    // On success the local row for idImageBase is deleted; on failure only the
                    // stack trace is printed.
                    mPhoto.delete(idImageBase);
                    AlertShow.getAlertSuccessDialog(context, getString(R.string.alert_delete_photo));
                }, Throwable::printStackTrace));
    }


    /**
     * Only attaches the confirmation dialog; the server request starts when the user confirms.
     */
    private void btnDelPoint() {
        binding.btnDel.setOnClickListener(view -> {

            new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Удаление отчёта")
                    .setContentText("Вы действительно хотите удалить отчёт?")
                    .setConfirmText("Удалить")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // The success state is shown and the form is cleared only when the
                            // server confirms in deleteTrofy, which also removes local location,
                            // photo and comment rows.
                            sDialog.dismissWithAnimation();
                            deleteTrofy();
                        }
                    }).show();
        });
    }

    /**
     * Resets only the views; fishesName, hashTagMain and the id fields keep their values. Clearing
     * the city first triggers the watcher to set a title, and the later line empties it again.
     */
    final void clearForm() {
        binding.editTextCity.setText("");
        binding.switch7.setChecked(false);
        binding.switch8.setChecked(false);
        binding.switch9.setChecked(false);
        binding.editDeep.setText("");
        binding.editTextSposob.setText("");
        binding.editTextPrimanki.setText("");
        binding.editTextFish.setText("");
        binding.editTextTitle.setText("");
        binding.editTextComment.setText("");
    }

    /**
     * Sends dataDelPoint keyed by idCommentBase together with the coordinates and user. On failure
     * only a toast is shown and no local row changes.
     */
    final void deleteTrofy() {
        JsonObject object = new JsonObject();
        object.addProperty("id", idCommentBase);
        object.addProperty("latit", String.valueOf(latit));
        object.addProperty("longit", String.valueOf(longit));
        object.addProperty("email", myemail);
        object.addProperty("userId", userId);

        Map<String, String> map = new HashMap<>();
        map.put("dataDelPoint", object.toString());

        addDispos(getApiServicesNew().setAppData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonObject -> {

                    LocationModel mLocation = new LocationModel(context);
                    mLocation.remove(idMarker);
                    mPhoto.deleteByMarkerId(idMarker);
                    mComment.deleteByMarkerId(idMarker);

                    binding.btnDel.setVisibility(View.GONE);
                    new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("Отчёт удалён!")
                            .setConfirmText("Закрыть")
                            .setContentText("Нажмите кнопку ;) ")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            }).show();
                    clearForm();

                }, throwable -> {
                    throwable.printStackTrace();
                    Toast.makeText(context, "Не удалось удалить отчёт!", Toast.LENGTH_SHORT).show();
                }));
    }
}
