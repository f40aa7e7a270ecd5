package com.qualavan.drivers;

/**
 * Operations of a report printer driver: configure the port and line width, open, print the page
 * number, date, description and lines, skip a line, feed a page, and close.
 */
public interface ReportDriverApi {
    /**
     * In AbstractCharacterReportDriver, a lineLength of zero or less keeps the current width.
     */
    public void setPort(boolean serialPort, int portNum, int speed, int lineLength, String deviceName);

    public boolean open();

    public boolean printPageNumber(String pageNumber);

    public boolean printDate(String theDate);

    public boolean printDescription(String description);

    public boolean printLine(String line);

    public boolean skipLine();

    public boolean pageFeed();

    public void close();
}
