/*
 * Caches table rows as a compact binary stream of tagged values, either in an uncompressed
 * temporary file that supports sequential and random row reads, or in a deflated stream used only
 * for writing or only for reading. The column layout comes from JDBC metadata or from Column
 * objects and is reduced to the TYPE_ codes; writeValue uses the code to choose an encoding, and
 * readValue reverses it from the one-byte tag stored before each value. Callers write every row
 * first and read afterwards, since the first read flushes the writer and opens a reader over the
 * temp file. Java serialization replaces the default form with one deflated block holding the
 * column metadata, the row positions and the raw file body, which readObject copies into a new
 * temporary file.
 */
package com.qualavan.db;

import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.Value;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

/**
 * Caches contents of a ResultSet to a file. Provides methods to read/write
 * current row values of a ResultSet. The data is internally converted to
 * standard Java types. Can compress the data if desired.
 */
public class ResultSetCache implements Serializable          {
   static final long serialVersionUID = 1;
   /**
    * Each value in the stream starts with one of these codes as its tag; TYPE_NULL is written
    * whenever the value does not match its column's type, so it also stands for a missing value.
    */
   public final static byte TYPE_NULL = 0;
   public final static byte TYPE_INT = 1;
   public final static byte TYPE_DOUBLE = 2;
   public final static byte TYPE_STRING = 3;
   public final static byte TYPE_TIME = 4;
   public final static byte TYPE_BYTES = 5;
   public final static byte TYPE_DATE = 6;
   public final static byte TYPE_DATE_TIME = 7;
   public final static byte TYPE_TIMESTAMP = 8;
   public final static byte TYPE_LONG_DATE = 9;
   public final static byte TYPE_LONG_DATE_ALT = 9;
   protected final static int BUFFER_SIZE = 512;
   /**
    * Created lazily and shared through this static field by writeValue and readValue of every
    * instance, so date conversions use the default time zone and locale.
    */
   protected static GregorianCalendar calendar = null;

   /**
    * Only kept from the first constructor; the rows themselves are passed to writeRow.
    */
   private transient ResultSet resultSet;
   private transient File tempFile = null;
   private transient DataOutputStream output = null;
   private transient DeflaterOutputStream deflaterOutput = null;
   private transient DataInput input = null;
   private transient DataInputStream dataInput = null;
   /**
    * Holds the byte offset of each row as an Integer while writing; it is non-null only for the
    * file-backed constructor, which is what turns on offset tracking in markRowStart.
    */
   private transient ArrayList rowOffsets;
   /**
    * Array form of rowOffsets, filled by freezeOffsets or readObject; once set, readRowAt and
    * getRowCount prefer it.
    */
   private transient int[] rowPositions;

   private int columnCount;
   private String[] columnLabels;
   private String[] tableNames;
   /**
    * Holds TYPE_ codes from mapSqlType or loadColumns, not java.sql.Types values.
    */
   private int[] columnTypes;

   /**
    * Creates a new ResultSetCache for caching the data from a ResultSet.
    * Must call writeRow() in a loop to write all rows.  Once complete call
    * closeWriter.  Then you can use the read methods.
    * @param resultSet the result set to be read
    * @exception SQLException JDBC error.
    */
   public ResultSetCache(ResultSet resultSet) throws SQLException, IOException          {
      // The temp file is created in the default temporary directory, falling back to the working
      // directory if that throws; it is removed when the JVM exits.
      this.resultSet = resultSet;
      loadMetadata(resultSet);
      try
      {
         tempFile = File.createTempFile("RSC", ".tmp");
      }
      catch (Exception ex)
      {
         tempFile = File.createTempFile("RSC", ".tmp", new File("."));
      }
      tempFile.deleteOnExit();
      // Uncompressed writing is needed here because readRowAt seeks to raw byte offsets in this
      // file.
      initWriter(new FileOutputStream(tempFile), false);
      // An empty list, not null, so markRowStart records where each row begins.
      rowOffsets = new ArrayList(0);
   }

   /**
    * Creates a new ResultSetCache that writes compressed row data to a stream.
    * Must call writeRow() in a loop to write all rows.  Once complete call
    * closeWriter.
    * @param columns the columns with column info
    * @param stream the stream receiving the compressed rows
    */
   public ResultSetCache(Column[] columns, OutputStream stream)          {
      // No row offsets are kept on this path, so getRowCount returns -1 and rows can only be read
      // in order.
      loadColumns(columns);
      initWriter(stream, true);
   }

   /**
    * Creates a new ResultSetCache that reads compressed row data from a stream.
    * @param columns the columns with column info
    * @param stream the stream providing the compressed rows
    */
   public ResultSetCache(Column[] columns, InputStream stream)          {
      loadColumns(columns);
      initReader(stream, true);
   }

   private void loadMetadata(ResultSet resultSet) throws SQLException          {
      ResultSetMetaData meta = resultSet.getMetaData();
      columnCount = meta.getColumnCount();
      columnLabels = new String[columnCount];
      tableNames = new String[columnCount];
      columnTypes = new int[columnCount];
      for (int i = 0; i < columnCount; i++)
      {
         // JDBC columns are numbered from 1, hence i + 1; labels and table names are trimmed of
         // padding.
         columnLabels[i] = meta.getColumnLabel(i + 1).trim();
         tableNames[i] = meta.getTableName(i + 1).trim();
         columnTypes[i] = mapSqlType(meta.getColumnType(i + 1));
      }
   }

   private void loadColumns(Column[] newColumns)          {
      columnCount = newColumns.length;
      columnLabels = new String[columnCount];
      tableNames = new String[columnCount];
      columnTypes = new int[columnCount];
      for (int i = 0; i < columnCount; i++)
      {
         // A null entry keeps a null label and table name and TYPE_NULL, so every value in that
         // column is written as a lone null tag.
         if (newColumns[i] == null) continue;
         columnLabels[i] = newColumns[i].getName();
         tableNames[i] = newColumns[i].getTableName();
         if (newColumns[i] instanceof FormColumn)
         {
            FormColumn info = (FormColumn)newColumns[i];
            // Form field types take precedence over the SQL type: date fields store year, month
            // and day only, while time and date-time fields keep the full milliseconds.
            if (info.getFormType() == FieldType.DATE_FIELD ||
                  info.getFormType() == FieldType.DATE_COMBO)
            {
               columnTypes[i] = ResultSetCache.TYPE_DATE;
            }
            else if (info.getFormType() == FieldType.TIME_FIELD)
            {
               columnTypes[i] = ResultSetCache.TYPE_TIMESTAMP;
            }
            else if (info.getFormType() == FieldType.DATE_TIME_FIELD)
            {
               columnTypes[i] = ResultSetCache.TYPE_LONG_DATE;
            }
            else
            {
               columnTypes[i] = mapSqlType(newColumns[i].getType());
            }
         }
         else
         {
            columnTypes[i] = mapSqlType(newColumns[i].getType());
         }
      }
   }

   /**
    * Translates a java.sql.Types constant into the storage code; for example Types.DATE maps to
    * TYPE_DATE_TIME and Types.TIMESTAMP to TYPE_LONG_DATE, both stored as epoch milliseconds. Any
    * type not listed, including LOBs, maps to TYPE_NULL, so such columns always read back as null.
    */
   private int mapSqlType(int columnType)          {
      int newType = TYPE_NULL;
      switch(columnType)
      {
         case Types.CHAR:
         case Types.VARCHAR:
         case Types.LONGVARCHAR:
            newType = TYPE_STRING;
            break;

         case Types.NUMERIC:
         case Types.DECIMAL:
         case Types.REAL:
         case Types.FLOAT:
         case Types.DOUBLE:
            newType = TYPE_DOUBLE;
            break;

         case Types.BIT:
         case Types.TINYINT:
         case Types.SMALLINT:
         case Types.INTEGER:
         case Types.BIGINT:
            newType = TYPE_INT;
            break;

         case Types.BINARY:
         case Types.VARBINARY:
         case Types.LONGVARBINARY:
            newType = TYPE_BYTES;
            break;

         default:
            newType = TYPE_NULL;
            break;

         case Types.DATE:
            newType = TYPE_DATE_TIME;
            break;

         case Types.TIME:
            newType = TYPE_TIMESTAMP;
            break;

         case Types.TIMESTAMP:
            newType = TYPE_LONG_DATE;
            break;

         case Types.NULL:
         case Types.OTHER:
         case Types.DISTINCT:
         case Types.JAVA_OBJECT:
         case Types.STRUCT:
         case Types.ARRAY:
         case Types.BLOB:
         case Types.CLOB:
         case Types.REF:
            newType = TYPE_NULL;
            break;
      }
      return newType;
   }

   private void openFile(String fileName) throws IOException          {
      tempFile = new File(fileName);
      if (tempFile.exists()) tempFile.delete();
      tempFile.createNewFile();
   }

   /**
    * Compressed output uses the fastest deflate level with a zlib header, matching the Inflater
    * created in initReader with nowrap false.
    */
   private void initWriter(OutputStream output, boolean compress)          {
      if (compress)
      {
         Deflater compressor = new Deflater(Deflater.BEST_SPEED, false);
         deflaterOutput = new DeflaterOutputStream(output, compressor, BUFFER_SIZE);
         this.output = new DataOutputStream(deflaterOutput);
      }
      else
      {
         // Buffered below the DataOutputStream so that output.size() still counts the bytes that
         // will land in the file, which markRowStart relies on.
         this.output = new DataOutputStream(new BufferedOutputStream(output, BUFFER_SIZE));
      }
   }

   private void initReader(InputStream input, boolean uncompress)          {
      if (uncompress)
      {
         Inflater decompressor = new Inflater(false);
         InflaterInputStream inflaterInput = new InflaterInputStream(
               input, decompressor, BUFFER_SIZE);
         dataInput = new DataInputStream(inflaterInput);
      }
      else
      {
         dataInput = new DataInputStream(new BufferedInputStream(input, BUFFER_SIZE));
      }
      // Both fields point at the same stream here; input may later be replaced by a
      // RandomAccessFile in prepareReading.
      this.input = dataInput;
   }

   /**
    * Flush and close the write stream.
    */
   public void closeWriter()  throws IOException
   {
      if (output != null)
      {
         output.flush();
         output.close();
      }
   }
   /**
    * Flush and close both the read and write stream.
    */
   public void closeAll() throws IOException
   {
      // Finishing the deflater writes the remaining compressed data and trailer before the stream
      // is closed, so a reader can inflate to the end.
      if (deflaterOutput != null) deflaterOutput.finish();
      if (output != null)
      {
         output.flush();
         output.close();
      }
      if (dataInput != null) dataInput.close();
      // RandomAccessFile is not a stream, so it is closed separately when readRowAt opened one.
      if (input instanceof RandomAccessFile) ((RandomAccessFile)input).close();
   }
   /**
    * Writes the current row of the result set to the cache.
    */
   public void writeRow(ResultSet rs) throws SQLException, IOException          {
      // The offset must be recorded before any value bytes are written, so that it points at the
      // first tag of the row.
      markRowStart();
      Object obj = null;
      for (int i = 0; i < columnCount; i++)
      {
         // Values are read through getObject on the current row; the caller positions the
         // ResultSet.
         writeValue(i, rs.getObject(i + 1));
      }
   }

   /**
    * Writes the given row values to the cache.
    */
   public void writeValues(Vector values) throws IOException          {
      markRowStart();
      Object obj = null;
      for (int i = 0; i < columnCount; i++)
      {
         // Values are taken by position, so the Vector needs at least columnCount entries in
         // column order.
         writeValue(i, values.get(i));
      }
   }

   public void writeColumns(Column[] columns) throws IOException          {
      markRowStart();
      Object obj = null;
      for (int i = 0; i < columnCount; i++)
      {
         writeValue(i, columns[i].getValue().getObject());
      }
   }

   /**
    * Reads the requested row values.
    * @param rowToRead the row to read (0 is the first row)
    * @return the values of the row
    */
   public Vector readRowAt(int rowToRead) throws IOException          {
      // The first read call decides the reader type, and that reader is kept for all later reads
      // of this instance.
      prepareReading(true);
      int rowPosition = 0;
      if (rowPositions != null)
      {
         // Seeks to the stored byte offset; for example, with one INT column and one STRING column
         // holding null, the first row takes 1 + 4 + 1 = 6 bytes, so row 1 starts at offset 6.
         rowPosition = rowPositions[rowToRead];
      }
      else
      {
         rowPosition = ((Integer)rowOffsets.get(rowToRead)).intValue();
      }
      ((RandomAccessFile)input).seek(rowPosition);
      Vector values = new Vector(columnCount);
      for (int i = 0; i < columnCount; i++)
      {
         values.add(readValue(i));
      }
      return values;
   }

   /**
    * Reads the next row.  You must manually check to ensure
    * that you stay within the row count.
    * @return the values of the row
    */
   public Vector readNextRow() throws IOException          {
      // Reads from the current stream position, so successive calls return rows in the order they
      // were written.
      prepareReading(false);
      Vector values = new Vector(columnCount);
      for (int i = 0; i < columnCount; i++)
      {
         values.add(readValue(i));
      }
      return values;
   }

   public void readValues(Value[] values) throws IOException          {
      prepareReading(false);
      for (int i = 0; i < columnCount; i++)
      {
         // Each Value object is reused and overwritten in place, so the array must already hold
         // columnCount non-null entries.
         values[i].setObject(readValue(i));
      }
   }

   private void prepareReading(boolean isRandomAccess) throws IOException          {
      // Flushing pushes buffered rows into the temp file, otherwise the newly opened reader could
      // miss the last rows written.
      if (output != null) output.flush();
      if (input == null)
      {
         if (isRandomAccess)
         {
            input = new RandomAccessFile(tempFile,"r");
         }
         else
         {
            initReader(new FileInputStream(tempFile), false);
            input = dataInput;
         }
      }
   }

   private void markRowStart()          {
      if (rowOffsets != null)          {
         // size() is the count of bytes written so far through the DataOutputStream, which equals
         // the file offset of the next row because the buffer sits beneath it.
         int len = output.size();
         rowOffsets.add(new Integer(len));
      }
   }

   private void writeValue(int index, Object value) throws IOException          {
      // Every value becomes a one-byte tag plus a payload that depends on the tag; readValue
      // decides by the tag alone, so the column type here only selects which encoding to try.
      switch(columnTypes[index])
      {
         case TYPE_NULL:
            output.write(TYPE_NULL);
            break;

         case TYPE_STRING:
            if (value instanceof String)
            {
               output.write(TYPE_STRING);
               // writeUTF stores a two-byte length followed by modified UTF-8, so a string over
               // 65535 encoded bytes throws an IOException.
               output.writeUTF((String)value);
            }
            else
            {
               output.write(TYPE_NULL);
            }
            break;

         case TYPE_INT:         // integer valid only to 32 bits
            // Booleans become 1 or 0; other numbers go through intValue, so a long wider than 32
            // bits keeps only its low bits.
            if (value instanceof Boolean) value = new Integer(((Boolean)value).booleanValue() ? 1 : 0);
            if (value instanceof Number)
            {
               output.write(TYPE_INT);
               output.writeInt(((Number)value).intValue());
            }
            else
            {
               output.write(TYPE_NULL);
            }
            break;

         case TYPE_DOUBLE:
            if (value instanceof Number)
            {
               output.write(TYPE_DOUBLE);
               output.writeDouble(((Number)value).doubleValue());
            }
            else
            {
               output.write(TYPE_NULL);
            }
            break;

         case TYPE_BYTES:
            if (value instanceof byte[])
            {
               output.write(TYPE_BYTES);
               byte[] buffer = (byte[])value;
               // The length prefix lets readValue allocate exactly the right buffer.
               output.writeInt(buffer.length);
               output.write(buffer);
            }
            else
            {
               output.write(TYPE_NULL);
            }
            break;

         case TYPE_DATE:
            if (value instanceof Date)
            {
               if (calendar == null) calendar = new GregorianCalendar();
               // Only year, month and day are kept; Calendar months are zero-based, so March is
               // written as 2 and the time of day is dropped.
               calendar.setTime((Date)value);
               output.write(TYPE_DATE);
               output.writeInt(calendar.get(Calendar.YEAR));
               output.writeInt(calendar.get(Calendar.MONTH));
               output.writeInt(calendar.get(Calendar.DAY_OF_MONTH));
            }
            else
            {
               output.write(TYPE_NULL);
            }
            break;

         case TYPE_DATE_TIME:
            if (value instanceof Date)
            {
               output.write(TYPE_DATE_TIME);
               // The date and time types all store epoch milliseconds; only the tag differs, and
               // each reads back as a java.util.Date.
               output.writeLong(((Date)value).getTime());
            }
            else
            {
               output.write(TYPE_NULL);
            }
            break;

         case TYPE_TIMESTAMP:
            if (value instanceof Date)
            {
               output.write(TYPE_TIMESTAMP);
               output.writeLong(((Date)value).getTime());
            }
            else
            {
               output.write(TYPE_NULL);
            }
            break;

         case TYPE_LONG_DATE:
            if (value instanceof Date)
            {
               output.write(TYPE_LONG_DATE);
               output.writeLong(((Date)value).getTime());
            }
            else
            {
               output.write(TYPE_NULL);
            }
            break;
      }
   }

   private Object readValue(int index) throws IOException          {
      // The tag byte is signed, so the range check also catches values above 127 that would come
      // back negative.
      int byteValue = input.readByte();
      Object objectValue = null;
      if (byteValue < TYPE_NULL || byteValue > TYPE_LONG_DATE)
      {
         throw new IOException("Corrupted ResultSetCache. type=" + byteValue);
      }
      switch(byteValue)
         {
            case TYPE_NULL:
               objectValue = null;
               break;

            case TYPE_STRING:
               objectValue = input.readUTF();
               break;

            case TYPE_INT:
               objectValue = new Integer(input.readInt());
               break;

            case TYPE_DOUBLE:
               objectValue = new Double(input.readDouble());
               break;

            case TYPE_TIME:
               objectValue = new Date(input.readLong());
               break;

            case TYPE_BYTES:
               int length = input.readInt();
               // A stored length of zero leaves the result null rather than an empty array.
               if (length > 0)
               {
                  byte[] buffer = new byte[length];
                  input.readFully(buffer, 0, length);
                  objectValue = buffer;
               }
               break;

            case TYPE_DATE:
               int y = input.readInt();
               int m = input.readInt();
               int d = input.readInt();
               if (calendar == null) calendar = new GregorianCalendar();
               // Clearing first sets hour, minute, second and millisecond to zero, so the rebuilt
               // date is midnight in the default time zone.
               calendar.clear();
               calendar.set(Calendar.YEAR, y);
               calendar.set(Calendar.MONTH, m);
               calendar.set(Calendar.DAY_OF_MONTH, d);
               objectValue = new Date(calendar.getTime().getTime());
               break;

            case TYPE_TIMESTAMP:
               objectValue = new Date(input.readLong());
               break;

            case TYPE_LONG_DATE:
               objectValue = new Date(input.readLong());
               break;

            case TYPE_DATE_TIME:
               objectValue = new Date(input.readLong());
               break;
         }
      return objectValue;
   }
   /**
    * Get the column count.
    */
   public int getColumnCount()          {
      return this.columnCount;
   }
   /**
    * Get the column label (1 is the first column).
    */
   public String getColumnLabel(int column)          {
      // Column numbers start at 1 as in JDBC, so 1 maps to array index 0.
      return columnLabels[column-1];
   }
   /**
    * Get the table name (1 is the first column).
    */
   public String getTableName(int column)          {
      return tableNames[column-1];
   }
   /**
    * Get the column type (1 is the first column).
    */
   public int getColumnType(int column)          {
      return columnTypes[column-1];
   }
   /**
    * Get the row count, or -1 if unknown.
    */
   public int getRowCount()          {
      // Returns -1 only for the stream constructors, where neither offsets list nor array exists.
      return (rowPositions != null) ? rowPositions.length
            : ((rowOffsets != null) ? rowOffsets.size() : -1);
   }

   public void reset()          {
      // does nothing
   }
   /**
    * Freezes the list of row offsets so the cache can be serialized.
    * @return the position of each row record in the file
    */
   private int[] freezeOffsets()          {
      // Converts the list only once and then drops it, so rows written afterwards no longer get
      // offsets.
      if (rowPositions == null)          {
         rowPositions = new int[rowOffsets.size()];
         for (int i = 0; i < rowPositions.length; i++)  rowPositions[i] = ((Integer)rowOffsets.get(i)).intValue();
         rowOffsets = null;
      }
      return rowPositions;
   }
   /**
    * @return the class name with the number of records and the file used for the cache
    */
   @Override
   public String toString()          {
      int recordCount = (rowPositions != null) ? rowPositions.length
            : ((rowOffsets != null) ? rowOffsets.size() : 0);
      // Uses the list or array size, whichever is present, and 0 otherwise.
      return super.toString() + " " + tempFile + " records: " + recordCount;
   }

   /**
    * Writes a deflated block: column count, then label, table name and type per column, then the
    * row count and each row offset, then the whole temp file body.
    */
   private void writeObject(ObjectOutputStream objectOutput) throws IOException          {
      // compress the file
      Deflater compressor = new Deflater(Deflater.BEST_SPEED, false);
      DeflaterOutputStream deflaterStream = new DeflaterOutputStream(
            objectOutput, compressor, BUFFER_SIZE);
      DataOutputStream dataOutput = new DataOutputStream(deflaterStream);

      // write out metadata
      dataOutput.writeInt(columnCount);
      for (int i = 0; i < columnCount; i++)
      {
         dataOutput.writeUTF(columnLabels[i]);
         dataOutput.writeUTF(tableNames[i]);
         dataOutput.writeInt(columnTypes[i]);
      }
      // The offsets are frozen here so the same array is written and kept for later random reads.
      rowPositions = this.freezeOffsets();
      dataOutput.writeInt(rowPositions.length);
      for (int i = 0; i < rowPositions.length; i++) dataOutput.writeInt(rowPositions[i]);

      int len = -1;
      byte[] buffer = new byte[BUFFER_SIZE];
      FileInputStream fileInput = new FileInputStream(this.tempFile);
      BufferedInputStream bufferedInput = new BufferedInputStream(fileInput, BUFFER_SIZE);
      // Copies the temp file byte for byte, so it must be flushed beforehand for the written rows
      // to be complete.
      while((len = bufferedInput.read(buffer, 0, BUFFER_SIZE)) != -1)
      {
         dataOutput.write(buffer, 0, len);
      }
      bufferedInput.close();
      fileInput.close();

      // finish the deflater so all compressed data is written
      deflaterStream.finish();
   }

   /**
    * Reads fields in exactly the order writeObject wrote them, so any change to one must be
    * mirrored in the other.
    */
   private void readObject(ObjectInputStream objectInput)
         throws IOException, ClassNotFoundException          {

      // uncompress the file
      Inflater decompressor = new Inflater(false);
      InflaterInputStream inflaterStream = new InflaterInputStream(
            objectInput, decompressor, BUFFER_SIZE);
      DataInputStream dataInput = new DataInputStream(inflaterStream);

      // read in metadata
      columnCount = dataInput.readInt();
      columnLabels = new String[columnCount];
      tableNames = new String[columnCount];
      columnTypes = new int[columnCount];
      for (int i = 0; i < columnCount; i++)
      {
         columnLabels[i] = dataInput.readUTF();
         tableNames[i] = dataInput.readUTF();
         columnTypes[i] = dataInput.readInt();
      }
      int rowCount = dataInput.readInt();
      rowPositions = new int[rowCount];
      // Restores only the array form; rowOffsets stays null, so this copy can be read but not
      // extended with new offsets.
      for (int i = 0; i < rowPositions.length; i++) rowPositions[i] = dataInput.readInt();

      try
      {
         this.tempFile = File.createTempFile("RSC", ".tmp");
      }
      catch (Exception ex)
      {
         this.tempFile = File.createTempFile("RSC", ".tmp", new File("."));
      }
      this.tempFile.deleteOnExit();

      int len = -1;
      byte[] buffer = new byte[BUFFER_SIZE];
      FileOutputStream fileOutput = new FileOutputStream(tempFile);
      BufferedOutputStream bufferedOutput = new BufferedOutputStream(fileOutput, BUFFER_SIZE);
      // Everything left in the inflated stream after the offsets is the original file body,
      // rewritten into the new temp file so that the stored offsets point to the same rows.
      while((len = inflaterStream.read(buffer, 0, BUFFER_SIZE)) != -1)
      {
         bufferedOutput.write(buffer, 0, len);
      }
      // The file is flushed and closed here; the reader is opened lazily by the first read call.
      bufferedOutput.flush();
      bufferedOutput.close();
      fileOutput.close();
   }
}
