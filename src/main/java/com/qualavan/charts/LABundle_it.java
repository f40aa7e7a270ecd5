package com.qualavan.charts;

/**
 * Rows must keep LABundle's default order, since ids are row indexes. The accented letters are
 * written literally, unlike the escape in LABundle_de, so the source must be compiled with its
 * actual encoding.
 */
public class LABundle_it
    extends LABundle
{
	private Object[][] italianContents =
		{
			{ "", "Zero not used" },
			{ "", "Proprietà" },
			{ "", "Grafico a Torta" },
			{ "", "Grafico a Barre" },
			{ "", "Grafico a Barre e Linee" },
			{ "", "Salva" },      // Save
			{ "", "Tipo di Grafico" },
			{ "", "File" },
			{ "", "Visualizza" }, // View
			{ "", "Qualità dell'immagine" },
			{ "", "Formato immagini grafico (*.jpg)" },
			{ "", "Salva grafico" }, // Save chart

            { "", "Mostra legenda" }, // Show legend
            { "", "Ampiezza margine" }, // Margin depth
            { "", "Mostra 3D" }, // Show 3D
            { "", "profondità 3D" }, // 3D depth
            { "", "rotazione 3D" }, // 3D rotate
            { "", "Mostra valori" }, // Show values
            { "", "Profondità Valori" }, // Values depth
            { "", "Mostra regolo" }, // Show rule
            { "", "Profondità Regolo" }, // Rule depth
            { "", "Conteggio regola divisione" }, // Rule division count
            { "", "Colore Regolo" }, // Rule color
            { "", "Mostra linea regola" }, // Show rule lines
            { "", "Mostra etichette piano" },
            { "", "Profondità base" }, // Floor depth
            { "", "Line colore" }, // Line color
            { "", "Altro (negativo)" }, // Other (negative)
            { "", "Altro (positivo)" }, // Other (positive)
		};

	/**
    * Return the contents of this bundle.
    */
	protected Object[][] getContents()
	{
		// Replaces the default table when the Italian bundle is chosen.
		return italianContents;
	}

}
