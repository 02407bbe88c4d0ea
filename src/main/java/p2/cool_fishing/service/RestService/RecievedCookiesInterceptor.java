/*
 * Proceeds with the request first, then reads the Set-Cookie headers of the response. For each
 * cookie it drops any stored cookie with the same name and adds the new one. It writes the set
 * back under the key that AddCookiesInterceptor reads. A response without Set-Cookie leaves the
 * stored cookies untouched.
 */
package p2.cool_fishing.service.RestService;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Сохраняет куки из Set-Cookie ответа в PREF_COOKIES (StringSet в настройках по умолчанию).
 */
public class RecievedCookiesInterceptor implements Interceptor {

    private final Context context;

    public RecievedCookiesInterceptor(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        List<String> setCookies = response.headers("Set-Cookie");
        if (!setCookies.isEmpty()) {
            // Copied because the set returned by getStringSet must not be modified in place.
            HashSet<String> cookies = new HashSet<>(PreferenceManager.getDefaultSharedPreferences(context)
                    .getStringSet(AddCookiesInterceptor.PREF_COOKIES, new HashSet<String>()));
            for (String header : setCookies) {
                // Only the name=value part goes back to the server.
                int end = header.indexOf(';');
                // "sid=abc; Path=/; HttpOnly" becomes "sid=abc"; a header without ';' is kept
                // whole.
                String cookie = end >= 0 ? header.substring(0, end) : header;
                // Removing same-name entries first makes a new value replace the old one: stored
                // "sid=old" plus a received "sid=new" leaves only "sid=new". Within one response,
                // the later header with a given name wins.
                for (Iterator<String> it = cookies.iterator(); it.hasNext(); ) {
                    if (nameOf(it.next()).equals(nameOf(cookie))) {
                        it.remove();
                    }
                }
                cookies.add(cookie);
            }
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the next request already sees the new set.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putStringSet(AddCookiesInterceptor.PREF_COOKIES, cookies).apply();
        }
        return response;
    }

    private static String nameOf(String cookie) {
        int eq = cookie.indexOf('=');
        // A string without '=' is treated as a name in its own right.
        return eq >= 0 ? cookie.substring(0, eq) : cookie;
    }
}
