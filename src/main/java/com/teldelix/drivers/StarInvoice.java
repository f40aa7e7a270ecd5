package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

// Impresion de tickets por puerto de impresora
public class StarInvoice	extends	AbstractPrintInvoice	{

	// Variables del proceso
	boolean		CommFlag	=	false;	// Usar puerto serial
	int		portNum		=	1;	// Numero de puerto a usar
	int		speed		=	9600;	// Velocidad del puerto
	EpsonLpt	Lpt;				// Control de puerto

	//***************************************************************************
	//  Setea modo de puerto
	//***************************************************************************
	public void	setPort(boolean binfCOMM, int binfPort, int binfBaud, String binfIP)	{

		// Only stores the settings. The port is opened in printHeader, so a change here takes
		// effect with the next ticket, not the one in progress.
		CommFlag	=	binfCOMM;
		portNum		=	binfPort;
		speed		=	binfBaud;
	}


	// Variables del proceso
	int		leftMargin	=	0;	// Margen izquierdo
	int		NumMargin	=	15;	// Margen de la fecha
	String	invoicesID;			// Serie de la factura
	int	invoiceType		=	0;	// Tipo de factura a imprimir
	int		detailLines	=	24;	// Numero de lineas de detalle

	int		detailCount	=	0;	// Contador de detalle por página
	int		subsMargin	=	15;	// Margen de los textos de subtotales
	double	extPriceNum;		// Precio extendido

	//***************************************************************************
	//  Imprime el encabezado de la factura
	//***************************************************************************

	public boolean	printHeader(
		String		line1,				// Referencia 1
		String		line2,				// Nombre del cliente
		String		line2Label,			// Etiqueta del nombre del cliente
		String		line3,				// Referencia 2
		String		line4,				// Referencia 3
		String		line5,				// Referencia 4
		String		line5a,				// Etiqueta de la referencia 4
		String		line6,
		String		line12,
		int		invoiceType,		// Tipo de factura
		Date		inDate,				// Fecha del billing
		String		inTicket,			// Ticket
		String		inSeriesID,			// Serie de factura
		String		inRefInvID,
		String		storeID,			// Tienda
		String		companyName,		// Nombre de la compañia
		String		companyID,
		String		customerID,
		String		billUser,
		Time		billTime,
		String		line0,				// Linea superior
		String		line10,				// Telefonos de la compañia
		String		line9,				// Direccion de la compañia
		String		line10a,			// Direccion de la compañia, linea 2
		String		line11c,			// Municipio de la compañia
		String		line11a,			// Ciudad de la compañia
		String		line11,				// Codigo postal de la compañia
		String		line11b,
		String		line13,
		String		line14,
		String		ship2Name,
		String		ship2Street,
		String		billExe,			// Empleado
		String		ship2StreetNbr,
		String		ship2City,
		String		ship2State,
		String		ship2Country,
		String		shipViaText,
		String		shipVia,
		String		shipObs,
		String		shipDate,
		String		logRequester,
		String		billNotes,
		double		headerNum1,
		double		headerNum2,
		double		headerNum3,
		double		headerNum4,
		Date		headerDate,
		String		headerStr1,
		String		headerStr2,
		String		headerStr3,
		String		headerStr4,
		String		headerStr5
		){

		this.invoicesID		=	inSeriesID;	// Almacena la serie de factura
		this.invoiceType	=	invoiceType;

		// Inicializa el proceso de impresion
		Lpt	=	new	EpsonLpt(
			CommFlag,	// Usar puerto serial
			portNum,	// Numero de puerto a usar
			speed		// Velocidad del puerto
			);

		// printHeader opens the port. It must run before printDetail or printFooter, which use Lpt
		// directly and throw NullPointerException without it.
		Lpt.pCrLf();
		Lpt.pCrLf();

		// Setea variables
		leftMargin	=	0; // Pone margen izquierdo

		// Reset on every ticket. The date row below is indented leftMargin + NumMargin, 0 + 15 =
		// 15 spaces.
		NumMargin	=	15;

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(companyName, 39); // Imprime el nombre de la compañia

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(line9, 39); // Imprime la linea 9

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(line10a, 39); // Imprime la linea 9a

		// Java turns a null part into the text "null" here, so this row still prints when a part
		// is missing.
		String	lineMunic = new	String(line11c+" "+line11a+" C.P. "+line11);

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(lineMunic, 39); // Imprime la linea 10 con dep, dro, mun

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(line10, 39); // Imprime la linea 10 con telefonos

		Lpt.pCrLf();
		// Both fields share one row, 20 + 19 = 39 columns, the width the centered rows use.
		Lpt.pString(line14,20);
		Lpt.pString(line13,19);

		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pString("Tienda: "+storeID,19);
		Lpt.pString("Ticket: "+inTicket,22);

		Lpt.pCrLf();
		Lpt.pString("Emp.: "+billExe,32);

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+NumMargin);
		Lpt.pDate(inDate,24);

		Lpt.pCrLf();
		// A text of length 0 or 1 skips its row, here and in the checks below. A null text throws
		// NullPointerException.
		if(line1.length()>1)	{
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(line1,40);
		}
		if(line2.length()>1)	{
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(line2Label,15);
			Lpt.pString(line2,25);
		}
		if(line3.length()>1)	{
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(line3,40);
		}
		if(line4.length()>1)	{
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(line4,40);
		}
		if(line5.length()>1)	{
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(line5a,15);
			Lpt.pString(line5,25);
		}

		// copyFlag is checked only here and cleared in printFooter. setCopy must come before
		// printHeader, and it marks just that one ticket.
		if(copyFlag)	{	// Verifica modo de copia
			Lpt.pCrLf();
			Lpt.pCenterString("**** -> C O P I A <- ****",39);
		}

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		// printDetail lines up under these titles with fields 4, 12 and 10 wide, separated by
		// single spaces.
		Lpt.pString("CANT",4);
		Lpt.pSpace(1);
		Lpt.pString("ARTICULO",12);
		Lpt.pSpace(1);
		Lpt.pString("PRECIO",10);
		Lpt.pSpace(1);
		Lpt.pString("IMPORTE",12);

		detailCount	=	0;
		return(true);
	}


	//***************************************************************************
	//  Imprime el detalle de la factura
	//***************************************************************************
	public	boolean	printDetail(
		String itemStr1,	// Cantidad
		String itemStr2,	// Codigo del articulo
		String itemStr3,
		String itemStr4,	// Nombre del articulo
		String itemStr5,
		String itemStr6,
		String itemStr7,
		String itemStr8,
		double itemNum1,	// Precio unitario del articulo
		double itemNum2,	// Precio de lista del articulo
		double itemNum3,	// Tasa de impuesto del articulo
		double itemPrice,	// Precio extendido
		String itemStr9,
		String itemStr10,
		String itemStr11,
		String itemStr12,
		String itemStr13,
		String CategoryID,
		double itemNum4,
		String charCode,
		String dirRef,
		String backorder
		)	{

		double itemNum5	=	0.00;

		extPriceNum	=	itemPrice;

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(itemStr1,4);
		Lpt.pSpace(1);
		Lpt.pString(itemStr4,12);
		Lpt.pSpace(1);
		// The price is shown with tax, and the rate is a fraction: 100.00 at 0.15 prints 115.00.
		Lpt.pCurrency(itemNum2*(1.00+itemNum3),10);
		Lpt.pSpace(1);
		// The extended amount gets the same tax factor: 230.00 at 0.15 prints 264.50.
		Lpt.pCurrency(extPriceNum*(1.00+itemNum3),10);

		Lpt.pCrLf();
		// The second row starts under ARTICULO: 4 columns for CANT plus 1 separator = 5 spaces.
		Lpt.pSpace(5);
		Lpt.pString(itemStr2,7);
		Lpt.pSpace(1);
		Lpt.pString(itemStr6,14);
		Lpt.pSpace(1);
		Lpt.pString(itemStr7,10);

		return(true);
	}
	//***************************************************************************
	//  Imprime el Footer de la factura
	//***************************************************************************
	public boolean printFooter(
		double userAmount1, // User Amount 1
		double userAmount2, // User Amount 2
		String userStr1,	// Numero de articulos
		double userAmount3,	// Subtotal
		double userAmount4,	// Total
		double userAmount5,	// Impuestos
		double userAmount6,	// Descuento
		int	numPayTypes,	// Forma de pago
		double localtaxWith,
		double localWith,
		String pkMargin1,	// Linea de pie 1
		String pkMargin2,	// Linea de pie 2
		String billDate,
		double exchangeRate, // Tipo de cambio
		String invType,
		double dueAmount
		){

		subsMargin	=	15;
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(userStr1,4);
		Lpt.pString("Articulos",9);

		Lpt.pSpace(2);
		Lpt.pString("Total   :",9);
		Lpt.pCurrency(userAmount4,14);

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pSpace(15);
		Lpt.pString("US$ ",5);
		// exchangeRate multiplies the peso total, so it must be dollars per peso: 200.00 at 0.05
		// prints 10.00.
		Lpt.pCurrency(userAmount4*exchangeRate,14);

		Lpt.pCrLf();
		Lpt.pCrLf();
		// Adding 0.0051 lifts a total held just under a cent, e.g. 123.4449 to 123.4500, before it
		// is written out in words.
		Lpt.pMoneyString(userAmount4+0.0051	// Redondeo
			," PESOS",80);	// Suma 0.0051

		Lpt.pCrLf();
		Lpt.pString("FORMA DE PAGO: ",17);
		// Any value other than 0 to 3 leaves the payment text blank after the label.
		if(numPayTypes==0)
			Lpt.pString("MIXTO",18);
		else if(numPayTypes==1)
			Lpt.pString("EFECTIVO",18);
		 else if(numPayTypes==2)
			Lpt.pString("TARJETA CREDITO",18);
		 else if(numPayTypes==3)
			Lpt.pString("CHEQUE",15);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(pkMargin1,40);
		Lpt.pCrLf();

		Lpt.pCenterString(pkMargin2,40);

		Lpt.pCrLf();
		// Counting the line feeds before and after this loop, nine blank lines follow the footer
		// before the port is closed.
		for(int	index=0; index < 7; index++)
			Lpt.pCrLf();

		Lpt.pCrLf();
		Lpt.closeIt();

		// This ends the ticket. The next one must start again with printHeader.
		Lpt		=	null;
		copyFlag	=	false;

		return(true);
	}

	//***************************************************************************
	//  Imprime el Payment Detail de la factura
	//***************************************************************************
	public boolean printPayDetail(
		double payNum1,
		double payNum2,
		int payInt1,
		String payStr1,
		int payInt2,
		int payInt3,
		String payStr2,
		String payStr3,
		String payStr4)	{

		// This printer prints no payment detail. The footer shows only the payment type.
		return(true);
	}

	public void	endPrint()	{
	}

	/**
	 * Fixed at 20, whatever the ticket holds.
	 */
	public	int getNumberOfLines(){
		return	20;
	}

	// Maneja modo de copia
	boolean	copyFlag	=	false;

	public void setCopy()	{

		copyFlag	=	true;
	}
}
