/*
 * Reads price-list rows from the CSV named by "files.pricelists". Each row becomes an ItemAndList
 * that pairs an OrderItem with up to four PriceLevel entries. start loads the path and tax rate
 * and opens the reader, and isReady reads the next row into rowValues. buildView takes the
 * description from column 1 and costs from columns 18, 24, 30 and 36, turning each cost into a
 * selling price with roundPrice. Each buildView call needs a preceding isReady that returned true.
 */
package com.lorralor.procs;

import com.lorralor.settings.AppSettings;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Vector;

public class VickyCsvPricesImport extends WizardPage
{
    public VickyCsvPricesImport()
    {
        System.out.println("VickyCSVPricesImport()");
    }

    // --------------------------------------------------------------------
    com.qualavan.file.CsvFile csvReader = null;
    SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yyyy");
    double taxRate = 0.0;

    Vector rowValues = null;

    double listCost = 0.0;
    double wholesaleCost = 0.0;
    double unitCost = 0.0;
    double sellingPrice = 0.0;
    double markup = 0.0;
    double discount = 0.0;

    int storeNumber = 0;
    int seasonCode = 0;
    int lineNumber = 0;
    int qtyLimit = 0;

    Date startDate = null;
    Date endDate = null;

    String styleNumber = "";
    String styleName = "";
    String vendorCode = "";
    String lineName = "";
    String barcode = "";
    String sizeCode = "";
    String sizeName = "";
    String colorName = "";
    String colorCode = "";
    String upc = "";
    String description = "";

    String season = "";
    String material = "";
    String brand = "";
    String buyer = "";
    String division = "";
    String department = "";
    String classCode = "";
    String subclass = "";
    String grade = "";
    String origin = "";
    String supplier = "";
    String pattern = "";
    String fabric = "";
    String lot = "";
    String store = "";
    String sku = "";
    String vendorName = "";
    String category = "";
    String subcategory = "";
    String unitOfMeasure = "";
    String packSize = "";
    String label = "";
    String code = "";

    com.teldelix.tools.ItemClassification priceInfo = null;
    com.teldelix.tools.ItemAndList priceResult = null;
    com.teldelix.tools.OrderItem itemDetail = null;
    com.teldelix.tools.Inventory extraInfo = null;
    Vector  priceRows = null;
    String currentCell = null;
    // --------------------------------------------------------------------
    int rowCount = 0;
    int rowLimit = 0;

    // --------------------------------------------------------------------
    @Override
    public void start()
    {
        com.qualavan.dialog.Configuration prop = new AppSettings();
        prop.load();
        String fileName = (String)prop.getEntry("files.pricelists");
        // The setting must hold a Double. It is used as a fraction in 1+taxRate, so 0.16 adds 16
        // percent.
        taxRate = ((Double)prop.getEntry("impType.taxperc")).doubleValue();

        csvReader = new com.qualavan.file.CsvFile(fileName, false);
    }

    // --------------------------------------------------------------------
    @Override
    public void run()
    {
    }

    // --------------------------------------------------------------------
    @Override
    public boolean isReady()
    {
        if (csvReader == null) return false;
        if ((rowValues = csvReader.readRecord()) != null)
            return true;
        return false;
    }

    // --------------------------------------------------------------------
    @Override
    public com.teldelix.tools.ItemAndList buildView()
    {
        // A new Vector for each row keeps the lists of earlier results from being changed.
        priceRows = new Vector();

        // Reset per row, so a row with no parsable cost passes 0.0 to the OrderItem.
        description = "";
        unitCost = 0.0;
        sellingPrice = 0.0;
        // Rows need at least 38 cells, because elementAt throws past the end.
        for (int col = 0; col < 38; col++)
        {
            currentCell = (String) rowValues.elementAt(col);

            switch (col)
            {
                case 1: description = currentCell;
                    break;
                case 18:
                    // An unparsable cell is ignored and its level is skipped; levels keep their
                    // fixed numbers 1 to 4, so a skipped cell leaves a gap rather than renumbering
                    // the rest.
                    try
                    {
                        unitCost = new Double(currentCell).doubleValue();
                        sellingPrice = roundPrice(unitCost);

                        priceRows.add(new com.teldelix.tools.PriceLevel(1, unitCost, taxRate, sellingPrice));
                    }
                    catch (Exception x)
                    {
                    }
                    break;
                case 24:
                    try
                    {
                        unitCost = new Double(currentCell).doubleValue();
                        sellingPrice = roundPrice(unitCost);

                        priceRows.add(new com.teldelix.tools.PriceLevel(2, unitCost, taxRate, sellingPrice));
                    }
                    catch (Exception x)
                    {
                    }
                    break;
                case 30:
                    try
                    {
                        unitCost = new Double(currentCell).doubleValue();
                        sellingPrice = roundPrice(unitCost);

                        priceRows.add(new com.teldelix.tools.PriceLevel(3, unitCost, taxRate, sellingPrice));
                    }
                    catch (Exception x)
                    {
                    }
                    break;
                case 36:
                    try
                    {
                        unitCost = new Double(currentCell).doubleValue();
                        sellingPrice = roundPrice(unitCost);

                        priceRows.add(new com.teldelix.tools.PriceLevel(4, unitCost, taxRate, sellingPrice));
                    }
                    catch (Exception x)
                    {
                    }
                    break;
            }
        }

        // unitCost here is the cost of the last level that parsed. Most other arguments are fields
        // never set in this class, and both dates are the epoch.
        itemDetail = new com.teldelix.tools.OrderItem(storeNumber, colorCode, description, new Date(0l), new Date(0l), unitCost, wholesaleCost, listCost, markup, category, barcode, fabric, pattern, qtyLimit, lineNumber, seasonCode, store, packSize, grade, upc, styleNumber, styleName, sizeName, colorName, origin, supplier, division, department, discount, sizeCode, "", 0);
        // Every argument is a field with its empty initial value.
        priceInfo = new com.teldelix.tools.ItemClassification(buyer, brand, lineName, vendorCode, vendorName, sku, unitOfMeasure, subcategory, "");
        extraInfo = new com.teldelix.tools.Inventory(label, code);

        itemDetail.setPricing(priceInfo);
        itemDetail.setInventory(extraInfo);

        // The list is empty when none of the four cost columns parsed.
        priceResult = new com.teldelix.tools.ItemAndList(itemDetail, priceRows);

        return priceResult;
    }

     // adds tax and rounds to the nearest 0.05
     double roundPrice(double productPrice)
     {
        double retVal = 0.00d;
        int priceInt = 0;
        // A zero cost returns 0 without adding tax.
        if (productPrice == 0)
            return retVal;

        // Adds tax, then rounds to the nearest 0.05 by adding 0.025 and truncating the count of
        // 0.05 units. With taxRate 0.16, a cost of 10.03 gives 11.6348; plus 0.025 that is
        // 11.6598, which makes 233.196 units, truncated to 233, so the price is 11.65.
        retVal = productPrice*(1+taxRate);
        retVal = (int) (((retVal+0.025)*100/5))*5.0/100.0;
        return retVal;
     }
}
