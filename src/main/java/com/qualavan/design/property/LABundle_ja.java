/*
 * Supplies Japanese rows for LABundle lookups by overriding getContents; the fifteen rows follow
 * LABundle's index order, because getLAString uses the row index as the id.
 */
package com.qualavan.design.property;

/**
 * LABundle_ja
 */
public class LABundle_ja extends LABundle {

  private Object[][] japaneseContents = {
    /* 0*/{"","Zero not used"},
    /* 1*/{"","タイトル"},
    /* 2*/{"","特性"},  
    /* 3*/{"","値"},
    /* 4*/{"","追加"},
    /* 5*/{"","Customizer"},
    /* 6*/{"","Customizer..."},
    /* 7*/{"","Customize"},
    /* 8*/{"","下に移動"},
    /* 9*/{"","Move selection down"},
    /*10*/{"","上に移動"},
    /*11*/{"","Move selection up"},
    /*12*/{"","削除"},
    /*13*/{"","選択を削除"},
    /*14*/{"","よろしいですか?"},
    };

  protected Object[][] getContents(){
    return japaneseContents;
  }
}
