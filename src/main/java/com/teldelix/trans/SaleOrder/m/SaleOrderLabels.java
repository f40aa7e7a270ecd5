/*
 * Holds a second text table for the sale order screens, with the same row-for-row content as
 * LABundle_ja. It extends LABundle directly rather than LABundle_ja, so the two tables are
 * independent, and a wording change made in one file does not reach the other. Its only behavior
 * is returning the table through getContents, and it keeps no other state.
 */
package com.teldelix.trans.SaleOrder.m;

// Labels and messages for the sale order screens
public class SaleOrderLabels extends LABundle
{

	/**
	 * Rows are two-element arrays of key and display text. Japanese and English texts sit side by
	 * side exactly as in LABundle_ja. As an instance field with an array initializer, the table is
	 * rebuilt for every SaleOrderLabels object, so changes written into one instance's rows stay
	 * local to that object. Keep each row at two elements when adding entries.
	 */
	private Object[][] entries =
	{
	{ "", "Zero not used" },
	{ "", "Event Date" },
	{ "", "Date of registry event" },

	{ "", "満了日" },
	
	{ "", "販売注文の満了日" },
		  {""  , "番号"  },
		  {""  , "販売注文番号" },
		  {""  , "店舗:" },
		  {""  , "販売注文する店舗" },

		  {""  , "端末:" },
		  {""  , "販売注文を行った端末" },

		  {""  , "日付:" },
		  {""  , "販売注文日" },

		  {""  , "ID:"  },
		  {""  , "従業員ID番号" },
		  
		  {""  , "販売員" },
		  {""  , "販売した従業員" },
		  
		  {""  , "種別:" },
		  {""  , "販売注文の種別" },
		 
		  {""  , "価格表"  },
		  {""  , "Price list being used" },

		  {""  , "写真:"  },
		  {""  , "Photo of Style" },
		  
		  {""  , "品数"    },
		  {""  , "販売注文における物品数" },
		  
		  {""  , "支払合計"  },
		  {""  , "リストされた支払いの総額" },
		  
		  {""  , "不払い額"    },
		  {""  , "未払い金額" },
          
          {""  , "小計:"   },
          {""  , "物品の小計" },
		  {""  , "参照:"  },
		  {""  , "参照番号" },
		  
		  {""  , "注釈："  },
		  {""  , "Sale Order Notes:" },
		  
		  {""  , "Cr/Ch種別"    },
		  {""  , "クレジットまたは請求の種別" },
		  
		  {""  , "クレジット/請求:" },
		  {""  , "他のクレジットまたは請求" },
		  
		  {""  , "値引き率："  },
		  {""  , "全体値引き率" },
		  
		  {""  , "値引き"   },
		  {""  , "全体値引き" },
		  
		  {""  , "合計:" },
		  {""  , "Sale Order Total" },
		 
		  {""  , "受領書合計" },
		  {""  , "税:" },
		  {""  , "Sale Order Tax" },
		  
		  {""  , "２種別の通貨:"  },
		  {""  , "２つの通貨の合計" },		  
		  
		  {""  , "番号#:" },
		  {""  , "従業員番号:" },
		  
		  {""  , "名称:"  },
		  {""  , "従業員名" },
		  
		  {""  , "名前:" },
		  {""  , "従業員の名字" },
		  
		  {""  , "ライン番号"  },
		  {""  , "行番号" },
		  
		  {""  , "番号"    },

		  {""  , "スキャン数"   },
		  {""  , "品番" },
		  
		  {""  , "品番"  },
		  
		  {""  , "スタイル" },
		  
		  {""  , "購入に関する記述" },
		  
		  {""  , "Zero not used"  },
		  {""  , "ブランド" },
		  
		  {""  , "コード" },

		  {""  , "品物コード" },
		  
		  {""  , "Descrip." },
		  {""  , "Non unique item description" },
		  
		  {""  , "Manuf. #" },
		  {""  , "The manufacturers number" },
		  
		  {""  , "部門"    },
		  
		  {""  , "カラー"  },
		  {""  , "品物のカラー" },
		  
		  {""  , "サイズ"  },
		  {""  , "品物のサイズ" },
		  
		  {""  , "第２サイズ"    },
		  {""  , "品物の第２サイズ" },
		  
		  {""  , "Boxes"    },
		  {""  , "Number of Boxes" },
		  
		  {""  , "Qty Singles"   },
		  {""  , "Quantity of Single units" },
		  
		  {""  , "数量"   },
          {""  , "数量" },
          
		  {""  , "定価"   },
		  {""  , "品物のオリジナルの定価" },
		  
		  {""  , "%ディスク."  },
		  {""  , "この物品の値引率" },
		 
		  {""  , "値引き"   },
		  {""  , "この品物の値引き量" },
          
          {""  , "正価"  },
          {""  , "割引後の品物の正価" },
          
		  {""  , "特別価格"  },
		  {""  , "拡張された品物の正価" },
		 
		  {""  , "申し込み種別" },
		  {""  , "申し込み支払い種別" },
		 
		  {""  , "通貨"     },
		  {""  , "通貨種別" },
		  
		  {""  , "数量"   },
		  {""  , "支払い金額" },
          
          {""  , "日付"    },
          {""  , "支払日" },
          
		  {""  , "名称" },
		  {""  , "クレジットカードまたは小切手名" },
		  
		  {""  , "クレジットカードまたは小切手番号" },
		  {""  , "認証"   },
		  
		  {""  , "正価"    },
		  {""  , "支払いの正価" },
          
          {""  , "副種別" },
          {""  , "小計" },
          
          {""  , "従業員" },
          {""  , "クライアント" },          
          
          {""  , "Ship To" },
          {""  , "製品" },  
          
          {""  , "フォーム" },
          {""  , "集約" },
           
          {""  , "パッケージ" },
          {""  , "Option 1" },
          
          {""  , "Option 2" },
          {""  , "送り状" },
          
          {""  , "通貨の選択" },
          {""  , "銀行を選択"  },
          
          {""  , "受諾" },
          {""  , "販売注文種別を選択していません！"  },

          {""  , "販売注文種別なし" },
          {""  , "顧客を指定していません！" },
          
          {""  , "顧客が選択されていません" },
          {""  , "販売注文には品物や合計が含まれません！" },
          
          {""  , "未記入の送り状" },
          {""  , "OK"  },
          
		  {""  , "支払いが少なすぎます。よろしいですか？" },
		  {""  , "支払いエラー" },
          
          {""  , "取り置き残高" },
          {""  , "Special Order Balance" },
          
          {""  , "You did not select the sales clerk!" },
          {""  , "No Sales Clerk" },         
          
          {""  , "Item Price" },
          {""  , "Price for Item in items catalog" },
                     
		  {""  , "Insured for:"   },
		  {""  , "Insured for amount" },
          
          {""  , "Ship Type"   },
          {""  , "Type of shipping" },
		  
		  {""  , "Shipping:"  },
		  {""  , "Shipping charge" },
          
          {""  , "You did not select the shipping type!" },
          {""  , "No Shipping Type"  },
     
          {""  , "Corporate Order Balance"  },
		  {""  , "Invoice Flag:"  },
		  {""  , "Invoice Flag to indicate certain conditions of sale" }
	};

	/**
	 * Overrides the protected hook inherited from LABundle. It is visible only within this package
	 * and to LABundle's subclasses. It performs no key matching itself; that is left to whatever
	 * code reads the returned rows.
	 */
	@Override
	protected Object[][] getContents()
	{
		// Hands back the live field with no copy made. Writes by a caller into any row therefore
		// show up in every later call on this same instance, while other instances keep their own
		// tables.
		return entries;
	}

}
