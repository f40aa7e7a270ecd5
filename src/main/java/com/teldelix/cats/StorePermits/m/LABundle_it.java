/*
 * Holds the Italian store permits labels, which LABundle's getters read through getContents. Rows
 * must line up with the base table by position, and several later rows keep the English text.
 */
package com.teldelix.cats.StorePermits.m;

public class LABundle_it extends LABundle {
  private Object[][] italianContents;
  public LABundle_it()
  {
    // The superclass constructor still builds the default table, but getContents hands back only
    // this one.
    italianContents=new Object[][] {{"","Zero not used"},{"","Autorizzazioni Punto Vendita"},{"","Data Permesso"},{"","Data permesso pubblicata"},{"","Punto Vendita:"},{"","Autorizzazione Punto Vendita per"},{"","Permesso:"},{"","Informazione Permesso"},{"","Note"},{"","Note su Linea"},{"","Catalogo Autorizzazioni Punto Vendita"},{"","C'\u00e8 almeno un punto vendita che fa riferimento a questa regione punto vendita."},{"","Tipo Fattura:"},{"","Invoice type permit is for"},{"","Inactive "},{"","Series:"},{"","Document series"},{"","Da"},{"","Starting serial number"},{"","A:"},{"","Ending serial number"},{"","Notes about the Permit"},{"","These numbers are already used for this store and series!!"},{"","You cannot delete store permit records."},{"","Could not update register after three tries!!"}};
  }
  @Override
  protected Object[][] getContents()
  {
    return italianContents;
  }
}
