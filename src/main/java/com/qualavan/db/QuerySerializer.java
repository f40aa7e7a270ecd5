package com.qualavan.db;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Writes a query's structure (tables, columns, conditions, parameters) to an object stream and
 * reads it back. The database connection and the listeners are transient and are not written;
 * a reader that needs them attaches them again.
 */
public class QuerySerializer {

	public void writeQuery(Query query, ObjectOutputStream oos) throws IOException {
		oos.writeObject(query);
	}

	public Query readQuery(ObjectInputStream ois) throws IOException, ClassNotFoundException {
		return (Query)ois.readObject();
	}
}
