/*
 * Builds share text from a description's title and a link. The inherited title, subject and
 * content fields are filled from string resources just before TextShare's launch runs.
 */
package com.soltenor.android.viewer.sharelink;

import android.content.Context;
import androidx.annotation.StringRes;

import com.soltenor.android.R;
import com.soltenor.android.base.model.SoltenorDescription;
import com.soltenor.android.viewer.TextShare;

public class LinkShare extends TextShare {

    private SoltenorDescription soltenorDescription;
    private String soltenorLink;

    public LinkShare(SoltenorDescription soltenorDescription, String soltenorLink) {
        this.soltenorDescription = soltenorDescription;
        this.soltenorLink = soltenorLink;
    }

    @Override
    public void launch(Context context) {
        // The fields are filled on every launch, before super.launch, so the parent reads strings
        // resolved for the given context.
        this.title = getStringResource(R.string.share_link_title, context);
        this.subject = getStringResource(R.string.share_link_subject, context);
        // String.format fills the template's placeholders in order: the description title first,
        // then the link.
        this.content = String.format(getStringResource(R.string.share_link_template, context),
                soltenorDescription.getTitle(), soltenorLink);
        super.launch(context);
    }

    private String getStringResource(@StringRes int resId, Context context) {
        return context.getResources().getString(resId);
    }
}
