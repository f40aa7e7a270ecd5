/*
 * Prints Z-out (cash cut) reports on a receipt printer through EpsonLpt, as a daily cut or a
 * monthly one. A caller starts with printDailyZOutBegin or printMonthlyZOutBegin, each of which
 * opens a fresh printer connection and prints a header and sets monthlyZOut, which switches the
 * layout of the later line methods. The caller then makes any number of printDailyZLine,
 * printDailyByInvoiceType or printMonthTotal calls, and finishes with printDailyZOutEnd or
 * printMonthlyZOutEnd, which feed, cut the paper, close the connection and set it to null. Totals
 * from printDailyByInvoiceType build up in the G fields and the last ticket in globalLastTicket,
 * both of which the daily end prints; every print method returns true.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

public class CariciaGuateZOutNvo extends AbstractZOut {

  double ColonRate = 8.75;

  /**
   * Sets the same connection defaults the field initializers already give (flag false, port 1,
   * 9600 baud); initializers run before this body, so the values stay the same.
   */
  public CariciaGuateZOutNvo() { // constructor

    CommFlag = false;
    portNum = 1;
    speed = 9600;

  }

  /**
   * The values only take effect at the next Begin call, because the EpsonLpt is built there from
   * these fields; a connection that is already open keeps its old settings.
   */
  public void setPort(boolean commFlag, int portNum, int portSpeed,
    String moneySym) {
    CommFlag = commFlag;
    this.portNum = portNum;
    speed = portSpeed;
  }

  boolean CommFlag = false;
  int portNum = 1;
  int speed = 9600;
  /**
   * Null until a Begin method runs and null again after either End method, so any print method
   * called outside a Begin/End pair throws NullPointerException.
   */
  EpsonLpt Lpt;
  int leftMargin = 0;
  /**
   * Extra indent for the cut number and time lines; the time starts at leftMargin + NumMargin + 10
   * = 25 columns with the defaults.
   */
  int NumMargin = 15;
  int subsMargin = 0;
  /**
   * Count of blank lines fed before a section or a paper cut; both End methods set it to 5 before
   * looping.
   */
  int toJump = 0;
  /**
   * Set by every printDailyZLine call, and by printDailyByInvoiceType only for the "Factura" type
   * in daily mode. No Begin method clears it, so a value can carry over from an earlier report on
   * the same instance.
   */
  String globalLastTicket;
  boolean monthlyZOut = false;

  /**
   * Header values kept by printDailyZOutBegin so printDailyZOutEnd can reprint them in its FIN DIA
   * and INICIO DIA sections; printMonthlyZOutBegin does not set them.
   */
  String lstoreLegalName;
  String lstoreCode;
  String lstation;
  String lstoreName;
  java.sql.Date lZoutDate;
  /**
   * Running totals of printDailyByInvoiceType calls, printed by printDailyZOutEnd; only
   * printDailyZOutBegin resets them.
   */
  int GnumInvoices = 0;
  double GtaxedSales = 0.0;
  double Gtax = 0.0;
  double GexemptSales = 0.0;

  public boolean printDailyZOutBegin(java.sql.Date ZoutDate,
    String station, String cashier, String legalName, String storeName,
    String storeCode, String foliopref, String strAddrLine1,
    String strAddrLine2, String street, String city, String postal,
    String extraInfo, String cutNo) {

    // Init global values
    monthlyZOut = false;
    // Resetting here keeps one day's totals from adding to the next report printed by the same
    // instance.
    GnumInvoices = 0;
    GtaxedSales = 0.0;
    Gtax = 0.0;
    GexemptSales = 0.0;

    // Closes a connection left open by a report that was begun but never ended, before opening a
    // new one.
    if (Lpt != null) Lpt.closeIt();
    Lpt = new EpsonLpt(CommFlag, portNum, speed);

    lstoreLegalName = legalName;
    lstoreCode = storeCode;
    lstation = station;
    lstoreName = storeName;
    lZoutDate = ZoutDate;
    // Start printing the header of the dialy Zout report
    Lpt.pCrLf();

    Lpt.useJournalReceipt();
    Lpt.use79Char();
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("**********  CORTE DIARIO  **********", 40);
    Lpt.pCrLf();
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString(legalName, 40);
    Lpt.use79Char();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("COMERCIAL EJEMPLO, S.A.", 40);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("NIT: 000000-0", 40);
    Lpt.pCrLf();
    Lpt.pCrLf();

    // Now print the store name and address
    if (storeName.length() > 0) {
      // storeName must not be null, since length() is called on it. A name over 39 characters is
      // split at 39; a 50-character name prints as 39 characters, then 11 on the next line.
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      // put in two lines if longer than 39 characters
      if (storeName.length() > 39) {
        Lpt.pCenterString(storeName.substring(0, 39), 39);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(storeName.substring(39), 39);
      } else
        Lpt.pCenterString(storeName, 39);
    }

    if (strAddrLine1.length() > 0) {
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      // put in two lines if longer than 39 characters
      if (strAddrLine1.length() > 39) {
        Lpt.pCenterString(strAddrLine1.substring(0, 39), 39);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(strAddrLine1.substring(39), 39);
      } else
        Lpt.pCenterString(strAddrLine1, 39);
    }

    // This test needs more than one character, so a one-character second address line is skipped,
    // while the lines above print any non-empty value.
    if (strAddrLine2.length() > 1) {
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      // put in two lines if longer than 39 characters
      if (strAddrLine2.length() > 39) {
        Lpt.pCenterString(strAddrLine2.substring(0, 39), 39);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(strAddrLine2.substring(39), 39);
      } else
        Lpt.pCenterString(strAddrLine2, 39);
    }

    // String concatenation turns a null street, city or postal into the text "null" on the
    // receipt.
    String fill = new String(street + " " + city + " C.P. " + postal);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString(fill, 39);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString(foliopref, 39);
    Lpt.pCrLf();

    // The 19 spaces in the literal put the Caja label in place, where other lines use pSpace.
    Lpt.pString("                   Caja: " + station, 32);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin + NumMargin);
    Lpt.pString("Corte No.: " + cutNo, 24);
    Lpt.pCrLf();

    // Headings switch to the 99 mode and details return to 79; every header section follows this
    // pattern.
    Lpt.use99Char();
    Lpt.pSpace(leftMargin);
    Lpt.pString("Corte Diario:             ", 30);
    Lpt.pCrLf();
    Lpt.use79Char();
    Lpt.pSpace(leftMargin);
    Lpt.pDate(ZoutDate, 24);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin + NumMargin + 10);
    Lpt.pString("Hora: ");
    // Prints the current clock time, not a time from ZoutDate.
    Lpt.pTime(new java.util.Date(), 8);
    Lpt.pCrLf();

    return true;
  }

  public boolean printMonthlyZOutBegin(java.sql.Date ZoutDate,
    String station, String cashier, String legalName, String storeName,
    String storeCode, String curSymb, String foliopref,
    String footer1, String footer2, String footer3, String footer4,
    String curSymb2) {

    // Unlike the daily begin, this neither resets the G totals nor saves the store fields used by
    // printDailyZOutEnd.
    if (Lpt != null) Lpt.closeIt();
    Lpt = new EpsonLpt(CommFlag, portNum, speed);
    // Only this method sets the flag; printDailyZOutBegin sets it back to false.
    monthlyZOut = true;

    Lpt.pCrLf();
    Lpt.useJournalReceipt();
    Lpt.use79Char();
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("MMMMMMMMMMMMMM  CORTE Z  MMMMMMMMMMMMMM", 40);
    Lpt.pCrLf();
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString(legalName, 40);
    Lpt.use79Char();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("COMERCIAL EJEMPLO, S.A.", 40);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("NIT: 000000-0", 40);
    Lpt.pCrLf();
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pString("Cod.Tienda: ");
    // Four spaces stand in for a null store code so the Caja text stays in the same column.
    if (storeCode != null)
      Lpt.pString(storeCode, 4);
    else
      Lpt.pSpace(4);
    Lpt.pString("               Caja: " + station, 24);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    if (storeName != null)
      Lpt.pString(storeName, 40);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin + NumMargin);
    Lpt.pCrLf();

    Lpt.use99Char();
    Lpt.pSpace(leftMargin);
    Lpt.pString("Corte Z Mensual:            Z", 30);
    Lpt.pCrLf();
    Lpt.use79Char();
    Lpt.pSpace(leftMargin);
    Lpt.pDate(ZoutDate, 24);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin + NumMargin + 10);
    Lpt.pString("Hora: ");
    Lpt.pTime(new java.util.Date(), 8);
    Lpt.pCrLf();

    return true;
  }

  /**
   * In daily mode this prints the invoice range and a VENTAS TOTALES heading; in monthly mode it
   * prints the ticket date instead. The summary below does not add to the G totals.
   */
  public boolean printDailyZLine(java.sql.Date ticketDate,
    double exemptTotal, double taxedTotal, double taxTotal,
    String firstTicket, String lastTicket) {

    // Monthly ZOut Report does not have the following line
    if (!monthlyZOut) {
    Lpt.pCrLf();
    Lpt.use99Char();
    Lpt.pSpace(leftMargin+2);
    Lpt.pString("FACTURAS: ");
    Lpt.pCrLf();
    Lpt.use79Char();
    Lpt.pSpace(leftMargin+5);
    Lpt.pString("Del No.: "+firstTicket, 21);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin+5);
    Lpt.pString(" Al No.: "+lastTicket, 21);
    Lpt.pCrLf();
    Lpt.pCrLf();
    Lpt.use99Char();
    Lpt.pSpace(leftMargin+1);
    Lpt.pString("  VENTAS TOTALES:");
    } else {
      Lpt.pCrLf();
      Lpt.use79Char();
      Lpt.pSpace(leftMargin);
      Lpt.pDate(ticketDate, 24);
    }

    Lpt.pCrLf();
    Lpt.use79Char();
    Lpt.pSpace(leftMargin + subsMargin);
    Lpt.pString(" G=Ventas Gravadas: ");
    Lpt.pCurrency(taxedTotal, 14);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin + subsMargin);
    Lpt.pString("      Impuesto IVA: ");
    Lpt.pCurrency(taxTotal, 14);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin + subsMargin);
    Lpt.pString("  E=Ventas Exentas: ");
    Lpt.pCurrency(exemptTotal, 14);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin + subsMargin);
    Lpt.pString("    Ventas Totales: ");
    // The total adds all three parts; for example, taxed 100, tax 12 and exempt 5 print 117.
    Lpt.pCurrency(taxedTotal + taxTotal + exemptTotal, 14);

    // Set in both modes, so in a monthly report the last call's lastTicket is kept.
    globalLastTicket = lastTicket;
    return true;
  }

  public boolean printDailyByInvoiceType(String invoiceTypeDesc,
    java.sql.Date ticketDate, double exemptTotal, double taxedTotal,
    double taxTotal, int count, String firstTicket, String lastTicket,
    String firstRef, String lastRef) {

    // Totals build up in both modes, before any printing, so each call is counted once per report.
    GnumInvoices += count;
    GtaxedSales += taxedTotal;
    Gtax += taxTotal;
    GexemptSales += exemptTotal;

    Lpt.pCrLf();
    Lpt.use99Char();
    Lpt.pString(invoiceTypeDesc);

    if (!monthlyZOut) {
    Lpt.pCrLf();
    Lpt.use79Char();
    Lpt.pString("No.Documento", 20);
    Lpt.pString(" Referencia", 19);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pString("Del No.: "+firstTicket, 20);
    Lpt.pString(" "+firstRef, 19);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pString("Al No. : "+lastTicket, 20);
    Lpt.pString(" "+lastRef, 19);
    Lpt.pCrLf();

    // this variable is needed for calculation of first ticket number of
    // next day
    if (invoiceTypeDesc .equals("Factura"))
      globalLastTicket = lastTicket;
    } else {
      Lpt.pCrLf();
      Lpt.use79Char();
      Lpt.pSpace(leftMargin);
      Lpt.pDate(ticketDate, 24);
    }

    // Start printing the totals for this invoice type
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin + subsMargin);
    Lpt.pString(" Transacciones: ");
    Lpt.pString(new Integer(count).toString(), 14);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin + subsMargin);
    Lpt.pString("       Gravado: ");
    // Gravado includes the tax: taxed 100 with tax 12 prints 112.
    Lpt.pCurrency(taxedTotal + taxTotal, 14);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin + subsMargin);
    Lpt.pString("        Exento: ");
    Lpt.pCurrency(exemptTotal, 14);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin + subsMargin);
    Lpt.pString("     Sub-Total: ");
    Lpt.pCurrency(taxedTotal + taxTotal + exemptTotal, 14);
    Lpt.pCrLf();

    Lpt.pString("--------------------------------------");

    return true;
  }

  /**
   * Prints the totals passed in, not the G sums, in the same layout as the daily line summary.
   */
  public boolean printMonthTotal(java.sql.Date endDate, double exemptTotal,
    double taxedTotal, double taxTotal,
    String layAwaysNum, String layAwaysTotal) {

    Lpt.pCrLf();
    Lpt.pCrLf();
    Lpt.use99Char();
    Lpt.pSpace(leftMargin + 1);
    Lpt.pString("  VENTAS TOTALES:");
    // Use 79 for the subtotals
    Lpt.pCrLf();
    Lpt.use79Char();

    Lpt.pSpace(leftMargin + subsMargin);
    Lpt.pString("   Ventas Gravadas: ");
    Lpt.pCurrency(taxedTotal, 14);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin + subsMargin);
    Lpt.pString("      Impuesto IVA: ");
    Lpt.pCurrency(taxTotal, 14);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin + subsMargin);
    Lpt.pString("    Ventas Exentas: ");
    Lpt.pCurrency(exemptTotal, 14);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin + subsMargin);
    Lpt.pString("    Ventas Totales: ");
    Lpt.pCurrency(taxedTotal + taxTotal + exemptTotal, 14);

    return true;
  }

  public boolean printMonthlyByInvoiceType(String invoiceTypeDesc,
    java.sql.Date beginDate, java.sql.Date endDate, double exemptTotal,
    double taxedTotal, double taxTotal, int count, String firstTicket,
    String lastTicket, String firstRef, String lastRef) {

    // Nothing is printed by this driver
    return true;
  }

  public boolean printDailyLayAways(java.sql.Date endDate,
    double exemptLayAways, double taxedLayAways) {

    // Nothing is printed by this driver
    return true;
  }

  /**
   * This method uses the values that where accumulated on each of the
   * printXX calls
   */
  public boolean printDailyZOutEnd() {

    // Prints the day's totals from the G fields, then a FIN DIA section with the last used invoice
    // number, then an INICIO DIA section for the next day with the first invoice number to use,
    // then cuts the paper and closes the connection.
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin + subsMargin);
    Lpt.pString("      Transacciones: ");
    Lpt.pString(new Integer(GnumInvoices).toString(), 14);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin + subsMargin);
    Lpt.pString("            Gravado: ");
    // With two types of taxed 100 and 50, tax 12 and 6, and exempt 5 and 0, this prints Gravado
    // 168, Exento 5 and a total of 173.
    Lpt.pCurrency(GtaxedSales + Gtax, 14);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin + subsMargin);
    Lpt.pString("             Exento: ");
    Lpt.pCurrency(GexemptSales, 14);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin + subsMargin);
    Lpt.pString("Total Corte Diario : ");
    Lpt.pCurrency(GtaxedSales + Gtax + GexemptSales, 14);
    Lpt.pCrLf();
    Lpt.pString("--------------------------------------");

    Lpt.pCrLf();

    Lpt.useJournalReceipt();
    toJump = 5;
    for (int i = 0; i < toJump; i++) {
      Lpt.pCrLf();
    }
    Lpt.pCrLf();

    // Now print the fin dia stuff
    Lpt.pCrLf();
    Lpt.useJournalReceipt();
    Lpt.pCenterString("%%%%%%%%%%%%%%  FIN DIA  %%%%%%%%%%%%%%", 40);
    Lpt.pCrLf();
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    // These values come from the last printDailyZOutBegin; if none ran on this instance they are
    // null.
    Lpt.pCenterString(lstoreLegalName, 40);
    Lpt.use79Char();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("COMERCIAL EJEMPLO, S.A.", 40);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("NIT: 000000-0", 40);
    Lpt.pCrLf();
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pString("Cod.Tienda: ");
    if (lstoreCode != null)
      Lpt.pString(lstoreCode, 4);
    else
      Lpt.pSpace(4);
    Lpt.pString("               Caja: " + lstation, 24);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    if (lstoreName != null)
      Lpt.pString(lstoreName, 40);
    Lpt.pCrLf();
    Lpt.use99Char();
    Lpt.pSpace(leftMargin);
    Lpt.pString("Fin de Dia:            ", 30);
    Lpt.pCrLf();
    Lpt.use79Char();
    Lpt.pSpace(leftMargin);
    Lpt.pDate(lZoutDate, 24);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin + NumMargin + 10);
    Lpt.pString("Hora: ");
    Lpt.pTime(new java.util.Date(), 8);
    Lpt.pCrLf();

    Lpt.pCrLf();
    Lpt.use99Char();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("ULTIMO NUMERO UTILIZADO", 30);

    Lpt.pCrLf();
    Lpt.pCrLf();

    // print last ticket global
    Lpt.use79Char();
    Lpt.pSpace(leftMargin + 2);
    // A null globalLastTicket is printed as the text "null".
    Lpt.pString("Factura No.:     " + globalLastTicket + "      REV.", 40);

    Lpt.pCrLf();
    Lpt.pCrLf();
    Lpt.use79Char();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("%%%%%%%%%%%%%%  FIN DIA  %%%%%%%%%%%%%%", 40);
    Lpt.pCrLf();

    Lpt.pCrLf();
    Lpt.pCrLf();
    // Print start day
    Lpt.pCenterString("%%%%%%%%%%%%% INICIO DIA %%%%%%%%%%%%%", 40);
    Lpt.pCrLf();
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString(lstoreLegalName, 40);
    Lpt.use79Char();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("COMERCIAL EJEMPLO, S.A.", 40);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("NIT: 000000-0", 40);
    Lpt.pCrLf();
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pString("Cod.Tienda: ");
    if (lstoreCode != null)
      Lpt.pString(lstoreCode, 4);
    else
      Lpt.pSpace(4);
    Lpt.pString("               Caja: " + lstation, 24);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    if (lstoreName != null)
      Lpt.pString(lstoreName, 40);
    Lpt.pCrLf();

    Lpt.use99Char();
    Lpt.pSpace(leftMargin);
    Lpt.pString("Inicio de Dia:         ", 30);
    Lpt.pCrLf();
    Lpt.use79Char();
    Lpt.pSpace(leftMargin);

    // Add a day to the lZoutDate
    long newDate = lZoutDate.getTime() + 1000L * 60L * 60L * 24L;

    // The fixed step is 1000 × 60 × 60 × 24 = 86,400,000 ms, so the INICIO DIA date is the Z-out
    // date plus one day.
    Lpt.pDate(new java.util.Date(newDate), 24);
    Lpt.pCrLf();
    Lpt.pCrLf();

    Lpt.use99Char();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("PRIMER NUMERO A UTILIZAR", 30);

    Lpt.pCrLf();
    Lpt.pCrLf();
    // print the next ticket number

    Long nextLastTicket = null;

    Lpt.use79Char();
    Lpt.pSpace(leftMargin + 2);
    if (null != globalLastTicket) {
      // The ticket must be a decimal number that fits a long, or a NumberFormatException stops the
      // method before the cut and close. Leading zeros are lost: "000123" gives 124.
      Long lastTicket = new Long(globalLastTicket);

      long nextTicket = lastTicket.longValue() + 1;
      nextLastTicket = new Long(nextTicket);
    }
    // With no last ticket, nextLastTicket stays null and prints as "null".
    Lpt.pString("Factura No.:     " + nextLastTicket + "      REV.", 40);
    Lpt.pCrLf();
    Lpt.pCrLf();
    Lpt.use79Char();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("%%%%%%%%%%%%% INICIO DIA %%%%%%%%%%%%%", 40);
    Lpt.pCrLf();
    toJump = 5;
    for (int i = 0; i < toJump; i++) {
      Lpt.pCrLf();
    }

    // The blank lines fed above move the printed text past the cutter before the cut.
    Lpt.cutPaper();
    Lpt.pCrLf();

    // Closing and clearing Lpt means the next report must start with a Begin method.
    Lpt.closeIt();
    Lpt = null;

    return true;
  }

  /**
   * Needs a prior Begin call, since Lpt is used directly; a second call after this one throws
   * NullPointerException.
   */
  public boolean printMonthlyZOutEnd() {

    // These trace lines go to standard output, not to the printer.
    System.out.println("");
    System.out.println("printMonthlyZOutEnd");
    Lpt.pCrLf();
    Lpt.pCrLf();
    Lpt.use79Char();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("MMMMMMMMMMMMMM  CORTE Z  MMMMMMMMMMMMMM", 40);
    Lpt.pCrLf();
    Lpt.pCrLf();

    Lpt.useJournalReceipt();
    toJump = 5;
    for (int i = 0; i < toJump; i++) {
      Lpt.pCrLf();
    }
    Lpt.cutPaper();
    Lpt.pCrLf();

    Lpt.closeIt();
    Lpt = null;

    return true;
  }

}
