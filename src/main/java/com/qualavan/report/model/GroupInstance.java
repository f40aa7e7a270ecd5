/*
 * Holds one occurrence of a report group: the values its groupables produced, its place in a tree
 * of instances, and cached layout data for its header and footer. collectValues fills values in
 * the order group.getGroupables(report) lists the groupables, and getValue later finds a value by
 * that same position, climbing to parent instances for Totals. Header and footer bounds and page
 * counts are computed lazily and then cached. Before each measurement, initPrinters hands this
 * instance's CrossTabLayout to every PCrossTab groupable, so a shared cross-tab prints this
 * instance's data.
 */
package com.qualavan.report.model;

import com.qualavan.design.model.PModel;
import com.qualavan.design.model.PSection;
import com.qualavan.report.crosstab.CrossTabLayout;
import com.qualavan.report.crosstab.PCrossTab;

import java.awt.Rectangle;
import java.util.Vector;

/**
 * An instance of group
 *
 */
public class GroupInstance {

	// the context report
    public Row report = null;
	/**
	 * The group this instance belongs to; its groupables, header, footer and order drive every
	 * lookup below.
	 */
	public Group group = null;

	public GroupInstance parent = null;
	/**
	 * Child instances, created on the first addChild; null means a leaf, which resetTree and
	 * collectValues both accept.
	 */
	public Vector children = null;

	/**
	 * Parallel to group.getGroupables(report): entry i holds the data of groupable i as read when
	 * collectValues ran; null until then.
	 */
	public Vector values = null;
	/**
	 * Passed to the order formula in getOrderKey.
	 */
	public int sequence = 0;

	public int pageIndex = 0;

	public int pageStart = 0;
	public int pageEnd = 0;

	public Rectangle headerBounds = null;
	public Rectangle footerBounds = null;

	/**
	 * Depth-first: resets the given instance and then each descendant, acting on the argument
	 * rather than on this.
	 */
	public void resetTree(GroupInstance instance) {
		instance.resetPages();
		if (instance.children != null) {
			int count = instance.children.size();
			for (int i = 0; i < count; i++) {
				resetTree((GroupInstance)instance.children.get(i));
			}
		}
	}

	/**
	 * Setting the bounds to null makes the next getHeaderBounds or getFooterBounds measure again;
	 * headerPageCount and footerPageCount are not cleared here.
	 */
	public void resetPages() {
		this.pageStart = 0;
		this.pageEnd = 0;
		this.headerBounds = null;
		this.footerBounds = null;
	}

	/**
	 * 0 means not yet computed; getHeaderPageCount and getFooterPageCount fill these and reuse
	 * them while they are non-zero.
	 */
	public int headerPageCount = 0;
	public int footerPageCount = 0;

	// row and column ranges
	public int firstRow = 0;
	/**
	 * Inclusive bounds, checked by inRowRange.
	 */
	public int lastRow = 0;

	public int firstColumn = 0;
	public int lastColumn = 0;

	/**
	 * Cleared by collectValues when the children are ordered by a formula.
	 */
	public boolean sortable = true;
	/**
	 * Cached result of the order formula, filled by getOrderKey.
	 */
	public Comparable orderKey = null;

	public GroupInstance(Row report, Group group, int sequence) {
		this.report = report;
		this.group = group;
		this.sequence = sequence;
	}

	/**
	 * Builds a new values vector holding each groupable's current data, replacing any earlier
	 * vector.
	 */
	public void collectValues(int recno) {
		Vector groupables = group.getGroupables(report);
		if (groupables != null) {
			int count = groupables.size();
			this.values = new Vector(count);
			for (int i=0; i<count; i++) {
				ReportDataSource groupable = (ReportDataSource)groupables.get(i);
				int tmp = report.currentRecord;
				if (groupable.getSource() == 1) {
					int usedRec = recno;
				}
				Object value = groupable.getData();
				values.add(value);
			}
		}

		// Only checked with at least two children, and the order type is read from the first
		// child's group.
		if (sortable && this.children != null && this.children.size() > 1) {
			// order type 2: children ordered by a formula
			if (((GroupInstance) children.get(0)).group.getOrder().getOrderType() == Order.FORMULA_ORDER) {
				sortable = false;
			}
		}
	}

	/**
	 * Returns null when values were never collected or groupable is not in this group's list,
	 * unless it is a Total that an ancestor holds.
	 */
	public Object getValue(ReportDataSource groupable) {
		Object value = null;

		if (values != null) {
			Vector groupables = group.getGroupables(report);
			if (groupables != null) {
				// The position of the groupable in the list is its position in values, so both
				// must come from the same getGroupables order.
				int index = groupables.indexOf(groupable);
				if (index != -1) {
					value = values.get(index);
				}
			}
		}

		// obtain value from parent
		if ((groupable instanceof Total) && value == null && parent != null) {
			value = parent.getValue(groupable);
		}

		return value;
	}

	/**
	 * Also sets the parent link, so Total lookups in getValue can climb upward from the child.
	 */
	public void addChild(GroupInstance group) {
		if (children == null) {
			children = new Vector();
		}
		children.add(group);
		group.parent = this;
	}

	/**
	 * A value that is not a CrossTabLayout throws ClassCastException here; a null value is passed
	 * to setPrinter as it is.
	 */
	private void initPrinters() {
		Vector groupables = group.getGroupables(report);
		if (groupables != null) {
			int count = groupables.size();
			for(int i=0; i<count; i++) {
				ReportDataSource groupable = (ReportDataSource) groupables.get(i);
				if (groupable instanceof PCrossTab) {
					PCrossTab box = (PCrossTab) groupable;
					Object data = getValue(box);
					box.setPrinter((CrossTabLayout) data);
				}
			}
		}
	}

	/**
	 * Only the direct children of the section are scanned, and the first PCrossTab found is
	 * returned.
	 */
	public Object findCrossTab(PSection section) {
		Vector items = section.getChilds();
		for (int i = 0; i < items.size(); i++) {
			PModel item = (PModel) items.get(i);
			if (item instanceof PCrossTab)
				return item;
		}
		return null;
	}

	public Rectangle getHeaderBounds() {
		// Cached until resetPages clears it; initPrinters runs first so a cross-tab in the section
		// holds this instance's layout when measured.
		if (this.headerBounds == null) {
			initPrinters();
			this.headerBounds = group.getHeader().getPrintBounds();
		}
		return this.headerBounds;
	}

	public Rectangle getFooterBounds() {
		if (this.footerBounds == null) {
			initPrinters();
			this.footerBounds = group.getFooter().getPrintBounds();
		}
		return this.footerBounds;
	}

	/**
	 * A header without a cross-tab always counts as one page.
	 */
	public int getHeaderPageCount(int cutBelow) {
		if (this.headerPageCount == 0) {
			initPrinters();

			// A cut smaller than the section's minimum height becomes 0. For example, with a
			// minimum of 40, a cutBelow of 25 gives 0, while a cutBelow of 60 passes through
			// unchanged.
			if (cutBelow < group.getHeader().getMinimumSize().height)
				cutBelow = 0;

			PCrossTab xt = (PCrossTab)findCrossTab(group.getHeader());
			if (xt != null) {
				// Counts from page index pageCount - 1 using the remaining cut.
				this.headerPageCount = xt.getPageCount(report.pageCount - 1, cutBelow, report.printableWidth, report.printableHeight);
			}
			else
				this.headerPageCount = 1;
		}

		return this.headerPageCount;
	}

	public int getFooterPageCount(int cutBelow) {
		if (this.footerPageCount == 0) {
			initPrinters();

			if (cutBelow < group.getFooter().getMinimumSize().height)
				cutBelow = 0;

			PCrossTab xt = (PCrossTab)findCrossTab(group.getFooter());
			if (xt != null) {
				this.footerPageCount = xt.getPageCount(report.pageCount - 1, cutBelow, report.printableWidth, report.printableHeight);
			}
			else
				this.footerPageCount = 1;
		}

		return this.footerPageCount;
	}

	/**
	 * Returns false when the header cannot start in the current space, leaving headerPageCount
	 * counted as if on a fresh page.
	 */
	public boolean checkHeaderFit(int cutBelow) {
		boolean fit = true;
		if (group.doStartInNewPage()) {
			fit = false;

			initPrinters();
			PCrossTab xt = (PCrossTab)findCrossTab(group.getHeader());
			if (xt != null) {
				// With a forced new page, the count uses report.pageCount and the full
				// printableHeight in place of cutBelow.
				this.headerPageCount = xt.getPageCount(report.pageCount, report.printableHeight, report.printableWidth, report.printableHeight);
			}
			else
				this.headerPageCount = 1;
		}
		else {
			this.headerPageCount = getHeaderPageCount(cutBelow);
			// A header spanning several pages still fits if the cross-tab selection ends at the
			// bottom edge; otherwise it is recounted as on a new page.
			if (this.headerPageCount > 1) {
				initPrinters();
				PCrossTab xt = (PCrossTab)findCrossTab(group.getHeader());
				CrossTabLayout printer = xt.getPrinter();
				if (!printer.isSelectionBottomEdge()) {
					fit = false;
					this.headerPageCount = xt.getPageCount(report.pageCount, report.printableHeight, report.printableWidth, report.printableHeight);
				}
			}
		}
		return fit;
	}

	/**
	 * Same test as checkHeaderFit, applied to the footer, without the new-page rule.
	 */
	public boolean checkFooterFit(int cutBelow) {
		boolean fit = true;
		this.footerPageCount = getFooterPageCount(cutBelow);
		if (this.footerPageCount > 1) {
			initPrinters();
			PCrossTab xt = (PCrossTab)findCrossTab(group.getFooter());
			CrossTabLayout printer = xt.getPrinter();
			if (!printer.isSelectionBottomEdge()) {
				fit = false;
				this.footerPageCount = xt.getPageCount(report.pageCount, report.printableHeight, report.printableWidth, report.printableHeight);
			}
		}
		return fit;
	}

	/**
	 * Returns the row depth of the header's cross-tab layout, or the whole printable height when
	 * the header has no cross-tab.
	 */
	public int getHeaderPageLimit() {
		initPrinters();
		PCrossTab xt = (PCrossTab)findCrossTab(group.getHeader());
		if (xt != null) {
			CrossTabLayout printer = xt.getPrinter();
			return printer.getRowDepth();
		}
		return report.printableHeight;
	}

	public int getFooterPageLimit() {
		initPrinters();
		PCrossTab xt = (PCrossTab)findCrossTab(group.getFooter());
		if (xt != null) {
			CrossTabLayout printer = xt.getPrinter();
			return printer.getRowDepth();
		}
		return report.printableHeight;
	}

	/**
	 * Evaluated once and cached; stays null for groups not ordered by a formula, and a null
	 * formula result is evaluated again on the next call.
	 */
	public Comparable getOrderKey() {
		// order type 2: the orderand names a formula
		if (orderKey == null && group.getOrder().getOrderType() == Order.FORMULA_ORDER) {
			String orderand = (String) group.getOrder().getOrderand();
			orderKey = (Comparable) report.getReport().getFormula(orderand).evaluate(report, this, sequence);
		}
		return orderKey;
	}

	/**
	 * Collapses the range to one row; for example, setRowRange(7) leaves only row 7 passing
	 * inRowRange.
	 */
	public void setRowRange(int row) {
		firstRow = row;
		lastRow = row;
	}

	public void setColumnRange(int column) {
		firstColumn = column;
		lastColumn = column;
	}

	protected boolean inRowRange(int row) {
		return row >= firstRow && row <= lastRow;
	}

	/**
	 * Inclusive at both ends: with columns 2 to 4, columns 2, 3 and 4 pass and column 5 fails.
	 */
	protected boolean inColumnRange(int column) {
		return column >= firstColumn && column <= lastColumn;
	}

}
