/*
 * Supplies a one-row message table to GiftLabels through getContents.
 */
package com.teldelix.servlets.giftregistry;

public class MessageBundle extends GiftLabels {

	private Object[][] messages = {
		{ "", "Zero not used" }
	};

	@Override
	protected Object[][] getContents() {
		return messages;
	}

}
