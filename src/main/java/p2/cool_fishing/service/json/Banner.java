/*
 * Gson models for banner data: each banner carries a String id, a type, a title and a list of
 * nested values. Gson fills the package-private fields by reflection because there are no setters,
 * so a key missing from the JSON leaves its field null.
 */
package p2.cool_fishing.service.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Banner {

  @SerializedName("id")
  String id;
  @SerializedName("type")
  String type;
  @SerializedName("title")
  String title;
  @SerializedName("values")
  List<Value> values;

  public String getId() {
    return id;
  }

  public String getType() {
    return type;
  }

  public String getTitle() {
    return title;
  }

  public List<Value> getValues() {
    return values;
  }

  public static class Value {

    /**
     * Parsed as an int, unlike the banner's String id; a missing key leaves 0, and a non-numeric
     * value makes Gson throw while parsing.
     */
    @SerializedName("id")
    int id;
    @SerializedName("actionType")
    String actionType;
    @SerializedName("action")
    String action;
    @SerializedName("title")
    String title;
    /**
     * The JSON key is "icon", not the field name, so renaming the field is harmless but changing
     * this annotation breaks the mapping.
     */
    @SerializedName("icon")
    String iconImage;
    @SerializedName("images")
    List<String> images;

    public int getId() {
      return id;
    }

    public String getActionType() {
      return actionType;
    }

    public String getAction() {
      return action;
    }

    public String getTitle() {
      return title;
    }

    public String getIconImage() {
      return iconImage;
    }

    public List<String> getImages() {
      return images;
    }
  }


}
