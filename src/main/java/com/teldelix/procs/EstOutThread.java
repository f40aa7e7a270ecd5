package com.teldelix.procs;

import com.qualavan.db.Parameter;
import com.qualavan.component.MessageDialog;
import com.qualavan.dialog.Configuration;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.util.ParameterPanel2;
import com.teldelix.config.GeneralConfig;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.StationConfig;
import com.teldelix.drivers.AbstractZOut;
import com.teldelix.trans.Invoices.m.InvoiceTransaction;

import java.awt.Color;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class EstOutThread extends Thread
{
	protected DatabaseConnection connection;
	protected Integer stationNumberBox = null;
	protected int invoiceCount = 0;
	protected Integer stationNumber = null;
	protected int stationNumberInt = 0;
	String stationNumberText = null;
	protected Integer fiscalNumber = null;
	protected int printerId = 0;
	String commandText = null;
	String nameField = "-";
	String addressField = "-";
	String taxIdField = "-";
	String cityField = "-";
	String phoneField = "-";
	String zipField = "-";
	String countryField = "-";
	String customerField = "-";
	String paymentField = "-";
	String cashierField = "-";
	String cardField = "-";
	GregorianCalendar calendar ;
	Date startDate;
	String startDateText;
	String endDateText;
	Double totalAmount;
	Double cashAmount ;
	Double cardAmount;
	String memo = "";
	String remarks = "";
	double subtotal = 0.0;
	double taxTotal = 0.0;
	double discountTotal = 0.0;
	String errorText = null;
	String receiptText = null;
	Boolean flagged = null;
	AbstractZOut driver = null;
	String dbPath = null;

	protected static boolean verbose = false;

	protected static int comPort = 1;
	protected static int baudRate = 9600;
	protected static String portName = null;

	int storeNumber = 0;
	HelpBroker helpBroker = null;
	LicensedAction config = null;
	int workstationNumber = 0;
	boolean printReceipt = false;
	boolean testMode = false;

		JLabel statusLabel = new JLabel();

	public EstOutThread( DatabaseConnection dbConnection, int locationId, HelpBroker helpBroker, LicensedAction config, int station )
	{
		this(dbConnection, locationId, helpBroker, config, station, false );
	}

	public EstOutThread( DatabaseConnection dbConnection, int locationId, HelpBroker helpBroker, LicensedAction config, int station, boolean testMode )
	{
		connection = dbConnection;
		storeNumber = locationId;
		workstationNumber = station;
		this.config = config;
		this.helpBroker = helpBroker;
		this.testMode = testMode;
	}
	private void clearState()
	{
	}

	long startTime = 0;
	long endTime = 0;

	double grandTotal = 0.0;

	public void runFiscalReport()
	{
		Configuration c = new GeneralConfig();
		c.load();
		dbPath = c.getString( "db.db" );

		int dataCount = 0;

		// get STATIONS_ID
		Configuration c2 = new StationConfig(connection);
		c2.load();
		Object stationNumber2 = c2.getEntry( "station.number" );

		Object result = null;

		stationNumber = new Integer(stationNumber2.toString() );
		stationNumberInt = stationNumber.intValue();
		stationNumberText = stationNumber.toString();

		Vector vVector = new Vector();
		vVector.addElement( new Parameter( "CodePhrase",
		LABundle.getLAString( 212 ),
		0, null ) );

		ParameterPanel2 ppanel = new ParameterPanel2( vVector );

		int n = JOptionPane.showConfirmDialog(null, ppanel,
		LABundle.getLAString( 213 ),
		JOptionPane.YES_NO_OPTION,
		JOptionPane.PLAIN_MESSAGE);
		if( n != JOptionPane.YES_OPTION )
			return;

		ppanel.commitValues();

		// a wrong code phrase waits before the notice is shown
		if( !((Parameter) vVector.elementAt( 0 )).getValue( 0 ).toString().equals( LABundle.getLAString( 337 )) )
		{
			try{sleep(15000);}catch(Exception x){LatteOut.println("Exception x = "+x);}
			com.qualavan.util.MessageDialog md = new com.qualavan.util.MessageDialog( LABundle.getLAString( 338 ) );
			md.show();
			return;
		}

		Vector parameters = new Vector();
		Parameter param5 = new Parameter( "StartDateTime", LABundle.getLAString( 339 ), 6, null );
		parameters.addElement( param5 );

    	Parameter param7 = new Parameter( "Store", LABundle.getLAString( 340 ), 2, null );
		parameters.addElement(param7 );

    	ParameterPanel2 parameterPanel = new ParameterPanel2( parameters, connection );

		MessageDialog d = new com.qualavan.component.MessageDialog(null, parameterPanel,
		LABundle.getLAString( 341 ),
		2,
		3);

		if(d.getResult()!= 0)
			return;

		parameterPanel.commitValues();

  		param5 = (Parameter) parameters.elementAt( 0 );
		Date reportDate = (Date) param5.getValue(0);

		String ds = connection.toSqlLiteral(reportDate);

		param5 = (Parameter) parameters.elementAt( 1 );
		int storeId = param5.getInt();

		ResultSet in  = null;
		ResultSet groups = null;

		int invInt = 0;

		ResultSet items = null;
		String qtyText = null;
		String amountText = null;
		String totalText = null;

		String sql = "SELECT SUM(INVOICES.INVTOT) FROM INVPAY LEFT JOIN INVOICES ON (INVPAY.INVOICES_ID = INVOICES.INVOICES_ID) WHERE (INVPAY.STORES_ID = "+new Integer(storeId).toString()+" AND "+
				"INVOICES.INVDATE = "+ds+") ";
		String salesTotalText = null;
		String moneyTotalText = null;

		double salesTotal = 0.0;
		double moneyTotal = 0.0;
		double grandTotal = 0.0;

		try
		{
			Statement statement = connection.createStatement();
			ResultSet rslts = statement.executeQuery(sql);
			Object result2 = null;

			rslts.next();
			salesTotalText = rslts.getString(1);
			new Double(salesTotalText).doubleValue();

			statement.close();
		}
  		catch(SQLException x)
		{
			x.printStackTrace();
		}
		sql = "SELECT SUM(INVOICES.INVTOT) FROM INVPAY LEFT JOIN INVOICES ON (INVPAY.INVOICES_ID = INVOICES.INVOICES_ID) WHERE (INVPAY.LINE_NO = 1 AND INVPAY.PAYMENTS_ID = 1 AND INVPAY.STORES_ID = "+new Integer(storeId).toString()+" AND "+
				"INVOICES.INVDATE = "+ds+") ";

		try
		{
			Statement statement = connection.createStatement();
			ResultSet rslts = statement.executeQuery(sql);
			Object result2 = null;

			rslts.next();
			moneyTotalText = rslts.getString(1);
			new Double(salesTotalText).doubleValue();

			statement.close();
		}
		catch(SQLException x)
		{
			x.printStackTrace();
		}

		Vector vector = new Vector();

		vector.addElement( new Parameter( "StartDateTime",
		LABundle.getLAString( 446 ),
		3, salesTotalText ) );

		vector.addElement( new Parameter( "StartDateTime",
		LABundle.getLAString( 447 ),
		3, moneyTotalText ) );

		vector.addElement( new Parameter( "Goal",
		LABundle.getLAString( 343 ),
		2, null ) );


		ParameterPanel2 ppanel2 = new ParameterPanel2( vector, connection );
		MessageDialog md2 = new com.qualavan.component.MessageDialog(null, ppanel2,
		LABundle.getLAString( 341 ),
		2,
		3);

		if(md2.getResult()!= 0)
			return;

		ppanel2.commitValues();

		Parameter supplieridPar = (Parameter) vector.elementAt( 2 );
		String rawMaxText = supplieridPar.getString();
		double maxValue = new Double(rawMaxText).doubleValue();

		Permissions perms = new Permissions();
		perms.grantAll();
		InvoiceTransaction doInvoice = null;
		try{doInvoice = new InvoiceTransaction( connection, dataCount, helpBroker, config, workstationNumber, Color.yellow, perms, false, LABundle.getLAString( 255 ));}
		catch(Exception x)
		{
			LatteOut.println("Exception opening DoInvoice..");
			LatteOut.println("ex = "+x);
			x.printStackTrace();
		}
		doInvoice.setEditingState(false);
		doInvoice.refreshRoot();

		doInvoice.loadByDate( storeId, reportDate );

		int ti = 1;
		int i = 1;

		Date periodDate = new Date(0);

		double paidCash = 0.0;
		double paidCard = 0.0;
		long invNumber = 0;

		double taxTotal = 0.0;

		// cash invoices get fiscal numbers only until the goal is reached
		double currentTotal = 0.0;
		if(doInvoice.loadNext())
		do
		{
			if( doInvoice.getInvoiceType() == 1 )
			{
				double invTot = doInvoice.getAmountDue();

				if(invTot<0.0)
				{
					doInvoice.setNumber(invNumber++);
					LatteOut.println(doInvoice.getOrderText()+ " Is a return gets fiscal number");
				}
				else if( doInvoice.allRowsValid() == true )
				{
					if( currentTotal < maxValue )
					{
						currentTotal += invTot;
						doInvoice.setNumber(invNumber++);
					}
					else
					{
						doInvoice.setNumber(0);
					}
				}
				else
				{
					doInvoice.setNumber(invNumber++);
				}
				doInvoice.tryUpdate();
			}
			else
			{
				LatteOut.println(doInvoice.getOrderText()+ " Is not type one invoice");
			}
		}while(doInvoice.hasMoreRows());
	}

    public void run()
    {
	    try{connection=connection.openSeparateConnection("DoEstOut");
		}catch(Exception x){LatteOut.println("Exception x = "+x);return;}

		runFiscalReport();

		connection.freeConnection2();
	}
}
