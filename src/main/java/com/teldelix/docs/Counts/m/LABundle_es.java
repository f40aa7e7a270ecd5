/*
 * Gives LABundle a Spanish table, which ResourceBundle.getBundle selects for the base name
 * LABundle when the locale's language is Spanish; getLAString then indexes it by row. Only column
 * 1 is read and the empty first column plays no part, so the order of rows, not their keys, ties
 * each label to its meaning.
 */
package com.teldelix.docs.Counts.m;

/**
 * Row 45 keeps a leading space like the English " C O U N T", and rows 21, 31, 50 and 58 carry the
 * same text as the English table, so they read the same in both locales.
 */
public class LABundle_es extends LABundle {
	// Spanish Contents
	private Object[][] spanishContents = {
		{ "", "Zero not used"		},			
		{ "", "Fecha Modificacion"			},			
		{ "", "Fecha Ultima Modificaci\u00f3n"	},			
		{ "", "Num."				},			
		{ "", "Numero Conteo"			},			
		{ "", "Tienda"				},			
		{ "", "Tienda que hace el conteo"		},			
		{ "", "Fecha:"				},			
		{ "", "Fecha Conteo"			},			
		{ "", "ID:"					},			
		{ "", "Numero ID Empleado"		},			
		{ "", "Cant. Arts."				},			
		{ "", "Cantidad de articulos en el conteo"	},			
		{ "", "Total:"				},			
		{ "", "Total Conteo"			},			
		{ "", "Notas:"				},			
		{ "", "Notas acerca del Conteo"	},			
		{ "", "# Numero:"				},			
		{ "", "Numero Empleado:"	},			
		{ "", "Tipo Conteo:"			},			
		{ "", "Tipo de Conteo"			},			
		{ "", "Count_ID"				},			
		{ "", "Numero Documento"		},			
		{ "", "Numero de linea"				},			
		{ "", "Numero Renglon"	},			
		{ "", "Numero"				},			
		{ "", "Numero escaneado"			},			
		{ "", "Num. Art."			},			
		{ "", "Numero de Articulo"		},			
		{ "", "Estilo"			},			
		{ "", "Zero not used"		},			
		{ "", "Color"			},			
		{ "", "Color del Articulo"			},			
		{ "", "Talla"			},			
		{ "", "Talla del Articulo"		},			
		{ "", "SegundaTalla"			},			
		{ "", "Segunda Talla del Articulo"		},			
		{ "", "Cant."			},			
		{ "", "Cantidad"			},			
		{ "", "Precio Lista"			},			
		{ "", "Precio Lista original del Articulo"	},			
		{ "", "Precio Neto"			},			
		{ "", "Precio neto para un Articulo despues del descuento"	},			
		{ "", "Precio Ext"			},			
		{ "", "Precio Neto Extendido de los articulos"	},			
		{ "", " C O N T E O"			},			
		{ "", "Empleado"			},			
		{ "", "Tipo Conteo"			},			
		{ "", "Producto"			},			
		{ "", "Forma"			},			
		{ "", "Concen."			},			
		{ "", "Presentacion"			},			
		{ "", "Estacion:"			},			
		{ "", "Estacion que hace el conteo"		},			
		{ "", "Descripcion Compras"			},			
		{ "", "Marca"				},			
		{ "", "Clave"				},			
		{ "", "Clave Articulo"				},			
		{ "", "Descrip."				},			
		{ "", "Descripcion no unico del articulo"	},			
		{ "", "# Fabric."				},			
		{ "", "El numero del fabricante"		},			
		{ "", "Opcion 1"		},			
		{ "", "Opcion 2"		},			
		{ "", "Num. Prepacks"		},			
		{ "", "Numero de Prepacks en el conteo"	}                
	};
	// Overriding of abstract method
	@Override
	protected Object[][] getContents() {
		// Row 30 holds the same "Zero not used" text as row 0, but since it is non-empty
		// getLAString(30) returns that text, while getLAString(0) never reads the table and yields
		// the default or ERROR(3).
		return spanishContents;
	}
} // end LABundle_es
