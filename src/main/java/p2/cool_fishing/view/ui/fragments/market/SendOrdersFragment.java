/*
 * Builds and submits an order from the items saved in the basket preferences. onCreateView loads
 * the profile through PreferenceApp, opens the basket and session_pay files and fills the form.
 * The send button validates the form and stores the entered values in session_pay.
 * setArticleServer then reads them back, merges each basket item with its market data and bonus
 * price, and sendDataOrder posts both JSON strings. On success the basket is cleared, the bonus
 * total from minusBonus is subtracted from the stored balance and the form is replaced by a
 * confirmation box.
 */
package p2.cool_fishing.view.ui.fragments.market;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import p2.cool_fishing.Libraries.easyanimation.ScaleInAnimation;
import p2.cool_fishing.Libraries.easyanimation.ScaleOutAnimation;
import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;
import p2.cool_fishing.model.TableBase;
import p2.cool_fishing.model.WeatherModel;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.utils.GlobalConstant;
import p2.cool_fishing.utils.Utilites;
import p2.cool_fishing.view.MarketActivity;
import p2.cool_fishing.view.PayActivity;

/**
 * Оформление заказа
 */
public class SendOrdersFragment extends Fragment {

    private Context context;
    private View rootView;
    private AQuery aq;
    private String myemail;
    private String myfio;
    private String myphone;
    private String myadres;
    private TableBase tableBase;
    /**
     * Sum of every bonus entry in data_bonus, computed by minusBonus, sent as the order's balance
     * and subtracted from mybonus once the order is accepted.
     */
    private int summ_bonus_sell = 0;
    /**
     * Bonus count read from the profile when the view is created; after a successful order the
     * reduced value is written back under count_bonus.
     */
    private int mybonus = 0;

    /**
     * Holds data_bonus, the coordinates, the profile fields and the on_user_market flag used
     * across this class.
     */
    public SharedPreferences filesettings;
    public SharedPreferences basket;
    /**
     * setArticleServer reads the contact data from this file rather than from the form views.
     */
    public SharedPreferences filesessionspay;

    public SendOrdersFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_form_send_orders, container, false);
        context = rootView.getContext();
        tableBase = new TableBase(context);
        aq = new AQuery(rootView);

        PreferenceApp preferenceApp = new PreferenceApp(context);
        filesettings = preferenceApp.getPreferences();
        filesessionspay = context.getSharedPreferences("session_pay", Context.MODE_PRIVATE);

        myemail = preferenceApp.getUserEmail();
        myfio = preferenceApp.getUserFio();
        myphone = preferenceApp.getUserPhone();
        myadres = preferenceApp.getUserAdress();
        mybonus = preferenceApp.getUserBonus();

        basket = context.getSharedPreferences("basket_market", Context.MODE_PRIVATE);

        // Needs myemail and myphone already loaded, because setDataUser calls isEmpty on both.
        setDataUser();

        // назад
        aq.id(R.id.btnBack).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((MarketActivity) getActivity()).displayView(MarketActivity.ROOTFRAGMENTID);
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    // Установим данные пользователя из профиля
    private void setDataUser() {

        // phone auto
        EditText phoneLater = (EditText) aq.id(R.id.editPhone).getEditText();
        // The watcher inserts formatting characters as the user types, and these count toward the
        // length check on send.
        phoneLater.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        // With no stored email the address is prefilled from the location; otherwise email and
        // name come from the profile. The phone check below runs afterwards and can overwrite the
        // address: with an empty email but a stored phone, the field ends up with the profile
        // address.
        if (myemail.isEmpty()) {
            aq.id(R.id.editAdres).text(getAddress());
        } else if (!myemail.isEmpty()) {
            aq.id(R.id.editEmail).text(myemail);
            aq.id(R.id.editFIO).text(myfio);
        }

        if (!myphone.isEmpty()) {
            aq.id(R.id.editPhone).text(myphone);
            aq.id(R.id.editAdres).text(myadres);
        } else {
            aq.id(R.id.editAdres).text(getAddress());
        }

        // правила
        aq.id(R.id.btnPolitic).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                goPolitic();

            }
        });

        // отправить заказ
        aq.id(R.id.btnSend).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order: consent box, email pattern, then the required name, phone
                // and address, then phone length. The first one that fails shows its toast and
                // stops the send.
                boolean on_politc = aq.id(R.id.checkPolitic).isChecked();

                if (on_politc) {

                    String fio = aq.id(R.id.editFIO).getText().toString().trim();
                    String email = aq.id(R.id.editEmail).getText().toString().trim();
                    String phone = aq.id(R.id.editPhone).getText().toString().trim();
                    String adres = aq.id(R.id.editAdres).getText().toString().trim();
                    String comment = aq.id(R.id.editComment).getText().toString().trim();

                    boolean checkEmail = Patterns.EMAIL_ADDRESS.matcher(email).matches();

                    if (checkEmail) {

                        if (fio.equals("") || phone.equals("") || adres.equals("")) {
                            Toast.makeText(context, "Заполните необходимые поля для связи!", Toast.LENGTH_SHORT).show();
                        } else {

                            // The length includes the spaces, dashes and plus sign added by the
                            // formatting watcher, and it must be strictly greater than 10.
                            if (phone.length() > 10) {

                                // Saved first because setArticleServer reads the contact data back
                                // from session_pay.
                                setPreferencSessionPay(fio, phone, adres, email, comment);
                                setArticleServer();

                            } else {
                                Toast.makeText(context, "Поле для номера телефона должно содержать не менее 10 знаков!", Toast.LENGTH_SHORT).show();
                            }

                        }

                    } else {
                        Toast.makeText(context, "Введите действующий E-mail пожалуйста!", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(context, "Подтвердите пожалуйста своё согласие!", Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    // правила сервиса

    private void goPolitic() {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The rules URL resource is a format string that receives the root URL.
        intent.setData(Uri.parse(String.format(context.getString(R.string.url_market_pravila), GlobalConstant.getRootURL())));
        startActivity(intent);
    }

    // перейти к оплате

    private void goPayment() {

        // Opens the payment screen with order id 0, amount 0 and the new-order flag set.
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("p2.cool_fishing.extra.ORDERID", 0);
        intent.putExtra("p2.cool_fishing.extra.ZNORDER", "ЗН 0002132");
        intent.putExtra("p2.cool_fishing.extra.AMOUNT", 0);
        intent.putExtra("p2.cool_fishing.extra.NEWORDER", true);

        startActivity(intent);
    }

    // находим адрес для формы

    private String getAddress() {

        WeatherModel weatherModel = new WeatherModel(context);
        WeatherModel.MyAddress addr = weatherModel.getAddress();
        // Joins the country, part and city with single spaces.
        return String.format("%s %s %s", addr.getCountry(), addr.getPart(), addr.getCity());
    }


    private int getBonus(int id) {

        // Stays 0 when data_bonus is missing, no entry matches, or an entry fails to parse.
        int bonus_cena = 0;

        if (filesettings.contains("data_bonus")) {

            try {
                Set<String> bonus = filesettings.getStringSet("data_bonus", new HashSet<String>());
                String[] dataBonus = bonus.toArray(new String[bonus.size()]);

                // Each set element is a JSON object string, and the first one whose marketId
                // matches wins. Set order is not defined, so with duplicate marketIds either bonus
                // may come back.
                for (String obj : dataBonus) {

                    org.json.JSONObject offer = new org.json.JSONObject(obj);
                    // optInt returns 0 for a missing field, so an entry without marketId matches
                    // an id of 0.
                    int idMarket = offer.optInt("marketId");

                    if (idMarket == id) {
                        bonus_cena = offer.optInt("bonus");
                        break;
                    }

                }

            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        }

        return bonus_cena;
    }

    // вычисляем баланс

    private void minusBonus() {

        summ_bonus_sell = 0;

        if (filesettings.contains("data_bonus")) {

            try {
                Set<String> bonus = filesettings.getStringSet("data_bonus", new HashSet<String>());
                String[] dataBonus = bonus.toArray(new String[bonus.size()]);

                // Adds the bonus of every entry whatever its market; for example, entries with
                // bonus 30 and 20 give 50. A parse error ends the loop and keeps the partial sum.
                for (String obj : dataBonus) {

                    org.json.JSONObject offer = new org.json.JSONObject(obj);
                    int bonus_cena = offer.optInt("bonus");

                    // summ_bonus_sell is reset at the start of each call, so a second call on the
                    // same instance does not add the bonuses again.
                    summ_bonus_sell = summ_bonus_sell + bonus_cena;
                }

            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        }

    }

    // создать заказ

    private void setArticleServer() {

        // Nothing is built or sent when the basket file has no basket_key.
        if (basket.contains("basket_key")) {

            // Both start as null, and sendDataOrder only sends when the order string is non-null.
            String dataOrder = null;
            String dataUserOrder = null;

            try {

                Set<String> itemsCart = basket.getStringSet("basket_key", new HashSet<String>());
                String[] itemsCarts = itemsCart.toArray(new String[itemsCart.size()]);
                JSONArray arr = new JSONArray();

                for (String obj : itemsCarts) {

                    org.json.JSONObject offer = new org.json.JSONObject(obj);
                    // The name, url and emaile_send fields of marketData are copied to top-level
                    // keys, and marketData and offersIdent are then removed, so each item reaches
                    // the server flat.
                    org.json.JSONObject dataMarket = offer.optJSONObject("marketData");

                    int id_market = offer.optInt("marketId");
                    String name_market = dataMarket.optString("name");
                    String marketUrl = dataMarket.optString("url");
                    String marketEmail = dataMarket.optString("emaile_send");

                    int bonus_cena = getBonus(id_market);

                    // добавляем данные
                    offer.put("marketName", name_market);
                    offer.put("marketUrl", marketUrl);
                    offer.put("marketEmail", marketEmail);
                    offer.put("bonus_price", bonus_cena);

                    offer.remove("marketData");
                    offer.remove("offersIdent");

                    arr.put(offer);
                }

                dataOrder = arr.toString();

                // Runs after the items are built so that summ_bonus_sell is ready for the balance
                // field below.
                minusBonus();

                // подготавливаем данные пользователя

                org.json.JSONObject resultUser = new org.json.JSONObject();

                // Coordinates fall back to the string "0" when latit is not stored; longit is read
                // only under the latit check.
                if (filesettings.contains("latit")) {
                    resultUser.accumulate("latit", filesettings.getString("latit", "0"));
                    resultUser.accumulate("longit", filesettings.getString("longit", "0"));
                } else {
                    resultUser.accumulate("latit", "0");
                    resultUser.accumulate("longit", "0");
                }

                // The values written by setPreferencSessionPay just before this call are read
                // here. myfio is replaced so the success message greets the name typed in the
                // form.
                myfio = filesessionspay.getString("fio_user_pay", "");
                String phone = filesessionspay.getString("phone_user_pay", "");
                String email = filesessionspay.getString("email_user_pay", "");
                String adres = filesessionspay.getString("adres_user_pay", "");
                String comment = filesessionspay.getString("comment_user_pay", "");

                // сохраянем данные пользователя
                if (myemail.isEmpty()) {
                    setPreferencSession(myfio, phone, adres, email, false);
                } else {
                    if (!filesettings.contains("phone")) {
                        setPreferencSession(myfio, phone, adres, myemail, true);
                    }
                }


                // accumulate on a key that is not yet set stores the value as is. summ is always
                // 0, and balance carries the bonus total.
                resultUser.accumulate("fio", myfio);
                resultUser.accumulate("email", email);
                resultUser.accumulate("phone", phone);
                resultUser.accumulate("adres", adres);
                resultUser.accumulate("summ", 0);
                resultUser.accumulate("comment", comment);
                resultUser.accumulate("balance", summ_bonus_sell);

                dataUserOrder = resultUser.toString();

            } catch (Exception e) {
                e.printStackTrace();
            }

            sendDataOrder(dataOrder, dataUserOrder);
        }
    }

    // отправляем данные на сервер

    private void sendDataOrder(String data, String userData) {

        // A null order string means the basket could not be read, so no dialog or request is made.
        if (data != null) {

            final SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.setTitleText(getString(R.string.title_save_zakaz));
            pDialog.setContentText(getString(R.string.alert_send_zakaz));
            pDialog.setCancelable(false);

            Map<String, Object> paramsES = new HashMap<>();
            paramsES.put("setDataUserOrderNew", userData);
            paramsES.put("setDataOrderNew", data);

            final String url = GlobalConstant.setApiMarket();

            aq.auth(GlobalConstant.getHandle()).progress(pDialog).ajax(url, paramsES, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, final JSONObject obj, AjaxStatus status) {

                    if (obj != null) {

                        // Clears the whole basket file, not only basket_key.
                        SharedPreferences.Editor editor = basket.edit();
                        editor.clear();
                        editor.apply();

                        // The bonus balance is reduced and stored only once the order is accepted.
                        mybonus = mybonus - summ_bonus_sell;
                        filesettings.edit().putInt("count_bonus", mybonus).apply();


                        // optInt gives 0 if the reply has no idOrder.
                        int idOrder = obj.optInt("idOrder");

                        // show animate
                        ScaleOutAnimation animFormOrder = new ScaleOutAnimation(aq.id(R.id.formOpderCreat).getView());
                        // Scales the form out and the confirmation box in at the same time.
                        animFormOrder.animate();

                        ScaleInAnimation animAlertOKOrder = new ScaleInAnimation(aq.id(R.id.alertBox).getView());
                        animAlertOKOrder.animate();

                        // установим текст

                        String alertZakaz = "Спасибо, %s! Ваш заказ №:%s отправлен на обработку. В ближайшее время с Вами свяжутся, для подтверждения переданных Вами данных.";
                        // The name and order id fill the template; an id of 57, for example, gives
                        // "№:57".
                        aq.id(R.id.txtAlert).visible().text(String.format(alertZakaz, myfio, idOrder));

                        Toast.makeText(context, "Спасибо! Ваш заказ отправлен на обработку!", Toast.LENGTH_LONG).show();

                    } else {
                        // On failure the basket and bonus balance stay as they were, so the user
                        // can send again.
                        Toast.makeText(context, "Не удалось отправить заказ. Попробуйте ещё раз!", Toast.LENGTH_LONG).show();
                    }

                }
            });
        }

    }


    /**
     * Сохраняем данные при оплате с формы
     **/
    private void setPreferencSessionPay(String fio, String phone, String adres, String email, String comment) {

        SharedPreferences.Editor editor = filesessionspay.edit();

        editor.putString("login_user_pay", fio);
        editor.putString("email_user_pay", email);
        editor.putString("fio_user_pay", fio);
        editor.putString("phone_user_pay", phone);
        editor.putString("adres_user_pay", adres);
        editor.putString("comment_user_pay", comment);
        // apply updates the in-memory preferences at once, so the read in setArticleServer right
        // after sees these values.
        editor.apply();
    }

    /**
     * Сохраняем данные пользователя в настройки
     **/

    private void setPreferencSession(String fio, String phone, String adres, String email, boolean isResave) {

        SharedPreferences.Editor edit = filesettings.edit();

        // A full save writes all contact fields plus the default notification flags; a resave only
        // updates phone and address.
        if (!isResave) {

            edit.putString("login", fio);
            edit.putString("email", email);
            edit.putString("fio", fio);
            edit.putString("phone", phone);
            edit.putString("adres", adres);

            // настройки по умолчанию

            edit.putBoolean("on_fio", false);
            edit.putBoolean("on_comment", true);
            edit.putBoolean("on_sms", true);
            edit.putBoolean("on_chat", true);
            edit.putBoolean("on_group", true);
            edit.putBoolean("on_notif", true);

            // если не вошли как пользователь магазина, то запрос вход и получаем токен

            if (!filesettings.getBoolean("on_user_market", false)) {

                edit.putBoolean("on_user_market", true);

                new Utilites().saveTokenServer(context, null, 1);
            }

        } else {
            edit.putString("phone", phone);
            edit.putString("adres", adres);
        }

        // Commits every change above together in a single apply.
        edit.apply();
    }

}
