/*
 * Holds the start and end of a printed range, each as a page group instance, a record number and
 * an on value. The constructor fills only the start, so the end fields keep null, -1 and -2 until
 * setEnd is called.
 */
package com.qualavan.report.model;

public class PrintRange {

    public GroupInstance startPage = null;
    public GroupInstance endPage = null;
    public int startRecord = -1;
    public int endRecord = -1;
    public int startOn = -2;
    public int endOn = -2;

    public PrintRange(GroupInstance page, int recNumber, int on) {
        setStart(page, recNumber, on);
    }

    public void setStart(GroupInstance page, int recNumber, int on) {
        startPage = page;
        startRecord = recNumber;
        startOn = on;
    }

    public void setEnd(GroupInstance page, int recNumber, int on) {
        endPage = page;
        endRecord = recNumber;
        endOn = on;
    }

    @Override
    public String toString() {
        return "startOn: " + startOn + " endOn: " + endOn
                + " startRecord: " + startRecord + " endRecord: " + endRecord;
    }
}
