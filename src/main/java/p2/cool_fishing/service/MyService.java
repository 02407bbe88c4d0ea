/*
 * Synchronizes the fishing app's local tables and image folders with a remote API from a
 * background service. Each intent carries a type code that picks a fixed sequence of steps, and
 * every step builds a parameter map whose single key names the request. updateDataList and
 * updateDataObject fetch the answer and choose what to store by checking which key the map holds.
 * Upload steps read rows flagged for export or removal, post them one by one, and change the local
 * rows only after the request returns without an exception. After the chosen sequence, a broadcast
 * tells listeners that the run has ended.
 */
package p2.cool_fishing.service;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.Libraries.ImageProcessor;
import p2.cool_fishing.R;
import p2.cool_fishing.model.CommentModel;
import p2.cool_fishing.model.JsonBase;
import p2.cool_fishing.model.LocationModel;
import p2.cool_fishing.model.LocationObject;
import p2.cool_fishing.model.MarkerComment;
import p2.cool_fishing.model.MarkerPhoto;
import p2.cool_fishing.model.PhotoModel;
import p2.cool_fishing.model.TableBase;
import p2.cool_fishing.utils.GlobalConstant;

/**
 * Runs each queued intent on the IntentService worker thread, one at a time, so the step methods
 * below execute in sequence. Several steps still start their own threads for database inserts, and
 * those are never joined.
 */
public class MyService extends IntentService {

    /**
     * Intent type codes read from the TYPE extra. No case in onHandleIntent handles 4, so an
     * intent with 4 only triggers the finished broadcast.
     */
    public static final int SET_ALL = 1;
    public static final int UPDATE_ALL = 0;
    public static final int UPDATE_USER_AND_THEME = 2;
    public static final int UPDATE_ALL_USER = 3;
    public static final int EXPORT_ALL = 5;
    /**
     * Extra key for the type code; when the extra is missing, onHandleIntent falls back to
     * UPDATE_ALL (0).
     */
    public static final String TYPE = "type_service";
    // Интент фильтр
    public static final String ACTION_MYINTENTSERVICE = "p2.cool_fishing.Services.RESPONSE";
    //Код ключа топока - и данные, что передаем
    public static final String EXTRA_KEY_OUT = "EXTRA_OUT";
    //Переменная хранить информацию, что все уже загрузилось, и можно отправлять ответный интент
    boolean extraOut = false;
    final String LOG_TAG = "IntentServiceLogs";
    /**Параметры запроса в api*/
    private Map<String, String> params;
    /**
     * The service itself, used as the Context for every model and table helper, including those
     * built on the insert threads.
     */
    private Context context = this;
    /**
     * Keeps the market structure JSON that the getCatigory answer writes.
     */
    private JsonBase jsonBase;
    private ImageProcessor imageProcessor;
    /**
     * One HTTP client for the whole instance, with credentials set in onCreate, shared by every
     * request and file download.
     */
    private HTTPtransport transport;
    private PreferenceApp preferenceApp;
    /**
     * Preferences from PreferenceApp; onCreate reads the registration and import flags from it,
     * and the getDataSpecial branch removes a key from it.
     */
    public SharedPreferences shared;
    public final String SERVICE_START = "on_service_start";
    /**
     * Sent as "userId" in trophy and photo uploads and in trophy deletes; stays 0 until onCreate
     * reads it.
     */
    private int userId = 0;
    private Handler handler;
    /**
     * From "on_reg" (default false); when true, each trophy upload gets an extra "isNoReg" field.
     */
    private boolean isNoReg = false;
    /**
     * From "on_group" (default true); when true, trophies and photos upload whatever their
     * marker's track type, otherwise only for types 1 and 2.
     */
    private boolean isImport = false;
    /** True when the last updateDataObject request returned without an exception. */
    private boolean lastRequestOk = false;

    /**
     * The name passed to IntentService labels its worker thread.
     */
    public MyService() {
        super("MyService");
    }

    /**
     * Builds the helpers and reads the user id and both flags once, so preference changes made
     * while this instance is alive are not seen until the service is created again.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        jsonBase = new JsonBase(context);
        imageProcessor = new ImageProcessor();

        transport = new HTTPtransport();
        // Credentials must be set before any step runs, because every request and download goes
        // through this transport.
        transport.setAuth(GlobalConstant.getName(), GlobalConstant.getAuthPass());

        preferenceApp = new PreferenceApp(context);
        shared = preferenceApp.getPreferences();

        userId = preferenceApp.getUserId();
        isNoReg = shared.getBoolean("on_reg", false);
        isImport = shared.getBoolean("on_group", true);



        Log.d(LOG_TAG, "onCreate");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The int extra defaults to UPDATE_ALL, so a plain start intent runs the full sync.
        int type = intent.getIntExtra(TYPE,UPDATE_ALL);
        switch (type){
            // Pulls reference lists first, then pushes local trophy and photo changes; each step
            // catches its own exceptions, so one failure does not stop the steps after it.
            case UPDATE_ALL:{
                updateDataSnasty();
                updateDataFishs();
                updateDataHashTagTrofy();
                updateDataMarket();
                sendNewTrophy();
                deleteTrophy();
                sendNewPhoto();
                deletePhotoServer();
                break;
            }
            //получение данных при развертывании
            case SET_ALL:{
                // First-install load: each catalog's data comes before its file-name list, and
                // images are downloaded on this thread while rows are inserted on separate
                // threads.
                downloadDataFishs();
                downloadImageFishs();
                downloadDataSnasty();
                downloadImageSnasty();
                downloadDataDict();
                downloadImageDict();
                break;
            }
            // Refreshes only recent forum themes and recent users, both through updateDataObject.
            case UPDATE_USER_AND_THEME:{
                updateDataLastTheme();
                updateDataUserLast();
                break;
            }
            // Fetches reference lists and forum data but sends no local changes.
            case UPDATE_ALL_USER:{
                updateDataMarket();
                updateDataHashTagTrofy();
                updateDataSnasty();
                updateDataFishs();
                updateDataForum();
                updateDataUserPoint();
                break;
            }
            // Uploads pending trophies only; deletions and photos are not sent.
            case EXPORT_ALL:{
                sendNewTrophy();
                break;
            }
        }

        //Обязательно вызываем метод, который подтверждает, что данные загружены
        sendFinishedBroadcast();
    }


    /**
     * Each request method works the same way: it replaces the shared params field with a new map
     * holding one key, and that key alone selects the handling branch in setJSONArray or
     * updateDataObject.
     */
    private void updateDataSnasty() {
        String urlApi = GlobalConstant.getApiURL();
        params = new HashMap<String, String>();
        params.put("snastyList", "true");
        updateDataList(urlApi, params);
    }

    /**
     * The answer's "json_avatars" array is written into the users table.
     */
    private void updateDataUserPoint(){
        final String url = GlobalConstant.getApiURL();
        params = new HashMap<>();
        params.put("getMarkersUser", "TRUE");
        updateDataObject(url, params);
    }

    private void updateDataUserLast(){
        final String url = GlobalConstant.getApiURL();
        params = new HashMap<>();
        params.put("getLastUsers", "TRUE");
        updateDataObject(url, params);
    }

    private void updateDataFishs() {
        params = new HashMap<String, String>();
        params.put("fishList", "true");
        updateDataList(GlobalConstant.getApiURL(), params);
    }

    private void updateDataHashTagTrofy() {
        params = new HashMap<String, String>();
        params.put("getHashTagTrofy", "true");
        updateDataList(GlobalConstant.getApiURL(), params);
    }

    //Данные для Первой загрузки Справочника
    private void downloadDataFishs() {
        params = new HashMap<String, String>();
        params.put("fishCatalog", "true");
        updateDataList(GlobalConstant.getApiURL(), params);
    }

    //Загрузка имен файлов в теле запроса, для создания запроса на скачивание
    private void downloadImageFishs() {
        // The answer is a JSON array of file names; setJSONArray downloads each one into the
        // catalog folder.
        params = new HashMap<String, String>();
        params.put("fishCatalogFile", "true");
        updateDataList(GlobalConstant.getApiURL(), params);
    }
    //Данные для Первой загрузки Снаст
    private void downloadDataSnasty() {
        params = new HashMap<String, String>();
        params.put("snastyContent", "true");
        updateDataList(GlobalConstant.getApiURL(), params);
    }
    //Загрузка имен файлов в теле запроса, для создания запроса на скачивание
    private void downloadImageSnasty() {
        params = new HashMap<String, String>();
        params.put("snastyFileImage", "true");
        updateDataList(GlobalConstant.getApiURL(), params);
    }

    private void downloadDataDict(){
        params = new HashMap<>();
        params.put("dictContent", "true");
        updateDataList(GlobalConstant.getApiURL(), params);
    }
    //Загрузка имен файлов в теле запроса, для создания запроса на скачивание
    private void downloadImageDict(){
        params = new HashMap<>();
        params.put("dictFileImage", "true");
        updateDataList(GlobalConstant.getApiURL(), params);
    }

    /**
     * Expects an object whose "data" array holds forum themes; a missing "data" throws inside
     * updateDataObject and nothing is stored.
     */
    private void updateDataForum(){
        params = new HashMap<>();
        params.put("NewThemeList", "true");
        updateDataObject(GlobalConstant.getApiURL(), params);
    }

    private void updateDataLastTheme(){
        params = new HashMap<>();
        params.put("NewThemeLastList", "true");
        updateDataObject(GlobalConstant.getApiURL(), params);
    }

    /**
     * Sent to the market endpoint rather than the main API; the whole answer is stored as the
     * "structure" entry.
     */
    private void updateDataMarket() {
        String urlApi = GlobalConstant.getApiMarket();
        params = new HashMap<String, String>();
        params.put("getCatigory", "true");
        updateDataObject(urlApi, params);
    }

    /**
     * The matching branch in updateDataObject may remove "isGoSpecial" from preferences and sends
     * its own finished broadcast.
     */
    private void isDataSpecial(){
        params = new HashMap<>();
        params.put("getDataSpecial", "true");
        updateDataObject(GlobalConstant.getApiMarket(), params);
    }

    private void updateDataChat(){
        params = new HashMap<>();
        params.put("chatList", "true");
        updateDataList(GlobalConstant.getApiURL(), params);
    }


    /**
     * Uploads each comment that CommentModel flags for export as one JSON object, then clears its
     * export flag only when the request returned without an exception, so failed comments stay
     * flagged for the next run.
     */
    private void sendNewTrophy(){
        String url = GlobalConstant.setApiMarket();
        // Читаем все item из таблицы
        List<MarkerComment> list = new CommentModel(context).getCommentsIsExport();

        // Only one LocationModel is built for the loop; the marker of each comment gives the track
        // type used in the filter and in the "type" field.
        if (list.size() > 0) {
            LocationModel markerModel = new LocationModel(context);
            for(MarkerComment comment : list){
                LocationObject markerData = markerModel.getDataMarker(comment.getMarkerid());
                int typeId = markerData.getTrackId();
                // Example: with isImport false, a comment on a marker of track type 3 is skipped
                // and stays flagged for export.
                if(isImport ||  typeId == 1 || typeId == 2){
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject();
                        // accumulate on a new object behaves like put, so each key holds a single
                        // value.
                        if (isNoReg) {jsonObject.accumulate("isNoReg", "true"); }
                        jsonObject.accumulate("id", comment.getIdcomment());
                        jsonObject.accumulate("deep", comment.getDeep());
                        jsonObject.accumulate("city", comment.getCity());
                        jsonObject.accumulate("sposob", comment.getSposob());
                        jsonObject.accumulate("primanki", comment.getPrimanki());
                        jsonObject.accumulate("fish", comment.getFish());
                        jsonObject.accumulate("title", "");
                        jsonObject.accumulate("hashTag", comment.getHashtag());
                        jsonObject.accumulate("comment", comment.getComment());
                        jsonObject.accumulate("latit", String.valueOf(comment.getLatit()));
                        jsonObject.accumulate("longit", String.valueOf(comment.getLongit()));
                        jsonObject.accumulate("email", comment.getEmail());
                        jsonObject.accumulate("userId", userId);
                        jsonObject.accumulate("type", markerData.getTrackId());
                        jsonObject.accumulate("afoot", comment.getAfoot());
                        jsonObject.accumulate("car_light", comment.getCarl());
                        jsonObject.accumulate("car_big", comment.getCarb());

                        String json = jsonObject.toString();
                        if (!json.isEmpty()) {
                            // This local map shadows the params field, so the shared field is left
                            // unchanged by uploads.
                            Map<String, String> params = new HashMap<>();
                            params.put("dataSetComment", json);
                            updateDataObject(url, params);
                            // A failed request skips the flag reset, so this comment is sent again
                            // on the next export.
                            if (!lastRequestOk) {
                                continue;
                            }

                            // The export flag is set to 0 only when the request completed.
                            ContentValues cv = new ContentValues();

                            // addCommentData receives the local row id together with the cleared
                            // flag.
                            cv.put("idComment", Long.valueOf(comment.getId()));
                            cv.put("ap_isExport", 0);
                            CommentModel model = new CommentModel(context);
                            model.addCommentData(cv);
                        }
                    } catch (JSONException e) {
                        // A JSON error affects only the current comment; the loop goes on with the
                        // next one.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Each comment removed on the phone is deleted on the server, then its marker and the comment
     * itself are removed locally. An exception on one comment skips only that comment.
     */
    private void deleteTrophy(){
        String url = GlobalConstant.setApiMarket();
        // Читаем все item из таблицы
        List<MarkerComment> listDelete = new CommentModel(context).getCommentsIsRemove();

        if (listDelete.size() > 0) {
            for (MarkerComment comment : listDelete) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.accumulate("id", comment.getIdcomment());
                    jsonObject.accumulate("latit", Double.toString(comment.getLatit()));
                    jsonObject.accumulate("longit", Double.toString(comment.getLongit()));
                    jsonObject.accumulate("email", comment.getEmail());
                    jsonObject.accumulate("userId", userId);

                    String json = jsonObject.toString();
                    if (!json.isEmpty()) {
                        Map<String, String> params = new HashMap<>();
                        params.put("dataDelPoint", json);

                        // The server delete has to succeed before anything local is removed;
                        // otherwise the comment stays marked for removal and is retried on a later
                        // run.
                        updateDataObject(url, params);
                        if (!lastRequestOk) {
                            continue;
                        }

                        //Удаляем маркер
                        LocationModel locationModel = new LocationModel(context);
                        // The marker goes first, then the comment row; if the marker removal
                        // throws, the comment row stays and is tried again on a later run.
                        locationModel.remove(comment.getMarkerid());

                        //Удаляем комментарий трофея
                        CommentModel model = new CommentModel(context);
                        model.delete(comment.getId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Uploads each photo flagged for export, with the large image file sent as Base64 in the
     * "file" parameter.
     */
    private void sendNewPhoto(){
        String url = GlobalConstant.setApiMarket();
        // Читаем все item из таблицы
        List<MarkerPhoto> list = new PhotoModel(context).getPhotoIsExport();

        if (list.size() > 0) {
            LocationModel markerModel = new LocationModel(context);
            for(MarkerPhoto photo : list){
                LocationObject markerData = markerModel.getDataMarker(photo.getMarkerId());
                int typeId = markerData.getTrackId();
                if(isImport ||  typeId == 1 || typeId == 2){
                    JSONObject jsonObject = null;
                    String jsonFile = "";
                    // Encoded before the JSON is built, so the file is read even for a photo whose
                    // metadata then fails to serialize.
                    String fileBase64 = DataHelper.encodeFileToBase64Binary(photo.getPathBig());
                    try {
                        jsonObject = new JSONObject();
                        jsonObject.accumulate("latit", String.valueOf(photo.getLatit()));
                        jsonObject.accumulate("longit", String.valueOf(photo.getLongit()));
                        jsonObject.accumulate("email", photo.getEmail());
                        jsonObject.accumulate("id", photo.getIdPhoto());
                        jsonObject.accumulate("emailDecode", "");
                        jsonObject.accumulate("userId", userId);
                        jsonObject.accumulate("type", markerData.getTrackId());

                        jsonFile = jsonObject.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // jsonFile stays empty when building the JSON threw, so no request is sent for
                    // that photo.
                    if (!jsonFile.isEmpty()) {
                        Map<String, String> params = new HashMap<>();
                        params.put("dataSetPhoto", jsonFile);
                        params.put("file", fileBase64);
                        params.put("id_file", String.valueOf(photo.getId()));
                        params.put("id_marker", String.valueOf(photo.getMarkerId()));
                        // No local change happens here; the dataSetPhoto branch of
                        // updateDataObject stores the server id from the answer together with the
                        // id_file and id_marker values.
                        updateDataObject(url, params);
                    }
                }
            }
        }
    }

    /**
     * Sends a delete request for each photo marked for removal, then deletes its local row once
     * the request has returned.
     */
    public void deletePhotoServer(){
        final String url = GlobalConstant.setApiMarket();

        // Читаем все item из таблицы
        List<MarkerPhoto> list = new PhotoModel(context).getPhotoIsRemove();


        if (list.size() > 0) {
            for (MarkerPhoto photo: list){
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.accumulate("latit", String.valueOf(photo.getLatit()));
                    jsonObject.accumulate("longit", String.valueOf(photo.getLongit()));
                    jsonObject.accumulate("email", photo.getEmail());
                    jsonObject.accumulate("id", photo.getIdPhoto());
                    jsonObject.accumulate("emailDecode", "");

                    String json = jsonObject.toString();
                    if (!json.isEmpty()) {

                        Map<String, String> params = new HashMap<>();
                        params.put("dataDeletePhoto", json);
                        params.put("id_file", String.valueOf(photo.getId()));
                        params.put("id_marker", String.valueOf(photo.getMarkerId()));
                        // id_file and id_marker go along as separate parameters next to the JSON
                        // body.
                        updateDataObject(url, params);
                        if (!lastRequestOk) {
                            continue;
                        }

                        // The local photo row is removed after the delete request completes,
                        // whatever the server answered.
                        PhotoModel photoModel = new PhotoModel(context);
                        photoModel.delete(photo.getIdPhoto());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Fetches a JSON array for the given parameters and hands it to setJSONArray; any network or
     * parse exception is logged, and nothing is stored for that request.
     */
    public void updateDataList(final String api_url_link, final Map<String, String> params) {
        try {
            JSONArray jsonArray = transport.getJSONArray(api_url_link, params);
            setJSONArray(jsonArray, params);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches a JSON object and runs every branch whose key appears in params; callers read
     * lastRequestOk after the call to see whether the fetch itself threw.
     */
    private void updateDataObject(final String api_url_link, final Map<String, String> params) {
        // Reset before the fetch, so an exception leaves it false for the caller.
        lastRequestOk = false;
        try {
            final JSONObject json = transport.getJSONObject(api_url_link, params);
            // Set as soon as the fetch returns, so a null answer, or a later failure in one of the
            // branches, still counts as a completed request.
            lastRequestOk = true;
            if (json != null){

                //Запрос на сервер об изменении структур (доннаты)
                if(params.containsKey("getCatigory")){
                    // The whole answer object is stored as a string and replaces any earlier
                    // structure.
                    jsonBase.setDataCustom("structure", json.toString());
                }

                //Обновляем в таблице состояние и Id точки, к которой привязана фотка
                if(params.containsKey("dataSetPhoto")){

                    // The answer and params are captured by the thread, so this update can finish
                    // after updateDataObject returns and after the next photo's request has
                    // started.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            ContentValues cv = new ContentValues();
                            // optLong returns 0 when "yes_insert" is missing, so that case stores
                            // 0 as ap_id.
                            cv.put("ap_id", Long.valueOf(json.optLong("yes_insert")));
                            cv.put("ap_photo_id", params.get("id_file"));
                            cv.put("ap_id_marker",params.get("id_marker"));
                            PhotoModel model = new PhotoModel(context);
                            model.addData(cv);

                        }
                    }).start();
                }

                if(params.containsKey("NewThemeList") || params.containsKey("NewThemeLastList")){
                    // getJSONArray throws when "data" is missing or is not an array; the outer
                    // catch logs it and no thread is started.
                    final JSONArray json_themes = json.getJSONArray("data");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {


                            // The org.json array is converted to text and parsed again with Gson,
                            // because the table helper takes a Gson JsonArray.
                            JsonArray arr = new Gson().fromJson(json_themes.toString(), JsonArray.class);

                            TableBase tableBase = new TableBase(context);
                            tableBase.InsertItemsTheme(arr);

                            // This logs the number of keys in the outer answer object, not the
                            // number of inserted themes.
                            Log.d(LOG_TAG, "json themeLastList insert items =" + json.length());
                        }
                    }).start();
                }

                if(params.containsKey("getMarkersUser") || params.containsKey("getLastUsers")){

                    // Both user requests return avatars under the same key and share one insert
                    // path.
                    final JSONArray json_photos = json.getJSONArray("json_avatars");

                    if(json_photos != null)
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                JsonArray jsonArray = new Gson().fromJson(json_photos.toString(), JsonArray.class);
                                TableBase tableBase = new TableBase(context);
                                tableBase.InsertUpdateUsers(jsonArray);
                            }
                        }).start();
                }

                if(params.containsKey("getDataSpecial")){
                    // Only a value greater than 1 removes "isGoSpecial"; for example, 1 leaves it
                    // in place, and a missing key skips the check.
                    if(json.has("isSpecial")) {
                        final int isSpecial = json.getInt("isSpecial");
                        if(isSpecial > 1){
                            //Удаляем событие
                            SharedPreferences.Editor editor =  shared.edit();
                            editor.remove("isGoSpecial");
                            editor.apply();
                        }
                    }
                    // Sent from within the request, so a run that includes this request broadcasts
                    // once here and again at the end of onHandleIntent.
                    sendFinishedBroadcast();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a fetched array to the handler that matches the request key. Row inserts run on new
     * threads and return at once; file downloads run here, one file after another. A null array
     * does nothing.
     */
    private void setJSONArray(final JSONArray json, final Map<String, String> params){
        if (json != null) {
            try {
                // Each branch uses its own if rather than else-if, but each caller's map holds one
                // key, so one branch runs per call.
                if (params.containsKey("fishList")){
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            TableBase tableBase = new TableBase(context);
                            // The list and catalog requests both fill the fish table and differ
                            // only in the boolean passed to InsertItemsFish: false here, true for
                            // fishCatalog.
                            tableBase.InsertItemsFish(json,false);

                            Log.d(LOG_TAG, "json fishList insert items =" + json.length());
                        }
                    }).start();
                }

                if (params.containsKey("getHashTagTrofy")){
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            TableBase tableBase = new TableBase(context);
                            tableBase.InsertHashTagTrophy(json);

                            Log.d(LOG_TAG, "json HashTagTrofy insert items =" + json.length());
                        }
                    }).start();
                }

                if (params.containsKey("snastyList")){
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            TableBase tableBase = new TableBase(context);
                            tableBase.InsertItemsSnasty(json, false);

                            Log.d(LOG_TAG, "json snastyList insert items =" + json.length());
                        }
                    }).start();
                }

                if (params.containsKey("fishCatalog")) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            TableBase tableBase = new TableBase(context);
                            tableBase.InsertItemsFish(json, true);

                            Log.d(LOG_TAG, "json CatalogFish insert items =" + json.length());
                        }
                    }).start();
                }

                // Runs on the service thread, so onHandleIntent continues only after every file in
                // this list has been handled.
                if (params.containsKey("fishCatalogFile")) {

                        try {
                            int count = json.length();// get totalCount of all image files
                            for (int i = 0; i < count; i++) {
                                String fileName = json.getString(i);

                                // The folder is resolved again for each file name before that
                                // file's path check.
                                String dir = imageProcessor.getNewDir(getString(R.string.dir_root), "catalog_fish");
                                // Names that resolve outside the folder, such as "../x.jpg", are
                                // skipped instead of written.
                                if (!isInsideDir(dir, fileName)) {
                                    continue;
                                }
                                String url_get = GlobalConstant.getAPIFileStorage() + "image/catalog_fish/" + fileName;
                                // An exception from one download leaves the loop, so the remaining
                                // files in the list are not fetched on this run.
                                transport.getDownloadFile(url_get, dir + "/" + fileName);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }

                if (params.containsKey("snastyContent")) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            TableBase tableBase = new TableBase(context);
                            tableBase.InsertItemsSnasty(json, true);

                            Log.d(LOG_TAG, "json snastyContent insert items =" + json.length());
                        }
                    }).start();

                }

                // Works like the fish image branch, but fetches from the "image/snasti/" storage
                // path.
                if (params.containsKey("snastyFileImage")) {

                    try {

                        int count = json.length();// get totalCount of all image files
                        for (int i = 0; i < count; i++) {
                            String fileName = json.getString(i);

                            String dir = imageProcessor.getNewDir(getString(R.string.dir_root), "catalog_fish");
                            if (!isInsideDir(dir, fileName)) {
                                continue;
                            }
                            String url_get = GlobalConstant.getAPIFileStorage() + "image/snasti/" + fileName;
                            transport.getDownloadFile(url_get, dir + "/" + fileName);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (params.containsKey("dictContent")) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            TableBase tableBase = new TableBase(context);
                            tableBase.InsertItemsDict(json, true);

                            Log.d(LOG_TAG, "json dictContent insert items =" + json.length());
                        }
                    }).start();

                }

                // Works like the other image branches, fetching from "image/nasadka/" and logging
                // the index of each file handled.
                if (params.containsKey("dictFileImage")) {

                    try {

                        int count = json.length();// get totalCount of all image files
                        for (int i = 0; i < count; i++) {
                            String fileName = json.getString(i);

                            String dir = imageProcessor.getNewDir(getString(R.string.dir_root), "catalog_fish");
                            if (!isInsideDir(dir, fileName)) {
                                continue;
                            }
                            String url_get = GlobalConstant.getAPIFileStorage() + "image/nasadka/" + fileName;

                            transport.getDownloadFile(url_get, dir + "/" + fileName);

                            Log.i("Image dictionary", String.valueOf(i));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (final Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Resolves both paths to canonical form, removing "..", "." and symbolic links, and checks
     * that the file path begins with the folder path.
     */
    private static boolean isInsideDir(String dir, String fileName) throws IOException {
        String basePath = new File(dir + "/").getCanonicalFile().getPath();
        // The trailing separator stops a sibling with the same prefix from passing; for example,
        // "/a/catalog_fish2/x.jpg" does not start with "/a/catalog_fish/".
        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator;
        }
        String targetPath = new File(dir + "/" + fileName).getCanonicalFile().getPath();
        // Example: dir "/a/catalog_fish" with name "b.jpg" gives "/a/catalog_fish/b.jpg" and
        // passes; name "../b.jpg" gives "/a/b.jpg" and fails.
        return targetPath.startsWith(basePath);
    }

    /**
     * Listeners register for ACTION_MYINTENTSERVICE with the default category and read the
     * EXTRA_KEY_OUT boolean, which is always true.
     */
    private void sendFinishedBroadcast() {

        // Once set, the field stays true for this instance; every broadcast carries true whatever
        // the steps returned.
        extraOut = true;
        Intent intent = new Intent();
        intent.setAction(ACTION_MYINTENTSERVICE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra(EXTRA_KEY_OUT, extraOut);
        sendBroadcast(intent);

    }
}
