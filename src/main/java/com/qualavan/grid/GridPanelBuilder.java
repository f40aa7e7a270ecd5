/*
 * Builds a panel of small read-only tables showing a pivot matrix's columns as grouped headers.
 * computeRunLengths finds, for each column, how many leading rows repeat the first value, and
 * keeps the column index beside that count. buildPanel then makes one table per column: only every
 * rl-th value is kept, and each cell is rl base cells long. MODE_FIXED adds horizontal one-row
 * tables stacked in grid-bag rows; other modes add vertical tables side by side and fill
 * rowLabels. rowHeight and baseColor must be set before buildPanel.
 */
package com.qualavan.grid;

import com.qualavan.util.LatteMatrix;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTable;

public class GridPanelBuilder {
    private int rowHeight;
    private Color baseColor = null;
    static final int MODE_FIXED = 0;
    static final int MODE_FILL  = 1;

    public Vector rowLabels = null;

    public GridPanelBuilder(int rowHeight) {
	this.rowHeight = rowHeight;
    }
    public void setRowHeight( int rh) {
	rowHeight = rh;
    }
    /**
     * Counts, per column, how many rows from the top equal row 0's value, stopping at the first
     * different one; a column A,A,B,A gives 2. Each result row holds {run length, column index},
     * so the original column survives the reordering by quickSortRows.
     */
    private LatteMatrix computeRunLengths ( LatteMatrix pivot ) {
	LatteMatrix runlengths = new LatteMatrix( new Object[ pivot.getColumnCount() ][2] );
	Object compare = new Object();
	int rl = 0;	// Run length accumulator
	for( int col = 0; col < pivot.getColumnCount(); col++) {
	    for ( int row = 0; row < pivot.getRowCount(); row++) {
		if (row==0) {
		    rl = 1;
		    compare = pivot.getElement(row,col);
		} else {
		    if (compare.equals( pivot.getElement(row,col) ) ) {
			rl++;
		    } else {
			// Pushing row past the end ends the inner loop, acting as a break.
			row=pivot.getRowCount(); // break on change in value
		    }
		}
	    }
	    runlengths.setElement(col,0, new Integer(rl));
	    runlengths.setElement(col,1, new Integer(col));
	}
	runlengths.quickSortRows(0,0,runlengths.getRowCount()-1, true);
	return runlengths;
    }
    /**
     * Keeps elements 0, n, 2n, and so on: with sampleRate 3, [a,b,c,d,e] gives [a,d]. A rate of 1
     * keeps everything; a rate of 0 or less keeps only the first element.
     */
    private Vector sampleEvery( Vector vector, int sampleRate) {
	Vector sampledVector = new Vector();
	int count = 0;
	for( int i = 0; i < vector.size(); i++) {
	    if (count == 0) {
		sampledVector.addElement( vector.get(i) );
	    }
	    if (count == (sampleRate-1)) {
		count = 0;
	    } else {
		count++;
	    }
	}
	return sampledVector;
    }
    /**
     * Builds a one-row table with one column per sampled value. Each column is pixels * rl wide,
     * e.g. 40 * 2 = 80, so one cell spans the rl base cells it groups. Without a base color, each
     * table gets a random red component.
     */
    private JTable createHorizontalTable( Vector items, int rl, int pixels) {
										/// Generate NORMALIZED RUN LENGTH table
	Color bkgColor;
	if (baseColor == null) {
	    bkgColor = new Color( (int)(255 * Math.random()), 200, 255);
	} else {
	    bkgColor = baseColor;
	}
	Vector vector = sampleEvery(items,rl);
	VectorTableModel nrlTableModel = new VectorTableModel( vector, false );
	JTable nrlDisplay = new JTable(nrlTableModel);
	HeaderCellRenderer cr = new HeaderCellRenderer( nrlDisplay.getTableHeader(), bkgColor);
	for( int i=0; i<vector.size() ; i++) {
	    nrlDisplay.setRowHeight(rowHeight);
	    nrlDisplay.setBackground(Color.lightGray);
	    nrlDisplay.getColumnModel().getColumn(i).setCellRenderer(cr); 
	    nrlDisplay.getColumnModel().getColumn(i).setPreferredWidth( pixels * rl );
	}
	// Auto-resize is off so the computed widths are kept instead of being stretched to fit the
	// viewport.
	nrlDisplay.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	return nrlDisplay;
    }
    /**
     * Vertical counterpart: one column, one row per sampled value, each row rowHeight * rl tall;
     * rowHeight 20 with a run length of 3 gives 60-pixel rows.
     */
    private JTable createVerticalTable( Vector items, int rl, int pixels) {
	Color bkgColor;
	if (baseColor == null) {
	    bkgColor = new Color( (int)(255 * Math.random()), 200, 255);
	} else {
	    bkgColor = baseColor;
	}
	Vector vector = sampleEvery(items,rl);
	VectorTableModel nrlTableModel = new VectorTableModel( vector, true );
	JTable nrlDisplay = new JTable(nrlTableModel);
	HeaderCellRenderer cr = new HeaderCellRenderer( nrlDisplay.getTableHeader() , bkgColor);
	nrlDisplay.setRowHeight(rowHeight * rl);
	nrlDisplay.setBackground(Color.lightGray);
	nrlDisplay.getColumnModel().getColumn(0).setCellRenderer(cr); 
	nrlDisplay.getColumnModel().getColumn(0).setPreferredWidth( pixels );
	nrlDisplay.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	return nrlDisplay;
    }

    public JPanel buildPanel( LatteMatrix pivot, Vector rowLabels, int mode, int colwidth) {
	GridBagConstraints constraints = new GridBagConstraints();
	constraints.fill = GridBagConstraints.NONE; 
	// Fixed mode gives each table a grid-bag row of its own (REMAINDER width). Other modes leave
	// tables in one row, filling both ways with equal horizontal weight.
	if (mode == MODE_FIXED) {
	    constraints.weighty   = 0.0;
	    constraints.gridwidth = GridBagConstraints.REMAINDER; 
	    constraints.gridheight= 1;
	} else {
	    constraints.fill = GridBagConstraints.BOTH;
	    constraints.weightx   = 1.0D;
	}
	/// Generate aggregate dataPanel for the pivot table const
	JPanel dataPanel = new JPanel();
	dataPanel.setLayout(new GridBagLayout());
	LatteMatrix runLengths = computeRunLengths(pivot);
	runLengths.quickSortRows(0,0,runLengths.getRowCount()-1, true);
	// The rowLabels field is replaced only when labels are passed; otherwise it keeps its earlier
	// contents.
	if (rowLabels != null) {
	    this.rowLabels = new Vector();
	}
	// Walks the run-length rows from last to first, building each table from its stored run length
	// and original column number.
	for( int col = pivot.getColumnCount(); col > 0; col--) {
	    int rl = ((Integer)runLengths.getElement(col-1,0)).intValue();
	    int colNo = ((Integer)runLengths.getElement(col-1,1)).intValue();
	    if (mode == MODE_FIXED ) {
		dataPanel.add( createHorizontalTable( pivot.getColumn(colNo), rl, colwidth), constraints);
	    } else {
		dataPanel.add( createVerticalTable( pivot.getColumn(colNo), rl, colwidth), constraints);
		// Labels are looked up by original column number, so the field ends up in the same order
		// as the tables added.
		if (rowLabels != null) {
		    this.rowLabels.addElement( rowLabels.get( colNo) );
		}

	    }
	}
	return dataPanel;
    }
    /**
     * A null color brings back a random color for each table.
     */
    public void setBaseColor( Color color) {
	this.baseColor = color;
    }
}
