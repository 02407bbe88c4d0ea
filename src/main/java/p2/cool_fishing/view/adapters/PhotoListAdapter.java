/*
 * Shows a cursor of photo rows as image cells, one per row. Each cell is a 120×120 pixel ImageView
 * that is reused when possible. It loads the local file named in the row's ap_PhotoPathSmall
 * column.
 */
package p2.cool_fishing.view.adapters;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class PhotoListAdapter extends BaseAdapter {

    private Context context;
    private final int SMALL_IMAGE = 1;
    private Cursor cursor;
    
    public PhotoListAdapter(Context context, Cursor _cursor) {
        this.context = context;
        cursor = _cursor;
    }   
    
    public int getCount() {
    	return cursor.getCount();
    }

    public Object getItem(int i) {
    	// This moves the shared cursor and returns whether the move succeeded; it does not return
    	// row data.
    	return cursor.moveToPosition(i);
    }

    public long getItemId(int i) {
        return i;
    }

    

    public View getView(int i, View view, ViewGroup viewGroup) {
        ImageView iv = null;
        if (view == null) {
        	// New cells get fixed 120×120 pixel layout params; recycled cells keep the ones they
        	// were given here.
        	iv = new ImageView(context);            
        	iv.setLayoutParams(new AbsListView.LayoutParams(120, 120));
        } else {
             iv = (ImageView) view;
        }        
        
        // The cursor is shared by all cells, so it must be moved to this row before any column is
        // read.
        cursor.moveToPosition(i);
        String path  = this.cursor.getString(cursor.getColumnIndex("ap_PhotoPathSmall")); 
        // Rows with no small-photo path show no image.
        if (path == null) {
        	iv.setImageDrawable(null);
        } else {
        	try {
				iv.setImageURI(Uri.parse("file://" + path));				
			} catch (Exception e) {
				e.printStackTrace();
			}
        } 
        return iv;
	}
}
