/*
 * Pairs an email with a permission string for request bodies; getPermissionType uppercases that
 * string and looks up PermissionType by its constant name, throwing for any unknown value.
 */
package com.soltenor.android.network.collaborators

import com.squareup.moshi.Json
import java.util.Locale

data class CollaboratorPermission(
    @Json(name = "email") val email: String,
    @Json(name = "permission") val permission: String) {

    constructor(email: String, permission: PermissionType) : this(email, permission.serializedName)


    fun getPermissionType(): PermissionType {
        return PermissionType.valueOf(permission.uppercase(Locale.ENGLISH))
    }
}
