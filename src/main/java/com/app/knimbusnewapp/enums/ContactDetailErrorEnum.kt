/*
 * Names the contact detail field that failed checks; `NONE` means no error.
 */
package com.app.knimbusnewapp.enums

enum class ContactDetailErrorEnum{
    MOBILE,OFFICEPHONE,RESIDENTIALPHONE,OFFICEADDRESS,RESIDENTIALADDRESS,NATIONALITY, NONE
}
