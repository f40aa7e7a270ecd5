/*
 * Italian table for the time clock labels, used when the bundle locale resolves to this class; its
 * getContents override makes the shared getLAString lookups read this array.
 */
package com.teldelix.cats.TimeClock.m;

public class LABundle_it extends LABundle{

    private Object[][]contents = {
            {"","Zero not used"},//0
            {"","Orologio"},//1
            {"","Impiegato:"},//2
            {"","Orologio Impiegato"},//3
            {"","Punto Vendita:"},//4
            {"","Punto Vendita dove \u00e8 timbrato l'orologio"},//5
            {"","Data:"},//6
            {"","Data orologio timbrato"},//7
            {"","Tempo:"},//8
            {"","Orologio timbrato"},//9
            {"","Marca temporale"},//10
            {"","Data e Ora registrate"},//11
            {"","Catalogo Orologio"},//12
            {"","ID:"},//13
            {"","Numero ID Impiegato"},//14
            {"","Numero:"},//15
            {"","Numero Impiegato:"},//16
            {"","Nome:"},//17
            {"","Nome Impiegato "},//18
            {"","Cognome:"},//19
            {"","Cognome Impiegato "},//20
            {"","Impiegato"},//21
            {"","Associato"},//22
            {"","Entrate corrispondenti a Uscite"},//23
            {"","Ore"},//24
            {"","Ore lavorate"}//25
    };

    /**
     * Returning this array, not the parent's, is what makes the Italian text appear.
     */
    @Override
    protected Object[][] getContents(){
      return contents;
    }

}
