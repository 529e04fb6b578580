/*
 * Declares the view callback for showing an empty-notifications state.
 */
package com.app.knimbusnewapp.notification;

public interface NotificationContract {

    interface View{
        void showNoNotifictionView();
    }

}
