/*
 * Describes a comment's author and derives a display name and initials from the first and last
 * names.
 */
package com.soltenor.android.network.comments

import com.squareup.moshi.Json

data class CommentAuthor(
    @Json(name = "user_oid") val userOid: String,
    @Json(name = "username") val username: String,
    @Json(name = "email") val email: String,
    @Json(name = "first_name") val firstName: String,
    @Json(name = "last_name") val lastName: String,
    @Json(name = "is_own_comment") val isOwnComment: Boolean
) {

    val displayName: String
        get() {
            if (firstName.isEmpty() && lastName.isEmpty()) {
                return ""
            }
            // If only one name is set, the space is kept: first name "Ann" with an empty last name
            // gives "Ann ".
            return "$firstName $lastName"
        }

    val monogram: String
        get() {
            val displayName = displayName
            // An empty display name gives an empty monogram; otherwise the result is each name's
            // first letter, e.g. "Ann Lee" gives "AL".
            return when {
                displayName.isEmpty() -> displayName
                else -> String.format("%s%s", firstName.take(1), lastName.take(1))
            }
        }
}
