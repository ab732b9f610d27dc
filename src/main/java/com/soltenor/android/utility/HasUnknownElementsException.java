package com.soltenor.android.utility;

/**
 * The soltenor holds elements this version of the app does not know, so it needs an update to
 * save it.
 */
public class HasUnknownElementsException extends Exception {

    public HasUnknownElementsException() {
        super("The soltenor has elements this app version does not know");
    }
}
