package com.qualavan.file;

import com.qualavan.util.LatteOut;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Stores fixed-size records, with record n starting at byte n*recordSize.
 */
public class RecordFile
{
	// RecordFile class: file path.
	String path;
	// RecordFile class: record length.
	int recordSize = 0;
	// RecordFile class: file object.
	RandomAccessFile file;
	
	////////////////////////////////////////////////////////////////
	// Constructor.
	////////////////////////////////////////////////////////////////

	/** @method RecordFile; Constructor.
	*/
	public RecordFile(String path, int recordSize, boolean write)
	{
		// In read mode the file opens only if it exists and is readable. If not, or if opening
		// fails, file stays null.
		this.path = path;
		this.recordSize = recordSize;

		//file is read only and doesn't exist.
		if (write || fileExists() == true)
		{
			//Open file.
			try
			{
				if (write)
					file = new RandomAccessFile(this.path, "rw");
				else
					file = new RandomAccessFile(this.path, "r");
			}
			catch (IOException ex)
			{
				LatteOut.println("ERROR 1: Opening " + this.path + ".");
			}
		}
	}
	
	/** @method RecordFile; Constructor.
	*/
	public RecordFile(String path, boolean write)
	{
	    // recordSize stays 0 here until setRecordSize is called.
	    this.path = path;
	    
		//file is read only and doesn't exist.
		if (write || fileExists() == true)
		{
			//Open file.
			try
			{
				if (write)
					file = new RandomAccessFile(this.path, "rw");
				else
					file = new RandomAccessFile(this.path, "r");
			}
			catch (IOException ex)
			{
				LatteOut.println("ERROR 2: Opening " + this.path + ".");
			}
		}
	}

	////////////////////////////////////////////////////////////////
	// Access methods.
	////////////////////////////////////////////////////////////////

	/** @method close; close file.
	*/
	public int close()
	{
		// Returns 1 on success and -1 on an I/O failure or when no file is open.
		if (file == null)
			return -1;
		try
		{
			file.close();
		}
		catch (IOException ex)
		{
			return -1;
		}
		return 1;
	}

	/** @method setRecordSize; define record size of file.
	*/
	public void setRecordSize(int recordSize)
	{
		this.recordSize = recordSize;
	}

	/** @method readRecord; read a record from the file.
	*/
	protected int readRecord(long recordNumber, byte[] array, int offset)
	{
		try
		{
			// recordNumber is a long, so the offset product is computed in long arithmetic and
			// large record numbers do not overflow int.
			file.seek(recordNumber * recordSize);
			// Returns the bytes read, which can be fewer than recordSize near the end, and -1 at
			// end of file or on an error.
			return file.read(array, offset, recordSize);
		}
		catch (IOException ex)
		{
			return -1;
		}
	}

	/** @method writeRecord; write a record to the file.
	*/
	protected int writeRecord(long recordNumber, byte[] array, int offset)
	{
		try
		{
			file.seek(recordNumber * recordSize);
			// Always writes recordSize bytes from array at offset. Writing past the end extends
			// the file.
			file.write(array, offset, recordSize);
		}
		catch (IOException ex)
		{
			return -1;
		}
		return 1;
	}

	/** @method getRecordCount
	*/
	public long getRecordCount(int inc)
	{
		// A partial trailing record is not counted, so 1030 bytes with size 100 gives 10. The
		// result is 0 while recordSize is unset and -1 on an I/O failure.
		long x = 0;
		try
		{
			if (recordSize > 0)
			{
				x = file.length() / recordSize;
			}
		}
		catch (IOException ex)
		{
		   x = -1;
		}
		return x;
	}

	/** @method getLength
	*/
	public long getLength()
	{
		long x = 0;
		try
		{
			x = file.length();
		}
		catch (IOException ex)
		{
			x = -1;
		}
		return x;
	}

	/** @method fileExists
	*/
	public boolean fileExists()
	{
	    File file = new File(path);
		return (file.exists() && file.canRead());
	}
}
