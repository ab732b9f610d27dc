package com.soltenor.android.viewer;

/**
 * Logo kinds: none, document-based, or the Soltenor watermark.
 */
public enum LogoType {

    NONE,
    DOCUMENT_BASED,
    SOLTENOR_WATERMARK


}
