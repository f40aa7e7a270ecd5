/*
 * Catalog panel for maintaining banks. It has a header block over the BANKS table keyed on
 * BANKS_ID and a list block over GLACCOUNTS that names GLACCOUNTS_ID in all three of its key
 * positions. The BANKS header also carries a GLACCOUNTS_ID column. After the blocks are
 * registered, the constructor resolves the BANKS_ID and BANK fields so that the two getters can
 * read the current bank's id and name.
 */
package com.teldelix.cats.Banks.m;

import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.teldelix.cats.CatalogPanel;

public class BanksForm extends CatalogPanel {

  /**
   * BANKS columns. BANKS_ID and GLACCOUNTS_ID both default to 0, and BANK starts from the
   * inherited blankName. GLACCOUNTS_ID is the column this header shares with the GLACCOUNTS list
   * block.
   */
  FormColumn[] bankColumns = {
	new FormColumn("BANKS", "BANKS_ID",true, 0,	0, true,	new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE,	    LABundle.getLAString(1), LABundle.getLAString(2), "helpID",	 0, 0, 0, 0, 0.5, 0.0, 10, 2, margins, false,false, 0, null),
	new FormColumn("BANKS", "DLM",		false, 0,		0,  true,	null,			null, null, false, false, true, false, FieldType.DATE_FIELD,	"", "",   "helpID",  0, 0, 0,0, 0.0, 0.0,  10, 1, margins, false,false, 0, null),
	new FormColumn("BANKS", "CODE",         false, 0,       0,  true,    null,                   null, null,    false, false, true, false, FieldType.SHORT_TEXT,	   LABundle.getLAString(5), LABundle.getLAString(6), "helpID",  0, 0, 4, 1, 0.5, 0.0, 10, 2, margins, true, true, 1, null),
	new FormColumn("BANKS", "BANK",		false, 0,		0,  true,	blankName,			null, null,    true, false, true, false,  FieldType.SHORT_TEXT,		LABundle.getLAString(7),  LABundle.getLAString(8), "helpID", 0, 1, 4, 1, 0.5, 0.0, 10, 2, margins, true, true, 2, null),
	new FormColumn("BANKS", "NOTES",        false, 0,      0,  true,   null,                   null, null,    false, false, true, false,  FieldType.MEMO_TEXT,	LABundle.getLAString(9),  LABundle.getLAString(10), "helpID", 0, 4, 4,3, 0.5, 1.0, 10, 1,   margins, true, true, 3, null),
	new FormColumn("BANKS", "GLACCOUNTS_ID",    false,  0, 0, false, new Integer(0), null, null,    false, false, true, false, FieldType.INTEGER_RANGE,   "", "", "helpID",  0, 0, 4, 1, 0.5, 0.0, 10, 2, margins, false, false, 0, null)
  };
  /**
   * The GL account number is shown through a ColumnRelation from GLACCOUNTS_ID to ACCOUNTNUM, and
   * ACCOUNTNAM defaults to a single space.
   */
  FormColumn[] glColumns = {
	new FormColumn("GLACCOUNTS",  "GLACCOUNTS_ID",      false,   0, 0,  true, new Integer(0), null, null,    false, false, true, false, FieldType.INTEGER_FIELD,  LABundle.getLAString(12), LABundle.getLAString(13), "helpID", 0, 0, 4, 1, 0.5, 0.0, 10, 2, margins, true, true, 0, new com.qualavan.db.ColumnRelation("GLACCOUNTS", "ACCOUNTNUM", "GLACCOUNTS_ID")),
	new FormColumn("GLACCOUNTS", "ACCOUNTNAM",	false,  0, 0, true, new String(" "), null, null,    false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(14), LABundle.getLAString(15), "helpID", 6, 0, 4, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null)
  };
  FormColumn bankIdField=null;
  FormColumn bankField=null;

  public BanksForm(com.qualavan.db.DatabaseConnection con, int mode, javax.help.HelpBroker helpBroker, com.teldelix.config.LicensedAction defSet, int stn, java.awt.Color titleColor) throws Exception {
    super(con, LABundle.getLAString(11), mode, helpBroker, defSet, stn, titleColor);

    FormBlock header = new FormBlock(con, "BANKS", false, null, null,  "BANKS_ID", 	  null, null, 0,0, 0,0, 0.0,0.0, 10, 2, margins, bankColumns, null);
    FormBlock list = new FormBlock(con, "GLACCOUNTS", true, LABundle.getLAString(16), null, "GLACCOUNTS_ID","GLACCOUNTS_ID","GLACCOUNTS_ID", 0,2, 4,1, 0.0,0.0, 10,2, margins, glColumns, null);

    // The header block is listed before the list block, and both must be registered before
    // getField can resolve the fields below.
    setNodes(new FormBlock[]{header, list});

    bankIdField=getField("BANKS_ID");
    bankField=getField("BANK");
  }

  /**
   * Reads the id of the bank currently shown in the header. It only works once the constructor has
   * set bankIdField.
   */
  public int getBanksId() {
    return bankIdField.getInt();
  }

  public String getBank() {
    return bankField.getString();
  }
}
