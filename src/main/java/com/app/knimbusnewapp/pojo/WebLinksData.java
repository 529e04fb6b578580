/*
 * Carries one listed web link as five strings set once by the constructor; the getters give its
 * title, target URL and snippet.
 */
package com.app.knimbusnewapp.pojo;

/** A web link the library lists: a title, a snippet and the page it opens. */
public class WebLinksData {
    private String uniqueId;
    private String docTitle;
    private String thumbnailUrl;
    private String publicationUrl;
    private String snippet;

    public WebLinksData(String uniqueId, String docTitle, String thumbnailUrl, String publicationUrl,
                        String snippet) {
        this.uniqueId = uniqueId;
        this.docTitle = docTitle;
        this.thumbnailUrl = thumbnailUrl;
        this.publicationUrl = publicationUrl;
        this.snippet = snippet;
    }

    public String getDocTitle() {
        return docTitle;
    }

    /**
     * Returned as passed to the constructor, with no check for null, emptiness or form.
     */
    public String getPublicationUrl() {
        return publicationUrl;
    }

    public String getSnippet() {
        return snippet;
    }
}
