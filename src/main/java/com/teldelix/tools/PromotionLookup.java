/*
 * Lets the user pick one promotion that is active, requires a coupon and is either undated or
 * valid today, and returns its id. It queries PROMOTIONS once and builds a display label list and
 * an id list in parallel. It returns 0 on a database error, on no rows or when the dialog is
 * declined, the only id when one row matches, and otherwise the id chosen in a confirm dialog.
 */
package com.teldelix.tools;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Parameter;
import com.qualavan.util.LatteOut;
import com.qualavan.util.ParameterPanel2;
import com.teldelix.config.LicensedAction;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

public class PromotionLookup {
    DatabaseConnection connection = null;

    public PromotionLookup(DatabaseConnection connection, int whatSortOfPromotions,
                           HelpBroker helpBroker, LicensedAction laLaF, int hideDialog) {
        this.connection = connection;
    }

    public int pickPromotion(){
        Date today = new Date(System.currentTimeMillis());
        // Today's date is rendered by the connection as a SQL literal and concatenated into the
        // query; the start and end comparisons both include today.
        String todayString = connection.toSqlLiteral(today);
        LatteOut.println("todayString = " + todayString);

        String theSql = "SELECT PROMOTIONS.PROMOTION, PROMOTIONS.COUPONCODE, PROMOTIONS.PROMOTIONS_ID FROM PROMOTIONS " +
                " WHERE " +
                " (PROMOTIONS.PROMOACTIVE = 1 AND ((PROMOTIONS.CERTAINDATES = 0) OR (PROMOTIONS.CERTAINDATES = 1 AND PROMOTIONS.STARTDATE <= " + todayString + " AND PROMOTIONS.ENDDATE >= " + todayString + "))) AND " +
                "PROMOTIONS.REQUIRECOUPON = 1 " +
                "ORDER BY PROMOTIONS.PROMOTION ASC";
        LatteOut.println("theSql = " + theSql);
        Vector<String> v1 = null;
        Vector<String> v2 = null;
        int newInteger = 0;
        String newString = null;
        Statement stmt = null;

        try {
            String promotion = null;
            String couponCode = null;
            String promotions_ID = null;
            String combined = null;
            stmt = connection.createStatement();
            ResultSet result = stmt.executeQuery(theSql);

            v1 = new Vector<String>();
            v2 = new Vector<String>();
            while (result.next()) {
                promotion = result.getString(1);
                couponCode = result.getString(2);
                // The label is the promotion name plus a space and the coupon code; a null name
                // leaves a leading space, and a null code leaves just the name.
                combined = "";
                if (promotion != null) {
                    combined = promotion;
                }
                if (couponCode != null) {
                    combined += " " + couponCode;
                }
                promotions_ID = result.getString(3);
                v1.add(combined);
                v2.add(promotions_ID);
            }
            stmt.close();
        } catch (SQLException e) {
            e.printStackTrace();
            // Returns 0 after printing the trace; the finally block still closes the statement.
            return 0;
        } finally {
            DatabaseConnection.closeStatement(stmt);
        }

        // Prompt for selection
        if (v1 == null || v1.size() == 0) {
            return 0;
        } else if (v1.size() == 1) {
            // A single match is returned without prompting; a non-numeric id would throw
            // NumberFormatException.
            newInteger = Integer.parseInt(v2.elementAt(0).toString());
        } else if (v1.size() > 1) {

            Vector<Parameter> vp = new Vector<Parameter>();
            vp.addElement(new Parameter("Promotion", LABundle.getLAString(49), 13, v1));
            ParameterPanel2 parameterPanel = new ParameterPanel2(vp);
            if (JOptionPane.showConfirmDialog(null, parameterPanel, LABundle.getLAString(50),
                    JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.YES_OPTION) {
                return 0;
            }
            parameterPanel.commitValues(); // load data into param objects
            String userChoice = vp.elementAt(0).getString();
            // indexOf finds the first equal label, so two promotions with identical labels both
            // resolve to the first one's id.
            newString = v2.elementAt(v1.indexOf(userChoice)).toString();

            newInteger = Integer.parseInt(newString);
        }
        return newInteger;
    }
}
