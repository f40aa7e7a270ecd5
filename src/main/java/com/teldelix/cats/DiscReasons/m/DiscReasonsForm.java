/*
 * Defines the discount-reasons catalog panel over the DISCREASONS table. It has five column
 * descriptors and one block keyed by DISCREASONS_ID, and the block is built in the constructor
 * from those columns. Its labels and title come from this package's LABundle by number.
 */
package com.teldelix.cats.DiscReasons.m;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.gui.FieldType;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

public class DiscReasonsForm extends CatalogPanel {
  /**
   * Passed in the same argument slot by every column and by the block, so changing it changes all
   * of them together.
   */
  public static final int DEFAULT_PAGE_SIZE = 10;
  public static final int DEFAULT_FETCH_SIZE = 11;

  Integer zeroId = new Integer(0);
  /**
   * Labels come from LABundle in pairs: CODE uses 2 and 3, DISCREASON uses 4 and 5, and NOTES uses
   * 6 and 7. DISCREASONS_ID and DLM pass empty strings. The bundle is already loaded here, because
   * the getLAString(8) argument to super is evaluated before these field initializers run.
   */
  FormColumn[] columns = new FormColumn[] {
    new FormColumn("DISCREASONS", "DISCREASONS_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", 0, 0, 0, 0, 0.50, 0.00, DEFAULT_PAGE_SIZE, 2, margins, false, false, 0, null)
   ,new FormColumn("DISCREASONS", "DLM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DATE_FIELD, "", "", "helpID", 0, 0, 0, 0, 0.00, 0.00, DEFAULT_PAGE_SIZE, 1, margins, false, false, 0, null)
   ,new FormColumn("DISCREASONS", "CODE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(2), LABundle.getLAString(3), "helpID", 4, 0, 4, 1, 0.50, 0.00, DEFAULT_PAGE_SIZE, 2, margins, true, true, 1, null)
   ,new FormColumn("DISCREASONS", "DISCREASON", false, 0, 0, true, blankName, null, null, true, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(4), LABundle.getLAString(5), "helpID", 4, 1, 4, 1, 0.50, 0.00, DEFAULT_PAGE_SIZE, 2, margins, true, true, 2, null)
   ,new FormColumn("DISCREASONS", "NOTES", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.MEMO_TEXT, LABundle.getLAString(6), LABundle.getLAString(7), "helpID", 4, 2, 4, 4, 0.50, 1.00, DEFAULT_PAGE_SIZE, 1, margins, true, true, 0, null)
  };


  public DiscReasonsForm(DatabaseConnection database, int stationNumber, HelpBroker helpBroker, LicensedAction licensedAction, int windowMode, Color cc) throws Exception{
    super(database, LABundle.getLAString(8), stationNumber, helpBroker, licensedAction, windowMode, cc);
    // Built after field initialization, so columns is already filled. The block names
    // DISCREASONS_ID, the key of the first column, and wraps the whole columns array.
    FormBlock[] nodes = new FormBlock[] {
      new FormBlock(database, "DISCREASONS", false, null, null, "DISCREASONS_ID", null, null, 0, 0, 0, 0, 0.0, 0.0, DEFAULT_PAGE_SIZE, 2, margins, columns, null)
    };
    setNodes(nodes);
  }

  @Override
  public boolean canCommit() {
    return false;
  }
}
