// Stand-in for Google Maps (no Play services here): a marker kept by the stand-in GoogleMap, with
// its position, texts, icon and tag; remove/setIcon/showInfoWindow go back to the map.
package com.google.android.gms.maps.model;

public final class Marker {

    /** The map side of a marker (implemented by the stand-in GoogleMap). */
    public interface Owner {
        void remove(Marker marker);

        void changed();

        void showInfoWindow(Marker marker);
    }

    private static final BitmapDescriptor DEFAULT_ICON = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);

    private final Owner owner;
    private final LatLng position;
    private final String title;
    private final String snippet;
    private BitmapDescriptor icon;
    private Object tag;

    public Marker(MarkerOptions options, Owner owner) {
        this.owner = owner;
        position = options.getPosition();
        title = options.getTitle();
        snippet = options.getSnippet();
        setIconSilently(options.getIcon());
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** The icon to draw (used by the stand-in MapView); the red pin when none was given. */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        setIconSilently(icon);
        owner.changed();
    }

    public void remove() {
        owner.remove(this);
    }

    public void showInfoWindow() {
        owner.showInfoWindow(this);
    }

    private void setIconSilently(BitmapDescriptor icon) {
        this.icon = icon != null ? icon : DEFAULT_ICON;
    }
}
