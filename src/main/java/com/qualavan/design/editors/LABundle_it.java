package com.qualavan.design.editors;

/**
 * Chosen by the ResourceBundle lookup for Italian locales.
 */
public class LABundle_it extends LABundle {

	/**
	 * Entries are looked up by index alone, so this table must follow the default table row for
	 * row. Any row inserted out of place shifts every later label.
	 */
	private Object[][] italianContents = {
		{"",  "Zero not used"},			//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Testo"},					//$NON-NLS-1$ //$NON-NLS-2$
		{"",  " Scatola "},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  " Nessun Scatola: "},		//$NON-NLS-1$ //$NON-NLS-2$
		{"",  " Scatola piena: "},		//$NON-NLS-1$ //$NON-NLS-2$
		{"",  " Bordo "},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Linea"},					//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Ampiezza:"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Colore:"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  " Ombra "},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  " Ombra: "},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  " Colore Ombra: "},		//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "CENTRO"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "TOP"},					//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "SINISTRO"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "FONDO"},					//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "DESTRA"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "PRINCIPALE"},			//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "ALLA FNE"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Semplice"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Grassetto"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Corsivo"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Corsivo Grassetto"},		//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Font"},					//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Stile"},					//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Misura"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Anteprima"}				//$NON-NLS-1$ //$NON-NLS-2$
	};

	protected Object[][] getContents() {
		return italianContents;
	}
}
