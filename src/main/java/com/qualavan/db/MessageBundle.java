/*
 * Supplies a fixed table of messages to its LABundle base through getContents. Every key is empty,
 * so entries differ only by their row position. The inline numbers mark those positions, and row 0
 * is a placeholder.
 */
package com.qualavan.db;

public class MessageBundle extends LABundle {

    /**
     * Row order matters: inserting or removing a row moves every later message to a new position.
     * The texts mix Japanese and English.
     */
    private Object[][] messages = {
    	/*0*/    {"", "Zero not used"}, 
    	/*1*/    {"", "現在の操作に失敗"}, 
	    /*2*/    {"", "データベースの構成をチェックしてください"}, 
	    /*3*/    {"", "再接続を試みますか？"}, 
	    /*4*/    {"", "データベースへの接続切断"}, 
	    /*5*/    {"", "データベースサーバーが正常に動作していません"}, 
	    /*6*/    {"", "これをシステム管理者に報告してください"}, 
	    /*7*/    {"", "このヘルプが表示されたなら、コンピュータを再起動してください"},
	    /*8*/    {"", "必要な数値が不足しています"}, 
	    /*9*/    {"", "は"}, 
	    /*10*/    {"", "等しい"}, 
	    /*11*/    {"", "初期化中"}, 
	    /*12*/    {"", "結合中"}, 
	    /*13*/    {"", "結合完了!"}, 
	    /*14*/    {"", "実行中"}, 
	    /*15*/    {"", "問い合わせ実行中"}, 
	    /*16*/    {"", "表"}, 
	    /*17*/    {"", "Table name"}, 
	    /*18*/    {"", "列"}, 
	    /*19*/    {"", "Column name"}, 
	    /*20*/    {"", "Alias"}, 
	    /*21*/    {"", "Column alias"}, 
	    /*22*/    {"", "合計"}, 
	    /*23*/    {"", "Column total"}, 
	    /*24*/    {"", "注文"}, 
	    /*25*/    {"", "Column order"}, 
	    /*26*/    {"", "Expression"}, 
	    /*27*/    {"", "Column expression"}, 
	    /*28*/    {"", "名称"}, 
	    /*29*/    {"", "Table alias"}, 
	    /*30*/ 	  {"","# Please report this error to support@vendor.example"},
	    /*31*/ 	  {"","An error log has been created at: "},
	    /*32*/    {"", "The database server is not working"}, 
	    /*33*/    {"", "System Shutdown"},
	    /*34*/    {"", "has duplicated value. Should be unique or null"}
    };
    
    /**
     * Returns the array itself, not a copy, so a caller that changes it changes this instance's
     * messages.
     */
    protected Object[][] getContents() {
        return messages;
    }
}
