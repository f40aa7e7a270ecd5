/*
 * Holds the same entries as LABundle_ja, index for index.
 */
package com.teldelix.cats.Banks.m;

public class LABundle_ja2 extends LABundle {
  /**
   * This private field has the same name as the base class's private table but is a separate
   * array. getContents below returns this one.
   */
  private Object[][] contents = {
	{"","Zero not used"},//0
	{"","ID:"},//1
	{"","\u9280\u884CID\u756A\u53f7"},//2
	{"","\u5909\u66F4\u65E5"},//3
	{"","\u6700\u5f8c\u306E\u4FEE\u6B63\u65E5"},//4
	{"","\u30B3\u30FC\u30C9:"},//5
	{"","\u9280\u884C\u30B3\u30FC\u30C9"},//6
	{"","\u9280\u884C:"},//7
	{"","\u9280\u884C\u540D"},//8
	{"","\u6ce8\u91c8\uff1a"},//9
	{"","\u9280\u884C\u306b\u3064\u3044\u3066\u306e\u6ce8\u91c8"},//10
	{"","\u9280\u884C"},//11
	{"","Account Number:"},//12
	{"","General Ledger Account Number"},//13
	{"","Account:"},//14
	{"","General Ledger Account Name"},//15
	{"","General Ledger Account"}//16
  };
  /**
   * Returns this class's own table, so lookups through this bundle read these entries rather than
   * the English base ones.
   */
  @Override
  protected Object[][] getContents() {return contents;}
}
