/*
 * Prints labels through an EltronLpt connection. open creates the connection, printLabel draws and
 * prints one label per repetition, and close releases it and leaves Lpt null, so open must run
 * again before printing. Each label places uppercase text fields and a numeric barcode at fixed
 * positions offset by xStart 190. ACS is printed through the three-argument font form with font 3,
 * and fL uses font arguments 5,1,2.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronLpt;

import java.sql.Date;

public class YaffarLabels2 extends AbstractPrintLabels {
    EltronLpt Lpt = null;
    int labelCount = 0;
    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;
    public void setPort(boolean commFlag,int port,int speed,String plString){
        CommFlag = commFlag;
        portNum = port;
        this.speed = speed;
    }

    public void open(){
        Lpt = new EltronLpt(CommFlag, portNum, speed);
    }

    public void close(){
      // An extra label is flushed only when labelCount is nonzero; the counter is then zeroed and
      // the port closed.
      if(labelCount != 0){
        Lpt.printLabels(1);
      }
      labelCount = 0;
      Lpt.closeIt();
      Lpt = null;
    }

    public boolean printLabel(
      int repeatCount
      ,String articleID
      ,String datePP
      ,String price
      ,String ACS
      ,String departmentCode
      ,String description
      ,String descLineNo
      ,String extraInfo
      ,String fL
      ,String fF
      ,double fNum1
      ,String ticketDescription
      ,String fodgPreCode
      ,String customerId
      ,String promoCode
      ,String supervisorId
      ,String promoDescription
      ,String spViewLabel
      ,String limitQty
      ,String unit
      ,String tObjectType
      ,String tValue
      ,String labelFile
      ,double formatNumber1
      ,Date labelDate
      ,double formatNumber2
      ,String addon1
      ,String addon2
      ,String extraPercentDisc
      ,String MT1
      ,String MT2
    )
    {
      // Every repetition starts, draws and prints its own label, so repeatCount 3 gives three
      // printLabels(1) calls and zero gives none.
      for(int i=0;i<repeatCount;i++){
      int ix = 0;
      int iy = 0;
      int xStart = 190;
      Lpt.startLabel();
      // articleID must parse as a decimal int, or NumberFormatException stops the label after
      // startLabel and before any field is drawn.
      int BarCodeNumber = new Integer(articleID).intValue();
      int BACodeLines = 0;
      int BarCodeHeight = 80;

      int articleLineXStart = 0;
      int BACodeLinesXStart = 10;

      int SizeLineXStart = 225;
      int priceLineXStart = 290;
      int lowerLineXStart = 325;

      int articleLineYStart = 0;
      int SizeLineYStart = 55;
      int priceLineYStart = 115;
      int BACodeLinesYStart = 120;
      int lowerLineYStart = 96;

      // With xStart 190, ACS goes at (190,0), extraInfo at (190,55), departmentCode at (415,55),
      // extraPercentDisc at (415,96) and the date at (515,96).
      Lpt.printText(articleLineXStart+xStart+ix,articleLineYStart+iy,3,ACS.toUpperCase() );
      Lpt.printText(articleLineXStart+xStart+ix,SizeLineYStart+iy,4,1,2,extraInfo.toUpperCase() );

        Lpt.printText(SizeLineXStart+xStart+ix,SizeLineYStart+iy,4,1,2,
              departmentCode.toUpperCase() );


      Lpt.printText(lowerLineXStart+xStart+ix,lowerLineYStart+iy,2,
            Lpt.getShortDate(labelDate,12) );
        Lpt.printText(SizeLineXStart+xStart+ix,lowerLineYStart+iy,2,extraPercentDisc.toUpperCase() );
      // fL is placed at (480,120), beside the 80-high barcode that starts at (200,120).
      Lpt.printText(priceLineXStart+xStart+ix,BACodeLinesYStart+iy,5,1,2,fL);
      Lpt.pBarCode(BarCodeNumber,xStart+BACodeLinesXStart+ix,BACodeLinesYStart+iy,5,BarCodeHeight);
      Lpt.printLabels(1);
      }
      return true;

    }
}
