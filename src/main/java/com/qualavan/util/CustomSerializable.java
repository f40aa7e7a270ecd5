package com.qualavan.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A Serializable object that writes and reads its own data.
 */
public interface CustomSerializable extends Serializable {

	/**
	 * readData must read fields back in the same order as written here.
	 */
	public void writeData(ObjectOutputStream oos) throws IOException;
	
	public Object readData(ObjectInputStream ois) throws IOException, ClassNotFoundException;
}
