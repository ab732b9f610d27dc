/*
 * Share action whose title, subject and text are read from string resources just before launch,
 * because resolving them needs a Context. setContent passes soltenorTitle as the first argument
 * and soltenorLink as the second when it formats share_content, so that resource's placeholders
 * must take them in that order. The inherited launch methods then do the sharing with the fields
 * set here.
 */
package com.soltenor.android.sharelink;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.soltenor.android.R;
import com.soltenor.android.viewer.TextShare;

/**
 * Intent that shares a link.
 */
public class LinkShareIntent extends TextShare {

    private String soltenorTitle;
    private String soltenorLink;

    public LinkShareIntent(String soltenorTitle, String soltenorLink) {
        this.soltenorTitle = soltenorTitle;
        this.soltenorLink = soltenorLink;
    }

    @Override
    public void launch(Context context) {
        setContent(context);
        super.launch(context);
    }

    @Override
    public void launchForResult(Fragment fragment, int requestCode) {
        // The fragment must be attached. Otherwise getContext() is null and reading the resources
        // fails.
        setContent(fragment.getContext());
        super.launchForResult(fragment, requestCode);
    }

    private void setContent(Context context) {
        title = getStringResource(R.string.share, context);
        subject = getStringResource(R.string.share_subject, context);
        content = String.format(getStringResource(R.string.share_content, context), soltenorTitle, soltenorLink);
    }

    private String getStringResource(@StringRes int resId, Context context) {
        return context.getResources().getString(resId);
    }
}
