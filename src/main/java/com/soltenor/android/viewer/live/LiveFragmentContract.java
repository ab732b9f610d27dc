/*
 * Defines how the live join screen and its presenter talk to each other. View lists the display
 * operations LiveFragmentPresenter drives, and Presenter lists the lifecycle and user events
 * LiveFragment forwards to it. A new screen state needs a method here plus its implementation in
 * LiveFragment.
 */
package com.soltenor.android.viewer.live;

import android.os.Bundle;
import androidx.annotation.StringRes;

import com.soltenor.android.mvp.BasePresenter;
import com.soltenor.android.mvp.BaseView;
import com.soltenor.android.network.meeting.MeetingPolicy;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;

public interface LiveFragmentContract {
    interface View extends BaseView<Presenter> {

        void showWaiting(boolean showWaiting);

        void showLoading(boolean showLoading);

        /**
         * headlineId is a string resource for the message, while roomName is plain text shown in
         * its own view.
         */
        void updateInfoMessage(@StringRes int headlineId, String roomName);

        void showPassword(boolean showPassword);

        void goToCanvasActivity(LiveCredentials credentials, MeetingPolicy meetingPolicy, SoltenorDescription soltenorDescription);

        void showErrorSnackBar(@StringRes int errorMessageId);

        void showPasswordRequired();

        void clearError();
    }

    interface Presenter extends BasePresenter<View> {

        void onCreate(Bundle arguments);

        void onResume();

        void onPause();

        void joinClicked(String password);

        void onBackPressed();

        void onCanvasLaunchError();
    }
}
