/*
 * Describes a named custom field with mandatory and editable flags, and keeps hashing consistent
 * with its name-only equality so sets and maps treat same-named fields as one.
 */
package com.app.knimbusnewapp.models

data class ElibCustomFields (var fieldName: String? = null, var isMandatory: Boolean = false, var isEditable: Boolean = true){

    // Two fields are the same when their names match; the flags are ignored.
    override fun equals(other: Any?): Boolean {
        if (other !is ElibCustomFields) {
            return false
        }
        return other.fieldName == this.fieldName
    }

    override fun hashCode(): Int {
        var hash = 0
        if (this.fieldName != null) hash = this.fieldName.hashCode()
        // Worked example: a null name gives (0 + 7) * 17 = 119, and equal names always give equal
        // hashes.
        hash += 7
        hash *= 17
        return hash
    }

    override fun toString(): String {
        return "ElibCustomFields(fieldName=$fieldName, isMandatory=$isMandatory, isEditable=$isEditable)"
    }
}
