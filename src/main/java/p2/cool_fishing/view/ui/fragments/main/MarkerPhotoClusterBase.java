/*
 * Shows a Google map with a green marker at the position stored in preferences and one marker for
 * each point fetched from the server. Tapping a point marker splits the screen between the map and
 * a panel, then starts three requests keyed by that marker's coordinates: photos for a horizontal
 * strip, the point's details with its owner's data, and the list of user comments. itemClickPos,
 * set by the marker click, is shared by all three requests, and commentsRequestId lets the comment
 * list drop replies from earlier taps. onCreateView must run before the map arrives in onMapReady,
 * because startMap relies on the fields it fills. Every lifecycle call is forwarded to the
 * MapView.
 */
package p2.cool_fishing.view.ui.fragments.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.Libraries.ImageProcessor;
import p2.cool_fishing.Libraries.TextToSmileImage;
import p2.cool_fishing.Libraries.ZoomImageAnimation;
import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;
import p2.cool_fishing.model.TableBase;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.utils.CircleTransform;
import p2.cool_fishing.utils.GlobalConstant;
import p2.cool_fishing.view.dialogs.AlertShow;
import p2.cool_fishing.view.dialogs.DialogSetComment;
import p2.cool_fishing.view.ui.fragments.BaseFragment;
import p2.cool_fishing.view.ui.fragments.talking.UsersDialog;

/**
 * Implements OnMapReadyCallback so that the getMapAsync call in onCreateView delivers the map to
 * onMapReady.
 */
public class MarkerPhotoClusterBase extends BaseFragment implements OnMapReadyCallback {
    private Context context;

    /**
     * Bound to rootView, so every AQ.id lookup searches the inflated layout; it also sends all
     * ajax requests.
     */
    private AQuery AQ;
    private MapView mapView;
    private GoogleMap mMap;
    private ZoomImageAnimation zoomImageAnimation;

    private View rootView = null;
    private PreferenceApp preferenceApp;
    private SharedPreferences filesettings;

    /**
     * Parsed from the "latit" and "longit" preference strings; 0 stands for no position, and
     * startMap then skips the user marker.
     */
    private double longitude = 0, latitude = 0;
    private UsersDialog usersDialog;
    /**
     * w is the screen width from ImageProcessor.Point; h is the height after DataHelper.dpFromPx,
     * and the panel sizes below use it through int casts.
     */
    private float w = 0, h = 0;
    private DataHelper helper;
    /**
     * Camera zoom used when centring on the stored position.
     */
    private float Zoommer = 15;
    /**
     * Read from "on_reg"; when true, mailing, commenting and opening user dialogs are refused even
     * if a user id is stored.
     */
    private boolean isNoReg = false;

    private ImageView zoom_big_image;
    public SweetAlertDialog dialog;

    /**
     * Position of the last tapped point marker; getSliderAndContent, getComment and
     * getCommentsUsers dereference it, so it must be set by a marker tap before any of them runs.
     */
    private LatLng itemClickPos;

    private TableBase tableBase;
    private FrameLayout frameBox;
    /**
     * Incremented on each getCommentsUsers call; callbacks compare the value they captured with
     * the current one and ignore replies that are no longer the latest.
     */
    private int commentsRequestId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Every AQ.id lookup and findViewById below depends on the ids in this layout.
        rootView = inflater.inflate(R.layout.fragment_map_campings, container, false);
        AQ = new AQuery(rootView);
        context = rootView.getContext();
        usersDialog = new UsersDialog(context);
        tableBase = new TableBase(context);
        helper = new DataHelper();
        preferenceApp = new PreferenceApp(context);
        filesettings = preferenceApp.getPreferences();
        isNoReg = filesettings.getBoolean("on_reg", false);
        frameBox = (FrameLayout) AQ.id(R.id.block_content).getView();
        zoom_big_image = (ImageView) AQ.id(R.id.zoom_big_image).getView();
        // Double.valueOf throws NumberFormatException on a non-numeric stored string; the "0"
        // default gives 0.
        latitude = Double.valueOf(filesettings.getString("latit", "0"));
        longitude = Double.valueOf(filesettings.getString("longit", "0"));
        zoomImageAnimation = new ZoomImageAnimation(context, frameBox, zoom_big_image);
        mapView = rootView.findViewById(R.id.mapview);
        // The MapView must get onCreate with the saved state before getMapAsync is called and
        // before the other forwarded lifecycle calls.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
        android.graphics.Point point = ImageProcessor.Point(context);
        w = point.x;
        h = point.y;
        // h is used only for panel heights; for example, h = 640 makes btn_top set sv_Content to
        // 560, and a marker tap sets the panel and the map to 320 each.
        h = DataHelper.dpFromPx(h, context);
//скрыть column и показать sv

        AQ.id(R.id.btn_top).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AQ.id(R.id.btn_top).gone();
                AQ.id(R.id.sv_Content).height((int) h - 80);
            }
        });
//скрыть sv и показать column
        AQ.id(R.id.btn_close).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AQ.id(R.id.btn_top).visible();
                // Chained: the panel's height is reset to half and the panel is hidden, then the
                // map gets the full height back and btn_top is shown again.
                AQ.id(R.id.sv_Content).height((int) h / 2).gone();
                AQ.id(R.id.map_f).height((int) h);
            }
        });
        AQ.id(R.id.btnSetMapDif).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map arrives asynchronously, so these buttons can be tapped before onMapReady
                // has set mMap.
                if (mMap != null) {
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                }
            }
        });
        AQ.id(R.id.btnSetMapHib).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMap != null) {
                    mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        // MapView must receive the host's lifecycle calls; each of them is forwarded to it in
        // this fragment.
        if (mapView != null) {
            mapView.onResume();

        }
        super.onResume();
    }

    @Override
    public void onStart() {
        // Unlike onResume and onPause, super runs first here and the MapView is forwarded the call
        // after it.
        super.onStart();
        if (mapView != null) {
            mapView.onStart();
        }
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (mapView != null) {
            mapView.onStop();
        }
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            // Lets the MapView store its own state in the same bundle it later gets in onCreate.
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        // usersDialog is created in onCreateView and released here along with the MapView.
        usersDialog.dispose();
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        // Drops AQuery's in-memory bitmaps and all map markers with the view; a recreated view
        // gets a new map in onMapReady, which loads the markers again.
        BitmapAjaxCallback.clearCache();
        if (mMap != null) {
            mMap.clear();
        }
        super.onDestroyView();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Removes markers left on an existing map; when the map has not arrived yet, mMap is null
        // and nothing happens.
        if (mMap != null) {
            mMap.clear();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
        BitmapAjaxCallback.clearCache();

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // A map already in use is ignored; a new map, e.g. for a recreated view, runs startMap
        // and its marker loading again.
        if (mMap == googleMap) {
            return;
        }
        mMap = googleMap;
        if (mMap != null) {
            startMap();
        }
    }

    /**
     * Called only from onMapReady, after mMap has been set to a non-null map.
     */
    protected void startMap() {

        // Отобразить текущие координаты пользователя
        if (latitude != 0 && longitude != 0) {
            LatLng position = new LatLng(latitude, longitude);
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, Zoommer));
            // Draw current location
            final MarkerOptions options = new MarkerOptions()
                    .position(position)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
                    .title(getString(R.string.you_position));
            // This marker gets no tag, while setMapPhotoMarker tags every point marker, and the
            // click listener relies on that difference.
            mMap.addMarker(options);
        }
        //set click on marker
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // An untagged marker is the user's own position. Returning true consumes the
                // click, so the map shows no default info window and makes no camera move for any
                // marker.
                if (marker.getTag() == null) {
                    Toast.makeText(context, "Это Ваше местоположение сейчас!", Toast.LENGTH_SHORT).show();
                    return true;
                }
                // The position is stored before the requests, which read it; the panel and the map
                // then each take half of h, e.g. h = 640 gives 320 each.
                itemClickPos = marker.getPosition();

                AQ.id(R.id.sv_Content).visible().height((int) h / 2);
                AQ.id(R.id.map_f).height((int) h / 2);
                getSliderAndContent();
                return true;
            }
        });
        // Point markers are requested once for each map passed to onMapReady.
        getMarkers();
    }

    //показать слайдер по точке клика-данные базы
    public void getSliderAndContent() {
        // All three requests run at once and their callbacks may arrive in any order; each one
        // sends the coordinates of itemClickPos.
        getComment();
        getCommentsUsers();
        String url = GlobalConstant.getApiURL();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("latit", itemClickPos.latitude);
        params.put("longit", itemClickPos.longitude);
        params.put("getPhotosBase", "1");
        // The prbar_image progress view is shown while this request runs; a null reply (a failed
        // request) only shows a toast.
        AQ.auth(GlobalConstant.getHandle()).progress(R.id.prbar_image).ajax(url, params, JSONObject.class,
                new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String base_url, JSONObject jsonObject, AjaxStatus status) {
                        if (jsonObject != null) {
                            setSliderImages(jsonObject);
                        } else {
                            Toast.makeText(context, getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * Expects a "json_photos" array of objects with "PhotoPath" and "title". A missing key, or a
     * context that is not an Activity, ends the loop in the catch and keeps the boxes added so
     * far.
     */
    public void setSliderImages(JSONObject jsonObject) {
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("json_photos");
            int count = jsonArray.length();
            android.graphics.Point point = new android.graphics.Point();
            ((Activity) requireContext()).getWindowManager()
                    .getDefaultDisplay().getSize(point);
            LinearLayout boxImgPreview = (LinearLayout) AQ.id(R.id.boxImgPreview).getView();
            // Clears the previous point's photos before the new ones are added.
            boxImgPreview.removeAllViews();
            for (int i = 0; i < count; i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                String base64IMG = json.getString("PhotoPath");
                String url = GlobalConstant.getAPIFileStorage() + base64IMG;
                String title = json.getString("title");
                // getComment's callback also writes titleBase, so its final text depends on which
                // reply arrives last.
                if (i == 0) {
                    AQ.id(R.id.titleBase).text(title);
                }

                final FrameLayout box_file = (FrameLayout) AQ.inflate(null, R.layout.inflate_gallery_img, null);
                FrameLayout.LayoutParams imgLayoutParames = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                int height = point.y;
                imgLayoutParames.height = (int) height / 3;
                // A single photo takes the full width, and several take three quarters each. For
                // example, with a 1080 x 1920 display each box is 640 high, and 1080 or 810 wide.
                if (count == 1)
                    imgLayoutParames.width = point.x;
                else
                    imgLayoutParames.width = (int) (point.x - (point.x / 4));
                box_file.setLayoutParams(imgLayoutParames);
                final AQuery aq = new AQuery(box_file);

                // Loaded with the memory cache off and the file cache on, at a target width of w/2
                // - 20 (520 for w = 1080). A tap zooms only when a cached bitmap exists for the
                // url.
                aq.id(R.id.image_small).progress(R.id.progressLoad).image(url, false, true, (int) w / 2 - 20, 0).clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bitmap bit = aq.getCachedImage(url);
                        if (bit != null) {
                            zoomImageAnimation.setImageZoom(view, bit);
                        }

                    }
                });
                aq.id(R.id.txtPhotoTitle).text(title);
                // Adding at index i keeps the order of the server's array.
                boxImgPreview.addView(box_file, i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the comment form for the given point; when the listener fires, the comment list is
     * fetched again. The last constructor argument is passed on as it stands.
     */
    private void getDialogSetComment(Context ctx, LatLng latLng) {
        DialogSetComment.OnSelectedListener onSelectedListener=new DialogSetComment.OnSelectedListener(){
            @Override
            public void onSelected() {
                getCommentsUsers();
            }
        };
        DialogSetComment dialogSetComment=new DialogSetComment(ctx, onSelectedListener,latLng,1);
        dialogSetComment.show();
    }

    //load talk
    public void getComment() {
        String url = GlobalConstant.getApiURL();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("latit", itemClickPos.latitude);
        params.put("longit", itemClickPos.longitude);
        params.put("getCommentBase", "1");
        // Hides the content and clears every text field before the request, so the previous
        // point's data is not shown while the new data loads.
        AQ.id(R.id.content_wrap).gone();
        AQ.id(R.id.prbar_content).visible();
        AQ.id(R.id.listViewComment).gone();
        AQ.id(R.id.btnSetComment).gone();

        AQ.id(R.id.txtCity).text("");
        AQ.id(R.id.txtFishing).text("");
        AQ.id(R.id.txtPrice).text("");
        AQ.id(R.id.txtServices).text("");
        AQ.id(R.id.txtPhone).text("");
        AQ.id(R.id.txtTitle).text("");
        AQ.id(R.id.txtCommentUser).text("");
        // The reply must be a JSON array; a null reply hides boxView and shows an error toast.
        AQ.auth(GlobalConstant.getHandle()).ajax(url, params, JSONArray.class,
                new AjaxCallback<JSONArray>() {
                    @Override
                    public void callback(String base_url, JSONArray json, AjaxStatus status) {
                        if (json != null) {
                            try {
                                // Only the first element is used. An empty array throws here, and
                                // the catch then hides the progress bar and shows
                                // content_wrap.
                                JSONObject jsonObject = json.getJSONObject(0);
                                String date = jsonObject.getString("date");
                                final String city = jsonObject.getString("City").trim();
                                final String fishing = jsonObject.getString("Fishing").trim();
                                final String price = jsonObject.getString("Price").trim();
                                final String services = jsonObject.getString("Services").trim();
                                final String phone = jsonObject.getString("Phone").trim();
                                final String title = jsonObject.getString("Title").trim();
                                final String comment = jsonObject.getString("Comment").trim();
                                final String Email = jsonObject.getString("Email");
                                // Fields read with getString/getInt without a has() check must be
                                // present; a missing one throws a JSONException, which the catch
                                // below handles.
                                final String login = jsonObject.has("login") ? jsonObject.getString("login") : "";
                                final String fio = jsonObject.has("fio") ? jsonObject.getString("fio") : "";
                                final String avatar_path = jsonObject.has("avatar_path") ? jsonObject.getString("avatar_path") : "";
                                final int userIdAll = jsonObject.has("userId") ? jsonObject.getInt("userId") : 0;
                                final int on_comment = jsonObject.has("on_comment") ? jsonObject.getInt("on_comment") : 0;
                                final int on_fio = jsonObject.has("on_fio") ? jsonObject.getInt("on_fio") : 0;
                                final int on_sms = jsonObject.has("on_sms") ? jsonObject.getInt("on_sms") : 0;
                                final int on_chat = jsonObject.has("on_chat") ? jsonObject.getInt("on_chat") : 0;
                                AQ.id(R.id.boxView).visible().backgroundColor(Color.WHITE);
                                // Any nonzero on_fio selects fio here, while getCommentsUsers
                                // selects fio only when on_fio is exactly 1.
                                String us = (on_fio == 0) ? login : fio;
                                AQ.id(R.id.txtNameUser).text(us);
                                // The raw string is compared with the all-zero date before
                                // formatting, and in that case the date view is hidden.
                                if (!date.equals("0000-00-00 00:00:00"))
                                    AQ.id(R.id.txtDateComment).visible().text(helper.DateFormate(date, "yyyy-MM-dd HH:mm:ss","dd.MM.yyyy HH:mm"));
                                else
                                    AQ.id(R.id.txtDateComment).gone();
                                AQ.id(R.id.blokAvatarCom).visible();

                                // Avatar loaded with the file cache at a target width of 100,
                                // falling back to ic_not_avatar.
                                AQ.id(R.id.imgAvatar).image(GlobalConstant.getAPIFileStorage() + avatar_path, false, true, 100, R.mipmap.ic_not_avatar);
                                AQ.id(R.id.imgAvatar).clicked(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Opens the owner's dialog only if goUserDialogData's
                                        // registration check passes.
                                        goUserDialogData(userIdAll);
                                    }
                                });
                                // When on_sms is 0 only the icon changes and any earlier click
                                // listener is removed.
                                if (on_sms == 0) {
                                    AQ.id(R.id.btnSMS).image(R.mipmap.ic_not_mail);
                                    AQ.id(R.id.btnSMS).getView().setOnClickListener(null);
                                } else {
                                    AQ.id(R.id.btnSMS).visible().clicked(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Mailing requires a stored user id and isNoReg false;
                                            // sendEmailUser then also refuses the user's own
                                            // address.
                                            if (preferenceApp.getUserId() != 0 && !isNoReg) {
                                                sendEmailUser(Email, "");
                                            } else {
                                                Toast.makeText(context, getString(R.string.error_is_data_user), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }
                                AQ.id(R.id.content_wrap).visible();
                                AQ.id(R.id.prbar_content).gone();

                                AQ.id(R.id.txtCity).text(city);
                                AQ.id(R.id.txtFishing).text(fishing);
                                AQ.id(R.id.txtPrice).text(price);
                                AQ.id(R.id.txtServices).text(services);
                                AQ.id(R.id.txtPhone).text(phone);
                                // The title is written but hidden in this view.
                                AQ.id(R.id.titleBase).text(title).gone();

                                TextToSmileImage smileConverter = new TextToSmileImage();
                                Spannable sp = smileConverter.getSmiledText(context, comment);
                                AQ.id(R.id.txtCommentUser).text(sp);
                                AQ.id(R.id.listViewComment).visible();
                                AQ.id(R.id.btnSetComment).visible();
                                // The listener is replaced on every load. It reads itemClickPos
                                // when the button is clicked, so a later marker tap changes the
                                // point the comment is sent for.
                                AQ.id(R.id.btnSetComment).clicked(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Commenting also requires a non-empty stored login.
                                        if (preferenceApp.getUserId() != 0 && !isNoReg && !preferenceApp.getUserLogin().isEmpty()) {
                                            getDialogSetComment(context, itemClickPos);
                                        } else {
                                            Toast.makeText(context, getString(R.string.error_data_user), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                                (AQ.id(R.id.content_wrap)).visible();
                                AQ.id(R.id.boxView).gone();
                                AQ.id(R.id.prbar_content).gone();
                            }

                        } else {
                            (AQ.id(R.id.content_wrap)).visible();
                            AQ.id(R.id.boxView).gone();
                            AQ.id(R.id.prbar_content).gone();
                            Toast.makeText(context, getString(R.string.error_get_comment), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }


    //load talk users
    public void getCommentsUsers() {
        final String url = GlobalConstant.getApiURL();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("latit", itemClickPos.latitude);
        params.put("longit", itemClickPos.longitude);
        params.put("getCommentsBaseUsers", "1");
        final LinearLayout listComment = rootView.findViewById(R.id.listViewComment);
        // The list is cleared at once, before the reply, so a stale reply never has old rows to
        // append to.
        listComment.removeAllViews();
        // The id is taken before the request. For example, tapping marker A then marker B gives
        // ids 1 and 2, and A's reply arriving later sees 1 != 2 and is ignored.
        final int requestId = ++commentsRequestId;
        AQ.auth(GlobalConstant.getHandle()).ajax(url, params, JSONArray.class,
                new AjaxCallback<JSONArray>() {
                    @Override
                    public void callback(String base_url, final JSONArray json, AjaxStatus status) {
                        if (requestId != commentsRequestId) {
                            return;
                        }
                        if (json != null) {
                            try {
                                listComment.setVisibility(View.VISIBLE);
                                for (int i = 0; i < json.length(); i++) {
                                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    final View convertView = inflater.inflate(R.layout.inflate_comment, null);
                                    ImageView imgAvatarComment = convertView.findViewById(R.id.imgAvatarComment);
                                    AQuery aq = new AQuery(convertView);
                                    JSONObject json_value = json.getJSONObject(i);

                                    // Only userId is optional; any other missing key throws, ends
                                    // the loop in the catch and keeps the rows already posted.
                                    int userId = json_value.has("userId") ? json_value.getInt("userId") : 0;
                                    String login = json_value.getString("login");
                                    String fio = json_value.getString("fio");

                                    String email = json_value.getString("email");
                                    String avatar_path = json_value.getString("avatar_path");

                                    int rating = json_value.getInt("rating");
                                    String comment = json_value.getString("comment");

                                    int on_fio = json_value.getInt("on_fio");
                                    int on_sms = json_value.getInt("on_sms");
                                    int on_chat = json_value.getInt("on_chat");

                                    // The date is formatted first, and the check below compares
                                    // the formatted text.
                                    String date = helper.DateFormate(json_value.getString("date"),"yyyy-MM-dd HH:mm:ss","dd.MM.yyyy HH:mm");
                                    // This formatted value means no date, so the date view is
                                    // hidden instead.
                                    if (!date.equals("30.11.0002 00:00"))
                                        aq.id(R.id.txtDate).text(date);
                                    else
                                        aq.id(R.id.txtDate).gone();
                                    final String us = (on_fio == 1) ? fio : login;

                                    aq.id(R.id.txtNameUser).text(us);
                                    Picasso picasso = Picasso.get();
                                    // Picasso loads asynchronously into the row's avatar, resized
                                    // to the custom_profile_image dimension, cropped to a circle,
                                    // with ic_not_avatar as placeholder and on error.
                                    picasso.load(GlobalConstant.getAPIFileStorage() + avatar_path)
                                            .placeholder(R.mipmap.ic_not_avatar)
                                            .resizeDimen(R.dimen.custom_profile_image, R.dimen.custom_profile_image)
                                            .transform(new CircleTransform()).centerInside().error(R.mipmap.ic_not_avatar)
                                            .into(imgAvatarComment);
                                    final int userIDMODAL = userId;
                                    imgAvatarComment.setOnClickListener(view -> goUserDialogData(userIDMODAL));
                                    TextToSmileImage smileConverter = new TextToSmileImage();
                                    Spannable sp = smileConverter.getSmiledText(context, comment);
                                    aq.id(R.id.txtComment).text(sp);
                                    final int b = i;
                                    // Rows are posted rather than added directly. Posts on one
                                    // looper run in order, so index b always equals the current
                                    // child count. Each post checks requestId again, so a newer
                                    // call that has cleared the list gets no old rows.
                                    listComment.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (requestId == commentsRequestId) {
                                                listComment.addView(convertView, b);
                                            }
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            // A null reply (a failed request) hides the comment list.
                            listComment.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void sendEmailUser(String email, String tuturial) {
        // Mailing the user's own stored address is refused with a toast.
        if (!preferenceApp.getUserEmail().equals(email)) {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("message/*");
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.tieleemail) + " " + tuturial);
            i.putExtra(Intent.EXTRA_TEXT, "");
            startActivity(Intent.createChooser(i, getString(R.string.titleemailclient)));
        } else {
            Toast.makeText(context, getString(R.string.error_my_send_sms), Toast.LENGTH_LONG).show();
        }
    }

    //load file and parse points
    public void getMarkers() {
        String BASEURL = GlobalConstant.getApiURL();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("getMarkersBase", "TRUE");
        // A progress dialog that cannot be cancelled is passed to AQuery as the progress view for
        // this request; the callback still dismisses it if it is showing.
        dialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        dialog.setTitleText(getString(R.string.title_load_point));
        dialog.setContentText(getString(R.string.alert_load_point_base));
        dialog.setCancelable(false);
        // Stops any running camera animation before the markers are requested.
        mMap.stopAnimation();
        AQ.auth(GlobalConstant.getHandle()).progress(dialog).ajax(BASEURL, params, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (json != null) {
                    try {
                        // Each element of this "json_photos" array needs "Latitude", "Longitude"
                        // and "PhotoPathMini"; a missing array is caught and no markers are added.
                        JSONArray jsonArray = json.getJSONArray("json_photos");
                        ajaxLoadFile(jsonArray);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(context, getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    // schedule a marker for each point, 10 ms apart
    private void ajaxLoadFile(final JSONArray json) {
        try {
            int count = json.length();
            // An empty array schedules nothing.
            if (count >= 1) {
                int it = 0;
                // Posts to the main looper, where GoogleMap calls must run. The delay grows by 10
                // ms for each point, so 5 points are added at 0, 10, 20, 30 and 40 ms.
                Handler handler = new Handler(Looper.getMainLooper());
                for (int i = 0; i < count; i++) {
                    // A missing key in any element throws and ends the loop; markers already
                    // scheduled are still added.
                    JSONObject item = json.getJSONObject(i);
                    final double latit = item.getDouble("Latitude");
                    final double longit = item.getDouble("Longitude");
                    String ImageBase64 = item.getString("PhotoPathMini");
                    final String url = GlobalConstant.getAPIFileStorage() + ImageBase64;

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getMarkersPhoto(url, latit, longit);
                        }

                    }, it * 10L);
                    it++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getMarkersPhoto(String filePath, double latitude, double longitude) {
        setMapPhotoMarker(filePath, new LatLng(latitude, longitude));
    }


    //add marker on map, tagged with its position
    private void setMapPhotoMarker(String url, LatLng latLng) {
        // Every point marker gets the same ic_marker_camp icon.
        BitmapDescriptor bmpDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_camp);
        Marker marker = mMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(bmpDescriptor));
        // The non-null tag is how the click listener tells a point marker from the user's own
        // untagged marker.
        marker.setTag(latLng);
    }

    //delete from catalog File
    public void delFileAndTablePhotoData() {
        Cursor notes = tableBase.getPhotoDataAll();
        if (notes != null) {
            int count = notes.getCount();
            if (count != 0.) {
                if (notes.moveToFirst()) {
                    for (int it = 0; it < count; it++) {
                        String path = notes.getString(notes.getColumnIndex("ap_PhotoPath"));
                        String path_small = notes.getString(notes.getColumnIndex("ap_PhotoPathSmall"));
                        String path_mini = notes.getString(notes.getColumnIndex("ap_PhotoPathMini"));
                        File fdelete = new File(Uri.parse("file://" + path).getPath());
                        if (fdelete.exists()) {
                            fdelete.delete();
                        }
                        File fdelete_small = new File(Uri.parse("file://" + path_small).getPath());
                        if (fdelete_small.exists()) {
                            fdelete_small.delete();
                        }
                        File fdelete_mini = new File(Uri.parse("file://" + path_mini).getPath());
                        if (fdelete_mini.exists()) {
                            fdelete_mini.delete();
                        }
                        // Moves to the next row for the next iteration; with a single row the
                        // cursor stays on it.
                        if (count > 1)
                            notes.moveToPosition(it + 1);
                    }
                }
                // The table is emptied only when the cursor had rows, and only after the files
                // have been deleted.
                tableBase.delPhotoData();
            }
            // The cursor is closed whether or not it had rows.
            notes.close();
        }
    }

    private void goUserDialogData(int userIDMODAL) {
        // The user dialog needs a stored user id and isNoReg false; otherwise an error alert is
        // shown instead.
        if (preferenceApp.getUserId() != 0 && !isNoReg)
            usersDialog.getUserFulScrin(userIDMODAL);
        else
            AlertShow.getAlertErrorDialog(context, getString(R.string.error_is_registration));
    }
}
