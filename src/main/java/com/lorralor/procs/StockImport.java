/*
 * Imports stock quantities from a DBF file, turning each record into one OrderItem per quantity
 * entry, each paired with a size name from the record's size matrix. attachHelp must run first. It
 * stores the session objects, opens the file named by "files.stock", builds a SizesMatrixCatalog
 * and loads all size rows through SizesReader. Callers then alternate hasNextRecord and getItem.
 * hasNextRecord reads a record and tokenizes its stock column only when needRecord is set, and
 * getItem consumes one size and one token per call, setting needRecord when the tokens run out.
 */
package com.lorralor.procs;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.linuxense.javadbf.DBFReader;
import com.lorralor.settings.AppSettings;
import com.teldelix.cats.SizesMatrix.m.SizesMatrixCatalog;
import com.teldelix.config.LicensedAction;
import com.teldelix.tools.Inventory;
import com.teldelix.tools.ItemClassification;
import com.teldelix.tools.OrderItem;

import java.awt.Color;
import java.io.FileInputStream;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.help.HelpBroker;

/**
 Clase que implementa el reconocimiento y la importacion de archivos .DBf
 para las existencias de Inventario.
 */
public class StockImport
        extends ItemImportBase
{
    FileInputStream stockStream = null;
    DBFReader stockReader = null;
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
    double rate = 0.0;

    SizesMatrixCatalog sizesMatrix = null;//Matriz de tallas x color.
    Vector sizes = null;
    /**
     * Each row has the layout returned by SizesReader.nextSizeRow: matrix name, column count as a
     * Double, and a Vector of size names.
     */
    Vector sizeMatrixRows = null;
    int rowCount = 0;
    int spareCount = 0;
    /**
     * True when hasNextRecord must read a new record. False while the current record still has
     * quantity tokens.
     */
    boolean needRecord = true;
    /**
     * Splits the stock column on each of the characters {, comma and }. For example, "{2,0,5}"
     * gives the tokens 2, 0 and 5.
     */
    StringTokenizer sizeTokens = null;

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
    String stockString = "";
    String quantityString = "";

    Date dateReceived = null;
    Date dateShipped = null;

    int quantity = 0;
    int reorderLevel = 0;
    int stockLevel = 0;
    int itemNumber = 0;
    int matrixIndex = 0;

    double cost = 0.0;
    double retailPrice = 0.0;
    double wholesalePrice = 0.0;
    double discount = 0.0;
    double margin = 0.0;
    int sizeIndex = 0;

    //Inicio de la importacion de items.
    @Override
    public void start()
    {
        System.out.println("open()");
    }

    //Guarda los parametros, abre el archivo de existencias y carga las tablas de tallas.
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
        // A failure opening the file is only printed and leaves stockReader null, so hasNextRecord
        // returns false.
        String filename = (String) appConfig.getEntry("files.stock");
        try
        {
            stockStream = new FileInputStream(filename);
            stockReader = new DBFReader(stockStream);
            recordCount = stockReader.getRecordCount();
            fieldCount = stockReader.getFieldCount();
            System.out.println("\tRecord count=" + stockReader.getRecordCount());
            System.out.println("\tField count=" + stockReader.getFieldCount());
            for (int i = 0; i < fieldCount; i++)
            {
                System.out.println(i + " Name = " + stockReader.getField(i).getName());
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
        }
        catch (Exception x)
        {
            System.out.println("Exception opening Size..");
            x.printStackTrace();
            // If the catalog cannot be built, no size rows are loaded and sizesMatrix stays null.
            // The findId call in hasNextRecord then throws, and that method returns false.
            return;
        }
        sizesMatrix.setEditable(false);
        sizesMatrix.refreshRoot();

        //Leyendo columnas desde el archivo de tallas....
        sizeMatrixRows = new Vector();
        // Reads the whole sizes file up front. A row that fails to parse is printed and left out.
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
        rowCount = sizeMatrixRows.size();
        sizesRdr.stop();
    }

    //Función llamada cuando se termina el procesamiento de información.
    @Override
    public void stop()
    {
        try
        {
            stockStream.close();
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
        // While needRecord is false, the current record still has tokens, so true is returned
        // without reading.
        if (needRecord)
        {
            if (stockReader == null)
            {
                return false;
            }
            if (this.recordsRead >= this.recordCount)
            {
                return false;
            }
            try
            {
                currentRecord = stockReader.nextRecord(); //Leer Registro.

                // Columns 1, 2, 3 and 5 must be non-null. A null throws into the catch below,
                // which ends the import by returning false.
                styleCode = currentRecord[1].toString().trim();
                sizeMatrix = currentRecord[2].toString().trim();
                matrixIndex = sizesMatrix.findId(sizeMatrix);
                colorCode = currentRecord[3].toString().trim();
                stockString = currentRecord[5].toString().trim();
                sizeTokens = new StringTokenizer(stockString,"{,}");

                // recordsRead counts every record read, including those skipped below.
                recordsRead++;

                sizes = null;
                //Buscar en la tabla de tallas las tallas por cada tallaje...
                for (int i = 0; i < rowCount; i++)
                {
                    // The sizes row whose first element equals the matrix name supplies the size
                    // list. When no row matches, sizes stays null and the row is skipped.
                    if (sizeMatrix.equals((String) ((Vector) sizeMatrixRows.elementAt(i)).elementAt(0)))
                    {
                        sizes = (Vector)((Vector) sizeMatrixRows.elementAt(i)).elementAt(2);
                        System.out.println("sizesVector = " + sizes);
                        break;
                    }
                }

                // A record with no matching size row, or with a stock string that has no tokens,
                // yields no items. The method calls itself to read the next record, repeating
                // until one qualifies or the records run out.
                if (sizes == null || !sizeTokens.hasMoreTokens())
                {
                    return hasNextRecord();
                }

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

        // Sizes and quantity tokens are paired by position: the first token goes with the first
        // size of the matrix, and so on.
        sizeName = (String)sizes.elementAt(sizeIndex++);

        System.out.println(" ");
        System.out.println("StyleStr = " + styleCode);
        System.out.println("sizeMatrix = " + sizeMatrix);
        System.out.println("colorCode = " + colorCode);
        System.out.println("stockStr = " + stockString);
        System.out.println("SizeStr = " + sizeName);

        // Example: with sizes S, M, L and stock "{2,0,5}", three calls give S with 2, M with 0 and
        // L with 5. After the third call no tokens remain.
        quantityString = sizeTokens.nextToken();
        System.out.println("qtyStr = " + quantityString);
        try
        {
            // A token that is not an integer gives quantity 0.
            quantity = new Integer(quantityString).intValue();
        }
        catch(Exception x)
        {
            quantity = 0;
            System.out.println("Exception converting qty to integer x = " + x);}

        // The record ends when its tokens run out, however many sizes the matrix lists. sizeIndex
        // returns to 0 for the next record.
        if (!this.sizeTokens.hasMoreTokens())
        {
            sizeIndex = 0;
            needRecord = true;
        }

        // itemCode stays empty, and the prices, dates and other descriptive fields keep their
        // initial values, because this class never assigns them.
        OrderItem item = new OrderItem(itemNumber, vendorCode, itemCode, dateReceived, dateShipped, cost, retailPrice, wholesalePrice, discount, department, description, sizeName, season, quantity, reorderLevel, stockLevel, styleCode, brand, category, subCategory, material, origin, lineCode, gender, fabric, pattern, note, barcode, margin, colorCode, sizeMatrix, matrixIndex);

        // pricing and stock are null here, so each item carries no classification or inventory
        // object.
        item.setPricing(pricing);
        item.setInventory(stock);
        System.out.println("importItemObj = " + item);
        return item;
    }
}
