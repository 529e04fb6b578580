/*
 * Holds one course, set only by the constructor since the class has no setters; its getters give
 * the name, the URL of the page it opens, and the image URL.
 */
package com.app.knimbusnewapp.pojo;

/** An online course of the organisation: its name, the page it opens and its image. */
public class CoursesData {
    private String courseId;
    private String courseName;
    private String courseDesc;
    private String courseUrl;
    private String courseImageUrl;

    /**
     * All five parameters are strings, so swapped arguments still compile; the order must stay id,
     * name, description, page URL, image URL.
     */
    public CoursesData(String courseId, String courseName, String courseDesc, String courseUrl,
                       String courseImageUrl) {
        this.courseId = courseId;
        this.courseName = courseName;
        this.courseDesc = courseDesc;
        this.courseUrl = courseUrl;
        this.courseImageUrl = courseImageUrl;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseUrl() {
        return courseUrl;
    }

    public String getCourseImageUrl() {
        return courseImageUrl;
    }
}
