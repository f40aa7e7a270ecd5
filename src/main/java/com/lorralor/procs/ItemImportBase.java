/*
 * Declares an item source: start it, call hasNextRecord before each getItem, then stop it.
 */
package com.lorralor.procs;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;
import com.teldelix.tools.OrderItem;

import java.awt.Color;

import javax.help.HelpBroker;

public abstract class ItemImportBase extends Base36Encoder {
    public ItemImportBase() {
    }

    public abstract void start();
    public abstract void stop();
    public abstract boolean hasNextRecord();
    public abstract OrderItem getItem();
    
    /**
     * Empty by default, and a subclass may override it.
     */
    public void attachHelp(DatabaseConnection connection, int moduleIndex, HelpBroker helpBroker, LicensedAction launcherAction, int index, Color helpColor) {
    }

    /**
     * The text of a numeric cell for parsing: an empty cell counts as "0".
     */
    protected static String zeroIfEmpty(String cell) {
        // For example, 12 stays 12 and an empty cell becomes 0; a null cell throws.
        return cell.length() > 0 ? cell : "0";
    }
}
