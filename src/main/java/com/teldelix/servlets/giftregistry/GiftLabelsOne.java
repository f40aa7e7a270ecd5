/*
 * Subclass of GiftLabels whose label table holds only the placeholder row 0, so any lookup in it
 * falls back.
 */
package com.teldelix.servlets.giftregistry;

public class GiftLabelsOne extends GiftLabels {
	
	private Object[][] labels = {
			{ "", "Zero not used" },
		};
	
	@Override
	protected Object[][] getContents() {
		return labels;
	}
	
}
