/*
 * Extends ItemLine with the descriptive attributes of an ordered item, such as style, vendor,
 * colour, size matrix and fabric-like text, plus optional dates, order limits, a unit price, and a
 * pricing and an inventory object. The many constructors only fill in defaults and delegate, and
 * each chain ends in one of three that call the ItemLine constructor, so every instance starts
 * with a fresh ItemClassification and Inventory. Text fields default to empty strings and dates to
 * null, so callers of the shorter constructors get null dates. Apart from toString, the remaining
 * methods read or replace single fields.
 */
package com.teldelix.tools;

import java.sql.Date;

public class OrderItem extends ItemLine {
    /**
     * Replaced by a new ItemClassification in every constructor, so it is non-null until
     * setPricing is given null.
     */
    private ItemClassification pricing = null;
    /**
     * Like pricing, always created by the constructors and only swapped through setInventory.
     */
    private Inventory inventory = null;
    /**
     * Every String field starts as an empty string rather than null, but constructors may
     * overwrite them with null arguments.
     */
    private String style = "";
    private String department = "";
    private String category = "";
    private String vendor = "";
    private String lineCode = "";
    private String description = "";
    private String details = "";
    private String colorCode = "";
    private String colorName = "";
    private String itemName = "";
    private String groupName = "";
    private String notes = "";
    private String fabric = "";
    private String brand = "";
    private String line = "";
    private String collection = "";
    private String finish = "";
    private String season = "";
    private String edition = "";
    private String material = "";
    /**
     * Text name of the size matrix; its numeric id is held separately in sizeMatrixId and the two
     * are not checked against each other.
     */
    private String sizeMatrix = "";
    /**
     * Stays null unless a constructor that takes a start date is used; getStartDate passes the
     * null through.
     */
    private Date startDate = null;
    private Date endDate = null;
    /**
     * Only the constructor that begins with _itemsId, _inventory_IdStore, _inventory_idq takes
     * these limits; items built any other way keep 0.
     */
    private int minOrder = 0;
    private int maxOrder = 0;
    private int sizeMatrixId = 0;

    /**
     * Package-private unit price, written only by the longest constructor chain; every other
     * constructor leaves it at 0.
     */
    double price = 0;

    /**
     * Create an OrderItem with all values zero
     */
    public OrderItem() {
        // Routes through the ten-argument constructor, which also creates pricing and inventory.
        this(0, 0, 0, 0, 0, 0.0, 0.0, 0.0, 0.0, false);
    }

    /**
     * gqty goes into the fourth ItemLine slot, the one the full constructor calls _inventory_Id1;
     * all other ids and prices are zero.
     */
    public OrderItem(int _itemsId, int gqty, boolean full) {
        this(_itemsId, 0, 0, gqty, 0, 0.0, 0.0, 0.0, 0.0, false);
    }

    /**
     * The store value fills the second slot and _inventory_Id1 the fourth, with styles id, stores
     * id and all prices zero.
     */
    public OrderItem(int _itemsId, int _inventory_IdStore, int _inventory_Id1,
                     boolean full) {
        this(_itemsId, _inventory_IdStore, 0, _inventory_Id1, 0, 0.0, 0.0, 0.0,
                0.0, false);
    }

    /**
     * Like the previous overload but also passes a styles id in the third slot.
     */
    public OrderItem(int _itemsId, int _inventory_IdStore, int _stylesId,
                     int _inventory_Id1, boolean full) {
        this(_itemsId, _inventory_IdStore, _stylesId, _inventory_Id1, 0, 0.0,
                0.0, 0.0, 0.0, false);
    }

    /**
     * Takes three prices; the second sale price defaults to 0.0 and the inventory store and styles
     * ids to 0.
     */
    public OrderItem(int _itemsId, int _inventory_Id1, int _storesId,
                     double _itemCost1, double _itemSale1, double _itemCost2) {
        this(_itemsId, 0, 0, _inventory_Id1, _storesId, _itemCost1, _itemSale1,
                _itemCost2, 0.0, false);
    }

    /**
     * Same as the previous overload with the second sale price supplied.
     */
    public OrderItem(int _itemsId, int _inventory_Id1, int _storesId,
                     double _itemCost1, double _itemSale1, double _itemCost2,
                     double _itemSale2) {
        this(_itemsId, 0, 0, _inventory_Id1, _storesId, _itemCost1, _itemSale1,
                _itemCost2, _itemSale2, false);
    }

    /**
     * Base of the numeric overloads: forwards all ten values to ItemLine unchanged and leaves
     * every descriptive field at its default.
     */
    public OrderItem(int _itemsId, int _inventory_IdStore, int _stylesId,
                     int _inventory_Id1, int _storesId, double _itemCost1,
                     double _itemSale1, double _itemCost2, double _itemSale2,
                     boolean rightNow) {
        super(_itemsId, _inventory_IdStore, _stylesId, _inventory_Id1,
                _storesId, _itemCost1, _itemSale1, _itemCost2, _itemSale2, rightNow);
        // New objects per instance, so two items never share a pricing or inventory object unless
        // a setter makes them.
        pricing = new ItemClassification();
        inventory = new Inventory();
    }

    /**
     * Delegates with empty category and department.
     */
    public OrderItem(int _itemsId, int _inventory_IdStore, int _inventory_idq,
                     int _inventory_Id1, int _storesId, double _itemCost1,
                     double _itemSale1, double _itemCost2, double _itemSale2,
                     boolean rightNow, String _style, String _description,
                     String _details, String _colorName, String _itemName,
                     String _groupName, java.sql.Date _startDate,
                     java.sql.Date _endDate, int _minOrder, int _maxOrder,
                     String _vendor) {
        this(_itemsId, _inventory_IdStore, _inventory_idq, _inventory_Id1,
                _storesId, _itemCost1, _itemSale1, _itemCost2, _itemSale2, rightNow,
                _style, _description, _details, _colorName, _itemName, _groupName, _startDate,
                _endDate,
                _minOrder, _maxOrder, _vendor, "", "");
    }

    public OrderItem(int _itemsId, int _inventory_IdStore, int _inventory_idq,
                     int _inventory_Id1, int _storesId, double _itemCost1,
                     double _itemSale1, double _itemCost2, double _itemSale2,
                     boolean rightNow, String _style, String _description,
                     String _details, String _colorName, String _itemName,
                     String _groupName, java.sql.Date _startDate,
                     java.sql.Date _endDate, int _minOrder, int _maxOrder,
                     String _vendor, String category, String department) {
        // The third argument, named _inventory_idq here, reaches the same ItemLine slot that the
        // base numeric constructor calls _stylesId.
        super(_itemsId, _inventory_IdStore, _inventory_idq, _inventory_Id1,
                _storesId, _itemCost1, _itemSale1, _itemCost2, _itemSale2, rightNow);
        style = _style;
        description = _description;
        details = _details;
        colorName = _colorName;
        itemName = _itemName;
        groupName = _groupName;
        startDate = _startDate;
        endDate = _endDate;
        minOrder = _minOrder;
        maxOrder = _maxOrder;
        vendor = _vendor;
        // The this. prefix is needed because the parameters shadow the category and department
        // fields.
        this.category = category;
        this.department = department;

        pricing = new ItemClassification();
        inventory = new Inventory();
    }

    /**
     * Start of a four-step chain that adds defaults one group at a time: unit price 0.0 here, then
     * empty colour code and size matrix with id 0, then empty line code and notes.
     */
    public OrderItem(int _itemsId, String _itemName, String _groupName,
                     java.sql.Date _startDate, java.sql.Date _endDate,
                     double _itemCost1, double _itemSale1, double _itemCost2,
                     double _itemSale2, String _style, String _description,
                     String _details, String _colorName, int _inventory_IdStore,
                     int _inventory_idq, int _stylesId, String _style1,
                     String _vendor, String department, String category,
                     String _fabricStr, String _brandStr, String _lineStr,
                     String _collectionStr, String _finishStr,
                     String _seasonStr, String _editionStr, String _materialStr) {
        this(_itemsId, _itemName, _groupName, _startDate, _endDate, _itemCost1,
                _itemSale1, _itemCost2, _itemSale2, _style, _description, _details,
                _colorName,
                _inventory_IdStore, _inventory_idq, _stylesId, _style1, _vendor,
                department, category, _fabricStr, _brandStr,
                _lineStr, _collectionStr, _finishStr, _seasonStr, _editionStr,
                _materialStr, 0.0);
    }

    public OrderItem(int _itemsId, String _itemName, String _groupName,
                     java.sql.Date _startDate, java.sql.Date _endDate,
                     double _itemCost1, double _itemSale1, double _itemCost2,
                     double _itemSale2, String _style, String _description,
                     String _details, String _colorName, int _inventory_IdStore,
                     int _inventory_idq, int _stylesId, String _style1,
                     String _vendor, String department, String category,
                     String _fabricStr, String _brandStr, String _lineStr,
                     String _collectionStr, String _finishStr,
                     String _seasonStr, String _editionStr, String _materialStr,
                     double _unitPrice) {
        this(_itemsId, _itemName, _groupName, _startDate, _endDate, _itemCost1,
                _itemSale1, _itemCost2, _itemSale2, _style, _description, _details,
                _colorName,
                _inventory_IdStore, _inventory_idq, _stylesId, _style1, _vendor,
                department, category, _fabricStr, _brandStr,
                _lineStr, _collectionStr, _finishStr, _seasonStr, _editionStr,
                _materialStr, _unitPrice, "", "", 0);
    }

    public OrderItem(int _itemsId, String _itemName, String _groupName,
                     java.sql.Date _startDate, java.sql.Date _endDate,
                     double _itemCost1, double _itemSale1, double _itemCost2,
                     double _itemSale2, String _style, String _description,
                     String _details, String _colorName, int _inventory_IdStore,
                     int _inventory_idq, int _stylesId, String _style1,
                     String _vendor, String department, String category,
                     String _fabricStr, String _brandStr, String _lineStr,
                     String _collectionStr, String _finishStr,
                     String _seasonStr, String _editionStr, String _materialStr,
                     double _unitPrice, String _colorCode, String _sizeMatrix,
                     int _sizeMatrixId) {
        this(_itemsId, _itemName, _groupName, _startDate, _endDate, _itemCost1,
                _itemSale1, _itemCost2, _itemSale2, _style, _description, _details,
                _colorName,
                _inventory_IdStore, _inventory_idq, _stylesId, _style1, _vendor,
                department, category, _fabricStr, _brandStr,
                _lineStr, _collectionStr, _finishStr, _seasonStr, _editionStr,
                _materialStr, _unitPrice, _colorCode, _sizeMatrix,
                _sizeMatrixId, "", "");
    }

    /**
     * End of that chain and the only constructor that sets price, colour code, size matrix, line
     * code, notes and the fabric-to-material attributes.
     */
    public OrderItem(int _itemsId, String _itemName, String _groupName,
                     java.sql.Date _startDate, java.sql.Date _endDate,
                     double _itemCost1, double _itemSale1, double _itemCost2,
                     double _itemSale2, String _style, String _description,
                     String _details, String _colorName, int _inventory_IdStore,
                     int _inventory_idq, int _stylesId, String _style1,
                     String _vendor, String department, String category,
                     String _fabricStr, String _brandStr, String _lineStr,
                     String _collectionStr, String _finishStr,
                     String _seasonStr, String _editionStr, String _materialStr,
                     double _unitPrice, String _colorCode, String _sizeMatrix,
                     int _sizeMatrixId, String _lineCode, String _notes) {
        // Only the item id, the inventory store value and the four cost and sale figures reach
        // ItemLine; the descriptive strings stay in this class.
        super(_itemsId, 0, 0, _inventory_IdStore, 0, _itemCost1, _itemSale2,
                _itemSale1, _itemCost2, false);
        // The stored style comes from _style1, not from _style.
        style = _style1;
        description = _description;
        details = _details;
        colorName = _colorName;
        itemName = _itemName;
        groupName = _groupName;
        startDate = _startDate;
        endDate = _endDate;
        minOrder = minOrder;
        maxOrder = maxOrder;
        vendor = _vendor;
        this.category = category;
        this.department = department;

        pricing = new ItemClassification();
        inventory = new Inventory();

        // These eight attributes, and the ones assigned below, are set by no other constructor, so
        // items built another way report empty strings for them.
        fabric = _fabricStr;
        brand = _brandStr;
        line = _lineStr;
        collection = _collectionStr;
        finish = _finishStr;
        season = _seasonStr;
        edition = _editionStr;
        material = _materialStr;

        price = _unitPrice;
        colorCode = _colorCode;
        sizeMatrix = _sizeMatrix;
        sizeMatrixId = _sizeMatrixId;
        lineCode = _lineCode;
        notes = _notes;
    }

    @Override
    public String toString() {
        // Builds a multi-line summary that starts with a newline and mixes inherited ItemLine
        // fields with a subset of this class's attributes, printing vendor under the label
        // vendName; description, dates, price and the order limits are left out.
        return new String("\n["
                + "itemsId = " + itemsId + " storeNum = " + storeNum + " qty = " + qty + " infoQty = "
                + infoQty
                + "\nitemListPrice = " + itemListPrice + " itemNetPrice = " + itemNetPrice
                + " itemCost = " + itemCost
                + "\nitemNetCost = " + itemNetCost + " stylesId = " + stylesId
                + "\nStyle = " + style
                + " vendName = " + vendor + " BrandStr = " + brand + " CollectionStr = "
                + collection
                + "\nMaterialStr = " + material + " SeasonStr = " + season
                + "\ncolorCode = " + colorCode
                + " sizeMatrix = " + sizeMatrix + " sizeMatrixId = " + sizeMatrixId + "]");
    }

    /**
     * Returns the value taken from _style1 when the longest constructor chain built the item.
     */
    public String getStyle() {
        return (style);
    }

    public String getVendor() {
        return (vendor);
    }

    /**
     * Non-null after construction unless replaced by setPricing(null).
     */
    public ItemClassification getPricing() {
        return (pricing);
    }

    /**
     * Non-null after construction unless replaced by setInventory(null).
     */
    public Inventory getInventory() {
        return (inventory);
    }

    public void setStyle(String s) {
        style = s;
    }

    public String getDescription() {
        return (description);
    }

    public String getColorCode() {
        return (colorCode);
    }

    public void setDescription(String s) {
        description = s;
    }

    public String getDetails() {
        return (details);
    }

    public void setDetails(String s) {
        details = s;
    }

    public String getColorName() {
        return (colorName);
    }

    public void setColorName(String s) {
        colorName = s;
    }

    public String getItemName() {
        return (itemName);
    }

    public void setItemName(String s) {
        itemName = s;
    }

    public String getGroupName() {
        return (groupName);
    }

    public void setGroupName(String s) {
        groupName = s;
    }

    /**
     * Accepts null; getPricing then returns null.
     */
    public void setPricing(ItemClassification p) {
        pricing = p;
    }

    public void setInventory(Inventory p) {
        inventory = p;
    }

    /**
     * Null for items built by any constructor that takes no start date.
     */
    public Date getStartDate() {
        return (startDate);
    }

    /**
     * Null unless given, like the start date.
     */
    public Date getEndDate() {
        return (endDate);
    }

    /**
     * @return The minOrder value.
     */
    public int getMinOrder() {
        return minOrder;
    }

    /**
     * @return The maxmium order quantity
     */
    public int getMaxOrder() {
        return maxOrder;
    }

    /**
     * @return The department
     */
    public String getDepartment() {
        return department;
    }

    /**
     * @return The category
     */
    public String getCategory() {
        return category;
    }

    /**
     * @return The fabric
     */
    public String getFabric() {
        return fabric;
    }

    /**
     * @return The brand
     */
    public String getBrand() {
        return brand;
    }

    /**
     * @return The line
     */
    public String getLine() {
        return line;
    }

    /**
     * @return The collection
     */
    public String getCollection() {
        return collection;
    }

    /**
     * @return The finish
     */
    public String getFinish() {
        return finish;
    }

    /**
     * @return The season
     */
    public String getSeason() {
        return season;
    }

    /**
     * @return The edition
     */
    public String getEdition() {
        return edition;
    }

    /**
     * @return The material
     */
    public String getMaterial() {
        return material;
    }

    /**
     * Non-zero only when a non-zero _unitPrice was passed to one of the constructors that take it.
     */
    public double getPrice() {
        return price;
    }

    public String getSizeMatrix() {
        return sizeMatrix;
    }

    /**
     * 0 unless given to the constructor taking _sizeMatrixId.
     */
    public int getSizeMatrixId() {
        return sizeMatrixId;
    }

    public String getLineCode() {
        return lineCode;
    }

    /**
     * Empty unless passed to the longest constructor.
     */
    public String getNotes() {
        return notes;
    }
}
