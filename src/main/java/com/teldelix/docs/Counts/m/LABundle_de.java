/*
 * Gives LABundle a German label table: ResourceBundle.getBundle picks this class for the base name
 * LABundle when the locale's language is German, and getLAString then reads column 1 of row i from
 * it. Rows are matched only by position, so each must line up with the same row of the English
 * table, including the placeholder rows 0 and 30.
 */
package com.teldelix.docs.Counts.m;

/**
 * Several rows, such as 6, 11, 12 and 35 to 37, keep their English text; getLAString returns any
 * non-empty entry as it stands, so these labels show in English instead of falling back to a
 * caller's default.
 */
public class LABundle_de extends LABundle {
	// German Contents
	private Object[][] germanContents = {
		{ "", "Zero not used"		},			
		{ "", "Mod-Datum"			},			
		{ "", "Datum zuletzt ver\u00e4ndert"	},			
		{ "", "Nr."				},			
		{ "", "Anzahl nummer"			},			
		{ "", "Laden:"				},			
		{ "", "Store making count"		},			
		{ "", "Datum:"				},			
		{ "", "Anzahl datum"			},			
		{ "", "ID:"					},			
		{ "", "Mitarbeiter ID Nummer"		},			
		{ "", "Num. Items"				},			
		{ "", "Number of Items on count"	},			
		{ "", "Total:"				},			
		{ "", "Anzahl Total"			},			
		{ "", "Notizen:"				},			
		{ "", "Notizen \u00fcber die Anzahl"	},			
		{ "", "Zahl #:"				},			
		{ "", "Mitarbeiter Nummer"	},			
		{ "", "Anzahl Typ:"			},			
		{ "", "Art der Z\u00e4hlung"			},			
		{ "", "Anzahl_ID"				},			
		{ "", "Dokument Nummer"		},			
		{ "", "Zeile no."				},			
		{ "", "Zeile nummer"	},			
		{ "", "Zahl"				},			
		{ "", "Zahl gescannt"			},			
		{ "", "Item No."			},			
		{ "", "Artikel Nummer"		},			
		{ "", "Stil"			},			
		{ "", "Zero not used"		},			
		{ "", "Farbe"			},			
		{ "", "Artikel  farbe"			},			
		{ "", "Gr\u00f6sse"			},			
		{ "", "Artikel Gr\u00f6sse"		},			
		{ "", "SecSize"			},			
		{ "", "Item's Second Size"		},			
		{ "", "Qty"			},			
		{ "", "Menge"			},			
		{ "", "Listen Preis"			},			
		{ "", "Original list price for Item"	},			
		{ "", "Netto Preis"			},			
		{ "", "Net price after discount for Item"	},			
		{ "", "Exp Preis"			},			
		{ "", "Extended net price for Item(s)"	},			
		{ "", "Z A H L"			},			
		{ "", "Mitarbeiter"			},			
		{ "", "Anzahl Typ"			},			
		{ "", "Produkt"			},			
		{ "", "Form"			},			
		{ "", "Concen."			},			
		{ "", "Packung"			},			
		{ "", "Station:"			},			
		{ "", "Station making count"		},			
		{ "", "Purchase Desc."			},			
		{ "", "Marke"				},			
		{ "", "Code"				},			
		{ "", "Artikel Code"				},			
		{ "", "Descrip."				},			
		{ "", "Non unique item description"	},			
		{ "", "Manuf. #"				},			
		{ "", "Die produzenten nummer"		},			
		{ "", "Option 1"		},			
		{ "", "Option 2"		},			
		{ "", "Num. Prepacks"		},			
		{ "", "Number of Prepacks on count"	}                
	};
	// Overriding of abstract method
	@Override
	protected Object[][] getContents() {
		// With 66 rows, index 65 is the last that getLAString serves; a row inserted in the middle
		// would move every later label one place and change what each caller's index shows.
		return germanContents;
	}
} // end LABundle_de
