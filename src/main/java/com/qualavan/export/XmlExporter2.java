/*
 * Writes records as indented XML elements appended to a file. Slash- or dot-separated paths are
 * merged into a tree of XmlNode objects, and each leaf holds the index of its value. writeNodeTree
 * walks that tree once per record. exportRecordset builds the paths from a query's columns,
 * optionally renamed and filtered through a ContentsBundle, and writes every row. open, writeAll
 * and close do the same for caller-supplied paths and string values, keeping the writer and
 * settings in fields between calls.
 */
package com.qualavan.export;

import com.qualavan.db.Column;
import com.qualavan.db.Query;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.util.ContentsBundle;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class XmlExporter2{	
	/**
	 * Shared by open, writeAll, writeLine and close. open must run first, because writeLine and
	 * writeAll use printWriter, and close sets both writers back to null.
	 */
	FileWriter fileWriter = null;
	PrintWriter printWriter = null;
	int indentLevel = 0;
	boolean skipEmpty = false;
	/**
	 * Tree built by open and read by writeAll; exportRecordset builds its own local tree instead.
	 */
	XmlNode root = null;
	
	public XmlExporter2(){ }
	
	/**
	 * Tree node whose user object is the element name. An index of -1 marks a container element,
	 * and any other index selects the value written inside a leaf element.
	 */
	class XmlNode extends DefaultMutableTreeNode{		
		private int index = -1;

        public XmlNode(String nodeText) {
            super(nodeText);
        }
        
        public void setIndex(int newIndex){
			index = newIndex;
		}
		
		public int getIndex(){
			return index;
		}
		
		/**
		 * Returns null when the node has no user object.
		 */
		public String getText(){
			return this.getUserObject() == null ? null : this.getUserObject().toString();
		}
    }
	
	/**
	 * Replaces the literal text, with no regex. Scanning resumes after each match, so a
	 * replacement that contains the search text is not rescanned. For example, ("a&b", "&",
	 * "&amp;") gives "a&amp;b". The search text must be non-empty.
	 */
	private String replaceAll(String s, String search, String replace) {
	    int pos = s.indexOf(search);
	    if (pos == -1) return s;
	    int len = search.length();
	    char[] chars = s.toCharArray();
	    StringBuffer sbuffer = new StringBuffer();
	    int oldPos = 0;
	    while (pos != -1){
	      sbuffer.append(chars, oldPos, pos-oldPos);
	      sbuffer.append(replace);
	      oldPos = pos + len;
	      pos = s.indexOf(search, oldPos);
	    }
	    sbuffer.append(chars, oldPos, chars.length-oldPos);  
	    return sbuffer.toString();
	}
	
	/**
	 * Returns null both when the key is missing and when the bundle throws for any other reason,
	 * so callers treat any failure as an absent mapping.
	 */
	private String lookupString(ContentsBundle bundle, String key) {
		String s = null;
		try{
			s = bundle.getString(key);
		}catch(Exception ex){
		}
		return s;
	}
	
	/**
	 * Each token of the path, split on '.' and '/', is one level, and an existing child with the
	 * same text is reused, so paths that share a prefix share container nodes. For example,
	 * "order/id" with 0 and "order.customer/name" with 1 give root > order > {id=0, customer >
	 * name=1}. Leading slashes produce no empty tokens. A repeated path overwrites the earlier
	 * index, and a path with no tokens sets the index on root itself.
	 */
	private void addPath(XmlNode root, String path, int index){
		StringTokenizer st = new StringTokenizer(path, "./", false);
		XmlNode current = root;
		while(st.hasMoreTokens()){
			XmlNode chosenNode = null;
			String nodeText = st.nextToken();
			Enumeration enum1 = current.children();
			while(chosenNode == null && enum1.hasMoreElements()){
				XmlNode currentChild = (XmlNode)enum1.nextElement();
				// Only the first matching child is taken. Every node is built from a String, so
				// equals compares token against token.
				if(nodeText.equals(currentChild.getUserObject())){
					chosenNode = currentChild;
				}
			}
			if(chosenNode == null){
				chosenNode = new XmlNode(nodeText);
				current.add(chosenNode);
			}
			current = chosenNode;
		}
		current.setIndex(index);
	}
	
	/**
	 * Always reads values as Column objects, which suits exportRecordset, whose value vector holds
	 * columns.
	 */
	private void writeNode(Vector valuesVector, XmlNode root, XmlNode currentNode, 
							PrintWriter pw, int indentLevel, boolean skipEmpty){
		writeNodeTree(valuesVector, root, currentNode, pw, indentLevel, skipEmpty, true);
	}
	
	/**
	 * Indents by three spaces per level. The root emits no tags, so its children start at
	 * indentLevel + 1. With indentLevel 0, the tree above prints <order> after three spaces and
	 * <id>value</id> after six. A node with an index is written as a single-line leaf even if it
	 * has children, and those children are then not visited.
	 */
	private void writeNodeTree(Vector valuesVector, XmlNode root, XmlNode currentNode, 
							PrintWriter pw, int indentLevel, boolean skipEmpty, boolean isColumn){
		Object indentStringObject = null;
		String indentString = "   ";
		StringBuffer sBuffer = new StringBuffer();
		for(int indent = 0; indent < indentLevel; ++indent){
			sBuffer.append(indentString);
		}
		if(currentNode.getIndex() != -1){
			Object currentValue = null;
			String value = "";
			if(isColumn){
				// The index stored by addPath is a position in valuesVector, so the tree and the
				// vector must share one ordering.
				value = ((Column)valuesVector.get(currentNode.getIndex())).getValue().getString();
			}else{
				value = (String)valuesVector.get(currentNode.getIndex());
			}
			// The ampersand must be escaped first. Otherwise the entities added below would be
			// escaped again, for example "<" would become "&amp;lt;".
			String valueAnd = replaceAll(value, "&", "&amp;");
			String valueQuote = replaceAll(valueAnd, "\"", "&quot;");
			String valueApos = replaceAll(valueQuote, "'", "&apos;");
			String valueLeft = replaceAll(valueApos, "<", "&lt;");
			String valueRight = replaceAll(valueLeft, ">", "&gt;");
			// With skipEmpty set, only empty leaves are dropped; their enclosing container tags
			// are still written.
			if(skipEmpty == false || valueRight.length() > 0){
				// trailing dashes are stripped from the element name
				String text = currentNode.getText().trim();
				while(text.substring(text.length()-1, text.length()).equals("-")){
					text = text.substring(0, text.length()-1);
				}
				pw.print(sBuffer + "<" + text + ">");
				pw.print(valueRight);
				pw.println("</" + text + ">");
			}
		}else{
			if(currentNode != root){
				// Container names are written as stored, without the trimming and dash stripping
				// applied to leaf names.
				pw.println(sBuffer + "<" + currentNode.getText() + ">");
			}
			Enumeration enum2 = currentNode.children();
			while(enum2.hasMoreElements()){
				XmlNode newNode = (XmlNode)enum2.nextElement();
				writeNodeTree(valuesVector, root, newNode, pw, indentLevel + 1, skipEmpty, isColumn);
			}
			if(currentNode != root){
				pw.println(sBuffer + "</" + currentNode.getText() + ">");
			}
		}
	}
	
	/**
	 * The cast throws ClassCastException for any Query that is not an UpdatableQuery.
	 */
	public void exportQuery(ContentsBundle bundle, Query query, File outFile,
										int indentLevel, boolean skipEmpty)
		throws Exception{
		exportRecordset(bundle, (UpdatableQuery)query, outFile,
											indentLevel, skipEmpty);
	}
		
	public void exportRecordset(ContentsBundle bundle, UpdatableQuery rs,
										File outFile,
										int indentLevel, boolean skipEmpty)
		throws Exception{
		XmlNode root = new XmlNode("root");
		new DefaultTreeModel(root);
		String startTable = rs.getTable2().getName();
		// Outer element name for columns of other tables. The bundle may replace it with a value
		// keyed by the table name.
		String rootNode = startTable.toLowerCase();
		if(bundle != null){
			String temp = lookupString(bundle, startTable);
			if(temp != null) rootNode = temp;
		}
		FileWriter fw = null;
		PrintWriter pw; 
		final int FIELD_COL = 0;
		Vector columns = null;
		// Without a bundle every column is exported. With one, only columns whose "table.column"
		// key appears as the first field of a bundle entry are kept, in bundle-entry order.
		if(bundle == null){
			columns = rs.getColumns();
		}else{
			Object[][] fieldMaps = null;
			columns = rs.getColumns();
			Vector tempColumns = new Vector();
			fieldMaps = bundle.getBundleContents();
			String key = null;
			for(int n = 0; n < fieldMaps.length; ++n){
				// Entries whose key is not a String, or that fail in any other way, are skipped
				// silently. Keys without a dot are ignored, and a key listed twice adds its column
				// twice.
				try{
					key = (String)fieldMaps[n][FIELD_COL];
					if(key.indexOf(".") != -1){
						String keyTable = key.substring(0, key.indexOf("."));
						String keyColumn = key.substring(key.indexOf(".")+1);
						Column currentColumnObject = null;
						Column newColumnObject = null;
						String currentTableName = null;
						String currentColumnName = null;
						for(int i = 0; i < columns.size(); ++i){
							currentColumnObject = (Column)columns.get(i);
							currentTableName = currentColumnObject.getTableName();
							currentColumnName = currentColumnObject.getName();
							if(keyTable.equals(currentTableName)&& keyColumn.equals(currentColumnName)){
								tempColumns.add(currentColumnObject);
							}
						}
					}
				}catch(Exception ex){
				}
			}
			// From here on, indexes refer to this filtered vector, which writeNode also reads
			// values from.
			columns = tempColumns;
		}
		for(int i = 0; i < columns.size(); ++i){
			Column currentColumnObject = (Column)columns.get(i);
			String currentTableName = currentColumnObject.getTableName();
			String currentColumnName = currentColumnObject.getName();
			if(bundle == null){
				// Columns of the queried table go under its lower-cased name, so ORDERS.ID becomes
				// orders/id. Columns of joined tables nest one level deeper, as in
				// orders/customers/name.
				if(startTable.equals(currentTableName)){
					addPath(root, currentTableName.toLowerCase()
								+ "/" + currentColumnName.toLowerCase(), i);
				}else{
					String fullLocator = rootNode + "/" + currentTableName.toLowerCase() + "/" +
								currentColumnName.toLowerCase();
					addPath(root, fullLocator, i);
				}
			}else{
				// A column with no mapping for "table.column" gets no node and is never written.
				String locator = lookupString(bundle, currentTableName + "." + currentColumnName);
				if(locator != null){
					// A locator starting with a slash is a full path. Otherwise it is prefixed
					// with the table's mapped name, if there is one, and for joined tables also
					// with rootNode. With ORDERS mapped to order and CUSTOMERS to cust, the
					// locators id and name give order/id and order/cust/name.
					if(locator.startsWith("/")){
						addPath(root, locator, i);
					}else{
						String locator2 = lookupString(bundle, currentTableName);
						if(locator2 == null){
							addPath(root, locator, i);
						}else{
							if(!startTable.equals(currentTableName)){
								addPath(root, rootNode + "/" +
									locator2 + "/" + locator, i);
							}else{
								addPath(root, locator2 + "/" + locator, i);
							}
						}
					}
				}
			}
		}
		// Append mode, so repeated exports add to the end of an existing file.
		fw = new FileWriter(outFile.getAbsolutePath(), true);
		try{
		pw = new PrintWriter(fw, false);
		// The query runs only after the file is open; the finally block still closes the file if
		// selecting or writing throws.
		rs.selectWithRetry();
		while(rs.next()){
			writeNode(columns, root, root, pw, indentLevel, skipEmpty);
		}
		fw.flush();
		}finally{
			fw.close();
		}
	}
	
	/**
	 * Writes the line verbatim, with no escaping or indentation; it needs a writer from open.
	 */
	public void writeLine(String line){
		printWriter.println(line);
	}
	
	/**
	 * Each path's index is its position in paths, so writeAll needs values at the same positions.
	 * Null paths are skipped but still use up their position.
	 */
	public void open(Vector paths, File outFile, int indentLevel, boolean skipEmpty)
									throws Exception{
		this.indentLevel = indentLevel;
		this.skipEmpty = skipEmpty;
		root = new XmlNode("root");
		new DefaultTreeModel(root);
		for(int i = 0; i < paths.size(); ++i){
			String path = (String)paths.elementAt(i);
			if(path != null)
				addPath(root, path, i);
		}
		fileWriter = new FileWriter(outFile.getAbsolutePath(), true);
		printWriter = new PrintWriter(fileWriter, false);
	}
	
	/**
	 * Values are cast to String, and each call writes the whole tree once.
	 */
	public void writeAll(Vector values){
		writeNodeTree(values, root, root, printWriter, indentLevel, skipEmpty, false);
	}
	
	/**
	 * Exceptions, including a call with no open writer, are swallowed. Afterwards both writers
	 * stay null until open is called again.
	 */
	public void close(){
		try{
			fileWriter.flush();
			fileWriter.close();
			fileWriter = null;
			printWriter = null;
		}catch(Exception ex){
		}
	}
}
