/*
 * Supplies Italian rows for LABundle lookups by overriding getContents; rows keep LABundle's index
 * order, since getLAString uses each row index as the id and reads only the second column.
 */
package com.qualavan.design.property;

/**
 * LABundle_it
 */
public class LABundle_it extends LABundle {

  private Object[][] italianContents = {
    /* 0*/{"","Zero not used"},
    /* 1*/{"","Titolo"},
    /* 2*/{"","proprietà"},  
    /* 3*/{"","Valore"},
    /* 4*/{"","Aggiungi"},
    /* 5*/{"","Adattatore"},
    /* 6*/{"","Adattatore..."},
    /* 7*/{"","Personalizza"},
    /* 8*/{"","Sposta giù"},
    /* 9*/{"","Sposta selezione giù"},
    /*10*/{"","Sposta su"},
    /*11*/{"","Sposta selezione su"},
    /*12*/{"","Rimuovi"},
    /*13*/{"","Rimuovi selezione"},
    /*14*/{"","Sei sicuro?"},
    };

  protected Object[][] getContents(){
    return italianContents;
  }
}
