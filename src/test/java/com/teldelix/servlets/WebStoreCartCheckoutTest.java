package com.teldelix.servlets;

import static org.junit.Assert.*;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;

/**
 * Two items added to the cart show with their total, one is removed, and a new client
 * checks out over the secure port (the check out entry used to end in a NullPointerException) and
 * places the order: its invoice, line and card payment are in the database (they used to be
 * dropped, the header having moved onto a stored invoice). A client's gift registry with an item
 * is saved as a sale order with its line (it used to be left uncommitted). With the items
 * taxed at 10 %, a two-item order's summary and card payment come to the invoice's total and it is
 * saved; an order the save refuses shows the declined message; the gift registry keeps its client
 * and is found by the client's last name. The shipping page's choice, posted from the
 * secure port as a browser does, reaches the order (it was sent on to http, which dropped it), for
 * a client with a ship-to address too; a second order in the same login is saved (the first one's
 * end dropped the client record); the found registry's purchase page lists its item, and one is
 * bought. A logged-in client's order saves the client as the invoice's client (and its
 * ship-to as ship-to), its line the store whose stock moved. A client who registers before
 * filling the cart is offered a new ship-to on the shipping page (the cart's refresh had dropped the
 * password that the reload after the ship-to uses), and the order ships there. The
 * payment page offers the expiry years of current cards (its list ended at 2021) and checks the
 * expiry against the full year (getYear() gave years since 1900). A taxed cart shows its tax and
 * its total with the tax (it showed the discount as its tax). Items of this run only; see
 * WebStoreFixture.
 */
public class WebStoreCartCheckoutTest {

  WebStoreFixture web;
  int style = -1, item1 = -1, item2 = -1, taxType = 0;

  // The web store sells from store 1, with its tax zone read once for all the tests.
  @ClassRule
  public static ExternalResource storeOne = WebStoreFixture.storeOneWithZone();

  int item(String code, double price) throws Exception {
    int item = web.next("ITEMS_GEN");
    web.update("INSERT INTO ITEMS (ITEMS_ID, ITEMCODE, EANUPC, ITEMDESC, MANUFNUM, PRICEFRMSTYL, ITMNONINVENT, ITEMPRICE,"
        + " ITEMORDCOST, ITEMVATP, ITEMCOST, ITEMVAT, ITEMLASTCOST, ITEMWVAT, ITEMREFCOST, COLORS_ID, SIZES_ID, SECSIZES_ID,"
        + " STYLES_ID, INBOX) VALUES (?, ?, '-', ?, '-', 0, 0, ?, 0, 0, 0, 0, 0, ?, 0, 0, 0, 0, ?, 0)",
        item, code, code, price, price, style);
    return item;
  }

  @Before
  public void setUp() throws Exception {
    web = new WebStoreFixture();
    taxType = web.next("TAXTYPES_GEN");
    web.update("INSERT INTO TAXTYPES (TAXTYPES_ID, CODE, TAXTYPE) VALUES (?, ?, ?)", taxType, web.tag, web.tag);
    style = web.next("STYLES_GEN");
    web.update("INSERT INTO STYLES (STYLES_ID, STYLE, VENDNAME, STYLORDCOST, PRICETOITM, STYLPRICE, NONINVENT, STYLVAT,"
        + " STYLVATP, STYLWVAT, WEBSTORE, STYLREFCOST, DISCONTINUED, LIQUIDATION, USALESLW, MSALESLW, USALESFW, MSALESFW,"
        + " EMPLOYEES_ID, NOTES, DESCRIP, TAXTYPES_ID, DEPARTMENTS_ID, VENDORS_ID, SEASONS_ID, COLLECTIONS_ID, BRANDS_ID,"
        + " MATERIALS_ID, SIZESMATRIX_ID, SECSIZESMATRIX_ID, STYLES2_ID) VALUES (?, ?, '-', 0, 0, 0, 0, 0, 0, 0, 1,"
        + " 0, 0, 0, 0, 0, 0, 0, 0, '-', '-', ?, 0, 0, 0, 0, 0, 0, 0, 0, 0)", style, web.tag, taxType);
    item1 = item(web.tag + "A", 49.5);
    item2 = item(web.tag + "B", 20);
    // The items' tax type has a rate of 0 in every zone (the taxed tests raise it): the sale form
    // keeps the rate of its last lookup for a type and zone without one.
    web.update("INSERT INTO TAXES (TAXES_ID, TAXPERC, TAXTYPES_ID, TAXZONES_ID, GLACCOUNTS_ID)"
        + " SELECT GEN_ID(TAXES_GEN, 1), 0, ?, TAXZONES_ID, 0 FROM TAXZONES", taxType);
    // The cart's lines are the items' stock in that store.
    web.update("INSERT INTO STOCK (ITEMS_ID, STORES_ID, QTY, PPQTY, MINIMUM, MAXIMUM) VALUES (?, 1, 5, 0, 0, 0)", item1);
    web.update("INSERT INTO STOCK (ITEMS_ID, STORES_ID, QTY, PPQTY, MINIMUM, MAXIMUM) VALUES (?, 1, 5, 0, 0, 0)", item2);
  }

  @After
  public void tearDown() throws Exception {
    if (web == null) return;
    for (String table : new String[] {"INVPAY", "INVOICES", "INVDET"}) {
      web.update("DELETE FROM " + table + " WHERE INVOICES_ID IN (SELECT INVOICES_ID FROM INVDET WHERE ITEMS_ID = ?)", item1);
    }
    web.update("DELETE FROM SORDET WHERE SALEORDER_ID IN (SELECT SALEORDER_ID FROM SALEORDER WHERE REFERENCE = ?)", "R" + web.tag);
    web.update("DELETE FROM SALEORDER WHERE REFERENCE = ?", "R" + web.tag);
    web.update("DELETE FROM STOCK WHERE ITEMS_ID IN (?, ?)", item1, item2);
    web.update("DELETE FROM PRICES WHERE ITEMS_ID = ?", item1);
    web.update("DELETE FROM AAUDIT WHERE ITEMS_ID IN (?, ?)", item1, item2);
    web.update("DELETE FROM CLIENTS WHERE BILLCLIENTSNUM IN (SELECT CLTNUM FROM CLIENTS WHERE LOGIN = ?)", web.tag);
    web.update("DELETE FROM CLIENTS WHERE LOGIN = ?", web.tag);
    web.update("DELETE FROM ITEMS WHERE ITEMS_ID IN (?, ?)", item1, item2);
    web.update("DELETE FROM STYLES WHERE STYLES_ID = ?", style);
    if (taxType > 0) {
      web.update("DELETE FROM TAXES WHERE TAXTYPES_ID = ?", taxType);
      web.update("DELETE FROM TAXTYPES WHERE TAXTYPES_ID = ?", taxType);
    }
    web.close();
  }

  /** The cart's items checked out and paid by card by a new client; the confirm page. */
  String payByCard() throws Exception {
    register();
    web.call(true, "/order/checkOut", null);
    return payByCard("shippingAddress=0");
  }

  /** The shipping page's choice posted from the secure port, as a browser does, and a card payment; the confirm page. */
  String payByCard(String shipping) throws Exception {
    web.call(true, "/order/infoApply?code=3", shipping);
    web.call(false, "/order/infoApply?code=6", "creditCard=1&accountNumber=4111111111111111&expMonth=5&expYear=2030");
    return web.call(true, "/order/confirm", null)[2];
  }

  /** Place your order; the page it ends on. */
  String place() throws Exception {
    web.call(false, "/order/infoApply?code=15", "");
    return web.call(true, "/invoice", null)[2];
  }

  /** A new client, logged in as it registers. */
  void register() throws Exception {
    register("clientsLogin=" + web.tag + "&clientsPassword=pw&", web.tag);
  }

  /** The client form posted with a login, or without one (a ship-to address of the client checking out). */
  void register(String login, String t) throws Exception {
    web.call(true, "/clients/add", login + "clientsFirstName=F" + t + "&clientsLastName=L" + t
        + "&clientsEmail=" + t + "@example.com&clientsCompany=&clientsAddress1=-&clientsAddress2=&clientsAddress3=&clientsCity=-&clientsState=0&clientsCountry=-"
        + "&clientsPostalCode=-&clientsPhone1=" + t + "&clientsPhone2=&clientsTaxNumber=&birthdayY=1980&birthdayM=1&birthdayD=2");
  }

  @Test(timeout = 240000)
  public void cartTotalsAndCheckOutWritesTheInvoice() throws Exception {
    web.call(false, "/home", null);
    assertEquals("302", web.call(false, "/itemsAdd?itemID=" + item1 + "&storeID=1&quantity=1&price=49.5", null)[0]);
    web.call(false, "/itemsAdd?itemID=" + item2 + "&storeID=1&quantity=2&price=20", null);
    String cart = web.call(false, "/cart", null)[2];
    assertTrue(cart, cart.contains(": 3 items. Subtotal ") && cart.contains("89.50&nbsp;"));
    web.call(false, "/itemsRemove?row=1", null);
    cart = web.call(false, "/cart", null)[2];
    assertTrue(cart, cart.contains(": 1 items. Subtotal ") && cart.contains("49.50&nbsp;"));

    String t = web.tag;
    register();
    String[] entry = web.call(true, "/order/checkOut", null);
    assertEquals(entry[2], "302", entry[0]);
    assertTrue(entry[1], entry[1].endsWith(web.context + "/secureOut"));
    // The shipping page posts from the secure port, where its choice is taken (not sent on to http).
    String[] shipping = web.call(true, "/order/infoApply?code=3", "shippingAddress=0");
    assertEquals("https://localhost:" + web.securePort + web.context + "/order/payment", shipping[1]);
    String[] payment = web.call(false, "/order/infoApply?code=6",
        "creditCard=1&accountNumber=4111111111111111&expMonth=5&expYear=2030");
    assertTrue(payment[1], payment[1].endsWith("/order/confirm"));
    String confirm = web.call(true, "/order/confirm", null)[2];
    assertFalse(confirm, confirm.contains("Page out of service"));
    assertTrue(confirm, confirm.contains("Place your order") && confirm.contains("49.50"));

    // Place your order: the invoice, its line and its card payment are written and committed.
    String[] place = web.call(false, "/order/infoApply?code=15", "");
    assertTrue(place[1], place[1].endsWith("/invoice"));
    String done = web.call(true, "/invoice", null)[2];
    assertTrue(done, done.contains("Your order has been received"));
    assertEquals(1, web.count("SELECT COUNT(*) FROM INVDET WHERE ITEMS_ID = ? AND QUANTITY = 1", item1));
    int invoice = web.count("SELECT INVOICES_ID FROM INVDET WHERE ITEMS_ID = ?", item1);
    int client = web.count("SELECT CLIENTS_ID FROM CLIENTS WHERE LOGIN = ?", t);
    assertEquals(1, web.count("SELECT COUNT(*) FROM INVOICES WHERE INVOICES_ID = ? AND CLIENTS_ID = ? AND SHIPCLIENTS_ID = ?"
        + " AND INVTOT = 49.5 AND TOTPAY = 49.5", invoice, client, client));
    // The line is of store 1, whose stock the order moved.
    assertEquals(1, web.count("SELECT COUNT(*) FROM INVDET WHERE INVOICES_ID = ? AND STORES_ID = 1", invoice));
    assertEquals(4, web.count("SELECT QTY FROM STOCK WHERE ITEMS_ID = ? AND STORES_ID = 1", item1));
    assertEquals(1, web.count("SELECT COUNT(*) FROM INVPAY WHERE INVOICES_ID = ? AND AMOUNT = 49.5", invoice));
  }

  @Test(timeout = 240000)
  public void taxedOrderIsPaidAtItsInvoiceTotal() throws Exception {
    web.update("UPDATE TAXES SET TAXPERC = 0.1 WHERE TAXTYPES_ID = ?", taxType);
    web.call(false, "/home", null);
    web.call(false, "/itemsAdd?itemID=" + item1 + "&storeID=1&quantity=1&price=49.5", null);
    web.call(false, "/itemsAdd?itemID=" + item2 + "&storeID=1&quantity=1&price=20", null);
    String confirm = payByCard().replaceAll("\\s+", " ");
    // The summary's rows: subtotal 69.50, discount 0.00, the 10 % tax 6.95 and the total, 76.45.
    assertTrue(confirm, confirm.matches(".*>Subtotal</td> <td[^>]*><font[^>]*>\\D*69\\.50<.*"));
    assertTrue(confirm, confirm.matches(".*>Discount</td> <td[^>]*><font[^>]*>\\D*0\\.00<.*"));
    assertTrue(confirm, confirm.matches(".*>Tax</td> <td[^>]*><font[^>]*>\\D*6\\.95<.*"));
    assertTrue(confirm, confirm.matches(".*>Total</td> <td[^>]*><font[^>]*>\\D*76\\.45<.*"));
    String done = place();
    assertTrue(done, done.contains("Your order has been received"));
    int invoice = web.count("SELECT INVOICES_ID FROM INVDET WHERE ITEMS_ID = ?", item1);
    assertEquals(2, web.count("SELECT COUNT(*) FROM INVDET WHERE INVOICES_ID = ?", invoice));
    assertEquals(1, web.count("SELECT COUNT(*) FROM INVOICES I JOIN INVPAY P ON P.INVOICES_ID = I.INVOICES_ID"
        + " WHERE I.INVOICES_ID = ? AND I.INVTOT = 76.45 AND P.AMOUNT = I.INVTOT", invoice));
  }

  @Test(timeout = 240000)
  public void taxedCartShowsItsTaxAndTotal() throws Exception {
    web.update("UPDATE TAXES SET TAXPERC = 0.1 WHERE TAXTYPES_ID = ?", taxType);
    web.call(false, "/home", null);
    web.call(false, "/itemsAdd?itemID=" + item1 + "&storeID=1&quantity=1&price=49.5", null);
    String cart = web.call(false, "/cart", null)[2].replaceAll("\\s+", " ");
    // The cart's rows: the 10 % tax 4.95 (it showed the discount, 0.00) and the total 54.45 (49.50).
    assertTrue(cart, cart.matches(".*>Tax</td> <td[^>]*><span><font[^>]*>\\D*4\\.95<.*"));
    assertTrue(cart, cart.matches(".*>Total</td> <td[^>]*><span><font[^>]*>\\D*54\\.45<.*"));
  }

  @Test(timeout = 240000)
  public void refusedOrderShowsTheDeclinedMessage() throws Exception {
    web.update("UPDATE TAXES SET TAXPERC = 0.1 WHERE TAXTYPES_ID = ?", taxType);
    web.call(false, "/home", null);
    web.call(false, "/itemsAdd?itemID=" + item1 + "&storeID=1&quantity=1&price=49.5", null);
    payByCard();
    // An item added after the card payment: the payment no longer covers the order, which is refused.
    web.call(false, "/itemsAdd?itemID=" + item2 + "&storeID=1&quantity=1&price=20", null);
    String done = place();
    assertTrue(done, done.contains("The charge to your credit card was declined") && !done.contains("has been received"));
    assertEquals(0, web.count("SELECT COUNT(*) FROM INVDET WHERE ITEMS_ID = ?", item1));
  }

  @Test(timeout = 240000)
  public void shippingChoiceReachesTheOrder() throws Exception {
    web.call(false, "/home", null);
    web.call(false, "/itemsAdd?itemID=" + item1 + "&storeID=1&quantity=1&price=49.5", null);
    register();
    web.call(true, "/order/checkOut", null);
    // New Shipping Address: the client's ship-to is registered and the shipping page shows it.
    web.call(true, "/order/infoApply?code=1", "shippingAddress=0");
    register("", "S" + web.tag);
    assertTrue(web.call(true, "/order/shipping", null)[2].contains("LS" + web.tag));
    // Use other Shipping Address: the order is saved with the ship-to.
    int shipTo = web.count("SELECT CLIENTS_ID FROM CLIENTS WHERE CLTLASTNAME = ?", "LS" + web.tag);
    assertTrue(payByCard("shippingAddress=1&shippingOther=" + shipTo).contains("LS" + web.tag));
    assertTrue(place().contains("Your order has been received"));
    assertEquals(shipTo, web.count("SELECT SHIPCLIENTS_ID FROM INVOICES I JOIN INVDET D ON D.INVOICES_ID = I.INVOICES_ID"
        + " WHERE D.ITEMS_ID = ?", item1));
    // The buyer is the invoice's client.
    assertEquals(web.count("SELECT CLIENTS_ID FROM CLIENTS WHERE LOGIN = ?", web.tag), web.count("SELECT CLIENTS_ID FROM INVOICES I"
        + " JOIN INVDET D ON D.INVOICES_ID = I.INVOICES_ID WHERE D.ITEMS_ID = ?", item1));
  }

  @Test(timeout = 240000)
  public void shipToOfAClientRegisteredBeforeTheCartIsOffered() throws Exception {
    web.call(false, "/home", null);
    register();
    web.call(false, "/itemsAdd?itemID=" + item1 + "&storeID=1&quantity=1&price=49.5", null);
    web.call(true, "/order/checkOut", null);
    web.call(true, "/order/infoApply?code=1", "");
    register("", "S" + web.tag);
    int shipTo = web.count("SELECT CLIENTS_ID FROM CLIENTS WHERE CLTLASTNAME = ?", "LS" + web.tag);
    String shipping = web.call(true, "/order/shipping", null)[2];
    assertTrue(shipping, shipping.contains("selected value=" + shipTo + ">"));
    payByCard("shippingAddress=1&shippingOther=" + shipTo);
    assertTrue(place().contains("Your order has been received"));
    assertEquals(shipTo, web.count("SELECT SHIPCLIENTS_ID FROM INVOICES I JOIN INVDET D ON D.INVOICES_ID = I.INVOICES_ID"
        + " WHERE D.ITEMS_ID = ?", item1));
  }

  @Test(timeout = 240000)
  public void secondOrderInTheSameLoginIsSaved() throws Exception {
    web.call(false, "/home", null);
    web.call(false, "/itemsAdd?itemID=" + item1 + "&storeID=1&quantity=1&price=49.5", null);
    payByCard();
    assertTrue(place().contains("Your order has been received"));
    // The client, still logged in, checks out again.
    web.call(false, "/itemsAdd?itemID=" + item1 + "&storeID=1&quantity=2&price=49.5", null);
    web.call(true, "/order/checkOut", null);
    String confirm = payByCard("shippingAddress=0");
    assertFalse(confirm, confirm.contains("Page out of service"));
    assertTrue(place().contains("Your order has been received"));
    assertEquals(1, web.count("SELECT COUNT(*) FROM INVDET WHERE ITEMS_ID = ? AND QUANTITY = 2", item1));
  }

  @Test(timeout = 240000)
  public void giftRegistryIsSavedAsASaleOrder() throws Exception {
    String t = web.tag;
    // The registry's lines come from the item's stock in the cart's store (the web store's, 1; see setUp).
    web.call(false, "/home", null);
    register();
    web.call(false, "/gifts/info", null);
    web.call(false, "/gifts/infoApply", "reference=R" + t + "&yearGR=2030&monthGR=5&dayGR=6&notes=N&shipTo=shipToClient&otherLogin=&redirect=");
    web.call(false, "/gifts/cartAdd?itemID=" + item1 + "&storeID=1&quantity=2&price=49.5", null);
    String[] save = web.call(false, "/gifts/transSave", null);
    assertTrue(save[1], save[1].endsWith("/clients/home"));
    assertTrue(web.call(false, "/clients/home", null)[2].contains("have been added successfully"));
    assertEquals(1, web.count("SELECT COUNT(*) FROM SALEORDER O JOIN SORDET D ON D.SALEORDER_ID = O.SALEORDER_ID"
        + " WHERE O.REFERENCE = ? AND D.ITEMS_ID = ? AND D.QUANTITY = 2", "R" + t, item1));
    // The registry keeps its client, and a search by the client's last name finds it.
    assertEquals(1, web.count("SELECT COUNT(*) FROM SALEORDER O JOIN CLIENTS C ON C.CLIENTS_ID = O.SHIPCLIENTS_ID"
        + " WHERE O.REFERENCE = ? AND C.LOGIN = ?", "R" + t, t));
    String found = web.call(false, "/gifts/search", "ref=&cName=&cLast=L" + t + "&cCity=&cState=")[2];
    assertTrue(found, found.contains(">R" + t + "</a>"));
    // Its purchase page lists the item to buy, priced in the list of its store (the web store's, 1).
    web.update("INSERT INTO PRICES (PUSELIST, PRICE, PRCWVAT, PRCASIGN, DISCPRICE, PERCDISC, MULTICOST, COSTFACT, PRCVATP, PRCROUND,"
        + " PRCRNDOFF, ITEMS_ID, PRICELISTS_ID) SELECT 0, 49.5, 49.5, 0, 0, 0, 0, 0, 0, 0, 0, ?, PRICELISTS_ID FROM STORES WHERE STORES_ID = 1", item1);
    String sale = found.replaceAll("(?s).*href=\"[^\"]*(/gifts/sale\\?[^\"]*)\">R" + t + "</a>.*", "$1");
    assertTrue(sale, web.call(false, sale, null)[2].contains("name=amountBuy-" + item1));
    // One is bought: the page's Check Out, then Confirm Order.
    web.call(false, "/gifts/saleOrder", sale.substring(sale.indexOf('?') + 1) + "&itemID-" + item1 + "=" + item1
        + "&storeID-" + item1 + "=1&amountBuy-" + item1 + "=1");
    web.call(false, "/gifts/invoice", "");
    assertTrue(web.call(false, "/clients/home", null)[2].contains("Your order has been received"));
  }

  @Test(timeout = 240000)
  public void paymentPageOffersTheExpiryYearsOfCurrentCards() throws Exception {
    web.call(false, "/home", null);
    web.call(false, "/itemsAdd?itemID=" + item1 + "&storeID=1&quantity=1&price=49.5", null);
    register();
    web.call(true, "/order/checkOut", null);
    String[] shipping = web.call(true, "/order/infoApply?code=3", "shippingAddress=0");
    assertTrue(shipping[1], shipping[1].endsWith("/order/payment"));
    // The payment page is served on the plain port.
    String payment = web.call(false, "/order/payment", null)[2];
    int year = Calendar.getInstance().get(Calendar.YEAR);
    // A card expiring this year or in the next ten can be entered.
    assertTrue(payment, payment.contains("<option value=" + year + ">") && payment.contains("<option value=" + (year + 10) + ">"));
    // The expiry is checked against this year, not the years since 1900.
    assertTrue(payment, payment.contains("expYear.value < today.getFullYear()") && !payment.contains("getYear()"));
  }
}
