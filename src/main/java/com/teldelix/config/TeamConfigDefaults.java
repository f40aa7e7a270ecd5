/*
 * Supplies defaults for two groups, "team" and "company". Each group opens with a setText heading,
 * and its setEntry calls pair a dotted key with a default string, the number 10 and a label looked
 * up by index in LABundle.
 */
package com.teldelix.config;

import com.qualavan.dialog.Configuration;

/**
* TeamConfigDefaults.java
*
*/
public class TeamConfigDefaults extends Configuration {

/**
* method to set the defaults
*/
@Override
public void setDefaults() {
	setText("team", LABundle.getLAString(1) );
	setEntry("team.adam","Adam Sample",10, LABundle.getLAString(2));
	setEntry("team.bruno","Bruno Ejemplo",10, LABundle.getLAString(3));
	setEntry("team.carlos","Carlos Muestra",10, LABundle.getLAString(4));

	setEntry("team.diego","Diego Prueba",10, LABundle.getLAString(4));

	setEntry("team.elena","Elena Modelo",10, LABundle.getLAString(5));
	setEntry("team.felipe","Felipe Ficticio",10, LABundle.getLAString(6));
	setEntry("team.gabriel","Gabriel Inventado",10, LABundle.getLAString(6));

	// The "company." keys follow their own setText heading, the same way the "team." keys follow
	// theirs.
	setText("company",LABundle.getLAString(7));
	setEntry("company.name","RetailSuite (tm)",10, LABundle.getLAString(7));
	setEntry("company.website","www.retailsuite.example",10, LABundle.getLAString(8));
}

} // end TeamConfigDefaults
