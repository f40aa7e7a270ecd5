/*
 * Builds and places one cell of a cross tab layout: a header, a "Total" label or a total value.
 * The constructor picks the tab the element describes, creates a matching model, gives it default
 * bounds and dependent flags, then calls update. computeLayout reads the cross tab's column, row
 * and summary tab lists and its printBounds, turns them into a cell rectangle, and hands it to
 * model.setConstraints. Call update again after those lists change, since the cached indexes and
 * counts are only refreshed there.
 */
package com.qualavan.report.crosstab;

import com.qualavan.design.model.PModel;
import com.qualavan.design.model.PText;
import com.qualavan.report.model.PColumnField;
import com.qualavan.report.model.PTotalField;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.Vector;

public class CrossTabElement
{
	// Serializable version ....
	static final long serialVersionUID = 1;

	/**
	 * Element kinds: the constructor picks the model from this value and computeLayout picks the
	 * placement; HEADER shows a column field, the three label kinds show the text Total, and TOTAL
	 * shows a total field.
	 */
	public static final int HEADER = 0;
	public static final int TOTAL_LABEL = 1;
	public static final int COLUMN_TOTAL_LABEL = 2;
	public static final int ROW_TOTAL_LABEL = 3;
	public static final int TOTAL = 5;

	protected int type;
	protected int columnIndex;
	protected int rowIndex;
	protected int summaryIndex;
	protected int columnCount;
	protected int rowCount;
	protected int summaryCount;

	/**
	 * Number of tabs after this one in its list; with no tab the index is -1, so 3 column tabs and
	 * no column tab give 3.
	 */
	protected int columnsAfter;
	protected int rowsAfter;

	protected Tab columnTab;
	protected Tab rowTab;
	protected Tab summaryTab;

	protected PModel model;

	protected Color background;

	protected transient PCrossTab crossTab;
	protected transient boolean active;
	/**
	 * The summary tab if there is one, else the column tab, else the row tab; the model, relatesTo
	 * and the layout branches all read it.
	 */
	protected transient Tab relatedTab;

	public CrossTabElement(PCrossTab passedCrossTab)
	{
		super();
		crossTab = passedCrossTab;
	}


	public CrossTabElement
	(PCrossTab passedCrossTab, int passedType, Tab passedColumn, Tab passedRow, Tab passedSummary)
	{
		this(passedCrossTab);
		type = passedType;
		columnTab = passedColumn;
		rowTab = passedRow;
		summaryTab = passedSummary;

		if(summaryTab != null)
			relatedTab = summaryTab;
		else
			relatedTab = (columnTab != null) ? columnTab : rowTab;

		switch(type)
		{
			case HEADER:
				model = new PColumnField(null, relatedTab.tableName, relatedTab.columnName);
				break;

			case TOTAL_LABEL:
			case COLUMN_TOTAL_LABEL:
			case ROW_TOTAL_LABEL:
				model = new PText("Total", 0);
				break;

			case TOTAL:
				model = new PTotalField(null, relatedTab.total);
				((PTotalField)model).setTableName(relatedTab.tableName);
				((PTotalField)model).setColumnName(relatedTab.columnName);
				break;

			default:
				break;
		}

		// Every model starts at 120 by 12 and is marked dependent for design and print before
		// update sets its cell constraints.
		model.setBounds(0, 0, 120, 12);
		model.setDependent(true);
		model.setDependentPrint(true);

		update();
	}


	/**
	 * An overload, not Object.equals: true only when the type matches and all three tabs match
	 * under sameTab.
	 */
	public boolean equals(int passedType, Tab passedColumn, Tab passedRow, Tab passedSummary)
	{
		boolean same = false;

		if
		(
			type == passedType
			&&
			sameTab(passedColumn, columnTab)
			&&
			sameTab(passedRow, rowTab)
			&&
			sameTab(passedSummary, summaryTab)
		)
			same = true;

		return same;
	}


	/**
	 * The same reference, including both null, counts as equal; otherwise one.equals(two) decides,
	 * so a null first tab against a non-null second gives false.
	 */
	private boolean sameTab(Tab one, Tab two)
	{
		boolean same = false;

		if(one == two)
			same = true;
		else if(one != null && one.equals(two))
			same = true;

		return same;
	}


	public boolean relatesTo(Tab passedTab)
	{
		return sameTab(passedTab, relatedTab);
	}


	public void update()
	{
		computeLayout();
	}


	/**
	 * Gives -1 for a null tab, and Vector.indexOf also gives -1 when the tab is not in the list.
	 */
	private int indexOfTab(Vector tabs, Tab tabToFind)
	{
		if(tabToFind == null)
			return -1;
		else
			return(tabs.indexOf(tabToFind));
	}


	private void computeLayout()
	{
		// Compute coordinates and size in terms of cells
		columnIndex = indexOfTab(crossTab.getColumnTabs(), columnTab);
		rowIndex = indexOfTab(crossTab.getRowTabs(), rowTab);
		summaryIndex = indexOfTab(crossTab.getSummaries(), summaryTab);

		columnCount = crossTab.getColumnTabs().size();
		rowCount = crossTab.getRowTabs().size();
		summaryCount = crossTab.getSummaries().size();

		columnsAfter = columnCount - columnIndex - 1;
		rowsAfter = rowCount - rowIndex - 1;

		// The printBounds x and y act as multipliers for the spans and offsets below; the floor of
		// 1 keeps zero or negative values from collapsing them.
		int totalElementWidth = crossTab.printBounds.x;
		int totalElementHeight = crossTab.printBounds.y;
		totalElementWidth = Math.max(totalElementWidth, 1);
		totalElementHeight = Math.max(totalElementHeight, 1);

		Rectangle cellTemp = new Rectangle();

		switch(type)
		{
			case HEADER:
				// A column header sits past the row-header cells, on the line of its own index,
				// and spans the remaining column tabs: rowCount 2, columnCount 3, columnIndex 1
				// and multiplier 1 give x 2, y 1, width 2, height 1.
				if(relatedTab.equals(columnTab))
				{
					cellTemp.x = rowCount;
					cellTemp.y = columnIndex;
					cellTemp.width = (columnCount - columnIndex) * totalElementWidth;
					cellTemp.height = 1;
				}
				else
				{
					cellTemp.x = rowIndex;
					cellTemp.y = columnCount;
					cellTemp.width = 1;
					cellTemp.height = (rowCount - rowIndex) * totalElementHeight;
				}
				break;

			case TOTAL_LABEL:
				if(relatedTab.equals(columnTab))
				{
					cellTemp.x =
						rowCount
						+
						(columnCount - columnIndex - 1) * totalElementWidth;
					cellTemp.y = columnIndex + 1;
					cellTemp.width = totalElementWidth;
					cellTemp.height = columnCount - columnIndex - 1;
				}
				else
				{
					cellTemp.x = rowIndex + 1;
					cellTemp.y =
						columnCount
						+
						(rowCount - rowIndex - 1) * totalElementHeight;
					cellTemp.width = rowCount - rowIndex - 1;
					cellTemp.height = totalElementHeight;
				}
				break;

			case COLUMN_TOTAL_LABEL:
				cellTemp.x = rowCount + columnCount * totalElementWidth;
				cellTemp.y = 0;
				cellTemp.width = totalElementWidth;
				cellTemp.height = columnCount;
				break;

			case ROW_TOTAL_LABEL:
				cellTemp.x = 0;
				cellTemp.y = columnCount + rowCount * totalElementHeight;
				cellTemp.width = rowCount;
				cellTemp.height = totalElementHeight;
				break;

			case TOTAL:
				// Summaries are spread over the cell: with a height multiplier of 2, summaryIndex
				// 3 lands 1 across and 1 down.
				int summaryRowIndex = summaryIndex / totalElementHeight;
				int summarySubIndex = summaryIndex % totalElementHeight;
				cellTemp.x =
					rowCount
					+
					(columnCount - columnIndex - 1) * totalElementWidth
					+
					summaryRowIndex;
				cellTemp.y =
					columnCount
					+
					(rowCount - rowIndex - 1) * totalElementHeight
					+
					summarySubIndex;

				cellTemp.width = 1;
				cellTemp.height = 1;
				break;
		}

		model.setConstraints(cellTemp);
	}


	public void setBackground(Color color)
	{
		background = color;
	}


	public PModel getModel()
	{
		return model;
	}


	public Color getBackground()
	{
		return background;
	}


	public String toString()
	{
		return (columnTab + "." + rowTab + "." + summaryTab);
	}
}
