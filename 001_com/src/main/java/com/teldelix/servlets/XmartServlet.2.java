package com.teldelix.servlets;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Vector;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.swing.AbstractAction;

/** Abstract base class for TeldeLix servlets
  */
public abstract class XmartServlet extends HttpServlet
{

    protected static String baseUrl = null;
    protected static String styleSheet = null;
    protected static boolean catHeaderNotesUseTitle = true;
    protected static boolean cacheEnabled = true;

    protected static String pendingText = "";

    /** Default mode**/
    protected static final int DEFAULT_MODE = 1;

    static class ReloadAction extends AbstractAction implements Runnable, com.qualavan.schedule.timeslot.SlotListener
    {
        public void actionPerformed( ActionEvent e )
        {
            //reload in a background thread
            new Thread(this,"ReloadListener").start();
        }

        public void run()
        { 
			XmartServlet.reloadConfiguration(); 
		}

        public void slotAdded( com.qualavan.schedule.timeslot.CalendarHolder holder )
        {}

        public void slotRemoved( com.qualavan.schedule.timeslot.CalendarHolder holder )
        {
			XmartServlet.saveLog("The schedule thread was stopped...");
            XmartServlet.scheduleRunning = false;
        }
    }

    /** Parses a "#RRGGBB" color; returns white if it is malformed
      */
    protected java.awt.Color parseColor( String strColor )
    {
        strColor = strColor.substring(strColor.indexOf('#') + 1);
        strColor = strColor.toUpperCase();

        if( strColor.length() != 6 )
            return Color.white;

        String tableStr = "0123456789ABCDEF";
        int red = tableStr.indexOf(strColor.charAt(0)) * 16 + tableStr.indexOf(strColor.charAt(1));
        int green = tableStr.indexOf(strColor.charAt(2)) * 16 + tableStr.indexOf(strColor.charAt(3));
        int blue = tableStr.indexOf(strColor.charAt(4)) * 16 + tableStr.indexOf(strColor.charAt(5));

        return new Color(red,green,blue);
    }

    /** Used to create a date**/
    protected Calendar makeDate(String yearStr, String monthStr, String dayStr)
    {
        Calendar dateCalendar = Calendar.getInstance();

        if((yearStr != null) && (monthStr != null) && (dayStr != null))
        {
            int year = Integer.parseInt(yearStr);
            int month = Integer.parseInt(monthStr);
            int day = Integer.parseInt(dayStr);

            if( (year != 1939) && (month != -1) && (day !=  0) )
            {
                dateCalendar.set(year,month,day);

                dateCalendar.set(Calendar.HOUR_OF_DAY,0);
                dateCalendar.set(Calendar.HOUR,0);
                dateCalendar.set(Calendar.MINUTE,0);
                dateCalendar.set(Calendar.SECOND,0);
                dateCalendar.set(Calendar.MILLISECOND,0);
                dateCalendar.set(Calendar.AM_PM,Calendar.AM);

                return dateCalendar;
            }
            else
            {
                return null;
            }
        }

        return dateCalendar;
    }

    /** Used to create time**/
    protected Calendar makeTime(String hourStr, String minutesStr)
    {
        Calendar timeCalendar = Calendar.getInstance();

        if((hourStr != null) && (minutesStr != null))
        {
            timeCalendar.set(Calendar.HOUR_OF_DAY,Integer.parseInt(hourStr));
            timeCalendar.set(Calendar.MINUTE,Integer.parseInt(minutesStr));
            timeCalendar.set(Calendar.SECOND,0);
            timeCalendar.set(Calendar.MILLISECOND,0);

            return timeCalendar;
        }

        return timeCalendar;
    }

    /** Builds a page for denied access**/
    public PageRenderer buildDeniedPage( String language, boolean isLoggedIn )
    {
        String strMessage = "";

        strMessage += "\n  <p align=center>";
        strMessage += "\n  <table border=0 cellpadding=0 cellspacing=0>";
        strMessage += "\n  <tr>";
        strMessage += "\n    <td rowspan=2><img src=\"" + baseUrl + "/images/denied.gif\" vspace=0 hspace=10 border=0></td>";
        strMessage += "\n    <td valign=bottom><b>Denied access</b></td>";
        strMessage += "\n  </tr>";
        strMessage += "\n  <tr><td>" + language + "</td></tr>";
        strMessage += "\n  </table>";
        strMessage += "\n  </p>";

        PageRenderer res = new PageRenderer(this);

        if(isLoggedIn)
        {
            res.setSideArtUrl(null);

            res.setShowHeader(false);
            res.setShowSide(true);
        }

        res.setTitle("TeldeLix(tm)");

        res.setSubHeader("Denied access");
        res.setMainContent(strMessage);

        return res;
    }

    /** Encodes space characters**/
    static protected String encodeSpaces( final String in )
    {
        int cntSpaces = 0;

        final int len = in.length();
        for( int i1=0; i1<len; i1++ )
        {
            if( in.charAt(i1) == ' ' )
                cntSpaces++;
        }

        if( cntSpaces > 0 )
        {
            int cntChars = 0;
            char[] qch = new char[len + (cntSpaces * 2)];

            for( int i1=0; i1<len; i1++ ) 
            {
                qch[cntChars] = in.charAt( i1 );

                if( qch[cntChars++] == ' ' )
                {
                    qch[cntChars-1] = '%';
                    qch[cntChars++] = '2';
                    qch[cntChars++] = '0';
                }
            }

            return new String(qch);
        }

        //nothing to do
        return in;
    }

    /** HTML escape function**/
    protected String escapeHtml( String strTmp )
    {
        int i0,i1;

        i1 = -1;
        while(true)
        {
            i0 = strTmp.indexOf("\"");
            if(i0 == i1) break;

            strTmp = strTmp.substring(0,i0) + "&quot;" + strTmp.substring(i0+1);
        }

        i1 = -1;
        while(true)
        {
            i0 = strTmp.indexOf("'");
            if(i0 == i1) break;

            strTmp = strTmp.substring(0,i0) + "\\&#39;" + strTmp.substring(i0+1);
        }

        return strTmp;
    }

    /** Escapes characters in string, i.e' ",', for JavaScript compliance
      */
    protected static String escapeForJavaScript( String strForJs )
    {
        String strTmp;

        //search again after the inserted escape sequence
        int i1 = strForJs.indexOf("\"");
        while(i1 != -1)
        {
            strTmp = strForJs.substring(i1+1);
            strForJs = strForJs.substring(0,i1) + "\\\"" + strTmp;
            i1 = strForJs.indexOf("\"", i1 + 2);
        }

        i1 = strForJs.indexOf("'");
        while(i1 != -1)
        {
            strTmp = strForJs.substring(i1+1);
            strForJs = strForJs.substring(0,i1) + "\\'" + strTmp;
            i1 = strForJs.indexOf("'", i1 + 2);
        }

        return strForJs;
    }

    /** Gets info whether a photo exists in the database for this record**/
    protected static boolean hasPhoto( SalesSession ss, String level, String propertiesId ) throws Exception
    {
        String sql = null;
        boolean b = false;

        if(level.equals("st"))
        {
            sql = "SELECT STYLES.STYLES_ID FROM STYLES WHERE STYLES.STYPHOTO IS NOT NULL AND STYLES.STYLES_ID = ?";
        }
        else if(level.equals("br"))
        {
            sql = "SELECT BRANDS.BRANDS_ID FROM BRANDS WHERE BRANDS.LOGO IS NOT NULL AND BRANDS.BRANDS_ID = ?";
        }
        else if(level.equals("co"))
        {
            sql = "SELECT COLLECTIONS.COLLECTIONS_ID FROM COLLECTIONS WHERE COLLECTIONS.LOGO IS NOT NULL AND COLLECTIONS.COLLECTIONS_ID = ?";
        }
        else if(level.equals("dp"))
        {
            sql = "SELECT DEPARTMENTS.DEPARTMENTS_ID FROM DEPARTMENTS WHERE DEPARTMENTS.DEPTPHOTO IS NOT NULL AND DEPARTMENTS.DEPARTMENTS_ID = ?";
        }
        else if(level.equals("ln"))
        {
            sql = "SELECT LINES.LINES_ID FROM LINES WHERE LINES.LINEPHOTO IS NOT NULL AND LINES.LINES_ID = ?";
        }
        else if(level.equals("cl"))
        {
            sql = "SELECT CLASSES.CLASSES_ID FROM CLASSES WHERE CLASSES.CLASSPHOTO IS NOT NULL AND CLASSES.CLASSES_ID = ?";
        }
        else if(level.equals("sc"))
        {
            sql = "SELECT SUBCLASSES.SUBCLASSES_ID FROM SUBCLASSES WHERE SUBCLASSES.SUBCLASSPHOTO IS NOT NULL AND SUBCLASSES.SUBCLASSES_ID = ?";
        }
        else if(level.equals("ty"))
        {
            sql = "SELECT TYPES.TYPES_ID FROM TYPES WHERE TYPES.TYPEPHOTO IS NOT NULL AND TYPES.TYPES_ID = ?";
        }
        else
        {
            return b;
        }

        PreparedStatement selectStatement = ss.getConnection().prepareStatement(sql);
        selectStatement.setString(1, propertiesId);
        ResultSet rs = selectStatement.executeQuery();

        if(rs.next())
        {
            b = true;
        }

        rs.close();
        rs = null;

        selectStatement.close();
        selectStatement = null;

        sql = null;
        selectStatement = null;

        return b;
    }

    /** Loads the item's info specified by level and propertiesId**/
    public Vector loadRecord( final HttpServletRequest request, 
                              final SalesSession ss, 
                              final QueryDefinition qd, 
                              final int currentLevel, 
                              final int mode ) throws Exception 
    {
        Vector recData = null;

        if(currentLevel < 1)
        {
            return null;
        }

        String strLevel = qd.getToken(currentLevel - 1);
        String propertiesId = request.getParameter(strLevel);

        String sql = null;

        if(strLevel.equals("st"))
        {
            sql = "SELECT STYLES.STYLE, STYLES.NOTES, STYLES.DESCRIP FROM STYLES WHERE STYLES.STYLES_ID = ?"; 
        }
        else if(strLevel.equals("br"))
        {
            sql = "SELECT BRANDS.BRAND, BRANDS.NOTES FROM BRANDS WHERE BRANDS.BRANDS_ID = ?"; 
        }
        else if(strLevel.equals("co"))
        {
            sql = "SELECT COLLECTIONS.COLLECTION, COLLECTIONS.NOTES FROM COLLECTIONS WHERE COLLECTIONS.COLLECTIONS_ID = ?"; 
        }
        else if(strLevel.equals("dp"))
        {
            sql = "SELECT DEPARTMENTS.DEPARTMENT, DEPARTMENTS.NOTES FROM DEPARTMENTS WHERE DEPARTMENTS.DEPARTMENTS_ID = ?"; 
        }
        else if(strLevel.equals("ln"))
        {
            sql = "SELECT LINES.LINE, LINES.NOTES FROM LINES WHERE LINES.LINES_ID = ?"; 
        }
        else if(strLevel.equals("cl"))
        {
            sql = "SELECT CLASSES.CLASS, CLASSES.NOTES FROM CLASSES WHERE CLASSES.CLASSES_ID = ?"; 
        }
        else if(strLevel.equals("sc"))
        {
            sql = "SELECT SUBCLASSES.SUBCLASS, SUBCLASSES.NOTES FROM SUBCLASSES WHERE SUBCLASSES.SUBCLASSES_ID = ?"; 
        }
        else if(strLevel.equals("ty"))
        {
            sql = "SELECT TYPES.ATYPE, TYPES.NOTES FROM TYPES WHERE TYPES.TYPES_ID = ?"; 
        }

        recData = new Vector();

        PreparedStatement selectStatement = ss.getConnection().prepareStatement(sql);
        selectStatement.setString(1, propertiesId);
        ResultSet rs = selectStatement.executeQuery();

        if(rs.next())
        {
            recData.add(propertiesId);
            recData.add(rs.getObject(1));
            recData.add(rs.getObject(2));
            if(strLevel.equals("st"))
            {
                recData.add(rs.getObject(3));
            }
        }

        rs.close();
        rs = null;

        selectStatement.close();
        selectStatement = null;

        //Add whether a photo exists
        if( hasPhoto(ss,strLevel,propertiesId) )
        {
            recData.add(new Boolean(true));
        }
        else
        {
            recData.add(new Boolean(false));
        }

        return recData;
    }

    /** Builds the breadcrumb navigation bar
      */
    public String buildBreadcrumb( HttpServletRequest request,
                                   SalesSession ss, 
                                   QueryDefinition qd, 
                                   int currentLevel, 
                                   int mode ) throws Exception
    {
        String strUrl = null;
        String valParam = null;
        String output = "";
        String sql = "";

        if(currentLevel < 1)
        {
            output = "<b>" + qd.getName(currentLevel) + "</b>";
            return output;
        }

        sql += "SELECT";

        for(int i1 = 0; i1 < currentLevel; i1++)
        {
            String strLevel = qd.getToken(i1);

            if(strLevel.equals("ln"))
            {
                sql += " LINES.LINE";
            }
            else if(strLevel.equals("cl"))
            {
                sql += " CLASSES.CLASS";
            }
            else if(strLevel.equals("sc"))
            {
                sql += " SUBCLASSES.SUBCLASS";
            }
            else if(strLevel.equals("ty"))
            {
                sql += " TYPES.ATYPE";
            }
            else if(strLevel.equals("dp"))
            {
                sql += " DEPARTMENTS.DEPARTMENT";
            }
            else if(strLevel.equals("st"))
            {
                sql += " STYLES.STYLE";
            }
            else if(strLevel.equals("br"))
            {
                sql += " BRANDS.BRAND";
            }
            else if(strLevel.equals("co"))
            {
                sql += " COLLECTIONS.COLLECTION";
            }

            sql += (((i1 + 1) < currentLevel) ? "," : " ");
        }

        sql += "FROM";

        for(int i1 = 0; i1 < currentLevel; i1++)
        {
            String strLevel = qd.getToken(i1);

            if(strLevel.equals("ln"))
            {
                sql += " LINES";
            }
            else if(strLevel.equals("cl"))
            {
                sql += " CLASSES";
            }
            else if(strLevel.equals("sc"))
            {
                sql += " SUBCLASSES";
            }
            else if(strLevel.equals("ty"))
            {
                sql += " TYPES";
            }
            else if(strLevel.equals("dp"))
            {
                sql += " DEPARTMENTS";
            }
            else if(strLevel.equals("st"))
            {
                sql += " STYLES";
            }
            else if(strLevel.equals("br"))
            {
                sql += " BRANDS";
            }
            else if(strLevel.equals("co"))
            {
                sql += " COLLECTIONS";
            }

            sql += (((i1 + 1) < currentLevel) ? "," : " ");
        }

        sql += "WHERE (";

        Vector whereParams = new Vector();

        for(int i1 = 0; i1 < currentLevel; i1++)
        {
            String strLevel = qd.getToken(i1);
            valParam = request.getParameter(strLevel);

            if(strLevel.equals("ln"))
            {
                sql += "LINES.LINES_ID = ?";
                whereParams.add(valParam);
            }
            else if(strLevel.equals("cl"))
            {
                sql += "CLASSES.CLASSES_ID = ?";
                whereParams.add(valParam);
            }
            else if(strLevel.equals("sc"))
            {
                sql += "SUBCLASSES.SUBCLASSES_ID = ?";
                whereParams.add(valParam);
            }
            else if(strLevel.equals("ty"))
            {
                sql += "TYPES.TYPES_ID = ?";
                whereParams.add(valParam);
            }
            else if(strLevel.equals("dp"))
            {
                sql += "DEPARTMENTS.DEPARTMENTS_ID = ?";
                whereParams.add(valParam);
            }
            else if(strLevel.equals("st"))
            {
                sql += "STYLES.STYLES_ID = ?";
                whereParams.add(valParam);
            }
            else if(strLevel.equals("br"))
            {
                sql += " BRANDS.BRANDS_ID = ?";
                whereParams.add(valParam);
            }
            else if(strLevel.equals("co"))
            {
                sql += " COLLECTIONS.COLLECTIONS_ID = ?";
                whereParams.add(valParam);
            }

			sql += (((i1 + 1) < currentLevel) ? " AND " : ")");
        }

        valParam = null;

        PreparedStatement selectStatement = ss.getConnection().prepareStatement(sql);
        for(int i1 = 0; i1 < whereParams.size(); i1++)
        {
            selectStatement.setString(i1 + 1, (String) whereParams.get(i1));
        }
        ResultSet rs = selectStatement.executeQuery();

        if(rs.next())
        {
            for(int i1 = 0; i1 < currentLevel; i1++)
            {
                strUrl = qd.getUrl(i1) + "?" + "nv" + "=" + mode + "&" + "lv" + "=" + i1;

                for(int i2 = 0; i2 < i1; i2++)
                {
                    String strLevel = qd.getToken(i2);
                    valParam = request.getParameter(strLevel);

                    strUrl += "&" + strLevel + "=" + valParam;
                }

                strUrl = "<a href=\"" + strUrl + "\">";
                output += strUrl + qd.getName(i1) + "</a>:&nbsp;" + rs.getObject(i1 + 1);
                output += ( ( (i1 + 1) < currentLevel ) ? " - " : "" );
            }
        }

        rs.close();
        rs = null;

        selectStatement.close();
        selectStatement = null;

        sql = null;

        selectStatement = null;
        rs = null;
        strUrl = null;
        valParam = null;

        if(currentLevel == (qd.getSize()-1))
        {
            return output;
        }

        return (output + " - <b>" + qd.getName(currentLevel) + "</b>");
    }

    /** Loads the item's info specified by itemId. If no item has been loaded null value is returned**/
    protected Vector loadItem( SalesSession ss, Object itemId, Object storeId ) throws Exception
    {
        Vector itemData = null;
        String sql = "";

        //Build the query
        String strSql = "";

        strSql = sql + "" +
            "SELECT PRICELISTS.USEWVAT," +
            " ITEMS.ITEMPRICE," +
            " ITEMS.ITEMWVAT," +
            " PRICES.PRICE," +
            " PRICES.PRCWVAT," +
            " STYLES.STYLES_ID," +
            " STYLES.STYLE," +
            " STYLES.NOTES," +
            " STYLES.DESCRIP," +
            " STOCK.QTY," +
            " COLORS.COLORS_ID," +
            " COLORS.COLOR," +
            " SIZES.SIZES_ID," +
            " SIZES.SSIZE," +
            " SECSIZES.SECSIZES_ID," +
            " SECSIZES.SECSIZE " +
            "" +
            "FROM" +
            " ITEMS," +
            " PRICES," +
            " PRICELISTS," +
            " STYLES," +
            " STOCK," +
            " STORES," +
            " COLORS," +
            " SIZES," +
            " SECSIZES " +
            "" +
            "WHERE" +
            " ITEMS.ITEMS_ID = PRICES.ITEMS_ID AND" +
            " ITEMS.STYLES_ID = STYLES.STYLES_ID AND" +
            " ITEMS.ITEMS_ID = STOCK.ITEMS_ID AND" +
            " PRICES.ITEMS_ID = STOCK.ITEMS_ID AND" +
            " PRICES.PRICELISTS_ID = STORES.PRICELISTS_ID AND" +
            " PRICELISTS.PRICELISTS_ID = PRICES.PRICELISTS_ID AND" +
            " STOCK.STORES_ID = STORES.STORES_ID AND" +
            " ITEMS.COLORS_ID = COLORS.COLORS_ID AND" +
            " ITEMS.SIZES_ID = SIZES.SIZES_ID AND" +
            " ITEMS.SECSIZES_ID = SECSIZES.SECSIZES_ID AND" +
            " ITEMS.ITEMS_ID = ? AND" +
            " STORES.STORES_ID = ?";

        //Debug info
        String title = "XmartServlet.getItem() Query:";
        if(ss.hasMessages())
        {
            ss.addMessage(highlightSql(title,strSql,false));
        }

        highlightSql(title,strSql,true);

        PreparedStatement selectStatement = ss.getConnection().prepareStatement(strSql);
        selectStatement.setObject(1, itemId);
        selectStatement.setObject(2, storeId);
        ResultSet rs = selectStatement.executeQuery();

        if(rs.next())
        {
            itemData = new Vector();

            itemData.add(rs.getObject(1).toString());
            itemData.add(rs.getObject(2).toString());
            itemData.add(rs.getObject(3).toString());

            itemData.add(new Float(rs.getObject(4).toString()));
            itemData.add(new Float(rs.getObject(5).toString()));

            itemData.add(rs.getObject(6));
            itemData.add(rs.getObject(7));

            itemData.add(rs.getObject(8));
            itemData.add(rs.getObject(9));
            itemData.add(rs.getObject(10));

            itemData.add(new Integer(rs.getObject(11).toString()));

            itemData.add(rs.getObject(12));
            itemData.add(new Integer(rs.getObject(13).toString()));
            itemData.add(rs.getObject(14));
            itemData.add(new Integer(rs.getObject(15).toString()));
            itemData.add(rs.getObject(16));
        }

        rs.close();
        rs = null;

        selectStatement.close();
        selectStatement = null;

        selectStatement = null;
        rs = null;

        return itemData;
    }

}
