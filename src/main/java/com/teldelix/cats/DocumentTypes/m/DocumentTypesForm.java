/*
 * Defines the document-types catalog panel over the DOCUMENTTYPES table. It has three column
 * descriptors and one block keyed by DOCUMENTTYPES_ID, which the constructor assembles from those
 * columns. Its labels and title come by number from this package's LABundle. The class also
 * publishes numeric MSG_KEY_ constants.
 */
package com.teldelix.cats.DocumentTypes.m;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.gui.FieldType;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

public class DocumentTypesForm extends CatalogPanel
{
  /**
   * Field initializers run in declaration order, so this name is set before columns reads it. Both
   * the columns and the block take it as their table.
   */
  String documentTypesTable = "DOCUMENTTYPES";
  /**
   * Holds row 1, the same text the constructor passes to super as the panel title.
   */
  String documentTypesTitle = LABundle.getLAString(1);

  /**
   * The ID column carries labels 2 and 3, DOCUMENTTYPE carries 6 and 7, and DLM passes empty
   * strings. The literal 10 fills the slot where DiscReasonsForm passes DEFAULT_PAGE_SIZE.
   */
  FormColumn[] columns = new FormColumn[] {
    new FormColumn(documentTypesTable, "DOCUMENTTYPES_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(2), LABundle.getLAString(3), "helpID", 0, 0, 4, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null)
   ,new FormColumn(documentTypesTable, "DLM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DATE_FIELD, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 1, margins, false, false, 0, null)
   ,new FormColumn(documentTypesTable, "DOCUMENTTYPE", false, 0, 0, true, blankName, null, null, true, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(6), LABundle.getLAString(7), "helpID", 0, 1, 4, 1, 0.5, 0.0, 10, 2, margins, true, true, 0, null)
  };

  public DocumentTypesForm(DatabaseConnection database, int stationNumber, HelpBroker helpBroker, LicensedAction licensedAction, int windowMode, Color cc) throws Exception
  {
    // getLAString(1) is evaluated before the super call, so LABundle is loaded before the field
    // initializers call it again.
    super(database, LABundle.getLAString(1), stationNumber, helpBroker, licensedAction, windowMode, cc);

    // The one block is keyed by DOCUMENTTYPES_ID and uses the same literal 10 as the columns.
    FormBlock[] nodes = new FormBlock[] {
      new FormBlock(database, documentTypesTable, false, null, null, "DOCUMENTTYPES_ID", null, null, 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, columns, null)
    };
    setNodes(nodes);
  }

  /**
   * Keys 1 to 7 match rows of the default label table. Passed to getLAString(int), key 8 or higher
   * exceeds that eight-row table and returns the ERROR(2) marker.
   */
  public static final int MSG_KEY_1 = 1;
  public static final int MSG_KEY_2 = 2;
  public static final int MSG_KEY_3 = 3;
  public static final int MSG_KEY_4 = 4;
  public static final int MSG_KEY_5 = 5;
  public static final int MSG_KEY_6 = 6;
  public static final int MSG_KEY_7 = 7;
  public static final int MSG_KEY_8 = 8;
  public static final int MSG_KEY_9 = 9;
  public static final int MSG_KEY_10 = 10;
  public static final int MSG_KEY_11 = 11;
  public static final int MSG_KEY_12 = 12;
  public static final int MSG_KEY_13 = 13;
  public static final int MSG_KEY_14 = 14;
  public static final int MSG_KEY_15 = 15;
  public static final int MSG_KEY_16 = 16;
  public static final int MSG_KEY_17 = 17;
  public static final int MSG_KEY_18 = 18;
  public static final int MSG_KEY_19 = 19;
  public static final int MSG_KEY_99 = 99;
}
