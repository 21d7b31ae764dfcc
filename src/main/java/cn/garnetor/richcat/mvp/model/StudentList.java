/*
 * Holds one page of StudentModel results with its paging counters. The getters and setters only
 * read and write fields, with no checks or derived values.
 */
package cn.garnetor.richcat.mvp.model;

import java.util.List;

public class StudentList {

    private int count;
    private int num_pages;
    private int number;
    private int per_page;
    /**
     * Stays null until setResults is called. getResults returns this same reference, so changes
     * made through it show up in this object.
     */
    private List<StudentModel> results;

    public int getCount() {
        return count;
    }

    public int getNum_pages() {
        return num_pages;
    }

    public int getNumber() {
        return number;
    }

    public int getPer_page() {
        return per_page;
    }

    public List<StudentModel> getResults() {
        return results;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setNum_pages(int num_pages) {
        this.num_pages = num_pages;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public void setResults(List<StudentModel> results) {
        this.results = results;
    }
}
