/*
 * Holds another copy of the sale order texts in LABundle's row order. Only the Cancel row (6) is
 * in Japanese; the other rows are the English texts.
 */
package com.teldelix.trans.SaleOrder.vc;

public class LABundleJapanese extends LABundle {
    /**
     * An explicit public no-argument constructor, the form ResourceBundle needs when it creates
     * bundle classes by reflection.
     */
    public LABundleJapanese(){};

    /**
     * getLAString reads by index alone, so every row must stay at LABundle's position.
     */
    private Object[][] japaneseContents = {
        {"","Zero not used"},//reservado
        {""," G I F T   R E G I S T R Y"},//1
        {""," L A Y   A W A Y"},//2
        {""," S P E C I A L   O R D E R"},//3
        {"","Yes"},//4
        {"","No"},//5
        {"","キャンセル"},//6
        {"","Apply promotions to gift registry?"},//7
        {"","Apply Promotions"},//8
        {"","Apply promotions to layaways?"},//9
        {"","Apply promotions to special orders?"},//10
        {""," C O R P O R A T E   S A L E   O R D E R"},//11
      };

    protected Object[][] getContents() {
        return japaneseContents;
    }

}
