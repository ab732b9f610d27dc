/*
 * Pairs the participant sidebar's presenter and view interfaces. The presenter receives user
 * actions such as joining, inviting, starting or stopping a presentation and handing it to a
 * participant. The view receives participant lists, follow status, network loss, mode-change
 * progress and a received present URL.
 */
package com.soltenor.android.follow.sidebar;

import com.soltenor.android.follow.FollowStatus;
import com.soltenor.android.follow.User;
import com.soltenor.android.mvp.BasePresenter;
import com.soltenor.android.mvp.BaseView;

import java.util.List;

public class ParticipantSidebarContract {

    public interface Presenter extends BasePresenter<View> {

        void handoverPresentation(User participant);

        void onJoinButtonClicked();

        void onParticipantDropDownOpen();

        void onSendInvitationClicked();

        void onStartPresentationClicked();

        void onStopPresentationClicked();

    }

    public interface View extends BaseView<Presenter> {

        void onClose();

        void onPresentUrlReceived(String nvUrl);

        void setModeChangeInProgress(boolean inprogress);

        void showFollowView(FollowStatus followStatus);

        void showNoNetworkView();

        void updateViews(List<User> participants, boolean presenting);

    }
}
