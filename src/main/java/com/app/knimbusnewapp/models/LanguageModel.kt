/*
 * Mutable, Serializable record for one language entry; every field has a default, so it can be
 * built with no arguments, starting unselected with flagIcon 0.
 */
package com.app.knimbusnewapp.models

import java.io.Serializable

data class LanguageModel(var isSelected: Boolean=false,var flagIcon: Int=0,
                         var langCode: String="",var name: String="" ,var regionName: String=""):
    Serializable
