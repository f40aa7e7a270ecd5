/*
 * Gives LABundle an Italian table, selected by ResourceBundle.getBundle for the base name LABundle
 * when the locale's language is Italian; getLAString reads column 1 of the requested row. The
 * table must keep the English row count and order, since a label is found by its position alone.
 */
package com.teldelix.docs.Counts.m;

public class LABundle_it extends LABundle {
	// Italian Contents
	private Object[][] italianContents = {
		{ "", "Zero not used"		},			
		{ "", "Mod-Data"			},			
		{ "", "Data ultima modifica"	},			
		{ "", "No."				},			
		{ "", "Conteggio numero"			},			
		{ "", "Punto Vendita:"				},			
		{ "", "Punto Vendita attivo su conteggio"		},			
		{ "", "Data:"				},			
		{ "", "Data Conteggio"			},			
		{ "", "ID:"					},			
		{ "", "Numero ID Impiegato"		},			
		{ "", "Num. Articoli"				},			
		{ "", "Numero Articoli in conteggio"	},			
		{ "", "Totale:"				},			
		{ "", "Totale Conteggio"			},			
		{ "", "Note"				},			
		{ "", "Note su Conteggio"	},			
		{ "", "Numero #:"				},			
		{ "", "Numero Impiegato:"	},			
		{ "", "Tipo Conteggio:"			},			
		{ "", "Tipo di Conteggio"			},			
		{ "", "Conteggio_ID"				},			
		{ "", "Numero Documento"		},			
		{ "", "Linea no."				},			
		{ "", "Numero Linea"	},			
		{ "", "Numero"				},			
		{ "", "Numero letto"			},			
		{ "", "No. Articolo"			},			
		{ "", "Numero Articolo"		},			
		{ "", "Stile"			},			
		{ "", "Zero not used"		},			
		{ "", "Colore"			},			
		{ "", "Colore Articolo"			},			
		{ "", "Misura"			},			
		{ "", "Misura Articolo"		},			
		{ "", "SecMisure"			},			
		{ "", "Seconda Misura Articolo"		},			
		{ "", "Qtà"			},			
		{ "", "Quantità"			},			
		{ "", "Listino prezzi"			},			
		{ "", "Listino prezzi originale Articolo"	},			
		{ "", "Prezzo Netto"			},			
		{ "", "Prezzo netto dopo sconto per Articolo"	},			
		{ "", "Est Prezzo"			},			
		{ "", "Estensione prezzo netto per articolo(i)"	},			
		{ "", " C O N T E G G I O"			},			
		{ "", "Impiegato"			},			
		{ "", "Tipo Conteggio"			},			
		{ "", "Prodotto"			},			
		{ "", "Modulo"			},			
		{ "", "Concen."			},			
		{ "", "Confezione"			},			
		{ "", "Stazione:"			},			
		{ "", "Stazione attiva su conteggio"		},			
		{ "", "Desc. Acquisto."			},			
		{ "", "Marchio"				},			
		{ "", "Codice"				},			
		{ "", "Codice Articolo"				},			
		{ "", "Descriz."				},			
		{ "", "Descrizione articolo non univoca"	},			
		{ "", "Manif. #"				},			
		{ "", "Il numero manifatturiere"		},			
		{ "", "Opzione 1"		},			
		{ "", "Opzione 2"		},			
		{ "", "Num. Prepacks"		},			
		{ "", "Number of Prepacks on count"	}                
	};
	// Overriding of abstract method
	@Override
	protected Object[][] getContents() {
		// The last row, 65, keeps its English text, so getLAString(65) yields the English
		// description under this locale; row 45 keeps the leading space of the English heading.
		return italianContents;
	}
} // end LABundle_it
