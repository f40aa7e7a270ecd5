/*
 * German table that ResourceBundle.getBundle picks when the bundle locale's language is de. Rows 1
 * to 6 hold German texts; rows 7 to 11 still hold the English ones.
 */
package com.teldelix.trans.SaleOrder.vc;

public class LABundle_de extends LABundle {
    /**
     * Rows are found by position, not by key, so the order must match LABundle exactly.
     */
    private Object[][] germanContents = {
        {"","Zero not used"},//reservado
        {"","G E S C H E N K   E I N T R A G U N G"},//1
        {"","E T W A S   A U F B E W A H R E N"},//2
        {"","S P E Z I A L   B E S T E L L U N G"},//3
        {"","Ja"},//4
        {"","Kein"},//5
        {"","Löschen"},//6
        {"","Apply promotions to gift registry?"},//7
        {"","Apply Promotions"},//8
        {"","Apply promotions to layaways?"},//9
        {"","Apply promotions to special orders?"},//10
        {""," C O R P O R A T E   S A L E   O R D E R"},//11
      };

    protected Object[][] getContents() {
        return germanContents;
    }
}
