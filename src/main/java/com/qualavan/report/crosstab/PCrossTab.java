/*
 * Models a cross tab report element that holds three ordered lists of Tab objects: column tabs,
 * row tabs and summaries. syncElements creates, refreshes and prunes CrossTabElement children so
 * that each header, total label and summary cell has one element. Those element models join the
 * parent PModel when there is one, and a CrossTabLayout2 listener watches and, while painting,
 * draws them. At report time reset makes a fresh CrossTabLayout, update(Row) feeds it records and
 * getData builds and returns it. A separately set printer layout then answers for bounds, page
 * count and page selection. writeExtra and loadData store and restore everything in a versioned
 * stream.
 */
package com.qualavan.report.crosstab;

import com.qualavan.design.model.DesignSerializer;
import com.qualavan.design.model.PModel;
import com.qualavan.report.model.ReportDataSource;
import com.qualavan.report.model.Row;
import com.qualavan.util.VectorListModel;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;

public class PCrossTab extends PModel implements ReportDataSource {
	static final long serialVersionUID = 1L;
	
	/**
	 * Written before the cross tab data and before every Tab, so readers can branch on it: print
	 * bounds exist from 2 on, a version 4 stream carries a legend model, and Tab captions exist
	 * from 3 on.
	 */
	static final int STREAM_VERSION = 5;
	
	/**
	 * Values for totalDisplayPolicy; the setter stores any int without checking it against these.
	 */
	public static final int TOTALS_ALWAYS = 0;
	public static final int TOTALS_NEVER = 1;
	public static final int TOTALS_AS_NEEDED = 2;
	
	protected VectorListModel columnTabs = new VectorListModel();
	protected VectorListModel rowTabs = new VectorListModel();
	protected VectorListModel summaries = new VectorListModel();
	
	protected boolean showGrid = true;
	protected boolean showLegend = false;
	protected boolean showGrandTotals = true;
	
	protected int totalDisplayPolicy = TOTALS_ALWAYS;
	
	protected Rectangle printBounds = new Rectangle(1, 0, 0, 0);

	/** Layout of the summary cells: x summaries per row, y rows; x 0 puts them all in one row. */
	protected Point summaryGrid = new Point(0, 0);

	/**
	 * Created only in setup or loadData, so one of them must run before update, which dereferences
	 * it, and before any new element registers it as a listener.
	 */
	protected transient CrossTabLayout2 elementListener;
	
	/**
	 * Transient, but writeExtra and loadData write and read its contents by hand.
	 */
	protected transient Vector elements = new Vector();

	
	protected transient int source;
	/**
	 * Made by reset; update(Row) and getData dereference it, so reset must come first.
	 */
	protected transient CrossTabLayout data = null;
	protected transient CrossTabLayout printer = null;

	
	/**
	 * The listener must exist before syncElements, because each new element model registers it;
	 * attach follows once all elements exist.
	 */
	public void setup() {
		elementListener = new CrossTabLayout2(this);
		syncElements();
		elementListener.attach();
	}
	
	public void update() {
		syncElements();
		
		elementListener.refreshLayout();
		
	}
	
	/**
	 * Mark and sweep: every element is first marked inactive, each wanted one is found or created
	 * and marked active, and the rest are removed. For example, 2 column tabs, 1 row tab and 2
	 * summaries give 3 headers, 1 total label (the last tab of each axis gets none), the 2 grand
	 * labels and (2+1)*(1+1)*2 = 12 total cells, 18 elements in all.
	 */
	protected void syncElements() {
		Tab lastColumn = null;
		Tab lastRow = null;
		Tab lastSummary = null;
		int colCount = columnTabs.size();
		int rowCount = rowTabs.size();
		int summaryCount = summaries.size();

		for (CrossTabElement element : (Vector<CrossTabElement>)elements) {
			element.active = false;
		}
						
		
		/*
		 * Header and total elements for the column tabs
		 */
		if (colCount > 0) {
			for (int c = 0; c < colCount; c++) {
				Tab tab = (Tab)columnTabs.get(c);
				
				findOrCreateElement(CrossTabElement.HEADER, tab, null, null, tabColor(tab));
				
				if (c < colCount - 1)
					findOrCreateElement(CrossTabElement.TOTAL_LABEL, tab, null, null, tabColor(tab));
				
			}				
		}
		
		/*
		 * Header and total elements for the row tabs
		 */
		if (rowCount > 0) {
			for (int x = 0; x < rowCount; x++) {
				Tab tab = (Tab)rowTabs.get(x);
				
				findOrCreateElement(CrossTabElement.HEADER, null, tab, null, tabColor(tab));

				if (x < rowCount - 1)
					findOrCreateElement(CrossTabElement.TOTAL_LABEL, null, tab, null, tabColor(tab));
				
			}				
		}
		
		// Both grand total labels are made even when there are no tabs at all.
		findOrCreateElement(CrossTabElement.COLUMN_TOTAL_LABEL, null, null, null, null);
		findOrCreateElement(CrossTabElement.ROW_TOTAL_LABEL, null, null, null, null);
		
		// one element per column, row and summary, including a null column and a null row
		for (int c = 0; c <= colCount; c++) {
			Tab column = c < colCount? (Tab)columnTabs.get(c) : null;
			
			for (int r = 0; r <= rowCount; r++) {
				Tab row = r < rowCount? (Tab)rowTabs.get(r) : null;
				
				for (int y = 0; y < summaryCount; y++) {
					Tab summary = (Tab)summaries.get(y);
					// The summary colour wins; otherwise the row colour is used when there is a
					// row tab, even if it is null, and the column colour only when the row is
					// null.
					Color background = tabColor(summary);
					if (background == null)
						background = tabColor(row != null? row : column);
					
					findOrCreateElement(CrossTabElement.TOTAL, column, row, summary, background);
				}
				
			}
		}

		// Decrementing x after a removal is needed because later elements shift down one place;
		// without it the next one would be skipped.
		for (int x = 0; x < elements.size(); x++) {
			CrossTabElement element = (CrossTabElement)elements.get(x);
			if (!element.active) {
				removeElement(element);
				x--;
			}
		}		
	}

	
	/**
	 * Linear search by type and tab triple. A match is reactivated, updated and recoloured; a new
	 * element also gets the listener, joins the list and, if a parent exists, has its model added
	 * there (onAdded covers the case of a later parent).
	 */
	private CrossTabElement findOrCreateElement(int type, Tab column, Tab row, Tab summary, Color background) {
		CrossTabElement found = null;
		
		for (int x = 0; x < elements.size(); x++) {
			CrossTabElement element = (CrossTabElement)elements.get(x);
			if (element.equals(type, column, row, summary)) {
				found = element;
				break;
			}
		}
		
		if (found != null) {
			found.active = true;
			found.update();
			
			found.background = background;
			found.getModel().setBackground(background);
			
			return found;
		}
		
		found = new CrossTabElement(this, type, column, row, summary);
		found.active = true;
		
		found.background = background;
		found.getModel().setBackground(background);
		
		found.getModel().addPropertyChangeListener(elementListener);
		
		elements.add(found);
		
		PModel parent = getParent();
		if (parent != null)
			parent.add(found.getModel());
		
		return found;

	}		

	
	/**
	 * False when any two summaries are equal under Tab.equals, meaning same table, column and
	 * total code; pairs are checked once each, so n summaries cost n*(n-1)/2 comparisons.
	 */
	public boolean isValid() {
		int count = summaries.size();
		for (int x = 0; x < count; x++) {
			Tab summary = (Tab)summaries.get(x);
			for (int y = x + 1; y < count; y++) {
				if (summary.equals((Tab)summaries.get(y)))
					return false;
			}
		}
		return true;
	}

	
	/**
	 * Same match as findOrCreateElement but with no side effects; returns the first match or null.
	 */
	public CrossTabElement getElement(int type, Tab column, Tab row, Tab summary) {
		CrossTabElement found = null;
		
		for (int x = 0; x < elements.size(); x++) {
			CrossTabElement element = (CrossTabElement)elements.get(x);
			if (element.equals(type, column, row, summary)) {
				found = element;
				break;
			}
		}
		
		return found;
	}
	
	
	protected Color tabColor(Tab tab) {
		Color color = null;
		if (tab != null)
			color = tab.background;
		
		return color;
	}

	/**
	 * The legend is drawn first. While painting, the layout listener draws the elements and any
	 * exception it throws is caught and ignored; otherwise the printer layout paints if one is
	 * set.
	 */
	@Override
	public void printComponent(Graphics grx) {
		if (showLegend)
			paintLegend(grx);
		
		if (painting) {
			try {
				elementListener.paintElements(grx, showGrid);
			} catch(Exception x) {}
		} else if (printer != null) {
			printer.paint(grx);
		}	
	}
	
	/**
	 * x1 and x2 are the swatch's x and y, and y1 and y2 the caption's x and baseline. With a max
	 * ascent of 10, the first swatch is a 10 by 10 square at (3,3) and its caption at x 16,
	 * baseline 13; each next summary moves both down 10.
	 */
	public void paintLegend(Graphics grx) {

		grx.setFont(getFont());
		FontMetrics metrics = grx.getFontMetrics();
		int x1 = 3;
		int x2 = 3;
		int dx = metrics.getMaxAscent();
		int dy = metrics.getMaxAscent();
		int y1 = 3 + metrics.getMaxAscent() + 3;
		int y2 = 3 + metrics.getMaxAscent();
		int gap = metrics.getMaxAscent();
		int count = summaries.size();
		
		for (int x = 0; x < count; x++) {
			Tab tab = (Tab)summaries.get(x);
			Color bg = tab.getBackground();
			if (bg == null)
				bg = Color.white;
			
			grx.setColor(bg);
			grx.fill3DRect(x1, x2, dx, dy, true);
			x2 += gap;
			
			String caption = tab.getCaption();
			// An empty or missing caption falls back to the table.column name.
			if (caption == null || caption.length() == 0)
				caption = tab.getFullName();
			
			grx.setColor(getForeground());
			grx.drawString(caption, y1, y2);
			y2 += gap;
		}
	}
	
	/**
	 * Undoes what findOrCreateElement did: list entry, listener and model in the parent.
	 */
	public void removeElement(CrossTabElement element) {
		elements.remove(element);
		element.getModel().removePropertyChangeListener(elementListener);
		
		PModel parent = getParent();
		if (parent != null)
			parent.remove(element.getModel());
	}
	
	@Override
	protected void onAdded() {
		// getParent is dereferenced once per element, so it must be non-null whenever there are
		// elements.
		PModel parent = getParent();
		
		int count = elements.size();
		for (int x = 0; x < count; x++) {
			CrossTabElement element = (CrossTabElement)elements.get(x);
			
			parent.add(element.getModel());
		}


	}
	
	@Override
	protected void onRemoved() {
		PModel model = null;
		
		int count = elements.size();
		for (int x = 0; x < count; x++) {
			CrossTabElement element = (CrossTabElement)elements.get(x);
			// Each model is removed from its own current parent, and models without one are
			// skipped.
			model = element.getModel().getParent();
			if (model != null)
				model.remove(element.getModel());
		}
	}	

	public boolean isShowLegend() {
		return showLegend;
	}

	public void setShowLegend(boolean showLegend) {
		this.showLegend = showLegend;
	}

	
	public void setup(Row paginator) {}

	@Override
	public void reset() {
		// Drops the previous printer layout so the old print geometry is no longer used until a
		// new printer is set.
		printer = null;
		data = new CrossTabLayout(this);
	}

	
	public void update(Row paginator) {
		data.addRecord(paginator);
	}

	
	public Object getData() {
		// Builds on every call, so each call rebuilds from the records added so far.
		data.build();
		return data;
	}

	@Override
	public Rectangle getPrintBounds() {
		// While painting, or before a printer is set, the design bounds apply.
		if (!painting && printer != null)
			return printer.getBounds();
		return getBounds();
	}

	@Override
	public boolean isVariableSize() {
		return true;
	}
	
	public int getPageCount(int overlapX, int overlapY, int printX, int printY) {
		if (!painting && printer != null)
			return printer.select(overlapX, overlapY, printX, printY);			
		return 1;
	}

	
	public void setActivePage(int page) {
		if (!painting && printer != null)
			printer.setSelectedIndex(page);
	}

	
	public void setSource(int source) {
		this.source = source;
	}

	
	public int getSource() {
		return source;
	}


	/**
	 * @param printer the printer to set
	 */
	public void setPrinter(CrossTabLayout printer) {
		this.printer = printer;
	}


	/**
	 * @return the printer
	 */
	public CrossTabLayout getPrinter() {
		return printer;
	}

	
	@Override
	public String getDisplayName() {
		return LABundle.getLAString(1);
	}	
	
	

	public Vector getElements() {
		return elements;
	}

	public VectorListModel getColumnTabs() {
		return columnTabs;
	}

	public VectorListModel getRowTabs() {
		return rowTabs;
	}

	public VectorListModel getSummaries() {
		return summaries;
	}

	public boolean isShowGrid() {
		return showGrid;
	}

	public boolean isShowGrandTotals() {
		return showGrandTotals;
	}

	public int getTotalDisplayPolicy() {
		return totalDisplayPolicy;
	}

	public void setColumnTabs(Vector columnTabs) {
		// Refills the existing list model instead of replacing it, so references obtained from
		// getColumnTabs stay current.
		this.columnTabs.clear();
		this.columnTabs.addAll(columnTabs);
	}

	public void setRowTabs(Vector rowTabs) {
		this.rowTabs.clear();
		this.rowTabs.addAll(rowTabs);
	}

	public void setSummaries(Vector summaries) {
		this.summaries.clear();
		this.summaries.addAll(summaries);
	}

	public void setShowGrid(boolean showGrid) {
		this.showGrid = showGrid;
	}

	public void setShowGrandTotals(boolean showGrandTotals) {
		this.showGrandTotals = showGrandTotals;
	}

	public void setTotalDisplayPolicy(int totalDisplayPolicy) {
		this.totalDisplayPolicy = totalDisplayPolicy;
	}
	
	

	@Override
	protected void writeExtra(ObjectOutputStream stream) throws IOException {
		// The write order here must match the read order in loadData field for field.
		super.writeExtra(stream);
		
		stream.writeInt(STREAM_VERSION);
		writeTabs(stream, columnTabs);
		writeTabs(stream, rowTabs);
		writeTabs(stream, summaries);

		stream.writeBoolean(showGrid);
		stream.writeInt(totalDisplayPolicy);
		stream.writeBoolean(showGrandTotals);
		
		stream.writeObject(printBounds);
		
		DesignSerializer serializer = new DesignSerializer();
		stream.writeBoolean(showLegend);
		
		CrossTabElement element = null;
		int cnt = elements.size();
		stream.writeInt(cnt);
		for (int c = 0; c < cnt; c++) {
			element = (CrossTabElement)elements.get(c); 
			writeTab(stream, element.columnTab);
			writeTab(stream, element.rowTab);
			writeTab(stream, element.summaryTab);
			// Each element is stored as its four tabs, its type, its colour and its model, which
			// loadData reads back in that order.
			writeTab(stream, element.relatedTab);
			
			stream.writeInt(element.type);
			
			stream.writeObject(element.background);
			serializer.writeModel(element.getModel(), stream);
		}
	}
	
	
	public void loadData(ObjectInputStream inParm, DesignSerializer serializer) throws IOException, ClassNotFoundException {
		// The parent's data is read first, matching writeExtra calling super.writeExtra first.
		super.readExtra(inParm);
		
		int version = inParm.readInt();
		
		setColumnTabs(readTabs(inParm));
		setRowTabs(readTabs(inParm));
		setSummaries(readTabs(inParm));

		showGrid = inParm.readBoolean();
		totalDisplayPolicy = inParm.readInt();
		showGrandTotals = inParm.readBoolean();
		
		if (version >= 2) 
			printBounds = (Rectangle)inParm.readObject();
		
		showLegend = false;
		if (version >= 4) {
			showLegend = inParm.readBoolean();
			// A legend model read from a version 4 stream is discarded; a failure there is
			// printed, and reading goes on.
			if (version == 4 && showLegend) {
				// version 4 streams carry a legend model, which is read and discarded
				try {
					serializer.readModel(inParm);
				} catch(Exception x) {
					x.printStackTrace();
				}
			}
		}
		
		// Created before the elements are read so each loaded model can register it.
		elementListener = new CrossTabLayout2(this);		
		CrossTabElement element = null;
		int cnt = inParm.readInt();
		for (int c = 0; c < cnt; c++) {
			element = new CrossTabElement(this);
			element.columnTab = readTab(inParm); 
			element.rowTab = readTab(inParm); 
			element.summaryTab = readTab(inParm); 
			element.relatedTab = readTab(inParm); 
			
			element.type = inParm.readInt();
			
			element.background = (Color)inParm.readObject();
	
			try {
				element.model = serializer.readModel(inParm);
				// Loaded models are marked dependent for design and print before the listener is
				// added.
				element.model.setDependent(true);
				element.model.setDependentPrint(true);
				element.model.addPropertyChangeListener(elementListener);
			} catch(Exception x) {
				throw new IOException("cross tab element model could not be read", x);
			}
			
			elements.add(element);
		}
		
		try {
			// Reconciles the loaded elements with the tab lists: matching ones keep their stored
			// models, stale ones are removed and missing ones created.
			syncElements();
			elementListener.attach();
		} catch(Exception x) {
			throw new IOException("cross tab elements could not be synchronized", x);
		}
	
	}

	public void writeTabs(ObjectOutputStream out, Vector tabs) throws IOException {
		// A null list is written as count 0, which readTabs reads back as an empty list.
		int count = tabs == null? 0 : tabs.size();
		
		out.writeInt(count);
		for (int x = 0; x < count; x++)
			writeTab(out, (Tab)tabs.get(x));
	}
	
	public Vector readTabs(ObjectInputStream in) throws IOException, ClassNotFoundException {
		Vector tabs = new Vector();
		int count = in.readInt();
		
		for (int x = 0; x < count; x++)
			tabs.add(readTab(in));
		
		return tabs;
	}
	
	/**
	 * Each tab is prefixed with the version; a null tab is only a null marker. Format and formula
	 * are not written, so restored tabs have them null.
	 */
	protected static void writeTab(ObjectOutputStream out, Tab tab) throws IOException {
		out.writeInt(STREAM_VERSION);
		if (tab == null) {
			out.writeObject(null);
		} else {
			out.writeObject(tab.tableName);
			out.writeObject(tab.columnName);
			out.writeObject(tab.caption);
			// A null background fails instanceof and is written as null.
			if (tab.background instanceof Serializable) {
				out.writeObject(tab.background);
			} else {
				out.writeObject(null);
			}
			out.writeInt(tab.sort);
			out.writeInt(tab.total);
			out.writeBoolean(tab.showTotal);
		}
	}
	
	protected static Tab readTab(ObjectInputStream in) throws IOException, ClassNotFoundException {
		int version = in.readInt();
		Tab tab = null;
	
		Object tableName = in.readObject();
		// A null first object means a null tab was written and nothing more follows it.
		if (tableName != null) {
			tab = new Tab();
			tab.tableName = (String)tableName;
			tab.columnName = (String)in.readObject();
			// Captions exist only from version 3 on; older tabs keep a null caption.
			if (version >= 3)
				tab.caption = (String)in.readObject();
			tab.background = (Color)in.readObject();
			tab.sort = in.readInt();
			tab.total = in.readInt();
			tab.showTotal = in.readBoolean();
		}

		return tab;
	}

}
