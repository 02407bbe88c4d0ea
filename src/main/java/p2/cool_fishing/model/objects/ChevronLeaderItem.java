/*
 * Holds one user's entry with a report total, read from JSON by Gson. Each field is bound to a
 * JSON key through @SerializedName, and the getters only read the fields.
 */
package p2.cool_fishing.model.objects;

import com.google.gson.annotations.SerializedName;

public class ChevronLeaderItem {

    @SerializedName("userId")
    int userId;

    /**
     * Bound to the JSON key "path", so the image reference arrives under that name rather than as
     * urlImage.
     */
    @SerializedName("path")
    String urlImage;

    /**
     * The constructor never assigns this, so email stays null unless deserialization fills it from
     * the "Email" key.
     */
    @SerializedName("Email")
    String email;

    @SerializedName("name")
    String name;

    @SerializedName("area")
    String area;

    @SerializedName("city")
    String city;

    /**
     * Filled from the "totalReports" key.
     */
    @SerializedName("totalReports")
    int total;

    public ChevronLeaderItem(int userId, String urlImage, String name, String area, String city, int total) {
        this.userId = userId;
        this.urlImage = urlImage;
        this.name = name;
        this.area = area;
        this.city = city;
        this.total = total;
    }

    public int getUserId() {
        return userId;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public int getTotal() {
        return total;
    }
}
