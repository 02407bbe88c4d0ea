/*
 * Screen for one catch report tied to a latitude and longitude passed in the fragment arguments.
 * It loads the user's locally stored photos for that point into a horizontal slider, fills the
 * form fields and switches from the server answer or from the saved preference session, and posts
 * the report to the server. Photos picked from the gallery or camera come back through
 * onActivityResult, are resized, written to the local table and uploaded as Base64, and a
 * successful upload rebuilds the slider. The fields idImage, idFrame, PATCH_FILE and
 * PATCH_FILE_SMALL carry state between taps, dialogs and network callbacks: idImage marks a
 * replacement versus a new photo, and idFrame picks the slider child removed after a delete.
 */
package p2.cool_fishing.view.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.Libraries.ImageFilePath;
import p2.cool_fishing.Libraries.ImageProcessor;
import p2.cool_fishing.Libraries.sweetalert.MyViewAlertDialog;
import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;
import p2.cool_fishing.interfaces.UserSlider;
import p2.cool_fishing.model.TableBase;
import p2.cool_fishing.model.WeatherModel;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.service.observables.ResizeFile;
import p2.cool_fishing.utils.GlobalConstant;
import p2.cool_fishing.view.MainActivityOld;
import p2.cool_fishing.view.dialogs.AlertShow;
import p2.cool_fishing.view.dialogs.DialogFullScrin;
import p2.cool_fishing.view.dialogs.DialogItemsCheck;

/**
 * Every field below is set in onCreateView, so every other method assumes it has already run;
 * setBackTrofyComment is the UserSlider method overridden here.
 */
public class PhotoFragment extends BaseFragment implements UserSlider {

    /**
     * Stored under id_fragment in the preference session alongside the saved form values.
     */
    private static final int FRAGMENT_ID = 12;
    private Context context;
    private Toolbar actionBar;
    private AQuery AQ;
    private SharedPreferences filesettings;
    private TableBase tableBase;
    private PreferenceApp preferenceApp;
    private String myemail;
    private View rootView;
    private DataHelper helper;
    /**
     * Starts true; cleared by the save button once a photo row exists for the point, and by
     * setBackTrofyComment when no unsaved session is pending.
     */
    public boolean isNoSave = true;
    /**
     * Set by getGallery when the local table returns no cursor for this point; the
     * getCommentServer callback then shows the delete-report button if the server returned a
     * report.
     */
    public boolean isNoPhoto = false;
    /**
     * Paths of the main and small file that delFile removes; set by getPhotoCamera before an
     * upload and by tapping a local photo in the slider.
     */
    private String PATCH_FILE, PATCH_FILE_SMALL;
    /**
     * Capture target path taken from the camera intent's extras before launch, because the result
     * for request 100 is read from here rather than from the returned intent.
     */
    private String pathImageCapture;
    private boolean isVideo;
    private DialogFullScrin screenDialog;
    /**
     * Local row id of the photo being replaced, or 0 for a new photo; set by the full-screen
     * dialog buttons and reset to 0 after each stored upload in getPhotoCamera.
     */
    private int idImage = 0;
    /**
     * Chosen fish, kept apart from the fish text field because getTextValue reads this field, not
     * the visible text.
     */
    private String fishesName = "";
    /**
     * Hashtag derived from the city text; the hashtag picker falls back to it when the picked
     * value is empty.
     */
    private String hashTagMain = "";
    /**
     * Slider index of the last tapped frame, removed by setViewRemove after a delete succeeds.
     */
    private int idFrame = 0;
    /**
     * Coordinates of the report point; they stay 0 without arguments, and getPhotoCamera stores
     * nothing while either one is exactly 0.
     */
    private double latit = 0, longit = 0;
    private LinearLayout sliderImg;
    private HorizontalScrollView scrollView;

    /**
     * Order matters: context, AQuery, table and preferences must exist, and the coordinates must
     * be read from the arguments, before getGallery and getCommentServer run, since both query by
     * point and user. The activity toolbar is hidden here and shown again in onDestroy.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_photos, container,
                false);

        context = rootView.getContext();

        AQ = new AQuery(rootView);

        helper = new DataHelper();

        tableBase = new TableBase(context);

        preferenceApp = new PreferenceApp(context);
        filesettings = preferenceApp.getPreferences();
        myemail = preferenceApp.getUserEmail();

        Bundle bundle = getArguments();
        // Without arguments the coordinates stay 0, so queries run for point 0,0.
        if (bundle != null) {
            longit = bundle.getDouble("longitude");
            latit = bundle.getDouble("latitude");
        }

        // Assumes the host activity layout contains R.id.toolbar; if findViewById returns null,
        // the next line throws.
        actionBar = getActivity().findViewById(R.id.toolbar);
        actionBar.setVisibility(View.GONE);

        scrollView = rootView.findViewById(R.id.horizontalScrollView);
        sliderImg = rootView.findViewById(R.id.slider_photo);

        // getGallery runs first so isNoPhoto is already set when the server answer reaches the
        // getCommentServer callback.
        getGallery();
        getCommentServer();

        AQ.id(R.id.btnSavePhoto).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Form values are saved before validation, so even an incomplete form is kept in
                // the session.
                setPreferencSession();

                String[] inputData = getTextValue();
                // Index 4, the hashtag, is not required; city, method, baits, fish and comment
                // are. For example, an empty comment shows the error toast and no source picker
                // opens.
                if (inputData[0].equals("") || inputData[1].equals("") || inputData[2].equals("") || inputData[3].equals("") || inputData[5].equals("")) {
                    Toast.makeText(context, getString(R.string.error_value), Toast.LENGTH_SHORT).show();
                } else {
                    setDialogSelect(context, getString(R.string.title_load_photo), "");
                }
            }
        });

        AQ.id(R.id.btnsaveComent).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPreferencSession();

                String[] inputData = getTextValue();
                if (inputData[0].equals("") || inputData[1].equals("") || inputData[2].equals("") || inputData[3].equals("") || inputData[5].equals("")) {
                    Toast.makeText(context, getString(R.string.error_value_please), Toast.LENGTH_SHORT).show();
                } else {

                    // A report is sent only when getPhotoPathCursor returns a cursor for this
                    // point and user; a null cursor, as in getGallery, means no photos yet.
                    Cursor trofyCursor = tableBase.getPhotoPathCursor(latit, longit, myemail);
                    if (trofyCursor == null) {
                        Toast.makeText(context, getString(R.string.alert_send_one_photo), Toast.LENGTH_SHORT).show();
                    } else {
                        trofyCursor.close();
                        isNoSave = false;
                        async_post(inputData);
                    }
                    // Runs whether or not the report was sent, and registers the user only when
                    // on_reg is set.
                    setUserDatNoRegister();
                }
            }
        });

        AQ.id(R.id.buttonSelectFish).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialogCheckFish();
            }
        });

        AQ.id(R.id.buttonSelectHashtag).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialogCheckHashtag();
            }
        });

        // The hashtag field is read-only; it changes only through the city text watcher, the
        // hashtag picker and the server or session restore.
        AQ.id(R.id.editTextTitle).enabled(false);
        initListenerEditText(AQ.id(R.id.editTextCity).getEditText());
        return rootView;
    }

    /**
     * ImageProcessor builds the capture intent and puts the target path in its extras under
     * arg_path_image; a null intent starts nothing, while an intent without extras makes
     * requireNonNull throw.
     */
    private void startSelectCamera() {
        ImageProcessor processor = new ImageProcessor();

        Intent intent = processor.startSelectCamera(context);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            pathImageCapture = Objects.requireNonNull(bundle).getString("arg_path_image");
            startActivityForResult(intent, 100);
        }
    }

    /**
     * Request code 1 makes onActivityResult resolve the returned content Uri to a file path
     * through ImageFilePath.
     */
    private void startSelectGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(
                Intent.createChooser(intent, getString(R.string.select_photo)),
                1);
    }

    /**
     * Opens the same image chooser with the same request code as startSelectGallery, so its result
     * is handled the same way.
     */
    private void startSelectVideo() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_photo)), 1);
    }

    /**
     * Marks the session as a video pick in preferences and opens the YouTube site in a browser;
     * startActivity brings no result back to this fragment.
     */
    private void setIntentVidio() {
        isVideo = true;
        filesettings.edit().putBoolean("is_video", true).apply();
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com"));
        startActivity(webIntent);
    }


    /**
     * The source path is chosen by request code: 100 takes the stored capture path, 1 resolves the
     * intent data. Nothing is processed unless a path was found and the result is RESULT_OK, so a
     * cancelled pick or an unknown request code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        String pathSelected = null;
        if (requestCode == 100) {
            pathSelected = pathImageCapture;
        }

        // A camera result can arrive with null data, which is why the capture path is taken before
        // this check.
        if (data != null) {
            if (requestCode == 1) {
                pathSelected = ImageFilePath.getPath(context, data.getData());
            }
        }

        if (pathSelected != null && resultCode == Activity.RESULT_OK) {

            // ResizeFile hands back two paths: index 0 becomes the main path and index 1 the small
            // path that getPhotoCamera stores.
            ResizeFile.OnResizePath onResizePath = resultPath -> {
                AlertShow.closeDialog();
                getPhotoCamera(resultPath[0], resultPath[1]);
            };


            // The progress dialog stays up until the resize callback closes it.
            AlertShow.showProgressDialog(context, getString(R.string.upload_edit_photo));
            new ResizeFile().getOptimalImagePath(context, pathSelected, onResizePath);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * on_reg set to true marks a user without a full account.
     */
    private void setUserDatNoRegister() {
        boolean isNoReg = filesettings.getBoolean("on_reg", false);
        if (isNoReg) {
            registerUser();
        }
    }


    /**
     * Sends the not-registered user's stored login data, the device address and default message
     * switches as one JSON string under dataSetUserNoReg; the callback ignores the answer. The
     * local latit and longit here are the saved preference strings, defaulting to "0", not the
     * fragment's point fields.
     */
    private void registerUser() {

        JSONObject jo = new JSONObject();
        String URL_API_SERVER = GlobalConstant.setApiURL();
        try {
            String pass_user = filesettings.getString("pass_user", "");

            WeatherModel weatherModel = new WeatherModel(context);
            WeatherModel.MyAddress myAddress = weatherModel.getAddress();

            String latit = "0";
            String longit = "0";
            if (filesettings.contains("latit")) {
                latit = filesettings.getString("latit", "0");
            }
            if (filesettings.contains("longit")) {
                longit = filesettings.getString("longit", "0");
            }

            //дополнительные данные для регистрации
            jo.accumulate("latit", latit);
            jo.accumulate("longit", longit);
            jo.accumulate("login", filesettings.getString("login", ""));
            jo.accumulate("email", filesettings.getString("email", ""));
            jo.accumulate("fio", filesettings.getString("fio", ""));
            jo.accumulate("pass_user", pass_user);

            // WeatherModel supplies the address parts; any exception here or above skips the whole
            // request and is only printed.
            jo.accumulate("country", myAddress.getCountry());
            jo.accumulate("part", myAddress.getPart());
            jo.accumulate("city", myAddress.getCity());

            //по умолчанию тумблеры сообщений включены
            jo.accumulate("on_fio", 0);
            jo.accumulate("on_comment", 1);
            jo.accumulate("on_sms", 1);
            jo.accumulate("on_chat", 1);
            jo.accumulate("on_group", 1);
            jo.accumulate("on_notif", 1);
            jo.accumulate("email_decode", "**");

            String json = jo.toString();
            Map<String, Object> params = new HashMap<>();
            params.put("dataSetUserNoReg", json);

            AQ.auth(GlobalConstant.getHandle())
                    .ajax(URL_API_SERVER, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                        public void callback(String url, JSONObject jo, AjaxStatus status) {

                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The null check covers a destroy where onCreateView never reached the toolbar lookup.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (actionBar != null)
            actionBar.setVisibility(View.VISIBLE);
    }

    /**
     * Returns six values in fixed order: city, method, baits, fish, hashtag, comment. The fish
     * comes from fishesName, so the original case is sent even though the field shows it
     * lower-cased.
     */
    private String[] getTextValue() {
        String city = AQ.id(R.id.editTextCity).getText().toString();
        String sposob = AQ.id(R.id.editTextSposob).getText().toString();
        String primanki = AQ.id(R.id.editTextPrimanki).getText().toString();
        String hashTag = AQ.id(R.id.editTextTitle).getText().toString();
        String comment = AQ.id(R.id.editTextComment).getText().toString();
        return new String[]{city, sposob, primanki, fishesName, hashTag, comment};
    }

    /**
     * Writes the form into shared preferences so getCommentServer can restore it when the server
     * returns nothing. Coordinates go under latitude and longitude as strings, apart from the
     * latit and longit keys that registerUser reads.
     */
    private void setPreferencSession() {
        String[] getText = getTextValue();
        SharedPreferences.Editor editor = filesettings.edit();
        editor.putString("city", getText[0]);
        editor.putString("sposob", getText[1]);
        editor.putString("primanki", getText[2]);
        editor.putString("fish", getText[3]);
        editor.putString("hashTag", getText[4]);
        editor.putString("comment", getText[5]);
        editor.putString("latitude", String.valueOf(latit));
        editor.putString("longitude", String.valueOf(longit));
        editor.putBoolean("afoot", AQ.id(R.id.switch7).isChecked());
        editor.putBoolean("car_light", AQ.id(R.id.switch8).isChecked());
        editor.putBoolean("car_big", AQ.id(R.id.switch9).isChecked());
        editor.putInt("id_fragment", FRAGMENT_ID);
        editor.apply();
    }

    /**
     * Removes the saved form after a report is saved or deleted; switch states, coordinates and
     * id_fragment stay, but the restore check in getCommentServer fails once city is gone.
     */
    private void delPreferencSession() {
        SharedPreferences.Editor editor = filesettings.edit();
        editor.remove("city");
        editor.remove("sposob");
        editor.remove("primanki");
        editor.remove("fish");
        editor.remove("hashTag");
        editor.remove("comment");
        editor.remove("is_video");
        editor.remove("idImage");
        editor.apply();
    }

    /**
     * Success dialog after a report is saved; its single close button clears the session and
     * returns to the marker screen through restartMap.
     */
    private void openDialogAddTrofy(Context context, String title, String text) {
        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText(title)
                .setContentText(text)
                .setConfirmText(context.getString(R.string.close))
                .showCancelButton(false)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        delPreferencSession();
                        restartMap();
                    }
                })
                .show();

    }

    //запрашиваем комментарий от сервера
    public void getCommentServer() {
        // A non-null array fills the form from its first object; a null answer falls back to the
        // saved session, but only when it holds a city and a non-empty comment.
        String URL_API_SERVER = GlobalConstant.getApiURL();
        Map<String, Object> params = new HashMap<>();
        params.put("latit", latit);
        params.put("longit", longit);
        params.put("getCommentUser", myemail);

        AQ.auth(GlobalConstant.getHandle())
                .ajax(URL_API_SERVER, params, JSONArray.class, new AjaxCallback<JSONArray>() {
                    public void callback(String url, JSONArray jdata, AjaxStatus status) {

                        if (jdata != null) {
                            try {
                                // An empty array throws here and the catch leaves the form
                                // unchanged; a missing key also throws, before any field has been
                                // set, although fishesName may already be overwritten.
                                JSONObject jo = jdata.getJSONObject(0);

                                String city = jo.getString("City");
                                String sposob = jo.getString("Sposob");
                                String primanki = jo.getString("Primanki");
                                fishesName = jo.getString("Fish");
                                String hashTag = jo.getString("hashTag");
                                String comment = jo.getString("Comment");

                                int afoot = jo.getInt("afoot");
                                int car_light = jo.getInt("car_light");
                                int car_big = jo.getInt("car_big");

                                AQ.id(R.id.editTextCity).text(city);

                                // The server sends the three switches as integers, converted by
                                // DataHelper.FormatIntToBool.
                                AQ.id(R.id.switch7).checked(DataHelper.FormatIntToBool(afoot));
                                AQ.id(R.id.switch8).checked(DataHelper.FormatIntToBool(car_light));
                                AQ.id(R.id.switch9).checked(DataHelper.FormatIntToBool(car_big));

                                AQ.id(R.id.editTextSposob).text(sposob);
                                AQ.id(R.id.editTextPrimanki).text(primanki);
                                AQ.id(R.id.editTextFish).text(fishesName);
                                AQ.id(R.id.editTextTitle).text(hashTag);
                                AQ.id(R.id.editTextComment).text(comment);

                                // The delete-report button appears only when the server has a
                                // report and getGallery found no local photos.
                                if (isNoPhoto)
                                    AQ.id(R.id.btnDel).visible();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {

                            if (filesettings.contains("city") && !filesettings.getString("comment", "").equals("")) {

                                String city = filesettings.getString("city", "");
                                String sposob = filesettings.getString("sposob", "");
                                String primanki = filesettings.getString("primanki", "");
                                String hashTag = filesettings.getString("hashTag", "");
                                String comment = filesettings.getString("comment", "");

                                AQ.id(R.id.editTextCity).text(city);

                                AQ.id(R.id.switch7).checked(filesettings.getBoolean("afoot", false));
                                AQ.id(R.id.switch8).checked(filesettings.getBoolean("car_light", false));
                                AQ.id(R.id.switch9).checked(filesettings.getBoolean("car_big", false));

                                AQ.id(R.id.editTextSposob).text(sposob);
                                AQ.id(R.id.editTextPrimanki).text(primanki);
                                fishesName = filesettings.getString("fish", "");
                                // The fish text is shown lower-cased, while fishesName keeps the
                                // saved case for sending.
                                AQ.id(R.id.editTextFish).text(fishesName.toLowerCase());
                                AQ.id(R.id.editTextTitle).text(hashTag);
                                AQ.id(R.id.editTextComment).text(comment);
                            }
                        }
                    }
                });

        // Attaches the delete listener at once; the button stays hidden until a callback makes it
        // visible.
        btnDelPoint();
    }


    //отправка комментария
    private void async_post(String[] inputData) {

        // Builds the report from the form values and switch states and posts it under
        // dataSetComment; the switches go as integers from DataHelper.BoolToInt, and the title key
        // is always sent empty.
        JSONObject jo = new JSONObject();
        String URL_API_SERVER = GlobalConstant.setApiURL();

        try {

            //если не зарегистрирован, шлём, с пометкой [не зарег.]
            boolean isNoReg = filesettings.getBoolean("on_reg", false);
            if (isNoReg)
                jo.accumulate("isNoReg", "true");

            boolean isAfoot = AQ.id(R.id.switch7).isChecked();
            boolean isCarLight = AQ.id(R.id.switch8).isChecked();
            boolean isCarBig = AQ.id(R.id.switch9).isChecked();

            jo.accumulate("city", inputData[0]); //город
            jo.accumulate("sposob", inputData[1]); //способы
            jo.accumulate("primanki", inputData[2]); //приманки
            jo.accumulate("fish", inputData[3]); //рыба
            jo.accumulate("title", "");
            jo.accumulate("hashTag", inputData[4]); //хэштэг
            jo.accumulate("comment", inputData[5]); //коммент

            // Coordinates are sent as strings, so 55.75 becomes "55.75".
            jo.accumulate("latit", "" + latit); //lat
            jo.accumulate("longit", "" + longit); //longit

            jo.accumulate("email", myemail);

            jo.accumulate("afoot", DataHelper.BoolToInt(isAfoot));
            jo.accumulate("car_light", DataHelper.BoolToInt(isCarLight));
            jo.accumulate("car_big", DataHelper.BoolToInt(isCarBig));


            String json = jo.toString();
            // Not-registered users get a different save message in the success dialog.
            int a_text = R.string.alert_save;
            if (isNoReg)
                a_text = R.string.alert_save_moder;

            Map<String, Object> params = new HashMap<>();
            params.put("dataSetComment", json);

            // The result dialog is shown only when the server answered.
            String saved = getString(a_text);

            AQ.auth(GlobalConstant.getHandle())
                    .ajax(URL_API_SERVER, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                        public void callback(String url, JSONObject jo, AjaxStatus status) {
                            if (jo != null) {
                                openDialogAddTrofy(context, context.getString(R.string.alert), saved);
                            } else {
                                Toast.makeText(context, context.getString(R.string.error_send_data), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a dialog with three buttons from inflate_group_btn: gallery, camera and the YouTube
     * video path. Each button dismisses the dialog before acting. Whatever idImage holds when the
     * choice is made decides whether the next upload replaces an existing row.
     */
    public void setDialogSelect(Context context, String title, String text) {

        View inflate = AQ.inflate(null, R.layout.inflate_group_btn, null);
        AQuery query = new AQuery(inflate);
        MyViewAlertDialog dialog = new MyViewAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        dialog.setCustomImage(R.drawable.ic_photo)
                .setCustomView(inflate)
                .setTitleText(title)
                .setContentText(text)
                .show();

        // Hides the confirm button so the three buttons are the only choices offered.
        dialog.setConfirmGone();
        query.id(R.id.btnSend1).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startSelectGallery();
            }
        });
        query.id(R.id.btnSend2).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startSelectCamera();
            }
        });
        query.id(R.id.btnSend3).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                setIntentVidio();
            }
        });
    }

    /**
     * Stores the resized pair locally, then uploads the main file. A null path or a coordinate of
     * exactly 0 stores nothing. idImage goes to InsertUpdatePhoto with the point, user and both
     * paths, and the id it returns is passed to savePhotoServer, which uses it only when idImage
     * is 0.
     */
    private void getPhotoCamera(String selectedPath, String selectedPathSmall) {

        if (selectedPath != null) {

            if (latit != 0 && longit != 0) {
                //локально на телефоне
                long id_save_update_insert = tableBase.InsertUpdatePhoto(idImage, latit, longit, myemail, selectedPath, selectedPathSmall);

                //на сервере
                PATCH_FILE = selectedPath;
                PATCH_FILE_SMALL = selectedPathSmall;
                savePhotoServer(selectedPath, id_save_update_insert);

                // Reset so the next pick is a new photo unless the full-screen dialog sets it
                // again.
                idImage = 0;
            }
        }
    }

    /**
     * Posts a video link under dataSetVideo with the same id rule as savePhotoServer and reloads
     * the slider on success. The link goes in url_youtube and no file data is sent.
     */
    private void saveVideoServer(String selectedPath, long id_save_update_insert) {
        String json = "";

        SweetAlertDialog progressDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        if (idImage == 0) {
            progressDialog.setTitleText(getString(R.string.title_load_photo));
        } else {
            progressDialog.setTitleText(getString(R.string.title_update_photo));
        }
        progressDialog.setContentText(getString(R.string.alert_save_load_photo));
        progressDialog.setCancelable(false);

        // Example: with idImage 0 and an insert returning 7, id_file is 7; when replacing row 3,
        // id_file is 3 whatever the insert returned.
        long _id = id_save_update_insert;
        if (idImage != 0)
            _id = idImage;

        String URL_API_SERVER = GlobalConstant.setApiURL();
        try {
            JSONObject jo = new JSONObject();
            jo.accumulate("latit", String.valueOf(latit));
            jo.accumulate("longit", String.valueOf(longit));
            jo.accumulate("email", myemail);
            jo.accumulate("emailDecode", "");
            jo.accumulate("url_youtube", selectedPath);
            json = jo.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("dataSetVideo", json);
        params.put("id_file", _id);

        AQ.auth(GlobalConstant.getHandle()).progress(progressDialog)
                .ajax(URL_API_SERVER, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                    public void callback(String url, JSONObject jo, AjaxStatus status) {
                        if (jo != null) {
                            getGallery();
                        }
                    }
                });
    }


    /**
     * Uploads the image as Base64 under file, with point and user under dataSetPhoto, behind a
     * non-cancelable progress dialog. On success the slider is rebuilt from the local table; on
     * failure the local files and row are removed.
     */
    private void savePhotoServer(String selectedPath, long id_save_update_insert) {
        String json = "";

        SweetAlertDialog progressDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        // The title distinguishes a first load from a replacement by idImage.
        if (idImage == 0) {
            progressDialog.setTitleText(getString(R.string.title_load_photo));
        } else {
            progressDialog.setTitleText(getString(R.string.title_update_photo));
        }
        progressDialog.setContentText(getString(R.string.alert_save_load_photo));
        progressDialog.setCancelable(false);

        long _id = id_save_update_insert;
        if (idImage != 0)
            _id = idImage;

        String URL_API_SERVER = GlobalConstant.setApiURL();
        // The whole file is read and encoded into memory before the request is built.
        String encodedImage = DataHelper.encodeFileToBase64Binary(selectedPath);
        try {
            JSONObject jo = new JSONObject();
            jo.accumulate("latit", String.valueOf(latit));
            jo.accumulate("longit", String.valueOf(longit));
            jo.accumulate("email", myemail);
            jo.accumulate("emailDecode", "");
            json = jo.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Copied into a final local so the callback can use it after the method returns.
        final long idImg = _id;
        Map<String, Object> params = new HashMap<>();
        params.put("dataSetPhoto", json);
        params.put("file", encodedImage);
        params.put("id_file", idImg);

        AQ.auth(GlobalConstant.getHandle()).progress(progressDialog)
                .ajax(URL_API_SERVER, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                    public void callback(String url, JSONObject jo, AjaxStatus status) {
                        if (jo != null) {
                            getGallery();
                            Toast.makeText(context, context.getString(R.string.alert_save_photo), Toast.LENGTH_SHORT).show();
                        } else {
                            // delFile removes the files at PATCH_FILE and PATCH_FILE_SMALL, which
                            // getPhotoCamera set to this upload's files, together with the table row idImg.
                            delFile(idImg);
                            Toast.makeText(context, context.getString(R.string.error_save_photo), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Asks the server to delete photo id_server. On success the frame at idFrame is removed from
     * the slider and delFile deletes the local files and row. The JSON is concatenated by hand, so
     * coordinates appear as Java prints doubles.
     */
    public void deletePhotoServer(Context context, int id_server) {
        String URL_API_SERVER = GlobalConstant.setApiURL();
        String json = "{\"latit\":\"" + latit + "\"," +
                "\"longit\":\"" + longit + "\"," +
                "\"email\":\"" + myemail + "\"," +
                "\"emailDecode\":\"\"}";

        Map<String, Object> params = new HashMap<>();
        params.put("dataDeletePhoto", json);
        params.put("id_file", id_server);

        SweetAlertDialog progressDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setTitleText(getString(R.string.title_del_photo));
        progressDialog.setContentText(getString(R.string.alert_delete_load_photo));
        progressDialog.setCancelable(false);

        AQ.auth(GlobalConstant.getHandle()).progress(progressDialog)
                .ajax(URL_API_SERVER, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                    public void callback(String url, JSONObject jo, AjaxStatus status) {
                        if (jo != null) {
                            Toast.makeText(context, context.getString(R.string.alert_delete_photo), Toast.LENGTH_SHORT).show();

                            LinearLayout boxImages = (LinearLayout) AQ.id(R.id.slider_photo).getView();

                            // With one frame left, removing it empties the slider, so the
                            // delete-report button is shown instead.
                            int count = boxImages.getChildCount();
                            if (count > 1)
                                setViewRemove(boxImages);
                            else
                            if (count == 1) {
                                setViewRemove(boxImages);
                                AQ.id(R.id.btnDel).visible();
                            }

                            // Uses the paths from the last tapped photo, the one whose viewer
                            // opened this delete.
                            delFile(id_server);
                        } else {
                            Toast.makeText(context, context.getString(R.string.error_delete_photo), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Same flow as deletePhotoServer for a video entry, but without a progress dialog, and only
     * the table row is removed; no file is deleted.
     */
    public void deleteVideoToServer(int idImage) {

        String json = "";
        String URL_API_SERVER = GlobalConstant.setApiURL();
        try {
            JSONObject jo = new JSONObject();
            jo.accumulate("latit", String.valueOf(latit));
            jo.accumulate("longit", String.valueOf(longit));
            jo.accumulate("email", myemail);
            jo.accumulate("emailDecode", "");
            json = jo.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("dataDeleteVideo", json);
        // The parameter shadows the idImage field, so the id passed in is sent.
        params.put("id_file", idImage);

        AQ.auth(GlobalConstant.getHandle())
                .ajax(URL_API_SERVER, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                    public void callback(String url, JSONObject jo, AjaxStatus status) {
                        if (jo != null) {

                            Toast.makeText(context, context.getString(R.string.alert_delete_video), Toast.LENGTH_SHORT).show();

                            LinearLayout boxImages = (LinearLayout) AQ.id(R.id.slider_photo).getView();

                            int count = boxImages.getChildCount();
                            if (count > 1)
                                setViewRemove(boxImages);
                            else
                            if (count == 1) {
                                setViewRemove(boxImages);
                                AQ.id(R.id.btnDel).visible();
                            }

                            tableBase.delTablePhotoItem(idImage);

                        } else {
                            Toast.makeText(context, context.getString(R.string.error_delete_video), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Removes the child at idFrame on a later UI pass; idFrame is read when the runnable runs, not
     * when it is posted. An out-of-range index is caught and printed.
     */
    private void setViewRemove(LinearLayout boxImages) {
        boxImages.post(new Runnable() {
            @Override
            public void run() {
                try {
                    boxImages.removeViewAt(idFrame);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * A warning dialog asks for confirmation; confirming turns it into a success dialog whose
     * close button calls restartMap and sends deleteTrofy at the same moment, so success is shown
     * before the server answers.
     */
    private void btnDelPoint() {
        AQ.id(R.id.btnDel).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Удаление отчёта")
                        .setContentText("Вы действительно хотите удалить отчёт?")
                        .setConfirmText("Удалить")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.setTitleText("Отчёт удалён!")
                                        .setConfirmText("Закрыть")
                                        .setContentText("Нажмите кнопку ;) ")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismissWithAnimation();
                                                restartMap();
                                            }
                                        })
                                        .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                deleteTrofy();
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Posts the point and user under dataDelPoint and clears the saved form only when the server
     * answers; if building the JSON fails, jsonDelTrofy stays null and no request is made.
     */
    private void deleteTrofy() {

        String jsonDelTrofy = null;

        String URL_API_SERVER = GlobalConstant.setApiURL();
        try {
            JSONObject jo = new JSONObject();
            jo.accumulate("latit", Double.toString(latit));
            jo.accumulate("longit", Double.toString(longit));
            jo.accumulate("email", myemail);

            jsonDelTrofy = jo.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (jsonDelTrofy != null) {

            Map<String, Object> params = new HashMap<>();
            params.put("dataDelPoint", jsonDelTrofy);


            AQ.auth(GlobalConstant.getHandle())
                    .ajax(URL_API_SERVER, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                        public void callback(String url, JSONObject jo, AjaxStatus status) {
                            if (jo != null) {
                                delPreferencSession();
                            }
                        }
                    });
        }
    }

    /**
     * Closes the full-screen viewer, if it is showing, when the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (screenDialog != null) {
            if (screenDialog.isShowing()) {
                screenDialog.closeDialog();
            }
        }
    }


    /**
     * Full-screen viewer for one photo. Refresh stores the photo's row id in idImage and opens the
     * source picker, so the next upload replaces it. Delete sends the server delete for that id,
     * then resets idImage to 0 before the server answers.
     */
    private void getDialogFullScrin(String selectedPath, int id) {
        screenDialog = new DialogFullScrin(context, selectedPath);

        screenDialog.setClickRefrash(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                idImage = id;
                screenDialog.dismiss();
                setDialogSelect(context, getString(R.string.title_load_photo), "");
            }
        });

        screenDialog.setClickDelete(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenDialog.dismiss();
                idImage = id;
                deletePhotoServer(context, idImage);
                idImage = 0;
            }
        });

        screenDialog.show();
    }


    /**
     * Same two actions for a video entry; the dialog is built from the context alone and loads the
     * path through getFullScrinVideo.
     */
    private void getDialogFullScrinVideo(String selectedPath, int id) {
        screenDialog = new DialogFullScrin(context);

        screenDialog.getFullScrinVideo(selectedPath);
        screenDialog.setClickRefrash(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenDialog.dismiss();
                idImage = id;
                setDialogSelect(context, getString(R.string.title_load_photo), "");
            }
        });


        screenDialog.setClickDelete(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenDialog.dismiss();
                idImage = id;
                deleteVideoToServer(idImage);
                idImage = 0;
            }
        });

        screenDialog.show();
    }


    /**
     * Rebuilds the slider from the local photo rows for this point and user. Each row becomes a
     * white padded frame; rows whose path yields a YouTube id show the video thumbnail with a play
     * icon, and the rest load the path as a file. A null cursor shows one placeholder frame and
     * sets isNoPhoto. The delete-report button is hidden first.
     */
    public void getGallery() {

        // Example: for a point of 1080 by 1920, each image is 1016 wide and 640 high.
        Point point = ImageProcessor.Point(context);

        AQ.id(R.id.btnDel).gone();

        Cursor cursor = tableBase.getPhotoPathCursor(latit, longit, myemail);
        if (cursor != null) {
            // A cursor with zero rows leaves the slider as it was and isNoPhoto unchanged; only a
            // null cursor shows the placeholder.
            if (cursor.getCount() != 0) {

                // Cleared first so a reload after an upload does not duplicate frames.
                sliderImg.removeAllViews();

                final int length = cursor.getCount();
                // A single photo is centred; with more, whatever gravity was set earlier is kept.
                if (length == 1)
                    sliderImg.setGravity(Gravity.CENTER);

                for (int i = 0; i < length; i++) {

                    cursor.moveToPosition(i);
                    // getColumnIndex returns -1 for a missing column, and getString then fails.
                    final String PhotoPath = cursor.getString(cursor.getColumnIndex("ap_PhotoPath"));
                    final String PhotoPathSmall = cursor.getString(cursor.getColumnIndex("ap_PhotoPathSmall"));

                    final int _id = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));

                    //Layout Slider
                    LinearLayout.LayoutParams paramsLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    paramsLayout.setMargins(10, 0, 10, 0);
                    final FrameLayout wrapImage = new FrameLayout(context);

                    wrapImage.setLayoutParams(paramsLayout);
                    wrapImage.setPadding(10, 10, 10, 10);
                    wrapImage.setBackgroundColor(Color.WHITE);


                    //параметры слайдера
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(point.x - 64, point.y / 3);
                    ImageView myImage = new ImageView(context);

                    // The extracted id decides the kind of entry: a null or empty id means a local
                    // file path.
                    String idYoutube = DataHelper.extractYTId(PhotoPath);
                    ImageView icBtnYoutube = null;
                    if (idYoutube != null && !idYoutube.isEmpty()) {

                        FrameLayout.LayoutParams paramsBtn = new FrameLayout.LayoutParams(100, 60);
                        paramsBtn.gravity = Gravity.CENTER;

                        icBtnYoutube = new ImageView(context);
                        icBtnYoutube.setImageResource(R.drawable.youtube_btn);
                        icBtnYoutube.setLayoutParams(paramsBtn);

                        // YouTube's public thumbnail address for the video id.
                        String url = "https://img.youtube.com/vi/" + idYoutube + "/hqdefault.jpg" ;

                        // Loads the thumbnail with the memory cache off and the file cache on.
                        AQ.id(myImage).image(url, false, true).clicked(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The index is looked up at tap time, since earlier deletes shift
                                // the children.
                                idFrame = sliderImg.indexOfChild(wrapImage);

                                getDialogFullScrinVideo(PhotoPath, _id);
                            }
                        });

                    } else {

                        // Local photos load directly from the stored path as a file Uri.
                        myImage.setImageURI(Uri.parse("file://" + PhotoPath));
                        myImage.setClickable(true);
                        myImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Remembered so delFile can remove this photo's files after a
                                // delete.
                                PATCH_FILE = PhotoPath;
                                PATCH_FILE_SMALL = PhotoPathSmall;

                                idFrame = sliderImg.indexOfChild(wrapImage);

                                getDialogFullScrin(PhotoPath, _id);
                                Log.i("idFrame", "" + idFrame);
                            }

                        });
                        myImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }

                    myImage.setLayoutParams(params);

                    //Pushing the created view inside the layout view
                    wrapImage.addView(myImage, 0);
                    // The play icon goes at index 1, drawn above the thumbnail at index 0.
                    if (icBtnYoutube != null)
                        wrapImage.addView(icBtnYoutube, 1);

                    // Inserting at position i keeps the slider in cursor order.
                    sliderImg.addView(wrapImage, i);

                    //Scrolling to the end
                    scrollView.post(new Runnable() {
                        public void run() {
                            // Each frame posts a scroll to itself after layout; posted runnables
                            // run in order, so the last frame wins and the view ends at the newest
                            // row.
                            scrollView.scrollTo(wrapImage.getLeft(), wrapImage.getTop());
                        }
                    });
                }
            }
            // Closed for both a zero-row and a filled cursor.
            cursor.close();

        } else {
            // Placeholder frame with the same margins, padding and image size as a photo frame,
            // the bg_photo background and no click handler.
            LinearLayout.LayoutParams paramsLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsLayout.setMargins(10, 0, 10, 0);
            FrameLayout wrapImage = new FrameLayout(context);

            wrapImage.setLayoutParams(paramsLayout);
            wrapImage.setPadding(10, 10, 10, 10);
            wrapImage.setBackgroundColor(Color.WHITE);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(point.x - 64, point.y / 3);
            ImageView myImage = new ImageView(context);
            myImage.setLayoutParams(params);

            myImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            myImage.setBackgroundResource(R.drawable.bg_photo);

            sliderImg.setGravity(Gravity.CENTER);

            //Pushing the created view inside the layout view
            wrapImage.addView(myImage);
            sliderImg.addView(wrapImage);

            // Read by the getCommentServer callback to decide whether to show the delete-report
            // button.
            isNoPhoto = true;
        }
    }


    /**
     * Deletes both files and the table row only when the main file exists; the small file's result
     * is ignored, and if the main file is already gone the row stays too.
     */
    private void delFile(long id) {
        Uri fileUri = Uri.parse("file://" + PATCH_FILE);
        File fileImg = new File(fileUri.getPath());

        Uri fileUriSmall = Uri.parse("file://" + PATCH_FILE_SMALL);
        File fileImgSmall = new File(fileUriSmall.getPath());

        if (fileImg.exists()) {
            fileImg.delete();
            fileImgSmall.delete();
            tableBase.delTablePhotoItem(id);
        }
    }


    private void restartMap() {
        // The cast throws unless the host is MainActivityOld. The coordinates are handed over
        // before the marker screen is shown.
        MainActivityOld activity = (MainActivityOld) getActivity();
        // A null activity means the fragment is detached, and nothing happens.
        if (activity != null) {
            activity.latit = latit;
            activity.longit = longit;
            activity.displayView(MainActivityOld.FRAGMENT_SET_MARKER);
        }
    }


    /**
     * Warns about unsaved input when the session holds a city and a non-empty comment, the same
     * test the restore in getCommentServer uses; otherwise it clears isNoSave.
     */
    @Override
    public void setBackTrofyComment() {
        if (filesettings.contains("city") && !filesettings.getString("comment", "").equals("")) {
            Toast.makeText(context, "Вы не нажали кнопку сохранить, перед выходом!", Toast.LENGTH_LONG).show();
        } else {
            isNoSave = false;
        }
    }


    /**
     * Only afterTextChanged acts: each city edit recomputes the hashtag with
     * DataHelper.getHashTag, stores it in hashTagMain and overwrites the hashtag field, so a
     * picked hashtag is replaced on the next city edit. The other two methods only log.
     */
    private void initListenerEditText(EditText editText) {

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                Log.i("text_before", text.toString());
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                Log.i("text_on", text.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                hashTagMain = DataHelper.getHashTag(text);
                AQ.id(R.id.editTextTitle).text(hashTagMain);
            }
        });
    }


    /**
     * Fish picker callback: keeps the picked value in fishesName for sending and shows it
     * lower-cased.
     */
    DialogItemsCheck.OnSelectedListener listenerCheckFish = new DialogItemsCheck.OnSelectedListener() {
        @Override
        public void onSelected(String selectedValue) {
            fishesName = selectedValue;
            AQ.id(R.id.editTextFish).text(selectedValue.toLowerCase());
        }
    };


    /**
     * An empty pick falls back to the hashtag derived from the city text.
     */
    DialogItemsCheck.OnSelectedListener listenerCheckHashtag = new DialogItemsCheck.OnSelectedListener() {
        @Override
        public void onSelected(String selectedValue) {
            AQ.id(R.id.editTextTitle).text(!selectedValue.isEmpty() ? selectedValue : hashTagMain);
        }
    };


    /**
     * Opens the fish picker with the current fishesName preselected; a null cursor opens nothing.
     */
    private void getDialogCheckFish() {
        Cursor cursor = tableBase.getItemsFish();
        if (cursor != null) {
            DialogItemsCheck dialogItemsCheck = new DialogItemsCheck(context, cursor, listenerCheckFish, fishesName, 3, 2);
            dialogItemsCheck.show();
        }
    }


    /**
     * Preselects whatever the hashtag field shows now; a null cursor opens nothing.
     */
    private void getDialogCheckHashtag() {
        Cursor cursor = tableBase.getItemsHashTag();
        if (cursor != null) {
            String myHashTag = AQ.id(R.id.editTextTitle).getText().toString();
            DialogItemsCheck dialogItemsCheck = new DialogItemsCheck(context, cursor, listenerCheckHashtag, myHashTag, 2, 0);
            dialogItemsCheck.show();
        }
    }
}
