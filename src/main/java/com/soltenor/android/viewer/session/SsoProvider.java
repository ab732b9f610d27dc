/*
 * The contract shared by the sign-on providers: start an interactive or silent sign-in, expose the
 * request code to route results back, and report a user id or error.
 */
package com.soltenor.android.viewer.session;

import android.content.Intent;
import androidx.annotation.IntDef;

public interface SsoProvider {

    void signIn();

    void silentSignIn(SignInCallback callback);

    public int getRequestCode();

    void onSignInResult(int requestCode, int resultCode, Intent data, SignInCallback ssoSignInCallback);

    interface SignInCallback {
        int SING_IN_FAILED = 0;
        int SING_IN_CANCELED = 1;
        int ASSOCIATION_NEEDED = 20;

        void onSuccess(int userId);
        void onFailure(@Error int error);

        /**
         * Limits annotated ints to these three codes; a literal 0 means SING_IN_FAILED.
         */
        @IntDef({SING_IN_FAILED, SING_IN_CANCELED, ASSOCIATION_NEEDED})
        public @interface Error {
        }
    }
}
