/*
 * Builds a two-choice dialog entirely in code: a header row with a flag icon and a bold title,
 * over a padded body holding the message, all inside a RelativeLayout set as the dialog's view.
 * Positive and negative buttons are added only when their flags are true. Both buttons use one
 * shared click listener, which reports true or false to the caller's OnSelectedListener and
 * dismisses the dialog.
 */
package p2.cool_fishing.view.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import p2.cool_fishing.R;

public class DialogSelect extends AlertDialog {

	private LinearLayout llroot;
	private LinearLayout child1;
	private LinearLayout child2;
	private ImageView logo;
	private TextView tvAlert1;
	private TextView tvAlert2;
   	
	/**
	 * The caller's callback. Every button press dereferences it, so it must not be null when a
	 * button is enabled.
	 */
	private final OnSelectedListener onSelectedListener;
	
	public interface OnSelectedListener {
		void onSelected(boolean is_selected);
	}
		
    	/**
    	 * b_positive and b_negative are unboxed in the if tests, so both must be non-null.
    	 */
    	@SuppressWarnings("deprecation")
	public DialogSelect(Context context, OnSelectedListener onSelectedListener, String txtTitle, String txtAlert, Boolean b_positive, Boolean b_negative, String txtPok, String txtCan) {
		super(context);
    		setCanceledOnTouchOutside(false);		   	
    		this.onSelectedListener = onSelectedListener;
	    		
    		// Добавим основной RelativeLayout
    		RelativeLayout ll=new RelativeLayout(context);
    		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
    		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
  		
    		// Layout root
    		llroot=new LinearLayout(context);
    		
    		// Layout child1
    		child1=new LinearLayout(context);
    			
    		//Layout child2
    		child2=new LinearLayout(context);
    		
    		logo = new ImageView(context);
 		logo.setImageResource(R.mipmap.ic_flag);
 		// The logo height of 40 is in pixels, not density-independent units.
 		RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,40);
 		logoParams.setMargins(10,0,0,0);
 				
 		tvAlert1 = new TextView(context);
 		tvAlert1.setText(txtTitle);
 		tvAlert1.setTextSize(16);
 		tvAlert1.setPadding(0, 20, 20, 20); 
 		tvAlert1.setTypeface(null, Typeface.BOLD);
 		RelativeLayout.LayoutParams alert1Params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
 		alert1Params.setMargins(10,10,10,10);
 			
 		tvAlert2 = new TextView(context);
 		tvAlert2.setText(txtAlert);
 		RelativeLayout.LayoutParams alert2Params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
 		
 		child1.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0F));
 		child1.setOrientation(LinearLayout.HORIZONTAL);
 		child1.setBackgroundResource(R.drawable.dialog_title_style);
 		child1.setGravity(Gravity.CENTER); 
 		child1.addView(logo, logoParams);
 		child1.addView(tvAlert1, alert1Params); 
 			
 		child2.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0F));
 		child2.setOrientation(LinearLayout.VERTICAL);
 		child2.setPadding(20, 20, 20, 20);  
 		child2.setGravity(Gravity.CENTER); 
 		child2.addView(tvAlert2, alert2Params);
 		
 		llroot.setOrientation(LinearLayout.VERTICAL);
 		llroot.addView(child1);
 		llroot.addView(child2);
    
    		// The root is centred in the RelativeLayout and spans its full width.
    		ll.addView(llroot, lp);
    		
    		if(b_positive){
    			// onClickListener is already assigned here, because field initializers run right
    			// after super(context), before the rest of the constructor body.
    			setButton(DialogInterface.BUTTON_POSITIVE, txtPok, onClickListener);
    		}
    		
    		if(b_negative){
    			setButton(DialogInterface.BUTTON_NEGATIVE, txtCan, onClickListener);
    		}
      	
		// Установим основной RelativeLayout как вид для нашего AlertDialog
		setView(ll);	
	}
 	
	/**
	 * Shared by both buttons: the which code picks the result, with positive giving true and
	 * negative giving false. Any other code is ignored and leaves the dialog open.
	 */
	private android.content.DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
	    	@Override
        	public void onClick(DialogInterface dialog, int which) {
	    		
	    		if(which == Dialog.BUTTON_POSITIVE){
	    			onSelectedListener.onSelected(true);
	    			dialog.dismiss();
	    		}else if (which == Dialog.BUTTON_NEGATIVE) {
	    			onSelectedListener.onSelected(false);
	    			dialog.dismiss();
	    		}
        	}
	};
}
