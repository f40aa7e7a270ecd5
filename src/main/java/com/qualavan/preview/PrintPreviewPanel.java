/*
 * Shows print previews of either a single Printable or a multi-page Pageable in a scroll pane,
 * with a toolbar above and a page navigation bar below. In pageable mode one PagePreview is built
 * per page, and navigation moves the start index of the pages panel. In printable mode a single
 * PagePreview is reused, and the next page is found by probing print with a higher index until the
 * printable reports no more pages, which also fixes pageCount. The inner listener classes share
 * currentPage, pageCount, zoom and zoomMode with the panel, and updateNavigation must run after
 * any page change so the navigation bar matches.
 */
package com.qualavan.preview;

import com.qualavan.component.OptionsDialog;
import com.qualavan.report.model.ReportPrinter;
import com.qualavan.util.ExtensionFileFilter;
import com.qualavan.view.latteJFrame;
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.KeyStroke;

/**
 * A Print Preview control that supports basic navigation between multiple pages.
 * This control may be used to preview either a single <code>Printable</code>,
 * or a multi-paged <code>Pageable</code>.
 *
 */
public class PrintPreviewPanel extends JPanel {
    private PreviewToolBar toolbar;
    private PageNavigationBar navigationBar;
    private CursorSet cursors;
    private JScrollPane scrollPane;
    private PagesPanel pageView;
    private PrinterJob printerJob;
    private Pageable pageable = null;
    private Printable printable = null;
    /**
     * True only after setPageable; it selects between the page-per-component logic and the
     * probe-the-next-page logic in navigation, zoom fitting and export.
     */
    private boolean pageableMode;
    /**
     * currentPage is zero-based. pageCount stays 0 in printable mode until printNextPage finds the
     * end.
     */
    private int currentPage, firstVisiblePage, lastVisiblePage, pageCount;
    private ZoomAction zoomAction = new ZoomAction();
    private NavigationAction navAction = new NavigationAction();
    private ToolbarListener toolbarAction = new ToolbarListener();
    private PageMouseHandler mouseHandler = new PageMouseHandler();
    private SaveImageAction saveAction = new SaveImageAction();
    private double zoom;
    /**
     * True makes clicks zoom in or out; false makes a press and drag pan the viewport.
     */
    private boolean zoomMode = false;
    private boolean continuous = true;

    public PrintPreviewPanel() {
        toolbar = new PreviewToolBar();
        navigationBar = new PageNavigationBar();

        toolbar.addZoomListener(zoomAction);
        toolbar.addViewListener(toolbarAction);
        toolbar.addSaveAsListener(saveAction);
        navigationBar.addNavigationListener(navAction);

        cursors = new CursorSet();
        printerJob = PrinterJob.getPrinterJob();

        pageView = new PagesPanel();
        scrollPane = new JScrollPane(pageView);

        setLayout(new BorderLayout());
        add(toolbar, BorderLayout.NORTH);
        add(scrollPane, BorderLayout.CENTER);
        add(navigationBar, BorderLayout.SOUTH);
        // Runs after pageView and toolbar exist, because setZoom forwards the factor to both.
        setZoom(1.0D);

        // Add actions to shortcut keys for navigating
        KeyStroke homeKey = KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0);
        KeyStroke upKey = KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0);
        KeyStroke downKey = KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0);
        KeyStroke endKey = KeyStroke.getKeyStroke(KeyEvent.VK_END, 0);

        // Home, Page Up, Page Down and End are routed to the same navigation methods as the
        // navigation bar buttons.
        bindKey(new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                goFirstPage();
            }
        }, homeKey);

        bindKey(new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                goPreviousPage();
            }
        }, upKey);

        bindKey(new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                goNextPage();
            }
        }, downKey);

        bindKey(new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                goLastPage();
            }
        }, endKey);
    }

    /**
     * Binds in the WHEN_IN_FOCUSED_WINDOW map so the keys work wherever focus sits in the window.
     * If the plain focused-state map already names an action key for the stroke, that key is
     * reused and now points to the new action; otherwise the Action object itself becomes the key.
     */
    private void bindKey(Action action, KeyStroke stroke) {
        InputMap inMap = getInputMap(WHEN_IN_FOCUSED_WINDOW);
        if (inMap != null) {
            Object key = getInputMap().get(stroke);
            if (key == null) {
                key = action;
            }
            inMap.put(stroke, key);
            ActionMap actMap = getActionMap();
            if (actMap != null) {
                actMap.put(key, action);
            }
        }

    }

    /**
     * The component is handed to the toolbar and not to the panel's own layout.
     */
    public void addToolbarComponent(JComponent comp) {
        toolbar.addComponent(comp);

    }

    /**
     * Resets the state of this control, losing all references to previously
     * set <code>Pageable</code> and <code>Printable</code> objects.
     */
    public void reset() {
        // Clears state the same way the setters do, but keeps no printable or pageable at all.
        currentPage = 0;
        pageableMode = false;
        pageCount = 0;
        printable = null;
        pageable = null;
        toolbar.setMorePagesBlocked(true);
        continuous = true;
        // Removes any print listener, such as a PageableAdapter installed by setPageable.
        setToolbarListener((ActionListener) null);
        setZoom(1.0);
        // A new PagesPanel is made the viewport view, so none of the earlier page components
        // remain on screen.
        pageView = new PagesPanel();
        scrollPane.setViewportView(pageView);
    }

    /**
     * Sets the <code>Printable</code> to display in this preview panel.
     * @param printable the printable
     */
    public void setPrintable(Printable printable) {
        // Uses a default-constructed PageFormat.
        setPrintableWithFormat(printable, new PageFormat());
    }

    /**
     * Sets the <code>Printable</code> and <code>PageFormat</code> to
     * display in this preview panel.
     * @param printable the printable
     * @param format the page format to print with
     */
    public void setPrintableWithFormat(Printable printable, PageFormat format) {
        // pageCount 0 means the number of pages is not known yet; printNextPage settles it once
        // the printable stops reporting pages.
        currentPage = 0;
        pageableMode = false;
        pageCount = 0;
        this.printable = printable;

        // Multi-page display is blocked because this mode holds only one page component.
        toolbar.setMorePagesBlocked(true);
        continuous = true;
        setToolbarListener((ActionListener) null);

        pageView.removeAll();
        // The single component starts at page index 0, and printNextPage later moves it forward.
        PagePreview c = new PagePreview(printable, format);
        c.setZoom(zoom);
        c.addMouseListener(mouseHandler);
        c.addMouseMotionListener(mouseHandler);

        pageView.add(c);

        updateNavigation();
    }


    /**
     * Sets the <code>Pageable</code> to display in this preview panel.
     * @param p the pageable
     */
    public void setPageable(Pageable p) {
        // A pageable reporting an unknown page count (-1) gives a negative pageCount, so the loop
        // below adds no components.
        currentPage = 0;
        pageableMode = true;
        pageCount = p.getNumberOfPages();
        pageable = p;

        toolbar.setMorePagesBlocked(false);
        continuous = true;
        // The print button is wired to an adapter around the same pageable that is being
        // previewed.
        setToolbarListener(new PageableAdapter(p));

        pageView.removeAll();
        for (int i = 0; i < pageCount; i++) {
            PagePreview c = new PagePreview(p, i);
            c.setZoom(zoom);
            c.addMouseListener(mouseHandler);
            c.addMouseMotionListener(mouseHandler);
            pageView.add(c);
        }
        // Starts the visible window at the first page before updateNavigation reads it back.
        pageView.setStartIndex(0);
        updateNavigation();
    }

    /**
     * returns the printable of a page
     * @param idx the page index
     * @return the printable of the page, or null when no pageable is set
     */
    public Printable getPrintable(int idx) {
        // Always null in printable mode, since pageable is only set by setPageable.
        Printable printable = null;
        if (pageable != null) {
            printable = pageable.getPrintable(idx);
        }
        return printable;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * The page index and rectangle are passed on unchanged to the pages panel.
     */
    public void highlightArea(int page, Rectangle area) {
        pageView.setHighlight(page, area);
    }

    /**
     * Set the preview magnification factor.
     * @param zoom the magnification factor
     */
    public void setZoom(double zoom) {
        // The toolbar also receives the value, so its zoom display follows zooms that come from
        // mouse clicks and fit commands.
        this.zoom = zoom;
        pageView.setZoom(this.zoom);
        toolbar.setZoom(this.zoom);
    }

    /**
     * Set the zoom so the complete page is displayed within the viewport.
     */
    public void fitPage() {
        // Keeps a 40-pixel margin in each direction and uses the smaller ratio so both dimensions
        // fit. For example, a 652x436 view with a 612x792 page gives xZoom 1.0 and yZoom 0.5, so
        // 0.5 is chosen.
        PageFormat pf = currentPageComponent().getPageFormat();

        Rectangle vpr = scrollPane.getViewport().getViewRect();
        double xZoom = (double) (vpr.width - 40) / pf.getWidth();
        double yZoom = (double) (vpr.height - 40) / pf.getHeight();
        double zoom = (xZoom < yZoom ? xZoom : yZoom);
        setZoom(zoom);
    }

    /**
     * Set the zoom so the page width fits the viewport width.
     */
    public void fitWidth() {
        // Example: a view 652 pixels wide with a page 612 wide gives (652-40)/612 = 1.0.
        PageFormat pf = currentPageComponent().getPageFormat();

        Rectangle vpr = scrollPane.getViewport().getViewRect();
        double xZoom = (double) (vpr.width - 40) / pf.getWidth();
        setZoom(xZoom);
    }

    /**
     * Go to the specified page.
     * @param pageNo the zero-based page index to request
     * @return true if the page was shown
     */
    public boolean goToPage(int pageNo) {
        // Only pageable mode can jump to a page; in printable mode this returns false with no
        // message. The error text shows pageNo as passed, which is zero-based.
        if (pageableMode) {
            if (pageNo < 0 || pageNo >= pageCount) {
                JOptionPane.showMessageDialog(scrollPane, LABundle.getLAString(11) + " " + Integer.toString(pageNo), LABundle.getLAString(12), JOptionPane.ERROR_MESSAGE);
            } else {
                pageView.setStartIndex(pageNo);
                currentPage = pageNo;
                updateNavigation();
                return true;
            }
        }
        return false;
    }

    /**
     * Add an action listener for the print button.
     * @param listener the listener
     */
    public void setToolbarListener(ActionListener listener) {
        toolbar.setPrintListener(listener);
    }

    /**
     * Add an action listener for extra buttons.
     * @param listener the listener
     */
    public void setSaveListener(ActionListener listener) {
        toolbar.setExtraListener(listener);
    }

    /**
     * In printable mode the only component is at index 0, whatever currentPage holds.
     */
    private PagePreview currentPageComponent() {
        PagePreview c = null;
        if (pageableMode) {
            c = pageView.getPageView(currentPage);
        } else {
            c = pageView.getPageView(0);
        }

        return c;
    }

    /**
     * Same rule as currentPageComponent, but for any requested index.
     */
    private PagePreview pageComponent(int idx) {
        PagePreview c = null;
        if (pageableMode) {
            c = pageView.getPageView(idx);
        } else {
            c = pageView.getPageView(0);
        }

        return c;
    }

    /**
     * Finds out whether the next page exists by rendering it into a throwaway 10x10 image. On
     * PAGE_EXISTS the shared component and currentPage move forward; otherwise pageCount is fixed.
     * For example, with currentPage 2, a NO_SUCH_PAGE answer for index 3 sets pageCount to 3.
     */
    private boolean printNextPage() {
        PagePreview pc = currentPageComponent();
        Printable p = pc.getPrintable();
        PageFormat pf = pc.getPageFormat();

        boolean loadNext = false;
        try {
            BufferedImage buf = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
            Graphics g = buf.getGraphics();
            // The printable is asked for the page after the current one, so currentPage only moves
            // after that page has been confirmed.
            int result = p.print(g, pf, currentPage + 1);
            if (result == Printable.PAGE_EXISTS) {
                pc.setPageIndex(++currentPage);
                navigationBar.setPageState(currentPage + 1, 0, pageCount, false);
                loadNext = true;
            } else {
                // We're done so correct the page-count
                pageCount = currentPage + 1;
                navigationBar.setPageState(currentPage + 1, 0, pageCount, false);
                loadNext = false;
            }
        } catch (PrinterException e) {
            // We had a printing exception - abandon loading
        }
        // Returns false both at the end of the pages and after a PrinterException; the exception
        // leaves currentPage and pageCount unchanged.
        return loadNext;
    }

    /**
     * Probes page after page, rendering each one once, and stops at the first page that is missing
     * or fails.
     */
    private void printAll() {
        while (printNextPage());
    }

    /**
     * Displays the preview in a Frame.
     * @param title the title to use
     * @param rectangle the bounds of the frame
     */
    public void showInFrame(String title, Rectangle rectangle) {
        // pack runs first so components are laid out, and then setBounds replaces the packed size
        // with the given rectangle.
        JFrame f = new latteJFrame(title);
        f.getContentPane().add(this);
        f.pack();
        f.setBounds(rectangle);
        f.setVisible(true);
    }

    /**
     * Cloning is refused for every instance.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    private final void rejectWrite(ObjectOutputStream oos) throws IOException {
        throw new IOException("Object cannot be serialized");
    }

    private final void rejectRead(ObjectInputStream ois) throws IOException {
        throw new IOException("Class cannot be de serialized");
    }

    /**
     * Java serialization calls this private hook, so any attempt to serialize the panel fails with
     * an IOException.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        rejectWrite(oos);
    }

    /**
     * Deserialization is refused in the same way.
     */
    private void readObject(ObjectInputStream ois) throws IOException {
        rejectRead(ois);
    }

    /**
     * The suffix check ignores case, so "page.JPG" is kept, while "page" becomes "<absolute
     * path>/page.jpg".
     */
    public void exportPage(int i, String filename) {
        File f = new File(filename);
        if (!f.getName().toLowerCase().endsWith(".jpg")) {
            f = new File(f.getAbsolutePath() + ".jpg");
        }
        exportPageTo(i, f);

    }

    /**
     * Paints the page component at its current on-screen size into an RGB image and encodes it as
     * JPEG at quality 0.9. The stream is closed in finally. Any exception, including the one
     * BufferedImage throws for a zero width or height, is printed and swallowed, so callers get no
     * failure signal.
     */
    public void exportPageTo(int i, File f) {
        PagePreview pagePrev = pageComponent(i);
        try {
            FileOutputStream out = new FileOutputStream(f);
            try {
            BufferedImage buf = new BufferedImage(pagePrev.getWidth(), pagePrev.getHeight(), BufferedImage.TYPE_INT_RGB);
            pagePrev.paintComponent(buf.createGraphics());
            JPEGImageEncoder enc = JPEGCodec.createJPEGEncoder(out);
            JPEGEncodeParam param = enc.getDefaultJPEGEncodeParam(buf);
            param.setQuality(0.9f, false);
            enc.setJPEGEncodeParam(param);
            enc.encode(buf);
            } finally {
                out.close();
            }

        } catch (Exception x) {
            System.out.println("Exception 014 x = " + x);
            x.printStackTrace();
        }
    }

    public void goFirstPage() {
        goToPage(0);
    }

    public void goPreviousPage() {
        // Steps back by the number of pages on screen, clamped at 0; for example, currentPage 5
        // with 4 displayed gives 1. In printable mode goToPage ignores it.
        int pageNo = Math.max(currentPage - pageView.getDisplayed(), 0);
        goToPage(pageNo);
    }

    public void goNextPage() {
        if (pageableMode) {
            // Example: currentPage 8, 4 displayed and pageCount 10 give min(12, 9) = 9.
            int pageNo = Math.min(currentPage + pageView.getDisplayed(), pageCount - 1);
            goToPage(pageNo);
        } else {
            // Printable mode can only advance by probing, so this moves at most one page.
            printNextPage();
        }
    }

    public void goLastPage() {
        if (pageableMode) {
            // In printable mode the last page is unknown, so printAll probes to the end instead.
            goToPage(pageCount - 1);
        } else {
            printAll();
        }

    }

    /**
     * Updates the current page and the navigation bar.
     * <br>Call whenever the state of the displayed print preview changes.
     */
    public void updateNavigation() {

        // The visible range is [start, start + displayed). For example, start 4 with 2 displayed
        // shows indices 4 and 5, which the bar reports as 5 to 6. If currentPage lies outside that
        // range, it is moved to the first visible page.
        if (pageableMode) {
            firstVisiblePage = pageView.getStartIndex();
            lastVisiblePage = firstVisiblePage + pageView.getDisplayed();

            if (currentPage < firstVisiblePage || currentPage >= lastVisiblePage) {
                currentPage = firstVisiblePage;
            }
            navigationBar.setPageState(firstVisiblePage + 1, lastVisiblePage, pageCount, true);
        } else {
            // Printable mode reports only the current page number; the range end 0 and the false
            // flag tell the bar there is no visible range.
            navigationBar.setPageState(currentPage + 1, 0, pageCount, false);
        }
    }

    private class ZoomAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            // The toolbar returns special sentinel values for the two fit modes, and these are
            // compared exactly before any plain factor is applied.
            double zoom = toolbar.getZoom();
            if (zoom == ZoomComboBox.PAGE_WIDTH_ZOOM) {
                fitWidth();
            } else if (zoom == ZoomComboBox.FIT_PAGE_ZOOM) {
                fitPage();
            } else {
                setZoom(zoom);
            }
        }
    }

    /**
     * Remembers the last hit (options, page, text and rectangle), so pressing OK again with the
     * same text and options continues from that rectangle on the same page.
     */
    private class SearchHandler implements ActionListener {
        private OptionsDialog dialog;
        private OptionsDialog.Options lastMatch = null;
        private int lastPage = 0;
        private String lastText = null;
        private Rectangle lastRect = null;

        public SearchHandler(OptionsDialog dialog) {
            this.dialog = dialog;
        }

        /**
         * Scans pages in [start, end); only pages whose printable is a ReportPrinter can be
         * searched. On a hit it records the match, scrolls to the page, highlights the rectangle
         * and updates the navigation bar.
         */
        private boolean searchPages(String text, int start, int end) {
            for (int i = start; i < end; i++) {
                Printable p = pageable.getPrintable(i);
                if (p instanceof ReportPrinter) {
                    ReportPrinter rp = (ReportPrinter) p;
                    Rectangle rect = null;
                    // Continues from lastRect only on the page of the previous hit with the same
                    // text, and only if the options are unchanged or there was no earlier hit.
                    // Every other case searches the page from its beginning.
                    if (i == lastPage
                            && text.equals(lastText)
                            && (lastMatch == null || lastMatch.equals(dialog.getOptions()))) {
                        rect = rp.search(lastRect, text, dialog.isThirdChecked(), dialog.isFirstChecked(), dialog.isSecondChecked());

                    } else {
                        rect = rp.search((Rectangle) null, text, dialog.isThirdChecked(), dialog.isFirstChecked(), dialog.isSecondChecked());
                    }
                    if (rect != null) {
                        lastMatch = dialog.getOptions();
                        lastPage = i;
                        lastText = text;
                        lastRect = rect;
                        pageView.setStartIndex(i);
                        pageView.setHighlight(i, rect);
                        currentPage = i;
                        updateNavigation();
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Null or empty text does nothing. The search runs from the last hit page to the end and
         * wraps to 0..lastPage when the dialog's third option is checked. In printable mode
         * pageCount is 0, so nothing is searched and the not-found message appears.
         */
        public void actionPerformed(ActionEvent e) {
            String text = dialog.getText();
            if (text != null
                    && text.length() > 0) {
                boolean found = searchPages(text, lastPage, pageCount);
                if (found == false
                        && dialog.isThirdChecked()) {
                    found = searchPages(text, 0, lastPage);
                }
                if (!found) {
                    JOptionPane.showMessageDialog(dialog, LABundle.getLAString(23) + "\n" + text, LABundle.getLAString(24), JOptionPane.INFORMATION_MESSAGE);
                }
            }

        }
    }

    /**
     * The dialog and its single SearchHandler are created once and reused, so last-match state
     * carries over between openings.
     */
    private class SearchDialogAction implements ActionListener {
        OptionsDialog searchDialog;

        public void actionPerformed(ActionEvent e) {
            if (searchDialog == null) {
                searchDialog = new OptionsDialog(PrintPreviewPanel.this);
                searchDialog.addOkListener(new SearchHandler(searchDialog));

            }
            searchDialog.setVisible(true);
        }
    }

    private class SaveImageAction implements ActionListener {
        JFileChooser fileChooser = null;

        /**
         * The chooser is created once and reused, keeping its folder between saves. The current
         * page is exported with the same ".jpg" suffix rule as exportPage.
         */
        public void actionPerformed(ActionEvent e) {
            try {
                if (fileChooser == null) {
                    fileChooser = new JFileChooser();
                    fileChooser.setFileFilter(new ExtensionFileFilter(new String[]{"jpg"}, LABundle.getLAString(22)));
                }
                if (fileChooser.showSaveDialog(PrintPreviewPanel.this) == JFileChooser.APPROVE_OPTION) {
                    File f = fileChooser.getSelectedFile();
                    if (!f.getName().toLowerCase().endsWith(".jpg")) {
                        f = new File(f.getAbsolutePath() + ".jpg");
                    }
                    exportPageTo(currentPage, f);
                }
            } catch (Exception x) {
                x.printStackTrace();
            }
        }
    }

    private class ToolbarListener implements ActionListener {

        /**
         * Dispatches on which toolbar control fired. Page setup changes only the current
         * component's format; pageDialog returns the original format if cancelled. doLayout then
         * re-fits the pages to the new size.
         */
        public void actionPerformed(ActionEvent e) {
            Object source = e.getSource();
            if (source == toolbar.pageSetupButton) {
                PagePreview pc = currentPageComponent();
                pc.setPageFormat(printerJob.pageDialog(pc.getPageFormat()));
                pageView.doLayout();
            } else if (source == toolbar.onePageToggle) {
                // The continuous flag is updated together with the panel's one-page setting.
                pageView.setOneOnly(true);
                continuous = true;
            } else if (source == toolbar.morePagesToggle) {
                pageView.setOneOnly(false);
                continuous = false;
            } else if (source == toolbar.handToggle) {
                zoomMode = false;
            } else if (source == toolbar.zoomToggle) {
                zoomMode = true;
            }
        }
    }

    private class NavigationAction extends AbstractAction {

        /**
         * The Go-to input is one-based and parsed with Integer.decode, so "0x10" means page 16 and
         * becomes index 15. If parsing fails, the error shows pageNo, which at that point is still
         * 0.
         */
        public void actionPerformed(ActionEvent e) {
            int pageNo = 0;
            Object source = e.getSource();
            if (source == navigationBar.firstButton) {
                goFirstPage();
            } else if (source == navigationBar.previousButton) {
                goPreviousPage();
            } else if (source == navigationBar.gotoButton) {
                String value = null;
                try {
                    value = JOptionPane.showInputDialog(scrollPane, LABundle.getLAString(13), LABundle.getLAString(12), JOptionPane.QUESTION_MESSAGE);
                    if (value != null) {
                        pageNo = Integer.decode(value).intValue() - 1;
                        goToPage(pageNo);
                    }
                } catch (NumberFormatException x) {
                    JOptionPane.showMessageDialog(scrollPane, LABundle.getLAString(11) + " " + Integer.toString(pageNo), LABundle.getLAString(12), JOptionPane.ERROR_MESSAGE);
                }
            } else if (source == navigationBar.nextButton) {
                goNextPage();
            } else if (source == navigationBar.lastButton) {
                goLastPage();
            }
        }
    }

    /**
     * Holds the press point and the largest allowed scroll offsets between mousePressed and the
     * mouseDragged calls that follow.
     */
    private class PageMouseHandler extends MouseAdapter implements MouseMotionListener {
        Point dragOrigin = new Point();
        Point maxScroll = new Point();

        @Override
        public void mouseClicked(MouseEvent e) {
            // Any click makes the clicked page current, even when not in zoom mode.
            PagePreview pv = (PagePreview) e.getSource();
            currentPage = pv.getPageIndex();
            if (zoomMode) {
                double newZoom;
                Point p;
                int modifiers = e.getModifiers();
                // The modifier test is an exact match, so a left click with Shift or Ctrl held
                // neither zooms in nor zooms out.
                if (modifiers == (InputEvent.BUTTON1_MASK)) {
                    // Zooms in by 0.25 (for example, 1.0 to 1.25). The view is then centred near
                    // the click point, pushed 100 pixels further right and down to allow for the
                    // page growing.
                    newZoom = zoom + 0.25;
                    setZoom(newZoom);
                    p = ((Component) e.getSource()).getLocation();
                    p.translate(e.getX() + 100, e.getY() + 100);
                    JViewport vp = scrollPane.getViewport();
                    Rectangle r = vp.getViewRect();
                    p.x -= r.width / 2;
                    p.y -= r.height / 2;
                    vp.setViewPosition(p);
                } else if (modifiers == (InputEvent.BUTTON3_MASK) || e.isMetaDown()) {
                    // Zooms out by 0.25 and refuses a factor of 0 or less, so at 0.25 the click is
                    // ignored.
                    newZoom = zoom - 0.25;
                    if (newZoom <= 0) {
                        return;
                    }
                    setZoom(newZoom);
                    p = ((Component) e.getSource()).getLocation();
                    p.translate(e.getX() - 100, e.getY() - 100);
                    JViewport vp = scrollPane.getViewport();
                    Rectangle r = vp.getViewRect();
                    p.x -= r.width / 2;
                    p.y -= r.height / 2;
                    vp.setViewPosition(p);
                }
            }
        }

        @Override
        public void mousePressed(MouseEvent e) {
            if (!zoomMode) {
                ((JComponent) e.getSource()).setCursor(cursors.moveCursor);
                // The press point is recorded in the page component's coordinates. The maximum
                // scroll is the pages panel size minus the view size.
                dragOrigin = e.getPoint();
                Rectangle r = scrollPane.getViewport().getViewRect();
                maxScroll.x = (pageView.getWidth() - r.width);
                maxScroll.y = (pageView.getHeight() - r.height);
            }
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            if (!zoomMode) {
                ((JComponent) e.getSource()).setCursor(cursors.handCursor);
            }
        }

        @Override
        public void mouseDragged(MouseEvent e) {
            if (!zoomMode) {
                JViewport vp = scrollPane.getViewport();
                Point p = vp.getViewPosition();
                Rectangle r = vp.getViewRect();
                // Moves the view by the offset from the press point to the current point, then
                // clamps it to [0, max]. When a page is smaller than the view, max is negative and
                // the position stays at 0.
                p.translate(dragOrigin.x - e.getX(), dragOrigin.y - e.getY());
                p.x = Math.max(0, Math.min(p.x, maxScroll.x));
                p.y = Math.max(0, Math.min(p.y, maxScroll.y));
                vp.setViewPosition(p);
            }
        }

        @Override
        public void mouseMoved(MouseEvent e) {
            // The cursor is set on every move, so switching modes shows the new cursor as soon as
            // the mouse moves.
            if (zoomMode) {
                ((JComponent) e.getSource()).setCursor(cursors.zoomCursor);
            } else {
                ((JComponent) e.getSource()).setCursor(cursors.handCursor);
            }
        }
    } //end of the PageMouseHandler
}
