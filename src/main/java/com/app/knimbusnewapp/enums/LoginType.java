/*
 * Lists sign-in kinds, each carrying a numeric code from 0 to 4 and a string key, both fixed at
 * declaration and read through getters.
 */
package com.app.knimbusnewapp.enums;

public enum LoginType {
    DEFAULT(0, "default"),
    GOOGLE(1, "google"),
    MICROSOFT(2, "microsoft"),
    ZITADEL(3, "zitadel"),
    SOCIAL(4, "");

    private final int value;
    private final String apiKey;
    private LoginType(int value,String apiKey) {
        this.value = value;
        this.apiKey = apiKey;
    }
    public int getValue() {
        return value;
    }
    public String getApiKey(){
        return apiKey;
    }
}
