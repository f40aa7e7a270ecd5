/*
 * Presents a prepared MultiReportModel as pages for printing and preview, forwarding page counts
 * and formats to the model and creating each page's Printable from the model on first request,
 * then caching it. The document constructor builds and prepares its own model; close releases the
 * section caches and detaches the model.
 */
package com.qualavan.report.multi;

import com.qualavan.report.model.ReportPageInfo;

import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.HashMap;

/**
 * プリンタブルなレポートページ情報
 */
public class MultiReportPageable implements ReportPageInfo
{
    /**
     * 対応する文書
     */
    protected MultiReport document;
	
	protected MultiReportModel model;
    
    private Printable[] printables = null;
    
    /**
     * コンストラクタ
     */
	public MultiReportPageable(MultiReportModel model)
	{
		this.model = model;
		this.document = model.getDocument();
		
		initPrintables();
	}
	
	public MultiReportPageable(MultiReport document)
	{
		this.document = document;
		model = new MultiReportModel(document);
		
		try
		{
			// A failed prepare is only printed; the model then reports 0 pages, so the pageable is
			// empty instead of failing.
			model.prepare();
		}
		catch (Exception e) { e.printStackTrace(); }
		
		initPrintables();
	}
    
    //
    // 情報抽出：実装ReportPageInfo
    //
    
    /**
     * レポート書式名称取得
     * @return 書式名称
     */
    public String getDescription()
    {
        return document.getDescription();
    }

    /**
     * 変数名称取得
     * @return 文書の全変数名称
     */
    public HashMap getNames()
    {
        return document.getAllNames();
    }

	public void close()
	{
		model.releaseSections();
		// With the model gone, getNumberOfPages returns -1 and getPrintable throws for every
		// index.
		model = null;
	}
	
	private void initPrintables()
	{
		int numPages = getNumberOfPages();
		// printables stays null when there are no pages; getPrintable never reads it then, since
		// every index is out of range.
		if (numPages > 0)
		{
			printables = new Printable[numPages];
			for (int i = 0; i < numPages; i++)
			{
				printables[i] = null;
			}
		}
		else
		{
			printables = null;
		}
	}
    
	/**
	 * ページ数を返す
	 * @return ページ数
	 */
	public int getNumberOfPages()
	{
		if (model == null)
		{
			return -1;
		}
		
		return model.getPageCount();
	}

	/**
	 * プリンタの書式(PageFormat)情報を返す。
	 * @param pageIndex 番目のページ
	 * @return PageFormatオブジェクト
	 */
	public PageFormat getPageFormat(int pageIndex) throws IndexOutOfBoundsException
	{
		return model.getPageFormat2(pageIndex);
	}
	
	/**
	 * 印刷用の書式(PageFormat)情報を返す。
	 * @param pageIndex 番目のページ
	 * @return PageFormatオブジェクト
	 */
	public PageFormat pageFormatAt(int pageIndex) throws IndexOutOfBoundsException
	{
		return model.getPrintPageFormat2(pageIndex);
	}

	/**
	 * プリンタのPrinatable情報を返す。
	 * @param pageIndex 番目のページ
	 * @return Printableオブジェクト
	 * @exception IndexOutOfBoundsException pageIndexで指定されたページが存在しない場合
	 */
	public Printable getPrintable(int pageIndex) throws IndexOutOfBoundsException
	{
		int numPages = getNumberOfPages();
		// Valid indexes run from 0 to numPages - 1: with 3 pages, index 2 is served and 3 throws.
		if (pageIndex >= 0 && pageIndex <= (numPages - 1))
		{
			Printable printable = printables[pageIndex];
			if (printable == null)
			{
				printable = model.createPrintable(pageIndex);
				printables[pageIndex] = printable;
			}
			
			return printable;
		}
		
		//なければＩｎｖａｌｉｄ
		throw new IndexOutOfBoundsException("pageIndex " + pageIndex + " out of range");
	}
}
