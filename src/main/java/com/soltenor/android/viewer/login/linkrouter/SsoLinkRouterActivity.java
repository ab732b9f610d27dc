/*
 * Activity that opens for a sign-in link, hands the link's provider and token path segments to an
 * injected presenter, and then either shows an error or moves to the list screen. onCreate must
 * inject before binding so the presenter field is set when bindPresenter runs; the presenter then
 * drives the screen through the contract's view methods.
 */
package com.soltenor.android.viewer.login.linkrouter;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.soltenor.android.R;
import com.soltenor.android.application.ViewerApplication;
import com.soltenor.android.canvas.router.LinkHelper;
import com.soltenor.android.canvas.router.LinkRouterActivity;
import com.soltenor.android.utility.OrientationLocker;
import com.soltenor.android.viewer.list.SoltenorListActivity;

import javax.inject.Inject;

public class SsoLinkRouterActivity extends LinkRouterActivity implements
                                                              SsoLinkRouterContract.View {

    private static final int SEGMENT_PROVIDER = 0;
    private static final int SEGMENT_TOKEN = 1;

    @Inject
    SsoLinkRouterContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ViewerApplication) getApplication()).getLinkRouterActivityComponent()
                .inject(this);
        OrientationLocker.INSTANCE.lockPortraitOrientationIfPhone(this);
        bindPresenter(presenter);
    }

    @Override
    public void routeToScreen(@NonNull Intent intent) {
        // Segments come from the intent that started this activity: segment 0 is passed as the
        // provider type and segment 1 as the token.
        presenter.onRouteToScreen(LinkHelper.getPathSegment(SEGMENT_PROVIDER, this.getIntent()),
                LinkHelper.getPathSegment(SEGMENT_TOKEN, this.getIntent()));
    }

    @Override
    public void showError() {
        failedToOpen(R.string.error_message_general);
    }

    @Override
    public void showSoltenorList() {
        Intent intent = new Intent(this, SoltenorListActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        startActivity(intent);
        // Finishing removes this router from the back stack, so pressing back from the list does
        // not return here.
        finish();
    }

    @Override
    public void stopLoading() {
        getSoltenorLoadingView().stopAnimation();
    }

    @Override
    public void bindPresenter(SsoLinkRouterContract.Presenter presenter) {
        this.presenter = presenter;
        presenter.bindView(this);
    }
}
