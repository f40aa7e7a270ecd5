/*
 * Renders one level of a catalog browser as an HTML page. doPageInstance reads the level (lv) and
 * navigator type (nv) from the request and picks header and side art URLs. It then builds SQL with
 * buildQueries, runs it with executeCatalogQuery and lays the rows out as a grid of linked
 * thumbnails with buildTableHtml. The token of each level (br, co, ln, cl, sc, ty, dp, st, it)
 * chooses the tables, columns, joins and filters. Ids picked at earlier levels travel in the query
 * string, and findParamValue reads them back both to build the next-level link and to filter the
 * SQL. For style lists a grouped price query runs first, and its columns are appended to the style
 * rows; in type 3 it also supplies the style ids that complete the style query.
 */
package com.teldelix.servlets;

import java.awt.Dimension;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.NumberFormat;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.swing.ImageIcon;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.LatteMatrix;

/**
 * Layout and filter settings such as colsPerLines, pageWidth, priceList, stockOfStore and the
 * catBody flags are read as static fields of this class, so every request renders with the same
 * configuration.
 */
public class CatalogServlet extends XmartServlet
{

  // ids taken from the request are only put into the SQL text when they are plain numbers
  private static String sqlId(String value)
  {
    // A null value is returned unchanged. A value like "12" or "-3" passes, while anything else,
    // for example "12a", becomes "0".
    if ((value == null) || value.matches("-?\\d+"))
      return value;
    return "0";
  }

  /**
   * Decodes before encoding so that a value which arrived already percent-encoded is not encoded
   * twice; for example "a%20b" decodes to "a b" and is re-encoded as "a+b".
   */
  private static String urlValue(String value)
  {
    if (value == null)
      return null;
    try
    {
      // A malformed percent sequence makes decode throw IllegalArgumentException; the raw value is
      // then encoded as it stands.
      try
      {
        value = URLDecoder.decode(value, "UTF-8");
      }
      catch (IllegalArgumentException decodeException)
      {
      }
      return URLEncoder.encode(value, "UTF-8");
    }
    catch (UnsupportedEncodingException encodingException)
    {
      // UTF-8 is a charset every Java platform must support, so this wrap into an unchecked
      // exception only satisfies the checked signature.
      throw new IllegalStateException(encodingException);
    }
  }

  /**
   * Uses the first place the text of name occurs anywhere in the query string and returns null
   * when it does not occur. The value starts one character after the name, which skips the '=',
   * and runs to the next '&' or the end. For example, with "nv=1&lv=2&br=5&dp=7" and name "br",
   * indexOf gives 10, start is 13 and end stops at the '&' at 14, so the result is "5".
   */
  protected static String findParamValue(String queryString, String name)
  {
    String value = null;
    int nameIndex;
    if ((queryString != null) && ((nameIndex = queryString.indexOf(name)) >= 0))
    {
      int start = nameIndex + (name.length() + 1);
      int end = start;
      while ((end < queryString.length()) && (queryString.charAt(end) != '&'))
        end++;
      value = queryString.substring(start, end);
    }
    return value;
  }

  /**
   * Builds the link prefix for the next level: the URL of level + 1 with nv and lv first, then
   * token=value for each level already chosen (0 to level - 1). Callers append the current token
   * and a row id. doPageInstance relies on nv and lv coming first when it cuts the side-menu key.
   */
  protected static String buildNavigatorUrl(QueryDefinition queryDefinition, int level, String queryString)
  {
    String url = queryDefinition.getUrl(level + 1) + "?" + "nv" + "=" + queryDefinition.getType() + "&" + "lv" + "=" + (level + 1);
    for (int i = 0; i < level; i++)
    {
      String token = queryDefinition.getToken(i);
      // Values are re-encoded through urlValue so they can go back into the link whether or not
      // they arrived encoded.
      String value = urlValue(findParamValue(queryString, token));
      url = url + "&" + token + "=" + value;
    }
    return url;
  }

  /**
   * Returns a single query in most cases. When token is st and withDetails is set it returns two
   * queries: [0] lists the styles and [1] aggregates their prices over the same FROM/WHERE body.
   * With details for st or it, queries[0] starts empty so that the body can be built first and the
   * SELECT columns put in front of it at the end.
   */
  protected static String[] buildQueries(QueryDefinition queryDefinition, int level, boolean withDetails, String queryString, String styleId)
  {
    String[] queries;
    int lastTableIndex = 0;
    String token = queryDefinition.getToken(level);
    if ((token.equals("st")) && (withDetails))
    {
      queries = new String[2];
      queries[0] = "";
    }
    else if ((token.equals("it")) && (withDetails))
    {
      queries = new String[1];
      queries[0] = "";
    }
    else
    {
      queries = new String[1];
      queries[0] = "SELECT DISTINCT";
    }
    // Selection columns for the current level are its id and name, plus NOTES with details, in
    // that order, because executeCatalogQuery reads columns 1 to 3 by position.
    if (token.equals("br"))
    {
      queries[0] += " BRANDS.BRANDS_ID,";
      queries[0] += " BRANDS.BRAND";
      queries[0] += (withDetails ? ", BRANDS.NOTES " : " ");
    }
    if (token.equals("co"))
    {
      queries[0] += " COLLECTIONS.COLLECTIONS_ID,";
      queries[0] += " COLLECTIONS.COLLECTION";
      queries[0] += (withDetails ? ", COLLECTIONS.NOTES " : " ");
    }
    if (token.equals("ln"))
    {
      queries[0] += " LINES.LINES_ID,";
      queries[0] += " LINES.LINE";
      queries[0] += (withDetails ? ", LINES.NOTES " : " ");
    }
    else if (token.equals("cl"))
    {
      queries[0] += " CLASSES.CLASSES_ID,";
      queries[0] += " CLASSES.CLASS";
      queries[0] += (withDetails ? ", CLASSES.NOTES " : " ");
    }
    else if (token.equals("sc"))
    {
      queries[0] += " SUBCLASSES.SUBCLASSES_ID,";
      queries[0] += " SUBCLASSES.SUBCLASS";
      queries[0] += (withDetails ? ", SUBCLASSES.NOTES " : " ");
    }
    else if (token.equals("ty"))
    {
      queries[0] += " TYPES.TYPES_ID,";
      queries[0] += " TYPES.ATYPE";
      queries[0] += (withDetails ? ", TYPES.NOTES " : " ");
    }
    else if (token.equals("dp"))
    {
      queries[0] += " DEPARTMENTS.DEPARTMENTS_ID,";
      queries[0] += " DEPARTMENTS.DEPARTMENT";
      queries[0] += (withDetails ? ", DEPARTMENTS.NOTES " : " ");
    }
    else if (token.equals("st"))
    {
      // With details, the st columns are not added here; they are prepended after the body is
      // complete, because the same body is also copied into the price query.
      if (!withDetails)
      {
        queries[0] += " STYLES.STYLES_ID,";
        queries[0] += " STYLES.STYLE ";
      }
    }
    else if ((token.equals("it")) && (withDetails));
    // The FROM list is assembled piece by piece, and every table except the last one needs a
    // trailing comma.
    queries[0] += "FROM";
    queries[0] += " STOCK,";
    queries[0] += " STORES,";
    // Price tables are joined only when prices are shown (st, it) or compared (type 3, where item
    // price is tested against the list price).
    if ((token.equals("st")) || (token.equals("it")) || (queryDefinition.getType() == 3))
    {
      queries[0] += " PRICELISTS,";
      queries[0] += " PRICES,";
    }
    queries[0] += " ITEMS,";
    if (token.equals("it"))
    {
      queries[0] += " COLORS,";
      queries[0] += " SIZES,";
      queries[0] += " SECSIZES,";
    }
    queries[0] += " STYLES,";
    // lastTableIndex marks the level index whose table ends the FROM list. The loop below writes a
    // space instead of a comma after the table at that index, so types 1 and 2 end the list at
    // index 1 and the other types at index 0.
    if (queryDefinition.getType() == 1)
    {
      queries[0] += " BRANDS,";
      lastTableIndex++;
    }
    else if (queryDefinition.getType() == 2)
    {
      queries[0] += " COLLECTIONS,";
      lastTableIndex++;
    }
    queries[0] += " DEPARTMENTS";
    // Decides whether DEPARTMENTS is the last table (a space) or is followed by level tables (a
    // comma). In types 1 and 2 it is last at level 0, when the definition has 3 levels, or when
    // token 1 is dp. In types 0 and 3 it is last when there are 2 levels, or 3 levels with dp
    // first. Any other type appends nothing here.
    switch (queryDefinition.getType())
    {
    case 1:
    case 2:
      queries[0] += (level == 0 ? " " : queryDefinition.getSize() == 3 ? " " : queryDefinition.getToken(1).equals("dp") ? " " : ",");
      break;
    case 0:
    case 3:
      if (queryDefinition.getSize() == 2)
      {
        queries[0] += " ";
      }
      else if ((queryDefinition.getSize() == 3) && (queryDefinition.getToken(0).equals("dp")))
      {
        queries[0] += " ";
      }
      else
      {
        queries[0] += ",";
      }
      break;
    }
    // Walks from the current level down to 0 and adds the tables of ln, cl, sc and ty levels.
    // Other tokens have no table of their own in this loop because they were listed above.
    for (int j = level; j > -1; j--)
    {
      String levelToken = queryDefinition.getToken(j);
      if (levelToken.equals("ln"))
      {
        queries[0] += " LINES";
        queries[0] += (j == lastTableIndex ? " " : ",");
      }
      else if (levelToken.equals("cl"))
      {
        queries[0] += " CLASSES";
        queries[0] += (j == lastTableIndex ? " " : ",");
      }
      else if (levelToken.equals("sc"))
      {
        queries[0] += " SUBCLASSES";
        queries[0] += (j == lastTableIndex ? " " : ",");
      }
      else if (levelToken.equals("ty"))
      {
        queries[0] += " TYPES";
        queries[0] += (j == lastTableIndex ? " " : ",");
      }
    }
    // Every join condition below ends in AND, so the chain stays valid until the closing condition
    // on STORES.PRICELISTS_ID, which carries no AND.
    queries[0] += "WHERE";
    queries[0] += " STOCK.STORES_ID = STORES.STORES_ID AND";
    queries[0] += " STOCK.ITEMS_ID = ITEMS.ITEMS_ID AND";
    if ((token.equals("st")) || (token.equals("it")) || (queryDefinition.getType() == 3))
    {
      queries[0] += " ITEMS.ITEMS_ID = PRICES.ITEMS_ID AND";
    }
    queries[0] += " ITEMS.STYLES_ID = STYLES.STYLES_ID AND";
    if (token.equals("it"))
    {
      queries[0] += " ITEMS.COLORS_ID = COLORS.COLORS_ID AND";
      queries[0] += " ITEMS.SIZES_ID = SIZES.SIZES_ID AND";
      queries[0] += " ITEMS.SECSIZES_ID = SECSIZES.SECSIZES_ID AND";
      // Only items with a positive id are listed, and only those of the requested style; the style
      // id is forced numeric by sqlId.
      queries[0] += " ITEMS.ITEMS_ID > 0 AND";
      queries[0] += (" ITEMS.STYLES_ID = " + sqlId(styleId) + " AND");
    }
    if (queryDefinition.getType() == 1)
    {
      queries[0] += " STYLES.BRANDS_ID = BRANDS.BRANDS_ID AND";
    }
    else if (queryDefinition.getType() == 2)
    {
      queries[0] += " STYLES.COLLECTIONS_ID = COLLECTIONS.COLLECTIONS_ID AND";
    }
    queries[0] += " STYLES.DEPARTMENTS_ID = DEPARTMENTS.DEPARTMENTS_ID AND";
    // Joins DEPARTMENTS to each level table added in the FROM loop. It covers the same levels, 0
    // to level, so every listed table has a join.
    for (int j = 0; j < level + 1; j++)
    {
      String levelToken = queryDefinition.getToken(j);
      if (levelToken.equals("ln"))
      {
        queries[0] += " DEPARTMENTS.LINES_ID = LINES.LINES_ID AND";
      }
      else if (levelToken.equals("cl"))
      {
        queries[0] += " DEPARTMENTS.CLASSES_ID = CLASSES.CLASSES_ID AND";
      }
      else if (levelToken.equals("sc"))
      {
        queries[0] += " DEPARTMENTS.SUBCLASSES_ID = SUBCLASSES.SUBCLASSES_ID AND";
      }
      else if (levelToken.equals("ty"))
      {
        queries[0] += " DEPARTMENTS.TYPES_ID = TYPES.TYPES_ID AND";
      }
    }
    // Rows with an id of zero or below at the current level are left out of the list.
    if (token.equals("br"))
    {
      queries[0] += " BRANDS.BRANDS_ID > 0 AND";
    }
    else if (token.equals("co"))
    {
      queries[0] += " COLLECTIONS.COLLECTIONS_ID > 0 AND";
    }
    else if (token.equals("ln"))
    {
      queries[0] += " LINES.LINES_ID > 0 AND";
    }
    else if (token.equals("cl"))
    {
      queries[0] += " CLASSES.CLASSES_ID > 0 AND";
    }
    else if (token.equals("sc"))
    {
      queries[0] += " SUBCLASSES.SUBCLASSES_ID > 0 AND";
    }
    else if (token.equals("ty"))
    {
      queries[0] += " TYPES.TYPES_ID > 0 AND";
    }
    else if (token.equals("dp"))
    {
      queries[0] += " DEPARTMENTS.DEPARTMENTS_ID > 0 AND";
    }
    else if ((token.equals("st")) || (token.equals("it")))
    {
      queries[0] += " STYLES.STYLES_ID > 0 AND";
    }
    queries[0] += " STORES.PRICELISTS_ID > 0";
    // Optional stock filters: only positive quantities when showOnlyExistences is set, and only
    // one store's stock when stockOfChain is off.
    if (showOnlyExistences)
    {
      queries[0] += " AND STOCK.QTY > 0";
    }
    if (!stockOfChain)
    {
      queries[0] += (" AND STOCK.STORES_ID = " + stockOfStore);
    }
    queries[0] += " AND STYLES.WEBSTORE = 1";
    // Both the prices and the price list row are tied to the one configured price list, which
    // keeps the MIN/MAX aggregates to a single list.
    if ((token.equals("st")) || (token.equals("it")) || (queryDefinition.getType() == 3))
    {
      queries[0] += (" AND PRICES.PRICELISTS_ID = " + priceList);
      queries[0] += (" AND PRICELISTS.PRICELISTS_ID = " + priceList);
    }
    if (queryDefinition.getType() == 3)
    {
      // In type 3 only items whose regular item price is above the price-list price count, which
      // gives a positive discount.
      queries[0] += " AND ITEMS.ITEMPRICE > PRICES.PRICE";
    }
    if (withDetails)
    {
      // Restricts the rows to the ids chosen at earlier levels, read from the query string. For
      // example, with levels dp, cl and query "dp=4&cl=9", a page at level 2 adds DEPARTMENTS_ID =
      // 4 and CLASSES_ID = 9.
      for (int j = 0; j < level; j++)
      {
        String levelToken = queryDefinition.getToken(j);
        String levelValue = sqlId(findParamValue(queryString, levelToken));
        if (levelToken.equals("br"))
        {
          queries[0] += (" AND BRANDS.BRANDS_ID = " + levelValue);
        }
        else if (levelToken.equals("co"))
        {
          queries[0] += (" AND COLLECTIONS.COLLECTIONS_ID = " + levelValue);
        }
        else if (levelToken.equals("ln"))
        {
          queries[0] += (" AND LINES.LINES_ID = " + levelValue);
        }
        else if (levelToken.equals("cl"))
        {
          queries[0] += (" AND CLASSES.CLASSES_ID = " + levelValue);
        }
        else if (levelToken.equals("sc"))
        {
          queries[0] += (" AND SUBCLASSES.SUBCLASSES_ID = " + levelValue);
        }
        else if (levelToken.equals("ty"))
        {
          queries[0] += (" AND TYPES.TYPES_ID = " + levelValue);
        }
        else if (levelToken.equals("dp"))
        {
          queries[0] += (" AND DEPARTMENTS.DEPARTMENTS_ID = " + levelValue);
        }
      }
      // Column positions here matter: 1 id, 2 style, 3 PRICETOITM, 4 USEWVAT, 5 to 8 min/max price
      // and price with VAT, and in type 3 also 9 to 14 for item prices and discount fractions.
      // executeCatalogQuery copies columns 3 onward by these numbers.
      if (token.equals("st"))
      {
        queries[1] = "SELECT DISTINCT";
        queries[1] += " STYLES.STYLES_ID,";
        queries[1] += " STYLES.STYLE,";
        queries[1] += " STYLES.PRICETOITM,";
        queries[1] += " PRICELISTS.USEWVAT,";
        queries[1] += " MIN(PRICES.PRICE),";
        queries[1] += " MAX(PRICES.PRICE),";
        queries[1] += " MIN(PRICES.PRCWVAT),";
        queries[1] += " MAX(PRICES.PRCWVAT)";
        if (queryDefinition.getType() == 3)
        {
          queries[1] += ",";
          queries[1] += " MIN(ITEMS.ITEMPRICE),";
          queries[1] += " MAX(ITEMS.ITEMPRICE),";
          queries[1] += " MIN(ITEMS.ITEMWVAT),";
          queries[1] += " MAX(ITEMS.ITEMWVAT),";
          queries[1] += " MIN((ITEMS.ITEMPRICE - PRICES.PRICE) / ITEMS.ITEMPRICE),";
          queries[1] += " MAX((ITEMS.ITEMPRICE - PRICES.PRICE) / ITEMS.ITEMPRICE) ";
        }
        else
        {
          queries[1] += " ";
        }
        // queries[1] takes the body before the style columns are put in front of queries[0] and
        // before any ORDER BY is added to it. Doing this later would copy a full SELECT and
        // ordering into the middle of the price query.
        queries[1] += queries[0];
        queries[1] += " GROUP BY";
        queries[1] += " STYLES.STYLES_ID,";
        queries[1] += " STYLES.STYLE,";
        queries[1] += " STYLES.PRICETOITM,";
        queries[1] += " PRICELISTS.USEWVAT";
        // Keeps styles whose smallest and largest discount fraction are both at least 0.01. For
        // example, item price 100 with list price 98 gives 0.02 and passes, while 99.5 gives 0.005
        // and fails.
        if (queryDefinition.getType() == 3)
        {
          queries[1] += " HAVING";
          queries[1] += " MIN((ITEMS.ITEMPRICE - PRICES.PRICE) / ITEMS.ITEMPRICE) >= 0.01 AND";
          queries[1] += " MAX((ITEMS.ITEMPRICE - PRICES.PRICE) / ITEMS.ITEMPRICE) >= 0.01";
        }
        queries[1] += " ORDER BY";
        queries[1] += " STYLES.STYLE";
        // Four columns (id, style, notes, description); executeCatalogQuery reads the fourth only
        // for st.
        String styleColumns = "SELECT DISTINCT";
        styleColumns += " STYLES.STYLES_ID,";
        styleColumns += " STYLES.STYLE,";
        styleColumns += " STYLES.NOTES,";
        styleColumns += " STYLES.DESCRIP ";
        // on sale the style list is completed later with the ids found by the price query
        if (queryDefinition.getType() != 3)
          queries[0] = styleColumns + queries[0];
        else
          queries[0] = styleColumns + "FROM STYLES WHERE STYLES.STYLES_ID IN";
      }
      else if (token.equals("it"))
      {
        // Item rows get their own columns in front of the shared body; no second query is built
        // for it.
        String itemColumns = "SELECT";
        itemColumns += " ITEMS.ITEMS_ID,";
        itemColumns += " COLORS.COLOR,";
        itemColumns += " SIZES.SSIZE,";
        itemColumns += " SECSIZES.SECSIZE,";
        itemColumns += " STOCK.STORES_ID,";
        itemColumns += " STORES.STORE,";
        itemColumns += " STOCK.QTY,";
        itemColumns += " STYLES.PRICETOITM,";
        itemColumns += " PRICELISTS.USEWVAT,";
        itemColumns += " PRICES.PRICE,";
        itemColumns += " PRICES.PRCWVAT,";
        itemColumns += " ITEMS.ITEMPRICE,";
        itemColumns += " ITEMS.ITEMWVAT ";
        queries[0] = itemColumns + queries[0];
      }
    }
    // Type 3 gets no ORDER BY here. For st the sale query is finished in executeCatalogQuery with
    // its own ordering, after the IN list.
    if (queryDefinition.getType() != 3)
    {
      queries[0] += " ORDER BY";
      if (token.equals("br"))
      {
        queries[0] += " BRANDS.BRAND";
      }
      else if (token.equals("co"))
      {
        queries[0] += " COLLECTIONS.COLLECTION";
      }
      else if (token.equals("ln"))
      {
        queries[0] += " LINES.LINE";
      }
      else if (token.equals("cl"))
      {
        queries[0] += " CLASSES.CLASS";
      }
      else if (token.equals("sc"))
      {
        queries[0] += " SUBCLASSES.SUBCLASS";
      }
      else if (token.equals("ty"))
      {
        queries[0] += " TYPES.ATYPE";
      }
      else if (token.equals("dp"))
      {
        queries[0] += " DEPARTMENTS.DEPARTMENT";
      }
      else if (token.equals("st"))
      {
        queries[0] += " STYLES.STYLE";
      }
      else if (token.equals("it"))
      {
        queries[0] += " ITEMS.ITEMS_ID ASC";
      }
    }
    return queries;
  }

  /**
   * Picks the with-VAT pair when useWithVat is "1" and the net pair otherwise. It parses them as
   * Float and formats them as currency in the default locale. A single price is shown when
   * priceToItem is "1" or both ends are equal; otherwise the result reads like "10.00 - 25.00"
   * with the locale's currency sign. Each argument's text must parse as a number, which is why
   * buildTableHtml replaces nulls with "0.0".
   */
  protected static String formatPriceRange(Object priceToItem, Object useWithVat, Object minPrice, Object maxPrice, Object minPriceWithVat, Object maxPriceWithVat)
    throws Exception
  {
    Object minValue = null;
    Object maxValue = null;
    if (useWithVat.toString().equals("1"))
    {
      minValue = new Float(minPriceWithVat.toString());
      maxValue = new Float(maxPriceWithVat.toString());
    }
    else
    {
      minValue = new Float(minPrice.toString());
      maxValue = new Float(maxPrice.toString());
    }
    NumberFormat currencyFormat = NumberFormat.getCurrencyInstance();
    String minText = currencyFormat.format(((Float)minValue).floatValue());
    String maxText = currencyFormat.format(((Float)maxValue).floatValue());
    return "<span class=ihtPrice>" + (priceToItem.toString().equals("1") ? minText : ((Float)minValue).floatValue() == ((Float)maxValue).floatValue() ? minText : new StringBuilder().append(minText).append(" - ").append(maxText).toString()) + "</span>";
  }

  /**
   * Discount fractions are formatted as percentages, so 0.15 shows as 15%. Regular prices come
   * from the with-VAT or net pair in the same way as formatPriceRange.
   */
  protected static String formatSalePriceRange(Object priceToItem, Object useWithVat, Object minItemPrice, Object maxItemPrice, Object minItemPriceWithVat, Object maxItemPriceWithVat, Object minDiscount, Object maxDiscount)
    throws Exception
  {
    Object minDiscountValue = null;
    Object maxDiscountValue = null;
    Object minRegularValue = null;
    Object maxRegularValue = null;
    minDiscountValue = new Float(minDiscount.toString());
    maxDiscountValue = new Float(maxDiscount.toString());
    NumberFormat numberFormat = NumberFormat.getPercentInstance();
    String minDiscountText = numberFormat.format(((Float)minDiscountValue).floatValue());
    String maxDiscountText = numberFormat.format(((Float)maxDiscountValue).floatValue());
    String html = "";
    if (useWithVat.toString().equals("1"))
    {
      minRegularValue = new Float(minItemPriceWithVat.toString());
      maxRegularValue = new Float(maxItemPriceWithVat.toString());
    }
    else
    {
      minRegularValue = new Float(minItemPrice.toString());
      maxRegularValue = new Float(maxItemPrice.toString());
    }
    numberFormat = NumberFormat.getCurrencyInstance();
    String minRegularText = numberFormat.format(((Float)minRegularValue).floatValue());
    String maxRegularText = numberFormat.format(((Float)maxRegularValue).floatValue());
    // a range is shown only when the discounts differ
    boolean singleValue = priceToItem.toString().equals("1") || ((Float)minDiscountValue).floatValue() == ((Float)maxDiscountValue).floatValue();
    // The output is the struck-through regular price or range, a line break, and then the discount
    // with a leading minus. For example, discounts 0.1 and 0.25 give "-10%" and "-25%" joined by "
    // - ".
    html = html + "<span class=ihtPrice style=\"text-decoration: line-through;\">";
    html = html + (singleValue ? minRegularText : new StringBuilder().append(minRegularText).append("</span> - <span class=ihtPrice style=\"text-decoration: line-through;\">").append(maxRegularText).toString());
    html = html + "</span><br>";
    return html + "<span class=stSalePrice>-" + (singleValue ? minDiscountText : new StringBuilder().append(minDiscountText).append("</span> - <span class=stSalePrice>-").append(maxDiscountText).toString()) + "</span>";
  }

  /**
   * For st the price query runs first so that, in type 3, the style query can be completed from
   * its result. The returned matrix has the catalog columns first and any price columns after
   * them.
   */
  protected static LatteMatrix executeCatalogQuery(DatabaseConnection connection, QueryDefinition queryDefinition, int level, String[] queries)
    throws Exception
  {
    Vector saleStyleIds = null;
    LatteMatrix priceMatrix = null;
    String token = queryDefinition.getToken(level);
    Statement statement = connection.createStatement();
    ResultSet resultSet = null;
    try
    {
    // Each price row keeps columns 3 to 8, plus 9 to 14 in type 3, as one matrix row. In type 3
    // the style id in column 1 is also collected for the IN list.
    if (token.equals("st"))
    {
      priceMatrix = new LatteMatrix();
      resultSet = statement.executeQuery(queries[1]);
      while (resultSet.next())
      {
        Vector prices = new Vector();
        prices.addElement(resultSet.getObject(3));
        prices.addElement(resultSet.getObject(4));
        prices.addElement(resultSet.getObject(5));
        prices.addElement(resultSet.getObject(6));
        prices.addElement(resultSet.getObject(7));
        prices.addElement(resultSet.getObject(8));
        if (queryDefinition.getType() == 3)
        {
          prices.addElement(resultSet.getObject(9));
          prices.addElement(resultSet.getObject(10));
          prices.addElement(resultSet.getObject(11));
          prices.addElement(resultSet.getObject(12));
          prices.addElement(resultSet.getObject(13));
          prices.addElement(resultSet.getObject(14));
          if (saleStyleIds == null)
            saleStyleIds = new Vector();
          saleStyleIds.addElement(resultSet.getObject(1));
        }
        priceMatrix.addRow(prices);
      }
      resultSet.close();
      resultSet = null;
    }
    // Completes queries[0] in the caller's array with the collected ids, for example "IN (12, 15)
    // ORDER BY STYLES.STYLE". With no sale styles it becomes IN (NULL), which matches no rows in
    // SQL.
    if ((token.equals("st")) && (queryDefinition.getType() == 3))
    {
      queries[0] += " (";
      if (saleStyleIds == null)
        queries[0] += "NULL";
      else for (int i = 0; i < saleStyleIds.size(); i++)
      {
        queries[0] += saleStyleIds.get(i);
        if (i + 1 < saleStyleIds.size())
           queries[0] += ", ";
      }
      queries[0] += ") ORDER BY STYLES.STYLE";
    }
    LatteMatrix catalog = new LatteMatrix();
    resultSet = statement.executeQuery(queries[0]);
    // Reads id, name and notes for every row, plus the description for st, matching the columns
    // that buildQueries selects.
    while (resultSet.next())
    {
      Vector row = new Vector();
      row.addElement(resultSet.getObject(1));
      row.addElement(resultSet.getObject(2));
      row.addElement(resultSet.getObject(3));
      if (token.equals("st"))
        row.addElement(resultSet.getObject(4));
      catalog.addRow(row);
    }
    resultSet.close();
    resultSet = null;
    statement.close();
    statement = null;
    // Row i of the price columns belongs to row i of the catalog only because both queries return
    // the same styles ordered by STYLES.STYLE. The final layout is 0 id, 1 name, 2 notes, 3
    // description, 4 PRICETOITM, 5 USEWVAT, 6 to 9 prices and 10 to 15 sale values, which
    // buildTableHtml reads by index.
    if (priceMatrix != null)
    {
      // the price columns follow the style columns
      for (int i = 0; i < priceMatrix.getColumnCount(); i++)
        catalog.addColumn(priceMatrix.getColumn(i));
    }
    return catalog;
    }
    finally
    {
      // After a normal close statement is null; this call covers the paths where an exception
      // skipped that close.
      DatabaseConnection.closeStatement(statement);
    }
  }

  /**
   * Lays the matrix out in a grid of columnCount cells per row. Each cell holds a linked picture
   * and text naming the row, linking to the next level, with prices for st.
   */
  protected static String buildTableHtml(SalesSession session, LatteMatrix matrix, String baseUrl, String token, int type)
    throws Exception
  {
    int column = 0;
    int columnCount;
    if (token.equals("ln"))
    {
      columnCount = CatalogServlet.colsPerLines;
    }
    else if (token.equals("cl"))
    {
      columnCount = CatalogServlet.colsPerClasses;
    }
    else if (token.equals("sc"))
    {
      columnCount = CatalogServlet.colsPerSubClasses;
    }
    else if (token.equals("ty"))
    {
      columnCount = CatalogServlet.colsPerTypes;
    }
    else if (token.equals("dp"))
    {
      columnCount = CatalogServlet.colsPerDepts;
    }
    else if (token.equals("st"))
    {
      columnCount = CatalogServlet.colsPerStyles;
    }
    else
    {
      columnCount = CatalogServlet.colsPerDefault;
    }
    String catalogBodyImageSize = CatalogServlet.catalogBodyImageSize;
    if (!CatalogServlet.pageAutoResize)
    {
      // The fixed part is both side widths plus 9, plus 17 for each column (7 and 10). The
      // thumbnails only shrink when pageAutoResize is off and that fixed part plus one thumbnail
      // per column would not fit pageWidth.
      int fixedWidth = CatalogServlet.sideWidth + CatalogServlet.sideSpaceWidth + 2 + 7;
      fixedWidth += columnCount * 7;
      fixedWidth += columnCount * 10;
      int requiredWidth = fixedWidth + (columnCount * Integer.parseInt(catalogBodyImageSize));
      // With a page width of 600 the thumbnails shrink to (600 - 237) / 4 = 90. The reduced size
      // applies to this page only.
      if (CatalogServlet.pageWidth < requiredWidth)
      {
        // shrink the thumbnails so that all columns fit into the page
        catalogBodyImageSize = Integer.toString((CatalogServlet.pageWidth - fixedWidth) / columnCount);
      }
    }
    String html = "\n  <table align=center border=0 cellpadding=0 cellspacing=7 width=100%>";
    for (int row = 0; row < matrix.getRowCount(); row++)
    {
      Object id = matrix.getElement(row, 0);
      Object name = matrix.getElement(row, 1);
      Object notes = matrix.getElement(row, 2);
      // The link is the next-level URL plus this row's token and id, so following it adds one more
      // chosen level to the query string.
      String link = "<a href=\"" + encodeSpaces(baseUrl + "&" + token + "=" + id) + "\">";
      String text = "\n        <span class=cbtStyle>" + link + "<b>" + name + "</b></a></span>";
      if ((CatalogServlet.catBodyUseNotes) && (notes != null) && (!notes.equals("")))
        text = text + "\n        <br><span class=cbtNotes>" + (CatalogServlet.catBodyNotesUseTitle ? new StringBuilder().append("<b>").append(CatalogServlet.catBodyNotesTitle).append("</b><br>").toString() : "") + notes + "</span>";
      if (token.equals("st"))
      {
        Object description = matrix.getElement(row, 3);
        if ((CatalogServlet.catBodyUseDescription) && (description != null) && (!description.equals("")))
          text = text + "\n        <br><span class=cbtNotes>" + (CatalogServlet.catBodyDescriptionUseTitle ? new StringBuilder().append("<b>").append(CatalogServlet.catBodyDescriptionTitle).append("</b><br>").toString() : "") + description + "</span>";
        // Indices follow the layout from executeCatalogQuery. Missing values become "0" or "0.0"
        // so that the Float parsing in the format methods does not fail.
        String priceToItem = matrix.getElement(row, 4).toString();
        String useWithVat = matrix.getElement(row, 5) == null ? "0" : matrix.getElement(row, 5).toString();
        String minPrice = matrix.getElement(row, 6) == null ? "0.0" : matrix.getElement(row, 6).toString();
        String maxPrice = matrix.getElement(row, 7) == null ? "0.0" : matrix.getElement(row, 7).toString();
        String minPriceWithVat = matrix.getElement(row, 8) == null ? "0.0" : matrix.getElement(row, 8).toString();
        String maxPriceWithVat = matrix.getElement(row, 9) == null ? "0.0" : matrix.getElement(row, 9).toString();
        text = text + "\n        <br>" + formatPriceRange(priceToItem, useWithVat, minPrice, maxPrice, minPriceWithVat, maxPriceWithVat);
        if (type == 3)
        {
          String minItemPrice = matrix.getElement(row, 10) == null ? "0.0" : matrix.getElement(row, 10).toString();
          String maxItemPrice = matrix.getElement(row, 11) == null ? "0.0" : matrix.getElement(row, 11).toString();
          String minItemPriceWithVat = matrix.getElement(row, 12) == null ? "0.0" : matrix.getElement(row, 12).toString();
          String maxItemPriceWithVat = matrix.getElement(row, 13) == null ? "0.0" : matrix.getElement(row, 13).toString();
          String minDiscount = matrix.getElement(row, 14) == null ? "0.0" : matrix.getElement(row, 14).toString();
          String maxDiscount = matrix.getElement(row, 15) == null ? "0.0" : matrix.getElement(row, 15).toString();
          text = text + "\n        <br>" + formatSalePriceRange(priceToItem, useWithVat, minItemPrice, maxItemPrice, minItemPriceWithVat, maxItemPriceWithVat, minDiscount, maxDiscount);
        }
      }
      String image = null;
      // The picture is fitted into a square of catalogBodyImageSize, possibly reduced above for
      // this page.
      Dimension dimension = getImageDimension(session, token, id.toString(), new Integer(catalogBodyImageSize).intValue());
      int thumbSize = new Integer(catalogBodyImageSize).intValue();
      int scale = 0;
      if ((dimension != null) && (dimension.getWidth() != 0.0D))
      {
        // scale is passed to the image servlet: it equals the thumbnail size when the picture is
        // smaller than it both ways, and is 0 otherwise. A null dimension or zero width leaves
        // image null, and the cell then shows a blank in place of the picture.
        if ((dimension.getWidth() < thumbSize) && (dimension.getHeight() < thumbSize))
          scale = thumbSize;
        image = "\n        " + link + "<img src=\"" + encodeSpaces(imageServletMapping) + "?token=" + token + "&id=" + id + "&scale=" + scale + "\" " + "border=0 " + "style=\"" + "width: " + dimension.getWidth() + "px; " + "height: " + dimension.getHeight() + "px;\"" + ">" + "</a>";
      }
      // A row opens before its first cell and closes after columnCount cells. Leftover cells are
      // closed after the loop; for example, 7 rows with 3 columns give rows of 3, 3 and 1.
      if (column == 0)
        html = html + "\n  <tr>";
      column++;
      html = html + "\n    <td valign=top>";
      html = html + "\n      <table border=0 cellpadding=0 cellspacing=5>";
      html = html + "\n      <tr>";
      // Three layouts: text left of the photo, text under the photo, or by default the photo left
      // of the text.
      if (CatalogServlet.catBodyTextLeftPhoto)
      {
        html = html + "\n        <td valign=top>";
        html = html + text;
        html = html + "\n        </td>";
        html = html + "\n        <td valign=top>";
        html = html + (image != null ? image : "&nbsp;");
        html = html + "\n        </td>";
      }
      else if (CatalogServlet.catBodyTextBelowPhoto)
      {
        html = html + "\n        <td valign=top>";
        html = html + (image != null ? new StringBuilder().append(image).append("<br>").toString() : "");
        html = html + text;
        html = html + "\n        </td>";
      }
      else
      {
        html = html + "\n        <td valign=top>";
        html = html + (image != null ? image : "&nbsp;");
        html = html + "\n        </td>";
        html = html + "\n        <td valign=top>";
        html = html + text;
        html = html + "\n        </td>";
      }
      html = html + "\n      </tr>";
      html = html + "\n      </table>";
      html = html + "\n    </td>";
      if (column == columnCount)
      {
        html = html + "\n  </tr>";
        column = 0;
      }
    }
    if (column > 0)
      html = html + "\n  </tr>";
    html = html + "\n  </table>";
    return html.toString();
  }

  /**
   * Selects the picture column by token; other tokens, such as it, leave sql null and return null.
   * The result is the picture's size fitted into maxSize, not the stored size.
   */
  protected static Dimension getImageDimension(SalesSession session, String token, String id, int maxSize)
  {
    int width = 0;
    int height = 0;
    String sql = null;
    byte[] imageBytes = null;
    Statement statement = null;
    ResultSet resultSet = null;
    Dimension dimension = null;
    if (token.equals("st"))
      sql = "SELECT STYLES.STYPHOTO FROM STYLES WHERE STYLES.STYLES_ID = " + id;
    else if (token.equals("br"))
      sql = "SELECT BRANDS.LOGO FROM BRANDS WHERE BRANDS.BRANDS_ID = " + id;
    else if (token.equals("co"))
      sql = "SELECT COLLECTIONS.LOGO FROM COLLECTIONS WHERE COLLECTIONS.COLLECTIONS_ID = " + id;
    else if (token.equals("dp"))
      sql = "SELECT DEPARTMENTS.DEPTPHOTO FROM DEPARTMENTS WHERE DEPARTMENTS.DEPARTMENTS_ID = " + id;
    else if (token.equals("ln"))
      sql = "SELECT LINES.LINEPHOTO FROM LINES WHERE LINES.LINES_ID = " + id;
    else if (token.equals("cl"))
      sql = "SELECT CLASSES.CLASSPHOTO FROM CLASSES WHERE CLASSES.CLASSES_ID = " + id;
    else if (token.equals("sc"))
      sql = "SELECT SUBCLASSES.SUBCLASSPHOTO FROM SUBCLASSES WHERE SUBCLASSES.SUBCLASSES_ID = " + id;
    else if (token.equals("ty"))
      sql = "SELECT TYPES.TYPEPHOTO FROM TYPES WHERE TYPES.TYPES_ID = " + id;
    if (sql != null)
    {
      // A failure in either step is printed and swallowed; a failed query leaves resultSet null,
      // the read then fails too, and the method returns null instead of throwing.
      try
      {
        statement = session.getConnection().createStatement();
        resultSet = statement.executeQuery(sql);
      }
      catch (Exception queryException)
      {
        System.out.println("Exception x = " + queryException);
      }
      try
      {
        if (resultSet.next())
          imageBytes = (byte[])resultSet.getObject(1);
        resultSet.close();
        resultSet = null;
        statement.close();
        statement = null;
      }
      catch (Exception readException)
      {
        System.out.println("Exception x = " + readException);
      }
      DatabaseConnection.closeStatement(statement);
    }
    if (imageBytes != null)
    {
      // ImageIcon reports -1 for both sides when the bytes cannot be decoded as an image.
      ImageIcon imageIcon = new ImageIcon(imageBytes);
      width = imageIcon.getIconWidth();
      height = imageIcon.getIconHeight();
      // Scales by the longer side only when it exceeds maxSize and keeps the aspect ratio. For
      // example, 400x200 with maxSize 100 gives a ratio of 0.25 and 100x50, and 150x300 gives a
      // ratio of one third and 50x100; smaller pictures keep their size.
      double ratio = 1.0D;
      if (width >= height)
      {
        if (width > maxSize)
        {
          ratio = (double)maxSize / width;
          width = (int)(width * ratio);
          height = (int)(height * ratio);
        }
      }
      else if ((height > width) && (height > maxSize))
      {
        ratio = (double)maxSize / height;
        width = (int)(width * ratio);
        height = (int)(height * ratio);
      }
      dimension = new Dimension(width, height);
    }
    return dimension;
  }

  /**
   * Integer.parseInt throws NumberFormatException if lv or nv is missing or not a number.
   */
  @Override
  public PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response)
    throws Exception
  {
    String content = "";
    String title = "WebCatalogs(tm)";
    SalesSession session = getUserSession(request);
    int level = Integer.parseInt(request.getParameter("lv"));
    int type = Integer.parseInt(request.getParameter("nv"));
    QueryDefinition queryDefinition = getLevel(type);
    String token = queryDefinition.getToken(level);
    // Looks up art URLs for this type and level path: one flag column chosen by type, then an id
    // filter for each level, with 0 for levels not in the request. For example, nv=0 with dp=4
    // matches CATEGORY = 1 and DEPARTMENTS_ID = 4, with LINES_ID, CLASSES_ID, SUBCLASSES_ID and
    // TYPES_ID all 0.
    String artSql = "SELECT ARTURLS.TOPARTURL, ARTURLS.SIDEARTURL FROM ARTURLS WHERE (";
    switch (type)
    {
    case 0:
      artSql = artSql + "ARTURLS.CATEGORY = 1";
      break;
    case 1:
      artSql = artSql + "ARTURLS.BRAND = 1";
      break;
    case 2:
      artSql = artSql + "ARTURLS.COLLECTION = 1";
      break;
    case 3:
      artSql = artSql + "ARTURLS.SALE = 1";
    }
    String lineId = request.getParameter("ln");
    artSql = artSql + (lineId != null ? new StringBuilder().append(" AND ARTURLS.LINES_ID = ").append(sqlId(lineId)).toString() : " AND ARTURLS.LINES_ID = 0");
    String classId = request.getParameter("cl");
    artSql = artSql + (classId != null ? new StringBuilder().append(" AND ARTURLS.CLASSES_ID = ").append(sqlId(classId)).toString() : " AND ARTURLS.CLASSES_ID = 0");
    String subClassId = request.getParameter("sc");
    artSql = artSql + (subClassId != null ? new StringBuilder().append(" AND ARTURLS.SUBCLASSES_ID = ").append(sqlId(subClassId)).toString() : " AND ARTURLS.SUBCLASSES_ID = 0");
    String typeId = request.getParameter("ty");
    artSql = artSql + (typeId != null ? new StringBuilder().append(" AND ARTURLS.TYPES_ID = ").append(sqlId(typeId)).toString() : " AND ARTURLS.TYPES_ID = 0");
    String departmentId = request.getParameter("dp");
    artSql = artSql + (departmentId != null ? new StringBuilder().append(" AND ARTURLS.DEPARTMENTS_ID = ").append(sqlId(departmentId)).toString() : " AND ARTURLS.DEPARTMENTS_ID = 0");
    if (type == 1)
    {
      String brandId = request.getParameter("br");
      artSql = artSql + (brandId != null ? new StringBuilder().append(" AND ARTURLS.BRANDS_ID = ").append(sqlId(brandId)).toString() : " AND ARTURLS.BRANDS_ID = 0");
    }
    if (type == 2)
    {
      String collectionId = request.getParameter("co");
      artSql = artSql + (collectionId != null ? new StringBuilder().append(" AND ARTURLS.COLLECTIONS_ID = ").append(sqlId(collectionId)).toString() : " AND ARTURLS.COLLECTIONS_ID = 0");
    }
    artSql = artSql + ")";
    LatteMatrix artUrls = new LatteMatrix();
    Statement statement = session.getConnection().createStatement();
    ResultSet resultSet = null;
    try
    {
    resultSet = statement.executeQuery(artSql);
    while (resultSet.next())
    {
      Vector artRow = new Vector();
      artRow.addElement(resultSet.getObject(1));
      artRow.addElement(resultSet.getObject(2));
      artUrls.addRow(artRow);
    }
    resultSet.close();
    resultSet = null;
    statement.close();
    statement = null;
    }
    finally
    {
      DatabaseConnection.closeStatement(statement);
    }
    // Starts from the default pages. Any matching row whose URL is longer than two characters
    // replaces them, so the last such row wins, and top and side are chosen independently.
    String topArtUrl = defaultTopPage;
    String sideArtUrl = defaultSidePage;
    for (int k = 0; k < artUrls.getRowCount(); k++)
    {
      if ((artUrls.getElement(k, 0) != null) && (artUrls.getElement(k, 0).toString().length() > 2))
        topArtUrl = artUrls.getElement(k, 0).toString();
      if ((artUrls.getElement(k, 1) == null) || (artUrls.getElement(k, 1).toString().length() <= 2))
        continue;
      sideArtUrl = artUrls.getElement(k, 1).toString();
    }
    String navigatorUrl = buildNavigatorUrl(queryDefinition, level, request.getQueryString());
    // No style id is passed because this page asks for details of the current level only.
    String[] queries = buildQueries(queryDefinition, level, true, request.getQueryString(), null);
    // Debug output, only when the session already holds messages: the level, the navigator
    // definition and the generated SQL.
    if (session.hasMessages())
    {
      session.addMessage("<p>CatalogsServlet Query [level: " + level + ", type: " + type + ", token: " + token + "]</p>");
      session.addMessage(describeData("Navigator:", queryDefinition));
      session.addMessage(highlightSql("Body", queries[0], false));
      if (queries.length == 2)
        session.addMessage(highlightSql("Prices", queries[1], false));
    }
    // The order matters: the queries must run before the grid can be built, and
    // executeCatalogQuery may complete queries[0] in place for sale styles.
    LatteMatrix catalog = executeCatalogQuery(session.getConnection(), queryDefinition, level, queries);
    String body = buildTableHtml(session, catalog, navigatorUrl, token, type);
    String breadcrumb = buildBreadcrumb(request, session, queryDefinition, level, type);
    Vector record = loadRecord(request, session, queryDefinition, level, type);
    // A non-null record describes the parent level (level - 1) and is shown as a header above the
    // grid. The photo flag sits at index 3 in a four-element record and at index 4 in longer ones.
    if (record != null)
    {
      String parentToken = queryDefinition.getToken(level - 1);
      Object parentId = record.get(0);
      Object parentName = record.get(1);
      Object parentNotes = record.get(2);
      Boolean showPhoto = (Boolean)(record.size() < 5 ? record.get(3) : record.get(4));
      content = content + "\n  <table border=0 cellpadding=0 cellspacing=7>";
      content = content + "\n  <tr>";
      content = content + "\n    <td valign=top>";
      if (showPhoto.booleanValue())
      {
        // The header picture is fitted to catalogHeaderImageSize, not to catalogBodyImageSize as in
        // the grid.
        Dimension dimension = getImageDimension(session, parentToken.toString(), parentId.toString(), new Integer(CatalogServlet.catalogHeaderImageSize).intValue());
        int maxSize = new Integer(CatalogServlet.catalogHeaderImageSize).intValue();
        int scale = 0;
        // The header picture follows the same rule as the grid: scale is set only when the picture
        // is smaller than the limit both ways.
        if ((dimension != null) && (dimension.getWidth() != 0.0D))
        {
          if ((dimension.getWidth() < maxSize) && (dimension.getHeight() < maxSize))
            scale = maxSize;
          content = content + "\n      <img src=\"" + encodeSpaces(imageServletMapping) + "?token=" + parentToken + "&id=" + parentId + "&scale=" + scale + "\"" + " vspace=0 hspace=5 border=0" + " style=\"" + "width: " + dimension.getWidth() + "px; " + "height: " + dimension.getHeight() + "px;\"" + ">";
        }
      }
      content = content + "\n    </td>";
      content = content + "\n    <td valign=top width=350>";
      content = content + "\n      <span class=chtStyle>" + parentName + "</span>";
      if ((catHeaderUseNotes) && (parentNotes != null) && (!parentNotes.equals("")))
        content = content + "\n      <span class=chtNotes><br><br>" + (catHeaderNotesUseTitle ? new StringBuilder().append("<b>").append(catHeaderNotesTitle).append("</b><br>").toString() : "") + parentNotes + "</span>";
      content = content + "\n    </td>";
      content = content + "\n  </tr>";
      content = content + "\n  </table>";
    }
    content = content + body;
    // menuKey keeps the first four characters (nv and its one-digit value) and, beyond level 0,
    // everything from index 9, which drops the lv part. For example, "nv=1&lv=2&br=5" becomes
    // "nv=1&br=5". This depends on buildNavigatorUrl writing nv and lv first with single digits.
    if (sideMenuPlaneTwoLevels)
    {
      String queryString = request.getQueryString();
      String menuKey = level == 0 ? queryString.substring(0, 4) : new StringBuilder().append(queryString.substring(0, 4)).append(queryString.substring(9, queryString.length())).toString();
      Vector links = new Vector();
      // Each catalog row becomes a menu node whose key extends menuKey with the row's token and
      // id, and the nodes are hung under menuKey in the session's menu tree.
      for (int i = 0; i < catalog.getRowCount(); i++)
      {
        String id = catalog.getElement(i, 0).toString();
        String name = catalog.getElement(i, 1).toString();
        String link = encodeSpaces(navigatorUrl + "&" + token + "=" + id);
        links.add(new MenuNode(link, name, sideMenuTwoLevelsColor, new StringBuilder().append(menuKey).append("&").append(token).append("=").append(id).toString(), true));
      }
      session.getMenuRoot().assign(links, menuKey);
    }
    // The page is assembled from the art URLs, the breadcrumb as sub-header, and the header table
    // followed by the grid as main content.
    PageRenderer page = new PageRenderer(this);
    page.setTitle(title);
    page.setHeaderUrl(topArtUrl);
    page.setSideArtUrl(sideArtUrl);
    page.setSubHeader(breadcrumb);
    page.setMainContent(content);
    return page;
  }
}
