/*
 * Process-wide static holder for one SessionManager. getSessionManager returns null until
 * setSessionManager has been called.
 */
package com.soltenor.android.service;

public class Personality {

    private static SessionManager sessionManager;

    private Personality() {
    }

    public static SessionManager getSessionManager() {
        return sessionManager;
    }

    public static void setSessionManager(SessionManager sessionManager) {
        Personality.sessionManager = sessionManager;
    }
}
