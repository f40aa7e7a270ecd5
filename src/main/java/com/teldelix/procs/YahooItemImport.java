/*
 * Streams products from an XML items file and turns each orderable one into OrderItem records, one
 * record per getOutput call. setMessage opens the reader, and runStep loads flags from
 * WebStoreConfig that choose whether style and vendor name come from the Product Id, the Code text
 * or the Description. getOutput then reads elements until an orderable Product ends, keeping
 * per-product state in fields: classification codes from ProductRef text, notes, picture source,
 * price, and the collected color and size options. A product with options yields one item per
 * color and size entry across successive calls, with finished and colorIndex carrying the position
 * between calls. decodeEntities and replaceAll undo XML entities in the text fields.
 */
package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.file.XmlElement;
import com.qualavan.util.LatteOut;
import com.teldelix.config.WebStoreConfig;
import com.teldelix.tools.Inventory;
import com.teldelix.tools.ItemClassification;
import com.teldelix.tools.OrderItem;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Vector;

public class YahooItemImport extends ProcessStep {
    com.qualavan.file.XmlReader xmlReader = null;
    SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yyyy");
    /**
     * Starts false and is not set in this class; when true, Code and Description text are split on
     * dashes and OptionValue elements are ignored.
     */
    boolean splitDashedCodes = false;
    /**
     * These flags are read in runStep and choose where style and vendor name come from.
     */
    boolean useStyleId = false;
    boolean useStyleDescription = false;
    boolean useVendorId = false;
    boolean useVendorCode = false;
    boolean useVendorDescription = false;
    String itemsFile;
    DatabaseConnection connection;
    /**
     * colors and sizes collect the current product's option values; once its end tag is read they
     * may be rewritten as parallel lists, and colorIndex marks the next entry to emit.
     */
    Vector colors = null;
    Vector sizes = null;
    Vector spareVector = null;
    Vector colorCombos = null;
    Vector sizeCombos = null;
    private String lineCode = "";
    private String classCode = "";
    private String subClassCode = "";
    private String fourthCode = "";
    private String style = "";
    private String vendorName = "";
    private String color = "";
    private String size = "";
    private String emptyText = "";
    private String spareText = "";
    private String currentTag = "";
    private String notes = "";
    private String photoSource = "";
    protected double basePrice = 0;
    boolean inProduct = false;
    boolean inProductRef = false;
    boolean finished = false;
    boolean hasOptionValues = false;
    boolean orderable = false;
    boolean hasOptionPairs = false;
    XmlElement currentElement = null;
    String unusedValue = null;
    String optionListName = null;
    String currentText = null;
    String codeText = null;
    OrderItem currentItem = null;
    ItemClassification itemCategory = null;
    Inventory itemExtras = null;
    int colorIndex = 0;

    /**
     * Only stores the connection; runStep uses it to load settings.
     */
    public YahooItemImport (DatabaseConnection connection)
    {
        this.connection = connection;
    }

    @Override
    public void setMessage(String itemsFile)
    {
        LatteOut.println("YahooXMLItemImport setItemsFile");
        // getOutput reads from the reader opened here, so this call must come before the first
        // getOutput.
        this.itemsFile = itemsFile;
        xmlReader = new com.qualavan.file.XmlReader(itemsFile,false);
    }

    @Override
    public void runStep()
    {
        LatteOut.println("YahooXMLItemImport open");
        // The flags loaded here affect only elements parsed after this call.
        com.qualavan.dialog.Configuration config = new com.teldelix.config.WebStoreConfig(connection);

        config.load();
        useStyleId          = config.getBoolean("yahooStyle.id");
        useStyleDescription = config.getBoolean("yahooStyle.description");
        useVendorId         = config.getBoolean("yahooVendorName.id");
        useVendorCode       = config.getBoolean("yahooVendorName.code");
        useVendorDescription= config.getBoolean("yahooVendorName.description");
    }

    @Override
    public void cleanup()
    {
    }

    @Override
    public boolean hasPendingWork()
    {
        // Always reports more work; getOutput returns null once the reader has no more elements.
        return true;
    }

    /**
     * Returns one item per call: it either parses up to the end of the next orderable Product or,
     * when finished is still true from the last call, skips parsing and emits the next color and
     * size variant of the product already held.
     */
    @Override
    public OrderItem getOutput()
    {
        if (finished == false)
        {
            inProduct = false;
            orderable = false;
            hasOptionValues = false;
            // This local shadows the currentTag field, so the tag name is tracked only within this
            // call's parse loop.
            String currentTag = null;
            colorIndex = 0;
            colors = new Vector();
            sizes = new Vector();
            hasOptionPairs = false;

            while (!finished)
            {
                currentElement = xmlReader.readElement();
                // A null element means the input is used up; null is returned even mid-product,
                // and any partial product is discarded.
                if (currentElement == null)
                    return null;

                currentText = currentElement.getValue();

                switch (currentElement.getType())
                {
                    // start tag
                    case 1:
                    // A Product start clears the codes, notes, photo source and option lists.
                    if (currentElement.getValue().equals("Product"))
                    {
                        System.out.println(" ");
                        notes = "";
                        photoSource = "";
                        lineCode = "";
                        classCode = "";
                        subClassCode = "";
                        fourthCode = "";
                        colors = new Vector();
                        sizes = new Vector();
                        hasOptionValues = false;
                        hasOptionPairs = false;
                        inProduct = true;
                        // useStyleId is tested first, so it wins over useVendorId for the Id
                        // attribute.
                        if (useStyleId)
                            style = currentElement.getAttribute("Id");
                        else
                            if (useVendorId)
                                vendorName = currentElement.getAttribute("Id");
                    }

                    if (currentElement.getValue().equals("OptionList"))
                    {
                        // The list name stays set until the next OptionList and decides how the
                        // OptionValue text that follows is read.
                        optionListName = (String) currentElement.getAttributes().get("name");
                    }

                    // Only tags inside a product become currentTag, so text outside a product is
                    // ignored by the text case.
                    if (inProduct)
                        currentTag = currentElement.getValue();

                    // ProductRef text that matches none of the named tags fills the classification
                    // codes below.
                    if (currentElement.getValue().equals("ProductRef"))
                        inProductRef = true;
                    break;

                    // element text
                    case 2:
                    if (inProduct)
                    {
                        if (currentTag.equals("Code"))
                        {
                            // Code text is used only with useVendorCode.
                            if (useVendorCode)
                            {
                                // Vendor is the text before the first dash, color the text between
                                // the first and last dash with dashes turned to spaces, and size
                                // the text after the last dash: "ABC-NAVY-BLUE-XL" gives ABC,
                                // "NAVY BLUE" and XL. With no dash past position 0, vendor and
                                // size both take the whole text.
                                if (splitDashedCodes)
                                {
                                    codeText = currentElement.getValue();
                                    if (codeText.indexOf("-") > 0)
                                        vendorName = codeText.substring(0,codeText.indexOf("-"));
                                    else
                                        vendorName = codeText;

                                    if (codeText.indexOf("-") > 0)
                                    {
                                        color = codeText.substring(codeText.indexOf("-") + 1, codeText.lastIndexOf("-"));
                                        color = color.replace('-', ' ');
                                    }
                                    else
                                        color = emptyText;
                                    size = codeText.substring(codeText.lastIndexOf("-") + 1);
                                }
                                else
                                    vendorName = currentElement.getValue();
                            }
                        }
                        else
                        if (currentTag.equals("Orderable"))
                        {
                            if (currentElement.getValue().equals("YES"))
                                orderable = true;
                        }
                        else
                        if (currentTag.equals("Description"))
                        {
                            currentText = currentElement.getValue();

                            // Text longer than 79 characters is cut to its first 78; a text of
                            // exactly 79 is kept whole.
                            if (currentText.length() > 79)
                                currentText = currentText.substring(0, 78);

                            // useVendorDescription takes precedence over useStyleDescription.
                            if (useVendorDescription)
                                vendorName = currentText;
                            else
                            if (useStyleDescription)
                            {
                                if (splitDashedCodes)
                                {
                                    codeText = currentElement.getValue();
                                    // With splitting, style is the text before the first dash of
                                    // the full, untruncated value, and the result is then capped
                                    // at 79 characters.
                                    if (codeText.indexOf("-") > 0)
                                        style = codeText.substring(0,codeText.indexOf("-"));
                                    else
                                        style = codeText;
                                }
                                else
                                    style = currentText;

                                if (style.length() > 79)
                                    style = style.substring(0, 79);
                            }
                        }
                        else
                        if (currentTag.equals("Picture"))
                        {
                            // Picture text holds escaped HTML. The source is what lies between
                            // "src=" and the first "&gt": "&lt;img src=a.jpg&gt;" gives "a.jpg".
                            photoSource = currentText.substring(currentText.indexOf("src=",0)+4, currentText.indexOf("&gt",0));
                            System.out.println("photoSource = " + photoSource);
                        }
                        else
                        if (currentTag.equals("BasePrice"))
                        {
                            // basePrice is zeroed first, so text that fails to parse leaves 0
                            // rather than an earlier price.
                            basePrice = 0;
                            try
                            {
                                basePrice = (new Double(currentElement.getValue().toString())).doubleValue();
                            }
                            catch (Exception exc)
                            {
                            }
                        }
                        else
                        if (currentTag.equals("OptionValue"))
                        {
                            // Each OptionValue first clears color and size, and then the list name
                            // picks which of them it fills.
                            if (splitDashedCodes == false)
                            {
                                color = emptyText;
                                size = emptyText;
                                if ((optionListName.equals("Colors"))
                                   || (optionListName.equals("Style"))
                                   || (optionListName.equals("Color"))
                                   || (optionListName.equals("Color (in the same order as on Color Chart)")))
                                {
                                    // Values from separate color and size lists set
                                    // hasOptionPairs, which at the product's end turns the two
                                    // lists into every color and size pair.
                                    hasOptionValues = true;
                                    color = currentElement.getValue();
                                    System.out.println("   color = " + color);
                                    colors.add(color);
                                    System.out.println("colorsVector = " + colors);
                                    hasOptionPairs = true;
                                }

                                if ((optionListName.equals("Size"))
                                || (optionListName.equals("Missy Cut Sizes"))
                                || (optionListName.equals("Womens Sizes"))
                                || (optionListName.equals("Sizes")))
                                {
                                    hasOptionValues = true;
                                    size = currentElement.getValue();
                                    System.out.println("   size = " + size);
                                    sizes.add(size);
                                    System.out.println("sizesVector = " + sizes);
                                    hasOptionPairs = true;
                                }

                                if ((optionListName.equals("Color/Size"))
                                 || (optionListName.equals("Finish/Size"))
                                 || (optionListName.equals("color/Size"))
                                 || (optionListName.equals("Color and Size"))
                                 || (optionListName.equals("Color&amp;Size:")))
                                {
                                    // Combined lists hold both parts in one value, split at the
                                    // first slash or else at the first underscore: "Red/XL" adds
                                    // Red to colors and XL to sizes. These values keep colors and
                                    // sizes as matched pairs without setting hasOptionPairs, and a
                                    // value with neither separator is dropped.
                                    if (currentText.indexOf("/",0) != -1)
                                    {
                                        hasOptionValues = true;
                                        color = currentText.substring(0, currentText.indexOf("/",0));
                                        colors.add(color);
                                        size = currentText.substring(currentText.indexOf("/",0)+1, currentText.length());
                                        sizes.add(size);
                                    }
                                    else
                                    if (currentText.indexOf("_",0) != -1)
                                    {
                                        hasOptionValues = true;
                                        color = currentText.substring(0, currentText.indexOf("_",0));
                                        colors.add(color);
                                        size = currentText.substring(currentText.indexOf("_",0)+1, currentText.length());
                                        sizes.add(size);
                                    }
                                }

                                if ((optionListName.equals("Size/Color"))
                                 || (optionListName.equals("Size/color"))
                                 || (optionListName.equals("Size and Color"))
                                 || (optionListName.equals("Size &amp; Color")))
                                {
                                    // Same split with the size first: "XL_Red" gives size XL and
                                    // color Red.
                                    if (currentText.indexOf("/",0) != -1)
                                    {
                                        hasOptionValues = true;
                                        size = currentText.substring(0, currentText.indexOf("/",0));
                                        sizes.add(size);
                                        color = currentText.substring(currentText.indexOf("/",0)+1, currentText.length());
                                        colors.add(color);
                                    }
                                    else
                                    if (currentText.indexOf("_",0) != -1)
                                    {
                                        hasOptionValues = true;
                                        size = currentText.substring(0, currentText.indexOf("_",0));
                                        sizes.add(size);
                                        color = currentText.substring(currentText.indexOf("_",0)+1, currentText.length());
                                        colors.add(color);
                                    }
                                }
                            }
                        }
                        else
                        if (currentTag.equals("Caption"))
                        {
                            notes = currentElement.getValue();
                        }
                        else
                        if (inProductRef)
                        {
                            // Each text fills the first still-empty code among line, class,
                            // subclass and fourth, in that order, and text arriving after all four
                            // are filled is ignored.
                            if (lineCode.length() < 1)
                                lineCode = currentElement.getValue();
                            else
                            if (classCode.length() < 1)
                            {
                                classCode = currentElement.getValue();
                            }
                            else
                            if (subClassCode.length() < 1)
                            {
                                subClassCode = currentElement.getValue();
                            }
                            else
                            if (fourthCode.length() < 1)
                                fourthCode = currentElement.getValue();
                        }
                    }
                    break;

                    // end tag
                    case 3:
                    // Only an orderable product ends the loop; other products are passed over and
                    // reading goes on to the next Product.
                    if (currentElement.getValue().equals("Product"))
                    {
                        inProduct = false;

                        if (orderable)
                        {
                            // Separate lists are crossed into parallel lists, colors outer and
                            // sizes inner: colors [Red, Blue] and sizes [S, M, L] become colors
                            // [Red, Red, Red, Blue, Blue, Blue] and sizes [S, M, L, S, M, L], six
                            // variants in all.
                            if (hasOptionPairs &&
                                hasOptionValues &&
                                (colors.size() > 0) &&
                                (sizes.size() > 0))
                            {
                                colorCombos = colors;
                                sizeCombos = sizes;
                                colors = new Vector();
                                sizes = new Vector();
                                for (int c = 0; c < colorCombos.size(); c++)
                                {
                                    for (int s = 0; s < sizeCombos.size(); s++)
                                    {
                                        colors.add(colorCombos.elementAt(c));
                                        sizes.add(sizeCombos.elementAt(s));
                                    }
                                }
                            }
                            finished = true;
                        }
                    }

                    if (currentElement.getValue().equals("ProductRef"))
                        inProductRef = false;
                    break;
                }
            }
        }

        // Without splitting, color and size restart empty for each returned item and are filled
        // below only when the product has option values.
        if (splitDashedCodes == false)
        {
            color = emptyText;
            size = emptyText;
            emptyText = "";
        }

        // colorIndex picks the same position in both lists; if a list is shorter than the index,
        // its value stays empty.
        if (hasOptionValues)
        {
            if (colorIndex < colors.size())
                color = (String) colors.elementAt(colorIndex);

            if (colorIndex < sizes.size())
            size = (String) sizes.elementAt(colorIndex);

            colorIndex++;
        }

        System.out.println(" ");
        System.out.println("               01234567890123456789012345678901234567890123456789012345678901234567890123456789");
        System.out.println("lineStr =     " + lineCode);
        System.out.println("classStr =    " + classCode);
        System.out.println("subClassStr = " + subClassCode);
        System.out.println("style =       " + style);
        System.out.println("vendName =    " + vendorName);
        System.out.println("color =       " + color);
        System.out.println("size =        " + size);
        System.out.println("notes =       " + notes);
        System.out.println("photoSource = " + photoSource);
        // Codes, style, vendor name and notes are entity-decoded, while color, size and
        // photoSource pass through as read.
        String outLineCode = decodeEntities(lineCode);
        String outClassCode = decodeEntities(classCode);
        String outSubClassCode = decodeEntities(subClassCode);
        String outStyle = decodeEntities(style);
        String outVendorName = decodeEntities(vendorName);
        String outNotes = decodeEntities(notes);
        // basePrice fills both price arguments, and both dates are the epoch value 0.
        currentItem = new OrderItem(0,0,0,0,0,
                                    basePrice,basePrice,0,0,false,outStyle,color,size,emptyText,emptyText,emptyText,
                                    new Date(0),new Date(0),0,0,outVendorName,photoSource,outNotes);
        // The classification gets the line, class and subclass codes, each paired with emptyText.
        itemCategory = new ItemClassification(outLineCode,emptyText,outClassCode,emptyText,outSubClassCode,emptyText);
        itemExtras = new Inventory();
        currentItem.setPricing(itemCategory);
        currentItem.setInventory(itemExtras);
        // Clearing finished makes the next call parse a new product. This happens at once for a
        // product without options, or once either list is used up: with six variants, finished
        // stays true for the first five calls and is cleared after the sixth.
        if (hasOptionValues == false)
            finished = false;
        else
        if ((colorIndex == colors.size())
            || (colorIndex == sizes.size()))
            finished = false;

        return currentItem;
    }

    /**
     * &amp; is decoded last so that an escaped entity is decoded only once: "&amp;lt;" becomes
     * "&lt;", not "<".
     */
    private String decodeEntities(String inString)
    {
        String outString = null;
        outString = replaceAll(inString,"&quot;","\"");
        outString = replaceAll(outString,"&apos;", "'");
        outString = replaceAll(outString,"&lt;", "<");
        outString = replaceAll(outString,"&gt;", ">");
        outString = replaceAll(outString,"&amp;","&");
        return outString;
    }

    /**
     * Literal, non-regex replacement of every occurrence. Scanning resumes after each match, so
     * replacement text is never searched again: replacing "&amp;" with "&" in "a&amp;amp;" gives
     * "a&amp;". Returns the input itself when there is no match.
     */
    private String replaceAll(String inString, String toFind, String toReplace)
    {
        int findFromIndex = 0;
        int index = 0;
        StringBuffer replaced = new StringBuffer();
        char[] stringChars = null;
        // With no match the input string itself is returned.
        if (inString.indexOf(toFind,0) == -1)
            return inString;
        else
        {
            index = 0;
            findFromIndex = 0;
            index = inString.indexOf(toFind,0);
            int findLength = toFind.length();
            stringChars = inString.toCharArray();
                // Each pass copies the text from the end of the last match up to the next match
                // and then the replacement, and the tail is appended after the loop. For "a&amp;b"
                // it copies "a", appends "&", resumes at 6 and then appends the tail "b", giving
                // "a&b".
                while(index != -1)
                {
                    replaced.append(stringChars,findFromIndex,index-findFromIndex);
                    replaced.append(toReplace);
                    findFromIndex = index + findLength;
                    index = inString.indexOf(toFind, index+findLength);
                }
            replaced.append(stringChars, findFromIndex, stringChars.length-findFromIndex);
            return replaced.toString();
        }

    }
}
