/*
 * German labels for the bank forms. They keep the base indices 0 to 16, but entries 13, 15 and 16
 * stay in English.
 */
package com.teldelix.cats.Banks.m;

public class LABundle_de extends LABundle {
  private Object[][] contentsDe = {
	{"","Zero not used"},//0
	{"","ID:"},//1
	{"","Banken ID Nummer"},//2
	{"","Mod-Datum"},//3
	{"","Datum zuletzt ver\u00E4ndert"},//4
	{"","Code:"},//5
	{"","Banken Code"},//6
	{"","Bank:"},//7
	{"","Name von der Bank"},//8
	{"","Notizen:"},//9
	{"","Notizen \u00FCber die Bank"},//10
	{"","Banken"},//11
	{"","Konto Nummer"},//12
	{"","General Ledger Account Number"},//13
	{"","Konto:"},//14
	{"","General Ledger Account Name"},//15
	{"","General Ledger Account"}//16
  };
  /**
   * Returns the German table so that the inherited getLAString methods read from it when this
   * bundle is chosen.
   */
  @Override
  protected Object[][] getContents() {return contentsDe;}
}
