/*
 * Provides the Italian texts for the Employees catalog in the same positional layout as LABundle,
 * chosen once by ResourceBundle for an Italian default locale. The static getLAString methods in
 * LABundle look up rows by index through getContents. Inserting, removing or reordering a row here
 * therefore shifts every later label on Italian screens, while other languages are unaffected.
 */
package com.teldelix.cats.Employees.m;

/** 
 *LABundle_it is an Italian specific bundle that contains the Employees catalog strings
 *
 * @see com.teldelix.cats.Employees.m.LABundle
 *
 */


public class LABundle_it extends LABundle {

   /**
    * Holds 66 rows, ids 0 to 65. Row 0 is filler that getLAString rejects. A row set to an empty
    * string makes getLAString(String, int) return the caller's default and makes getLAString(int)
    * return the ERROR(1) marker.
    */
   private Object contents[][] = {
	{ "" , "Zero not used"},// 0
	{ "" , "Catalogo Impiegati"},// 1
	{ "" , "Foto"},// 2
	{ "" , "Foto impiegato"},// 3
	{ "" , "Numero #:"},// 4
	{ "" , "Numero Impiegato:"},// 5
	{ "" , "ID Tassa #:"},// 6
    { "" , "Numero ID Tasse Impiegato:"},// 7
	{ "" , "Login:"},// 8
	{ "" , "Nome Login Impiegato:"},// 9
	{ "" , "Password:"},// 10
	{ "" , "Password Impiegato"},// 11
	{ "" , "Nome:"},// 12
	{ "" , "Nome Impiegato "},// 13
	{ "" , "Cognome:"},// 14
	{ "" , "Cognome Impiegato "},// 15
	{ "" , "Indirizzo 1:"},// 16
	{ "" , "Prima linea Indirizzo"},// 17
	{ "" , "Indirizzo 2:"},// 18
	{ "" , "Seconda linea Indirizzo"},// 19
	{ "" , "Indirizzo 3:"},// 20
	{ "" , "Terza linea Indirizzo"},// 21
	{ "" , "Città:"},// 22
	{ "" , "Città Impiegato"},// 23
	{ "" , "Stato:"},// 24
	{ "" , "Stato Impiegato"},// 25
	{ "" , "Telefono 1:"},// 26
	{ "" , "Primo numero telefonico"},// 27
	{ "" , "Telefono 2:"},// 28
	{ "" , "Secondo numero telefonico"},// 29
	{ "" , "E-Mail"},// 30
	{ "" , "E-Mail Impiegato"},// 31
    { "" , "Note"},// 32
    { "" , "Note su Impiegato"},// 33
    { "" , "Impiegati Cracked"},// 34
    { "" , "Gestore Sicurezza"},// 35
    { "" , "Calcolo..."},// 36
    { "" , "Caricamento..."},// 37
    { "" , "Gruppo Commissione:"},// 38
    { "" , "Nome Gruppo Commesse Impiegato"},// 39
    { "" , "Gruppo Sconto:"},// 40
    { "" , "Nome Gruppo Sconto Impiegato"},// 41
    { "" , "Gruppo Sconto"},// 42
    { "" , "Gruppo Commissione"},// 43
    { "" , "Paese:"},// 44
    { "" , "Paese Impiegato "},// 45
    { "" , "Codice Postale:"},// 46
    { "" , "CAP Impiegato"},// 47
    { "" , "Fax:"},// 48
    { "" , "Numero Fax"},// 49
    { "" , "Data Nascita"},// 50
    { "" , "Fecha Nacimiento Empleado"},// 51
    { "" , "Attivo:"},// 52
    { "" , "Controlla se l'Impiegato è Attivo:"},// 53
    { "" , "Tessera #:"},// 54
    { "" , "Numero Tessera Impiegato:"},// 55
    { "" , "Login Impiegato:"},// 56
    { "" , "Tessera Impiegato:"},// 57
    { "" , "Orologio"},// 58
    { "" , "Non c'è nessun impiegato di questo tipo"},// 59
    { "" , "Ore Programmate"},// 60
    { "" , "Ore Programmate per Impiegato"},// 61
    { "" , "Tariffa oraria"},// 62
    { "" , "Percentuale Pagata per ora lavorata"},// 63
    { "" , "Data Assunzione"},// 64
    { "" , "Data assunzione impiegato"}// 65
    };// End of Contents

    /**
     * Overrides the base method so that the shared bundle, when it is this class, hands back the
     * Italian array instead of the parent's English one.
     */
    @Override
    protected Object[][] getContents() {
      return contents;
    }
}// End of LABundle_it
