/*
 * Builds the dictionary list (categories or fish) from a cursor. Each call inflates a fresh row
 * and reads the image name from column 2 and the title from column 3. The row shows the title and
 * a default info icon, then loads a remote image when an image name is present. The row whose
 * position equals the static DictionaryActivity.position_dict gets a light green background.
 */
package p2.cool_fishing.view.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;

import p2.cool_fishing.R;
import p2.cool_fishing.utils.GlobalConstant;
import p2.cool_fishing.view.DictionaryActivity;

/**
 * Адаптер для отображения списка категорий/ид рыбы в справочнике
 *
 */
public class SelectDictItemsCursorAdapter extends BaseAdapter {
	private Context context;
	private Cursor cr;
	/**
	 * A snapshot of the row count taken at construction; getCount asks the cursor directly
	 * instead.
	 */
	int COUNT;


	public SelectDictItemsCursorAdapter(Context context, Cursor _cr) {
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
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		View view;
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// convertView is ignored and a new row is inflated on every call. Because of this, the
		// highlight background set below cannot carry over to another position.
		view = mInflater.inflate(R.layout.inflate_items_dict, null);

		AQuery aq = new AQuery(view);
		if (cr.moveToPosition(pos)) {
			String title = "";
			String image = "";
			try {
				// Columns are chosen by position in the query, not by name, so the query's column
				// order decides what is shown. A null image value reaches the catch block after
				// the title and default icon are already set.
				image = cr.getString(cr.getColumnIndex(cr.getColumnName(2)));
				title = cr.getString(cr.getColumnIndex(cr.getColumnName(3)));

				// icon mini
				aq.id(R.id.title_mini).text(title).visible();
				aq.id(R.id.icon).image(R.mipmap.ic_info);

				if (!image.equals("")) {
					// The URL is the API file storage base plus the image name. AQuery is asked to
					// use memory and file caching at a target width of 100, and to fall back to
					// the fish catalog icon.
					aq.id(R.id.icon).image(
							GlobalConstant.getAPIFileStorage()
									+ image, true, true, 100, R.mipmap.ic_fish_catalog);
				}

				// выделенная строка
				if(DictionaryActivity.position_dict == pos)
					view.setBackgroundResource(R.color.light_green);


			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return view;
	}
}
