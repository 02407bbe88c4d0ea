package p2.cool_fishing.model.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A guide entry: id, title and icon path. From the server it comes as
 * {id, name_fish, image_icon_fish}, like the fish and tackle lists.
 */
public class GuideItem implements Parcelable {

    private final int id;

    @SerializedName("name_fish")
    private final String title;

    @SerializedName("image_icon_fish")
    private final String url;

    public GuideItem(int id, String title, String url) {
        this.id = id;
        this.title = title;
        this.url = url;
    }

    /**
     * Reads in the same order as writeToParcel.
     */
    protected GuideItem(Parcel in) {
        id = in.readInt();
        title = in.readString();
        url = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GuideItem> CREATOR = new Creator<GuideItem>() {
        @Override
        public GuideItem createFromParcel(Parcel in) {
            return new GuideItem(in);
        }

        @Override
        public GuideItem[] newArray(int size) {
            return new GuideItem[size];
        }
    };
}
