package com.qualavan.report.model;

import com.qualavan.db.ColumnName;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.Format;

public class PTotalField extends PTextField implements TotalSpec, ReportDataSource
{
    static final long serialVersionUID = 1L;

    /**
     * All total state lives here; the setters and getters below delegate to it.
     */
    private Total total = new Total();

    /**
     * create a TotalField without a format.
     */
    public PTotalField()
    {
        // No format, and 0 is passed as the total type.
        this(null, 0);
    }

    /**
     * create an TotalField with a format and a total type.
     * 
     * @param format
     *            the format used to present the total.
     * @param type
     *            the type of total.
     * @see Total
     */
    public PTotalField(Format format, int type)
    {
        // total is still null while super(format) runs. PTextField.refresh reads its own data
        // field, not getData(), so it does not reach total.
        super(format);
        total.setTotalType(type);
        total.reset();
    }

    /**
     * sets up the Total object from a Row of data.
     * 
     * @param row
     *            the row of data to set up the TotalObject with.
     */
    public void setup(Row row)
    {
        total.setup(row);
    }

    /**
     * resets the total intance.
     */
    @Override
    public void reset()
    {
        total.reset();
    }

    /**
     * update the total with a row object.
     * 
     * @param row
     *            the row object to update with.
     */
    public void update(Row row)
    {
        total.update(row);
    }

    /**
     * update the total with a value - a value of the type the Total totals.
     * 
     * @param object
     *            the object to update the Total with.
     */
    public void update(Object object)
    {
        total.update(object);
    }

    /**
     * returns the total.
     * 
     * @return a Number representation of the total.
     */
    public Number getTotal()
    {
        return total.getTotal();
    }

    /**
     * loads a total with the value in a column and returns that value.
     * 
     * @param index
     *            the column in the row to load the total with.
     * @return the number loaded in the total.
     */
    public Number loadTotal(int index)
    {
        return total.loadTotal(index);
    }

    /**
     * initialize the total for output.
     */
    public void initialize()
    {
        total.initialize();
    }

    /**
     * return the total as a String.
     * 
     * @return the total as a String.
     */
    @Override
    public String toString()
    {
        // The text comes from the total, not from what is displayed.
        return total.getTotal().toString();
    }

    /**
     * sets the TableName of the field.
     * 
     * @param tableName
     *            the name of the TableName
     */
    public void setTableName(String tableName)
    {
        total.setTableName(tableName);
    }

    /**
     * sets the ColumnName of the field.
     * 
     * @param columnName
     *            the name of the column in the underlying table.
     */
    public void setColumnName(String columnName)
    {
        total.setColumnName(columnName);
    }

    /**
     * sets the ColumnIndex of the field.
     * 
     * @param index
     *            the index of the column in the underlying Row object.
     */
    public void setColumnIndex(int index)
    {
        total.setColumnIndex(index);
    }

    /**
     * sets the the total type of the field.
     * 
     * @param totalType
     *            the total type of the field.
     */
    public void setTotalType(int totalType)
    {
        total.setTotalType(totalType);
    }

    /**
     * sets the source type of the field.
     * 
     * @param source
     *            what kind of data are summarized
     */
    public void setSource(int source)
    {
        total.setSource(source);
    }

    /**
     * sets the scope of the total object - if true represents a Running Total
     * calculated for the entire run of the report.
     * 
     * @param running
     *            the scope of the total object
     */
    public void setRunning(boolean running)
    {
        total.setRunning(running);
    }

    /**
     * sets whether of not to save the history of the total being calculated.
     * 
     * @param saveHistory
     *            whether or not to save history.
     */
    public void setSaveHistory(boolean saveHistory)
    {
        total.setSaveHistory(saveHistory);
    }

    /**
     * sets the name of the formula being totalled with this total field.
     * 
     */
    public void setFormulaName(String formulaName)
    {
        total.setFormulaName(formulaName);
    }

    /**
     * returns 0 - report field type.
     * 
     * @return 0 - report field type.
     */
    public int getType()
    {
        // This is always 0, the value PReportField uses for NONE. The kind of total is given by
        // getTotalType().
        return 0;
    }

    /**
     * returns the data intance for the TextField. In this case it is the
     * Total.
     * 
     * @return the data intance for the TextField.
     * @see #getTotal()
     * @see Total
     */
    @Override
    public Object getData()
    {
        // Callers get the current total. The text shown still comes from whatever setData last
        // stored, because refresh reads that field directly.
        return getTotal();
    }

    /**
     * returns the TableName of the record containing the column total.
     * 
     * @return TableName of the record containing the column total.
     */
    public String getTableName()
    {
        return total.getTableName();
    }

    /**
     * returns the column name of the column being totalled.
     * 
     * @return name of the column being totalled.
     */
    public String getColumnName()
    {
        return total.getColumnName();
    }

    /**
     * returns the index column being summarized.
     * 
     * @return index of the column being summarized.
     */
    public int getColumnIndex()
    {
        return total.getColumnIndex();
    }

    /**
     * returns the total type of the field.
     * 
     * @return totalType of the field.
     */
    public int getTotalType()
    {
        return total.getTotalType();
    }

    /**
     * returns the source of the total.
     * 
     * @return the source of the total - the part of the report the total sums.
     */
    public int getSource()
    {
        return total.getSource();
    }

    /**
     * returns true if the total is a running total - calculated over the entire
     * run of the report.
     * 
     * @return true if the total is a running total.
     */
    public boolean isRunning()
    {
        return total.isRunning();
    }

    /**
     * returns true if the total should save its history - a list of values the
     * total once held.
     * 
     * @return true if the total should save its history.
     */
    public boolean isSaveHistory()
    {
        return total.isSaveHistory();
    }

    /**
     * return the field name for the field.
     * 
     * @return the field name for the field.
     */
    @Override
    public String getDisplayName()
    {
        return LABundle.getLAString(1);
    }

    /**
     * returns the name of the formula being totalled with this total field.
     * 
     * @return the name of the formula being totalled with this total field.
     */
    public String getFormulaName()
    {
        return total.getFormulaName();
    }

    /**
     * return the fully qualified name of the column being totalled.
     * 
     */
    public String getFullName()
    {
        return total.getFullName();
    }

    /**
     * sets the fully qualified name of the column being totalled.
     * 
     * @param fullName
     *            the fully qualified name of the column being totalled.
     */
    public void setFullName(String fullName)
    {
        // The full name is split into table and column name; no full name is stored, and the
        // column index is left unchanged.
        setTableName(ColumnName.getTableName(fullName));
        setColumnName(ColumnName.getColumnName(fullName));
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
	    // Only table name, column name, column index and total type are written, in that order
	    // after the superclass data. Source, running, save-history and formula name are not
	    // written.
	    super.writeExtra(out);
	    out.writeObject(getTableName());
	    out.writeObject(getColumnName());
	    out.writeInt(getColumnIndex());
        out.writeInt(getTotalType());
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
	    // The read order must match writeExtra exactly.
	    setTableName((String)in.readObject());
        setColumnName((String)in.readObject());
        setColumnIndex(in.readInt());
        setTotalType(in.readInt());
	}
}
