/*
 * Registers default settings for an "amazon" group: one heading, then five counter entries. Each
 * entry gets a label from LABundle by numeric index.
 */
package com.teldelix.config;

import com.qualavan.dialog.Configuration;

/**
* AmazonConfigDefaults.java
*
*/
public class AmazonConfigDefaults extends Configuration {

/**
* method to set the defaults
*/
@Override
public void setDefaults() {
	setText("amazon", LABundle.getLAString(10) );
	// All five counters share the default Integer 1 and the third argument 3; only the key and the
	// label index differ.
	setEntry("amazon.productCounter", new Integer(1), 3, LABundle.getLAString(11));
	setEntry("amazon.relationshipCounter", new Integer(1), 3, LABundle.getLAString(12));
	setEntry("amazon.priceCounter", new Integer(1), 3, LABundle.getLAString(13));
	setEntry("amazon.inventoryCounter", new Integer(1), 3, LABundle.getLAString(14));
	setEntry("amazon.imageCounter", new Integer(1), 3, LABundle.getLAString(15));
}

} // end AmazonConfigDefaults
