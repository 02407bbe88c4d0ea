/*
 * Anything that can report its map position as a LatLng.
 */
package p2.cool_fishing.interfaces;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();
}
