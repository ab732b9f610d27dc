/*
 * Lets the user manage share links for one item, described by a SoltenorDescription passed in the
 * intent; without that description the activity finishes at once. It hosts a list fragment and a
 * detail fragment in separate containers, and isListVisible records which one is in front, which
 * decides what back does. Fragments drive the toolbar through setState, which changes the title,
 * the navigation icon and the save menu item. The wanted save visibility is kept in saveIsVisible,
 * because the menu may not exist yet. A paywall bottom sheet can be shown on demand and is
 * dismissed with the activity.
 */
package com.soltenor.android.share.link.manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.soltenor.android.R;
import com.soltenor.android.application.ViewerApplication;
import com.soltenor.android.di.component.ShareLinkActivityComponent;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.network.share.RevocableShareLinkInfo;
import com.soltenor.android.share.link.manage.detail.ShareLinkDetailFragment;
import com.soltenor.android.share.link.manage.list.ShareLinkListFragment;
import com.soltenor.android.share.link.manage.logging.ShareLinkUserLogger;
import com.soltenor.android.utility.Dismissible;
import com.soltenor.android.utility.KeyboardHelper;
import com.soltenor.android.viewer.paywall.PaywallView;
import com.soltenor.android.viewer.paywall.PaywallViewHelper;
import com.soltenor.android.viewer.snackbar.SoltenorSnackbarManager;
import com.soltenor.android.viewer.utils.ViewHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Inject;

public class ShareLinkActivity extends AppCompatActivity {

    public static final int SHARE_LINK_LIST = 0;
    public static final int CREATE_LINK = 1;
    public static final int EDIT_LINK = 2;
    public static final int SAVE_IN_PROGRESS = 3;
    public static final int SHARE_REQUEST = 8;
    public static final String ARG_SOLTENOR_DESCRIPTION = "ARG_SOLTENOR_DESCRIPTION";
    public static final String ARG_SOLTENOR_OID = "ARG_SOLTENOR_OID";
    public static final String ARG_SOLTENOR_TITLE = "ARG_SOLTENOR_TITLE";

    @BindView(R.id.single_activity_toolbar)
    Toolbar toolbar;

    @BindView(R.id.activity_container)
    ViewGroup activityContainer;

    @Inject
    ShareLinkUserLogger logger;

    /**
     * Null until onCreateOptionsMenu runs; setSaveVisible checks for that.
     */
    private MenuItem saveMenu;
    /**
     * False while a detail fragment is shown; showDetailsFragment clears it and showList sets it.
     */
    private boolean isListVisible;
    private ShareLinkActivityComponent activityComponent;

    private SoltenorDescription soltenorDescription;
    /**
     * Last requested visibility of the save item. It is applied when the menu is created and
     * reapplied after a save spinner.
     */
    private boolean saveIsVisible;
    private BottomSheetDialog upgradeDialog;

    /**
     * The description is stored as a Parcelable extra under ARG_SOLTENOR_DESCRIPTION, the key that
     * loadSoltenorProperties reads back.
     */
    public static Intent constructIntent(Context context, SoltenorDescription soltenorDescription) {
        Intent intent = new Intent(context, ShareLinkActivity.class);
        intent.putExtra(ARG_SOLTENOR_DESCRIPTION, soltenorDescription);
        return intent;
    }

    /**
     * Returns true only when the extras exist and contain a description. As a side effect, the
     * description is also stored in soltenorDescription.
     */
    private boolean loadSoltenorProperties(@Nullable Bundle intentExtras) {
        if (intentExtras != null) {
            soltenorDescription = intentExtras.getParcelable(ARG_SOLTENOR_DESCRIPTION);
            return soltenorDescription != null;
        } else {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This check must come before getComponent(), which reads the oid from soltenorDescription.
        if (!loadSoltenorProperties(getIntent().getExtras())) {
            finish();
            return;
        }

        // Injection must happen before the logger is used on the next line, because the component
        // is what fills in logger.
        getComponent().inject(this);
        logger.logShareViaLinkFlowStarted(soltenorDescription);

        setContentView(R.layout.activity_share_link);
        // Binding needs the content view to be set first, and the toolbar it binds is used right
        // after.
        ButterKnife.bind(this);

        ViewHelper.INSTANCE.setupActionbarWithBackArrow(this, toolbar, getString(R.string.share_link_text));
        addListFragment();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share_link, menu);
        saveMenu = menu.findItem(R.id.menu_save);
        // setState may have run before the menu existed, so the remembered value is applied here.
        saveMenu.setVisible(saveIsVisible);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // From a detail screen, back returns to the list; only from the list does it close the
        // activity.
        if (!isListVisible) {
            showList();
        } else {
            finish();
        }
    }

    /**
     * Built once on first use and keyed by the soltenor oid, so soltenorDescription must already be
     * loaded.
     */
    public ShareLinkActivityComponent getComponent() {
        if (activityComponent == null) {
            activityComponent = (((ViewerApplication) getApplication()).getShareLinkActivityComponent(soltenorDescription.getOid()));
        }
        return activityComponent;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SHARE_LINK_LIST, CREATE_LINK, EDIT_LINK, SAVE_IN_PROGRESS})
    @interface ActionBarState {
    }

    /**
     * SHARE_LINK_LIST always hides save. CREATE_LINK and EDIT_LINK keep the stored save visibility
     * but remove any progress view. SAVE_IN_PROGRESS only replaces the save item with a spinner,
     * and it needs the options menu to exist already.
     */
    public void setState(@ActionBarState int actionBarState) {
        switch (actionBarState) {
            case SHARE_LINK_LIST:
                getSupportActionBar().setTitle(getString(R.string.share_link_text));
                setActionBarIcon(R.drawable.ic_arrow_previous_24dp);
                setSaveVisible(false);
                break;
            case CREATE_LINK:
                getSupportActionBar().setTitle(getString(R.string.create_link_screen_title));
                setActionBarIcon(R.drawable.ic_close);
                setSaveVisibility();
                break;
            case EDIT_LINK:
                getSupportActionBar().setTitle(getString(R.string.edit_link_screen_title));
                setActionBarIcon(R.drawable.ic_close);
                setSaveVisibility();
                break;
            case SAVE_IN_PROGRESS:
                View menuItemProgressView = LayoutInflater.from(this).inflate(R.layout.toolbar_progress, null);
                saveMenu.setActionView(menuItemProgressView);
                break;
            default:
                break;
        }
    }

    /**
     * Both overloads build a detail fragment for the link given by shareKey and show it through
     * the private overload. One builds it from existing link info, the other from a reveal
     * animation setting.
     */
    public void showDetailsFragment(String sharedSoltenorTitle, String shareKey, RevocableShareLinkInfo shareLinkInfo) {
        showDetailsFragment(ShareLinkDetailFragment.newInstance(sharedSoltenorTitle, shareKey, shareLinkInfo));
    }

    public void showDetailsFragment(String sharedSoltenorTitle, String shareKey, RevealAnimationSetting revealAnimationSetting) {
        showDetailsFragment(ShareLinkDetailFragment.newInstance(sharedSoltenorTitle, shareKey, revealAnimationSetting));
    }

    /**
     * The list fragment always goes into its own container. showList runs only when the fragment
     * manager holds no detail fragment yet. If one is already there, for instance after the
     * activity was recreated, isListVisible stays false, so back returns to the list.
     */
    private void addListFragment() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.list_fragment_container,
                        ShareLinkListFragment.newInstance(soltenorDescription.getOid(), soltenorDescription.getTitle()),
                        ShareLinkListFragment.TAG)
                .commit();
        if (getSupportFragmentManager().findFragmentByTag(ShareLinkDetailFragment.TAG) == null) {
            showList();
        }
    }

    public void showErrorSnackBar(@StringRes int text) {
        showErrorSnackBar(text, false);
    }

    /**
     * On a required-action screen the snackbar stays until dismissed; otherwise it uses the long
     * timeout.
     */
    public void showErrorSnackBar(@StringRes int text, boolean isOnRequiredActionScreen) {
        SoltenorSnackbarManager.showError(activityContainer, text, isOnRequiredActionScreen ? Snackbar.LENGTH_INDEFINITE : Snackbar.LENGTH_LONG);
    }

    /**
     * Reapplies the stored flag, which also clears a spinner left by SAVE_IN_PROGRESS.
     */
    public void setSaveVisibility() {
        setSaveVisible(saveIsVisible);
    }

    public void setSaveVisible(boolean visible) {
        // The flag is stored even without a menu, so onCreateOptionsMenu can apply it later.
        saveIsVisible = visible;
        if (saveMenu != null) {
            // Removing the action view brings back the plain save item after SAVE_IN_PROGRESS.
            saveMenu.setActionView(null);
            saveMenu.setVisible(visible);
        }
    }

    private void setActionBarIcon(int iconRes) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(iconRes);
        }
    }

    private void showDetailsFragment(Fragment fragment) {
        isListVisible = false;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.detail_fragment_container, fragment, ShareLinkDetailFragment.TAG)
                .commit();
        setListUserVisible(false);
    }

    /**
     * Acts only when visible is true and the list fragment has a view; it then calls onResume on
     * that fragment directly. Passing false does nothing.
     */
    private void setListUserVisible(boolean visible) {
        ShareLinkListFragment shareLinkListFragment = (ShareLinkListFragment) getSupportFragmentManager().findFragmentByTag(ShareLinkListFragment.TAG);
        if (shareLinkListFragment != null && shareLinkListFragment.getView() != null) {
            if (visible) {
                shareLinkListFragment.onResume();
            }
        }
    }

    public void showList() {
        setState(SHARE_LINK_LIST);
        isListVisible = true;
        // The detail fragment must implement Dismissible, and it is removed only after its dismiss
        // callback fires.
        Fragment detailsFragment = getSupportFragmentManager().findFragmentByTag(ShareLinkDetailFragment.TAG);
        if (detailsFragment != null) {
            ((Dismissible) detailsFragment).dismiss(new Dismissible.OnDismissedListener() {
                @Override
                public void onDismissed() {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    // commitAllowingStateLoss lets the removal go through even if the callback
                    // arrives after the activity has saved its state, where a plain commit would
                    // throw.
                    fragmentManager.beginTransaction().remove(detailsFragment).commitAllowingStateLoss();
                }
            });
        }
        setListUserVisible(true);
    }

    public boolean isListVisible() {
        return isListVisible;
    }

    public void hideKeyboard(@Nullable View view) {
        if (view != null) {
            KeyboardHelper.hideKeyboard(view);
        }
    }

    /**
     * The dialog is kept in upgradeDialog so onDestroy can dismiss it. Each call creates a new
     * dialog and replaces the reference.
     */
    public void showUpgradeRequiredView() {
        hideKeyboard(activityContainer);

        PaywallView paywallView = new PaywallView(this);
        PaywallViewHelper.setupPitchView(paywallView, this);

        upgradeDialog = new BottomSheetDialog(this);
        upgradeDialog.setContentView(paywallView);
        upgradeDialog.show();
    }

    @Override
    protected void onDestroy() {
        if (upgradeDialog != null) {
            upgradeDialog.dismiss();
        }
        super.onDestroy();
    }
}
