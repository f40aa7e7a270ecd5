/*
 * Italian texts for LABundle. The getContents override makes its private table hide the base one,
 * and rows are reached by position, so adding or removing a row shifts every later label.
 */
package com.teldelix.cats.ClientCategs.m;

public class LABundle_it extends LABundle {
    private Object[][] defaultContents ={
        {"","Zero not used"},
        {"","ID:"},
        {"","Numero ID ClientCategs"},
        {"","Mod-Data"},
        {"","Data ultima modifica"},
        {"","Codice:"},
        {"","Codice ClientCategs"},
        {"","Nome:"},
        {"","Nome Tipo"},
        {"","Note"},
        {"","Note su Linea"},
        {"","Catalogo Categorie Cliente"},
        {"","C'è almeno un cliente che fa riferimento a questa categoria cliente."}
    };

    
    public LABundle_it() {
        super();
    }
    protected Object[][] getContents() {
        return defaultContents;
    }        
}
