/*
 * Pairs each numeric API response code with a short message.
 */
package com.app.knimbusnewapp.network

enum class APIResponseCodeEnum(val key:Int, val msg:String){
    SUCCESS(100,"Success"),
    STATUS_SUCCESS(200,"Success"),
    VERIFICATION_LOCKED(163,"Verification Locked"),
    FAILED(-1,"Failed"),
    /**
     * Reuses the same message text as FAILED.
     */
    ALREADY_LIKE(400,"Failed")
}
