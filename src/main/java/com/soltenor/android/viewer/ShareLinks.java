/*
 * Builds https share URLs for a document id on one fixed host in three path shapes, and
 * getShareLink picks the pitch shape or the core shape from the description's flag.
 */
package com.soltenor.android.viewer;

import android.net.Uri;

import com.soltenor.android.network.prezilist.description.SoltenorDescription;

public class ShareLinks {
    /**
     * The id goes in through encodedPath, so it is not percent-escaped, and because an authority
     * is set the builder makes the path absolute: for example, id abc gives a URL ending in
     * /view/abc.
     */
    public static String getRevocableShareLink(String oid) {
        return new Uri.Builder()
                .scheme("https")
                .authority("soltenor.com")
                .encodedPath("view/" + oid)
                .build().toString();
    }

    public static String getCoreShareLink(String oid) {
        return new Uri.Builder()
                .scheme("https")
                .authority("soltenor.com")
                .encodedPath(oid + "/")
                .build().toString();
    }

    /**
     * The "#share" text is part of the encoded path, so the result ends in /p/<id>/#share and
     * reads as a fragment.
     */
    public static String getPitchSoltenorLink(String oid) {
        return new Uri.Builder()
                .scheme("https")
                .authority("soltenor.com")
                .encodedPath("p/" + oid + "/#share")
                .build().toString();
    }

    public static String getShareLink(SoltenorDescription soltenorDescription) {
        return soltenorDescription.isPitchSoltenor() ?
                getPitchSoltenorLink(soltenorDescription.getOid()) : getCoreShareLink(soltenorDescription.getOid());
    }
}
