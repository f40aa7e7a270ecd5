/*
 * Holds the Italian strings for the prepack catalog, loaded by the LABundle lookup when the
 * current locale's language is Italian. The table mirrors the English one row for row, 70 entries
 * with row 0 unused, so each index keeps its meaning. Rows 60, 61, 65, 67 and 69 still hold
 * English text stored in the table itself. getLAString never consults another language's table, so
 * an empty row would give the caller's default or the (1) marker instead.
 */
package com.teldelix.cats.PrePacks.m;

/**
 * Inherits the index checks of both getLAString methods; only the table differs.
 */
public class LABundle_it extends LABundle
{
	//Italian
	private Object[][]  contentsIt =
	{
		{"","Zero not used"},											//0 
		{"","Catalogo Imballo"},										//1
		{"","Imballo:"},												//2
		{"","Nome Imballo"},											//3
		{"","Codice:"},													//4
		{"","Codice o abbreviazione della Lista Misure"},				//5
		{"","Codice a Barre:"},											//6
		{"","Codice a Barre del imballaggio"},							//7
		{"","Prima Data In"},											//8
		{"","Prima data Imballo messo in magazzino"},					//9
		{"","Ultima Data In"},											//10
		{"","Ultima data Imballo messo in magazzino"},					//11
		{"","Data Out"},												//12
		{"","Ultima data Imballo preso dal magazzino"},					//13
		{"","Note"},													//14
		{"","Note su Imballo"},											//15
		{"","Foto:"},													//16
		{"","Immagine Stile"},											//17
		{"","Stile:"},													//18
		{"","Nome Stile"},												//19
		{"","Descrizione Acquisto"},									//20
		{"","Codice o nome Stile su Ordine Fornitori"},					//21
		{"","Dipartimento:"},											//22
		{"","Stile del Dipartimento"},									//23
		{"","Marchio:"},												//24
		{"","Nome Marchio"},											//25
		{"","Fornitore:"},												//26
		{"","Nome Società Fornitore"},									//27
		{"","Listino prezzi:"},											//28
		{"","Listino prezzi per lo Stile"},								//29
		{"","Costo Ordine::"},											//30
		{"","Costo ordine per unità Stile"},							//31
		{"","Costo di Riferimento:"},									//32
		{"","Costo di Riferimento per unità"},							//33
		{"","IVA prezzo:"},												//34
		{"","Listino prezzi con IVA dello Stile"},						//35
		{"","Non Inventario:"},											//36
		{"","Controlla se questo articolo non è un articolo fisico nell'inventario"},//37
		{"","Prezzo e Costo Articolo:"},								//38
		{"","Controlla se il prezzo dello stile deve essere scritto negli articoli"},//39
		{"","Nome Stile"},												//40
		{"","Colore:"},													//41
		{"","Colore Imballo"},											//42
		{"","Elenco Misure:"},											//43
		{"","Elenco Misure Imballo"},									//44
		{"","Stile"},													//45
		{"","Colore"},													//46
		{"","Elenco Misure"},											//47
		{"","Crea etichetta"},											//48
		{"","Mostra quantità per misura in questi imballo"},			//49
		{"","Visualizza kardex"},	 									//50
		{"","Una volta che un imballo è stato creato non puoi cancellarlo."},//51
		{"","Devi selezionare prima lo Stile"},							//52
		{"","Devi selezionare prima il Colore"},						//53
		{"","Devi selezionare prima la Lista Misure"},					//54
		{"","Alcuni articoli non esistono in catalogo articoli"},		//55
		{"","Devi salvare in imballo prima di vederlo"},				//56
		{"","Misura"},													//57
		{"","Imballo"},													//58
		{"","Nessun imballo con quel codice a barre!"},					//59
		{"","For Prepack Box"},											//60
		{"","For items in Box"},										//61
		{"","Annulla"},													//62
		{"","Quante etichette? "},										//63
		{"","Seleziona Quantità Etichette da Fare"},					//64
		{"","Select Type of Labels to Make"},							//65
		{"","Id:"},														//66
		{"","Id number of the prepack"},								//67
		{"","Mostra vista griglia"},									//68
		{"","There is zero quantity of items in the prepack"},          //69
	};
	
	/**
	 * Adding a row to LABundle without one at the same index here makes that index fall back under
	 * Italian, because the length check uses this table.
	 */
	@Override
	protected Object[][] getContents(){
		// The static bundle's getContents call lands here when the Italian class was loaded.
		return contentsIt;
	}
}
