package com.app.knimbusnewapp.enums;

//redirectionKey = 1: Searched Result
//redirectionKey = 2: Static Page
//redirectionKey = 3: Detail Page
//redirectionKey = 4: API article URL
//redirectionKey = 5: Outside URL
//redirectionKey = 6: No Redirection (Text)

public enum RedirectionKeyEnum {
    /**
     * DEFAULT uses -1, which lies outside the 1 to 6 keys listed above.
     */
    DEFAULT(-1),
    SEARCH_RESULT(1),
    STATIC_PAGE(2),
    DETAIL_PAGE(3),
    ARTICLE_URL(4),
    OUTSIDE_URL(5),
    TEXT(6);

    private final int value;

    RedirectionKeyEnum(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
}
