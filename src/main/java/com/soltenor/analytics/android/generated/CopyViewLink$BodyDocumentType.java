/*
 * Top-level enum of four document type constants, whose own name contains a dollar sign.
 */
package com.soltenor.analytics.android.generated;

// Generated file
public enum CopyViewLink$BodyDocumentType {
    PRESENTATION, PUBLISH, CLASSIC, VIDEO
}
