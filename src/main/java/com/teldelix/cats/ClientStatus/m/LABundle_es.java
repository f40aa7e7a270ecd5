/*
 * Spanish label table, which ResourceBundle selects for Spanish locales through the _es suffix.
 * getContents hands this table to getLAString instead of the English one. Row 0 is a placeholder,
 * since getLAString rejects numbers below 1.
 */
package com.teldelix.cats.ClientStatus.m;

public class LABundle_es extends LABundle
{
	private Object[][] spanishContents = new Object[][]
	{
        /* 0 */  { "", "Zero not used"}
        /* 1 */, { "", "ID:" }
        /* 2 */, { "", "ClientStatus ID Number" }
        /* 3 */, { "", "Fecha Modificacion" }
        /* 4 */, { "", "Fecha Ultima Modificación" }
        /* 5 */, { "", "Clave:" }
        /* 6 */, { "", "Clave Estatus Cliente" }
        /* 7 */, { "", "Nombre:" }
        /* 8 */, { "", "Nombre del Tipo" }
        /* 9 */, { "", "Notas:" }
        /*10 */, { "", "Notas acerca de la Linea" }
        /*11 */, { "", "Catalogo de Estatus Clientes" }
        /*12 */, { "", "Hay por lo menos un cliente que se refiere a este estatus de cliente" }
	};
	
	@Override
	protected Object[][] getContents()
    {
        return spanishContents;
    }
}
