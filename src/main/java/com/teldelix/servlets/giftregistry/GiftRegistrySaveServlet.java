/*
 * Turns the gift registry held in the session into a saved sale order. It first checks the
 * registry transaction and the shopping cart. It then takes the recipient's id and number either
 * from the logged-in client or by looking up another client's login. For each cart item it queries
 * price, VAT and tax type, and adds one line per matching row to a SaleOrderForm2 before saving
 * it. Each failed check stores an HTML message with setCustomerId and redirects back; on success
 * the cart and transaction are cleared and the visitor goes home.
 */
package com.teldelix.servlets.giftregistry;

import com.qualavan.db.UpdatableQuery;
import com.qualavan.security.Permissions;
import com.teldelix.cats.Clients.m.ClientsCatalog;
import com.teldelix.servlets.GiftRegistry;
import com.teldelix.servlets.PageRenderer;
import com.teldelix.servlets.SalesSession;
import com.teldelix.servlets.ShoppingCart;
import com.teldelix.servlets.XmartServlet;
import com.teldelix.tools.ClientRecord;
import com.teldelix.docs.SaleOrder.m.SaleOrderForm2;

import java.awt.Color;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GiftRegistrySaveServlet extends XmartServlet
{

  /**
   * Sets modeCurrent to 1, the same value GiftRegistryAddItemServlet uses.
   */
  public GiftRegistrySaveServlet()
  {
    this.modeCurrent = 1;
  }

  @Override
  public PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    SalesSession salesSession = getUserSession(request);

    // check that a sale order and a transaction are in session
    if ((salesSession.hasSaleOrder()) && (salesSession.hasTransaction()))
    {
      // get stuff from session
      ClientRecord clientRecord = salesSession.getSaleOrder();
      ShoppingCart cart = salesSession.getShoppingCart();
      GiftRegistry giftRegTrans = salesSession.getTransaction();

      // The whole transaction is logged before any check, so rejected submissions also appear in
      // the log.
      saveLog(giftRegTrans.toString());

      String msg = null;
      // Failures go back to the gift info page unless the empty-cart check below switches the
      // target to the cart.
      String nextServletMapping = encodeSpaces(this.giftInfoServletMapping);
      // verify something it´s wrong
      if (!giftRegTrans.isApplied())
      {
        // goto clientGiftInfoServlet
        msg = "" + "<font color=#FF0000>" + "<b>" + "Sorry:" + "</b>" + "</font>" + " " + "The gift registry information didn´t be applied. " + "Please, fill all the information that is asked, and when it has finished apply your information." + "";
      }
      else if (giftRegTrans.getReference().equals(""))
      {
        // goto clientGiftInfoServlet
        msg = "" + "<font color=#FF0000>" + "<b>" + "Sorry:" + "</b>" + "</font>" + " " + "The " + "<b>" + "registry event name" + "</b>" + " it´s a necessary information that didn´t be given. " + "Please, fill this section and then apply your information." + "";
      }
      else if ((!giftRegTrans.isShipToClient()) && ((giftRegTrans.getOtherLogin() == null) || (giftRegTrans.getOtherLogin().equals(""))))
      {
        // goto clientGiftInfoServlet
        msg = "" + "<font color=#FF0000>" + "<b>" + "Sorry:" + "</b>" + "</font>" + " " + "The " + "<b>" + "ship to other client login name" + "</b>" + " it´s a necessary information that didn´t be given. " + "Please, fill this section and then apply your information." + "";
      }
      else if ((cart == null) || (cart.isEmpty()))
      {
        // goto clientGiftCartRoute
        msg = "" + "<font color=#FF0000>" + "<b>" + "Sorry:" + "</b>" + "</font>" + " " + "<b>" + "No selected items." + "</b>";
        nextServletMapping = encodeSpaces(this.giftCartRoute);
      }
      // The checks are exclusive and run in order, so only the first failing one sets msg; an
      // unapplied registry with an empty cart reports the unapplied message and returns to the
      // info page, not the cart.
      if (msg != null)
      {
        salesSession.setCustomerId(msg);
        response.sendRedirect(nextServletMapping);
        // Returning here skips all catalog and database work.
        return null;
      }

      // The base query joins ITEMS, STYLES, STOCK, STORES, COLORS, SIZES and SECSIZES on their ids
      // and ends with a dangling AND, which each loop pass completes with an item and store
      // filter.
      String query = "";
      query = query + "SELECT";
      query = query + " ITEMS.ITEMPRICE,";
      query = query + " ITEMS.ITEMVAT,";
      query = query + " STYLES.STYLE,";
      query = query + " STYLES.STYPHOTO,";
      query = query + " STOCK.QTY,";
      query = query + " COLORS.COLOR,";
      query = query + " SIZES.SSIZE,";
      query = query + " SECSIZES.SECSIZE,";
      query = query + " STYLES.TAXTYPES_ID ";
      query = query + "FROM";
      query = query + " ITEMS,";
      query = query + " STYLES,";
      query = query + " STOCK,";
      query = query + " STORES,";
      query = query + " COLORS,";
      query = query + " SIZES,";
      query = query + " SECSIZES ";
      query = query + "WHERE";
      query = query + " (ITEMS.ITEMS_ID = STOCK.ITEMS_ID AND";
      query = query + " ITEMS.STYLES_ID = STYLES.STYLES_ID AND";
      query = query + " STOCK.STORES_ID = STORES.STORES_ID AND";
      query = query + " ITEMS.COLORS_ID = COLORS.COLORS_ID AND";
      query = query + " ITEMS.SIZES_ID = SIZES.SIZES_ID AND";
      query = query + " ITEMS.SECSIZES_ID = SECSIZES.SECSIZES_ID) ";
      query = query + "AND ";

      // One Permissions object with every right granted is shared by the client catalog and the
      // sale order form.
      Permissions permissions = new Permissions();
      permissions.grantAll();

      /* create a ClientsCatalog object */
      ClientsCatalog clientsCatalog = null;
      UpdatableQuery clientsCatalogQuery = null;
      // otherID has no initial value, which compiles because both branches below either assign it
      // or return before it is read.
      String otherID, otherNum = null;
      // Shipping to the client makes the logged-in client from the session the recipient;
      // otherwise the recipient is found by the login name stored in the registry.
      if (giftRegTrans.isShipToClient())
      {
        // Appending an empty string turns the id number into its text form.
        otherID = clientRecord.getIdNumber() + "";
        otherNum = clientRecord.getNumber();
      }
      else
      {
        clientsCatalog = new ClientsCatalog(salesSession.getConnection(), this.defaultLevel, this.helpBroker, this.config, this.counter, Color.white);
        clientsCatalog.setPermissions(permissions);
        clientsCatalog.setEditingState(false);
        clientsCatalog.refreshRoot();

        // The catalog's data set has its conditions cleared, so only the equality test on
        // CLIENTS.LOGIN applies to this select.
        clientsCatalogQuery = clientsCatalog.getDataSet();
        clientsCatalogQuery.clearConditions();
        clientsCatalogQuery.addEqualityCondition("CLIENTS", "LOGIN", "=", giftRegTrans.getOtherLogin());
        clientsCatalogQuery.selectWithRetry();

        // if not next means there´s no results
        if (!clientsCatalogQuery.next())
        {
          // reloadAll is called on both exits from this branch before the catalog reference is
          // dropped.
          clientsCatalog.reloadAll();
          clientsCatalog = null;
          // goto clientGiftInfoServlet
          msg = "" + "<font color=#FF0000>" + "<b>" + "Sorry:" + "</b>" + "</font>" + " " + "The client login name:" + " " + "<b>" + escapeHtml(giftRegTrans.getOtherLogin()) + "</b>" + ", " + "doesn´t exist. Please, fill a valid client login name and then confirm your order." + "";
          salesSession.setCustomerId(msg);
          response.sendRedirect(nextServletMapping);
          return null;
        }
        // get the CATALOG special data if exists
        otherID = clientsCatalog.getField("CLIENTS_ID").getString();
        // Both values come from the row next() moved to, so if several clients shared the login
        // only the first would be used.
        otherNum = clientsCatalog.getField("CLTNUM").getString();
        clientsCatalog.reloadAll();
        clientsCatalog = null;
      }

      saveLog("otherID = " + otherID);
      saveLog("otherNum = " + otherNum);

      Statement statement = null;
      ResultSet resultSet = null;
      Object priceObj = null;
      Object vatObj = null;
      Object styleObj = null;
      Object styPhotoObj = null;
      Object qtyObj = null;
      Object colorObj = null;
      Object sizeObj = null;
      Object secSizeObj = null;
      Object taxTypeIDObj = null;
      Float price = null;
      float price2 = 0.0F;
      float subTotal = 0.0F;
      int taxTypeID = 0;

      // A single Statement serves every item query; each ResultSet is closed at the end of its
      // pass before the next query runs.
      statement = salesSession.getConnection().createStatement();
      try
      {

      // The form (the sale orders of SALEORDER, where the registries are searched) is refreshed and
      // opened with a new header; header fields and lines are set on it, then saved and committed.
      SaleOrderForm2 mainForm = new SaleOrderForm2(salesSession.getConnection(), this.defaultLevel, this.helpBroker, this.config, this.counter, Color.white, "", 3, permissions);

      mainForm.setAttached(false);
      mainForm.refreshRoot();
      mainForm.open();
      // The tracking code carries the recipient client's id and number, whichever branch supplied them.
      mainForm.setTrackingCode(otherID, otherNum);
      // The registry and its lines belong to the web store's store (webstock.stockofstore, held in stockOfStore).
      mainForm.getField("STORES_ID").setString2(stockOfStore);
      mainForm.setReference(giftRegTrans.getReference());
      mainForm.setNotes(giftRegTrans.getNotes());
      // Calendar.getTime gives a Date and Date.getTime its milliseconds since the epoch, so the
      // expiry is passed as a millisecond count.
      mainForm.setExpireDate(giftRegTrans.getCalendar().getTime().getTime());

      // cart is known to be non-null and non-empty here; the checks above redirect otherwise.
      for (int i = 0; i < cart.getItems().size(); i++)
      {
        Integer itemID = new Integer(cart.getItems().itemAt(i).getItemId());
        Integer storeID = new Integer(cart.getItems().itemAt(i).getStoreId());
        Integer quantity = new Integer(cart.getItems().itemAt(i).getQuantity());
        // The ids are boxed as Integer before concatenation, so only their decimal form enters the
        // SQL; for item 42 in store 7 the query ends with AND (ITEMS.ITEMS_ID = 42 AND
        // STORES.STORES_ID = 7).
        String itemQuery = query + "(" + "ITEMS.ITEMS_ID = " + itemID + " " + "AND" + " " + "STORES.STORES_ID = " + storeID + ")";

        saveLog("itemID = " + itemID);
        saveLog("storeID = " + storeID);
        saveLog("quantity = " + quantity);

        if (salesSession.hasMessages()) salesSession.addMessage(highlightSql("GiftRegTransSaveServlet Query:", itemQuery, false));
        resultSet = statement.executeQuery(itemQuery);
        // Every row the join returns adds one form line, so an item with no matching row adds
        // nothing and an item matching several rows adds several lines.
        while (resultSet.next())
        {
          priceObj = resultSet.getObject(1);
          vatObj = resultSet.getObject(2);
          styleObj = resultSet.getObject(3);
          styPhotoObj = resultSet.getObject(4);
          qtyObj = resultSet.getObject(5);
          colorObj = resultSet.getObject(6);
          sizeObj = resultSet.getObject(7);
          secSizeObj = resultSet.getObject(8);
          taxTypeIDObj = resultSet.getObject(9);

          // A NULL price or VAT column makes toString throw, which propagates out of the method
          // after the finally block closes the statement, so nothing is saved.
          price = new Float(priceObj.toString());
          Float vat = new Float(vatObj.toString());
          // price2 is the unit price including VAT, and subTotal multiplies it by the cart
          // quantity: price 10.0 and VAT 1.6 give 11.6, and quantity 3 gives about 34.8 in float
          // arithmetic.
          price2 = price.floatValue() + vat.floatValue();
          subTotal = price2 * quantity.intValue();
          // Any failure to read the tax type, including a NULL column, falls back to tax type 0
          // instead of aborting the save.
          try
          {
            taxTypeID = new Integer(taxTypeIDObj.toString()).intValue();
          }
          catch (Exception e)
          {
            taxTypeID = 0;
          }
          saveLog("priceObj = " + price);
          saveLog("vatObj = " + vat);
          saveLog("styleName = " + styleObj);
          saveLog("stylePhoto = " + styPhotoObj);
          saveLog("storeQuantity = " + qtyObj);
          saveLog("colorName = " + colorObj);
          saveLog("sizeName = " + sizeObj);
          saveLog("secSizeName = " + secSizeObj);
          saveLog("price = " + price2);
          saveLog("subTotal = " + subTotal);

          // addLine receives the item id, the quantity, the VAT-inclusive subTotal, the unit price
          // without VAT and the tax type.
          mainForm.addLine(new Integer(itemID.toString()), quantity.intValue(), subTotal, price.floatValue(), taxTypeID);
        }
        resultSet.close();
        resultSet = null;
      }
      // On the normal path the statement is closed here and again in the finally block; closing an
      // already closed JDBC Statement has no effect.
      statement.close();
      // Edit rights are set on the shared Permissions object just before the form receives it,
      // ahead of tryUpdate and syncSaleOrder.
      permissions.setCanEdit(true);
      mainForm.setPermissions(permissions);
      mainForm.tryUpdate();
      mainForm.syncSaleOrder();
      }
      finally
      {
        // resultSet is non-null here only when a loop pass threw before closing its result set.
        if (resultSet != null) resultSet.close();
        if (statement != null) statement.close();
      }
      statement = null;
      resultSet = null;
      priceObj = null;
      vatObj = null;
      styleObj = null;
      styPhotoObj = null;
      qtyObj = null;
      colorObj = null;
      sizeObj = null;
      secSizeObj = null;
      price = null;
      query = null;

      // The reference is HTML-escaped because the message already contains markup and is shown as
      // HTML.
      msg = "The gift registry" + " " + "<b><i>" + escapeHtml(giftRegTrans.getReference()) + "</i></b>" + " " + "have been added successfully.";
      salesSession.setCustomerId(msg);

      // The cart and transaction are cleared only after a successful save; an exception earlier
      // leaves both in the session.
      salesSession.clearShoppingCart();
      salesSession.clearTransaction();
      // got to Home
      response.sendRedirect(encodeSpaces(this.clientsHomeServletMapping));
    }
    else
    {
      // Without both a sale order and a transaction in the session, nothing is checked or saved.
      response.sendRedirect(encodeSpaces(this.giftInfoServletMapping));
    }
    return null;
  }

  /**
   * Replaces the five HTML-special characters with entities and copies everything else, so a<b &
   * "c" becomes a&lt;b &amp; &quot;c&quot;; a null argument yields the text null, since
   * String.valueOf turns a null reference into "null".
   */
  protected String escapeHtml(String text)
  {
    String value = String.valueOf(text);
    // The builder starts at the input length and grows when entities lengthen the text.
    StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      switch (c)
      {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
}
