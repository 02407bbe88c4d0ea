// Stand-in for the Yandex.Money SDK (billing, always unpaid here): the pattern id and form fields of
// a payment request, handed to PaymentActivity.
package com.yandex.money.api.methods.payment.params;

import java.util.Collections;
import java.util.Map;

public abstract class PaymentParams {

    public final String patternId;
    public final Map<String, String> paymentParams;

    protected PaymentParams(String patternId, Map<String, String> paymentParams) {
        this.patternId = patternId;
        this.paymentParams = Collections.unmodifiableMap(paymentParams);
    }
}
