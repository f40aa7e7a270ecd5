/*
 * Reads the size-matrix DBF file named by the "files.sizes" setting. Each record holds a matrix
 * name in column 0, size names from column 1 onward, and the count of those names in column 31.
 * After start opens the file, callers loop on hasNextRecord and take either the whole row with
 * nextSizeRow or one size cell per call with getSizeRecord. The needRecord flag links these calls:
 * hasNextRecord reads a new record only when it is set, and both row methods set it once the
 * record's sizes are used up.
 */
package com.lorralor.procs;

import com.qualavan.dialog.Configuration;
import com.linuxense.javadbf.DBFReader;
import com.lorralor.settings.AppSettings;
import com.teldelix.tools.SizeDetail;

import java.io.FileInputStream;
import java.util.Vector;

/**
 Clase que implementa el reconocimiento y la importacion de archivos .DBf
 del matrix de tallas.
 */
public class SizesReader
        extends SizeImportBase
{
    FileInputStream sizesStream = null;
    DBFReader sizesReader = null;
    int recordCount = 0;
    int recordsRead = 0;
    int fieldCount = 0;
    Object[] currentRecord = null;
    Vector rows = null;



    boolean needRecord = true;
    String cellValue = "";
    String unusedText = "";
    String header = "";
    String sizeMatrix = "";
    /**
     * The column count as it is placed in the Vector returned by nextSizeRow. columnCount holds
     * the same value truncated to an int.
     */
    Double columnCountObj = null;
    int columnIndex = 0;
    int columnCount = 0;
    SizeDetail sizeItem = null;

    //Abre el archivo de tallas configurado.
    @Override
    public void start()
    {
        Configuration config = new AppSettings();
        config.load();
        String filename = (String) config.getEntry("files.sizes");
        try
        {
            sizesStream = new FileInputStream(filename);
            sizesReader = new DBFReader(sizesStream);
            recordCount = sizesReader.getRecordCount();
            fieldCount = sizesReader.getFieldCount();
            System.out.println("\tRecord count=" + sizesReader.getRecordCount());
            System.out.println("\tField count=" + sizesReader.getFieldCount());
            for (int i = 0; i < fieldCount; i++)
            {
                System.out.println(i + " Name = " + sizesReader.getField(i).getName());
            }
            System.out.println(" OK.");
        }
        catch (Exception x)
        {
            System.out.println("x = " + x);
            x.printStackTrace();
        }
    }

    //Función llamada cuando se termina el procesamiento de información.
    @Override
    public void stop()
    {
        try
        {
            sizesStream.close();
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
        // When needRecord is false, the current record still has cells for getSizeRecord, so no
        // read happens.
        if (needRecord)
        {
            if (sizesReader == null)
            {
                return false;
            }
            // A failure in start leaves sizesReader null. Reading stops after recordCount records.
            if (this.recordsRead >= this.recordCount)
            {
                return false;
            }
            try
            {
                currentRecord = sizesReader.nextRecord(); //Leer Registro.
                this.recordsRead++;
                // columnIndex 0 tells getSizeRecord to read the new record's header before its
                // first cell.
                this.columnIndex = 0;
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

    //Retorna una celda de talla del registro actual por cada llamada.
    @Override
    public SizeDetail getSizeRecord()
    {
        sizeItem = null;

        //Read Row Header for LINE 1 of subrow.
        if(this.columnIndex == 0)
        {
            sizeMatrix = currentRecord[0].toString().trim();
            // Column 31 is parsed as a double and truncated, so a stored "3.0" gives 3.
            columnCount = (int)(new Double(currentRecord[31].toString()).doubleValue());

            columnIndex = 1;
            // A count of 0 means the record has no cells. needRecord is set so the next
            // hasNextRecord call reads on, and this call returns null.
            needRecord = (columnCount == 0);
        }

        // Example with a count of 3: three calls return cells 1, 2 and 3. The third sets
        // needRecord and resets columnIndex to 0 for the next record.
        if(columnIndex <= columnCount)
        {
            cellValue = currentRecord[columnIndex].toString().trim();
            sizeItem = new SizeDetail(cellValue,"","",sizeMatrix);

            if(this.columnIndex == this.columnCount)
            {
                needRecord = true;
                columnIndex = 0;
            }
            else
                columnIndex++;
        }

        return sizeItem;
    }

    //Retorna el registro actual: tallaje, numero de columnas y lista de tallas.
    public Vector nextSizeRow()
    {
        sizeItem = null;
        // Unlike getSizeRecord, it ignores any partly walked columnIndex and reads the whole
        // record at once. hasNextRecord must have returned true first so that currentRecord holds
        // the record.
        columnIndex = 1;
        Vector rec = new Vector();
        Vector sizes = new Vector();

        sizeMatrix = currentRecord[0].toString().trim();
        rec.add(sizeMatrix);

        columnCountObj = new Double(currentRecord[31].toString());
        rec.add(columnCountObj);
        columnCount = (int)(new Double(currentRecord[31].toString()).doubleValue());

        // Example: a count of 3 collects columns 1 to 3, giving [name, 3.0, [c1, c2, c3]]. A count
        // of 0 gives an empty size list.
        while(columnIndex <= columnCount)
        {
            cellValue = currentRecord[columnIndex++].toString().trim();
            sizes.add(cellValue);
        }
        rec.add(sizes);

        // Setting needRecord makes every hasNextRecord call that follows a row read the next
        // record.
        needRecord = true;
        return rec;
    }
}
