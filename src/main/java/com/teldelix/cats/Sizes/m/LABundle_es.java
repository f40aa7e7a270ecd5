/*
 * Spanish table selected by ResourceBundle for a Spanish locale. Index i here must hold the same
 * text as index i in LABundle, because SizesCatalog asks for strings by number, for example 7 for
 * the catalog title.
 */
package com.teldelix.cats.Sizes.m;

public class LABundle_es extends LABundle
{
	private Object[][] spanishContents = 
	{
		{"", "Zero not used"},
		{"", "Clave:"},
		{"", "Clave Talla"},
		{"", "Talla:"},
		{"", "Nombre de la Talla"},
		{"", "Notas:"},
		{"", "Notas acerca de la Talla"},
		{"", "Catálogo Tallas"},
		{"", "Catalogo de Concentraciones"},
		{"", "Concentracion:"},
		{"", "Nombre de la Concentracion"},
		{"", "Clave de la Concentracion"},
		{"", "Notas acerca de la concentracion"},
		{"", "Hay por lo menos un artículo y un matriz de tallas que ser refiere a esta talla."},
		{"", "Hay por lo menos un articulo que se refiere a esta talla"},
		{"", "Hay por lo menos una matriz de tallas que se refiere a esta talla"},
	};

	 @Override
	 protected Object[][] getContents() { return spanishContents; }
}
