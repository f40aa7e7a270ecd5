package com.qualavan.file;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

/**
 * XmlReader on a plain file: a line of only spaces, quoted values with a trailing slash or
 * empty, an unquoted value before a space, and a one-line element with an attribute and text.
 */
public class XmlReaderTest {

  @Test
  public void readsAttributesAndTextAsWritten() throws Exception {
    File f = File.createTempFile("xmlreader", ".xml");
    f.deleteOnExit();
    FileWriter w = new FileWriter(f);
    w.write("<items>\n"
        + "   \n"
        + "<item url=\"http://shop/a/\" title=\"\" code=AB size=M>\n"
        + "<name lang=\"en\">Shoe</name>\n"
        + "</item>\n"
        + "</items>\n");
    w.close();

    XmlReader reader = new XmlReader(f.getPath(), false);
    assertEquals("items", reader.readElement().getValue());
    XmlElement item = reader.readElement();
    assertEquals("item", item.getValue());
    assertEquals("http://shop/a/", item.getAttribute("url"));
    assertEquals("", item.getAttribute("title"));
    assertEquals("AB", item.getAttribute("code"));
    assertEquals("M", item.getAttribute("size"));
    XmlElement name = reader.readElement();
    assertEquals("name", name.getValue());
    assertEquals("en", name.getAttribute("lang"));
    XmlElement text = reader.readElement();
    assertEquals(XmlElement.CHARS, text.getType());
    assertEquals("Shoe", text.getValue());
    XmlElement end = reader.readElement();
    assertEquals(XmlElement.END, end.getType());
    assertEquals("name", end.getValue());
    reader.close();
  }
}
