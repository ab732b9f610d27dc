package com.soltenor.android.network.prezilist.description

/**
 * Relation of the current user to a soltenor.
 */
enum class SoltenorOwnership {
    OWN, SHARED, NONE;

    companion object {
        const val KEY = "soltenor_ownership"
    }
}
