/*
 * Sends a request through AQuery to a URL taken from GlobalConstant, with the stored params and an
 * auth handle attached, and hands the result to a CallBack. Callers chain setParams and
 * setCallBack, then call startSet or startGet. The callback is used with no null check, so
 * setCallBack must come before a start call.
 */
package p2.cool_fishing.service;

import android.content.Context;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import java.util.Map;

import org.json.JSONObject;

import p2.cool_fishing.utils.GlobalConstant;

public class ApiServer {

    private AQuery aq;
    private Context context;
    private Map<String, Object> params;
    /**
     * Receives the parsed JSON on success or the AjaxStatus when no JSON came back.
     */
    private CallBack callBack;

    public interface CallBack{
        void responce(JSONObject json);
        void error(AjaxStatus status);
    }

    public ApiServer(Context context) {
        this.context = context;
        aq = new AQuery(context);
    }

    /**
     * Keeps the caller's map itself and returns this so calls can be chained.
     */
    public ApiServer setParams(Map<String, Object> paramsVal){
        this.params = paramsVal;
        return this;
    }

    public ApiServer setCallBack(CallBack callBack){
        this.callBack = callBack;
        return this;
    }

    /**
     * startSet and startGet differ only in which GlobalConstant URL they target.
     */
    public void startSet(){
        getJSONObject(GlobalConstant.setApiURL());
    }

    public void startGet(){
        getJSONObject(GlobalConstant.getApiURL());
    }

    private void getJSONObject(String url){
        aq.auth(GlobalConstant.getHandle())
            .ajax(url, params, JSONObject.class, new AjaxCallback<JSONObject>(){
                @Override
                public void callback(String url, JSONObject json, AjaxStatus status){
                    // Any outcome that yields no parsed JSONObject goes to error with its status;
                    // only a non-null object reaches responce.
                    if (json != null) {
                        callBack.responce(json);
                    } else {
                        callBack.error(status);
                    }

                }
        });
    }

}
