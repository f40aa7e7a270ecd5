package com.qualavan.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

/**
 * A Value written to an object stream (as a query's columns are when a query or report is saved)
 * comes back holding the same object.
 */
public class ValueSerializeTest {

  @Test
  public void keepsItsObjectThroughSerialization() throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ObjectOutputStream out = new ObjectOutputStream(bytes);
    out.writeObject(new Value("Blue shirt"));
    out.close();
    ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
    Value read = (Value) in.readObject();
    assertEquals("Blue shirt", read.getObject());
    read.setObject(new Integer(12));
    assertEquals(12, read.getInt());
  }
}
