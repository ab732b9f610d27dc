package com.soltenor.android.share.link.open;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.soltenor.android.R;
import com.soltenor.android.application.ViewerApplication;
import com.soltenor.android.canvas.router.LinkHelper;
import com.soltenor.android.canvas.router.LinkRouterActivity;
import com.soltenor.android.share.link.ErrorScreenFragment;
import com.soltenor.android.utility.OrientationLocker;
import com.soltenor.android.viewer.session.UserData;

import javax.inject.Inject;

/**
 * Activity to represent the flow handling a revocable share link SoltenorOpen
 */
public class ShareLinkRouterActivity extends LinkRouterActivity implements ShareLinkRouterContract.View {

    /**
     * Prefix for share link Uris. startActivityWith appends the token, so the Uri path segments
     * are "view" and then the token.
     */
    public static final String SHARE_LINK_URL = "https://soltenor.com/view/";
    /**
     * Index of the token among the Uri path segments: "view" is 0 and the token is 1.
     */
    public static final int SEGMENT_TOKEN = 1;

    @Inject
    UserData userData;
    @Inject
    ShareLinkRouterContract.Presenter presenter;

    /**
     * Replaces the current fragment in the container in the layout with the given one
     *
     * @param fragment Fragment to show in layout
     */
    private void showFragment(Fragment fragment) {
        // Replace, not add, so the error screen and the identification form never stack in the
        // container.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment, fragment.getTag());
        transaction.commit();
    }

    /**
     * To launch this Activity outside this package (or purely within this Activity), use the following method
     *
     * @param context context to launch UI from
     * @param token   share link token used for Uri and transition
     */
    public static void startActivityWith(Context context, String token) {
        // The token travels only in the data Uri, which routeToScreen reads back.
        Intent intent = new Intent(context, ShareLinkRouterActivity.class);
        intent.setData(Uri.parse(SHARE_LINK_URL + token));
        context.startActivity(intent);
    }

    @Override
    public void bindPresenter(ShareLinkRouterContract.Presenter presenter) {
        this.presenter = presenter;
        this.presenter.bindView(this);
    }

    @Override
    public void hideLoading() {
        // Removes the loading view so a fragment in the container becomes visible. stopLoading
        // only halts the animation and leaves the view in place.
        getSoltenorLoadingView().stopAnimationAndRemoveView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewerApplication app = (ViewerApplication) getApplication();
        // Injection must run before bindPresenter below, which dereferences the injected
        // presenter.
        app.getLinkRouterActivityComponent().inject(this);
        OrientationLocker.INSTANCE.lockPortraitOrientationIfPhone(this);
        bindPresenter(presenter);
    }

    @Override
    public void routeToScreen(@NonNull Intent intent) {
        // The token is read from this Activity's own intent data, at path index SEGMENT_TOKEN.
        presenter.onRouteToScreen(LinkHelper.getPathSegment(SEGMENT_TOKEN, getIntent()));
    }

    @Override
    public void showError() {
        // Logged with an empty soltenor id because no soltenor was resolved for the link.
        logSoltenorLink("", "revocable_share");
        failedToOpen(R.string.error_message_general);
    }

    @Override
    public void showLinkIsInvalid() {
        // A revoked link gets its own screen instead of the general failure message.
        showFragment(ErrorScreenFragment.newInstance());
    }

    @Override
    public void showSoltenor(String soltenorOid, String shareLinkToken) {
        logSoltenorLink(soltenorOid, "revocable_share");
        startSoltenorWithLink(soltenorOid, shareLinkToken);
    }

    @Override
    public void showViewerIdentification(String sharerFirstName, String sharerLastName, String soltenorOid, String shareLinkToken, String userName, String email) {
        showFragment(ViewerIdentificationFragment.newInstance(sharerFirstName, sharerLastName, soltenorOid, shareLinkToken, userName, email));
    }

    @Override
    public void stopLoading() {
        getSoltenorLoadingView().stopAnimation();
    }
}
