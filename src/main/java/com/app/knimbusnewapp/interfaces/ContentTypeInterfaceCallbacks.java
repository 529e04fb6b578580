/*
 * Lets a host switch a view's drawable on a boolean flag.
 */
package com.app.knimbusnewapp.interfaces;

public interface ContentTypeInterfaceCallbacks {
    void setSwitchViewDrawable(boolean bool);
}
