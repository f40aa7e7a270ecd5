/*
 * Builds the detail page for one catalog style: it reads the style record, loads every matching
 * item row, and reads the style's stored picture. From the item rows it decides which option
 * controls to show, then emits inline JavaScript and an HTML purchase form. The unique values of
 * columns 1, 2 and 3 decide whether each option shows as nothing, fixed text or an empty dropdown.
 * In the colorAndSizes path the rows go to the page as a JavaScript array, and the page's onload
 * calls createMenus() to use it. The form posts to the gift-cart or the items-add mapping,
 * depending on whether the session has a transaction.
 */
package com.teldelix.servlets;

import java.sql.ResultSet;
import java.sql.Statement;
import java.text.NumberFormat;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.swing.ImageIcon;

import com.qualavan.util.LatteMatrix;

public class ItemDetailServlet extends XmartServlet {

public ItemDetailServlet() {
	super();
}
@Override
public PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response) throws Exception {
	// Set on every request before anything else, so the three later colorAndSizes checks read true
	// in this method.
	colorAndSizes = true;
	/*******  start body *******/
	String selectString;
	Object styleName = null;
	Statement itemsStatement;
	ResultSet rsData;
	byte pictureData [];
	LatteMatrix myItemsData;
	String optionsText, scriptText;
	String itemsURL, itemsPicURL, itemsNotesText, script;
	ImageIcon styleIcon;
	Vector vTemp;
	Float fTemp1, fTemp2, fTemp3, fTemp4;

	// get the user's personal data first, and then assemble the query definition
	SalesSession mySalesSession = getUserSession(request);
	String stringLevel = request.getParameter("lv");
	String stringType = request.getParameter("nv");
	// "lv" and "nv" must be present integers; a missing or non-numeric value makes parseInt throw
	// before any query runs.
	int level = Integer.parseInt(stringLevel);
	int type = Integer.parseInt(stringType);
	QueryDefinition queryDefinition = getLevel(type);

	// assemble the query for this level and build the results header
	String subHeader = buildBreadcrumb(request, mySalesSession, queryDefinition, level, type);

	// build the query for the detail now
	String [] myQueries = CatalogServlet.buildQueries(queryDefinition, level, true, request.getQueryString(), request.getParameter("st"));
	// When the session collects messages, the generated item query is added to them for display.
	if (mySalesSession.hasMessages()) {
		mySalesSession.addMessage(highlightSql("ItemsServlet [Body] Query [level: " + level + ", type: " + type + "]:", myQueries[0], false));
	}

	// first get the styles data
	vTemp = loadRecord(request, mySalesSession, queryDefinition, level, type);
	Object styleID = null;
	Object notesText = null, descriptionText = null;
	// The record layout is positional: index 0 is the style id, 1 the name and 2 the notes. Only a
	// five-element record also carries a description, at index 3.
	if (vTemp != null) {
		styleName = vTemp.get(1);
		styleID = vTemp.get(0);
		notesText = vTemp.get(2);
		if (vTemp.size() == 5) {
			descriptionText = vTemp.get(3);
		}
	}

	// get the items data
	itemsStatement = mySalesSession.getConnection().createStatement();
	// The item statement runs both the items query and the picture query; the finally block closes
	// it even if either query throws.
	Object itemCode = null, isSoldOut = null;
	myItemsData = new LatteMatrix();
	try {

	rsData = itemsStatement.executeQuery(myQueries[0]);
	// Each result row is copied into a 13-element Vector in column order, so later getElement(i,
	// n) reads SQL column n+1.
	while (rsData.next()) {
		vTemp = new Vector();
		vTemp.addElement(rsData.getObject(1));
		vTemp.addElement(rsData.getObject(2));
		vTemp.addElement(rsData.getObject(3));
		vTemp.addElement(rsData.getObject(4));
		vTemp.addElement(rsData.getObject(5));
		vTemp.addElement(rsData.getObject(6));
		vTemp.addElement(rsData.getObject(7));
		vTemp.addElement(rsData.getObject(8));
		vTemp.addElement(rsData.getObject(9));
		vTemp.addElement(rsData.getObject(10));
		vTemp.addElement(rsData.getObject(11));
		vTemp.addElement(rsData.getObject(12));
		vTemp.addElement(rsData.getObject(13));
		myItemsData.addRow(vTemp);
	}

	// sort the items rows
	myItemsData.sortRowsByKeys(1, 3, 0, myItemsData.getRowCount() - 1, true);

	// trim out items that do not have inventory when that option is set
	if (showQuantityByStores && ! showZeroQuantityByStores) {
	// Decrementing i after removeRow re-tests the row that slid into slot i. Without it, with
	// quantities 0, 0, 5, the second zero would be skipped and kept.
	for (int i = 0; i < myItemsData.getRowCount(); i++) {
		if (Integer.parseInt(myItemsData.getElement(i,6).toString()) <= 0) {
			myItemsData.removeRow(i);
			i--;
			}
		}
	}

	if (mySalesSession.hasMessages()) {
		selectString = "stockOfChain: " + stockOfChain;
		selectString += "<br>stockOfStore: " + stockOfStore;
		selectString += "<br>showOnlyExistences: " + showOnlyExistences;
		selectString += "<br>sellOnlyExistence: " + sellOnlyExistence;
		selectString += "<br>showQuantityExistences: " + showQuantityExistences;
		selectString += "<br>showQuantityByStores: " + showQuantityByStores;
		selectString += "<br>showZeroQuantityByStores: " + showZeroQuantityByStores;
		mySalesSession.addMessage(selectString);
		mySalesSession.addMessage(describeData("Items values:", myItemsData));
	}
	rsData.close();
	rsData = null;

	// now get the picture data
	pictureData = null;
	// The style id is concatenated into the SQL text; only the first row's first column is read
	// and cast to byte[].
	rsData = itemsStatement.executeQuery("SELECT STYLES.STYPHOTO FROM STYLES WHERE STYLES.STYLES_ID = " + styleID);
	if (rsData.next()) {
		pictureData = (byte [])rsData.getObject(1);
	}
	rsData.close();
	rsData = null;
	} finally {
	itemsStatement.close();
	itemsStatement = null;
	}

	// build the item's description, which can be either a combination of options
	// or a list of options when there are multiple records
	optionsText = scriptText = "";
	int iColCount, iRowCount, iReplaceColor, iReplaceSize, iReplaceSecSize;
	iColCount = iRowCount = iReplaceColor = iReplaceSize = iReplaceSecSize = 0;

	// figure out what options the style has
	Vector myVector = myItemsData.getUniqueColumn(1);
	boolean useColors;
	boolean useColorsCB;
	if (myVector.size() == 0) {
		useColors = false; useColorsCB = false;
	} else if (myVector.size() == 1) {
		if (myVector.get(0).toString().equals("")) {
			useColors = false; useColorsCB = false;
		} else {
			useColors = true; useColorsCB = false;
		}
	} else {useColors = true; useColorsCB = true;}

	myVector = myItemsData.getUniqueColumn(2);
	boolean useSizes;
	boolean useSizesCB;
	if (myVector.size() == 0) {
		useSizes = false; useSizesCB = false;
	} else if (myVector.size() == 1) {
		if (myVector.get(0).toString().equals("")) {
			useSizes = false; useSizesCB = false;
		} else {
			useSizes = true; useSizesCB = false;
		}
	} else {useSizes = true; useSizesCB = true;}

	myVector = myItemsData.getUniqueColumn(3);
	boolean useSecSizes;
	boolean useSecSizesCB;
	if (myVector.size() == 0) {
		useSecSizes = false; useSecSizesCB = false;
	} else if (myVector.size() == 1) {
		if (myVector.get(0).toString().equals("")) {
			useSecSizes = false; useSecSizesCB = false;
		} else {
			useSecSizes = true; useSecSizesCB = false;
		}
	} else {useSecSizes = true; useSecSizesCB = true;}

	if (colorAndSizes) {
		// build the multi-dimenssional array for the menus
		Object storeValues, colorValues, sizeValues, secSizeValues;
		storeValues = colorValues = sizeValues = secSizeValues = null;
		script = scriptText + "\n mxTmp = new Array(" + myItemsData.getRowCount() + ");";
		// Each mxTmp row holds 17 entries. Columns 0, 4, 6, 7 and 8 are written bare as numbers;
		// columns 1, 2, 3 and 5 are written quoted. Columns 9 to 12 each add the raw float
		// followed by its quoted currency-formatted text, giving 9 + 4×2 entries.
		for (int i = 0; i < myItemsData.getRowCount(); i++) {
			script += "\n mxTmp[" + i + "] = new Array(";
			script += escapeForJavaScript(myItemsData.getElement(i,0).toString()) + ", ";
			script += "\"" + escapeForJavaScript(myItemsData.getElement(i,1).toString()) + "\", ";
			script += "\"" + escapeForJavaScript(myItemsData.getElement(i,2).toString()) + "\", ";
			script += "\"" + escapeForJavaScript(myItemsData.getElement(i,3).toString()) + "\", ";
			script += escapeForJavaScript(myItemsData.getElement(i,4).toString()) + ", ";
			script += "\"" + escapeForJavaScript(myItemsData.getElement(i,5).toString()) + "\", ";
			script += escapeForJavaScript(myItemsData.getElement(i,6).toString()) + ", ";
			script += escapeForJavaScript(myItemsData.getElement(i,7).toString()) + ", ";
			script += escapeForJavaScript(myItemsData.getElement(i,8).toString()) + ", ";
			// new Float throws NumberFormatException if any of the four price columns holds
			// non-numeric text.
			fTemp1 = new Float(myItemsData.getElement(i, 9).toString());
			fTemp2 = new Float(myItemsData.getElement(i,10).toString());
			fTemp3 = new Float(myItemsData.getElement(i,11).toString());
			fTemp4 = new Float(myItemsData.getElement(i,12).toString());
			script += fTemp1 + ", ";
			script += "\"" + NumberFormat.getCurrencyInstance().format((double)fTemp1.floatValue()) + "\", ";
			script += fTemp2 + ", ";
			script += "\"" + NumberFormat.getCurrencyInstance().format((double)fTemp2.floatValue()) + "\", ";
			script += fTemp3 + ", ";
			script += "\"" + NumberFormat.getCurrencyInstance().format((double)fTemp3.floatValue()) + "\", ";
			script += fTemp4 + ", ";
			script += "\"" + NumberFormat.getCurrencyInstance().format((double)fTemp4.floatValue()) + "\");";
		}

		script += "\nuseStore = true;";
		script += "\nuseColors = " + useColors + ";";
		script += "\nuseColorsCB = " + useColorsCB + ";";
		script += "\nuseSizes = " + useSizes + ";";
		script += "\nuseSizesCB = " + useSizesCB + ";";
		script += "\nuseSecSizes = " + useSecSizes + ";";
		script += "\nuseSecSizesCB = " + useSecSizesCB + ";";
		scriptText = script;
	} else {
		// With one row the options become plain text; with several rows a select is built with one
		// option per distinct column-0 value, so repeated ids add only their first row.
		if (myItemsData.size() == 1) {
			if (useColors) {optionsText += myItemsData.getElement(0,1);}
			if (useSizes) {optionsText += pathSeparator + myItemsData.getElement(0,5);}
			if (useSecSizes) {optionsText += pathSeparator + myItemsData.getElement(0,6);}
		} else {
			Vector vStores = new Vector();
			selectString = optionsText + "\n<select class=ihtOptText name=selectedItem>";
			for (int i = 0; i < myItemsData.getRowCount(); i++) {
				if (vStores.indexOf(myItemsData.getElement(i,0).toString()) == -1) {
					vStores.add(myItemsData.getElement(i,0).toString());
					selectString += "\n  <option value=" + myItemsData.getElement(i,0) + ">";
					if (useColors) {selectString += myItemsData.getElement(i,1);}
					if (useSizes) {selectString += pathSeparator + myItemsData.getElement(i,2);}
					if (useSecSizes) {selectString += pathSeparator + myItemsData.getElement(i,3);}
					selectString += "</option>";
				}
			}
			selectString += "\n</select>";
			optionsText = selectString;
		}
	}

	script = scriptText + "\nshowQuantityExistences = " + showQuantityExistences + ";";
	script += "\ninExistenceLabel = \"" + inStockText + "\";";
	script += "\nnonAvailableLabel = \"" + outOfStockText + "\";";
	script += "\nsellOnlyExistence = " + sellOnlyExistence + ";";
	// Store-level quantities are turned off in the script when exactly one row remains, even if
	// showQuantityByStores is set.
	script += "\nshowQuantityByStores = " + (myItemsData.getRowCount() == 1 ? false : showQuantityByStores) + ";";
	scriptText = script;

	// build the control for the stores, the colors and the existence

	String mainContent = "";

	// add the form elements and the hidden control variables
	script = mySalesSession.hasTransaction() ? encodeSpaces(giftCartAddServletMapping) : encodeSpaces(itemsAddServletMapping);
	selectString = "\n  <form action=\"" + script + "\" method=post name=formItems onsubmit=\"return checkQuantity();\">";
	selectString += "\n  <input type=hidden name=itemID value=0>";
	selectString += "\n  <input type=hidden name=storeID value=0>";
	selectString += "\n  <input type=hidden name=price value=0>";

	// write the table for the content region
	selectString += "\n  <table border=0 cellPadding=0 cellSpacing=7>";
	selectString += "\n  <tr>";

	// add image column as a separate column, and start adding the rest of the columns
	selectString += "\n    <td valign=top>";
	// No picture bytes means the image cell stays empty and no zoom link is written.
	if (pictureData != null) {
		styleIcon = new ImageIcon(pictureData);
		int imgWidth = styleIcon.getIconWidth();
		int imgHeight = styleIcon.getIconHeight();

		// decide the size of the image here, we do that by checking the flag
		if (! preserveImageDimension) {
			// we never show a value smaller than the final size of the image
			// even if that makes the icon slightly fuzzy
			double iRatio = 1;
			Integer showValue = new Integer(zoomImageSize);
			// Only an image whose longer side is smaller than zoomImageSize is scaled up, keeping
			// the aspect ratio. With zoomImageSize 200, a 100x50 image gets ratio 2.0 and becomes
			// 200x100. A side already at or above the target leaves the image unchanged.
			if (imgWidth >= imgHeight) {
				if (imgWidth < showValue.intValue()) {
					iRatio = ((double)showValue.intValue()) / imgWidth;
					imgWidth = (int)((double)imgWidth * iRatio);
					imgHeight = (int)((double)imgHeight * iRatio);
				}
			} else {
				if (imgHeight > imgWidth) {
					if (imgHeight < showValue.intValue()) {
						iRatio = ((double)showValue.intValue()) / imgHeight;
						imgWidth = (int)((double)imgWidth * iRatio);
						imgHeight = (int)((double)imgHeight * iRatio);
					}
				}
			}
		}

		// These sizes only set the zoom popup window, with 20 pixels added per side (220x120 in
		// the example above). The inline image is requested at itemHeaderImageSize instead.
		int iWidth = imgWidth + 20;
		int iHeight = imgHeight + 20;
		itemsURL = itemsPicURL = null;

		// setup the images and notes to pass along to the next page
		itemsURL = encodeSpaces(imageServletMapping) + "?token=" + "st";
		itemsURL += "&id=" + styleID;
		itemsURL += "&scale=" + itemHeaderImageSize;

		itemsPicURL = encodeSpaces(largeImageServletMapping) + "?id=" + styleID;
		// The style name is HTML-escaped for the link; vTemp must have been non-null here, or
		// styleName.toString() throws.
		itemsPicURL += "&name=" + escapeHtml(styleName.toString());
		itemsNotesText = "Click to zoom";

		// write the link to the large picture, hiding the notes until onmouseover so we can put a trailer
		selectString += "\n      <a href=\"javascript:xm_window('" + itemsPicURL + "', '" + iWidth + "', '" + iHeight + "')\">";
		selectString += "\n      <img onmouseout=\"showTip('imageTip', false);\" onmouseover=\"showTip('imageTip', true);\" src=\"" + itemsURL + "\" vspace=0 hspace=5 border=0><br>";
		selectString += "<img src=\"" + baseUrl + "/images/zoom.gif\" style=\"-moz-opacity:0.5;filter:alpha(opacity=50);cursor:hand\" onmouseover=\"showTip('imageTip', true); this.style.MozOpacity=1;this.filters.alpha.opacity=100;\" onmouseout=\"showTip('imageTip', false); this.style.MozOpacity=0.5;this.filters.alpha.opacity=50;\" border=0></a>";
		selectString += "\n      <span align=center id=\"imageTip\" style=\"border-top:#bbbbbb 1px solid; font-size:7pt; color:#bbbbbb; visibility:hidden;\">" + itemsNotesText + "</span>";
	}

	// start the item description column
	selectString += "\n    </td>";
	selectString += "\n    <td valign=top width=350>";
	selectString += "\n      <table border=0 cellPadding=4 cellSpacing=0>";
	selectString += "\n        <tr><td valign=top><span class=ihtStyle>" + styleName + "</span></td></tr>";
	// Notes appear only when the flag is on and the value is neither null nor an empty string.
	if (itemsHeadUseNotes) {
		if (notesText != null) {
			if (! notesText.equals("")) {
				selectString += "\n        <tr><td valign=top><span class=ihtNotes>" + (itemsHeadNotesUseTitle ? "<b>" + notesLabel + "</b><br>" : "") + notesText + "</span></td></tr>";
			}
		}
	}
	// add the description text now if there is any
	if (itemsHeadUseDescription) {
		if (descriptionText != null) {
			if (! descriptionText.equals("")) {
				selectString += "\n        <tr><td valign=top><span class=ihtNotes>" + (itemsHeadDescriptionUseTitle ? "<b>" + addGiftText + "</b><br>" : "") + descriptionText + "</span></td></tr>";
			}
		}
	}

	// add the form elements here, we will have one per dimenssion
	// there is one for store, and then one per dropdown list of colors, sizes and secondary sizes
	if (colorAndSizes) {
		// An option whose value never varies shows row 0's value as text. A varying option gets an
		// empty select whose onChange handler is named after it.
		if (useColors) {
			if (useColorsCB) {
				selectString += "\n        <tr><td><span class=ihtOptTitle>" + colorText + ": </span><select class=ihtOptText name=selectColor size=1 onChange=\"updateColor()\"></select></td></tr>";
			} else {
				selectString += "\n        <tr><td><span class=ihtOptTitle>" + colorText + ": </span><span class=ihtOptText>" + myItemsData.getElement(0,1) + "</span></td></tr>";
			}
		}
		if (useSizes) {
			if (useSizesCB) {
				selectString += "\n        <tr><td><span class=ihtOptTitle>" + sizeText + ": </span><select class=ihtOptText name=selectSize size=1 onChange=\"updateSize()\"></select></td></tr>";
			} else {
				selectString += "\n        <tr><td><span class=ihtOptTitle>" + sizeText + ": </span><span class=ihtOptText>" + myItemsData.getElement(0,2) + "</span></td></tr>";
			}
		}
		if (useSecSizes) {
			if (useSecSizesCB) {
				selectString += "\n        <tr><td><span class=ihtOptTitle>" + secSizeText + ": </span><select class=ihtOptText name=selectSecSize size=1 onChange=\"updateSecSize()\"></select></td></tr>";
			} else {
				selectString += "\n        <tr><td><span class=ihtOptTitle>" + secSizeText + ": </span><span class=ihtOptText>" + myItemsData.getElement(0,3) + "</span></td></tr>";
			}
		}
	} else {
		selectString += "\n        <tr><td><span class=ihtOptTitle>" + colorSizeText + ": </span><span class=ihtOptText>" + optionsText + "</span></td></tr>";
	}
	// Several rows get an empty store dropdown. A single row shows its column 5 as text, and no
	// rows show no store line.
	if (showQuantityByStores) {
		if (myItemsData.getRowCount() > 1) {
			selectString += "\n        <tr><td><span class=ihtOptTitle>Store: </span><select class=ihtOptText name=selectStore size=1 onChange=\"updateStore()\"></select></td></tr>";
		} else if (myItemsData.getRowCount() == 1) {
			selectString += "\n        <tr><td><span class=ihtOptTitle>Store: </span><span class=ihtOptText>" + myItemsData.getElement(0,5) + "</span></td></tr>";
		}
	}
	// Price, sale price and stock status are empty or placeholder read-only inputs here; quantity
	// starts at 1.
	selectString += "\n        <tr><td><span class=ihtOptTitle>Price: </span><input style=\"border: none;\" class=ihtPrice name=selectPrice value=\"\" readonly><input style=\"border: none;\" class=ihtOptTitle name=selectSalePrice value=\"\" readonly></td></tr>";
	selectString += "\n        <tr><td><span class=ihtOptTitle>" + stockStatusText + " </span><input style=\"border: none;\" class=ihtOptText name=selectExistence value=1 readonly></td></tr>";
	selectString += "\n        <tr><td><span class=ihtOptTitle>" + quantityText + " </span><input class=ihtOptText name=quantity value=1 size=2></td></tr>";
	selectString += "\n      </table>";

	// end the item description column, add a "add to cart" button at the bottom
	selectString += "\n    </td>";
	selectString += "\n  </tr>";
	selectString += "\n  </table>";

	// add the form controls and end the form
	selectString += "\n  <p>";
	selectString += "\n" + headerBar("&nbsp;&nbsp;" + submitButton(mySalesSession.hasTransaction() ? addGiftText : buyNowText, ""));
	selectString += "\n  </p>";
	selectString += "\n  </form>";
	mainContent = selectString;

	PageRenderer rendered = new PageRenderer(this);
	rendered.setTitle("XpertCatalogs(tm)");

	// The array script, the items script file and the createMenus() onload hook are added only
	// together, in the colorAndSizes case.
	if (colorAndSizes) {
		rendered.addInlineScript(scriptText);
		rendered.addScriptUrl("/scripts/xmitems-3.js");
		rendered.appendOnLoad("createMenus();");
	}
	rendered.addInlineScript(PageRenderer.showTipScript());
	rendered.addInlineScript(PageRenderer.xmWindowSizedScript());
	rendered.setSubHeader(subHeader);
	rendered.setMainContent(mainContent);
	return rendered;
	/*******  end body *******/
}
}
