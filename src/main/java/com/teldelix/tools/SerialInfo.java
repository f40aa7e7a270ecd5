/*
 * Describes a serial-number series with its current serial, count, issue date and start and end
 * bounds; only series and serialNumber can change after construction.
 */
package com.teldelix.tools;

import java.sql.Date;

public class SerialInfo {
    String series = "";
    String seriesCode = "";
    long serialNumber = 0L;
    int count = 0;
    Date issueDate = null;
    long startSerial = 0L;
    long endSerial = 0L;
    
    public SerialInfo(String series, long serialNumber, int count,String seriesCode,
                      java.sql.Date issueDate, long startSerial, long endSerial) {
        this.series = series;
        this.serialNumber = serialNumber;
        this.count = count;
        this.seriesCode = seriesCode;
        this.issueDate = issueDate;
        this.startSerial = startSerial;
        this.endSerial = endSerial;
    }
    
    /**
     * Leaves seriesCode empty, issueDate null, count 0 and both bounds 0, so getStartSerial then
     * returns "0".
     */
    public SerialInfo(String series) {
        this.series = series;
    }
    
    public void setSeries(String series) {
        this.series = series;
    }
    
    public String getSeries() {
        return series;
    }
    
    public String getSeriesCode() {
        return seriesCode;
    }
    
    public Date getIssueDate() {
        return issueDate;
    }
    
    
    
    public void setSerialNumber(long serialNumber) {
        this.serialNumber = serialNumber;
    }
    
    public long getSerialNumber() {
        return serialNumber;
    }
    
    /**
     * Returns the bound as a decimal string, for example 1200 gives "1200", unlike
     * getSerialNumber, which returns the long.
     */
    public String getStartSerial() {
        return new Long(startSerial).toString();
    }
    
    public String getEndSerial() {
        return new Long(endSerial).toString();
    }
    
    /**
     * count is stored as given and not derived from the start and end bounds.
     */
    public int getCount() {
        return count;
    }
    
    /**
     * Prints only series and serialNumber.
     */
    public String toString() {
        String thisDump = "\n[series = " + series +
        " serialNumber = " + serialNumber + "]";
        return thisDump;
    }
}
