package com.qualavan.drivers;

import com.qualavan.util.LatteOut;

/**
 *
 * ConsoleReportDriver is a dumb driver for testing code that requires
 * a report driver.  It only prints the data to the system console.
 *
 */
public class ConsoleReportDriver extends AbstractCharacterReportDriver {
    /**
     * prints to the system console
     */
    @Override
    public boolean open() {
        // Open, page feed and close print banners so the steps can be followed in test output.
        LatteOut.println("");
        LatteOut.println("    Open    ");
        LatteOut.println("");
        // Every method returns true, because console output never reports failure.
        return true;
        }


    /**
     * prints to the system console
     *
     * @param pageNumber
     */
    @Override
    public boolean printPageNumber(String pageNumber) {
        LatteOut.println("pageNumber = " + pageNumber);
        return true;
        }


    /**
     * prints to the system console
     */
    @Override
    public boolean printDate(String theDate) {
        LatteOut.println("theDate = " + theDate);
        return true;
        }


    /**
     * prints to the system console
     */
    @Override
    public boolean printDescription(String reportDescription) {
        LatteOut.println("reportDescription = " + reportDescription);
        return true;
        }


    @Override
    public boolean printLine(String line) {
        // The line is echoed as given. formatLine is not applied, so tabs and justification
        // markers print raw.
        LatteOut.println("line = " + line);
        return true;
        }


    @Override
    public boolean skipLine() {
        LatteOut.println("");
        return true;
        }


    /**
     * prints to the system console; paper is never actually fed.
     */
    @Override
    public boolean pageFeed() {
        // Blank lines around the banner stand in for the end of a page.
        LatteOut.println("");
        LatteOut.println("");
        LatteOut.println("    Page  Feed    ");
        LatteOut.println("");
        LatteOut.println("");
        return true;
        }


    /**
     * prints to the system console
     */
    @Override
    public void close() {
        LatteOut.println("");
        LatteOut.println("    Close    ");
        LatteOut.println("");
        }
}
