package com.qualavan.report.model;

import com.qualavan.db.Column;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Query;
import com.qualavan.db.QueryMerger;
import com.qualavan.db.ResultSetCache;
import com.qualavan.design.model.PModel;
import com.qualavan.design.model.PSection;
import com.qualavan.util.LatteOut;
import com.qualavan.util.ProgressTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

/**
 * Manages the generation of a report including: query preparation, record processing, group control, and page fitting/layout.
 * 
 */
public class Row implements ProgressTask {

	/**
	 * These are passed as the side of a page range, in place of a record number.
	 */
	public static final int HEADER_SECTION = -1;
	public static final int FOOTER_SECTION = -2;
	public static final int FOOTER_KIND = -2;

	protected Report report = null;
	protected Query query = null;
	protected Vector columnAliases = new Vector();
	protected Vector tableNames = new Vector();
	protected boolean ownsDatabase = false;
	protected com.qualavan.db.DatabaseConnection database = null;
	protected com.qualavan.db.QueryMerger queryExecutor = null;
	protected ResultSet resultSet = null;
	protected com.qualavan.db.ResultSetCache rowCache = null;
	protected boolean cachedRows = false;
	protected Vector currentRow = null;
	protected int columnCount = 0;
	protected int x = 0;
	protected int recordCount = 0;
	protected int currentRecord = 0;
	protected int startRow = 0;
	protected int pageCount = 0;
	protected long reportStart = 0;
	protected long queryStart = 0;
	protected String querySql = null;
	protected String orderClause = null;
	protected String conditionSql = null;
	protected File outputFile = null;
	protected Vector pages = null;
	protected Group reportGroup = null;
	protected GroupInstance rootNode = null;
	protected SortKeyComparator comparator = new SortKeyComparator();
	protected boolean prepared = false;
	protected int batchSize = 100;
	protected int skippedRows = 0;
	protected String statusMessage = null;
	protected boolean finished = false;
	protected boolean emptyResult = false;
	protected PrintRange currentPageData = null;
	protected int printableHeight = 0;
	protected int printableWidth = 0;
	protected int remainingHeight = 0;
	protected boolean variableSize = false;
	protected int firstRecord = 0;
	protected int currentColumn = 0;
	protected int repeatedHeight = 0;
	protected ArrayList totalFields = null;
	private boolean pageLimited = false;
	private int maxPages = 75;
	protected int maxHeight = 0;
	protected int initialHeight = 0;
	protected boolean printEnabled = true;

	/**
	 * Constructs a Row with the given Report. The report to generate.
	 */
	public Row(Report report) {
		this(report, null, false);
	}

	/**
	 * Constructs a Row with the given Report restricted to a maximum of 75 pages. The report to generate.
	 */
	public Row(Report report, boolean isPageLimited) {
		this(report, null, isPageLimited);
	}

	/**
	 * Constructs a Row with the given Report and DatabaseConnection. The report to generate.
	 * 
	 * @param database
	 *            a connection to a database
	 */
	public Row(Report report, com.qualavan.db.DatabaseConnection database) {
		this(report, database, false);
	}

	/**
	 * Constructs a Row with the given Report and DatabaseConnection. The report to generate
	 * 
	 * @param database
	 *            a connection to a database
	 */
	public Row(Report report, DatabaseConnection database, boolean pageLimited) {
		this.report = report;
		this.database = database;
		this.pageLimited = pageLimited;
		this.statusMessage = LABundle.getLAString(12);
	}

	/**
	 * Executes the query and builds the report structure and page layout.
	 */
	public void generate() throws Exception {
		long start = System.currentTimeMillis();
		prepareQuery();
		LatteOut.println("Query prapared in " + ((System.currentTimeMillis() - start) / 1000.0) + " seconds");
		start = System.currentTimeMillis();
		buildReport();
		LatteOut.println("Report prepared in " + ((System.currentTimeMillis() - start) / 1000.0) + " seconds");
		// An empty result never lays out pages, so it also ends up here.
		if (getPageCount() <= 0) {
			throw new Exception(LABundle.getLAString(44));
		}
		LatteOut.println("Total Records: " + this.recordCount);
		LatteOut.println("Total Pages: " + this.pageCount);
		finished = true;
	}

	/**
	 * Prepares query by reading and/or merging table data\metadata
	 */
	public void prepareQuery() throws Exception {
		this.statusMessage = LABundle.getLAString(13);
		queryStart = System.currentTimeMillis();
		reportStart = System.currentTimeMillis();

		// build query
		this.query = report.getQuery();
		if (this.query == null || this.query.getConnectionData() == null) {
			return;
		}
		if (this.database == null) {
			this.database = query.getDatabase();
		}

		this.querySql = this.query.parseQuery(null, report.getGroupColumns(), false);
		this.orderClause = this.query.parseOrder(this.query.getOrder());
		this.conditionSql = this.query.parseConditions(this.query.getRecursiveConditions(), false);

		// When the report already holds a row cache, no connection is opened and rows are replayed
		// from it.
		this.cachedRows = report.getExtraData() instanceof com.qualavan.db.ResultSetCache;

		// open connection if none passed and query data not cached.
		if (!cachedRows) {
			if (this.database == null || this.database.isOpen2() == false) {
				this.statusMessage = LABundle.getLAString(14);
				this.database = new com.qualavan.db.DatabaseConnection(this.query.getConnectionData());
				this.database.openConnection2("RD prepareQuery");
				this.ownsDatabase = true;
			}

			this.query.setDataBaseType(this.database.getDatabaseType());
		}

		// prepare result set or use cached rows
		if (cachedRows) {
			this.rowCache = (ResultSetCache) report.getExtraData();
		} else {
			this.queryExecutor = new com.qualavan.db.QueryMerger(this.database, this.query);
			this.resultSet = queryExecutor.executeQuery(report.getGroupColumns());
			report.setDataTimestamp(System.currentTimeMillis());
			this.rowCache = new com.qualavan.db.ResultSetCache(resultSet);
			// Stored on the report so a later Row over the same report replays rows instead of
			// querying again.
			report.setExtraData(rowCache);
		}

		// fill result set meta data list
		this.columnCount = rowCache.getColumnCount();
		this.currentRow = new Vector(this.columnCount);
		this.columnAliases = new Vector(this.columnCount);
		this.tableNames = new Vector(this.columnCount);
		// Metadata is one-based; the alias and table vectors are zero-based, so column i sits at
		// index i - 1.
		for (int i = 1; i <= this.columnCount; i++) {
			this.columnAliases.add(rowCache.getColumnLabel(i));

			String tableName;
			// Columns past the query's own list take their table name from the result metadata.
			if (i - 1 < query.getColumns().size()) {
				tableName = ((com.qualavan.db.Column) query.getColumns().get(i - 1)).getTableName();
			} else {
				tableName = rowCache.getTableName(i);
			}

			if (tableName == null || tableName.equals("")) {
				// A blank table name becomes "VIRTUAL", so findColumn always has a name to compare
				// against the qualifier.
				tableName = "VIRTUAL";
			}
			this.tableNames.add(tableName);
		}
	}

	/**
	 * Builds the report for printing.
	 */
	private void buildReport() {
		this.statusMessage = LABundle.getLAString(15);
		setupGroups();

		this.statusMessage = LABundle.getLAString(16);
		processRecords();

		if (!emptyResult) {
			this.statusMessage = LABundle.getLAString(17);
			// Layout walks children in their stored order, so sorting must come first.
			sortChildren(rootNode);

			this.statusMessage = LABundle.getLAString(18);
			startPages();

			this.statusMessage = LABundle.getLAString(19);

			prepared = true;
		}
	}

	/**
	 * Initialize report groups.
	 */
	public void setupGroups() {

		// initialize spec data
		Vector bands = report.getDetails().getChilds();
		int count = bands.size();
		for (int j = 0; j < count; j++) {
			Object obj = bands.get(j);
			// Column indexes are resolved before the groups are set up.
			if (obj instanceof TotalSpec) {
				resolveColumnIndex((TotalSpec) obj);
			}
		}

		report.getReportGroup().setup(this);

		report.getPageGroup().setup(this);

		Vector groups = report.getGroups();
		if (groups != null && groups.size() > 0) {
			int num_groups = groups.size();
			for (int i = 0; i < num_groups; i++) {
				((Group) groups.get(i)).setup(this);
			}
		}

		// A set, so a total used by several formulas is attached to its group only once. Totals
		// whose group is not found are not attached.
		HashSet totals = new HashSet();
		Vector formulaElements = report.getFormulas();
		int formulaElementCount = formulaElements.size();
		for (int i = 0; i < formulaElementCount; i++) {
			Formula formula = (Formula) formulaElements.get(i);
			formula.setup(this);
			totals.addAll(formula.getTotals());
		}

		// if total is associated to a group
		for (Iterator iter = totals.iterator(); iter.hasNext();) {
			Total total = (Total) iter.next();
			Group group = report.getGroupWith(total.groupTableName, total.groupColumnName);
			if (group != null) {
				total.reset();
				group.addGroupable(total);
			}
		}
	}

	/**
	 * Processes all records building report group structure.
	 */
	public void processRecords() {
		this.currentRecord = 0;
		this.recordCount = 0;

		registerTotals();
		this.reportGroup = report.getReportGroup();
		this.reportGroup.clear();

		// The root instance starts at record 1, the first one-based record.
		rootNode = new GroupInstance(this, reportGroup, 1);
		this.reportGroup.open(rootNode, this);

		boolean valid = advanceRecord();
		if (!valid) {
			this.emptyResult = true;
			closeResources();
			return;
		}

		while (valid) {

			this.reportGroup.updateGroupables(this);
			// manage report groups

			manageGroups();

			// Must follow manageGroups: closing a group still sees totals without the row that
			// broke it.
			updateTotals(this);

			valid = advanceRecord();
		}
		this.recordCount = currentRecord;

		// close all groups
		Vector groups = report.getGroups();
		int count = groups.size();
		// Index 0, the innermost group, closes first; the report group closes last.
		for (int i = 0; i < count; i++) {
			((Group) groups.get(i)).close(this);
		}
		this.reportGroup.close(this);

		closeResources();

	}

	public void closeResources() {
		try {
			if (resultSet != null) {
				try {
					resultSet.getStatement().close();
				} catch (Exception ex) {
					// ignored
				}
			}

			if (queryExecutor != null) {
				queryExecutor.dropMergedQuery();
				queryExecutor = null;
			}

			// Only a connection opened by this Row is released; one passed in stays open. Errors
			// are printed, not thrown.
			if (ownsDatabase) {
				database.releaseConnection("Report");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void manageGroups() {
		Vector groups = report.getGroups();
		int len = groups.size();
		for (int i = 0; i < len; i++) {
			Group group = (Group) groups.get(i);
			if (group.readyToClose(this)) {
				GroupInstance node = null;
				// Closing runs against the previous row, the last one of the ending group, and the
				// counter is restored below. Groups with a lower index are nested deeper (see the
				// open loop), so they are closed before this one.
				currentRecord--;// close previous row breaking group
				for (int j = 0; j < i; j++) {
					Group requiredGroup = (Group) groups.get(j);
					if (requiredGroup.isOpen()) {
						requiredGroup.close(this);
					}
				}
				group.close(this);
				currentRecord++;

				// Index 0 is the innermost group, so running totals restart only when it breaks.
				// This happens before updateTotals, so the first row of the new group counts
				// toward the new totals.
				if (i == 0) {
					resetTotals();
				}
			}
		}

		// open new groups
		GroupInstance instance = rootNode;

		for (int i = len - 1; i > -1; i--) {
			Group group = (Group) groups.get(i);

			if (group.readyToOpen(this)) {
				GroupInstance nodo = new GroupInstance(this, group, currentRecord);
				group.open(nodo, this);
				instance.addChild(nodo);
				instance = nodo;
			} else if (instance.children != null) {
				// When this group does not open, descend into its latest instance so any deeper
				// group opened next is attached under the instance that is still open.
				instance = (GroupInstance) instance.children.get(instance.children.size() - 1);
			}
		}
	}

	private void registerTotals() {
		Vector bands = report.getDetails().getChilds();
		int count = bands.size();
		for (int i = 0; i < count; i++) {
			Object obj = bands.get(i);
			if (obj instanceof TotalSpec) {
				resolveColumnIndex((TotalSpec) obj);
			}
			if (obj instanceof PTotalField) {
				PTotalField t = (PTotalField) obj;
				t.initialize();
				t.setRunning(true);
				t.setSource(3);
				t.setSaveHistory(true);
				if (totalFields == null) {
					totalFields = new ArrayList();
				}
				totalFields.add(t);
			}
		}
	}

	private void updateTotals(Row row) {
		if (this.totalFields != null) {
			for (Iterator it = totalFields.iterator(); it.hasNext();) {
				PTotalField t = (PTotalField) it.next();
				t.update(row);
			}
		}
	}

	private void resetTotals() {
		if (this.totalFields != null) {
			for (Iterator it = totalFields.iterator(); it.hasNext();) {
				PTotalField t = (PTotalField) it.next();
				t.reset();
			}
		}
	}

	private void dumpPages() {
		int pc = pages.size();
		LatteOut.println("PRINT PAGES DATA: " + pc);
		for (int i = 0; i < pc; i++) {
			PrintRange pd = (PrintRange) pages.get(i);

			LatteOut.println("pageIndex: " + i + " pageData: " + pd);
		}
	}

	/**
	 * Follows first children down to a leaf, whose sequence is the first record laid out.
	 */
	private int findFirstRow(GroupInstance node) {
		while (node.children != null) {
			node = (GroupInstance) node.children.get(0);
		}
		return node.sequence;
	}

	/**
	 * Page Layout
	 */
	public void startPages() {
		// A second layout pass resets the instance tree before pages are rebuilt.
		if (pages != null) {
			rootNode.resetTree(rootNode);
		}
		this.pages = new Vector();
		this.pageCount = 0;
		this.currentColumn = 1;
		this.currentPageData = null;

		firstRecord = findFirstRow(rootNode);
		// Forces layoutHeader to start the first page for the root, which gives currentPageData a
		// value before layoutDetails reads startRecord.
		rootNode.group.setStartInNewPage(true);

		this.variableSize = report.getDetails().isVariableSize();

		Group pageGroup = report.getPageGroup();
		int pageHeaderFooterHeight = pageGroup.getHeader().getPrintBounds().height + pageGroup.getFooter().getPrintBounds().height;

		this.printableHeight = (int) report.getPrintPageFormat().getImageableHeight() - pageHeaderFooterHeight;
		this.printableWidth = (int) report.getPrintPageFormat().getImageableWidth();

		if (maxHeight == 0) {
			this.remainingHeight = printableHeight;
		} else {
			int remaining = maxHeight - pageHeaderFooterHeight;

			// maxHeight 0 means the full imageable height. Otherwise the page header and footer
			// come off it, e.g. 500 - 40 - 30 = 430. A result that is not positive falls back to
			// the printable height.
			if (remaining > 0) {
				this.remainingHeight = remaining;
			} else {
				this.remainingHeight = printableHeight;
			}
		}

		layoutNode(rootNode);
		if (currentPageData != null) {
			// Closes the last range with FOOTER_SECTION as its side.
			currentPageData.setEnd(rootNode, firstRecord, -2);
		}
		// Keeps the height left on the last page.
		this.initialHeight = remainingHeight;
	}

	/**
	 * Fill PSection model with data.
	 */
	protected void fillVariableData(PSection section, GroupInstance instance, int recordIndex) {
		Vector objects = section.getChilds();
		int count = objects.size();
		for (int i = 0; i < count; i++) {
			PModel model = (PModel) objects.get(i);
			// Only variable-size models that pass their print condition receive data.
			if (model.isVariableSize() && shouldPrint(model, instance, recordIndex)) {
				if (model instanceof TotalSpec) {
					TotalSpec spec = (TotalSpec) model;
					int idx = spec.getColumnIndex();
					// A -1 index is resolved on first use and stored on the spec.
					if (idx == -1) {
						idx = resolveColumnIndex(spec);
					}
					spec.setData(getValue(recordIndex, idx));
				}
			}
		}
	}

	/**
	 * Layout Group Header
	 * 
	 * @param instance
	 */
	public void layoutHeader(GroupInstance instance) {
		boolean started = false;
		if (shouldPrint(instance.group.getHeader(), instance, firstRecord)) {

			fillVariableData(instance.group.getHeader(), instance, firstRecord);
			instance.setRowRange(pageCount - 1);

			boolean printed = instance.checkHeaderFit(remainingHeight);

			int hc = instance.getHeaderPageCount(remainingHeight);

			// If the first part fits on the current page, one fewer page is started. For example,
			// hc = 3 and printed gives 2 new pages.
			if (hc > 1) {// header spans multiple pages
				started = true;
				instance.pageStart = (printed ? pageCount - 1 : pageCount);
				instance.firstRow = (printed ? pageCount - 1 : pageCount);
				int limit = printed ? hc - 1 : hc;
				for (int j = 0; j < limit; j++) {
					startNewPage(instance, firstRecord, -1, HEADER_SECTION);
				}
				instance.lastRow = pageCount - 1;
				// Zero height makes whatever follows start on a new column or page.
				remainingHeight = 0;
			} else {
				int hHeight = instance.getHeaderBounds().height;
				// A new page is opened when the group asks for one, or when the header does not
				// fit, no further column is free and the page is not already fresh. The last check
				// keeps a header taller than a page from producing endless empty pages. nextColumn
				// is only tried when the header does not fit, and it resets the height when it
				// succeeds.
				if (instance.group.doStartInNewPage() || (remainingHeight < hHeight && !nextColumn() && remainingHeight < printableHeight)) {
					instance.setRowRange(pageCount);
					startNewPage(instance, firstRecord, -1, HEADER_SECTION);
				}
				remainingHeight -= hHeight;
			}
			instance.group.setFirstPrinted(true);
		}

		if (!started) {
			instance.pageStart = pageCount - 1;
		}
	}

	/**
	 * Layout Details
	 * 
	 * @param instance
	 */
	public void layoutDetails(GroupInstance instance) {
		if (instance.children != null) {// if parent group
			int count = instance.children.size();
			for (int i = 0; i < count; i++) {
				layoutNode((GroupInstance) instance.children.get(i));
			}
		} else {
			// A leaf instance covers the records from sequence up to pageIndex, inclusive.
			for (int j = instance.sequence; j <= instance.pageIndex; j++) {
				// -1 means the page was opened by a header or footer and has no detail record yet,
				// so the first one laid out claims it.
				if (this.currentPageData.startRecord == -1) {
					currentPageData.startRecord = j;
				}
				if (shouldPrint((PModel) report.getDetails(), instance, j)) {
					int detailHeight = 0;
					// Variable-size details are filled per record first, so the print bounds
					// reflect this record's data.
					if (variableSize) {
						fillVariableData(report.getDetails(), instance, j);
						detailHeight = report.getDetails().getPrintBounds().height;
					} else {
						detailHeight = report.getDetails().getHeight();
					}
					if (remainingHeight < detailHeight && !nextColumn()) {
						startNewPage(instance, firstRecord, j, j);

						// reserve room for repeated group headers

						Vector groups = report.getGroups();
						int idx = groups.indexOf(instance.group);
						if (idx != -1) {
							int count = groups.size() - 1;
							// Groups from the last index down to this one enclose this instance.
							// Those that repeat their header take that room from the fresh page.
							for (int i = count; i >= idx; i--) {
								Group g = (Group) groups.get(i);
								if (g.getRepeatHeader()) {
									remainingHeight -= ((Group) groups.get(i)).getHeader().getHeight();
									repeatedHeight += ((Group) groups.get(i)).getHeader().getHeight();
								}
							}
						}
					}
					remainingHeight -= detailHeight;
				}
				// firstRecord tracks the last record laid out; footers, page ends and
				// evaluateFormula use it.
				firstRecord = j;
			}
		}
	}

	/**
	 * Layout Footer
	 * 
	 * @param instance
	 */
	public void layoutFooter(GroupInstance instance) {
		if (shouldPrint(instance.group.getFooter(), instance, firstRecord)) {

			fillVariableData(instance.group.getFooter(), instance, firstRecord);
			instance.setColumnRange(pageCount - 1);
			boolean printed = instance.checkFooterFit(remainingHeight);
			int fc = instance.getFooterPageCount(remainingHeight);
			if (fc > 1) {// footer spans multiple pages
				instance.firstColumn = (printed ? pageCount - 1 : pageCount);
				int limit = printed ? fc - 1 : fc;
				for (int j = 0; j < limit; j++) {
					startNewPage(instance, firstRecord, -1, FOOTER_SECTION);
				}
				instance.lastColumn = pageCount - 1;
				remainingHeight = 0;
			} else {
				int fHeight = instance.getFooterBounds().height;
				if (remainingHeight < fHeight && !nextColumn() && remainingHeight < printableHeight) {
					instance.setColumnRange(pageCount);
					startNewPage(instance, firstRecord, -1, FOOTER_SECTION);
				}
				remainingHeight -= fHeight;
			}
		}
		instance.pageEnd = pageCount - 1;
	}

	/**
	 * Layout Node
	 * 
	 * @param instance
	 */
	public void layoutNode(GroupInstance instance) {
		layoutHeader(instance);
		layoutDetails(instance);
		layoutFooter(instance);
	}

	private boolean shouldPrint(PModel model, GroupInstance instance, int row) {
		boolean print = true;
		String cond = model.getPrintCondition();
		// With no condition, or a condition naming no formula, the model prints.
		if (cond != null) {
			Formula f = report.getFormula(cond);
			if (f != null) {
				try {
					// The condition formula must yield a Boolean. If it throws for any reason, the
					// model is still printed.
					Boolean b = (Boolean) f.evaluate(this, instance, row);
					print = b.booleanValue();
				} catch (Exception de) {
					de.printStackTrace();
				}
			}
		}
		return print;
	}

	public Object evaluateFormula(Formula formula) {
		// Evaluated at firstRecord, the last record reached by layout.
		return formula.evaluate(this, null, firstRecord);
	}

	private boolean nextColumn() {
		if (currentColumn < report.getColumnCount()) {
			currentColumn++;
			// A new column gets the full printable height less the group headers repeated at the
			// top of the page, not the maxHeight-based value.
			remainingHeight = printableHeight - repeatedHeight;
			return true;
		}
		return false;
	}

	/**
	 * Ends the current range at rowIndex with the given side, then opens a range starting at
	 * startRecord. -1 there means no detail record yet. Height and column restart for the new
	 * page.
	 */
	private void startNewPage(GroupInstance instance, int rowIndex, int startRecord, int side) {

		if (this.currentPageData != null) {

			currentPageData.setEnd(instance, rowIndex, side);

		}
		this.pageCount++;

		this.currentPageData = new PrintRange(instance, startRecord, side);

		pages.add(this.currentPageData);

		this.remainingHeight = printableHeight;
		this.currentColumn = 1;
		this.repeatedHeight = 0;
	}

	/**
	 * Returns a ReportPrinter representing the specified page.
	 * 
	 * @param pageIndex
	 * @return a ReportPrinter for the given page.
	 */
	public ReportPrinter getPage(int pageIndex) {
		PrintRange ppd = (PrintRange) pages.get(pageIndex);
		return new ReportPrinter(this, ppd, pageIndex);
	}

	/**
	 * Returns the current row values.
	 */
	public Vector getCurrentRow() {
		return this.currentRow;
	}

	/**
	 * Sets the current row values to those specified by the given row number. The row number. number of row to seek
	 */
	private Vector seekRecord(int rowNumber) throws Exception {
		if (rowNumber < 1 || rowNumber > recordCount) {
			throw new IndexOutOfBoundsException("Record number " + rowNumber + " out of range.");
		}
		// The cache is only read when the row changes.
		if (rowNumber != this.currentRecord) {
			currentRow = rowCache.readRowAt(rowNumber - 1);
			this.currentRecord = rowNumber;
		}

		return this.currentRow;
	}

	/**
	 * Advances to next record. Sets the current row with the value represented by the next row.
	 * 
	 * 
	 */
	private boolean advanceRecord() {

		if (cachedRows) { // reading cached resultset

			try {
				// Reads the zero-based slot currentRecord, then advances the counter so it stays
				// one-based like seekRecord. Any exception from the cache is taken as end of data.
				currentRow = rowCache.readRowAt(currentRecord);
				currentRecord++;
			} catch (Exception e) {
				return false;
			}

			return true;
		} else {
			return readRow(resultSet);
		}

	}

	private boolean readRow(ResultSet rs) {
		boolean result = false;

		try {
			result = rs.next();

			if (result) {
				currentRow = new Vector(columnCount);

				for (int i = 1; i <= columnCount; i++) {
					Object obj = rs.getObject(i);
					if (obj instanceof InputStream) {
						// Stream values are copied into a byte array so the value outlives the
						// cursor position and can be cached.
						obj = readBytes((InputStream) obj);
					}
					currentRow.add(obj);
				}
				currentRecord++;
				// Each row read live is also written to the cache, so seekRecord can revisit
				// earlier rows after the cursor has moved on.
				rowCache.writeValues(currentRow);
			}
		} catch (Exception e) {
			closeResources();
			throw new RuntimeException(e);
		}
		return result;
	}

	protected byte[] readBytes(InputStream inputStream) {

		byte bytes[] = null;

		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try {
			int b;
			b = inputStream.read();
			int len = 0;
			while (b != -1) {
				output.write(b);
				b = inputStream.read();
				len++;
			}
			bytes = output.toByteArray();

			output.close();
			inputStream.close();

		} catch (IOException e) {
			// On a read failure the result may be null.
			e.printStackTrace();
		}
		return bytes;
	}

	/**
	 * Finds a column index from the result set metadata according to the specified Column.
	 * 
	 * @param column
	 *            a Column with a "name" and "table name" that matches result set metadata.
	 * @return the column number in the result set metadata, -1 if not found.
	 */
	public int findColumnIndex(Column column) {
		return findColumn(column.getTableName(), column.getName());
	}

	public int resolveColumnIndex(TotalSpec spec) {
		int idx = findColumn(spec.getTableName(), spec.getColumnName());
		spec.setColumnIndex(idx);
		return idx;
	}

	/**
	 * Finds a column index from the result set metadata according to the specified table name and column name or alias in that order.
	 * 
	 * @param qualifier
	 *            the name of the table (Or computed column)
	 * @param name
	 *            the name of the column
	 * @return the column number in the result set metadata, -1 if not found.
	 */
	public int findColumn(String qualifier, String name) {
		// try to find using alias first
		int index = -1;
		if (name != null) {
			// An alias only counts when its table name also matches the qualifier. Otherwise the
			// search moves on to the query column names.
			index = findAliasIndex(name, 0);
			while (index != -1) { // alias found
				if (qualifier.equalsIgnoreCase((String) tableNames.get(index))) {
					break;
				} else {
					// The search resumes past the rejected match so the same entry is not found
					// again.
					index = findAliasIndex(name, ++index);
				}
			}

			if (index == -1) { // try using column name
				index = findNamedColumn(name, 0);
				while (index != -1) { // column name found
					if (qualifier.equalsIgnoreCase(((Column) query.getColumns().get(index)).getTableName())) {
						break;
					} else {
						index = findNamedColumn(name, ++index);
					}
				}
			}
		}
		// Returns a zero-based index, the same one getRowValue takes.
		return index;
	}

	/**
	 * Searches through the column aliases and returns the first column index with the specified name or -1 if not found.
	 * 
	 * @param name
	 *            a column alias
	 * @return the column index or -1 if not found.
	 */
	protected int findAliasIndex(String name, int idx) {
		int max = columnAliases.size();
		for (int i = idx; i < max; i++) {
			String cAlias = ((String) columnAliases.get(i));
			if (cAlias.equalsIgnoreCase(name)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Searches through the query columns and returns the first column index with the specified name or -1 if not found.
	 * 
	 * @param name
	 *            a column name
	 * @return the column index or -1 if not found.
	 */
	protected int findNamedColumn(String name, int idx) {
		int max = query.getColumns().size();
		for (int i = idx; i < max; i++) {
			String cName = ((Column) query.getColumns().get(i)).getName();
			if (cName.equalsIgnoreCase(name)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns the value of the column at the specified zero-based column index from the specified row number
	 * 
	 * @param rowNumber
	 *            the target row number to retrieve value.
	 * @param columnIndex
	 *            zero-based column index
	 * @return value
	 */
	public Object getValue(int rowNumber, int columnIndex) {
		Object val = null;
		// -1 means the current row. A row number out of range yields null instead of an exception.
		if (rowNumber == -1 || rowNumber == currentRecord) {
			val = getRowValue(columnIndex);
		} else {

			try {
				seekRecord(rowNumber);
			} catch (Exception e) {
				return val;
			}
			val = getRowValue(columnIndex);
		}
		return val;
	}

	/**
	 * Gets the value of the current row at the specified zero-based column index.
	 * 
	 * @param index
	 * @return value the value as a object.
	 */
	public Object getRowValue(int index) {
		if (currentRow != null && index > -1 && index < currentRow.size()) {
			return currentRow.get(index);
		}
		return null;
	}

	public void resetPageTree(GroupInstance node) {
		if (node.children != null) {
			int count = node.children.size();
			for (int i = 0; i < count; i++) {
				resetPageTree((GroupInstance) node.children.get(i));
			}
		}
	}

	public void sortChildren(GroupInstance parent) {
		if (!parent.sortable) {
			Vector group_node = parent.children;
			boolean descending = false;
			GroupInstance firstChild = (GroupInstance) group_node.get(0);
			int sortOrder = firstChild.group.getOrder().getOrder();
			// An order of 2 means descending. A positive N keeps only the first N after sorting.
			// For example, 10 children, N = 3 and descending keep sorted positions 9, 8 and 7.
			if (sortOrder == 2) {
				descending = true;
			}

			Object[] listToSort = group_node.toArray();
			Arrays.sort(listToSort, comparator);

			int tfetch = listToSort.length;
			int nRows = firstChild.group.getOrder().getN();

			if (nRows > 0) {
				tfetch = Math.min(tfetch, nRows);
			}
			group_node.clear();
			group_node.ensureCapacity(tfetch);

			if (descending) {
				for (int j = listToSort.length - 1; j >= listToSort.length - tfetch; j--) {
					group_node.add(listToSort[j]);
				}

			} else {
				for (int j = 0; j < tfetch; j++) {
					group_node.add(listToSort[j]);
				}
			}
			// Marks the node so a repeated call neither sorts nor trims it again.
			parent.sortable = true;
		}

		if (parent.children != null) {
			int count = parent.children.size();
			for (int i = 0; i < count; i++) {
				sortChildren((GroupInstance) parent.children.get(i));
			}
		}
	}

	private class SortKeyComparator implements java.util.Comparator {
		public int compare(Object o1, Object o2) {
			GroupInstance instance1 = (GroupInstance) o1;
			GroupInstance instance2 = (GroupInstance) o2;
			return instance1.getOrderKey().compareTo(instance2.getOrderKey());
		}

		@Override
		public boolean equals(Object obj) {
			// Every SortKeyComparator counts as equal, since none holds any state.
			return (obj == this || obj instanceof SortKeyComparator);
		}
	}

	public void releaseCache() {
		if (rowCache != null) {
			rowCache.reset();
		}
	}

	public void setOutputFile(File file) {
		this.outputFile = file;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setStartRow(int startRow) {
		this.startRow = startRow;
	}

	public com.qualavan.db.DatabaseConnection getDatabase() {
		return this.database;
	}

	public Report getReport() {
		return this.report;
	}

	public int getCurrentRecord() {
		return currentRecord;
	}

	public int getRecordCount() {
		return recordCount;
	}

	public int getPageCount() {
		if (pageLimited) {
			// When page-limited, the count reported is capped at maxPages, 75.
			return pageCount > maxPages ? maxPages : pageCount;
		}
		return pageCount;
	}

	public int getX() {
		return this.x;
	}

	public int getStartRow() {
		return this.startRow;
	}

	public String getOrderSql() {
		return orderClause;
	}

	public String getConditionSql() {
		return conditionSql;
	}

	public int getBatchSize() {
		return batchSize;
	}

	public int getSkippedRows() {
		return skippedRows;
	}

	public String getStatus() {
		// While the query executor exists, its status takes precedence; closeResources clears it.
		if (queryExecutor != null) {
			return queryExecutor.getStatus();
		}
		return this.statusMessage;
	}

	public boolean isExecuted() {
		return this.finished;
	}

	public String getDescription() {
		return LABundle.getLAString(20);
	}

	public Object execute() throws Exception {
		generate();
		return this;
	}

	public void setMaxHeight(int height) {
		this.maxHeight = height;
	}

	public int getMaxHeight() {
		return this.maxHeight;
	}

	public void setInitialHeight(int height) {
		this.initialHeight = height;
	}

	public int getInitialHeight() {
		return this.initialHeight;
	}

	public void setPrintEnabled(boolean b) {
		this.printEnabled = b;
	}

	public boolean isPrintEnabled() {
		return this.printEnabled;
	}

}
