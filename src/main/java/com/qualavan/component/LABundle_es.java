/*
 * Supplies the Spanish rows for LABundle, chosen by ResourceBundle for Spanish locales through the
 * _es suffix; overriding getContents points getLAString at spanishContents. Every row sits at the
 * same index as its English counterpart, so inserting or removing a row shifts all later lookups,
 * such as row 28, the file chooser's approve button text in SoundFileField. The array keeps 37
 * rows, indices 0 to 36.
 */
package com.qualavan.component;

public class LABundle_es extends LABundle {
	
	private Object[][] spanishContents = new Object[][] {
		// LOCALIZE THIS
        // original/use, when only some components are localized
        { "", "Zero not used" },
        { "", "Cancelar" },
        { "", "Selector Rango de Fechas" },
        { "", "Peso original"},
        { "", "Peso reducido:"},
        { "", "Imagen reducido"},
        { "", "Peso de imagen es:"},
        { "", "Aviso peso Imagen"},
        { "", "Error imagen"},
        { "", "Arhcivos JPEG, GIF, PNG y BMP"},
        { "", "Archivo BMP no compatible"},
        { "", "Error archivo imagen"},
        { "", "Error Archivo"},
        { "", "Twain" },
        { "", "Error Twain"},
        { "", "Abrir"},
        { "", "Salvar"},
        { "", "El siguiente archivo ya existe: "},
        { "", "Quieres sobreescribirlo?"},
        { "", "Propiedades"},
        { "", "Ancho:"},
        { "", "pixeles"},
        { "", "Altura"},
        { "", "Bytes:"},
        { "", "Propiedades"},
        { "", "Remover"},
        { "", "Asignar"},
        { "", "Des-asignar"},
        { "", "Escoja Archivo"},
        { "", "Archivos Sonido"},
        { "", "Que buscar:"},
        { "", "Igualar palabras completas"},
        { "", "Igualar mayusculas / minusculas"},
        { "", "Dar vuelta en busquedas"},
        { "", "Buscar siguiente"},
        { "", "Cerrar"},
		{ "", "Buscar" },
		// END OF MATERIAL TO LOCALIZE
		};

    protected Object[][] getContents() {
		return spanishContents;
	}
}
