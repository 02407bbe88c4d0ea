/*
 * Cluster item with one LatLng built in the constructor; getPosition returns that same object on
 * every call.
 */
package p2.cool_fishing.model;

import com.google.android.gms.maps.model.LatLng;

import p2.cool_fishing.interfaces.ClusterItem;

/**
 * A map item at a fixed position.
 */
public class MyItem implements ClusterItem {

    private final LatLng position;

    public MyItem(double lat, double lng) {
        position = new LatLng(lat, lng);
    }

    @Override
    public LatLng getPosition() {
        return position;
    }
}
