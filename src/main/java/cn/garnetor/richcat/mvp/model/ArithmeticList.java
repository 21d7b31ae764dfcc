/*
 * A page of ArithmeticModel results with the same paging fields as the other list classes here: a
 * total count, num_pages, the current page number and per_page.
 */
package cn.garnetor.richcat.mvp.model;

public class ArithmeticList {

    private int count;
    private int num_pages;
    private int number;
    private int per_page;
    /**
     * Null until setResults runs; getResults hands back this same list instance rather than a
     * copy.
     */
    private java.util.List<ArithmeticModel> results;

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

    public java.util.List<ArithmeticModel> getResults() {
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

    public void setResults(java.util.List<ArithmeticModel> results) {
        this.results = results;
    }
}
