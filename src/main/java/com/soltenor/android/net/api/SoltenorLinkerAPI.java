/*
 * Wraps two link-sharing network calls on a RoboSpice request runner: creating a revocable share
 * link for a room, and looking up link info by an id. Creating a link reads the CSRF token from
 * the persistent cookie store for the base service URL and sends it with the request parameters.
 * Both calls report back through RequestListenerAdapter, which logs any failure to the crash
 * reporter before passing it on. The create call overrides the success path so the caller receives
 * only the link id string.
 */
package com.soltenor.android.net.api;

import com.octo.android.robospice.RequestRunner;
import com.octo.android.robospice.request.listener.RequestListener;
import com.soltenor.android.base.network.Service;
import com.soltenor.android.base.network.request.GenerateRevocableShareLinkRequest;
import com.soltenor.android.base.network.request.GenerateRevocableShareLinkRequest.Parameters;
import com.soltenor.android.base.network.request.OidByRevocableTokenRequest;
import com.soltenor.android.base.network.request.model.RevocableShareLinkInfo;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.net.PersistentCookieStore;
import com.soltenor.android.viewer.utils.CrashReporterFacade;

import com.octo.android.robospice.persistence.exception.SpiceException;

import java.net.URI;

/**
 * Interface to the Linker API.
 */
public class SoltenorLinkerAPI {

    private static final String CSRF_TOKEN = "csrftoken";

    private RequestRunner requestRunner;
    private PersistentCookieStore cookieStore;

    public SoltenorLinkerAPI(RequestRunner requestRunner, PersistentCookieStore cookieStore) {
        this.requestRunner = requestRunner;
        this.cookieStore = cookieStore;
    }

    public void generateShareLink(String roomId, String audience,
                                 boolean oneTimeUrl,
                                 final RequestListener<String> listener) {
        // The token is read at call time, so a cookie that changes after construction is still
        // picked up.
        Parameters params = new Parameters(roomId, audience, oneTimeUrl, getCsrfToken());
        requestRunner.execute(new GenerateRevocableShareLinkRequest(params, UserLogging.getResourcePerfLogger()), new RequestListenerAdapter<String>(listener) {
            @Override
            public void onRequestSuccess(RevocableShareLinkInfo response) {
                // This replaces the adapter's cast-through success. The caller asked for a String,
                // so only the link id is forwarded.
                listener.onRequestSuccess(response.getLinkId());
            }
        });
    }

    public void getRevocableShareLinkInfo(String soltenorId, final RequestListener<RevocableShareLinkInfo> listener) {
        requestRunner.execute(new OidByRevocableTokenRequest(soltenorId, UserLogging.getResourcePerfLogger()), new
                RequestListenerAdapter<RevocableShareLinkInfo>(listener));
    }

    protected String getCsrfToken() {
        return cookieStore.getCookieByName(URI.create(Service.BASE.getUrl()), CSRF_TOKEN);
    }

    /**
     * Bridges a caller's listener of any type to a request that yields RevocableShareLinkInfo. On
     * success the result is cast to T unchanged, which fits getRevocableShareLinkInfo, where T is
     * RevocableShareLinkInfo. generateShareLink overrides onRequestSuccess instead.
     */
    class RequestListenerAdapter<T> implements RequestListener<RevocableShareLinkInfo> {

        public RequestListenerAdapter(RequestListener<T> listener) {
            this.callback = listener;
        }

        @Override
        public void onRequestFailure(SpiceException spiceException) {
            CrashReporterFacade.logException(spiceException);
            callback.onRequestFailure(spiceException);
        }

        private RequestListener<T> callback;

        @Override
        public void onRequestSuccess(RevocableShareLinkInfo revocableShareLinkInfo) {
            callback.onRequestSuccess((T) revocableShareLinkInfo);
        }
    }
}
