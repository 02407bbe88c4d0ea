/*
 * Shows a set of image paths as one large image with a row of tappable thumbnails, and opens a
 * full-screen zoom view when the large image is tapped. setPhoto drives it: setImageGallery clears
 * and refills the thumbnail row and loads the first path into stage_crop through openBigImage.
 * Each thumbnail later calls openBigImage with its own index. ZoomAllImageAnimation owns the
 * full-screen slider, and isShow and hide act only while its scroll view is on screen.
 */
package p2.cool_fishing.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.aquery.AQuery;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

import p2.cool_fishing.Libraries.ZoomAllImageAnimation;
import p2.cool_fishing.R;
import p2.cool_fishing.model.JsonBase;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.utils.Utilites;

public class MyGallery {
    private Context context;
    private AQuery aq;
    private JsonBase jsonBase;
    private View rootView;
    private ImageView stage_crop;
    private HorizontalScrollView scrolBigImage;
    private LinearLayout boxImageBigSlider;

    private String imageURL;
    private int imgX = 0;
    private int imgY = 0;
    private int price_digit = 0;
    private ZoomAllImageAnimation zoomImageAnimation;
    private PreferenceApp preferenceApp;
    private JsonArray _Photo;

    /**
     * Every view is looked up from the activity's content, so that layout must hold scrolBigImage,
     * boxImageBigSlider and stage_crop.
     */
    public MyGallery(Activity activity) {
        this.context = activity.getApplicationContext();
        rootView = activity.findViewById(android.R.id.content);
        aq = new AQuery(activity);
        jsonBase = new JsonBase(context);
        scrolBigImage = activity.findViewById(R.id.scrolBigImage);
        boxImageBigSlider = scrolBigImage.findViewById(R.id.boxImageBigSlider);
        zoomImageAnimation = new ZoomAllImageAnimation(this.context, scrolBigImage, boxImageBigSlider);
        stage_crop = rootView.findViewById(R.id.stage_crop);
    }

    /**
     * Gallery views come from rootView, but the full-screen slider is still found in the activity.
     */
    public MyGallery(Activity activity, View rootView) {
        this.context = rootView.getContext();
        this.rootView = rootView;
        aq = new AQuery(rootView);
        jsonBase = new JsonBase(context);
        scrolBigImage = activity.findViewById(R.id.scrolBigImage);
        boxImageBigSlider = scrolBigImage.findViewById(R.id.boxImageBigSlider);
        zoomImageAnimation = new ZoomAllImageAnimation(this.context, scrolBigImage, boxImageBigSlider);
        stage_crop = rootView.findViewById(R.id.stage_crop);
    }

    public boolean isShow() {
        if (scrolBigImage != null) {
            return scrolBigImage.isShown();
        } else {
            return false;
        }
    }

    public void setPhoto(JsonArray _Photo) {
        this._Photo = _Photo;
        setImageGallery(_Photo);
    }

    /**
     * Path of the first image from the latest setPhoto; it keeps its old value when an empty array
     * is given.
     */
    public String getImageURL() {
        return imageURL;
    }

    private void setImageGallery(JsonArray imageArr) {
        try {
            scrollDefault();
            // Normalises to portrait so imgX is the shorter screen side and imgY the longer; a
            // 1920x1080 landscape screen gives imgX 1080 and imgY 1920.
            Point point = Utilites.share().getPoint(context);
            imgX = point.x;
            imgY = point.y;
            if (point.x > point.y) {
                imgY = point.x;
                imgX = point.y;
            }
            final LinearLayout boxMiniSlider = rootView.findViewById(R.id.boxMiniSlider);
            // The clear and the later adds are all posted to the same view queue, so the clear
            // runs first and the thumbnails appear in array order.
            boxMiniSlider.post(boxMiniSlider::removeAllViews);
            int num_img = imageArr.size();
            // Every click handler captures this one list; it is only partly filled when the first
            // image opens, but holds every path by the time a tap can happen.
            List<String> imgList = new ArrayList<>();
            for (int i = 0; i < num_img; i++) {
                final String imagePath = imageArr.get(i).getAsString();
                imgList.add(imagePath);
                if (i == 0) {
                    imageURL = imagePath;
                    openBigImage(imgList, imgX, i);
                }
                if (num_img == 1) {
                    boxMiniSlider.setVisibility(View.GONE);
                } else {
                    boxMiniSlider.setVisibility(View.VISIBLE);
                }
                final int index = i;
                // Each thumbnail is a third of the short side wide and a sixth of the long side
                // minus 10 tall; with 1080 by 1920 that is 360 by 310 pixels.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgX / 3, (imgY / 6) - 10);
                layoutParams.setMargins(5, 0, 5, 0);
                ImageView frameLayout = new ImageView(context);
                frameLayout.setClickable(true);
                frameLayout.setOnClickListener(view -> openBigImage(imgList, imgX, index));
                frameLayout.setLayoutParams(layoutParams);
                boxMiniSlider.post(() -> boxMiniSlider.addView(frameLayout, boxMiniSlider.getChildCount()));
                ApiServicesNew.setImage(context, imagePath, frameLayout, R.drawable.no_picture);
            }
            if (isShow()) {
                zoomImageAnimation.showImageZoom();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openBigImage(List<String> img, int width, int index) {
        final String imgSRC = img.get(index);
        ProgressBar bar = rootView.findViewById(R.id.progressBar3);
        ApiServicesNew.setImage(imgSRC, stage_crop, R.drawable.no_picture, bar);
        // Tapping the large image opens the zoom slider at this index over the whole list; the
        // close callback does nothing.
        stage_crop.setOnClickListener(view -> zoomImageAnimation.setImageId(index)
                .setListenerClose(() -> {
                })
                .setImageList(img)
                .showImageZoom());
    }

    public void hide() {
        if (isShow()) {
            zoomImageAnimation.hideBigSlider();
        }
    }

    private void scrollDefault() {
        final HorizontalScrollView scrollIcons = rootView.findViewById(R.id.scrollIcons);
        // Posted to the view's queue, so the scroll back to the left edge runs after the current
        // work rather than during setImageGallery.
        scrollIcons.post(new Runnable() {
            @Override
            public void run() {
                scrollIcons.scrollTo(0, 0);
            }
        });
    }
}
