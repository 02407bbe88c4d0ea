/*
 * Screen for adding a fishing base or shop description for one map point. It restores a draft of
 * the text fields from shared preferences, asks the server for an existing description at the
 * point's coordinates, and builds a horizontal gallery from the photos stored locally for the
 * marker. A picked or captured photo is resized and uploaded as Base64, and the server's reply
 * (paths and insert id) is written to the local photo model before the gallery is rebuilt. The
 * coordinates, marker id and the selected photo ids idImage and idImageBase are shared fields that
 * every upload, replace and delete request reads, so a photo must be selected before those actions
 * run.
 */
package p2.cool_fishing.view.ui.fragments.main;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.Libraries.ImageProcessor;
import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;
import p2.cool_fishing.databinding.FragmentPhotosBaseBinding;
import p2.cool_fishing.interfaces.ButtonsListener;
import p2.cool_fishing.interfaces.UserSlider;
import p2.cool_fishing.model.LocationModel;
import p2.cool_fishing.model.MarkerPhoto;
import p2.cool_fishing.model.PhotoBaseModel;
import p2.cool_fishing.service.observables.ResizeFile;
import p2.cool_fishing.utils.GlobalConstant;
import p2.cool_fishing.view.ImagePickerActivity;
import p2.cool_fishing.view.dialogs.AlertShow;
import p2.cool_fishing.view.ui.fragments.BaseFragment;

/**
 * Implements UserSlider so that setBackTrofyComment can be called on this fragment when the user
 * leaves the screen.
 */
public class PhotoBaseFragment extends BaseFragment implements UserSlider {
    private static String PATCH_FILE;
    private static String PATCH_FILE_SMALL;
    FragmentPhotosBaseBinding binding;
    private Context context;
    DataHelper helper;
    private MarkerPhoto photoModel;
    private PhotoBaseModel mPhoto;
    private String myemail;
    /**
     * The same request code is used for both camera and gallery launches, and onActivityResult
     * handles either one the same way.
     */
    private int REQUEST_IMAGE = 2020;
    private SharedPreferences filesettings;
    /**
     * Starts true and is only set to false here: before a description upload, or when
     * setBackTrofyComment finds no pending draft.
     */
    public boolean isNoSave = true;
    /**
     * Set to true by getGallery when the marker has no local photos; addDataComment then shows the
     * delete button for a description loaded from the server.
     */
    public boolean isNoPhoto = false;
    private int idFrame = 0;
    private int userId;

    /**
     * Shared preference keys for the draft, one per text field, in the same order as the array
     * from getTextValue.
     */
    final String SES_CITY = "city_base";
    final String SES_FISHING = "fishing_base";
    final String SES_PRICE = "price_base";
    final String SES_SERVICES = "services_base";
    final String SES_PHONE = "phone_base";
    final String SES_TITLE = "title_comment_base";
    final String SES_COMMENT = "comment_base";

    static final int FRAGMENT_ID = 16;
    public PhotoBaseFragment() {
    }

    /**
     * Taken from the arguments; a value of exactly 0 in either coordinate makes getPhotoCamera
     * skip the local save.
     */
    private double latit = 0, longit = 0;
    /**
     * idImage is the local photo id (the next free id or the tapped photo's id); idImageBase is
     * the server id, where 0 means a new upload rather than a replacement; idMarker below zero
     * means no marker exists yet.
     */
    private long idImage = 0, idImageBase = 0, idMarker = 0;
    /**
     * Set to 1 in onCreate and sent as the type of every photo upload and local photo row.
     */
    private int idTrack = 0;
    private int typeTrack = 0;

    /**
     * Packs the values into the arguments bundle so they survive fragment recreation; the keys
     * must match the ones read in onCreate.
     */
    public static PhotoBaseFragment newInstance(double longit, double latit, long idMarker, int type) {
        PhotoBaseFragment fragment = new PhotoBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putDouble("longit", longit);
        bundle.putDouble("latit", latit);
        bundle.putLong("marker_id", idMarker);
        bundle.putInt("track_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Re-reads the user id and email from app preferences on every resume, so requests built
     * afterwards use the current values; the step is skipped when preferences are unavailable.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getPreferenceApp() != null) {
            userId = getPreferenceApp().getUserId();
            myemail = getPreferenceApp().getUserEmail();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            longit = bundle.getDouble("longit");
            latit = bundle.getDouble("latit");
            // Defaults to -1 when the key is absent, so getPhotoCamera creates a new location
            // object before storing the first photo.
            idMarker = bundle.getLong("marker_id", -1);
            // The track id is fixed at 1 whatever arguments were passed.
            idTrack = 1;
            typeTrack = bundle.getInt("track_type", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPhotosBaseBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view's context is stored before init, because the models, dialogs and toasts created
        // there all use it.
        context = view.getContext();
        init();
    }

    /**
     * The models and preferences are set up first so that getCommentPreference can fill the fields
     * from the draft. getCommentServer then may overwrite them asynchronously with server data,
     * and getGallery builds the photo slider last from local data.
     */
    private void init() {
        binding.titlePage.setText("Добавление базы, магазина");
        binding.backIv.setOnClickListener(view -> interact().onBackArrow());
        mPhoto = new PhotoBaseModel(context);
        helper = new DataHelper();
        filesettings = getPreferenceApp().getPreferences();
        userId = getPreferenceApp().getUserId();
        myemail = getPreferenceApp().getUserEmail();
        getCommentPreference();

        // The empty-state card forwards to the save-photo button, so both start the same
        // new-upload path.
        binding.cardViewAddPhoto.setOnClickListener(v -> binding.btnSavePhoto.performClick());

        binding.btnSavePhoto.setOnClickListener(v -> {
            // Resets the selection to a new upload: server id 0, and a local id one past the
            // marker's last one, e.g. a last id of 4 gives 5.
            idImageBase = 0;
            idImage = mPhoto.getLastPhotoId(idMarker) + 1;
            setDialogSelect(context);
        });

        binding.btnsaveComent.setOnClickListener(v -> {
            // The draft is written before validation, so the typed text survives even when the
            // save is rejected.
            setPreferenceSession();
            // Saving a description requires that the marker already has a stored photo with a
            // positive id.
            if (mPhoto.getPhoto(idMarker).getId() > 0) {
                String txt = binding.editTextComment.getText().toString();
                // The comment must be longer than 20 characters; exactly 20 characters is rejected
                // with the error toast.
                if (!txt.isEmpty() && txt.length() > 20) {
                    isNoSave = false;
                    saveCommentInServer();
                } else {
                    Toast.makeText(context, getString(R.string.error_comment), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, getString(R.string.alert_send_one_photo), Toast.LENGTH_SHORT).show();
            }
        });
        getCommentServer();
        initPreviewPhoto();
        getGallery();
    }


    /**
     * Registers the host's gallery buttons. Replace reuses the idImage and idImageBase set by the
     * last photo tap, so the upload updates that photo. Delete removes the photo locally, sends
     * the server delete, and redraws the gallery.
     */
    private void initPreviewPhoto() {
        interact().initGallery(new ButtonsListener() {
            @Override
            public void onReplace(View v) {
                setDialogSelect(context);
            }

            @Override
            public void onDelete(View v) {
                // The local removal happens before the server call, so the gallery is redrawn
                // right away without waiting for the response.
                mPhoto.remove(idImageBase);
                deletePhotoServer();
                getGallery();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results with this request code are processed; the super call at the end
        // still runs for every result.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_IMAGE) {
            if (data != null) {
                try {
                    // The picker returns a Uri in the "path" extra, and only its path string is
                    // passed on for resizing.
                    Uri uri = (Uri) data.getParcelableExtra("path");
                    if (uri != null) {
                        String filePath = uri.getPath();
                        // The resize callback gets an array of paths, and only the first one is
                        // uploaded.
                        ResizeFile.OnResizePath action = path -> savePhotoServer(path[0]);
                        ResizeFile resizeFile = new ResizeFile(getPreferenceApp().getRootStorage());
                        resizeFile.getOptimalImagePath(context, filePath, action);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fixed order: 0 city, 1 fish list, 2 price, 3 services, 4 phone, 5 title, 6 comment.
     * setPreferenceSession and saveCommentInServer both depend on these indices.
     */
    private String[] getTextValue() {
        return new String[]{
                binding.editTextCity.getText().toString(),
                binding.editTextListFish.getText().toString(),
                binding.editTextPrice.getText().toString(),
                binding.editTextServices.getText().toString(),
                binding.editTextPhone.getText().toString(),
                binding.editTextTitle.getText().toString(),
                binding.editTextComment.getText().toString()
        };
    }

    /**
     * apply stores the seven draft values asynchronously, under keys that match the indices of
     * getTextValue.
     */
    private void setPreferenceSession() {
        String[] values = getTextValue();
        SharedPreferences.Editor ed = filesettings.edit();
        ed.putString(SES_CITY, values[0]);
        ed.putString(SES_FISHING, values[1]);
        ed.putString(SES_PRICE, values[2]);
        ed.putString(SES_SERVICES, values[3]);
        ed.putString(SES_PHONE, values[4]);
        ed.putString(SES_TITLE, values[5]);
        ed.putString(SES_COMMENT, values[6]);
        ed.apply();
    }

    /**
     * Removes all seven draft keys after a successful save or description delete, so
     * getCommentPreference and setBackTrofyComment no longer see a draft.
     */
    private void delPreferencSession() {
        SharedPreferences.Editor ed = filesettings.edit();
        ed.remove(SES_CITY);
        ed.remove(SES_FISHING);
        ed.remove(SES_PRICE);
        ed.remove(SES_SERVICES);
        ed.remove(SES_PHONE);
        ed.remove(SES_TITLE);
        ed.remove(SES_COMMENT);
        ed.apply();
    }

    /**
     * Restores the draft only when the city key exists and the stored comment is non-empty; a
     * draft whose comment is empty is ignored entirely.
     */
    private void getCommentPreference() {
        if (filesettings.contains(SES_CITY)) {
            if (!filesettings.getString(SES_COMMENT, "").equals("")) {
                binding.editTextCity.setText(filesettings.getString(SES_CITY, ""));
                binding.editTextListFish.setText(filesettings.getString(SES_FISHING, ""));
                binding.editTextPrice.setText(filesettings.getString(SES_PRICE, ""));
                binding.editTextServices.setText(filesettings.getString(SES_SERVICES, ""));
                binding.editTextPhone.setText(filesettings.getString(SES_PHONE, ""));
                binding.editTextTitle.setText(filesettings.getString(SES_TITLE, ""));
                binding.editTextComment.setText(filesettings.getString(SES_COMMENT, ""));
            }
        }
    }

    /**
     * The request is keyed by the point's coordinates plus the user's email, and its reply fills
     * the text fields through addDataComment.
     */
    public void getCommentServer() {
        Map<String, Object> data = new HashMap<>();
        data.put("latit", latit);
        data.put("longit", longit);
        data.put("getCommentBase", myemail);
        addDispos(getApiServicesNew().getAppDataArray(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonArray -> {
                    addDataComment(jsonArray);
                }, throwable -> {
                    throwable.printStackTrace();
                }));
        // The delete-button listener is attached right away, whether or not the server request
        // succeeds.
        btnDelPoint();
    }

    /**
     * Uses only the first array element. An empty array or a missing field throws inside the try
     * and is logged, and the fields set before the failing one keep their new text.
     */
    private void addDataComment(JsonArray jsonArray) {
        if (jsonArray != null) {
            try {
                JsonObject obj = jsonArray.get(0).getAsJsonObject();
                binding.editTextCity.setText(obj.get("City").getAsString());
                binding.editTextListFish.setText(obj.get("Fishing").getAsString());
                binding.editTextPrice.setText(obj.get("Price").getAsString());
                binding.editTextServices.setText(obj.get("Services").getAsString());
                binding.editTextPhone.setText(obj.get("Phone").getAsString());
                binding.editTextTitle.setText(obj.get("Title").getAsString());
                binding.editTextComment.setText(obj.get("Comment").getAsString());
                // getGallery hides btnDel each time it runs, so this is the only place that shows
                // it.
                if (isNoPhoto) {
                    binding.btnDel.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Builds the description payload from the current field values. The progress dialog appears
     * only once the JSON is built, and a successful save clears the draft and navigates back.
     */
    private void saveCommentInServer() {
        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.setTitleText(getString(R.string.title_save_data));
        pDialog.setContentText(getString(R.string.alert_save_data));
        pDialog.setCancelable(false);
        JSONObject jsonObject = new JSONObject();
        try {
            String[] values = getTextValue();
            jsonObject.accumulate("city", values[0]);
            jsonObject.accumulate("fishing", values[1]);
            jsonObject.accumulate("price", values[2]);
            jsonObject.accumulate("services", values[3]);
            jsonObject.accumulate("phone", values[4]);
            jsonObject.accumulate("title", values[5]);
            jsonObject.accumulate("comment", values[6]);
            // The coordinates are sent as strings, not numbers.
            jsonObject.accumulate("latit", Double.toString(latit));
            jsonObject.accumulate("longit", Double.toString(longit));
            jsonObject.accumulate("email", myemail);
            jsonObject.accumulate("emailDecode", "");

            Map<String, Object> data = new HashMap<>();
            // The whole object is serialized into one string value under the request key.
            data.put("dataSetCommentBase", jsonObject.toString());
            pDialog.show();
            addDispos(getApiServicesNew().setAppData(data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data1 -> {
                        pDialog.dismiss();
                        Toast.makeText(context, getString(R.string.alert_save_base), Toast.LENGTH_SHORT).show();
                        delPreferencSession();
                        restartMap();

                    }, ex -> {
                        pDialog.dismiss();
                        Toast.makeText(context, getString(R.string.error_save_base), Toast.LENGTH_SHORT).show();
                        ex.printStackTrace();
                    }));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Offers a choice: the confirm button opens the gallery and the cancel button opens the
     * camera, so cancelling the dialog is itself the camera path.
     */
    public void setDialogSelect(Context context) {
        new SweetAlertDialog(context, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                .setCustomImage(R.drawable.ic_photo)
                .setTitleText(context.getString(R.string.title_load_photo))
                .setContentText(context.getString(R.string.select_select_event))
                .setConfirmText(context.getString(R.string.title_g))
                .setCancelText(context.getString(R.string.title_c))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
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
                }).show();
    }

    /**
     * Camera mode with option 0: the aspect ratio is 1:1 but not locked, and the bitmap is capped
     * at 1000 by 1000.
     */
    private void launchCameraIntent() {
        Intent i = new Intent(getContext(), ImagePickerActivity.class);
        i.putExtra("image_picker_option", 0);
        i.putExtra("lock_aspect_ratio", false);
        i.putExtra("aspect_ratio_x", 1);
        i.putExtra("aspect_ratio_Y", 1);
        i.putExtra("set_bitmap_max_width_height", true);
        i.putExtra("max_width", 1000);
        i.putExtra("max_height", 1000);
        startActivityForResult(i, REQUEST_IMAGE);
    }

    /**
     * Gallery mode with option 1 and an unlocked 3:4 ratio; unlike the camera path, no size cap is
     * requested.
     */
    private void launchGalleryIntent() {
        Intent i = new Intent(getContext(), ImagePickerActivity.class);
        i.putExtra("image_picker_option", 1);
        i.putExtra("lock_aspect_ratio", false);
        i.putExtra("aspect_ratio_x", 3);
        i.putExtra("aspect_ratio_Y", 4);
        startActivityForResult(i, REQUEST_IMAGE);
    }

    /**
     * Builds the local photo row from the server paths. It returns without storing anything when
     * the path is null or either coordinate is exactly 0, for example a point on the equator.
     */
    private void getPhotoCamera(String filePath, String filePathSmall) {
        if (filePath == null || latit == 0 || longit == 0) {
            return;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("ap_id", idImageBase);
        contentValues.put("ap_photo_id", idImage);
        contentValues.put("ap_Latitude", latit);
        contentValues.put("ap_Longitude", longit);
        contentValues.put("ap_id_marker", idMarker);
        // With no marker yet, a location object is created and its id is stored back in idMarker,
        // so later photos reuse the same marker.
        if (idMarker < 0) {
            LocationModel mLocation = new LocationModel(context);
            idMarker = mLocation.addNewLocationObject(idTrack, typeTrack, System.currentTimeMillis(), latit, longit);
            contentValues.put("ap_id_marker", idMarker);
        }
        contentValues.put("ap_type", idTrack);
        contentValues.put("ap_Email", "");
        contentValues.put("ap_PhotoPath", filePath);
        contentValues.put("ap_PhotoPathSmall", filePathSmall);
        contentValues.put("ap_is_export", 0);
        mPhoto.addData(contentValues);
    }

    /**
     * The dialog title chooses between load and update by idImageBase. The whole file is
     * Base64-encoded into the request, with id_file carrying the local photo id.
     */
    private void savePhotoServer(final String filePath) {
        final SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        if (idImageBase == 0) {
            pDialog.setTitleText(getString(R.string.title_load_photo));
        } else {
            pDialog.setTitleText(getString(R.string.title_update_photo));
        }
        pDialog.setContentText(getString(R.string.alert_save_load_photo));
        pDialog.setCancelable(false);
        pDialog.show();

        String encodedImage = DataHelper.encodeFileToBase64Binary(filePath);
        JsonObject dataPhoto = new JsonObject();
        dataPhoto.addProperty("id", idImageBase);
        dataPhoto.addProperty("latit", String.valueOf(latit));
        dataPhoto.addProperty("longit", String.valueOf(longit));
        dataPhoto.addProperty("email", myemail);
        dataPhoto.addProperty("emailDecode", "");
        dataPhoto.addProperty("userId", userId);
        dataPhoto.addProperty("type", idTrack);

        Map<String, Object> data = new HashMap<>();
        data.put("dataSetPhotoBase", dataPhoto.toString());
        data.put("file", encodedImage);
        data.put("id_file", idImage);
        addDispos(getApiServicesNew().setAppData(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data1 -> {
                    pDialog.dismiss();
                    // The reply is handled on the main thread; saveLocalDataPhoto reads path_big,
                    // path_min and yes_insert from it.
                    saveLocalDataPhoto(data1);
                    AlertShow.getAlertSuccessDialog(context, getString(R.string.alert_save_photo));
                }, throwable -> {
                    // On failure the dialog is only dismissed and nothing is stored locally.
                    pDialog.dismiss();
                    throwable.printStackTrace();
                }));
    }


    /**
     * Gson's get returns null for a missing key, so a reply lacking any of the three keys throws
     * here before anything is stored.
     */
    public void saveLocalDataPhoto(JsonObject data) {
        String photoBig = data.get("path_big").getAsString();
        String photoMin = data.get("path_min").getAsString();
        long id = data.get("yes_insert").getAsLong();

        // The full row is passed to addData with ap_id set to idImageBase, which is 0 for a new
        // upload.
        getPhotoCamera(photoBig, photoMin);
        // For a new upload, a second row with the server id from yes_insert, the same local photo
        // id and the marker is also passed to addData.
        if (idImageBase == 0) {
            ContentValues dataImage = new ContentValues();
            dataImage.put("ap_id", id);
            dataImage.put("ap_photo_id", idImage);
            dataImage.put("ap_id_marker", idMarker);
            mPhoto.addData(dataImage);
        }
        getGallery();
    }

    /**
     * Uses the currently selected idImageBase and idImage; the local delete by server id runs only
     * after the server reports success.
     */
    public void deletePhotoServer() {
        JsonObject dataDelete = new JsonObject();
        dataDelete.addProperty("id", idImageBase);
        dataDelete.addProperty("latit", String.valueOf(latit));
        dataDelete.addProperty("longit", String.valueOf(longit));
        dataDelete.addProperty("email", myemail);
        dataDelete.addProperty("emailDecode", "");
        Map<String, Object> data = new HashMap<>();
        data.put("dataDeletePhotoBase", dataDelete.toString());
        data.put("id_file", idImage);
        addDispos(getApiServicesNew().setAppData(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data1 -> {
                    mPhoto.delete(idImageBase);
                    AlertShow.getAlertSuccessDialog(context, getString(R.string.alert_delete_photo));
                }, Throwable::printStackTrace));
    }

    /**
     * The confirm click turns the same dialog into a success dialog, and closing that dialog
     * navigates back.
     */
    private void btnDelPoint() {
        binding.btnDel.setOnClickListener(view -> {
            new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Удаление описания")
                    .setContentText("Вы действительно хотите удалить описание?")
                    .setConfirmText("Удалить")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.setTitleText("Описание удалено!")
                                    .setConfirmText("Закрыть")
                                    .setContentText("Нажмите кнопку ;) ")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            restartMap();
                                        }
                                    })
                                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                            // The delete request is sent as soon as the dialog switches, without
                            // waiting for the user to close it.
                            deleteTrofy();
                        }
                    }).show();
        });
    }

    /**
     * If building the JSON fails, dataJson stays null and no request is sent; on success the
     * stored draft is cleared.
     */
    final void deleteTrofy() {
        String dataJson = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.accumulate("latit", Double.toString(latit));
            jsonObject.accumulate("longit", Double.toString(longit));
            jsonObject.accumulate("email", myemail);
            dataJson = jsonObject.toString();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (dataJson != null) {
            Map<String, Object> data = new HashMap<>();
            data.put("dataDelPointBase", dataJson);
            addDispos(getApiServicesNew().setAppData(data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data1 -> {
                        delPreferencSession();
                    }, Throwable::printStackTrace));
        }
    }

    /**
     * Rebuilds the slider from local data on every call. With photos, it hides the empty card,
     * shows the upload button, scroll view and report box, and adds one framed image per photo.
     * With none, it adds one placeholder and sets isNoPhoto.
     */
    public void getGallery() {
        // Screen size drives the image size: width x minus 64 and height y divided by 3, e.g. 1080
        // by 1920 gives 1016 by 640.
        Point nPoint = ImageProcessor.Point(context);
        binding.btnDel.setVisibility(View.GONE);
        binding.sliderPhoto.removeAllViews();
        List<MarkerPhoto> photoList = mPhoto.getData(idMarker);
        if (photoList.size() > 0) {
            binding.cardViewAddPhoto.setVisibility(View.GONE);
            binding.btnSavePhoto.setVisibility(View.VISIBLE);
            binding.horizontalScrollView.setVisibility(View.VISIBLE);
            binding.boxAddReport.setVisibility(View.VISIBLE);
            binding.btnDel.setVisibility(View.GONE);
            for (int i = 0; i < photoList.size(); i++) {
                final MarkerPhoto photo = photoList.get(i);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params.setMargins(10, 0, 10, 0);
                final FrameLayout frame = new FrameLayout(context);
                frame.setLayoutParams(params);
                frame.setPadding(10, 10, 10, 10);
                frame.setBackgroundColor(Color.WHITE);
                ImageView imageView = new ImageView(context);
                imageView.setClickable(true);
                imageView.setTag(photo);
                imageView.setOnClickListener(v -> {
                    // Tapping a photo selects it: idImage gets getId and idImageBase gets
                    // getIdPhoto, which replace and delete then use.
                    photoModel = (MarkerPhoto) v.getTag();
                    idImage = photoModel.getId();
                    idImageBase = photoModel.getIdPhoto();
                    // Stored paths are relative and are joined to the file storage base before
                    // loading.
                    String pathBig = GlobalConstant.getAPIFileStorage().concat(photo.getPathBig());
                    interact().setImageZoom(v, pathBig, 0);
                });

                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(nPoint.x - 64, nPoint.y / 3));
                String mPath = GlobalConstant.getAPIFileStorage().concat(photo.getPathBig());
                frame.addView(imageView, 0);

                // Picasso loads each image asynchronously and shows the no-picture drawable if
                // loading fails.
                Picasso.get().load(mPath)
                        .error(R.drawable.no_picture)
                        .into(imageView);
                binding.sliderPhoto.addView(frame, i);

                // Each posted scroll runs after layout, in posting order, so the scroll for the
                // last frame in the list runs last and leaves that frame in view.
                binding.scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        int x = frame.getLeft();
                        int y = frame.getTop();
                        binding.scrollView.scrollTo(x, y);
                    }
                });
            }

        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 0, 10, 0);

            FrameLayout frame = new FrameLayout(context);
            frame.setLayoutParams(params);
            frame.setPadding(10, 10, 10, 10);
            frame.setBackgroundColor(Color.WHITE);

            LinearLayout.LayoutParams paramsImage = new LinearLayout.LayoutParams(nPoint.x - 64, nPoint.y / 3);
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(paramsImage);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundResource(R.drawable.no_picture);

            // The placeholder frame uses wrap-content params and centered gravity so it sits
            // centered in the slider.
            binding.sliderPhoto.setGravity(Gravity.CENTER);
            frame.addView(imageView);
            binding.sliderPhoto.addView(frame);
            isNoPhoto = true;
        }
    }

    /**
     * Returning to the map goes back through the host's back action.
     */
    final void restartMap() {
        interact().onBackArrow();
    }

    /**
     * Uses the same draft condition as getCommentPreference: a stored city key with a non-empty
     * comment triggers a long warning toast; otherwise isNoSave is set to false.
     */
    @Override
    public void setBackTrofyComment() {
        if (filesettings.contains(SES_CITY) && !filesettings.getString(SES_COMMENT, "").equals("")) {
            Toast.makeText(context, "Вы не нажали кнопку сохранить, перед выходом!", Toast.LENGTH_LONG).show();
        } else {
            isNoSave = false;
        }
    }
}
