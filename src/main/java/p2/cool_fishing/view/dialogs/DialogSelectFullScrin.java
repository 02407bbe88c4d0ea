/*
 * Shows a titled list dialog whose rows pair strings from a string-array resource with icons from
 * a typed-array resource. The constructor stores the title and both resource ids, then
 * getFullScrin builds the items through ListMenuIcons, inflates inflate_select_fullscreen and
 * binds an OptionsListAdapter to its ListView. Callers attach row clicks with onClickCustomList,
 * which leaves the dialog open.
 */
package p2.cool_fishing.view.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import p2.cool_fishing.R;
import p2.cool_fishing.model.OptionsItem;
import p2.cool_fishing.view.adapters.OptionsListAdapter;

public class DialogSelectFullScrin extends AlertDialog {
	Context context;
	
	ListView customList;
    	
    	private TypedArray navMenuIcons;
    	private String[] navMenuTitles;
    	private ArrayList<OptionsItem> navOptionsItems;
    	private OptionsListAdapter adapter;	
    
    	private String txtTitle;
    	private int resIdTitle, resIdIcons;
    	
    	public DialogSelectFullScrin(Context context, String txtTitle, int resIdIcons, int resIdTitle) {
		super(context);
		this.context = context;
    		setCanceledOnTouchOutside(false);  
    		this.txtTitle = txtTitle;
    		this.resIdIcons = resIdIcons;
    		this.resIdTitle = resIdTitle;
		
    		getFullScrin(context);			
	}
	 
	/**
	 * Rebuilds the list on each call, pairing title i with icon i, so the row count follows the
	 * title array. An icon entry without a resource id yields -1. The TypedArray is recycled after
	 * the loop, so it must not be read afterwards.
	 */
	public ArrayList<OptionsItem> ListMenuIcons() {
		
		navOptionsItems = new ArrayList<OptionsItem>(); 
		
		navMenuTitles = context.getResources().getStringArray(resIdTitle); 	  	
		navMenuIcons = context.getResources()
				.obtainTypedArray(resIdIcons);
		
		for (int i = 0; i < navMenuTitles.length; i++) {
			
			navOptionsItems.add(new OptionsItem(navMenuTitles[i], navMenuIcons.getResourceId(i, -1)));
		}
		
		navMenuIcons.recycle();
		return navOptionsItems;
	}
	
    	public void getFullScrin(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	View tamplateView= inflater.inflate(R.layout.inflate_select_fullscreen, null);
      
        	TextView txtTitle=tamplateView.findViewById(R.id.textTitleDialog);	
        	// A null title hides the title view.
        	if(this.txtTitle != null){
        		txtTitle.setText(this.txtTitle);
        	}else{
        		txtTitle.setVisibility(View.GONE);
        	}
		
        	final ArrayList<OptionsItem> navDrawerItems = ListMenuIcons();
		
        	customList=tamplateView.findViewById(R.id.listViewMenu);
        		customList.setVisibility(View.VISIBLE);
		
        	adapter = new OptionsListAdapter(context, navDrawerItems);
        	customList.setAdapter(adapter);
        
        	setView(tamplateView); 
	}
    	
    	public void onClickCustomList(AdapterView.OnItemClickListener listener) {
		// Unlike the Cursor and JSON list dialog, attaching the listener here does not dismiss the
		// dialog.
		customList.setOnItemClickListener(listener);		
    	}
}
