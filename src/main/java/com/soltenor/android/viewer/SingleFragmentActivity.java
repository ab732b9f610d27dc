/*
 * Hosts one fragment, chosen by the string in the launching intent's FRAGMENT_TAG extra, under a
 * toolbar with a back arrow. onCreate injects fields through the application's activity component,
 * starts the application services, inflates and binds the layout, tints the toolbar for the NEXT
 * product type, then shows the fragment and restores the title. The title survives recreation
 * through the ARG_TITLE bundle entry. Back presses are first offered to the shown fragment as
 * BackNavigation, except for three excluded tags.
 */
package com.soltenor.android.viewer;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenor.android.R;
import com.soltenor.android.application.ApplicationServices;
import com.soltenor.android.application.ViewerApplication;
import com.soltenor.android.developer.DeveloperOptionsFragment;
import com.soltenor.android.di.component.SingleFragmentActivityComponent;
import com.soltenor.android.share.link.ErrorScreenFragment;
import com.soltenor.android.share.link.manage.list.ShareLinkListFragment;
import com.soltenor.android.viewer.session.ProductType;
import com.soltenor.android.viewer.session.UserData;
import com.soltenor.android.viewer.utils.ViewHelper;

import javax.inject.Inject;

public class SingleFragmentActivity extends AppCompatActivity {
    public static final String FRAGMENT_TAG = "FRAGMENT_TAG";
    public static final String ARG_TITLE = "ARG_TITLE";

    /**
     * Filled by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.single_activity_toolbar) Toolbar toolbar;

    /**
     * Fragments shown here whose tag is not excluded in onBackPressed are cast to this type, so
     * they must implement it to get the back press before the activity handles it.
     */
    public interface BackNavigation {
        void onBackPressed();
    }

    @Inject UserData userData;
    @Inject ApplicationServices applicationServices;
    private SingleFragmentActivityComponent activityComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The component must exist before inject below, and getComponent hands this same instance
        // out afterwards.
        activityComponent = ((ViewerApplication) getApplication()).getSingleFragmentActivityComponent(this);
        activityComponent.inject(this);
        // Must follow inject, since applicationServices is null until the injector sets it.
        applicationServices.init();
        setContentView(R.layout.activity_single_fragment);
        // Binding needs the inflated layout, so it must come after setContentView.
        ButterKnife.bind(this);

        ViewHelper.INSTANCE.setupActionbarWithBackArrow(this, toolbar, "");

        if (userData.getCurrentProductType() == ProductType.NEXT) {
            setToolbarBackgroundForNext();
        }
        // After recreation the fragment manager already holds the tagged fragment, so showFragment
        // does nothing and the title is not set there.
        showFragment(getFragmentToShowTag());
        // This covers that recreation case by putting back the title saved in onSaveInstanceState.
        if (savedInstanceState != null) {
            loadTitleFromState(savedInstanceState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        loadTitleFromState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(ARG_TITLE, String.valueOf(getTitle()));
    }

    private void loadTitleFromState(@NonNull Bundle savedInstanceState) {
        String title = savedInstanceState.getString(ARG_TITLE);
        // A missing or empty saved title leaves the current title in place rather than blanking
        // it.
        if (title != null && !title.isEmpty()) {
            setTitle(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // The activity is finished, and the back handling below still runs, so the shown
                // fragment gets its BackNavigation call.
                finish();
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onBackPressed() {
        // Looks up the fragment by the intent's tag, so only the fragment this activity placed is
        // considered.
        Fragment currentFragment = findFragmentToShow(getFragmentToShowTag());

        // hardcoded black list
        if (currentFragment != null && currentFragment.isVisible() &&
                !"AboutFragment".equals(currentFragment.getTag()) &&
                !ShareLinkListFragment.TAG.equals(currentFragment.getTag()) &&
                !"DeveloperOptionsFragment".equals(currentFragment.getTag())) {
            ((BackNavigation) currentFragment).onBackPressed();
        }
        // Runs whether or not the fragment was notified, so the default back behaviour always
        // follows.
        super.onBackPressed();
    }

    public SingleFragmentActivityComponent getComponent() {
        return activityComponent;
    }

    private void setToolbarBackgroundForNext() {
        toolbar.setBackgroundColor(
                ContextCompat.getColor(this, ProductType.NEXT.getSoltenorColorScheme().getBackgroundColorId())
        );
    }

    /**
     * Does nothing when a fragment with this tag already exists. An unknown tag, including "" when
     * the extra is missing, adds no fragment and goes to back handling instead.
     */
    protected void showFragment(String fragmentTag) {
        if (findFragmentToShow(fragmentTag) == null) {
            Fragment fragment;
            String fragmentTitle;
            switch (fragmentTag) {
                case "ErrorScreenFragment":
                    fragment = ErrorScreenFragment.newInstance();
                    fragmentTitle = getResources().getString(R.string.app_name_next);
                    break;
                case "AboutFragment":
                    fragment = getAboutFragment();
                    fragmentTitle = getString(R.string.about);
                    break;
                case "DeveloperOptionsFragment":
                    fragment = DeveloperOptionsFragment.Companion.newInstance();
                    fragmentTitle = getString(R.string.debugger_menu);
                    break;
                default:
                    onBackPressed();
                    return;
            }

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Replacing under the tag is what lets findFragmentByTag find it later; no back stack
            // entry is added, so a back press does not just pop this fragment.
            transaction.replace(R.id.single_activity_fragment_holder, fragment, fragmentTag);
            transaction.commit();
            setTitle(fragmentTitle);
        }
    }

    private String getFragmentToShowTag() {
        String value = getIntent().getStringExtra(FRAGMENT_TAG);
        // Maps a missing extra to "", because switching on a null String in showFragment would
        // throw NullPointerException.
        return value != null ? value : "";
    }

    private Fragment findFragmentToShow(String fragmentTag) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        return supportFragmentManager.findFragmentByTag(fragmentTag);
    }

    private Fragment getAboutFragment() {
        return AboutFragment.newInstance();
    }
}
