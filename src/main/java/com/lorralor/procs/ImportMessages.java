/*
 * Holds the Italian texts for the import screens and prompts, handed to the ImportLabels base
 * through getContents.
 */
package com.lorralor.procs;

public class ImportMessages extends ImportLabels
{

	/**
	 * Every row has an empty first element and a text second, so rows differ only by position: row
	 * 0 reads "Zero not used", row 1 is the payment confirmation question and row 17 is
	 * "Importazione Clienti". The last two rows are in English. Inserting or removing a row shifts
	 * the position of every row after it.
	 */
	private Object[][] messages =
	{
			{
					"",
					"Zero not used"
			},
			{
					"",
					"Sei sicuro di voler pagare per questa data? "
			},
			{
					"",
					"Conferma Pagamento di Fatture"
			},
			{
					"",
					"Database Oracle"

			},
			{
					"",
					"Nome Database"

			},
			{
					"",
					"Driver"

			},
			{
					"",
					"Database"

			},
			{
					"",
					"NomeUtente"

			},
			{
					"",
					"Password"

			},
			{
					"",
					"Salva password"

			},
			{
					"",
					"Calcola Minimi"

			},
			{
					"",
					"Apertura Cataloghi Dipartimenti"

			},
			{
					"",
					"Importazione Dipartimenti"

			},
			{
					"",
					"Importazione Fornitori"

			},
			{
					"",
					"Importa Inventario"

			},
			{
					"",
					"Apertura Stili e Cataloghi Articoli"

			},
			{
					"",
					"Importazione Stili e Articoli"

			},

			{
					"",
					"Importazione Clienti"

			},
			{
					"",
					"Riorganizzazione Memoria"

			},
			{
					"",
					"Sincronizzare Clienti? "

			},
			{
					"",
					"Sincronizzare Inventario? "

			},
			{
					"",
					"Sincronizzare Prezzi? "

			},
			{
					"",
					"Sincronizza Parametri"

			},
			{
					"",
					" F A T T U R A Z I O N E"

			},
			{
					"",
					"Per quale mese? "

			},
			{
					"",
					"Importa Vendite"

			},
			{
					"",
					"Rimozione vecchia merce"

			},
			{
					"",
					"Apertura Catalogo Merce"

			},
			{
					"",
					"Importazione Merce"

			},
			{
					"",
					"Importa Clienti? "

			},
			{
					"",
					"Importa Inventario? "

			},
			{
					"",
					"Importa Merce? "

			},
			{
					"",
					"Importa Prezzi? "

			},
			{
					"",
					"Importa Parametri"

			},
			{
					"",
					"Sincronizzare Magazzino? "

			},
			{
					"",
					" I M P O R T A Z I O N E  -   A V A N Z A M E N T O "

			},
			{
					"",
					"Importazione Articoli"

			},
			{
					"",
					"Importazione Fatture"

			},
			{
					"",
					"Importa Vendite? "

			},
			{
					"",
					"Importazione Colori"

			},
			{
					"",
					"Importazione Griglie Misure"

			},
			{
					"",
					"Importazione Misure"

			},
			{
					"",
					"Importazione Prezzi"

			},
			{
					"",
					"Importa Listini Prezzi? "

			},
			{
					"",
					"Updating Items"

			},
			{
					"",
					"Update Items? "

			},
	};

	@Override
	protected Object[][] getContents()
	{
		// Returns the array itself, not a copy, so any change made through the result alters this
		// table for every later caller.
		return messages;
	}

}
