/*
 * Reads department rows from the DBF file named by the files.departments setting and turns each
 * one into an ItemClassification. start opens the file, stores the record and field counts and
 * prints the field names. hasNext then advances the reader one record at a time into
 * currentRecord, readProduct converts that record, and finish closes the stream. Any failure in
 * start is printed and leaves dbfReader null, so hasNext then reports no records.
 */
package com.lorralor.procs;

import com.qualavan.dialog.Configuration;
import com.qualavan.file.CsvFile;
import com.linuxense.javadbf.DBFReader;
import com.lorralor.settings.AppSettings;
import com.teldelix.tools.ItemClassification;

import java.io.FileInputStream;
import java.util.Vector;

/**
 * Reads the departments file with javadbf.
 */
public class DepartmentImport extends AbstractProductParser {
    
    /**
     * Opened in start and closed in finish.
     */
    FileInputStream stream = null;
    DBFReader dbfReader = null;
    
    CsvFile importReader = null;
    
    int recordCount = 0;
    int recordIndex = 0;
    int fieldCount = 0;
    Object [] currentRecord = null;
    
    Vector rows = null;
    
    @Override
    public void start()  {
        Configuration settings = new AppSettings();
        settings.load();
        
        String departmentsFile = (String)settings.getEntry("files.departments");
        
        try {
            stream = new FileInputStream(departmentsFile);
            dbfReader = new DBFReader(stream);
            
            recordCount = dbfReader.getRecordCount();
            fieldCount = dbfReader.getFieldCount();
            
            System.out.println("\tRecord count=" + dbfReader.getRecordCount());
            System.out.println("\tField count=" + dbfReader.getFieldCount());
            
            for (int i=0; i<fieldCount; i++) {
                System.out.println(i + " Name = " + dbfReader.getField(i).getName());
            }
            System.out.println(" OK.");
        } catch (Exception x) {
            System.out.println("x = " + x);
            x.printStackTrace();
        }
    }
    
    @Override
    public void finish() {
        try {
            // If start failed before opening the file, stream is null, and the resulting exception
            // is caught and printed.
            stream.close();
        } catch (Exception x) {
            System.out.println("x = " + x);
            x.printStackTrace();
        }
    }
    
    @Override
    public boolean hasNext() {
        if (dbfReader == null) {
            return false;
        }
        
        // recordIndex counts nextRecord calls, so this limit only takes effect after recordCount +
        // 1 calls.
        if (recordIndex > recordCount) {
            return false;
        }
        
        try {
            currentRecord = dbfReader.nextRecord();
            recordIndex++;
            // The reader returns null once the last record has been read.
            if (currentRecord == null) {
                return false;
            }
        } catch (Exception x) {
            System.out.println("x = " + x);
            x.printStackTrace();
            return false;
        }
        
        return true;
    }
    
    /**
     * The class and subclass slots stay single spaces in every department record; only the name
     * and code come from the file.
     */
    private String deptCode = " ";
    private String deptName = " ";
    
    private String class1 = " ";
    private String class2 = " ";
    private String class3 = " ";
    
    private String subclass1 = " ";
    private String subclass2 = " ";
    private String subclass3 = " ";
    private String subclass4 = " ";
    
    @Override
    public ItemClassification readProduct() {
        ItemClassification classDetail = null;
        
        // Column 0 holds the name and column 1 the code, both trimmed, and both cells must be
        // non-null for toString.
        deptName = currentRecord[0].toString().trim();
        deptCode = currentRecord[1].toString().trim();
        
        classDetail = new ItemClassification(deptCode, deptName, class1, class2, class3, subclass1, subclass2, subclass3, subclass4);
        
        return classDetail;
    }
}
