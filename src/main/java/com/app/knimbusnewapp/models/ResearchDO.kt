/*
 * Holds a research title with nullable default and selected flags.
 */
package com.app.knimbusnewapp.models

data class ResearchDO(
    var title: String? = null,
    var isDefault: Boolean? = null,
    var isSelected: Boolean? = null,
)
