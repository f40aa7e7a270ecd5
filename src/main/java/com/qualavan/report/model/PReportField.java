package com.qualavan.report.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.Format;

public class PReportField extends PTextField
{
   static final long serialVersionUID = 1L;

   /**
    * Type codes kept by setType. The value is not range-checked, so any int is stored and
    * serialized as given.
    */
   public static final int NONE = 0;
   public static final int PAGE_NUMBER = 1;
   public static final int TOTAL_PAGES = 2;
   public static final int RECORD_NUMBER = 3;
   public static final int TOTAL_RECORDS = 4;
   public static final int GROUP_NUMBER = 5;
   public static final int TOTAL_GROUPS = 6;
   public static final int PRINT_DATE = 7;
   public static final int PRINT_TIME = 8;
   public static final int SORT_CLAUSE = 9;
   public static final int SELECT_CLAUSE = 10;
   public static final int REPORT_DESCRIPTION = 11;
   public static final int FILE_NAME = 12;
   public static final int FILE_PATH = 13;
   public static final int DATABASE_ALIAS = 14;
   public static final int DATA_TIMESTAMP = 15;
   
   private int type;

    public PReportField()
    {
        // No format and type 0 (NONE).
        this(null, 0);
    }
    
    /**
     * creates a ReportField with a Format and a type.
     *
     * @param format
     *            the format of the resulting text.
     * @param type
     *            the type of data in the ReportField.
     */
    public PReportField(Format format, int type)
    {
        super(format);
        setType(type);
    }

    /**
     * set the type of the ReportField.
     * 
     * @param type
     *            the type of the ReportField.
     */
    public void setType(int type)
    {
        this.type = type;
    }

    /**
     * returns the type of the ReportField.
     */
    public int getType()
    {
        return type;
    }

    /**
     * returns the display name of the field
     */
    @Override
    public String getDisplayName()
    {
        // Every PReportField returns the same display name, whatever its type.
        return LABundle.getLAString(60);
    }

	/**
	 * Writes uninitted instance variables and data of this object to stream.
	 *
	 * @param out
	 *            the stream to write the data to.
	 * @throws java.io.IOException
	 *             if unable to write to the stream.
	 */
    @Override
    protected void writeExtra(ObjectOutputStream out) throws IOException 
    {
	    // The superclass's extra data is written first and the type last; readExtra must read in
	    // the same order.
	    super.writeExtra(out);
        out.writeInt(type);
	}

	/**
	 * Initialises uninitted instance variables and data of this object from the
	 * corresponding variables and data in the stream.
	 *
	 *
	 * @param in
	 *            the stream to read the data from.
	 * @throws java.io.IOException
	 *             if unable to read from the stream.
	 */
	@Override
	protected void readExtra(ObjectInputStream in) throws IOException, ClassNotFoundException 
	{
	    super.readExtra(in);
        // Read after the superclass data to match the order in writeExtra.
        setType(in.readInt());
    }
}
