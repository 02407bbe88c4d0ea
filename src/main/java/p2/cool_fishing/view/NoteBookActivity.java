/*
 * Hosts one fragment at a time in frame_container under a toolbar and chooses it from an integer
 * code in displayView. Only on first creation does onCreate read the "fragmentMainId" extra
 * (ROOTFRAGMENTID by default) and display it; after recreation the fragment manager restores the
 * fragment that was showing. The static itemId decides whether EDIT opens BlogFragment or
 * BlogEditFragment, and positionMain records the last code shown. Back presses are passed to
 * NotebookInsertFragment first, and it decides whether to return to the map.
 */
package p2.cool_fishing.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;
import p2.cool_fishing.model.TableBase;
import p2.cool_fishing.view.ui.fragments.MapAddMarkerUser;
import p2.cool_fishing.view.ui.fragments.NotebookInsertFragment;
import p2.cool_fishing.view.ui.fragments.blog.BlogEditFragment;
import p2.cool_fishing.view.ui.fragments.blog.BlogFragment;

public class NoteBookActivity extends AppCompatActivity {
    /**
     * Codes accepted by displayView and by the "fragmentMainId" extra; any other value leaves the
     * current fragment in place.
     */
    public static final int ROOTFRAGMENTID = 1;
    public static final int INSERT = 2;
    public static final int EDIT = 3;
    public static final int BLOG_VIEW = 4;

    /**
     * Static, so the value is shared by all instances and outlives this activity; 0 means no item
     * is selected.
     */
    public static long itemId;
    /**
     * Updated by every displayView call, including calls for codes that have no fragment.
     */
    public static int positionMain;

    private FragmentManager fragmentManager;
    private TableBase tableBase;
    private Context context;
    private Toolbar toolbar;



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_no_drawlayuot);

        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        context=  this;

        fragmentManager = getSupportFragmentManager();
        tableBase = new TableBase(context);

        // Keeps the soft keyboard hidden when the screen opens, even if a fragment gives focus to
        // a text field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // A non-null bundle means the activity is being recreated, and the fragment manager has
        // already restored the fragment, so nothing is replaced.
        if (savedInstanceState == null) {
            // только для самого первого запуска приложения необходимо
            // всегда открыть экран рыбалка
            positionMain =  getIntent().getIntExtra("fragmentMainId",ROOTFRAGMENTID) ;
            displayView(positionMain);
        }
    }

    // toolbarr start ______________________________________________

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the toolbar menu is shown with no items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    // toolbarr end ______________________________________________

    /**
     * Methode zum Austausch von Fragments
     */
    public void displayView(int position) {

        Fragment fragment = null;
        toolbar.setVisibility(View.VISIBLE);

        positionMain = position;
        switch (position) {
            case ROOTFRAGMENTID: // по дефолу попадаем на карту
                fragment = new MapAddMarkerUser();
                break;
            case INSERT:
                fragment = new NotebookInsertFragment();
                // The insert fragment gets the activity's own intent extras as its arguments.
                fragment.setArguments(getIntent().getExtras());
                break;
            case EDIT:
                // With no item selected (itemId 0), EDIT falls back to the blog list instead of
                // the editor.
                if (itemId==0) {
                    fragment = new BlogFragment();
                } else {
                    fragment = new BlogEditFragment();
                }
                break;
            case BLOG_VIEW:
                fragment = new BlogFragment();
                break;
            default:
                break;
        }

        if (fragment != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // The replacement is not added to the back stack, so Back does not return to the
            // previous fragment; onBackPressed handles that instead.
            ft.replace(R.id.frame_container, fragment).commit();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Sends titles from fragments to the toolbar instead of the activity's default title.
        toolbar.setTitle(title);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);


    }

    @Override
    public void onBackPressed() {
        Fragment currentFragment =
                fragmentManager
                        .findFragmentById(R.id.frame_container);
        if (currentFragment instanceof NotebookInsertFragment){
            NotebookInsertFragment fr;
            fr = (NotebookInsertFragment) currentFragment;
            // When isBack() returns false the press is consumed and nothing happens, which lets
            // the fragment keep the user on the form.
            if(fr.isBack()) {
                displayView(ROOTFRAGMENTID);
            }
        } else {
             super.onBackPressed();
        }
    }

    /**
     * Opens MainActivityOld and finishes this activity, so Back does not return here.
     */
    private void goMainActivity(){
        Intent intent = new Intent(getApplicationContext(), MainActivityOld.class);
        startActivity(intent);
        finish();
    }


    /**
     * вывод ошибки
     * @param message
     *
     */
    private void getAlertError(String message){
        // Shows a warning dialog with a fixed title and close button around the given message.
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.alert))
                .setContentText(message)
                .setConfirmText(getString(R.string.close))
                .show();
    }

}
