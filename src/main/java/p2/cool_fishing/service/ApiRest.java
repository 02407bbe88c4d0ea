/*
 * Declares the server paths and the Retrofit interfaces that describe each HTTP request, so
 * Retrofit can build their implementations. Each method returns an RxJava Observable of the parsed
 * JSON. The choice between JsonObject and JsonArray sets how the response body is read.
 */
package p2.cool_fishing.service;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public class ApiRest {
    /**
     * Each path begins with "/", so Retrofit resolves it from the root of the base URL's host and
     * drops any path part of the base URL.
     */
    private static final String GET_API = "/apicf/dataget/";
    private static final String SET_API = "/apicf/dataset/";
    private static final String GET_API_MARKET = "/apimarket/dataget/";
    private static final String SET_API_MARKET = "/apimarket/dataset/";

    /**
     *  Загружаем фотки на сервер
     */
    public interface Photo {
        /**
         * Sends a multipart POST made of the file part plus two named parts, imageFile and
         * dataSetUserPhoto. UserPhoto below declares the same request.
         */
        @Multipart
        @POST(SET_API)
        Observable<JsonObject> uploadFile(@Part MultipartBody.Part file,
                                          @Part("imageFile") RequestBody imageFile,
                                          @Part("dataSetUserPhoto") RequestBody dataSetUserPhoto);
    }

    /**
     *  Загружаем фотки на сервер
     */
    public interface UserPhoto {
        @Multipart
        @POST(SET_API)
        Observable<JsonObject> uploadFile(@Part MultipartBody.Part file,
                                          @Part("imageFile") RequestBody imageFile,
                                          @Part("dataSetUserPhoto") RequestBody dataSetUserPhoto);
    }

    public interface UserData {

        @FormUrlEncoded
        @POST(GET_API)
        Observable<JsonObject> getData(@FieldMap Map<String, Object> fields);

        /**
         * saveToken and setData post to the same SET_API path; only the supplied fields tell them
         * apart.
         */
        @FormUrlEncoded
        @POST(SET_API)
        Observable<JsonObject> saveToken(@FieldMap Map<String, Object> fields);

        @FormUrlEncoded
        @POST(SET_API)
        Observable<JsonObject> setData(@FieldMap Map<String, Object> fields);

    }

    public interface AppData {

        @FormUrlEncoded
        @POST(SET_API)
        Observable<JsonObject> setData(@FieldMap Map<String, Object> fields);

        /**
         * Same path as setData above, but the body must be a JSON array.
         */
        @FormUrlEncoded
        @POST(SET_API)
        Observable<JsonArray> setDataArray(@FieldMap Map<String, Object> fields);

        @FormUrlEncoded
        @POST(GET_API)
        Observable<JsonObject> getData(@FieldMap Map<String, Object> fields);

        /**
         * Like getData, but the body must be a top-level JSON array; an object body will not parse
         * into this type.
         */
        @FormUrlEncoded
        @POST(GET_API)
        Observable<JsonArray> getDataArray(@FieldMap Map<String, Object> fields);

    }

    /**
     * The same object and array pattern, aimed at the market paths rather than the main ones.
     */
    public interface AppDataMarket {

        @FormUrlEncoded
        @POST(SET_API_MARKET)
        Observable<JsonObject> setData(@FieldMap Map<String, Object> fields);

        @FormUrlEncoded
        @POST(GET_API_MARKET)
        Observable<JsonObject> getData(@FieldMap Map<String, Object> fields);

        @FormUrlEncoded
        @POST(GET_API_MARKET)
        Observable<JsonArray> getDataArray(@FieldMap Map<String, Object> fields);

    }

    public interface MapData {

        /**
         * Posts to the same GET_API path as the data calls; which points come back depends on the
         * fields sent.
         */
        @FormUrlEncoded
        @POST(GET_API)
        Observable<JsonObject> getMapPoints(@FieldMap Map<String, Object> fields);

    }

    public interface YandexApi {

        @GET("1.x/?format=json")
        Observable<JsonObject> getCoordinates(@Query("geocode") String query, @Query("results") int results);

    }

}
