/*
 * German table used in place of the default one when the bundle loads for a German locale. Its
 * rows must keep LABundle's index order because lookups go by position, and the trailing comma
 * after the last row adds no entry.
 */
package com.teldelix.cats.Sizes.m;

public class LABundle_de extends LABundle
{
	private Object[][] germanContents = 
	{
		{"", "Zero not used"},
		{"", "Code:"},
		{"", "Formate code"},
		{"", "Grösse:"},
		{"", "Name von dem Format"},
		{"", "Notizen:"},
		{"", "Notizen über die Grösse"},
		{"", "Formate Katalog"},
		{"", "Konzentrationen Katalog"},
		{"", "Konzentration:"},
		{"", "Name von der Konzentration"},
		{"", "Code für die Konzentration"},
		{"", "Notizen über die konzentration"},
		{"", "There is at least one item and one size matrix that refers to this size."},
		{"", "Es gibt mindestens ein stück das auf diese grösse hinweist."},
		{"", "Es gibt mindestens ein format matrix das auf diese grösse hinweist."},
	};

	 @Override
	 protected Object[][] getContents() { return germanContents; }
}
