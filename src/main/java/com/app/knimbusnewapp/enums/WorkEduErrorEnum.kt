/*
 * Names the work or education field that has an error; `NONE` means no error.
 */
package com.app.knimbusnewapp.enums

enum class WorkEduErrorEnum{
    JOBTITLE,COMPANY,WORKSTARTYEAR,WORKENDYEAR, ISCURRENTCOMPANY,INSTITUTENAME,DEGREE,EDUSTARTYEAR,EDUENDYEAR,FIELDOFSTUDY,NONE
}
