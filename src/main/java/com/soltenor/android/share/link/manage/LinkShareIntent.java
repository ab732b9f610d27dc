/*
 * Shares a title and a link as text. The inherited title, subject and content fields are filled
 * from string resources just before the TextShare launch runs, since reading resources needs a
 * Context.
 */
package com.soltenor.android.share.link.manage;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.soltenor.android.R;
import com.soltenor.android.viewer.TextShare;

public class LinkShareIntent extends TextShare {

    private String soltenorTitle;
    private String soltenorLink;

    public LinkShareIntent(String soltenorTitle, String soltenorLink) {
        this.soltenorTitle = soltenorTitle;
        this.soltenorLink = soltenorLink;
    }

    private String getStringResource(@StringRes int resId, Context context) {
        return context.getResources().getString(resId);
    }

    private void setContent(Context context) {
        title = getStringResource(R.string.share, context);
        subject = getStringResource(R.string.share_subject, context);
        // share_content is formatted with the title first and the link second, so the resource
        // string must take them in that order.
        content = String.format(getStringResource(R.string.share_content, context), soltenorTitle, soltenorLink);
    }

    @Override
    public void launch(Context context) {
        setContent(context);
        super.launch(context);
    }

    @Override
    public void launchForResult(Fragment fragment, int requestCode) {
        // The fragment must be attached, because its context is needed to read the resources.
        setContent(fragment.getContext());
        super.launchForResult(fragment, requestCode);
    }
}
