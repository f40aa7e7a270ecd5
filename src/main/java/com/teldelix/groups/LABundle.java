/*
 * Resource bundle of UI labels for the group screens, looked up by row position rather than by
 * key. The static bundle is loaded once for the default locale, so a locale subclass supplies its
 * own table through getContents. Both getLAString overloads accept keys from 1 to the table length
 * minus one and return the row's second column when it is non-empty. Otherwise the first overload
 * returns the caller's label and the second returns an error marker.
 */
package com.teldelix.groups;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class LABundle extends ListResourceBundle
{
    public static String packageName = "com.teldelix.groups.";

    /**
     * Loaded during class initialization; ResourceBundle picks the subclass that matches the
     * default locale, or this base class when none matches.
     */
    private static LABundle bundle = (LABundle)
    ResourceBundle.getBundle(LABundle.packageName + "LABundle");

    /**
     * Example: key 14 returns "Client Discount Group". On the 42-row table, key 42 fails the
     * length check and returns label, as do key 0 and any row whose text is empty.
     */
    public static String getLAString(String label, int key)
    {
        if(key>0)
        {
            if(bundle.getContents().length>key)
            {
                if (((String)bundle.getContents()[key][1]).length()>0)
                {
                    return ((String)bundle.getContents()[key][1]);
                }
                else
                {
                    return label;
                }
            }
            else
            {
                return label;
            }
	    }
	    else
	    {
	        return label;
	    }
    }

    public static String getLAString(int key)
    {
        if(key>0)
        {
            if(bundle.getContents().length>key)
            {
                if (((String)bundle.getContents()[key][1]).length()>0)
                {
                    return ((String)bundle.getContents()[key][1]);
                }
                else
                {
                    // Each of the three markers shows which check failed: empty text, a key past
                    // the table, or a key that is not positive.
                    return "LAString:ERROR(1)";
                }
            }
            else
            {
                return "LAString:ERROR(2)";
            }
	    }
	    else
	    {
	        return "LAString:ERROR(3)";
	    }
    }

 	/**
 	 * The row index is the lookup key; the empty first column is never read here, and row 0 is
 	 * never returned because keys must be positive.
 	 */
 	private Object[][] labels =
    {
    	{"","Zero not used"},//0
    	{"","Assign"},//1
        {"","Unassign"},//2
        {"","Update View"},//3
        {"","Add group"},//4
        {"","Clear fields"},//5
        {"","Modify group"},//6
        {"","Remove group"},//7
        {"","Apply"},//8
        {"","" + " is in use."},//9
        {"","Remove Group"},//10
        {"","Groups"},//11
        {"","Members"},//12
        {"","Select"},//13
        {"","Client Discount Group"},//14
        {"","Name:"},//15
     	{"","Global discount:"},//16
     	{"","Notes:"},//17
     	{"","List of Clients Discount"},//18
     	{"","Groups:"},//19
     	{"","Select one or more client(s) and a group to assign them to."},//20
     	{"","Client Discount Groups"},//21
     	{"","Clients"},//22
     	{"","Client"},//23
     	{"","Select one or more department(s) and a group to assign them to."},//24
     	{"","Departments"},//25
     	{"","Percent"},//26
     	{"","Client Discount Assigns"},//27
     	{"","Client Discount Selects"},//28
     	{"","Employee Discount Group"},//29
     	{"","List of Employees Discount"},//30
     	{"","Select one or more employee(s) and a group to assign them to."},//31
     	{"","Employee Discount Groups"},//32
     	{"","Employees"},//33
     	{"","Employee"},//34
     	{"","Employee Discount Assigns"},//35
     	{"","Employee Discount Selects"},//36
     	{"","Employee Commission Group"},//37
     	{"","List of Employees Commission"},//38
     	{"","Employee Commission Groups"},//39
     	{"","Employee Commission Assigns"},//40
     	{"","Employee Commission Selects"},//41
    };

	protected Object[][] getContents()
	{
		return labels;
	}
}
