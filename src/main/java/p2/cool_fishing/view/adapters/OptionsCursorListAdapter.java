/*
 * Shows cursor rows with the columns ap_title, ap_comment, ap_count_com and ap_path_image as list
 * items with a circular image, a title, an HTML-rendered comment cut to 100 characters and a
 * count. getView inflates a new row on every call and moves the shared cursor to the requested
 * position before reading it. getItem returns only whether that move succeeded.
 */
package p2.cool_fishing.view.adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.squareup.picasso.Picasso;

import p2.cool_fishing.Libraries.ImageProcessor;
import p2.cool_fishing.R;
import p2.cool_fishing.utils.CircleTransform;
import p2.cool_fishing.utils.GlobalConstant;

public class OptionsCursorListAdapter extends BaseAdapter {
	private Context context;
	private Cursor c;
	private ImageProcessor imgProcessor;
	private Bitmap mask;
	private Bitmap iconNoAvatar;
	public OptionsCursorListAdapter(Context context, Cursor c) {
		this.context = context;
		this.c = c;
		imgProcessor = new ImageProcessor();
	}

	@Override
	public int getCount() {
		return c.getCount();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boolean result of the move, not row data, and leaves the cursor at that
		// position.
		return c.moveToPosition(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// convertView is not reused; each call inflates a fresh row.
		View view = inflater.inflate(R.layout.inflate_items_list, null);

		AQuery aq = new AQuery(view);


		c.moveToPosition(position);
		// Each column must exist: getColumnIndex returns -1 for an unknown name and getString then
		// fails.
		String itemsTitle = c.getString(c.getColumnIndex("ap_title"));
		String itemsComment = c.getString(c.getColumnIndex("ap_comment"));
		String itemsCount = c.getString(c.getColumnIndex("ap_count_com"));
		String itemsImage = c.getString(c.getColumnIndex("ap_path_image"));
		ImageView icon = view.findViewById(R.id.icon);
		aq.id(R.id.icon).image(GlobalConstant.getAPIFileStorage() + itemsImage, false, true, 50, R.mipmap.ic_not_avatar);
		// URL is the storage base plus ap_path_image, resized to custom_profile_image, cut into a
		// circle, with ic_not_avatar while loading and on error.
		Picasso.get()
				.load(GlobalConstant.getAPIFileStorage() + itemsImage)
				.placeholder(R.mipmap.ic_not_avatar)
				.resizeDimen(R.dimen.custom_profile_image, R.dimen.custom_profile_image)
				.transform(new CircleTransform()).centerInside()
				.error(R.mipmap.ic_not_avatar).into(icon);
		aq.id(R.id.textTitle).visible().text(itemsTitle);

			int autoCount = 100;
			// Example: a 250-character comment becomes its first 100 characters plus "...", 103 in
			// all; 100 or fewer are left as is.
			if (itemsComment.length() > autoCount) {
				itemsComment = itemsComment.substring(0, autoCount) + "...";
			}
			Spanned htmlText;
		// FROM_HTML_MODE_COMPACT needs API 24 (N); older devices use the one-argument fromHtml.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			htmlText = Html.fromHtml(itemsComment,Html.FROM_HTML_MODE_COMPACT);
		} else {
			htmlText = Html.fromHtml(itemsComment);
		}
		aq.id(R.id.title_mini).text(htmlText);
		aq.id(R.id.count_box).visible();
		// The count is shown as the raw column string.
		aq.id(R.id.count_com).text(itemsCount);
		return view;
	}

}
