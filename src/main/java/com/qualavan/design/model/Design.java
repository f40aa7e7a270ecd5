package com.qualavan.design.model;

import java.awt.print.PageFormat;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.Vector;

/** The Design information. Keeps tracks of application properties and write data format.
 */
public class Design implements Serializable
{
    static final long serialVersionUID = 1L;
     protected static DesignSerializer serializer = new DesignSerializer();
    /**
     * Indicate the vertical column writing
     */
     public static final int VERTICAL = 0;
    /**
     * Indicate the horizontal column writing
     */
     public static final int HORIZONTAL = 1;

    /**
     * The extension used to save a design to the file system.
     */
     protected static String designExtension = "dsn";

    /** The default page format of each page.
     */
     protected PPageFormat pageFormat = null;

    /** The description of the design.
     */
     protected String description = null;

    /** The design details. The user can add associated child
     * models to this for more details.
     */
     protected PSection details = null;

    /** The number of columns for writing.
     */
     protected int columnCount = 1;

    /** The column width (or full width)
     */
     protected int columnWidth = 0;

    /** The spacing between  columns
     */
     protected int columnSpacing = 0;

    /** The column orientation.
     */
     protected int columnOrientation = VERTICAL;

    /** The properties of this design.
     */
     protected DefaultPropertiesSetup designProperties = new DefaultPropertiesSetup();

    /** Hash table of models names keys. Cannot exist to different modeles with the same name.
     */
     protected transient HashMap names = new HashMap();

    /** Sorted x positions of the text models in the details.
     */
     private ArrayList textColumns = null;

    /** The page format to print.
     */
     protected transient PageFormat printPageFormat = null;

    /** Constructor for the design information.
     */
     public Design() {
	pageFormat = new PPageFormat();
	// Create default
	description = LABundle.getLAString(4);
	details = new PSection(PSection.DETAILS,12,LABundle.getLAString(5));
	details.setDesign(this);
     }

    /** Returns the hashtable that contains models names.
     */
     public HashMap getNames() {
	return names;
     }

    /** Return the name formated to setup the registering names.It does not register it.
     */
     public String formatName(String name) {
	StringBuffer buffer = new StringBuffer(name.length());
	StringTokenizer tokenizer = new StringTokenizer(name.toLowerCase());
	// The first one is lowercase the others are uppercase lowercase
	boolean capitalize = false;
	String token  = null;
	while ( tokenizer.hasMoreTokens() ) {
	    token = tokenizer.nextToken();
	    if ( capitalize ) token = token.substring(0,1).toUpperCase() + token.substring(1);
	    buffer.append(token);
	    capitalize = true;
	}
	return buffer.toString();
    }

    /** Sets the name of an existing model. Registers a model with the name
     * associated to the model. if the model name is bogus or already in
     * the hashmap then the system automatically create a new name for this
     * model.
     */
     public String registerModel(PModel model) {
	// If the model was already registered, unregister it !
	if ( names.containsValue(model) ) unregisterModel(model);
	boolean frombase = false;
	// First check if the model name has a value
	String name = model.getName();
	if ( name == null ) {
	    // Nop. So format the display name.
	    name = formatName(model.getDisplayName());
	    frombase = true;
	}
	else {
	    name = name.trim().replace(' ', '_');
	}
        // Ufff, I formated the name, check's again.
	if ( name == null || name.length() == 0 ) name = LABundle.getLAString(68);
	if ( frombase || names.containsKey(name) ) {
	    // The name already exist. Could be a new model or the model was replaced ?
	    int counter = 0;
	    while ( names.containsKey(name + (++counter)) );
	    name += counter;
	}
	// Register the name
	names.put(name, model);
	model.setName(name);
	return name;
     }

    /** Unregisters a model.
     */
     public String unregisterModel(PModel model) {
	String key = null;
	Iterator it = names.keySet().iterator();
	while ( it.hasNext() ) {
	    key = (String)it.next();
	    if ( names.get(key) == model ) {
		it.remove();
		return key;
	    }
	}
	return null;
     }

    /** Return true if exist a model with this name.
     */
     public boolean isNameUsed(String name) {
	return names.containsKey(name);
     }

    /** Clear the registered names in this design.
     */
     public void resetNames() {
	names.clear();
     }

    /** Gets the serializer instance.
     */
     public DesignSerializer getSerializer() {
	return serializer;
     }

    /** Update some properties when the we store the file.
     */
     protected void updateFileProperties(String filename) {
	File file = new File(filename);
	setProperty("general.fileName",file.getName());
	setProperty("general.type","XpertReport");
	setProperty("general.location",file.getParent());
	setProperty("general.size",Long.toString(file.length())+" bytes");
	setProperty("statistics.modifiedDate",new Date(System.currentTimeMillis()));
	setProperty("statistics.lastSaveBy",System.getProperty("user.name"));
	setProperty("statistics.revisionNumber",new Integer(designProperties.getInt("statistics.revisionNumber")+1));
     }

    /** Update some properties when the we load the file.
     */
     protected void updateAccessedProperty(String filename) {
	setProperty("statistics.accessedDate",new Date(System.currentTimeMillis()));
     }

    /** Save this design in the path specified. If the path does not have
     * the '.dsn' extention, then the system adds one.
     *@param storagePath the full path design file.
     *@return the real file name saved.
     */
     public String saveDesign(String storagePath) throws IOException {
	 if (!storagePath.toLowerCase().endsWith("." + designExtension)) {
	     storagePath += "." + designExtension;
	 }
	 FileOutputStream fos = new FileOutputStream(storagePath, false);
         try {
             ObjectOutputStream out = new ObjectOutputStream(fos);
             getSerializer().writeDesign(this, out);
             out.flush();
         } finally {
             fos.close();
         }
	 updateFileProperties(storagePath);
         return storagePath;
     }

    /** Load the design from the path storage.
     */

     public Design loadDesign(String storagePath) throws Exception {
	 Design design = null;
	 FileInputStream fis = new FileInputStream(storagePath);
         try {
             ObjectInputStream in = new ObjectInputStream(fis);
             design = getSerializer().readDesign(in);
         } finally {
             fis.close();
         }
	 design.updateAccessedProperty(storagePath);
         return design;
     }

    /** If you print this object, you recive the description (if exist) of this or the
     * object name found in the language bundle.
     */
     @Override
     public String toString() {
	if ( description != null && !description.equals("") ) return description;
	return LABundle.getLAString(4);
     }


    /** Sets the property of the design.
     *@see DefaultPropertiesSetup
     */
     public void setProperty(String section, Object value) {
	designProperties.setEntry(section,value);
     }


    /** Gets the property of the design.
     *@see DefaultPropertiesSetup
     */
     public Object getProperty(String section) {
	return designProperties.getEntry(section);
     }

    /** Returns the list of models that exist inside the details section.
     */
     public ArrayList getModels(Class modelClass) {
	ArrayList models = new ArrayList();
	models.addAll(getModels(modelClass,details));
	return models;
     }


    /** Returns the list of direct child models of the section that are instances of the class.
     */
     public ArrayList getModels(Class modelClass, PModel section) {
	ArrayList models = new ArrayList();
	PModel temp = null;
	Vector list = section.getChilds();
	int size = list.size();
	for ( int k=0; k < size; k++ ) {
	    temp = (PModel)list.get(k);
	    if ( modelClass.isInstance(temp) )
		models.add(temp);
	}
	return models;
     }

    /** Return the temporal array of text columns that exist into page.
     */
     public ArrayList getTextColumns() {
	return textColumns;
     }

    /** Setup the list of text columns.
     *@see #getTextColumns
     */
     public void setupTextColumns() {
	textColumns = null;
	ArrayList texts = getModels(PText.class);
	if ( texts.size() > 0  ) {
	    TreeSet list = new TreeSet();
	    PModel model = null;
	    for ( int k=0; k < texts.size(); k++ ) {
		model = (PModel)texts.get(k);
		list.add(new Integer(model.getX()));
	    }
	    textColumns = new ArrayList(list);
	}
     }

    /**Sets the pageformat used to print.
     */
     public void setPrintPageFormat(PageFormat pageFormat) {
	this.printPageFormat = pageFormat;
     }

    /**Returns the pageformat used to print, or the default page format
     * if none was set.
     */
     public PageFormat getPrintPageFormat() {
	return (printPageFormat != null) ? printPageFormat : pageFormat;
     }

    /**Return the details part of the design.
     */
     public PSection getDetails() {
	return details;
     }

    /**Return the description of this page.
     */
     public String getDescription() {
	return description;
     }

    /**Return the default page format of this page.
     */
     public PageFormat getPageFormat() {
	return pageFormat;
     }

    /**Return the number of columns.
     */
     public int getColumnCount() {
	return columnCount;
     }

    /**Return the colum width.
     */
     public int getColumnWidth() {
	return columnWidth;
     }

    /**Return the spacing used inside each column.
     */
     public int getColumnSpacing() {
	return columnSpacing;
     }

    /**Return the column orientation.
     *@see #VERTICAL
     *@see #HORIZONTAL
     */
     public int getColumnOrientation() {
	return columnOrientation;
     }

    /**Return the design properties.
     */
     public DefaultPropertiesSetup getDesignProperties() {
	return designProperties;
     }

    /**Sets the detail section.
     */
     public void setDetails(PSection details) {
	this.details = details;
     }

    /**Sets the description of the design.
     */
     public void setDescription(String description) {
	this.description = description;
     }

    /**Sets the page format.
     */
     public void setPageFormat(PageFormat pageFormat) {
	this.pageFormat = new PPageFormat(pageFormat);
     }

    /**Sets the column count.
     *@see #getColumnCount()
     */
     public void setColumnCount(int count) {
	this.columnCount = count;
     }

    /**Sets the column width.
     *@see #getColumnWidth()
     */
     public void setColumnWidth(int width) {
	this.columnWidth = width;
     }

    /**Sets the column spacing.
     *@see #getColumnSpacing()
     */
     public void setColumnSpacing(int spacing) {
	this.columnSpacing = spacing;
     }

    /**Sets the column orientation: VERTICAL, HORIZONTAL,
     *@see #getColumnOrientation()
     */
     public void setColumnOrientation(int orientation) {
	this.columnOrientation = orientation;
     }

}
