/*
 * Declares the two interfaces through which the login screen's view and presenter talk. The view
 * forwards lifecycle calls, activity results and button clicks to the presenter. Because the
 * presenter is also a NetworkListener, it receives connectivity changes as well. It answers by
 * calling back into the view to toggle progress states, show errors or navigate away.
 */
package com.soltenor.android.viewer.login.legacy;

import android.content.Intent;
import android.os.Bundle;

import com.soltenor.android.mvp.BasePresenter;
import com.soltenor.android.mvp.BaseView;
import com.soltenor.android.service.NetworkListener;

/**
 * This specifies the contract between the view and the presenter.
 */
class LoginContract {
    /**
     * Each View method is a command the presenter issues. The set...InProgress methods take a flag
     * so the presenter can both show and clear a provider's progress state.
     */
    interface View extends BaseView<Presenter> {
        void stopLoadingAnimation();

        void startLoadingAnimation();

        void showForgotPasswordScreen(String username);

        void hintPasswordReset();

        void showAssociationScreen();

        void showGenericSnackBarError();

        /**
         * Takes a string resource id rather than text, so the view resolves the message itself.
         */
        void showFailedToOpenError(int failedLogMsgResource);

        void showOverlayError();

        void showSSOLoginError();

        void setSSOLoginInProgress(boolean ssoLoginInProgress);

        void setFacebookLoginInProgress(boolean facebookLoginInProgress);

        void setLoginInProgress(boolean loginInProgress);

        void setGoogleLoginInProgress(boolean googleLoginInProgress);

        void goToListScreen();

        void showPasswordInputError(int resId);

        void showUsernameInputError(int resId);

        void startLiveSession(String messengerRoom);

        void setButtonsEnabled(boolean enabled);

        void setSSOButtonVisible(boolean visible);

        void revealLogin(boolean revealView);
    }

    /**
     * As a NetworkListener it also gets connect and disconnect events while registered with the
     * network source.
     */
    interface Presenter extends BasePresenter<View>, NetworkListener {
        void onCreate(Bundle savedInstanceState, Intent intent);

        void onResult(int requestCode, int resultCode, Intent data);

        void onEmailLoginButtonClicked(String email, String password);

        void onFacebookLoginButtonClicked();

        void onFailedToOpenDismissed();

        void onForgotPasswordClicked(String email);

        void onGoogleLoginButtonClicked();

        void onSSOLoginButtonClicked();

        void onStart();

        void onResume();

        void onPause();


    }
}
