// Stand-in for Google Play services fused location: the single-fix listener interface the map screens
// implement.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
