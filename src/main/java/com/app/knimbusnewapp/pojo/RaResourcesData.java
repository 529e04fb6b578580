/*
 * Carries one remote-access connector as values set once by the constructor; the three getters
 * return the id, domain URL and display name exactly as passed.
 */
package com.app.knimbusnewapp.pojo;

/** A remote-access resource (a connector to an outside site) the user may open. */
public class RaResourcesData {
    private String connectorId;
    private String domainUrl;
    private String displayName;
    private String logo;
    /**
     * createdDate is an int while modifiedDate is a String, so the two dates arrive in different
     * forms and cannot be compared without converting one.
     */
    private int createdDate;
    private String modifiedDate;

    public RaResourcesData(String connectorId, String domainUrl, String displayName, String logo,
                           int createdDate, String modifiedDate) {
        this.connectorId = connectorId;
        this.domainUrl = domainUrl;
        this.displayName = displayName;
        this.logo = logo;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
    }

    public String getConnectorId() {
        return connectorId;
    }

    public String getDomainUrl() {
        return domainUrl;
    }

    public String getDisplayName() {
        return displayName;
    }
}
