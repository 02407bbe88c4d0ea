/*
 * Hosts a single DictionaryFragment in frame_container and picks its section by an int id. The id
 * comes from the "fragmentMainId" extra, defaults to ROOTFRAGMENTID and is passed to the fragment
 * as "itemId"; id 0 goes to MainActivityOld instead. The static position fields outlive any one
 * instance and are reset on a fresh start. Back presses go to the fragment while it is in one of
 * its step states.
 */
package p2.cool_fishing.view;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.androidquery.AQuery;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;
import p2.cool_fishing.model.TableBase;
import p2.cool_fishing.view.ui.fragments.DictionaryFragment;

public class DictionaryActivity extends AppCompatActivity {

	/**
	 * Section ids accepted by displayView, which forwards each unchanged to the fragment as
	 * "itemId".
	 */
	public static final int VIDEOSAMODELKIID = 1;
    public static final int CALENDARID = 2;
    public static final int SNASTYID = 3;
    public static final int FISHWEATHERID = 4;
    public static final int NASADKIID = 5;
    public static final int KITCHENID = 6;
    public static final int RUS_LEGISLATIONID = 7;
    public static final int ROOTFRAGMENTID = 8;

    /**
     * These static fields are shared by every instance for the life of the process and can be read
     * from other classes; setDefoultVars resets three of them to -1.
     */
    public static int positionMain;
    public static int positionAlf = -1;
    public static int positionScllAlf = -1;
    public static int position_dict = -1;
    AQuery AQ;
    private Context context;
	DataHelper helper;
    private TableBase tableBase;
    private CharSequence mTitle;
	private final int ACTIVITY = 1;
	public String url_web = null;

	public static long itemId;
    int countBackPress = 0;
	boolean isClickItems = false;

	public DictionaryActivity() {}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frame);

        context = this;
		helper = new DataHelper();
        tableBase = new TableBase(context);
        AQ = new AQuery(context);

		// Runs only on a fresh start: after a recreation the fragment manager restores the
		// fragment itself, and resetting here would wipe the stored positions.
		if (savedInstanceState == null) {
            setDefoultVars();
            positionMain = getIntent().getIntExtra("fragmentMainId", ROOTFRAGMENTID);
            displayView(positionMain);
        }
    }

	public void setDefoultVars() {
		position_dict = -1;
		positionScllAlf = -1;
		positionAlf = -1;
	}

	/**
	 * Example: position 3 replaces the container with a DictionaryFragment whose "itemId" is 3,
	 * while position 0 opens MainActivityOld and finishes this activity without attaching the
	 * fragment. positionMain is updated in both cases.
	 */
	public void displayView(int position) {
        positionMain = position;
		Fragment fragment = new DictionaryFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("itemId", position);
		fragment.setArguments(bundle);
		if (position == 0) {
			goMainActivity();
		}
		else {
			FragmentManager fragmentManager = getFragmentManager();
			fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
		}
	}

	/**
	 * Only stores the title and does not call super, so calling setTitle here does not change the
	 * window title.
	 */
	@Override
	public void setTitle(CharSequence title) {
        mTitle = title;
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}


	@Override
	public void onBackPressed() {
        try {
            Fragment current = getFragmentManager().findFragmentById(R.id.frame_container);
            if (current instanceof DictionaryFragment) {
                DictionaryFragment fragment = (DictionaryFragment) current;
                // While the fragment is in step 1 or step 3 it handles back itself; in any other
                // state the default back behaviour finishes the activity.
                if (fragment.isStap1 || fragment.isStap3) {
                    fragment.onBackPressed();
                } else {
                    super.onBackPressed();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

	}

	/**
	 * finish() keeps this activity from staying under the main screen.
	 */
	private void goMainActivity() {
		Intent i = new Intent(getApplicationContext(), MainActivityOld.class);
		startActivity(i);
		finish();
	}

    /**
     * Shows a warning dialog with the given message and a close button.
     */
    private void getAlertError(String message) {
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.alert))
                .setContentText(message)
                .setConfirmText(getString(R.string.close))
                .show();
    }

}
