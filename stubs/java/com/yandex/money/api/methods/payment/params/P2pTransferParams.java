// Stand-in for the Yandex.Money SDK (billing, always unpaid here): a transfer to another account,
// built from the receiver, the amount and the message.
package com.yandex.money.api.methods.payment.params;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class P2pTransferParams extends PaymentParams {

    public static final String PATTERN_ID = "p2p";

    private P2pTransferParams(Map<String, String> params) {
        super(PATTERN_ID, params);
    }

    public static class Builder {
        private final Map<String, String> params = new HashMap<>();

        public Builder(String to) {
            params.put("to", to);
        }

        public Builder setAmount(BigDecimal amount) {
            params.put("amount", amount.toPlainString());
            return this;
        }

        public Builder setMessage(String message) {
            params.put("message", message);
            return this;
        }

        public P2pTransferParams create() {
            return new P2pTransferParams(params);
        }
    }
}
