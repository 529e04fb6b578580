/*
 * Maps a default label name to a display name; equality and hashing use defaultName only, ignoring
 * displayName.
 */
package com.app.knimbusnewapp.models

data class CustomLabels(
    var defaultName:String? = null,
    var displayName:String?=null,
) {

    override fun equals(other: Any?): Boolean {
        if (other is CustomLabels) {
            return other.defaultName == this.defaultName
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        var hash = 7
        // A null defaultName hashes to 17 * 7 = 119.
        hash = 17 * (hash + (if (defaultName != null) defaultName.hashCode() else 0))
        return hash
    }
}
