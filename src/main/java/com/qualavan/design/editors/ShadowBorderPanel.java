/*
 * Lets the user build a ShadowBorder: a toggle creates or removes it, the top color field recolors
 * it, and four arrow buttons shift its thickness one step at a time between opposite sides. Every
 * change goes through setShadowBorder, which stores the border, shows it on the preview, enables
 * the color field and arrows only while a border exists, and forwards the value to the editor. The
 * width spinner and lower color field have no listeners; they are read only when the toggle is
 * switched on. ShadowActionListener edits the shared shadowBorder field in place before calling
 * back into setShadowBorder.
 */
package com.qualavan.design.editors;

import com.qualavan.design.border.ShadowBorder;
import com.qualavan.util.IntSpinner;
import com.qualavan.util.SwingUtil;
import com.qualavan.util.chooser.JPaintField;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * Panel for the property setting of ShadowBorder.
 *
 */
public class ShadowBorderPanel extends JPanel
{
    protected JToggleButton shadowToggle;
    /**
     * Listened to, unlike shadowColorField: picking a paint recolors the current border at once,
     * and setShadowBorder refills it from the border's color.
     */
    protected JPaintField colorField;
    protected JButton upButton;
    protected JButton downButton;
    protected JButton leftButton;
    protected JButton rightButton;
    /**
     * Read only when shadowToggle creates a new border; later spinner changes leave the current
     * border unchanged.
     */
    protected IntSpinner width;
    protected JPaintField shadowColorField;

    /**
     * Current border, or null for none; mutated in place by the listener.
     */
    protected ShadowBorder shadowBorder;

    protected ShadowPreviewLabel previewLabel;

    /** editor object which called this panel*/
    protected ShadowBorderEditor editor = null;


    // insets of buttons
    private Insets margin = new Insets(0,0,0,0); 

    /**
     * Creates new ShadowBorderPanel
     */
    public ShadowBorderPanel()
    {
        super();

        // create components
        Class c = this.getClass();
	shadowToggle = new JToggleButton(SwingUtil.loadIconFrom("images/shadow.gif", c));
	colorField = new JPaintField();
	upButton = new JButton(SwingUtil.loadIconFrom("images/shadowup.gif", c));
	downButton = new JButton(SwingUtil.loadIconFrom("images/shadowdown.gif", c));
	leftButton = new JButton(SwingUtil.loadIconFrom("images/shadowleft.gif", c));
	rightButton = new JButton(SwingUtil.loadIconFrom("images/shadowright.gif", c));
	width = new IntSpinner(0, 1000, 1, 1);
	shadowColorField = new JPaintField();
	previewLabel = new ShadowPreviewLabel(LABundle.getLAString(1), JLabel.CENTER);

        // initialize components
        colorField.setTransparentEnabled(false);
        shadowColorField.setTransparentEnabled(false);
        shadowColorField.setPaint(Color.black);

        // add listeners
        ShadowActionListener listener = new ShadowActionListener();
        shadowToggle.addActionListener(listener);
        colorField.addActionListener(listener);
        upButton.addActionListener(listener);
        downButton.addActionListener(listener);
        leftButton.addActionListener(listener);
        rightButton.addActionListener(listener);

        shadowToggle.setMargin(margin);

        // top panel
        JPanel topPanel = new JPanel(new FlowLayout());
	topPanel.setBorder(BorderFactory.createTitledBorder(LABundle.getLAString(9)));
	topPanel.add(new JLabel(LABundle.getLAString(10)));
	topPanel.add(shadowToggle);
	topPanel.add(new JLabel(LABundle.getLAString(11)));
	topPanel.add(colorField);

        // sizeButtonPanel
        Insets insets = new Insets(3,3,3,3);
        JPanel sizeButtonPanel = new JPanel(new GridBagLayout());
	sizeButtonPanel.setBorder(BorderFactory.createTitledBorder(LABundle.getLAString(5)));
        upButton.setMargin(margin);
        leftButton.setMargin(margin);
        downButton.setMargin(margin);
        rightButton.setMargin(margin);
        // The preview spans columns and rows 1 to 3; up and down sit in column 4 beside its top
        // and bottom rows, left and right in row 4 below its first and last columns.
        sizeButtonPanel.add(upButton, new GridBagConstraints(4,1,1,1,0,0,
                GridBagConstraints.NORTH, GridBagConstraints.NONE, insets, 0,0));
        sizeButtonPanel.add(leftButton, new GridBagConstraints(1,4,1,1,0,0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0,0));
        sizeButtonPanel.add(downButton, new GridBagConstraints(4,3,1,1,0,0,
                GridBagConstraints.SOUTH, GridBagConstraints.NONE, insets, 0,0));
        sizeButtonPanel.add(rightButton, new GridBagConstraints(3,4,1,1,0,0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, insets, 0,0));
        sizeButtonPanel.add(previewLabel, new GridBagConstraints(1,1,3,3,1,1,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets, 0,0));

	// bottom panel
        JPanel bottomPanel = new JPanel(new FlowLayout());
        bottomPanel.setBorder(BorderFactory.createTitledBorder(LABundle.getLAString(6)));
	bottomPanel.add(new JLabel(LABundle.getLAString(7)));
	bottomPanel.add(width);
	bottomPanel.add(new JLabel(LABundle.getLAString(8)));
	bottomPanel.add(shadowColorField);

	// panel
        this.setLayout(new GridBagLayout());
	// The top panel goes in row 2 and the others in rows 3 and 4; the empty rows take no space.
	this.add(topPanel, new GridBagConstraints(0,2,1,1,1,0,
		GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, margin, 0,0));
	this.add(sizeButtonPanel, new GridBagConstraints(0,3,1,1,1,1,
		GridBagConstraints.CENTER, GridBagConstraints.BOTH, margin, 0,0));
	this.add(bottomPanel, new GridBagConstraints(0,4,1,1,1,0,
		GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, margin, 0,0));
    }


    /** sets the border shown by this panel and passes it on to the editor */
    public void setShadowBorder(ShadowBorder border)
    {
        // keep setting
        this.shadowBorder = border;

        // preview
        previewLabel.setBorder(border);

        // update components
        boolean enabled = (border != null);
        // With no border the arrows and top color field are disabled, so only the toggle can bring
        // one back; the color field is refilled only when a border exists, so after removal it
        // keeps its last paint.
        shadowToggle.setSelected(enabled);
        colorField.setEnabled(enabled);
        upButton.setEnabled(enabled);
        downButton.setEnabled(enabled);
        leftButton.setEnabled(enabled);
        rightButton.setEnabled(enabled);

        // update color field
	if (enabled)
	    colorField.setPaint(border.getBorderColor());

	if (editor != null)
	    editor.setValue(border);

	//for repaint
	this.invalidate();
	this.repaint();
    }

    public ShadowBorder getShadowBorder()
    {
        return this.shadowBorder;
    }

    /**
     * The editor must not be null; its current border is adopted and then sent straight back to it
     * through setShadowBorder.
     */
    protected void setEditor(ShadowBorderEditor editor)
    {
	this.editor = editor;
        setShadowBorder(editor.getShadowBorder());
    }

    protected ShadowBorderEditor getEditor()
    {
	return this.editor;
    }


    /**
     * setBackground records the color and repaints, and paint fills inside the insets before
     * drawing the label; this constructor sets no background, so no fill happens unless one is
     * set.
     */
    class ShadowPreviewLabel extends JLabel
    {
        Color background = null;

	public ShadowPreviewLabel(String str, int align)
	{
	    super(str, align);
	}

        public void setBackground(Color c)
        {
            this.background = c;
	    this.repaint();
        }

        /**
         * paints its background
         */
        public void paint(Graphics g)
        {
            // The fill stays inside the insets so the border painted by super.paint is not
            // covered.
            if (background != null)
            {
                Insets insets = this.getInsets();
		g.setColor(background);
                g.fillRect(insets.left, insets.top,
                   this.getWidth() -insets.left -insets.right,
                   this.getHeight()-insets.top -insets.bottom);
            }
            super.paint(g);
        }
    }


    //
    // EventListener for each buttons
    //
    class ShadowActionListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            Object src = e.getSource();

            if (src == shadowToggle)
            {
                if (shadowToggle.isSelected())
                {
                    // A new border takes the lower color field and the spinner width, replacing
                    // any earlier one.
                    setShadowBorder(new ShadowBorder((Color)shadowColorField.getPaint(),
                                    width.getValue()));
                }
                else
                {
                    setShadowBorder(null);
                }
            }
            else
            {
                // Fallback border, colorless with zero size, used if an arrow or color event
                // arrives while no border exists.
                if (shadowBorder == null)
                    shadowBorder = new ShadowBorder((Color)null, 0);

                Insets ins = shadowBorder.getThickness();

                if (src == colorField)
                {
                    shadowBorder.setBorderColor((Color)colorField.getPaint());
                }
                else if (src == upButton)
                {
                    // Up first shrinks an existing bottom thickness and only then grows the top:
                    // with bottom 2, three presses give bottom 1, bottom 0, then top 1. The other
                    // arrows follow the same rule, so a button never grows a side while the
                    // opposite side is above zero.
                    if ((ins.bottom) > 0) {ins.bottom--;}
                    else                  {ins.top++;}
                }
                else if (src == downButton)
                {
                    if ((ins.top) > 0) {ins.top--;}
                    else               {ins.bottom++;}
                }
                else if (src == leftButton)
                {
                    if ((ins.right) > 0) {ins.right--;}
                    else                 {ins.left++;}
                }
                else if (src == rightButton)
                {
                    if ((ins.left) > 0) {ins.left--;}
                    else                {ins.right++;}
                }

                // Written back before setShadowBorder so the preview and editor see the new
                // thickness.
                shadowBorder.setThickness(ins);
                setShadowBorder(shadowBorder);
	    }
        }
    }

}
