/*
 * Hosts the blog screens in one frame container and picks the fragment from an integer code, first
 * from the "fragmentMainId" intent extra and later from displayView calls. The edit and view codes
 * need a chosen record id in the static itemId. When itemId is 0, a list dialog built from
 * tableBase.getBlogAll() lets the user pick a record, stores its id and calls displayView again
 * with the same code. Back presses are counted: the first returns to the root list and the second
 * leaves the activity.
 */
package p2.cool_fishing.view;

import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.view.WindowManager;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;
import p2.cool_fishing.model.WeatherModel;
import p2.cool_fishing.view.dialogs.DialogItemsBlog;
import p2.cool_fishing.view.dialogs.DialogPrevFullScreen;
import p2.cool_fishing.view.ui.fragments.BaseFragment;
import p2.cool_fishing.view.ui.fragments.blog.BlogEditFragment;
import p2.cool_fishing.view.ui.fragments.blog.BlogFragment;
import p2.cool_fishing.view.ui.fragments.blog.BlogInsertFragment;

public class BlogActivity extends CommonActivity {

    public static final int BLOG_INSERT = 1;
    public static final int BLOG_EDIT = 2;
    public static final int BLOG_VIEW = 3;
    public static final int ROOTFRAGMENTID = 4;

    /**
     * Static, so one chosen record id is shared by every BlogActivity instance and outlives any
     * single one; 0 means no record is chosen.
     */
    public static long itemId;
    public static int positionMain;

    /**
     * Only ever incremented here, so after the second press onBackPressed has no case left and
     * does nothing.
     */
    int countBackPress = 0;
    DialogItemsBlog itemsDialog = null;
    DialogPrevFullScreen prevDialog = null;
    DataHelper helper;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first because CommonActivity.onCreate injects tableBase, which
        // showDialogItems reads.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        helper = new DataHelper();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // On recreation the fragment manager restores the fragment that was showing, so a new one
        // is only placed on a fresh start; code 4 (the root list) is the default when the extra is
        // missing.
        if (null == savedInstanceState) {
            positionMain = getIntent().getIntExtra("fragmentMainId", ROOTFRAGMENTID);
            displayView(positionMain);
        }
    }

    /*
     * Display BaseFragment on screen according their value.
     * */
    public void displayView(int position) {
        positionMain = position;
        BaseFragment baseFragment = null;

        switch (position) {
            case ROOTFRAGMENTID:
                baseFragment = new BlogFragment();
                break;
            case BLOG_INSERT:
                // The insert form is shown only when WeatherModel returns weather data; otherwise
                // the root list is shown instead.
                WeatherModel model = new WeatherModel(this);
                if(model.getWeather() != null)
                    baseFragment = new BlogInsertFragment();
                else baseFragment = new BlogFragment();
                break;
            case BLOG_EDIT:
                // With no record chosen, the picker opens over the list. Selecting id 7 sets
                // itemId to 7 and calls displayView(2) again, which now reaches BlogEditFragment.
                if(itemId == 0) {
                    showDialogItems(position);
                    baseFragment = new BlogFragment();
                }else baseFragment = new BlogEditFragment();
                break;
            case BLOG_VIEW:
                // A chosen record opens as a full-screen preview over the list;
                // showDialogItemPreview resets itemId to 0 once the preview is shown, so the next
                // view request opens the picker again.
                if(itemId == 0)
                    showDialogItems(position);
                else showDialogItemPreview(itemId);
                baseFragment = new BlogFragment();
                break;
            // Code 0 counts as a back press and leaves baseFragment null, so no transaction runs.
            case 0:
                onBackPressed();
                break;
        }

        if (null != baseFragment)
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, baseFragment).commit();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        countBackPress++;

        // Press one: countBackPress becomes 1 and the root list is shown. Press two: the default
        // back handling finishes the activity. Any later press falls through with no action.
        switch (countBackPress) {
            case 1:
                displayView(ROOTFRAGMENTID);
                break;
            case 2:
                super.onBackPressed();
                break;
        }
    }

    public void showDialogItems(int FragmentId) {
        Cursor c = tableBase.getBlogAll();
        if (c != null) {
            DialogItemsBlog.OnSelectedListener onSelectedListener = new DialogItemsBlog.OnSelectedListener() {
                @Override
                public void onSelected(long id) {
                    // The dialog is dismissed before re-entering displayView, which may open a new
                    // picker and overwrite itemsDialog.
                    itemsDialog.dismiss();
                    itemId = id;
                    displayView(FragmentId);
                }
            };
            itemsDialog = new DialogItemsBlog(this, onSelectedListener, c);
            itemsDialog.show();
        } else
            getAlertError(getString(R.string.no_save_records_blog));
    }

    public void showDialogItemPreview(long id) {
        Cursor c = tableBase.getBlog(id);
        if (c != null) {
            prevDialog = new DialogPrevFullScreen(this,c);
            prevDialog.show();
            // itemId is cleared only when the cursor is non-null; if getBlog returns null, the id
            // stays set and no preview appears.
            itemId = 0;
        }
    }

    private void getAlertError(String error){
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.alert))
                .setContentText(error)
                .setConfirmText(getString(R.string.close))
                .show();
    }
}
