/*
 * Shows every user's review in a list and lets a signed-in user post a new one. onCreateView
 * inflates the layout, reads the stored user id into myId, starts the review download and wires
 * the send button, which checks the text length and passes the text to setReviewsUsers. Both
 * network calls go through the AQuery instance bound to the root view, so they need onCreateView
 * to have set AQ and context first. A myId of 0 means no user id is stored, and a send attempt
 * then shows a registration warning instead of making a request.
 */
package p2.cool_fishing.view.ui.fragments.market;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;
import p2.cool_fishing.utils.GlobalConstant;
import p2.cool_fishing.view.adapters.JsonAdapterReviews;

public class ReviewsFragment extends Fragment {

    private Context context;
    private AQuery AQ;
    private View rootView;
    /**
     * Zero means the settings file holds no user id; setReviewsUsers treats that as an
     * unregistered user.
     */
    private int myId = 0;
    private boolean isSendComment = false;
    /**
     * Set to null in onCreateView and handed to the list adapter unchanged.
     */
    private String[] userSession;

    public SharedPreferences filesettings;

    public ReviewsFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_reviews, container, false);
        context = rootView.getContext();

        AQ = new AQuery(rootView);
        userSession = null;
        filesettings = context.getSharedPreferences("settings", Context.MODE_PRIVATE);

        // Without the key myId stays 0, which is also the getInt default, so both paths give the
        // same value.
        if (filesettings.contains("user_id")) {
            myId = filesettings.getInt("user_id", 0);
        }

        // The download starts as soon as the view exists and fills the list asynchronously when
        // the reply arrives.
        getReviewsUsers();

        // отправить коммент
        AQ.id(R.id.btnSendComment).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String message = AQ.id(R.id.editTxtComment).getText().toString();

                // The length must be strictly greater than 10, so a 10-character message gets the
                // toast and an 11-character one is sent; the text is not trimmed, so spaces count.
                if (message.length() > 10) {
                    setReviewsUsers(message);
                } else {
                    Toast.makeText(context, "Поле не заполнено или менее 10 символов!", Toast.LENGTH_LONG).show();
                }
            }
        });

        return rootView;
    }


    /** Загружаем все комментарии от все ползователей */

    public void getReviewsUsers() {

        String url = GlobalConstant.getApiMarket();
        Map<String, Object> paramsES = new HashMap<>();
        paramsES.put("getDataReviews", "23342sd");

        final SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.setTitleText(getString(R.string.title_load_comments));
        pDialog.setContentText(getString(R.string.alert_load_all_comment));
        pDialog.setCancelable(false);

        // AQuery shows the progress dialog while the request runs; the callback gets the parsed
        // JSONArray, or null when no array came back.
        AQ.auth(GlobalConstant.getHandle()).progress(pDialog).ajax(url, paramsES, JSONArray.class, new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, final JSONArray objects, AjaxStatus status) {

                // Checked before dismissing so the callback only closes a dialog that is still on
                // screen.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }

                // With a null reply the list and the no-reviews box keep their current visibility.
                if (objects != null) {
                    try {
                        ListView mainListView = AQ.id(R.id.listComments).getListView();
                        JsonAdapterReviews adapter = new JsonAdapterReviews(context, objects, userSession);
                        mainListView.setAdapter(adapter);
                        AQ.id(R.id.boxNoReviews).gone();
                        mainListView.setVisibility(View.VISIBLE);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Отпарвляем комментарий на сервер
     */
    public void setReviewsUsers(String msg) {

        // Posting needs a stored user id; without one a warning dialog is shown and nothing is
        // sent.
        if (myId != 0) {

            // isSendComment is cleared only when the request fails. Only one comment is sent
            // per fragment instance, and later taps just show the toast.
            if (!isSendComment) {
                // Set before the request starts, so taps while it is pending fall into the toast
                // branch.
                isSendComment = true;
                final String url = GlobalConstant.setApiMarket();
                Map<String, Object> paramsES = new HashMap<>();
                paramsES.put("setDataReviews", msg);
                // The server gets the raw message under setDataReviews together with the numeric
                // user id.
                paramsES.put("userId", myId);

                AQ.auth(GlobalConstant.getHandle()).ajax(url, paramsES, JSONObject.class, new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject obj, AjaxStatus status) {

                        // A non-null object means the server answered with JSON. The list is not
                        // reloaded here, so the new review only appears after getReviewsUsers runs
                        // again.
                        if (obj != null) {
                            Toast.makeText(context, "Спасибо большое за Ваш отзыв!", Toast.LENGTH_LONG).show();
                            AQ.id(R.id.btnSendComment).clickable(true);
                        } else {
                            isSendComment = false;
                        }
                    }
                });
            } else {
                Toast.makeText(context, "Мы уже спешим Вам ответить!", Toast.LENGTH_LONG).show();
            }

        } else {
            SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
            pDialog.setTitleText(getString(R.string.alert));
            pDialog.setContentText(getString(R.string.error_is_registration));
            pDialog.setCancelable(false);
            pDialog.setConfirmText(getString(R.string.close));
            pDialog.show();
        }
    }

}
