/*
 * German table of general ledger journal strings, with the same 56 positions as the base table.
 * Row 0 is the unused placeholder, and every later row must stay at the index the base uses for
 * the same text. Several rows, such as 7, 9, 32, 34, 40, 41, 47, 50 and 55, keep the base English
 * text.
 */
package com.teldelix.docs.GLJournal.m;

/**
 * Its _de suffix lets ResourceBundle lookup choose it for a German locale; it reuses the static
 * lookups of the base class.
 */
public class LABundle_de extends LABundle {
  private Object[][] germanContents = {
     {"",  "Zero not used" },
     {"",  "ALLGEMEINE KONTO JOURNAL EINTR\u00C4GE" },
     {"",  "Nr." },
     {"",  "GLJournal number" },
     {"",  "Mitarbeiter" },
     {"",  "Mitarbeitergen Nummer" },
     {"",  "Laden:" },
     {"",  "Store making glJournal" },
     {"",  "Station:" },
     {"",  "Station making glJournal" },
     {"",  "Datum:" },
     {"",  "GLJournal date" },
     {"",  "Beschreibung:" },
     {"",  "Journal Eintrag Beschreibung" },
     {"",  "Bezug:" },
     {"",  "Journal Eintrag Referenz" },
     {"",  "Total Belastung:" },
     {"",  "Total belastungts summe" },
     {"",  "Total Kredit:" },
     {"",  "Total kredit summe" },
     {"",  "Differenz:" },
     {"",  "Differenz zwischen Belastungen und Kredite" },
     {"",  "Notizen:" },
     {"",  "Notizen \u00FCber die Journal Eingabe" },
     {"",  "Journal Art:" },
     {"",  "Art des Journal Eintrags" },
     {"",  "GLJournal_ID" },
     {"",  "Dokument Nummer" },
     {"",  "Zeile no." },
     {"",  "Zeile nummer" },
     {"",  "Konto Nummer" },
     {"",  "Konto" },
     {"",  "General Ledger Account Name" },
     {"",  "Beschreibung" },
     {"",  "Description of entry line" },
     {"",  "Belastung" },
     {"",  "Belastung Summe" },
     {"",  "Kredit" },
     {"",  "Kredit Summe" },
     {"",  "Journal Art" },
     {"",  "General Ledger Account Number not found " },
     {"",  "You cannot have both credit and debit amounts on the same line " },
     {"",  "Sie k\u00F6nnen keine negativen belastungs betr\u00E4ge haben" },
     {"",  "Sie k\u00F6nnen keine negativen kredit betr\u00E4ge haben" },
     {"",  "Akzeptieren" },
     {"",  "Die belastung und kredit Summen sind nicht gleich!" },
     {"",  "U N A U S G E G L I C H E N E S   J O U R N A L" },
     {"",  "The General Ledger Journal contains less than two lines!" },
     {"",  "U N V O L L S T \u00C4 N D I G S  J O U R N A L" },
     {"",  "W\u00e4hlen welchen Posten sie m\u00F6chten" },
     {"",  "You do not have permision to use the GLAccounts Catalog " },
     {"",  "*Test*" },
     {"",  "Exportiert" },
     {"",  "Dieses dokument wurde Exportiert" },
     {"",  "Gesellschaft:" },
     {"",  "GL company the Journal is from" },
  };

  /**
   * Returns the German array in place of the base one. Non-ASCII letters in it are written as
   * Unicode escapes, so the source does not depend on file encoding.
   */
  @Override
  protected Object[][] getContents(){
    return germanContents;
  }

}
