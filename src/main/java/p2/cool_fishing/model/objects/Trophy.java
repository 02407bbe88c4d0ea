/*
 * Holds one trophy post with its catch details and author data, and can travel between Android
 * components as a Parcelable. Every field is final and is set only by the Parcel constructor, so
 * instances come from CREATOR reading a Parcel that writeToParcel filled earlier. The constructor
 * and writeToParcel must handle the same fields in the same order and with the same types.
 */
package p2.cool_fishing.model.objects;

import android.os.Parcel;
import android.os.Parcelable;

public class Trophy implements Parcelable {

    // Основная информация
    private final int id;

    /**
     * Final fields and a protected constructor leave CREATOR as the public way to get an instance.
     */
    private final int userId;

    private final String Email;

    private final String Title;

    private final String hashTag;

    private final String Comment;

    private final String date;

    private final String avatar_path;

    private final String avatar_path_mini;

    private final String PathSmall;

    private final double Latitude;

    private final double Longitude;

    /**
     * The comment total is kept as a String, not as a number.
     */
    private final String total_comment;

    private final String City;

    private final String Sposob;

    private final String Primanki;

    private final String Fish;

    private final String login;

    private final String fio;

    /**
     * Travel options and the on_* settings are stored as ints; the is* getters treat any positive
     * value as true, so 2 counts as true but 0 and -1 do not.
     */
    private final int afoot;

    private final int car_light;

    private final int car_big;

    private final int on_fio;

    private final int on_comment;

    private final int on_sms;

    private final int on_chat;

    /**
     * Like and dislike counts are plain ints, returned as they are.
     */
    private final int like;

    private final int dislike;

    /**
     * A Parcel carries no field names, only values in sequence, so this read order must match
     * writeToParcel exactly. If one writeString were dropped there, every later readString here
     * would take its neighbour's value.
     */
    protected Trophy(Parcel in) {
        id = in.readInt();
        userId = in.readInt();
        Email = in.readString();
        Title = in.readString();
        hashTag = in.readString();
        Comment = in.readString();
        date = in.readString();
        avatar_path = in.readString();
        avatar_path_mini = in.readString();
        PathSmall = in.readString();
        // Doubles must be read with readDouble to pair with writeDouble; reading them as ints
        // would shift every value after them.
        Latitude = in.readDouble();
        Longitude = in.readDouble();
        total_comment = in.readString();
        City = in.readString();
        Sposob = in.readString();
        Primanki = in.readString();
        Fish = in.readString();
        login = in.readString();
        fio = in.readString();
        // Read back in the same int order they were written: afoot, car_light, car_big, then the
        // on_* flags, like and dislike.
        afoot = in.readInt();
        car_light = in.readInt();
        car_big = in.readInt();
        on_fio = in.readInt();
        on_comment = in.readInt();
        on_sms = in.readInt();
        on_chat = in.readInt();
        like = in.readInt();
        dislike = in.readInt();
    }

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getEmail() {
        return Email;
    }

    public String getTitle() {
        return Title;
    }

    public String getHashTag() {
        return hashTag;
    }

    public String getComment() {
        return Comment;
    }

    public String getDate() {
        return date;
    }

    public String getAvatarPath() {
        return avatar_path;
    }

    public String getAvatarPathMini() {
        return avatar_path_mini;
    }

    public String getPathSmall() {
        return PathSmall;
    }

    public double getLatitude() {
        return Latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public String getTotalComment() {
        return total_comment;
    }

    public String getCity() {
        return City;
    }

    public String getSposob() {
        return Sposob;
    }

    public String getPrimanki() {
        return Primanki;
    }

    public String getFish() {
        return Fish;
    }

    public String getLogin() {
        return login;
    }

    public String getFio() {
        return fio;
    }

    /**
     * Any positive stored value counts as true.
     */
    public boolean isAfoot() {
        return afoot > 0;
    }

    public boolean isCarLight() {
        return car_light > 0;
    }

    public boolean isCarBig() {
        return car_big > 0;
    }

    public boolean isOnFio() {
        return on_fio > 0;
    }

    public boolean isOnComment() {
        return on_comment > 0;
    }

    public boolean isOnSms() {
        return on_sms > 0;
    }

    public boolean isOnChat() {
        return on_chat > 0;
    }

    public int getLike() {
        return like;
    }

    public int getDislike() {
        return dislike;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(userId);
        dest.writeString(Email);
        dest.writeString(Title);
        dest.writeString(hashTag);
        dest.writeString(Comment);
        dest.writeString(date);
        dest.writeString(avatar_path);
        dest.writeString(avatar_path_mini);
        dest.writeString(PathSmall);
        dest.writeDouble(Latitude);
        dest.writeDouble(Longitude);
        dest.writeString(total_comment);
        dest.writeString(City);
        dest.writeString(Sposob);
        dest.writeString(Primanki);
        dest.writeString(Fish);
        dest.writeString(login);
        dest.writeString(fio);
        dest.writeInt(afoot);
        dest.writeInt(car_light);
        dest.writeInt(car_big);
        dest.writeInt(on_fio);
        dest.writeInt(on_comment);
        dest.writeInt(on_sms);
        dest.writeInt(on_chat);
        dest.writeInt(like);
        dest.writeInt(dislike);
    }

    @Override
    public int describeContents() {
        // A zero mask means the parcel holds no special contents such as file descriptors, which
        // fits here because every field is an int, a double or a String.
        return 0;
    }

    /**
     * Android finds this factory through the public static field named CREATOR when it rebuilds a
     * Trophy from a Parcel.
     */
    public static final Creator<Trophy> CREATOR = new Creator<Trophy>() {
        @Override
        public Trophy createFromParcel(Parcel in) {
            return new Trophy(in);
        }

        @Override
        public Trophy[] newArray(int size) {
            // Returns an array of the given size in which every slot is null; Android fills it
            // afterwards.
            return new Trophy[size];
        }
    };
}
