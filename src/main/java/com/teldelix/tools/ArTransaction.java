package com.teldelix.tools;

import java.sql.Date;

/**
 * One open receivable transaction (an ARTRANS header row) as collected by
 * ARTransactionForm.collectRows, used to apply payments and credits line by line.
 * All values are fixed at construction.
 */
public class ArTransaction {
    protected int arTransId = 0;
    protected int clientsId = 0;
    protected int storeId = 0;
    protected int arTransType = 0;
    protected double amount = 0;
    protected double totCredit = 0;
    protected double totDebit = 0;
    protected double balance = 0;
    protected Date arDate = null;
    protected Date docDate = null;
    protected Date dueDate = null;
    protected String arNum = "";
    protected String docNum = "";
    protected String description = "";

    public ArTransaction(int arTransId, int clientsId, int storeId, int arTransType,
            double amount, double totCredit, double totDebit, double balance,
            Date arDate, Date docDate, Date dueDate,
            String arNum, String docNum, String description) {
        this.arTransId = arTransId;
        this.clientsId = clientsId;
        this.storeId = storeId;
        this.arTransType = arTransType;
        this.amount = amount;
        this.totCredit = totCredit;
        this.totDebit = totDebit;
        this.balance = balance;
        this.arDate = arDate;
        this.docDate = docDate;
        this.dueDate = dueDate;
        this.arNum = arNum;
        this.docNum = docNum;
        this.description = description;
    }

    public int getArTransId() {
        return arTransId;
    }

    public double getBalance() {
        return balance;
    }

    public String getArNum() {
        return arNum;
    }

    public String getDocNum() {
        return docNum;
    }
}
