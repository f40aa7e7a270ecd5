package com.qualavan.design.model;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/** The language bundle for strings. The english version.
 * There are also the german, spanish, italian and japanese versions.
 */
public class LABundle extends ContentsBundle
{
    public static String packageName = "com.qualavan.design.model.";
    private static LABundle bundle =  (LABundle)ResourceBundle.getBundle(LABundle.packageName + "LABundle",getBundleLocale());
    // For translators: a LABundle_<lang> subclass must override only getContents.
    private Object[][] englishContents = {
	{"","Zero not used"},
	{"","Box"},
	{"","Image"},
	{"","Text Line"},
	{"","No description available"},
	{"","Details"},
	{"","Text Area"},
	{"","Background"},
	{"","Background color"},
	{"","Foreground"},
	{"","Foreground color"},
	{"","Font"},
	{"","Object font"},
	{"","Inner border"},
	{"","Shadow"},
	{"","Outer border"},
	{"","X"},
	{"","Object location"},
	{"","Y"},
	{"","Width"},
	{"","Object width"},
	{"","Height"},
	{"","Object height"},
	{"","Bounds"},
	{"","Object bounds"},
	{"","Scale Image"},
	{"","Proportional Scale"},
	{"","Reduce Image"},
	{"","Enlarge Image"},
	{"","Horizontal Alignment"},
	{"","Vertical Alignment"},
	{"","Multiple Lines"},
	{"","Horizontal Align"},
	{"","Vertical Align"},
	{"","Text"},
	{"","General"},
	{"","File name"},
	{"","Type"},
	{"","Location"},
	{"","Size"},
	{"","Summary"},
	{"","Title"},
	{"","Description"},
	{"","Author"},
	{"","Company"},
	{"","Category"},
	{"","Keywords"},
	{"","Comments"},
	{"","Statistics"},
	{"","Created"},
	{"","Modified"},
	{"","Accessed"},
	{"","Last saved by"},
	{"","Revision number"},
	{"","Pages"},
	{"","Groups"},
	{"","Records"},
	{"","Security"},
	{"","Edit password"},
	{"","Print password"},
	{"","Print when"},
	{"","Print condition formula"},
	{"","Report Header"},
	{"","Report Footer"},
	{"","Page Header"},
	{"","Page Footer"},
	{"","Group Header"},
	{"","Group Footer"},
	{"","field"},
	{"","Name"},
	{"","Field name"}
        };
    
    /** Get the LABundle java.lang.String using a key to lookup the
     *  localized version, or the prefix if none is found.
     */
    public static String getLAString(String prefix,int key) {
	if ( key > 0 ) {
	    if ( bundle.getContents().length > key ) {
		if ( ((String)bundle.getContents()[key][1]).length() > 0 )
		    return (String)bundle.getContents()[key][1];
		return prefix;
	    }
	    return prefix;
	}
	return prefix;
    }
    
    /** Get the LABundle java.lang.String using a key to lookup the 
     *  localized version.
     */
    public static String getLAString(int key) {
	// Zero (0) not defined in the default !!
	if ( key > 0 ) {
	    if ( bundle.getContents().length > key ) {
		if ( ((String)bundle.getContents()[key][1]).length() > 0 )
		    return (String)bundle.getContents()[key][1];
		return "LAString:ERROR(1)";
	    }
	    return "LAString:ERROR(2)";
	}
	return "LAString:ERROR(3)";
    }
    /** Returns the contents of the gui bundle.
     */
    @Override
    protected Object[][] getContents() {
	return englishContents;
    }
}
