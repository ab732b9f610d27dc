/*
 * A floating action button that hands its lifecycle, clicks and saved state to a bound presenter.
 * After bindPresenter, window attach and detach are forwarded as onViewAttached and
 * onViewDetached. Every click reaches the presenter before any listener set later. The presenter's
 * initialized flag is saved with the view state and given back to it on restore. In landscape the
 * button starts with the exit-fullscreen icon; otherwise it keeps the icon it was given.
 */
package com.soltenor.android.canvas.fullscreen;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.soltenor.android.R;

public class FullScreenActionButton extends FloatingActionButton implements FullScreenActionButtonContract.View {

    /**
     * Bundle keys under which the superclass state and the presenter's initialized flag are saved
     * side by side.
     */
    private static final String STATE_SUPER = "STATE_SUPER";
    private static final String STATE_SOLTENOR_INITIALIZED = "STATE_SOLTENOR_INITIALIZED";
    private FullScreenActionButtonContract.Presenter presenter;

    public FullScreenActionButton(Context context) {
        super(context);
        init();
    }

    public FullScreenActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FullScreenActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor after the superclass has applied its attributes, so in landscape
     * the exit icon replaces any icon set in the layout.
     */
    private void init() {
        if (isFullScreen()) {
            setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_fullscreen_exit_24dp, null));
        }
    }

    /**
     * Landscape orientation of the current resources is what counts as full screen here.
     */
    private boolean isFullScreen() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (presenter != null) {
            presenter.onViewAttached();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The presenter is told before the superclass detaches, so it unregisters while the view
        // is still attached.
        if (presenter != null) {
            presenter.onViewDetached();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A Bundle here is one built by onSaveInstanceState, so the superclass gets back only its
        // own nested state, never the wrapper.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            presenter.setSoltenorInitialized(bundle.getBoolean(STATE_SOLTENOR_INITIALIZED));
            super.onRestoreInstanceState(bundle.getParcelable(STATE_SUPER));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Wraps the superclass state so the presenter flag travels with it; onRestoreInstanceState
        // unwraps it with the same two keys.
        final Bundle bundle = new Bundle();
        bundle.putParcelable(STATE_SUPER, super.onSaveInstanceState());
        bundle.putBoolean(STATE_SOLTENOR_INITIALIZED, presenter.isSoltenorInitialized());
        return bundle;
    }

    @Override
    public void setOnClickListener(@Nullable final OnClickListener listener) {
        // Every listener is wrapped so the presenter's onClick runs first, then the caller's
        // listener with this button as the view; a null listener still installs the wrapper, so
        // clicks keep reaching the presenter.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (presenter != null) {
                    presenter.onClick();
                }
                if (listener != null) {
                    listener.onClick(FullScreenActionButton.this);
                }
            }
        });
    }

    @Override
    public void bindPresenter(FullScreenActionButtonContract.Presenter presenter) {
        // The presenter is stored before bindView so that attach, detach and click callbacks from
        // here on reach it; the following setOnClickListener(null) installs the presenter-only
        // click wrapper.
        this.presenter = presenter;
        presenter.bindView(this);
        //remove click listener and callback passed in xml as they are handled separately
        setOnClickListener(null);
    }
}
