/*
 * Supplies a fifteen-row table in the LABundle layout, with rows 2 to 14 written as Unicode
 * escapes. getLAString reads column 1 by row index, so each row must stay at the same index as its
 * counterpart in LABundle.
 */
package com.teldelix.cats.Lines.m;

public class JapaneseLABundle extends LABundle
{
	private Object[][] contents=
	{
		{"","Zero not used"},
		{"","ID:"},
		{"","\u30e9\u30a4\u30f3ID\u756a\u53f7"},
		{"","\u5909\u66f4\u65e5"},
		{"","\u6700\u5f8c\u306e\u4fee\u6b63\u65e5"},
		{"","\u30b0\u30e9\u30d5\u30a3\u30c3\u30af:"},
		{"","\u30e9\u30a4\u30f3\u7528\u30a2\u30a4\u30b3\u30f3\u307e\u305f\u306f\u753b\u50cf"},
		{"","\u30b3\u30fc\u30c9:"},
		{"","\u30e9\u30a4\u30f3\u30b3\u30fc\u30c9"},
		{"","\u30e9\u30a4\u30f3:"},
		{"","\u30e9\u30a4\u30f3\u540d"},
		{"","\u6ce8\u91c8\uff1a"},
		{"","\u30e9\u30a4\u30f3\u306b\u95a2\u3059\u308b\u6ce8\u91c8"},
		{"","\u5546\u54c1\u306e\u5217"},
		{"","\u3053\u306e\u884c\u3092\u53c2\u7167\u3059\u308b\u6700\u4f4e\uff11\u3064\u306e\u90e8\u9580\u304c\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002"}
	};
	
    @Override
    protected java.lang.Object[][] getContents()
	{
	    return contents;
	}
}
