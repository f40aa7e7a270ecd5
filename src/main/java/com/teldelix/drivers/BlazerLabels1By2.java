/*
 * Prints one item label per card on a Blazer label printer through BlazerLpt, using the same open,
 * printLabel, close cycle as BlazerLabels but with its own labelSetup values. Each label shows the
 * description with department code, category code, item codes, a short form of panyDate, the third
 * bag description and a barcode of the zero-filled ticket number.
 */
package com.teldelix.drivers;

import com.qualavan.util.BlazerLpt;
import com.qualavan.util.GregorianDateMethods;

public class BlazerLabels1By2 extends AbstractPrintLabels{
  BlazerLpt Lpt = null;
  boolean CommFlag = false;
  int portNum = 1;
  int speed = 9600;

  public BlazerLabels1By2() {
  }

  public void setPort(boolean CommFlag, int portNum, int speed, String address){
    this.CommFlag = CommFlag;
    this.portNum = portNum;
    this.speed = speed;
  }
  public void open(){
    this.Lpt = new BlazerLpt(CommFlag, portNum, speed);
    this.Lpt.labelSetup(0, 100, 60);
  }
  public void close(){
    this.Lpt.closeIt();
    this.Lpt = null;
  }

  /**
  * method: printLabel
  * desc: Prints the item data and barcode on the Blazer label printer.
  */
 public  boolean printLabel(
                            int printOption, // number of labels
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
  // The ticket number must parse as an integer, or new Integer throws NumberFormatException; the
  // padded value feeds only the barcode.
  String ticketNumberFilled= GregorianDateMethods.getZeroFilledNumber(new Integer(pticketNum),6);
  int col1A = 0;
  int col1B = 33;
  int col2A = 85;
  int col2B = 105;
  int col3A = 0;
  int col3B = 32;
  int col4 = 50;
  int col5 = 70;

  // Quantity is printOption as given, one card per label, unlike the halving in BlazerLabels.
  Lpt.setQuantity(printOption);
  // Description and department code share one field, joined by a single space.
  Lpt.printText(7, 120, 2,  pitemDesc +" "+ pdeptCode);
  Lpt.printText(7, 120, 11, pcatgCode);
  Lpt.printText(1, 120, 20, pitemCodes);
  // getShortDate turns panyDate into text 12 wide before it is placed.
  Lpt.printText(5, 110, 50, Lpt.getShortDate(panyDate, 12) );
  Lpt.printText(5, 155, 50, pbag3Desc);
  // The barcode type string is passed through to BlazerLpt unchanged, with the padded ticket
  // number as data.
  Lpt.pBarCode("I2OF5(2:3)", 20, 40, 40, ticketNumberFilled);
  // Sent last, after the quantity and every field are set.
  Lpt.printLabels();
  return true;

}
}
