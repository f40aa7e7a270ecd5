/*
 * Writes query rows to a file as nested XML elements laid out by a tree of element names.
 * exportResult picks the columns and maps each to a slash- or dot-separated path; addNode2 turns
 * the paths into XmlNode branches whose leaves hold the column's position, and writeNode walks
 * that tree once per row, printing escaped values at the leaves. Output is appended, with no
 * enclosing document element.
 */
package com.qualavan.export;

import com.qualavan.db.Column;
import com.qualavan.db.Query;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.util.ContentsBundle;
import com.qualavan.util.LatteOut;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class XmlExporter {
  FileWriter writer=null;
  PrintWriter printer=null;

  public XmlExporter() {
  }

  class XmlNode extends DefaultMutableTreeNode {
    /**
     * -1 marks a grouping element; any other value is a position in the columns vector whose value
     * fills the element.
     */
    private int index = -1;

    public XmlNode(String name) {
      super(name);
      LatteOut.println(" ");
      LatteOut.println("XMLNode()");
      LatteOut.println("name = "+name);
    }

    public void setIndex(int index) {
      this.index = index;
    }

    public int getIndex() {
      return index;
    }

    public String getName2() {
      return getUserObject() != null ? getUserObject().toString() : null;
    }
  }

  /**
   * Literal, non-regex replacement that resumes after each match, so inserted text is never
   * rescanned. Replacing "&" in "a&b" with "&amp;" gives "a&amp;b".
   */
  private String replaceAll(String string, String pattern, String substitute) {
    int idx = string.indexOf(pattern);

    // The pattern must be non-empty: an empty one is found again at oldIdx on each pass and the
    // loop never ends.
    if (idx != -1) {
      int patLen = pattern.length();
      int oldIdx = 0;
      StringBuffer newstring = new StringBuffer();
      char[] chars = string.toCharArray();

      while (idx != -1) {
        newstring.append(chars, oldIdx, idx - oldIdx);
        newstring.append(substitute);

        oldIdx = idx + patLen;
        idx = string.indexOf(pattern, oldIdx);
      }
      newstring.append(chars, oldIdx, chars.length - oldIdx);

      return newstring.toString();
    }
    else {
      return string;
    }
  }

  private String lookupString(ContentsBundle bundle, String res) {
    String s = null;
    try {
      // Any failure, such as a missing key, becomes null, which callers read as no mapping.
      s = bundle.getString(res);
    }
    catch (Exception e) {
    }
    return s;
  }

  private void addNode2(XmlNode parent, String name, int index) {
    LatteOut.println(" ");
    LatteOut.println("addNode()");
    LatteOut.println("parent = "+parent);
    LatteOut.println("path = "+name);
    LatteOut.println("index = "+index);
    // Both '.' and '/' split the path and are dropped, so "/orders.id" and "orders/id" give the
    // same branch and empty segments vanish.
    StringTokenizer tokens = new StringTokenizer(name, "./", false);

    XmlNode currentParent = parent;
    while (tokens.hasMoreTokens()) {
      XmlNode child = null;
      String childName = tokens.nextToken();
      Enumeration e = currentParent.children();
      // Reuses the first child with the same name, so columns sharing a prefix share one element.
      while (child == null && e.hasMoreElements()) {
        XmlNode xmlNode = (XmlNode) e.nextElement();
        if (childName.equals(xmlNode.getUserObject())) {
          child = xmlNode;
        }
      }

      if (child == null) {
        child = new XmlNode(childName);
        currentParent.add(child);
      }
      currentParent = child;
    }
    // For "orders/id" with index 3 the id node gets 3; a repeated path overwrites the earlier
    // index, and a path with no segments marks parent itself.
    currentParent.setIndex(index);
  }

  private void writeNode(Vector columns, XmlNode root, XmlNode node, PrintWriter output, int indent, boolean exportEmpty) {
    String space = "   ";
    StringBuffer spaceBuffer = new StringBuffer();
    for (int i = 0; i < indent; i++) {
      spaceBuffer.append(space);
    }

    if (node.getIndex() != -1) {
      String value = ((Column)columns.get(node.getIndex())).getValue().getString();

      // & is escaped first; done later, the & of the entities added for quotes and brackets would
      // be escaped again, turning "&lt;" into "&amp;lt;".
      value = replaceAll(value, "&", "&amp;");
      value = replaceAll(value, "\"", "&quot;");
      value = replaceAll(value, "'", "&apos;");
      value = replaceAll(value, "<", "&lt;");
      value = replaceAll(value, ">", "&gt;");

      // With exportEmpty true, empty values are skipped; with false, every leaf is written, even
      // an empty one.
      if (!exportEmpty || value.length() > 0) {
        output.print(spaceBuffer + "<" + node.getName2() + ">");
        output.print(value);
        output.println("</" + node.getName2() + ">");
      }
    }
    else {
      // The root prints no tags, so its children form the top level, written at indent + 1.
      if (node != root) {output.println(spaceBuffer + "<" + node.getName2() + ">"); }

      Enumeration e = node.children();
      while (e.hasMoreElements()) {
        writeNode(columns, root, (XmlNode) e.nextElement(), output, indent + 1, exportEmpty);
      }

      if (node != root) {output.println(spaceBuffer + "</" + node.getName2() + ">"); }
    }
  }


  public void exportQuery(ContentsBundle bundle, Query query, File file, int indent, boolean exportEmpty) throws Exception {
    exportResult(bundle,(UpdatableQuery)query, file, indent, exportEmpty);
  }

  public void exportResult(ContentsBundle bundle, UpdatableQuery result, File file, int indent, boolean exportEmpty) throws Exception {
    XmlNode documentRoot = new XmlNode("root");
    DefaultTreeModel model = new DefaultTreeModel(documentRoot);
    String tableName = result.getTable2().getName();

    // Default parent element for columns from other tables; a bundle entry keyed by the table name
    // replaces it.
    String prefix = tableName.toLowerCase();
    if (bundle != null) {
      String p = lookupString(bundle, tableName);
      if (p != null) {
        prefix = p;
      }
    }
    Vector columns = null;
    if (bundle == null) {
      columns = result.getColumns();
    }
    else {
      Vector allColumns = result.getColumns();
      columns = new Vector();

      // keys of the form "table.column" select the exported columns
      Object[][] bits = bundle.getBundleContents();
      String tableDotColumn = null;
      String tableName2 = null;
      String columnName = null;
      for (int i = 0; i < bits.length; i++) {
        try {
          tableDotColumn = (String) bits[i][0];
          // Keys without a dot are skipped and any entry that throws, such as a non-String key, is
          // ignored; a column is added once per matching key, in the bundle's order.
          if (tableDotColumn.indexOf(".") != -1) {
            tableName2 =  tableDotColumn.substring(0, tableDotColumn.indexOf("."));
            columnName = tableDotColumn.substring(tableDotColumn.indexOf(".") + 1);
            String tn = null;
            for (int j = 0; j < allColumns.size(); j++) {
              Column column = (Column) allColumns.get(j);
              tn = column.getTableName();
              String cn = column.getName();
              if (tableName2.equals(tn) && columnName.equals(cn)) {
                columns.add(column);
              }
            }
          }
        } catch (Exception e) {
        }
      }
    }

    for (int i = 0; i < columns.size(); i++) {
      Column column = (Column) columns.get(i);
      String tableName2 = column.getTableName();
      String columnName = column.getName();
      if (bundle == null) {
        // Example without a bundle, main table ORDERS: ORDERS.ID becomes orders/id and
        // CUSTOMER.NAME becomes orders/customer/name.
        if (tableName.equals(tableName2)) {
          addNode2(documentRoot, tableName2.toLowerCase() + "/" + columnName.toLowerCase(), i);
        }
        else {
          addNode2(documentRoot, prefix + "/" + tableName2.toLowerCase() + "/" + columnName.toLowerCase(), i);
        }
      }
      else {
        String path2 = lookupString(bundle, tableName2+"."+columnName);
        // A column without a path entry gets no node, so it is never written.
        if (path2 != null) {
          // A leading slash puts the path straight under the root; otherwise the table's own
          // mapping, if any, goes in front, with prefix before that for other tables.
          if (path2.startsWith("/")) {
            addNode2(documentRoot, path2, i);
          }
          else {
            String p2 = lookupString(bundle, tableName2);
            if (p2 == null) {
              addNode2(documentRoot, path2, i);
            }
            else if (!tableName.equals(tableName2)) {
              addNode2(documentRoot, prefix + "/" + p2 + "/" + path2, i);
            }
            else {
              addNode2(documentRoot, p2 + "/" + path2, i);
            }
          }
        }
      }
    }

    // Append mode: each export adds to what the file already holds.
    FileWriter writer = new FileWriter(file.getAbsolutePath(),true);
    try {
    PrintWriter printer = new PrintWriter(writer, false);
      result.selectWithRetry();
      // Every row prints the whole tree once, calling getValue on each leaf's column again.
      while (result.next()) {
          writeNode(columns, documentRoot, documentRoot, printer, indent, exportEmpty);
        }
    writer.flush();
    }
    finally {
    writer.close();
    }
  }


  public void exportRows(Vector rows,File file, int indent, boolean exportEmpty) throws Exception {
    XmlNode documentRoot = new XmlNode("root");
    DefaultTreeModel model = new DefaultTreeModel(documentRoot);
    String s = null;
    // Each non-null path gets its list position as index; null entries are skipped but still use
    // up a position.
    for (int i = 0; i < rows.size(); i++) {
      s = (String)rows.elementAt(i);
      if (s != null) {
        addNode2(documentRoot, s, i);
      }
    }

    // Append mode; the file stays open in the fields until close() is called.
    writer = new FileWriter(file.getAbsolutePath(),true);
    printer = new PrintWriter(writer, false);
  }


  public void close() {
    // Any failure, including no open writer, is swallowed, so a second call does nothing.
    try {
      writer.flush();
      writer.close();
      writer = null;
      printer = null;
    }
    catch (Exception e) {
    }
  }
}
