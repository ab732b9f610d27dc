/*
 * Connects the activity's view fields and click handlers to views in its layout. The constructor
 * finds each id under the root view, assigns the fields, and sets click listeners that forward to
 * onAddClicked and onRetryClicked. unbind undoes all of this once.
 */
package com.soltenor.android.collaborators;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenor.android.R;
import com.soltenor.android.ui.SoltenorViewFlipper;

public class CollaboratorsActivity_ViewBinding implements Unbinder {

    private CollaboratorsActivity target;

    private View addFabView;

    private View retryView;

    @UiThread
    public CollaboratorsActivity_ViewBinding(CollaboratorsActivity target) {
        // Uses the window's decor view as the root, so setContentView must run before this binding
        // is created, which is the order onCreate follows.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollaboratorsActivity_ViewBinding(final CollaboratorsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or has the wrong type, and the quoted text names
        // the field in that error.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_swipe_view, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", SoltenorViewFlipper.class);
        target.recyclerViewParent = Utils.findRequiredViewAsType(source, R.id.recycler_view_parent, "field 'recyclerViewParent'", ViewGroup.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        View view;
        view = Utils.findRequiredView(source, R.id.add_fab, "field 'addFab' and method 'onAddClicked'");
        target.addFab = view;
        // Kept so that unbind can remove the listener even after the field on the activity is
        // cleared.
        addFabView = view;
        // The debouncing listener drops further clicks in quick succession, so one fast double tap
        // reaches onAddClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAddClicked();
            }
        });

        // The retry view is not stored on the activity. Only its listener is wired, and the
        // reference is kept here for unbind.
        view = Utils.findRequiredView(source, R.id.retry, "method 'onRetryClicked'");
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRetryClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CollaboratorsActivity target = this.target;
        // A second unbind throws. Target is nulled first, so any later call fails as well.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.errorText = null;
        target.viewFlipper = null;
        target.recyclerViewParent = null;
        target.toolbar = null;
        target.addFab = null;

        // Removing the listeners stops these views from holding the activity through the anonymous
        // listeners after unbinding.
        addFabView.setOnClickListener(null);
        addFabView = null;

        retryView.setOnClickListener(null);
        retryView = null;
    }

}
