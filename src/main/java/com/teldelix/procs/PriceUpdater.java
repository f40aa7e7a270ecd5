/*
 * Rewrites style records from the item table and then, depending on the mode, optionally starts a
 * sync. run shows a small progress window with a cancel button, swaps in a separate database
 * connection and calls updatePrices3. That method walks the filtered items in style-id order,
 * handling each style once at its first item. It gives the style a code cut from the item code and
 * keeps the old code and description in the long description. If a different style already matches
 * that code for the style's department and vendor, it marks the current style "DUPLICADO" and
 * points the style's items at the existing one. The volatile cancelled flag, set from the window
 * handlers, stops the loop between items.
 */
package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.view.latteJFrame;
import com.teldelix.cats.Items.m.ItemForm;
import com.teldelix.cats.Styles.m.StyleEditor;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.StoreConfig;
import com.teldelix.config.SyncConfig;
import com.teldelix.sync.CatsSync;
import com.teldelix.sync.CatsSyncThread;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Locale;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;

public class PriceUpdater extends Thread
{

/**
 * Compared with the mode field at the end of run: 1 only frees the connection, 2 starts a CatsSync
 * and 3 starts a CatsSyncThread. These fields are not final, so any assignment to them changes
 * those comparisons.
 */
public static int MODE_CLOSE = 1;
public static int MODE_SYNC = 2;
public static int MODE_SYNC_ALT = 3;
int startIndex = 0;
int lineCount = 0;
int caseCount = 0;
int loopCount = 0;
int progressCount = 0;
/**
 * Number of items between status label updates in updatePrices3.
 */
int batchSize = 100;
/**
 * Written by the window and button handlers on the Swing event thread and read by the worker loop
 * once per item. Being volatile makes that write visible to the worker.
 */
volatile boolean cancelled = false;
protected DatabaseConnection connection;
int sourceType = 0;
HelpBroker helpBroker = null;
LicensedAction appConfig = null;
int syncLevel = 0;
int mode = 0;

/**
 * Style id of the previous item. Items are read in style-id order, so a change here marks the
 * first item of the next style. With the initial 0, a leading item whose style id is 0 is not
 * treated as a new style.
 */
int lastItemId = 0;
/**
 * True when the current style kept its own record. False when its items are being repointed to
 * duplicateId.
 */
boolean styleAssigned = false;
int duplicateId = 0;
String itemCode = null;
String styleCode = null;
String description = null;
String styleLabel = null;

JLabel statusLabel = new JLabel();

long timestamp = 0;
long lastTime = 0;
boolean finished = false;

/*********************************************************************************************** constructor
*/
public
PriceUpdater(DatabaseConnection connection,
             int sourceType,
             HelpBroker helpBroker,
             LicensedAction appConfig,
             int syncLevel,
             int mode)
    {
    this.connection = connection;
    this.sourceType = sourceType;
    this.helpBroker = helpBroker;
    this.syncLevel = syncLevel;
    this.appConfig = appConfig;
    this.mode = mode;
    }

//*********************************************************************************************************
public void
updatePrices3()
    {
    LatteOut.println("updatePrices()");
    int typeId = 1;
    HelpBroker HB = null;
    LicensedAction config = null;
    int retryCount = 0;
    statusLabel.setText("   " + LABundle.getLAString(425));
    // Open the form to read the items table
    ItemForm its = null;
    try {
        Permissions securityContext = new Permissions();
        securityContext.grantAll();
        its = new ItemForm( connection,
                            typeId,
                            HB,
                            config,
                            retryCount,
                            Color.yellow,
                            securityContext,
                            false);
        } catch (Exception x) {LatteOut.println("Exception opening items.." + x);
            x.printStackTrace();}
    its.open();
    // The per-style grouping in the loop needs every item of one style to come consecutively,
    // which this ordering provides.
    its.orderByStyleId();
    its.filterSiVendors();
    // Open the form to write to the styles table
    StyleEditor handle = null;
    try {
        Permissions securityContext = new Permissions();
        securityContext.grantAll();
        handle = new StyleEditor( connection,
                          typeId,
                          HB,
                          config,
                          retryCount,
                          Color.yellow,
                          securityContext,
                          false);
        } catch (Exception x) {LatteOut.println("Exception opening styles.." + x);
            x.printStackTrace();}
    handle.open();
    // another one for checking for duplicate styles
    StyleEditor checkHandle = null;
    try {
        Permissions securityContext = new Permissions();
        securityContext.grantAll();
        checkHandle = new StyleEditor( connection,
                          typeId,
                          HB,
                          config,
                          retryCount,
                          Color.yellow,
                          securityContext,
                          false);
        } catch (Exception x) {LatteOut.println("Exception opening styles.." + x);
            x.printStackTrace();}
    checkHandle.open();
    // take the first item for the top of the loop
    its.first();
    while (true)
        {
        loopCount ++;
        // With batchSize 100 the label shows 100, 200, 300 and so on. A final remainder below 100
        // is never shown.
        if (loopCount == batchSize)
            {
            progressCount += batchSize;
            statusLabel.setText("   " + LABundle.getLAString(425) + ": " + progressCount);
            loopCount = 0;
            }
        try {
        // Checked at the top of each pass, before the current item is touched. Breaking out still
        // reaches the closeForm calls after the loop.
        if (cancelled == true)
            break;
        // build item fields fromed from items code
        // test if new style
        if (its.getStyleId() != lastItemId )
            {
            // New style, now search on description for a different record (duplicate)
            lastItemId = its.getStyleId();
            // Worked case: "AB1234XY9" is cut to its first seven characters, "AB1234X". The loop
            // below then strips the trailing 'X', leaving "AB1234". A code with no digits at all,
            // such as "ABC", is reduced to an empty string.
            itemCode = its.getItemCode().trim();
            if (itemCode.length() > 7)
                itemCode = itemCode.substring(0, 7);
            itemCode.trim();
            // strip trailing nondigits
            int trailingBlanks = 0;
            int checkLength = itemCode.length();
            // Counts down from the last character and stops at the first digit, so checkLength
            // ends as the length of the prefix that ends in a digit.
            for (int testIndex = checkLength -1; testIndex >= 0; testIndex--)
                {
                char test = itemCode.charAt(testIndex);
                if (Character.isDigit(test) == true)
                    break;
                checkLength --;
                }
            if (checkLength < itemCode.length())
                {   // chop off nondigits
                itemCode = itemCode.substring(0, checkLength);
                }
            handle.setStyleId(its.getStyleId());
            // The lookup uses the department and vendor read from handle after moving it to this
            // item's style. A result of 0, or the item's own style id, means no other style has
            // this code.
            duplicateId = checkHandle.getStyleIdFor(itemCode, handle.getDepartmentId(), handle.getVendorId());
            if (duplicateId != 0 && duplicateId != its.getStyleId())
                {
                // if the dbl entry is a duplicate, we need to leave the other one untouched
                description = checkHandle.getStyleDescription();
                // The other style is only touched when its description is longer than 20
                // characters. It then gets its code and full description as the long description,
                // and its description is cut to 20.
                if (description.length() > 20)
                    {   // for duplicates, make the combination ID+Desc
                    styleCode = checkHandle.getStyleCode();
                    styleLabel = styleCode + " " + description;
                    checkHandle.setLongDescription(styleLabel);
                    checkHandle.setStyleDescription(description.substring(0, 20));
                    checkHandle.save();
                    }
                // The current style record is kept but relabelled. The item that opened this style
                // is then moved onto the existing style.
                handle.setStyleDescription("DUPLICADO");
                handle.save();
                // this means re-set the itemTable to the duplicate's nature
                // so it will have the correct style id set
                styleAssigned = false;
                its.setStyleId(duplicateId);
                its.save();
                }
            else
                {
                // not a duplicate, so rename the style as above
                // New styleId, so set the style fields (itemId set by DB, styleId set on retrieval)
                // and reset the S.styleId in the item record
                styleAssigned = true;
                // The old code and description are read before setStyleCode overwrites the code.
                // This lets the long description keep them, e.g. "X12 Blue shirt".
                styleCode = handle.getStyleCode();
                description = handle.getStyleDescription();
                styleLabel = styleCode + " " + description;
                handle.setLongDescription(styleLabel);
                handle.setStyleCode(itemCode);
                if (description.length() > 20)
                    handle.setStyleDescription(description.substring(0, 20));
                handle.save();
                }
            }
        else if (styleAssigned == false)
            {
            // same style as the previous item, point this item at the duplicate as well
            its.setStyleId(duplicateId);
            its.save();
            }
        }
        catch (Exception x) {LatteOut.println("Item loop with in styles exception = " + x);
            x.printStackTrace();}
        catch (Throwable t) {LatteOut.println("Item loop with in styles Throwable = " + t);
            t.printStackTrace();}
        // The loop ends when the item form has no further record.
        if (its.next() == false)
            break;
        }
    // all done, so close the forms and we are done
    its.closeForm();
    its = null;
    handle.closeForm();
    handle = null;
    checkHandle.closeForm();
    checkHandle = null;
    }

//******************************************************************************************************* run
@Override
public void
run()
    {
    final latteJFrame frame = new latteJFrame(LABundle.getLAString(5));
    frame.addWindowListener( new WindowAdapter()
        {
        @Override
        public void windowClosing (WindowEvent e)
            {
            // Only acts while finished is false. The handler interrupts the thread, raises the
            // cancel flag and frees whatever connection the field holds at the time of the event,
            // which after the swap in run is the separate connection.
            if (finished == false)
                {
                PriceUpdater.this.interrupt();
                PriceUpdater.this.cancelled = true;
                PriceUpdater.this.connection.freeConnection2();
                }
            }
        });
    JButton button;
    button = new JButton(LABundle.getLAString(6));

    button.addActionListener(new ActionListener()
        {
        public void actionPerformed(ActionEvent e)
            {
            if (finished == false)
                {
                // The button does the same as closing the window, and also disposes the frame.
                PriceUpdater.this.interrupt();
                PriceUpdater.this.cancelled = true;
                frame.dispose();
                PriceUpdater.this.connection.freeConnection2();
                }
            }
        });
    Locale loc = Locale.getDefault();
    String lan = loc.toString();
    // A Japanese default locale gets a different font from every other locale. Both are bold 14
    // point.
    if (lan.equals("ja_JP") )
        {
        statusLabel.setFont(new Font("Arial Unicode MS", Font.BOLD, 14));
        }
    else
        statusLabel.setFont(new Font("Dialog", Font.BOLD, 14));
    statusLabel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    frame.getContentPane().setLayout(new BorderLayout());
    frame.getContentPane().add(statusLabel, "Center");
    frame.getContentPane().add(button, "South");
    frame.setSize(600, 100);
    frame.setLocation(new Point(110,230));
    frame.setVisible(true);
    // open new connection for updates
    try {
        // Replaces the field with a separate connection, so the work and the later sync use it. If
        // opening fails, the original connection stays in the field.
        connection = connection.openSeparateConnection("Chop");
        }
     catch (Exception x)
        {
        LatteOut.println("Price Thread exception = " + x);
        x.printStackTrace();
        }
    updatePrices3();
    frame.dispose();
    // A cancelled run stops here, without freeing the connection or starting any sync.
    if (cancelled == true)
        return;
    if (mode == MODE_CLOSE)
        {
        connection.freeConnection2();
        return;
        }
    else if (mode == MODE_SYNC)
        {
        // Determine the store Id from the configuration
        int storeId = 0;
        Configuration config3 = new StoreConfig();
        config3.load();
        Object storeObj1 = config3.getEntry("stores.store");
        Object servers_obj = null;
        // Source types 1, 10 and 12 keep store id 0. For the others, the configured store entry is
        // parsed from its string form, and a non-integer value throws NumberFormatException.
        if (sourceType != 1 && sourceType != 10 && sourceType != 12)
            storeId = (new Integer(storeObj1.toString())).intValue();
        // Find out if clients required
        Configuration cfg2 = new SyncConfig();
        cfg2.load();
        String folder = (String)cfg2.getEntry("directories.filesout");
        boolean clientFlag = ((Boolean)cfg2.getEntry("clients.out")).booleanValue();
        boolean minFlag = ((Boolean)cfg2.getEntry("minmax.min")).booleanValue();
        boolean maxFlag = ((Boolean)cfg2.getEntry("minmax.max")).booleanValue();
        // Make sure terminated with separator
        if (!folder.endsWith(File.separator))
            folder += File.separator;
        // If we are Demo or Expired mode, dont do it
        if (appConfig.isExpired() == false)
            {
            return;
            }
        // Starts the sync with the connection opened in run, so the sync thread continues on that
        // connection.
        new CatsSync(connection, folder, storeId, sourceType, helpBroker, appConfig, syncLevel, clientFlag, minFlag, maxFlag).start();
        }
        
    else if (mode == MODE_SYNC_ALT)
        {
        // Determine the store Id from the configuration
        int storeId = 0;
        Configuration config3 = new StoreConfig();
        config3.load();
        Object storeObj1 = config3.getEntry("stores.store");
        Object servers_obj = null;
        if (sourceType != 1 && sourceType != 10 && sourceType != 12)
            storeId = (new Integer(storeObj1.toString())).intValue();
        // Find out if clients required
        Configuration cfg2 = new SyncConfig();
        cfg2.load();
        String folder = (String)cfg2.getEntry("directories.filesout");
        boolean clientFlag = ((Boolean)cfg2.getEntry("clients.out")).booleanValue();
        boolean minFlag = ((Boolean)cfg2.getEntry("minmax.min")).booleanValue();
        boolean maxFlag = ((Boolean)cfg2.getEntry("minmax.max")).booleanValue();
        // Make sure terminated with separator
        if (!folder.endsWith(File.separator))
            folder += File.separator;
        // If we are Demo or Expired mode, dont do it
        if (appConfig.isExpired() == false)
            {
            return;
            }
        // Same inputs as MODE_SYNC, but this branch starts a CatsSyncThread. Any other mode value
        // ends run after the window closes, with no further action.
        new CatsSyncThread(connection, folder, storeId, sourceType, helpBroker, appConfig, syncLevel, clientFlag, minFlag, maxFlag).start();
        }
    }
}
