package com.soltenor.android.share.link.open;

import com.soltenor.android.mvp.BasePresenter;
import com.soltenor.android.mvp.BaseView;

/**
 * Contract between {@link ViewerIdentificationPresenter} and {@link ViewerIdentificationFragment}
 */
public class ViewerIdentificationContract {


    /**
     * start receives the sharer's name, the viewer prefill values, and the soltenor id and token to
     * pass on. onSend gets the raw text of the two fields.
     */
    public interface Presenter extends BasePresenter<ViewerIdentificationContract.View> {

        void start(String sharerFirstName, String sharerLastName, String userName, String email, String soltenorOid, String token);

        void onSend(String name, String email);

    }

    public interface View extends BaseView<ViewerIdentificationContract.Presenter> {

        void fillAnonymousSharer();

        void fillSharerName(String firstName, String lastName);

        void fillViewerFormWith(String viewerName, String viewerEmail);

        /**
         * Opens the soltenor with the same token the link arrived with.
         */
        void goToCanvas(String soltenorOid, String shareLinkToken);

        void showEmailRequired();

        void showIncorrectEmailFormat();

        void showNameRequired();
    }

}
