/*
 * Supplies localized user-interface strings looked up by a numeric index, not by a key. A single
 * static bundle is resolved once through ResourceBundle.getBundle for the default locale. Each
 * language subclass overrides getContents to substitute its own table. The static getLAString
 * methods read column 1 of the row at the given index. Row 0 is a placeholder, so valid indexes
 * start at 1. Empty text and out-of-range indexes fall back to a caller-supplied alternative or to
 * an error marker string.
 */
package com.qualavan.security;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle{
	public static String packageName = "com.qualavan.security.";
	/**
	 * The cast needs whatever class the lookup resolves to, such as LABundle_de, to extend
	 * LABundle; it is loaded once when this class initializes.
	 */
	private static LABundle bundle = (LABundle)ResourceBundle.getBundle(packageName+"LABundle");
	//CANNOT CHANGE INDEXES !!!!!!!!!!!!!!!!!! BUT CAN ADD OR REMOVE
	private Object[][] contents = {
			{"","Zero not used"},
			{"","Apply"},//1
			{"","Groups"},//2
			{"","Modules"},//3
			{"","Permissions"},//4
			{"","Select a Group"},//5
			{"","+Add"},//6
			{"","Remove"},//7
			{"","Assign"},//8
			{"","Unassign"},//9
			{"","Update View"},//10
			{"","Employees"},//11
			{"","Select one or more employee(s) and a group to assign them to."},//12
			{"","Employee"},//13
			{"","Group"},//14
			{"","Add new group"},//15
			{"","The"},//16
			{"","Group is in use by"},//17
			{"","Remove Group"},//18
			{"","GateKeeperSuite (tm)"},//19
			{"","Add or Remove Groups"},//20
			{"","Assign Employees"},//21
			{"","Assign employees to a group"},//22
			{"","Assign Modules"},//23
			{"","Assign modules to a group"},//24
			{"","Employee Number:"},//25
			{"","Password:"},//26
			{"","Login"},//27
			{"","Security Manager"},//28
			{"","UnEncrypting..."},//29
			{"","Can use"},//30
			{"","Can edit"},//31
			{"","Can add"},//32
			{"","Can delete"},//33
			{"","Can make global changes"},//34
			{"","Can discount"},//35
			{"","Can see costs"},//36
			{"","Can run reports"},//37
			{"","Select All"},//38
			{"","Deselect All"},//39
			{"","Authorization"}//40
	};
	/**
	* Let derived bundles come up with their own contents for this one.
	*/
	protected Object[][] getContents() {
		// Subclasses override this, so bundle.getContents() returns the resolved locale's table
		// rather than always this English one.
		return contents;
	}
	/**
	 * Example with the English table, which has 41 rows (0 to 40): index 30 gives "Can use", while
	 * index 41 fails the length check and returns alt.
	 */
	public static String getLAString(String alt, int index){
		// Stops index 0 from returning the "Zero not used" placeholder and stops negative indexes
		// from reaching the array.
		if(index<=0)	return alt;
		if(bundle.getContents().length > index)
			return ((String)bundle.getContents()[index][1]).length()>0?(String)bundle.getContents()[index][1]:alt;
		else
			return alt;
	}
	/**
	 * Each failure gives its own marker: index 0 or lower gives ERROR(3), empty text gives
	 * ERROR(1), and an index past the table end gives ERROR(2).
	 */
	public static String getLAString(int index){
		if(index<=0)	return "LAString:ERROR(3)";//INDEX IS EMPTY
		if(bundle.getContents().length > index)
			return ((String)bundle.getContents()[index][1]).length()>0?(String)bundle.getContents()[index][1]:"LAString:ERROR(1)";//NEVER SET
		else
			return "LAString:ERROR(2)";//OUT OF RANGE
	}
}
