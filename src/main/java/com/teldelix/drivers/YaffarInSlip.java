/*
 * Prints a goods-received slip on a 39-column Epson printer through an EpsonLpt handle. The calls
 * must come in order: setPort optionally sets the connection, printHeader opens the printer and
 * writes the heading, printDetail writes each item, and printFooter writes the signature block and
 * closes the printer. The running totals and the open handle are fields shared across these calls,
 * so each slip must start with printHeader.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class YaffarInSlip extends AbstractPrintSlip
{
   /**
    * Connection settings, defaulting to port 1 at 9600; printHeader reads them only when it opens
    * the printer, so a setPort call affects the next slip, not one already open.
    */
   boolean CommFlag = false;
   int portNum = 1;
   int speed = 9600;

  /**
   * The modem argument is accepted but not stored.
   */
  public void setPort(boolean commFlag, int portNum, int speed, String modem)
  {
    this.CommFlag = commFlag;
    this.portNum = portNum;
    this.speed = speed;
  }

  /**
   * Printer handle: null before the first header and after each footer, open in between.
   */
  EpsonLpt Lpt;

  int leftMargin = 0;
  int NumMargin = 15;
  String invoicesID;

  int invoiceType = 0;

  int detailLines = 24;
  int detailCount = 0;
  int subsMargin = 15;

  double slipExtPriceTotal =0.0D;
  double slipExtCostTotal =0.0D;
  double slipExtVatTotal =0.0D;

  /**
   * Extended value of the most recent detail line only; each printDetail overwrites it.
   */
  double extPriceNum;

  public boolean printHeader(
     String documentNo, String entradaNo, String storeName, String cashNo, Date slipDate,
     String storeFromCode, String storeFromName,
     String articlesCount, String articlesSent, String articlesReceived, String articlesNoDone,
     String articlesPartial, String boxCount,
     String inComments,
     String storeToCode, String storeToName,
     String storeCode, String addr1, String addr2, String addr3, String addr4,
     String addr5, String addr6, String addr7, String addr8,
     boolean commRequested,
     String salidaNo, String employeeName,
     String paymentType, String returnAuthId,
     String paymentComments, String ticketId,
     String vatAmount, String columnCount,
     String headerLine, String postalCode,
     String paymentDue, String phone, String orderNumber,
     String remAuthorization
     )
  {
    // Totals restart at zero so each slip sums only its own detail lines.
    slipExtPriceTotal =0.0D;
    slipExtCostTotal =0.0D;
    slipExtVatTotal =0.0D;
    // Closes a printer left open by a slip that never reached printFooter before opening one with
    // the current port settings.
    if (Lpt != null) Lpt.closeIt();
    Lpt = new EpsonLpt( CommFlag, portNum, speed );

    for(int k = 0; k < 2; k++)
          Lpt.pCrLf();

    // 15 columns of padding push the 24-column date to the right edge of the 39-column slip.
    int H_V_ADJUST = 39 - 24;

    Lpt.pCrLf(); // position

  Lpt.pSpace(leftMargin);
    Lpt.pCenterString("Calzado Demo", 39);
    Lpt.pCrLf(); // position

  Lpt.pSpace(leftMargin);
    Lpt.pCenterString("Empresa Ficticia SA", 39);
    Lpt.pCrLf(); // position

  Lpt.pSpace(leftMargin);
    Lpt.pCenterString("Calle Falsa 123 Col. Centro", 39);
    Lpt.pCrLf(); // position

  Lpt.pSpace(leftMargin);
    Lpt.pCenterString("Ciudad Ejemplo", 39);
    Lpt.pCrLf(); // position

  Lpt.pSpace(leftMargin);
    Lpt.pCenterString("RFC: AAA-0000-00000", 39);

  // lines longer than 39 characters are split over two lines
  if(headerLine.length() > 0) {
     Lpt.pCrLf(); // position
     Lpt.pSpace(leftMargin);
    if(headerLine.length() > 39) {
    Lpt.pCenterString(headerLine.substring(0,39), 39);
    Lpt.pCrLf(); // position
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString(headerLine.substring(39), 39);
    } else {
    Lpt.pCenterString(headerLine, 39);
    }
  }
  if(storeToName.length() > 0) {
     Lpt.pCrLf(); // position
     Lpt.pSpace(leftMargin);
    if(storeToName.length() > 39) {
    Lpt.pCenterString(storeToName.substring(0,39), 39);
    Lpt.pCrLf(); // position
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString(storeToName.substring(39), 39);
    } else {
    Lpt.pCenterString(storeToName, 39);
    }
  }
  if(addr1.length() > 0) {
     Lpt.pCrLf(); // position
     Lpt.pSpace(leftMargin);
    if(addr1.length() > 39) {
    Lpt.pCenterString(addr1.substring(0,39), 39);
    Lpt.pCrLf(); // position
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString(addr1.substring(39), 39);
    } else {
    Lpt.pCenterString(addr1, 39);
    }
  }
  // Unlike the other optional lines, addr2 prints only when it has at least two characters.
  if(addr2.length() > 1) {
     Lpt.pCrLf(); // position
     Lpt.pSpace(leftMargin);
    if(addr2.length() > 39) {
    Lpt.pCenterString(addr2.substring(0,39), 39);
    Lpt.pCrLf(); // position
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString(addr2.substring(39), 39);
    } else {
    Lpt.pCenterString(addr2, 39);
    }
  }

  // Printed even when addr3, addr4 and postalCode are empty, leaving just the separators and the
  // "C.P." label.
  String addressLine = new String(addr3 + " " + addr4 + " C.P. " + postalCode);
    Lpt.pCrLf(); // position

  Lpt.pSpace(leftMargin);
    Lpt.pCenterString(addressLine, 39);
    Lpt.pCrLf(); // position

  Lpt.pSpace(leftMargin);
    Lpt.pCenterString(addr5, 39);
    Lpt.pCrLf(); // position

      Lpt.pCenterString("Tel. "+ phone, 39);
      Lpt.pCrLf(); // position
      Lpt.pCrLf(); // position

  Lpt.pCenterString("HOJA DE ENTRADA", 39);
    Lpt.pCrLf(); // position

  Lpt.pSpace(leftMargin + H_V_ADJUST);
    Lpt.pDate(slipDate, 24);
    Lpt.pCrLf(); // position

  // Store code gets a 19-column field with no left-margin padding.
  Lpt.pString("Tienda: " + storeCode, 19);
    Lpt.pCrLf(); // position

  Lpt.pSpace(leftMargin);
    Lpt.pString("Entrada Num.:", 13);
    Lpt.pString(entradaNo, 22);
    Lpt.pCrLf(); // position

  Lpt.pSpace(leftMargin);
    Lpt.pString("Salida Num. :", 13);
    Lpt.pString(salidaNo, 22);
    Lpt.pCrLf(); // position

  Lpt.pSpace(leftMargin);
    Lpt.pString("Tienda      :", 13);
    Lpt.pString(storeName+"    Caja: "+cashNo, 24);
    Lpt.pCrLf(); // position

  Lpt.pSpace(leftMargin);
    Lpt.pString("De la Tienda:", 13);
    Lpt.pString(storeFromCode, 4);
    Lpt.pString(" "+storeFromName, 19);
    Lpt.pCrLf(); // position

  Lpt.pSpace(leftMargin);
    Lpt.pString("A la Tienda:", 13);
    Lpt.pString(storeToCode, 4);
    Lpt.pString(" "+storeToName, 19);
    Lpt.pCrLf(); // position

    Lpt.pString("Emp.: " + employeeName, 32);
    Lpt.pCrLf(); // position
    Lpt.pCrLf(); // position

  Lpt.pSpace(leftMargin);
  Lpt.pString("CANT", 4);
  Lpt.pSpace(1);
  Lpt.pString("ARTICULO", 12);
  Lpt.pSpace(1);
  Lpt.pString("COSTO", 10);
  Lpt.pSpace(1);
  Lpt.pString("IMPORTE", 12);
  Lpt.pCrLf(); // position

  // Resets the per-slip detail counter before any printDetail call.
  detailCount = 0;
    return true;
  }

    /**
     * Needs the printer opened by printHeader; after printFooter the handle is null and this
     * throws NullPointerException.
     */
    public boolean printDetail( String linea,
      String codigo, String fechaCaptura, String nombre, String Sinbreve,
      String marca, String modelo, String tipo, double proveedorDesc,
      double articuloCosto, double ivaRate, double proveedorIva, double precioVenta,
      String moneda, String cantidad )

   {
      double cantTotal = 0.0D;
      double importe = precioVenta;
      double precioUnitario = precioVenta;
      // linea is both the printed first column and the quantity; non-numeric text throws
      // NumberFormatException before anything prints. With linea "3", precioVenta 100.0 and
      // ivaRate 0.16, extPriceNum is 300.0, slipExtCostTotal grows by 300.0 and slipExtVatTotal by
      // 48.0.
      int cant = new Integer(linea).intValue();
      double vat = ivaRate;

    extPriceNum = precioVenta * cant;
    slipExtCostTotal += extPriceNum;
    slipExtVatTotal += extPriceNum * vat;

    // Each item starts on a new line and takes two lines: count, code and name, then model and
    // brand.
    Lpt.pCrLf();

    Lpt.pSpace(leftMargin);
    Lpt.pString(linea, 3);

    Lpt.pSpace(1);
    Lpt.pString(codigo, 6);
    Lpt.pSpace(1);
    Lpt.pString(nombre, 29);
    Lpt.pCrLf();
    Lpt.pString(modelo, 15);
    Lpt.pSpace(1);
    Lpt.pString(marca, 23);

   return true;
  }
  public boolean printFooter(
        String cantidadd, double cantidad, double costo, double importe,
        String cuatesvalesdud, String cuatesentradasdud, String descriarts
  )
  {
    int linesAdded = 61;

    Lpt.pCrLf();
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pString(cantidadd, 4);
    Lpt.pString(":Articulos ", 15);
    Lpt.pCrLf();

      // PRINTS NAMES OF ARTICLES SENT
      if(descriarts!=null) {
        if(descriarts.length()>1) {
          int dl = descriarts.length();
          int dstart = 0;
          int dsect = 39;
          // Splits the text into 39-character pieces, each centred on its own line; a 90-character
          // text prints pieces 0–39, 39–78 and 78–90.
          while(dstart < dl) {
            Lpt.pCrLf();
            if(dstart + dsect < dl)
              Lpt.pCenterString(descriarts.substring(dstart,dstart+dsect), dsect);
            else
              Lpt.pCenterString(descriarts.substring(dstart,dl), dsect);

            dstart+=dsect;
          }
        }
      }

    for(int k = 0; k < 2; k++)
          Lpt.pCrLf();

    Lpt.pCrLf();
    Lpt.pCenterString("_______________________", 39);
    Lpt.pCrLf();
    Lpt.pCenterString("F I R M A", 39);
    Lpt.pCrLf();

    // Extra feeds push the signature block clear of the printer before it closes.
    for(int k = 0; k < 8; k++)
          Lpt.pCrLf();

    // Closing and nulling the handle forces the next slip to begin with printHeader, which opens a
    // new one.
    Lpt.closeIt();
    this.Lpt = null;

    // Clears the copy mark at the end of each slip, so setCopy lasts at most until the next
    // footer.
    this.copyFlag = false;

    return true;
 }

  /**
   * Returns a fixed 20, whatever the number of detail lines actually printed.
   */
  public int getNumberOfLines() {
    return 20;
    }

    boolean copyFlag = false;

    public void setCopy() {
      copyFlag = true;
      }
}
