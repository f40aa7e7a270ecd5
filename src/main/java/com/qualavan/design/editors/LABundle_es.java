package com.qualavan.design.editors;

/**
 * Chosen by the ResourceBundle lookup for Spanish locales.
 */
public class LABundle_es extends LABundle {

	/**
	 * Each row is matched by position to the same row of the default table. Keep the same count
	 * and order, or lookups return the wrong text or fall back.
	 */
	private Object[][] spanishContents = {
		{"",  "Zero not used"},			//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Texto"},					//$NON-NLS-1$ //$NON-NLS-2$
		{"",  " Caja "},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  " Sin Caja:"},			//$NON-NLS-1$ //$NON-NLS-2$
		{"",  " Caja Completa: "},		//$NON-NLS-1$ //$NON-NLS-2$
		{"",  " Borde "},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Linea"},					//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Ancho:"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Color:"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  " Sombra "},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  " Sombra: "},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  " Color de Sombra: "},	//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "CENTRAR"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "ARRIBA"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "IZQUIERDA"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "ABAJO"},					//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "DERECHA"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "INICIANDO"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "AL FINAL"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Sencillo"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Negrilla"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Italicas"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Negrilla Italica"},		//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Fuente"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Estilo"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Talla"},					//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Prevista"}				//$NON-NLS-1$ //$NON-NLS-2$
	};

	protected Object[][] getContents() {
		return spanishContents;
	}
}
