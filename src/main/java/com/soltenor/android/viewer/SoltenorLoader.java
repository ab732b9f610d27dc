/*
 * Gets a presentation XML onto local storage. It first checks for a cached file when fallback is
 * allowed. Otherwise it may fetch a new storage read token through presentationService, downloads
 * the XML through rosettaService, writes it to xmlPath and reports a revision. Each step continues
 * inside the previous step's success callback. Every outcome ends in exactly one listener call, or
 * none when the listener is null.
 */
package com.soltenor.android.viewer;

import androidx.annotation.NonNull;

import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.network.NetworkCallback;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.network.prezilist.description.StorageReadToken;
import com.soltenor.android.network.prezilist.description.StorageTokenHelper;
import com.soltenor.android.network.preziopen.PresentationService;
import com.soltenor.android.network.preziopen.xml.SoltenorXmlResponse;
import com.soltenor.android.network.preziopen.xml.RosettaService;
import com.soltenor.android.storage.AppStorage;
import com.soltenor.android.viewer.utils.CrashReporterFacade;

import java.io.IOException;

/**
 * Fetches a soltenor XML into a local file. It reuses a cached copy when allowed and fetches a fresh
 * storage read token first when needed. The listener may be null, in which case results are
 * dropped.
 */
public class SoltenorLoader {

    private final PresentationService presentationService;
    private final RosettaService rosettaService;


    public SoltenorLoader(PresentationService presentationService, RosettaService rosettaService) {
        this.presentationService = presentationService;
        this.rosettaService = rosettaService;
    }

    /**
     * Core documents request version "2" and all others "2.1"; the string is the first argument of
     * the XML download.
     */
    private String getPdomXmlVersion(SoltenorDescription description) {
        return description.isCoreSoltenor() ? "2" : "2.1";
    }

    public void loadSoltenor(String xmlPath,
                          SoltenorDescription soltenorDescription,
                          SoltenorLoadedListener listener) {
        // Revision 0 and fallback false mean this overload never takes the cache path and always
        // downloads.
        loadSoltenor(xmlPath, 0, false, soltenorDescription, listener);
    }

    public void loadSoltenor(String xmlPath,
                          int revision,
                          boolean fallbackToCachedSoltenor,
                          SoltenorDescription soltenorDescription,
                          SoltenorLoadedListener listener) {
        loadSoltenorAsync(xmlPath, revision, fallbackToCachedSoltenor, soltenorDescription, listener);
    }

    private void loadSoltenorAsync(final String xmlPath,
                                int revision,
                                boolean fallbackToCachedSoltenor,
                                final SoltenorDescription description,
                                final SoltenorLoadedListener listener) {

        // use the cached soltenor if it has already been downloaded and fallback is allowed
        if (AppStorage.isSoltenorXmlExists(xmlPath) && fallbackToCachedSoltenor) {
            // The cache path reports the caller's revision, not one read from the stored file, and
            // does no logging.
            notifyRequestSuccess(listener, revision);
        } else {
            // if non-expired token exists use that otherwise request a new one
            if (description.getStorageReadToken() == null
                    || StorageTokenHelper.INSTANCE.isExpired(description.getStorageReadToken())) {
                // A null or expired token is replaced before downloading, since
                // loadSoltenorFromNetwork dereferences the token without a check.
                loadSoltenorFromNetworkWithNewToken(xmlPath, description, listener);
            } else {
                loadSoltenorFromNetwork(xmlPath, description, listener);
            }
        }
    }

    private void loadSoltenorFromNetwork(final String xmlPath, final SoltenorDescription description,
            final SoltenorLoadedListener listener) {

        // INIT is logged for every download attempt, including those that run after a fresh token
        // was fetched.
        final UserLogging logging = UserLogging.INSTANCE;

        logging.logToViewerTable(AppObject.XML, Trigger.MACHINE,
                Action.INIT, UserLogging.Status.NONE);

        final StorageReadToken token = description.getStorageReadToken();

        rosettaService.getSoltenorXml(getPdomXmlVersion(description),
                token.getHeader(),
                token.getUrl())
                .enqueue(new NetworkCallback<SoltenorXmlResponse>() {

                    @Override
                    public void onSuccess(@NonNull SoltenorXmlResponse response) {
                        saveXml(xmlPath, description, response, listener);
                    }

                    @Override
                    public void onFailure(@NonNull Throwable e) {
                        logRequestFailure("Soltenor xml download failed for soltenor: "
                                + description.getOid(), e);
                        notifyRequestFailure(listener, e);
                    }
                });
    }

    private void loadSoltenorFromNetworkWithNewToken(final String xmlPath,
                                                  final SoltenorDescription description,
                                                  final SoltenorLoadedListener listener) {
        presentationService.getToken(description.getOid())
                .enqueue(new NetworkCallback<StorageReadToken>() {
                    @Override
                    public void onSuccess(@NonNull StorageReadToken token) {
                        // withStorageToken supplies a description carrying the new token, so the
                        // download that follows reads a non-null token from it.
                        loadSoltenorFromNetwork(xmlPath, description.withStorageToken(token), listener);
                    }

                    @Override
                    public void onFailure(@NonNull Throwable e) {
                        // A token fetch failure reaches only the listener, without the
                        // crash-reporter and viewer-table logging that download failures get.
                        notifyRequestFailure(listener, e);
                    }
                });
    }

    /**
     * Sends the message and the exception to the crash reporter and records a failed XML load in
     * the viewer table.
     */
    private void logRequestFailure(String logMessage, Throwable throwable) {
        CrashReporterFacade.log(logMessage);
        CrashReporterFacade.logException(throwable);
        UserLogging.INSTANCE.logToViewerTable(AppObject.XML, Trigger.MACHINE,
                Action.LOAD, UserLogging.Status.FAIL);
    }

    /**
     * This null check, like the one in notifyRequestSuccess, lets every path drop its result when
     * no listener was given.
     */
    private void notifyRequestFailure(SoltenorLoadedListener listener, Throwable throwable) {
        if (listener != null) {
            listener.onFailure(throwable);
        }
    }

    private void notifyRequestSuccess(SoltenorLoadedListener listener, int revision) {
        if (listener != null) {
            listener.onSuccess(revision);
        }
    }

    /**
     * Runs after a successful download. It records performance and viewer-table entries, writes
     * the content to xmlPath, and then reports either the response revision or a failure.
     */
    private void saveXml(String xmlPath,
                         SoltenorDescription soltenorDescription,
                         SoltenorXmlResponse pdomXmlResponse,
                         SoltenorLoadedListener listener) {

        boolean loadWasSuccessful;

        try {
            UserLogging logging = UserLogging.INSTANCE;
            logging.getPerformanceLog().logLoad(StructuredLog.Type.DOWNLOAD);
            logging.logToViewerTable(AppObject.XML, Trigger.MACHINE,
                    Action.LOAD, UserLogging.Status.SUCCESSFUL);

            // An IOException raised in this try selects the failure branch. The original exception
            // goes to the crash reporter, and the listener receives a new IOException instead.
            AppStorage.writeToFile(xmlPath, pdomXmlResponse.getContent());

            loadWasSuccessful = true;
        } catch (IOException e) {
            logRequestFailure("Xml save failed for soltenor: " + soltenorDescription.getOid(), e);
            loadWasSuccessful = false;
        }

        // The notification is outside the try, so an exception from the listener propagates
        // instead of being handled as a save failure.
        if (loadWasSuccessful) {
            notifyRequestSuccess(listener, pdomXmlResponse.getRevision());
        } else {
            notifyRequestFailure(listener, new IOException("Failed to save soltenor"));
        }
    }

    /**
     * onSuccess receives the response revision after a download, or the caller's revision on the
     * cache path.
     */
    public interface SoltenorLoadedListener {

        void onSuccess(Integer revision);

        void onFailure(Throwable throwable);
    }
}
