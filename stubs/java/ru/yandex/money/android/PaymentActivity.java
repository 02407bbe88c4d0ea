// Stand-in for the Yandex.Money SDK payment screen (billing, always unpaid here): the intent builder
// keeps the request, and the activity refuses it at once, finishing with RESULT_CANCELED.
package ru.yandex.money.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.yandex.money.api.methods.payment.params.PaymentParams;

import java.util.HashMap;

public class PaymentActivity extends Activity {

    public static final String EXTRA_OUT_PAYMENT = "ru.yandex.money.android.sample.extra.OUT_PAYMENT";
    private static final String EXTRA_PATTERN_ID = "ru.yandex.money.android.extra.PATTERN_ID";
    private static final String EXTRA_PARAMS = "ru.yandex.money.android.extra.PARAMS";
    private static final String EXTRA_CLIENT_ID = "ru.yandex.money.android.extra.CLIENT_ID";
    private static final String EXTRA_HOST = "ru.yandex.money.android.extra.HOST";

    public static Builder getBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * The extras set through the builder are never read here, and the screen ends with
     * RESULT_CANCELED without running any payment, unlike the SDK's screen, which carries the
     * payment out.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "Оплата недоступна", Toast.LENGTH_LONG).show();
        setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_OUT_PAYMENT, false));
        finish();
    }

    public static class Builder {
        private final Intent intent;

        Builder(Context context) {
            intent = new Intent(context, PaymentActivity.class);
        }

        public Builder setPaymentParams(PaymentParams params) {
            intent.putExtra(EXTRA_PATTERN_ID, params.patternId);
            intent.putExtra(EXTRA_PARAMS, new HashMap<>(params.paymentParams));
            return this;
        }

        public Builder setClientId(String clientId) {
            intent.putExtra(EXTRA_CLIENT_ID, clientId);
            return this;
        }

        public Builder setHost(String host) {
            intent.putExtra(EXTRA_HOST, host);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
