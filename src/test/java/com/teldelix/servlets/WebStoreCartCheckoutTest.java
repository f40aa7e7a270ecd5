package com.teldelix.servlets;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Issue 18: two items added to the cart show with their total, one is removed, and a new client
 * checks out to the confirmation page over the secure port (the check out entry used to end in a
 * NullPointerException). Items of this run only; see WebStoreFixture.
 */
public class WebStoreCartCheckoutTest {

  WebStoreFixture web;
  int style = -1, item1 = -1, item2 = -1;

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
    style = web.next("STYLES_GEN");
    web.update("INSERT INTO STYLES (STYLES_ID, STYLE, VENDNAME, STYLORDCOST, PRICETOITM, STYLPRICE, NONINVENT, STYLVAT,"
        + " STYLVATP, STYLWVAT, WEBSTORE, STYLREFCOST, DISCONTINUED, LIQUIDATION, USALESLW, MSALESLW, USALESFW, MSALESFW,"
        + " EMPLOYEES_ID, NOTES, DESCRIP, TAXTYPES_ID, DEPARTMENTS_ID, VENDORS_ID, SEASONS_ID, COLLECTIONS_ID, BRANDS_ID,"
        + " MATERIALS_ID, SIZESMATRIX_ID, SECSIZESMATRIX_ID, STYLES2_ID) VALUES (?, ?, '-', 0, 0, 0, 0, 0, 0, 0, 1,"
        + " 0, 0, 0, 0, 0, 0, 0, 0, '-', '-', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)", style, web.tag);
    item1 = item(web.tag + "A", 49.5);
    item2 = item(web.tag + "B", 20);
  }

  @After
  public void tearDown() throws Exception {
    if (web == null) return;
    web.update("DELETE FROM CLIENTS WHERE LOGIN = ?", web.tag);
    web.update("DELETE FROM ITEMS WHERE ITEMS_ID IN (?, ?)", item1, item2);
    web.update("DELETE FROM STYLES WHERE STYLES_ID = ?", style);
    web.close();
  }

  @Test(timeout = 240000)
  public void cartTotalsAndCheckOutReachesTheConfirmation() throws Exception {
    web.call(false, "/home", null);
    assertEquals("302", web.call(false, "/itemsAdd?itemID=" + item1 + "&storeID=1&quantity=1&price=49.5", null)[0]);
    web.call(false, "/itemsAdd?itemID=" + item2 + "&storeID=1&quantity=2&price=20", null);
    String cart = web.call(false, "/cart", null)[2];
    assertTrue(cart, cart.contains(": 3 items. Subtotal ") && cart.contains("89.50&nbsp;"));
    web.call(false, "/itemsRemove?row=1", null);
    cart = web.call(false, "/cart", null)[2];
    assertTrue(cart, cart.contains(": 1 items. Subtotal ") && cart.contains("49.50&nbsp;"));

    String t = web.tag;
    web.call(true, "/clients/add", "clientsLogin=" + t + "&clientsPassword=pw&clientsFirstName=F" + t + "&clientsLastName=L" + t
        + "&clientsEmail=" + t + "@example.com&clientsCompany=&clientsAddress1=-&clientsAddress2=&clientsAddress3=&clientsCity=-&clientsState=0&clientsCountry=-"
        + "&clientsPostalCode=-&clientsPhone1=" + t + "&clientsPhone2=&clientsTaxNumber=&birthdayY=1980&birthdayM=1&birthdayD=2");
    String[] entry = web.call(true, "/order/checkOut", null);
    assertEquals(entry[2], "302", entry[0]);
    assertTrue(entry[1], entry[1].endsWith(web.context + "/secureOut"));
    // The shipping page posts from the secure port; the answer is on the plain one, as a browser follows it.
    String[] shipping = web.call(true, "/order/infoApply?code=3", "shippingAddress=0");
    assertEquals("http://localhost:" + web.port + web.context + "/order/infoApply?code=3", shipping[1]);
    shipping = web.call(false, "/order/infoApply?code=3", null);
    assertTrue(shipping[1], shipping[1].endsWith("/order/payment"));
    String[] payment = web.call(false, "/order/infoApply?code=6",
        "creditCard=1&accountNumber=4111111111111111&expMonth=5&expYear=2030");
    assertTrue(payment[1], payment[1].endsWith("/order/confirm"));
    String confirm = web.call(true, "/order/confirm", null)[2];
    assertFalse(confirm, confirm.contains("Page out of service"));
    assertTrue(confirm, confirm.contains("Place your order") && confirm.contains("49.50"));
  }
}
