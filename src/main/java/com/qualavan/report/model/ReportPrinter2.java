/*
 * Prints every page, or a chosen set of pages, of a paginated report to standard output, a file or
 * an output driver. For each page index, every method fetches the page's printable, casts it to
 * ReportPrinter and prints it with that page's format.
 */
package com.qualavan.report.model;

import com.qualavan.drivers.ReportDriverApi;
import com.qualavan.report.multi.MultiReportPageable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;

public class ReportPrinter2 {

    /**
     * Passes a null separator, unlike printToFile, and leaves System.out open.
     */
    public void printToStdout(ReportPageInfo pageInfo) throws Exception {
        int totalPages = pageInfo.getNumberOfPages();
        for (int page = 0; page < totalPages; page++) {
            ReportPrinter printer = (ReportPrinter) pageInfo.getPrintable(page);
            printer.printToStream(System.out, pageInfo.pageFormatAt(page), null);
        }

    }

    /**
     * The driver is closed in the finally block even if a page throws. A page feed follows every
     * page, including the last.
     */
    public void printToDriver(ReportDriverApi driver, ReportPageInfo pageInfo) throws Exception {
        driver.open();
        try {
            int totalPages = pageInfo.getNumberOfPages();
            for (int page = 0; page < totalPages; page++) {
                ReportPrinter printer = (ReportPrinter) pageInfo.getPrintable(page);
                printer.printToDriver(driver, pageInfo.pageFormatAt(page));
                driver.pageFeed();
            }
        } finally {
            driver.close();
        }
    }

    /**
     * The multi-report pageable is accepted where a ReportPageInfo is expected, so it prints
     * exactly like a single report.
     */
    public void printMultiToDriver(ReportDriverApi driver, MultiReportPageable mPageable) throws Exception {
        printToDriver(driver, mPageable);
    }

    /**
     * With a null file the text goes to System.out, which is flushed but not closed; otherwise the
     * file stream is closed in the finally block. A null range array prints all pages.
     */
    public void printToFile(File file, ReportPageInfo pageInfo, String separator, int[] printPageRanges) throws Exception {
        ReportPrinter printer;
        FileOutputStream outFile = null;
        PrintStream printStream = System.out;
        if (file != null) {
            outFile = new FileOutputStream(file);
            printStream = new PrintStream(outFile, false);
        }

        try {
        int totalPages = pageInfo.getNumberOfPages();
        if (printPageRanges != null) {
            ArrayList<Integer> pagesToPrint = new ArrayList<Integer>();

            for (int i = 0; i < totalPages; ++i) {
                // Ranges count pages from 1 while the loop index starts at 0, so index 0 is
                // checked as page 1.
                if (isPageSelected(i + 1,printPageRanges)) {
                    pagesToPrint.add(new Integer(i));
                }
            }
            int numPagesToPrint = pagesToPrint.size();
            int start = numPagesToPrint > 0 ? pagesToPrint.get(0) : 0;
            int end = 0;
            for (int i = 0; i < numPagesToPrint; ++i) {

                end = pagesToPrint.get(i);
                printer = (ReportPrinter) pageInfo.getPrintable(end);
                printer.printToStream(printStream, pageInfo.pageFormatAt(end), separator);
            }
        } else {
            for (int page = 0; page < totalPages; page++) {
                printer = (ReportPrinter) pageInfo.getPrintable(page);
                printer.printToStream(printStream, pageInfo.pageFormatAt(page), separator);
            }
        }

        printStream.flush();
        } finally {
            if (outFile != null) {
                outFile.close();
            }
        }

    }

    /**
     * With ranges {1, 3, 5, -1}, page 4 fails both pairs and gives false, while page 7 matches the
     * second pair. The array needs an even length, since each step reads the element after j.
     */
    private boolean isPageSelected(int page, int[] printRange) {
        if (printRange == null) {
            return true;
        }
        // printRange holds pairs of first and last page; -1 as last page means open-ended
        for (int j = 0; j < printRange.length; j += 2) {
            if (page >= printRange[j]
                    && (printRange[j + 1] == -1 || page <= printRange[j + 1])) {
                return true;
            }
        }
        return false;
    }
}
