/*
 * Hosts either the add-collaborator or the update-collaborator fragment, chosen by a mode extra
 * that the start helpers set. On create it injects a CollaboratorsModel, initializes it with the
 * soltenor description from the intent and subscribes to the user's own collaboration properties.
 * Each properties update calls addFragment, which adds a fragment only when the tagged slot is
 * empty. Back press and the toolbar close button log a cancel and finish. The save menu item and
 * its progress view are driven from outside through setSaveVisible and setSaveInProgress.
 */
package com.soltenor.android.collaborators.update;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenor.android.R;
import com.soltenor.android.application.ViewerApplication;
import com.soltenor.android.collaborators.CollaboratorLogger;
import com.soltenor.android.collaborators.CollaboratorsModel;
import com.soltenor.android.collaborators.MyCollaborationProperties;
import com.soltenor.android.collaborators.di.CollaboratorsComponent;
import com.soltenor.android.network.collaborators.Collaborator;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.utility.OrientationLocker;
import com.soltenor.android.viewer.utils.ViewHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Inject;

public class CollaboratorUpdateActivity extends AppCompatActivity {
    @Inject CollaboratorsModel collaboratorsModel;

    /**
     * Intent extra keys; the mode extra holds CREATE or COLLABORATOR_UPDATE.
     */
    private static final String ARG_SOLTENOR_DESCRIPTION = "arg-soltenor-description";
    private static final String ARG_MODE = "arg-mode";

    public static final String ARG_COLLABORATOR = "arg-collaborator";

    @VisibleForTesting
    public static final int CREATE = 0;
    @VisibleForTesting
    public static final int COLLABORATOR_UPDATE = 1;

    public static final String FRAGMENT_TAG = "tag-fragment";

    /**
     * Lint restricts mode ints to the two constants; with SOURCE retention the annotation is not
     * kept at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({CREATE, COLLABORATOR_UPDATE})
    @interface Mode {}

    @BindView(R.id.toolbar) Toolbar toolbar;

    private MenuItem saveMenu;
    /**
     * Remembers the requested visibility because setSaveVisible can run before onCreateOptionsMenu
     * creates saveMenu.
     */
    private boolean isSaveVisible;
    private Observer<MyCollaborationProperties> myPropertiesObserver;

    private CollaboratorsComponent component;

    /**
     * Logs an update cancel when the hosted fragment is the update fragment, and a create cancel
     * otherwise, including when no fragment has been added yet.
     */
    private void dismiss() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment instanceof CollaboratorUpdateFragment) {
            CollaboratorLogger.INSTANCE.logCollaboratorUpdateCancel();
        } else {
            CollaboratorLogger.INSTANCE.logCollaboratorCreateCancel();
        }
        finish();
    }

    @VisibleForTesting
    public static void initIntent(Intent intent, SoltenorDescription soltenorDescription, @Mode int mode) {
        intent.putExtra(ARG_MODE, mode);
        intent.putExtra(ARG_SOLTENOR_DESCRIPTION, soltenorDescription);
    }

    /**
     * The clip-reveal animation grows from the full bounds of the given view.
     */
    public static void startCreateFlow(Context context, SoltenorDescription soltenorDescription, View openFrom) {
        Intent starter = new Intent(context, CollaboratorUpdateActivity.class);
        initIntent(starter, soltenorDescription, CREATE);
        context.startActivity(starter, ActivityOptionsCompat.makeClipRevealAnimation(openFrom,
                0, 0, openFrom.getWidth(), openFrom.getHeight()).toBundle());
    }

    /**
     * The collaborator travels as an extra and is read back with getParcelableExtra in
     * addFragment.
     */
    public static void startUpdateFlow(Context context, SoltenorDescription soltenorDescription, Collaborator collaborator) {
        Intent starter = new Intent(context, CollaboratorUpdateActivity.class);
        initIntent(starter, soltenorDescription, COLLABORATOR_UPDATE);
        starter.putExtra(ARG_COLLABORATOR, collaborator);
        context.startActivity(starter);
    }

    /**
     * Runs on every properties update, possibly with null properties. When a tagged fragment
     * already exists, such as one restored after recreation, nothing is added, though the title is
     * still set. A missing mode defaults to -1, matches no case and adds nothing. shouldLog is
     * true only when onCreate had no saved state.
     */
    void addFragment(SoltenorDescription soltenorDescription, @Nullable MyCollaborationProperties properties, boolean shouldLog) {
        Fragment fragment = null;
        switch (getIntent().getIntExtra(ARG_MODE, -1)) {
            case CREATE:
                fragment = CollaboratorCreateFragment.Companion.newInstance(soltenorDescription, properties);
                setTitle(R.string.collaborators_add_collaborator_title);
                break;
            case COLLABORATOR_UPDATE:
                if(shouldLog) {
                    CollaboratorLogger.INSTANCE.logCollaboratorUpdateOpen();
                }
                Collaborator collaborator = getIntent().getParcelableExtra(ARG_COLLABORATOR);
                fragment = CollaboratorUpdateFragment.newInstance(soltenorDescription, properties, collaborator);
                setTitle(R.string.collaborators_update_title);
                break;
        }

        if (fragment != null && getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, FRAGMENT_TAG).commit();
        }
    }

    /**
     * Lazily takes the shared collaborators component from the application context and caches it;
     * the application must be a ViewerApplication or the cast fails.
     */
    public CollaboratorsComponent getComponent() {
        if (component == null) {
            component = ((ViewerApplication) getApplicationContext()).getCollaboratorsComponent();
        }
        return component;
    }

    @Override
    public void onBackPressed() {
        // Only the update fragment can veto closing, by returning false; any other fragment, or
        // none, closes straight away.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        boolean close = true;
        if (fragment instanceof CollaboratorUpdateFragment) {
            close = ((CollaboratorUpdateFragment) fragment).onBackPressed();
        }

        if (close) {
            dismiss();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collaborator_update);
        // Must come before the toolbar setup below, which uses the bound toolbar field.
        ButterKnife.bind(this);

        // Fills collaboratorsModel before it is used below.
        getComponent().inject(this);

        ViewHelper.INSTANCE.setupActionbarWithIcon(this, toolbar, getString(R.string.collaborators_text), R.drawable.ic_close);

        final SoltenorDescription soltenorDescription = getIntent().getParcelableExtra(ARG_SOLTENOR_DESCRIPTION);
        // Without a soltenor description no model is set up and the container stays empty.
        if (soltenorDescription != null) {
            collaboratorsModel.initialize(soltenorDescription);
            myPropertiesObserver = new Observer<MyCollaborationProperties>() {
                @Override
                public void onChanged(@Nullable MyCollaborationProperties myCollaborationProperties) {
                    // The captured savedInstanceState decides logging for every later update as
                    // well, not just the first.
                    CollaboratorUpdateActivity.this.addFragment(soltenorDescription, myCollaborationProperties, savedInstanceState == null);
                }
            };
            collaboratorsModel.subscribeMyPropertiesData(myPropertiesObserver);
            collaboratorsModel.getCollaboratorsAndOrganizationPermissions();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_move_to_folder, menu);

        // The menu must contain menu_save; the remembered flag is applied because setSaveVisible
        // may have run earlier.
        saveMenu = menu.findItem(R.id.menu_save);
        saveMenu.setVisible(isSaveVisible);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Save is only forwarded to the update fragment; anything else falls through to the
        // default handling.
        if (item.getItemId() == R.id.menu_save) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
            if (fragment instanceof CollaboratorUpdateFragment) {
                ((CollaboratorUpdateFragment) fragment).onSaveClicked();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes the observer added in onCreate; it is still null when the intent had no soltenor
        // description.
        collaboratorsModel.unsubscribeMyPropertiesData(myPropertiesObserver);
    }

    @Override
    public boolean onSupportNavigateUp() {
        dismiss();
        return true;
    }

    /**
     * While saving, the menu item shows an inflated progress view and the orientation is locked;
     * clearing restores the plain item and releases the lock. The lock is applied even if the menu
     * does not exist yet.
     */
    public void setSaveInProgress(boolean saveInProgress) {
        View view = null;
        if (saveInProgress) {
            view = LayoutInflater.from(this).inflate(R.layout.toolbar_progress, null);
            OrientationLocker.INSTANCE.lockCurrentOrientation(this);
        } else {
            OrientationLocker.INSTANCE.releaseLock(this);
        }

        if (saveMenu != null) {
            saveMenu.setActionView(view);
        }
    }

    public void setSaveVisible(boolean saveVisible) {
        isSaveVisible = saveVisible;
        if (saveMenu != null) {
            saveMenu.setVisible(saveVisible);
        }
    }
}
