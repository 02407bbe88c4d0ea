/*
 * Shows a conversation from a JSONArray, choosing the row layout by each element's "type": 1 uses
 * inflate_chat_user and any other value inflate_chat_main. Each row gets the author's name, date,
 * message text with smileys and a circular mini avatar. The row count is cached in COUNT, set only
 * by the constructor and setData, so replacing the data has to go through setData. The constructor
 * also stores the screen size, with the width converted to dp.
 */
package p2.cool_fishing.view.adapters;

import android.content.Context;
import android.graphics.Point;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.Libraries.ImageProcessor;
import p2.cool_fishing.Libraries.TextToSmileImage;
import p2.cool_fishing.R;
import p2.cool_fishing.utils.CircleTransform;
import p2.cool_fishing.utils.GlobalConstant;

public class JsonAdapterReviews extends BaseAdapter {
	private Context context;
	private JSONArray jn;
	public int pos = 0;
	private float w = 0,h = 0;
	/**
	 * Cached row count; changes made to the array outside setData are not reflected here.
	 */
	private int COUNT = 0;
	public JsonAdapterReviews(Context context, JSONArray jn,String[] max_size) {
		this.context = context;
		// Reads the length before storing the array, so a null array fails in the constructor.
		COUNT = jn.length();
		this.jn = jn;
		Point sp = ImageProcessor.Point(context);
		w = sp.x;
		h = sp.y;
		// Only the width is converted with DataHelper.dpFromPx; h stays in pixels.
		w = DataHelper.dpFromPx(w,context);
	}
	public void setData(JSONArray jno) {
		this.jn = jno;
		COUNT = jn.length();
	}
	@Override
	public int getCount() {
		return COUNT;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 View view = convertView;

		// If the element or its "type" cannot be read, convertView is returned unchanged; a
		// failure after inflation returns the new row partly filled.
		try {

				JSONObject j = jn.getJSONObject(position);
				int type = j.getInt("type");
				// The layout depends on the message type, so a fresh view is inflated each time
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate((type == 1) ? R.layout.inflate_chat_user : R.layout.inflate_chat_main, null);

				final ImageView icon = view.findViewById(R.id.imgAvatar);
				AQuery aq = new AQuery(view);

				// These results are discarded, but each call still throws when its key is absent
				// or of the wrong type, so every element must carry user_id, id_comment, email,
				// avatar_path, on_sms and on_chat for its row to be filled.
				j.getInt("user_id");
				String date = j.getString("date");
				String text = j.getString("comment");

				j.getInt("id_comment");
				String nameUser = j.getString("login");
				String fioUser = j.getString("fio");
				j.getString("email");
				j.getString("avatar_path");
				String avatarUser_path_mini = j.getString("avatar_path_mini");
				int FioOnUser = j.getInt("on_fio");
				j.getInt("on_sms");
				j.getInt("on_chat");

				Spannable spannableMes = TextToSmileImage.getSmiledText(context,text);

				String realUserName = nameUser;
				// Example: "on_fio" 1 shows "fio"; 0 or any other value shows "login".
				if (FioOnUser == 1) {
					realUserName = fioUser;
				}
				aq.id(R.id.txtNameUser).text(realUserName);
				aq.id(R.id.txtDateComment).text(date);

				// Built from the file-storage base plus "avatar_path_mini", not the full-size
				// "avatar_path".
				String server_avatar = GlobalConstant.getAPIFileStorage() + avatarUser_path_mini;
				Picasso.get().load(server_avatar)
						.placeholder(R.mipmap.ic_not_avatar)
						.resizeDimen(R.dimen.custom_profile_image, R.dimen.custom_profile_image)
						.transform(new CircleTransform()).centerInside()
						.error(R.mipmap.ic_not_avatar).into(icon);

				aq.id(R.id.txtCommentUser).text(spannableMes);



		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}
}
