/*
 * Assembles the editor window: a DesignCanvas in a scroll pane under a DesignToolBar on the design
 * tab, a print preview tab, and a menu bar and main toolbar bound to the same canvas. A component
 * info panel at the bottom is fed mouse motion from the glass pane. The frame listens for tab
 * changes and rebuilds the preview from the current design and its page format whenever the
 * preview tab is chosen. Closing is routed through the canvas's confirmSave, and the process exits
 * only when that returns true.
 */
package com.qualavan.design;

import com.qualavan.design.model.Design;
import com.qualavan.design.model.PagePrinter;
import com.qualavan.preview.PrintPreviewPanel;
import com.qualavan.view.latteJFrame;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**************************************************************************
 * The editors main frame with a toolbar,menubar,scrollpanel and print 
 * preview tabs.
 */
public class MainFrame extends latteJFrame implements ChangeListener {

    public MainFrame() {
        ComponentInfoPanel infoPanel = new ComponentInfoPanel();
        // The info panel receives mouse motion events that reach the glass pane.
        getGlassPane().addMouseMotionListener(infoPanel);

        // Create components.
        designView = new DesignCanvas();

        scrollPane = new JScrollPane();
        scrollPane.setViewportView(designView);

        JPanel designPanel = new JPanel(new BorderLayout());
        designPanel.add(new DesignToolBar(designView), BorderLayout.NORTH);
        designPanel.add(scrollPane, BorderLayout.CENTER);

        JTabbedPane tabbedPane = new JTabbedPane();
        tabbedPane.addTab(LABundle.getLAString(7), designPanel);
        tabbedPane.addTab(LABundle.getLAString(8), previewPanel);
        tabbedPane.addChangeListener(this);

        setJMenuBar(new MainMenuBar(designView));
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new MainToolBar(designView), BorderLayout.NORTH);
        getContentPane().add(tabbedPane, BorderLayout.CENTER);
        getContentPane().add(infoPanel, BorderLayout.SOUTH);

        // Swing takes no close action itself; the window listener below decides whether to exit.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                if (designView.confirmSave())
                    System.exit(0);
            }
        });

        // Build main window.
        setTitle(LABundle.getLAString(3));
        pack();

        scrollPane.revalidate();
    }

    public DesignCanvas getDesignView() {
        return designView;
    }

    public void stateChanged(ChangeEvent ce) {
        int tabSelected = ((JTabbedPane)ce.getSource()).getSelectedIndex();

        // Index 1 is the preview tab because it was added second; the preview is rebuilt on every
        // switch so it shows edits made since the last visit.
        if (tabSelected == 1) {
            Design design = designView.getDesign();
            PageFormat pf = design.getPageFormat();
            PagePrinter printable = new PagePrinter(design, pf);
            previewPanel.setPrintableWithFormat(printable, pf);
        }
    }

    DesignCanvas designView;
    JScrollPane scrollPane;

    /**
     * Field initializers run before the constructor body, so the panel already exists when it is
     * added as a tab.
     */
    PrintPreviewPanel previewPanel = new PrintPreviewPanel();
}
