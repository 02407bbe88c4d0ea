// Stand-in for Google Maps (no Play services here): the platform-fragment version of
// SupportMapFragment, showing a stand-in MapView.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The map exists from construction, so getMapAsync answers even before onCreateView, unlike the
 * Maps SDK.
 */
@SuppressWarnings("deprecation")
public class MapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapView view = new MapView(inflater.getContext(), null, map);
        view.onCreate(savedInstanceState);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getView() instanceof MapView) ((MapView) getView()).onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        if (getView() instanceof MapView) ((MapView) getView()).onDestroy();
        super.onDestroyView();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        map.answer(callback);
    }
}
