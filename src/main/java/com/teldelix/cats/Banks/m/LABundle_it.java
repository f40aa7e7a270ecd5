/*
 * Italian labels for the bank forms, using the same 0 to 16 index layout as the base bundle.
 */
package com.teldelix.cats.Banks.m;

public class LABundle_it extends LABundle {
  private Object[][] contentsIt = {
	{"","Zero not used"},//0
	{"","ID:"},//1
	{"","Numero ID Banche"},//2
	{"","Mod-Data"},//3
	{"","Data ultima modifica"},//4
	{"","Codice:"},//5
	{"","Codice Banche"},//6
	{"","Banca:"},//7
	{"","Nome Banca"},//8
	{"","Note"},//9
	{"","Note su Banca"},//10
	{"","Banche"},//11
	{"","Numero Conto:"},//12
	{"","Numero Conto Registro Contabilit\u00E0"},//13
	{"","Conto:"},//14
	{"","Nome Conto Registro Contabilit\u00E0"},//15
	{"","Conto Registro Contabilit\u00E0"}//16
  };
  /**
   * Returns the Italian table so that getLAString resolves indices against these entries when this
   * bundle is chosen.
   */
  @Override
  protected Object[][] getContents() {return contentsIt;}
}
