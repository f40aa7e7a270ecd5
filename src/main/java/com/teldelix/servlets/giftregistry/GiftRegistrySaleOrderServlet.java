/*
 * Renders a gift registry sale order. A header table shows the order reference, expire date, notes
 * and ship client name. Below it, a form lists each ordered item that still has units pending,
 * with an amount-to-buy input per item. Both SQL queries are keyed by the soid and scid parameters
 * after numericId. The form posts to the gift sale order route with soid, scid and per-item
 * itemID-, storeID- and amountBuy- fields, the names GiftRegistryOrderReviewServlet reads.
 */
package com.teldelix.servlets.giftregistry;

import com.qualavan.util.Value;
import com.teldelix.servlets.PageRenderer;
import com.teldelix.servlets.SalesSession;
import com.teldelix.servlets.XmartServlet;

import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GiftRegistrySaleOrderServlet extends XmartServlet {

	public GiftRegistrySaleOrderServlet(){
		
    	modeCurrent = 1;
			
	}
	
	// Keeps only plain numeric ids so request values cannot alter the SQL
	private static String numericId( String value ){
		// Example: "17" and "-3" pass unchanged, while null, "" or "17a" become null, so the WHERE
		// test against null matches no row and the page shows no header and an empty item table.
		if( value != null && value.matches( "-?\\d+" ) )
			return value;
		return "null";
	}
	
    @Override
    public PageRenderer doPageInstance( HttpServletRequest req, HttpServletResponse res ) throws Exception {
		SalesSession sess = getUserSession( req );
		SimpleDateFormat sdf = new SimpleDateFormat( "dd/MM/yy" );
		String query = null;
		String sOut = "";
		String sPath = null;
		String saleOrd = numericId( req.getParameter( "soid" ) );
		String shipClnt = numericId( req.getParameter( "scid" ) );
		String ref = null;
		Value IDs = null;
		Value bIDs = null;
		Value Qtys = null;
		Value qbt = null;
		Value qtb = null;
		// The Bought width is reused for the Pending Amount column, and tdToBuyWidth also feeds
		// the size attribute of each amount input.
		String tdItemWidth = "30%";
		String tdOptionWidth = "30%";
		String tdPriceWidth = "20%";
		String tdQuantWidth = "5%";
		String tdBoughtWidth = "5%";
		String tdToBuyWidth = "5%";


		// SALEORDER OF CLIENTS
		query = "";
		query = query + "SELECT";
		query = query + " SALEORDER.REFERENCE,";
		query = query + " SALEORDER.EXPIREDATE,";
		query = query + " SALEORDER.NOTES,";
		query = query + " CLIENTS.CLTNAME,";
		query = query + " CLIENTS.CLTLASTNAME ";
		query = query + "FROM";
		query = query + " SALEORDER,";
		query = query + " CLIENTS ";
		query = query + "WHERE";
		query = query + " (SALEORDER.SHIPCLIENTS_ID = CLIENTS.CLIENTS_ID AND";
		query = query + " SALEORDER.SALEORDER_ID = " + saleOrd + " AND";
		query = query + " SALEORDER.SHIPCLIENTS_ID = " + shipClnt + ")";

		if( sess.hasMessages() )
			sess.addMessage( highlightSql( "GiftRegSaleServlet Query [SALEORDER & CLIENTS]:", query, false ) );

		Value v1 = null;
		Value v2 = null;
		Value v3 = null;
		Value v4 = null;
		Value v5 = null;
		// The statement is opened before the try so that finally can close it. Both queries reuse
		// it, so the first ResultSet is closed before the second executeQuery.
		Statement st = sess.getConnection().createStatement();
		try {
		ResultSet rs = st.executeQuery( query );
		// Only the first matching row is read; with no match the header table is left out and sOut
		// stays empty up to the form.
		if( rs.next() ){
			v1 = new Value( rs.getObject( 1 ) );
			v2 = new Value( rs.getObject( 2 ) );
			v3 = new Value( rs.getObject( 3 ) );
			v4 = new Value( rs.getObject( 4 ) );
			v5 = new Value( rs.getObject( 5 ) );
			
			sOut = sOut + "\n<table border=0 cellPadding=5 cellSpacing=0>";
			sOut = sOut + "\n<tr>";
			sOut = sOut + "\n  <td><span>Registry event name:</span></td>";
			sOut = sOut + "\n  <td><span>" + v1 + "</span></td>";
			sOut = sOut + "\n</tr>";
			sOut = sOut + "\n<tr>";
			sOut = sOut + "\n  <td><span>Date of registry event:</span></td>";
			sOut = sOut + "\n  <td><span>" + sdf.format( v2.getDate() ) + "</span></td>";
			sOut = sOut + "\n</tr>";
			sOut = sOut + "\n<tr>";
			sOut = sOut + "\n  <td><span>About registry and event:</span></td>";
			sOut = sOut + "\n  <td><span>" + v3 + "</span></td>";
			sOut = sOut + "\n</tr>";
			sOut = sOut + "\n<tr>";
			sOut = sOut + "\n  <td><span>Ship to client:</span></td>";
			sOut = sOut + "\n  <td><span>" + v4 + " " + v5 + "</span></td>";
			sOut = sOut + "\n</tr>";
			sOut = sOut + "\n</table>";
			
		}
		rs.close();
		rs = null;

		// SORDET
		query = "";
		query = query + "SELECT";
		query = query + " SORDET.ITEMS_ID,";
		query = query + " SORDET.STORES_ID,";
		query = query + " SORDET.QUANTITY,";
		query = query + " SORDET.BOUGHT ";
		query = query + "FROM";
		query = query + " SALEORDER,";
		query = query + " SORDET,";
		query = query + " CLIENTS ";
		query = query + "WHERE";
		query = query + " (SALEORDER.SALEORDER_ID = SORDET.SALEORDER_ID AND";
		query = query + " SALEORDER.SHIPCLIENTS_ID = CLIENTS.CLIENTS_ID AND";
		query = query + " SALEORDER.SALEORDER_ID = " + saleOrd + " AND";
		query = query + " SALEORDER.SHIPCLIENTS_ID = " + shipClnt + ")";
		
		if( sess.hasMessages() )
			sess.addMessage( highlightSql( "GiftRegSaleServlet Query [SORDET]:", query, false ) );

		sOut = sOut + "\n<form action=\"" + encodeSpaces( giftSaleOrderRoute ) + "\" method=post>";

		// soid and scid are repeated as hidden fields so the next post carries the same ids,
		// already reduced by numericId.
		sOut = sOut + "\n<input type=hidden name=soid value=" + saleOrd + ">";
		sOut = sOut + "\n<input type=hidden name=scid value=" + shipClnt + ">";

		sOut = sOut + "\n<table class=stTablesBorder border=0 cellPadding=2 cellSpacing=1 width=97% align=center>";

		sOut = sOut + "\n<tr class=stTablesHeader>";
		sOut = sOut + "\n  <td width=" + tdItemWidth + ">Item</td>";
		sOut = sOut + "\n  <td width=" + tdOptionWidth + ">Options</td>";
		sOut = sOut + "\n  <td width=" + tdPriceWidth + ">Unit Price</td>";
		sOut = sOut + "\n  <td width=" + tdQuantWidth + ">Quantity</td>";
		sOut = sOut + "\n  <td width=" + tdBoughtWidth + ">Bought</td>";
		sOut = sOut + "\n  <td width=" + tdBoughtWidth + ">Pending Amount</td>";
		sOut = sOut + "\n  <td width=" + tdToBuyWidth + ">Amount to Buy</td>";
		sOut = sOut + "\n</tr>";

		Integer dqCol = null;
		String currencyCol = null;
		String item2Col = null;
		String exchangeCol = null;
		Float discount1Col = null;
		Float discount2Col = null;
		Object iconCol = null;
		Object descCol = null;
		Object longDescCol = null;
		Integer coloredCol = null;
		Object colorCol = null;
		Integer sizedCol = null;
		Object sizeCol = null;
		Integer doubleSizedCol = null;
		Object sizeColDouble = null;
		
		Integer qQty = null;		// Quantity
		Integer qBgt = null;		// Bought amount
		Integer qPen = null;		// Pending Amount 
		
		// Each row gives the item id, store id, ordered quantity and bought amount; pending is
		// quantity minus bought.
		rs = st.executeQuery( query );
		while( rs.next() ){
			IDs = new Value( rs.getObject( 1 ) );
			bIDs = new Value( rs.getObject( 2 ) );
			Qtys = new Value( rs.getObject( 3 ) );
			qbt = new Value( rs.getObject( 4 ) );
			// Example: QUANTITY 5 and BOUGHT 2 give 3 pending and a table row; 5 and 5 give 0, and
			// the item is skipped.
			qPen = new Integer( Qtys.getInt() - qbt.getInt() );

			// loadItem returns the Vector read by index below, or null, in which case the item is
			// left out; indices 8 and 9 are not read here.
			Vector vprice = loadItem( sess, IDs.getString(), bIDs.getString() );
			if( vprice != null && qPen.intValue() > 0 ){

				item2Col = (String) vprice.get( 0 );
				currencyCol = (String) vprice.get( 1 );
				exchangeCol = (String) vprice.get( 2 );
				discount1Col = (Float) vprice.get( 3 );
				discount2Col = (Float) vprice.get( 4 );
				iconCol = vprice.get( 5 );
				descCol = vprice.get( 6 );
				longDescCol = vprice.get( 7 );
				coloredCol = (Integer) vprice.get( 10 );
				colorCol = vprice.get( 11 );
				sizedCol = (Integer) vprice.get( 12 );
				sizeCol = vprice.get( 13 );
				doubleSizedCol = (Integer) vprice.get( 14 );
				sizeColDouble = vprice.get( 15 );

				sOut = sOut + "\n<tr class=stTablesBody>";
				// Field names end with the item id, so the review servlet finds storeID- and
				// amountBuy- from the itemID- value; two rows with the same item id would share
				// names.
				sOut = sOut + "\n<input type=hidden name=itemID-" + IDs + " value=" + IDs + ">";
				sOut = sOut + "\n<input type=hidden name=storeID-" + IDs + " value=" + bIDs + ">";
				sOut = sOut + "\n  <td width=" + tdItemWidth + " align=center><span>" + descCol + "</span>";
				// The image URL asks the image mapping for the item icon scaled to cartImageSize.
				sOut = sOut + "\n    <br><img src=\"" + encodeSpaces( imageServletMapping ) + "?token=" + "st" + "&id=" + iconCol + "&scale=" + cartImageSize + "\" border=0>";
				sOut = sOut + "\n  </td>";
				sOut = sOut + "\n  <td width=" + tdOptionWidth + ">";
				// Each option line appears only when its flag is above zero.
				if( coloredCol.intValue() > 0 )
					sOut = sOut + "\n    <span>" + "Color:" + "</span><span> " + colorCol + "</span><br>";
				if( sizedCol.intValue() > 0 )
					sOut = sOut + "\n    <span>" + "Size:" + "</span><span> " + sizeCol + "</span><br>";
				if( doubleSizedCol.intValue() > 0 )
					sOut = sOut + "\n    <span>" + "SecSize:" + "</span><span> " + sizeColDouble + "</span><br>";
				sOut = sOut + "\n  </td>";
				// formatPrices gets the raw price, currency, exchange value and both discounts and
				// returns an array; only element 0 is shown.
				sOut = sOut + "\n  <td width=" + tdPriceWidth + " align=right>" + formatPrices( item2Col, 
																		currencyCol, 
																		exchangeCol, 
																		discount1Col, 
																		discount2Col, 
																		true )[ 0 ] + "</td>";
				sOut = sOut + "\n  <td width=" + tdQuantWidth + " align=right>" + Qtys + "</td>";
				sOut = sOut + "\n  <td width=" + tdBoughtWidth + " align=right>" + qbt + "</td>";
				sOut = sOut + "\n  <td width=" + tdBoughtWidth + " align=right>" + qPen + "</td>";
				// Every amount input starts at 0, and the review servlet adds only items whose
				// amount parses above zero, so untouched rows are dropped.
				sOut = sOut + "\n  <td width=" + tdToBuyWidth + "><input value=0 name=amountBuy-" + IDs + " size=" + tdToBuyWidth + "></td>";
				sOut = sOut + "\n</tr>";
			}
		}
		sOut = sOut + "\n</table>";

		sOut = sOut + "\n<p>";
		String qf = submitButton( "Check Out", "" );
		String pc = headerBar( qf );
		sOut = sOut + pc;
		sOut = sOut + "\n</p>";

		sOut = sOut + "\n</form>";


		PageRenderer s = new PageRenderer( this );
		s.setTitle( "Gift Registry Sale Order" );
		s.setSubHeader( "Gift Registry Sale Order" );
		s.setMainContent( sOut );
		
		rs.close();
		rs = null;
		// Setting st to null after closing it makes the finally check skip a second close on this
		// path.
		st.close();
		st = null;
		query = null;
		sPath = null;
		saleOrd = null;
		shipClnt = null;
		ref = null;
		IDs = null;
		bIDs = null;
		Qtys = null;
		qbt = null;
		qtb = null;
		v1 = null;
		v2 = null;
		v3 = null;
		v4 = null;
		v5 = null;
		dqCol = null;
		currencyCol = null;
		item2Col = null;
		exchangeCol = null;
		discount1Col = null;
		discount2Col = null;
		iconCol = null;
		descCol = null;
		longDescCol = null;
		coloredCol = null;
		colorCol = null;
		sizedCol = null;
		sizeCol = null;
		doubleSizedCol = null;
		sizeColDouble = null;
		qQty = null;
		qBgt = null;
		qPen = null;		
		return s;
		} finally {
			// If an exception is thrown before that point, finally closes the statement, which
			// under JDBC also closes its open ResultSet.
			if( st != null )
				st.close();
		}
    }
    
}
