/*
 * Reads rows from the CSV file named by the "files.pricelists" setting and turns each into one
 * ItemAndList: an OrderItem carrying the row's description and a cost, paired with a Vector of
 * PriceLevel entries. start must run first to open the reader and load the tax rate. Callers then
 * alternate isReady and buildView, which share the current row through rowValues and the per-row
 * fields. Fields that no row ever sets keep their initial empty, zero or null values in every item
 * built.
 */
package com.lorralor.procs;

import com.lorralor.settings.AppSettings;
import com.teldelix.tools.ItemClassification;
import com.teldelix.tools.ItemAndList;
import com.teldelix.tools.OrderItem;
import com.teldelix.tools.PriceLevel;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Vector;

/**
 * Reads a price-list CSV and turns price columns into numbered price levels, with prices taken
 * unchanged.
 */
public class GenericCsvPricesImport extends WizardPage
{
    public GenericCsvPricesImport()
    {
        System.out.println("GenericCSVPricesImport()");
    }

    // --------------------------------------------------------------------
    com.qualavan.file.CsvFile csvReader = null;
    SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yyyy");
    /**
     * Set by start from "impType.taxperc". The cast means that setting must hold a Double, or
     * start throws ClassCastException.
     */
    double taxRate = 0.0;

    /**
     * The current row's cells. It stays null until the first isReady call, so calling buildView
     * before that throws NullPointerException.
     */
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
    String model = "";
    String category = "";
    String subcategory = "";
    String unitOfMeasure = "";
    String packSize = "";
    String label = "";
    String code = "";

    /**
     * Replaced on each buildView call with new objects, so an ItemAndList returned earlier keeps
     * its own item and levels.
     */
    com.teldelix.tools.ItemClassification priceInfo = null;
    com.teldelix.tools.ItemAndList priceResult = null;
    com.teldelix.tools.OrderItem itemDetail = null;
    com.teldelix.tools.Inventory extraInfo = null;
    Vector priceRows = null;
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
        // The tax rate is stored in each PriceLevel but not added to the selling price.
        taxRate = ((Double)prop.getEntry("impType.taxperc")).doubleValue();

        // The path gets no length check here, so isReady's null test only matters for calls made
        // before start.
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
        // Reads the next row into rowValues, which buildView then uses. Calls must alternate
        // isReady, buildView.
        if ((rowValues = csvReader.readRecord()) != null)
            return true;
        // At end of file rowValues becomes null, so buildView must not be called after a false
        // result.
        return false;
    }

    // --------------------------------------------------------------------
    @Override
    public com.teldelix.tools.ItemAndList buildView()
    {
        // A fresh Vector for each row keeps levels from different rows apart.
        priceRows = new Vector();

        // Reset per row so that values from the previous row don't carry over.
        description = "";
        unitCost = 0.0;
        sellingPrice = 0.0;
        // The bound reads up to 47 columns when the row has them. For example, a 40-cell row gives
        // min(47, 40) = 40 and max(38, 40) = 40, so columns 0 to 39 are read and levels 2 to 7 are
        // never reached. A 50-cell row gives 47, so columns 0 to 46 are read.
        for (int col = 0; col < Math.max(38, Math.min(47, rowValues.size())); col++)
        {
            // Each row must have at least 38 cells or elementAt throws.
            currentCell = (String) rowValues.elementAt(col);

            // Only columns 2, 9 and 41 to 46 are used; every other cell is read and ignored.
            switch (col)
            {
                case 2: description = currentCell;
                    break;
                // A cell that doesn't parse adds no level for that column.
                case 9:
                    try
                    {
                        // Parsing follows Double.valueOf rules, so surrounding spaces are
                        // accepted. An empty cell, text such as "1,234.50" or a null cell throws,
                        // and the catch below swallows it.
                        unitCost = new Double(currentCell).doubleValue();
                        // The selling price equals the cost.
                        sellingPrice = passThrough(unitCost);
                        // Level numbers are fixed per column, 1 for column 9 and 2 to 7 for
                        // columns 41 to 46. A bad cell therefore leaves a gap, for example levels
                        // 1, 2 and 4 with no 3.
                        priceRows.add(new PriceLevel(1, unitCost, taxRate, sellingPrice));
                    }
                    catch (Exception x)
                    {
                    }
                    break;
                // Column 41 is only read when the row has at least 42 cells.
                case 41:
                    try
                    {
                        unitCost = new Double(currentCell).doubleValue();
                        sellingPrice = passThrough(unitCost);
                        priceRows.add(new PriceLevel(2, unitCost, taxRate, sellingPrice));
                    }
                    catch (Exception x)
                    {
                    }
                    break;
                case 42:
                    try
                    {
                        unitCost = new Double(currentCell).doubleValue();
                        sellingPrice = passThrough(unitCost);
                        priceRows.add(new PriceLevel(3, unitCost, taxRate, sellingPrice));
                    }
                    catch (Exception x)
                    {
                    }
                    break;
                case 43:
                    try
                    {
                        unitCost = new Double(currentCell).doubleValue();
                        sellingPrice = passThrough(unitCost);
                        priceRows.add(new PriceLevel(4, unitCost, taxRate, sellingPrice));
                    }
                    catch (Exception x)
                    {
                    }
                    break;
                case 44:
                    try
                    {
                        unitCost = new Double(currentCell).doubleValue();
                        sellingPrice = passThrough(unitCost);
                        priceRows.add(new PriceLevel(5, unitCost, taxRate, sellingPrice));
                    }
                    catch (Exception x)
                    {
                    }
                    break;
                case 45:
                    try
                    {
                        unitCost = new Double(currentCell).doubleValue();
                        sellingPrice = passThrough(unitCost);
                        priceRows.add(new PriceLevel(6, unitCost, taxRate, sellingPrice));
                    }
                    catch (Exception x)
                    {
                    }
                    break;
                case 46:
                    try
                    {
                        unitCost = new Double(currentCell).doubleValue();
                        sellingPrice = passThrough(unitCost);
                        priceRows.add(new PriceLevel(7, unitCost, taxRate, sellingPrice));
                    }
                    catch (Exception x)
                    {
                    }
                    break;
            }
        }

        // Prints the whole level Vector through its toString for every row.
        System.out.println("pricesVect = "+priceRows);

        // unitCost here is the last price that parsed in this row. Both dates are the epoch.
        itemDetail = new OrderItem(storeNumber, colorCode, description, new Date(0l), new Date(0l), unitCost, wholesaleCost, listCost, markup, category, barcode, fabric, pattern, qtyLimit, lineNumber, seasonCode, store, packSize, grade, upc, styleNumber, styleName, sizeName, colorName, origin, supplier, division, department, discount, sizeCode, "", 0);
        // model fills the slot that the other price importer gives to the vendor name.
        priceInfo = new ItemClassification(buyer, brand, lineName, vendorCode, model, sku, unitOfMeasure, subcategory, "");
        // label and code are never set from the row, so this is always built from two empty
        // strings.
        extraInfo = new com.teldelix.tools.Inventory(label, code);

        // Pricing and inventory are attached before the item is wrapped, so the returned
        // ItemAndList already carries them.
        itemDetail.setPricing(priceInfo);
        itemDetail.setInventory(extraInfo);

        // priceRows can be empty when no price column parsed, and the item is still returned.
        priceResult = new ItemAndList(itemDetail, priceRows);

        return priceResult;
    }

    /**
     * Returns the price as is, with no tax or rounding.
     */
    double passThrough(double productPrice)
    {
        // Because no tax or rounding is applied, a level's selling price equals its cost, for
        // example 12.5 gives 12.5.
        return productPrice;
    }
}
