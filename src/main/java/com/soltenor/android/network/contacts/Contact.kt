/*
 * Moshi-mapped contact that also derives display text: a name that falls back to the email's local
 * part, and a two-letter monogram that falls back to the email's first letter.
 */
package com.soltenor.android.network.contacts

import com.squareup.moshi.Json
import java.util.Locale

data class Contact(@Json(name = "name")   val name: String?,
                        @Json(name = "username") val username: String,
                        @Json(name = "email")    val email: String,
                        @Json(name = "id")       val id: String,
                        @Json(name = "avatar")   val avatarUrl: String) {

    /**
     * Yields only the first character, uppercased; substring(0, 1) needs a non-empty receiver.
     */
    private fun String.toUpperCaseFirstLetter(): String = substring(0, 1).uppercase(Locale.getDefault())

    val displayableName: String
        get() = if (name.isNullOrEmpty()) {
            val indexOfAt = email.indexOf('@')
            if (indexOfAt != -1) {
                email.substring(0, indexOfAt)
            } else {
                ""
            }
        } else {
            name
        }

    val monogram: String
        get() {
            if (name.isNullOrEmpty()) {
                return email.toUpperCaseFirstLetter()
            } else {
                // Splits once, at the first non-word character, so "Mary Ann Lee" becomes ["Mary",
                // "Ann Lee"] and yields "MA".
                return displayableName.split("[\\W]".toRegex(), 2).let {
                    // A single word such as "Cher", or an empty part left by a leading separator,
                    // falls back to the email initial.
                    if (it.size >= 2 && it[0].isNotEmpty() && it[1].isNotEmpty()) {
                        it[0].toUpperCaseFirstLetter() + it[1].toUpperCaseFirstLetter()
                    } else {
                        email.toUpperCaseFirstLetter()
                    }
                }
            }
        }

}
