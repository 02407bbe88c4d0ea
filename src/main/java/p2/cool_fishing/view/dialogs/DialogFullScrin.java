/*
 * Shows a full-screen view of a local image file, a remote image URL, or a video in a
 * WebViewVideoPlay. The two constructors that take an image build the view at once. The
 * context-only constructor just stores the context, and getFullScrinVideo must then be called
 * before showing. Delete and refresh buttons are found and made visible only for local images and
 * video, and setClickRefrash/setClickDelete depend on that. The back key and closeDialog detach
 * the browser, when one exists, before dismissing.
 */
package p2.cool_fishing.view.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.androidquery.AQuery;

import java.io.File;

import p2.cool_fishing.Libraries.WebViewVideoPlay;
import p2.cool_fishing.R;

@SuppressWarnings("deprecation")
public class DialogFullScrin extends AlertDialog {

	private ImageButton btnRefreshImg, btnDelImage;
	private WebViewVideoPlay browser;
	private Context contxt;

	public DialogFullScrin(Context context, String file_img) {
		super(context);
		setCanceledOnTouchOutside(false);
		getFullScrin(context, file_img, false);

	}

	public DialogFullScrin(Context context, String file_img_link, boolean download) {
		super(context);
		setCanceledOnTouchOutside(false);
		getFullScrin(context, file_img_link, download);

	}

	public DialogFullScrin(Context context) {
		super(context);
		setCanceledOnTouchOutside(false);
		contxt = context;

	}

	public void getFullScrin(Context context, String src_img, boolean download) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View template = inflater.inflate(R.layout.inflate_image_fullscreen, null);

		AQuery adquery = new AQuery(template);

		if (!download) {
			Uri selectedImage = Uri.parse("file://" + src_img);
			File fImage = new File(selectedImage.getPath());
			adquery.id(R.id.imageFullScrin).image(fImage, 800);
		} else {
			ProgressBar progress = template.findViewById(R.id.progressLoader);
			progress.setVisibility(View.VISIBLE);
			// Remote load with memory and file caching turned off; the progress bar is shown while
			// AQuery fetches.
			adquery.id(R.id.imageFullScrin).progress(progress).image(src_img, false, false);
		}

		adquery.id(R.id.btnClose).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				dismiss();

			}
		});

		// Remote images get no delete or refresh buttons, so those fields stay null in that case.
		if (!download) {
			btnDelImage = template.findViewById(R.id.btn_del_photo);
			btnDelImage.setClickable(true);
			btnDelImage.setVisibility(View.VISIBLE);

			btnRefreshImg = template.findViewById(R.id.btn_refresh_photo);
			btnRefreshImg.setClickable(true);
			btnRefreshImg.setVisibility(View.VISIBLE);
		}

		setView(template);

	}

	public void getFullScrinVideo(String videoId) {
		// Uses contxt, which only the context-only constructor assigns.
		LayoutInflater inflater = (LayoutInflater) contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View template = inflater.inflate(R.layout.inflate_image_fullscreen, null);

		AQuery adquery = new AQuery(template);

		adquery.id(R.id.boxImage).gone();

		LinearLayout webBox = (LinearLayout) adquery.id(R.id.boxWebView).getView();
		webBox.setVisibility(View.VISIBLE);
		browser = new WebViewVideoPlay(webBox);
		browser.setURL(videoId).showPreview();

		adquery.id(R.id.btnClose).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				dismiss();
				// The browser is detached after dismiss so video playback does not continue after
				// the dialog closes.
				browser.onDetach();

			}
		});

		btnDelImage = template.findViewById(R.id.btn_del_photo);
		btnDelImage.setClickable(true);
		btnDelImage.setVisibility(View.VISIBLE);

		btnRefreshImg = template.findViewById(R.id.btn_refresh_photo);
		btnRefreshImg.setClickable(true);
		btnRefreshImg.setVisibility(View.VISIBLE);

		setView(template);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is consumed here so the browser can be detached before dismiss; other keys get the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (browser != null) {
				browser.onDetach();
			}
			dismiss();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void closeDialog() {
		if (browser != null) {
			browser.onDetach();
		}
		dismiss();
	}

	public void setClickRefrash(View.OnClickListener listener) {
		// btnRefreshImg is set only on the local-image and video paths, so calling this for a
		// remote image has no button to attach to.
		btnRefreshImg.setOnClickListener(listener);
	}

	public void setClickDelete(View.OnClickListener listener) {
		btnDelImage.setOnClickListener(listener);
	}

}
