/*
 * Builds and shows a read-only pivot grid of stock figures for one style. loadReport runs up to
 * three near-identical joined queries for quantity, minimum and maximum. Each query puts a
 * localized measure name in its fifth column, and all their rows go into one shared vector. That
 * vector feeds a GridResultSet whose row and column headers depend on the inherited isPharmacy and
 * isGeneric flags. A titled panel is filled with the style, department and brand names, and the
 * grid is shown in a GridFrame; closeAll releases JDBC objects when a query fails.
 */
package com.teldelix.cats;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.gridPlus.header.GridFrame;
import com.qualavan.gridPlus.header.TitledLabelPanel;
import com.qualavan.gridPlus.model.GridModel;
import com.qualavan.gridPlus.resultset.GridResultSet;
import com.qualavan.util.LatteOut;
import com.qualavan.util.SwingUtil;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;

/**
 * Stock report for a style: quantities, minimums and maximums per color, size and store.
 */
public class StockLabelDialog extends CatalogPanel {
    AbstractAction printAction;

    public StockLabelDialog(String title, DatabaseConnection database, int labelSelection, HelpBroker helpBroker,
                            LicensedAction licenseAction, int numberOfLabels, Color gridColor) throws Exception {
        // The superclass takes the database before the title, the reverse of this constructor's
        // own parameter order.
        super(database, title, labelSelection, helpBroker, licenseAction, numberOfLabels, gridColor);
    }

    /**
     * Loads the selected stock values of a style into a grid and shows it in a dialog.
     */
    protected void loadReport(final String styleId, boolean isReportStock, boolean isReportMinimum,
                              boolean isReportMaximum) {
        // Holds the rows of every selected query, each one a Vector of six values. If no flag is
        // set, or every query fails, an empty vector still reaches the grid and the dialog is
        // still shown.
        Vector reportVector = new Vector();
        // Shared by all three query blocks and reset to null after each successful close, so a
        // later block's closeAll never closes a result set that is already closed.
        ResultSet resultSet = null;
        //add the stock grid
        if(isReportStock) {
            // The label string at index 11 is spliced in as a quoted literal fifth column, so
            // every row carries its measure name; a row might read (Red, M, S01, Regular, 在庫, 12).
            // Rows from the three queries can then share one grid, split by the Data header.
            final String sql = new StringBuilder().
                    append("SELECT COLORS.COLOR, SIZES.SSIZE, STORES.STORECODE, SECSIZES.SECSIZE, '").
                    append(LABundle.getLAString(11)). //在庫
                    append("', STOCK.QTY ").
                    append("FROM ITEMS ITEMS, COLORS COLORS, SIZES SIZES, STOCK STOCK, SECSIZES SECSIZES, STORES STORES ").
                    append("WHERE (COLORS.COLORS_ID = ITEMS.COLORS_ID AND SIZES.SIZES_ID = ITEMS.SIZES_ID ").
                    append("AND SECSIZES.SECSIZES_ID = ITEMS.SECSIZES_ID AND ITEMS.ITEMS_ID = STOCK.ITEMS_ID ").
                    append("AND STOCK.STORES_ID = STORES.STORES_ID ").
                    append("AND ITEMS.STYLES_ID = ").
                    append("?").
                    append(")").toString();

            Statement statement = null;
            PreparedStatement preparedStatement = null;
            try{
                statement = database.createStatement();
                // The plain statement is only used to reach its connection; the query itself runs
                // through a prepared statement with styleId bound as its single parameter.
                preparedStatement = statement.getConnection().prepareStatement(sql);
                preparedStatement.setString(1, styleId);
                resultSet = preparedStatement.executeQuery();
                while ( resultSet.next()) {
                    Vector vector = new Vector();
                    // Copies the six selected columns in SELECT order; JDBC columns are 1-based,
                    // hence j + 1.
                    for (int j = 0; j < 6; j++)
                        vector.addElement(resultSet.getObject(j + 1));

                    reportVector.addElement(vector);
                }
                // Each object is closed and set to null on success, so the locals hold nothing
                // open when the next block begins.
                resultSet.close();
                resultSet = null;
                preparedStatement.close();
                preparedStatement = null;
                statement.close();
                statement = null;
            }catch(SQLException sqle) {
                // Rows read before the failure stay in reportVector. The method logs the error and
                // goes on to the next query and the dialog rather than aborting.
                closeAll(resultSet, preparedStatement, statement);
                LatteOut.println("sqle = " + sqle);
                sqle.printStackTrace();
            }   
        }

        //add the minimum grid
        if(isReportMinimum) {
            // Same join and column layout as the stock query, but the fifth column is labelled
            // with string 12 and the value is STOCK.MINIMUM.
            final String sql = new StringBuilder().
                    append("SELECT COLORS.COLOR, SIZES.SSIZE, STORES.STORECODE, SECSIZES.SECSIZE, '").
                    append(LABundle.getLAString(12)). //最小
                    append("', STOCK.MINIMUM ").
                    append("FROM ITEMS ITEMS, COLORS COLORS, SIZES SIZES, STOCK STOCK, SECSIZES SECSIZES, STORES STORES ").
                    append("WHERE (COLORS.COLORS_ID = ITEMS.COLORS_ID AND SIZES.SIZES_ID = ITEMS.SIZES_ID ").
                    append("AND SECSIZES.SECSIZES_ID = ITEMS.SECSIZES_ID AND ITEMS.ITEMS_ID = STOCK.ITEMS_ID ").
                    append("AND STOCK.STORES_ID = STORES.STORES_ID ").
                    append("AND ITEMS.STYLES_ID = ").
                    append("?").
                    append(")").toString();

            Statement statement = null;
            PreparedStatement preparedStatement = null;
            try{
                statement = database.createStatement();
                preparedStatement = statement.getConnection().prepareStatement(sql);
                preparedStatement.setString(1, styleId);
                resultSet = preparedStatement.executeQuery();
                while ( resultSet.next()) {
                    Vector vector = new Vector();
                    for (int j = 0; j < 6; j++)
                        vector.addElement(resultSet.getObject(j + 1));

                    reportVector.addElement(vector);
                }
                resultSet.close();
                resultSet = null;
                preparedStatement.close();
                preparedStatement = null;
                statement.close();
                statement = null;
            }catch(SQLException sqle) {
                closeAll(resultSet, preparedStatement, statement);
                LatteOut.println("sqle = " + sqle);
                sqle.printStackTrace();
            }   
        }

        //add the maximum grid
        if(isReportMaximum) {
            // Same join again, with string 13 as the label and STOCK.MAXIMUM as the value.
            final String sql = new StringBuilder().
                    append("SELECT COLORS.COLOR, SIZES.SSIZE, STORES.STORECODE, SECSIZES.SECSIZE, '").
                    append(LABundle.getLAString(13)).  //最大
                    append("', STOCK.MAXIMUM ").
                    append("FROM ITEMS ITEMS, COLORS COLORS, SIZES SIZES, STOCK STOCK, SECSIZES SECSIZES, STORES STORES ").
                    append("WHERE (COLORS.COLORS_ID = ITEMS.COLORS_ID AND SIZES.SIZES_ID = ITEMS.SIZES_ID ").
                    append("AND SECSIZES.SECSIZES_ID = ITEMS.SECSIZES_ID AND ITEMS.ITEMS_ID = STOCK.ITEMS_ID ").
                    append("AND STOCK.STORES_ID = STORES.STORES_ID ").
                    append("AND ITEMS.STYLES_ID = ").
                    append("?").
                    append(")").toString();

            Statement statement = null;
            PreparedStatement preparedStatement = null;
            try{
                statement = database.createStatement();
                preparedStatement = statement.getConnection().prepareStatement(sql);
                preparedStatement.setString(1, styleId);
                resultSet = preparedStatement.executeQuery();
                while ( resultSet.next()) {
                    Vector vector = new Vector();
                    for (int j = 0; j < 6; j++)
                        vector.addElement(resultSet.getObject(j + 1));

                    reportVector.addElement(vector);
                }
                resultSet.close();
                resultSet = null;
                preparedStatement.close();
                preparedStatement = null;
                statement.close();
                statement = null;
            }catch(SQLException sqle) {
                closeAll(resultSet, preparedStatement, statement);
                LatteOut.println("sqle = " + sqle);
                sqle.printStackTrace();
            }
        }

        GridResultSet report = new GridResultSet();
        report.setEditable(false);
        report.setSourceVector(reportVector);

        // Column 5, the quantity, minimum or maximum, supplies the cell values. Columns 0 to 4
        // (color, size, store, second size, label) are left for row and column headers.
        report.setValuesIndex(5);

        // The header indexes are positions in each row vector. In the pharmacy layout, color, size
        // and second size are captioned Form, Aggregate and Package, while store and the measure
        // label run across the columns.
        if (isPharmacy) {
            //follows: Pharmacy
            //ROW DESIGNATOR
            report.registerRowHeader(0, LABundle.getLAString(14));//Form

            report.registerRowHeader(1, LABundle.getLAString(15));//Aggregate

            report.registerRowHeader(3, LABundle.getLAString(16));//Package
            //COLUMN DESIGNATOR
            report.registerColumnHeader(2, LABundle.getLAString(17));//Store
            report.registerColumnHeader(4, LABundle.getLAString(18));//Data
        } else if (isGeneric) {
            //follows: Generic
            //ROW DESIGNATOR
            report.registerRowHeader(0, LABundle.getLAString(26));//Option 1
            // The generic layout reuses the Size caption for index 1 but captions the color and
            // second-size positions as Option 1 and Option 2.
            report.registerRowHeader(1, LABundle.getLAString(21));//Size
            report.registerRowHeader(3, LABundle.getLAString(27));//Option 2
            //COLUMN DESIGNATOR
            report.registerColumnHeader(2, LABundle.getLAString(17));//Store
            report.registerColumnHeader(4, LABundle.getLAString(18));//Data
        } else {
            //ROW DESIGNATOR
            report.registerRowHeader(0, LABundle.getLAString(19));//Color
            // In the default layout color and store form the rows, while second size, size and the
            // measure label form the columns. The second size is registered before the size.
            report.registerRowHeader(2, LABundle.getLAString(17));//Store
            //COLUMN DESIGNATOR
            report.registerColumnHeader(3, LABundle.getLAString(20));//Second size
            report.registerColumnHeader(1, LABundle.getLAString(21));//Size
            report.registerColumnHeader(4, LABundle.getLAString(18));//Data
        }

        // Runs after the source vector, value index and all header registrations have been set.
        report.build();
        TitledLabelPanel panel = new TitledLabelPanel();

        // Pharmacy and generic modes caption the panel as Product instead of Style.
        if (isPharmacy || isGeneric) {
            panel.setTitleBorderText(LABundle.getLAString(22));//Product
        }
        else {
            panel.setTitleBorderText(LABundle.getLAString(23));//Style
        }

        String tmp_str = "";
        // Shows an empty title if the style has no row or a null STYLE value.
        Object str_obj = database.lookupValue("STYLES", "STYLES_ID", "STYLE", styleId);
        if (str_obj != null) {
            tmp_str = str_obj.toString();
        }
        panel.setTitle (tmp_str);

        String departmentName = "";
        // Two-step lookup: the style gives a department id, and that id gives the department name.
        // If either step returns null, the name stays blank.
        str_obj = database.lookupValue("STYLES", "STYLES_ID", "DEPARTMENTS_ID", styleId);
        if (str_obj != null) {
            str_obj = database.lookupValue("DEPARTMENTS", "DEPARTMENTS_ID", "DEPARTMENT", str_obj);
            if (str_obj != null) {
                departmentName = str_obj.toString();
            }
        }

        String brandName = "";
        // Same two-step lookup for the brand: the style gives BRANDS_ID, which is resolved to
        // BRAND, with a blank name if either is missing.
        str_obj = database.lookupValue("STYLES", "STYLES_ID", "BRANDS_ID", styleId);
        if (str_obj != null) {
            str_obj = database.lookupValue("BRANDS", "BRANDS_ID", "BRAND", str_obj);
            if (str_obj != null) {
                brandName = str_obj.toString();
            }
        }
        panel.setLeftBorderTitle (LABundle.getLAString(24)); //Department
        panel.setLeftLabel (departmentName);
        panel.setRightBorderTitle (LABundle.getLAString(25));//Brand
        panel.setRightLabel (brandName);

        panel.buildLabels();

        GridModel gm = new GridModel(report);

        // gridTitleWidth, gridWidth and gridTotalsWidth are inherited fields that set the grid's
        // widths.
        final GridFrame dialog = new GridFrame(gm, true, gridTitleWidth, gridWidth, gridTotalsWidth);
        dialog.setTitlePanel(panel);
        // Closing the frame disposes it. The dialog reference is final so this anonymous listener
        // can capture it.
        dialog.setCloseAction(new ActionListener() {
            public void actionPerformed (ActionEvent e) {
                dialog.dispose();
            }
        });
        SwingUtil.showWindow(dialog, 0.85);
    }

    /**
     * Closes the result set first, then the prepared statement, then the plain statement, skipping
     * nulls. Each close has its own try so that one SQLException, which is ignored, does not stop
     * the rest. The second parameter is typed Statement, which a PreparedStatement satisfies.
     */
    private static void closeAll(ResultSet resultSet, Statement preparedStatement, Statement statement) {
        try { if (resultSet != null) resultSet.close(); } catch (SQLException e) { }
        try { if (preparedStatement != null) preparedStatement.close(); } catch (SQLException e) { }
        try { if (statement != null) statement.close(); } catch (SQLException e) { }
    }
}
