// Stand-in for android-query's com.androidquery.auth.BasicHandle: the class came after 0.25.9, the
// version served here. It adds an HTTP Basic "Authorization" header to every AQuery request.
package com.androidquery.auth;

import android.util.Base64;

import com.androidquery.callback.AbstractAjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.apache.http.HttpRequest;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/**
 * Builds one HTTP Basic header from username:password when constructed and sets it on each
 * request, and never reports expiry or re-authenticates.
 */
public class BasicHandle extends AccountHandle {

    private final String header;

    public BasicHandle(String username, String password) {
        header = "Basic " + Base64.encodeToString((username + ":" + password).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    @Override
    public boolean authenticated() {
        return true;
    }

    @Override
    protected void auth() {
    }

    @Override
    public boolean expired(AbstractAjaxCallback<?, ?> cb, AjaxStatus status) {
        return false;
    }

    @Override
    public boolean reauth(AbstractAjaxCallback<?, ?> cb) {
        return false;
    }

    @Override
    public void applyToken(AbstractAjaxCallback<?, ?> cb, HttpRequest request) {
        request.addHeader("Authorization", header);
    }

    @Override
    public void applyToken(AbstractAjaxCallback<?, ?> cb, HttpURLConnection conn) {
        conn.setRequestProperty("Authorization", header);
    }
}
