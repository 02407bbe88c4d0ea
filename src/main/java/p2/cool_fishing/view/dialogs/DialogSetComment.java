/*
 * Runs a comment dialog whose draft text is kept in shared preferences under the "comment" key,
 * not only in the field on screen. Most view builders inflate a layout, rebind AQ and
 * edTxtComment, restore the stored draft into the field and subscribe an RxJava text listener that
 * writes every change back. getComment and the send handlers read that stored draft. The
 * four-argument constructor builds the rated comment form and posts it to the API itself. The
 * public getView* builders prepare other forms whose action button the caller wires later through
 * reloadBtnViewTheme.
 */
package p2.cool_fishing.view.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import p2.cool_fishing.Libraries.TextToSmileImage;
import p2.cool_fishing.R;
import p2.cool_fishing.model.OptionsItem;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.service.observables.RXEditTextListener;
import p2.cool_fishing.utils.GlobalConstant;
import p2.cool_fishing.view.adapters.SmileAdapter;

public class DialogSetComment extends AlertDialog {
    public AQuery AQ;
    /**
     * Holds the text-change subscriptions made by initListenerEditTextView; dismiss disposes all
     * of them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private String editComment = "";
    public SharedPreferences filesettings = null;


    private Context context;
    private LatLng position;
    /**
     * Chooses the hint (0 gives the comment hint, 1 the review hint) and the request parameter
     * name used when the rated form is sent.
     */
    private int type;
    private View btnViewTheme;
    /**
     * Smile grid from the most recent getAdapterSmile call; the openSmileGrid button toggles its
     * visibility.
     */
    private GridView grid;
    /**
     * Kept as a field because the grid click handler maps a clicked position back to the smile
     * name it appends.
     */
    private String[] navMenuTitles;
    private TypedArray navMenuIcons;

    private ArrayList<OptionsItem> navOptionsItems;
    private EditText edTxtComment;
    private OnSelectedListener onSelectedListener = null;

    private PreferenceApp preferenceApp;

    /**
     * Builds no view, so one of the public getView* builders must run before the dialog is shown
     * and before reloadBtnViewTheme is used.
     */
    public DialogSetComment(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
        this.context = context;
        preferenceApp = new PreferenceApp(context);
    }

    /**
     * Builds the rated comment form at once; the listener is called only after the server returns
     * a non-null reply.
     */
    public DialogSetComment(Context context, OnSelectedListener onSelectedListener, LatLng position, int type) {
        super(context);
        this.onSelectedListener = onSelectedListener;
        setCanceledOnTouchOutside(false);
        this.context = context;
        this.position = position;
        this.type = type;
        preferenceApp = new PreferenceApp(context);
        getViewSetComment();
    }

    @Override
    public void dismiss() {
        // Disposing first stops the text listeners from writing into preferences once the dialog
        // is gone.
        disposables.dispose();
        super.dismiss();
    }

    private void setEditComment(String editComment) {
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // getComment sees the new text immediately.
        preferenceApp.getPreferences().edit().putString("comment", editComment).apply();
    }

    private void initListenerEditTextView() {
        // Every text emission from the field is stored as the draft; observing on the main thread
        // keeps the write on the UI thread.
        Disposable disposable = RXEditTextListener
                .getObservable(edTxtComment)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setEditComment);

        disposables.add(disposable);
    }

    /**
     * Pairs each smile name with the drawable at the same index of a second resource array, so the
     * two arrays are read in step.
     */
    private ArrayList<OptionsItem> ListMenuIcons() {

        navOptionsItems = new ArrayList<>();
        // smile names and icons from resources
        navMenuTitles = context.getResources().getStringArray(R.array.icons_smile_name);

        navMenuIcons = context.getResources().obtainTypedArray(R.array.icons_smile);

        for (int i = 0; i < navMenuTitles.length; i++) {
            // getResourceId returns -1 when the icon array has no resource at index i.
            navOptionsItems.add(new OptionsItem(navMenuTitles[i], navMenuIcons.getResourceId(i, -1)));
        }
        // recycling self created menu icons
        navMenuIcons.recycle();
        // The TypedArray is recycled only after the loop, because getResourceId needs it while the
        // list is being built.
        return navOptionsItems;
    }

    /**
     * Fills the smile grid, binds the comment field and starts its draft listener, then returns
     * the same root view it was given.
     */
    private View getAdapterSmile(View rootView) {
        ArrayList<OptionsItem> navDrawerItems = ListMenuIcons();
        grid = rootView.findViewById(R.id.gridSmile);
        SmileAdapter adpter = new SmileAdapter(context, navDrawerItems);
        grid.setAdapter(adpter);
        edTxtComment = rootView.findViewById(R.id.edTxtSetComment);
        initListenerEditTextView();

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The current text is trimmed before the smile name is appended, so trailing
                // spaces do not pile up.
                String topic = edTxtComment.getText().toString().trim();

                // For example, "nice catch  " becomes "nice catch" plus a space plus the smile
                // name; an empty field gives a leading space before the name.
                String newTextSmile = String.format("%s %s", topic, navMenuTitles[position]);
                // Turns smile names in the text into inline images; setting the text also fires
                // the draft listener, which stores the new text.
                Spannable mSpanTxt = TextToSmileImage.getSmiledText(context, newTextSmile);
                edTxtComment.setText(mSpanTxt);
            }
        });
        return rootView;
    }


    /**
     * Builds the rated comment form: smile grid, hint by type, restored draft and a send button
     * that posts the comment.
     */
    private void getViewSetComment() {

        @SuppressLint("InflateParams") View itemView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.inc_comment, null);
        // getAdapterSmile returns the view it was passed, so itemView still refers to the inflated
        // root.
        itemView = getAdapterSmile(itemView);
        AQ = new AQuery(itemView);

        AQ.id(R.id.openSmileGrid).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isShown is true only while the grid and all its parents are visible, so a
                // visible grid is hidden and any other state shows it.
                if (grid.isShown()) {
                    grid.setVisibility(View.GONE);
                } else {
                    grid.setVisibility(View.VISIBLE);
                }
            }
        });


        // The same field that getAdapterSmile already bound, now looked up through AQ.
        edTxtComment = AQ.id(R.id.edTxtSetComment).getEditText();
        edTxtComment.setHint(getHintText(type));
        // Restores any draft left from an earlier dialog, including one whose send got no usable
        // reply.
        setComment(R.id.edTxtSetComment);
        initListenerEditTextView();


        AQ.id(R.id.btnSetComment).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The rating is a float taken from the RatingBar, for example 3.5.
                float rating = AQ.id(R.id.ratingBarSetComment).getRatingBar().getRating();
                // Reads the stored draft, not the field, so the text with smiles as the listener
                // last saved it.
                String comment = getComment();
                // An empty draft is not sent; the else branch shows an error toast and leaves the
                // dialog open.
                if (!comment.equals("")) {

                    String json = null;
                    String url = GlobalConstant.setApiURL();

                    try {
                        JSONObject obj = new JSONObject();
                        // Each value except the comment is turned into a string, so a latitude of
                        // 55.75 is sent as "55.75" and a rating of 4.0 as "4.0".
                        obj.accumulate("latit", "" + position.latitude);
                        obj.accumulate("longit", "" + position.longitude);
                        obj.accumulate("email", "" + preferenceApp.getUserEmail());
                        obj.accumulate("rating", "" + rating);
                        obj.accumulate("comment", comment);
                        json = obj.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // hand-built fallback when the JSON object could not be created
                    if (json == null) {
                        json = "{\"latit\":\"" + position.latitude + "\",\"longit\":\"" + position.longitude + "\",\"email\":\"" + preferenceApp.getUserEmail() + "\",\"rating\":\"" + rating + "\",\"comment\":\"" + comment + "\"}";
                    }
                    Map<String, String> commentParams = new HashMap<>();
                    // The whole JSON string travels as one form parameter whose name depends on
                    // type: "setCommentUser" for 0 and "setCommentBaseUser" for anything else.
                    commentParams.put((type == 0) ? "setCommentUser" : "setCommentBaseUser", json);
                    // The request goes through the AQ bound to this form and uses the handle from
                    // GlobalConstant for authentication.
                    AQ.auth(GlobalConstant.getHandle()).ajax(url, commentParams, JSONObject.class, new AjaxCallback<JSONObject>() {
                        @Override
                        public void callback(String url, JSONObject object, AjaxStatus status) {
                            // Only a parsed reply clears the draft and notifies the listener; a
                            // null object leaves the draft stored for the next dialog.
                            if (object != null) {
                                preferenceApp.getPreferences().edit().remove("comment").apply();
                                onSelectedListener.onSelected();
                            }
                        }
                    });
                    // The dialog closes right after the request starts and does not wait for the
                    // reply.
                    dismiss();
                } else {
                    Toast.makeText(context, context.getString(R.string.error_comment), Toast.LENGTH_SHORT).show();
                }
            }
        });


        setView(itemView);
    }

    /**
     * Called after a successful send of the rated comment.
     */
    public interface OnSelectedListener {
        void onSelected();
    }

    /**
     * Reads edTxtTitle through whichever layout AQ was last bound to by a builder.
     */
    public String getTitle() {
        return AQ.id(R.id.edTxtTitle).getText().toString();
    }

    /**
     * Returns the draft from preferences, or "" when none is stored.
     */
    public String getComment() {
        return preferenceApp.getPreferences().getString("comment", "");
    }


    /**
     * Clears the stored draft so the next dialog opens with an empty field.
     */
    public void removeComment() {
        preferenceApp.getPreferences().edit().remove("comment").apply();
    }

    /**
     * Copies the stored draft into the field with the given id, or "" when no draft exists.
     */
    private void setComment(int id) {
        String value = preferenceApp.getPreferences().getString("comment", "");
        AQ.id(id).text(value);
    }

    /**
     * Builds the topic form; its save button is wired later by reloadBtnViewTheme.
     */
    public void getViewAddTheme() {
        @SuppressLint("InflateParams") View itemView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.inc_themsforum, null);

        AQ = new AQuery(itemView);

        edTxtComment = itemView.findViewById(R.id.edTxtTheme);
        setComment(R.id.edTxtTheme);
        initListenerEditTextView();

        // Stored so reloadBtnViewTheme can attach the caller's action to this form's save button.
        btnViewTheme = AQ.id(R.id.btnSave).getView();

        setView(itemView);
    }


    /**
     * Builds the comment layout without a rating bar, for a comment in a topic; the send button is
     * wired later by reloadBtnViewTheme.
     */
    public void getViewAddCommentTheme() {

        @SuppressLint("InflateParams") View itemView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.inc_comment, null);

        itemView = getAdapterSmile(itemView);

        AQ = new AQuery(itemView);

        AQ.id(R.id.openSmileGrid).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (grid.isShown()) {
                    grid.setVisibility(View.GONE);
                } else {
                    grid.setVisibility(View.VISIBLE);
                }
            }
        });

        // The rating bar is hidden because these forms send text only.
        AQ.id(R.id.ratingBarSetComment).gone();

        edTxtComment = itemView.findViewById(R.id.edTxtSetComment);
        edTxtComment.setHint(context.getString(R.string.your_comment));
        setComment(R.id.edTxtSetComment);
        initListenerEditTextView();

        // The send button gets a new label and is stored as the button reloadBtnViewTheme wires.
        AQ.id(R.id.btnSetComment).text(context.getString(R.string.send_text_user));

        btnViewTheme = AQ.id(R.id.btnSetComment).getView();

        setView(itemView);
    }

    /**
     * Same as getViewAddCommentTheme except for the hint shown in the field.
     */
    public void getViewAddCommentChat() {

        @SuppressLint("InflateParams") View itemView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.inc_comment, null);

        itemView = getAdapterSmile(itemView);

        AQ = new AQuery(itemView);

        AQ.id(R.id.openSmileGrid).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (grid.isShown()) {
                    grid.setVisibility(View.GONE);
                } else {
                    grid.setVisibility(View.VISIBLE);
                }
            }
        });

        AQ.id(R.id.ratingBarSetComment).gone();

        edTxtComment = itemView.findViewById(R.id.edTxtSetComment);
        edTxtComment.setHint(context.getString(R.string.your_person_comment));
        setComment(R.id.edTxtSetComment);
        initListenerEditTextView();

        AQ.id(R.id.btnSetComment).text(context.getString(R.string.send_text_user));

        btnViewTheme = AQ.id(R.id.btnSetComment).getView();

        setView(itemView);
    }


    /**
     * Builds a form with a name field and a greeting field; no draft is restored and no draft
     * listener is attached here.
     */
    public void getViewAddGroup() {
        @SuppressLint("InflateParams") View itemView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.inc_themsforum, null);

        AQ = new AQuery(itemView);
        // The name field is bound to edTxtComment only so its hint can be set.
        edTxtComment = itemView.findViewById(R.id.edTxtTitle);
        edTxtComment.setHint(context.getString(R.string.your_name_chat));
        EditText edTxtTheme = itemView.findViewById(R.id.edTxtTheme);
        edTxtTheme.setHint(context.getString(R.string.your_hallo_chat));
        btnViewTheme = AQ.id(R.id.btnSave).getView();
        setView(itemView);
    }


    /**
     * Requires a builder that sets btnViewTheme to have run first; the new listener replaces any
     * earlier one.
     */
    public void reloadBtnViewTheme(View.OnClickListener clickListener) {
        btnViewTheme.setOnClickListener(clickListener);
    }

    public interface OnSave {
        void sendComment(String text);
    }

    /**
     * On click the caller receives the stored draft, which the text listener keeps in step with
     * the field.
     */
    public void reloadBtnViewTheme(OnSave onSend) {
        btnViewTheme.setOnClickListener(view -> onSend.sendComment(getComment()));
    }


    /**
     * Any type other than 0 or 1 gives an empty hint; type 0 joins the comment string with a fixed
     * suffix.
     */
    private String getHintText(int id) {
        switch (id) {
            case 0: // comment
                return String.format("%s %s", context.getString(R.string.your_comment), "к отчёту");
            case 1: // review
                return context.getString(R.string.your_review);
        }
        return "";
    }


    private void initListenerEditText(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String item = s.toString();
                preferenceApp.getPreferences().edit().putString("comment", item).apply();
            }
        });
    }

}
