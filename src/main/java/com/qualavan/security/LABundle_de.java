/*
 * German replacement for the LABundle string table, chosen when the bundle lookup resolves to this
 * class. Rows must keep the same indexes as the parent because callers pass numbers, not keys.
 */
package com.qualavan.security;

public class LABundle_de extends LABundle{
	/**
	 * It has the same 41 rows as the English table. Rows left in English are returned as they are,
	 * since only empty text triggers a fallback.
	 */
	private Object[][] germanContents = {
			{"","Zero not used"},
			{"","anwenden"},
			{"","Gruppen"},
			{"","Module"},
			{"","Erlaubnisse"},
			{"","Wählen eine Gruppe"},
			{"","+hinzufügen"},
			{"","Remove"},
			{"","zuteilen"},
			{"","Unassign"},
			{"","Aktualisieren Anischt"},
			{"","Mitarbeiter"},
			{"","Select one or more employee(s) and a group to assign them to."},
			{"","Mitarbeiter"},
			{"","Gruppe"},
			{"","Neu Gruppe hinzufügen"},
			{"","Der"},
			{"","Gruppe ist in Gebrauch von "},
			{"","Remove Group"},
			{"","GateKeeperSuite (tm)"},
			{"","Hinzufügen oder Entfernen Gruppen"},
			{"","Zuteilen Mitabeiter"},
			{"","Zuteilen mitarbeiter zu einer Gruppe"},
			{"","Zuteilen Module"},
			{"","Zuteilen module zu einer Gruppe"},
			{"","Mitarbeiter Nummer"},
			{"","Passwort:"},
			{"","Login"},
			{"","Sicherheits Manager"},
			{"","UnVerschlüsselt..."},
			{"","Benutzen können"},
			{"","Kann bearbeiten"},
			{"","Kann hinzufügen"},
			{"","Kann löschen"},
			{"","Kann globale Änderungen machen"},
			{"","Kann nachlassen"},
			{"","Can see costs"},
			{"","Can run reports"},
			{"","Wählen Alle"},
			{"","Abwählen Alle"},
			{"","Berechtigung"}
	};
	/**
	 * Overriding this is what makes getLAString read the German rows; the parent's private English
	 * array still exists but goes unused.
	 */
	protected Object[][] getContents() {
		return germanContents;
	}
}
