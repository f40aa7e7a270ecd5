/*
 * Defines the sale order types catalog as one form block over the SALEORDERTYPES table, keyed by
 * SALEORDERTYPES_ID. It has three columns: the integer ID, the DLM modification date and the
 * SALEORDERTYPE text. Titles and descriptions come from LABundle indexes, so they follow whichever
 * bundle LABundle loaded. SaleOrderTypesCatalogCreator builds it, then sets permissions and calls
 * refreshRoot.
 */
package com.teldelix.cats.SaleOrderTypes.m;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.gui.FieldType;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

public class SaleOrderTypesCatalog extends CatalogPanel{
	public static final int ID_COLUMN=1,TYPE_COLUMN=3, NAME_COLUMN=4;
	public static final int DLM_COLUMN=2;
	String saleOrderTypesTable="SALEORDERTYPES";
	/**
	 * Read from row 1, the short catalog name, while the constructor passes row 8 as the window
	 * title.
	 */
	String saleOrderTypesTitle=com.teldelix.cats.SaleOrderTypes.m.LABundle.getLAString(1);

	/**
	 * Instance initializers run after the CatalogPanel constructor returns. Inherited fields such
	 * as margins and blankName are therefore already set when these columns are built, and the
	 * array is ready before the constructor body creates the block.
	 */
	FormColumn [] columns={
		new FormColumn(
				"SALEORDERTYPES",
				"SALEORDERTYPES_ID",
				true,0,0,
				true,
				new Integer(0),
				null, null,
				false,
				false,
				true, false,
				FieldType.INTEGER_RANGE,
				 com.teldelix.cats.SaleOrderTypes.m.LABundle.getLAString(2), 
				 com.teldelix.cats.SaleOrderTypes.m.LABundle.getLAString(9), //"Sale Order Types ID Number"
				"helpID",
				2,1,2,1,
				.5,0,
				10,2,
				margins,
				true,false,0,null),
		new FormColumn(
				"SALEORDERTYPES",
				"DLM", //columnName
				false,0,0,
				true,
				null,
				null,null,
				false,false,
				true,false,
				FieldType.DATE_FIELD,
				"", //Column Title
				"", //Column Description
				"helpID",
				0,0,0,0,
				0,0,
				10,1,
				margins,
				false,false,0,null),		
		new FormColumn(
				"SALEORDERTYPES",
				"SALEORDERTYPE",
				false,0,0,
				true,
				blankName,
				null,
				null,
				true,
				false,
				true,false,
				FieldType.SHORT_TEXT,
				 com.teldelix.cats.SaleOrderTypes.m.LABundle.getLAString(10), //Column Title
				 com.teldelix.cats.SaleOrderTypes.m.LABundle.getLAString(7), //Column Description
				"helpID",
				0,1,2,1,
				.5,0,
				10,2,
				margins,
				true,true,0,null)
		};

	public SaleOrderTypesCatalog(DatabaseConnection conn,int stationID, HelpBroker helpSet,LicensedAction lc,int windowM,Color backgroundColor) throws Exception{
		super(conn, com.teldelix.cats.SaleOrderTypes.m.LABundle.getLAString(8),   //Sale Order Types Catalog
				stationID,helpSet,lc,windowM,backgroundColor);

	FormBlock [] fb={new FormBlock( 
		conn,
		"SALEORDERTYPES",						
		false,											
		null,
		null, 
		"SALEORDERTYPES_ID",
		null,
		null,													
		0,0,
		0,0,						
		0,0,						
		10,									
		2,									
		margins,
		columns,
		null) };
	this.setNodes(fb);
	}
}
//end of SaleOrderTypesCatalog.java
