/*
 * Gives each research tab a string value; `all` is lowercase, unlike the others.
 */
package com.app.knimbusnewapp.enums

enum class SelectedTabEnum(val value:String) {
    default_("Default"),
    subscribed("Subscribed"),
    open_("Open"),
    all("all")
}
