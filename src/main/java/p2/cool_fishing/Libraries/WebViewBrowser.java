/*
 * Shows a help page in a WebView, taken either from a local database row or from a remote site.
 * The caller runs the constructor, then setInitBrowser (which creates the WebView inside the
 * content frame), sets the URL, row id and data kind, and calls showBrowser. When the chosen kind
 * has stored ap_content, that HTML is wrapped in a fixed style block, its image paths are pointed
 * at external storage and its image sizes are rewritten before loading. Otherwise the URL is
 * fetched with Basic credentials. The two inner client classes drive the progress dialog, HTTP
 * auth, link routing and fullscreen views.
 */
package p2.cool_fishing.Libraries;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Environment;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import android.util.Base64;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;
import p2.cool_fishing.model.TableBase;
import p2.cool_fishing.utils.GlobalConstant;

public class WebViewBrowser {
    private WebView webV;
    private WebSettings webSettings;

    private Context context;
    private TableBase tableBase;

    private String url_web = null;
    private int statusData = 0; //0 - catalog , 1 - snasty, 2 - dictionary


    /**
     * Fullscreen view handed over by MyChromeClient.onShowCustomView; non-null means the page is
     * in fullscreen, which onDetach checks.
     */
    private View mCustomView;
    private FrameLayout mContentView;
    /**
     * Hosts the fullscreen view while mContentView, which holds the WebView, is hidden.
     */
    private FrameLayout mTargetView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private MyChromeClient mClient;

    /**
     * Row id passed to the TableBase lookups in showBrowser; stays 0 unless setItemsId is called.
     */
    private int itemsId = 0;

    private int ACTIVITY = 0;


    /**
     * Non-cancelable progress dialog that myWebClient shows on each page start and dismisses on
     * page finish.
     */
    private SweetAlertDialog dialog;


    //Data site
    public static final int IS_DATA_CATALOG = 0;
    public static final int IS_DATA_SNASTY = 1;
    public static final int IS_DATA_DICTIONARY = 2;

    public WebViewBrowser( Context context, TableBase tableBase ) {
        this.context = context;
        this.tableBase = tableBase;
        dialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        dialog.setTitleText( context.getString( R.string.title_data_site ) );
        dialog.setContentText( context.getString( R.string.alert_data_site) );
        dialog.setCancelable( false );
    }

    /**
     * Must run before showBrowser, because it creates webV, and until then the lifecycle methods
     * do nothing. A second call adds another WebView to mContentView and the fields point at the
     * newest one.
     */
    public WebViewBrowser setInitBrowser(FrameLayout mContentView, FrameLayout mTargetView ){
        this.mContentView = mContentView;
        this.mTargetView = mTargetView;
        webV = new WebView(context);
        webSettings = webV.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webV.setWebViewClient( new myWebClient() );
        mClient = new MyChromeClient();
        webV.setWebChromeClient( mClient );
        mContentView.addView( webV );
        return this;
    }

    /**
     * Remote address used when no local content is found; its host is the only one given
     * credentials in onReceivedHttpAuthRequest, and links starting with it stay inside the view.
     */
    public WebViewBrowser setURL( String url_web ){
        this.url_web = url_web;
        return this;
    }
    public WebViewBrowser setItemsId( int id ){
        this.itemsId= id;
        return this;
    }

    /**
     * 0 - catalog , 1 - snasty, 2 - dictionary
     */
    public WebViewBrowser setIsData( int status ){
        this.statusData = status;
        return this;
    }

    /**
     * Each case shows locally stored content when its ap_content is non-empty, closes the cursor
     * and returns early. A null cursor or empty content closes the cursor and falls
     * through to the remote load below, which needs url_web set.
     */
    public void showBrowser(){
        switch ( statusData ){
            case IS_DATA_CATALOG:
                // Catalog rows are read at position 0, and local content goes through
                // getFishCatalog, which stretches every quoted image width to 100%.
                Cursor item = tableBase.getItemCatalog( itemsId );
                if( item != null ) {
                    item.moveToPosition(0);
                    String content = item.getString( item.getColumnIndex( "ap_content" ) );
                    if (content != null && !content.equals("")) {
                        getFishCatalog(item);
                        item.close();
                        return;
                    } else {
                        item.close();
                    }
                }
                break;
            case IS_DATA_SNASTY:
                Cursor list = tableBase.getItemSnasty( itemsId );
                if( list != null) {
                    list.moveToPosition(0);
                    String content = list.getString(list.getColumnIndex( "ap_content" ));
                    if (content != null && !content.equals("")) {
                        getSnastyContent( list );
                        list.close();
                        return;
                    } else {
                        list.close();
                    }
                }
                break;
            case IS_DATA_DICTIONARY:
                // The dictionary query takes a raw condition string matching ap_idItem as quoted
                // text (itemsId 7 gives ap_idItem = '7') and asks only for ap_content.
                String condition =  "ap_idItem = '" + itemsId + "'";
                String[] columns = new String[]{ "ap_content"};
                Cursor dict = tableBase.getItemsDictionary(columns, condition);
                if( dict != null){
                    dict.moveToPosition(0);
                    String contentDict = dict.getString(dict.getColumnIndex("ap_content"));
                    if(  contentDict!= null && !contentDict.equals("")){
                        getContentDict(dict);
                        dict.close();
                        return;
                    } else {
                        dict.close();
                    }
                }
                break;
        }

        // Reached only when no local content was shown; builds "name:pass" from GlobalConstant.
        String login = GlobalConstant.getName() + ":" + GlobalConstant.getAuthPass();

        byte[] bytes = login.getBytes();

        // NO_WRAP keeps the Base64 text on one line, so the header has no trailing newline; for
        // example "user:pw" becomes "Basic dXNlcjpwdw==".
        String header =  "Basic " + Base64.encodeToString(bytes, Base64.NO_WRAP);

        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("Authorization", header);

        // The extra header goes with this load; later server challenges are answered in
        // onReceivedHttpAuthRequest.
        webV.loadUrl( url_web,  extraHeaders );
    }


    /**
     * While fullscreen, only the custom view is hidden and the WebView is kept. Otherwise the
     * WebView is destroyed, and any exception is printed and swallowed.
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
     * Lifecycle hooks forward to the WebView and do nothing until setInitBrowser has created it.
     */
    public void onResume(){
        if( webV  != null) {
            webV.onResume();
        }
    }

    public void onPause(){
        if( webV  != null) {
            webV.onPause();
        }
    }

    public void onDestroy(){
        if( webV  != null) {
            webV.destroy();
        }
    }

    /**
     * Handles page events for the WebView: credentials, SSL errors, the progress dialog, link
     * routing and load errors.
     */
    private class myWebClient extends WebViewClient
    {
        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            // Credentials are handed only to the host of url_web, compared case-insensitively.
            if (isSiteHost(host)) {
                handler.proceed(GlobalConstant.getName(), GlobalConstant.getAuthPass());
            }
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }

        private boolean isSiteHost(String host) {
            if (url_web == null || host == null) {
                return false;
            }
            String siteHost = Uri.parse(url_web).getHost();
            return siteHost != null && siteHost.equalsIgnoreCase(host);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error );
            // Any SSL error cancels the load, so a page with a certificate problem is not shown.
            handler.cancel() ;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            try{
                if( dialog != null){
                    dialog.show();
                }

            } catch (Exception e){
                e.printStackTrace();
            }

            super.onPageStarted(view, url, favicon);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links under url_web stay in this view. Any other URL stops loading and goes to an
            // ACTION_VIEW intent for another app, and a failed start is only printed.
            if(url.startsWith(url_web)) {
                view.loadUrl(url);
                return false;
            } else {
                view.stopLoading();
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    view.getContext().startActivity(i);
                }catch (Exception e){
                    e.printStackTrace();
                }
              return true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            if( dialog != null){
                dialog.dismiss();
            }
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

    /**
     * Swaps the content frame for the target frame while a page element, such as a video, is
     * fullscreen.
     */
    private class MyChromeClient extends WebChromeClient {

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // The callback is kept so onHideCustomView can tell the WebView that the fullscreen
            // view is gone.
            mCustomViewCallback = callback;
            mTargetView.addView(view);
            mCustomView = view;
            mContentView.setVisibility(View.GONE);
            mTargetView.setVisibility(View.VISIBLE);
            mTargetView.bringToFront();

        }

        @Override
        public void onHideCustomView() {
            // Returns at once when no view is showing, so a second call does nothing.
            if (mCustomView == null)
                return;

            mCustomView.setVisibility(View.GONE);
            // Clears the target frame and mCustomView before notifying the callback, then shows
            // the content frame again.
            mTargetView.removeAllViews();
            mCustomView = null;
            mTargetView.setVisibility(View.GONE);
            mCustomViewCallback.onCustomViewHidden();

            mContentView.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Same page shell as the other two loaders: body padding of 70px on top and 20px on the sides,
     * Arial 16px, and images with no border and a 10px margin.
     */
    private void getSnastyContent(Cursor c) {

        if (c != null) {

            String content = c.getString(c.getColumnIndex("ap_content"));

            String head = "<head><style>\n\t\t body{\n\t\t\t margin: 0px;\n\t padding: "+70+"px " +
                    "20px 0px 20px;\n\t font-family:Arial, Helvetica, sans-serif;\n\t\t\t font-size:16px;\n\t\t\t }\n\t\t img{ \n\t\t border:0;\n\t\t margin: 10px;\n\t\t}\t \n\t\t" +
                    "</style></head>";
            // Image paths are pointed at the catalog_fish folder under dir_root on external
            // storage.
            content = replase_src(content, "file://" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + context.getString(R.string.dir_root) + "/catalog_fish/");
            // Quoted and unquoted widths over 400 become 95%, smaller ones are removed, and every
            // height is removed.
            content = delHeightImage(delWidthImage(content));

            String html = "<html>"+head+"<body>%s</body></html>";
            // Content goes in as the format argument, so percent signs inside it, such as
            // width="95% ", are not parsed as format codes.
            html = String.format(html, content);
            webSettings.setDefaultTextEncodingName("utf-8");
            webV.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
        }
    }

    /**
     * Same steps as getSnastyContent, applied to dictionary rows.
     */
    public void getContentDict(Cursor c){
        if (c != null) {

            String content = c.getString(c.getColumnIndex("ap_content"));

            String head = "<head><style>\n\t\t body{\n\t\t\t margin: 0px;\n\t padding: "+70+"px " +
                    "20px 0px 20px;\n\t font-family:Arial, Helvetica, sans-serif;\n\t\t\t font-size:16px;\n\t\t\t }\n\t\t img{ \n\t\t border:0;\n\t\t margin: 10px;\n\t\t}\t \n\t\t" +
                    "</style></head>";
            content = replase_src(content, "file://" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + context.getString(R.string.dir_root) + "/catalog_fish/");
            content = delHeightImage(delWidthImage(content));

            String html = "<html>"+head+"<body>%s</body></html>";
            html = String.format(html, content);
            webSettings.setDefaultTextEncodingName("utf-8");
            webV.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
        }
    }




    /**
     * Differs from the other two loaders only in the size pass: every quoted width becomes 100%
     * and quoted heights are removed.
     */
    public void getFishCatalog(Cursor c) {

        if (c != null) {

            String content = c.getString(c.getColumnIndex("ap_content"));

            String head = "<head><style>\n\t\t body{\n\t\t\t margin: 0px;\n\t padding: "+70+"px " +
                    "20px 0px 20px;\n\t font-family:Arial, Helvetica, sans-serif;\n\t\t\t font-size:16px;\n\t\t\t }\n\t\t img{ \n\t\t border:0;\n\t\t margin: 10px;\n\t\t}\t \n\t\t" +
                    "</style></head>";
            content = replase_src(content, "file://" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + context.getString(R.string.dir_root) + "/catalog_fish/");
            content = del_width_and_height_image(content);

            String html = "<html>"+head+"<body>%s</body></html>";
            html = String.format(html, content);
            webSettings.setDefaultTextEncodingName("utf-8");
            webV.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
        }
    }

    /**
     * Prefixes every src value preceded by a space with filepath; for example src="perch.jpg" with
     * filepath /x/ becomes src="/x/perch.jpg". The matcher scans the original text while replace
     * changes every copy in the new string. A repeated src is therefore prefixed once, because its
     * later matches no longer find the unprefixed form.
     */
    private String replase_src(String content, String filepath) {

        Pattern p = Pattern.compile("(?<= src=\")[^\"]*");
        Matcher m = p.matcher(content);
        while (m.find()) {
            String new_src = filepath + m.group();
            content = content.replace(" src=\"" + m.group() + "\"", " src=\"" + new_src + "\"");
        }

        return content;
    }

    /**
     * Sets every quoted width to 100% and replaces each quoted height attribute with a space.
     * Values are not parsed, so percent widths are rewritten too.
     */
    private String del_width_and_height_image(String content) {

        Pattern p = Pattern.compile("(?<= width=\")[^\"]*");
        Matcher m = p.matcher(content);
        while (m.find()) {
            content = content.replace(" width=\"" + m.group() + "\"", " width=\"100%\"");
        }
        Pattern p2 = Pattern.compile("(?<= height=\")[^\"]*");
        Matcher m2 = p2.matcher(content);
        while (m2.find()) {
            String old_src = "height=\"" + m2.group() + "\"";
            content = content.replace(old_src, " ");
        }

        return content;
    }



    /**
     * Quoted pass: width="600" becomes width="95% " and width="300" is removed. A value that is
     * not an integer, such as "50%", throws inside the try and is left unchanged.
     */
    private String delWidthImage(String content) {

        Pattern p = Pattern.compile("(?<= width=\")[^\"]*");
        Matcher m = p.matcher(content);
        while (m.find()) {
            try {
                int width = Integer.valueOf(m.group());

                if( width > 400){
                    content = content.replace(" width=\"" + m.group() + "\"", " width=\"95% \"");
                } else {
                    String old_src = "width=\"" + m.group() + "\"";
                    content = content.replace(old_src, " ");
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }


        // Unquoted pass: width=500 becomes width=95% and width=120 is removed. This pattern also
        // sees quoted widths left by the first pass, such as "95%; their parse fails and they are
        // skipped.
        Pattern p2 = Pattern.compile("(?<= width=)[^ ]*");
        Matcher m2 = p2.matcher(content);
        while (m2.find()) {
            try{
                int width = Integer.valueOf(m2.group());
                if( width > 400){
                    content = content.replace(" width=" + m2.group(), " width=95% ");
                } else {
                    String old_src = "width=" + m2.group();
                    content = content.replace(old_src, " ");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return content;
    }

    /**
     * Removes height attributes in both quoted and unquoted form; an unquoted value runs up to the
     * next space, as in the width pass.
     */
    private String delHeightImage(String content) {

        Pattern p = Pattern.compile("(?<= height=\")[^\"]*");
        Matcher m = p.matcher(content);
        while (m.find()) {
            String old_src = "height=\"" + m.group() + "\"";
            content = content.replace(old_src, " ");
        }


        Pattern p2 = Pattern.compile("(?<= height=)[^ ]*");
        Matcher m2 = p2.matcher(content);
        while (m2.find()) {
            String old_src = "height=" + m2.group();
            content = content.replace(old_src, " ");
        }
        return content;
    }



}
