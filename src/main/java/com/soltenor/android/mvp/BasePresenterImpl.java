/*
 * Keeps the bound view only through a WeakReference, so holding the presenter does not keep the
 * view alive. Both getView and isViewBound report no view once unbindView clears it or the view is
 * collected.
 */
package com.soltenor.android.mvp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public abstract class BasePresenterImpl<V> implements BasePresenter<V> {

    // Held weakly so a bound view can still be garbage collected
    private WeakReference<V> view;

    @Override
    public void bindView(@NonNull V view) {
        this.view = new WeakReference<>(view);
    }

    @Nullable
    public V getView() {
        return view == null ? null : view.get();
    }

    @Override
    public boolean isViewBound() {
        return view != null && view.get() != null;
    }

    @Override
    public void unbindView() {
        view = null;
    }

}
