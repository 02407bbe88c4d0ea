/*
 * Wraps the app's REST endpoints as RxJava Observables and offers Picasso image-loading helpers
 * and a file download. Most request methods call getRXServices(), which builds a new RestClient
 * OkHttp client with timeouts and a new Retrofit on every call, then create the matching API
 * interface and pass it a parameter map, either built here or supplied by the caller. The static
 * image helpers share one lazily built Picasso whose downloader uses a RestClient client; the
 * other helpers use the global Picasso.get() instance. downloadImage runs its download on the io
 * scheduler and delivers the local path on the main thread.
 */
package p2.cool_fishing.service;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.picasso.Callback;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import hu.akarnokd.rxjava3.retrofit.RxJava3CallAdapterFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import p2.cool_fishing.R;
import p2.cool_fishing.service.ApiRest.AppData;
import p2.cool_fishing.service.ApiRest.AppDataMarket;
import p2.cool_fishing.service.ApiRest.MapData;
import p2.cool_fishing.service.ApiRest.Photo;
import p2.cool_fishing.service.ApiRest.UserData;
import p2.cool_fishing.service.ApiRest.UserPhoto;
import p2.cool_fishing.service.ApiRest.YandexApi;
import p2.cool_fishing.service.RestService.RestClient;
import p2.cool_fishing.utils.GlobalConstant;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiServicesNew {
    /**
     * Needed by every RestClient built in the instance methods; the static image helpers take
     * their own Context instead.
     */
    private Context context;

    /**
     * Static, so shared by all instances; both fields are built together on the first call to a
     * Context-taking setImage and reused after that, whatever Context later calls pass.
     */
    private static Picasso picasso = null;
    private static OkHttpClient client = null;

    public ApiServicesNew(Context context) {
        this.context = context;
    }

    /**
     * Registers no call adapter, so interfaces created from this Retrofit must return plain Call
     * types rather than Observables. It uses the API URL, not the root URL used by getRXServices,
     * and RestClient's default timeouts.
     */
    public Retrofit getServices() {
        String BASE_URL = GlobalConstant.getApiURL();

        RestClient restClient = new RestClient(context);
        OkHttpClient client = restClient.getClient();
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Nothing is cached, so each request gets a fresh client and Retrofit built with these
     * timeouts, in whatever units RestClient's setters use.
     */
    private Retrofit getRXServices(String baseURL, int connect, int write, int read) {
        String BASE_URL = baseURL;
        RestClient restClient = new RestClient(this.context).setConnectTimeout(connect).setWriteTimeout(write).setReadTimeout(read);
        OkHttpClient client = restClient.getClient();

        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    private Retrofit getRXServices(String baseURL) {
        // Connect and write get 240 and read gets 30, so uploads have far longer to send than
        // responses have to arrive.
        return getRXServices(baseURL, 240, 240,30);
    }

    private Retrofit getRXServices() {
        // Every Observable request in this class except getCoordinates goes to this root URL.
        return getRXServices(GlobalConstant.getRootURL());
    }

    public Observable<JsonObject> getCoordinates(String find, int result) {
        String BASE_URL = "https://geocode-maps.yandex.ru/";

        // No client is set, so Retrofit uses its own default OkHttp client and none of
        // RestClient's timeouts or settings apply to this call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
        YandexApi apiService = retrofit.create(YandexApi.class);

        // The request runs only on subscription, on the subscribing thread, because
        // RxJava3CallAdapterFactory.create() is synchronous; callers must choose a background
        // scheduler themselves.
        return apiService.getCoordinates(find, result);
    }

    public Observable<JsonObject> getMarkers(int id) {
        Map<String, Object> params = new HashMap<>();
        // The key names the server action and the value is the user id, so the map carries exactly
        // one entry.
        params.put("getMarkersByUserId", id);

        AppData apiService = getRXServices().create(AppData.class);
        return apiService.getData(params);
    }

    public Observable<JsonObject> setMarkers(String json) {
        Map<String, Object> params = new HashMap<>();
        // The JSON string is passed through unparsed; building it correctly is the caller's job.
        params.put("paramsMarkers", json);

        AppData apiService = getRXServices().create(AppData.class);
        return apiService.setData(params);
    }

    public Observable<JsonObject> getMapPoints(String mail) {
        Map<String, Object> params = new HashMap<>();
        params.put("email", mail);
        // The fixed value is sent as the string "2" alongside the email.
        params.put("getPhotos", "2");

        MapData apiService = getRXServices().create(MapData.class);
        return apiService.getMapPoints(params);
    }

    /**
     * The caller's map is forwarded unchanged, so the caller supplies every key.
     */
    public Observable<JsonObject> saveToken(Map<String, Object> params) {
        UserData apiService = getRXServices().create(UserData.class);
        return apiService.saveToken(params);
    }

    public Observable<JsonObject> setDataUser(String param) {
        Map<String, Object> params = new HashMap<>();

        params.put("dataSetSettings", param);

        UserData apiService = getRXServices().create(UserData.class);
        return apiService.setData(params);
    }

    public Observable<JsonObject> getDataPromoCode(String param) {
        Map<String, Object> params = new HashMap<>();

        params.put("promoCode", param);

        UserData apiService = getRXServices().create(UserData.class);
        return apiService.getData(params);
    }

    /**
     * All four login fields travel in one map; a null argument is put into the map as is.
     */
    public Observable<JsonObject> getAccessUser(String mail, String pass, String token, String device) {
        Map<String, Object> params = new HashMap<>();

        params.put("ULoginEmail", mail);
        params.put("ULoginPass", pass);
        params.put("ULoginToken", token);
        params.put("ULoginDevice", device);

        UserData apiService = getRXServices().create(UserData.class);
        return apiService.getData(params);
    }

    public Observable<JsonObject> getStatusUser(String email) {
        Map<String, Object> params = new HashMap<>();

        params.put("getUserStatusByEmail", email);

        UserData apiService = getRXServices().create(UserData.class);
        return apiService.getData(params);
    }

    public Observable<JsonObject> setAppData(Map<String, ?> params) {
        AppData apiService = getRXServices().create(AppData.class);
        // The unchecked cast compiles because generics are erased, letting callers pass a map such
        // as Map<String, String> without copying it.
        return apiService.setData((Map<String, Object>) params);
    }

    /**
     * The Array variants expect a top-level JSON array; if the server returns an object, the Gson
     * converter fails and the error reaches the subscriber's onError.
     */
    public Observable<JsonArray> setAppDataArray(Map<String, Object> params) {
        AppData apiService = getRXServices().create(AppData.class);
        return apiService.setDataArray(params);
    }

    public Observable<JsonObject> getAppData(Map<String, ?> params) {
        AppData apiService = getRXServices().create(AppData.class);
        return apiService.getData((Map<String, Object>) params);
    }

    public Observable<JsonArray> getAppDataArray(Map<String, ?> params) {
        AppData apiService = getRXServices().create(AppData.class);
        return apiService.getDataArray((Map<String, Object>) params);
    }

    public Observable<JsonObject> setAppDataMarket(Map<String, Object> params) {
        AppDataMarket apiService = getRXServices().create(AppDataMarket.class);
        return apiService.setData(params);
    }

    public Observable<JsonObject> getAppDataMarket(Map<String, Object> params) {
        AppDataMarket apiService = getRXServices().create(AppDataMarket.class);
        return apiService.getData(params);
    }

    public Observable<JsonArray> getAppDataMarketArray(Map<String, Object> params) {
        AppDataMarket apiService = getRXServices().create(AppDataMarket.class);
        return apiService.getDataArray(params);
    }

    public Observable<JsonObject> uploadUserPhoto(int userId, File file) {
        // The id is quoted, so it travels as a string: userId 42 gives {"userId":"42"}.
        String json = "{\"userId\":\"" + userId + "\"}";

        // The file becomes the multipart part "imageFile", keeping its own name as the part's
        // filename.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("imageFile", file.getName(), requestFile);
        // The file name is also sent as a separate text part, next to the JSON part built above.
        RequestBody userFileName = RequestBody.create(MediaType.parse("text/plain"), file.getName());
        RequestBody reqParams = RequestBody.create(MediaType.parse("text/plain"), json);

        UserPhoto apiService = getRXServices().create(UserPhoto.class);
        return apiService.uploadFile(body,userFileName, reqParams);
    }

    /**
     * Builds the same three parts as uploadUserPhoto but sends them through the Photo interface.
     */
    public Observable<JsonObject> uploadPhoto(int userId, File file) {
        String json = "{\"userId\":\"" + userId + "\"}";

        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("imageFile", file.getName(), requestFile);
        RequestBody userFileName = RequestBody.create(MediaType.parse("text/plain"), file.getName());

        RequestBody reqParams = RequestBody.create(MediaType.parse("text/plain"), json);
        Photo apiService = getRXServices().create(Photo.class);
        return apiService.uploadFile(body,userFileName, reqParams);
    }

    /**
     * Uses the global Picasso instance, with no placeholder, error image or resize.
     */
    public static void setImage(String url, ImageView imageView) {
        Picasso.get()
                .load(url)
                .into(imageView);
    }

    public static void setImage(Context context, String url, ImageView imageView, int none) {
        // The null check on client alone decides whether to build, so the first caller's Context
        // creates the shared client and Picasso.
        if (client == null) {
            RestClient restClient = new RestClient(context);
            client = restClient.getClient();

            picasso = new Picasso.Builder(context)
                    .downloader(new OkHttp3Downloader(client))
                    .build();
        }

        if (picasso != null) {
            // One drawable id serves as both placeholder and error image.
            picasso.load(url).placeholder(none).error(none)
                    .into(imageView);
        }
    }

    public static void loadImage(String url, ImageView imageView, ProgressBar progressBar) {
        // The bar is shown before loading and hidden in both callbacks, so it does not stay
        // visible after a failed load.
        progressBar.setVisibility(View.VISIBLE);

        Picasso.get()
                .load(url)
                .resize(300, 180)
                .centerCrop()
                .placeholder(R.drawable.no_picture)
                .error(R.drawable.no_picture)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception ex) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * progressBar may be null; every use of it is guarded.
     */
    public static void setImage(String url, ImageView imageView,  int none,  ProgressBar progressBar) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        Picasso.get()
                .load(url)
                .placeholder(none)
                .error(none)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Width and height go to resize without centerCrop or centerInside, so Picasso scales to
     * exactly those sizes and the aspect ratio may change.
     */
    public static void setImage(Context context, String url, ImageView imageView, int width, int height, int none, ProgressBar progressBar) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // Shares the same lazily built client and Picasso as the four-argument Context overload.
        if (client == null) {
            RestClient restClient = new RestClient(context);
            client = restClient.getClient();

            picasso = new Picasso.Builder(context)
                    .downloader(new OkHttp3Downloader(client))
                    .build();
        }

        if (picasso != null) {
            picasso.load(url)
                    .resize(width, height)
                    .placeholder(none)
                    .error(none)
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onError(Exception ex) {
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    });
        }
    }

    // Downloads the file into the given directory and emits the local path
    private Observable<String> downloadCreate(String uri, String path) {
        // Any exception thrown inside the lambda, including one from the download, is routed by
        // Observable.create to onError instead of escaping.
        return Observable.create(emitter -> {
            String fileName = uri.substring(uri.lastIndexOf("/")).substring(1);
            String localPath = path + "/" + fileName;

            HTTPtransport transport = new HTTPtransport();
            transport.getDownloadFile(uri, localPath);

            // The path is emitted only after getDownloadFile returns, followed by a single
            // completion.
            emitter.onNext(localPath);
            emitter.onComplete();
        });
    }

    public Observable<String> downloadImage(String uri, String path) {
        // Wrapping the URI in just and flatMap defers the download until subscription; subscribeOn
        // moves it to the io pool and observeOn delivers the path on the main thread for UI use.
        Observable<String> obs = Observable.just(uri).flatMap(obsFile -> downloadCreate(obsFile, path));
        obs = obs.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return obs;
    }
}
