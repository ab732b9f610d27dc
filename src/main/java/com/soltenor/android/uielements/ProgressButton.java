/*
 * Draws an animated indeterminate progress bar along the bottom of a button, under its text, while
 * an animation is running. init picks an animated vector drawable on Lollipop and later or a frame
 * animation before it, and wraps it in DrawableAnimator so start, stop and isRunning treat both
 * alike. onDraw checks the animator on each frame and draws the bar only while it runs. Touches
 * can start or stop the bar depending on the touch mode read from XML attributes. The running flag
 * is saved with the view state, so a recreated button restarts the animation.
 */
package com.soltenor.android.uielements;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

public class ProgressButton extends AppCompatButton
{
    /**
     * Gives both drawable kinds one Animatable interface; each method forwards to the wrapped
     * drawable.
     */
    private static class DrawableAnimator implements Animatable
    {
        private Animatable mAnimatable;

        DrawableAnimator(AnimationDrawable drawable)
        {
            mAnimatable = drawable;
        }

        /**
         * Stores the drawable only on Lollipop and later, which matches the branch of init that
         * calls this constructor.
         */
        @TargetApi(21)
        DrawableAnimator(AnimatedVectorDrawable drawable)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                mAnimatable = drawable;
            }
        }

        @Override
        public boolean isRunning()
        {
            return mAnimatable.isRunning();
        }

        @Override
        public void start()
        {
            mAnimatable.start();
        }

        @Override
        public void stop()
        {
            mAnimatable.stop();
        }
    }

    /**
     * Chooses what a touch-down does: NONE ignores it, START only starts, STOP only stops and ALL
     * does either. Each id is the integer read from the touch mode attribute.
     */
    private enum TouchMode
    {
        NONE(0),
        START(1),
        STOP(2),
        ALL(3);

        private final int id;

        TouchMode(int id)
        {
            this.id = id;
        }

        /**
         * Searches the values linearly and falls back to NONE for any id not listed, so an
         * attribute value of 7 behaves like 0.
         */
        public static TouchMode fromId(int id)
        {
            for (TouchMode mode : TouchMode.values())
            {
                if (mode.id == id)
                    return mode;
            }
            return NONE;
        }
    }

    private DrawableAnimator mAnimator;

    /**
     * Distance in pixels the bar is lifted above the bottom inset; set in init from the drawable
     * height.
     */
    private int mOffsetY;
    /**
     * Height the drawable is drawn at, derived from its intrinsic height in init.
     */
    private int mProgressHeight;
    private Drawable mProgressDrawable;

    /**
     * Horizontal and vertical gaps in pixels between the bar and the view edges, taken from XML or
     * the default dimensions.
     */
    private int mInsetX;
    private int mInsetY;
    private TouchMode mTouchMode;

    public ProgressButton(Context context)
    {
        super(context);
        this.init(context, null, 0);
    }

    public ProgressButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.init(context, attrs, 0);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs, defStyleAttr);
    }

    /**
     * The bar spans the measured width less both horizontal insets. Its top is the measured height
     * minus the vertical inset and the offset, so height 100, inset 8 and offset 8 give y 84. The
     * canvas is translated so the drawable can keep bounds at the origin; onDraw restores the
     * canvas afterwards.
     */
    private void drawProgress(Canvas canvas)
    {
        int width = getMeasuredWidth() - 2 * mInsetX;
        int x = mInsetX;

        int height = mProgressHeight;
        int y = -mOffsetY + getMeasuredHeight() - mInsetY;

        mProgressDrawable.setBounds(0, 0, width, height);
        canvas.translate(x, y);
        mProgressDrawable.draw(canvas);

        // Asking for a redraw of the bar area from inside drawing keeps frames coming for as long
        // as onDraw keeps calling this method.
        invalidate(x, y, x + width, y + height);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private Drawable getDrawableCompat(Context context, @DrawableRes int resId)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            return context.getDrawable(resId);
        }
        return context.getResources().getDrawable(resId);
    }

    /**
     * Attributes are read first; without attrs the insets keep their field defaults.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr)
    {
        if (attrs != null)
        {
            this.initAttributes(context, attrs, defStyleAttr);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Drawable drawable = getDrawableCompat(context, R.drawable.prz_vector_drawable_progress_indeterminate_horizontal);
            // mutate gives this button its own drawable state, so animating it does not affect
            // other users of the same resource.
            mProgressDrawable = ((AnimatedVectorDrawable) drawable.mutate());
            mAnimator = new DrawableAnimator((AnimatedVectorDrawable) mProgressDrawable);

            // Doubles the intrinsic height, so an intrinsic 4 pixels gives 8, and lifts the bar by
            // that same amount.
            mProgressHeight = (int) (mProgressDrawable.getIntrinsicHeight() / 2.0 * 4.0);
            mOffsetY = mProgressHeight;
        }
        else
        {
            Drawable drawable = getDrawableCompat(context, R.drawable.prz_progress_indeterminate_horizontal_holo);
            mProgressDrawable = ((AnimationDrawable) drawable.mutate());
            mAnimator = new DrawableAnimator((AnimationDrawable) mProgressDrawable);

            mProgressHeight = mProgressDrawable.getIntrinsicHeight();
            // Lifts the bar by five eighths of its height, so a 16 pixel drawable gives 16 / 4 *
            // 2.5 = 10.
            mOffsetY = (int) ((mProgressHeight / 4f) * 2.5);
        }

        // The callback lets the drawable request redraws of this view as it animates;
        // verifyDrawable must accept the drawable for those requests to take effect.
        mProgressDrawable.setCallback(this);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr)
    {
        // The theme resolves the attributes from the layout, the default style attribute and any
        // style applied.
        final TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ProgressButton, defStyleAttr, 0);
        if (ta == null)
            return;

        // Falls back to the default inset dimensions when an attribute is absent.
        mInsetX = ta.getDimensionPixelOffset(R.styleable.ProgressButton_prz_insetHorizontal, getResources().getDimensionPixelOffset(R.dimen.progressbar_inset_horizontal));
        mInsetY = ta.getDimensionPixelOffset(R.styleable.ProgressButton_prz_insetVertical, getResources().getDimensionPixelOffset(R.dimen.progressbar_inset_vertical));

        mTouchMode = TouchMode.fromId(ta.getInt(R.styleable.ProgressButton_prz_touchMode, 0));
        // The typed array is handed back once all values have been read.
        ta.recycle();
    }

    public int getInsetX()
    {
        return mInsetX;
    }

    public int getInsetY()
    {
        return mInsetY;
    }

    public TouchMode getTouchMode()
    {
        return mTouchMode;
    }

    public boolean isRunning()
    {
        return mAnimator.isRunning();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas)
    {
        // The save and restore undo the translation in drawProgress. The bar is drawn before
        // super.onDraw, so the button text is painted over it.
        if (mAnimator.isRunning())
        {
            int saveCount = canvas.save();
            drawProgress(canvas);
            canvas.restoreToCount(saveCount);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state)
    {
        // States not created by this class go straight to the superclass.
        if (!(state instanceof SavedState))
        {
            super.onRestoreInstanceState(state);
        }
        else
        {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());

            // A bar that was running when the state was saved is started again; otherwise nothing
            // is changed.
            if (savedState.mRunning == 1)
            {
                start();
            }
        }
    }

    @Override
    public Parcelable onSaveInstanceState()
    {
        Parcelable state = super.onSaveInstanceState();
        final ProgressButton.SavedState ss = new ProgressButton.SavedState(state);
        // The running flag is stored as 1 or 0 because the parcel holds it as an int.
        ss.mRunning = mAnimator.isRunning() ? 1 : 0;
        return ss;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event)
    {
        // Only the initial press toggles the bar, so one tap changes it once however many move
        // events follow. The event is always passed on, so normal click handling still runs.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            boolean invalidate = false;
            // The running check comes first, so under ALL a press stops a running bar and starts a
            // stopped one.
            if (mAnimator.isRunning() && (mTouchMode == TouchMode.STOP || mTouchMode == TouchMode.ALL))
            {
                mAnimator.stop();
                invalidate = true;
            }
            else if (!mAnimator.isRunning() && (mTouchMode == TouchMode.START || mTouchMode == TouchMode.ALL))
            {
                mAnimator.start();
                invalidate = true;
            }
            if (invalidate)
            {
                invalidate();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * New insets take effect on the next draw, which invalidate requests.
     */
    public void setInsetX(int insetX)
    {
        mInsetX = insetX;
        invalidate();
    }

    public void setInsetY(int insetY)
    {
        mInsetY = insetY;
        invalidate();
    }

    public void setTouchMode(TouchMode touchMode)
    {
        mTouchMode = touchMode;
    }

    /**
     * Invalidating is needed because onDraw draws the bar only while it runs; without it the bar
     * would not appear or vanish until something else redraws the view.
     */
    public void start()
    {
        mAnimator.start();
        invalidate();
    }

    public void stop()
    {
        mAnimator.stop();
        invalidate();
    }

    @Override
    protected boolean verifyDrawable(Drawable who)
    {
        // Accepting the progress drawable lets its animation invalidations redraw this view.
        return super.verifyDrawable(who) || who == mProgressDrawable;
    }

    /**
     * Extends the framework view state with the running flag.
     */
    public static class SavedState extends BaseSavedState
    {
        public static final Parcelable.Creator<ProgressButton.SavedState> CREATOR = new Parcelable.Creator<ProgressButton.SavedState>()
        {
            @Override
            public ProgressButton.SavedState createFromParcel(Parcel source)
            {
                return new ProgressButton.SavedState(source);
            }

            @Override
            public ProgressButton.SavedState[] newArray(int size)
            {
                return new ProgressButton.SavedState[size];
            }
        };
        private int mRunning;

        public SavedState(Parcelable superState)
        {
            super(superState);
        }

        /**
         * Reads fields in the order writeToParcel writes them: superclass state first, then the
         * running flag.
         */
        public SavedState(Parcel source)
        {
            super(source);
            mRunning = source.readInt();
        }

        @Override
        public void writeToParcel(@NonNull Parcel out, int flags)
        {
            super.writeToParcel(out, flags);
            out.writeInt(mRunning);
        }
    }
}
