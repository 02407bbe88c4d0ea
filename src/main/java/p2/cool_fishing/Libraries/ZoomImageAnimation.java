/*
 * Animates an image from a thumbnail view up to the bounds of rootFrame, and back down again. Each
 * setImageZoom overload first loads its source into expandedImageView and then calls
 * zoomImageFromThumb. That method records the start bounds and scale, hides the thumbnail and runs
 * the zoom-in. A click on the image, or a call to hide(), runs closeImageGallery, which animates
 * back to the same recorded bounds and scale. When that animation ends or is cancelled, it
 * restores the thumbnail, hides the image and any action buttons and clears isActive.
 * mCurrentAnimator makes sure that starting either animation first cancels the one still running.
 */
package p2.cool_fishing.Libraries;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import p2.cool_fishing.service.ApiServicesNew;

public class ZoomImageAnimation {
    private ProgressBar progressBar;
    private ImageButton imageButton, imageButtonRemove;

    private ImageView expandedImageView;
    /**
     * Both rectangles are in rootFrame's coordinates after the offset in zoomImageFromThumb, and
     * startBounds is reused by the close animation.
     */
    private Rect startBounds, finalBounds;
    private Point globalOffset;
    private Animator mCurrentAnimator;
    private int mShortAnimationDuration;
    private Context context;
    private View thumbView;
    /**
     * Scale at which the zoom started; the close animation shrinks back to it.
     */
    private float startScaleFinal = 0f;
    /**
     * True from the start of a zoom until the close animation ends or is cancelled.
     */
    private boolean isActive;
    private FrameLayout rootFrame;
    /**
     * Set only by the Bitmap overload, and recycled when the zoom closes.
     */
    private Bitmap bitmapImg;


    public ZoomImageAnimation(Context context, FrameLayout rootFrame, ImageView expandedImageView) {
        this.context = context;
        this.rootFrame = rootFrame;
        this.expandedImageView = expandedImageView;

        startBounds = new Rect();
        finalBounds = new Rect();
        globalOffset = new Point();

        mShortAnimationDuration = context.getResources().getInteger(
                android.R.integer.config_shortAnimTime);
    }

    /**
     * Does nothing unless a zoom is open, so it can be called freely, for example on back press.
     */
    public void hide() {
        if (expandedImageView != null && isActive)
            closeImageGallery();
    }


    public boolean isActive() {
        return isActive;
    }

    /**
     * Either button may be unset; only the ones that were given are toggled.
     */
    private void actionButtonVisible(boolean visible) {
        if (imageButton != null)
            imageButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (imageButtonRemove != null)
            imageButtonRemove.setVisibility(visible ? View.VISIBLE : View.GONE);

    }

    public ZoomImageAnimation setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
        return this;
    }

    public ZoomImageAnimation setButtonAction(ImageButton imageButton) {
        this.imageButton = imageButton;
        return this;
    }

    public ZoomImageAnimation setButtonActionRemove(ImageButton imageButtonRemove) {
        this.imageButtonRemove = imageButtonRemove;
        return this;
    }

    public void setImageZoom(View thumbView, int resId) {
        expandedImageView.setImageResource(resId);
        zoomImageFromThumb(thumbView);
    }

    public void setImageZoom(View thumbView, Uri uri) {
        expandedImageView.setImageURI(uri);
        zoomImageFromThumb(thumbView);
    }

    public void setImageZoom(View thumbView, Bitmap bitmap) {
        expandedImageView.setImageBitmap(bitmap);
        zoomImageFromThumb(thumbView);
        // Because of this line the bitmap is recycled when the zoom closes, so the caller must not
        // draw it afterwards.
        this.bitmapImg = bitmap;
    }

    public void setImageZoom(View thumbView, String imageURI) {
        ApiServicesNew.setImage(imageURI, expandedImageView);
        zoomImageFromThumb(thumbView);
    }

    /**
     * Dispatches on the runtime type, and an Integer is treated as a drawable resource id; any
     * other type, or null, does nothing at all.
     */
    public void setImageZoom(View thumbView, Object imageURI) {
        if (imageURI instanceof String)
            setImageZoom(thumbView, (String) imageURI);
        else if (imageURI instanceof Uri)
            setImageZoom(thumbView, (Uri) imageURI);
        else if (imageURI instanceof Bitmap)
            setImageZoom(thumbView, (Bitmap) imageURI);
        else if(imageURI instanceof Integer)
            setImageZoom(thumbView, (int) imageURI);

    }


    /**
     * With a progress bar set, the overload that takes the bar is used; otherwise the one that
     * takes the context is used.
     */
    public void setImageZoom(View thumbView, String imageURI, int resError) {
            if (progressBar != null)
                ApiServicesNew.setImage(imageURI, expandedImageView, resError, progressBar);
            else
                ApiServicesNew.setImage(context, imageURI, expandedImageView, resError);
        zoomImageFromThumb(thumbView);
    }


    private void zoomImageFromThumb(final View thumbView) {
        // If there's an animation in progress, cancel it
        // immediately and proceed with this one.
        if (mCurrentAnimator != null) {
            mCurrentAnimator.cancel();
        }
        // Makes the previous thumbnail visible again before the new one replaces it, since that
        // one was hidden by the last zoom.
        if (this.thumbView != null)
            this.thumbView.setAlpha(1f);
        this.thumbView = thumbView;

        // Calculate the starting and ending bounds for the zoomed-in image.
        thumbView.getGlobalVisibleRect(startBounds);

        rootFrame
                .getGlobalVisibleRect(finalBounds, globalOffset);
        startBounds.offset(-globalOffset.x, -globalOffset.y);
        // Subtracting rootFrame's global offset from both rectangles puts them in the coordinates
        // used by the View.X and View.Y animation.
        finalBounds.offset(-globalOffset.x, -globalOffset.y);

        float startScale;
        // The start rectangle is widened or heightened to the aspect ratio of the final one, so
        // scaling stays uniform. For example, for a 200x200 thumbnail and a 1080x1920 frame,
        // 0.5625 is not greater than 1, so the vertical branch runs: startScale = 200/1080 ≈
        // 0.185, startHeight ≈ 355.6, deltaHeight ≈ 77.8, and top and bottom move out by about 77
        // pixels each.
        if ((float) finalBounds.width() / finalBounds.height()
                > (float) startBounds.width() / startBounds.height()) {
            // Extend start bounds horizontally
            startScale = (float) startBounds.height() / finalBounds.height();
            float startWidth = startScale * finalBounds.width();
            float deltaWidth = (startWidth - startBounds.width()) / 2;
            startBounds.left =
                    (int) (startBounds.left - deltaWidth);
            startBounds.right =
                    (int) (startBounds.right + deltaWidth);
        } else {
            // Extend start bounds vertically
            startScale = (float) startBounds.width() / finalBounds.width();
            float startHeight = startScale * finalBounds.height();
            float deltaHeight = (startHeight - startBounds.height()) / 2;
            startBounds.top =
                    (int) (startBounds.top - deltaHeight);
            startBounds.bottom =
                    (int) (startBounds.bottom + deltaHeight);
        }


        // Hide the thumbnail and show the zoomed-in view. When the animation
        // begins, it will position the zoomed-in view in the place of the
        // thumbnail.
        thumbView.setAlpha(0f);
        // This comes after the cancel above, because cancelling a running close animation hides
        // the view and clears isActive in its listener.
        expandedImageView.setVisibility(View.VISIBLE);
        actionButtonVisible(true);
        isActive = true;


        // Set the pivot point for SCALE_X and SCALE_Y transformations
        // to the top-left corner of the zoomed-in view (the default
        // is the center of the view).
        expandedImageView.setPivotX(0f);
        // With the pivot at the top-left, animating X and Y to the bounds' left and top lines up
        // the scaled image with startBounds exactly.
        expandedImageView.setPivotY(0f);

        // Construct and run the parallel animation of the four translation and
        // scale properties (X, Y, SCALE_X, and SCALE_Y).
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator
                .ofFloat(expandedImageView, View.X,
                        startBounds.left, finalBounds.left))
                .with(ObjectAnimator.ofFloat(expandedImageView,
                        View.Y, startBounds.top, finalBounds.top))
                .with(ObjectAnimator.ofFloat(expandedImageView,
                        View.SCALE_X, startScale, 1f))
                .with(ObjectAnimator.ofFloat(expandedImageView,
                        View.SCALE_Y, startScale, 1f));
        set.setDuration(mShortAnimationDuration);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mCurrentAnimator = null;
                // The black backdrop is added only once the zoom-in has fully finished; a
                // cancelled zoom leaves it off.
                expandedImageView.setBackgroundColor(Color.BLACK);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mCurrentAnimator = null;
            }
        });
        set.start();
        // Stored so that a new zoom, or closing, can cancel this animation partway through.
        mCurrentAnimator = set;

        // Upon clicking the zoomed-in image, it should zoom back down
        // to the original bounds and show the thumbnail instead of
        // the expanded image.
        startScaleFinal = startScale;
        expandedImageView.setOnClickListener(view -> {
            closeImageGallery();
        });
    }

    private void closeImageGallery() {
        if (mCurrentAnimator != null) {
            // Cancelling a running zoom-in leaves the image wherever it stopped, and the close
            // animation starts from there.
            mCurrentAnimator.cancel();
        }

        // Animate the four positioning/sizing properties in parallel,
        // back to their original values.
        AnimatorSet set = new AnimatorSet();
        // These animators take only an end value, so each one starts from the property's current
        // value; this is why closing midway through a zoom still moves smoothly.
        set.play(ObjectAnimator.ofFloat(expandedImageView, View.X, startBounds.left))
                .with(ObjectAnimator
                        .ofFloat(expandedImageView,
                                View.Y, startBounds.top))
                .with(ObjectAnimator
                        .ofFloat(expandedImageView,
                                View.SCALE_X, startScaleFinal))
                .with(ObjectAnimator
                        .ofFloat(expandedImageView,
                                View.SCALE_Y, startScaleFinal));
        set.setDuration(mShortAnimationDuration);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // End and cancel run the same reset, so a close that is interrupted by a new zoom
                // still restores the thumbnail and clears the state.
                thumbView.setAlpha(1f);
                expandedImageView.setVisibility(View.GONE);
                actionButtonVisible(false);
                isActive = false;
                mCurrentAnimator = null;
                // The recycle call is wrapped so that an exception from it is printed instead of
                // escaping the animation callback.
                try {
                    if (bitmapImg != null)
                        bitmapImg.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                thumbView.setAlpha(1f);
                expandedImageView.setVisibility(View.GONE);
                actionButtonVisible(false);
                isActive = false;
                mCurrentAnimator = null;
                try {
                    if (bitmapImg != null)
                        bitmapImg.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        set.start();
        mCurrentAnimator = set;

        //remove background color
        expandedImageView.setBackgroundColor(Color.TRANSPARENT);

    }


}
