/*
 * Builds the blog list from a cursor, reusing row views when the list offers one. For each row it
 * moves the cursor, reads named columns for time, title, city, day, month, year and image, and
 * fills the title, date and place texts. The weather icon comes from DataHelper.getIconsWeather,
 * which maps the image name to a drawable.
 */
package p2.cool_fishing.view.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.R;

/**
 * Адаптер для отображения списка блогов
 *
 */
public class SelectItemsCursorAdapter extends BaseAdapter {
	private Context context;
	private Cursor cr;
	/**
	 * Holds the row count at construction; it is not read by the methods here, which ask the
	 * cursor.
	 */
	int COUNT;

	public SelectItemsCursorAdapter(Context context, Cursor _cr) {
		this.context = context;
		COUNT = _cr.getCount();
		this.cr = _cr;
	}

	@Override
	public int getCount() {
		return cr.getCount();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		View view = convertView;
		// Only a missing convertView causes inflation. All views below are overwritten on each
		// call, including clearing the icon, so reused rows show only current data.
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			view = mInflater.inflate(R.layout.inflate_items_blog, null);
		}

		AQuery aq = new AQuery(view);
		// If the cursor cannot move to this position, the view is returned unchanged, so a
		// recycled row would still show its old contents.
		if (cr.moveToPosition(pos)) {
			String time = "", title = "", city = "", day ="", month = "", year = "", image = "";
			time = cr.getString(cr.getColumnIndex("ap_time"));
			title = cr.getString(cr.getColumnIndex("ap_title"));
			city = cr.getString(cr.getColumnIndex("ap_city"));
			day = cr.getString(cr.getColumnIndex("ap_day"));
			month = cr.getString(cr.getColumnIndex("ap_month"));
			year = cr.getString(cr.getColumnIndex("ap_year"));

			image = cr.getString(cr.getColumnIndex("ap_image"));
			// A result of 0 means no weather icon matches the image name. The icon view is then
			// cleared.
			int res = new DataHelper().getIconsWeather(context, image);
			if (res != 0) {
				aq.id(R.id.icon).image(res);
			} else {
				aq.id(R.id.icon).getImageView().setImageDrawable(null);
			}

			aq.id(R.id.textTitle).text(title);
			// The date is built as day-month-year followed by the time. For example, day d, month
			// m, year y and time t give "Дата: d-m-y t".
			aq.id(R.id.textDate).text("Дата: " + day + "-" + month + "-" + year + " " + time);
			aq.id(R.id.textCity).text("Место: " + city);
		}

		return view;
	}
}
