package com.soltenor.android.mvp;

/**
 * Base interface for all views.
 * <p/>
 * A {@link BaseView} implementation handles the UI part of the MVP (Model-View-Presenter) pattern.
 *
 * @param <T> the type of presenter this view will be bound to.
 */
public interface BaseView<T> {

    /**
     * Binds a presenter object to this view.
     *
     * @param presenter the presenter instance to bind to this {@link BaseView}
     */
    void bindPresenter(T presenter);

}
