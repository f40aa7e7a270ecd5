package com.qualavan.dialog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.LatteOut;
import com.qualavan.util.Value;

import java.awt.Color;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.URL;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * An extendable user modifiable configuration/setup storage container.
 * Needs to be subclassed to set the default values.
 * Will save itself to a ".ini" file or database record.
 * All subclass objects with the same URL will use the same config data.
 *
 */
public abstract class Configuration implements Serializable {

    static final long serialVersionUID = 1L;

    public static final int STORE_FILE = 1;
    public static final int STORE_DATABASE = 2;
    public static final int STORE_BOTH = 3;
    private transient int storeMode = STORE_FILE;     // how to store

    private transient Hashtable extras = null;
    private transient PropertyChangeSupport changeSupport = null;

    // Reflect the current values, in insertion order
    private Vector keys = new Vector();
    private Vector values = new Vector();

    /* when loading from a file, only load keys that we already have */
    private boolean filterOnLoad = true;

    /* auto-save on updates */
    private boolean autoSave = false;

    /* when true, we are loading, so don't save on put */
    private boolean loading = false;
    public static final String TABLE_NAME = "CONFIG_TABLE";
    public static final String NAME_COLUMN = "CONFIG_NAME";
    public static final String VALUES_COLUMN = "CONFIG_VALUES";
    public static final String DATE_COLUMN = "DLM";
    protected transient DatabaseConnection connection = null;
    protected boolean ownsConnection = false;  // is the configuration responsible for releasing its connection?
    protected boolean useDatabase = false;     // if connection is set, store to the database or the ini files?
    protected String name;                     // name of this configuration
    private boolean firing = true;          // fire change flag

    public Configuration() {
        this(null, false, "noDb");
    }

    /**
     * Use this to set the database connection (can be done later, too, and
     * is required for using the database if the connection is not able to be set
     * at construction time) and the name of the Configuration and use the database
     * rather than the file.
     *
     * @param connection
     * @param name
     */
    public Configuration(DatabaseConnection connection, String name) {
        this(connection, true, name);
    }

    /**
     * Sets the database connection (can be done later, too, and
     * is required for using the database if the connection is not able to be set
     * at construction time) and the name of the Configuration and use the database
     * rather than the file if specified.
     *
     * @param connection If null, left unchanged.
     * @param useDatabase true if should use the database, false for no
     * @param name
     */
    public Configuration(DatabaseConnection connection, boolean useDatabase, String name) {
        super();
        this.name = name;
        if (connection != null) {
            setConnection(connection);
        }

        loading = true;
        setDefaults(); // Set up the initial config
        loading = false;

        init();
        postInit();
        this.useDatabase = useDatabase;
    }

    /**
     * Sets up a connection for use in saving or reading from the database.
     *
     * @param value the connection to use (can be null). If it is not in auto-commit
     *        mode, a separate connection is opened from it. This connection is not closed.
     */
    public void setConnection(DatabaseConnection value) {
        DatabaseConnection newExclusive = null;

        if (ownsConnection && connection != null) {
            connection.releaseConnection("MutableBundle");
        }
        this.ownsConnection = false;

        if (value != null) {
            newExclusive = value;
            if (!newExclusive.isAutoCommit()) {
                try {
                    newExclusive
                            = value.openSeparateConnection("MB Config " + name);
                    newExclusive.setAutoCommit(true);
                    this.ownsConnection = true;
                } catch (Exception e) {
                    // Couldn't open a separate connection, so we need to use the given one
                    LatteOut.println("Could not open an exclusive connection for config");
                    e.printStackTrace();
                    newExclusive = value;
                    this.ownsConnection = false;
                }
            }
        }
        connection = newExclusive;
    }

    public DatabaseConnection getConnection() {
        return connection;
    }

    /**
     * Note: subclasses must make sure to set default entries for every field that they want.
     */
    public abstract void setDefaults();

    public void init() {
        // Override for any additional setup
    }

    public void postInit() {
        // Override for any additional setup
    }

    /**
     * Copies configuration entries
     * from the the other into this. Will save this to the file or database if
     * autoSave is on.
     *
     * @param other Configuration to copy from. Will not do anything to it.
     */
    public void copyFrom(Configuration other) {
        Enumeration keyEnumeration = other.keyEnumeration();
        while (keyEnumeration.hasMoreElements()) {
            String next = (String) keyEnumeration.nextElement();
            if (keys.contains(next)) {
                // This may throw a ClassCastException at the caller's risk.
                setEntry(next, other.getEntry(next), false);
            }
        }

        if (autoSave) {
            save();
        }
    }

    /**
     * Sets the value for this key.
     * 
     * @param field key
     * @param value may be anything
     * @param editorComponent ignored
     * @param title text for the entry
     */
    public void setEntry(String field, Object value, Object editorComponent, String title) {
        setEntry(field, value, 0, title, null, null);
    }

    public void setEntry(String field, Object value, int editor, String title) {
        setEntry(field, value, editor, title, null, null);
    }

    public void setEntry(String field, Object value, int editor, String title, String toolTip) {
        setEntry(field, value, editor, title, toolTip, null);
    }

    public void setEntry(String field, Object value, int editor, String title, String toolTip, String helpId) {
        setEntry(field, value);
        if (editor != -1) {
            setEditor(field, editor);
        }
        if (title != null) {
            setText(field, title);
        }
        if (toolTip != null) {
            setToolTip(field, toolTip);
        }
        if (helpId != null) {
            setHelpId(field, helpId);
        }
    }

    public void setEntry(String key, Object value) {
        setEntry(key, value, autoSave);
    }

    public void setEntry(String key, Object value, boolean more) {
        int keyIndex = keys.indexOf(key);
        if (keyIndex != -1) {
            // Already exists, so set the new value
            // Could be smarter and only set it if it is changed...but for now we will drop
            // through to the notifier, no matter what
            Object alreadyExists = values.set(keyIndex, value);
            fireChange(key, alreadyExists, value);
        } else {
            // New value, so add it
            keys.add(key);
            values.add(value);
            fireChange(key, null, value);
        }
        if (more && !loading) {
            save();
        }
    }

    /**
     * Extras are out-of-band values that are dependent on the Configuration value.
     * Generally, these will be used by the configuration form editor to prompt the
     * user. They could also be used by Swing components that are bound to the Configuration map.
     * A handy key is string concatenation: ("key" + ".extra")
     *
     * @param key name for the extra
     * @param value value for the extra
     */
    public void putExtra(String key, Object value) {
        if (extras == null) {
            extras = new Hashtable();
        }
        extras.put(key, value);
    }

    public Object getExtra(String key) {
        Object result = null;

        if (extras != null) {
            result = extras.get(key);
        }

        return result;
    }

    // Rest of the getters, defaulting the rest
    public void setEditor(String field, int editor) {
        putExtra(field + ".editor", new Integer(editor));
    }

    public int getEditor(String field) {
        return ((Integer) getExtra(field + ".editor")).intValue();
    }

    public void setText(String field, String title) {
        putExtra(field + ".text", title);
    }

    public String getText(String field) {
        return (String) getExtra(field + ".text");
    }

    public void setToolTip(String field, String toolTip) {
        putExtra(field + ".toolTip", toolTip);
    }

    public String getToolTip(String field) {
        return (String) getExtra(field + ".toolTip");
    }

    public void setHelpId(String field, String helpId) {
        putExtra(field + ".helpID", helpId);
    }

    public String getHelpId(String field) {
        return (String) getExtra(field + ".helpID");
    }

    /**
     * Gets the entry associated with this key
     *
     * @param key to retrieve
     * @return the associated value, or <code>null</code> if it doesn't exist
     */
    public Object getEntry(String key) {
        int keyIndex = keys.indexOf(key);
        if (keyIndex != -1) {
            return values.get(keyIndex);
        }
        return null;
    }

    // Common gets
    public String getString(String key) {
        String result = null;

        Object s = getEntry(key);
        if (s instanceof String) {
            result = (String) s;
        }

        return result;
    }

    public void setEntry(String key, boolean value) {
        setEntry(key, value ? Boolean.TRUE : Boolean.FALSE);
    }

    /**
     * Value becomes true iff its text equals "true", ignoring case.
     *
     * @param key
     * @return the value, or false if there is no entry
     */
    public boolean getBoolean(String key) {
        boolean result = false;

        Object bo = getEntry(key);
        if (bo != null) {
            // Will toss out any junk data
            result = Boolean.valueOf(bo.toString()).booleanValue();
        }

        return result;
    }

    public int getInt(String key) {
        int result = 0;

        Object io = getEntry(key);
        if (io != null) {
            try {
                result = Integer.valueOf(io.toString()).intValue();
            } catch (Exception e) {
                // Hope it was a double String
                try {
                    result = (int) Double.valueOf(io.toString()).doubleValue();
                } catch (Exception e2) {
                    LatteOut.println("Exception 03 x = " + e2);
                }
            }
        }

        return result;
    }

    public double getDouble(String key) {
        double result = 0;

        Object dbl = getEntry(key);
        if (dbl != null) {
            result = Double.valueOf(dbl.toString()).doubleValue();
        }

        return result;
    }

    // Also allowed: Colors and Rectangles
    public Color getColor(String key) {
        Color result = null;

        Object c = getEntry(key);
        if (c instanceof Color) {
            result = (Color) c;
        }

        return result;
    }

    public Rectangle getRectangle(String key) {
        Rectangle result = null;

        Object r = getEntry(key);
        if (r instanceof Rectangle) {
            result = (Rectangle) r;
        }

        return result;
    }

    /**
     * @return an enumeration of the keys
     */
    public Enumeration keyEnumeration() {
        return keys.elements();
    }

    /**
     * Same as getStoreMode.
     */
    public int getCurrentStoreMode() {
        return getStoreMode();
    }

    /**
     * Same as setStoreMode.
     */
    public void setCurrentStoreMode(int value) {
        setStoreMode(value);
    }

    public int getStoreMode() {
        return storeMode;
    }

    public void setStoreMode(int value) {
        storeMode = value;
    }

    /**
     * Gets the URL for this data file. If not existant, creates it from the defaults
     *
     * @return the URL of the file, or null if the class file resource is not found
     */
    public URL getFileUrl() throws Exception {
        URL url = null;
        // Look for it in the class' directory
        Class aClass = getClass();
        String className = aClass.getName();
        int lastPackageDelimit
                = className.lastIndexOf(".", className.lastIndexOf("."));

        String classFileName
                = className.substring(lastPackageDelimit + 1) + ".class";
        url = aClass.getResource(classFileName);
        if (url != null) {
            // Check to strip the file name of the class name
            String urlString = url.toString();
            if (urlString.startsWith("file:")) {
                urlString = urlString.substring(0, urlString.lastIndexOf(classFileName));
            } else if (urlString.startsWith("jar:")) {
                String jarFile = urlString.substring(urlString.indexOf("file:"));
                String jarName = jarFile.substring(0, jarFile.indexOf(".jar"));
                jarName = jarName.substring(0, jarName.lastIndexOf("/") + 1);
                urlString = jarName;
            }

            url = new URL(urlString + getFileName());

            // We might not have created one.  If not, create one now
            File f = new File(url.toURI());
            if (!f.exists()) {
                // Create a config file for the first time
                saveToFile(f.getPath());
            }
        }

        return url;
    }

    public String getBasePath() {
        URL url = null;
        // Look for it in the class' directory
        Class aClass = getClass();
        String className = aClass.getName();
        int lastPackageDelimit
                = className.lastIndexOf(".", className.lastIndexOf("."));

        String classFileName
                = className.substring(lastPackageDelimit + 1) + ".class";
        url = aClass.getResource(classFileName);
        if (url != null) {
            // Check to strip the file name of the class name
            String urlString = url.toString();
            int pos = urlString.lastIndexOf(className.replace('.', '/') + ".class");
            urlString = urlString.substring(0, pos);

            return urlString;
        }
        return null;
    }

    public String getFileName() {
        String className = getClass().getName();

        // Strip off the package
        int lastPackageDelimit = className.lastIndexOf('.');
        String classFileName = className.substring(lastPackageDelimit + 1);

        return classFileName + ".ini";
    }

    /**
     * Tries to save self to a file or the database.
     *
     * @return true if able to save
     */
    public boolean save() {
        boolean saved = false;

        try {
            if (!this.useDatabase) {
                saveToFile(new File(getFileUrl().toURI()).getPath());
            } else {
                saveToDatabase(this.connection);
            }
            saved = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return saved;
    }

    /**
     * Tries to load self from a file or the database.
     *
     * @return true if able to load
     */
    public boolean load() {
        boolean loaded = false;

        try {
            if (!this.useDatabase) {
                loadFromFile(new File(getFileUrl().toURI()).getPath());
            } else {
                loadFromDatabase(this.connection);
            }
            loaded = true;
        } catch (Exception e) {
            // Keep the current values
        }

        return loaded;
    }

    /**
     * Attempts to save this config as the filename
     *
     * @param fileName a local file
     * @throws IOException if the file could not be written
     */
    public void saveToFile(String fileName) throws IOException {
        FileOutputStream fio = new FileOutputStream(fileName);

        try {
            writeTo(fio);
        } finally {
            fio.close();
        }
    }

    /**
     * Attempts to read this config as the filename
     *
     * @param fileName a local file
     * @throws IOException if the file could not be read
     */
    public void loadFromFile(String fileName)
            throws IOException, ClassNotFoundException {
        FileInputStream fio = new FileInputStream(fileName);

        try {
            readFrom(fio);
        } finally {
            fio.close();
        }
    }

    /**
     * @param fio
     * @exception IOException
     */
    public void writeTo(OutputStream fio)
            throws IOException {
        ObjectOutputStream oos = new ObjectOutputStream(fio);
        oos.writeObject(keys);
        oos.writeObject(values);

        oos.flush();
    }

    public void setFiring(boolean value) {
        firing = value;
    }

    public boolean isFiring() {
        return firing;
    }

    /**
     * @param fio
     */
    public void readFrom(InputStream fio)
            throws IOException, ClassNotFoundException {
        ObjectInputStream ois = new ObjectInputStream(fio);
        Vector theKeys = (Vector) ois.readObject();
        Vector theValues = (Vector) ois.readObject();

        int size = theKeys.size();
        setFiring(false);
        for (int i = 0; i < size; i++) {
            if (!filterOnLoad || keys.contains(theKeys.get(i))) {
                // This may throw a ClassCastException at the caller's risk.
                setEntry((String) theKeys.get(i), theValues.get(i), false);
            }
        }
        setFiring(true);
    }

    private byte[] serialize() throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        writeTo(bos);
        bos.flush();

        byte[] result = bos.toByteArray();
        bos.close();

        return result;
    }

    private void deserialize(final Object dataContainer) throws Exception {
        if (dataContainer instanceof byte[]) {
            final ByteArrayInputStream bis
                    = new ByteArrayInputStream((byte[]) dataContainer);
            readFrom(bis);
            bis.close();
        } else {
            throw new IOException("Invalid data");
        }
    }

    /**
     * Creates a table that will store config entries for multiple Configuration
     * objects. This table must have one BLOB field, defined by class constant VALUES_COLUMN,
     * and one field to tell which config is described by that BLOB's data,
     * defined by NAME_COLUMN.
     *
     * @param connection - the connection to create the table against
     * @throws SQLException
     */
    private void createTable(DatabaseConnection connection) throws SQLException {
        connection.executeDdl(
                "CREATE TABLE " + Configuration.TABLE_NAME
                + " (" + Configuration.NAME_COLUMN + " VARCHAR(100) NOT NULL UNIQUE, "
                + Configuration.DATE_COLUMN + " "
                + connection.getSqlDialect().getProperty("DATE_TIME")
                + ", "
                + Configuration.VALUES_COLUMN + " "
                + connection.getSqlDialect().getProperty("BLOB")
                + ")");
    }

    /**
     * Writes this into the database. Does not commit or rollback; opens the
     * connection if it is not open.
     * This will create all of the necessary tables.
     *
     * @param connection the connection to write the data to
     *
     * @throws Exception
     */
    public void saveToDatabase(DatabaseConnection connection) throws Exception {
        if (!connection.isOpen2()) {
            connection.openConnection2("MB Save");
        }

        if (!connection.tableExists(this.TABLE_NAME)) {
            createTable(connection);
        }

        PreparedStatement ps = null;
        String className = getClass().getName();

        // Insert if it does not already exist, otherwise update
        String sql;
        if (connection.hasRecord(Configuration.TABLE_NAME,
                Configuration.NAME_COLUMN, className)) {
            sql = "UPDATE " + Configuration.TABLE_NAME
                    + " SET " + Configuration.DATE_COLUMN + " = ?, "
                    + Configuration.VALUES_COLUMN + " = ? WHERE "
                    + Configuration.NAME_COLUMN + " = '" + className + "'";
        } else {
            sql = "INSERT INTO " + Configuration.TABLE_NAME
                    + " (" + Configuration.NAME_COLUMN + ", "
                    + Configuration.DATE_COLUMN + ", "
                    + Configuration.VALUES_COLUMN + ") VALUES ('"
                    + className + "', ?, ?)";
        }

        ps = connection.prepareStatement(sql);
        try {
            Value dlm = new Value();
            dlm.setObject(new Date(System.currentTimeMillis()));
            dlm.clearTime();
            ps.setObject(1, dlm.getDate());
            ps.setObject(2, serialize());

            ps.executeUpdate();
        } finally {
            ps.close();
        }
        ps = null;
    }

    /**
     * Loads this from the database. If no record is found, the current
     * values are saved as the first record.
     *
     * @throws Exception if the data is corrupt (bad serialization, etc)
     */
    public void loadFromDatabase(DatabaseConnection connection) throws Exception {
        if (!connection.isOpen2()) {
            connection.openConnection2("MB load");
        }

        if (!connection.tableExists(this.TABLE_NAME)) {
            createTable(connection);
        }

        String className = getClass().getName();
        if (connection.hasRecord(Configuration.TABLE_NAME, Configuration.NAME_COLUMN, className)) {
            String sql
                    = "SELECT " + Configuration.VALUES_COLUMN
                    + " FROM " + Configuration.TABLE_NAME
                    + " WHERE " + Configuration.NAME_COLUMN + " = '" + className + "'";

            Statement s = connection.createStatement();
            try {
                ResultSet rs = s.executeQuery(sql);
                try {
                    if (rs.next()) {
                        deserialize(rs.getObject(1));
                    }
                } finally {
                    rs.close();
                }
                rs = null;
            } finally {
                s.close();
            }
            s = null;
        } else {
            // Save the config the first time
            LatteOut.println("Saving default Config data for " + className + " in database.");
            save();
        }
    }

    public void printContents() {
        LatteOut.println(getClass().getName() + " contents:");
        int size = keys.size();
        for (int i = 0; i < size; i++) {
            LatteOut.println(keys.get(i) + "=" + values.get(i));
        }
    }
    // Power Methods

    /**
     * Configurations may add new parameters to an existing ini on load.
     * Filter them out by default.
     */
    public void setFilterOnLoad(boolean value) {
        filterOnLoad = value;
    }

    /**
     * Whether the configuration should auto-save on put
     */
    public void setAutoSave(boolean value) {
        autoSave = value;
    }

    public boolean isAutoSave() {
        return autoSave;
    }

    /*
     * Accessor methods
     */
    public int size() {
        return keys.size();
    }

    /*
     * Destroys the configuration data
     */
    public void clear() {
        keys.clear();
        values.clear();
    }

    /**
     * Implementing PropertyChangeListener support methods
     */
    private void fireChange(String stateName, Object oldState, Object newState) {
        if (firing && changeSupport != null) {
            changeSupport.firePropertyChange(stateName, oldState, newState);
        }
    }
    // We want multiple listeners.

    public void addChangeListener(PropertyChangeListener listener) {
        if (changeSupport == null) {
            changeSupport = new PropertyChangeSupport(this);
        }
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removeChangeListener(PropertyChangeListener listener) {
        if (changeSupport == null) {
            changeSupport = new PropertyChangeSupport(this);
        }
        changeSupport.removePropertyChangeListener(listener);
    }

    public void addChangeListener(String propertyName,
            PropertyChangeListener listener) {
        if (changeSupport == null) {
            changeSupport = new PropertyChangeSupport(this);
        }
        changeSupport.addPropertyChangeListener(propertyName, listener);
    }

    public void removeChangeListener(String propertyName,
            PropertyChangeListener listener) {
        if (changeSupport == null) {
            changeSupport = new PropertyChangeSupport(this);
        }
        changeSupport.removePropertyChangeListener(propertyName, listener);
    }

    // ------------------------------------------------------------------------
    //
    // Release method
    //
    // ------------------------------------------------------------------------
    public void release() {
        if (ownsConnection) {
            connection.releaseConnection("MutableBundle");
            connection = null;
        }
    }
}
