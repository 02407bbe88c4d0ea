/*
 * post form-encodes the parameters, sends them, requires a 2xx status and reads the body as UTF-8
 * text; the JSON getters parse that text. getDownloadFile streams a GET response into a file. open
 * applies the timeouts and the Authorization header for both paths. The header comes from state
 * set by setAuth, so only requests made after setAuth carry it.
 */
package p2.cool_fishing.service;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Блокирующий HTTP для фонового сервиса: POST формы с Basic-авторизацией и загрузка файлов GET.
 */
public class HTTPtransport {

    /**
     * Null until setAuth is called; after that every request gets this header.
     */
    private String authHeader;

    public void setAuth(String user, String pass) {
        String pair = user + ":" + pass;
        // NO_WRAP keeps the Base64 on one line, since a line break would corrupt the header. User
        // "u" and pass "p" give "Basic dTpw".
        authHeader = "Basic " + Base64.encodeToString(pair.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public JSONArray getJSONArray(String url, Map<String, String> params) throws IOException, JSONException {
        // Throws JSONException if the body is not JSON array text.
        return new JSONArray(post(url, params));
    }

    public JSONObject getJSONObject(String url, Map<String, String> params) throws IOException, JSONException {
        return new JSONObject(post(url, params));
    }

    /** Скачивает url в файл localPath (папки создаются). */
    public void getDownloadFile(String url, String localPath) throws IOException {
        HttpURLConnection connection = open(url);
        try {
            // The status is checked before the file is opened, so a failed request does not create
            // or empty the target file.
            checkCode(connection);
            File file = new File(localPath);
            File dir = file.getParentFile();
            // The result of mkdirs is not checked; if the folder is still missing,
            // FileOutputStream throws an IOException.
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                copy(in, out);
            }
        } finally {
            connection.disconnect();
        }
    }

    private String post(String url, Map<String, String> params) throws IOException {
        StringBuilder body = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // An ampersand goes only between pairs. {a:"1 2", b:null} gives "a=1+2&b=", in the
                // map's own order.
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        }
        byte[] data = body.toString().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = open(url);
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // A fixed length sends Content-Length and streams the body without buffering; it must
            // be set before getOutputStream.
            connection.setFixedLengthStreamingMode(data.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(data);
            }
            // A non-2xx status throws an IOException with the code and URL, and the error body is
            // never read.
            checkCode(connection);
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                copy(in, result);
            }
            // The body is decoded as UTF-8 whatever charset the response declares.
            return result.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connect and read each allow 30 seconds; a timeout surfaces as an IOException.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        if (authHeader != null) {
            connection.setRequestProperty("Authorization", authHeader);
        }
        return connection;
    }

    private static void checkCode(HttpURLConnection connection) throws IOException {
        int code = connection.getResponseCode();
        if (code < 200 || code >= 300) {
            throw new IOException("HTTP " + code + " " + connection.getURL());
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // read returns -1 at end of stream; any other count is written as-is, so short reads are
        // handled.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
