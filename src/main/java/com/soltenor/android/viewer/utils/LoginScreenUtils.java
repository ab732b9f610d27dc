/*
 * Static helpers for a login screen that show or clear an inline error label and swap a Facebook
 * login container between its button and its progress spinner. Each helper does nothing when
 * passed a null view.
 */
package com.soltenor.android.viewer.utils;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

public class LoginScreenUtils {

    public static void clearError(TextView errorText) {
        if (errorText != null) {
            errorText.setVisibility(View.GONE);
            errorText.setText("");
        }
    }

    public static void showErrorWithText(TextView errorText, String errorMsg) {
        if (errorText != null) {
            if (errorText.getVisibility() == View.GONE) {
                errorText.setVisibility(View.VISIBLE);
            }
            errorText.setText(errorMsg);
        }

    }

    public static void showFacebookLoginProgress(ViewSwitcher facebookLoginContainer, boolean isLoading) {
        if (facebookLoginContainer != null) {
            //Set the whole button unclickable while the progress spinner is running
            facebookLoginContainer.setClickable(!isLoading);
            // Relies on the spinner being the switcher's other child, so calls should alternate
            // between true and false or the shown view falls out of step.
            if (isLoading) {
                facebookLoginContainer.showNext();
            } else {
                facebookLoginContainer.showPrevious();
            }
        }
    }
}
