/*
 * Screen that offers to open an email app. onCreate binds the views, hides the email button when
 * no activity handles the main email-app intent, and locks portrait on phones. Clicking the button
 * opens a chooser when several mail apps match, opens the single app when one matches, and
 * otherwise starts nothing, then closes this screen.
 */
package com.soltenor.android.viewer.login;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltenor.android.R;
import com.soltenor.android.utility.OrientationLocker;

import java.util.List;

public class AssociationActivity extends AppCompatActivity {
    @BindView(R.id.email_client_button)
    View button;

    @BindView(R.id.toolbar_layout)
    View toolbarLayout;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_associate);
        ButterKnife.bind(this);
        Intent intent = this.createMailIntent();
        List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);
        // The button is hidden only for an empty list; a null result leaves it visible.
        if (list != null && list.size() == 0) {
            button.setVisibility(View.GONE);
        }

        OrientationLocker.INSTANCE.lockPortraitOrientationIfPhone(this);
    }

    @NonNull
    private Intent createMailIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_EMAIL);
        return intent;
    }


    @OnClick(R.id.email_client_button)
    public void onEmailClientClicked() {
        Intent intent = this.createMailIntent();
        List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);
        // The list is queried again at click time, so it reflects mail apps installed or removed
        // after onCreate. With zero matches nothing starts, but the screen still finishes.
        if (list.size() > 1) {
            startActivity(Intent.createChooser(intent, getString(R.string.chooser_email)));
        } else if (list.size() == 1) {
            startActivity(intent);
        }
        finish();
    }

    @OnClick(R.id.back_button)
    public void onBackClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
        // Replaces the default exit animation with fades; it has to come right after finish to
        // apply to this transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
