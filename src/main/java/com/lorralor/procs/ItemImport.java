/*
 * Reads inventory rows from the CSV file named by files.inventory and maps each row to an
 * OrderItem with a pricing ItemClassification and an Inventory attached. start also reads the
 * image directory from files.images and makes it end with the path separator. A caller alternates
 * hasNextRecord, which loads the next row into row, and getItem, which reads the first 48 columns
 * of that row into fields and builds the result. Every column value passes through the shared
 * currentValue field, and each column's field is reassigned on every call, so no column value
 * carries over between rows.
 */
package com.lorralor.procs;

import com.qualavan.dialog.Configuration;
import com.qualavan.file.CsvFile;
import com.qualavan.util.LatteOut;
import com.lorralor.settings.AppSettings;
import com.teldelix.tools.Inventory;
import com.teldelix.tools.ItemClassification;
import com.teldelix.tools.OrderItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Vector;

public class ItemImport extends ItemImportBase {
    
    CsvFile itemReader = null;
    SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yyyy");
    
    /**
     * After start this always ends with File.separator, so a file name can be appended directly.
     */
    String imageDir = "";
    
    /**
     * The row loaded by the last hasNextRecord; getItem reads it without checking for null.
     */
    Vector row = null;
    
    /**
     * Column values for the current row; text defaults to the empty string and numbers to 0 until
     * the first row is read.
     */
    int itemNumber = 0;
    String description = "";
    String itemCode = "";
    String category = "";
    java.sql.Date createdDate = null;
    String model = "";
    java.sql.Date updatedDate = null;
    double unitPrice = 0;
    double unitCost = 0;
    double wholesalePrice = 0;
    double listPrice = 0;
    double retailPrice = 0;
    double weight = 0;
    double length = 0;
    double width = 0;
    double height = 0;
    double volume = 0;
    double cube = 0;
    String brand = "";
    String color = "";
    String notes = "";
    String size = "";
    String material = "";
    String quantityText = "";
    int quantity = 0;
    String pattern = "";
    /**
     * stockQty and reorderPoint come from no column and stay 0 in every item.
     */
    int stockQty = 0;
    String finish = "";
    int reorderPoint = 0;
    String sku = "";
    String upc = "";
    String imageName = "";
    String imagePath = "";
    String department = "";
    String classCode = "";
    String subclass = "";
    String season = "";
    String taxCode = "";
    String unit = "";
    String packQty = "";
    String minQty = "";
    String maxQty = "";
    String leadTime = "";
    String supplier = "";
    String supplierCode = "";
    String discountCode = "";
    String barcode = "";
    String warehouse = "";
    String location = "";
    String extraA = "";
    String extraB = "";
    String extraC = "";
    String extraD = "";
    
    /**
     * Working objects that are rebuilt on each getItem call; the caller receives itemResult, and
     * the next call assigns a new one.
     */
    OrderItem itemResult = null;
    ItemClassification itemDetail = null;
    Inventory extraItem = null;
    /**
     * Holds the column text cut to 80 characters, while truncatedValue keeps up to 512 characters
     * for the image name.
     */
    String currentValue = null;
    int intTemp = 0;
    int intTemp2 = 0;
    String rawValue = null;
    String truncatedValue = null;
    
    @Override
    public void start() {
        Configuration settings = new AppSettings();
        settings.load();
        
        String inventoryFile = (String)settings.getEntry("files.inventory");
        LatteOut.println("itemsFile = " + inventoryFile);
        
        imageDir = (String)settings.getEntry("files.images");
        // A setting of images gets the separator appended, giving images/ where the separator is
        // /; a setting that already ends with the separator is kept as it is.
        if (!imageDir.endsWith(File.separator)) {
            imageDir += File.separator;
        }
        
        itemReader = new CsvFile(inventoryFile, false);
    }
    
    @Override
    public void stop() {
    }
    
    @Override
    public boolean hasNextRecord() {
        if (itemReader == null) {
            return false;
        }
        
        // Each call consumes one row, and a null from readRecord marks the end of the file.
        if ((row = itemReader.readRecord()) != null) {
            return true;
        } else {
            return false;
        }
    }
    
    @Override
    public OrderItem getItem() {
        // The column index picks the field, and columns past 47 are never read.
        for (int i=0; i<48; i++){
            try {
                currentValue = (String)row.elementAt(i);
            } catch (Exception x) {
                LatteOut.println("Get item from vector exception x = " + x);
                currentValue = "";
            }
            
            //Allow maximum of 512 characters for the value.
            if (currentValue.length() > 512) {
                // truncatedValue is taken before the 80-character cut, so the image name in column
                // 19 can keep up to 512 characters. A 600-character cell, for example, gives 512
                // characters there and 80 anywhere else.
                truncatedValue = currentValue.substring(0, 512);
            } else {
                truncatedValue = currentValue;
            }
            
            //Allow maximum of 80 characters for the value
            if (currentValue.length() > 80) {
                // Every other column, text and numbers alike, sees at most these 80 characters.
                currentValue = currentValue.substring(0, 80);
            }
            
            itemDetail = new ItemClassification();
            extraItem = new Inventory();
            
            switch (i) {
                case 0:
                    // Parsed as an integer. An empty or non-integer cell such as 12.5 leaves 0,
                    // and leading zeros drop, so 007 gives 7.
                    itemNumber = 0;
                    if (currentValue.length() > 0) {
                        try {
                            itemNumber = new Integer(currentValue).intValue();
                        } catch (Exception e) {
                        }
                    }
                    break;
                case 1: description = currentValue; break;
                case 2: itemCode = currentValue; break;
                case 3: category = currentValue; break;
                case 4: model = currentValue; break;
                    
                case 5:
                    // Each price column is reset to 0 first, so text that Double cannot parse,
                    // such as an empty cell or 1,234.50 with its comma, gives 0, while 1234.50
                    // gives 1234.5.
                    unitPrice = 0;
                    try {
                        unitPrice = new Double(currentValue).doubleValue();
                    } catch (Exception x) {
                    }
                    
                    break;
                    
                case 6:
                    unitCost = 0;
                    try {
                        unitCost = new Double(currentValue).doubleValue();
                    } catch (Exception x) {
                    }
                    
                    break;
                    
                case 7:
                    listPrice = 0;
                    
                    try {
                        listPrice = new Double(currentValue).doubleValue();
                    } catch (Exception x) {
                    }
                    
                    break;
                    
                case 8:
                    wholesalePrice = 0;
                    
                    try {
                        wholesalePrice = new Double(currentValue).doubleValue();
                    } catch (Exception x) {
                    }
                    
                    break;
                    
                case 9:
                    retailPrice = 0;
                    
                    try {
                        retailPrice = new Double(currentValue).doubleValue();
                    } catch (Exception x) {
                    }
                    
                    break;
                    
                case 10: brand = currentValue; break;
                    
                case 11: color = currentValue; break;
                    
                case 12: size = currentValue; break;
                    
                case 13: material = currentValue; break;
                    
                case 14:
                    // The raw text stays in quantityText, and quantity becomes its integer value
                    // or 0, so 10 gives 10 and 10.0 gives 0.
                    quantityText = currentValue;
                    quantity = 0;
                    
                    try {
                        quantity = new Integer(quantityText).intValue();
                    } catch (Exception x) {
                    }
                    
                    break;
                    
                case 15: pattern = currentValue; break;
                    
                case 16: finish = currentValue; break;
                    
                case 17: sku = currentValue; break;
                    
                case 18: upc = currentValue; break;
                    
                // The only column that uses the value kept at up to 512 characters.
                case 19: imageName = truncatedValue; break;
                    
                case 20:
                    // A cell of two characters or fewer counts as no image. A longer one is joined
                    // to the image directory, so a.jpg under images/ gives images/a.jpg.
                    if (currentValue.length() > 2) {
                        imagePath = imageDir + currentValue;
                    } else {
                        imagePath = "";
                    }
                    break;
                    
                case 21: department = currentValue; break;
                    
                case 22: classCode = currentValue; break;
                    
                case 23: subclass = currentValue; break;
                    
                case 24: season = currentValue; break;
                    
                case 25: taxCode = currentValue; break;
                    
                case 26: unit = currentValue; break;
                    
                case 27: packQty = currentValue; break;
                    
                case 28: minQty = currentValue; break;
                    
                case 29: maxQty = currentValue; break;
                    
                case 30: leadTime = currentValue; break;
                    
                case 31: supplier = currentValue; break;
                    
                case 32: supplierCode = currentValue; break;
                    
                case 33: discountCode = currentValue; break;
                    
                case 34: barcode = currentValue; break;
                    
                case 35: warehouse = currentValue; break;
                    
                case 36: location = currentValue; break;
                    
                case 37: extraA = currentValue; break;
                    
                case 38: extraB = currentValue; break;
                    
                case 39: extraC = currentValue; break;
                    
                case 40: extraD = currentValue; break;
                    
                case 41:
                    // The size and weight columns follow the same rule as the prices: parse the
                    // value, or keep 0.
                    weight = 0;
                    
                    try {
                        weight = new Double(currentValue).doubleValue();
                    } catch (Exception x) {
                    }
                    
                    break;
                    
                case 42:
                    length = 0;
                    
                    try {
                        length = new Double(currentValue).doubleValue();
                    } catch (Exception x) {
                    }
                    
                    break;
                    
                case 43:
                    width = 0;
                    
                    try {
                        width = new Double(currentValue).doubleValue();
                    } catch (Exception x) {
                    }
                    
                    break;
                    
                case 44:
                    height = 0;
                    
                    try {
                        height = new Double(currentValue).doubleValue();
                    } catch (Exception x) {
                    }
                    
                    break;
                    
                case 45:
                    volume = 0;
                    
                    try {
                        volume = new Double(currentValue).doubleValue();
                    } catch (Exception x) {
                    }
                    
                    break;
                    
                case 46:
                    cube = 0;
                    
                    try {
                        cube = new Double(currentValue).doubleValue();
                    } catch (Exception x) {
                    }
                    
                    break;
                    
                // The last column read; notes keeps up to 80 characters like the other text
                // columns.
                case 47: notes = currentValue; break;
            }
        }
        
        // The arguments are positional. Both date arguments are the epoch, the literal empty
        // strings and the single 0 fill slots that have no column, and brand and unitPrice each
        // fill two slots.
        itemResult = new OrderItem(itemNumber,
                upc,
                itemCode,
                new java.sql.Date(0L),
                new java.sql.Date(0L),
                unitPrice,
                unitCost,
                listPrice,
                retailPrice,
                brand,
                color,
                size,
                "",
                quantity,
                stockQty,
                reorderPoint,
                model,
                description,
                imageName,
                imagePath,
                "",
                brand,
                "",
                "",
                "",
                season,
                "",
                material,
                unitPrice,
                notes,
                "",
                0,
                extraC,
                extraD
                );
        
        // Built only after the loop, once every column of the row has been read into its field.
        itemDetail = new ItemClassification(classCode, department, season, subclass, unit, taxCode, minQty, packQty, "");
        extraItem = new Inventory(extraA, extraB);
        
        // Both parts are attached to the item before it is returned, and each call returns a newly
        // built OrderItem.
        itemResult.setPricing(itemDetail);
        itemResult.setInventory(extraItem);
        
        return itemResult;
    }
}
