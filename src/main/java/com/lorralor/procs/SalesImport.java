package com.lorralor.procs;

import com.qualavan.dialog.Configuration;
import com.qualavan.file.CsvFile;
import com.lorralor.settings.AppSettings;
import com.teldelix.tools.ArDocument;
import com.teldelix.tools.ClientRecord;
import com.teldelix.tools.OrderItem;
import com.teldelix.tools.PayObject;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Vector;

/**
 * Reads the sales file ("files.sales"), one invoice line per row. Consecutive rows with the same
 * reference (column 0) make up one document. Columns: 0 reference, 1 date and 2 due date
 * (M/d/yyyy), 3 first name, 4 last name, 5 company, 6 item code, 7 style code, 8 style name,
 * 9 color, 10 size, 11 quantity, 12 price, 13 unit cost, 14 payment type, 15 payment amount.
 * A row with a payment type and a nonzero amount adds a payment to its document.
 */
public class SalesImport extends ImportTaskBase {
    CsvFile salesReader = null;
    SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yyyy");
    // The first row of the next document, read while looking for the end of the current one.
    Vector pendingRow = null;

    public SalesImport() {
    }

    @Override
    public void start() {
        Configuration settings = new AppSettings();
        settings.load();

        String salesFile = (String)settings.getEntry("files.sales");
        salesReader = new CsvFile(salesFile, false);
        pendingRow = salesReader.readRecord();
    }

    @Override
    public void stop() {
    }

    /**
     * Returns the next document, or null at end of file.
     */
    @Override
    public ArDocument getAccount() {
        if (salesReader == null || pendingRow == null) {
            return null;
        }

        Vector row = pendingRow;
        String reference = column(row, 0);
        ArDocument account = new ArDocument(
                new ClientRecord(column(row, 3), column(row, 4), column(row, 5)),
                parseDate(column(row, 1)), parseDate(column(row, 2)), reference);

        while (row != null && column(row, 0).equals(reference)) {
            addLine(account, row);
            row = salesReader.readRecord();
        }
        pendingRow = row;

        return account;
    }

    void addLine(ArDocument account, Vector row) {
        double price = parseNumber(column(row, 12));
        double unitCost = parseNumber(column(row, 13));

        if (column(row, 6).length() > 0 || column(row, 7).length() > 0) {
            account.addItem(new OrderItem(0, "", column(row, 6), account.getDocDate(), account.getDocDate(),
                    price, unitCost, unitCost, price, "", column(row, 9), column(row, 10), "",
                    (int)parseNumber(column(row, 11)), 0, 0, column(row, 7), column(row, 8), "", "",
                    "", "", "", "", "", "", "", "", price, "", "", 0, "", ""));
        }

        double amount = parseNumber(column(row, 15));
        if (column(row, 14).length() > 0 && amount != 0) {
            account.addPayment(new PayObject(column(row, 14), "", "", "", amount, amount));
        }
    }

    // Epoch zero when the text is empty or not a date.
    java.sql.Date parseDate(String text) {
        java.util.Date parsed = dateFormat.parse(text, new ParsePosition(0));
        return new java.sql.Date(parsed == null ? 0L : parsed.getTime());
    }

    // Zero when the text is empty or not a number.
    double parseNumber(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException x) {
            return 0.0;
        }
    }

    // A missing column reads as "".
    String column(Vector row, int index) {
        if (index >= row.size() || row.elementAt(index) == null) {
            return "";
        }
        return ((String)row.elementAt(index)).trim();
    }
}
