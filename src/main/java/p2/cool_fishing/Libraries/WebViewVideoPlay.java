/*
 * Embeds a YouTube video in a WebView, using the id that DataHelper.extractYTId takes from
 * url_web. One constructor places the view in a LinearLayout and sizes it from
 * ImageProcessor.Point. The other places it in a content frame paired with a target frame, which
 * MyChromeClient uses to show the player fullscreen. After setURL, show loads a fixed-height
 * iframe that allows fullscreen, and showPreview loads an iframe that fills the page. myWebClient
 * shows the progress dialog while a page loads and sends links outside url_web to other apps.
 */
package p2.cool_fishing.Libraries;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;

public class WebViewVideoPlay  {
    private WebView webV;
    private WebSettings webSettings;

    private Context context;

    private String url_web = null;

    private View mCustomView;
    private FrameLayout mContentView;
    private FrameLayout mTargetView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private MyChromeClient mClient;

    private SweetAlertDialog dialog;

    /**
     * Set only by the LinearLayout constructor, while boxWebViewframe is set only by the frame
     * constructor; setSizeWindow picks its layout params by which one is present.
     */
    private LinearLayout boxWebView;
    private FrameLayout boxWebViewframe;


    /**
     * Without target and content frames, this instance cannot enter fullscreen because
     * MyChromeClient declines such requests. The wide viewport and overview mode let the page fit
     * the view width.
     */
    public WebViewVideoPlay( LinearLayout boxWebView ) {

        this.boxWebView = boxWebView;
        this.context = boxWebView.getContext();

        initDialog();
        webV = new WebView( boxWebView.getContext() );
        webSettings = webV.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webV.setWebViewClient( new myWebClient() );
        mClient = new MyChromeClient();
        webV.setWebChromeClient( mClient );
        setSizeWindow();
        boxWebView.addView( webV );
    }


    /**
     * This form does not size the view until onOrientationChanged runs, and then the view gets
     * FrameLayout params.
     */
    public WebViewVideoPlay( FrameLayout mContentView, FrameLayout mTargetView ){
        this.context =  mContentView.getContext();

        this.mContentView = mContentView;
        this.mTargetView = mTargetView;
        this.boxWebViewframe = mContentView;

        initDialog();

        webV = new WebView(context);
        webSettings = webV.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webV.setWebViewClient( new myWebClient() );

        mClient = new MyChromeClient();
        webV.setWebChromeClient( mClient );

        mContentView.addView(webV);
    }





    private void initDialog(){
        dialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        dialog.setTitleText( context.getString( R.string.title_data_site ) );
        dialog.setContentText( context.getString( R.string.alert_data_site) );
        dialog.setCancelable( false );
    }

    public WebViewVideoPlay setURL( String url_web ){
        this.url_web = url_web;
        return this;
    }


    /**
     * url_web must be set first, because the video id is read from it here. The iframe is 100%
     * wide and 315px high, over https.
     */
    public WebViewVideoPlay show(){


        String head = "<head></head>";
        String html = "<html>"+head+"<body>%s</body></html>";
        html = String.format(html, getFrameHTML(DataHelper.extractYTId(url_web)));
        webSettings.setDefaultTextEncodingName("utf-8");
        webV.loadDataWithBaseURL("", html, "text/html", "utf-8", "");

        return this;
    }

    /**
     * The preview iframe fills the page width and height, at least 200px each, uses the plain http
     * embed address and does not allow fullscreen.
     */
    public WebViewVideoPlay showPreview(){


        String head = "<head></head>";
        String html = "<html>"+head+"<body>%s</body></html>";
        html = String.format(html, getHTML( DataHelper.extractYTId(url_web) ));
        webSettings.setDefaultTextEncodingName("utf-8");
        webV.loadDataWithBaseURL("", html, "text/html", "utf-8", "");

        return this;
    }


    private String getHTML( String YOUTUBE_IFRAME_ID ){
        String frameVideo =
                  "<iframe class=\"youtube-player\" style=\"display:inline-block;border: 0; width:100%;height:100%; min-width:200px; min-height:200px; padding:0px; margin:0px\"  type=\"text/html\" src=\""
                + "http://www.youtube.com/embed/"+YOUTUBE_IFRAME_ID + "\" frameborder=\"0\">\n</iframe>\n";

        return frameVideo;
    }


    private String getFrameHTML( String YOUTUBE_IFRAME_ID ){
        return "<iframe width=\"100%\" height=\"315\" "+
                "src=\"https://www.youtube.com/embed/"+YOUTUBE_IFRAME_ID+"\" frameborder=\"0\" allowfullscreen></iframe>";
    }


    public LinearLayout getWrapView(){
        return this.boxWebView;
    }

    public FrameLayout getWrapViewFrame(){
        return this.boxWebViewframe;
    }

    /**
     * While fullscreen, this only hides the custom view, which in turn destroys the WebView;
     * otherwise the WebView is destroyed directly.
     */
    public void onDetach(){

        if (mCustomView != null) {
            mClient.onHideCustomView();
        }
        else {
            try{
                webV.destroy();
            } catch(Exception e){
                e.printStackTrace(); }
        }

    }


    /**
     * Example: a 1080x1920 size is portrait, so the height becomes 960, while in landscape
     * 1920x1080 the full 1080 is kept. Width matches the parent in both branches.
     */
    private void setSizeWindow() {
        Point size = ImageProcessor.Point( context );
        int width = size.x;
        int height = size.y;

        // in portrait the player takes half of the screen height
        if (width <= height) {
            height = height / 2;
        }

        if (boxWebViewframe != null) {
            FrameLayout.LayoutParams frame = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
            frame.gravity = Gravity.CENTER;
            webV.setLayoutParams(frame);
        }
        else
        {
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            params.gravity = Gravity.CENTER;
            webV.setLayoutParams(params);
        }

    }

    public void onOrientationChanged() {

        setSizeWindow();
    }




    public class myWebClient extends WebViewClient
    {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            dialog.show();
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Navigation starting with url_web stays in this view; any other URL stops loading and
            // opens through an ACTION_VIEW intent.
            if(url.startsWith(url_web)) {
                view.loadUrl(url);
                return false;
            } else {
                view.stopLoading();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                view.getContext().startActivity(i);
                return true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dialog.dismiss();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            try{
                view.stopLoading();
            } catch (Exception e){
                e.printStackTrace();
            }


            // Each load error stops the page and shows a short toast.
            Toast.makeText( context, context.getString( R.string.error_load_data), Toast.LENGTH_SHORT).show();
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    private class MyChromeClient extends WebChromeClient {

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // With the LinearLayout constructor both frames are null, so fullscreen is declined by
            // reporting the view as hidden at once.
            if (mTargetView == null || mContentView == null) {
                callback.onCustomViewHidden();
                return;
            }
            mCustomViewCallback = callback;
            mTargetView.addView(view);
            mCustomView = view;
            mContentView.setVisibility(View.GONE);
            mTargetView.setVisibility(View.VISIBLE);
            mTargetView.bringToFront();

        }

        @Override
        public void onHideCustomView() {
            if (mCustomView == null)
                return;

            // The WebView is destroyed before the layouts are restored, so this instance cannot
            // play again after fullscreen ends.
            webV.destroy();

            mCustomView.setVisibility(View.GONE);
            // Only the custom view is removed from the target frame, whereas WebViewBrowser clears
            // all its children.
            mTargetView.removeView(mCustomView);
            mCustomView = null;
            mTargetView.setVisibility(View.GONE);

            mCustomViewCallback.onCustomViewHidden();
            mContentView.setVisibility( View.VISIBLE );
        }

    }
}
