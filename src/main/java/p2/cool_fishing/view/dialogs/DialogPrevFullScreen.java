/*
 * Shows one saved weather record from a database cursor in the inflate_prevfullscreen layout,
 * filling its views through AQuery. The constructor reads the ap_* columns from the cursor's
 * current row. It formats date, temperature, humidity, pressure and wind into labelled text,
 * resolves the weather icon through DataHelper and closes the cursor when done. A null cursor
 * leaves the dialog without a content view.
 */
package p2.cool_fishing.view.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;

import com.androidquery.AQuery;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.R;

public class DialogPrevFullScreen extends AlertDialog  {
	
    	@SuppressWarnings("deprecation")
	public DialogPrevFullScreen(final Context context, Cursor cursor) {
		super(context);		
    		setCanceledOnTouchOutside(false);  		
    	// The cursor must be positioned on a row and must contain every column named below. It is
    	// closed at the end, so callers must not use it afterwards.
    	if(cursor != null){
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        	View tamplateView= inflater.inflate(R.layout.inflate_prevfullscreen, null);
	    	
	    		final AQuery aq;	
	    		aq = new AQuery(tamplateView);
	        	
	        	String city = cursor.getString(cursor.getColumnIndex("ap_city"));  
	        	String country = cursor.getString(cursor.getColumnIndex("ap_country"));  
	        	String day = cursor.getString(cursor.getColumnIndex("ap_day"));  
	        	String month = cursor.getString(cursor.getColumnIndex("ap_month"));  
	        	String year = cursor.getString(cursor.getColumnIndex("ap_year"));  
	        	String day_of_week = cursor.getString(cursor.getColumnIndex("ap_day_of_week")); 
	        	String time_of_day = cursor.getString(cursor.getColumnIndex("ap_time_of_day"));
	        	String temp_to = cursor.getString(cursor.getColumnIndex("ap_temp_to"));
	        	String temp_from = cursor.getString(cursor.getColumnIndex("ap_temp_from"));
	        	String humidity = cursor.getString(cursor.getColumnIndex("ap_humidity"));
	        	String pressure = cursor.getString(cursor.getColumnIndex("ap_pressure"));
	        	String wind_direction = cursor.getString(cursor.getColumnIndex("ap_wind_direction"));
	        	String wind_speed = cursor.getString(cursor.getColumnIndex("ap_wind_speed"));		        		
	        	String img_code = cursor.getString(cursor.getColumnIndex("ap_image"));
	        	String time = cursor.getString(cursor.getColumnIndex("ap_time"));
	        	String title = cursor.getString(cursor.getColumnIndex("ap_title"));
	        	String comment = cursor.getString(cursor.getColumnIndex("ap_comment"));
	        	
	        	aq.id(R.id.txtCountry).text(country); 
	        	aq.id(R.id.txtCity).text(city); 
	        	// The date is built as day.month.year followed by a space and the time, all
	        	// exactly as stored, with no padding.
	        	aq.id(R.id.txtDate).text(day+"."+month+"."+year+" "+time);		
	        		
	        	aq.id(R.id.w_txt_day_week).text("День недели: "+day_of_week);			      
	        	// For example, temp_from "10" and temp_to "15" give "Температура: 10 ....15". A
	        	// null column value appears as the text null, because of string concatenation.
	        	aq.id(R.id.w_txt_cels).text("Температура: "+temp_from+" ...."+temp_to); 
	        	aq.id(R.id.w_txt_vlaga).text("Влажность: "+humidity+"%");	
	        	aq.id(R.id.w_txt_davlenie).text("Давление: "+pressure+" мм рт. ст.");
	        	aq.id(R.id.w_txt_weter).text(wind_direction+" "+wind_speed+" м/с");
	        	
	        	aq.id(R.id.txtTitle).text(title); 
	        	aq.id(R.id.txtComment).text(comment); 
	        		
	        	// A result of 0 is treated as no matching icon, and the image view is hidden as
	        	// gone instead.
	        	int res_img = new DataHelper().getIconsWeather(context, img_code);
	        	if(res_img != 0){
	        		aq.id(R.id.w_img).image(res_img); 	  
	        	}else{
	        		aq.id(R.id.w_img).gone(); 	  
	        	}
	        	
	        	aq.id(R.id.w_txt).text(time_of_day); 
	        	
	        	// The close button only dismisses the dialog; the cursor is already closed by
	        	// then.
	        	aq.id(R.id.btnClose).clicked(new View.OnClickListener() {		
				@Override
				public void onClick(View v) {
	        			dismiss();
				}
			});       
	        setView(tamplateView); 
	        cursor.close();
    	}
    	}
 	
}
