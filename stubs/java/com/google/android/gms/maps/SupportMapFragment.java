// Stand-in for Google Maps (no Play services here): a fragment showing a stand-in MapView; its map
// exists from construction, so getMapAsync answers even before the view is made.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapView view = new MapView(inflater.getContext(), null, map);
        view.onCreate(savedInstanceState);
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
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
