/*
 * Holds one library section as values fixed at construction, read through getters for its id,
 * name, description, images and document count. The two constructors share their assignments
 * through this(...), so a SectionData built either way differs only in docCount.
 */
package com.app.knimbusnewapp.pojo;

/**
 * A section of the library (getAllSection). docCount, the number of documents in it, is sent only
 * where the list shows it; the 10-argument form leaves it 0, which hides the count.
 */
public class SectionData {
    private String sectionId;
    private String orgId;
    private String sectionName;
    private String sectionDesc;
    private String sectionCoverImage;
    private String sectionLogo;
    private int createdDate;
    private String modifiedDate;
    private int sequence;
    private String sectionDefaultLogo;
    private int docCount;

    public SectionData(String sectionId, String orgId, String sectionName, String sectionDesc,
                       String sectionCoverImage, String sectionLogo, int createdDate,
                       String modifiedDate, int sequence, String sectionDefaultLogo) {
        this.sectionId = sectionId;
        this.orgId = orgId;
        this.sectionName = sectionName;
        this.sectionDesc = sectionDesc;
        this.sectionCoverImage = sectionCoverImage;
        this.sectionLogo = sectionLogo;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
        this.sequence = sequence;
        this.sectionDefaultLogo = sectionDefaultLogo;
    }

    /**
     * Calls the 10-argument constructor first, so every shared field is set in one place and
     * docCount is the one field added after; passing 0 here gives the same object as the shorter
     * form.
     */
    public SectionData(String sectionId, String orgId, String sectionName, String sectionDesc,
                       String sectionCoverImage, String sectionLogo, int createdDate,
                       String modifiedDate, int sequence, String sectionDefaultLogo, int docCount) {
        this(sectionId, orgId, sectionName, sectionDesc, sectionCoverImage, sectionLogo, createdDate,
                modifiedDate, sequence, sectionDefaultLogo);
        this.docCount = docCount;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getSectionDesc() {
        return sectionDesc;
    }

    public String getSectionCoverImage() {
        return sectionCoverImage;
    }

    public String getSectionLogo() {
        return sectionLogo;
    }

    /**
     * Returned apart from getSectionLogo; this class never picks one over the other, so any
     * fallback between the two is up to the caller.
     */
    public String getSectionDefaultLogo() {
        return sectionDefaultLogo;
    }

    public int getDocCount() {
        return docCount;
    }
}
