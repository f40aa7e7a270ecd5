/*
 * Replaces all four text rows with Spanish ones; ResourceBundle picks this class for a Spanish
 * default locale, and row positions must match the base indices.
 */
package com.teldelix.cats.stylecolortypes;

public class StyleColorTypesResources_es extends StyleColorTypesResources
	{

	private Object[][] contents = {
		{"", "Zero not used"},
		{"", "Regiones de Clientes"},
		{"", "Tipo Estilo Colores"},
		{"", "Tipo del Estilo Colores"},
		{"", "Catalogo Tipos Estilo Colores"},
	};

	public StyleColorTypesResources_es()
		{
		super();
		}

	/**
		* EXTERNAL WORDS TO TRANSLATE
		*/
	@Override
	protected Object[][] getContents()
		{
		return contents;
		}
	}
