package com.qualavan.schedule;

public class LABundle_ja extends LABundle {
	
	//Interface de idiomas
    //Deve estar com o mesmo número da String para não dar erro de Indice;
    private Object[][] contents = { { "", "Zero not used" },
    							 /*Text*/	{ "" , "XpertScheduler (tm)" },
                                 /*Text*/	/*タスクの追加*/{ "" , "\u30bf\u30b9\u30af\u306e\u8ffd\u52a0" },
        						 /*Text*/	/*タスクの編集*/{ "" , "\u30bf\u30b9\u30af\u306e\u7de8\u96c6" },
                                 /*Text*/	/*タスクの削除*/{ "" , "\u30bf\u30b9\u30af\u306e\u524a\u9664" },
                                 /*Text*/	/*スケジュールされたタスク*/{ "" , "\u30b9\u30b1\u30b8\u30e5\u30fc\u30eb\u3055\u308c\u305f\u30bf\u30b9\u30af" },
                                 /*Text*/	/*頻度を選択*/{ "" , "\u983b\u5ea6\u3092\u9078\u629e" },
                                 /*Text*/	/*毎日*/{ "" , "\u6bce\u65e5" },
                                 /*Text*/	/*毎週*/{ "" , "\u6bce\u9031" },
                                 /*Text*/	/*１回のみ*/{ "" , "\uff11\u56de\u306e\u307f" },
                                 /*Text*/	/*毎時*/{ "" , "\u6bce\u6642" },
                                 /*Text*/	/*タスク*/{ "" , "\u30bf\u30b9\u30af" },
                                 /*Text*/	/*頻度*/{ "" , "\u983b\u5ea6" },
                                 /*Text*/	/*次回実行時間*/{ "" , "\u6b21\u56de\u5b9f\u884c\u6642\u9593" },
                                 /*Text*/	/*なし*/{ "" , "\u306a\u3057" },
                                 /*Text*/	/*旧タスク（再計算）*/{ "" , "\u65e7\u30bf\u30b9\u30af\uff08\u518d\u8a08\u7b97\uff09" },
                                 /*Text*/	/*編集*/{ "" , "\u7de8\u96c6" },
                                 /*Text*/	/*完了*/{ "" , "\u5b8c\u4e86" },
                                 /*Text*/	/*キャンセル*/{ "" , "\u30ad\u30e3\u30f3\u30bb\u30eb" },
                                 /*Text*/	/*タスクの選択*/{ "" , "\u30bf\u30b9\u30af\u306e\u9078\u629e" },
                                 /*Text*/	/*頻度の選択*/{ "" , "\u983b\u5ea6\u306e\u9078\u629e" },
                                 /*Text*/	/*頻度の編集*/{ "" , "\u983b\u5ea6\u306e\u7de8\u96c6" },
                                 /*Text*/	/*開始時間*/{ "" , "\u958b\u59cb\u6642\u9593" },
                                 /*Text*/	/*開始日:*/{ "" , "\u958b\u59cb\u65e5:" },
                                 /*Text*/	/*日曜日*/{ "" , "\u65e5\u66dc\u65e5" },
                                 /*Text*/	/*月曜日*/{ "" , "\u6708\u66dc\u65e5" },
                                 /*Text*/	/*火曜日*/{ "" , "\u706b\u66dc\u65e5" },
                                 /*Text*/	/*水曜日*/{ "" , "\u6c34\u66dc\u65e5" },
                                 /*Text*/	/*木曜日*/{ "" , "\u6728\u66dc\u65e5" },
                                 /*Text*/	/*金曜日*/{ "" , "\u91d1\u66dc\u65e5" },
                                 /*Text*/	/*土曜日*/{ "" , "\u571f\u66dc\u65e5" },
								 /*Text*/	/*その週の1日以上を選択：*/{ "" , "\u305d\u306e\u9031\u306e1\u65e5\u4ee5\u4e0a\u3092\u9078\u629e\uff1a" },
								 /*Text*/	/*毎時間:1日24回*/{ "" , "\u6bce\u6642\u9593:1\u65e524\u56de" },
                                 /*Text*/	/*2時間毎：1日12回*/{ "" , "2\u6642\u9593\u6bce\uff1a1\u65e512\u56de" },
                                 /*Text*/	/*3時間毎：1日8回*/{ "" , "3\u6642\u9593\u6bce\uff1a1\u65e58\u56de" },
                                 /*Text*/	/*4時間毎:1日6回*/{ "" , "4\u6642\u9593\u6bce:1\u65e56\u56de" },
                                 /*Text*/	/*6時間毎:1日4回*/{ "" , "6\u6642\u9593\u6bce:1\u65e54\u56de" },
                                 /*Text*/	/*8時間毎:1日3回*/{ "" , "8\u6642\u9593\u6bce:1\u65e53\u56de" },
                                 /*Text*/	/*12時間毎:1日2回*/{ "" , "12\u6642\u9593\u6bce:1\u65e52\u56de" },
                                 /*Text*/	/*頻度：*/{ "" , "\u983b\u5ea6\uff1a" },
								 /*Text*/	{"", "Task order"},
								 /*Text*/	{"", "Chain task"},
								 /*Text*/	{"", "Old task (recalculate)"},
     };
     // FINALIZA O INTERFACE DE LINGUAS

    @Override
    protected Object[][] getContents() {
        return contents;
	}
}
