package com.qualavan.grid;

import com.qualavan.util.LatteMatrix;
import com.qualavan.util.PivotTable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.plaf.BorderUIResource;
import javax.swing.table.TableColumnModel;

/**
 * This class is a panel, which shows a pivot-style grid with row and column headers and totals.
 */
public class LatteGridPanel extends JPanel implements ActionListener {
    protected JLabel titleLabel = null;
    protected JLabel subtitleLabel = null;
    protected JLabel rowLabel = null;
    protected JLabel columnLabel = null;
    protected JLabel rowsLabel = null;
    protected JLabel columnsLabel = null;

    protected JComboBox rowSelector;
    protected JComboBox columnSelector;

    protected int headerWidth = 60;
    protected int cellWidth = 60;
    protected int totalWidth = 60;
    protected int columnWidth = 60;
    protected int rowHeight = 16;
    protected Dimension gridSize;

    protected boolean showSelectors = true;
    protected boolean editable = false;

    protected PivotTable model;
    /**
     * Declared after rowHeight, so the builder starts with 16; setRowHeight keeps the two in step.
     */
    protected GridPanelBuilder headerBuilder = new GridPanelBuilder(rowHeight);
    protected boolean autoSize = true;

    protected WrappedTableModel totalModel;

    /**
     * Constructor
     */
    public LatteGridPanel(PivotTable model) {
        this.model = model;
        // Starts at a 1x1 visible area; rebuildTable resizes it when autoSize stays true.
        setGridDimensions(1, 1, true);
    }

    /**
     * This method is for setting the rows and columns of the data in grid.
     */
    public void setGridDimensions(int rows, int columns, boolean autoSize) {
        // With autoSize true, rebuildTable overwrites these dimensions from the model's label
        // counts.
        this.autoSize = autoSize;
        int height, width;
        // Sizes come from the current rowHeight and columnWidth, so set those first. For example,
        // 6 rows * 16 = 96 px high and 7 columns * 60 = 420 px wide.
        height = rowHeight * rows;
        width = columnWidth * columns;
        gridSize = new Dimension(width, height);
    }

    /**
     * This method is for setting the height of each row in the grid.
     */
    public void setRowHeight(int rowHeight) {
        this.rowHeight = rowHeight;
        // The header builder keeps its own row height, so the header rows stay level with the data
        // rows.
        headerBuilder.setRowHeight(rowHeight);
    }

    /**
     * This method is for setting the width of the header column in the grid.
     */
    public void setHeaderWidth(int headerWidth) {
        this.headerWidth = headerWidth;
    }

    /**
     * This method is for setting the width of each cell in the header column in the grid.
     */
    public void setCellWidth(int width) {
        // Widths below 15 px are raised to 15; for example, 10 becomes 15.
        cellWidth = (width < 15) ? 15 : width;
    }

    /**
     * This method is for setting the width of each cell in the total-row of the grid.
     */
    public void setTotalWidth(int width) {
        totalWidth = (width < 15) ? 15 : width;
    }

    /**
     * This method is for setting the width of each column in the main data of the grid.
     */
    public void setColumnWidth(int width) {
        columnWidth = (width < 15) ? 15 : width;
    }

    /**
     * This method is for setting the title label above the grid.
     */
    public void setTitle(String title) {
        this.titleLabel = new JLabel(title);
        // Only the exact string "ja_JP" matches; any other Japanese locale string gets the Dialog
        // font.
        if (Locale.getDefault().toString().equals("ja_JP")) {
            titleLabel.setFont(new Font("Arial Unicode MS", Font.BOLD, 15));
        } else {
            titleLabel.setFont(new Font("Dialog", Font.BOLD, 15));
        }
    }

    /**
     * This method is for setting the sub-title label below the title label.
     */
    public void setSubtitle(String subtitle) {
        this.subtitleLabel = new JLabel(subtitle);
        if (Locale.getDefault().toString().equals("ja_JP")) {
            subtitleLabel.setFont(new Font("Arial Unicode MS", Font.BOLD, 15));
        } else {
            subtitleLabel.setFont(new Font("Dialog", Font.BOLD, 15));
        }
        subtitleLabel.setBorder(BorderUIResource.getEtchedBorderUIResource());
    }

    /**
     * This method is for setting the row-label shown above the grid.
     */
    public void setRowLabel(String label) {
        rowLabel = new JLabel(label);
    }

    /**
     * This method is for setting the column-label shown above the grid.
     */
    public void setColumnLabel(String label) {
        columnLabel = new JLabel(label);
        columnLabel.setBorder(BorderUIResource.getEtchedBorderUIResource());
    }

    /**
     * This method is for setting the rows-label shown above the grid.
     */
    public void setRowsLabel(String label) {
        rowsLabel = new JLabel(label);
    }

    /**
     * This method is for setting the columns-label shown above the grid.
     */
    public void setColumnsLabel(String label) {
        columnsLabel = new JLabel(label);
        columnsLabel.setBorder(BorderUIResource.getEtchedBorderUIResource());
    }

    /**
     * This method is for setting whether or not the panel shows the selections in the bottom.
     */
    public void setShowSelectors(boolean showSelectors) {
        this.showSelectors = showSelectors;
    }

    /**
     * This method is for setting the editable status of the model.
     */
    public void setEditable(boolean editable) {
        // Takes effect on the next rebuild. It switches cells to check boxes, and edits then do
        // not trigger a rebuild.
        this.editable = editable;
    }

    /**
     * This method is for getting the model of the grid.
     */
    public LatteMatrix getModel() {
        return model;
    }

    /**
     * This method is for rebuilding and repainting the grid after model changes.
     */
    private void rebuildTable() {

        // Clears the previous build so repeated rebuilds do not stack components.
        this.removeAll();

        final JViewport headerViewport = new JViewport();
        final JViewport tableViewport = new JViewport();
        final JViewport totalsViewport = new JViewport();

        boolean needsVerticalScroll = true;
        boolean needsHorizontalScroll = true;

        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;

        // Update the grid size
        if (autoSize) {
            int rows, columns;
            if ((rows = model.rowLabels.size()) <= 6) {
                if ((columns = model.columnLabels.size()) <= 7) {
                    this.setGridDimensions(rows, columns, true);
                    needsVerticalScroll = false;
                    needsHorizontalScroll = false;
                } else {
                    this.setGridDimensions(rows, 7, true);
                    needsVerticalScroll = false;
                }
            } else {
                if ((columns = model.columnLabels.size()) <= 7) {
                    this.setGridDimensions(6, columns, true);
                    needsHorizontalScroll = false;
                } else {
                    this.setGridDimensions(6, 7, true);
                }
            }
        }

        // Build the total-row header
        Vector totalRow = new Vector();
        totalRow.addElement("TOTAL");
        Vector totalRows = new Vector();
        totalRows.addElement(totalRow);

        // Build the tables
        totalModel = new WrappedTableModel(model.resultTable);
        // Writes table changes back into the model. When not editable, it then re-sorts both axes
        // by the selected fields and rebuilds; in editable mode the current table stays in place.
        totalModel.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                model.setSourceData(totalModel.data);
                if (!editable) {
                    model.rowLabels.quickSortRows(rowSelector.getSelectedIndex(), 0, model.rowLabels.getRowCount() - 1,
                            true);
                    model.columnLabels.quickSortRows(columnSelector.getSelectedIndex(), 0,
                            model.columnLabels.getRowCount() - 1, true);
                    model.refreshResult();
                    rebuildTable();
                }
            }
        });
        VectorTableModel rowTotalsModel = new VectorTableModel(model.getRowTotals(), true);
        Vector columnTotals = model.getColumnTotals();
        VectorTableModel columnTotalsModel = new VectorTableModel(columnTotals, false);

        Vector grandTotalRow = new Vector();
        // The grand total is the sum of the column totals.
        grandTotalRow.addElement(model.sum(columnTotals));
        VectorTableModel grandTotalModel = new VectorTableModel(grandTotalRow, true);

        JTable dataTable = new JTable(totalModel);
        JTable rowTotalsTable = new JTable(rowTotalsModel);
        JTable columnTotalsTable = new JTable(columnTotalsModel);
        JTable grandTotalTable = new JTable(grandTotalModel);
        dataTable.setRowHeight(rowHeight);
        columnTotalsTable.setRowHeight(rowHeight);
        rowTotalsTable.setRowHeight(rowHeight);
        grandTotalTable.setRowHeight(rowHeight);

        // Set the size of columns
        TableColumnModel columnModel = dataTable.getColumnModel();
        TableColumnModel columnTotalsColumnModel = columnTotalsTable.getColumnModel();
        TableColumnModel rowTotalsColumnModel = rowTotalsTable.getColumnModel();
        TableColumnModel grandTotalColumnModel = grandTotalTable.getColumnModel();

        // Set the colors of cells
        Color bodyColor = new Color(200, 255, 255);
        Color totalColor = new Color(192, 192, 255);

        // Set the main data cell renderer
        HeaderCellRenderer headerCellRenderer = new HeaderCellRenderer(bodyColor);
        if (editable) {
            // Set the default cell editor
            CheckBoxCellRenderer checkBoxCellRenderer = new CheckBoxCellRenderer();
            // One check box is shared by every column's editor.
            JCheckBox checkBox = new JCheckBox();
            checkBox.setBackground(new Color(200, 255, 255));
            checkBox.setHorizontalAlignment(JLabel.CENTER);

            for (int i = 0; i < columnModel.getColumnCount(); i++) {
                columnModel.getColumn(i).setPreferredWidth(columnWidth);
                columnModel.getColumn(i).setCellEditor(new DefaultCellEditor(checkBox));
                columnModel.getColumn(i).setCellRenderer(checkBoxCellRenderer);
            }
        } else {
            for (int i = 0; i < columnModel.getColumnCount(); i++) {
                columnModel.getColumn(i).setPreferredWidth(columnWidth);
                columnModel.getColumn(i).setCellRenderer(headerCellRenderer);
            }
        }

        // Set the column-totals cell renderer
        headerCellRenderer = new HeaderCellRenderer(totalColor);
        for (int i = 0; i < columnTotalsColumnModel.getColumnCount(); i++) {
            columnTotalsColumnModel.getColumn(i).setPreferredWidth(columnWidth);
            columnTotalsColumnModel.getColumn(i).setCellRenderer(headerCellRenderer);
        }

        // Set the row-totals cell renderer
        rowTotalsColumnModel.getColumn(0).setPreferredWidth(totalWidth);
        rowTotalsColumnModel.getColumn(0).setCellRenderer(headerCellRenderer);

        // Set the grand-total cell renderer
        headerCellRenderer = new HeaderCellRenderer(new Color(255, 180, 180));
        grandTotalColumnModel.getColumn(0).setPreferredWidth(totalWidth);
        grandTotalColumnModel.getColumn(0).setCellRenderer(headerCellRenderer);

        // Build the contents of viewports
        dataTable.setPreferredScrollableViewportSize(gridSize);
        columnTotalsTable.setPreferredScrollableViewportSize(gridSize);
        rowTotalsTable.setPreferredScrollableViewportSize(gridSize);
        grandTotalTable.setPreferredScrollableViewportSize(gridSize);

        // Columns keep their preferred widths instead of being squeezed to fit, which is what
        // makes the horizontal scrolling work.
        dataTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF); // use scroll with a fixed number of columns
        columnTotalsTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF); // use scroll with a fixed number of columns
        rowTotalsTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF); // use scroll with a fixed number of columns
        grandTotalTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF); // use scroll with a fixed number of columns

        headerViewport.add(headerBuilder.buildPanel(model.columnLabels, null, 0, columnWidth));
        tableViewport.add(dataTable);
        totalsViewport.add(columnTotalsTable);

        // Fix the height of the viewports
        int headerViewportHeight = (int) headerViewport.getPreferredSize().getHeight();
        int dataViewportHeight = (int) tableViewport.getPreferredSize().getHeight();
        int totalsViewportHeight = (int) totalsViewport.getPreferredSize().getHeight();

        headerViewport.setPreferredSize(new Dimension((int) gridSize.getWidth(), headerViewportHeight));
        tableViewport.setPreferredSize(new Dimension((int) gridSize.getWidth(), dataViewportHeight));
        totalsViewport.setPreferredSize(new Dimension((int) gridSize.getWidth(), totalsViewportHeight));

        // Put the data viewport in a scroll pane whose horizontal scrollbar drives the header, data and totals
        JScrollPane headerScrollPane = new JScrollPane(new JViewport(), JScrollPane.VERTICAL_SCROLLBAR_NEVER,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // This scroll pane is never added to the layout; only its horizontal scrollbar is used.
        // Adding tableViewport to tableMainPanel later moves that viewport out of the pane.
        headerScrollPane.setViewport(tableViewport);

        final JScrollBar horizontalScrollBar = headerScrollPane.getHorizontalScrollBar();
        // Moves the header, data and totals viewports together so the columns stay aligned.
        horizontalScrollBar.getModel().addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                int value = horizontalScrollBar.getModel().getValue();
                headerViewport.setViewPosition(new Point(value, 0));
                tableViewport.setViewPosition(new Point(value, 0));
                totalsViewport.setViewPosition(new Point(value, 0));
            }
        });

        JPanel rowLabelPanel = headerBuilder.buildPanel(model.rowLabels, model.rowFieldNames, 1, cellWidth);
        Vector rowLabelColumns = LatteMatrix.toColumnMatrix(headerBuilder.rowLabels);

        // The corner cells span all stacked column-header rows; for example, 2 column fields * 16
        // = 32 px.
        GridPanelBuilder fieldBuilder = new GridPanelBuilder(rowHeight * model.columnFieldIndexes.size());
        fieldBuilder.setBaseColor(new Color(200, 200, 200));

        // Create the table-header-panel
        c.fill = GridBagConstraints.BOTH;
        JPanel tableHeaderPanel = new JPanel();
        tableHeaderPanel.setLayout(new GridBagLayout());
        tableHeaderPanel.add(fieldBuilder.buildPanel(new LatteMatrix(rowLabelColumns), null, 0, cellWidth), c);
        tableHeaderPanel.add(headerViewport, c);
        tableHeaderPanel.add(fieldBuilder.buildPanel(new LatteMatrix(totalRows), null, 1, totalWidth), c);

        JPanel tableMainPanel = new JPanel();
        JViewport tableMainViewport;
        tableMainPanel.setLayout(new GridBagLayout());
        tableMainPanel.add(rowLabelPanel, c);
        tableMainPanel.add(tableViewport, c);
        tableMainPanel.add(rowTotalsTable, c);

        GridPanelBuilder totalPanelBuilder = new GridPanelBuilder(rowHeight);
        totalPanelBuilder.setBaseColor(new Color(200, 200, 200));
        Object[][] totalRowValues = new Object[1][model.rowLabels.size() + 1];
        for (int i = 0; i < model.rowLabels.size() + 1; i++) {
            totalRowValues[0][i] = "TOTAL";
        }
        JPanel tableTotalPanel = new JPanel();
        tableTotalPanel.setLayout(new GridBagLayout());
        tableTotalPanel.add(totalPanelBuilder.buildPanel(new LatteMatrix(totalRowValues), null, 0,
                cellWidth * model.rowLabels.getColumnCount()), c);
        tableTotalPanel.add(totalsViewport, c);
        tableTotalPanel.add(grandTotalTable, c);

        // table-main-viewport
        tableMainViewport = new JViewport();
        tableMainViewport.add(tableMainPanel);

        // Fix the height of tableMainViewport
        int tableMainViewportWidth = (int) tableMainViewport.getPreferredSize().getWidth();
        // Keeps the content width but limits the height to the visible rows, so the vertical
        // scrollbar pages through the rest.
        tableMainViewport.setPreferredSize(new Dimension(tableMainViewportWidth, (int) gridSize.getHeight()));

        // Build the scrollbar of tableMainViewport
        JScrollPane tableMainScrollPane = new JScrollPane(new JViewport(), JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        tableMainScrollPane.setViewport(tableMainViewport);
        final JScrollBar verticalScrollBar = tableMainScrollPane.getVerticalScrollBar();
        // The main viewport is positioned directly, because its scroll pane is never shown.
        verticalScrollBar.getModel().addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                int value = verticalScrollBar.getModel().getValue();
                tableMainViewport.setViewPosition(new Point(0, value));
            }
        });

        // REMAINDER stacks the main area and the totals row vertically.
        c.fill = GridBagConstraints.HORIZONTAL; // horizontal full position
        c.gridwidth = GridBagConstraints.REMAINDER; //end row
        JPanel tableMainArea = new JPanel();
        tableMainArea.setLayout(new GridBagLayout());
        tableMainArea.add(tableMainViewport, c);
        tableMainArea.add(tableTotalPanel, c);

        JViewport intelliPanelViewport = new JViewport();
        intelliPanelViewport.add(tableMainArea);

        // Re-fix the view size of intelliPanelViewport; one extra row height for the total row
        int intelliPanelViewportWidth = (int) intelliPanelViewport.getPreferredSize().getWidth();
        int intelliPanelViewportHeight = (int) gridSize.getHeight() + rowHeight;
        intelliPanelViewport.setPreferredSize(new Dimension(intelliPanelViewportWidth, intelliPanelViewportHeight));

        // Build the scroll pane of intelliPanel
        JScrollPane intelliPanelScrollPane = new JScrollPane(new JViewport(), JScrollPane.VERTICAL_SCROLLBAR_NEVER,
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        // The header sits in the column-header slot, so vertical scrolling leaves it in place.
        intelliPanelScrollPane.setColumnHeaderView(tableHeaderPanel);
        intelliPanelScrollPane.setViewport(intelliPanelViewport);
        // Each arrow click moves by one column horizontally or one row vertically.
        horizontalScrollBar.setUnitIncrement(columnWidth);
        verticalScrollBar.setUnitIncrement(rowHeight);

        JPanel titlePanel = new JPanel();
        if (titleLabel != null) {
            titlePanel.add(titleLabel);
        }
        if (subtitleLabel != null) {
            titlePanel.add(subtitleLabel);
        }

        JPanel labelPanel = new JPanel();
        if (rowLabel != null) {
            labelPanel.add(rowLabel);
        }
        if (columnLabel != null) {
            labelPanel.add(columnLabel);
        }
        // Adds a blank spacer only when both the row and column labels are present.
        if (rowLabel != null && columnLabel != null) {
            labelPanel.add(new JLabel(""));
        }
        if (rowsLabel != null) {
            labelPanel.add(rowsLabel);
        }
        if (columnsLabel != null) {
            labelPanel.add(columnsLabel);
        }

        JPanel selectorPanel = new JPanel();
        // The selectors are created in checkModel, so rebuildTable must not run before it.
        selectorPanel.add(new Label(LABundle.getLAString(1)));
        selectorPanel.add(rowSelector);
        selectorPanel.add(new Label(LABundle.getLAString(2)));
        selectorPanel.add(columnSelector);

        // set the panels in this grid
        this.setLayout(new GridBagLayout());
        c.fill = GridBagConstraints.VERTICAL;
        // RELATIVE puts the vertical scrollbar on the same row, to the right of the grid.
        c.gridwidth = GridBagConstraints.RELATIVE;

        // Set the total size of this grid-panel
        JPanel gridScrollPanel = new JPanel();
        gridScrollPanel.setLayout(new GridBagLayout());
        gridScrollPanel.add(intelliPanelScrollPane, c);
        // The scrollbars are detached from their panes and placed only when autoSize decided they
        // are needed.
        if (needsVerticalScroll) {
            gridScrollPanel.add(verticalScrollBar, c);
        }

        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridwidth = GridBagConstraints.REMAINDER;

        add(titlePanel, c);
        add(labelPanel, c);
        add(gridScrollPanel, c);
        if (needsHorizontalScroll) {
            add(horizontalScrollBar, c);
        }
        if (showSelectors) {
            add(selectorPanel, c);
        }
        // Lays out the components that were added after removeAll.
        validate();
    }

    /**
     * This method checks the model status; it shows an error message for a bad status and builds the grid otherwise.
     */
    public byte checkModel() {
        // Statuses -1 to -4 add an error label and return that status without building the grid or
        // the selectors. Any other status builds the grid and returns 1.
        String before = "";

        switch (model.status) {
        case -1:
            before += "<html><body><h1>ERROR: The LatteTableModel isn't Updated</h1>";
            this.add(new JLabel(before + "<h3>Method: update() in the Class: LatteTableModel</h3></body></html>"));
            return model.status;
        case -2:
            before += "<html><body><h1>ERROR: Missing the Value (column number)</h1>";
            this.add(new JLabel(before
                    + "<h3>Method: setValues(columnNumber) in the Class: LatteTableModel</h3></body></html>"));
            return model.status;
        case -3:
            before += "<html><body><h1>ERROR: Missing the Title-Row (column number)</h1>";
            this.add(new JLabel(before
                    + "<h3>Method: setRowTitle(columnNumber, headerName) in the Class: LatteTableModel</h3></body></html>"));
            return model.status;
        case -4:
            before += "<html><body><h1>ERROR: Missing the Title-Column (column number)</h1>";
            this.add(new JLabel(before
                    + "<h3>Method: setColumnTitle(columnNumber, headerName) in the Class: LatteTableModel</h3></body></html>"));
            return model.status;
        default:
            // New selectors are made on every successful call, and each defaults to its first
            // field.
            rowSelector = new JComboBox(model.rowFieldNames);
            columnSelector = new JComboBox(model.columnFieldNames);
            rowSelector.addActionListener(this);
            columnSelector.addActionListener(this);

            // Both axes are sorted over their full range before refreshResult, so the result
            // matrix follows the sorted label order.
            model.rowLabels.quickSortRows(rowSelector.getSelectedIndex(), 0, model.rowLabels.getRowCount() - 1, true);
            model.columnLabels.quickSortRows(columnSelector.getSelectedIndex(), 0, model.columnLabels.getRowCount() - 1,
                    true);
            model.refreshResult();
            rebuildTable();
            return 1;
        }
    }

    /**
     * This method re-sorts the labels and rebuilds the grid when a selector changes.
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        // Only the axis whose selector changed is re-sorted; the other keeps its order.
        if (source == rowSelector) {
            model.rowLabels.quickSortRows(rowSelector.getSelectedIndex(), 0, model.rowLabels.getRowCount() - 1, true);
            model.refreshResult();
            rebuildTable();
        } else if (source == columnSelector) {
            model.columnLabels.quickSortRows(columnSelector.getSelectedIndex(), 0,
                    model.columnLabels.getRowCount() - 1, true);
            model.refreshResult();
            rebuildTable();
        }
    }
}
