package com.soltenor.android.uielements.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Password field with an eye icon at its end. A tap on the icon shows or hides the password and
 * tells the listener the new state; the cursor and typeface stay as they were.
 */
public class PasswordEntry extends TextInputEditText {

    private static final int HIDDEN = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    private static final int VISIBLE = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;

    private boolean passwordVisible;
    private PasswordVisibilityToggledListener passwordVisibilityToggledListener;

    public PasswordEntry(Context context) {
        super(context);
        init();
    }

    public PasswordEntry(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasswordEntry(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setPasswordVisible(false);
        Drawable toggle = getContext().getDrawable(android.R.drawable.ic_menu_view);
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, toggle, null);
    }

    public void setPasswordVisibilityToggledListener(PasswordVisibilityToggledListener listener) {
        passwordVisibilityToggledListener = listener;
    }

    public boolean isPasswordVisible() {
        return passwordVisible;
    }

    public void setPasswordVisible(boolean visible) {
        passwordVisible = visible;
        int selectionStart = getSelectionStart();
        int selectionEnd = getSelectionEnd();
        // setInputType switches password text to monospace; the field keeps its own typeface.
        Typeface typeface = getTypeface();
        setInputType(visible ? VISIBLE : HIDDEN);
        setTypeface(typeface);
        if (selectionStart >= 0 && selectionEnd >= 0) {
            setSelection(selectionStart, selectionEnd);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable toggle = getCompoundDrawablesRelative()[2];
        if (toggle != null && event.getActionMasked() == MotionEvent.ACTION_UP && isOnToggle(event, toggle)) {
            setPasswordVisible(!passwordVisible);
            if (passwordVisibilityToggledListener != null) {
                passwordVisibilityToggledListener.visibilityChanged(passwordVisible);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean isOnToggle(MotionEvent event, Drawable toggle) {
        int toggleWidth = toggle.getBounds().width() + getCompoundDrawablePadding();
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            return event.getX() <= getPaddingLeft() + toggleWidth;
        }
        return event.getX() >= getWidth() - getPaddingRight() - toggleWidth;
    }

    public interface PasswordVisibilityToggledListener {
        void visibilityChanged(boolean visibility);
    }
}
