/*
 * Holds one catalogue subject as a code, name and description fixed by the constructor; the
 * getters return the code and name as passed, null included.
 */
package com.app.knimbusnewapp.pojo;

/** A subject of the library's catalogue (getSubjects). */
public class SubjectsData {
    private String subjectCode;
    private String subjectName;
    private String subjectDesc;

    public SubjectsData(String subjectCode, String subjectName, String subjectDesc) {
        this.subjectCode = subjectCode;
        this.subjectName = subjectName;
        this.subjectDesc = subjectDesc;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public String getSubjectName() {
        return subjectName;
    }
}
