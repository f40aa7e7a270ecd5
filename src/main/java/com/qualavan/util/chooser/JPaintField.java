/*
 * Builds a paint selector from a swatch button that shows the current paint and an arrow button
 * that opens one swatch popup shared by every JPaintField. The arrow button loads the shared popup
 * with this field's paint and transparency option and hands it this field's listener. It then
 * places the popup at the first position around the field that fits in the root pane. A pick
 * stores the paint, redraws the swatch and notifies this field's action listeners. Clicking the
 * swatch itself notifies listeners without opening the popup.
 */
package com.qualavan.util.chooser;

import com.qualavan.util.ArrowButton;
import com.qualavan.util.SwingUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class JPaintField extends JPanel implements ActionListener {
    static final long serialVersionUID = 1;
    /**
     * These select which icon the int constructor loads.
     */
    public static final int BACKGROUND = 0;
    public static final int FOREGROUND = 1;
    public static final int PEN_COLOR = 2;

    protected PaintButton paintButton;
    protected JButton dropButton;
    protected ActionListener chooserListener = new PaintChooserListener();
    protected Paint paint = null;
    protected boolean transparentEnabled = true;
    protected boolean effectsEnabled = true;

    /**
     * Static, so one popup serves all fields; it is built by the first init call and reconfigured
     * each time a field opens it.
     */
    private static PaintSwatchMenu paintChooser;

    public JPaintField() {
        init(null, null);
    }

    public JPaintField(Icon icon) {
        init(icon, null);
    }

    public JPaintField(Icon icon, Rectangle rect) {
        init(icon, rect);
    }

    /**
     * Any value other than the three constants falls back to the background icon. Every type uses
     * the swatch rectangle (3,15,16,4): a 16x4 strip starting 3 pixels in and 15 down, painted
     * over the icon.
     */
    public JPaintField(int type) {
        switch (type) {
            case BACKGROUND:
                init(SwingUtil.loadIcon("com/qualavan/design/images/paintbackground.gif"),
                        new Rectangle(3, 15, 16, 4));
                break;

            case FOREGROUND:
                init(SwingUtil.loadIcon("com/qualavan/design/images/paintforeground.gif"),
                        new Rectangle(3, 15, 16, 4));
                break;

            case PEN_COLOR:
                init(SwingUtil.loadIcon("com/qualavan/design/images/bordercolor.gif"),
                        new Rectangle(3, 15, 16, 4));
                break;

            default:
                init(SwingUtil.loadIcon("com/qualavan/design/images/paintbackground.gif"),
                        new Rectangle(3, 15, 16, 4));
        }
    }

    /**
     * Both buttons must exist before setIcon runs, because it reads and sets sizes on each of
     * them. A null rect makes the swatch fill the whole area inside the button's insets.
     */
    private void init(Icon icon, Rectangle rect) {
        if (paintChooser == null) {
            paintChooser = new PaintSwatchMenu();
        }

        paintButton = new PaintButton(rect);
        paintButton.setHorizontalTextPosition(SwingConstants.CENTER);
        paintButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        paintButton.setText(null);
        paintButton.setMargin(new Insets(0, 0, 0, 0));
        paintButton.addActionListener(this);

        dropButton = new ArrowButton(SwingConstants.SOUTH);
        dropButton.setMargin(new Insets(0, 0, 0, 0));
        dropButton.addActionListener(this);

        setIcon(icon);

        setLayout(new BorderLayout());
        add(paintButton, BorderLayout.CENTER);
        add(dropButton, BorderLayout.EAST);
    }

    public void setIcon(Icon icon) {
        paintButton.setIcon(icon);

        // With no icon the button gets a fixed 23x23 preferred size and no margin; with an icon
        // the button's own preferred size is kept.
        if (icon == null) {
            paintButton.setMargin(new Insets(0, 0, 0, 0));
            paintButton.setPreferredSize(new Dimension(23, 23));
        }

        // Minimum and maximum are set equal to the preferred size, so layouts that honor these
        // limits keep the swatch at a fixed size.
        paintButton.setMinimumSize(paintButton.getPreferredSize());
        paintButton.setMaximumSize(paintButton.getPreferredSize());
        dropButton.setPreferredSize(dropButton.getMinimumSize());

        Dimension d1 = paintButton.getPreferredSize();
        Dimension d2 = dropButton.getPreferredSize();
        // The panel is as wide as both buttons side by side and as tall as the swatch button; for
        // example, a 23x23 swatch and a 12-pixel-wide arrow give 35x23. The three setters below
        // pin the field at that size.
        d1.width += d2.width;

        setPreferredSize(d1);
        setMaximumSize(d1);
        setMinimumSize(d1);
    }

    public void setEnabled(boolean flag) {
        paintButton.setEnabled(flag);
        dropButton.setEnabled(flag);
    }

    /**
     * Updates both the value returned by getPaint and the paint the button draws, so the two stay
     * in step.
     */
    public void setPaint(Paint paint) {
        this.paint = paint;
        paintButton.setPaint2(paint);
    }

    public Paint getPaint() {
        return paint;
    }

    /**
     * Returns null when no paint is set and for any paint that is not a Color, such as a gradient.
     */
    public Color getColor() {
        if (paint instanceof Color) {
            return (Color) paint;
        }

        return null;
    }

    /**
     * This flag is read only when the popup opens, so a change takes effect on the next open.
     */
    public void setTransparentEnabled(boolean flag) {
        transparentEnabled = flag;
    }

    public void setEffectsEnabled(boolean flag) {
        effectsEnabled = flag;
    }

    public void actionPerformed(ActionEvent e) {
        Object src = e.getSource();

        // A click on the swatch reports the current paint without changing it.
        if (src == paintButton) {
            fireActionEvent();
        } else if (src == dropButton) {
            // The shared popup is configured in full on every open, because another field may have
            // used it last.
            paintChooser.setPaint(paint);
            paintChooser.setOptionsVisible(transparentEnabled);
            paintChooser.setActionListener(chooserListener);
            paintChooser.setLightWeightPopupEnabled(true);
            showPopup();
        }
    }

    /**
     * Candidate rectangles are in this field's coordinates, and the root pane's bounds are
     * converted into the same space. The order is below-left, below-right, above-left,
     * above-right, then centered on the field, which is used even if it does not fit. Example: an
     * 80x23 field with a 160x120 popup whose positions below overflow the window tries (0,-120),
     * then (-80,-120).
     */
    protected void showPopup() {
        JRootPane root = SwingUtilities.getRootPane(this);
        Rectangle rootrect = SwingUtilities.convertRectangle(root, root.getBounds(), this);
        Rectangle rect = new Rectangle(paintChooser.getPreferredSize());

        rect.x = 0;
        rect.y = this.getHeight();

        if (rootrect.contains(rect)) {
            paintChooser.show(this, rect.x, rect.y);
        } else {
            // below the field, right-aligned
            rect.x = this.getWidth() - rect.width;
            rect.y = this.getHeight();

            if (rootrect.contains(rect)) {
                paintChooser.show(this, rect.x, rect.y);
            } else {
                // above the field, left-aligned
                rect.x = 0;
                rect.y = -rect.height;

                if (rootrect.contains(rect)) {
                    paintChooser.show(this, rect.x, rect.y);
                } else {
                    // above the field, right-aligned
                    rect.x = this.getWidth() - rect.width;
                    rect.y = -rect.height;

                    if (rootrect.contains(rect)) {
                        paintChooser.show(this, rect.x, rect.y);
                    } else {
                        // centered over the field
                        rect.x = (this.getWidth() / 2) - rect.width / 2;
                        rect.y = (this.getHeight() / 2) - rect.height / 2;
                        paintChooser.show(this, rect.x, rect.y);
                    }
                }
            }
        }
    }

    /**
     * Notify all listeners that have registered interest for notification on
     * this event type.
     *
     * @see javax.swing.event.EventListenerList
     */
    protected void fireActionEvent() {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        ActionEvent e = null;

        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ActionListener.class) {
                if (e == null) {
                    e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "paint");
                }

                ((ActionListener) listeners[i + 1]).actionPerformed(e);
            }
        }
    }

    public void addActionListener(ActionListener l) {
        listenerList.add(ActionListener.class, l);
    }

    public void removeActionListener(ActionListener l) {
        listenerList.remove(ActionListener.class, l);
    }

    class PaintChooserListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // Detaches from the shared popup first, then stores the picked paint before telling
            // this field's listeners.
            paintChooser.removeActionListener(chooserListener);
            setPaint(paintChooser.getPaint());
            fireActionEvent();
        }
    }

    /**
     * Button that fills a swatch area with the current paint
     */
    class PaintButton extends JButton {
        static final long serialVersionUID = 1;
        /**
         * When this is null, or the button is disabled, paintComponent draws a plain button with
         * no swatch.
         */
        Paint paint;
        /**
         * Swatch area in button coordinates; when it is null, the swatch fills the area inside the
         * insets.
         */
        Rectangle bounds;

        /**
         * Constructor for the PaintButton object
         */
        public PaintButton(Rectangle rect) {
            bounds = rect;
        }

        /**
         * Constructor for the PaintButton object
         */
        public PaintButton(Icon icon, Rectangle rect) {
            super(icon);
            bounds = rect;
        }

        public void paintComponent(Graphics g) {
            if ((paint != null) && isEnabled()) {
                Graphics2D g2 = (Graphics2D) g;
                // The button and icon are painted first so the swatch lands on top of them; the
                // original paint is saved here and restored after the fill, so later drawing with
                // g is unaffected.
                Paint tmp = g2.getPaint();

                if (bounds != null) {
                    super.paintComponent(g);
                    g2.setPaint(paint);
                    g2.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
                } else {
                    super.paintComponent(g);

                    Insets ins = getInsets();
                    g2.setPaint(paint);
                    // Example: a 23x23 button with 2-pixel insets on every side gets a 19x19 fill
                    // starting at (2,2).
                    g2.fillRect(ins.left, ins.top,
                            getWidth() - ins.left - ins.right,
                            getHeight() - ins.top - ins.bottom);
                }

                g2.setPaint(tmp);
            } else {
                super.paintComponent(g);
            }
        }

        /**
         * Sets the paint shown by the button and repaints it
         */
        public void setPaint2(Paint paint) {
            // repaint schedules a redraw, so the new swatch appears without waiting for another
            // paint event.
            this.paint = paint;
            repaint();
        }
    }
}
