/*
 * Lets the user choose how many columns a fixed number of cells is spread over. The arrow buttons
 * step the column count between 1 and cellCount, rows follow by rounding up, and GridPanel draws
 * the grid. Each change repaints and calls fireDefaultAction.
 */
package com.qualavan.report.crosstab;

import com.qualavan.util.ActionPanel;
import com.qualavan.util.ArrowButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Picker for the number of columns a set of cells is laid out in.
 */
class GridSizePicker extends ActionPanel implements ActionListener {
	protected Color cellBackground = Color.white;
	protected Dimension gridSize = new Dimension();
	protected Dimension cellSize = new Dimension();
	protected int       cellCount = 0;
	protected GridPanel gridPanel = new GridPanel();
	protected JButton	incButton;
	protected JButton	extraButton;
	protected JButton	decButton;
	protected JButton	idleButton;
		
	public GridSizePicker() {
		super();
		
		setLayout(new BorderLayout());
		
		incButton = createButton(SwingConstants.EAST);
		decButton = createButton(SwingConstants.WEST);
		
		add(incButton, "East");
		add(decButton, "West");
		
		add(gridPanel, "Center");
	}
	
	public JButton createButton(int direction) {
		JButton button = new ArrowButton(direction);
		button.setMargin(new Insets(0, 0, 0, 0));
		button.addActionListener(this);
		return button;
	}
	
	/**
	 * Columns of 0 or above the cell count mean a single row; rows round up, so 7 cells in 3
	 * columns need 3 rows, and 0 cells give an empty grid.
	 */
	public void setCellCount(int count, int columns) {
		cellCount = count;
		if (columns == 0)
			columns = cellCount;
		if (columns > cellCount)
			columns = cellCount;
		gridSize.width = columns;
		if (columns > 0) {
			gridSize.height = cellCount/columns;
			if (cellCount % columns > 0)
				gridSize.height++;
		} else
			gridSize.height = 0;
		gridPanel.repaint();
		fireDefaultAction();
	}
	
	private void incrementColumns() {
		// Stops once every cell has its own column.
		if (cellCount > gridSize.width) {
			gridSize.width++;
			gridSize.height = cellCount/gridSize.width;
			if (cellCount % gridSize.width > 0)
				gridSize.height++;
			gridPanel.repaint();
			fireDefaultAction();
		}
	}
	
	private void decrementColumns() {
		// Keeps at least one column, which also keeps the divisions below defined.
		if (gridSize.width > 1) {
			gridSize.width--;
			gridSize.height = cellCount/gridSize.width;
			if (cellCount % gridSize.width > 0)
				gridSize.height++;
			gridPanel.repaint();
			fireDefaultAction();
		}
	}
	
	public void actionPerformed(ActionEvent evt) {
		Object source = evt.getSource();
		
		if (source == incButton)
			incrementColumns();
		else if (source == extraButton) {
		} else if (source == decButton) {
			decrementColumns();
		} else if (source == idleButton) {
		}
	}
	
	/**
	 * The main picker panel.
	 */
	private class GridPanel extends JPanel {
		public GridPanel() {
			super();
			setOpaque(true);
			setRequestFocusEnabled(false);
		}
		
		@Override
		public boolean isFocusTraversable() { return false; }
		
		@Override
		public void paintComponent(Graphics g) {
			// With no cells the grid sizes are 0, so painting stops before dividing by them.
			if (cellCount == 0)
				return;
			// One pixel is held back so the right and bottom borders fall inside the panel: 50
			// pixels over 3 columns gives cells 16 wide.
			cellSize.width = (getWidth() - 1)/gridSize.width;
			cellSize.height = (getHeight() - 1)/gridSize.height;
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
			int cell = 0;
			int x = 0;
			int y = 0;
			for (int row = 0; row < gridSize.height; row++) {
				for (int col = 0; col < gridSize.width; col++) {
					x = col * cellSize.width;
					y = row * cellSize.height;
					g.setColor(cellBackground);
					g.fillRect(x, y, cellSize.width, cellSize.height);
					g.setColor(Color.black);
					g.drawRect(x, y, cellSize.width, cellSize.height);
					cell++;
					// The last row may be partial: 7 cells in 3 columns draw rows of 3, 3 and 1.
					if (cell == cellCount)
						return;
				}
			}
		}
		
		@Override
		public Dimension getPreferredSize() { return new Dimension(50, 30); }
	}
}
