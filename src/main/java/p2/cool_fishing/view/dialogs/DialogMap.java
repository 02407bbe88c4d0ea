/*
 * Shows a non-dimming dialog with a Google map fragment that centres on one coordinate and marks
 * it, using a custom info window. The constructor inflates fragment_map_dialog, looks up the map
 * fragment by id in the activity's fragment manager and requests the map asynchronously. When the
 * map arrives, onMapReady calls startMap with the latitude, longitude and title fields as they are
 * at that moment, so setPositionMarker and setAlertText only take effect if called before then.
 * The close button and the back key both dismiss the dialog and remove the map fragment from the
 * activity.
 */
package p2.cool_fishing.view.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import p2.cool_fishing.R;

public class DialogMap extends AlertDialog implements OnMapReadyCallback {

    private GoogleMap mMap;
    private ImageView closeMap;
    private MapFragment mapFragment;
    /**
     * Default centre, kept when setPositionMarker is never called or is given a zero coordinate.
     */
    private double latitude = 55.7534;
    private double longitude = 37.6236;
    private Context context;
    private String mtitle = null;
    private TextView label;
    private Activity activity;
    /**
     * Camera zoom level applied in startMap.
     */
    private int zoom = 7;
	
	public interface OnSelectedListener
	{
	  void onSelected(long timestamp);
	}	
    
	@SuppressLint("InflateParams")
	public DialogMap(Activity activity, Context context) {
	    super(context);
	    
	    this.activity = activity;
	    this.context = context;
    	    setCanceledOnTouchOutside(false);
	    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    View v = inflater.inflate(R.layout.fragment_map_dialog, null);
	    label = v.findViewById(R.id.textAlert);
	    closeMap = v.findViewById(R.id.closeBtnMap);
	    closeMap.setOnClickListener((button)->{  	
	    	dismiss();
	   		destroyFragment();
	    });
	    // Clearing FLAG_DIM_BEHIND leaves the content behind the dialog undimmed.
	    this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	    setView(v);
	    
	    // If no fragment with this id is found, initGoogleMap shows an error toast and no map is
	    // loaded.
	    mapFragment = getMapFragment();
	    initGoogleMap();
	}
	
	@Override
    public void onBackPressed() {
    	// The back key follows the same dismiss-then-remove path as the close button.
    	dismiss();
    	destroyFragment();
	}
	
	/**
	 * Removes the map fragment from the activity's fragment manager. Any exception during the
	 * transaction is only printed.
	 */
	private void destroyFragment()
	{
		MapFragment fragment = getMapFragment();
		if (fragment != null) {
        	try {
    			FragmentManager fragMan = activity.getFragmentManager();	
    			FragmentTransaction fragTransaction = fragMan.beginTransaction();
   			    fragTransaction.remove(fragment);
       		    fragTransaction.commit();
       		}catch (Exception e) {
    			e.printStackTrace();
    		}
		}
	}
	
	private MapFragment getMapFragment()
	{
		return (MapFragment) activity.getFragmentManager().findFragmentById(R.id.map_dialog);
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		// Camera and marker are set up once per dialog; a second callback is ignored.
		if(mMap != null) return;
		mMap = googleMap;
		if(mMap != null){
			LatLng to = new LatLng(latitude, longitude);
			startMap(to);
		}
	}
	
	/*Инициализация карты*/
	private void initGoogleMap(){
		try{		
			if (mapFragment != null){
				// The map is delivered to onMapReady through this callback.
				mapFragment.getMapAsync(this);
			}else{	
				Toast.makeText(context, context.getString(R.string.error_map), Toast.LENGTH_SHORT).show();
			}	
		}catch (Exception e) {
			Toast.makeText(context, context.getString(R.string.error_map), Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
   }
		
	@SuppressLint("InflateParams")
	public void startMap(LatLng to){
			// Requires mMap, which is set in onMapReady. The label receives mtitle as it stands at
			// this point.
			mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(to,zoom));
			mMap.addMarker(new MarkerOptions()
			.position(to)
			.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker))
			.title("Координаты")
			.snippet("Широта: " + to.latitude + "\n" + "Долгота: " + to.longitude));
			
			// Returning null from getInfoWindow keeps the default window frame, while
			// getInfoContents supplies its body: a bold centred title above a grey snippet. The
			// snippet's latitude and longitude therefore appear on separate lines.
			mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                @Override
                public View getInfoWindow(Marker marker) {
                    return null;
                }
 
                @Override
                public View getInfoContents(Marker marker) {
 
                    LinearLayout info = new LinearLayout(context);
                    info.setOrientation(LinearLayout.VERTICAL);
 
                    TextView title = new TextView(context);
                    title.setTextColor(Color.BLACK);
                    title.setGravity(Gravity.CENTER);
                    title.setTypeface(null, Typeface.BOLD);
                    title.setText(marker.getTitle());
 
                    TextView snippet = new TextView(context);
                    snippet.setTextColor(Color.GRAY);
                    snippet.setText(marker.getSnippet());
 
                    info.addView(title);
                    info.addView(snippet);
 
                    return info;
                }
            });
			label.setText(mtitle);
	}
	
	public void setPositionMarker(double _latitude, double _longitude) {		
		// Either coordinate equal to zero keeps the previous pair. For example, (0, 30.5) leaves
		// both fields unchanged.
		if(_latitude != 0 && _longitude != 0){
			this.latitude = _latitude;
			this.longitude = _longitude;
		}		
	}
	
    /**
     * Stores the label text, which is applied only when startMap runs, and returns the argument
     * unchanged.
     */
    public String setAlertText(String title) {
		mtitle = title;
		return title;
	}
    
    @Override
    public void show() {
    	// Dismissing first hides the dialog if it is already showing, before it is shown again.
    	dismiss();
        super.show();
    }
}
