/*
 * Callback interface that receives an integer size when asynchronous work finishes.
 */
package com.app.knimbusnewapp.util;

public interface AsyncResponse {
    void processFinish(int size);
}
