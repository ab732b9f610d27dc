/*
 * Reports a soltenor being viewed to the App Indexing API. start builds a GoogleApiClient and both
 * URIs once. onStart connects and starts a view action, and onStop ends the same action, logs the
 * outcome and disconnects. Both lifecycle calls do nothing unless the privacy is public or
 * reusable, so they are meant to be called as a pair.
 */
package com.soltenor.android.canvas;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.network.prezilist.description.SoltenorPrivacy;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;

/**
 * Records a soltenor view with the App Indexing API, but only for public or reusable prezis.
 */
public class AppIndexer {

    private static final String TAG = AppIndexer.class.getSimpleName();

    private GoogleApiClient client;
    private SoltenorDescription description;

    private Uri webUrl;
    private Uri appUri;

    private AppIndexer(Context context, SoltenorDescription description) {
        this.description = description;
        // Built here but not connected; connecting waits for onStart.
        client = new GoogleApiClient.Builder(context).addApi(AppIndex.API).build();
        webUrl = buildWebUri(description);
        appUri = buildAppUri(context, description);
    }

    /**
     * Checked in both onStart and onStop, so a soltenor that is not indexed never connects, starts or
     * ends an action.
     */
    private boolean isAllowedToBeIndexed() {
        return description.getPrivacy() == SoltenorPrivacy.PUBLIC || description.getPrivacy() == SoltenorPrivacy.REUSABLE;
    }

    /**
     * Only constructs the indexer; nothing is sent until onStart.
     */
    public static AppIndexer start(Context context, SoltenorDescription description) {
        return new AppIndexer(context, description);
    }

    public Uri buildAppUri(Context context, SoltenorDescription description) {
        String packageName = context.getApplicationContext().getPackageName();

        return new Uri.Builder()
                .scheme("android-app")
                .authority(packageName)
                .appendPath("https")
                .appendPath("slides.example")
                .appendPath(description.getOid())
                .appendPath(description.getTitle())
                .build();
    }

    public Uri buildWebUri(SoltenorDescription description) {
        return new Uri.Builder()
                .scheme("https")
                .authority("slides.example")
                .appendPath(description.getOid())
                .appendPath(description.getTitle())
                .build();
    }

    public void onStart() {
        if (isAllowedToBeIndexed()) {
            client.connect();
            Action viewAction = Action.newAction("http://schema.org/ViewAction",
                    description.getTitle(),
                    webUrl,
                    appUri);
            AppIndex.AppIndexApi.start(client, viewAction);
        }
    }

    public void onStop() {
        if (isAllowedToBeIndexed()) {
            // Rebuilt from the same title and URIs as in onStart, so it describes the action being
            // ended.
            Action viewAction = Action.newAction("http://schema.org/ViewAction",
                    description.getTitle(),
                    webUrl,
                    appUri);
            AppIndex.AppIndexApi.end(client, viewAction)
                    .setResultCallback((Status status) -> {
                        if (status.isSuccess()) {
                            Log.d(TAG, "App Indexing API: Recorded soltenor " + description.getOid() + " view end successfully.");
                        } else {
                            Log.e(TAG, "App Indexing API: There was an error recording the soltenor view." + status);
                        }
                    });
            // Called right after end is issued; the result callback only logs.
            client.disconnect();
        }
    }
}
