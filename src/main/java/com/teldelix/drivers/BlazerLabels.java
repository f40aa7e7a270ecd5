/*
 * Prints item labels on a Blazer label printer through BlazerLpt, laying out two identical cards
 * side by side on each label. Callers run setPort, then open, which builds the BlazerLpt and
 * applies labelSetup, then printLabel any number of times, then close, which releases and nulls
 * Lpt. Because each label holds two cards, the requested card count is halved rounding up: 5 cards
 * become (5 + 1) / 2 = 3 labels. Each card carries the zero-filled ticket number as text and
 * barcode, plus SKU, description, department code, item codes, UPC and the third bag description.
 */
package com.teldelix.drivers;

import com.qualavan.util.BlazerLpt;
import com.qualavan.util.GregorianDateMethods;

import java.text.NumberFormat;

/**
 * Description:  Two label cards are printed on the same label.
 */
public class BlazerLabels extends AbstractPrintLabels{
  BlazerLpt Lpt=null;
  boolean CommFlag = false;
  int portNum = 1;
  int speed = 9600;

  public BlazerLabels() {
  }

   public void setPort(boolean CommFlag, int portNum, int speed, String address){
    this.CommFlag = CommFlag;
    this.portNum = portNum;
    this.speed = speed;
 }
  public void open(){
    this.Lpt = new BlazerLpt(CommFlag, portNum, speed);
    // These label settings apply once per open; BlazerLabels1By2 passes different values for the
    // one-card layout.
    this.Lpt.labelSetup(0, 84, 70);
  }
  /**
   * Lpt is null afterwards, so printLabel needs a new open first.
   */
  public void close(){
    this.Lpt.closeIt();
    this.Lpt = null;
  }

  /**
  * method: printLabel
  * desc: Prints the item data and barcode twice, side by side,
  *  on the Blazer label printer.
  */
 public  boolean printLabel(
                            int printOption, // number of label cards
                            String pticketNum, //2
                            String pcatgName, //3
                            String pdeptName, //4
                            String pitemDesc, //5
                            String pupcCode, //6
                            String modelNum, //7
                            String pcatgCode, //8
                            String pdeptCode, //9
                            String pitemCodes, //10
                            String poptional, //11
                            double ppriceRet, //12
                            String psku, //13
                            String pbag1Desc, //14
                            String optCode1, //15
                            String pbag2Desc, //16
                            String pshrtOptDesc, //17
                            String pbag3Desc, //18
                            String pcommsnDesc, //19
                            String pbag4Desc, //20
                            String pitemDesc2, //21
                            String ptaxExmHdr, //22
                            String ptaxExmDesc, //23
                            String ptaxExmCode, //24
                            double ptaxTable,//25
                            java.sql.Date panyDate, //26
                            double ppriceCost, //27
                            String type, //28
                            String sizeClr, //29
                            String color, //30
                            String size, //31
                            String barCode //32
                         )
 {

  // each printed label holds two cards
  this.Lpt.setQuantity((printOption + 1) / 2);

  // The ticket number must parse as an integer, or new Integer throws NumberFormatException; the
  // padded result is both the printed text and the barcode data.
  String ticketNumberFilled= GregorianDateMethods.getZeroFilledNumber(new Integer(pticketNum),6);

  int col1A = 0;
  int col1B = 33;
  int col2A = 85;
  int col2B = 105;
  int col3A = 0;
  int col3B = 32;
  int col4 = 50;
  int col5 = 70;

  // Left card: these calls use the same field set as the right card's calls further down.
  Lpt.printText(7, 21, 0, ticketNumberFilled);
  Lpt.printText(5, 59, 0, psku);
  Lpt.printText(5, 101, 0, pbag3Desc);

  Lpt.printText(5, 17, 9, pitemDesc);
  Lpt.printText(5, 81, 9, pdeptCode);
  Lpt.printText(5, 98, 9, pitemCodes);
  Lpt.printText(5, 18, 18, pupcCode);
  Lpt.pBarCode("F5-", 29, 55, 14, ticketNumberFilled);

  // Right card: each call repeats a left-card call with its second argument raised by about 108
  // and its other position arguments unchanged.
  Lpt.printText(7, 129, 0, ticketNumberFilled);
  Lpt.printText(5, 168, 0, psku);
  Lpt.printText(5, 209, 0, pbag3Desc);

  Lpt.printText(5, 126, 9, pitemDesc);
  Lpt.printText(5, 190, 9, pdeptCode);
  Lpt.printText(5, 206, 9, pitemCodes);
  Lpt.printText(5, 125, 18, pupcCode);
  Lpt.pBarCode("F5-", 134, 55, 15, ticketNumberFilled);


  NumberFormat default_currency = NumberFormat.getCurrencyInstance();
  String tempStr = default_currency.format(ppriceRet);

  // Sent only after the quantity and every field of both cards are set.
  Lpt.printLabels();
  
  return true;
 }



}
