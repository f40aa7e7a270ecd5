/*
 * Turns a MultiReport into one continuous page sequence by wrapping each report in a Row section
 * and generating them in order in prepare. prepare lays sections end to end, giving each its
 * record and page offsets and the height carried from the previous section, and sums the totals.
 * Later lookups map a global page index to its section and local page. As a ProgressTask, execute
 * runs prepare, and getStatus reports on the section being generated.
 */
package com.qualavan.report.multi;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.report.model.Row;
import com.qualavan.report.model.ReportPrinter;
import com.qualavan.util.LatteOut;
import com.qualavan.util.ProgressTask;

import java.awt.print.PageFormat;

/**
 * Multiレポート文書モデル。ページ単位の書式(PageFormat)情報及びPrintable情報を生成。
 */
public class MultiReportModel implements ProgressTask
{
    /** レポートのデータソース */
    protected MultiReport document = null;

    /** 実行中か */
    protected boolean running = false;
        
    /** 使用connection */
    protected DatabaseConnection connection = null;

    /** 総記録数 */
    protected int totalRecords = 0;

    /** 総ページ数 */
    protected int totalPages = 0;
    
    /** 要素セクション */
    protected Row[] sections = null;
    
    /** 構築中セクション */
    protected Row currentSection = null;

    /** 中断されたか */
    protected boolean aborted = false;

    /** 最大ページ数 */
    protected int pageThreshold = 100;

    /** 開始ページ */
    protected int startPage = 0;
    
    protected String statusMessage = null;
    
    protected boolean prepared = false;
    protected boolean released = false;
    
    public DatabaseConnection getConnection() {
        return connection;
    }

    /**
     * 単独connectionのレポートコンストラクタ
     * @param document レポートデータソース
     */
    public MultiReportModel(MultiReport document)
    {
    	this(document, null);
    }

    /**
     * connection指定のレポートコンストラクタ
     * @param document レポートデータソース
     * @param connection 使用connection
     */
    public MultiReportModel(MultiReport document, DatabaseConnection connection)
    {
        this.document = document;
        this.connection = connection;
        
        statusMessage = LABundle.getLAString(32);
        
        int sectionCount = document.getReportCount();
        sections = new Row[sectionCount];
        for (int i = 0; i < sectionCount; i++)
        {
        	// Extra data from an earlier run is cleared before wrapping; sections[i] always
        	// matches report i of the document.
        	document.getReport(i).setExtraData(null);
        	
            sections[i] = new Row(document.getReport(i));
        }
    }
    
    //
    // 処理
    //
    
    public void prepare() throws Exception
    {
    	long startTime = System.currentTimeMillis();
        
        totalRecords = 0;
        totalPages = 0;
        
        // tR and tP sum records and pages of sections that generated without error; y carries the
        // previous section's adjusted initial height, starting at 0.
        int tR = 0;
        int tP = 0;
        int y = 0;
        int sectionCount = document.getReportCount();
        int errorCount = 0;
        Exception errorException = null;
        for (int sectionIndex = 0; sectionIndex < sectionCount; sectionIndex++)
        {
            boolean hasErrors = false;
        	
            // currentSection is set before generate so getStatus can report on this section while
            // it runs.
            Row section = currentSection = sections[sectionIndex];
			// With page counts 2 and 3, the second section starts at page 2 and the total becomes
			// 5.
			section.setX(tR);
			section.setStartRow(tP);
			section.setMaxHeight(y);
            try
            {
            	section.generate();
            }
            catch (Exception e)
            {
            	// A failed section adds no records or pages and leaves y as it was, so the next
            	// section starts where the last good one ended.
            	hasErrors = true;
            	++errorCount;
            	errorException = e;
            }
	
            if (!hasErrors)
            {
				y = section.getInitialHeight();
				if (y < 100) // 100未満は0として扱う
				{
					y = 0;
				}
				// Printing is enabled only when the adjusted height is 0, e.g. an initial height
				// of 60 becomes 0 and enables it.
				section.setPrintEnabled(y == 0);
            	
            	tR += section.getRecordCount();
                tP += section.getPageCount();
            }
        }
        
        // 全セクションが失敗した場合のみ例外
        if (errorCount > 0 && errorCount == sectionCount)
        {
        	// The thrown exception is the one from the last failing section; totals then stay at 0
        	// and prepared stays false. A document with no reports throws nothing and ends with
        	// zero pages.
        	throw errorException;
        }
        
        totalRecords = tR;
        totalPages = tP;
        
        LatteOut.println("MultiReport prepared in " + ((System.currentTimeMillis() - startTime) / 1000.0) + " seconds");
        LatteOut.println("Total Records: " + totalRecords);
        LatteOut.println("Total Pages: " + totalPages);
        
        prepared = true;
    }
    
	//
	// 取得
	//
	
	public MultiReport getDocument()
	{
		return document;
	}
	
	public int getPageCount()
	{
		return totalPages;
	}
	
	/**
	 * Returns the first section whose range startRow to startRow + pageCount - 1 holds the index,
	 * or null; index 3 with ranges 0-1 and 2-4 picks the second section.
	 */
	protected Row findSection(int pageIndex)
	{
		int sectionCount = document.getReportCount();
		for (int i = 0; i < sectionCount; i++)
		{
			int sectionFirstPage = sections[i].getStartRow();
			int sectionLastPage = (sectionFirstPage + sections[i].getPageCount() - 1);
			if (pageIndex >= sectionFirstPage && pageIndex <= sectionLastPage)
			{
				return sections[i];
			}
		}
		
		return null;
	}

	public PageFormat getPageFormat2(int numPage)
	{
		Row section = findSection(numPage);
		return section.getReport().getPageFormat();
	}
		
	public PageFormat getPrintPageFormat2(int numPage)
	{
		Row section = findSection(numPage);
		return section.getReport().getPrintPageFormat();
	}
	
	/** 指定されたページを印刷する印刷器を作成 */
	public ReportPrinter createPrintable(int pageIndex)
	{
		Row section = findSection(pageIndex);
		// Global page 3 in a section starting at 2 becomes its local page 1.
		int internalPageIndex = pageIndex - section.getStartRow();

		return section.getPage(internalPageIndex);
	}
	
	public void resetSections()
	{
		int sectionCount = document.getReportCount();
		for (int sectionIndex = 0; sectionIndex < sectionCount; sectionIndex++)
		{
			sections[sectionIndex].closeResources();
		}
	}

	public void releaseSections()
	{
		int sectionCount = document.getReportCount();
		for (int sectionIndex = 0; sectionIndex < sectionCount; sectionIndex++)
		{
			sections[sectionIndex].releaseCache();
		}
	}
	
	public int getPageThreshold()
	{
		return pageThreshold;
	}

	public int getStartPage()
	{
		return startPage;
	}
	
	//
	// 実装ProgressTask
	//
	
	public String getStatus()
	{
		// After prepare, currentSection still points at the last section, so its status keeps
		// being shown; before prepare the bundle message is returned.
		if (currentSection != null)
		{
			return currentSection.getStatus();
		}
		return statusMessage;
	}
	
	public boolean isExecuted()
	{
		return prepared;
	}

    public String getDescription()
    {
        return LABundle.getLAString(33);
    }
    
    /**
     * Returns the model itself so the task's result is the prepared model.
     */
    public Object execute() throws Exception
    {
    	// 実行
    	prepare();
    	
    	return this;
    }
}
