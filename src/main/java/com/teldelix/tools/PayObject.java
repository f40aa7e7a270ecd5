/*
 * Describes one payment line: the payment type and subtype, the amounts, the currency, and card
 * details including track data, expiry, holder address and authorization results. Eight
 * constructors each fill a different subset of fields and leave the rest at their declared
 * defaults, so which fields are meaningful depends on how the object was built. Getters and
 * setters expose most fields individually. clone copies the whole state into a new instance
 * through the full constructor, and isPromotionCoupon is the only method that tests the data.
 */
package com.teldelix.tools;

public class PayObject implements Cloneable{
     /**
      * Ids default to 0 and plain strings to the empty string, which is what any constructor that
      * skips them leaves behind.
      */
     int payTypeID = 0;
    String payType = "";
     int paySubTypeID = 0;
    String paySubType = "";
    String payNumb = "";
     int currencyID = 0;
    String currency = "";
     int ccTransactionID = 0;
     int lineNo = 0;
     int clientsID = 0;
     int invoiceID = 0;
    double orgAmt = 0d;
    double amount = 0d;
    double commision = 0d;
    double ccOrgAmount = 0d;
    String authNumb = "";
    String ccOrderNum = "";
    String ccReference = "";
    /**
     * The card-related strings from here through ccHolderName default to a single space rather
     * than the empty string, so a check for an empty value will not treat an unset card field as
     * empty.
     */
    String cctrack1 = " ";
    String cctrack2 = " ";
    String ccyear = " ";
    String ccmonth = " ";
    String expire = " ";
    String transType = " ";
    String ccsecurit = " ";
    String ccAddress = " ";
    String ccZip = " ";
    String ccPhone = " ";
    String ccHolderName = " ";
    boolean moto = false;
    boolean swiped = false;//swiped card info from mag card stripe
    boolean manual = false; //manualy entered credit card transactions
    boolean authorized = false;
    boolean returnFlag = false;
    boolean deposited = false;
    
    /**
     * Assigns every one of the 35 fields in declaration order. clone relies on this constructor to
     * reproduce an object exactly, so a new field must be added both here and in the clone call.
     */
    public PayObject(int payTypeID, String payType, int paySubTypeID, String paySubType,
                     String payNumb, int currencyID, String currency, int ccTransactionID, int lineNo,
                     int clientsID, int invoiceID, double orgAmt, double amount, double commision, double ccOrgAmount,
                     String authNumb, String ccOrderNum, String ccReference, String cctrack1, String cctrack2,
                     String ccyear, String ccmonth, String expire, String transType, String ccsecurit,
                     String ccAddress, String ccZip, String ccPhone, String ccHolderName, boolean moto, boolean swiped,
                     boolean manual, boolean authorized, boolean returnFlag, boolean deposited) {
        this.payTypeID = payTypeID;
        this.payType = payType;
        this.paySubTypeID = paySubTypeID;
        this.paySubType = paySubType;
        this.payNumb = payNumb;
        this.currencyID = currencyID;
        this.currency = currency;
        this.ccTransactionID = ccTransactionID;
        this.lineNo = lineNo;
        this.clientsID = clientsID;
        this.invoiceID = invoiceID;
        this.orgAmt = orgAmt;
        this.amount = amount;
        this.commision = commision;
        this.ccOrgAmount = ccOrgAmount;
        this.authNumb = authNumb;
        this.ccOrderNum = ccOrderNum;
        this.ccReference = ccReference;
        this.cctrack1 = cctrack1;
        this.cctrack2 = cctrack2;
        this.ccyear = ccyear;
        this.ccmonth = ccmonth;
        this.expire = expire;
        this.transType = transType;
        this.ccsecurit = ccsecurit;
        this.ccAddress = ccAddress;
        this.ccZip = ccZip;
        this.ccPhone = ccPhone;
        this.ccHolderName = ccHolderName;
        this.moto = moto;
        this.swiped = swiped;
        this.manual = manual;
        this.authorized = authorized;
        this.returnFlag = returnFlag;
        this.deposited = deposited;
    }

    /**
     * The argument order differs here: amount comes before orgAmt, while the other constructors
     * take orgAmt first. payType, currency and all card fields except address, phone and zip stay
     * at their defaults.
     */
    public PayObject(int payTypeID, int paySubTypeID, int invoiceID, int lineNo,
                     int clientsID, String ccAddress, String ccPhone, String ccZip,
                     boolean returnFlag, double amount, double orgAmt) {
        this.payTypeID = payTypeID;
        this.paySubTypeID = paySubTypeID;
        this.invoiceID = invoiceID;
        this.lineNo = lineNo;
        this.clientsID = clientsID;
        this.ccAddress = ccAddress;
        this.ccPhone = ccPhone;
        this.ccZip = ccZip;
        this.returnFlag = returnFlag;
        this.orgAmt = orgAmt;
        this.amount = amount;
    }

    /**
     * Sets the type and currency by name and leaves both ids at 0, while the next constructor does
     * the opposite; nothing keeps a name and its id in step.
     */
    public PayObject(String payType, String payNumb, String authNumb, String currency, double orgAmt,
                     double amount) {
        this.payType = payType;
        this.payNumb = payNumb;
        this.authNumb = authNumb;
        this.currency = currency;
        this.orgAmt = orgAmt;
        this.amount = amount;
    }

    public PayObject(int payTypeID, String payNumb, String authNumb, int currencyID, double orgAmt,
                     double amount) {
        this.payTypeID = payTypeID;
        this.payNumb = payNumb;
        this.authNumb = authNumb;
        this.currencyID = currencyID;
        this.orgAmt = orgAmt;
        this.amount = amount;
    }

    /**
     * The smallest form sets only type, subtype and amount, so orgAmt stays 0 even when amount is
     * not.
     */
    public PayObject(int payTypeID, int paySubTypeID, double amount) {
        this.payTypeID = payTypeID;
        this.paySubTypeID = paySubTypeID;
        this.amount = amount;
    }

    public PayObject(int payTypeID, int paySubTypeID, double amount, String payNumb) {
        this.payTypeID = payTypeID;
        this.paySubTypeID = paySubTypeID;
        this.amount = amount;
        this.payNumb = payNumb;

    }
    /**
     * Takes the month before the year, and ccsecurit keeps its single-space default.
     */
    public PayObject(int payTypeID, int paySubTypeID, double amount, String payNumb,
                     String ccmonth, String ccyear) {
        this.payTypeID = payTypeID;
        this.paySubTypeID = paySubTypeID;
        this.amount = amount;
        this.payNumb = payNumb;
        this.ccyear = ccyear;
        this.ccmonth = ccmonth;
        
        
    }
    /**
     * Same as the previous constructor plus the security code; expire is not built from month and
     * year and stays a single space.
     */
    public PayObject(int payTypeID, int paySubTypeID, double amount, String payNumb,
                     String ccmonth, String ccyear, String ccsecurit) {
        this.payTypeID = payTypeID;
        this.paySubTypeID = paySubTypeID;
        this.amount = amount;
        this.payNumb = payNumb;
        this.ccyear = ccyear;
        this.ccmonth = ccmonth;
        this.ccsecurit = ccsecurit;
        
    }
    
    public String getPayType(){
        return payType;
    }
    
    /**
     * payNumb is the value isPromotionCoupon compares, so replacing it changes that method's
     * answer.
     */
    public void setPayNumb(String payNumb){
        this.payNumb = payNumb;
    }
    
    public String getPayNumb() {
        return payNumb;
    }
    public String getAuthNumb() {
        return authNumb;
    }
    public void setAuthNumb(String authNumb) {
        this.authNumb = authNumb;
    }
    public String getCurrency() {
        return currency;
    }
    /**
     * orgAmt and amount are stored side by side with no relation enforced between them, such as
     * amount not exceeding orgAmt.
     */
    public double getOrgAmt() {
        return orgAmt;
    }
    public void setOrgAmt(double orgAmt) {
        this.orgAmt = orgAmt;
    }
    public double getAmount() {
        return amount;
    }
    public void setAmount(double amount) {
        this.amount = amount;
    }
    /**
     * ccOrgAmount is separate from orgAmt; neither setter updates the other.
     */
    public double getCCOrgAmount() {
        return ccOrgAmount;
    }
    public void setCCOrgAmount(double ccOrgAmount) {
        this.ccOrgAmount = ccOrgAmount;
    }
    /**
     * The authorized, moto, swiped, manual, returnFlag and deposited flags are independent
     * booleans; no setter checks them against each other, so swiped and manual can both be true.
     */
    public void setAuthorized(boolean authorized){
        this.authorized = authorized;
    }
    public boolean getAuthorized(){
        return authorized;
    }

    public void setMoTo(boolean moto){
        this.moto = moto;
    }
    public boolean getMoTo(){
        return moto;
    }
    public void setReturnFlag(boolean returnFlag){
        this.returnFlag = returnFlag;
    }
    public boolean getReturnFlag(){
        return returnFlag;
    }
    public void setSwiped(boolean swiped){
        this.swiped = swiped;
    }
    public boolean getSwiped(){
        return swiped;
    }
    public void setCCYear(String ccyear) {
        this.ccyear = ccyear;
    }
    public String getCCYear() {
        return ccyear;
    }
    public void setCCMonth(String ccmonth) {
        this.ccmonth = ccmonth;
    }
    public String getCCMonth() {
        return ccmonth;
    }
    /**
     * The expiry string lives in the field expire and is independent of ccmonth and ccyear, which
     * are stored separately.
     */
    public void setCCExpire(String expire) {
        this.expire = expire;
    }
    public String getCCExpire() {
        return expire;
    }
    public void setCCHolderName(String ccHolderName) {
        this.ccHolderName = ccHolderName;
    }
    public String getCCHolderName() {
        return ccHolderName;
    }
    public void setCCAddress(String ccAddress) {
        this.ccAddress = ccAddress;
    }
    public String getCCAddress() {
        return ccAddress;
    }
    public void setCCZip(String ccZip) {
        this.ccZip = ccZip;
    }
    public String getCCZip() {
        return ccZip;
    }
    public void setCCPhone(String ccPhone) {
        this.ccPhone = ccPhone;
    }
    public String getCCPhone() {
        return ccPhone;
    }
    public void setCCsecurit(String ccsecurit) {
        this.ccsecurit = ccsecurit;
    }
    public String getCCsecurit() {
        return ccsecurit;
    }
    public void setCCOrderNum(String ccOrderNum) {
        this.ccOrderNum = ccOrderNum;
    }
    public String getCCOrderNum() {
        return ccOrderNum;
    }
    public void setCCReference(String ccReference) {
        this.ccReference = ccReference;
    }
    public String getCCReference() {
        return ccReference;
    }
    public void setCCTrack1(String cctrack1) {
        this.cctrack1 = cctrack1;
    }
    public String getCCTrack1() {
        return cctrack1;
    }
    public void setCCTrack2(String cctrack2) {
        this.cctrack2 = cctrack2;
    }
    public String getCCTrack2() {
        return cctrack2;
    }
    public int getCCTransactionID() {
        return ccTransactionID;
    }
    public void setCCTransactionID(int ccTransactionID) {
        this.ccTransactionID = ccTransactionID;
    }
    public int getClientsID() {
        return clientsID;
    }
    public void setClientsID(int clientsID) {
        this.clientsID = clientsID;
    }
    public int getCurrencyID() {
        return currencyID;
    }
    public int getInvoiceID() {
        return invoiceID;
    }
    public void setInvoiceID(int invoiceID) {
        this.invoiceID = invoiceID;
    }
    public void setTransType(String transType) {
        this.transType = transType;
    }
    public String getTransType() {
        return transType;
    }
    public void setDeposited(boolean deposited){
        this.deposited = deposited;
    }
    public boolean getDeposited(){
        return deposited;
    }
    /**
     * Both conditions must hold. For example, payTypeID 12 with payNumb "A1" and couponNo "A1"
     * gives true, while payTypeID 12 with couponNo "A2" gives false. A null payNumb throws
     * NullPointerException, while a null couponNo just yields false.
     */
    public boolean isPromotionCoupon(String couponNo) {
        if ((payTypeID == 12) && (payNumb.equals(couponNo)))
            return true;
        else
            return false;
    }
    public int getPayTypeID() {
        return payTypeID;
    }
    public void setPayTypeID(int payTypeID) {
        this.payTypeID = payTypeID;
    }
    /**
     * There is no setter for the subtype id, or for lineNo, commision, currency, payType or
     * paySubType; outside the constructors, same-package code can change them only through the
     * package-private fields.
     */
    public int getPaySubTypeID() {
        return paySubTypeID;
    }
    public void setManual(boolean manual){
        this.manual = manual;
    }
    public boolean getManual(){
        return manual;
    }
    /**
     * Prints 33 of the 35 fields, every one except currencyID and currency, starting with lineNo;
     * the swiped flag is labelled cardSwiped, and there are no surrounding brackets.
     */
    public String toString() {
        String thisDump =
        "\n lineNo = " + lineNo +
        " payTypeID = " + payTypeID +
        " payType = " + payType +
        " paySubTypeID = " + paySubTypeID +
        "\n paySubType = " + paySubType +
        " payNumb = " + payNumb +
        " ccTransactionID = " + ccTransactionID +
        " clientsID = " + clientsID +
        "\n invoiceID = " + invoiceID +
        " orgAmt = " + orgAmt +
        " amount = " + amount +
        " commision = " + commision +
        "\n ccOrgAmount = " + ccOrgAmount +
        " authNumb = " + authNumb +
        " ccOrderNum = " + ccOrderNum +
        " ccReference = " + ccReference +
        "\n cctrack1 = " + cctrack1 +
        " cctrack2 = " + cctrack2 +
        " ccyear = " + ccyear +
        " ccmonth = " + ccmonth +
        "\n expire = " + expire +
        " transType = " + transType +
        " ccsecurit = " + ccsecurit +
        " ccAddress = " + ccAddress +
        "\n ccZip = " + ccZip +
        " ccPhone = " + ccPhone +
        " ccHolderName = " + ccHolderName +
        "  moto = " + moto +
        "\n cardSwiped = " + swiped +
        " manual = " + manual +
        " authorized = " + authorized +
        "\n deposited = " + deposited +
        " returnFlag = " + returnFlag;
        return thisDump;

    }
    /**
     * Builds a fresh PayObject from all fields rather than calling Object.clone, so the copy is
     * always exactly a PayObject even for a subclass, and the strings are shared since they are
     * immutable. synchronized only excludes other synchronized calls on the same object, and none
     * of the setters here are synchronized.
     */
    public synchronized Object clone() {
        return new PayObject(payTypeID, payType, paySubTypeID, paySubType,
                             payNumb, currencyID, currency, ccTransactionID, lineNo,
                             clientsID,  invoiceID, orgAmt,  amount,  commision,  ccOrgAmount,
                             authNumb, ccOrderNum, ccReference, cctrack1, cctrack2,
                             ccyear, ccmonth, expire, transType, ccsecurit,
                             ccAddress, ccZip, ccPhone, ccHolderName, moto,  swiped,
                             manual,  authorized,  returnFlag,  deposited);

    }
}
