/*
 * Supplies German rows for LABundle lookups by overriding getContents; rows keep LABundle's index
 * order, since getLAString uses each row index as the id and never reads row zero or the first
 * column.
 */
package com.qualavan.design.property;

/**
 * LABundle_de
 */
public class LABundle_de extends LABundle {

  private Object[][] germanContents = {
    /* 0*/{"","Zero not used"},
    /* 1*/{"","Titel"},
    /* 2*/{"","Eigenschaft"},  
    /* 3*/{"","wert"},
    /* 4*/{"","hinzufügen"},
    /* 5*/{"","Anpassung"},
    /* 6*/{"","Anpassng..."},
    /* 7*/{"","Annpassen"},
    /* 8*/{"","herunter Bewegen"},
    /* 9*/{"","Move selection down"},
    /*10*/{"","Move up"},
    /*11*/{"","Move selection up"},
    /*12*/{"","Remove"},
    /*13*/{"","Remove selection"},
    /*14*/{"","Sind Sie sicher?"},
    };

  protected Object[][] getContents(){
    return germanContents;
  }
}
