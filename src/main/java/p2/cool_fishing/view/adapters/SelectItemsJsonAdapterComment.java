/*
 * Lists the comments of a blog post as chat bubbles from a JSON array. The constructor reads the
 * current user's id, email, login, name and name flag from PreferenceApp once. getView picks the
 * own-message or other-message layout by comparing the comment's userId with that id. It fills the
 * text (with emoji and smiley images), the author name, the date and a circular avatar. A delete
 * button appears on comments whose email matches the user's, and it reports the comment id to the
 * caller's OnClickListener. setData swaps the backing array.
 */
package p2.cool_fishing.view.adapters;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import p2.cool_fishing.Libraries.TextToSmileImage;
import p2.cool_fishing.R;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.utils.CircleTransform;
import p2.cool_fishing.utils.GlobalConstant;
import p2.cool_fishing.utils.Utilites;

/**
 * Адаптер для отображения списка комментраев в ленте блога
 *
 */
public class SelectItemsJsonAdapterComment extends BaseAdapter {

	private Context context;
	private JsonArray json;
	private OnClickListener onClickListener;

	/**
	 * These values are read once in the constructor; later preference changes take effect only in
	 * a new adapter.
	 */
	private int myId = 0;
	private String myEmail = "", mylogin = "", myfio = "";
	private boolean myOn_fio = false;

	public SelectItemsJsonAdapterComment(Context context, JsonArray _json, OnClickListener onClickListener) {
		this.context = context;
		this.json = _json;

		PreferenceApp myPreference = new PreferenceApp(context);
		this.onClickListener = onClickListener;

		myId = myPreference.getUserId();
		myEmail = myPreference.getUserEmail();
		mylogin = myPreference.getUserLogin();
		myfio = myPreference.getUserFio();
		myOn_fio = myPreference.isOnFIO();
	}

	/**
	 * Носит обновленный массив в набор
	 * 
	 */
	public void setData(JsonArray data) {
		// The reference is replaced, not merged; getCount and getView use the new array on their
		// next call.
		this.json = data;
	}// func setData

	@Override
	public int getCount() {
		return json.size();
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		// If reading userId fails, the exception is caught before any inflation, and convertView
		// is returned as it was passed in.
		View view = convertView;
		try {
			JsonElement jsonObj = json.get(pos);
			JsonObject jsonT = jsonObj.getAsJsonObject();

			int userId = jsonT.get("userId").getAsInt();

			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// A new row is inflated every time rather than reusing convertView. A recycled view
			// could belong to the other layout, own versus others'.
			if (userId != myId)
				view = mInflater.inflate(R.layout.inflate_chat_main, null);
			else
				view = mInflater.inflate(R.layout.inflate_chat_user, null);

			ImageView imgAvatar = (ImageView) view
					.findViewById(R.id.imgAvatar);

			AQuery aq = new AQuery(view);
			// All these keys must be present with convertible values. The first missing one
			// throws, and the row is returned with only the fields set before it.
			String comment      = jsonT.get("comment").getAsString();
			String date_creat   = jsonT.get("date_creat").getAsString();
			String login        = jsonT.get("login").getAsString();
			String fio          = jsonT.get("fio").getAsString();
			String email        = jsonT.get("email").getAsString();
			String avatar_path  = jsonT.get("avatar_path").getAsString();
			int on_fio          = jsonT.get("on_fio").getAsInt();
			int idComment       = jsonT.get("idComment").getAsInt();

			// Ownership for deletion is decided by email, not by the user id used to choose the
			// layout. Other rows keep the button's visibility from the layout.
			if (myEmail.equals(email)) {
				aq.id(R.id.btnDelTheme).visible().clicked(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The id captured here is the one read for this row, so the callback
						// receives the id of the comment that was tapped.
						onClickListener.onClickBtnDel(idComment);
					}
				});
			}

			// smile
			String commentWithEmoji = Utilites.getEmoji(comment);
			// The comment is first passed through Utilites.getEmoji, then through
			// TextToSmileImage, which produces a Spannable that can hold smiley images.
			Spannable mySpannable = TextToSmileImage.getSmiledText(context, commentWithEmoji);
			aq.id(R.id.txtCommentUser).text(mySpannable);
			
			// fio
			String user = "";
			// The flag belongs to each comment's author. A value of 1 shows the full name; any
			// other value, for example 0, shows the login.
			if(on_fio == 1)
				user = fio;
			else
				user = login;
			
			aq.id(R.id.txtNameUser).text(user);
			aq.id(R.id.txtDateComment).text(date_creat);

			// The avatar URL is the file storage base plus avatar_path. ic_not_avatar is used as
			// placeholder and error image, and the picture is resized to custom_profile_image and
			// cropped to a circle.
			Picasso.get()
					.load(GlobalConstant.getAPIFileStorage()
							+ avatar_path)
					.placeholder(R.mipmap.ic_not_avatar)
					.resizeDimen(R.dimen.custom_profile_image, R.dimen.custom_profile_image)
					.transform(new CircleTransform())
					.centerInside()
					.error(R.mipmap.ic_not_avatar)
					.into(imgAvatar);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	public interface OnClickListener {
		void onClickBtnDel(int id);
	}
}
