/*
 * List resource bundle laid out as the key.text and key.operator pairs that Token's bundle
 * constructor reads. Text entries hold localized labels, and operator entries hold SQL keywords.
 */
package com.qualavan.query;

import java.util.ListResourceBundle;

/**
 * TokenResources holds the display text and SQL operator of each condition token.
 *
 */
public class TokenResources extends ListResourceBundle {

	/**
	 * Labels are fetched from LABundle when the class loads. The keys true and false have only
	 * text, and not has only an operator. is and isNot have empty operators. The six containment
	 * and prefix or suffix keys all map to LIKE, so only the key tells them apart.
	 */
	final static Object[][] entries = {
		//TEXT
		{"true.text", LABundle.getLAString(58)},
		{"false.text", LABundle.getLAString(59)},
		{"is.text", LABundle.getLAString(60)},
		{"isNot.text", LABundle.getLAString(61)},
		{"equalTo.text", LABundle.getLAString(62)},
		{"lessThan.text", LABundle.getLAString(63)},
		{"lessThanOrEqual.text", LABundle.getLAString(64)},
		{"greaterThan.text", LABundle.getLAString(65)},
		{"greaterThanOrEqual.text", LABundle.getLAString(66)},
		{"oneOf.text", LABundle.getLAString(67)},
		{"between.text", LABundle.getLAString(68)},
		{"contains.text", LABundle.getLAString(69)},
		{"doesNotContain.text", LABundle.getLAString(70)},
		{"beginsWith.text", LABundle.getLAString(71)},
		{"endsWith.text", LABundle.getLAString(72)},
		{"like.text", LABundle.getLAString(73)},
		{"startingWith.text", LABundle.getLAString(74)},
		{"endingWith.text", LABundle.getLAString(75)},
		{"exists.text", LABundle.getLAString(171)},
		{"notExists.text", LABundle.getLAString(172)},
		//OPERATOR
		{"not.operator", "NOT"},
		{"is.operator", ""},
		{"isNot.operator", ""},
		{"equalTo.operator", "="},
		{"lessThan.operator", "<"},
		{"lessThanOrEqual.operator", "<="},
		{"greaterThan.operator", ">"},
		{"greaterThanOrEqual.operator", ">="},
		{"oneOf.operator", "IN"},
		{"between.operator", "BETWEEN"},
		{"contains.operator", "LIKE"},
		{"doesNotContain.operator", "LIKE"},
		{"beginsWith.operator", "LIKE"},
		{"endsWith.operator", "LIKE"},
		{"startingWith.operator", "LIKE"},
		{"endingWith.operator", "LIKE"},
		{"like.operator", "LIKE"},
		{"exists.operator", "EXISTS"},
		{"notExists.operator", "NOT EXISTS"}
	};

	/**
	 * Get the resource.
	 */
	public Object[][] getContents() {
		// Returns the static array itself rather than a copy.
		return entries;
	}
}
