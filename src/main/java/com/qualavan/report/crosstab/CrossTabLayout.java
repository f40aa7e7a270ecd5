package com.qualavan.report.crosstab;

import com.qualavan.report.model.Formula;
import com.qualavan.report.model.Total;
import com.qualavan.report.model.Row;
import com.qualavan.util.LatteOut;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * This class supports the layout of a crosstab for the purpose
 * of both preview and execute.  It caches several layout-related
 * properties of the CrossTab element.
 *
 */
public class CrossTabLayout
{
	/** Parent CrossTab element */
	protected PCrossTab crossTab = null;

	/** Records held by the parent CrossTab element (temporary use only) */
	protected Vector dataVectors;

	protected int pendingCount = 0;

	/** True once the first record has been added */
	protected boolean initialized = false;

	/** Number of leaf nodes on the column */
	protected int columnCount;

	/** Number of leaf nodes on the row */
	protected int rowCount;

	/** Number of summary elements */
	protected int summaryCount;

	/** Tree that represents the header structure of the columns */
	protected CrossTabHeader columnHeader;

	/** Tree that represents the header structure of the rows */
	protected CrossTabHeader rowHeader;

	/** Accumulation cells for the data itself */
	protected CrossTabCell[][][] cells;

	/** Cached origin point for laid out table */
	protected int originX = 0;
	protected int originY = 0;

	/** Cached dimensions for laid out table */
	protected Rectangle bounds = null;

	/** Row that manages the source data */
	protected Row model = null;

	/** Currently selected index for the grid */
	private int selectedIndex = -1;

	private int lastX = -1;
	private int lastY = -1;

	/** Tree node index within the selection vector */
	private int selectionBase = -1;

	/** Number of selection options in the current context */
	private int selectionCount = 1;

	/**  Vector of extents held by the header nodes */
	private Vector selection = null;

	public CrossTabLayout(PCrossTab crossTab) {
		this.crossTab = crossTab;
		columnHeader = new CrossTabHeader(crossTab, CrossTabHeader.COLUMN);
		rowHeader = new CrossTabHeader(crossTab, CrossTabHeader.ROW);
	}


	/**
	 * Resolves the physical pageIndex for the specified crossTab
	 * tab elements.
	 * 
	 * @param tabs CrossTab elements
	 * @param paginator Cursor-based source paginator
	 */
	private void resolveTabs(Vector tabs, Row paginator)
	{
		int tabCount = tabs.size();
		for (int i = 0; i < tabCount; i++) {
			Tab tab = (Tab)tabs.get(i);
			tab.pageIndex = paginator.findColumn(tab.tableName, tab.columnName);
		}
	}


	/**
	 * Called during the first add() request.  Gives the layout a chance to
	 * initial caches and data structures before data is added to the grid.
	 *
	 */
	private void initialize(Row model)
	{
		this.model = model;
		dataVectors = new Vector();
		resolveTabs(crossTab.getColumnTabs(), model);
		resolveTabs(crossTab.getRowTabs(),    model);
		resolveTabs(crossTab.getSummaries(),  model);
		initialized = true;
	}


	/**
	 * Add a single record to the crosstab.  The record is kept until
	 * build() fills its values into the cells, and its labels are
	 * added to both header trees.
	 *
	 */
	public void addRecord(Row model)
	{
		// Column positions are resolved once, against the model passed with the first record;
		// later records reuse those indices.
		if(! initialized) initialize(model);

		Vector row = model.getCurrentRow();
		// Rows are kept rather than accumulated now because leaf indices are known only after
		// sorting and adding totals in build().
		dataVectors.add(row);		// used later by call to fillValues()

		columnHeader.addValues(row);// add column data to aggregate model
		rowHeader.addValues(row);	// add row data to aggregate model
	}


	/**
	 * Regrouping complete, lay out the cross tab table.
	 *
	 *
	 */
	public void build()
	{
		// Sort regrouping tree nodes
		columnHeader.sortGroups();
		rowHeader.sortGroups();

		// Sorting happens before addTotals() so the total nodes appended later stay last in each
		// group.
		columnHeader.onLayoutComplete();
		rowHeader.onLayoutComplete();

		// Add null groups to fill in bottom-left totals on row for
		// implementing total display policies
		columnHeader.addTotals();
		rowHeader.addTotals();

		// Cache dimensions of the organized data
		columnCount  = columnHeader.getLeafCount();
		// getLeafCount() builds and caches the flattened leaf list on its first call, so it must
		// follow addTotals(); total nodes added afterwards would get no column or row.
		rowCount     = rowHeader.getLeafCount();
		summaryCount = crossTab.getSummaries().size();
		// Indexed [column][row][summary]; 4 columns, 3 rows and 2 summaries give 24 cells.
		cells = new CrossTabCell[columnCount][rowCount][summaryCount];

		// Initialize cells on grid to match the grouping
		for(int y = 0; y < rowCount; y++){
			for(int x = 0; x < columnCount; x++){
				for(int z = 0; z < summaryCount; z++){
					// Cell bounds are not positioned yet; layout() moves them once the headers
					// have been laid out.
					cells[x][y][z] = createCell(x, y, z);
				}
			}
		}

		// Fill in values and apply aggregation
		for(int i = 0; i < dataVectors.size(); i++){
			// Every stored row passed through addRecord(), so each of its header values has a node
			// and getLeafIndex() finds a match.
			fillValues((Vector)dataVectors.get(i));
		}

		// Temporary data, no longer needed
		dataVectors = null;

		// Compute totals unless the display policy is 1 (never)
		int policy = crossTab.getTotalDisplayPolicy();
		// With policy 1 addTotals() created no total nodes, so there is nothing to compute.
		if(policy != 1) computeTotals();

		// Cache origin for layout and painting
		Insets insets = crossTab.getInsets();
		Rectangle bounds = crossTab.getBounds();
		// The grid starts past the row header band; bounds.x 10, left inset 2, hGap 4 and a row
		// header of 60 give originX 76.
		originX = bounds.x + insets.left + crossTab.elementListener.hGap + rowHeader.getHeaderSize();
		originY = bounds.y + insets.top + crossTab.elementListener.vGap + columnHeader.getHeaderSize();

		// Push origin up the tree and generally do the layout
		columnHeader.layoutChildren(originX,0);
		// Column leaves receive only x and row leaves only y; the other coordinate already comes
		// from the header size.
		rowHeader.layoutChildren(0,originY);
		layout();
	}


	/**
	 * Create a new CrossTabCell for the specified position in the matrix.
	 * This method looks up the parent column and row tab and gets the
	 * corresponding element, then initializes a cell to represent it.
	 * The bounds of the cell are not set here, it is called before
	 * leaf nodes have been assigned their bounds.
	 *
	 */
	public CrossTabCell createCell(int x, int y, int z)
	{
		Tab columnTab = null;
		if(x < columnCount){
			columnTab = columnHeader.getChild(x).element.relatedTab;
		}

		Tab rowTab = null;
		if(y < rowCount) {
			rowTab = rowHeader.getChild(y).element.relatedTab;
		}

		Tab summaryTab = (Tab)crossTab.getSummaries().get(z);

		CrossTabCell cell = new CrossTabCell(crossTab, crossTab.getElement(
				CrossTabElement.TOTAL, columnTab, rowTab, summaryTab));
		cell.setAggregation(summaryTab.total);
		return(cell);
	}


	/**
	 * Fill a row of values into the grid, indicated by the vector of
	 * labels describing the x,y position of the row.
	 *
	 */
	public void fillValues(Vector row)
	{
		int x = columnHeader.getLeafIndex(row);
		int y = rowHeader.getLeafIndex(row);
		int summaryCount = crossTab.getSummaries().size();
		for(int z = 0; z < summaryCount; z++) {
			Tab summary = (Tab)crossTab.getSummaries().get(z);
			cells[x][y][z].accumulate(row.get(summary.pageIndex));
		}
	}


	/**
	 * Compute the layout of the entire grid given a properly
	 * reset and accumulated set of formatted cells.
	 *
	 */
	public void layout()
	{
		Rectangle bounds = null;
		int vPos = originY;

		for(int y = 0; y < rowCount; y++){

			int hPos = originX;

			for(int x = 0; x < columnCount; x++){

				// The first summary cell sets the shift; every cell in the stack moves by the same
				// dx, dy, so their relative offsets stay unchanged.
				CrossTabCell cell = cells[x][y][0];
				bounds = new Rectangle(hPos, vPos,0,0);
				int dx = hPos - cell.bounds.x;
				int dy = vPos - cell.bounds.y;

				for(int z = 0; z < summaryCount; z++) {
					cell = cells[x][y][z];
					cell.bounds.x += dx;
					cell.bounds.y += dy;
					bounds.add(cell.bounds);
				}

				// The column advance uses the union width of this whole summary stack plus one
				// gap.
				hPos += bounds.width + crossTab.elementListener.hGap;
			}
			// The row advance uses the height of the last stack laid out in this row.
			vPos += bounds.height + crossTab.elementListener.vGap;
		}

		// This needs at least one column, row and summary; with any count at zero the index is -1.
		Rectangle last = cells[columnCount-1][rowCount-1][summaryCount-1].bounds;
		Insets insets = crossTab.getInsets();
		// Width runs from the crosstab's x to the far edge of the last cell, plus one gap and the
		// right inset.
		this.bounds = crossTab.getBounds();

		// calculate size, then expand by 1 to accomodate gridlines
		this.bounds.width = last.x + last.width - this.bounds.x
			+ crossTab.elementListener.hGap + insets.right;
		this.bounds.height = last.y + last.height - this.bounds.y
			+ crossTab.elementListener.vGap + insets.bottom;

		if(crossTab.isShowGrid()){
			// The extra pixel keeps the closing grid line inside the bounds.
			this.bounds.width++;
			this.bounds.height++;
		}

	}

	
	/**
	 * Return dimensions layed out table
	 *
	 */
	public Rectangle getBounds()
	{
		return(bounds);
	}


	/**
	 * Computes totals across both rows and columns simultaneously, then
	 * populates the resulting totals and gran totals values into the
	 * appropriate rows and columns positions.
	 *
	 */
	public void computeTotals()
	{
		// Create vector of accumulation objects, one for each summary
		// one slot per tab level plus one for the grand total
		int columnTotalCount = crossTab.getColumnTabs().size()+1;
		// One accumulator per tab level plus the grand total; 2 column tabs give 3.
		int rowTotalCount    = crossTab.getRowTabs().size()+1;
		Total[][] columnTotals = new Total[summaryCount][columnTotalCount];
		Tab summary;

		// create set of sum counters to hold values as the total lines;
		// formulas and aggregation 5 fall back to aggregation 1
		for(int z = 0; z < summaryCount; z++){
			for(int x = 0; x < columnTotalCount; x++){
				summary = (Tab)crossTab.getSummaries().get(z);
				// Formula summaries and aggregation 5 are totalled with aggregation 1.
				if( summary.isFormula() || summary.total == 5) {
					columnTotals[z][x] = new Total(1);
				} else {
					columnTotals[z][x] = new Total(summary.total);
				}
			}
		}

		// Compute totals to the right of all columns.
		// Accumulation is across all rows.
		if(columnCount > 1) {

			for(int y = 0; y < rowCount; y++){

				Number value;

				for(int x = 0; x < columnCount; x++){

					for(int z = 0; z < summaryCount; z++){

						// what level is caused this header to start?
						int column = cells[x][y][z].element.columnsAfter;

						// columnsAfter 0 marks a data cell; any other value is the tab level whose
						// subtotal this cell shows and indexes columnTotals.
						if(column == 0) {

							// this is straight data, feed it to the
							// banner summary vector. cells in the banner
							// vectors should be reset by now

							// If this is a formula summary, fetch its data from
							// evaluation of the formula per-cell. This is ALWAYS
							// a replacement of a previous champ value!
							summary = (Tab)crossTab.getSummaries().get(z);
							if(summary.isFormula()){
								String name = summary.getFormula();
								Formula formula = model.getReport().getFormula(name);
								if(formula != null){
									// The formula result replaces the accumulated cell value
									// before it is fed to the totals.
									cells[x][y][z].value = model.evaluateFormula(formula);
								}
							}

							// reset the total line sums for next set of values
							int resets =  columnHeader.getChild(x).resetIndex;
							// Leading levels are cleared when a new group starts; resetIndex 2
							// clears levels 0 and 1.
							for(int v = 0; v < resets; v++) {
								columnTotals[z][v].reset();
							}

							// send value up banner
							value = (Number)cells[x][y][z].value;
							for(int v = 0; v < columnTotalCount; v++) {
								columnTotals[z][v].update(value);
							}

						} else {

							// this value is the accumulation of subtotals
							// directly to its left.
							cells[x][y][z].value = columnTotals[z][column].getTotal();

							// reset subtotals to this point
							for(int w=0; w <= column; w++){
								// Levels 0 through column restart for the next group, while higher
								// levels keep accumulating.
								columnTotals[z][w].reset();
							}
						}
					}
				}
			}
		}

		// Compute totals below all rows.
		// Accumulation is across all columns.
		Total[][] rowTotals = new Total[summaryCount][rowTotalCount];

		// create set of sum counters to hold values as the total lines
		for(int z = 0; z < summaryCount; z++){
			for(int y = 0; y < rowTotalCount; y++){
				summary = (Tab)crossTab.getSummaries().get(z);
				if( summary.isFormula() || summary.total == 5){
					rowTotals[z][y] = new Total(1);
				} else {
					rowTotals[z][y] = new Total(summary.total);
				}
			}
		}

		// This pass runs after the column pass, so column-total cells are summed as well, which
		// fills the bottom-right grand totals.
		if(rowCount > 1) {

			for(int x = 0; x < columnCount; x++) {

				for(int y = 0; y < rowCount; y++){

					Number value;

					for(int z = 0; z < summaryCount; z++){

						// what level is caused this header to start?
						int row = cells[x][y][z].element.rowsAfter;

						// The rowsAfter rule matches columnsAfter in the column pass.
						if(row == 0) {

							// this is straight data, feed it to the
							// banner summary vector. cells in the banner
							// vectors should be reset by now

							// Formula values were already evaluated
							// per-cell in the column pass.

							// reset the total line sums for next set of values
							int resets =  rowHeader.getChild(y).resetIndex;
							for(int v = 0; v < resets; v++) {
								rowTotals[z][v].reset();
							}

							// send value up banner
							value = (Number)cells[x][y][z].value;
							for(int v = 0; v < rowTotalCount; v++) {
								rowTotals[z][v].update(value);
							}

						} else {

							// this value is the accumulation of subtotals
							// directly above it.
							cells[x][y][z].value = rowTotals[z][row].getTotal();

							// reset subtotals to this point
							for(int w=0; w <= row; w++){
								rowTotals[z][w].reset();
							}

						}
					}
				}
			}
		}
	}


	/**
	 * Paints the headers and cells, or only the current selection
	 * when one is set.  The crosstab's own location is translated
	 * out while painting.
	 * 
	 */
	public synchronized void paint(Graphics g)
	{
		// The selection is painted only while the index points inside the current selection
		// vector.
		if(selectedIndex != -1 && selection != null && selectedIndex < selection.size()){
			paintSelection(g, selectedIndex);

		} else {
			// nullify translated() locale in super.paint()
			g.translate(-(this.crossTab.getX()), -(this.crossTab.getY()));
			// Bounds are in the parent's coordinates, so the crosstab's own location is translated
			// out and then restored at the end.
			columnHeader.paint(g);
			rowHeader.paint(g);

			for(int y = 0; y < rowCount; y++){
				for(int x = 0; x < columnCount; x++){
					for(int z = 0; z < summaryCount; z++){
						cells[x][y][z].paint(g);
					}
				}
			}
			g.translate((this.crossTab.getX()), (this.crossTab.getY()));
		}
	}


	/**
	 * Paint the header and cells within the current selection
	 * 
	 */
	public void paintSelection(Graphics g, int index)
	{
		// nullify translated() locale in super.paint()
		Insets set = (Insets)selection.get(index);
		// An empty range returns before any translation, so nothing needs restoring.
		if(set.right == 0 || set.bottom == 0) return;
		g.translate(-(this.crossTab.getX()), -(this.crossTab.getY()));

		// Determine size of this header selection.
		Rectangle region = new Rectangle(cells[set.left][set.top][0].bounds);
		// Right and bottom are exclusive, so the region spans from the top-left stack to the stack
		// at right-1, bottom-1.
		region.add(unionCellBounds(set.right - 1, set.bottom -1));
		int xOffset = region.x - originX;
		int yOffset = region.y - originY;

		// paint headers clipped to the selection
		columnHeader.paintClipped(g, xOffset, originX, region.width);
		rowHeader.paintClipped(g, yOffset, originY, region.height);

		// paint it cells
		g.translate(-xOffset, -yOffset);
		// Cells are shifted by the region offset so the selection paints at the grid origin.
		for(int x = set.left; x < set.right; x++){
			for(int y = set.top; y < set.bottom; y++){
				for(int z = 0; z < summaryCount; z++){
					cells[x][y][z].paint(g);
				}
			}
		}
		g.translate(xOffset, yOffset);

		g.translate((this.crossTab.getX()), (this.crossTab.getY()));
	}


	/**
	 * Returns the union of all the bounding cells at the specified
	 * column-row pair.
	 *
	 */
	private Rectangle unionCellBounds(int x, int y)
	{
		Rectangle bounds = null;
		for(int z = 0; z < summaryCount; z++){
			if(bounds == null) {
				bounds = new Rectangle(cells[x][y][z].bounds);
			} else {
				bounds.add(cells[x][y][z].bounds);
			}
		}
		return(bounds);
	}


	/**
	 * Returns true if the current selection is along the row, otherwise
	 * it is along the column.
	 * 
	 */
	public boolean isSelectionBottomEdge()
	{
		if(selection != null && selection.size() > 0){
			Insets insets = (Insets)selection.get(0);
			return(insets.bottom !=0);
		}
		// With no selection, the row edge is assumed.
		return(true);
	}


	/**
	 * Returns the extent last computed on the row axis.
	 * 
	 */
	public int getRowDepth()
	{
		return(rowHeader.getExtent());
	}


	/**
	 * Splits the given range into selection regions along the
	 * header extents and returns the number of regions.
	 *
	 */
	public int select(int anchor, int yR1, int xR1, int yR2)
	{
		// Calculate the header extents
		Vector hList = columnHeader.splitByExtent(xR1 - originX, xR1 - originX);
		Vector vList = rowHeader.splitByExtent(yR1 - originY, yR2 - originY);
		selectionBase = anchor;
		// One region per pair of column and row split.
		selectionCount = hList.size() * vList.size();

		// Vector of rectangles
		int left = 0, top  = 0;
		selection = new Vector(selectionCount);

		for(int v = 0; v < vList.size(); v++){
			int bottom = ((Integer)vList.get(v)).intValue();
			for(int h = 0; h < hList.size(); h++){
				int right = ((Integer)hList.get(h)).intValue();
				// Insets holds a leaf range: top and left inclusive, bottom and right exclusive.
				// Splits v [2,5] and h [3,4] give (0,0,2,3), (0,3,2,4), (2,0,5,3), (2,3,5,4).
				Insets set = new Insets(top, left, bottom, right);
				selection.add(set);
				left = right;
			}
			left = 0;
			top = bottom;
		}

		return(selectionCount);
	}


	/**
	 * Sets the current index in the selection zone
	 * 
	 */
	public void setSelectedIndex(int index)
	{
		// The index is relative to the anchor given to select().
		this.selectedIndex = index - selectionBase;
	}



	public void dump()
	{
		columnHeader.dump();
		rowHeader.dump();
		for(int y = 0; y < rowCount; y++){
			for(int x = 0; x < columnCount; x++){
				System.out.print(cells[x][y][0].element.columnsAfter + "," + cells[x][y][0].element.rowsAfter + " [");
				for(int z = 0; z < summaryCount; z++){
					System.out.print(cells[x][y][z].element.type + " ");
					if(x == columnCount-1 || y == rowCount-1) LatteOut.println("dataMatrix[x][y][z]: " + cells[x][y][z].element);
				}
				System.out.print("] ");
			}
			LatteOut.println();
		}
	}
}
