/*
 * Shares one ReportDesigner through a static field; getReport returns null until setReport runs.
 */
package com.qualavan.report.editors;

import com.qualavan.report.ReportDesigner;

public class ReportHolder {

    protected static ReportDesigner report;
    public static void setReport(ReportDesigner r) {
        report = r;
    }
    public static ReportDesigner getReport() {
        return report;
    }
}
