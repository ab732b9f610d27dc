// Stand-in for play-services app indexing (play-services-appindexing, not served): no indexing service here.
package com.google.android.gms.appindexing;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

/**
 * The API a GoogleApiClient adds to reach app indexing. There is no indexing service here: its
 * client never connects (it reports SERVICE_MISSING), and start/end answer API_NOT_CONNECTED
 * while the client is not connected.
 */
public final class AppIndex {

    public static final Api<Api.ApiOptions.NoOptions> API =
            new Api<>("AppIndex.API", new ClientBuilder(), new Api.ClientKey<NoServiceClient>());

    public static final AppIndexApi AppIndexApi = new AppIndexApi() {
        @Override
        public PendingResult<Status> start(GoogleApiClient client, Action action) {
            return answer(client);
        }

        @Override
        public PendingResult<Status> end(GoogleApiClient client, Action action) {
            return answer(client);
        }

        private PendingResult<Status> answer(GoogleApiClient client) {
            // A connected client gets success with nothing recorded in this stub, unlike the
            // library, which sends the action to the indexing service.
            return PendingResults.immediatePendingResult(client.isConnected()
                    ? Status.RESULT_SUCCESS
                    : new Status(CommonStatusCodes.API_NOT_CONNECTED));
        }
    };

    private AppIndex() {
    }

    private static final class ClientBuilder extends Api.AbstractClientBuilder<NoServiceClient, Api.ApiOptions.NoOptions> {
        @Override
        public NoServiceClient buildClient(Context context, Looper looper, ClientSettings settings,
                Api.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                GoogleApiClient.OnConnectionFailedListener failedListener) {
            // The settings and both listeners are ignored in this stub, unlike the library's
            // builder, which hands them to the client it builds.
            return new NoServiceClient(looper);
        }
    }

    /** A client with no service behind it: each connect attempt reports SERVICE_MISSING. */
    private static final class NoServiceClient implements Api.Client {
        private final Handler handler;

        NoServiceClient(Looper looper) {
            handler = new Handler(looper);
        }

        @Override
        public void connect(final BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Connecting always fails in this stub, with SERVICE_MISSING posted to the
                    // client's looper, unlike the library's client, which binds to Google Play
                    // services.
                    callbacks.onReportServiceBinding(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
                }
            });
        }

        @Override public void disconnect() { }
        @Override public boolean isConnected() { return false; }
        @Override public boolean isConnecting() { return false; }
        @Override public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) { }
        @Override public boolean requiresSignIn() { return false; }
        @Override public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) { }
        @Override public boolean requiresAccount() { return false; }
        @Override public boolean requiresGooglePlayServices() { return false; }
        @Override public boolean providesSignIn() { return false; }
        @Override public Intent getSignInIntent() { return null; }
        @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) { }
        @Override public IBinder getServiceBrokerBinder() { return null; }
        @Override public Feature[] getRequiredFeatures() { return new Feature[0]; }
        @Override public String getEndpointPackageName() { return "com.google.android.gms"; }
        @Override public int getMinApkVersion() { return 0; }
        @Override public Feature[] getAvailableFeatures() { return new Feature[0]; }
    }
}
