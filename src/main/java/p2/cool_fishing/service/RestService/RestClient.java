/*
 * Sets up an OkHttp builder with three interceptors when constructed, lets callers chain timeouts
 * given in seconds, and turns the builder into clients. Each getClient call builds a new client
 * from the builder's current state, so timeouts set after that call do not change a client already
 * returned.
 */
package p2.cool_fishing.service.RestService;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import p2.cool_fishing.utils.GlobalConstant;

public class RestClient {
    private OkHttpClient.Builder builder = new OkHttpClient.Builder();

    public RestClient(Context context){
       // OkHttp runs application interceptors in the order they were added, so this one sees each
       // request before the two cookie interceptors.
       builder.addInterceptor(new BasicAuthInterceptor(GlobalConstant.getName(), GlobalConstant.getAuthPass()));
       builder.addInterceptor(new AddCookiesInterceptor(context));
       builder.addInterceptor(new RecievedCookiesInterceptor(context));
    }

    /**
     * Установка параметров ожидания ответа.
     * @param connectTimeout время ожидания ответа.
     */
    public RestClient setConnectTimeout(int connectTimeout){
        // Each setter returns this so the calls can be chained before getClient.
        builder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        return this;
    }

    public RestClient setWriteTimeout(int writeTimeout){
       builder.writeTimeout(writeTimeout, TimeUnit.SECONDS);
       return this;
    }

    public RestClient setReadTimeout(int readTimeout){
       builder.readTimeout(readTimeout, TimeUnit.SECONDS);
       return this;
    }

    public OkHttpClient getClient(){
        return builder.build();
    }

}
