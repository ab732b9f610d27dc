/*
 * Sends a schema.org ViewAction for a presentation while its canvas is running, but only when the
 * description's privacy is PUBLIC or REUSABLE. The constructor builds a web URI and an app URI
 * from the description's oid and title, creates the client and registers this object as the canvas
 * start and stop listener. start discards the new instance, so it does its work only through those
 * two callbacks. onStart and onStop each rebuild the same action from the stored title and URIs.
 */
package com.soltenor.android.viewer.canvas;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.a.a_2;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.c;
import com.google.android.gms.common.api.g;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.network.prezilist.description.SoltenorPrivacy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppIndexer implements CanvasLifeCycleHelper.OnCanvasStartListener, CanvasLifeCycleHelper.OnCanvasStopListener {
    private static final Logger LOG = LoggerFactory.getLogger(AppIndexer.class);
    private SoltenorDescription description;
    private c client;
    private Uri webUrl;
    private Uri appUri;

    /**
     * Creating the instance is enough, because the constructor registers the lifecycle listeners.
     */
    public static void start(Context context, SoltenorDescription description, CanvasLifeCycleHelper canvasLifeCycleHelper) {
        new AppIndexer(context, description, canvasLifeCycleHelper);
    }

    private AppIndexer(Context context, SoltenorDescription description, CanvasLifeCycleHelper canvasLifeCycleHelper) {
        this.description = description;

        // Built once per instance and used by both onStart and onStop.
        client = new c.a_2(context)
                .a(com.google.android.gms.a.c.a)
                .b();

        webUrl = buildWebUri(description);
        appUri = buildAppUri(context, description);

        canvasLifeCycleHelper.registerOnStartListener(this);
        canvasLifeCycleHelper.registerOnStopListener(this);
    }

    public Uri buildAppUri(Context context, SoltenorDescription description) {
        String packageName = context.getApplicationContext().getPackageName();
        return new Uri.Builder()
                .scheme("android-app")
                .authority(packageName)
                .appendPath("https")
                .appendPath("soltenor.com")
                .appendPath(description.getOid())
                .appendPath(description.getTitle())
                .build();
    }

    public Uri buildWebUri(SoltenorDescription description) {
        return new Uri.Builder()
                .scheme("https")
                .authority("soltenor.com")
                .appendPath(description.getOid())
                .appendPath(description.getTitle())
                .build();
    }

    @Override
    public void onStart() {
        if (isAllowedToBeIndexed()) {
            client.c();
            // Built from the same stored title and URIs as in onStop, so the start and end calls
            // describe the same view.
            a_2 viewAction = a_2.a("http://schema.org/ViewAction", description.getTitle(), webUrl, appUri);
            com.google.android.gms.a.c.c.a(client, viewAction);
        }
    }

    @Override
    public void onStop() {
        if (isAllowedToBeIndexed()) {
            a_2 viewAction = a_2.a("http://schema.org/ViewAction", description.getTitle(), webUrl, appUri);
            // The result callback only logs: at debug level when status.e() is true, otherwise at
            // error level with the status text.
            com.google.android.gms.a.c.c.b(client, viewAction).a(new g<Status>() {
                @Override
                public void onResult(Status status) {
                    if (status.e()) {
                        LOG.debug("App Indexing API: Recorded soltenor {} view end successfully.", description.getOid());
                    } else {
                        LOG.error("App Indexing API: There was an error recording the soltenor view. {}", status.toString());
                    }
                }
            });
            // Called straight after the end call is queued, without waiting for its result
            // callback.
            client.d();
        }
    }

    /**
     * Any other privacy, including null, gives false: the == comparisons against enum constants
     * cannot throw.
     */
    private boolean isAllowedToBeIndexed() {
        return description.getPrivacy() == SoltenorPrivacy.PUBLIC ||
                description.getPrivacy() == SoltenorPrivacy.REUSABLE;
    }
}
