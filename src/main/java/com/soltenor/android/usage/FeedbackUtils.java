package com.soltenor.android.usage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class FeedbackUtils {

    private FeedbackUtils() {
    }

    /**
     * Opens this app's page in the store app, where the user can rate and review it.
     */
    public static Intent constructStoreIntent(Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
    }
}
