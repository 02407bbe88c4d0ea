/*
 * Map item for a person: a MyItem placed at a LatLng that also carries a user id, email, display
 * name, photo path and four int on_ flags. All of these are final and set once in a constructor.
 */
package p2.cool_fishing.model;

import com.google.android.gms.maps.model.LatLng;

public class Person extends MyItem {
    public final String name;
    public final String pachImagePhoto;
    public final LatLng mPosition;
    public final int UserId;
    public final String email;
    public final int on_comment;
    public final int on_sms;
    public final int on_chat;
    public final int on_group;


    /**
     * latLng must not be null, as its latitude and longitude are read in the super call;
     * chamnel_path is stored in pachImagePhoto.
     */
    public Person(int userId, String email, LatLng latLng, String name, String chamnel_path, int on_comment, int on_sms, int on_chat, int on_group) {
        super(latLng.latitude, latLng.longitude);
        this.name = name;
        this.pachImagePhoto = chamnel_path;
        this.mPosition = latLng;
        this.UserId = userId;
        this.email = email;
        this.on_comment = on_comment;
        this.on_sms = on_sms;
        this.on_chat = on_chat;
        this.on_group = on_group;
    }

    /**
     * Fills the user fields with fixed values: UserId 1, an empty email and all four flags 0.
     */
    public Person(LatLng latLng, String name, String chamnel_path) {
        super(latLng.latitude, latLng.longitude);
        this.name = name;
        this.pachImagePhoto = chamnel_path;
        this.mPosition = latLng;
        this.UserId = 1;
        this.email = "";
        this.on_comment = 0;
        this.on_sms = 0;
        this.on_chat = 0;
        this.on_group = 0;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

}
