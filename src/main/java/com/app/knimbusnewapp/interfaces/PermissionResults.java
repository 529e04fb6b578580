/*
 * Reports a permission request's outcome through separate granted and denied callbacks.
 */
package com.app.knimbusnewapp.interfaces;

public interface PermissionResults {

    void permissionGranted();

    void permissionDenied();

}
