/*
 * Vector of TaxEntry keyed by tax id, where addTax adds to the first entry with that id or appends
 * a new one, and getTotalTax sums the amounts, giving 0 when empty.
 */
package com.teldelix.tools;

import java.util.Vector;

public class TaxList extends Vector {

    public void addTax(int taxId, double amount){
        for(int i = 0; i<this.size(); i++){
            if(((TaxEntry)elementAt(i)).matchesTaxId(taxId)){
                ((TaxEntry)this.elementAt(i)).addTaxAmount(amount);
                return;
            }
        }
        add(new TaxEntry(taxId, amount));
    }
    
    public double getTotalTax(){
        double tot = 0.00;
        for(int i = 0; i<this.size(); i++){
            tot = tot + ((TaxEntry)elementAt(i)).getTaxAmount();
        }
        return tot;
    }
    
}
