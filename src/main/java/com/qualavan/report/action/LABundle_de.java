/*
 * German table for the index-based lookups in LABundle. ResourceBundle.getBundle chooses this
 * class when the requested locale's language is German, and its getContents override then answers
 * every getLAString call.
 */
package com.qualavan.report.action;

/**
 * Extends LABundle, so the cast in LABundle's static initializer accepts it; the implicit public
 * no-argument constructor lets getBundle create it.
 */
public class LABundle_de extends LABundle {

	/**
	 * Must keep 61 rows in the same order as the English table, since callers pass fixed indices,
	 * for example 59 and 60 for Update and Close. Several rows keep English text, which is
	 * returned as written because only an empty entry triggers the fallback or an error marker.
	 */
	private Object[][] germanStrings =
	{
		{"","Zero not used"},
		{"","Einfügen Feld"},                                        //1
		{"","Frage"},
		{"","Wechsel Frage"},
		{"","Do you want to use a MultyQuery"},
		{"","für diesen bericht?"},
		{"","Choose Query/MultiQuery Type"},
		{"","XpertMultiQuery (tm)"},
		{"","XpertQuery (tm)"},
		{"","XpertReport"},
		{"","Seite Nummer"},
		{"","Total Seiten"},								        //11
		{"","Aufzeichnungs Nummer"},
		{"","Total Aufzeichnungen"},
		{"","Gruppen Nummer"},
		{"","Total Gruppen"},
		{"","Sort Clause"},
		{"","Select Clause"},
		{"","Druck Datum"},
		{"","Druck Zeit"},
		{"","Beschreibung"},
		{"","Datei name"},									        //21
		{"","Datei pfad"},
		{"","Gruppen Herausgeber"},
		{"","Sumary"},
		{"","Insert Sumary"},
		{"","Einfügen Kolonne"},
		{"","Einfügen Parameter"},
		{"","Insert/Edit Sumary"},
		{"","Zusammenfassung Bearbeiten"},
		{"","XpertMatrix (tm)"},
		{"","Change XpertMatrix (tm)"},						        //31
		{"","XpertMatrix (tm) Editor"},
		{"","Edit CrossTab"},
		{"","Insert/Edit CrossTab"},
		{"","Einfügen Formel"},
		{"","Convert to MultiQuery"},
		{"","über..."},
		{"","About XpertReports"},
		{"","XpertReports Copyright 1998-2001"},
		{"","Einfügen/Bearbeiten Strich Code"},
		{"","Bar Code Herausgeber"},						        //41
		{"","Insert/Edit chart"},
		{"","chart Editor"},
		{"","Multi Report..."},
		{"","Xpert MultiReports"},
		{"","Datenbank alias"},
		{"","Can't accept repeated summary values"},
		{"","Please modify the summary values"},
		{"","XpertMatrix(tm) Error"},
		{"","Druck HTML"},
		{"","Exportieren zu HTML"},							        //51
		{"","HTML Dateien"},
		{"","Merge report in one page"},
		{"","Daten zeitstempel"},
		{"","Druck Text"},
		{"","Exportieren zu Text"},
		{"","Print to Text Driver"},
		{"","Exportieren zur Text Datei"},
		{"","Aktualisieren"},
		{"","schliessen"}									        //60
    };

    /**
     * Returning this array in place of englishStrings switches every index lookup to German.
     */
    @Override
    protected Object[][] getContents() {
		return germanStrings;
	}
}
