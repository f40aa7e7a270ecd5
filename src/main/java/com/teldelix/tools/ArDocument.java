package com.teldelix.tools;

import java.sql.Date;
import java.util.Vector;

/**
 * One receivable document read by a sales import: the customer (header), the document and due
 * dates, a reference, and the item lines (OrderItem) and payments (PayObject) that go with it.
 */
public class ArDocument {
  private ClientRecord header = null;
  private Date docDate = null;
  private Date dueDate = null;
  private String reference = "";
  private Vector items = new Vector();
  private Vector payments = new Vector();

  public ArDocument(ClientRecord header, Date docDate, Date dueDate, String reference) {
    this.header = header;
    this.docDate = docDate;
    this.dueDate = dueDate;
    this.reference = reference;
  }

  public void addItem(OrderItem item) {
    items.addElement(item);
  }

  public void addPayment(PayObject payment) {
    payments.addElement(payment);
  }

  public ClientRecord getHeader() {
    return header;
  }

  public Date getDocDate() {
    return docDate;
  }

  public Date getDueDate() {
    return dueDate;
  }

  public String getReference() {
    return reference;
  }

  public Vector getItems() {
    return items;
  }

  public Vector getPayments() {
    return payments;
  }
}
