/*
 * Holds static fields and no methods: server response codes, with messages for some of them, JSON
 * keys, search tab and facet names paired with their labels, sort choices with the request fields
 * they map to, and two mutable flags. Screens compare server values against these strings, so each
 * value must match what the server sends or expects exactly, case included.
 */
package com.app.knimbusnewapp.util;

/**
 * Constants shared by the screens: the server's response codes and their messages, the keys of the
 * server's JSON replies and requests, the tab and facet names of the search, and request codes.
 */
public class AppConstant {

    // Response codes of the library's server ("response": {"responseCode"})
    public static final int KEY_CODE_100 = 100;
    /**
     * Of these codes, just 101, 104 to 108, 118 and 500 have a message constant below; the rest
     * have none in this class.
     */
    public static final int KEY_CODE_101 = 101;
    public static final int KEY_CODE_104 = 104;
    public static final int KEY_CODE_105 = 105;
    public static final int KEY_CODE_106 = 106;
    public static final int KEY_CODE_107 = 107;
    public static final int KEY_CODE_108 = 108;
    public static final int KEY_CODE_109 = 109;
    public static final int KEY_CODE_110 = 110;
    public static final int KEY_CODE_111 = 111;
    public static final int KEY_CODE_112 = 112;
    public static final int KEY_CODE_113 = 113;
    public static final int KEY_CODE_116 = 116;
    public static final int KEY_CODE_118 = 118;
    public static final int KEY_CODE_120 = 120;
    public static final int KEY_CODE_124 = 124;
    public static final int KEY_CODE_128 = 128;
    public static final int KEY_CODE_500 = 500;

    // Messages shown for those codes
    public static final String CODE_101_INVALID_INPUT = "Invalid input. Please check what you entered.";
    public static final String CODE_104_INVALID_CREDENTIALS = "Invalid e-mail address or password.";
    public static final String CODE_105_ALREADY_LOGGED_IN = "You are already signed in.";
    public static final String CODE_106_DUPLICATE_CONTACT_NO = "This contact number is already in use.";
    public static final String CODE_107_NOT_LOGGED_ON_DEVICE = "You are not signed in on this device.";
    public static final String CODE_108_LOGGED_IN_DIFFERENT_DEVICE = "You are signed in on another device.";
    public static final String CODE_118_INVALID_CONSORTIUM_ID = "Invalid consortium.";
    public static final String CODE_500_SERVER_ERROR = "Server error. Please try again later.";

    // Sign-in with a consortium id instead of an organisation id
    public static boolean LOGIN_WITH_CONSORTIUM_ID = false;
    /**
     * Like LOGIN_WITH_CONSORTIUM_ID above, not final, so it is process-wide state any screen can
     * change at run time; it starts true and goes back to that only when the process restarts.
     * isFromLogin below is a key whose value equals its own name.
     */
    public static boolean isNotificationEnable = true;
    public static final String isFromLogin = "isFromLogin";

    // Request and result codes
    public static final int COURSES_CODE = 601;
    /**
     * Kept distinct from COURSES_CODE, 602 against 601.
     */
    public static final int COURSES_CODE_RESULT = 602;

    // Keys of the server's replies
    public static final String KEY_DATA = "data";
    /**
     * Lower-case field names whose values equal the names themselves, unlike the KEY_ constants
     * around them.
     */
    public static final String name = "name";
    public static final String visibility = "visibility";
    public static final String KEY_ORG_CONTENT_TYPES = "orgContentTypes";
    public static final String KEY_ORG_IP_ADDRESS_DATA = "orgIpAddressData";
    public static final String KEY_ORG_PUBLIC_IP_DATA = "orgPublicIpData";
    public static final String KEY_IP_ADDRESS = "ipAddress";
    public static final String KEY_IP_ALLOCATION_DATE = "ipAllocationDate";
    public static final String KEY_PROXY_PORT = "proxyPort";
    public static final String KEY_FROM_IP = "fromIP";
    public static final String KEY_TO_IP = "toIP";
    public static final String KEY_ENABLE_PROXY_URL = "enableProxyUrl";
    /**
     * The text of an empty JSON object, which parses to an object with no entries.
     */
    public static final String pubNamePubIdJSON = "{}";

    // Names of the menu items of listBqlVisibilityData
    public static final String KEY_SUBJECT = "Subject";
    /**
     * Same text as KEY_SOURCE_VALUE and KEY_PUBLISHER_SOURCE_VALUE, and KEY_SUBJECT matches
     * KEY_SUB_CATEGORY_NAME_VALUE, so an equality check on the text alone cannot tell which
     * constant it came from.
     */
    public static final String KEY_SOURCE = "Source";
    public static final String KEY_SECTION_TAB = "Section";
    public static final String KEY_COURSE = "Course";

    // Tabs of the search (the resultType of the requests)
    public static final String KEY_ECATALOG = "eCatalog";
    public static final String KEY_NEWS_MULTIMEDIA = "Multimedia";
    /**
     * Differs from KEY_SECTION_TAB just in case, as KEY_SOURCE_TAB does from KEY_SOURCE: equals
     * keeps each pair apart, equalsIgnoreCase would not.
     */
    public static final String KEY_SECTION = "section";
    public static final String KEY_REALTIME = "realtime";
    public static final String KEY_OPAC = "opac";
    public static final String KEY_SOURCE_TAB = "source";
    /**
     * The indices 0 to 2 follow the order in which KEY_SUBJECT, KEY_SOURCE and KEY_SECTION_TAB are
     * declared above.
     */
    public static final int SUBJECT_TAB = 0;
    public static final int SOURCE_TAB = 1;
    public static final int SECTION_TAB = 2;
    public static final String KEY_JOURNAL = "Journal";
    /**
     * Ends in a space so the query can be appended directly: "Results for " + "ai" reads "Results
     * for ai".
     */
    public static final String SEARCH_QUERY_TEXT_HEADER = "Results for ";
    public static final String KEY_FILTER_SEARCH_TAG = "search";

    // Sorting: the choices shown and the request fields they send
    public static final String FILTER_SORT_KEY = "Sort By";
    /**
     * Relevance has no request field constant in this class, unlike the sort labels below.
     */
    public static final String FILTER_SORT_DETAILS = "Relevance";
    /**
     * Newest first likewise has no field constant; the next four labels pair in order with
     * doc_title, sequence, sjrrank and connector_name.
     */
    public static final String KEY_NEWEST_FIRST_VALUE = "Newest first";
    public static final String KEY_ALPHABETICAL_VALUE = "Alphabetical";
    public static final String KEY_SEQUENCE_VALUE = "Sequence";
    public static final String KEY_SJR_VALUE = "SJR rank";
    public static final String KEY_SOURCE_VALUE = "Source";
    public static final String KEY_ALPHABETICALLY = "doc_title";
    public static final String KEY_SEQUENCE = "sequence";
    public static final String KEY_SJR_DATA = "sjrrank";
    public static final String KEY_SOURCE_DATA = "connector_name";
    /**
     * Sort direction values, both lower case.
     */
    public static final String KEY_SORT_ASC = "asc";
    public static final String KEY_SORT_DESC = "desc";
    public static final String KEY_SORT_BY = "sortBy";
    public static final String KEY_FILTER = "filter";

    // Facets of the search results and their labels
    public static final String KEY_ACCESS_TYPE = "access_type";
    /**
     * Each facet field, in snake_case as sent, is followed by its _VALUE label, the text shown for
     * it.
     */
    public static final String KEY_ACCESS_TYPE_VALUE = "Access Type";
    public static final String KEY_SUB_CATEGORY_NAME = "sub_category_name";
    public static final String KEY_SUB_CATEGORY_NAME_VALUE = "Subject";
    public static final String KEY_PUBLISHER_SOURCE = "publisher_source";
    public static final String KEY_PUBLISHER_SOURCE_VALUE = "Source";
    public static final String KEY_PUBLICATION_YEAR = "publication_year";
    public static final String KEY_PUBLICATION_YEAR_VALUE = "Publication Year";
    public static final String KEY_SOURCE_TYPE_CODE = "source_type_code";
    public static final String KEY_SOURCE_TYPE_CODE_VALUE = "Content";
    public static final String KEY_AUTHOR = "author";
    public static final String KEY_AUTHOR_VALUE = "Author";
    public static final String KEY_PUBLICATION_NAME = "publication_name";
    public static final String KEY_PUBLICATION_NAME_VALUE = "Publication";
    public static final String KEY_PACKAGE_NAME = "package_name";
    public static final String KEY_PACKAGE_NAME_VALUE = "Package";
    /**
     * The Section label here repeats KEY_SECTION_TAB, and KEY_COURSE_NAME_VALUE repeats
     * KEY_COURSE, so a label cannot serve as a unique key back to its field.
     */
    public static final String KEY_LIST_NAME = "listname";
    public static final String KEY_LIST_NAME_VALUE = "Section";
    public static final String KEY_ADDED_TYPE = "added_type";
    public static final String KEY_ADDED_TYPE_VALUE = "Added Type";
    /**
     * LP is the one field value written in upper case.
     */
    public static final String KEY_LP = "LP";
    public static final String KEY_LP_VALUE = "Library Picks";
    public static final String KEY_TAG = "tag";
    public static final String KEY_TAG_VALUE = "Tag";
    /**
     * A second label for the tag field under the _CREDAI suffix; KEY_CHAPTER_NAME_VALUE_CREDAI
     * does the same for chapter_name.
     */
    public static final String KEY_TAG_VALUE_CREDAI = "Category";
    public static final String KEY_BOOK_NAME = "book_name";
    public static final String KEY_BOOK_NAME_VALUE = "Book";
    public static final String KEY_CHAPTER_NAME = "chapter_name";
    public static final String KEY_CHAPTER_NAME_VALUE = "Chapter";
    public static final String KEY_CHAPTER_NAME_VALUE_CREDAI = "Topic";
    public static final String KEY_COMPANY_NAME = "company_name";
    public static final String KEY_COMPANY_NAME_VALUE = "Company";
    public static final String KEY_COURSE_NAME = "ir_course_name";
    public static final String KEY_COURSE_NAME_VALUE = "Course";
    public static final String KEY_UNIT_NAME = "unit_name";
    public static final String KEY_UNIT_NAME_VALUE = "Unit";
    public static final String KEY_YEAR = "year";
    public static final String KEY_YEAR_VALUE = "Year";
    public static final String KEY_DEPT = "ir_dept";
    public static final String KEY_DEPT_VALUE = "Department";
    /**
     * f9 to f13 get generic labels numbered to match their field names.
     */
    public static final String KEY_F9 = "f9";
    public static final String KEY_F9_VALUE = "Field 9";
    public static final String KEY_F10 = "f10";
    public static final String KEY_F10_VALUE = "Field 10";
    public static final String KEY_F11 = "f11";
    public static final String KEY_F11_VALUE = "Field 11";
    public static final String KEY_F12 = "f12";
    public static final String KEY_F12_VALUE = "Field 12";
    public static final String KEY_F13 = "f13";
    public static final String KEY_F13_VALUE = "Field 13";
    /**
     * Identifier keys in snake_case, unlike the camelCase reply keys such as orgContentTypes.
     */
    public static final String ORG_ID = "org_id";
    public static final String PRODUCT_ID = "product_id";
    public static final String CONSORTIA_ID = "consortia_id";
}
