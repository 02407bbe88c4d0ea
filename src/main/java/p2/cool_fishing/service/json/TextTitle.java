/*
 * Holds a Gson-parsed title; getType always returns "header" and never reads it from the JSON.
 */
package p2.cool_fishing.service.json;

import com.google.gson.annotations.SerializedName;

public class TextTitle {

    @SerializedName("title")
    String title;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return "header";
    }
}
