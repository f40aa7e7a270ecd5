/*
 * Defines the AP transaction types edit form. Three FormColumn definitions for the APTRANSTYPES
 * table, covering the id, DLM and APTRANSTYPE columns, are wrapped in a single FormBlock and
 * handed to the CatalogPanel base through setNodes. Every label and the panel title come from this
 * package's LABundle by row index, so those indexes must stay within the locale tables' rows.
 */
package com.teldelix.cats.APTransTypes.m;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

/**
 * This AP transaction types catalog/form combination allows operators to update AP transaction
 * type information.
 **/
public class TransTypesCatalog extends CatalogPanel {
  String apTransTypesTable = "APTRANSTYPES";

  /**
   * Resolved from row 1 of the bundle each time an instance is created. The panel title passed to
   * the base constructor comes from row 6 instead.
   */
  String apTransTypesTitle = LABundle.getLAString(1);

  final static public int CHOICE_ONE = 1;

  final static public int CHOICE_TWO = 2;

  final static public int CHOICE_THREE = 3;

  final static public int CHOICE_FOUR = 4;

  /**
   * The FormColumns comprising the query and update Resultset's fields
   */
  FormColumn[] fieldDefs =
    {
      new FormColumn(
          "APTRANSTYPES",
          "APTRANSTYPES_ID",
          true,
          0,
          0,
          true,
          new Integer(0),
          null,
          null,
          false,
          false,
          true,
          false,
          FieldType.INTEGER_RANGE,
          LABundle.getLAString(2),
          LABundle.getLAString(3),
          "helpID",
          2,
          1,
          2,
          1,
          0.5,
          0.0,
          10,
          2,
          margins,
          true,
          false,
          0,
          null),
      new FormColumn(
          "APTRANSTYPES",
          "DLM",
          false,
          0,
          0,
          true,
          null,
          null,
          null,
          false,
          false,
          true,
          false,
          FieldType.DATE_FIELD,
          "",
          "",
          "helpID",
          0,
          0,
          0,
          0,
          0.0,
          0.0,
          10,
          1,
          margins,
          false,
          false,
          0,
          null),
      new FormColumn(
          "APTRANSTYPES",
          "APTRANSTYPE",
          false,
          0,
          0,
          true,
          blankName,
          null,
          null,
          true,
          false,
          true,
          false,
          FieldType.SHORT_TEXT,
          LABundle.getLAString(4),
          LABundle.getLAString(5),
          "helpID",
          0,
          1,
          2,
          1,
          0.5,
          0.0,
          10,
          2,
          margins,
          true,
          true,
          0,
          null) };

  /**
   * Creates a new AP transaction types catalog.
   */
  public TransTypesCatalog(
      DatabaseConnection database,
      int stationNumber,
      HelpBroker helpBroker,
      LicensedAction settings,
      int windowMode,
      Color backColor) throws Exception {
    // A checked Exception thrown here propagates to the caller. TransTypesCatalogCreator catches
    // it and returns null.
    super(database, LABundle.getLAString(6), stationNumber, helpBroker, settings, windowMode,
        backColor);
    // This must run after super returns: fieldDefs is an instance field initializer, so it is only
    // assigned once the superclass constructor has finished, and it would still be null if
    // referenced before that.
    setNodes(
        new FormBlock[] { new FormBlock(
            database,
            "APTRANSTYPES",
            false,
            null,
            null,
            "APTRANSTYPES_ID",
            null,
            null,
            0,
            0,
            0,
            0,
            0.0,
            0.0,
            10,
            2,
            margins,
            fieldDefs,
            null) });
  }
}
