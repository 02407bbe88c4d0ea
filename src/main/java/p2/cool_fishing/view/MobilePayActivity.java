/*
 * Shows a quickpay payment form in a WebView and reports a finished payment to the shop server.
 * onCreate reads the payer's email from the "session_pay" preferences and, only if it is present,
 * builds the form fields (setParamsPost), encodes them as a key=value body (getParameters) and
 * POSTs them to URL_CONFIRM (setupPayWebView). AuthWebViewClient watches every navigation; a URL
 * that starts with REDIRECT_URI triggers sendStatusPayServer, and any other URL is loaded back
 * into the same view. onBackPressed turns the public status field into either a cancelled result
 * or a jump to MainActivityOld, then finishes the activity.
 */
package p2.cool_fishing.view;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.yandex.money.api.net.clients.ApiClient;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import p2.cool_fishing.Halper.ErrorPayment;
import p2.cool_fishing.R;
import p2.cool_fishing.utils.GlobalConstant;

public class MobilePayActivity extends Activity {

    /**
     * Endpoint that receives the form POST; both setupPayWebView and initHttpsConnector send to
     * it.
     */
    public static final String URL_CONFIRM = "https://money.yandex.ru/quickpay/confirm.xml";

    private WebView authView;
    private Context context;
    private SharedPreferences filesettings;
    private SharedPreferences filesessionspay;
    private ProgressBar progressBar;
    private LinearLayout alertBox;
    public TextView textAlert;
    private AQuery AQ;
    private Map<String, String> paramsPost;
    private ErrorPayment errorPayment;
    private String num_zn;
    private ActionBar actionBar;
    /**
     * Starts as NOPAYMENT in onCreate; onBackPressed reads it to decide what result to deliver.
     */
    public PayActivity.Status status;
    public Button btnSuccess;
    private int idOrder;
    private String amount;
    private String email;

    public ApiClient client;

    private boolean isNewUser = false;

    /**
     * Prefix checked in both shouldOverrideUrlLoading overloads to detect the return from the
     * payment page.
     */
    public static final String REDIRECT_URI = "https://shop-return.example";
    public static final String ACCOUNT_ID = "YOUR_ACCOUNT_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.MyTheme);
        setTheme(android.R.style.Theme_Holo);

        setContentView(R.layout.web_fragment);
        this.context = getApplicationContext();
        this.AQ = new AQuery(this);
        this.filesettings = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        this.filesessionspay = context.getSharedPreferences("session_pay", Context.MODE_PRIVATE);
        this.errorPayment = new ErrorPayment();

        status = PayActivity.Status.NOPAYMENT;

        authView = (WebView) findViewById(R.id.web_view);
        alertBox = (LinearLayout) findViewById(R.id.boxAlert);
        textAlert = (TextView) findViewById(R.id.textAlert);
        progressBar = (ProgressBar) findViewById(R.id.progressBar5);
        btnSuccess = (Button) findViewById(R.id.btnSuccess);
        // Fixed amount, sent both as the form "sum" and as "amount" in the server report, so the
        // two always match.
        amount = "10";
        num_zn = getIntent().getStringExtra("p2.cool_fishing.extra.ZNORDER");
        // Defaults to 0 when the caller passes no order id, and that 0 is then sent as idOrder.
        idOrder = getIntent().getIntExtra("p2.cool_fishing.extra.ORDERID", 0);
        isNewUser = getIntent().getBooleanExtra("p2.cool_fishing.extra.NEWUSER", false);

        // скрыть ActionBar
        getActionBar().hide();

        // получим email и проверим его наличие
        email = (filesessionspay.contains("email_user_pay")) ? filesessionspay.getString("email_user_pay", null) : null;
        // The email is required because setParamsPost puts it into the form's "comment" field.
        if (email != null) {
            setParamsPost();
            setupPayWebView();
        } else {
            Toast.makeText(context, "Извините, что то пошло не так!", Toast.LENGTH_LONG).show();
            // status is still NOPAYMENT here, so this sets RESULT_CANCELED with OUT_PAYMENT false
            // and finishes.
            onBackPressed();
        }


    }

    private class AuthWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Reports the payment before the return page loads; returning false lets the WebView
            // go on to load the return URL itself.
            if (url.startsWith(REDIRECT_URI) ) {
                sendStatusPayServer();
                return false;
            }
            // Any other URL is loaded into this same view and true is returned, so navigation
            // stays inside the activity and does not open a browser.
            authView.loadUrl(url);
            return true;
        }

        /**
         * The request-based overload is used on newer platform levels; it repeats the string
         * overload's logic so both paths behave the same.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (url.startsWith(REDIRECT_URI) ) {
                sendStatusPayServer();
                return false;
            }
            authView.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The view is hidden in setupPayWebView and shown only once a page finishes, so partly
            // loaded pages are not displayed.
            authView.setVisibility(View.VISIBLE);
        }
    }

    private class AuthWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    }

    /**
     * отправка статуса оплаты на сервер
     */
    private void sendStatusPayServer() {
        // Posts to the same host as REDIRECT_URI, with statusPayment fixed to "true" because this
        // is only called on the return redirect.
        String url = "https://shop-return.example";
        Map<String, Object> params = new HashMap<>();
        params.put("statusPayment", "true");
        params.put("idOrder", idOrder);
        // emailUser is added only when the preference key exists, so the request may go out
        // without it.
        if (filesessionspay.contains("email_user_pay")) {
            params.put("emailUser", filesessionspay.getString("email_user_pay", "not email"));
        }
        params.put("amount", amount);
        params.put("newUser", isNewUser);
        // AQuery parses the reply as a JSONObject; json is null when the request or the parse
        // fails, so the toast appears only on a readable reply.
        AQ.auth(GlobalConstant.getHandle()).ajax(url, params, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                if (json != null) {
                    try {
                        Toast.makeText(context, String.format(getString(R.string.pay_status_order), ""), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent;
        // NOPAYMENT returns RESULT_CANCELED with OUT_PAYMENT false to the caller; PAYMENT starts
        // MainActivityOld on the registration fragment with OUT_PAYMENT true; any other status
        // just finishes.
        switch (status) {
            case NOPAYMENT:
                intent = new Intent();
                intent.putExtra("ru.yandex.money.android.sample.extra.OUT_PAYMENT", false);
                setResult(RESULT_CANCELED, intent);
                break;
            case PAYMENT:
                intent = new Intent(context, MainActivityOld.class);
                intent.putExtra("fragmentMainId", MainActivityOld.FRAGMENT_SET_REGISTRATION);
                intent.putExtra("ru.yandex.money.android.sample.extra.OUT_PAYMENT", true);
                startActivity(intent);
                break;
            default:
                break;
        }
        finish();
    }

    /**
     * устанавливаем параметры для отправки на яндекс через POST
     */
    private void setParamsPost() {
        String zn;
        // The order number num_zn is formatted into one title that is used for formcomment,
        // short-dest and targets.
        zn = String.format(getString(R.string.pay_title_registr), num_zn);
        paramsPost = new HashMap<>();
        paramsPost.put("receiver", "YOUR_ACCOUNT_ID");
        paramsPost.put("formcomment", zn);
        paramsPost.put("short-dest ", zn);
        paramsPost.put("label", "shop-return.example:registration_pay");
        paramsPost.put("quickpay-form", "shop");
        paramsPost.put("targets", zn);
        paramsPost.put("sum", amount);
        paramsPost.put("successURL", "https://shop-return.example");
        // With every need-* flag set to "false", the form does not ask the payer for name, email,
        // phone or address.
        paramsPost.put("need-fio", "false");
        paramsPost.put("need-email", "false");
        paramsPost.put("need-phone", "false");
        paramsPost.put("need-address", "false");
        // Carries the payer's email from the "session_pay" preferences with the payment.
        paramsPost.put("comment", email);
        paramsPost.put("paymentType", "MC");
    }

    /*
    * Compose POST parameters from map
     */
    private byte[] getParameters(Map<String, String> pParamsPost) {
        // Joins the entries as key=value pairs separated by '&' in HashMap iteration order, e.g.
        // {sum=10, paymentType=MC} gives "sum=10&paymentType=MC"; an empty map gives an empty
        // array.
        StringBuilder buf = new StringBuilder();
        Iterator<Map.Entry<String, String>> it = pParamsPost.entrySet().iterator();
        String key;
        String value;
        while (it.hasNext()) {
            Map.Entry<String, String> pair = it.next();

            key = (String) pair.getKey();
            value = (String) pair.getValue();
            buf.append(key).append('=').append(value);

            // '&' goes only between pairs, so the body has no trailing separator.
            if (it.hasNext()) {
                buf.append('&');
            }
        }
        return buf.toString().getBytes();
    }

    /**
     * установка веб настроек
     */
    private void setupPayWebView() {
        // Kept hidden until onPageFinished shows it.
        authView.setVisibility(View.GONE);
        authView.setWebViewClient(new AuthWebViewClient());
        authView.setWebChromeClient(new AuthWebChromeClient());
        // LOAD_NO_CACHE makes each launch fetch the form from the network instead of reusing a
        // cached copy.
        authView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        authView.getSettings().setJavaScriptEnabled(true);
        authView.getSettings().setBuiltInZoomControls(true);
        // postUrl sends the encoded bytes as the body of a POST, so the form opens with its fields
        // already filled in.
        authView.postUrl(URL_CONFIRM, getParameters(paramsPost));
    }


    /**
     * способ Яндекс
     */

    private Handler handler;
    /**
     * The Handler takes the looper of the thread that calls this method; messages from
     * startPayment carry the POST result under the "response" key.
     */
    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Bundle bundle = msg.getData();
                if(bundle.containsKey("response")) {
                    bundle.getString("response");
                }
            }};
    }


    /**
     * Builds a shorter field set and posts it with initHttpsConnector on a new thread, because
     * network calls on the main thread throw NetworkOnMainThreadException.
     */
    private void startPayment(){
        authView.setVisibility(View.GONE);

        Runnable goConnectYandex = new Runnable() {
            public void run() {
                try {
                    String zn = String.format(getString(R.string.pay_title_registr), num_zn);
                    String email_user_pay = (filesessionspay.contains("email_user_pay")) ? filesessionspay.getString("email_user_pay", null) : null;
                    if (email_user_pay != null){
                        paramsPost = new HashMap<>();
                        paramsPost.put("receiver", "YOUR_ACCOUNT_ID");
                        paramsPost.put("quickpay-form", "shop");
                        paramsPost.put("targets ", zn);
                        paramsPost.put("paymentType", "MC");
                        paramsPost.put("sum", amount);
                        paramsPost.put("formcomment", zn);
                        paramsPost.put("label", zn);
                        paramsPost.put("comment", email_user_pay);
                        paramsPost.put("successURL", "https://shop-return.example");
                        // The result is null for a 200 reply and otherwise holds the server's
                        // response message, which is then passed to the handler.
                        String result = initHttpsConnector(new URL(URL_CONFIRM), getParameters(paramsPost));
                        Message message = handler.obtainMessage();
                        Bundle bundle = new Bundle();
                        bundle.putString("response", result);
                        message.setData(bundle);
                        handler.sendMessage(message);
                    } else {
                        Toast.makeText(context, "Извините Вы не ввели E-mail для продолжения оплаты", Toast.LENGTH_LONG).show();
                        onBackPressed();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        new Thread(goConnectYandex).start();
    }

    /*
* Open connection and post parameters; returns the response message on failure, otherwise null
 */
    private String initHttpsConnector(URL url, byte[] pParams){
        String result = null;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            int contentLength = pParams.length;
            conn.setFixedLengthStreamingMode(contentLength);

            // set request parameters
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;");

            // post parameters
            OutputStream os = conn.getOutputStream();
            os.write(pParams);
            os.close();

            // get response code
            int responseCode = conn.getResponseCode();
            conn.getURL().toString();
            // For a status other than 200, result is set before the IOException is thrown; the
            // IOException catch below only prints it, so a 404 returns "Not Found" while a 200
            // returns null.
            if(responseCode != 200) {
                result = conn.getResponseMessage();
                throw new IOException("Post failed with error code " + responseCode);
            }
        }
        catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            conn.disconnect();
        }
        return result;
    }


}
