/*
 * Holds one card payment line as a mutable record of ids, amounts, card data and outcome flags.
 * Each constructor fills a different set of fields and leaves the rest at their defaults, and
 * callers complete it through the setters. Nothing is checked or derived: each accessor reads or
 * writes one field, and only matchesPayNumb and toString do more.
 */
package com.teldelix.tools;

public class CreditCardTransaction {
	
	/**
	 * lineNo is set only by the first constructor; creditCardID and paySubTypeID are set by every
	 * constructor except the string-based one; the other ids stay 0 until set.
	 */
	protected int creditCardID,paySubTypeID,ccTransactionID,lineNo, clientsID, invoiceID;
	protected double orgAmt,amount,commision,ccOrgAmount;
	/**
	 * These start as empty strings.
	 */
	protected String creditCard="", paySubType="", payNumb="", authNumb="", cardType="",
			ccOrderNum="", ccReference="";
	/**
	 * These start as a single space, not empty, so isEmpty() is false for a field that was never
	 * set.
	 */
	protected String transType=" ", ccsecurit=" ", ccAddress=" ", ccZip=" ", ccPhone=" ",
			cctrack1=" ", cctrack2=" ", ccyear=" ", ccmonth=" ", expire=" ", ccHolderName=" ";
	protected int batchID=0;
	/**
	 * All flags start false until set.
	 */
	protected boolean moto,cardSwiped,returnFlag,manual,authorized,deposited;

	/**
	 * Fills the ids, contact fields, return flag and both amounts; creditCard, payNumb and the
	 * card-data strings keep their defaults.
	 */
	public CreditCardTransaction (int ccID, int pstID, int invID, int lineNo, 
			int clientID,String address, String phone, String zip, 
			boolean  rFlag, double amt, double orgAmt1){
		creditCardID = ccID;
		paySubTypeID = pstID;
    invoiceID = invID;
    this.lineNo = lineNo;
    clientsID = clientID;
    ccAddress = address;
    ccPhone = phone;
    ccZip = zip;
    returnFlag = rFlag;
    orgAmt = orgAmt1;
    amount = amt;
	}
	/**
	 * The ccAcno argument is stored in cardType; all ids stay 0.
	 */
	public CreditCardTransaction (String ccType, String payNum, String auth, String ccAcno, double oamt, double amt){
		creditCard = ccType;
		payNumb = payNum;
		authNumb = auth;
		cardType = ccAcno;
		orgAmt = oamt;
		amount = amt;
 	}
	/**
	 * Card id, sub-type id and amount only; orgAmt stays 0.
	 */
	public CreditCardTransaction (int ccID, int pstID, double amt){
    creditCardID = ccID;
		paySubTypeID = pstID;
    amount = amt;
	}
	/**
	 * As above, plus the pay number that matchesPayNumb compares against.
	 */
	public CreditCardTransaction (int ccID, int pstID, double amt, String payNum){
    creditCardID = ccID;
		paySubTypeID = pstID;
    amount = amt;
    payNumb = payNum;
 	}

  public String getCreditCard() {
    return creditCard;
  }

  public void setPayNumb(String pNum) {
    payNumb = pNum;
  }

  public String getPayNumb() {
    return payNumb;
  }

  public String getAuthNumb() {
    return authNumb;
  }

  public void setAuthNumb(String aNum) {
     authNumb = aNum;
  }

  public String getCardType() {
    return cardType;
  }

	public double getOrgAmt() {
		return orgAmt;
	}

  public double getAmount() {
    return amount;
  }

  public void setAmount(double amt) {
    amount = amt;
  }

  public double getCCOrgAmount() {
    return ccOrgAmount;
  }

  public void setCCOrgAmount(double amt) {
    ccOrgAmount = amt;
  }

  public void setAuthorized(boolean aVal) {
    authorized = aVal;
  }

  public boolean isAuthorized() {
    return authorized;
  }

  public void setMoto(boolean mVal) {
    moto = mVal;
  }

  public boolean isMoto() {
    return moto;
  }

  public void setReturnFlag(boolean rVal) {
    returnFlag = rVal;
  }

  public boolean isReturnFlag() {
    return returnFlag;
  }

  public void setCardSwiped(boolean rVal) {
    cardSwiped = rVal;
  }

  public boolean isCardSwiped() {
    return cardSwiped;
  }

  public void setCCYear(String val) {
    ccyear = val;
  }

  public String getCCYear() {
    return ccyear;
  }

  public void setCCMonth(String val) {
    ccmonth = val;
  }

  public String getCCMonth() {
    return ccmonth;
  }

  public void setExpire(String eVal) {
    expire = eVal;
  }

  public String getExpire() {
    return expire;
  }

  public void setCCHolderName (String name) {
    ccHolderName = name;
  }

  public String getCCHolderName() {
    return ccHolderName;
  }

  public void setCCAddress (String add) {
    ccAddress = add;
  }

  public String getCCAddress() {
    return ccAddress;
  }

  public void setCCZip (String zip) {
    ccZip = zip;
  }

  public String getCCZip() {
    return ccZip;
  }

  public void setCCPhone (String ph) {
    ccPhone = ph;
  }

  public String getCCPhone() {
    return ccPhone;
  }

  public void setCCsecurit (String val) {
    ccsecurit = val;
  }

  public String getCCsecurit() {
    return ccsecurit;
  }

  public void setCCOrderNum(String val) {
    ccOrderNum = val;
  }

  public String getCCOrderNum() {
    return ccOrderNum;
  }

  public void setCCReference(String val) {
    ccReference = val;
  }

  public String getCCReference() {
    return ccReference;
  }

  public void setCCTrack1 (String br) {
    cctrack1 = br;
  }

  public String getCCTrack1() {
    return cctrack1;
  }

  public void setCCTrack2 (String br) {
    cctrack2 = br;
  }

  public String getCCTrack2() {
    return cctrack2;
  }

  public int getCCTransactionID() {
    return ccTransactionID;
  }

  public void setCCTransactionID(int val) {
    ccTransactionID = val;
  }

  public int getClientsID() {
    return clientsID;
  }

  public void setClientsID(int val) {
    clientsID = val;
  }

  public int getInvoiceID() {
    return invoiceID;
  }

  public void setInvoiceID(int val) {
    invoiceID = val;
  }

  public void setTransType(String val) {
    transType = val;
  }

  public String getTransType() {
    return transType;
  }

	public void setDeposited(boolean dep){
		deposited = dep;
	}

  public boolean isDeposited() {
    return deposited;
  }

  public boolean matchesPayNumb(String payNum) {
    // true only for credit card ID 12 with a matching pay number
    if (creditCardID == 12) {
      // equals is called on the stored number, so a null argument gives false. Example:
      // creditCardID 12 with payNumb "1234" matches "1234"; any other card id gives false whatever
      // the argument.
      if (payNumb.equals(payNum)) {
        return true;
      }
    }
    return false;
  }

  public int getCreditCardID() {
    return creditCardID;
  }

  public void setManual(boolean manual) {
    this.manual = manual;
  }

  public boolean isManual() {
    return manual;
  }

  /**
   * Lists each field except batchID, one per line, with each line starting with a newline, so the
   * result begins with a line break.
   */
  public String toString(){
	return "\n lineNo = " + lineNo
	+ "\n creditCardID = " + creditCardID
	+ "\n creditCard = " + creditCard
	+ "\n paySubTypeID = " + paySubTypeID
	+ "\n paySubType = " + paySubType
	+ "\n payNumb = " + payNumb
	+ "\n ccTransactionID = " + ccTransactionID
	+ "\n clientsID = "+ clientsID
    + "\n invoiceID = " + invoiceID
    + "\n orgAmt = " + orgAmt
	+ "\n amount = " + amount
	+ "\n commision = " + commision
	+ "\n ccOrgAmount = " + ccOrgAmount
	+ "\n authNumb = " + authNumb
	+ "\n ccOrderNum = " + ccOrderNum
	+ "\n ccReference = " + ccReference
	+ "\n cctrack1 = " + cctrack1
	+ "\n cctrack2 = " + cctrack2
	+ "\n ccyear = " + ccyear
	+ "\n ccmonth = " + ccmonth
	+ "\n expire = " + expire
	+ "\n transType = " + transType
	+ "\n ccsecurit = " + ccsecurit
	+ "\n ccAddress = " + ccAddress
	+ "\n ccZip = " + ccZip
	+ "\n ccPhone = " + ccPhone
	+ "\n ccHolderName = " + ccHolderName
	+ "\n moto = " + moto
	+ "\n cardSwiped = " + cardSwiped
	+ "\n manual = " + manual
	+ "\n authorized = " + authorized
	+ "\n returnFlag = " + returnFlag
	+ "\n deposited = " + deposited;
	 
  }
}
