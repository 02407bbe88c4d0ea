/*
 * Shows a single post in an embedded browser. newInstance packs a post id and a type id into the
 * fragment arguments, and onCreate unpacks them. Once the view exists, init builds a
 * WebViewBrowser on the binding's two containers and chooses a query string and data mode from the
 * type. The fragment's resume, pause and destroy callbacks are then forwarded to that browser.
 */
package p2.cool_fishing.view.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import p2.cool_fishing.Libraries.WebViewBrowser;
import p2.cool_fishing.databinding.FragmentWebBinding;
import p2.cool_fishing.utils.GlobalConstant;

public class WebFragment extends BaseFragment {

    FragmentWebBinding binding;
    private static final String ARG_PARAM_ID = "param_post_id";
    private static final String ARG_PARAM_TYPE = "param_type";

    private int postId;
    private int typeId;
    private Context context;
    private WebViewBrowser browser;

    /**
     * The type selects the URL branch in init().
     */
    public static WebFragment newInstance(int postId, int typeId) {
        WebFragment fragment = new WebFragment();
        // The ids go into the arguments Bundle rather than plain fields because the framework
        // keeps fragment arguments when it recreates the fragment, so onCreate can read them
        // again.
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM_ID, postId);
        args.putInt(ARG_PARAM_TYPE, typeId);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both ids stay 0, so init falls to the default branch and requests
        // contentID=0.
        if (getArguments() != null) {
            postId = getArguments().getInt(ARG_PARAM_ID);
            typeId = getArguments().getInt(ARG_PARAM_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWebBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The context comes from the created view because init needs it to build the browser, and
        // init runs right after this.
        this.context=view.getContext();


        init();
    }



    /**
     * The browser has to be attached to boxViews and framFulscr before showBrowser runs. Each
     * branch sets the URL, item id and data mode first and calls showBrowser last.
     */
    private void init() {
        browser = new WebViewBrowser(context,getTableBase());
        browser.setInitBrowser(binding.boxViews,binding.framFulscr);

        String url = GlobalConstant.getApiURL();
        String arg = String.valueOf(postId);
        // Example with postId 12: type 4 appends "?fishID=12" in catalog mode, and type 3 appends
        // "?snastyID=12" in the snasty mode. Type 2 appends "?itemCalendar=true", which leaves the
        // id out of the URL but still passes it to setItemsId. Any other type, such as 1, appends
        // "?contentID=12" in dictionary mode.
        switch (typeId) {
            case 4:
                url = url.concat("?fishID=").concat(arg);
                browser.setURL(url).setItemsId(postId).setIsData(WebViewBrowser.IS_DATA_CATALOG).showBrowser();
                break;
            case 3:
                url = url.concat("?snastyID=").concat(arg);
                browser.setURL(url).setItemsId(postId).setIsData(WebViewBrowser.IS_DATA_SNASTY).showBrowser();
                break;
            case 2:
                url = url.concat("?itemCalendar=true");
                browser.setURL(url).setItemsId(postId).setIsData(WebViewBrowser.IS_DATA_DICTIONARY).showBrowser();
            break;
            default:
                url = url.concat("?contentID=").concat(arg);
                browser.setURL(url).setItemsId(postId).setIsData(WebViewBrowser.IS_DATA_DICTIONARY).showBrowser();
                break;
        }

    }



    @Override
    public void onDestroy() {
        super.onDestroy();

        // browser is only created in init, which runs from onViewCreated, so each lifecycle
        // forward checks for null in case no view was built.
        if(browser!=null)
            browser.onDestroy();
   }

    @Override
    public void onResume() {
        super.onResume();
        if (browser != null)
            browser.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        if (browser != null)
            browser.onPause();

    }

}
