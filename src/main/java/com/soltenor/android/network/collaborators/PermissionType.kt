/*
 * Permission levels whose declaration order, VIEWER lowest and EDITOR highest, is what higherThan
 * compares.
 */
package com.soltenor.android.network.collaborators

enum class PermissionType(val serializedName: String) {
    VIEWER("viewer"),
    COMMENTER("commenter"),
    EDITOR("editor");


    fun higherThan(other: PermissionType) = this > other

}
