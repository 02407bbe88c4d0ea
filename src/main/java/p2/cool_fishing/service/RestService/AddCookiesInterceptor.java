/*
 * OkHttp interceptor that reads the cookie strings RecievedCookiesInterceptor saved and adds each
 * one as its own Cookie header. The preferences are read on every request, so a cookie saved from
 * one response goes out with the next call.
 */
package p2.cool_fishing.service.RestService;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Отправляет сохранённые куки (PREF_COOKIES в настройках по умолчанию) заголовками Cookie.
 */
public class AddCookiesInterceptor implements Interceptor {

    public static final String PREF_COOKIES = "PREF_COOKIES";
    private final Context context;

    public AddCookiesInterceptor(Context context) {
        // Holds the application context when there is one, so an activity is not kept alive for
        // the interceptor's lifetime.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // With no saved set, the empty default leaves the request unchanged.
        Set<String> cookies = PreferenceManager.getDefaultSharedPreferences(context)
                .getStringSet(PREF_COOKIES, new HashSet<>());
        for (String cookie : cookies) {
            // addHeader adds rather than replaces, so each stored cookie is sent as a separate
            // Cookie header, in the set's iteration order.
            builder.addHeader("Cookie", cookie);
        }
        return chain.proceed(builder.build());
    }
}
