/*
 * Hosts the share-link screens for one item, named by the oid and title in the launching Intent: a
 * list fragment in list_fragment_container and, over it, a detail fragment in
 * detail_fragment_container. showList and showDetailsFragment switch between them, keep
 * isListVisible in step and set the list's user-visible hint. setState retitles the toolbar, swaps
 * its home icon, and shows, hides or spins the save menu item. Back press and the toolbar home
 * button share one path: from the detail they return to the list, and from the list they close the
 * activity. Fragments reach their dependencies through getComponent, which is built once from the
 * oid.
 */
package com.soltenor.android.sharelink;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.soltenor.android.R;
import com.soltenor.android.application.ViewerApplication;
import com.soltenor.android.di.component.ShareLinkActivityComponent;
import com.soltenor.android.network.share.RevocableShareLinkInfo;
import com.soltenor.android.sharelink.detail.ShareLinkDetailFragment;
import com.soltenor.android.sharelink.list.ShareLinkListFragment;
import com.soltenor.android.utility.Dismissible;
import com.soltenor.android.viewer.image.ImageLoader;
import com.soltenor.android.viewer.paywall.UpgradeRequiredView;
import com.soltenor.android.viewer.paywall.UpgradeRequiredViewHelper;
import com.soltenor.android.viewer.snackbar.SoltenorSnackbarManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ShareLinkActivity extends AppCompatActivity {

    public static final int SHARE_REQUEST = 8;

    /**
     * Limits setState arguments to the four constants below. SOURCE retention means the check
     * exists only for lint and leaves nothing at runtime.
     */
    @IntDef({SHARE_LINK_LIST, CREATE_LINK, EDIT_LINK, SAVE_IN_PROGRESS})
    @Retention(RetentionPolicy.SOURCE)
    @interface ActionBarState {}

    public static final int SHARE_LINK_LIST = 0;
    public static final int CREATE_LINK = 1;
    public static final int EDIT_LINK = 2;
    public static final int SAVE_IN_PROGRESS = 3;

    public static final String ARG_SOLTENOR_OID = "ARG_SOLTENOR_OID";
    public static final String ARG_SOLTENOR_TITLE = "ARG_SOLTENOR_TITLE";

    private ShareLinkActivityComponent activityComponent;

    /**
     * Both extras must be non-null, because onCreate finishes at once when either one is missing.
     */
    public static Intent constructIntent(Activity context, String oid, String title) {
        Intent intent = new Intent(context, ShareLinkActivity.class);
        intent.putExtra(ARG_SOLTENOR_OID, oid);
        intent.putExtra(ARG_SOLTENOR_TITLE, title);
        return intent;
    }

    @Bind(R.id.single_activity_toolbar)
    Toolbar toolbar;

    @Bind(R.id.activity_container)
    ViewGroup activityContainer;

    private MenuItem saveMenu;
    private String soltenorOid;
    private String soltenorTitle;
    private boolean saveIsVisible;

    private boolean isListVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share_link);
        ButterKnife.bind(this);
        if(toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Bundle extras = getIntent().getExtras();
        soltenorOid = extras.getString(ARG_SOLTENOR_OID);
        soltenorTitle = extras.getString(ARG_SOLTENOR_TITLE);

        // Stops before adding the list fragment, so nothing downstream, getComponent included,
        // runs with a null oid or title.
        if(soltenorOid == null || soltenorTitle == null) {
            finish();
            return;
        }

        addListFragment();
    }

    private void addListFragment() {
        // setListUserVisible looks the list fragment up by the tag SHARE_LINK_FRAGMENT, so the two
        // must match.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.list_fragment_container,
                        ShareLinkListFragment.newInstance(soltenorOid, soltenorTitle),
                        "SHARE_LINK_FRAGMENT")
                .commit();
        // When a detail fragment is already present, for example one restored after the activity
        // was recreated, the list state is not applied and isListVisible stays false, so the next
        // back press shows the list.
        if (getSupportFragmentManager().findFragmentByTag(ShareLinkDetailFragment.TAG) == null) {
            showList();
        }
    }

    public void showList() {
        setState(SHARE_LINK_LIST);
        isListVisible = true;
        final Fragment detailsFragment = getSupportFragmentManager().findFragmentByTag(ShareLinkDetailFragment.TAG);
        // The detail fragment must implement Dismissible. It is removed only after its dismissal
        // reports completion, and commitAllowingStateLoss keeps that late removal from throwing if
        // the activity state has already been saved.
        if (detailsFragment != null) {
            ((Dismissible) detailsFragment).dismiss(new Dismissible.OnDismissedListener() {
                @Override
                public void onDismissed() {
                    getSupportFragmentManager().beginTransaction()
                            .remove(detailsFragment)
                            .commitAllowingStateLoss();
                }
            });
        }
        setListUserVisible(true);
    }

    public void showDetailsFragment(String sharedBy, String revocationDate, RevocableShareLinkInfo shareLinkInfo) {
        showDetailsFragment(ShareLinkDetailFragment.newInstance(sharedBy, revocationDate, shareLinkInfo));
    }

    public void showDetailsFragment(String sharedBy, String revocationDate, RevealAnimationSetting animationSetting) {
        showDetailsFragment(ShareLinkDetailFragment.newInstance(sharedBy, revocationDate, animationSetting));
    }

    private void showDetailsFragment(Fragment fragment) {
        // Cleared before the swap, so a back press from here returns to the list instead of
        // closing the activity.
        isListVisible = false;
        // The tag ShareLinkDetailFragment.TAG lets showList and addListFragment find this fragment
        // again.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.detail_fragment_container,
                        fragment,
                        ShareLinkDetailFragment.TAG)
                .commit();
        setListUserVisible(false);
    }

    private void setListUserVisible(boolean visible) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("SHARE_LINK_FRAGMENT");
        // Sets the hint only when the list fragment exists and has a view. commit() is only
        // scheduled, so right after addListFragment the lookup can return null and this does
        // nothing.
        if(fragment != null && fragment.getView() != null) {
            fragment.setUserVisibleHint(visible);
        }
    }

    public boolean isListVisible() {
        return isListVisible;
    }

    public void showUpgradeRequiredView() {
        // Hides any open keyboard, using the container's window token, before the upgrade view is
        // built and handed to the bottom sheet.
        hideKeyboard(activityContainer);
        final UpgradeRequiredView upgradeRequiredView = new UpgradeRequiredView(this);
        UpgradeRequiredViewHelper.setupPitchView(upgradeRequiredView, this);
        // The layout must contain bottom_sheet_layout as a BottomSheetLayout, or the cast or the
        // next call fails.
        BottomSheetLayout bottomSheetLayout = ((BottomSheetLayout) findViewById(R.id.bottom_sheet_layout));
        bottomSheetLayout.a(upgradeRequiredView);
    }

    public void hideKeyboard(View view) {
        // A null view is ignored, so callers may pass a view that is not bound yet.
        if (view != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showErrorSnackBar(int message) {
        showErrorSnackBar(message, false);
    }

    public void showErrorSnackBar(int message, boolean indefinite) {
        // With indefinite true the error stays until it is dismissed; otherwise it uses the long
        // timed duration.
        SoltenorSnackbarManager.showError(activityContainer, message, indefinite ? Snackbar.LENGTH_INDEFINITE : Snackbar.LENGTH_LONG);
    }

    public void setState(@ActionBarState int state) {
        // A value outside the four constants matches no case and changes nothing.
        switch (state) {
            // The list hides save and also resets the remembered flag, so a later create or edit
            // screen starts with save hidden until someone calls setSaveVisible(true).
            case SHARE_LINK_LIST:
                setTitle(getString(R.string.share_link_text));
                setActionBarIcon(R.drawable.ic_arrow_back);
                setSaveVisible(false);
                break;
            // Create and edit reapply the remembered save flag instead of forcing it, so the
            // choice stays with whoever last called setSaveVisible.
            case CREATE_LINK:
                setTitle(getString(R.string.create_link_screen_title));
                setActionBarIcon(R.drawable.ic_close);
                setSaveVisibility();
                break;
            case EDIT_LINK:
                setTitle(getString(R.string.edit_link_screen_title));
                setActionBarIcon(R.drawable.ic_close);
                setSaveVisibility();
                break;
            // Replaces the save item with a progress view. saveMenu must already exist, meaning
            // onCreateOptionsMenu has run. The next setSaveVisible call clears the progress view
            // again.
            case SAVE_IN_PROGRESS:
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View progress = inflater.inflate(R.layout.toolbar_progress, null);
                saveMenu.setActionView(progress);
                break;
        }
    }

    public void setSaveVisibility() {
        setSaveVisible(saveIsVisible);
    }

    public void setSaveVisible(boolean saveVisible) {
        // The flag is stored even before the menu exists, so onCreateOptionsMenu can apply it when
        // it creates the item.
        saveIsVisible = saveVisible;
        if (saveMenu != null) {
            saveMenu.setActionView(null);
            saveMenu.setVisible(saveVisible);
        }
    }

    private void setActionBarIcon(int iconDrawableRes) {
        if(getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(iconDrawableRes);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Also tells the shared ImageLoader instance about the low-memory event.
        ImageLoader.getInstance().onLowMemory();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_share_link, menu);
        // Kept so setState and setSaveVisible can change this item later.
        saveMenu = menu.findItem(R.id.menu_save);
        saveMenu.setVisible(saveIsVisible);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Example: on the detail screen isListVisible is false, so back shows the list. A second
        // back press finds it true and finishes the activity.
        if(!isListVisible) {
            showList();
        } else {
            finish();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button (back arrow on the list, close icon on create and edit) takes
        // the same path as the system back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public ShareLinkActivityComponent getComponent() {
        // Built lazily and scoped to soltenorOid. It must not be requested before onCreate reads the
        // extras, or it is built with a null oid.
        if(this.activityComponent == null) {
            this.activityComponent = ((ViewerApplication)getApplication()).getShareLinkActivityComponent(soltenorOid);
        }
        return this.activityComponent;
    }
}
