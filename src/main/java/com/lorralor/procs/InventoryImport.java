/*
 * Imports inventory items from a DBF file, expanding each record into one OrderItem per size in
 * that record's size matrix. attachHelp must run first. It stores the session objects, opens the
 * file named by "files.inventory", builds a SizesMatrixCatalog and loads every sizes-table row
 * through SizesReader into sizeMatrixRows. The caller then alternates hasNextRecord and getItem.
 * hasNextRecord reads and parses a record only when needRecord is set, and getItem walks sizeList
 * with sizeIndex, setting needRecord again after the last size. Item codes join the style code,
 * style note, a base 36 size position and a base 36 color code.
 */
package com.lorralor.procs;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.linuxense.javadbf.DBFReader;
import com.lorralor.settings.AppSettings;
import com.teldelix.cats.Sizes.m.SizesCatalog;
import com.teldelix.cats.SizesMatrix.m.SizesMatrixCatalog;
import com.teldelix.cats.SizesToMatrix.m.SizesToMatrixForm;
import com.teldelix.config.LicensedAction;
import com.teldelix.tools.Inventory;
import com.teldelix.tools.ItemClassification;
import com.teldelix.tools.OrderItem;

import java.awt.Color;
import java.io.FileInputStream;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.help.HelpBroker;

/**
 Clase que implementa el reconocimiento y la importacion de archivos .DBf para Inventario.
 */
public class InventoryImport
        extends ItemImportBase
{
    FileInputStream inventoryStream = null;
    DBFReader inventoryReader = null;
    SizesCatalog sizes = null;
    SizesMatrixCatalog sizesMatrix = null;//Matriz de tallas x color.
    SizesToMatrixForm sizesToMatrix = null;
    int recordCount = 0;
    int recordsRead = 0;
    int fieldCount = 0;
    Object[] currentRecord = null;
    SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yyyy");

    DatabaseConnection dbConnection = null;
    int accountId = 0;
    HelpBroker helpBroker = null;
    LicensedAction config = null;
    int storeId = 0;
    Color color = null;
    double taxRate = 0.0;

    /**
     * Each element of sizeMatrixRows is a Vector from SizesReader.nextSizeRow: matrix name, column
     * count as a Double, and a Vector of size names. sizeList points at the third element of the
     * row whose name matches the current record.
     */
    Vector sizeList = null;
    Vector sizeMatrixRows = null;
    int rowCount = 0;
    int spareCount = 0;
    /**
     * True when the next hasNextRecord call must read a new DBF record. False while getItem still
     * has sizes of the current record to emit.
     */
    boolean needRecord = true;

    String vendorCode = "";
    String itemCode = "";
    String department = "";
    String description = "";
    String sizeName = "";
    String season = "";
    String styleCode = "";
    String brand = "";
    String category = "";
    String subCategory = "";
    String material = "";
    String origin = "";
    String lineCode = "";
    String gender = "";
    String fabric = "";
    String pattern = "";
    String note = "";
    String barcode = "";
    String colorCode = "";
    String sizeMatrix = "";
    String styleNote = "";

    int sizeCode = 0;

    Date dateReceived = null;
    Date dateShipped = null;

    int quantity = 0;
    int reorderLevel = 0;
    int stockLevel = 0;
    int itemNumber = 0;
    int matrixIndex = 0;//En base al tallaje

    double cost = 0.0;
    double retailPrice = 0.0;
    double wholesalePrice = 0.0;
    double discount = 0.0;
    double margin = 0.0;
    /**
     * Position in sizeList of the next size getItem will emit. It returns to 0 after the last
     * size.
     */
    int sizeIndex = 0;
    String sizeLabel = "";

    //Inicio de la importacion de items.
    @Override
    public void start()
    {
        System.out.println("open()");
    }

    //Guarda los parametros, abre el archivo de inventario y carga las tablas de tallas.
    @Override
    public void attachHelp(DatabaseConnection dbConnection, int accountId, HelpBroker helpBroker, LicensedAction config, int storeId, Color color)
    {
        this.dbConnection = dbConnection;
        this.accountId = accountId;
        this.helpBroker = helpBroker;
        this.config = config;
        this.storeId = storeId;
        this.color = color;

        Configuration appConfig = new AppSettings();
        appConfig.load();
        String filename = (String) appConfig.getEntry("files.inventory");
        // The entry is cast to Double and unboxed outside any try block. A missing entry therefore
        // throws NullPointerException before the file is opened, and an entry of another type
        // throws ClassCastException.
        this.taxRate = (Double)appConfig.getEntry("impType.taxperc");
        try
        {
            inventoryStream = new FileInputStream(filename);
            inventoryReader = new DBFReader(inventoryStream);
            // recordCount bounds hasNextRecord. A failure opening the file is only printed and
            // leaves inventoryReader null, so hasNextRecord returns false.
            recordCount = inventoryReader.getRecordCount();
            fieldCount = inventoryReader.getFieldCount();
            System.out.println("\tRecord count=" + inventoryReader.getRecordCount());
            System.out.println("\tField count=" + inventoryReader.getFieldCount());
            for (int i = 0; i < fieldCount; i++)
            {
                System.out.println(i + " Name = " + inventoryReader.getField(i).getName());
            }
            System.out.println(" OK.");
        }
        catch (Exception x)
        {
            System.out.println("x = " + x);
            x.printStackTrace();
        }

        //Construir tabla....
        try
        {
            //Extraer todas las tallas con sus colores de la base del sistema...
            sizesMatrix = new SizesMatrixCatalog(dbConnection, accountId, helpBroker, config, storeId, Color.yellow);
            sizesMatrix.setEditable(false);
            sizesMatrix.refreshRoot();
        }
        catch (Exception x)
        {
            System.out.println("Exception opening Size..");
            x.printStackTrace();
        }

        //Leyendo columnas desde el archivo de tallas....
        sizeMatrixRows = new Vector();
        // Reads the whole sizes file up front. A row whose parsing throws is printed and left out,
        // so sizeMatrixRows holds only rows that were built completely.
        SizesReader sizesRdr = new SizesReader();
        sizesRdr.start();
        while (sizesRdr.hasNextRecord())
        {
            try
            {
                sizeMatrixRows.add(sizesRdr.nextSizeRow());
            }
            catch (Exception x)
            {
                System.out.println("x = " + x);
                x.printStackTrace();
            }
        }
        // rowCount caches the number of loaded rows for the matrix lookup in hasNextRecord.
        rowCount = sizeMatrixRows.size();
        sizesRdr.stop();

        //Construir tabla....
        try
        {
            //Extraer todas las tallas con sus colores de la base del sistema...
            sizesMatrix = new SizesMatrixCatalog(dbConnection, accountId, helpBroker, config, storeId, Color.yellow);
        }
        catch (Exception x)
        {
            System.out.println("Exception opening Size..");
        }
        // setEditable and refreshRoot run outside the try block, on the catalog constructed just
        // above. hasNextRecord's findId uses this instance.
        sizesMatrix.setEditable(false);
        sizesMatrix.refreshRoot();
    }

    //Función llamada cuando se termina el procesamiento de información.
    @Override
    public void stop()
    {
        try
        {
            // Closes only the DBF stream. If the stream was never opened, the resulting exception
            // is printed.
            inventoryStream.close();
        }
        catch (Exception x)
        {
            System.out.println("x = " + x);
            x.printStackTrace();
        }
    }

    @Override
    public boolean hasNextRecord()
    {
        // While needRecord is false, the current record still has sizes to emit, so true is
        // returned without reading.
        if (needRecord)
        {
            if (inventoryReader == null)
            {
                return false;
            }
            if (this.recordsRead >= this.recordCount)
            {
                return false;
            }
            try
            {
                currentRecord = inventoryReader.nextRecord(); //Leer Registro.

                // Defaults are reset before parsing so that a null column does not carry over a
                // value from the previous record. dateReceived falls back to Date(0).
                styleCode = "";
                sizeMatrix = "";
                colorCode = "";
                styleNote = "";
                sizeCode = 0;
                cost = 0.0;
                retailPrice= 0.0;
                wholesalePrice= 0.0;
                dateReceived = new Date(0);

                if(this.currentRecord != null)
                {
                    if(currentRecord[0] != null)
                        styleCode = currentRecord[0].toString().trim();

                    if(currentRecord[1] != null)
                        sizeMatrix = currentRecord[1].toString().trim();

                    //Codigo numerico, codificado en base 36.
                    if(currentRecord[2] != null)
                    {
                        sizeCode = 0;
                        // A column 2 value that is not an integer is printed and leaves sizeCode
                        // at 0, which encodes as "000". Example: 12 encodes as "00C", since 0*1296
                        // + 0*36 + 12.
                        try{sizeCode = new Integer(currentRecord[2].toString().trim()).intValue();}
                        catch(Exception x){System.out.println("Exception x = " + x);}
                        colorCode = encode(sizeCode);
                    }

                    // Cost and the two prices are parsed from the column text. A non-numeric value
                    // throws into the outer catch, which ends the import by returning false.
                    if(currentRecord[3] != null)
                        cost = new Double(currentRecord[3].toString()).doubleValue();

                    if(currentRecord[4] != null)
                        retailPrice = new Double(currentRecord[4].toString()).doubleValue();

                    if(currentRecord[5] != null)
                        wholesalePrice = new Double(currentRecord[5].toString()).doubleValue();

                    if(currentRecord[13] != null)
                        styleNote = currentRecord[13].toString().trim();

                    if(currentRecord[14] != null)
                    {
                        // Column 14 must hold a java.util.Date object. Any other type throws
                        // ClassCastException into the outer catch.
                        java.util.Date jDate = (java.util.Date)currentRecord[14];
                        dateReceived = new Date(jDate.getTime());
                    }
                }

                // recordsRead counts each record once it is parsed, including records skipped
                // below for having no size row.
                recordsRead++;

                //Buscar en la tabla de tallas las tallas por cada tallaje...
                sizeList = null;
                for (int i = 0; i < rowCount; i++)
                {
                    // Rows are matched on their first element, the matrix name, against this
                    // record's column 1. The first match wins.
                    if (sizeMatrix.equals((String) ((Vector) sizeMatrixRows.elementAt(i)).elementAt(0)))
                    {
                        sizeList = (Vector) ((Vector) sizeMatrixRows.elementAt(i)).elementAt(2);
                        break;
                    }
                }

                // A record whose matrix has no sizes row yields no items. The method calls itself
                // to read the next record, repeating until a match is found or the records run
                // out.
                if (sizeList == null)
                    return hasNextRecord();
                needRecord = false;
                // matrixIndex is the catalog id for the matrix name and is stored on every item
                // built from this record.
                matrixIndex = sizesMatrix.findId(sizeMatrix);
                needRecord = false;
            }
            catch (Exception x)
            {
                System.out.println("x = " + x);
                x.printStackTrace();
                return false;
            }

            return true; //Hay items por leer..
        }
        else
        {
            return true;
        }
    }

    @Override
    public OrderItem getItem()
    {
        Object customer = null;
        ItemClassification pricing = null;
        Inventory stock = null;

        // The size label is the one-based position in base 36: positions 1 to 9 give digits, the
        // tenth gives "A", and positions above 35 give "*". Example: style "AB", an empty note,
        // color "00C" and three sizes yield AB100C, AB200C and AB300C.
        sizeLabel = digitChar(sizeIndex+1);
        itemCode = styleCode+styleNote+sizeLabel+colorCode;
        // sizeLabel is computed before sizeIndex advances, so the label and sizeName refer to the
        // same position.
        sizeName = (String)sizeList.elementAt(sizeIndex++);

        // After the last size, sizeIndex returns to 0 and needRecord makes the next hasNextRecord
        // call read a new record.
        if(sizeIndex == sizeList.size())
        {
            sizeIndex = 0;
            needRecord = true;
        }

        itemCode = styleCode+styleNote+sizeLabel+colorCode;

        // Fields this class never assigns, such as vendorCode, description, quantity, dateShipped
        // and margin, keep their initial values on every item.
        OrderItem item = new OrderItem(itemNumber, vendorCode, itemCode, dateReceived, dateShipped, cost, retailPrice, wholesalePrice, discount, department, description, sizeName, season, quantity, reorderLevel, stockLevel, styleCode, brand, category, subCategory, material, origin, lineCode, gender, fabric, pattern, note, barcode, margin, colorCode, sizeMatrix, matrixIndex);

        // pricing and stock are null here, so each item carries no classification or inventory
        // object.
        item.setPricing(pricing);
        item.setInventory(stock);
        return item;
    }
}
