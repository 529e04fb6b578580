/*
 * Turns a network Throwable into a user message. An unknown host or refused connection gets the
 * no-internet text; a timeout, or any other error including null, gets the timeout text.
 */
package com.app.knimbusnewapp.network;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class RetrofitErrorUtil {

    public static String getFriendlyMessage(Throwable t) {
        if (t instanceof SocketTimeoutException) {
            return "The request timed out. Please check your network and try again.";
        } else if (t instanceof UnknownHostException || t instanceof ConnectException) {
            return "No internet connection. Please check your network.";
        }
        return "The request timed out. Please check your network and try again.";
    }
}
