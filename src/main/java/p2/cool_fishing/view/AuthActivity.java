/*
 * Runs one payment in a WebView. onCreate reads the amount, order number, order id and the
 * new-order and new-user flags from the intent, and the payer's e-mail from the "session_pay"
 * preferences; without e-mail or amount it leaves at once. setupPayWebView posts the form from
 * getParamsPost, encoded by getParameters, to URL_CONFIRM, and AuthWebViewClient checks each
 * navigation. A URL starting with REDIRECT_URI makes sendStatusPayServer set status to PAYMENT,
 * and then onBackPressed opens MainActivity with success extras before finishing; with any other
 * status it only finishes.
 */
package p2.cool_fishing.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;

import p2.cool_fishing.R;
import p2.cool_fishing.databinding.WebFragmentBinding;
import p2.cool_fishing.service.ApiServicesNew;

/**
 * Оплата с кошелька Яндекс.Деньги: форма quickpay в WebView. Возврат на REDIRECT_URI
 * считается успешной оплатой: статус уходит на сервер, затем открывается главный экран.
 */
public class AuthActivity extends AppCompatActivity {

    public static final String URL_CONFIRM = "https://money.yandex.ru/quickpay/confirm.xml";
    public static final String REDIRECT_URI = "https://shop-return.example";
    public static final String ACCOUNT_ID = "YOUR_ACCOUNT_ID";

    /**
     * Set by the injection call in onCreate, which must run before any request uses it.
     */
    @Inject
    ApiServicesNew apiServicesNew;

    private WebFragmentBinding binding;
    private SharedPreferences filesessionspay;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Only sendStatusPayServer changes this; it decides whether leaving opens MainActivity.
     */
    private PayActivity.Status status = PayActivity.Status.NOPAYMENT;
    private String amount;
    private String num_zn;
    private int idOrder;
    private boolean isNewOrder = false;
    private boolean isNewUser = false;
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CoolFishingApp) getApplication()).getApplicationComponent().inject(this);
        binding = WebFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        filesessionspay = getSharedPreferences("session_pay", Context.MODE_PRIVATE);
        Intent i = getIntent();
        amount = i.getStringExtra(PayActivity.AMOUNT);
        num_zn = i.getStringExtra(PayActivity.ZNORDER);
        idOrder = i.getIntExtra(PayActivity.ORDERID, 0);
        isNewOrder = i.getBooleanExtra(PayActivity.NEWORDER, false);
        isNewUser = i.getBooleanExtra(PayActivity.NEWUSER, false);

        // The e-mail is read from "email_user_pay" in "session_pay", not from the intent, so the
        // caller must have stored it first.
        email = filesessionspay.getString("email_user_pay", null);
        if (email != null && amount != null) {
            setupPayWebView();
        } else {
            Toast.makeText(this, "Извините, что то пошло не так!", Toast.LENGTH_LONG).show();
            // Status is still NOPAYMENT here, so onBackPressed only finishes.
            onBackPressed();
        }
    }

    private class AuthWebViewClient extends WebViewClient {

        /**
         * Older platforms call this String overload and newer ones the request overload below;
         * both go through onUrl.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return onUrl(url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return onUrl(request.getUrl().toString());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The page stays hidden behind the progress bar until a load finishes.
            binding.progressBar5.setVisibility(View.GONE);
            binding.webView.setVisibility(View.VISIBLE);
        }
    }

    private boolean onUrl(String url) {
        // The match is by prefix, so query parameters after the return address still count;
        // returning true stops the WebView from loading that page, and any other URL loads
        // normally.
        if (url.startsWith(REDIRECT_URI)) {
            sendStatusPayServer();
            return true;
        }
        return false;
    }

    private void setupPayWebView() {
        WebView webView = binding.webView;
        webView.setVisibility(View.GONE);
        webView.setWebViewClient(new AuthWebViewClient());
        // LOAD_NO_CACHE makes each form load come from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        // postUrl sends the encoded bytes as the POST body of the request.
        webView.postUrl(URL_CONFIRM, getParameters(getParamsPost()));
    }

    /** Параметры формы quickpay, оплата с кошелька (PC). */
    private Map<String, String> getParamsPost() {
        // num_zn is put into the title through String.format; the new-user string is used when the
        // payment comes with registration.
        String zn = String.format(getString(isNewUser ? R.string.pay_title_registr : R.string.pay_title), num_zn);
        Map<String, String> paramsPost = new HashMap<>();
        paramsPost.put("receiver", ACCOUNT_ID);
        paramsPost.put("quickpay-form", "shop");
        paramsPost.put("targets", zn);
        paramsPost.put("formcomment", zn);
        paramsPost.put("short-dest", zn);
        // label carries the order id, e.g. idOrder 42 becomes "42"; with no ORDERID extra it is
        // "0".
        paramsPost.put("label", String.valueOf(idOrder));
        paramsPost.put("sum", amount);
        paramsPost.put("comment", email);
        paramsPost.put("successURL", REDIRECT_URI);
        paramsPost.put("paymentType", "PC");
        return paramsPost;
    }

    /**
     * Joins entries as key=value pairs separated by '&', encoding only the values. For example sum
     * 150.50 and label 42 give "sum=150.50&label=42", in whatever order the HashMap yields.
     */
    private byte[] getParameters(Map<String, String> pParamsPost) {
        StringBuilder buf = new StringBuilder();
        Iterator<Map.Entry<String, String>> it = pParamsPost.entrySet().iterator();
        try {
            while (it.hasNext()) {
                Map.Entry<String, String> pair = it.next();
                buf.append(pair.getKey()).append('=').append(URLEncoder.encode(pair.getValue(), "UTF-8"));
                // '&' goes only between pairs, so there is no trailing separator.
                if (it.hasNext()) {
                    buf.append('&');
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return buf.toString().getBytes();
    }

    /**
     * отправка статуса оплаты на сервер
     */
    private void sendStatusPayServer() {
        // Status and "arg_is_pay" are set before the request, so leaving counts as paid even if
        // the request fails.
        status = PayActivity.Status.PAYMENT;
        filesessionspay.edit().putBoolean("arg_is_pay", true).apply();

        Map<String, Object> map = new HashMap<>();
        map.put("statusPayment", "true");
        map.put("idOrder", idOrder);
        map.put("emailUser", email);
        map.put("amount", amount);
        map.put("newOrder", isNewOrder);
        map.put("newUser", isNewUser);
        // Both outcomes call onBackPressed, which with status PAYMENT starts MainActivity; the
        // success toast passes an empty string into the format.
        disposables.add(apiServicesNew.setAppData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    Toast.makeText(this, String.format(getString(R.string.pay_status_order), ""), Toast.LENGTH_SHORT).show();
                    onBackPressed();
                }, throwable -> {
                    throwable.printStackTrace();
                    onBackPressed();
                }));
    }

    @Override
    public void onBackPressed() {
        if (status == PayActivity.Status.PAYMENT) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("success", true);
            intent.putExtra("arg_is_pay", true);
            intent.putExtra(PayActivity.PAYMENT_OUT_IS_SUCCESS, true);
            startActivity(intent);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending status request, so its callbacks do not run on a finished activity.
        disposables.dispose();
        super.onDestroy();
    }
}
