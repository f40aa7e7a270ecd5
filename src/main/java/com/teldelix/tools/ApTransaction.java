/*
 * Carries one transaction record between callers. A single constructor fills all fourteen fields
 * and the class offers only getters, so after construction the values change only through direct
 * access to the protected fields by subclasses or same-package code. Nothing links the amounts to
 * one another: balance, totCredit and totDebit are stored exactly as passed and never computed.
 */
package com.teldelix.tools;

import java.sql.Date;

public class ApTransaction{
    /**
     * These defaults are always overwritten, because the only constructor assigns every field.
     */
    protected int apTransId = 0;
    protected int clientsId = 0;
    protected int storeId = 0;
    protected int apTransType = 0;
    protected double amount = 0;
    protected double totCredit = 0;
    protected double totDebit = 0;
    protected double balance = 0;
    protected Date apDate = null;
    protected Date docDate = null;
    protected Date dueDate = null;
    protected String apNum = "";
    protected String docNum = "";
    protected String description = "";


    /**
     * Accepts any values without checks; null dates and strings are stored as given, and toString
     * then prints them as the word null.
     */
    public ApTransaction(int apTransId, int clientsId, int storeId, int apTransType,
            double amount, double totCredit, double totDebit, double balance,
            java.sql.Date apDate, java.sql.Date docDate, java.sql.Date dueDate,
            String apNum, String docNum, String description) {
        
        this.apTransId = apTransId;
        this.clientsId = clientsId;
        this.storeId = storeId;
        this.apTransType = apTransType;
        this.amount = amount;
        this.totCredit = totCredit;
        this.totDebit = totDebit;
        this.balance = balance;
        // The Date objects are kept by reference, and the getters return the same references, so a
        // caller that mutates one changes this record.
        this.apDate = apDate;
        this.docDate = docDate;
        this.dueDate = dueDate;
        this.apNum = apNum;
        this.docNum = docNum;
        this.description = description;
    }

    /**
     * Starts with a newline and puts three fields per line, the last line holding two, all inside
     * square brackets.
     */
    public String toString() {
        String thisDump =  "\n[apTransId = " + apTransId + " clientsId = " + clientsId +
                " storeId = " + storeId + "\napTransType = " + apTransType + " amount = " + amount +
                " totCredit = " + totCredit + "\ntotDebit = " + totDebit + " balance = " + balance +
                " apDate = " + apDate + "\ndocDate = " + docDate + " dueDate = " + dueDate +
                " apNum = " + apNum + "\ndocNum = " + docNum + " description = " + description + "]";
        return thisDump;
    }

    public int getApTransId(){
        return apTransId;
    }

    public int getClientsId(){
        return clientsId;
    }

    public int getStoreId(){
        return storeId;
    }

    public int getApTransType(){
        return apTransType;
    }
    
    public double getAmount(){
        return amount;
    }
    public double getTotCredit(){
        return totCredit;
    }
    public double getTotDebit(){
        return totDebit;
    }

    public double getBalance(){
        return balance;
    }

    public Date getApDate(){
        return apDate;
    }

    public Date getDocDate(){
        return docDate;
    }

    public Date getDueDate(){
        return dueDate;
    }

    public String getApNum(){
        return apNum;
    }

    public String getDocNum(){
        return docNum;
    }

    public String getDescription(){
        return description;
    }

}
