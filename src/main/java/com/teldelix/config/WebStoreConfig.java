/*
 * Registers the default settings of a web store with the Configuration base class. The constructor
 * passes the database connection and the fixed identifier "WebSC" to the superclass. setDefaults
 * then declares one group after another: a setText call names each group key with a localized
 * label, and the setEntry calls that follow use that key as a dotted prefix, each with a default
 * value, an integer code and a localized description. Three entries also get putExtra pairs that
 * link them to a ColumnRelation and the inherited connection field. Most labels and text defaults
 * are LABundle.getLAString lookups by integer index, while booleans, colors, numeric strings,
 * folder paths and nulls are written inline.
 */
package com.teldelix.config;

import java.awt.Color;

import com.qualavan.db.ColumnRelation;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;

/**
 * Adds no fields or methods beyond its constructor and setDefaults, so storing, reading and
 * showing these entries all rest on Configuration; this subclass contributes only the identifier
 * string, the key names and the default values.
 */
public class WebStoreConfig extends Configuration {
    
    /**
     * Hands the caller's connection to the superclass unchanged, together with "WebSC". It
     * registers no entries itself, so the keys below exist only once setDefaults has run,
     * whichever code makes that call.
     */
    public WebStoreConfig(DatabaseConnection dbConnection) {
        super(dbConnection, "WebSC");
    }
    
    /**
     * Overrides the superclass hook with one straight-line body that has no branches, loops or
     * reads of stored values, so every run registers the same keys with the same defaults apart
     * from what LABundle returns for each index. It first calls setCurrentStoreMode(2), before any
     * group, so every setText and setEntry call comes after it. No entry key is registered twice,
     * and each setEntry key starts with the key of a setText call made earlier in the method.
     */
    @Override
    public void setDefaults() {
        /*
         * Key - Default Value - Type - Description
         */
        
        setCurrentStoreMode(2);
        //  * - Stock Quantity Data
        setText("webstock", LABundle.getLAString(1583));
        // Every Boolean in this group uses code 11 and starts true, so all the stock options begin
        // switched on. Several code 11 flags in one group can start true together, unlike the code
        // 12 groups further down, where only one starts true.
        setEntry("webstock.stockofchain", new Boolean(true), 11,  LABundle.getLAString(1584));
        // Numbers such as this "1" are stored as String values with code 0, the same code the
        // plain texts use, so this call does not tell a number from text. The price list, menu
        // sizes, column counts and the page, header and side sizes use the same form.
        setEntry("webstock.stockofstore", "1", 0, LABundle.getLAString(1585));
        setEntry("webstock.showonlyexistences", new Boolean(true), 11, LABundle.getLAString(1586));
        setEntry("webstock.sellonlyexistence", new Boolean(true), 11, LABundle.getLAString(1587));
        setEntry("webstock.showquantityexistences", new Boolean(true), 11, LABundle.getLAString(1588));
        setEntry("webstock.showquantitybystores", new Boolean(true), 11, LABundle.getLAString(1589));
        setEntry("webstock.showzeroquantitybystores", new Boolean(true), 11, LABundle.getLAString(1590));
        // Each text entry here takes both its default and its description from LABundle at
        // consecutive indices, the odd index giving the default and the next even one the
        // description: 1591 supplies the status text and 1592 describes it, then 1593/1594,
        // 1595/1596 and 1597/1598 repeat the pairing.
        setEntry("webstock.stockstatustext", LABundle.getLAString(1591), 0, LABundle.getLAString(1592)); //Status Text
        setEntry("webstock.instocktext", LABundle.getLAString(1593), 0, LABundle.getLAString(1594)); //In Stock Info
        setEntry("webstock.outofstocktext", LABundle.getLAString(1595), 0, LABundle.getLAString(1596)); //Out of Stock Info
        setEntry("webstock.quantitytext", LABundle.getLAString(1597), 0, LABundle.getLAString(1598)); //Quantity Info
        
        //  * - General Data
        setText("webgeneral", LABundle.getLAString(1599));
        // The price list defaults to the string "1", in the same numeric-as-text form as
        // webstock.stockofstore. The gift registry, home, client login and shopping cart texts
        // after it pair an odd default index with the next even description index, for example
        // 1602/1603 and 1608/1609.
        setEntry("webgeneral.pricelist", "1", 0, LABundle.getLAString(1600));
        setEntry("webgeneral.showgiftregistry", new Boolean(true), 11, LABundle.getLAString(1601));
        setEntry("webgeneral.giftregistrytext", LABundle.getLAString(1602), 0, LABundle.getLAString(1603));
        setEntry("webgeneral.hometext", LABundle.getLAString(1604), 0, LABundle.getLAString(1605));
        setEntry("webgeneral.clientlogintext", LABundle.getLAString(1606), 0, LABundle.getLAString(1607));
        setEntry("webgeneral.shoppingcarttext", LABundle.getLAString(1608), 0, LABundle.getLAString(1609));
        // makeinvoice and makesaleorder are this group's only code 12 entries, and only
        // makeinvoice starts true. Every group in this method that holds code 12 Booleans starts
        // exactly one of them true, so switching a second one on here would leave two true
        // defaults in a group, a state no other group starts in.
        setEntry("webgeneral.makeinvoice", new Boolean(true), 12, LABundle.getLAString(1610));
        setEntry("webgeneral.makesaleorder", new Boolean(false), 12, LABundle.getLAString(1611));
        // Each code 20 entry starts with a null default and is followed by two putExtra calls: one
        // under the same key that holds a ColumnRelation of three upper-case names, and one under
        // the key plus ".db" that holds the connection field. All three code 20 entries in this
        // method (invoicetype, invoiceflag and websalesemployee) have that shape.
        setEntry("webgeneral.invoicetype", null, 20, LABundle.getLAString(1612));
        // The table and column names are plain string literals, so the compiler does not catch a
        // renamed table or column here. invoiceflag and websalesemployee below carry their own
        // literal triples, given in the same order.
        putExtra("webgeneral.invoicetype",  new ColumnRelation("INVOICETYPES","INVOICETYPE","INVOICETYPES_ID"));
        // connection is not declared in this class, so it is the field inherited from
        // Configuration. Whatever it holds when setDefaults runs is what gets stored under this
        // key. The ".db" key is written out as the full entry key plus the suffix, so the two
        // strings have to stay in step.
        putExtra("webgeneral.invoicetype.db",  connection);
        setEntry("webgeneral.invoiceflag", null, 20, LABundle.getLAString(1613));
        putExtra("webgeneral.invoiceflag",  new ColumnRelation("INVOICEFLAGS","INVOICEFLAG","INVOICEFLAGS_ID"));
        putExtra("webgeneral.invoiceflag.db",  connection);
        // Uses the same pattern of null default, ColumnRelation and ".db" extra as invoicetype and
        // invoiceflag, this time over EMPLOYEES with EMPNUM and EMPLOYEES_ID. Both extra keys
        // again spell out the full entry key.
        setEntry("webgeneral.websalesemployee", null, 20, LABundle.getLAString(1614));
        putExtra("webgeneral.websalesemployee",  new ColumnRelation("EMPLOYEES","EMPNUM","EMPLOYEES_ID"));
        putExtra("webgeneral.websalesemployee.db",  connection);
        // A code 11 flag, so the single-true pattern of the code 12 pair above does not apply to
        // it; it starts false on its own.
        setEntry("webgeneral.showpromotionpageoncheckout", new Boolean(false), 11, LABundle.getLAString(1615));
        
        // Colors and Sizes
        setText("webcolorsizes",  LABundle.getLAString(1616));
        // colorandsizes and colorwithsizes are the group's code 12 entries, with colorandsizes
        // true and colorwithsizes false. The label texts between them are code 0 entries whose
        // default and description indices come in consecutive pairs such as 1618/1619 and
        // 1620/1621.
        setEntry("webcolorsizes.colorandsizes", new Boolean(true), 12,  LABundle.getLAString(1617));
        setEntry("webcolorsizes.colortext", LABundle.getLAString(1618), 0, LABundle.getLAString(1619));
        setEntry("webcolorsizes.sizetext", LABundle.getLAString(1620), 0, LABundle.getLAString(1621));
        setEntry("webcolorsizes.secsizetext", LABundle.getLAString(1622), 0, LABundle.getLAString(1623));
        setEntry("webcolorsizes.colorwithsizes", new Boolean(false), 12,  LABundle.getLAString(1624));
        setEntry("webcolorsizes.colorsizetext", LABundle.getLAString(1625), 0, LABundle.getLAString(1626));
        setEntry("webcolorsizes.separator", LABundle.getLAString(1627), 0, LABundle.getLAString(1628));
        
        // Menus
        setText("webmenus",  LABundle.getLAString(1629));
        // The three side-menu styles are code 12 entries, and only sidemenuplane starts true; the
        // two-level and fly-by variants start false.
        setEntry("webmenus.sidemenuplane", new Boolean(true), 12,  LABundle.getLAString(1630));
        setEntry("webmenus.sidemenuplanetwolevels", new Boolean(false), 12,  LABundle.getLAString(1631));
        setEntry("webmenus.sidemenuflyby", new Boolean(false), 12,  LABundle.getLAString(1632));
        // Menu depth "5" and row height "20" are strings with code 0; nothing in this method
        // parses or range-checks them.
        setEntry("webmenus.maxlevelmenus", "5", 0, LABundle.getLAString(1633));
        setEntry("webmenus.sidemenurowheight", "20", 0, LABundle.getLAString(1634));
        // Color entries use code 14 with java.awt.Color values built from red, green and blue
        // components in 0 to 255. (204, 204, 255) keeps blue at full with red and green at 204,
        // and the two-level menu color below repeats the same three components.
        setEntry("webmenus.sidemenucolor", new Color(204, 204, 255), 14, LABundle.getLAString(1635));
        // Every code 30 entry in this method starts with a null default, so setDefaults supplies
        // no font value at all.
        setEntry("webmenus.sidemenufont", null, 30, LABundle.getLAString(1636)); // Font
        setEntry("webmenus.sidemenufontcolor", Color.black, 14, LABundle.getLAString(1637));
        setEntry("webmenus.sidemenutwolevelscolor", new Color(204, 204, 255), 14,  LABundle.getLAString(1638));
        setEntry("webmenus.sidemenutwolevelsfont", null, 30, LABundle.getLAString(1639));
        setEntry("webmenus.sidemenutwolevelsfontcolor", Color.black, 14, LABundle.getLAString(1640)); // Font 2 levels
        setEntry("webmenus.sidemenubordercolor", new Color(187, 187, 187), 14, LABundle.getLAString(1641)); // Border 
        // The hover pair swaps components relative to the normal pair. The background goes from
        // (204, 204, 255) to (255, 204, 204), trading red and blue, and the border goes from grey
        // (187, 187, 187) to pure red (255, 0, 0).
        setEntry("webmenus.sidemenuovercolor", new Color(255, 204, 204), 14, LABundle.getLAString(1642)); // Color Over             
        setEntry("webmenus.sidemenuborderovercolor", new Color(255, 0, 0), 14, LABundle.getLAString(1643)); // Color Border Over  
       
        // Buttons
        setText("webbuttons",  LABundle.getLAString(1644));
        // Three optional buttons are each given by a code 11 use flag, a text and a URL. All three
        // use flags start false. All three text defaults share index 1646 and all three URL
        // defaults share index 1648, so only the description indices tell the buttons apart.
        setEntry("webbuttons.usebuttonbeforehomebutton", new Boolean(false), 11,  LABundle.getLAString(1645));
        setEntry("webbuttons.txtbuttonbeforehomebutton", LABundle.getLAString(1646), 0, LABundle.getLAString(1647));
        setEntry("webbuttons.urlbuttonbeforehomebutton", LABundle.getLAString(1648), 0, LABundle.getLAString(1649));
        setEntry("webbuttons.usebuttonaftercatalogsbuttons", new Boolean(false), 11,  LABundle.getLAString(1650));
        setEntry("webbuttons.txtbuttonaftercatalogsbuttons", LABundle.getLAString(1646), 0, LABundle.getLAString(1651));
        setEntry("webbuttons.urlbuttonaftercatalogsbuttons", LABundle.getLAString(1648), 0, LABundle.getLAString(1652));
        setEntry("webbuttons.usebuttonbeforecatalogsbuttons", new Boolean(false), 11,  LABundle.getLAString(1653));
        setEntry("webbuttons.txtbuttonbeforecatalogsbuttons", LABundle.getLAString(1646), 0, LABundle.getLAString(1654));
        setEntry("webbuttons.urlbuttonbeforecatalogsbuttons", LABundle.getLAString(1648), 0, LABundle.getLAString(1655));
        
        // Categories
        setText("webcategory",  LABundle.getLAString(1656));
        // Categories, brands and collections share one layout: a main use flag, a group flag, a
        // title, a text, five flags for line, class, subclass, type and department, and a menu
        // color. All main and group flags start true, but only categories start the five hierarchy
        // flags true; brands and collections start them false.
        setEntry("webcategory.usecategory", new Boolean(true), 11,  LABundle.getLAString(1657));
        setEntry("webcategory.usecategorygroup", new Boolean(true), 11,  LABundle.getLAString(1658));
        // The title default comes from 1659. The text default index 1661 is also used by brandtext
        // and collectiontext, so all three groups start with the same text while each keeps its
        // own title and description.
        setEntry("webcategory.categorytitle", LABundle.getLAString(1659), 0, LABundle.getLAString(1660)); // Title
        setEntry("webcategory.categorytext", LABundle.getLAString(1661), 0, LABundle.getLAString(1662)); // Text
        setEntry("webcategory.useline", new Boolean(true), 11,  LABundle.getLAString(1663));
        setEntry("webcategory.useclass", new Boolean(true), 11,  LABundle.getLAString(1664));
        setEntry("webcategory.usesubclass", new Boolean(true), 11,  LABundle.getLAString(1665));
        setEntry("webcategory.usetype", new Boolean(true), 11,  LABundle.getLAString(1666));
        setEntry("webcategory.usedept", new Boolean(true), 11,  LABundle.getLAString(1667));
        // The four menu colors step along one scale. Categories (214, 214, 255), brands (224, 224,
        // 255) and collections (234, 234, 255) raise red and green by 10 at each step with blue at
        // full, while sale prices use (255, 234, 234), with red at full instead. All four take
        // description index 1668.
        setEntry("webcategory.menucolor", new Color(214, 214, 255), 14,  LABundle.getLAString(1668)); // Menu Color
        
        // Brands
        setText("webbrand",  LABundle.getLAString(1669));
        setEntry("webbrand.usebrand", new Boolean(true), 11,  LABundle.getLAString(1670));
        setEntry("webbrand.usebrandgroup", new Boolean(true), 11,  LABundle.getLAString(1671));
        setEntry("webbrand.brandtitle", LABundle.getLAString(1672), 0, LABundle.getLAString(1673)); // Title
        setEntry("webbrand.brandtext", LABundle.getLAString(1661), 0, LABundle.getLAString(1674)); // Text
        // The hierarchy flags from useline to usedept start false here, and each takes its own
        // description index, from 1675 to 1679, instead of reusing the category ones.
        setEntry("webbrand.useline", new Boolean(false), 11,  LABundle.getLAString(1675));
        setEntry("webbrand.useclass", new Boolean(false), 11,  LABundle.getLAString(1676));
        setEntry("webbrand.usesubclass", new Boolean(false), 11,  LABundle.getLAString(1677));
        setEntry("webbrand.usetype", new Boolean(false), 11,  LABundle.getLAString(1678));
        setEntry("webbrand.usedept", new Boolean(false), 11,  LABundle.getLAString(1679));
        setEntry("webbrand.menucolor", new Color(224, 224, 255), 14,  LABundle.getLAString(1668)); // Menu Color
        
        // Collections
        setText("webcollection",  LABundle.getLAString(1680));
        setEntry("webcollection.usecollection", new Boolean(true), 11,  LABundle.getLAString(1681));
        setEntry("webcollection.usecollectiongroup", new Boolean(true), 11,  LABundle.getLAString(1682));
        setEntry("webcollection.collectiontitle", LABundle.getLAString(1683), 0, LABundle.getLAString(1684)); // Title
        setEntry("webcollection.collectiontext", LABundle.getLAString(1661), 0, LABundle.getLAString(1685)); // Text
        setEntry("webcollection.useline", new Boolean(false), 11,  LABundle.getLAString(1686));
        setEntry("webcollection.useclass", new Boolean(false), 11,  LABundle.getLAString(1687));
        setEntry("webcollection.usesubclass", new Boolean(false), 11,  LABundle.getLAString(1688));
        setEntry("webcollection.usetype", new Boolean(false), 11,  LABundle.getLAString(1689));
        setEntry("webcollection.usedept", new Boolean(false), 11,  LABundle.getLAString(1690));
        setEntry("webcollection.menucolor", new Color(234, 234, 255), 14,  LABundle.getLAString(1668)); // Menu Color
        
        // Sale Prices
        setText("websaleprices",  LABundle.getLAString(1691));
        // Sale prices have no counterpart to usecategorygroup, and the main flag starts false,
        // unlike the true main flags of the three groups above. Its five hierarchy flags also
        // start false.
        setEntry("websaleprices.usesaleprices", new Boolean(false), 11,  LABundle.getLAString(1692));
        setEntry("websaleprices.saleitemstitle", LABundle.getLAString(1693), 0, LABundle.getLAString(1694)); // Title
        setEntry("websaleprices.saleitemstext", LABundle.getLAString(1695), 0, LABundle.getLAString(1696)); // Text
        setEntry("websaleprices.useline", new Boolean(false), 11,  LABundle.getLAString(1697));
        setEntry("websaleprices.useclass", new Boolean(false), 11,  LABundle.getLAString(1698));
        setEntry("websaleprices.usesubclass", new Boolean(false), 11,  LABundle.getLAString(1699));
        setEntry("websaleprices.usetype", new Boolean(false), 11,  LABundle.getLAString(1700));
        setEntry("websaleprices.usedept", new Boolean(false), 11,  LABundle.getLAString(1701));
        setEntry("websaleprices.menucolor", new Color(255, 234, 234), 14,  LABundle.getLAString(1668)); // Menu Color
        
        // Number of Columns
        setText("webnumcolumns",  LABundle.getLAString(1702));
        // Seven column counts, one for each level plus colsperdefault, all start as the string
        // "2", and each has its own description index from 1703 to 1709.
        setEntry("webnumcolumns.colsperlines", "2", 0, LABundle.getLAString(1703));
        setEntry("webnumcolumns.colsperclasses", "2", 0, LABundle.getLAString(1704));
        setEntry("webnumcolumns.colspersubclasses", "2", 0, LABundle.getLAString(1705));
        setEntry("webnumcolumns.colspertypes", "2", 0, LABundle.getLAString(1706));
        setEntry("webnumcolumns.colsperdepts", "2", 0, LABundle.getLAString(1707));
        setEntry("webnumcolumns.colsperstyles", "2", 0, LABundle.getLAString(1708));
        setEntry("webnumcolumns.colsperdefault", "2", 0, LABundle.getLAString(1709));
        
        // Opening Data
        setText("webopening",  LABundle.getLAString(1710));
        // Six code 12 opening choices, of which only showopeningartwork starts true, so artwork is
        // the one opening option on by default.
        setEntry("webopening.showopeningartwork", new Boolean(true), 12,  LABundle.getLAString(1711));
        setEntry("webopening.showopeningcategories", new Boolean(false), 12,  LABundle.getLAString(1712));
        setEntry("webopening.showopeningbrands", new Boolean(false), 12,  LABundle.getLAString(1713));
        setEntry("webopening.showopeningcollections", new Boolean(false), 12,  LABundle.getLAString(1714));
        setEntry("webopening.showopeningsaleprices", new Boolean(false), 12,  LABundle.getLAString(1715));
        setEntry("webopening.showdepartments", new Boolean(false), 12, LABundle.getLAString(1716));
        
        // Artwork
        setText("webart",  LABundle.getLAString(1717));
        // The opening URL and the top, side and bottom default URLs start as empty strings rather
        // than null. The opening art height "900" is larger than its width "600". The side art
        // gets only a height, "600", with no width key in this group.
        setEntry("webart.openingurl", "", 0, LABundle.getLAString(1718));
        setEntry("webart.heightopeningart", "900", 0, LABundle.getLAString(1719));
        setEntry("webart.widthopeningart", "600", 0, LABundle.getLAString(1720));
        setEntry("webart.topdefaulturl", "", 0, LABundle.getLAString(1721));
        setEntry("webart.sidedefaulturl", "", 0, LABundle.getLAString(1722));
        setEntry("webart.bottomdefaulturl", "", 0, LABundle.getLAString(1723));
        setEntry("webart.showscrollbarstopart", new Boolean(false), 11, LABundle.getLAString(1724));
        setEntry("webart.heightsideart", "600", 0, LABundle.getLAString(1725));
        setEntry("webart.showscrollbarssideart", new Boolean(false), 11, LABundle.getLAString(1726));
       
        
         // Buttons View
        setText("webbuttonview",  LABundle.getLAString(1727));
        // buttonnativelookandfeel starts true, and the group still registers a font, colors, an
        // image and border settings. All four border flags start true with a pure blue (0, 0, 255)
        // border color, and the image path starts empty.
        setEntry("webbuttonview.buttonnativelookandfeel", new Boolean(true), 11, LABundle.getLAString(1728));
        setEntry("webbuttonview.buttonfont", null, 30, LABundle.getLAString(1729));// Font
        setEntry("webbuttonview.buttonfontcolor", Color.black, 14, LABundle.getLAString(1730)); // Font Color
        setEntry("webbuttonview.buttonbackgroundcolor", new Color(204, 204, 255), 14, LABundle.getLAString(1731)); // Background Color
        setEntry("webbuttonview.buttonimage", "", 0, LABundle.getLAString(1732)); // Image
        setEntry("webbuttonview.buttonimagealign", new Boolean(true), 11, LABundle.getLAString(1733));
        setEntry("webbuttonview.buttonshowtopborder", new Boolean(true), 11, LABundle.getLAString(1734));
        setEntry("webbuttonview.buttonshowleftborder", new Boolean(true), 11, LABundle.getLAString(1735));
        setEntry("webbuttonview.buttonshowrightborder", new Boolean(true), 11, LABundle.getLAString(1736));
        setEntry("webbuttonview.buttonshowbottomborder", new Boolean(true), 11, LABundle.getLAString(1737));
        setEntry("webbuttonview.buttonbordercolor", new Color(0, 0, 255), 14, LABundle.getLAString(1738)); // Border Color
        
        // Page           
        setText("webpage",  LABundle.getLAString(1739));
        // The page has only top and left margins, each "10"; there is no right or bottom margin
        // key. The width "800" sits beside an autoresize flag that starts false.
        setEntry("webpage.pagewidth", "800", 0, LABundle.getLAString(1740));
        setEntry("webpage.pageautoresize", new Boolean(false), 11, LABundle.getLAString(1741));
        setEntry("webpage.pagetopmargin", "10", 0, LABundle.getLAString(1742));
        setEntry("webpage.pageleftmargin", "10", 0, LABundle.getLAString(1743));
        setEntry("webpage.pagebackgroundcolor", Color.white, 14, LABundle.getLAString(1744)); // Background Color
        setEntry("webpage.pagebackgroundimage", "", 0, LABundle.getLAString(1745)); // Background Image        
        
        // Header
        setText("webheader",  LABundle.getLAString(1746));
        // The header, side and body groups each carry four border flags that all start true and a
        // grey (187, 187, 187) border color. The side-menu border, the tables and every help zone
        // border use the same grey.
        setEntry("webheader.headerheight", "80", 0, LABundle.getLAString(1747));
        setEntry("webheader.headerbackgroundcolor", Color.white, 14, LABundle.getLAString(1748)); // Background Color
        setEntry("webheader.headerbackgroundimage", "", 0, LABundle.getLAString(1749)); // Background Image
        setEntry("webheader.headershowtopborder", new Boolean(true), 11, LABundle.getLAString(1750));
        setEntry("webheader.headershowleftborder", new Boolean(true), 11, LABundle.getLAString(1751));
        setEntry("webheader.headershowrightborder", new Boolean(true), 11, LABundle.getLAString(1752));
        setEntry("webheader.headershowbottomborder", new Boolean(true), 11, LABundle.getLAString(1753));
        setEntry("webheader.headerbordercolor", new Color(187, 187, 187), 14, LABundle.getLAString(1754)); // Border Color
        // The header space height "6" matches the side group's sidespacewidth and
        // sidemenuspaceheight, which also start at "6".
        setEntry("webheader.headerspaceheight", "6", 0, LABundle.getLAString(1755)); // Space Height
        
        // Functions
        setText("webview",  LABundle.getLAString(1756));
        // The group key here is "webview" while the existing heading says Functions, so these
        // entries have to be looked up by the key as written. Its fill color (221, 221, 221)
        // matches the table header background.
        setEntry("webview.functionsfont", null, 30, LABundle.getLAString(1757)); // Font
        setEntry("webview.functionsfontcolor", Color.black, 14, LABundle.getLAString(1758)); // Font Color
        setEntry("webview.horfillbackgroundcolor", new Color(221, 221, 221), 14, LABundle.getLAString(1759)); // Background Color Hor
        setEntry("webview.horfillbackgroundimage", "", 0, LABundle.getLAString(1760)); // Background Image Hor        
        
        // Side
        setText("webside",  LABundle.getLAString(1761));
        // The side width "150" is a code 0 string like the page width. The side group repeats the
        // header's border layout and adds two spacing values.
        setEntry("webside.sidewidth", "150", 0, LABundle.getLAString(1762));
        setEntry("webside.sidebackgroundcolor", Color.white, 14, LABundle.getLAString(1763)); // Background Color
        setEntry("webside.sidebackgroundimage", "", 0, LABundle.getLAString(1764)); // Background Image
        setEntry("webside.sideshowtopborder", new Boolean(true), 11, LABundle.getLAString(1765));
        setEntry("webside.sideshowleftborder", new Boolean(true), 11, LABundle.getLAString(1766));
        setEntry("webside.sideshowrightborder", new Boolean(true), 11, LABundle.getLAString(1767));
        setEntry("webside.sideshowbottomborder", new Boolean(true), 11, LABundle.getLAString(1768));
        setEntry("webside.sidebordercolor", new Color(187, 187, 187), 14, LABundle.getLAString(1769)); // Border Color
        setEntry("webside.sidespacewidth", "6", 0, LABundle.getLAString(1770)); // Space Width
        setEntry("webside.sidemenuspaceheight", "6", 0, LABundle.getLAString(1771)); // Sub Space Height
        
        // SubHeader
        setText("websubheader",  LABundle.getLAString(1772));
        // The subheader background (235, 235, 235) is a lighter grey than the (221, 221, 221) used
        // for the function fill and the table headers.
        setEntry("websubheader.subheaderfont", null, 30, LABundle.getLAString(1773)); // Font
        setEntry("websubheader.subheaderfontcolor", Color.black, 14, LABundle.getLAString(1774)); // Font Color
        setEntry("websubheader.subheaderbackgroundcolor", new Color(235, 235, 235), 14, LABundle.getLAString(1775)); // Background Color
        setEntry("websubheader.subheaderbackgroundimage", "", 0, LABundle.getLAString(1776)); // Background Image
        
        // Body
        setText("webbody",  LABundle.getLAString(1777));
        setEntry("webbody.bodyfont", null, 30, LABundle.getLAString(1778)); // Font
        setEntry("webbody.bodyfontcolor", Color.black, 14, LABundle.getLAString(1779)); // Font Color
        setEntry("webbody.bodybackgroundcolor", Color.white, 14, LABundle.getLAString(1780)); // Background Color
        // Like every background image default in this method, this one starts as an empty string,
        // so no group begins with an image.
        setEntry("webbody.bodybackgroundimage", "", 0, LABundle.getLAString(1781)); // Background Image
        setEntry("webbody.bodyshowtopborder", new Boolean(true), 11, LABundle.getLAString(1782));
        setEntry("webbody.bodyshowleftborder", new Boolean(true), 11, LABundle.getLAString(1783));
        setEntry("webbody.bodyshowrightborder", new Boolean(true), 11, LABundle.getLAString(1784));
        setEntry("webbody.bodyshowbottomborder", new Boolean(true), 11, LABundle.getLAString(1785));
        setEntry("webbody.bodybordercolor", new Color(187, 187, 187), 14, LABundle.getLAString(1786)); // Border Color
        
        // Link 
        setText("weblink",  LABundle.getLAString(1787));
        // Visited links start with the same Color.blue as unvisited ones, so by default only hover
        // differs, as Color.red.
        setEntry("weblink.linkcolor", Color.blue, 14, LABundle.getLAString(1788)); // Link
        setEntry("weblink.linkvisitedcolor", Color.blue, 14, LABundle.getLAString(1789)); // link visited
        setEntry("weblink.linkhovercolor", Color.red, 14, LABundle.getLAString(1790)); // link hover
        
        // Tables
        setText("webtables",  LABundle.getLAString(1791));
        // The table header and body each get a null font, a text color, a background color and an
        // empty image. The header background (221, 221, 221) sets it apart from the white body.
        setEntry("webtables.tablesbordercolor", new Color(187, 187, 187), 14, LABundle.getLAString(1792)); // Border Color
        setEntry("webtables.tablesheaderfont", null, 30, LABundle.getLAString(1793)); // Header Font
        setEntry("webtables.tablesheadertextcolor", Color.black, 14, LABundle.getLAString(1794)); // Header Text Color
        setEntry("webtables.tablesheaderbackgroundcolor", new Color(221, 221, 221), 14, LABundle.getLAString(1795)); // Header Background Color
        setEntry("webtables.tablesheaderbackgroundimage", "", 0, LABundle.getLAString(1796)); // Header Background Image
        setEntry("webtables.tablesbodyfont", null, 30, LABundle.getLAString(1797)); // Body Font
        setEntry("webtables.tablesbodytextcolor", Color.black, 14,LABundle.getLAString(1798)); // Body Text Color
        setEntry("webtables.tablesbodybackgroundcolor", Color.white, 14, LABundle.getLAString(1799)); // Body Background Color
        setEntry("webtables.tablesbodybackgroundimage", "", 0, LABundle.getLAString(1800)); // Body Background Image
        
        // Catalog Header Texts
        setText("catheadertexts",  LABundle.getLAString(1801));
        // The four text groups catheadertexts, catbodytexts, itemsheadtexts and shoppingcarttexts
        // reuse description indices 1802, 1805, 1806, 1808, 1809, 1812 and 1813 for their style
        // font, notes and description entries. Changing what one of those indices returns changes
        // the matching description in all four groups. Each group has its own indices for its
        // usenotes and use-title flags.
        setEntry("catheadertexts.stylefont", null, 30, LABundle.getLAString(1802)); // Style Font
        // Catalog headers and item headers start with style color (51, 136, 255), while
        // shoppingcarttexts uses Color.black, and catbodytexts has no stylecolor entry.
        setEntry("catheadertexts.stylecolor", new Color(51, 136, 255), 14,LABundle.getLAString(1803)); // Style Color
        // In each of the four text groups, notes start on and descriptions start off, and the
        // notesusetitle and descriptionusetitle flags all start false.
        setEntry("catheadertexts.usenotes", new Boolean(true), 11, LABundle.getLAString(1804));
        setEntry("catheadertexts.notesfont", null, 30, LABundle.getLAString(1805)); // Notes Font
        setEntry("catheadertexts.notescolor", Color.black, 14, LABundle.getLAString(1806)); // Notes Color
        setEntry("catheadertexts.notesusetitle", new Boolean(false), 11,LABundle.getLAString(1807));
        setEntry("catheadertexts.notestitle", LABundle.getLAString(1808), 0, LABundle.getLAString(1809)); // Notes Title
        setEntry("catheadertexts.usedescription", new Boolean(false), 11, LABundle.getLAString(1810));
        setEntry("catheadertexts.descriptionusetitle", new Boolean(false), 11, LABundle.getLAString(1811));
        setEntry("catheadertexts.descriptiontitle", LABundle.getLAString(1812), 0, LABundle.getLAString(1813)); // Description Title
        
        // Catalog Body Texts
        setText("catbodytexts",  LABundle.getLAString(1814));
        setEntry("catbodytexts.stylefont", null, 30, LABundle.getLAString(1802)); // Style Font
        setEntry("catbodytexts.usenotes", new Boolean(true), 11, LABundle.getLAString(1815));
        setEntry("catbodytexts.notesfont", null, 30, LABundle.getLAString(1805)); // Notes Font
        setEntry("catbodytexts.notescolor", Color.black, 14, LABundle.getLAString(1806)); // Notes Color
        setEntry("catbodytexts.notesusetitle", new Boolean(false), 11,  LABundle.getLAString(1816));
        setEntry("catbodytexts.notestitle", LABundle.getLAString(1808), 0, LABundle.getLAString(1809)); // Notes Title
        setEntry("catbodytexts.usedescription", new Boolean(false), 11, LABundle.getLAString(1817));
        setEntry("catbodytexts.descriptionusetitle", new Boolean(false), 11, LABundle.getLAString(1818));
        setEntry("catbodytexts.descriptiontitle", LABundle.getLAString(1812), 0, LABundle.getLAString(1813)); // Description Title
        // textleftphoto, textbelowphoto and textrightphoto are this group's code 12 entries, and
        // only textrightphoto starts true.
        setEntry("catbodytexts.textleftphoto", new Boolean(false), 12, LABundle.getLAString(1819));
        setEntry("catbodytexts.textbelowphoto", new Boolean(false), 12, LABundle.getLAString(1820));
        setEntry("catbodytexts.textrightphoto", new Boolean(true), 12, LABundle.getLAString(1821));
        
        // Items Head Texts
        setText("itemsheadtexts",  LABundle.getLAString(1822));
        setEntry("itemsheadtexts.stylefont", null, 30, LABundle.getLAString(1802)); // Style Font
        setEntry("itemsheadtexts.stylecolor", new Color(51, 136, 255), 14,LABundle.getLAString(1803)); // Style Color
        setEntry("itemsheadtexts.usenotes", new Boolean(true), 11, LABundle.getLAString(1823));
        setEntry("itemsheadtexts.notesfont", null, 30, LABundle.getLAString(1805)); // Notes Font
        setEntry("itemsheadtexts.notescolor", Color.black, 14, LABundle.getLAString(1806));
        setEntry("itemsheadtexts.notesusetitle", new Boolean(false), 11, LABundle.getLAString(1824));
        setEntry("itemsheadtexts.notestitle", LABundle.getLAString(1808), 0, LABundle.getLAString(1809));
        setEntry("itemsheadtexts.usedescription", new Boolean(false), 11, LABundle.getLAString(1825));
        setEntry("itemsheadtexts.descriptionusetitle", new Boolean(false), 11, LABundle.getLAString(1826));
        setEntry("itemsheadtexts.descriptiontitle", LABundle.getLAString(1812), 0, LABundle.getLAString(1813));
        // Only the item header group carries options and price settings: an options title, two
        // font and color pairs, a price font and color, and a submit text, all with their own
        // indices from 1827 to 1836.
        setEntry("itemsheadtexts.optionstitletext", LABundle.getLAString(1827), 0, LABundle.getLAString(1828)); // Options Title
        setEntry("itemsheadtexts.optionstitlefont", null, 30, LABundle.getLAString(1829)); // Options Title Font
        setEntry("itemsheadtexts.optionstitlecolor", Color.black, 14, LABundle.getLAString(1830)); // Options Title Color
        setEntry("itemsheadtexts.optionstextfont", null, 30, LABundle.getLAString(1831)); // Options Text Font
        setEntry("itemsheadtexts.optionstextcolor", Color.black, 14, LABundle.getLAString(1832)); // Options Text Color
        setEntry("itemsheadtexts.pricefont", null, 30, LABundle.getLAString(1833)); // Price Font
        setEntry("itemsheadtexts.pricecolor", Color.black, 14, LABundle.getLAString(1834)); // Price Color
        setEntry("itemsheadtexts.submittext", LABundle.getLAString(1835), 0, LABundle.getLAString(1836)); // Submit Text
        
        // Purchase Item
        setText("purchaseitem",  LABundle.getLAString(1837));
        // The buy-now and gift texts are code 0 entries. continueshop and checkout are the code 12
        // pair, with continueshop true.
        setEntry("purchaseitem.buynowtext", LABundle.getLAString(1838), 0, LABundle.getLAString(1839));
        setEntry("purchaseitem.addgifttext", LABundle.getLAString(1840), 0, LABundle.getLAString(1841));
        setEntry("purchaseitem.continueshop", new Boolean(true), 12, LABundle.getLAString(1842)); // Continue Shopping
        setEntry("purchaseitem.checkout", new Boolean(false), 12, LABundle.getLAString(1843)); // Check Out

        // ShoppingCart Texts
        setText("shoppingcarttexts",  LABundle.getLAString(1844));
        setEntry("shoppingcarttexts.stylefont", null, 30, LABundle.getLAString(1802)); // Style Font
        setEntry("shoppingcarttexts.stylecolor", Color.black, 14, LABundle.getLAString(1803)); // Style Color
        setEntry("shoppingcarttexts.usenotes", new Boolean(true), 11, LABundle.getLAString(1845));
        setEntry("shoppingcarttexts.notesfont", null, 30, LABundle.getLAString(1805)); // Notes Font
        setEntry("shoppingcarttexts.notescolor", Color.black, 14, LABundle.getLAString(1806)); // Notes Color
        setEntry("shoppingcarttexts.notesusetitle", new Boolean(false), 11, LABundle.getLAString(1846)); // Notes Use Title
        setEntry("shoppingcarttexts.notestitle", LABundle.getLAString(1808), 0, LABundle.getLAString(1809)); // Notes Title
        setEntry("shoppingcarttexts.usedescription", new Boolean(false), 11, LABundle.getLAString(1847)); // Use Description
        setEntry("shoppingcarttexts.descriptionusetitle", new Boolean(false), 11, LABundle.getLAString(1848)); // Description Use Title
        setEntry("shoppingcarttexts.descriptiontitle", LABundle.getLAString(1812), 0, LABundle.getLAString(1813)); // Description Title
        // The continue shopping default index 1851 is also used by
        // orderpayment.continueshoppingbuttontext, so both start with the same text.
        setEntry("shoppingcarttexts.checkouttext", LABundle.getLAString(1849), 0, LABundle.getLAString(1850)); // Checkout Text
        setEntry("shoppingcarttexts.continueshoppingtext", LABundle.getLAString(1851), 0, LABundle.getLAString(1852)); // Continue shopping Text

        // Client's Account Texts
        setText("clientaccounttexts",  LABundle.getLAString(1853));
        setEntry("clientaccounttexts.pagetitle", LABundle.getLAString(1854), 0, LABundle.getLAString(1855)); // Page Title
        // The code 1 texts here start from literal English strings rather than LABundle lookups,
        // so unlike the labels around them, their defaults do not vary with what LABundle returns.
        // The bottom zone starts empty.
        setEntry("clientaccounttexts.topzonetext", "Please complete the fields below to register. Once all of the required fields are complete, click the 'Submit' button to continue.", 1, LABundle.getLAString(1856)); // Top Zone Text
        setEntry("clientaccounttexts.bottomzonetext", "", 1, LABundle.getLAString(1857)); // Bottom Zone Text
        // The default is an HTML fragment with <br>, <u> and <i> tags in a single Java string. The
        // identical string is written out again for shippingclientaccounttexts.helpzonetext, so
        // editing one copy leaves the other unchanged.
        setEntry("clientaccounttexts.helpzonetext", "<u>Login Information</u><br><br>You will use the Login or the Email and the Password to sign in on the web store.<br><br>Please enter your full email address.<br>e.g. <i>name@domain.com</i><br><br><u>Personal Information</u><br><br>Your name, address and phone number will not be shared or used for telemarketing. Your information is protected.", 1, LABundle.getLAString(1858)); //Help Zone Text
        // Help zone width "170", with border (187, 187, 187) and background (250, 250, 250),
        // repeats in all six help-zone groups: client account, shipping account, client login,
        // order shipping, order payment and order confirm.
        setEntry("clientaccounttexts.helpzonewidth", "170", 0, LABundle.getLAString(1859)); // Help Zone Width
        setEntry("clientaccounttexts.helpzonebordercolor", new Color(187, 187, 187), 14, LABundle.getLAString(1860)); // Help Zone Border Color
        setEntry("clientaccounttexts.helpzonebackgroundcolor", new Color(250, 250, 250), 14, LABundle.getLAString(1861)); // Help Zone Background Color
        // The group titles take defaults 1862, 1864 and 1866, each with a description one index
        // higher, and shippingclientaccounttexts reuses all six indices.
        setEntry("clientaccounttexts.logingrouptitle", LABundle.getLAString(1862), 0, LABundle.getLAString(1863)); // Client Login/Password Group Title
        setEntry("clientaccounttexts.personalgrouptitle", LABundle.getLAString(1864), 0, LABundle.getLAString(1865)); // Client Personal Information Group Title
        setEntry("clientaccounttexts.othergrouptitle", LABundle.getLAString(1866), 0, LABundle.getLAString(1867)); // Client Other Information Group Title
              
        // Client's Fields
        setText("clientfields",  LABundle.getLAString(1868));
        // Each client field is a triple of use flag, require flag and label text. In this group
        // and in shippingclientfields, no require flag starts true while its use flag starts
        // false. For example, useother and requireother both start false, while usecompany starts
        // true with requirecompany false.
        setEntry("clientfields.uselogin", new Boolean(true), 11, LABundle.getLAString(1869)); // Use Login
        setEntry("clientfields.requirelogin", new Boolean(true), 11, LABundle.getLAString(1870)); // Require Login
        setEntry("clientfields.logintext", LABundle.getLAString(1871), 0, LABundle.getLAString(1872)); // Client Login
        setEntry("clientfields.useemail", new Boolean(true), 11, LABundle.getLAString(1873)); // Use Email
        setEntry("clientfields.requireemail", new Boolean(true), 11, LABundle.getLAString(1874)); // Require Email
        setEntry("clientfields.emailtext", LABundle.getLAString(1875), 0, LABundle.getLAString(1876)); // Email Text
        setEntry("clientfields.usepassword", new Boolean(true), 11,LABundle.getLAString(1877)); // Use password
        setEntry("clientfields.requirepassword", new Boolean(true), 11, LABundle.getLAString(1878)); // Require password
        // The password and company label defaults come from indices 1229 and 7, far from the 1868
        // to 1945 range the rest of this group uses. shippingclientfields reuses both, as it
        // reuses every label default and label description here.
        setEntry("clientfields.passwordtext", LABundle.getLAString(1229), 0, LABundle.getLAString(1879)); // Password Text
        setEntry("clientfields.usecompany", new Boolean(true), 11, LABundle.getLAString(1880)); // Use company
        setEntry("clientfields.requirecompany", new Boolean(false), 11, LABundle.getLAString(1881)); // Require company
        setEntry("clientfields.companytext", LABundle.getLAString(7), 0, LABundle.getLAString(1882)); // Company Text
        setEntry("clientfields.usefirstname", new Boolean(true), 11, LABundle.getLAString(1883)); // Use First Name
        setEntry("clientfields.requirefirstname", new Boolean(true), 11, LABundle.getLAString(1884)); // Require First Name
        setEntry("clientfields.firstnametext", LABundle.getLAString(1885), 0, LABundle.getLAString(1886)); // First Name Text
        setEntry("clientfields.uselastname", new Boolean(true), 11, LABundle.getLAString(1887)); // Use Last Name
        setEntry("clientfields.requirelastname", new Boolean(true), 11, LABundle.getLAString(1888)); // Require Last Name
        setEntry("clientfields.lastnametext", LABundle.getLAString(1889), 0, LABundle.getLAString(1890)); // Last Name Text
        setEntry("clientfields.useaddress1", new Boolean(true), 11, LABundle.getLAString(1891)); // Use Address Line 1
        setEntry("clientfields.requireaddress1", new Boolean(true), 11, LABundle.getLAString(1892)); // Require Address Line 1
        setEntry("clientfields.address1text", LABundle.getLAString(1893), 0, LABundle.getLAString(1894)); // Address Line 1 Text
        setEntry("clientfields.useaddress2", new Boolean(true), 11, LABundle.getLAString(1895)); // Use Address Line 2
        setEntry("clientfields.requireaddress2", new Boolean(false), 11, LABundle.getLAString(1896)); // Require Address Line 2
        setEntry("clientfields.address2text", LABundle.getLAString(1897), 0, LABundle.getLAString(1898)); // Address Line 2 Text
        setEntry("clientfields.useaddress3", new Boolean(true), 11, LABundle.getLAString(1899)); // Use Address Line 3
        setEntry("clientfields.requireaddress3", new Boolean(false), 11, LABundle.getLAString(1900)); // Require Address Line 3
        setEntry("clientfields.address3text", LABundle.getLAString(1901), 0, LABundle.getLAString(1902)); // Address Line 3 Text
        setEntry("clientfields.usecity", new Boolean(true), 11, LABundle.getLAString(1903)); // Use City
        setEntry("clientfields.requirecity", new Boolean(true), 11, LABundle.getLAString(1904)); // Require City
        setEntry("clientfields.citytext", LABundle.getLAString(1905), 0, LABundle.getLAString(1906)); // City Text
        setEntry("clientfields.usestate", new Boolean(true), 11, LABundle.getLAString(1907)); // Use State/Province/Region
        setEntry("clientfields.requirestate", new Boolean(true), 11, LABundle.getLAString(1908)); // Require State/Province/Region
        setEntry("clientfields.statetext", LABundle.getLAString(1909), 0, LABundle.getLAString(1910)); // State/Province/Region Text
        setEntry("clientfields.usecountry", new Boolean(true), 11, LABundle.getLAString(1911)); // Use Country
        setEntry("clientfields.requirecountry", new Boolean(false), 11, LABundle.getLAString(1912)); // Require Country
        setEntry("clientfields.countrytext", LABundle.getLAString(1913), 0, LABundle.getLAString(1914)); // Country
        setEntry("clientfields.usepostalcode", new Boolean(true), 11, LABundle.getLAString(1915)); // Use ZIP/Postal Code
        setEntry("clientfields.requirepostalcode", new Boolean(false), 11, LABundle.getLAString(1916)); // Require ZIP/Postal Code
        setEntry("clientfields.postalcodetext", LABundle.getLAString(1917), 0, LABundle.getLAString(1918)); // ZIP/Postal Code Text
        setEntry("clientfields.useother", new Boolean(false), 11, LABundle.getLAString(1919)); // Use Other
        setEntry("clientfields.requireother", new Boolean(false), 11, LABundle.getLAString(1920)); // Require Other
        setEntry("clientfields.othertext", LABundle.getLAString(1921), 0, LABundle.getLAString(1922)); // Other Text
        setEntry("clientfields.usefax", new Boolean(false), 11, LABundle.getLAString(1923)); // Use Fax
        setEntry("clientfields.requirefax", new Boolean(false), 11, LABundle.getLAString(1924)); // Require Fax
        setEntry("clientfields.faxtext", LABundle.getLAString(1925), 0, LABundle.getLAString(1926)); // Fax Text
        setEntry("clientfields.usephone1", new Boolean(true), 11, LABundle.getLAString(1927)); // Use Phone
        setEntry("clientfields.requirephone1", new Boolean(true), 11, LABundle.getLAString(1928)); // Require Phone
        setEntry("clientfields.phone1text", LABundle.getLAString(1929), 0, LABundle.getLAString(1930)); // Phone Text
        setEntry("clientfields.usephone2", new Boolean(true), 11, LABundle.getLAString(1931)); // Use phone 2
        setEntry("clientfields.requirephone2", new Boolean(false), 11, LABundle.getLAString(1932)); // Require phone 2
        setEntry("clientfields.phone2text", LABundle.getLAString(1933), 0, LABundle.getLAString(1934)); // Phone 2 Text
        setEntry("clientfields.usebirthday", new Boolean(true), 11, LABundle.getLAString(1935)); // Use Birthday
        setEntry("clientfields.requirebirthday", new Boolean(false), 11, LABundle.getLAString(1936)); // Require Birthday
        setEntry("clientfields.birthdaytext", LABundle.getLAString(1937), 0, LABundle.getLAString(1938)); // Birthday Text
        setEntry("clientfields.usetaxnumber", new Boolean(true), 11, LABundle.getLAString(1939)); // Use Tax Number
        setEntry("clientfields.requiretaxnumber", new Boolean(false), 11, LABundle.getLAString(1940)); // Require tax number
        setEntry("clientfields.taxnumbertext", LABundle.getLAString(1941), 0, LABundle.getLAString(1942)); // Tax Number Text
        setEntry("clientfields.usenotes", new Boolean(false), 11, LABundle.getLAString(1943)); // Use Notes
        setEntry("clientfields.requirenotes", new Boolean(false), 11, LABundle.getLAString(1944)); // Require Notes
        // The notes label default reuses 1808, the same index the catalog and cart text groups use
        // for their notes title default.
        setEntry("clientfields.notestext", LABundle.getLAString(1808), 0, LABundle.getLAString(1945)); // Notes Text
        
        // Bill to/Ship to Texts
        setText("shippingclientaccounttexts",  LABundle.getLAString(1946));
        // Mirrors clientaccounttexts key for key. Only the page title default differs, 1947
        // instead of 1854; every other default and description, literal strings included, repeats
        // the client group's values.
        setEntry("shippingclientaccounttexts.pagetitle", LABundle.getLAString(1947), 0, LABundle.getLAString(1855)); // Page Title
        setEntry("shippingclientaccounttexts.topzonetext", "Please complete the fields below to register. Once all of the required fields are complete, click the 'Submit' button to continue.", 1, LABundle.getLAString(1856)); // Top Zone Text
        setEntry("shippingclientaccounttexts.bottomzonetext", "", 1, LABundle.getLAString(1857)); // Bottom Zone Text
        setEntry("shippingclientaccounttexts.helpzonetext", "<u>Login Information</u><br><br>You will use the Login or the Email and the Password to sign in on the web store.<br><br>Please enter your full email address.<br>e.g. <i>name@domain.com</i><br><br><u>Personal Information</u><br><br>Your name, address and phone number will not be shared or used for telemarketing. Your information is protected.", 1, LABundle.getLAString(1858)); //Help Zone Text
        setEntry("shippingclientaccounttexts.helpzonewidth", "170", 0, LABundle.getLAString(1859)); // Help Zone Width
        setEntry("shippingclientaccounttexts.helpzonebordercolor", new Color(187, 187, 187), 14, LABundle.getLAString(1860)); // Help Zone Border Color
        setEntry("shippingclientaccounttexts.helpzonebackgroundcolor", new Color(250, 250, 250), 14, LABundle.getLAString(1861)); // Help Zone Background Color
        setEntry("shippingclientaccounttexts.logingrouptitle", LABundle.getLAString(1862), 0, LABundle.getLAString(1863)); // Client Login/Password Group Title
        setEntry("shippingclientaccounttexts.personalgrouptitle", LABundle.getLAString(1864), 0, LABundle.getLAString(1865)); // Client Personal Information Group Title
        setEntry("shippingclientaccounttexts.othergrouptitle", LABundle.getLAString(1866), 0, LABundle.getLAString(1867)); // Client Other Information Group Title
        
        // Bill to/Ship to Fields
        setText("shippingclientfields",  LABundle.getLAString(1948));
        // Uses the same fields and label indices as clientfields, but login and password start off
        // for both use and require. The use and require flags take their own description indices
        // from 1949 to 1987.
        setEntry("shippingclientfields.uselogin", new Boolean(false), 11, LABundle.getLAString(1949)); // Use Login
        setEntry("shippingclientfields.requirelogin", new Boolean(false), 11, LABundle.getLAString(1950)); // Require Login
        setEntry("shippingclientfields.logintext", LABundle.getLAString(1871), 0, LABundle.getLAString(1872)); // Client Login
        setEntry("shippingclientfields.useemail", new Boolean(true), 11, LABundle.getLAString(1951)); // Use Email
        setEntry("shippingclientfields.requireemail", new Boolean(true), 11, LABundle.getLAString(1952)); // Require Email
        setEntry("shippingclientfields.emailtext", LABundle.getLAString(1875), 0, LABundle.getLAString(1876)); // Email Text
        setEntry("shippingclientfields.usepassword", new Boolean(false), 11, LABundle.getLAString(1953)); // Use password
        setEntry("shippingclientfields.requirepassword", new Boolean(false), 11, LABundle.getLAString(1950)); // Require password
        setEntry("shippingclientfields.passwordtext", LABundle.getLAString(1229), 0, LABundle.getLAString(1879)); // Password Text
        setEntry("shippingclientfields.usecompany", new Boolean(true), 11, LABundle.getLAString(1954)); // Use company
        setEntry("shippingclientfields.requirecompany", new Boolean(false), 11, LABundle.getLAString(1955)); // Require company
        setEntry("shippingclientfields.companytext", LABundle.getLAString(7), 0, LABundle.getLAString(1882)); // Company Text
        setEntry("shippingclientfields.usefirstname", new Boolean(true), 11, LABundle.getLAString(1956)); // Use First Name
        setEntry("shippingclientfields.requirefirstname", new Boolean(true), 11, LABundle.getLAString(1957)); // Require First Name
        setEntry("shippingclientfields.firstnametext", LABundle.getLAString(1885), 0, LABundle.getLAString(1886)); // First Name Text
        setEntry("shippingclientfields.uselastname", new Boolean(true), 11, LABundle.getLAString(1958)); // Use Last Name
        setEntry("shippingclientfields.requirelastname", new Boolean(true), 11, LABundle.getLAString(1959)); // Require Last Name
        setEntry("shippingclientfields.lastnametext", LABundle.getLAString(1889), 0, LABundle.getLAString(1890)); // Last Name Text
        setEntry("shippingclientfields.useaddress1", new Boolean(true), 11, LABundle.getLAString(1960)); // Use Address Line 1
        setEntry("shippingclientfields.requireaddress1", new Boolean(true), 11, LABundle.getLAString(1961)); // Require Address Line 1
        setEntry("shippingclientfields.address1text", LABundle.getLAString(1893), 0, LABundle.getLAString(1894)); // Address Line 1 Text
        setEntry("shippingclientfields.useaddress2", new Boolean(true), 11, LABundle.getLAString(1962)); // Use Address Line 2
        setEntry("shippingclientfields.requireaddress2", new Boolean(false), 11, LABundle.getLAString(1963)); // Require Address Line 2
        setEntry("shippingclientfields.address2text", LABundle.getLAString(1897), 0, LABundle.getLAString(1898)); // Address Line 2 Text
        setEntry("shippingclientfields.useaddress3", new Boolean(true), 11, LABundle.getLAString(1964)); // Use Address Line 3
        setEntry("shippingclientfields.requireaddress3", new Boolean(false), 11, LABundle.getLAString(1965)); // Require Address Line 3
        setEntry("shippingclientfields.address3text", LABundle.getLAString(1901), 0, LABundle.getLAString(1902)); // Address Line 3 Text
        setEntry("shippingclientfields.usecity", new Boolean(true), 11, LABundle.getLAString(1966)); // Use City
        setEntry("shippingclientfields.requirecity", new Boolean(true), 11, LABundle.getLAString(1967)); // Require City
        setEntry("shippingclientfields.citytext", LABundle.getLAString(1905), 0, LABundle.getLAString(1906)); // City Text
        setEntry("shippingclientfields.usestate", new Boolean(true), 11, LABundle.getLAString(1968)); // Use State/Province/Region
        setEntry("shippingclientfields.requirestate", new Boolean(true), 11, LABundle.getLAString(1969)); // Require State/Province/Region
        setEntry("shippingclientfields.statetext", LABundle.getLAString(1909), 0, LABundle.getLAString(1910)); // State/Province/Region Text
        setEntry("shippingclientfields.usecountry", new Boolean(true), 11, LABundle.getLAString(1970)); // Use Country
        setEntry("shippingclientfields.requirecountry", new Boolean(false), 11, LABundle.getLAString(1971)); // Require Country
        setEntry("shippingclientfields.countrytext", LABundle.getLAString(1913), 0, LABundle.getLAString(1914)); // Country                
        setEntry("shippingclientfields.usepostalcode", new Boolean(true), 11, LABundle.getLAString(1972)); // Use ZIP/Postal Code
        setEntry("shippingclientfields.requirepostalcode", new Boolean(false), 11, LABundle.getLAString(1973)); // Require ZIP/Postal Code
        setEntry("shippingclientfields.postalcodetext", LABundle.getLAString(1917), 0, LABundle.getLAString(1918)); // ZIP/Postal Code Text
        setEntry("shippingclientfields.useother", new Boolean(false), 11, LABundle.getLAString(1974)); // Use Other
        setEntry("shippingclientfields.requireother", new Boolean(false), 11, LABundle.getLAString(1975)); // Require Other
        setEntry("shippingclientfields.othertext", LABundle.getLAString(1921), 0, LABundle.getLAString(1922)); // Other Text
        setEntry("shippingclientfields.usefax", new Boolean(false), 11, LABundle.getLAString(1976)); // Use Fax
        setEntry("shippingclientfields.requirefax", new Boolean(false), 11, LABundle.getLAString(1977)); // Require Fax
        setEntry("shippingclientfields.faxtext", LABundle.getLAString(1925), 0, LABundle.getLAString(1926)); // Fax Text
        setEntry("shippingclientfields.usephone1", new Boolean(true), 11, LABundle.getLAString(1978)); // Use Phone
        setEntry("shippingclientfields.requirephone1", new Boolean(true), 11, LABundle.getLAString(1979)); // Require Phone
        setEntry("shippingclientfields.phone1text", LABundle.getLAString(1929), 0, LABundle.getLAString(1930)); // Phone Text
        setEntry("shippingclientfields.usephone2", new Boolean(true), 11, LABundle.getLAString(1980)); // Use phone 2
        setEntry("shippingclientfields.requirephone2", new Boolean(false), 11, LABundle.getLAString(1981)); // Require phone 2
        setEntry("shippingclientfields.phone2text", LABundle.getLAString(1933), 0, LABundle.getLAString(1934)); // Phone 2 Text
        setEntry("shippingclientfields.usebirthday", new Boolean(true), 11, LABundle.getLAString(1982)); // Use Birthday
        setEntry("shippingclientfields.requirebirthday", new Boolean(false), 11, LABundle.getLAString(1983)); // Require Birthday
        setEntry("shippingclientfields.birthdaytext", LABundle.getLAString(1937), 0, LABundle.getLAString(1938)); // Birthday Text
        setEntry("shippingclientfields.usetaxnumber", new Boolean(true), 11, LABundle.getLAString(1984)); // Use Tax Number
        setEntry("shippingclientfields.requiretaxnumber", new Boolean(false), 11, LABundle.getLAString(1985)); // Require tax number
        setEntry("shippingclientfields.taxnumbertext", LABundle.getLAString(1941), 0, LABundle.getLAString(1942)); // Tax Number Text
        setEntry("shippingclientfields.usenotes", new Boolean(false), 11, LABundle.getLAString(1986)); // Use Notes
        setEntry("shippingclientfields.requirenotes", new Boolean(false), 11, LABundle.getLAString(1987)); // Require Notes
        setEntry("shippingclientfields.notestext", LABundle.getLAString(1808), 0, LABundle.getLAString(1945)); // Notes Text
              
        // Review Order Data
        setText("revieworder",  LABundle.getLAString(1988));
        // The review texts pair odd defaults with even descriptions from 1989 to 2002. The
        // confirmordertext default 1999 is also the default of orderpayment.confirmorderbuttontext
        // and orderconfirm.pagetitletext.
        setEntry("revieworder.reviewordertext", LABundle.getLAString(1989), 0, LABundle.getLAString(1990));
        setEntry("revieworder.choosepaymenttext", LABundle.getLAString(1991), 0, LABundle.getLAString(1992));
        setEntry("revieworder.shipaddresstext", LABundle.getLAString(1993), 0, LABundle.getLAString(1994));
        setEntry("revieworder.shipoptiontext", LABundle.getLAString(1995), 0, LABundle.getLAString(1996));
        setEntry("revieworder.otherinfotext", LABundle.getLAString(1997), 0, LABundle.getLAString(1998));
        setEntry("revieworder.confirmordertext", LABundle.getLAString(1999), 0, LABundle.getLAString(2000));
        setEntry("revieworder.noitemstext", LABundle.getLAString(2001), 0, LABundle.getLAString(2002));
        // The only entry in this method registered with code 22; its default and description are
        // LABundle lookups, like the code 0 texts above it.
        setEntry("revieworder.orderreceivedtext", LABundle.getLAString(2003), 22, LABundle.getLAString(2004));
        
        // Order Login Options
        setText("clientslogin",  LABundle.getLAString(2005));
        // useusername, useemail and useusernameandemail are the group's code 12 entries, and only
        // useusername starts true. The group label index 2005 is reused as the default of
        // clientslogintexts.pagetitletext.
        setEntry("clientslogin.useusername", new Boolean(true), 12, LABundle.getLAString(2006)); // Use UserName
        setEntry("clientslogin.useemail", new Boolean(false), 12, LABundle.getLAString(2007)); // Use Email
        setEntry("clientslogin.useusernameandemail", new Boolean(false), 12, LABundle.getLAString(2008)); // Use UserName and Email        
        
         // Order Login Fields
        setText("clientslogintexts",  LABundle.getLAString(2009));
        setEntry("clientslogintexts.pagetitletext", LABundle.getLAString(2005), 0, LABundle.getLAString(2010)); // Page Title
        // The literal top zone text, with its <b> tags, is repeated as
        // clientsresetpass.resettopzonetext. The help zone just below is a LABundle lookup, even
        // though it uses code 1 like the literal zone texts.
        setEntry("clientslogintexts.topzonetext", "<b>Sign In</b> to access clients account...", 1, LABundle.getLAString(1856)); // Top Zone Text
        setEntry("clientslogintexts.bottomzonetext", "", 1, LABundle.getLAString(1857)); // Bottom Zone Text
        setEntry("clientslogintexts.helpzonetext", LABundle.getLAString(2011), 1, LABundle.getLAString(1858)); //Help Zone Text
        setEntry("clientslogintexts.helpzonewidth", "170", 0, LABundle.getLAString(1859)); // Help Zone Width
        setEntry("clientslogintexts.helpzonebordercolor", new Color(187, 187, 187), 14, LABundle.getLAString(1860)); // Help Zone Border Color
        setEntry("clientslogintexts.helpzonebackgroundcolor", new Color(250, 250, 250), 14, LABundle.getLAString(1861)); // Help Zone Background Color
        setEntry("clientslogintexts.usernametext", LABundle.getLAString(2014), 0, LABundle.getLAString(2015)); // Username
        setEntry("clientslogintexts.emailtext", LABundle.getLAString(2016), 0, LABundle.getLAString(2017)); // Email
        setEntry("clientslogintexts.passwordtext", LABundle.getLAString(2018), 0, LABundle.getLAString(2019)); // Password
        // loginbuttontext starts with index 1871, the same default as the logintext entries of
        // both field groups, while its description index 2020 is its own.
        setEntry("clientslogintexts.loginbuttontext", LABundle.getLAString(1871), 0, LABundle.getLAString(2020)); // Client Login
        setEntry("clientslogintexts.registerbuttontext", LABundle.getLAString(2021), 0, LABundle.getLAString(2022));
        setEntry("clientslogintexts.registertext", LABundle.getLAString(2023), 1, LABundle.getLAString(2024));
         
        // Reset Password Texts
        setText("clientsresetpass",  LABundle.getLAString(2025));
        // resetbuttontext and resetpagetitletext both default to index 2026, so the button and the
        // page title start with the same text.
        setEntry("clientsresetpass.resetbuttontext", LABundle.getLAString(2026), 0, LABundle.getLAString(2027)); // Text for reset password button
        setEntry("clientsresetpass.resetpasswordtext", LABundle.getLAString(2028), 1, LABundle.getLAString(2029));
        setEntry("clientsresetpass.resethelpzonetext", LABundle.getLAString(2030), 1, LABundle.getLAString(2031)); // Help Zone Text        
        setEntry("clientsresetpass.resetpagetitletext", LABundle.getLAString(2026), 0, LABundle.getLAString(2032)); // Page Title
        setEntry("clientsresetpass.resettopzonetext", "<b>Sign In</b> to access clients account...", 1, LABundle.getLAString(1856)); // Top Zone Text
        setEntry("clientsresetpass.resetbottomzonetext", "", 1, LABundle.getLAString(2033)); // Bottom Zone Text
        // The sender address and subject start from LABundle lookups rather than literals.
        // beforepasswordtext and afterpasswordtext are code 1 texts, like the zone texts.
        setEntry("clientsresetpass.fromemail", LABundle.getLAString(2034), 0, LABundle.getLAString(2035));
        setEntry("clientsresetpass.subject", LABundle.getLAString(2036), 0, LABundle.getLAString(2037));
        setEntry("clientsresetpass.beforepasswordtext", LABundle.getLAString(2037), 1, LABundle.getLAString(2038));
        setEntry("clientsresetpass.afterpasswordtext", LABundle.getLAString(2039), 1, LABundle.getLAString(2040));
        
       // Order Shipping Fields
        setText("ordershipping",  LABundle.getLAString(2041));
        // This page title shares description index 2010 with the login, payment and confirm page
        // titles, while each has a different default, 2042 here.
        setEntry("ordershipping.pagetitletext", LABundle.getLAString(2042), 0, LABundle.getLAString(2010)); // Page Title
        setEntry("ordershipping.topzonetext", "Please complete the fields below to checkout.<br>", 1, LABundle.getLAString(1856)); // Top Zone Text
        setEntry("ordershipping.bottomzonetext", "", 1, LABundle.getLAString(1857)); // Bottom Zone Text
        // Another literal HTML help text, with <u> and <i> tags held in one string; its wording is
        // fixed in this source, not looked up.
        setEntry("ordershipping.helpzonetext", "You can select and use their information of billing like shipment address in the section <u>Shipping To</u>, or you can add a new address by clicking <i>New Shipping Address</i>. Once all of the required fields of the new shipping address are complete, click <i>Register account</i> to return here and continue with the order.", 1, LABundle.getLAString(1858)); //Help Zone Text
        setEntry("ordershipping.helpzonewidth", "170", 0, LABundle.getLAString(1859)); // Help Zone Width
        setEntry("ordershipping.helpzonebordercolor", new Color(187, 187, 187), 14, LABundle.getLAString(1860)); // Help Zone Border Color
        setEntry("ordershipping.helpzonebackgroundcolor", new Color(250, 250, 250), 14, LABundle.getLAString(1861)); // Help Zone Background Color
        setEntry("ordershipping.addressgrouptitle", LABundle.getLAString(2043), 0, LABundle.getLAString(2044)); // Shipping To Group Title
        setEntry("ordershipping.optionsgrouptitle", LABundle.getLAString(2045), 0, LABundle.getLAString(2046));
        // showsummary starts true. It and the summary title use indices 2047, 2048 and 2049, which
        // orderpayment and orderconfirm share.
        setEntry("ordershipping.showsummary", new Boolean(true), 11, LABundle.getLAString(2047)); // Show Summary
        setEntry("ordershipping.summarytitletext", LABundle.getLAString(2048), 0, LABundle.getLAString(2049)); // Summary Title Text
        
     // Order Payment
        setText("orderpayment",  LABundle.getLAString(2050));
        setEntry("orderpayment.pagetitletext", LABundle.getLAString(2051), 0, LABundle.getLAString(2010)); // Page Title
        setEntry("orderpayment.topzonetext", "Please complete the fields below to checkout.<br>", 1, LABundle.getLAString(1856)); // Top Zone Text
        setEntry("orderpayment.bottomzonetext", "", 1, LABundle.getLAString(1857)); // Bottom Zone Text
        setEntry("orderpayment.helpzonetext", "Please select how you would like to make your purchase from the choices presented in the section <u>Payment Method</u>.", 1, LABundle.getLAString(1858)); //Help Zone Text
        setEntry("orderpayment.helpzonewidth", "170", 0, LABundle.getLAString(1859)); // Help Zone Width
        setEntry("orderpayment.helpzonebordercolor", new Color(187, 187, 187), 14, LABundle.getLAString(1860)); // Help Zone Border Color
        setEntry("orderpayment.helpzonebackgroundcolor", new Color(250, 250, 250), 14, LABundle.getLAString(1861)); // Help Zone Background Color
        setEntry("orderpayment.paymentgrouptitle", LABundle.getLAString(2052), 0, LABundle.getLAString(2053)); // Payment Group Title
        // The payment method, credit card, card number and expiration labels pair each default
        // with the next index as its description, from 2054/2055 to 2060/2061.
        setEntry("orderpayment.paymentmethodlabel", LABundle.getLAString(2054), 0, LABundle.getLAString(2055)); // Payment Method
        setEntry("orderpayment.creditcardlabel", LABundle.getLAString(2056), 0, LABundle.getLAString(2057)); // Credit Card
        setEntry("orderpayment.cardnumberlabel", LABundle.getLAString(2058), 0, LABundle.getLAString(2059)); // Card number        
        setEntry("orderpayment.expirationdatelabel", LABundle.getLAString(2060), 0, LABundle.getLAString(2061)); // Expiration date
        setEntry("orderpayment.showsummary", new Boolean(true), 11, LABundle.getLAString(2047)); // Show Summary
        setEntry("orderpayment.summarytitletext", LABundle.getLAString(2048), 0, LABundle.getLAString(2049)); // Summary Title Text        
        // Four button texts: continue order with its own default 2062, confirm order reusing 1999,
        // cancel order with 2065, and continue shopping reusing 1851.
        setEntry("orderpayment.continueorderbuttontext", LABundle.getLAString(2062), 0, LABundle.getLAString(2063)); // Continue order
        setEntry("orderpayment.confirmorderbuttontext", LABundle.getLAString(1999), 0, LABundle.getLAString(2064)); // Confirm Order
        setEntry("orderpayment.cancelorderbuttontext", LABundle.getLAString(2065), 0, LABundle.getLAString(2066)); // Cancel order
        setEntry("orderpayment.continueshoppingbuttontext", LABundle.getLAString(1851), 0, LABundle.getLAString(2067)); // Continue shopping
        
        // Order Confirm
        setText("orderconfirm",  LABundle.getLAString(2068));
        // The confirm page starts with empty top, bottom and help zone texts, unlike the shipping
        // and payment pages, whose top and help zones have literal defaults.
        setEntry("orderconfirm.pagetitletext", LABundle.getLAString(1999), 0, LABundle.getLAString(2010)); // Page Title
        setEntry("orderconfirm.topzonetext", "", 1, LABundle.getLAString(1856)); // Top Zone Text
        setEntry("orderconfirm.bottomzonetext", "", 1, LABundle.getLAString(1857)); // Bottom Zone Text
        setEntry("orderconfirm.helpzonetext", "", 1, LABundle.getLAString(1858)); //Help Zone Text
        setEntry("orderconfirm.helpzonewidth", "170", 0, LABundle.getLAString(1859)); // Help Zone Width
        setEntry("orderconfirm.helpzonebordercolor", new Color(187, 187, 187), 14, LABundle.getLAString(1860)); // Help Zone Border Color
        setEntry("orderconfirm.helpzonebackgroundcolor", new Color(250, 250, 250), 14, LABundle.getLAString(1861)); // Help Zone Background Color
        setEntry("orderconfirm.showsummary", new Boolean(true), 11, LABundle.getLAString(2047)); // Show Summary
        setEntry("orderconfirm.summarytitletext", LABundle.getLAString(2048), 0, LABundle.getLAString(2049)); // Summary Title Text        
        // placeorderbuttontext, with default 2069 and description 2070, is the only button text in
        // this group.
        setEntry("orderconfirm.placeorderbuttontext", LABundle.getLAString(2069), 0, LABundle.getLAString(2070)); // Place Order
        
        // Paypal data
        setText("paypal",  LABundle.getLAString(2071));
        // usesandbox starts true, so unedited defaults keep that flag on. The business email and
        // image defaults are LABundle lookups, not literal values.
        setEntry("paypal.usesandbox", new Boolean(true), 11, LABundle.getLAString(2072)); // use Sandbox
        setEntry("paypal.businessemail", LABundle.getLAString(2073), 0, LABundle.getLAString(2074)); // Email Business
        setEntry("paypal.businessimage", LABundle.getLAString(2075), 0, LABundle.getLAString(2076)); // Image Business
         
        // Web Images
        setText("webimages",  LABundle.getLAString(2077));
        // preservedimension starts true. catalogsheadersize and itemsheadersize share default
        // index 2079, so both header sizes start with the same text, while catalogsbodysize takes
        // 2081.
        setEntry("webimages.preservedimension", new Boolean(true), 11,  LABundle.getLAString(2078));
        setEntry("webimages.catalogsheadersize", LABundle.getLAString(2079), 0, LABundle.getLAString(2080));
        setEntry("webimages.catalogsbodysize",   LABundle.getLAString(2081), 0, LABundle.getLAString(2082));
        setEntry("webimages.itemsheadersize", LABundle.getLAString(2079), 0, LABundle.getLAString(2083));
         
        // Web Images
        setEntry("webimages.shoppingcaretsize", LABundle.getLAString(2084), 0, LABundle.getLAString(2085));
        // shoppingcaretsize and zoomsize keep the webimages prefix without a new setText call, so
        // the repeated heading comment above them does not start a new group.
        setEntry("webimages.zoomsize", LABundle.getLAString(2086), 0, LABundle.getLAString(2087));
        
        // Web Export Folder
        setText("webexportfolders",  LABundle.getLAString(2088));
        // Folder entries use code 16 and Java string escapes, so "\\Main\\webexport\\" holds the
        // text \Main\webexport\ with backslash separators and a trailing one. The images folder,
        // and the later product and photo export folders, sit beneath it.
        setEntry("webexportfolders.export", "\\Main\\webexport\\", 16,  LABundle.getLAString(2089)); // Export Directory
        // The import folder entry after this one keeps the webexportfolders prefix with no setText
        // of its own. It defaults to the same \Main\webexport\ path as export, so imports and
        // exports share one directory until one of them is changed.
        setEntry("webexportfolders.images", "\\Main\\webexport\\images\\", 16,  LABundle.getLAString(2090)); // Images Directory
        
        // Web Import Folder
        setEntry("webexportfolders.import", "\\Main\\webexport\\", 16,  LABundle.getLAString(2091)); // Import Directory
        
        //yahoo SKU type
        setText("yahootype",  LABundle.getLAString(2092));
        // Two code 12 SKU-basis choices, the first starting true and the second false.
        setEntry("yahootype.xpertmartbased", new Boolean(true), 12,  LABundle.getLAString(2093)); // TeldeLix based sku
        setEntry("yahootype.yahoobased", new Boolean(false), 12,  LABundle.getLAString(2094)); // Yahoo based sku
        
        // descrip and the next two groups each hold only code 12 entries, with exactly one true
        // default: notes here, id in the style group, and code in the vendor name group, where the
        // true choice is the middle one of three.
        setText("descrip", LABundle.getLAString(2095));
        setEntry("descrip.notes", Boolean.TRUE, 12, LABundle.getLAString(2096));
        setEntry("descrip.desc", Boolean.FALSE, 12, LABundle.getLAString(2097));        
        
        setText("yahooStyle", LABundle.getLAString(2098));
        setEntry("yahooStyle.id", Boolean.TRUE, 12, LABundle.getLAString(2099));
        setEntry("yahooStyle.description", Boolean.FALSE, 12, LABundle.getLAString(2100));
        
        setText("yahooVendorName", LABundle.getLAString(2101));
        setEntry("yahooVendorName.id", Boolean.FALSE, 12, LABundle.getLAString(2102));
        setEntry("yahooVendorName.code", Boolean.TRUE, 12, LABundle.getLAString(2103));
        setEntry("yahooVendorName.description", Boolean.FALSE, 12, LABundle.getLAString(2104));
        
        
        
        //Amazon
        //General
        setText("amazonGeneral", LABundle.getLAString(2105));
        // merchantIdentifier starts empty, and documentVersion starts as the literal string "1.01"
        // with code 0, so it is held as text, not a number. The export folder below sits beneath
        // \Main\webexport\.
        setEntry("amazonGeneral.merchantIdentifier", "", 0, LABundle.getLAString(2106)); //merchant identifier
        setEntry("amazonGeneral.documentVersion", "1.01", 0, LABundle.getLAString(2107));// document version
        setEntry("amazonGeneral.exportfolder", "\\Main\\webexport\\amazon\\", 16, LABundle.getLAString(2108)); //Export Directory
        // These five content flags are code 11 and can all be true together. brand, material and
        // notes start true, while purchaseDesc and desc start false.
        setEntry("amazonGeneral.purchaseDesc", Boolean.FALSE, 11, LABundle.getLAString(2109)); // purchase description
        setEntry("amazonGeneral.brand", Boolean.TRUE, 11, LABundle.getLAString(2110)); // brand
        setEntry("amazonGeneral.material", Boolean.TRUE, 11, LABundle.getLAString(2111)); // material text
        setEntry("amazonGeneral.notes", Boolean.TRUE, 11, LABundle.getLAString(2112)); // notes
        setEntry("amazonGeneral.desc", Boolean.FALSE, 11, LABundle.getLAString(2113)); // description
        
        //Tax code
        setText("amazonTaxCode", LABundle.getLAString(2114));
        // useText and useTaxTypeCode are the code 12 pair, with useText true. productTaxCode
        // between them is a code 0 text whose default is the literal "A_GEN_TAX", not a LABundle
        // lookup.
        setEntry("amazonTaxCode.useText", Boolean.TRUE, 12, LABundle.getLAString(2115)); 
        setEntry("amazonTaxCode.productTaxCode", "A_GEN_TAX", 0, LABundle.getLAString(2116)); 
        setEntry("amazonTaxCode.useTaxTypeCode", Boolean.FALSE, 12, LABundle.getLAString(2117)); 
        
        //clothing type
        setText("amazonClothingType", LABundle.getLAString(2125));
        // Seven code 12 source choices, of which only line starts true, then fixedText, a code 0
        // entry that starts empty. This group is registered before the department group although
        // its indices, 2125 to 2131, come after the department's 2118 to 2124, and its fixed pair
        // jumps to 2213 and 2214.
        setEntry("amazonClothingType.line", Boolean.TRUE, 12, LABundle.getLAString(2126)); 
        setEntry("amazonClothingType.lineCode", Boolean.FALSE, 12, LABundle.getLAString(2127)); 
        setEntry("amazonClothingType.class", Boolean.FALSE, 12, LABundle.getLAString(2128)); 
        setEntry("amazonClothingType.classCode", Boolean.FALSE, 12, LABundle.getLAString(2129)); 
        setEntry("amazonClothingType.subclass", Boolean.FALSE, 12, LABundle.getLAString(2130)); 
        setEntry("amazonClothingType.subclassCode", Boolean.FALSE, 12, LABundle.getLAString(2131)); 
        setEntry("amazonClothingType.fixed", Boolean.FALSE, 12, LABundle.getLAString(2213)); 
        setEntry("amazonClothingType.fixedText", "", 0, LABundle.getLAString(2214)); 
        
        //Department
        setText("amazonDepartment", LABundle.getLAString(2118));
        // Five code 12 choices, of which only line starts true, plus an empty fixedText. Unlike
        // the clothing type group, it has no subclass entries.
        setEntry("amazonDepartment.line", Boolean.TRUE, 12, LABundle.getLAString(2119)); 
        setEntry("amazonDepartment.lineCode", Boolean.FALSE, 12, LABundle.getLAString(2120)); 
        setEntry("amazonDepartment.class", Boolean.FALSE, 12, LABundle.getLAString(2121)); 
        setEntry("amazonDepartment.classCode", Boolean.FALSE, 12, LABundle.getLAString(2122)); 
        setEntry("amazonDepartment.fixed", Boolean.FALSE, 12, LABundle.getLAString(2123)); 
        setEntry("amazonDepartment.fixedText", "", 0, LABundle.getLAString(2124)); 
        
        //style keyword
        setText("amazonStyleKeyword", LABundle.getLAString(2132));
        // Eight code 12 choices, of which only line starts true. The lineCode description index
        // 2215 sits apart from the 2133 to 2139 run the other entries use, and this group has no
        // fixed entry.
        setEntry("amazonStyleKeyword.line", Boolean.TRUE, 12, LABundle.getLAString(2133)); 
        setEntry("amazonStyleKeyword.lineCode", Boolean.FALSE, 12, LABundle.getLAString(2215)); 
        setEntry("amazonStyleKeyword.class", Boolean.FALSE, 12, LABundle.getLAString(2134)); 
        setEntry("amazonStyleKeyword.classCode", Boolean.FALSE, 12, LABundle.getLAString(2135)); 
        setEntry("amazonStyleKeyword.subclass", Boolean.FALSE, 12, LABundle.getLAString(2136)); 
        setEntry("amazonStyleKeyword.subclassCode", Boolean.FALSE, 12, LABundle.getLAString(2137)); 
        setEntry("amazonStyleKeyword.type", Boolean.FALSE, 12, LABundle.getLAString(2138)); 
        setEntry("amazonStyleKeyword.typeCode", Boolean.FALSE, 12, LABundle.getLAString(2139)); 
        
        //Photos
        setText("amazonPhotos", LABundle.getLAString(2140));
        // The photo export folder is a code 16 path beneath \Main\webexport\. urlText starts as a
        // literal web address with code 0 rather than a LABundle lookup, so its default is the
        // same whatever LABundle returns.
        setEntry("amazonPhotos.exportfolder", "\\Main\\webexport\\amazonphotos\\", 16, LABundle.getLAString(2141)); //Export Directory
        setEntry("amazonPhotos.urlText", "http://myPhotos.com/photos/", 0, LABundle.getLAString(2142)); //Photos URL
    }
}
