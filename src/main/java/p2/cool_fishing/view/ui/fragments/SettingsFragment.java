/*
 * Declares a settings screen built on the platform Fragment class. Its fields hold the host
 * activity, a data helper, a view query helper, two SharedPreferences handles, a table base, a
 * user session array, possible email and password strings, and counters and flags with fixed
 * starting values. Its one method, onCreateView, returns the rootView field as it stands.
 */
package p2.cool_fishing.view.ui.fragments;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.model.TableBase;
import p2.cool_fishing.view.MainActivityOld;

public class SettingsFragment extends Fragment {
    private View rootView;
    private boolean isNoPass = false;
    private boolean isAddSettings = false;
    private static final int FRAGMENT_ID = 13;
    private Context context;
    private MainActivityOld activity;
    private  DataHelper helper;
    private AQuery AQ;
    private int amount=50;
    private String[] userSession;
    private SharedPreferences filesessionspay;
    private SharedPreferences filesettings;
    private TableBase tableBase;
    private int count_get_data=0;
    private String possibleEmail;
    private String possiblePass;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView;
    }
}
