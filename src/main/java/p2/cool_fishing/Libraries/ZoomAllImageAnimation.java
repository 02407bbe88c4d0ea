/*
 * Shows a list of images as a full-screen horizontal gallery. showImageZoom fills
 * boxImageBigSlider with one black frame per entry of imageList. Each frame holds a loading
 * spinner, the image, an "n/size" counter and, when labelList is set, a caption. It then makes
 * scrolBigImage visible, scrolls to the frame at imageId and plays a scale-in animation on that
 * frame. Tapping any image scales its frame out, hides the scroll view and calls TapImage.close.
 * The setters return this so they can be chained, and they must be called before showImageZoom,
 * because it reads the fields only once.
 */
package p2.cool_fishing.Libraries;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import p2.cool_fishing.Libraries.easyanimation.Animation;
import p2.cool_fishing.Libraries.easyanimation.AnimationListener;
import p2.cool_fishing.Libraries.easyanimation.ScaleInAnimation;
import p2.cool_fishing.Libraries.easyanimation.ScaleOutAnimation;
import p2.cool_fishing.R;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.utils.Utilites;

public class ZoomAllImageAnimation {
    /**
     * labelList is read by the same index as imageList, so when set it must have at least as many
     * entries as imageList.
     */
    private List<String> imageList, labelList;
    private int mShortAnimationDuration;
    private Context context;
    /**
     * Zero-based index of the frame to scroll to after building; an index with no child frame
     * skips the scroll and the animation.
     */
    private int imageId = 0;
    private LinearLayout boxImageBigSlider;
    /**
     * Called only after the scale-out animation of a tapped frame has ended; may be null.
     */
    TapImage listener;
    HorizontalScrollView scrolBigImage;


    public interface TapImage {
        void close();
    }

    public ZoomAllImageAnimation(Context context, HorizontalScrollView scrolBigImage, LinearLayout boxImageBigSlider) {
        this.context = context;
        this.scrolBigImage = scrolBigImage;
        this.boxImageBigSlider = boxImageBigSlider;
        // Duration shared by the scale-in and scale-out animations.
        mShortAnimationDuration = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }



    public ZoomAllImageAnimation setLabelList(List<String> labelList) {
        this.labelList = labelList;
        return this;
    }

    public ZoomAllImageAnimation setListenerClose(TapImage listener) {
        this.listener = listener;
        return this;
    }

    public ZoomAllImageAnimation setImageList(List<String> imageList) {
        this.imageList = imageList;
        return this;
    }

    public ZoomAllImageAnimation setImageId(int pos) {
        imageId = pos;
        return this;
    }

    public void showImageZoom() {
        showZoom();
    }

    private void showZoom() {
        // With no image list the call does nothing, and the scroll view keeps its current
        // visibility.
        if (imageList != null) {
            Point point = Utilites.share().getPoint(context);
            int width = point.x;
            int height = point.y;

            scrolBigImage.setVisibility(View.VISIBLE);
            // Clears the frames of any earlier call so that repeated calls don't stack duplicate
            // pages.
            boxImageBigSlider.removeAllViews();
            int size = imageList.size();
            for (int i = 0; i < size; i++) {
                int index = i + 1;
                LinearLayout.LayoutParams params;
                FrameLayout frameLayout = new FrameLayout(context);
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                frameLayout.setLayoutParams(params);
                frameLayout.setBackgroundColor(Color.BLACK);

                FrameLayout.LayoutParams layoutPrgoress = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutPrgoress.gravity = Gravity.CENTER;
                ProgressBar progressBar = new ProgressBar(context);
                progressBar.setLayoutParams(layoutPrgoress);
                frameLayout.addView(progressBar, 0);

                // Sizes the image from the x and y of the point that Utilites.share().getPoint
                // returns, so each page spans that width.
                FrameLayout.LayoutParams layoutImage = new FrameLayout.LayoutParams(width, height);
                layoutImage.gravity = Gravity.CENTER;
                ImageView expandedImageView = new ImageView(context);
                expandedImageView.setClickable(true);
                expandedImageView.setLayoutParams(layoutImage);
                frameLayout.addView(expandedImageView, 1);

                FrameLayout.LayoutParams layoutNumber = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutNumber.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                TextView textView = new TextView(context);
                textView.setPadding(20, 10, 20, 10);
                textView.setTextColor(Color.parseColor("#ffffff"));
                // For i = 0 and three images this shows "1/3".
                textView.setText(String.valueOf(index).concat("/").concat(String.valueOf(size)));
                textView.setLayoutParams(layoutNumber);
                frameLayout.addView(textView, 2);


                // The caption is raised 50 pixels above the bottom so it sits over the counter
                // rather than on it.
                if (labelList != null) {
                    FrameLayout.LayoutParams layoutLabel = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutLabel.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    layoutLabel.setMargins(0, 0, 0, 50);
                    TextView txtLabel = new TextView(context);
                        txtLabel.setPadding(20, 10, 20, 10);
                        txtLabel.setBackgroundColor(Color.parseColor("#88ffffff"));
                        txtLabel.setTextColor(Color.parseColor("#ffffff"));
                        txtLabel.setText(labelList.get(i));
                    txtLabel.setLayoutParams(layoutLabel);
                    frameLayout.addView(txtLabel, 3);

                }

                boxImageBigSlider.addView(frameLayout, i);
                // Called after the frame is attached; it receives the spinner along with the
                // fallback drawable.
                ApiServicesNew.setImage(imageList.get(i), expandedImageView, R.drawable.no_picture, progressBar);

                // Each listener captures its own frame, so only the tapped page scales out before
                // the whole gallery is hidden.
                expandedImageView.setOnClickListener(v -> {
                    new ScaleOutAnimation(frameLayout).setDuration(mShortAnimationDuration).setListener(new AnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            scrolBigImage.setVisibility(View.GONE);
                            if (listener != null)
                                listener.close();
                        }
                    }).animate();
                });
            }
            // Runs once, after all frames have been added.
            setPosition();
        }

    }

    private void setPosition() {

        final LinearLayout ln = boxImageBigSlider;
        // Posting waits until the new children have been laid out; before that getLeft and getTop
        // would still be zero.
        ln.post(new Runnable() {
            @Override
            public void run() {
                // getChildAt returns null for an index outside the children, which the null check
                // turns into a no-op.
                FrameLayout childView = (FrameLayout) ln.getChildAt(imageId);
                if (childView != null) {
                    int xx = childView.getLeft();
                    int yy = childView.getTop();
                    scrollToImage(xx, yy);
                    new ScaleInAnimation(childView).setDuration(mShortAnimationDuration).animate();
                }
            }
        });
    }

    /**
     * Hides the gallery without animation and without calling the close listener.
     */
    public void hideBigSlider() {
        scrolBigImage.setVisibility(View.GONE);
    }

    private void scrollToImage(final int x, final int y) {
        // A second post lets the scroll view measure the child layout before scrolling to the
        // frame's left and top.
        scrolBigImage.post(new Runnable() {
            @Override
            public void run() {
                scrolBigImage.scrollTo(x, y);
            }
        });
    }


}
