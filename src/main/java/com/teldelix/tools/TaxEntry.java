/*
 * Holds one tax line: type, zone, tax id, percent, an exemption flag and an amount that can grow
 * through addTaxAmount. TaxList creates entries with the id-and-amount constructor and finds them
 * with matchesTaxId, so within a TaxList the tax id is the key and the other fields keep their
 * defaults.
 */
package com.teldelix.tools;

public class TaxEntry {
  int taxTypeId = 0;
  int taxZoneId = 0;
  int taxId = 0;
  double taxPercent = 0.00;
  double taxAmount = 0.00;
  boolean exempt = false;

  public TaxEntry(int theTaxTypeId, int theTaxZoneId) {
    this.taxTypeId = theTaxTypeId;
    taxZoneId = theTaxZoneId;
  }
  
  /**
   * Overload chosen when the second argument is a double: TaxEntry(4, 2.5) lands here with taxId
   * 4, while TaxEntry(4, 2) picks the type/zone constructor.
   */
  public TaxEntry(int taxID, double taxAmo){
      taxId = taxID;
      taxAmount = taxAmo;
  }

  public TaxEntry(int theTaxTypeId, int theTaxZoneId, int theTaxId,
                  double theTaxPercent, boolean isExempt
                  ) 
  {
    this(theTaxTypeId, theTaxZoneId, theTaxId, theTaxPercent, isExempt,0.00);
  }
  
  public TaxEntry(int theTaxTypeId, int theTaxZoneId, int theTaxId,
                  double theTaxPercent,
                  boolean isExempt, double taxAmo) {
    taxTypeId = theTaxTypeId;
    taxZoneId = theTaxZoneId;
    taxId = theTaxId;
    taxPercent = theTaxPercent;
    exempt = isExempt;
    taxAmount = taxAmo;
  }
  
  public int getTaxTypeId(){
      return taxTypeId;
  }
  
  public int getTaxZoneId(){
      return taxZoneId;
  }
  
  public int getTaxId(){
      return taxId;
  }
  
  public double getTaxPercent(){
      return taxPercent;
  }
  
  public double getTaxAmount(){
      return this.taxAmount;
  }
  
  public boolean isExempt(){
      return exempt;
  }
  
  public void setTaxTypeId(int tTaxTypeId){
      taxTypeId = tTaxTypeId;
  }
  
  public void setTaxZoneId(int tTaxZoneId){
      taxZoneId = tTaxZoneId;
  }
  
  public void setTaxId(int tTaxId){
      taxId = tTaxId;
  }
  
  public void setTaxPercent(double tTaxPercent){
      taxPercent = tTaxPercent;
  }
  
  public void setTaxAmount(double tTaxAmount){
      taxAmount = tTaxAmount;
  }
  
  public void setExempt(boolean tExempt){
      exempt = tExempt;
  }
  
  /**
   * Compares only taxId; type and zone play no part.
   */
  public boolean matchesTaxId(int taxid){
      if(taxId==taxid){
          return true;
      }else{

          return false;
      }
  }
  
  /**
   * Adds to the stored amount rather than replacing it; TaxList.addTax uses this to merge repeated
   * ids.
   */
  public void addTaxAmount(double amount){
      taxAmount += amount;
  }
  
  /**
   * Leaves out the exempt flag.
   */
  @Override
  public String toString() {
    return (
            "\n[taxTypeId = " + taxTypeId +
            " taxZoneId = " + taxZoneId +
            " taxId = " + taxId +
            " taxPerc = " + taxPercent +
            " taxAmount = " + taxAmount +
            "]"
               );
  }
  
}
