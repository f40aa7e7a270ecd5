/*
 * Models a sales document on top of the inherited PriceLine state, adding payments, a client,
 * discount and tax figures and promotion bookkeeping. Item lines and taxes live in the inherited
 * model: the item lookups, tax getters and clear methods reach it, and the 32 validateDiscountRule
 * methods pass their arguments straight to it. Payments go into a PayObjectList created by the
 * constructor chain and summed by isPaid against the inherited total. The discount, tax and status
 * setters store the numbers they get without recalculating anything. Payment checks read the
 * inherited rowCount, raised by addPromotionsCount, together with the completed flag that
 * setCombinable writes.
 */
package com.teldelix.tools;

import java.sql.Date;

public class SalesDocument extends PriceLine {
  /**
   * Null until setPerson or setPersonById assigns it.
   */
  ClientRecord person = null;
  /**
   * Every constructor chain ends in the five-argument constructor, which creates this list, so
   * addPayment and isPaid can use it straight away.
   */
  PayObjectList payObjects = null;
  /**
   * Stored and returned as given; setCreditChargeAmount and resetCreditChargeAmount both overwrite
   * it the same way.
   */
  double creditChargeAmount = 0d;

  int documentStatus = 0;
  double clientDiscountPercent = 0d;
  double promotionsDiscountAmount = 0d;
  double promotionsDiscountPercent = 0d;
  double manualDiscountAmount = 0d;
  double manualDiscountPercent = 0d;
  /**
   * Written by both setDiscountReason and setPromotionState, so whichever ran last decides
   * getDiscountReason.
   */
  int discountReason = 0;
  /**
   * Written only by setCombinable and read only by the three payment checks, each of which
   * combines it with a caller flag.
   */
  boolean completed = false;
  java.sql.Time documentTime = null;
  /**
   * Shared by setTermsId and setDiscountId, so after setDiscountId getTermsId returns the
   * promotion id.
   */
  int termsId = 0;
  /**
   * Starts true; only setTaxable changes it.
   */
  boolean taxable = true;
  boolean manualDiscount = false;
  /**
   * Percent stored by setAutoDiscount; the class keeps it apart from the manual, client and
   * promotion figures and combines none of them.
   */
  double autoDiscount = 0d;
  double lineDiscount = 0d;
  double itemDiscount = 0d;
  /**
   * Separate from getTotalTax, which asks the model's tax list; setting this does not change that
   * result.
   */
  double taxTotal = 0d;

  /**
   * Store id 0, an empty document number and a null date are passed down.
   */
  public SalesDocument(int documentTypesId, int subType) {
    this(documentTypesId, 0, subType, "", null);
  }

  /**
   * Passes an empty document number and a null date.
   */
  public SalesDocument(int documentTypesId, int storeId, int subType) {
    this(documentTypesId, storeId, subType, "", null);
  }

  public SalesDocument(int documentTypesId, int storeId, int subType,
                       String documentNum, Date docDate) {

    // The four base values go to PriceLine unchanged; only the payment list is created here.
    super(documentTypesId, storeId, subType, documentNum, docDate);
    payObjects = new PayObjectList();
  }

  /**
   * Each call wraps its arguments in a new PayObject and hands it to payObjects.add; isPaid later
   * sums the amounts of everything in that list.
   */
  public void addPayment(int paymentType, int paymentSubType, double amount,
                         String reference) {

    payObjects.add(new PayObject(paymentType, paymentSubType, amount,
                                 reference));

  }

  /**
   * Adds the card authorization code and card holder to the stored payment.
   */
  public void addPayment(int paymentType, int paymentSubType, double amount,
                         String reference, String authCode, String cardHolder) {

    payObjects.add(new PayObject(paymentType, paymentSubType, amount, reference,
                                 authCode, cardHolder));
  }

  /**
   * Same as the card overload, plus a card note.
   */
  public void addPayment(int paymentType, int paymentSubType, double amount,
                         String reference, String authCode,
                         String cardHolder, String cardNote) {

    payObjects.add(new PayObject(paymentType, paymentSubType, amount, reference,
                                 authCode, cardHolder, cardNote));
  }

  /**
   * Returns the list itself, so payments the caller adds or removes count in isPaid.
   */
  public PayObjectList getPayObjects() {
    return payObjects;
  }

  /**
   * The client is looked up through the inherited product (the bill-to): 0 is the product itself,
   * another id one of its ship-to clients. Whatever is found, including null, replaces the current
   * person.
   */
  public void setPersonById(int personId) {
    // A non-zero id calls product.getShipClients(), so product has to be set first or this throws
    // NullPointerException; id 0 copies product as it is, null included.
    person = (personId == 0) ? product : product.getShipClients().findByCode(personId);
  }

  public void setPerson(ClientRecord person) {
    this.person = person;
  }

  public ClientRecord getPerson() {
    return person;
  }

  /**
   * The document date lives in the inherited from-date, the same field setDocumentDate writes.
   */
  public Date getDocumentDate() {
    return getFromDate();
  }

  /**
   * Reads the inherited to-date, the field setDocumentDateValue writes.
   */
  public Date getDocumentDateCopy() {
    return getToDate();
  }

  public java.sql.Time getDocumentTime() {
    return documentTime;
  }

  public void setDocumentTime(java.sql.Time time) {
    documentTime = time;
  }

  public int getTermsId() {
    return termsId;
  }

  public void setTermsId(int termsId) {
    this.termsId = termsId;
  }

  public boolean isTaxable() {
    return taxable;
  }

  public void setTaxable(boolean taxable) {
    this.taxable = taxable;
  }

  /** Whether the global discount was entered as an amount (the manual discount amount). */
  public boolean isManualDiscount() {
    return manualDiscount;
  }

  public void setManualDiscountFlag(boolean manual) {
    manualDiscount = manual;
  }

  /** The discount percent that comes with the payment type. */
  public double getAutoDiscount() {
    return autoDiscount;
  }

  public void setAutoDiscount(double discount) {
    autoDiscount = discount;
  }

  public double getLineDiscount() {
    return lineDiscount;
  }

  public void setLineDiscount(double discount) {
    lineDiscount = discount;
  }

  public double getItemDiscount() {
    return itemDiscount;
  }

  public void setItemDiscount(double discount) {
    itemDiscount = discount;
  }

  /** The tax total as shown on the document. */
  public void setTaxTotal(double total) {
    taxTotal = total;
  }

  public double getTaxTotal() {
    return taxTotal;
  }

  public double getCreditChargeAmount() {
    return creditChargeAmount;
  }

  public void setCreditChargeAmount(double newamount) {
    creditChargeAmount = newamount;
  }

  public double getPromotionsDiscountAmount() {
    return promotionsDiscountAmount;
  }

  public void setPromotionsDiscountAmount(double newamount) {
    promotionsDiscountAmount = newamount;
  }

  public double getPromotionsDiscountPercent() {
    return promotionsDiscountPercent;
  }

  public void setPromotionsDiscountPercent(double newamount) {
    promotionsDiscountPercent = newamount;
  }

  public double getClientDiscountPercent() {
    return clientDiscountPercent;
  }

  public void setClientDiscountPercent(double discountPercent) {
    clientDiscountPercent = discountPercent;
  }

  public double getManualDiscountAmount() {
    return manualDiscountAmount;
  }

  public void setManualDiscountAmount(double discountAmount) {
    manualDiscountAmount = discountAmount;
  }

  public double getManualDiscountPercent() {
    return manualDiscountPercent;
  }

  public void setManualDiscountPercent(double discountPercent) {
    manualDiscountPercent = discountPercent;
  }

  public int getDocumentStatus() {
    return documentStatus;
  }

  /**
   * Does exactly what setCreditChargeAmount does.
   */
  public void resetCreditChargeAmount(double newAmount) {
    creditChargeAmount = newAmount;
  }

  /**
   * Adds up the amounts in the TaxList from model.toValueMap(); an empty list gives 0.
   */
  public double getTotalTax() {
    return model.toValueMap().getTotalTax();
  }

  /**
   * Returns what model.toValueMap() gives, the source that getTotalTax and isComplete also read.
   */
  public TaxList getTaxes(){
      return model.toValueMap();
  }

  public void setDocumentStatus(int status) {
    documentStatus = status;
  }

  public void setDocumentDate(Date date) {
    setFromDate(date);
  }

  public void setDocumentDateValue(Date date) {
    setToDate(date);
  }

  /**
   * Multi-line dump for logging that also prints the item model, the payment list and the
   * inherited product through their own toString.
   */
  @Override
  public String toString() {
    return new String("\n[ documentTypesId = " + quantity +
                      " storeId = " + level +
                      " subType = " + storeId +
                      " documentNum = " + range +
                      "\n docDate = " +
                      fromDate + " credChargeAmount = " + creditChargeAmount +
                      " discAmount = " + amount +
                      " total = " + total +
                      "\n fixedDiscountAmount = " + fromPercent +
                      " discAmount = " + amount + " discPercent = " + ratio +
                      "\n  clientDiscountGroupGlobalDiscountPerc = " +
                      clientDiscountPercent +
                      " promotionsGlobalDiscountAmount = " +
                      promotionsDiscountAmount +
                      "\n  promotionsGlobalDiscountPercent = " +
                      promotionsDiscountPercent +
                      " manualGlobalDiscountAmount = " +
                      manualDiscountAmount +
                      "\n  manualGlobalDiscountPercent = " +
                      manualDiscountPercent + "\n itemsVector = " + model +
                      "\n  payObjVector = " + payObjects +
                      "\n  personObject = " + product + " ]");
  }

  /**
   * Both lookups go through model.findItemById, so an item id and a row id are searched the same
   * way.
   */
  public ItemLine findItem(Integer itemId) {
    return model.findItemById(itemId);
  }

  public ItemLine getItemLine(Integer rowId) {
    return model.findItemById(rowId);
  }

  /**
   * Asks the payment list whether a promotion coupon with this text was recorded.
   */
  public boolean hasPayObject(String promotionCouponText) {
    return payObjects.containsPromotionCoupon(promotionCouponText);
  }

  public boolean isComplete() {
    // The document counts as complete once its items carry taxes.
    return model.toValueMap().size() > 0;
  }

  /**
   * True once the payments recorded on the document add up to at least its total.
   */
  public boolean isPaid() {
    // Example: payments of 30.00 and 20.00 against a total of 50.00 reach 50.00 and return true;
    // with no payments only a total of 0 or less passes. Each element is cast to PayObject.
    double paid = 0d;
    for (int i = 0; i < payObjects.size(); i++) {
      paid += ((PayObject) payObjects.get(i)).getAmount();
    }
    return paid >= getTotal();
  }

  /**
   * True when rowCount is 0, or when completionRequired is true and setCombinable last stored
   * true; with rowCount 2 and completionRequired false the result is false whatever the flag
   * holds.
   */
  public boolean isPaymentAllowed(boolean completionRequired) {
    if ( (completionRequired && completed) || rowCount == 0) {
      return true;
    }
    return false;
  }

  public boolean canPayMinimum(boolean complete, int lines) {
    if ( (model.totalQuantity() >= lines) &&
        ( (complete && completed) || rowCount == 0)) {
      return true;
    }
    return false;
  }

  /**
   * Same gate as canPayMinimum, with the inherited total compared to amount instead of the item
   * quantity; a total exactly equal to amount passes.
   */
  public boolean canPayMinimumAmount(boolean complete, double amount) {
    if ( (getTotal() >= amount) &&
        ( (complete && completed) || rowCount == 0)) {
      return true;
    }
    return false;
  }

  /**
   * Rules 1 to 16 hand their arguments unchanged to the model's consume methods and return its
   * answer. In this group odd rules end with an int argument, and even rules call the ByWeight
   * variant with a double one.
   */
  public boolean validateDiscountRule1(int numItems, boolean sameStyle,
                                       int percent, int threshold) {
    return model.consumeFromGroup(numItems, sameStyle, percent, threshold);
  }

  public boolean validateDiscountRule2(int numItems, boolean sameStyle,
                                       int amount,
                                       double threshold) {
    return model.consumeFromGroupByWeight(numItems, sameStyle, amount, threshold);
  }

  public boolean validateDiscountRule3(int numItems, boolean sameStyle,
                                    int percent, int threshold) {
    return model.consumeFromCategory(numItems, sameStyle, percent, threshold);
  }

  public boolean validateDiscountRule4(int numItems, boolean sameStyle,
                                       int amount,
                                       double threshold) {
    return model.consumeFromCategoryByWeight(numItems, sameStyle, amount, threshold);
  }

  public boolean validateDiscountRule5(int numItemsPerStyle, boolean sameStyle,
                                       int percent, int threshold) {
    return model.consumeFromKind(numItemsPerStyle, sameStyle, percent, threshold);
  }

  public boolean validateDiscountRule6(int numItemsPerStyle, boolean sameStyle,
                                       int amount, double threshold) {
      return model.consumeFromKindByWeight(numItemsPerStyle, sameStyle, amount, threshold);
  }

  public boolean validateDiscountRule7(int numItemsPerStyle, boolean sameStyle,
                                       int amount,
                                       int threshold) {
      return model.consumeFlagged(numItemsPerStyle, sameStyle, amount, threshold);
  }

  public boolean validateDiscountRule8(int numItemsPerStyle, boolean sameStyle,
                                       int amount, double threshold) {
      return model.consumeFlaggedByWeight(numItemsPerStyle, sameStyle, amount, threshold);
  }


  public boolean validateDiscountRule9(int numStyles, boolean sameStyle,
                                       int percent, int percent1,
                                       int threshold) {
    return model.consumeFlaggedInCategory(numStyles, sameStyle, percent, percent1, threshold);
  }

  public boolean validateDiscountRule10(int numStyles, boolean sameStyle,
                                        int percent, int amount,
                                        double threshold) {
    return model.consumeFlaggedInCategoryByWeight(numStyles, sameStyle, percent, amount, threshold);
  }

  public boolean validateDiscountRule11(int numStyles, boolean sameStyle,
                                        int amount, int percent,
                                        int threshold) {
    return model.consumeFlaggedOfKind(numStyles, sameStyle, amount, percent, threshold);
  }

  public boolean validateDiscountRule12(int numStyles, boolean sameStyle,
                                        int amount, int amount1,
                                        double threshold) {
    return model.consumeFlaggedOfKindByWeight(numStyles, sameStyle, amount, amount1, threshold);
  }

  public boolean validateDiscountRule13(int numStyles, boolean sameStyle,
                                        int cheapestDiscount,
                                        int allDiscountPerc,
                                        int numStylesForCheapest) {
    return model.consumeKindInCategory(numStyles, sameStyle, cheapestDiscount, allDiscountPerc,
                     numStylesForCheapest);
  }

  public boolean validateDiscountRule14(int numStyles, boolean sameStyle,
                                        int cheapestDiscountPrice,
                                        int allDiscountPercentage,
                                        double minAmount) {
    return model.consumeKindInCategoryByWeight(numStyles, sameStyle, cheapestDiscountPrice, allDiscountPercentage,
                    minAmount);
  }

  public boolean validateDiscountRule15(int numStylesSameColour, boolean sameStyle,
                                        int numStylesDifferentColour,
                                        int numColoursToDiscount, int allDiscountPerc,
                                        int threshold) {
    return model.consumeFlaggedKindInCategory(numStylesSameColour, sameStyle, numStylesDifferentColour,
                  numColoursToDiscount, allDiscountPerc, threshold);
  }

  public boolean validateDiscountRule16(int numStylesSameColour, boolean sameStyle,
                                        int numStylesDifferentColour,
                                        int numColoursToDiscount,
                                        int allDiscountPerc, double minAmount) {
    return model.consumeFlaggedKindInCategoryByWeight(numStylesSameColour, sameStyle, numStylesDifferentColour,
                  numColoursToDiscount, allDiscountPerc, minAmount);
  }

  /**
   * Rules 17 to 32 call the model's allocate methods instead. None of them takes a sameStyle flag,
   * and each begins with a style or color id and ends with a double minimum amount or cost.
   */
  public boolean validateDiscountRule17(int colorId, int numStylesSameColour,
                                        int numStylesDifferentColour,
                                        int numColoursToDiscount,
                                        double minAmount) {
    return model.allocateFromGroup(colorId, numStylesSameColour,
                   numStylesDifferentColour,
                   numColoursToDiscount, minAmount);
  }

  public boolean validateDiscountRule18(int styleId, int numStyles,
                                        int numColoursToDiscount,
                                        int numColoursForCheapest,
                                        int sizeId, int groupId,
                                        double minAmount) {
    return model.allocateFlaggedKindInCategory(styleId, numStyles, numColoursToDiscount,
                   numColoursForCheapest, sizeId, groupId, minAmount);
  }

  public boolean validateDiscountRule19(int colorId, int numStylesSameColour,
                                        int numStylesDifferentColour,
                                        int numValueStylesColours,
                                        double minAmount) {
    return model.allocateFromCategory(colorId, numStylesSameColour, numStylesDifferentColour,
                  numValueStylesColours, minAmount);
  }

  public boolean validateDiscountRule20(int styleId, int brandId,
                                        int numSameStyles, int numDiffStyles,
                                        double minAmount) {
    return model.allocateFromKind(styleId, brandId, numSameStyles,
                   numDiffStyles, minAmount);
  }

  public boolean validateDiscountRule21(int styleId, int sizeId,
                                        int numStylesSameSize,
                                        int numStylesDifferentColour,
                                        int numColoursToDiscount,
                                        double minAmount) {
    return model.allocateFlaggedInCategory(styleId, sizeId, numStylesSameSize,
                   numStylesDifferentColour,
                   numColoursToDiscount, minAmount);
  }

  public boolean validateDiscountRule22(int styleId, int sizeId,
                                        int numSameStylesDiffSize,
                                        int numDiffStylesDiffSize,
                                        int numItemsToDiscount,
                                        double minAmount) {
    return model.allocateKindInCategory(styleId, sizeId, numSameStylesDiffSize,
                  numDiffStylesDiffSize,
                  numItemsToDiscount, minAmount);
  }

  public boolean validateDiscountRule23(int styleId, int sizeId,
                                        int numSameStyles,
                                        int numStylesDifferentSize,
                                        double minAmount) {
    return model.allocateFlagged(styleId, sizeId, numSameStyles,
                   numStylesDifferentSize, minAmount);
  }

  public boolean validateDiscountRule24(int styleId, int sizeId, int groupId,
                                        int numSizesSameGroup,
                                        int numDiffGroups,
                                        int numDiffGroupStyles, double minAmount) {
    return model.allocateFlaggedKindInCategoryByWeight(styleId, sizeId, groupId, numSizesSameGroup, numDiffGroups,
                  numDiffGroupStyles, minAmount);
  }

  public boolean validateDiscountRule25(int styleId, int typeId,
                                       int numStyles, int amount,
                                       double minAmount) {
    return model.allocateFromGroupByWeight(styleId, typeId, numStyles, amount, minAmount);
  }

  /**
   * Rules 26 and 27 take the same parameter types and differ only in the model method they call.
   */
  public boolean validateDiscountRule26(int styleId, int departmentId,
                                       int numStyles, int percent,
                                       double minAmount) {
      return model.allocateFromCategoryByWeight(styleId, departmentId, numStyles, percent, minAmount);
  }

  public boolean validateDiscountRule27(int styleId, int departmentId,
                                              int numStyles, int amount,
                                              double minAmount) {
    return model.allocateFlaggedByWeight(styleId, departmentId, numStyles, amount, minAmount);
  }

  public boolean validateDiscountRule28(int styleId, int brandId, int numStyles,
                                        int discountPercentage, double minCost) {
      return model.allocateFromKindByWeight(styleId, brandId, numStyles, discountPercentage, minCost);
  }

  /**
   * Rules 29 and 30 have the same parameter types; the fifth argument is a limit line in one and a
   * discount line in the other, and each goes to a different allocate method.
   */
  public boolean validateDiscountRule29(int styleId, int lineId, int numStyles,
                                        int checkLevel, int limitLine,
                                        double minCost) {
    return model.allocateFlaggedInCategoryByWeight(styleId, lineId, numStyles, checkLevel, limitLine,
                   minCost);
  }

  public boolean validateDiscountRule30(int styleId, int lineId, int numStyles,
                                        int checkLevel, int discountLine,
                                        double minCost) {
    return model.allocateKindInCategoryByWeight(styleId, lineId, numStyles, checkLevel, discountLine,
                     minCost);
  }

  /**
   * Rules 31 and 32 take identical parameters; 32 calls the ByWeight form of the same allocate
   * method.
   */
  public boolean validateDiscountRule31(int styleId, int vendorId,
                                        int discountPercent,
                                        int checkLevel, int refId,
                                        double minCost) {
    return model.allocateFlaggedOfKind(styleId, vendorId, discountPercent, checkLevel, refId,
                      minCost);
  }

  public boolean validateDiscountRule32(int styleId, int vendorId,
                                        int discountPercent,
                                        int checkLevel, int refId,
                                        double minCost) {
    return model.allocateFlaggedOfKindByWeight(styleId, vendorId, discountPercent, checkLevel,
                        refId, minCost);
  }

  /**
   * Promotion bookkeeping. Each applied promotion pass counts once in rowCount, and the last one
   * leaves its id and combinable flag, which isPaymentAllowed and canPayMinimum* check for the next.
   * The promotion state is the document's discount reason (11 when a promotion applied).
   */
  public void setPromotionState(int state) {
    discountReason = state;
  }

  public int getDiscountReason() {
    return discountReason;
  }

  /**
   * Overwrites the same field as setPromotionState.
   */
  public void setDiscountReason(int reason) {
    discountReason = reason;
  }

  /**
   * Raises the inherited rowCount; at any value other than 0 the payment checks no longer pass on
   * their own and depend on the caller flag and setCombinable.
   */
  public void addPromotionsCount() {
    rowCount++;
  }

  /**
   * Writes termsId, replacing any terms id set before.
   */
  public void setDiscountId(int promotionId) {
    termsId = promotionId;
  }

  /**
   * Stored in completed, which the payment checks read.
   */
  public void setCombinable(boolean combinable) {
    completed = combinable;
  }

  /**
   * Only calls model.commitAll(); the document's own payment, discount and tax fields stay as they
   * are.
   */
  public void clearItems(){
    model.commitAll();
  }

  /**
   * Only calls model.adjustForWeights(); the discount and tax figures stored here are not touched.
   */
  public void clearCalculations(){
      model.adjustForWeights();
  }


}
