/*
 * Reads and writes comma-separated records on top of TextFile's line I/O. readRecord takes the
 * next non-empty line and splits it into String fields, removing separators, outer spaces and one
 * pair of outer quotes. formatLine joins Strings with commas, quoting each one if asked, and the
 * write methods pass that text to writeString. The parse cursor is instance state, which
 * readRecord resets on each call.
 */
package com.qualavan.file;

import java.util.Vector;

/** An abstraction of 'String' persistent storage.
File reading and writing.
@class Files
 */
public class CsvFile extends TextFile {

    // Private variables.
    Vector fields = null;
    int pos = 0;
    int end = 0;
    String field = "";
    String line = null;

    ////////////////////////////////////////////////////////////////
    // Constructor.
    ////////////////////////////////////////////////////////////////

    /** @method CsvFile; constructor
     */
    public CsvFile(String path,boolean write)
    {
        super(path, write);
    }

    /** @method CsvFile; constructor
     */
    public CsvFile(String path,boolean write, boolean append)
    {
        super(path, write, append);
    }

    ////////////////////////////////////////////////////////////////
    // Accessor methods.
    ////////////////////////////////////////////////////////////////

    /** Read one record from the CsvFile.
    @method readRecord
     */
    public Vector readRecord()
    {
        // Reset here because the cursor lives in fields; a stale pos or end from the previous
        // record would index into the new line.
        fields = new Vector();
        pos = 0;
        end = 0;
        field = "";
        line = null;

        // Read a line.
        do
        {
            // Empty lines are skipped; end of file returns null rather than an empty Vector.
            line = readLine();
            if (line == null)
            {
                fields = null;
                return fields;
            }
        } while (line.length() == 0);

        // Process data from the line.
        int i=1;
        // pos is 0 for the first field and afterwards the comma that ended the previous field; end
        // becomes the comma after the field, or -1. For a,"b,c",d: pos 0 and end 1 give a; pos 1
        // takes the quoted branch past the inner comma, so end 7 gives b,c; pos 7 and end -1 give
        // d.
        do
        {
            field = "";					
            if (line.substring(pos,pos+1).equals("\""))
            {
                end = line.indexOf("\"",pos+1);
                end = line.indexOf(",",end+1);
            }
            else if (line.substring(pos,pos+1).equals(","))
            {
                // i is 1 only for the first field, so a line that starts with a comma yields an
                // empty first field, with end equal to pos.
                if (i == 1)
                {
                    end = pos;
                }
                else
                {
                    if (line.length() > pos + 1)
                    {
                        if (line.substring(pos+1,pos+2).equals("\""))
                        {
                            end = line.indexOf("\"",pos+2);
                            end = line.indexOf(",",end+1);
                        }
                        else
                        {
                            end = line.indexOf(",",pos + 1);
                        }
                    }
                    else
                    {
                       // A trailing comma reaches here with nothing after it, so end is -1 and the
                       // field taken from that comma becomes an empty last field.
                       end = line.indexOf(",",pos + 1);
                    }
                }
            }
            else
            {
                end = line.indexOf(",", pos + 1);
            }

            i=0;
            if (end != -1)
            {
                field = line.substring(pos, end + 1);
            }
            else
            {
                field = line.substring(pos, line.length());
            }
            // Strips one separating comma on each side, trims, then strips one double quote on
            // each side; quotes inside the field are kept.
            if( field.length() > 0 )
                if( field.substring(0,1).equals(",") ) field = field.substring(1,field.length());
            if( field.length() > 0 )
                if( field.substring(field.length()-1,field.length()).equals(",") ) field = field.substring(0,field.length()-1);
            field = field.trim();							 					
            if( field.length() > 0 )
                if( field.substring(0,1).equals("\"") ) field = field.substring(1,field.length());
            if( field.length() > 0 )
                if( field.substring(field.length()-1,field.length()).equals("\"") ) field = field.substring(0,field.length()-1);
            fields.add(field);
            if (end == -1)
                break;
            pos = end;
        } while (true);

        return fields;
    }

    /** Format Line.
    @method formatQuotedLine
     */
    public String formatQuotedLine(Vector elements)
    {
        return formatLine(elements, true);
    }

    /** Format Line.
    @method formatLine
     */
    public String formatLine(Vector elements, boolean quote)
    {
        // Each element must be a String or null. Null is written as empty, and quoting wraps
        // values as they are, so [a, null] quoted gives "a","" plus CRLF.
        String text = new String();
        String value = null;

        // Build value to be written.
        for (int i = 0; i < elements.size(); i++)
        {
            if (i != 0)
                text += ",";
            value = (String)elements.elementAt(i);
            if (value == null)
                value = "";

            if (quote==true)
            {
                text += "\"" + value + "\"";
            }
            else
            {
                text += value;
            }
        }
        text += "\r\n";
        return text;
    }

    /** Write all items to the end of the CsvFile.
    @method writeRecord
     */
    public boolean writeRecord(Vector elements)
    {
        // The CRLF ending means even an empty Vector writes a line; success needs a file opened
        // with write set.
        return writeString(formatQuotedLine(elements));
    }

    /** Write all items to the end of the CsvFile.
    @method writeLine
     */
    public boolean writeLine(Vector elements, boolean quote)
    {
        return writeString(formatLine(elements, quote));
    }
}
