package com.qualavan.report.model;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

/**
 * A ColumnInfo with no table name is written and read back whole, so what follows it in the
 * stream is read in step.
 */
public class ColumnInfoStreamTest {

  @Test
  public void columnWithoutTableReadsBackInStep() throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ObjectOutputStream out = new ObjectOutputStream(bytes);
    ColumnInfo.writeColumnInfo(out, new ColumnInfo(null, "PRICE"));
    out.writeObject("next");
    out.close();
    ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
    assertEquals("PRICE", ColumnInfo.readColumnInfo(in).getColumnName());
    assertEquals("next", in.readObject());
  }
}
