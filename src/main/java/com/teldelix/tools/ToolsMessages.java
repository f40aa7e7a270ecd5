/*
 * Supplies the tools' message table to its LABundle superclass by returning a fixed array of
 * two-element rows from getContents, the second element of each row being the text. The texts
 * cover selector prompts, credit card entry and authorization, address lookup choices and barcode
 * import, partly in English and partly in Japanese. Rows sit at fixed positions: row 0 is a
 * placeholder, and rows 32 and 33 hold "Address" and "Choose an address".
 */
package com.teldelix.tools;

/**
 * Get the tools messages.
 */
public class ToolsMessages extends LABundle {
	/**
	 * Contents of the text
	 */
	private Object[][] messages = {
		{"", "Zero not used" },
	    { "", "商品を選択してください" },
		{ "", "店舗を選択してください" },
	    { "", "Please Select Clients" },
	    { "", "Options" },
	    { "", "Option One, Option Two, Option Three" },
	    { "", "スタイル" },
	    { "", "Choose a style" },
	    { "", "General Ledger Accounts" },
	    { "", "Choose a General Ledger Account" },
	    { "", "CREDIT CARD INFORMATION" },
	    { "", "受諾" },
	    { "", "Manual Entry" },
	    { "", "キャンセル" },
	    { "", "Swipe Card: " },
	    { "", "Error reading Card" },
	    { "", "CREDIT CARD INFORMATION - MANUAL ENTRY" },
	    { "", "Credit Card Number: " },
	    { "", "Expiration Year: " },
	    { "", "Expiration Month: " },
	    { "", "Credit Card holder not present? " },
	    { "", "Security Code: " },
	    { "", "Street Address: " },
	    { "", "Zip Code: " },
	    { "", "Phone: " },
	    { "", "ERROR: Reenter Credit Card Number" },
	    { "", "Declined. Code: " },
	    { "", "D E C L I N E D" },
	    { "", "Authorization Code: " },
	    { "", "Reference Number: " },
	    { "", "Order Number: " },
	    { "", "M A N U A L    A U T H O R I Z A T I O N" },
	    { "", "Address" },
	    { "", "Choose an address" },
	    { "", "County" },
	    { "", "Choose a county" },
	    { "", "City" },
	    { "", "Choose a city" },
	    { "", "City Section" },
	    { "", "Choose a city section" },
	    { "", "State" },
	    { "", "Choose a state" },
	    { "", "Error setting up credit card " },
	    { "", "Error setting up Credit Card Processor " },
	    { "", "Error requesting authorization " },
	    { "", "Error opening Echo module " },
	    { "", "Error: Unable to deposit! " },
	    { "", "品目" },
	    { "", "Choose an item" },
	    { "", "Promotions" },
	    { "", "Choose a promotion" },
	    { "", "Prepacks" },
	    { "", "Choose a prepack" },
	    { "", "Merchandise Selector" },
	    { "", "Store Selector" },
	    { "", "Barcode file to import " },
	    { "", "File with barcodes" },
	    { "", "Invalid Security Code: "}
	};


	/**
	 * Return contents
	 */
	@Override
	protected Object[][] getContents() {
		// Returns the same array on every call, not a copy, so a caller that changes a row changes
		// it for every later caller.
		return messages;
	}
}
