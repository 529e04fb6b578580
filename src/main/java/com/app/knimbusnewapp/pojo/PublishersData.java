/*
 * Holds one publisher as three strings fixed at construction; the id and name are read back
 * through getters, which return them exactly as passed, null included.
 */
package com.app.knimbusnewapp.pojo;

/** A publisher (source) of the library's catalogue, subscribed or open. */
public class PublishersData {
    private String publisherId;
    private String publisherName;
    private String publisherDesc;

    public PublishersData(String publisherId, String publisherName, String publisherDesc) {
        this.publisherId = publisherId;
        this.publisherName = publisherName;
        this.publisherDesc = publisherDesc;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public String getPublisherName() {
        return publisherName;
    }
}
