/*
 * Supplies a Japanese table of interface texts by overriding getContents to return a fixed
 * two-column array. Each row pairs a key column with the displayed text, and the comment after
 * each row gives that row's position in the array. The numbers passed to LABundle.getLAString
 * elsewhere, such as 78 to 85 in the group panel and 109 to 114 and 140 to 144 in the chart panel,
 * match these row comments. Row 0 only fills that position, so the texts in use begin at row 1.
 */
package com.qualavan.report;

/*****************************************************
* Localized Access Properties (Japanese Version).
******************************************************/


public class LABundle_ja extends LABundle
{
	/**
     * Returns the contents of the resources.
     * @return the contents of the resources.
	 */
	@Override
	protected Object[][] getContents()
    {
    	// Returns the field itself rather than a copy, so any caller sees the same rows this
    	// instance holds.
    	return contents;
    }

    /**
     * The array is filled when the object is constructed. Rows such as 2 and 92, 7 and 52, and 64
     * and 65 hold the same text but are separate rows, so changing one leaves the other as it is.
     * Adding or removing a row moves every later row to a new position, and any lookup by position
     * would then return a different text than the numbers used by the panels expect.
     */
    private Object[][] contents =
    {
        {"","Zero not used"},	//0
		{"","概要"},	//1
		{"","平均"},	//2
		{"","最小値" },	//3
		{"","最大値"},	//4
		{"","計算"},	//5
		{"","計算フィールドを挿入："},	//6
		{"","の"},	//7
		{"","レポートが印刷されると、レコードは"},	//8
		{"","並べ替えとグループ化されます:"},	//9

		{"","XpertReports (tm)"},		//10
		{"","XpertReports"},			//11
		{"","グループヘッダ"},			//12
		{"","グループフッタ"},			//13
		{"","保存データを再利用?"},		//14
		{"","レポートデータ"},			//15
		{"","デザイン"},				//16
		{"","プレビュー"},				//17

		{"","印刷するページがありません"},	//18
		{"","ページは生成されていません"},	//19
		{"","ファイル"},				//20
		{"","編集"},					//21
		{"","挿入"},					//22
		{"","ツール"},					//23
		{"","報告書"},					//24
		{"","構成"},					//25
		{"","ヘルプ"},					//26
		{"","開く"},					//27
		{"","保存"},					//28
		{"","印刷"},					//29
		{"","問い合わせ"},				//30

		{"","ファイルエラー"},			//31
        {"","XpertQuery (tm)"},			//32
        {"","矛盾した問い合わせ"},		//33
        {"","報告書のプレビュー"},		//34
        {"","ファイル形式エラー"},		//35
        {"","記述："},					//36
        {"","レポート記述を変更"},		//37
        {"","XpertReportRunner (tm)"},	//38
        {"","閉じる"},					//39
        {"","ブラウズ..."},				//40
        {"","フィールドの挿入"},		//41
        {"","データベース"},			//42
        {"","問い合わせ欄"},			//43
        {"","パラメータ"},				//44
        {"","レポートパラメータ"},		//45
        {"","計算式"},					//46
        {"","報告書計算式"},			//47
        {"","計算式..."},				//48

        {"","SQL表記"},					//49
        {"","名前の入力:"},				//50
        {"","計算するフィールド："},		//51
        {"","の"},						//52

		{"","XpertReportsRunner (tm)"},	//53
        {"","報告書マネージャ"},		//54

        {"","編集..."},					//55
        {"","新規..."},					//56
        {"","名称変更..."},				//57
        {"","削除"},					//58
        {"","追加"},					//59
        {"","減算"},					//60
        {"","複数"},					//61
        {"","分割"},					//62
        {"","括弧"},					//63

		{"","名称:"},					//64
        {"","名称:"},					//65
        {"","計算式の名称変更"},			//66
		{"","上に移動"},					//67
        {"","下へ移動"},					//68
		{"","グループを編集"},				//69
		{"","新規グループ"},				//70
        {"","グループを削除してもよろしいですか?"},		//71
        {"","グループを削除"},				//72
        {"","パラメータ"},					//73
		{"","条件パラメータ"},				//74
        {"","計算式"},						//75

        {"","合計"},						//76
        {"","報告総計"},						//77
		{"","元の順序"},						//78
        {"","昇順"},							//79
        {"","降順"},							//80
        {"","式による順序"},					//81
        {"","上端/下端を表示"},				//82

		{"","新規ページでグループを開始"},	//83
        {"","グループを一緒に維持"},			//84
        {"","各新規ページにグループヘッダを繰り返す"},	//85
        {"","現在のレコード"},									//86
        {"","選択されたレコード"},							//87
        {"","総レコード数"},					//88
        {"","バーコード列："},					//89

		{"","値"},								//90
		{"","合計"},								//91
		{"","平均"},								//92
        {"","最大"},								//93
        {"","最小"},								//94
        {"","計算"},								//95

		{"","要約機能"},							//96
		{"","並び替え順"},						//97
		{"","フィールドの追加"},					//98
		{"","フィールドを上に移動"},				//99
		{"","フィールドを下へ移動"},				//100
		{"","フィールドの削除"},					//101
		{"","フィールドの選択"},					//102
		{"","計算式を選択"},						//103
		{"","計算式の編集"},							//104
		{"","計算式なし"},							//105
		{"","新規計算式"},								//106

//---- Chart Configuration
		{"","3D表示"},							//107
		{"","説明を表示"},						//108
		{"","値源泉"},							//109
		{"","棒グラフ"},							//110
		{"","パイグラフ"},						//111

		{"","グラフタイプ"},					//112
		{"","シリーズ源"},						//113
		{"","カテゴリ源"},						//114

		{"","XpertMultiReports (tm)"},//115
		{"","ReportDesign Data"},//116
		{"","XpertPreview"},//117
		{"","Change ReportDesign Description"},//118
		{"","Invalid Password"},//119
		{"","The entered password is invalid"},//120
		{"","Wrong Password"},//121
		{"","The file:"},//122
		{"","could not be renamed."},//123
		{"","Cause of error:"},//124
		{"","Report File Error"},//125
		{"","is not a valid report."},//126
		{"","Change the extension to rpterr?"},//127

		{"","Equal"},//128
		{"","Not Equal"},//129
		{"","Less than"},//130
		{"","Less or Equal than"},//131
		{"","Greater than"},//132
		{"","Greater or Equal than"},//133
		{"","Logical AND"},//134
		{"","Logical OR"},//135
		{"","Logical NOT"},//136
		{"","TRUE value"},//137
		{"","FALSE value"},//138
		{"","NULL value"},//139

		{"","Bar and Line Chart"},//140
		{"","Model"},	//141
		{"","Chart model configuration"},	//142
		{"","表示"},	//143
		{"","Chart view configuration"},	//144
		{"","File could not be renamed:"},	//145
		{"","Report Error"},	//146
		{"","Preview Error"},	//147
		{"","Refresh"},	//148
		{"","Delete saved data?"},	//149
		{"","Refresh Report Data"},	//150

		{"","Print HTML"},	//151
		{"","Export to HTML"},	//152
		{"","Print HTML Error"},	//153
		{"","HTML files"},	//154
		{"","Merge report in one page"},	//155
		{"","Find..."},	//156
		{"","Export to HTML..."},	//157
		{"","Save with data..."},	//158
		{"","ReportDesign Preview"},	//159
		{"","Cannot find text:"},	//160
		{"","Search results"},	//161
		{"","XpertReport (tm) files"},	//162
		{"","Save data with report"},	//163
		{"","There is no print data available to save with this report"},	//164
		{"","The report will be saved without the print data"},	//165
		{"","No print data available"},	//166
		{"","exists. Do you want to replace it?"},	//167

		{"","別名で保存"},	//168
		{"","Print Text Error"},		//169
		{"","Export to Text..."},		//170
		{"","Print to Driver..."},	//171
		{"","Incompatible Query"},	//172
		{"","XpertPreview (tm)"},	//173
		{"","There is no character printer driver"},	//174
		{"","Character Driver"},	//175
		{"","Print to Driver Error"},	//176
		{"","There is no character driver to print"},	//177
		{"","XpertReport files"},	//178
		{"","Print to Driver"},	//179
		{"","Export to Text"},	//180
		{"","Treat NULL values as Zero"},	//181
		{"","Navigate"},	//182

	};

}
