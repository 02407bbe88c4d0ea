/*
 * Shows a market information screen whose body text comes from a server as HTML. When the view is
 * created, the fragment hides the basket widgets, shows the info box and a progress indicator, and
 * reads an integer "info" argument to choose an icon and one of two requests. Both requests post
 * to the same getMarketInfo.php endpoint with a different flag. Their callbacks render the reply's
 * "txtInfo" field into the text view through the AQuery built in onCreateView, so that instance
 * must exist before either request starts.
 */
package p2.cool_fishing.view.ui.fragments.market;

import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import p2.cool_fishing.Libraries.ScrollBackgroundTopBar;
import p2.cool_fishing.R;
import p2.cool_fishing.utils.GlobalConstant;
import p2.cool_fishing.utils.ui.MyScrollView;

public class InfoMarketFragment extends Fragment {

    private View rootView;

    private Context context;

    private AQuery AQ;

    /**
     * Fragments need a public no-argument constructor so the platform can recreate them; input
     * arrives through getArguments instead.
     */
    public InfoMarketFragment(){

    }

    @Override
    public View
    onCreateView(LayoutInflater i, ViewGroup container, Bundle savedInstanceState) {

        rootView = i.inflate(R.layout.fragment_info, container, false);
        context = rootView.getContext();
        AQ = new AQuery(rootView);

        // Any exception while wiring the scroll view to the activity's toolbar is only printed, so
        // the rest of the view is still built and returned.
        try{
            Toolbar toolbarLower = getActivity().findViewById(R.id.toolbar);
            MyScrollView scroll = rootView.findViewById(R.id.scrollView);
            int colorOverlay = ContextCompat.getColor(context, R.color.apptheme_primary);
            new ScrollBackgroundTopBar(scroll, toolbarLower, colorOverlay);
        }catch (Exception e){
            e.printStackTrace();
        }

        AQ.id(R.id.txtAlertBasket).gone();
        AQ.id(R.id.conteinerBasket).gone();
        AQ.id(R.id.boxInfo).visible();
        AQ.id(R.id.progressId).visible();

        // With no arguments, or an "info" value other than 1 or 2, no icon is set and no request
        // runs, so the progress view made visible above stays shown.
        Bundle extras = this.getArguments();
        if(extras != null){
            // getInt returns 0 for a missing key, which matches no case below.
            int info = extras.getInt("info");
            switch (info){
                case 1:
                    AQ.id(R.id.imgBigBsket).image(R.drawable.ic_delivery);
                    getDelivery();
                    break;
                case 2:
                    AQ.id(R.id.imgBigBsket).image(R.drawable.ic_info);
                    getInfo();
                    break;
            }
        }

        return rootView;
    }

    private void getDelivery(){

        String apiRequest = GlobalConstant.getAPIFileStorage() + "getMarketInfo.php";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("delivery", "true");

        // The handle from GlobalConstant authenticates the call, and AQuery shows and hides the
        // progress view around it.
        AQ.auth(GlobalConstant.getHandle()).progress(R.id.progressId).ajax
                (apiRequest, params, JSONObject.class, new AjaxCallback<JSONObject>(){
                    @Override
                    public void callback(String url, JSONObject respose, AjaxStatus status) {

                        // A null reply leaves the text view unchanged; a reply without "txtInfo"
                        // throws JSONException, which is caught and printed.
                        if(respose != null){
                            try{
                                String txtInfo = respose.getString("txtInfo");

                                // From API 24 the one-argument fromHtml is deprecated, and
                                // FROM_HTML_MODE_LEGACY keeps the same rendering.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                                    AQ.id(R.id.txtInfo).text(Html.fromHtml(txtInfo, Html.FROM_HTML_MODE_LEGACY));
                                } else {
                                    AQ.id(R.id.txtInfo).text(Html.fromHtml(txtInfo));
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                    }
                });

    }

    /**
     * Matches getDelivery except that it sends the "info" flag instead of "delivery", so the
     * server returns the general market text.
     */
    private void getInfo(){

        String apiRequest = GlobalConstant.getAPIFileStorage() + "getMarketInfo.php";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("info", "true");

        AQ.auth(GlobalConstant.getHandle()).progress(R.id.progressId).ajax
                (apiRequest, params, JSONObject.class, new AjaxCallback<JSONObject>(){
                    @Override
                    public void callback(String url, JSONObject respose, AjaxStatus status) {

                        if(respose != null){
                            try{
                                String txtInfo = respose.getString("txtInfo");

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                                    AQ.id(R.id.txtInfo).text(Html.fromHtml(txtInfo, Html.FROM_HTML_MODE_LEGACY));
                                } else {
                                    AQ.id(R.id.txtInfo).text(Html.fromHtml(txtInfo));
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                    }
                });

    }

}
