package com.lorralor.procs;

import com.teldelix.tools.Inventory;

/**
 * 
 * Abstract record importer
 * 
 */
public abstract class RecordImporter extends Base36Encoder {

	// constructor
	public RecordImporter() {
	}

	// create a new source and open it
	public abstract void open();

	// close the reader
	public abstract void close();

	// read next line in to memory
	public abstract boolean load();

	// build the record
	public abstract Inventory buildRecord();

}
