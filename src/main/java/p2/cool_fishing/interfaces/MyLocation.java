/*
 * Receives an Android Location from whatever code obtains it.
 */
package p2.cool_fishing.interfaces;

import android.location.Location;

public interface MyLocation {
    void setLocation(Location location);
}
