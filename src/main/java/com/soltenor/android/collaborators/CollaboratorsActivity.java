/*
 * Runs the collaborators list screen as the view half of a presenter pair, and leaves most
 * decisions to the presenter. onCreate binds the layout's views, gets the presenter from the
 * shared component and binds itself to it, then reads the required description and an optional row
 * to scroll to from the intent extras. Lifecycle calls and user actions (add button, row click,
 * pull-to-refresh, retry) go to the presenter. The presenter answers through the View methods,
 * which switch the flipper between progress, error and list and push data into the adapter.
 * Injection must come before bindPresenter, because the presenter field stays null until it is
 * injected.
 */
package com.soltenor.android.collaborators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltenor.android.R;
import com.soltenor.android.application.ViewerApplication;
import com.soltenor.android.collaborators.adapter.CollaboratorsAdapter;
import com.soltenor.android.collaborators.di.CollaboratorsComponent;
import com.soltenor.android.collaborators.update.CollaboratorUpdateActivity;
import com.soltenor.android.network.collaborators.Collaborator;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.ui.SoltenorViewFlipper;
import com.soltenor.android.utility.AnimationUtils;
import com.soltenor.android.viewer.utils.ViewHelper;

import java.util.List;

import javax.inject.Inject;

public class CollaboratorsActivity extends AppCompatActivity implements CollaboratorsContract.View,
                                                                        CollaboratorsAdapter.OnCollaboratorClickedListener {

    /**
     * Extra key for the description, written by setupIntent and read by getSoltenorDescription.
     */
    private static final String ARG_SOLTENOR_DESCRIPTION = "arg_soltenor_description";
    /**
     * Extra key for the optional row to scroll to. setupIntent writes it only when a collaborator
     * is given.
     */
    private static final String ARG_COLLABORATOR = "arg_collaborator";

    @BindView(R.id.pull_to_refresh_swipe_view)
    SwipeRefreshLayout          swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView                recyclerView;
    @BindView(R.id.error_text)
    TextView                    errorText;
    @BindView(R.id.view_flipper)
    SoltenorViewFlipper            viewFlipper;
    @BindView(R.id.recycler_view_parent)
    ViewGroup                   recyclerViewParent;
    @BindView(R.id.toolbar)
    Toolbar                     toolbar;
    @BindView(R.id.add_fab)
    View                        addFab;

    @Inject
    CollaboratorsContract.Presenter presenter;

    private CollaboratorsAdapter   adapter;

    private SoltenorDescription soltenorDescription;

    private CollaboratorsComponent component;

    /**
     * Returns null when the intent has no extras or no collaborator under ARG_COLLABORATOR.
     */
    @Nullable
    private Collaborator getCollaboratorToScroll() {
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            // The class loader is set before unparcelling so that the Bundle can find this app's
            // Parcelable classes.
            arguments.setClassLoader(getClass().getClassLoader());
            return arguments.getParcelable(ARG_COLLABORATOR);
        }

        return null;
    }

    /**
     * A null result makes onCreate finish the activity.
     */
    @Nullable
    private SoltenorDescription getSoltenorDescription() {
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            arguments.setClassLoader(getClass().getClassLoader());
            return arguments.getParcelable(ARG_SOLTENOR_DESCRIPTION);
        }

        return null;
    }

    /**
     * The soltenor description is required: onCreate finishes the activity without it. The
     * collaborator is optional and only selects a row to scroll to.
     */
    public static void setupIntent(Intent intent, SoltenorDescription soltenorDescription, @Nullable Collaborator collaborator) {
        intent.putExtra(ARG_SOLTENOR_DESCRIPTION, soltenorDescription);
        if (collaborator != null) {
            intent.putExtra(ARG_COLLABORATOR, collaborator);
        }
    }

    /**
     * Uses the bound views, so it must run after ButterKnife.bind. The activity is both the
     * adapter's context and its row click listener, and pull-to-refresh goes to the same presenter
     * call as the retry button.
     */
    private void setupRecycleView() {
        adapter = new CollaboratorsAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refreshCollaborators();
            }
        });
    }

    /**
     * Looks up the component once and caches it for later calls. The cast throws
     * ClassCastException if the application object is not a ViewerApplication.
     */
    public CollaboratorsComponent getComponent() {
        if (component == null) {
            component = ((ViewerApplication) getApplicationContext()).getCollaboratorsComponent();
        }
        return component;
    }

    @OnClick(R.id.add_fab)
    public void onAddClicked() {
        // Passes the button view itself to the presenter, and the create flow entry point also
        // takes a view.
        presenter.onAddClicked(addFab);
    }

    @Override
    public void onCollaboratorClicked(Collaborator collaborator) {
        presenter.onCollaboratorClicked(collaborator);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_collaborators);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.soltenor_next_dark));

        ButterKnife.bind(this);
        // Must come before bindPresenter, which calls bindView on the injected presenter field.
        getComponent().inject(this);

        bindPresenter(presenter);

        soltenorDescription = getSoltenorDescription();
        // Without a description, none of the list, toolbar or scroll setup runs and the activity
        // finishes at once.
        if (soltenorDescription != null) {
            setupRecycleView();
            ViewHelper.INSTANCE.setupActionbarWithBackArrow(this, toolbar, getString(R.string.collaborators_text));

            Collaborator collaboratorToScroll = getCollaboratorToScroll();
            if (collaboratorToScroll != null) {
                // Only stored in the presenter here. The scroll itself happens later through
                // scrollToCollaborator, once rows exist.
                presenter.setCollaboratorToScroll(collaboratorToScroll);
            }

            // savedInstanceState is non-null when the activity is recreated, for example after
            // rotation, so the open is logged only on a fresh launch.
            if (savedInstanceState == null) {
                CollaboratorLogger.INSTANCE.logCollaboratorListOpen();
            }
        } else {
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen returns to the foreground, so the list loads again after the
        // update screen closes.
        presenter.loadCollaborators();
    }

    @OnClick(R.id.retry)
    public void onRetryClicked() {
        presenter.refreshCollaborators();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Guarded because soltenorDescription stays null when onCreate finished early.
        if (soltenorDescription != null) {
            presenter.onStart(soltenorDescription);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        presenter.onStop();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's back arrow just closes this screen and does not navigate to a parent.
        finish();
        return true;
    }

    @Override
    public void scrollToCollaborator(final Collaborator collaboratorToScroll) {
        final int position = adapter.getCollaboratorPosition(collaboratorToScroll);
        // Only positions above 0 scroll. Row 0 is already in view at the top, and a negative
        // result is ignored.
        if (position > 0) {
            // Posting puts the scroll after work already queued on the main thread, so the adapter
            // change just made can be handled first.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollToPosition(position);
                }
            });
        }
    }

    @Override
    public void setInteractionsEnabled(final boolean enabled) {
        // When enabling, the button slides back to offset 0 and becomes visible as the animation
        // starts, so the slide-in can be seen. When disabling, it slides down by
        // fab_translation_hidden and turns GONE only at the end, so the slide-out can be seen.
        addFab.animate()
                    .translationY(enabled ? 0 : getResources().getDimensionPixelSize(R.dimen.fab_translation_hidden))
                    .setInterpolator(new FastOutSlowInInterpolator())
                    .setDuration(AnimationUtils.getMediumDuration(this))
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (!enabled) {
                                addFab.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            if (enabled) {
                                addFab.setVisibility(View.VISIBLE);
                            }
                        }
                    })
                    .start();

        // Pull-to-refresh and the adapter's rows are switched together with the button, so none of
        // them take input while disabled.
        swipeRefreshLayout.setEnabled(enabled);
        adapter.setEnabled(enabled);
    }

    @Override
    public void setOrganizationName(String organizationName) {
        adapter.setOrganizationName(organizationName);
    }

    @Override
    public void setProperties(MyCollaborationProperties properties) {
        adapter.setProperties(properties);
    }

    @Override
    public void setRefreshVisible(boolean visible) {
        swipeRefreshLayout.setRefreshing(visible);
    }

    @Override
    public void showCollaborators(List<Collaborator> collaborators) {
        adapter.setCollaborators(collaborators);
        // The list lives inside the swipe layout, so showing that child reveals the new rows.
        viewFlipper.setChildVisible(R.id.pull_to_refresh_swipe_view);
    }

    @Override
    public void showError() {
        // The error child holds the retry button wired to onRetryClicked.
        viewFlipper.setChildVisible(R.id.error_layout);
    }

    @Override
    public void showLoading() {
        viewFlipper.setChildVisible(R.id.progress_bar);
    }

    @Override
    public void startCollaboratorUpdateActivity(SoltenorDescription soltenorDescription, Collaborator collaborator) {
        // Delegates to the update screen's static entry point, which receives both the description
        // and the tapped collaborator.
        CollaboratorUpdateActivity.startUpdateFlow(this, soltenorDescription, collaborator);
    }

    @Override
    public void startCreateActivity(SoltenorDescription soltenorDescription, View shareButton) {
        CollaboratorUpdateActivity.startCreateFlow(this, soltenorDescription, shareButton);
    }

    @Override
    public void bindPresenter(CollaboratorsContract.Presenter presenter) {
        // Binds this activity to the presenter passed in, not to the field, though onCreate passes
        // the field.
        presenter.bindView(this);
    }
}
