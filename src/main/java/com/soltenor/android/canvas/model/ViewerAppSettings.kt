/*
 * Holds viewer settings as a mutable string-to-string map whose entries can be changed in place.
 */
package com.soltenor.android.canvas.model

import java.util.HashMap

class ViewerAppSettings {
    val parameters = HashMap<String, String>()
}
