/*
 * Pulls XML elements one at a time from the file named by the files.inventory setting and turns
 * each orderable product into one OrderItem per color and size pair. getItem reads tokens, using
 * inProduct, inProductRef and the latest tag name to route text into the product fields and into
 * the colors and sizes lists, until an orderable product closes. It then returns the pair at
 * optionIndex; finished stays true while pairs remain, so the next call skips reading and takes
 * the following pair. start must run first, and since hasNextRecord is always true, the end of
 * input shows as getItem returning null.
 */
package com.lorralor.procs;

import com.qualavan.dialog.Configuration;
import com.qualavan.file.XmlElement;
import com.qualavan.file.XmlReader;
import com.lorralor.settings.AppSettings;
import com.teldelix.tools.Inventory;
import com.teldelix.tools.ItemClassification;
import com.teldelix.tools.OrderItem;

import java.text.SimpleDateFormat;

public class XmlProductLoader extends ItemImportBase {
	XmlReader reader = null;
	SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yyyy");
	/**
	 * When true, Code and Description text is split at hyphens, option values are ignored, and
	 * color and size are not cleared before each item.
	 */
	boolean useCodeSplit = false;
	boolean useYahooId = false;
	boolean useYahooDescription = false;
	boolean useVendorId = false;
	boolean useVendorCode = false;
	boolean useVendorDescription = false;

	/**
	 * Matched by index: entry i of colors pairs with entry i of sizes, and optionIndex walks them
	 * across calls.
	 */
	java.util.Vector colors = null;
	java.util.Vector sizes = null;
	java.util.Vector things = null;
	java.util.Vector baseColors = null;
	java.util.Vector baseSizes = null;


	private String lineStr = "";
	private String classStr = "";
	private String subClassStr = "";
	private String extraStr = "";
	private String style = "";
	private String vendName = "";
	private String colorValue = "";
	private String sizeValue = "";
	private String emptyStr = "";
	private String unusedStr = "";
	private String captionStr = "";
	private String notes = "";
	private String photoSource = "";

	protected double basePrice = 0.00;

	boolean inProduct = false;
	boolean inProductRef = false;
	/**
	 * Set when an orderable product closes and left set while that product has pairs to return;
	 * getItem skips reading whenever it is true on entry.
	 */
	boolean finished = false;
	boolean hasOptions = false;
	boolean orderable = false;
	boolean hasOptionValues = false;

	XmlElement token = null;
	String label = null;
	String optionListName = null;
	String text = null;
	String code = null;

	OrderItem item = null;
	ItemClassification classification = null;
	Inventory inventory = null;

	int optionIndex = 0;


	public XmlProductLoader() {
	}


	@Override
	public void start() {
		Configuration config = new AppSettings();
		config.load();

		String inventoryPath = (String)config.getEntry("files.inventory");

		reader = new XmlReader(inventoryPath, false);

		// A Product's Id attribute goes to style under yahooStyle.id, else to vendName under
		// yahooVendorName.id. Code text goes to vendName under yahooVendorName.code. Description
		// text goes to vendName under yahooVendorName.description, else to style under
		// yahooStyle.description.
		useYahooId = config.getBoolean("yahooStyle.id");
		useYahooDescription = config.getBoolean("yahooStyle.description");
		useVendorId = config.getBoolean("yahooVendorName.id");
		useVendorCode = config.getBoolean("yahooVendorName.code");
		useVendorDescription = config.getBoolean("yahooVendorName.description");

	}


	@Override
	public void stop() {
	}


	@Override
	public boolean hasNextRecord() {
		return true;
	}


	@Override
	public OrderItem getItem() {
		// a product with several color/size options is returned once per option
		if (finished == false) {
			// This local hides the item field and is never assigned, so the return when the reader
			// runs dry yields null.
			OrderItem item = null;
			inProduct = false;
			orderable = false;
			hasOptions = false;
			Object attribute = null;

			String currentTag = null;

			// These resets run only when no pairs of the previous product remain, since finished
			// is false only then.
			optionIndex = 0;
			colors = new java.util.Vector();
			sizes = new java.util.Vector();
			hasOptionValues = false;

			while (finished == false) {
				token = reader.readElement();

				if (token != null) {
					text = token.getValue();

					switch(token.getType()) {
						case 1:
							// A type 1 Product token opens a product and clears its per-product
							// values, but not style, vendName or basePrice. A product lacking the
							// element that sets one of these keeps the previous product's value.
							if (token.getValue().equals("Product")) {
								System.out.println(" ");
								notes = "";
								photoSource = "";
								lineStr = "";
								classStr = "";
								subClassStr = "";
								extraStr = "";

								colors = new java.util.Vector();
								sizes = new java.util.Vector();
								hasOptions = false;
								hasOptionValues = false;
								inProduct = true;

								if (useYahooId) {
									style = token.getAttribute("Id");
								}
								else if (useVendorId) {
									vendName = token.getAttribute("Id");
								}
							}
							if (token.getValue().equals("OptionList")) {
								// Remembered so the OptionValue text that follows can be sent to
								// the colors or sizes list by this name.
								optionListName = (String)(token.getAttributes().get("name"));
							}

							if (inProduct) {
								currentTag = token.getValue();
							}
							if (token.getValue().equals("ProductRef")) {
								inProductRef = true;
							}

							break;

						case 3:
							// A type 3 Product token closes the product; if nothing marked it
							// orderable, the scan goes on to the next product.
							if (token.getValue().equals("Product")) {
								inProduct = false;

								if (orderable) {
									// Separate color and size lists are expanded to every
									// combination: colors Red, Blue and sizes S, M, L become six
									// pairs Red/S, Red/M, Red/L, Blue/S, Blue/M, Blue/L.
									if (hasOptionValues && hasOptions && colors.size()>0 && sizes.size()>0) {
											baseColors = colors;
											baseSizes = sizes;
											colors = new java.util.Vector();
											sizes = new java.util.Vector();

											for (int i=0; i<baseColors.size(); i++) {
												for (int n=0; n<baseSizes.size(); n++) {
													colors.add(baseColors.elementAt(i));
													sizes.add(baseSizes.elementAt(n));
												}
											}
									}

									finished = true;
									//finish the while loop
								}
							}
							if (token.getValue().equals("ProductRef")) {
								inProductRef = false;
							}

							break;

						case 2:
							if (inProduct) {

								if (currentTag.equals("Code")) {

										if (useVendorCode) {
											if (useCodeSplit) {
												code = token.getValue();

												if (code.indexOf("-") > 0) {
													vendName = code.substring(0, code.indexOf("-") );
												}
												else {
													vendName = code;
												}

												if (code.indexOf("-") > 0) {
													// For the code ABC-Navy-Blue-XL, vendName is ABC and
													// sizeValue is XL. colorValue is Navy Blue, the part
													// between the first and last hyphen with its hyphens
													// turned to spaces.
													colorValue = code.substring(code.indexOf("-") + 1, code.lastIndexOf("-"));
													colorValue = colorValue.replace('-',' ');
												}
												else {
													colorValue = "";
												}

												// With no hyphen, lastIndexOf gives -1 and sizeValue
												// is the whole code.
												sizeValue = code.substring(code.lastIndexOf("-") + 1);

											}
											else {
												vendName = token.getValue();
											}
										}
								}
								else if (currentTag.equals("Orderable")) {
									// Only the exact text YES counts, and orderable is cleared
									// only when a new scan begins.
									if (token.getValue().equals("YES")) {
										orderable = true;
									}
								}
								else if (currentTag.equals("Description")) {
									text = token.getValue();

									if (text.length() > 79) { //max 79 chars
										text = text.substring(0,78);
									}

									if (useVendorDescription) {
										vendName = text;
									}
									else if (useYahooDescription) {
										if (useCodeSplit) {
											code = token.getValue();

											if (code.indexOf("-") > 0) {
												// Under the split, style is the text before the
												// first hyphen, or all of it when no hyphen follows
												// the first character.
												style = code.substring(0, code.indexOf("-") );
											}
											else {
												style = code;
											}
										}
										else {
											style = text;
										}

										if (style.length() > 79) { //max 79 chars
											style = style.substring(0,79);
										}
									}
								}
								else if (currentTag.equals("Picture")) {
									//parse picture name
									photoSource = text.substring(text.indexOf("src=",0)+4, text.indexOf("&gt",0));
									// photoSource is the text between "src=" and the escaped
									// "&gt", so "&lt;img src=shirt.jpg&gt;" yields "shirt.jpg".
									// Text lacking either marker throws
									// StringIndexOutOfBoundsException.
									System.out.println("photoSource = " + photoSource);

								}
								else if (currentTag.equals("BasePrice")) {
									// Cleared before parsing so text that is not a number gives 0
									// rather than the previous product's price.
									basePrice = 0.00D;

									try {
										basePrice = (new Double(token.getValue().toString())).doubleValue();
									} catch (Exception ex) {
									}
								}
								else if (currentTag.equals("OptionValue")) {
									
									if (useCodeSplit == false) {
										colorValue = "";
										sizeValue = "";

										// List names are compared exactly and case-sensitively
										// before any entity decoding, which is why a name such as
										// Color&amp;Size: is matched with its entity.
										if (optionListName.equals("Colors")
											|| optionListName.equals("Style")
											|| optionListName.equals("Color")
											|| optionListName.equals("Color (in the same order as on Color Chart)")) {
												hasOptions = true;
												colorValue = token.getValue();
												System.out.println("   color = " + colorValue);
												colors.add(colorValue);
												System.out.println("colorsVector = " + colors);
												hasOptionValues = true;
										}

										if (optionListName.equals("Size")
											|| optionListName.equals("Missy Cut Sizes")
											|| optionListName.equals("Womens Sizes")
											|| optionListName.equals("Sizes")) {
												hasOptions = true;
												sizeValue = token.getValue();
												System.out.println("   size = " + sizeValue);
												sizes.add(sizeValue);
												System.out.println("sizesVector = " + sizes);
												hasOptionValues = true;
										}

										if (optionListName.equals("Color/Size")
											|| optionListName.equals("Finish/Size")
											|| optionListName.equals("color/Size")
											|| optionListName.equals("Color and Size")
											|| optionListName.equals("Color&amp;Size:")
											) {

											// Combined values split at the first slash, or else at
											// the first underscore: Red/XL gives color Red and
											// size XL, and a value with neither adds nothing.
											// These lists set hasOptions but not hasOptionValues,
											// so their pairs stay as read unless a separate list
											// in the same product set that flag.
											if (text.indexOf("/",0) != -1) {
												colorValue = text.substring(0, text.indexOf("/",0) );
												hasOptions = true;
												colors.add(colorValue);
												sizeValue = text.substring(text.indexOf("/",0) + 1, text.length() );
												sizes.add(sizeValue);
											}
											else if (text.indexOf("_",0) != -1) {
												colorValue = text.substring(0, text.indexOf("_",0) );
												hasOptions = true;
												colors.add(colorValue);
												sizeValue = text.substring(text.indexOf("_",0) + 1, text.length());
												sizes.add(sizeValue);
											}
										}

										//SIZE COLOR
										if (optionListName.equals("Size/Color")
											|| optionListName.equals("Size/color")
											|| optionListName.equals("Size and Color")
											|| optionListName.equals("Size &amp; Color")
											) {

											// Same splitting with size first: XL/Red gives size XL
											// and color Red.
											if (text.indexOf("/",0) != -1) {
												hasOptions = true;
												sizeValue = text.substring(0, text.indexOf("/",0) );
												sizes.add(sizeValue);
												colorValue = text.substring(text.indexOf("/",0) + 1, text.length() );
												colors.add(colorValue);
											}
											else if (text.indexOf("_",0) != -1) {
												hasOptions = true;
												sizeValue = text.substring(0, text.indexOf("_",0) );
												sizes.add(sizeValue);
												colorValue = text.substring(text.indexOf("_",0) + 1, text.length());
												colors.add(colorValue);
											}
										}
									}
								}
								else if (currentTag.equals("Caption")) {
									notes = token.getValue();
								}
								else if (inProductRef) {
									// ProductRef text fills the first empty slot in turn: Men,
									// Shirts, Polo set lineStr, classStr and subClassStr. An empty
									// value leaves its slot open for the next one.
									if (lineStr.length() < 1) {
										lineStr = token.getValue();
									}
									else if (classStr.length() < 1 ) {
										classStr = token.getValue();
									}
									else if (subClassStr.length() < 1) {
										subClassStr = token.getValue();
									}
									else if (extraStr.length() < 1 ) {
										extraStr = token.getValue();
									}
								}

							}
							break;

						default: break;
					}
				}
				else {
					return item;
				}
			}
		}

		// Clears values from earlier items so a product without options gets an empty color and
		// size.
		if (useCodeSplit == false) {
			colorValue = "";
			sizeValue = "";
			emptyStr = "";
		}

		//get color and size from vectors
		if (hasOptions) {
			// Index checks let the lists differ in length: with colors Red, Blue and no sizes, two
			// calls give Red, then Blue, each with an empty size.
			if (optionIndex < colors.size()) {
				colorValue = (String)colors.elementAt(optionIndex);
			}
			if (optionIndex < sizes.size()) {
				sizeValue = (String)sizes.elementAt(optionIndex);
			}

			optionIndex++;
		}

		System.out.println(" ");
		System.out.println("               01234567890123456789012345678901234567890123456789012345678901234567890123456789");
		System.out.println("lineStr =     " + lineStr);
		System.out.println("classStr =    " + classStr);
		System.out.println("subClassStr = " + subClassStr);
		System.out.println("style =       " + style);
		System.out.println("vendName =    " + vendName);
		System.out.println("color =       " + colorValue);
		System.out.println("size =        " + sizeValue);
		System.out.println("notes =       " + notes);
		System.out.println("photoSource = " + photoSource);

		// Decoded in place in the fields; colorValue, sizeValue and photoSource are left as read.
		lineStr = decodeEntities(lineStr);
		classStr = decodeEntities(classStr);
		subClassStr = decodeEntities(subClassStr);
		style = decodeEntities(style);
		vendName = decodeEntities(vendName);
		notes = decodeEntities(notes);

		item = new OrderItem(0, 0, 0, 0, 0,
												basePrice, basePrice, 0.00D, 0, false, 
												style, colorValue, sizeValue, "", "", "", 
												new java.sql.Date(0), new java.sql.Date(0), 0, 0,
												vendName, photoSource, notes
																	);

		// Line, class and subclass from ProductRef go into alternate argument slots, with empty
		// strings between them.
		classification = new ItemClassification(lineStr, "", classStr, "", subClassStr, "");
		inventory = new Inventory();

		item.setPricing(classification);
		item.setInventory(inventory);

		// Ends the product after its last pair: with six pairs, the sixth call brings optionIndex
		// to 6, equal to the list size, and finished drops to false so the next call reads a new
		// product. Without options, one item is returned per product.
		if (hasOptions == false) {
			finished = false;
		}
		else if (optionIndex == colors.size() || optionIndex == sizes.size()) {
			finished = false;
		}

		return item;
	}

	
 	/** 
 		Replaces XML entity tags within a <code>String</code>.
 	
 		@param source the text to decode.
 		@return the decoded text.
 	*/ 
	private String decodeEntities(String source) {
		String output = "";

		// &amp; is decoded last so text escaped twice comes out escaped once: &amp;lt; becomes
		// &lt;, not <.
		output = replaceAll(source, "&quot;", "\"");
		output = replaceAll(output, "&apos;", "'");
		output = replaceAll(output, "&lt;",   "<");
		output = replaceAll(output, "&gt;",   ">");
		output = replaceAll(output, "&amp;",  "&");

		return output;
	}
	
	
 	/** 
 		Replaces all sequences of a specified <i>from</i> string 
 		within a <i>source</i> string with a specified <i>to</i> string.
 	
 		@param source the text to be processed.
 		@param from the sequence to be removed.
 		@param to the sequence that replaces any instances of the <i>from</i> string.
 		@return the resulting text.
 	*/ 
	private String replaceAll(String source, String from, String to) {
		// Scanning resumes after each replaced match, so inserted text is never rescanned.
		// Replacing "&amp;" with "&" turns "a&amp;amp;b" into "a&amp;b".
		int index = source.indexOf(from);
		
		//don't perform replacement if nothing to replace
		if (index == -1) {
			// Returns the same string object when there is no match.
			return source;
		}

		int flen = from.length();
		char[] sourceChars = source.toCharArray();
		StringBuffer output = new StringBuffer();

		int cloc = 0;
				
		while (index != -1) {
			// Copies the text between the previous match and this one, then the replacement.
			output.append(sourceChars, cloc, index-cloc);
			output.append(to);
			cloc = index + flen;
			index = source.indexOf(from, cloc);
		}

		output.append(sourceChars, cloc, sourceChars.length - cloc);
		
		return output.toString();
	}
}
