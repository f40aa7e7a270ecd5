package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

// Impresion de tickets por puerto de impresora
public class StarInvoice2	extends	AbstractPrintInvoice	{

	// Variables del proceso
	boolean		CommFlag	=	false;	// Usar puerto serial
	int		portNum		=	1;	// Numero de puerto a usar
	int		speed		=	9600;	// Velocidad del puerto
	EpsonLpt	Lpt;				// Control de puerto

	//***************************************************************************
	//  Setea modo de puerto
	//***************************************************************************
	public void	setPort(boolean binfCOMM, int binfPort, int binfBaud, String binfIP)	{

		// Only stores the settings. The port is opened in printHeader, so a change applies from
		// the next ticket on.
		CommFlag	=	binfCOMM;
		portNum		=	binfPort;
		speed		=	binfBaud;
	}


	// Variables del proceso
	int		leftMargin	=	0;	// Margen izquierdo
	int		NumMargin	=	15;	// Margen de la fecha
	String		invoicesID;			// Serie de la factura
	int		invoiceType	=	0;	// Tipo de factura a imprimir
	int		detailLines	=	24;	// Numero de lineas de detalle

	int		detailCount	=	0;	// Contador de detalle por página
	int		subsMargin	=	15;	// Margen de los textos de subtotales
	double		extPriceNum;		// Precio extendido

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
		String		storeID,
		String		companyName,		// Nombre de la compañia
		String		companyID,			// Tienda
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

		// printHeader opens the port. printDetail and printFooter use Lpt directly, so calling
		// them first throws NullPointerException.
		Lpt.pCrLf();
		Lpt.pCrLf();

		// Setea variables
		leftMargin	=	0; // Pone margen izquierdo

		NumMargin	=	15;

		// Las lineas de mas de 39 caracteres se imprimen en dos renglones
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		// Text longer than 39 characters is cut at character 39. A 50-character text prints as two
		// centered rows of 39 and 11. The second part is not cut again, so anything past 78
		// characters goes whole onto the second row.
		if(line0.length() >39){
			Lpt.pCenterString(line0.substring(0,39), 39);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString(line0.substring(39), 39);
		} else {
			Lpt.pCenterString(line0, 39);
		}
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		if(companyName.length() >39){
			Lpt.pCenterString(companyName.substring(0,39), 39);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString(companyName.substring(39), 39);
		} else {
			Lpt.pCenterString(companyName, 39); // Imprime el nombre de la compañia
		}
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		if(line9.length() >39){
			Lpt.pCenterString(line9.substring(0,39), 39);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString(line9.substring(39), 39);
		} else	{
			Lpt.pCenterString(line9, 39); // Imprime la linea 9
		}

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);

		if(line10a.length() >39){
			Lpt.pCenterString(line10a.substring(0,39), 39);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString(line10a.substring(39), 39);
		} else {
			Lpt.pCenterString(line10a, 39); // Imprime la linea 9a
		}

		// Java turns a null part into the text "null", so this row still prints.
		String	lineMunic = new	String(line11c+" "+line11a+" C.P. "+line11);

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(lineMunic, 39); // Imprime la linea 10 con dep, dro, mun

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(line10, 39); // Imprime la linea 10 con telefonos

		Lpt.pCrLf();
		Lpt.pString(line14,20);
		Lpt.pString(line13,19);

		Lpt.pCrLf();
		Lpt.pCrLf();
		// The Tienda label shows companyID, and storeID is not printed. The row is 19 + 20 = 39
		// columns.
		Lpt.pString("Tienda: "+companyID,19);
		Lpt.pString("Ticket: "+inTicket,20);

		Lpt.pCrLf();
		Lpt.pString("Emp.: "+billExe,32);

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+NumMargin);
		Lpt.pDate(inDate,24);

		Lpt.pCrLf();
		// A text of length 0 or 1 skips its row, here and below. A null text throws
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

		// Checked only here and cleared in printFooter. setCopy must therefore come before
		// printHeader.
		if(copyFlag)	{	// Verifica modo de copia
			Lpt.pCrLf();
			Lpt.pCenterString("**** -> C O P I A <- ****",39);
		}

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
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
		// This is the unit price with tax. The extended amount joins this row unless itemNum2 is
		// more than a cent under itemNum1. Then only the discount row below shows it, and that row
		// needs itemNum2 under itemNum1 - 0.01.
		Lpt.pCurrency(itemNum1*(1.00+itemNum3),10);
		if(itemNum2 >= (itemNum1-.01)){
			Lpt.pSpace(1);
			Lpt.pCurrency(extPriceNum*(1.00+itemNum3),10);
		}

		Lpt.pCrLf();
		Lpt.pSpace(5);
		Lpt.pString(itemStr2,7);
		Lpt.pSpace(1);
		Lpt.pString(itemStr6,14);
		Lpt.pSpace(1);
		Lpt.pString(itemStr7,10);

		// This row prints only when itemNum2 is more than a cent under itemNum1, so equal prices
		// skip it. With itemNum1 100.00, itemNum2 80.00 and a rate of 0.15, it shows 115.00, a
		// percent of about -0.20, -23.00, and then the extended amount with tax.
		if(itemNum2 < (itemNum1-.01))	{	// Imprime linea de descuento
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin+1);
			Lpt.pCurrency(itemNum1*(1.00+itemNum3),10);
			Lpt.pString(" ",1);
			// Adding 0.001 keeps the division finite when itemNum1 is zero. The cost is a tiny
			// error: 20 / 100.001 gives 0.19999.
			Lpt.pPercent(((itemNum1-itemNum2)/(itemNum1+0.001))*-1.00,4);
			Lpt.pString("  ",2);
			Lpt.pCurrency((itemNum1-itemNum2)*(1.00+itemNum3)*-1.00,10);
			Lpt.pSpace(1);
			Lpt.pCurrency(extPriceNum*(1.00+itemNum3),10);
		}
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
		Lpt.pString("Subtotal:",9);
		Lpt.pCurrency(userAmount3,14);

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pSpace(15);
		Lpt.pString("Descuento:",9);
		Lpt.pCurrency(userAmount6,14);

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pSpace(15);
		Lpt.pString("Total   :",9);
		Lpt.pCurrency(userAmount4,14);

		// Separa el IVA del 15% del resto de los impuestos
		if(userAmount5>(userAmount3*0.15) + (0.10))	{
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pSpace(15);
			Lpt.pString("IVA     :",9);
			Lpt.pCurrency(userAmount3*0.15,14);

			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pSpace(15);
			Lpt.pString("Imp.SUNT:",9);
			Lpt.pCurrency(userAmount5-userAmount3*0.15,14);
		}else{
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pSpace(15);
			Lpt.pString("IVA     :",9);
			Lpt.pCurrency(userAmount5,14);
		}

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pSpace(15);
		Lpt.pString("US$ ",5);
		// exchangeRate is dollars per peso: 200.00 at 0.05 prints 10.00.
		Lpt.pCurrency(userAmount4*exchangeRate,14);

		Lpt.pCrLf();
		Lpt.pCrLf();
		// Adding 0.0051 lifts a total held just under a cent, e.g. 123.4449 to 123.4500, before it
		// is written in words.
		Lpt.pMoneyString(userAmount4+0.0051	// Redondeo
			," PESOS",80);	// Suma 0.0051

		Lpt.pCrLf();
		Lpt.pString("FORMA DE PAGO: ",17);
		// Any value other than 0 to 3 leaves the payment text blank.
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
		// before closing.
		for(int	index=0; index < 7; index++)
			Lpt.pCrLf();

		Lpt.pCrLf();
		Lpt.closeIt();

		// This ends the ticket. Any further print call needs a new printHeader.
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

		// Nothing is printed for payment detail.
		return(true);
	}

	public void	endPrint()	{
	}

	public	int getNumberOfLines(){
		return	20;
	}

	// Maneja modo de copia
	boolean	copyFlag	=	false;

	public void setCopy()	{

		// This only takes effect if called before printHeader.
		copyFlag	=	true;
	}
}
