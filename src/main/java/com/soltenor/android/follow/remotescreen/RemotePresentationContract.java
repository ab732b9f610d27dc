/*
 * Pairs the remote presentation presenter with its view. The view forwards its lifecycle, back
 * presses and button taps to the presenter. The presenter drives the view through contact loading,
 * enabling invite, sharing the present URL and starting the presentation. initialize must come
 * after the view is bound.
 */
package com.soltenor.android.follow.remotescreen;

import com.soltenor.android.mvp.BasePresenter;
import com.soltenor.android.mvp.BaseView;
import com.soltenor.android.network.contacts.Contact;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;

import java.util.List;

public interface RemotePresentationContract {

    interface Presenter extends BasePresenter<View> {
        void initialize(SoltenorDescription soltenorDescription);

        void onBackPressed();

        void onSendInvitationClicked();

        void onStartPresentationClicked();
    }

    interface View extends BaseView<Presenter> {
        void enableInviteButton();
        void hideContactsProgress();

        void sharePresentUrl(String presentUrl);

        void showContacts(List<Contact> contacts);

        void showContactsProgress();

        void startPresentation(SoltenorDescription soltenorDescription);
    }

}
