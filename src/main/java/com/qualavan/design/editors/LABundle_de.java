package com.qualavan.design.editors;

/**
 * Chosen by the ResourceBundle lookup for German locales.
 */
public class LABundle_de extends LABundle {

	/**
	 * Row n translates row n of the default table, so rows must not be added, removed or reordered
	 * here alone. A shorter table makes later indices fall back.
	 */
	private Object[][] germanContents = {
		{"",  "Zero not used"},			//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Text"},					//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Schachtel"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "keine Schachtel"},		//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "vollst\u00e4ndige Schachtel"},//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Grenze"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Zeile"},					//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Breite:"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Farbe:"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Schatten"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Schatten:"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Schatten Farbe"},		//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "ZETNRAL"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "TOP"},					//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "LINKS"},					//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "ENDE"},					//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "RECHTS"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "LEITEND"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "ANH\u00c4NGEND"},			//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Ebene"},					//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Fett"},					//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Italic"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Fett Kursiv"},			//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Schrift"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Stil"},					//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Gr\u00f6sse"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Vorschau"}				//$NON-NLS-1$ //$NON-NLS-2$
	};

	protected Object[][] getContents() {
		return germanContents;
	}
}
