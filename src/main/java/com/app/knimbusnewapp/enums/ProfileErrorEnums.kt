/*
 * Names the profile form field that has an error; `NONE` means no error.
 */
package com.app.knimbusnewapp.enums

enum class ProfileErrorEnums{
    NAME,GENDER,SUMMARY,EMAILSUB,STUDENTSTAFFID,COLLEGEAFFILIATION,
    DEPARTMENT,DEGREE,DESIGNATION, SPECIALITY,ADMISSIONYEAR,NONE,DOB,RANK,BATCH,CADRE
}
