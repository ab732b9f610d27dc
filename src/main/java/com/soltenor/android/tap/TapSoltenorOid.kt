package com.soltenor.android.tap

/**
 * Holds the soltenor oid; used only when no room or view link exists.
 */
data class TapSoltenorOid(val oid: String) : TapContent()
