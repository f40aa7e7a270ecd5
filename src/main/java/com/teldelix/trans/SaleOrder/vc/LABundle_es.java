/*
 * Spanish table that ResourceBundle.getBundle picks when the bundle locale's language is es. Every
 * row from 1 to 11 is in Spanish.
 */
package com.teldelix.trans.SaleOrder.vc;

public class LABundle_es extends LABundle {
    private Object[][] spanishContents = {
        {"","Zero not used"},//reservado
        {""," R E G I S T R O   D E   R E G A L O S"},//1
        {""," A P A R T A D O"},//2
        {""," P E D I D O   E S P E C I A L"},//3
        {"","Si " + "  "},//4
        {"","No"},//5
        {"","Cancelar"},//6
        {"","Aplicar ofertas a registro de regalos?"},//7
        {"","Aplicar Ofertas"},//8
        {"","Aplicar ofertas a apartados?"},//9
        {"","Aplicar ofertas a pedidos especiales?"},//10
        {""," O R D E N   D E   V E N T A   C O R P O R A T I V O"},//11
      };

    protected Object[][] getContents() {
        return spanishContents;
    }
}
