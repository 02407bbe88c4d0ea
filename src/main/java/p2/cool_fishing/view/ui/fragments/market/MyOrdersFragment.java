/*
 * Lists the signed-in user's market orders in a table and shows one order's items on the second
 * page of a ViewFlipper. Orders load only when a user email is stored. Each order row has a button
 * that loads that order's items through getArtikles and flips to them, and a button that opens
 * PayActivity with the order id, title and sum. isList records whether the items page is showing.
 * onBackPressed flips back only then, and repeated item loads don't flip again. Both requests use
 * AQuery ajax with a modal SweetAlertDialog as progress indicator.
 */
package p2.cool_fishing.view.ui.fragments.market;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.Libraries.ScrollBackgroundTopBar;
import p2.cool_fishing.Libraries.ZoomImageAnimation;
import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;
import p2.cool_fishing.interfaces.FragmentMethodsCallback;
import p2.cool_fishing.model.TableBase;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.utils.GlobalConstant;
import p2.cool_fishing.utils.ui.MyScrollView;
import p2.cool_fishing.view.PayActivity;

/**
 * A simple {@link Fragment} subclass.
 */
public class MyOrdersFragment extends Fragment implements FragmentMethodsCallback {
    private View rootView;
    private AQuery AQ;
    private ViewFlipper flipper;
    public SharedPreferences filesettings;
    public SharedPreferences basket;
    private PreferenceApp preference;
    private DataHelper helper;
    private Context context;
    private TableBase tableBase;
    /**
     * True while the items page of the flipper is showing; set by getArtikles and cleared by
     * onBackPressed.
     */
    public boolean isList = false;
    public boolean isSuccess = false;
    public int idOrderPay = 0;

    private FrameLayout frameBox;
    private ImageView zoom_big_image;

    public final String PREFERENCES_BASKET_KEY = "basket_key";

    public MyOrdersFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_orders, container, false);
        context = rootView.getContext();
        flipper = rootView.findViewById(R.id.viewFlipperOrders);

        tableBase = new TableBase(context);
        AQ = new AQuery(rootView);
        preference = new PreferenceApp(context);
        filesettings = preference.getPreferences();
        // A private preferences file named basket_market, opened separately from the app
        // preferences read through PreferenceApp.
        basket = context.getSharedPreferences("basket_market", Context.MODE_PRIVATE);
        helper = new DataHelper();

        // frameBox and zoom_big_image are handed to ZoomImageAnimation when an item image is
        // tapped.
        frameBox = (FrameLayout) AQ.id(R.id.block_content).getView();
        zoom_big_image = (ImageView) AQ.id(R.id.zoom_big_image).getView();

        // If looking up or setting up the toolbar and scroll view throws, the exception is printed
        // and the rest of the view setup still runs.
        try {
            Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
            MyScrollView scrollView = rootView.findViewById(R.id.scrollView);

            final int COLOR_WITH_OPACITY = ContextCompat.getColor(context, R.color.apptheme_primary);

            new ScrollBackgroundTopBar(scrollView, toolbar, COLOR_WITH_OPACITY);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These are the starting animations; nextFlipper and previousFlipper set them again before
        // each flip so the slide direction matches.
        Animation in = AnimationUtils.loadAnimation(context, R.anim.left_in);
        Animation out = AnimationUtils.loadAnimation(context, R.anim.left_out);
        flipper.setInAnimation(in);
        flipper.setOutAnimation(out);

        // getUserEmail must not return null here; an empty email leaves the table unloaded.
        if (!preference.getUserEmail().isEmpty()) {
            updateDataOrders();
        }

        return rootView;
    }

    /**
     * Adds one row per order from the "orders" array. Any exception stops adding rows, and rows
     * already added stay in the table.
     */
    private void setTableOrders(JSONObject orders) {
        try {
            final TableLayout tableOrders = (TableLayout) AQ.id(R.id.tableOrders).getView();
            JSONArray jArr = orders.getJSONArray("orders");

            int length = jArr.length();
            // With no orders, the alert text and the orders container are left as the layout
            // defines them.
            if (length != 0) {
                AQ.id(R.id.txtAlertOrders).gone();
                AQ.id(R.id.conteinerOrders).visible();

                for (int i = 0; i < length; i++) {
                    JSONObject json = jArr.optJSONObject(i);
                    final int idOrder = json.optInt("id");
                    String znTitle = json.optString("zn_title");
                    int offZn = json.optInt("off_zn");
                    int status = json.optInt("status");
                    int offPrice = json.optInt("off_price");
                    int sum = json.optInt("sum");

                    // For example, order id 42 with an empty zn_title is shown as "ЗН-000042".
                    if (znTitle.equals("")) znTitle = "ЗН-0000" + idOrder;

                    TableRow row = (TableRow) AQ.inflate(null, R.layout.inflate_row_orders, null);
                    AQuery _AQ = new AQuery(row);
                    _AQ.id(R.id.txtZN).text(znTitle);
                    // The fields map to getStatus as off_zn to status_pay, off_price to
                    // status_send and status to status_submit.
                    String stStatus = getStatus(offZn, offPrice, status);
                    int color = getStatusColor(offZn, offPrice, status);
                    _AQ.id(R.id.txtIsStatus).text(stStatus).textColor(getResources().getColor(color));
                    _AQ.id(R.id.txtSumm).text(sum + " р.");
                    _AQ.id(R.id.get_val).clicked(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            getArtikles(idOrder);
                        }
                    });
                    // znTitle may be reassigned above, so it is copied into a final local the
                    // lambda can capture.
                    final String payTitle = znTitle;
                    _AQ.id(R.id.go_payment).clicked(v -> goPayment(idOrder, payTitle, sum));

                    // Rows go in at i + 1, one past the table's first child, and keep server
                    // order.
                    tableOrders.addView(row, i + 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces the items list with the articles of one order; a missing "artikles" array leaves
     * the list empty.
     */
    private void setTableArticul(JSONObject json) {
        JSONArray artikles = json.optJSONArray("artikles");
        LinearLayout tableOffers = (LinearLayout) AQ.id(R.id.tableOffers).getView();
        tableOffers.removeAllViews();

        for (int i = 0; artikles != null && i < artikles.length(); i++) {
            JSONObject jsonObject = artikles.optJSONObject(i);
            String articul = jsonObject.optString("articul");
            String title = jsonObject.optString("title");
            final String image = jsonObject.optString("image_url");
            int price = jsonObject.optInt("price");
            int count = jsonObject.optInt("count");

            int sum = 0;
            // The order total is read only from the first article's sum field and shown once; sums
            // on later articles are not read.
            if (i == 0) {
                sum = jsonObject.optInt("sum");
                AQ.id(R.id.summAll).text("Сумма заказа: " + DataHelper.priceRub(context, sum));
            }

            View row = AQ.inflate(null, R.layout.inflate_row_offer, null);
            final AQuery aq = new AQuery(row);
            // Images use the file cache but not the memory cache, target width 50 and no fallback
            // image.
            int targetWidth = 50;
            boolean memCache = false;
            int fallbackId = 0;
            boolean fileCache = true;
            aq.id(R.id.icon).image(image, memCache, fileCache, targetWidth, fallbackId).clicked(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Zoom works only after the image has loaded into the AQuery cache; a tap
                    // before that does nothing.
                    Bitmap bitmap = aq.getCachedImage(image);
                    if (bitmap != null) {
                        new ZoomImageAnimation(context, frameBox, zoom_big_image).setImageZoom((ImageView) v, bitmap);
                    }
                }
            });
            aq.id(R.id.name).text(title);
            aq.id(R.id.price).text(DataHelper.priceRub(context, price));
            aq.id(R.id.count).text(count + " шт.");
            tableOffers.addView(row);
        }
    }

    /**
     * The progress dialog is passed to AQuery, which handles it during the request; a null
     * response shows an error toast and leaves the table unchanged.
     */
    private void updateDataOrders() {
        final SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.setTitleText(getString(R.string.title_data_orders));
        pDialog.setContentText(getString(R.string.alert_load_orders));
        pDialog.setCancelable(false);

        Map<String, Object> params = new HashMap<>();
        String email = preference.getUserEmail();
        params.put("getOrders", email);

        String api = GlobalConstant.getApiMarket();
        // The request is authenticated with the handle from GlobalConstant and sends the user
        // email under getOrders.
        AQ.auth(GlobalConstant.getHandle()).progress(pDialog).ajax(api, params, JSONObject.class, new AjaxCallback<JSONObject>() {

            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                if (json != null) {
                    setTableOrders(json);
                } else {
                    Toast.makeText(context, getString(R.string.error_get_data), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void getArtikles(int id) {
        final SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.setTitleText(getString(R.string.title_data_orders));
        pDialog.setContentText(getString(R.string.alert_load_artikles));
        pDialog.setCancelable(false);

        Map<String, Object> params = new HashMap<>();
        String idOrder = String.valueOf(id);
        // The order id is sent as a string under the getMyOffers key.
        params.put("getMyOffers", idOrder);

        String api = GlobalConstant.getApiMarket();

        AQ.auth(GlobalConstant.getHandle()).progress(pDialog).ajax(api, params, JSONObject.class, new AjaxCallback<JSONObject>() {

            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                if (json != null) {
                    // The flipper moves forward only when the items page isn't already showing;
                    // loading another order while it shows just refreshes the list.
                    if (!isList) {
                        nextFlipper(flipper);
                    }
                    isList = true;

                    setTableArticul(json);
                } else {
                    Toast.makeText(context, getString(R.string.error_get_data), Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * The extras keys must match what PayActivity reads; amount is the order sum as an int.
     */
    private void goPayment(int idOrder, String znOrder, int amount) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("p2.cool_fishing.extra.ORDERID", idOrder);
        intent.putExtra("p2.cool_fishing.extra.ZNORDER", znOrder);
        intent.putExtra("p2.cool_fishing.extra.AMOUNT", amount);
        startActivity(intent);
    }


    private void previousFlipper(final ViewFlipper flipper) {
        // The flip is posted to the flipper's message queue, so it runs on the UI thread after the
        // current callback returns.
        flipper.post(new Runnable() {
            @Override
            public void run() {
                flipper.setInAnimation(context, R.anim.right_in);
                flipper.setOutAnimation(context, R.anim.right_out);
                flipper.showPrevious();
            }
        });
    }

    private void nextFlipper(final ViewFlipper flipper) {
        flipper.post(new Runnable() {
            @Override
            public void run() {
                flipper.setInAnimation(context, R.anim.left_in);
                flipper.setOutAnimation(context, R.anim.left_out);
                flipper.showNext();
            }
        });
    }

    /**
     * Flips back only from the items page; on the orders page a back press does nothing here.
     */
    @Override
    public void onBackPressed() {
        if (isList) {
            previousFlipper(flipper);
            isList = false;
        }
    }

    @Override
    public void setCallBack() {

    }


    /**
     * submit takes precedence, then send, then pay. For example, pay 1, send 0 and submit 0 gives
     * "Подтверждён". Any nonzero submit gives "Заказ отправлен" whatever the other two are.
     */
    private String getStatus(int status_pay, int status_send, int status_submit) {
        String f;
        if (status_submit == 0) {
            if (status_send == 0) {
                if (status_pay == 0) f = "Не подтверждён";
                else f = "Подтверждён";
            } else f = "Собран и ожидает отправки";
        } else f = "Заказ отправлен";
        return f;
    }

    /**
     * Red marks only the case where all three values are zero, the same case getStatus reports as
     * "Не подтверждён"; every other case uses the primary colour.
     */
    private int getStatusColor(int status_pay, int status_send, int status_submit) {
        int color;
        if (status_submit == 0) {
            if (status_send == 0) {
                if (status_pay == 0) color = R.color.red;
                else color = R.color.apptheme_primary;
            } else color = R.color.apptheme_primary;
        } else color = R.color.apptheme_primary;
        return color;
    }
}
