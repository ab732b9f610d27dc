/*
 * Plays a zoom-out transition before opening a viewer: the thumbnail named in the intent's call
 * parameters is placed at its original screen position, then a Rebound spring moving from 0 to 1
 * drives its translation and scale and fades in an overlay. When the spring reaches 1 the end
 * geometry is written into the call parameters and a core or next viewer activity is started for a
 * result; when it returns, this activity finishes. Pausing mid-animation stops the spring and
 * moves the launch to onResume, and a recreated instance backs out without animating.
 */
package com.soltenor.android.viewer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;
import com.soltenor.android.R;
import com.soltenor.android.application.ViewerApplication;
import com.soltenor.android.canvas.launcher.CanvasCallParameters;
import com.soltenor.android.canvas.launcher.ImageParameters;
import com.soltenor.android.canvas.viewer.core.CoreSoltenorViewerActivity;
import com.soltenor.android.canvas.viewer.next.NextSoltenorViewerActivity;
import com.soltenor.android.viewer.image.ThumbnailLoader;

import javax.inject.Inject;

import okhttp3.Call;

public class TransparentActivity extends Activity implements SpringListener {

    private static final int SPRING_ZOOM_OUT_TENSION = 700;
    private static final int SPRING_ZOOM_OUT_FRICTION = 60;
    public static final int ZOOM_OUT_PADDING = 120; // in pixels
    public static final float ZOOMING_IN_RATIO = 0.95f;

    private SpringConfig fastCurve = new SpringConfig(SPRING_ZOOM_OUT_TENSION, SPRING_ZOOM_OUT_FRICTION);
    /**
     * Tension 700 with friction 60 gives a quick zoom; the spring rests at 0 until onPreDraw sets
     * its end value to 1.
     */
    private Spring spring = SpringSystem.create().createSpring().setCurrentValue(0).setSpringConfig(fastCurve);

    @BindView(R.id.animated_image) ImageView imageView;
    @BindView(R.id.overlay_view) View overlayView;
    @Inject Call.Factory httpClient;
    @Inject ThumbnailLoader thumbnailLoader;
    private CanvasCallParameters canvasCallParameters;
    private float zoomedInWidth;
    private float zoomedInHeight;
    private float newLeft;
    private float zoomRatio;
    /**
     * Set when the activity is paused while the spring is still moving, so the launch the
     * animation would have made happens on the next onResume.
     */
    private boolean shouldLaunchCanvasOnResume = false;

    private void buildImageView(final Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The extras carry a Parcelable of this app's classes, so the bundle needs this class
            // loader to rebuild it.
            extras.setClassLoader(this.getClass().getClassLoader());
            canvasCallParameters = extras.getParcelable("SOLTENOR_CALL_PARAMETERS");
            if (canvasCallParameters != null) {
                thumbnailLoader.loadLargeThumbnailImmediately(canvasCallParameters.getSoltenorDescription(), imageView);
            }
        }

        spring.addListener(this);

        // On recreation no animation is set up; the activity backs out through onBackPressed. The
        // listener is already attached, so the spring stays wired either way.
        if (savedInstanceState != null) {
            onBackPressed();
            return;
        }

        imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first so the setup runs on the first pre-draw only, once layout sizes
                // and screen location are known.
                imageView.getViewTreeObserver().removeOnPreDrawListener(this);

                ImageParameters imageParams;
                if (canvasCallParameters != null) {
                    imageParams = canvasCallParameters.getImageParameters();
                } else {
                    // Without call parameters the view's own position and size in its parent serve
                    // as the start geometry.
                    imageParams = new ImageParameters(imageView.getLeft(), imageView.getTop(), imageView.getWidth(), imageView.getHeight(), getResources().getConfiguration().orientation);
                }

                float originalWidth = imageParams.getImageWidth();

                zoomedInHeight = ZOOMING_IN_RATIO * imageParams.getImageHeight();
                zoomedInWidth = ZOOMING_IN_RATIO * originalWidth;

                int[] locationOnScreen = new int[2];
                imageView.getLocationOnScreen(locationOnScreen);

                // offset of the image relative to the view's position on screen
                float left = imageParams.getImageLeft() - locationOnScreen[0];
                float top = imageParams.getImageTop() - locationOnScreen[1];
                // The view is sized to 95% of the source image and translated by the gap between
                // the source's screen position and the view's, so it appears where the source
                // image was.
                imageView.getLayoutParams().height = (int) zoomedInHeight;
                imageView.getLayoutParams().width = (int) zoomedInWidth;
                imageView.setTranslationX(left);
                imageView.setTranslationY(top);

                // Example: a 1080×1920 container and a 400×300 source give a 380×285 image; width
                // (1080+120+120)/380 ≈ 3.47, height (1920+240)/285 ≈ 7.58, and the larger, 7.58,
                // becomes zoomRatio so the scaled image covers both padded dimensions.
                float scaledWidth = ((FrameLayout) imageView.getParent().getParent()).getWidth() + ZOOM_OUT_PADDING;
                float scaledHeight = ((FrameLayout) imageView.getParent().getParent()).getHeight() + ZOOM_OUT_PADDING + ZOOM_OUT_PADDING;
                scaledHeight = scaledHeight / zoomedInHeight;
                scaledWidth = scaledWidth + ZOOM_OUT_PADDING;
                scaledWidth = scaledWidth / zoomedInWidth;

                zoomRatio = Math.max(scaledHeight, scaledWidth);

                // Portrait shifts left by a quarter of the scaled width, e.g. -(7.58/4)×380 ≈ -720
                // px; landscape uses only the padding, -120 px.
                if (isPortrait()) {
                    newLeft = -1 * (zoomRatio / 4) * zoomedInWidth;
                } else {
                    newLeft = -ZOOM_OUT_PADDING;
                }
                // Starts the animation; onSpringUpdate now receives values moving from 0 toward 1.
                spring.setEndValue(1);
                return true;
            }
        });
    }

    /**
     * Builds start geometry from a view's on-screen position, size and current orientation, the
     * same fields this activity reads from its extras.
     */
    public static ImageParameters constructImageParams(final Resources resources,
                                                       final View imageView) {
        int[] locationOnScreen = new int[2];
        imageView.getLocationOnScreen(locationOnScreen);

        int orientation = resources.getConfiguration().orientation;

        return new ImageParameters(locationOnScreen[0], locationOnScreen[1], imageView.getWidth(), imageView.getHeight(), orientation);
    }

    /**
     * Uses the orientation stored in the call parameters, not the current configuration.
     */
    private boolean isPortrait() {
        return canvasCallParameters.getImageParameters().getDeviceOrientation() == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Overwrites the shared ImageParameters in place with the geometry onSpringUpdate reaches at
     * value 1, so the viewer receives the image's final placement.
     */
    private void updateCanvasCallParameters() {
        ImageParameters imageParameters = canvasCallParameters.getImageParameters();
        imageParameters.setImageTop(-1 * ZOOM_OUT_PADDING);
        imageParameters.setImageWidth(zoomedInWidth);
        imageParameters.setImageHeight(zoomedInHeight);
        imageParameters.setImageLeft(newLeft);
        imageParameters.setZoomRatio(zoomRatio);
    }

    protected void launchCanvas(CanvasCallParameters canvasCallParameters) {

        Intent i;
        // The description's core flag picks the viewer class; both get the same parameters under
        // the same extra key.
        if (canvasCallParameters.getSoltenorDescription().isCoreSoltenor()) {
            i = new Intent(this, CoreSoltenorViewerActivity.class);
        } else {
            i = new Intent(this, NextSoltenorViewerActivity.class);
        }

        i.setExtrasClassLoader(this.getClass().getClassLoader());
        i.putExtra("SOLTENOR_CALL_PARAMETERS", canvasCallParameters);

        startActivityForResult(i, 1);
        // Zero animations, so the viewer replaces this screen without a system transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result, including cancellation, closes this activity, so leaving the viewer never
        // shows the transition screen again.
        finish();
    }

    @Override
    @SuppressLint("InlinedApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((ViewerApplication) getApplication()).getComponent().inject(this);

        setContentView(R.layout.activity_transparent);
        ButterKnife.bind(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getActionBar().hide();
        buildImageView(savedInstanceState);
        overlayView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onPause() {
        // Stopping the spring keeps it from updating while paused; the flag makes onResume write
        // the end geometry and launch the viewer instead.
        if (!spring.wasAtRest()) {
            spring.setAtRest();
            shouldLaunchCanvasOnResume = true;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldLaunchCanvasOnResume) {
            shouldLaunchCanvasOnResume = false;
            updateCanvasCallParameters();
            launchCanvas(canvasCallParameters);
        }
    }

    @Override
    public void onSpringEndStateChange(Spring spring) {

    }

    @Override
    public void onSpringActivate(Spring spring) {

    }

    @Override
    public void onSpringUpdate(Spring spring) {
        // Each property is interpolated linearly over spring values 0 to 1: X from the original
        // left to newLeft, Y from 100 px above the original top to -120, scale from 1 to
        // zoomRatio, overlay alpha from 0 to 1; at 0.5 with zoomRatio 7.58 the scale is about
        // 4.29.
        float opening = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0.0, 1.0, canvasCallParameters.getImageParameters().getImageLeft(), newLeft);
        float topImage = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0.0, 1.0, canvasCallParameters.getImageParameters().getImageTop() - 100f, -1 * ZOOM_OUT_PADDING);

        // Pivot at the top-left corner, so scaling grows right and down from the translated
        // position.
        imageView.setPivotX(0);
        imageView.setPivotY(0);
        imageView.setTranslationX(opening);
        imageView.setTranslationY(topImage);
        float scale = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0.0, 1.0, 1.0, zoomRatio);
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);

        float alpha = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0.0, 1.0, 0.0, 1);
        overlayView.setAlpha(alpha);

        // is done
        if (spring.getCurrentValue() == 1) {
            updateCanvasCallParameters();
            launchCanvas(canvasCallParameters);
        }
    }

    @Override
    public void onSpringAtRest(Spring spring) {

    }
}
