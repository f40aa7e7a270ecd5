/*
 * Supplies Spanish rows for LABundle lookups by overriding getContents; rows must stay in
 * LABundle's index order, because getLAString uses the row index as the id and falls back when an
 * entry is empty.
 */
package com.qualavan.design.property;

/**
 * LABundle_es
 */
public class LABundle_es extends LABundle {

  private Object[][] spanishContents = {
    /* 0*/{"","Zero not used"},
    /* 1*/{"","Titulo"},
    /* 2*/{"","propiedad"},  
    /* 3*/{"","valor"},
    /* 4*/{"","Sumar"},
    /* 5*/{"","Modificador"},
    /* 6*/{"","Modificador..."},
    /* 7*/{"","Fijar a la Medida"},
    /* 8*/{"","Mover abajo"},
    /* 9*/{"","Mover la seleccion hacia abajo"},
    /*10*/{"","Mover hacia arriba"},
    /*11*/{"","Mover la seleccion hacia arriba"},
    /*12*/{"","Remover"},
    /*13*/{"","Quitar seleccionado"},
    /*14*/{"","¿Estas seguro?"},
    };

  protected Object[][] getContents(){
    return spanishContents;
  }
}
