package com.soltenor.android.mvp;

import androidx.annotation.NonNull;

/**
 * Base interface for all presenters.
 * <p/>
 * A {@link BasePresenter} instance implementing this interface containing the business logic  for a {@link BaseView}
 * It acts as a mediator between the view and the business domain.
 *
 * @param <V> The type of {@link BaseView} this object will be bound to.
 */
public interface BasePresenter<V> {

    /**
     * Binds a {@link BasePresenter} to a {@link BaseView}.
     *
     * @param view the view to bind this presenter to.
     */
    void bindView(@NonNull V view);

    /**
     * Unbinds {@link BaseView} from this presenter.
     */
    void unbindView();

    /**
     * Indicates if a view is currently bound to this presenter.
     */
    boolean isViewBound();
}
