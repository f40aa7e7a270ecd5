package com.teldelix.servlets;

import static org.junit.Assert.*;

import com.teldelix.servlets.checkout.ConfirmOrderPage;
import com.teldelix.tools.ItemLine;
import com.teldelix.tools.ItemsVector;
import com.teldelix.tools.SalesDocument;

import java.util.Vector;

import org.junit.Test;

/**
 * The order summary of a paid order shows its subtotal before the discount (it showed the total
 * after it). The side menu's reset after a catalog's links leaves it at the top level, so the
 * level limit still stops a third level (depth went below zero).
 */
public class WebStoreServletsTest {

  @Test
  public void paidOrderSummaryShowsTheSubtotalBeforeTheDiscount() throws Exception {
    // A paid order: lines of 49.50 less a discount of 5.00. The summary's item rows are left out.
    ItemsVector items = new ItemsVector();
    items.add(new ItemLine(1, 1, 1, 49.5));
    SalesDocument order = new SalesDocument(2, 13);
    order.setModel(items);
    order.setAmount(5);
    order.addPayment(2, 1, 44.5, "4111111111111111");
    SalesSession session = new SalesSession("summary", null);
    session.setRecord(order);
    String summary = new ConfirmOrderPage().buildOrderSummary(session, new ItemsVector(), null, "Order").replaceAll("\\s+", " ");
    assertTrue(summary, summary.matches(".*>Subtotal</td> <td[^>]*><font[^>]*>\\D*49\\.50<.*"));
    assertTrue(summary, summary.matches(".*>Discount</td> <td[^>]*><font[^>]*>\\D*5\\.00<.*"));
    assertTrue(summary, summary.matches(".*>Total</td> <td[^>]*><font[^>]*>\\D*44\\.50<.*"));
  }

  /** A catalog's links under the menu entry of this key, volatile as CatalogServlet makes them. */
  Vector links(String key, String label) {
    Vector links = new Vector();
    for (int i = 0; i < 2; i++) {
      links.add(new MenuNode("u", label + i, "#FFFFFF", key + "&ca=" + i, true));
    }
    return links;
  }

  @Test
  public void resetMenuStillStopsAtItsLevelLimit() {
    int limit = MenuNode.maxDepth;
    MenuNode.maxDepth = 2;
    MenuNode root = new MenuNode();
    root.addChild(new MenuNode("u", "Categories", "#FFFFFF", "nv=0", false));
    root.assign(links("nv=0", "A"), "nv=0");
    root.reset();
    // Two levels, as a limit of 2 allows, then a third that is not attached.
    root.assign(links("nv=0", "A"), "nv=0");
    root.assign(links("nv=0&ca=0", "B"), "nv=0&ca=0");
    root.assign(links("nv=0&ca=0&ca=1", "C"), "nv=0&ca=0&ca=1");
    String menu = root.toHtml();
    MenuNode.maxDepth = limit;
    assertTrue(menu, menu.contains(">B1</a>") && !menu.contains(">C0</a>"));
  }
}
