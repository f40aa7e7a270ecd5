/*
 * Gives line-based access to one file. Reads go through a RandomAccessFile; in write mode, writes
 * go through a FileOutputStream built on the same file descriptor, so both move one shared file
 * position. A read-only open of a missing or unreadable file opens nothing, and then reads give
 * null and writes fail.
 */
package com.qualavan.file;

import com.qualavan.util.LatteOut;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/** An abstraction of 'String' persistent storage.
 * @class Files
 */
public class TextFile {

    // TextFile class: file path.
    String path;
    // TextFile class: file object.
    RandomAccessFile reader;
    // TextFile class: file object.
    FileOutputStream writer;

    ////////////////////////////////////////////////////////////////
    // Constructor.
    ////////////////////////////////////////////////////////////////

    /** @method TextFile
     */
    public TextFile(String path,boolean write)
    {
        // With append false, writes start at offset 0 and overwrite existing bytes; mode "rw" does
        // not shorten the file.
        this(path, write, false);
    }

    /** @method TextFile
     */
    public TextFile(String path,boolean write, boolean append)
    {
        this.path = path;

        //file is read only and doesn't exist.
        if (write || fileExists() == true)
        {
             //Open file.
             try
             {
                 if (write == true)
                 {
                     reader = new RandomAccessFile(this.path, "rw");
                     if (reader != null)
                     {
                         if (append)
                         {
                             // Moving the shared position to the end makes the writer's later
                             // output land after the existing content.
                             reader.seek(reader.length());
                         }
                         try
                         {
                             writer = new FileOutputStream(reader.getFD());
                         }
                         catch (Exception x)
                         {
                             LatteOut.println("fileStream exception x = " + x);
                         }
                     }
                 }
                 else
                     reader = new RandomAccessFile(this.path, "r");
              }
             catch (IOException ex)
             {
                 LatteOut.println("ERROR 3: Opening " + this.path + ".");
             }
        }
    }

    ////////////////////////////////////////////////////////////////
    // Access methods.
    ////////////////////////////////////////////////////////////////

    /** close; close file.
     */
    public int close()
    {
        // Closing reader closes the descriptor that writer also uses; a null reader lands in the
        // Exception catch and gives -1.
        try
        {
            reader.close();
        }
        catch (IOException ex)
        {
            return -1;
        }
        catch (Exception ex)
        {
            return -1;
        }
        return 1;
    }

    /** @method readLine; read a line from the file.
     */
    public String readLine()
    {
        String line = null;
        try
        {
            // RandomAccessFile.readLine maps each byte to one char, so multi-byte encodings are
            // not decoded; any failure, including having no reader, returns null just like end of
            // file.
            line = reader.readLine();
        }
        catch (IOException ex) {}
        catch (Exception ex) {}

        return line;
    }

    /** @method getLength
     */
    public long getLength()
    {
        long x = 0;
        try
        {
            x = reader.length();
        }
        catch (IOException ex)
        {
            x = -1;
        }
        return x;
    }

    /** @method fileExists; does the file exist?
     */
    public boolean fileExists()
    {
        File file = new File(path);
        // Requires both existence and read permission; the constructor uses this to skip opening
        // in read-only mode.
        return (file.exists() && file.canRead());
    }

    /** @method writeString; write a line to the file.
     */
    public boolean writeString(String str)
    {
        if (str == null)		  										 
            return false;

        if (str.length() == 0)											 
            return false;												 

        try
        {
            // getBytes uses the platform default charset; with no writer, as in read mode, the
            // exception is logged and false is returned.
            writer.write(str.getBytes());
        }
        catch (Exception x)
        {
            LatteOut.println("writeString: exception = " + x);
            return false;
        }
        return true;
    }

}
