/*
 * Holds one visitor's sale state: a database connection, a menu, a cart, account links, a sales
 * document with its client, a transaction and a report, customer details, checkout options and
 * messages. Most document work goes through a form, an InvoiceTransaction or a SaleOrderForm
 * chosen by XmartServlet flags, which openDocument() opens lazily on a second connection.
 * refreshRecord() replaces the document with the form's reprocessed copy. Checkout runs
 * stampDate() and then checkSave(), and clear() or releaseSalesDoc() closes the form and frees its
 * connection.
 */
package com.teldelix.servlets;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.security.Permissions;
import com.teldelix.tools.ClientRecord;
import com.teldelix.tools.ItemsVector;
import com.teldelix.tools.SalesDocument;
import com.teldelix.trans.Invoices.m.InvoiceTransaction;
import com.teldelix.trans.SaleOrder.m.SaleOrderForm;
import com.teldelix.trans.SaleTransForm;

import java.awt.Color;
import java.sql.Date;
import java.util.Vector;

public class SalesSession {
    /**
     * Shared by all sessions: each new session stores the count after its own increment as
     * sessionNumber, so the first session is 1.
     */
    static int instanceCount = 0;
    private int sessionNumber = 0; 

    private String sessionKey = null;
    /**
     * connection is the session's own connection, opened from the one given to the constructor.
     * salesConnection is a further one with autocommit off, used by the form and set only when
     * openDocument() succeeds.
     */
    private DatabaseConnection connection = null;
    private DatabaseConnection salesConnection = null;


    private MenuNode menuRoot = null;

    private ShoppingCart shoppingCart = null;
    private UserLinks userLinks = null;

    private SalesDocument saleOrder = null;
    private SaleTransForm saleTransForm = null;
    private GiftRegistry transaction = null;
    private GiftSale report = null;
    private String customerId = null;
    private Object attachment = null;

    private String customerName = null;
    private String notes = null;

    private String comment = null;

    private CheckoutOptions options = null;
    private Vector messages = null;

    private boolean debugMode = false;
    private boolean saleOrderMode = false;


    /**
     * A failure to open the connection is logged and swallowed, so the session is still built,
     * possibly with a null connection.
     */
    public SalesSession(String key, DatabaseConnection dbconn) {
        XmartServlet.saveLog("SSession.constructor(" + key + ")");
        try {
            sessionKey = key;
            instanceCount++;
            sessionNumber = instanceCount;
            openConnection(dbconn);
        }
        catch (Exception E) {
            String err = "EXCEPTION: Getting the connection from pool on SSession.constructor()";
            XmartServlet.saveLog(err + ", " + E);
        }



        // The mode flags are read once here and decide which form openDocument() builds; debugMode
        // wins when both flags are set.
        debugMode = (XmartServlet.makeInvoice) ? true : false;
        saleOrderMode = (XmartServlet.makeSaleOrder) ? true : false;

    }


    /**
     * Each group of steps has its own try, so one failing release does not stop the later ones.
     * Every step checks for null or simply assigns, so a second clear() closes nothing again.
     */
    public void clear() {

        XmartServlet.saveLog("SSession.clear(" + sessionKey + ")");

        try
        {
            sessionKey = null;
            closeConnection();
        }
        catch (Exception E) {
                String err = "EXCEPTION 1: Freeing connection on SSession.clear()";
                XmartServlet.saveLog(err + ", " + E);
        }

        try
        {
            menuRoot = null;
            clearShoppingCart();
            clearUserLinks();
        }
        catch (Exception E) {
                String err = "EXCEPTION 2: Freeing connection on SSession.clear()";
                XmartServlet.saveLog(err + ", " + E);
        }

        try
        {
            clearSaleOrderRecord();
            clearRecord();
            clearTransaction();
            clearReport();
        }
        catch (Exception E) {
                String err = "EXCEPTION 3: Freeing connection on SSession.clear()";
                XmartServlet.saveLog(err + ", " + E);
        }

        try
        {
            clearCustomerId();
            clearAttachment();
            clearNotesAndName();
        }
        catch (Exception E) {
                String err = "EXCEPTION 4: Freeing connection on SSession.clear()";
                XmartServlet.saveLog(err + ", " + E);
        }

        try
        {
            clearOptions();
        }
        catch (Exception E) {
                String err = "EXCEPTION 5A: Freeing connection on SSession.clear()";
                XmartServlet.saveLog(err + ", " + E);
        }
        try
        {
            setMessagesEnabled(false);
        }
        catch (Exception E) {
                String err = "EXCEPTION 5B: Freeing connection on SSession.clear()";
                XmartServlet.saveLog(err + ", " + E);
        }
        try
        {
            releaseSalesDoc();
        }
        catch (Exception E) {
                String err = "EXCEPTION 5C: Freeing connection on SSession.clear()";
                XmartServlet.saveLog(err + ", " + E);
        }


    }

    /**
     * Calls clear() when the garbage collector finalizes the session, even after an explicit
     * clear(), which then only logs again.
     */
    @Override
    protected void finalize() {
        clear();
    }

            // SESSION METHODS

    public String getSessionKey() { return sessionKey; }




            // CONNECTION MANAGEMENT METHODS

    public DatabaseConnection getConnection() { return connection; }


    /**
     * Opens a separate connection rather than using the one passed in, with autocommit set from
     * XmartServlet.commitOnReload. A null argument leaves the current connection unchanged.
     */
    public void openConnection(DatabaseConnection dbconn) throws Exception {
        if (dbconn != null) {
            connection = dbconn.openSeparateConnection("SSServ instance");
            connection.setAutoCommit(XmartServlet.commitOnReload);
        }
    }


    public void closeConnection() {
        if (connection != null) {
            connection.freeConnection2();
            connection = null;
        }
    }




                                    // MENU RELATED CONTROL


    public MenuNode getMenuRoot() { return menuRoot; }
    /**
     * Stores the reference, so assign() or reset() on the menu changes the very tree passed in.
     */
    public void setMenuRoot(MenuNode n) { menuRoot = n; }




                                    // CACHE OPERATIONS

    public boolean hasShoppingCart() {
        return (shoppingCart != null);
    }

    /**
     * Built on first use, so hasShoppingCart() is the way to test for a cart without creating one.
     */
    public ShoppingCart getShoppingCart() {
        if (shoppingCart == null)
            shoppingCart = new ShoppingCart(this);
        return shoppingCart;
    }

    public void clearShoppingCart() {
        if (shoppingCart != null)
            shoppingCart.clear();
        shoppingCart = null;
    }




                                    // USER ACCOUNT LINKS


    public boolean hasUserLinks() {
        return (userLinks != null);
    }

    public UserLinks getUserLinks() {
        return userLinks;
    }

    public void setUserLinks(UserLinks t) {
        userLinks = t;
    }

    public void clearUserLinks() {
        if (userLinks != null)
            userLinks.clear();
        userLinks = null;
    }





                                    // SALE ORDER CONTROL

    public boolean hasSaleOrder() {
        // True only when a document exists and also holds a client; hasRecord() tests for the
        // document alone.
        return (getSaleOrder() != null);
    }

    public ClientRecord getSaleOrder() {
        return (saleOrder != null) ? saleOrder.getProduct() : null;
    }

    /**
     * Creates the document on demand, so a client record can be stored before any line is added.
     * The client is the document's bill-to (its product); setDocumentType picks the ship-to.
     */
    public void putSaleOrder(ClientRecord clientInfo) {
        if (saleOrder == null)
            createRecord();
        saleOrder.setProduct(clientInfo);
    }

    /**
     * Removes only the client; the document and its lines stay.
     */
    public void clearSaleOrderRecord() {
        if (saleOrder != null)
            saleOrder.setProduct((ClientRecord) null);
    }

    /**
     * Unlike its neighbours, this does not open the form, so it needs one already opened by, for
     * example, postRecord() or refreshRecord().
     */
    public boolean validateRecord(ClientRecord clientRecord) {
        return saleTransForm.saveClient(clientRecord);
    }

    /**
     * Needs an existing document.
     */
    public void setDocumentType(int docType) {
        saleOrder.setPersonById(docType);
    }

    /**
     * Opens the form if needed, looks the client up by login details, stores the result on the
     * document (creating one if there is none) and returns the client as the document now holds
     * it.
     */
    public ClientRecord loadSaleOrder(String login, String email, String password) {
        if (saleTransForm == null)
            openDocument();

        ClientRecord rec = saleTransForm.findClientByLogin(login, email, password);
        putSaleOrder(rec);
        return saleOrder.getProduct();
    }

    public boolean sendPasswordEmail(String email, String fromEmail, String subject,
                                String beforePasswordText, String afterPasswordText) {
        if (saleTransForm == null)
            openDocument();

        return saleTransForm.sendPasswordEmail(email, fromEmail, subject, beforePasswordText, afterPasswordText);
    }

    /**
     * Stores nothing in the session; the form's lookup result is only returned.
     */
    public ClientRecord postRecord(ClientRecord newClientInfo) {
        if (saleTransForm == null)
            openDocument();

        return saleTransForm.lookupClient(newClientInfo);
    }



                                    // DATA MANAGEMENT

    public boolean hasRecord() {
        return (saleOrder != null);
    }



    public SalesDocument getRecord() {
        return saleOrder;
    }

    public void setRecord(SalesDocument a_doc) {
        saleOrder = a_doc;
    }

    public void clearRecord() {
        if (saleOrder != null) {
            saleOrder = null;
        }
    }

    /**
     * Replaces any current document, with its client and lines, by a new empty one.
     */
    public void createRecord() {
        saleOrder = new SalesDocument(2, 13);
    }

    public void addLine(int category, int code, double amount, String description) {
        // Missing text fields are passed on as empty strings, down to the seven-argument form.
        addLine(category, code, amount, description, "", "");
    }

    public void addLine(int category, int code, double amount,
                        String description, String text1, String text2) {
        addLine(category, code, amount, description, text1, text2, "");
    }

    /**
     * Creates the document if needed. Every line added runs refreshRecord(), so the form
     * recalculates the document after each call.
     */
    public void addLine(int category, int code, double amount,
                        String description, String text1, String text2, String text3) {
        if (saleOrder == null)
            createRecord();

        // For category 12 the code is looked up from the description
        if (category == 12)
            code = lookupCode(description);

        saleOrder.addPayment(category, code, amount, description, text1, text2, text3);
        refreshRecord();
    }

    /**
     * Unlike appendItem(), this sets the lines without refreshing the document through the form.
     */
    public void setItem(ItemsVector item) {
        if (saleOrder == null)
            createRecord();

        saleOrder.setModel(item);
    }

    /**
     * Returns the lines as the form left them, read from the document that refreshRecord() put in
     * place.
     */
    public ItemsVector appendItem(ItemsVector item) {
        if (saleOrder == null)
            createRecord();

        saleOrder.setModel(item);
        refreshRecord();

        return saleOrder.getModel();
    }



    public void refreshRecord() {
        if (saleTransForm == null)
            openDocument();

        // Read before the call, because saleOrder is replaced by the document that
        // reprocessTransaction() returns.
        ClientRecord client = getSaleOrder();
        saleOrder = saleTransForm.reprocessTransaction(saleOrder);
        // The client read back from the database has no remark: keep the password that login or
        // registration put there, with which ClientSubmitPage reloads it after a new ship-to.
        if (client != null && getSaleOrder() != null)
            getSaleOrder().setRemark(client.getRemark());
    }

    /**
     * Opens the form if needed; addLine() uses this for category 12 lines.
     */
    public int lookupCode(String promotionCode) {
        if (saleTransForm == null)
            openDocument();

        return saleTransForm.getClientPromotion(promotionCode);
    }

    /**
     * The date is the current time as a java.sql.Date, and the document is loaded into a new
     * header row of the form (open(), taken while the grids are empty so no line is written under
     * another header), which checkSave() then saves. Requires an existing document.
     */
    public void stampDate() {
        if (saleTransForm == null)
            openDocument();

        saleOrder.setDocumentDate(new Date(System.currentTimeMillis()));
        saleTransForm.clearForm();
        saleTransForm.open();
        saleTransForm.reloadTransaction(saleOrder);
    }

    /**
     * Call after stampDate(), which opened the form and loaded the document into it.
     */
    public boolean checkSave() {
        boolean saved = saleTransForm.allowEdit(false, false, true, false);
        // A checkout that is not saved leaves no header row behind (stampDate() added it).
        if (!saved) saleTransForm.rollback();
        return saved;
    }

    /**
     * Needs an open form.
     */
    public boolean isOpen() {
        return saleTransForm.isOpen();
    }

    public void releaseDocument() {
        releaseSalesDoc();
    }


    /**
     * The totals below all require an existing document. The order summary shows getSubtotal() as
     * its subtotal, getTax() as its discount, getTaxTotal() as its tax and getBalance() as its total.
     */
    public double getTotal() {
        return saleOrder.getTotal();
    }

    public boolean isPaid() {
        return saleOrder.isPaid();
    }

    /**
     * Sum of the item lines before the document discount; getTotal() is this less getDiscount().
     */
    public double getSubtotal() {
        return saleOrder.getModelValue();
    }

    public double getTax() {
        return saleOrder.getAmount();
    }

    /**
     * Returns the same document amount as getTax().
     */
    public double getDiscount() {
        return saleOrder.getAmount();
    }

    /**
     * The invoice's total, which the card payment is for: the item lines less the discount
     * (getTax()) plus the tax (getTaxTotal()). For example, lines 69.50, discount 0 and tax 6.95
     * give 76.45.
     */
    public double getBalance() {
        return (saleOrder.getModelValue() - getTax() + getTaxTotal());
    }

    public double getTaxTotal() {
        return saleOrder.getTaxTotal();
    }



    public boolean isComplete() {
        return saleOrder.isComplete();
    }













                                    // ACTIVE TRANSACTION

    public boolean hasTransaction() {
        return (transaction != null);
    }

    public GiftRegistry getTransaction() {
        return transaction;
    }

    public void setTransaction(GiftRegistry a_tran) {
        transaction = a_tran;
    }

    public void clearTransaction() {
        // The held transaction is cleared before the reference is dropped; clearReport(),
        // clearShoppingCart() and clearUserLinks() do the same.
        if (transaction != null)
            transaction.clear();
        transaction = null;
    }





                                    // ACTIVE REPORT

    public boolean hasReport() {
        return (report != null);
    }


    public GiftSale getReport() {
        return report;
    }

    public void setReport(GiftSale a_report) {
        report = a_report;
    }

    public void clearReport() {
        if (report != null)
            report.clear();
        report = null;
    }






                                    // ACTIVE CUSTOMER

    public boolean hasCustomerId() {
        return (customerId != null);
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String custId) {
        customerId = custId;
    }

    public void clearCustomerId() {
        customerId = null;
    }


    public boolean hasAttachment() {
        return (attachment != null);
    }


    public Object getAttachment() {
        return attachment;
    }

    public void setAttachment(Object anyKindOfAttachemntObject) {
        attachment = anyKindOfAttachemntObject;
    }


    public void clearAttachment() {
        attachment = null;
    }


    public boolean isDebugMode() {
        return debugMode;
    }


    public boolean isSaleOrderMode() {
        return saleOrderMode;
    }

    public boolean hasCustomerName() {
        return (customerName != null);
    }


    public String getCustomerName() {
        return customerName;
    }

    public String getNotes() {
        return notes;
    }

    public void setCustomerName(String name) {
        customerName = name;
    }

    public void setNotes(String someNotes) {
        notes = someNotes;
    }

    public void clearNotesAndName() {
        customerName = null;
        notes = null;
    }


    public String getComment() {
        return comment;
    }

    public void setComment(String someComment) {
        comment = someComment;
    }


    public boolean hasOptions() {
        return (options != null);
    }

    public CheckoutOptions getOptions() {
        return options;
    }

    public void setOptions(CheckoutOptions opt) {
        options = opt;
    }

    public void clearOptions() {
        options = null;
    }

    /**
     * Same effect as clearOptions().
     */
    public void resetOptions() {
        options = null;
    }




                                    // MESSAGES SYSTEM

    public boolean hasMessages() {
        return (messages != null);
    }


    /**
     * Enabling keeps any messages already held. Disabling empties and drops the list, after which
     * addMessage() ignores its input and getMessages() returns null.
     */
    public void setMessagesEnabled(boolean b) {
        if (b == true) {
            if (messages == null)
                messages = new Vector();
        }
        else {
            if (messages != null)
                messages.clear();
            messages = null;
        }
    }



    public void addMessage(String msg) {
        if (messages != null)
            messages.add(msg);
    }




    /**
     * Returns the held list itself, or null while messages are disabled.
     */
    public Vector getMessages() {
        return messages;
    }






                                    // PRIVATE METHODS


    private boolean openDocument() {
        // Returns false and leaves saleTransForm null when the second connection cannot be opened,
        // when the chosen form's constructor throws, or when neither mode is set. The lazy-opening
        // callers here ignore the returned value.
        DatabaseConnection sharedConn = null;

        try {
            // If the session's own connection is null, this call throws NullPointerException,
            // which the catch turns into false. Autocommit is off, so the form's writes stay
            // pending until saved or rolled back, as checkSave() does.
            sharedConn = getConnection().openSeparateConnection("SSServ sales");
            sharedConn.setAutoCommit(false);
        }
        catch (Exception e) {
            System.out.println(
                "EXCEPTION: SSSession getInstance Exception x = " + e);

            return false;
        }


        // The form gets a Permissions object with everything granted.
        Permissions perms = new Permissions();
        perms.grantAll();

        if (debugMode) {
          try
          {
            saleTransForm = new InvoiceTransaction(
                        sharedConn,
                        XmartServlet.defaultLevel,
                        XmartServlet.helpBroker,
                        XmartServlet.config,
                        XmartServlet.counter,
                        Color.white,
                        perms,
                        false, " ");
          }
          catch(Exception e)
          {
            System.out.println(
                "EXCEPTION: SSession open DoInvoice Exception x = " + e);

            // Freed here because salesConnection is not yet set, so releaseSalesDoc() could not
            // reach this connection.
            if (sharedConn != null) {
                sharedConn.freeConnection2();
                sharedConn = null;
            }

            return false;
          }
        }
        else if (saleOrderMode) {
          try {
            saleTransForm = new SaleOrderForm(
                        sharedConn,
                        XmartServlet.defaultLevel,
                        XmartServlet.helpBroker,
                        XmartServlet.config,
                        XmartServlet.counter,
                        Color.white,
                        perms,
                        " ", 2);
          }
          catch(Exception e) {
            System.out.println(
                "EXCEPTION: Opening new DoSaleOrder x = " + e);

            if (sharedConn != null) {
                sharedConn.freeConnection2();
                sharedConn = null;
            }

            return false;
          }
        }
        else {
          // With neither mode set, no form is built and the connection opened above is freed.
          saleTransForm = null;
          if (sharedConn != null) {
            sharedConn.freeConnection2();
            sharedConn = null;
          }
          return false;
        }

        saleTransForm.refreshRoot();
        saleTransForm.setEditingState(false);
        // Loaded once for the grids' columns; activate() then empties them. The header row is
        // added by stampDate() at checkout, so an unfinished cart writes none.
        saleTransForm.loadGrid();
        saleTransForm.activate();
        saleTransForm.clearForm();
        saleTransForm.setDocumentType(XmartServlet.invoiceType);
        saleTransForm.setDocumentFlag(XmartServlet.invoiceFlag);
        saleTransForm.setSalesEmployee(XmartServlet.webSalesEmployee);

        // The comment reaches the form only here, so a setComment() after the form is open does
        // not apply until the form is reopened.
        saleTransForm.setNotes(comment);

        // Set only on success, so releaseSalesDoc() frees the connection the live form uses.
        salesConnection = sharedConn;
        return true;
    }



    /**
     * Closes the form before freeing its connection. An exception from freeing is printed and
     * swallowed, while one from closeForm() propagates; in clear(), the 5C handler catches it.
     */
    private void releaseSalesDoc() {
        if (saleTransForm != null) {
            saleTransForm.closeForm();
            saleTransForm = null;
        }

        try {
            if (salesConnection != null) {
                salesConnection.freeConnection2();
                salesConnection = null;
            }
        }
        catch (Exception e1) {
            System.out.println("EXCEPTION: SSession.salesDoDoc.freeConnection");
            System.out.println("Exception x = " + e1);
        }
    }

}
