/*
 * Shows a titled list dialog in one of two forms, chosen by constructor: a ListView fed by a
 * database Cursor through OptionsCursorListAdapter, or a RecyclerView fed by a Gson JsonArray
 * through JsonAdapterMyChats. Each constructor stores its data in a field first and then calls its
 * build method, which reads that field, inflates the shared inflate_select_fullscreen layout and
 * sets it as the dialog's view. Row clicks are attached afterwards through the onClick method that
 * matches the form.
 */
package p2.cool_fishing.view.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import p2.cool_fishing.R;
import p2.cool_fishing.interfaces.ItemClickListener;
import p2.cool_fishing.view.adapters.JsonAdapterMyChats;
import p2.cool_fishing.view.adapters.OptionsCursorListAdapter;

public class DialogItemsThemeChat extends AlertDialog {

	private Context context;
	private String txtTitle;
	private ListView customList;
	private View tamplate;
	
	private OptionsCursorListAdapter c_adapter;
	
	private RecyclerView customRecyclList;
	private JsonAdapterMyChats j_adapter;
	
	private Cursor cursor;
	private JsonArray ja;
	
    	@SuppressWarnings("deprecation")
	public DialogItemsThemeChat(Context context, String title, Cursor c) {
		super(context);
		this.txtTitle = title;
		this.context = context;
		this.cursor = c;
    		// Touches outside the dialog do not close it.
    		setCanceledOnTouchOutside(false);  		
		getFullScrin(context);	
	}
    	
    	public DialogItemsThemeChat(Context context, String title, JsonArray ja) {
		super(context);
		this.txtTitle = title;
		this.context = context;
		this.ja = ja;
    		setCanceledOnTouchOutside(false);  	
		getListComment(context);	
	}
	
    	/**
    	 * Cursor form: the cursor field must already be set, because the adapter is built from it
    	 * here. A null cursor leaves the adapter null, so the ListView gets no adapter and shows
    	 * no rows.
    	 */
    	public void getFullScrin(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	tamplate = inflater.inflate(R.layout.inflate_select_fullscreen, null);
      
        	TextView txtTitle=tamplate.findViewById(R.id.textTitleDialog);	
        	// A null title hides the title view instead of showing empty text.
        	if(this.txtTitle != null){
        		txtTitle.setText(this.txtTitle);
        	}else{
        		txtTitle.setVisibility(View.GONE);
        	}
		
        	customList=tamplate.findViewById(R.id.listViewMenu);
        		customList.setVisibility(View.VISIBLE);
        		if(cursor != null){
        			c_adapter = new OptionsCursorListAdapter(context, cursor);
        		}
        	customList.setAdapter(c_adapter);
        
        	setView(tamplate); 
	}
    	
    	public void getListComment(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	tamplate = inflater.inflate(R.layout.inflate_select_fullscreen, null);
      
        	TextView txtTitle=tamplate.findViewById(R.id.textTitleDialog);	
        	if(this.txtTitle != null){
        		txtTitle.setText(this.txtTitle);
        	}else{
        		txtTitle.setVisibility(View.GONE);
        	}
		
        	// Only the RecyclerView is made visible here; the ListView in the same layout keeps
        	// its layout-defined visibility.
        	customRecyclList=tamplate.findViewById(R.id.listRecyclerViewMenu);
        		customRecyclList.setVisibility(View.VISIBLE);
        		// setJSONAdapter returns the same template it used, so after this assignment
        		// tamplate still points at the inflated view.
        		tamplate = setJSONAdapter();
        	setView(tamplate); 
	}
    	
    	/**
    	 * Builds the JSON adapter from the whole inflated template and the array, then gives the
    	 * RecyclerView a LinearLayoutManager, which lays rows out vertically. With a null array
    	 * the adapter stays null.
    	 */
    	private View setJSONAdapter(){  
		if(ja != null){
			j_adapter = new JsonAdapterMyChats (tamplate, ja);				
		}	
		
		customRecyclList.setLayoutManager(new LinearLayoutManager(context));
		customRecyclList.setAdapter(j_adapter);
		
		return tamplate;
    	}
    	
    	/**
    	 * Only works on a dialog built with the Cursor constructor, since customList is assigned
    	 * only there.
    	 */
    	public void onClickCustomList(AdapterView.OnItemClickListener listener) {
		customList.setOnItemClickListener(listener);		
		dismiss();
    	}
    	
    	/**
    	 * Only works when the JsonArray constructor got a non-null array, since j_adapter is
    	 * created only then.
    	 */
    	public void onClickRecyclList(ItemClickListener listener) {
    		j_adapter.setOnItemClickListener(listener);		
		dismiss();
    	}
    	
}
