/*
 * Spanish labels for the bank forms. They use the same 0 to 16 index layout as the base bundle, so
 * the shared lookups resolve the same positions.
 */
package com.teldelix.cats.Banks.m;

public class LABundle_es extends LABundle {
  private Object[][] contentsEs = {
	{"","Zero not used"},//0
	{"","ID:"},//1
	{"","Numero ID Banco"},//2
	{"","Fecha Modificacion"},//3
	{"","Fecha Ultima Modificaci\u00F3n"},//4
	{"","Clave:"},//5
	{"","Clave Banco"},//6
	{"","Banco:"},//7
	{"","Nombre del Banco"},//8
	{"","Notas:"},//9
	{"","Notas acerca del Banco"},//10
	{"","Bancos"},//11
	{"","Numero Cuenta:"},//12
	{"","Numero Cuenta Contable"},//13
	{"","Cuenta:"},//14
	{"","Nombre Cuenta Contable"},//15
	{"","Cuenta Contable"}//16
  };
  /**
   * Returns the Spanish table, which the inherited static lookups read through the chosen bundle
   * instance.
   */
  @Override
  protected Object[][] getContents() {return contentsEs;}
}
