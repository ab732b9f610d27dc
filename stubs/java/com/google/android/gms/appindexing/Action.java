// Stand-in for play-services app indexing (play-services-appindexing, not served): a view action description.
package com.google.android.gms.appindexing;

import android.net.Uri;

/** What the user looks at: a schema.org action type, a title and its web and app links. */
public class Action {

    private final String type;
    private final String name;
    private final Uri webUrl;
    private final Uri appUri;

    private Action(String type, String name, Uri webUrl, Uri appUri) {
        this.type = type;
        this.name = name;
        this.webUrl = webUrl;
        this.appUri = appUri;
    }

    public static Action newAction(String type, String name, Uri webUrl, Uri appUri) {
        return new Action(type, name, webUrl, appUri);
    }

    @Override
    public String toString() {
        return "Action{" + type + ", " + name + ", " + webUrl + ", " + appUri + "}";
    }
}
