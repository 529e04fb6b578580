/*
 * A custom field with mandatory and editable flags, whose equality and hash depend on fieldName
 * alone, so the flags never make two instances differ.
 */
package com.app.knimbusnewapp.models

data class CustomFields(
    var fieldName:String?=null,
    var isMandatory : Boolean = false,
    var isEditable : Boolean = true
) {

    override fun equals(other: Any?): Boolean {
        if (other is CustomFields) {
            return other.fieldName == this.fieldName
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        var hash = 7
        // A null fieldName gives 17 * 7 = 119.
        hash = 17 * (hash + (if (fieldName != null) fieldName.hashCode() else 0))
        return hash
    }
}
