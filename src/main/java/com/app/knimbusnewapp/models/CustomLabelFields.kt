/*
 * Groups label lists by screen area; each list starts as an empty ArrayList and compares element
 * by element, using CustomLabels equality.
 */
package com.app.knimbusnewapp.models

data class CustomLabelFields(
    var headerNavigationLabels: List<CustomLabels> = ArrayList(),
    var searchBoxLabels: List<CustomLabels> = ArrayList(),
    var filterLabels: List<CustomLabels> = ArrayList(),
    var myLibraryLabels: List<CustomLabels> = ArrayList(),
    var footerNavigationLabels: List<CustomLabels> = ArrayList(),
    var genericLabels: List<CustomLabels> = ArrayList(),
)
