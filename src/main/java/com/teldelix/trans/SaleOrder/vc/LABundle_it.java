/*
 * Italian table that ResourceBundle.getBundle picks when the bundle locale's language is it. Rows
 * 1 to 6 are in Italian; rows 7 to 11 remain English.
 */
package com.teldelix.trans.SaleOrder.vc;

public class LABundle_it extends LABundle {
    /**
     * Positions must line up with LABundle's rows, because lookups use the index only.
     */
    private Object[][] italianContents = {
        {"","Zero not used"},//reservado
        {""," L I S T A  R E G A L I"},//1
        {""," R A T E A Z I O N I"},//2
        {""," O R D I N E  S P E C I A L E"},//3
        {"","Sì"},//4
        {"","No"},//5
        {"","Annulla"},//6
        {"","Apply promotions to gift registry?"},//7
        {"","Apply Promotions"},//8
        {"","Apply promotions to layaways?"},//9
        {"","Apply promotions to special orders?"},//10
        {""," C O R P O R A T E   S A L E   O R D E R"},//11
      };

    protected Object[][] getContents() {
        return italianContents;
    }
}
