/*
 * Renders one page of a paginated report by walking the Row's group tree depth-first from its
 * root: page header, then group headers, detail rows and group footers, then page footer. A
 * PrintRange cursor bounds which groups and detail records belong to this page. The same walk can
 * draw to a Graphics2D, write to a file, write delimited text or feed a text driver, and
 * printSection picks the target by which output field is non-null. Every public entry calls
 * initLayout first, because position, remaining height and column state are advanced by each
 * placed section. search repeats the walk to find text bounds instead of drawing.
 */
package com.qualavan.report.model;

import com.qualavan.charts.ChartDataSource;
import com.qualavan.db.Parameter;
import com.qualavan.design.model.PModel;
import com.qualavan.design.model.PSection;
import com.qualavan.design.model.PText;
import com.qualavan.drivers.ReportDriverApi;
import com.qualavan.report.crosstab.CrossTabLayout;
import com.qualavan.report.crosstab.PCrossTab;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.print.Printable;
import java.util.StringTokenizer;

public class ReportPrinter implements Printable{
	//controller
	protected Row pager;
	/**
	 * Holds this page's start and end group instances and its first and last detail records; a
	 * startOn of -2 turns off repeated group headers.
	 */
	protected PrintRange cursor;
	/**
	 * Group instance currently being walked; formulas, totals, charts and cross-tabs read their
	 * values from it.
	 */
	protected GroupInstance node;
	/**
	 * Record that fields are filled for: the group's sequence for a header, the row number for a
	 * detail, and the group's pageIndex for a footer.
	 */
	protected int recordNumber = -1;
	/**
	 * Page this printer renders; any group instance whose pageStart to pageEnd span excludes it is
	 * skipped whole.
	 */
	protected int pageIndex = -1;
	
	//print layout
	protected java.awt.Rectangle clipBounds;
	/**
	 * Output targets; printSection tests graphics, then writer, then stream, then textDriver, and
	 * uses only the first that is set.
	 */
	protected java.awt.Graphics2D graphics = null;
	protected java.io.PrintWriter writer = null;
	protected java.io.PrintStream stream = null;
	protected ReportDriverApi textDriver = null;
	protected String delimiter = "\t";
	protected java.io.File file = null;
	
	/**
	 * Page geometry from the PageFormat, truncated to int by initLayout.
	 */
	protected int paperHeight = 0;
	protected int leftMargin = 0;
	protected int topMargin = 0;
	protected int printableWidth = 0;
	protected int printableHeight = 0;
	protected int headerHeight = 0;
	protected int footerHeight = 0;
	/**
	 * Top of the area between page header and page footer; every column wrap restarts here.
	 */
	protected int bodyTop = 0;
	protected int bodyHeight = 0;
	protected int currentX = 0;
	protected int currentY = 0;
	/**
	 * Height left in the current column before the footer; in row-first layout a section taller
	 * than this moves to the next column.
	 */
	protected int remainingHeight = 0;
	/**
	 * Position of this page in a multi-page file; file output shifts y by pageOffset *
	 * paperHeight.
	 */
	protected int pageOffset = 0;
	
	protected int columnCount = 1;
	protected int columnIndex = 0;
	protected int columnWidth = 0;
	protected int columnSpacing = 0;
	/**
	 * 0 fills one column top to bottom before moving right; any other value sends each section of
	 * non-zero height to the next column in turn.
	 */
	protected int columnOrientation = 0;
	/**
	 * Current bottom of each column for the round-robin layout; -1 until the first section is
	 * placed.
	 */
	protected int columnTops[] = null;
	
	/**
	 * Set once the first detail row of the walk is printed, so later leaf groups start at their
	 * own sequence instead of cursor.startRecord.
	 */
	protected boolean detailStarted = false;
	/**
	 * Set when cursor.endRecord has been printed; from then on no leaf group prints details.
	 */
	protected boolean detailLimitReached = false;
	protected boolean groupSuppressed = false;
	/**
	 * Image data keyed by model and record number, so printing the same row again on this printer
	 * does not re-read the column value.
	 */
	protected ObjectIntMap imageCache = new ObjectIntMap();
	
	/**
	 * Counts the group instances entered by printGroup during a walk.
	 */
	int visitCount;
	
	/**
	 * No layout is computed here; each print, file, stream, driver or search call builds it from a
	 * PageFormat.
	 */
	public ReportPrinter(Row p, PrintRange r, int pageIndex){
		this.pager = p;
		this.pageIndex = pageIndex;
		this.cursor = r;
	}
	
	/**
	 * graphics, writer and stream are null after their own calls finish, so sections fall through
	 * to the driver branch of printSection.
	 */
	public int printToDriver(ReportDriverApi driver, java.awt.print.PageFormat pf)
		throws Exception
	{
		textDriver = driver;
		return printPage(pf);
	}
	
	/**
	 * printPage clears the stream once the page is done, so a later call on this printer does not
	 * write to it again.
	 */
	public int printToStream(java.io.PrintStream stream, java.awt.print.PageFormat pf, String delimiter) 
		throws Exception
	{
		this.stream = stream;
		this.delimiter = delimiter;
		return printPage(pf);		
	}
	
	/**
	 * Print the data for the entire page (no cursor)
	 */
	private int printPage(java.awt.print.PageFormat pf){
		initLayout(pf);
		
    	// The header is printed first: initLayout's remainingHeight excludes only the footer, and
    	// printing the header takes away its height.
    	printSection(pager.getReport().getPageHeader());
   		printGroup(pager.rootNode);
   		
   		//print footer
   		node = cursor.endPage;
   		recordNumber = node.pageIndex;
    	currentX = leftMargin;
    	remainingHeight = printableHeight;
    	
    	printSection(pager.getReport().getPageFooter());
        stream = null;		//eliminate dependence on print stream
    	return Printable.PAGE_EXISTS;
	}
	
	/**
	 * Print the data for the entire page to a file writer (no cursor)
	 */
	public int printToFile(java.io.File f,
						java.io.PrintWriter writer, 
						java.awt.print.PageFormat pf, int pageOffset)
		throws Exception
	{
    	// Same walk as printPage, but each section is written at a y shifted down by pageOffset
    	// whole pages, so several pages can share one file.
    	this.writer = writer;
    	file = f;
    	this.pageOffset = pageOffset;
    	    	
    	initLayout(pf);
    	
    	printSection(pager.getReport().getPageHeader());
   		printGroup(pager.rootNode);
   		
   		//print footer
   		node = cursor.endPage;
   		recordNumber = node.pageIndex;
    	currentX = leftMargin;
    	remainingHeight = printableHeight;
    	
    	printSection(pager.getReport().getPageFooter());	    	
        this.writer = null;		//drop the reference to the writer
    	return Printable.PAGE_EXISTS;				
	}
	
	/**
	 * Print the data honoring the cursor range
	 */
    public int print(java.awt.Graphics graphics, java.awt.print.PageFormat pf, int pageIndex)
        throws java.awt.print.PrinterException
    {
    	// Layout comes first because pageRectangle below is built from the currentX, currentY and
    	// printable size it sets.
    	initLayout(pf);
    	
    	this.graphics = (Graphics2D)graphics;        
        clipBounds = this.graphics.getClipBounds();
        this.graphics.setColor(java.awt.Color.black);      
        // Whole printable area; the body is walked only when there is no clip or the clip touches
        // this area.
        java.awt.Rectangle pageRectangle =  
        	new java.awt.Rectangle(currentX, currentY,	//if no adjustment
        	printableWidth, printableHeight);

        //print page header
    	printSection(pager.getReport().getPageHeader());
    	    	
    	//load headers from any group level crossed to the start point
    	// Each one pushes bodyTop down, so column wraps begin below them.
    	for (PSection header : repeatedHeaders()){
    		// Each repeated header also shrinks the body and lowers bodyTop, so column wraps begin
    		// below it rather than over it.
    		printSection(header);
    		bodyTop += header.getHeight();
    		bodyHeight -= header.getHeight();
    		remainingHeight -= header.getHeight();
    	}
    	
    	//load body data
    	if (clipBounds == null || clipBounds.intersects(pageRectangle) ){
	    	// Walk flags are reset so the first leaf again starts from cursor.startRecord and no
	    	// detail limit carries over.
	    	visitCount = 0;
	    	detailStarted = false;
	    	detailLimitReached = false;
	    	groupSuppressed = false;
	   		printGroup(pager.rootNode);
	    }
   		
    	//print footer
   		node = cursor.endPage;
   		recordNumber = node.pageIndex;
    	currentX = leftMargin;
    	// The footer is pinned to the bottom of the printable area wherever the body ended: top
    	// 36, printable height 720 and footer 50 put it at y 706.
    	currentY = topMargin + printableHeight - footerHeight;
    	remainingHeight = printableHeight;
    	printSection(pager.getReport().getPageFooter());

        this.graphics = null;		//drop the reference to the graphics
    	return Printable.PAGE_EXISTS;
    } 
    
    /**
     * Resets every layout and walk field from the page format and report, so each print or search
     * call starts from the top of the page.
     */
    private void initLayout(java.awt.print.PageFormat pf){
    	paperHeight	= (int)pf.getHeight();
    	leftMargin = (int)pf.getImageableX();
    	topMargin = (int)pf.getImageableY();
    	printableWidth = (int)pf.getImageableWidth();
    	printableHeight = (int)pf.getImageableHeight();
    	
    	currentX = leftMargin;
    	currentY = topMargin;        
        
        headerHeight = pager.getReport().getPageHeader().
        				getPrintBounds().height;
        footerHeight = pager.getReport().getPageFooter().
        				getPrintBounds().height;
        bodyTop = topMargin + headerHeight;
        bodyHeight = printableHeight - headerHeight - footerHeight;
        // With printable height 720, header 60 and footer 40, bodyHeight is 620 and
        // remainingHeight starts at 680, dropping to 620 once the header is placed.
        remainingHeight = printableHeight - footerHeight;  
        
        //initialize columns
        columnIndex = -1;
        columnCount = pager.getReport().getColumnCount();
        columnSpacing = Math.max(0, pager.getReport().getColumnSpacing());
        columnWidth = pager.getReport().getColumnWidth();
        columnOrientation = pager.getReport().getColumnOrientation();
        columnTops = new int[columnCount];
        
        for (int i = 0; i < columnCount; ++i)
        	columnTops[i] = -1;
        
    	// A width of 0 or less splits the page evenly: width 540, spacing 20 and 3 columns give
    	// (540 - 40) / 3 = 166.
    	if (columnCount > 1 && columnWidth <= 0){		
    		columnWidth = (printableWidth - (columnSpacing * (columnCount - 1)))/columnCount;
    	}    	
        
        // The walk starts at the cursor's first group instance and takes its sequence as the first
        // record.
        node = cursor.startPage;
   		recordNumber = node.sequence;
   		visitCount = 0;
    	detailStarted = false;
    	detailLimitReached = false;
    	groupSuppressed = false;
    }

    /**
     * Unless startOn is -2, the headers of groups marked to repeat, from the last group in the
     * layout back to the start node's group: the headers printed again at the top of the page.
     */
    private java.util.List<PSection> repeatedHeaders(){
    	java.util.List<PSection> headers = new java.util.ArrayList<PSection>();
    	if (cursor.startOn != -2){
    		java.util.Vector groups = pager.getReport().getGroups();
    		// If the start node's group is not in the report's group list, no header repeats.
    		int gpIndex = groups.indexOf(node.group);
    		if (gpIndex != -1){
    			for (int i = groups.size() - 1; i >= gpIndex; --i){
    				Group g = (Group)groups.get(i);
    				if (g.getRepeatHeader())
    					headers.add(g.getHeader());
    			}
    		}
    	}
    	return headers;
    }

    //search.
    private java.awt.Rectangle searchResult = null;
    private java.awt.Rectangle searchBounds = null;
    
    /**
     * Lays out the page with the report's getPageFormat and walks sections in print order,
     * stopping at the first match. With from set, matches are passed over until one with exactly
     * those bounds is met, and the next match after it is returned; with from null the first match
     * is returned. If from is never met on this page the result is null.
     */
    public java.awt.Rectangle search(java.awt.Rectangle from, String searchText, boolean down, boolean wholeWord, boolean matchCase){
    	searchResult = null;		//starting search
    	searchBounds = from;    	
    	
    	initLayout(pager.getReport().getPageFormat());
    	
    	//load headers
  		searchResult = searchSection(pager.getReport().getPageHeader(), searchText, down, wholeWord, matchCase);
		if (searchResult != null)
			return searchResult;
    	
    	//search group headers repeated at the start point, as print does
    	for (PSection header : repeatedHeaders()){
    		searchResult = searchSection(header, searchText, down, wholeWord, matchCase);
    		if (searchResult != null)
    			return searchResult;
    	}
    	    	
   		//search body    	   		
	   	detailStarted = false;
	   	detailLimitReached = false;
	   	groupSuppressed = false;
   		searchGroup(pager.rootNode, searchText, down, wholeWord, matchCase);
   		if (searchResult != null)
   			return searchResult;

    	//search footer
   		node = cursor.endPage;
   		recordNumber = node.pageIndex;
    	currentX = leftMargin;          		
    	currentY = topMargin + printableHeight - footerHeight;
    	remainingHeight = printableHeight;
    	searchResult = searchSection(pager.getReport().getPageFooter(),
    								 searchText, down, wholeWord, matchCase);

        return searchResult;
    }
    
    /**
     * Fills fields like printSection, but places the section at currentX and currentY without
     * column handling, then tests each printable PText child. wholeWord accepts a hit only when
     * the child's whole text has the search text's length: with matchCase off, 'total' finds a
     * child reading 'Total' but not one reading 'Total due'.
     */
    public java.awt.Rectangle searchSection(PSection s, String searchText, boolean down, boolean wholeWord, boolean matchCase){
    	int i;
    	
    	fillFields(s);
    	if (!s.isPrintIt())
			return null;

    	java.awt.Rectangle bounds = s.getPrintBounds();
    	bounds.x = currentX;		//if column print mode
    	bounds.y = currentY;

    	java.util.Vector childs = s.getChilds();
    	int count = childs.size();
    	for (i = 0; i < count; ++i){
    		PModel model = (PModel)childs.get(i);
    		if (model.isPrintIt()){
    			if (model instanceof PText){
    				PText t = (PText)model;
    				String target = t.getText();
    				if (target != null){
	    				if (!matchCase){
	    					searchText = searchText.toLowerCase();
	    					target = target.toLowerCase();
	    				}
	    				boolean found = target.indexOf(searchText) != -1;
	    				if (found && wholeWord)
	    					found = (searchText.length() == target.length());
	    				if (found){
	    					// Child bounds are relative to the section; adding currentX and
	    					// currentY gives page coordinates comparable with searchBounds.
	    					java.awt.Rectangle printBounds = new Rectangle(model.getBounds());
	    					printBounds.x += currentX;
	    					printBounds.y += currentY;
	    					
	    					if (searchBounds == null)
	    						return printBounds;
	    					
	    					//if current bounds equal searchBounds, do not check
	    					//the next match, but return the next match directly
	    					if (searchBounds.equals(printBounds))
	    						searchBounds = null;	//bounds found
	    				}
    				}
    			}
    		}
    	}
		
    	//paging and columns
    	currentY += bounds.height;
    	remainingHeight -= bounds.height;
    	return null;
    }
    
    /**
     * Mirrors printGroup but returns as soon as searchResult is set; the check on entry stops the
     * remaining siblings after a hit inside a child.
     */
    public void searchGroup(GroupInstance node, String searchText, boolean down, boolean wholeWord, boolean matchCase ){    	
    	if (searchResult != null)
    		return;
    	
    	if (node.pageStart > pageIndex || node.pageEnd < pageIndex){
    		return;
   	    }
 
    	this.node = node;
    	
    	//group header
		if (node.inRowRange(pageIndex)){
			recordNumber = node.sequence;				
			searchResult = searchSection(node.group.getHeader(),  
		  				                   searchText, down, wholeWord, matchCase );
			if (searchResult != null)
				return;
		}    	    	
    	
    	//child groups or detail section
    	if (node.children != null){	//children groups
    		for (int j = 0, size = node.children.size(); j < size; ++j){
    			GroupInstance gi = (GroupInstance)node.children.get(j);
    			searchGroup(gi, searchText, down, wholeWord, matchCase);    			    			
    		}    		 		    		
    	}
    	else if (!detailLimitReached){		//details
    		int rowStart = node.sequence;
    		int rowEnd = node.pageIndex;
    		if (!detailStarted)
    			rowStart = cursor.startRecord;
    		if (rowStart >= node.sequence && rowStart <= node.pageIndex){
	    		int j;
	    		for (j = rowStart; j <= rowEnd; ++j){
					recordNumber = j;
					if (recordNumber == cursor.endRecord){
						detailLimitReached = true;
						j = rowEnd + 1;
					}

			    	searchResult = searchSection(pager.getReport().getDetails(), searchText, down, wholeWord, matchCase);
					if (!detailStarted)
						detailStarted = true;
					
					if (searchResult != null)
						return;
	    		}    		
    		}
    	}
    	
		//group footer
    	this.node = node;			//reset position    	
		if (searchResult == null  && node.inColumnRange(pageIndex)){
			recordNumber = node.pageIndex;				
			searchResult = searchSection(node.group.getFooter(),  
						                  searchText, down, wholeWord, matchCase );
		}
    }
    

    /**
     * Fills the section, places it by column mode, sends it to the active output, then moves down
     * by its height. A section whose own print condition fails is skipped without moving the
     * position.
     */
    protected void printSection(PSection s){
    	int i;
    	
    	fillFields(s);
    	if (!s.isPrintIt())
			return;

    	java.awt.Rectangle bounds = s.getPrintBounds();
    	    	    	    	    	
    	if (columnCount > 1){							//multiple column layout    		    		    		
	    	if (columnOrientation == 0){
		    	if (columnIndex == -1)
		    		columnIndex = 0;
				// Row-first mode: a section taller than what is left starts the next column at
				// bodyTop; column 1 with width 166 and spacing 20 starts at leftMargin + 186.
				if (bounds.height > remainingHeight){		//jump in width   	
					++columnIndex;
				
					currentX = leftMargin + columnIndex * (columnWidth + columnSpacing);
					currentY = bodyTop;
					remainingHeight = bodyHeight;
				}
	    	}
	    	else{										//columnar layout
	    		// Zero-height sections stay in place; any other section records the current
	    		// column's bottom, moves to the next column (wrapping from last to first) and
	    		// resumes at that column's stored bottom.
	    		if (bounds.height > 0){
		    		if (columnIndex == -1){
		    			//first column, set the top of every column
		    			for (i = 0; i < columnCount; ++i){
		    				columnTops[i] = bodyTop;
		    			}
		    			columnIndex = 0;
		    		}
		    		else{
		    			//record the current bottom and go to the next column
		    			columnTops[columnIndex] = currentY;
		    			if (columnIndex < columnCount - 1)		//after the last column wrap to the first
		    				++columnIndex;
		    			else
		    				columnIndex = 0;
		    		}

		    		//set the column position
    				currentX = leftMargin + columnIndex * (columnWidth + columnSpacing);
    				currentY = columnTops[columnIndex];
    				// Remaining height is the body height less what this column has used: body 620
    				// with a bottom 300 below bodyTop leaves 320.
    				remainingHeight = bodyHeight - (columnTops[columnIndex] - bodyTop);    				
		    	}
	    	}
	    }        		

    	bounds.x = currentX;		//if column print mode
    	bounds.y = currentY;
    	
    	//render
    	if (graphics != null){						//to printer
	    	// Sections outside the clip are not drawn but still advance currentY below, so later
	    	// sections keep their places.
	    	if ((clipBounds == null || clipBounds.intersects(bounds)) ){
	    		graphics.translate(currentX, currentY);
		    	s.print(graphics);
		    	graphics.translate(-currentX, -currentY);
	    	}
    	}
    	else if (writer != null){					//to file writer
    		//calculate page offset
    		int offset = pageOffset * paperHeight;
    		// pageOffset 2 with paper height 792 writes this section at y 1584 + currentY.
    		s.print(file, writer, currentX, offset + currentY);
    	}
    	else if (stream != null){					//to delimited text
    		s.printText(stream, delimiter);
    	}
    	else if (textDriver != null){
    		s.printText(textDriver);				//to text driver
    	}
    	
    	//paging and columns
    	currentY += bounds.height;
    	remainingHeight -= bounds.height;
    }
    
    /**
     * Depth-first walk: the header only when node.inRowRange holds for this page, then child
     * groups or detail rows, then the footer only when node.inColumnRange holds. A leaf prints
     * records from node.sequence to node.pageIndex, except that the first leaf reached starts at
     * cursor.startRecord.
     */
    public void printGroup(GroupInstance node){
    	if (node.pageStart > pageIndex || node.pageEnd < pageIndex){
    		return;
   	    }
    	visitCount++;
    	
    	this.node = node;
    	
    	//group header
		if (node.inRowRange(pageIndex)){
			recordNumber = node.sequence;
			printSection(node.group.getHeader());
		}    	    	
    	
    	//child groups or detail section
    	if (node.children != null){					//children groups
    		for (int i = 0, size = node.children.size(); i < size; ++i){
    			GroupInstance gi = (GroupInstance)node.children.get(i);
    			printGroup(gi);
    		}
    	}
    	else if (!detailLimitReached){				//details
    		int rowStart = node.sequence;
    		int rowEnd = node.pageIndex;
    		if (!detailStarted)
    			rowStart = cursor.startRecord;
    		// A start record outside this leaf prints no details here: startRecord 40 skips a leaf
    		// holding records 10 to 25.
    		if (rowStart >= node.sequence && rowStart <= node.pageIndex){
	    		int i;
	    			
	    		for (i = rowStart; i <= rowEnd; ++i){
					recordNumber = i;
					// Pushing i past rowEnd ends the loop only after this last record is printed
					// below.
					if (recordNumber == cursor.endRecord){
						detailLimitReached = true;
						i = rowEnd + 1;
					}
					
			    	printSection(pager.getReport().getDetails());
					if (!detailStarted)
						detailStarted = true;
	    		}
    		}
    	}
    	
		//group footer
    	this.node = node;			//reset position
		// Child walks reassigned node, so the footer sees its own group again and is filled for
		// the group's last record.
		if (node.inColumnRange(pageIndex)){
			recordNumber = node.pageIndex;
			printSection(node.group.getFooter());
		}
    }      
    
    //evaluate the print condition of a model
    private boolean shouldPrint(PModel model){
    	// No condition, or no formula of that name, means print. A formula that throws or returns
    	// a non-Boolean also prints, because the exception is caught. The result is stored on the
    	// model, where the section and output code read it through isPrintIt.
    	boolean rc = true;
    	String conditional = model.getPrintCondition();
    	
    	if (conditional != null){
    		Formula f = pager.getReport().getFormula(conditional);
    		if (f != null){
    			try{
	    			rc = ((Boolean)f.evaluate(pager, node, recordNumber)).
	    					booleanValue();
    			}
    			catch (Exception e){
    				rc = true;
    			}
    		}
    	}
    	model.setPrintIt(rc);		//cache the result, especially for details
    	return rc;
    }
    
    /**
     * If the section's own condition fails, nothing is filled, and the print and search code then
     * skips the section. Each printable child takes data from the first type branch it matches,
     * and any PText then has its & tokens expanded.
     */
    protected void fillFields(PSection s){
    	if (!shouldPrint((PModel)s))
    		return;
    	
    	java.util.Vector childs = s.getChilds();
    	int count = childs.size();
    	for (int i = 0; i < count; ++i){
    		PModel model = (PModel)childs.get(i);
    		boolean result = shouldPrint(model);
			if (result){
				if (model instanceof PParameterField)
					fillParameterField((PParameterField)model);
				else if (model instanceof PFormulaField)
					fillFormulaField((PFormulaField)model);
				else if (model instanceof PReportField)
					fillReportField((PReportField)model);
				else if (model instanceof PCrossTab)
					fillCrossTab((PCrossTab)model);
				else if (model instanceof PChart)
					fillChart((PChart)model);
				else if (model instanceof PTotalField)
					fillTotalField((PTotalField)model);
				else if (model instanceof PColumnImage)
					fillImageField((PColumnImage)model);
				else if (model instanceof TotalSpec)
					fillColumnField((TotalSpec)model);

				//expand macros
				if (model instanceof PText)
					expandTextTokens((PText)model);
			}
    	}
    }
    
    /**
     * Look for Tokens and expand them.
     * Tokens are any words starting with "&", example "&fileName"
     */
    protected void expandTextTokens(PText text){
    	String printText = text.getText();
    	if (printText == null || printText.length() <= 0 || printText.indexOf('&') == -1)
    		return;

    	boolean expanded = false;
    	// Splitting on whitespace rebuilds the text with single spaces and a trailing space. 'Page
    	// &p of &P' on page index 2 of 10 with start row 0 becomes 'Page 3 of 10 '. The rebuilt
    	// text is set only when at least one token resolved, and unresolved tokens are kept
    	// verbatim.
    	StringTokenizer stk = new StringTokenizer(printText);
    	StringBuffer sb = new StringBuffer(printText.length() + 10);
    	
    	while (stk.hasMoreTokens()){
    		String token = stk.nextToken();
    		
    		// A lone '&' is kept; the whole rest of the token is looked up, so '&p,' with a comma
    		// does not resolve.
    		if (token.length() > 1 && token.startsWith("&")){
    			String value = resolveSpecialField(token.substring(1));
    			if (value != null){
    				sb.append(value);
    				expanded = true;
    			}
    			else
    				sb.append(token);
    		}
    		else
    			sb.append(token);
    		sb.append(" ");				//single space
    	}
    	
    	if (expanded)
    		text.setPrintText(sb.toString());
    }

    /**
     * Resolve special macro fields
     */
    private String resolveSpecialField(String field){
    	// Names are case-sensitive, so 'p' and 'P' differ; page values add pager.getStartRow(), so
    	// start row 5 on page index 0 gives 6.
    	if ("p".equals(field) || "pageNumber".equals(field))
    		return new Integer(pager.getStartRow() + pageIndex + 1).toString();
    
    	if ("P".equals(field) || "totalPages".equals(field))
    		return new Integer(pager.getStartRow() + pager.getPageCount()).toString();
    	
    	if ("r".equals(field) || "recordNumber".equals(field))
    		return new Integer(recordNumber).toString();
    	
    	if ("R".equals(field) || "totalRecords".equals(field))
    		return new Integer(pager.getRecordCount()).toString();

    	// The date comes from pager.reportStart and the time from pager.queryStart.
    	if ("d".equals(field) || "printDate".equals(field))
    		return new java.sql.Date(pager.reportStart).toString();
    	
    	if ("t".equals(field) || "printTime".equals(field))
    		return new java.sql.Time(pager.queryStart).toString();

    	if ("sortClause".equals(field))
    		return pager.getOrderSql();
    		
    	if ("selectClause".equals(field))
    		return pager.getConditionSql();
    	
    	if ("D".equals(field) || "description".equals(field))
    		return pager.getReport().getDescription();
    	
    	// Without an output file, fileName and filePath return null, which leaves the token
    	// unexpanded.
    	if ("fileName".equals(field)){
    		String name = null;
    		if (pager.outputFile != null)
    			name = pager.outputFile.getName();
    		return name;
    	}
    	
    	if ("filePath".equals(field)){
    		String name = null;
    		if (pager.outputFile != null)
    			name = pager.outputFile.getAbsolutePath();
    		return name;
    	}

    	// Any failure while reading the connection name falls back to a string from LABundle.
    	if ("database".equals(field) || "databaseAlias".equals(field)){
    		try{
    			return pager.getDatabase().getConnectionData().getName();
    		}
    		catch(Exception e){}

    		return LABundle.getLAString(61);
    	}

    	if ("dataTimestamp".equals(field))
    		return new java.sql.Date(pager.getReport().getDataTimestamp()).toString();

    	return null;		//no expansion
    }
    
    protected void fillReportField(PReportField f){
    	// Gives the same values as the text tokens, chosen by a numeric type; a type with no case
    	// here leaves the field's data unchanged.
    	switch(f.getType()){
    		case 1:
    			f.setData(new Integer(pager.getStartRow() + pageIndex + 1));
    			break;
    		case 2:
    			f.setData(new Integer(pager.getStartRow() + pager.getPageCount()));
    			break;
    		case 3:
    			f.setData(new Integer(recordNumber));
    			break;
    		case 4:
    			f.setData(new Integer(pager.getRecordCount()));
    			break;
    		case 7:
    			f.setData(new java.sql.Date(pager.reportStart));
    			break;
    		case 8:
    			f.setData(new java.sql.Date(pager.queryStart));
    			break;    
    		case 9:
    			f.setData(new String(pager.getOrderSql()));
    			break;
    		case 10:
    			f.setData(new String(pager.getConditionSql()));
    			break;    	
    		case 11:
    			f.setData(new String(pager.getReport().getDescription()));
    			break;    	
    		case 12:{
    			String name = null;
    			if (pager.outputFile != null)
    				name = pager.outputFile.getName();
    			f.setData(name);
    			break;    	
    		}
    		case 13:{
    			String name = null;
    			if (pager.outputFile != null)
    				name = pager.outputFile.getAbsolutePath();
    			f.setData(name);
    			break;    	
    		}
    		case 14:{
    			try{
    				f.setData(pager.getDatabase().getConnectionData().getName());
    			}
    			catch(Exception e){
    				f.setData(LABundle.getLAString(61));
    			}
    			break;    	
    		}
    		case 15:
    			f.setData(new java.sql.Date(pager.getReport().getDataTimestamp()));
    			break;
    	}
    }
    
    //cache image will skip reloading
    protected void fillImageField(PColumnImage c){    	
    	// A column index of -1 is resolved through the pager. The cache is checked per model and
    	// record, so the value is read only on the first print of that row by this printer.
    	int sourceIndex = c.getColumnIndex();
    	
    	if (sourceIndex == -1)
    		sourceIndex = pager.resolveColumnIndex(c);
    	
    	Object data = imageCache.get(c, recordNumber);
    	if (data != null)
    		c.setData(data);
    	else{
    		c.setData(pager.getValue(recordNumber, sourceIndex));
    		imageCache.put(c, recordNumber, c.getImageIcon());    		
    	}
    }
    
    protected void fillColumnField(TotalSpec t){
    	int sourceIndex = t.getColumnIndex();
    	// -1 means the column index is looked up first; the value is then taken from the pager at
    	// recordNumber.
    	if (sourceIndex == -1)
    		sourceIndex = pager.resolveColumnIndex(t);
    	t.setData(pager.getValue(recordNumber, sourceIndex));
    }
    
    protected void fillParameterField(PParameterField p){
    	String paramName = p.getParameterName();
    	Parameter param = pager.getReport().getParameter(paramName);
    	// An unknown parameter name leaves the field's earlier data in place.
    	if (param != null)
    		p.setData(param.getValue());
    }
    
    protected void fillFormulaField(PFormulaField f){
    	String formulaName = f.getFormulaName();
    	Formula formula = pager.getReport().getFormula(formulaName);
    	// Evaluated against the current group instance and record; an unknown formula name leaves
    	// the earlier data.
    	if (formula != null)
    		f.setData(formula.evaluate(this.pager, node, recordNumber));
    }
    
    protected void fillCrossTab(PCrossTab p){
    	// The layout is the value the current group instance holds for this model, and it gets
    	// this printer's page index.
    	p.setPrinter((CrossTabLayout)node.getValue(p));
    	p.setActivePage(pageIndex);
    }
    
    protected void fillChart(PChart c){
    	c.setData((ChartDataSource)node.getValue(c));
    }
    
    protected void fillTotalField(PTotalField t){
    	Object data = null;
    	
    	// Totals that keep history are reloaded for the current record; others take the value held
    	// by the current group instance.
    	if (t.isSaveHistory())
    		data = t.loadTotal(recordNumber);
    	else
    		data = node.getValue(t);
    	t.setData(data);
    }
    
    public java.lang.Object lookupValue(ReportDataSource source){
    	// Reads through whichever group instance the walk last set, so the result depends on where
    	// the walk is.
    	return node.getValue(source);
    }
}
