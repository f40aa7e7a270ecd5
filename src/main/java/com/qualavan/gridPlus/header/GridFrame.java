package com.qualavan.gridPlus.header;

import com.qualavan.gridPlus.model.DataHost;
import com.qualavan.gridPlus.table.SpanTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A window holding a GridPanel with a close button below it. The button does nothing by itself;
 * the owner decides what closing means through setCloseAction.
 */
public class GridFrame extends JFrame {

    protected GridPanel gridPanel;
    protected JButton closeButton;

    public GridFrame(DataHost model, boolean showTotals) {
        this(model, showTotals, SpanTable.DEFAULT_COLUMN_WIDTH, SpanTable.DEFAULT_COLUMN_WIDTH,
             SpanTable.DEFAULT_COLUMN_WIDTH);
    }

    public GridFrame(DataHost model, boolean showTotals, int titleWidth, int gridWidth, int totalsWidth) {
        super();
        gridPanel = new GridPanel(model, showTotals, titleWidth, gridWidth, totalsWidth);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(gridPanel, BorderLayout.CENTER);
        closeButton = new JButton(UIManager.getString("InternalFrameTitlePane.closeButtonText"));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(closeButton);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
    }

    public void setTitlePanel(TitledLabelPanel panel) {
        gridPanel.setTitlePanel(panel);
        pack();
    }

    /**
     * Placing the frame (SwingUtil.fitToScreen or showWindow, after its packed size is set) shows it.
     */
    public void setLocation(int x, int y) {
        super.setLocation(x, y);
        setVisible(true);
    }

    /**
     * Adds a listener to the close button.
     */
    public void setCloseAction(ActionListener listener) {
        closeButton.addActionListener(listener);
    }

    public GridPanel getGridPanel() { return gridPanel; }
}
