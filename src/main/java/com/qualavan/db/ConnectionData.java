/*
 * Holds one set of JDBC connection settings: a display name, driver class, database URL, user,
 * password, a save-password flag and a comment. Getters turn null fields into "". Equality and
 * hashing use only the driver and database, ignoring case. Serialization leaves out the password
 * unless savePassword is set.
 */
package com.qualavan.db;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ConnectionData implements Serializable, Cloneable {
  static final long serialVersionUID = 1L;

  private String  name;
  private String  driver;
  private String  database;
  private String  user;
  private String  password;
  private boolean savePassword;
  private String  comment;

  public ConnectionData() {
    this(null, null, null, null, null, false);
  }

  public ConnectionData(String name, String driver, String database) {
    this(name, driver, database, null, null, false);
  }

  public ConnectionData(String name, String driver, String database,
    String user, String password, boolean savePassword) {
    setName(name);
    setDriver(driver);
    setDatabase(database);
    setUser(user);
    setPassword(password);
    setSavePassword(savePassword);
  }

  /**
   * Only the driver and database are required; the name, user and password may be empty.
   */
  public boolean isValid() {
    return driver != null && !driver.equals("") && database != null && !database.equals("");
  }

  /**
   * Only the driver and database are compared, ignoring case, and null fields count as "" through
   * the getters. Two entries with the same URL written in different case, and with different
   * names, are therefore equal.
   */
  public boolean equals(Object object) {
    boolean result = false;
    if (object instanceof ConnectionData) {
      ConnectionData connectionData = (ConnectionData)object;
      if (getDriver().equalsIgnoreCase(connectionData.getDriver()) &&
        getDatabase().equalsIgnoreCase(connectionData.getDatabase()))
        result = true;
    }
    return result;
  }

  /**
   * Built from caseFreeHash, so objects equal under equalsIgnoreCase get the same hash.
   */
  public int hashCode() {
    return 31 * caseFreeHash(getDriver()) + caseFreeHash(getDatabase());
  }

  /**
   * A hash that agrees with equalsIgnoreCase; Column's hashCode uses it too.
   */
  static int caseFreeHash(String s) {
    // Each code point is folded to upper case and then lower case, and the loop steps by
    // Character.charCount, so a surrogate pair counts once. "Db" and "DB" give the same value. s
    // must not be null.
    int h = 0;
    for (int i = 0; i < s.length(); ) {
      int c = s.codePointAt(i);
      h = 31 * h + Character.toLowerCase(Character.toUpperCase(c));
      i += Character.charCount(c);
    }
    return h;
  }

  public String toString() {
    return getName();
  }

  public void print() {
  }

  /**
   * Every field is a String or a boolean, so changing the copy through its setters leaves the
   * original untouched.
   */
  public synchronized Object clone() {
    // Shallow
    try {
      return (ConnectionData)super.clone();
    } catch (CloneNotSupportedException e) {
      throw new InternalError();
    }
  }

  // leaves the password out of the stream unless it is to be saved
  private void writeObject(ObjectOutputStream stream)
    throws IOException {
    // The field is restored after writing so that this live object keeps its password. A
    // deserialized copy of an unsaved entry has a null password, which getPassword reports as "".
    String oldPassword = password;
    if (!savePassword) {
      password = null;
    }
    stream.defaultWriteObject();
    password = oldPassword;
  }

  public String getName() {
    return name == null ? "" : name;
  }
  public String getDriver() {
    return driver == null ? "" : driver;
  }
  public String getDatabase() {
    return database == null ? "" : database;
  }
  public String getUser() {
    return user == null ? "" : user;
  }
  public String getPassword() {
    return password == null ? "" : password;
  }
  public boolean getSavePassword() {
    return savePassword;
  }
  public boolean isSavePassword() {
    return savePassword;
  }
  public String getComment() {
    return comment == null ? "" : comment;
  }
  public void setName(String name) {
    this.name = name;
  }
  public void setDriver(String driver) {
    this.driver = driver;
  }
  public void setDatabase(String database) {
    this.database = database;
  }
  public void setUser(String user) {
    this.user = user;
  }
  public void setPassword(String password) {
    this.password = password;
  }
  public void setSavePassword(boolean savePassword) {
    this.savePassword = savePassword;
  }
  public void setComment(String comment) {
    this.comment = comment;
  }
}
