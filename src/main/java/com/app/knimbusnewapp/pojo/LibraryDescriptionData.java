/*
 * Holds one document's values for display; nothing is computed from them. The longer constructor
 * first runs the shorter one through this(...) and then sets nine more fields. Objects made with
 * the shorter constructor therefore return null from getContent_type through getIndexed_by. After
 * construction, only isFavourite can change, through setFavourite.
 */
package com.app.knimbusnewapp.pojo;

import org.json.JSONObject;

/**
 * One document of a search, list or My Library result, as the screens build it from a doc's
 * docAttrs. The 27-argument form is the common part; the 36-argument form adds the institutional
 * repository and citation fields that the search and content lists show.
 */
public class LibraryDescriptionData {
    /**
     * Kept as the text given, not parsed, so an empty or null year stays exactly as passed.
     */
    private String publication_year;
    private String author;
    private String doc_title;
    private String sub_category_name;
    private String imageUrl;
    /**
     * Read through getIsSubscribedContent rather than an is-style getter.
     */
    private boolean isSubscribedContent;
    private String access_type;
    private String publication_name;
    private String source_type_code;
    private String publisher_source;
    private String isbn;
    private String language;
    private String sjrrank;
    private String publication_url;
    private String printIssn;
    private String onlineIssn;
    private String eignFactor;
    /**
     * Metrics are stored as text, so comparing them as strings misorders numbers: "10.2" is less
     * than "9.8" because '1' comes before '9'.
     */
    private String impactFactor;
    private String peerReview;
    private String source_type_name;
    private String fullText_url;
    private String sub_category_code;
    private String youtube_link_url;
    /**
     * The only field with a setter, so a favourite toggle updates this object in place, and every
     * list holding the same object sees the change.
     */
    private boolean isFavourite;
    private String description;
    private JSONObject docAttrs;
    /**
     * The last argument of the shorter constructor; in the longer one, the nine extra fields
     * follow it in field order.
     */
    private String unique_id;
    private String content_type;
    private String course;
    private String repository;
    private String department;
    private String coverage_depth;
    /**
     * The three CWTS values and indexed_by are set only by the longer constructor.
     */
    private String doc_cwts_ipp;
    private String doc_cwts_snip;
    private String doc_cwts_self_citation_percentage;
    private String indexed_by;
    // Not filled by either constructor: stays null, so the real-time list shows the year instead.
    private String connector_name;

    /**
     * Twenty-seven positional arguments, most of them adjacent strings, so a swapped pair compiles
     * and silently lands in the wrong field. The order must match the field list from
     * publication_year to unique_id.
     */
    public LibraryDescriptionData(String publication_year, String author, String doc_title,
                                  String sub_category_name, String imageUrl,
                                  boolean isSubscribedContent, String access_type,
                                  String publication_name, String source_type_code,
                                  String publisher_source, String isbn, String language, String sjrrank,
                                  String publication_url, String printIssn, String onlineIssn,
                                  String eignFactor, String impactFactor, String peerReview,
                                  String source_type_name, String fullText_url,
                                  String sub_category_code, String youtube_link_url,
                                  boolean isFavourite, String description, JSONObject docAttrs,
                                  String unique_id) {
        this.publication_year = publication_year;
        this.author = author;
        this.doc_title = doc_title;
        this.sub_category_name = sub_category_name;
        this.imageUrl = imageUrl;
        this.isSubscribedContent = isSubscribedContent;
        this.access_type = access_type;
        this.publication_name = publication_name;
        this.source_type_code = source_type_code;
        this.publisher_source = publisher_source;
        this.isbn = isbn;
        this.language = language;
        this.sjrrank = sjrrank;
        this.publication_url = publication_url;
        this.printIssn = printIssn;
        this.onlineIssn = onlineIssn;
        this.eignFactor = eignFactor;
        this.impactFactor = impactFactor;
        this.peerReview = peerReview;
        this.source_type_name = source_type_name;
        this.fullText_url = fullText_url;
        this.sub_category_code = sub_category_code;
        this.youtube_link_url = youtube_link_url;
        this.isFavourite = isFavourite;
        this.description = description;
        this.docAttrs = docAttrs;
        this.unique_id = unique_id;
    }

    public LibraryDescriptionData(String publication_year, String author, String doc_title,
                                  String sub_category_name, String imageUrl,
                                  boolean isSubscribedContent, String access_type,
                                  String publication_name, String source_type_code,
                                  String publisher_source, String isbn, String language, String sjrrank,
                                  String publication_url, String printIssn, String onlineIssn,
                                  String eignFactor, String impactFactor, String peerReview,
                                  String source_type_name, String fullText_url,
                                  String sub_category_code, String youtube_link_url,
                                  boolean isFavourite, String description, JSONObject docAttrs,
                                  String unique_id, String content_type, String course,
                                  String repository, String department, String coverage_depth,
                                  String doc_cwts_ipp, String doc_cwts_snip,
                                  String doc_cwts_self_citation_percentage, String indexed_by) {
        // this(...) has to be the first statement, so the 27 shared fields are set before the nine
        // extras below.
        this(publication_year, author, doc_title, sub_category_name, imageUrl, isSubscribedContent,
                access_type, publication_name, source_type_code, publisher_source, isbn, language,
                sjrrank, publication_url, printIssn, onlineIssn, eignFactor, impactFactor,
                peerReview, source_type_name, fullText_url, sub_category_code, youtube_link_url,
                isFavourite, description, docAttrs, unique_id);
        // Each field from here on is set only in this constructor; the shorter one leaves it null.
        this.content_type = content_type;
        this.course = course;
        this.repository = repository;
        this.department = department;
        this.coverage_depth = coverage_depth;
        this.doc_cwts_ipp = doc_cwts_ipp;
        this.doc_cwts_snip = doc_cwts_snip;
        this.doc_cwts_self_citation_percentage = doc_cwts_self_citation_percentage;
        this.indexed_by = indexed_by;
    }

    public String getPublication_year() {
        return publication_year;
    }

    public String getAuthor() {
        return author;
    }

    public String getDoc_title() {
        return doc_title;
    }

    public String getSub_category_name() {
        return sub_category_name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean getIsSubscribedContent() {
        return isSubscribedContent;
    }

    public String getAccess_type() {
        return access_type;
    }

    public String getPublication_name() {
        return publication_name;
    }

    public String getSource_type_code() {
        return source_type_code;
    }

    public String getPublisher_source() {
        return publisher_source;
    }

    public String getIsbn() {
        return isbn;
    }

    public String getLanguage() {
        return language;
    }

    public String getSjrrank() {
        return sjrrank;
    }

    public String getPublication_url() {
        return publication_url;
    }

    public String getPrintIssn() {
        return printIssn;
    }

    public String getOnlineIssn() {
        return onlineIssn;
    }

    public String getEignFactor() {
        return eignFactor;
    }

    public String getImpactFactor() {
        return impactFactor;
    }

    public String getPeerReview() {
        return peerReview;
    }

    public String getSource_type_name() {
        return source_type_name;
    }

    public String getSub_category_code() {
        return sub_category_code;
    }

    public String getYoutube_link_url() {
        return youtube_link_url;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    /**
     * Changes only this object; nothing here sends the favourite state anywhere else.
     */
    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the same JSONObject stored at construction rather than a copy, so changes made
     * through it, or through the caller's reference, show up here.
     */
    public JSONObject getDocAttrs() {
        return docAttrs;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public String getContent_type() {
        return content_type;
    }

    public String getCourse() {
        return course;
    }

    public String getRepository() {
        return repository;
    }

    public String getDepartment() {
        return department;
    }

    public String getCoverage_depth() {
        return coverage_depth;
    }

    public String getDoc_cwts_ipp() {
        return doc_cwts_ipp;
    }

    public String getDoc_cwts_snip() {
        return doc_cwts_snip;
    }

    public String getDoc_cwts_self_citation_percentage() {
        return doc_cwts_self_citation_percentage;
    }

    public String getIndexed_by() {
        return indexed_by;
    }

    public String getConnector_name() {
        return connector_name;
    }
}
