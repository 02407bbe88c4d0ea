/*
 * OkHttp interceptor that builds the Basic credential once in the constructor and puts it on every
 * outgoing request.
 */
package p2.cool_fishing.service.RestService;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Добавляет к каждому запросу заголовок Authorization: Basic с общими данными приложения.
 */
public class BasicAuthInterceptor implements Interceptor {

    private final String credentials;

    public BasicAuthInterceptor(String user, String pass) {
        // Produces "Basic " followed by the Base64 of "user:pass".
        this.credentials = Credentials.basic(user, pass);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header replaces any Authorization value already on the request instead of adding a
        // second one.
        Request request = chain.request().newBuilder()
                .header("Authorization", credentials)
                .build();
        return chain.proceed(request);
    }
}
