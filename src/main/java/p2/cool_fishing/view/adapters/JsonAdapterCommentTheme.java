/*
 * Binds each element of a JSON array of comments to a row inflated from the chat-user layout,
 * showing the author's name, the creation date, the comment text and a circular avatar. getCount
 * follows the array length and getView fills a recycled or newly inflated row from the object at
 * that position. The name shown is the login unless "on_fio" equals 1, in which case "fio" is
 * used. A private helper opens a chooser for sending an email to a given address.
 */
package p2.cool_fishing.view.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

import p2.cool_fishing.Libraries.ImageProcessor;
import p2.cool_fishing.R;
import p2.cool_fishing.utils.CircleTransform;
import p2.cool_fishing.utils.GlobalConstant;

public class JsonAdapterCommentTheme extends BaseAdapter {
    private Context context;
    private String[] userData;
    private SharedPreferences filesettings;
    /**
     * Rows are read from this array by index on every bind, so it must not be null; an empty array
     * gives an empty list.
     */
    private JSONArray jn;
    int pos = 0;
    private Bitmap mask;
    private Bitmap iconNoAvatar;
    private ImageProcessor imgProcessor;
    public JsonAdapterCommentTheme(Context context, SharedPreferences filesettings, String[] userData,
                                   JSONArray jn) {
        this.context = context;
        this.jn = jn;
        this.filesettings = filesettings;
        this.userData = userData;
    }
    @Override
    public int getCount() {
        return jn.length();
    }

    @Override
    public Object getItem(int position) {
        // No row object is handed out; callers work with the position and the adapter reads the
        // array itself.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row is reused as is; every text and the avatar are overwritten below, so no
        // state from its previous position survives.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.inflate_chat_user, null);
        }
        // Looked up before the try block so the catch branch can reset the avatar too.
        final ImageView icon = view.findViewById(R.id.imgAvatar);
        AQuery aq = new AQuery(view);
        // A missing or mistyped key throws JSONException before the texts are set. The exception
        // is logged and the row's texts and avatar are cleared.
        try {

            JSONObject j = jn.getJSONObject(position);
            String txtMessage = j.getString("comment");
            String date = j.getString("date_creat");
            String nameUser = j.getString("login");
            String fioUser = j.getString("fio");
            j.optString("email");
            String avatarUser_path = j.getString("avatar_path");
            int FioOnUser = j.getInt("on_fio");
            j.optInt("on_sms");
            String realUserName = nameUser;
            // Example: "on_fio" 1, login "ivan", fio "Ivan Petrov" gives "Ivan Petrov"; any other
            // value keeps "ivan".
            if (FioOnUser == 1) {
                realUserName = fioUser;
            }
            aq.id(R.id.txtNameUser).text(realUserName);
            aq.id(R.id.txtDateComment).text(date);
            // The URL is the file-storage base plus "avatar_path"; the placeholder shows while
            // loading, the same icon on error, and the image is resized to custom_profile_image on
            // both sides and cut into a circle.
            Picasso.get().load(GlobalConstant.getAPIFileStorage() + avatarUser_path)
                    .placeholder(R.mipmap.ic_not_avatar)
                    .resizeDimen(R.dimen.custom_profile_image, R.dimen.custom_profile_image)
                    .transform(new CircleTransform()).centerInside()
                    .error(R.mipmap.ic_not_avatar).into(icon);

            aq.id(R.id.txtCommentUser).text(txtMessage);
        } catch (Exception e) {
            e.printStackTrace();
            aq.id(R.id.txtNameUser).text("");
            aq.id(R.id.txtDateComment).text("");
            aq.id(R.id.txtCommentUser).text("");
            // Cancelling stops a load started for this row's earlier position from replacing the
            // default icon afterwards.
            Picasso.get().cancelRequest(icon);
            icon.setImageResource(R.mipmap.ic_not_avatar);
        }
        return view;
    }
    private void sendEmailUser(String email,String nameUser) { //Отправка письма клиенту
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("message/*");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.tieleemail) + " " + nameUser);
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.titleemailclient)));
    }
}
