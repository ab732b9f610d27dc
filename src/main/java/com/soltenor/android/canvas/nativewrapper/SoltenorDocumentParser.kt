/*
 * Parses the document at an XML path via SoltenorViewerLibWrapper and wraps the native result,
 * letting parsing IOExceptions propagate.
 */
package com.soltenor.android.canvas.nativewrapper

import java.io.IOException

class SoltenorDocumentParser {

    @Throws(IOException::class)
    fun parseDocument(xmlPath: String): SoltenorDocumentWrapper {
        return SoltenorDocumentWrapper(SoltenorViewerLibWrapper.parseDocument(xmlPath))
    }

}
