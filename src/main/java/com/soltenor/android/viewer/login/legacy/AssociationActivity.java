/*
 * Shows a screen that offers to open an email app, with a back control that closes it with a fade.
 * On creation it binds views through ButterKnife and hides the email button when no activity
 * answers the email-category intent. A click on that button builds the same intent and queries for
 * it again.
 */
package com.soltenor.android.viewer.login.legacy;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltenor.android.R;
import com.soltenor.android.utility.OrientationLocker;

import java.util.List;

public class AssociationActivity extends AppCompatActivity {

    @BindView(R.id.toolbar_layout) View toolbarLayout;
    @BindView(R.id.email_client_button) View button;

    @NonNull
    private Intent createMailIntent() {
        Intent mailIntent = new Intent(Intent.ACTION_MAIN);
        // Limits the intent to activities that declare the email app category.
        mailIntent.addCategory(Intent.CATEGORY_APP_EMAIL);
        return mailIntent;
    }

    @OnClick(R.id.back_button)
    public void onBackClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_associate);
        // Must follow setContentView, because binding looks up the annotated views in the inflated
        // layout.
        ButterKnife.bind(this);

        // disable/hide email button if no email client exists in the phone
        Intent mailIntent = createMailIntent();
        List<ResolveInfo> emailResolveInfos = this.getPackageManager().queryIntentActivities(mailIntent, 0);
        if (emailResolveInfos != null && emailResolveInfos.size() == 0) {
            button.setVisibility(View.GONE);
        }

        OrientationLocker.INSTANCE.lockPortraitOrientationIfPhone(this);
    }

    @OnClick(R.id.email_client_button)
    public void onEmailClientClicked() {
        Intent mailIntent = createMailIntent();
        List<ResolveInfo> emailResolveInfos = this.getPackageManager().queryIntentActivities(mailIntent, 0);
        // With two or more email apps the user picks one from a chooser, with exactly one it
        // starts directly, and with none nothing is launched.
        if (emailResolveInfos.size() > 1) {
            this.startActivity(Intent.createChooser(mailIntent, getString(R.string.chooser_email)));
        } else if (emailResolveInfos.size() == 1) {
            this.startActivity(mailIntent);
        }
        // Runs on every branch, so the screen closes even when no email app was started.
        this.finish();
    }
}
