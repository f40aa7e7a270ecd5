/*
 * Alternate Japanese label table whose rows match LABundle_ja. When this bundle is loaded,
 * getContents gives getLAString this table in place of the English one, read by the same row
 * numbers.
 */
package com.teldelix.cats.ClientStatus.m;

public class LABundle_ja_Alt extends LABundle
{
	private Object[][] japaneseAltContents = new Object[][]
	{
        /* 0 */  { "", "Zero not used"}
        /* 1 */, { "", "ID:" }
        /* 2 */, { "", "クライアント状況ID番号" }
        /* 3 */, { "", "変更日" }
        /* 4 */, { "", "最後の修正日" }
        /* 5 */, { "", "コード:" }
        /* 6 */, { "", "クライアント状況コード" }
        /* 7 */, { "", "名称:" }
        /* 8 */, { "", "種別名" }
        /* 9 */, { "", "注釈：" }
        /*10 */, { "", "ラインに関する注釈" }
        /*11 */, { "", "クライアント状況カタログ" }
        /*12 */, { "", "最低1クライアントがこのクライアント状況を参照しています" }
	};
	
	@Override
	protected Object[][] getContents()
    {
        return japaneseAltContents;
    }
}
