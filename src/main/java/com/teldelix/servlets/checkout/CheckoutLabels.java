/*
 * Supplies the checkout label table through getContents as rows of an empty first cell and a label
 * text, with row 0 as a placeholder so labels start at index 1.
 */
package com.teldelix.servlets.checkout;

public class CheckoutLabels extends CheckoutLabelBundle {
	
	private Object[][] labels = {
			{ "", "Zero not used" },
			{ "", "<b>You must login to checkout</b>" },				// #01
			{ "", "Shipping Address" },									// #02
			{ "", "Shipping Options" },									// #03
			{ "", "Billing Address" },									// #04
			{ "", "Payment Method" },									// #05
	
		};
	
	@Override
	protected Object[][] getContents() {
		return labels;
	}
	
}
