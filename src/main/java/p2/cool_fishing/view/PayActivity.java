/*
 * Payment screen for one order. It reads the order id, order number (ZNORDER), integer amount and
 * new-order/new-user flags from intent extras, and offers three buttons. The card button starts
 * the payment library's PaymentActivity for a result. The account button hands the order to
 * AuthActivity. The phone button shows a dialog and then opens MobilePayActivity. Only a RESULT_OK
 * from the payment activity moves status to PAYMENT: the success alert is shown, a flag is saved
 * in the "session_pay" preferences, and the payment data is posted through the injected
 * ApiServicesNew. On Back, status decides whether a cancelled result is returned or MainActivity
 * is opened.
 */
package p2.cool_fishing.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.yandex.money.api.methods.payment.params.P2pTransferParams;
import com.yandex.money.api.methods.payment.params.PaymentParams;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;
import p2.cool_fishing.databinding.ActivityPayBinding;
import p2.cool_fishing.model.ApiData;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.utils.Crash;

import ru.yandex.money.android.PaymentActivity;

public class PayActivity extends AppCompatActivity {

    /**
     * Extra key for the boolean success flag, placed both in the cancelled result and in the
     * MainActivity intent.
     */
    public static final String PAYMENT_OUT_IS_SUCCESS = "ru.yandex.money.android.sample.extra.OUT_PAYMENT";

    /**
     * AMOUNT through NEWUSER are the extra keys read in init and forwarded unchanged to
     * AuthActivity and MobilePayActivity. AMOUNT is read here as an int but forwarded as a String.
     */
    public static final String AMOUNT = "p2.cool_fishing.extra.AMOUNT";
    public static final String ZNORDER = "p2.cool_fishing.extra.ZNORDER";
    public static final String ORDERID = "p2.cool_fishing.extra.ORDERID";
    public static final String NEWORDER = "p2.cool_fishing.extra.NEWORDER";
    public static final String NEWUSER = "p2.cool_fishing.extra.NEWUSER";
    /**
     * Matched in onActivityResult to recognise the result of the card payment started in
     * startPaymentActivityForResult.
     */
    private static final int REQUEST_CODE = 101;
    /**
     * Set to NOPAYMENT in init and changed to PAYMENT only by a successful payment result;
     * onBackPressed branches on it.
     */
    public Status status;
    public Payment payment;
    SharedPreferences filesessionspay;
    ActivityPayBinding binding;
    /**
     * Set by the application component in onCreate; sendStatusPayServer needs it to be non-null.
     */
    @Inject
    ApiServicesNew apiServicesNew;
    private int idOrder;
    private int amount;
    private boolean isNewOrder = false;
    private boolean isNewUser = false;
    private String num_zn;
    private Context context;
    /**
     * Holds the server-status subscription so that onDestroy can dispose it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private ApiData apiData;


    /**
     * startP2P, startPhone and startPay differ only in the Payment value they hand to
     * startPayment; the context argument is not read.
     */
    public void startP2P(Context context) {
        startPayment(Payment.P2P);
    }


    public void startPhone(Context context) {
        startPayment(Payment.PHONE);
    }


    public void startPay(Context context) {
        startPayment(Payment.ACCOUNTNUM);
    }


    /**
     * The chosen method is stored in a field because pay() switches on this.payment, not on a
     * parameter.
     */
    private void startPayment(Payment payment) {
        this.payment = payment;
        pay();
    }





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CoolFishingApp) getApplication()).getApplicationComponent().inject(this);
        context = this;
        // Any exception from inflating the binding or from init is recorded through Crash rather
        // than rethrown.
        try {

            binding = ActivityPayBinding.inflate(getLayoutInflater());
            View view = binding.getRoot();
            setContentView(view);

            init();
        } catch (Exception e) {
            Crash.recordException(e);
        }
    }


    private void init() {
        // These preferences are written and read in sendStatusPayServer: the "arg_is_pay" flag and
        // the stored "email_user_pay".
        filesessionspay = context.getSharedPreferences("session_pay", Context.MODE_PRIVATE);
        status = Status.NOPAYMENT;

        Intent i = getIntent();

        // Missing extras give 0 for the ids and amount, false for the flags and null for num_zn. A
        // null num_zn makes all three buttons do nothing.
        if (i != null) {
            idOrder = i.getIntExtra(ORDERID, 0);
            num_zn = i.getStringExtra(ZNORDER);
            amount = i.getIntExtra(AMOUNT, 0);
            isNewOrder = i.getBooleanExtra(NEWORDER, false);
            isNewUser = i.getBooleanExtra(NEWUSER, false);

            // Groups thousands using the default locale's separator, e.g. 1234567 becomes
            // "1,234,567" where that separator is a comma; the text then gets the " руб." suffix.
            DecimalFormat df = new DecimalFormat("#,###,###");
            String amountFormatted = df.format(amount);
            TextView mAmountText = findViewById(R.id.valueAmount);
            mAmountText.setText(String.format("%s руб.", amountFormatted));
        }

        // Each button checks num_zn before calling startPay, startP2P or startPhone, so the toast
        // in pay()'s else branch is not reached from these buttons.
        binding.iBtnYaMoney.setOnClickListener(view ->{
            if (num_zn != null) {
                startPay(PayActivity.this.context);
            }
        });

        binding.iBtnCart.setOnClickListener(view ->{
            if (num_zn != null) {
                startP2P(PayActivity.this.context);
            }
        });

        binding.iBtnMobOperator.setOnClickListener(view ->{
            if (num_zn != null) {
                startPhone(PayActivity.this.context);
            }
        });

        // Client id and host for the payment intent are loaded last, so
        // startPaymentActivityForResult relies on init having finished.
        apiData = ApiData.getFromProperties(context);
    }


    /**
     * NOPAYMENT returns RESULT_CANCELED with the success flag set to false. PAYMENT opens
     * MainActivity with "success", "arg_is_pay" and the success flag all true instead of setting a
     * result. Either way the activity then finishes with the slide-right animation.
     */
    @Override
    public void onBackPressed() {
        Intent intent;

        switch (status) {
            case NOPAYMENT:
                intent = new Intent();
                intent.putExtra(PAYMENT_OUT_IS_SUCCESS, false);
                setResult(Activity.RESULT_CANCELED, intent);
                break;

            case PAYMENT:
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("success", true);
                intent.putExtra("arg_is_pay", true);
                intent.putExtra(PAYMENT_OUT_IS_SUCCESS, true);
                startActivity(intent);
                break;


            default:
                break;
        }

        finish();
        closeToRight();
    }


    /**
     * Finishes the activity and replaces the default exit animation with the slide-right pair.
     */
    public void closeToRight() {
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }


    /**
     * Only a RESULT_OK for REQUEST_CODE changes anything. A cancel leaves the buttons visible and
     * status at NOPAYMENT.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                status = Status.PAYMENT;
                binding.boxBtnPay.setVisibility(View.GONE);
                binding.boxAlertPay.boxAlert.setVisibility(View.VISIBLE);

                // The success text is formatted with the order number. A new user gets the
                // registration text instead, which does not take the order number.
                String alertInfo = String.format(getString(R.string.pay_status_success), num_zn);
                alertInfo = isNewUser ? getString(R.string.pay_status_success_registr) : alertInfo;

                binding.boxAlertPay.textAlert.setText(Html.fromHtml(alertInfo));
                // The confirm button goes through onBackPressed; status is already PAYMENT, so it
                // opens MainActivity.
                binding.boxAlertPay.btnSuccess.setOnClickListener(v -> onBackPressed());

                sendStatusPayServer();
            }
        }
    }

    private void sendStatusPayServer() {
        // The local paid flag is written before the request, so it stays set even if the server
        // call fails.
        filesessionspay.edit().putBoolean("arg_is_pay", true).apply();

        Map<String, Object> map = new HashMap<>();
        map.put("statusPayment", "true");
        map.put("idOrder", idOrder);
        // When no email was stored, the literal "not email" is sent.
        map.put("emailUser", filesessionspay.getString("email_user_pay", "not email"));
        map.put("amount", amount);
        map.put("newOrder", isNewOrder);
        map.put("newUser", isNewUser);

        // The request runs on the io scheduler and the toast on the main thread. Errors are only
        // printed. The subscription is kept in disposables so onDestroy can cancel it.
        disposables.add(apiServicesNew.
                setAppData(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(status -> Toast
                        .makeText(context, String.format(getString(R.string.pay_status_order),""), Toast.LENGTH_SHORT)
                        .show(), Throwable::printStackTrace));
    }

    /**
     * Dispatches on the payment field set by startPayment. Without an order number it only shows a
     * toast.
     */
    private void pay() {
        if (num_zn != null) {
            String title;
            switch (payment) {
                case P2P:
                    title = String.format(getString(R.string.pay_title), num_zn);
                    // New users get the registration title in place of the plain order title; both
                    // include num_zn.
                    title = isNewUser ? String.format(getString(R.string.pay_title_registr), num_zn)  : title;
                    // Builds a transfer to AuthActivity.ACCOUNT_ID for the order amount; the
                    // outcome returns to onActivityResult via REQUEST_CODE.
                    startPaymentActivityForResult(new P2pTransferParams
                            .Builder(AuthActivity.ACCOUNT_ID)
                            .setMessage(title)
                            .setAmount(getAmount())
                            .create());
                    break;

                case ACCOUNTNUM:
                    // The account-number path gives the whole order to AuthActivity and finishes
                    // this screen, so no result comes back here.
                    Intent payActivity = new Intent(context, AuthActivity.class);
                    payActivity.putExtra(AMOUNT, getAmount().toString());
                    payActivity.putExtra(ZNORDER, num_zn);
                    payActivity.putExtra(ORDERID, idOrder);
                    payActivity.putExtra(NEWORDER, isNewOrder);
                    payActivity.putExtra(NEWUSER, isNewUser);
                    startActivity(payActivity);
                    finish();
                    break;

                case PHONE:
                    dialogActivatePay();
                    break;
            }
        } else {
            Toast.makeText(context, R.string.activity_pay_toast,Toast.LENGTH_SHORT).show();
        }
    }


    private void startPaymentActivityForResult(PaymentParams paymentParams) {

        // The payment intent carries the client id and host taken from apiData in init.
        final Intent builder = PaymentActivity
                .getBuilder(context)
                .setPaymentParams(paymentParams)
                .setClientId(apiData.clientId)
                .setHost(apiData.host)
                .build();
        startActivityForResult(builder, REQUEST_CODE);
    }


    /**
     * Converts the whole-rouble int with scale 0, so 1500 yields "1500" when forwarded with
     * toString.
     */
    private BigDecimal getAmount() {
        return new BigDecimal(amount);
    }


    /**
     * DataHelper.getMobileAmount computes three amounts from the order amount, each with its own
     * constants. Each is rounded up to a whole number for display; for example, 1500.2 shows as
     * 1501.
     */
    private void dialogActivatePay() {
        float accountAmount = DataHelper.getMobileAmount(amount,7.95,10);
        float bankUzAmount = DataHelper.getMobileAmount(amount,10.86,10);
        float beelineAmount = DataHelper.getMobileAmount(amount,15.86,0);

        Spanned spanned = Html.fromHtml(String.format(
                getString(R.string.pay_alert_mobile_pay),
                String.valueOf((int)Math.ceil(accountAmount)),
                String.valueOf((int)Math.ceil(bankUzAmount)),
                String.valueOf((int)Math.ceil(beelineAmount))
                ));

        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText(getString(R.string.alert));
        sweetAlertDialog.setContentHTMLText(spanned);
        sweetAlertDialog.setConfirmText(getString(R.string.gotoadd));
        sweetAlertDialog.setCancelText(getString(R.string.close));

        sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });

        // Confirming closes the dialog, forwards the order extras to MobilePayActivity and
        // finishes this activity. Cancel only closes the dialog.
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();

                Intent mobileActivity = new Intent(context, MobilePayActivity.class);
                mobileActivity.putExtra(AMOUNT, getAmount().toString());
                mobileActivity.putExtra(ZNORDER, num_zn);
                mobileActivity.putExtra(ORDERID, idOrder);
                mobileActivity.putExtra(NEWORDER, isNewOrder);
                mobileActivity.putExtra(NEWUSER, isNewUser);
                startActivity(mobileActivity);
                finish();
            }
        });
        sweetAlertDialog.show();
    }


    /**
     * clear disposes the active subscription; dispose also makes the container reject any later
     * add.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
         /*
        * clearing disposables
        * */
        disposables.clear();
        disposables.dispose();
    }


    /**
     * NOPAYMENT until a successful payment result, then PAYMENT.
     */
    public enum Status {
        NOPAYMENT, PAYMENT
    }


    /**
     * Selects the branch in pay(): P2P is a card transfer, ACCOUNTNUM goes to AuthActivity, PHONE
     * shows the mobile dialog.
     */
    public enum Payment {
        P2P, PHONE, ACCOUNTNUM
    }
}
