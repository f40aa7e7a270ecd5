/*
 * Lets the user build a BoxBorder one side at a time: toggles around a preview label switch each
 * side on or off, a spinner and paint field supply the thickness and color a side gets when
 * switched on, and two buttons clear the border or replace it with one built from those values.
 * Every change funnels through setBoxBorder, which stores the border, shows it on the preview,
 * resyncs the toggles from its thickness and forwards it to the editor. BoxActionListener edits
 * the shared boxBorder field in place before that call. setEditor needs a non-null editor, since
 * it reads the editor's border at once.
 */
package com.qualavan.design.editors;

import com.qualavan.design.border.BoxBorder;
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
import javax.swing.SwingConstants;

/**
 * Panel for the property setting of BoxBorder.
 *
 */
public class BoxBorderPanel extends JPanel
{
    protected JButton noneButton;
    protected JButton fullButton;
    /**
     * Side toggles; their selected state is not kept on its own but rewritten by setBoxBorder from
     * the border's thickness after every change.
     */
    protected JToggleButton topToggle;
    protected JToggleButton leftToggle;
    protected JToggleButton bottomToggle;
    protected JToggleButton rightToggle;
    /**
     * Read only at the moment a side toggle or fullButton is pressed; changing it alone does not
     * alter the current border.
     */
    protected IntSpinner thicknessSpinner;
    /**
     * Its paint is cast to Color whenever it is read, so the listener relies on it holding a
     * Color; it starts as black.
     */
    protected JPaintField colorField;

    /**
     * Current border being edited, or null for none; shared with the listener, which mutates it in
     * place.
     */
    protected BoxBorder boxBorder;

    protected BoxPreviewLabel previewLabel;

    /** editor object which called this panel*/
    protected BoxBorderEditor editor = null;


    // insets of buttons
    private Insets margin = new Insets(0,0,0,0); 

    /**
     * Creates new BoxBorderPanel
     */
    public BoxBorderPanel()
    {
        super();

        // create components
        Class c = this.getClass();
        noneButton = new JButton(SwingUtil.loadIconFrom("images/noneborder.gif", c));
        fullButton = new JButton(SwingUtil.loadIconFrom("images/fullborder.gif", c));
        topToggle = new JToggleButton(SwingUtil.loadIconFrom("images/topborder.gif", c));
        leftToggle = new JToggleButton(SwingUtil.loadIconFrom("images/leftborder.gif", c));
        bottomToggle = new JToggleButton(SwingUtil.loadIconFrom("images/bottomborder.gif", c));
        rightToggle = new JToggleButton(SwingUtil.loadIconFrom("images/rightborder.gif", c));
        thicknessSpinner = new IntSpinner(0,1000, 1, 1);
        colorField = new JPaintField();
        previewLabel = new BoxPreviewLabel(LABundle.getLAString(1), JLabel.CENTER);

        // initialize components
        previewLabel.setBackground(Color.white);
        colorField.setTransparentEnabled(false);
        colorField.setPaint(Color.black);

        // add listeners
        BoxActionListener listener = new BoxActionListener();
        noneButton.addActionListener(listener);
        fullButton.addActionListener(listener);
        topToggle.addActionListener(listener);
        leftToggle.addActionListener(listener);
        bottomToggle.addActionListener(listener);
        rightToggle.addActionListener(listener);

        // Zero margins keep the icon buttons tight around their images.
        noneButton.setMargin(margin);
        fullButton.setMargin(margin);

        // top panel
        JPanel topPanel = new JPanel(new FlowLayout());
        topPanel.setBorder(BorderFactory.createTitledBorder(LABundle.getLAString(2)));
	topPanel.add(new JLabel(LABundle.getLAString(3)));
	topPanel.add(noneButton);
	topPanel.add(new JLabel(LABundle.getLAString(4)));
	topPanel.add(fullButton);

        // sizeButtonPanel
        Insets insets = new Insets(3,3,3,3);
        JPanel sizeButtonPanel = new JPanel(new GridBagLayout());
        sizeButtonPanel.setBorder(BorderFactory.createTitledBorder(LABundle.getLAString(5)));
        topToggle.setMargin(margin);
        leftToggle.setMargin(margin);
        bottomToggle.setMargin(margin);
        rightToggle.setMargin(margin);
        // The preview spans columns and rows 1 to 3, and each toggle sits at the middle of the
        // side it controls: column 2 above and below, row 2 left and right.
        sizeButtonPanel.add(topToggle, new GridBagConstraints(2,0,1,1,0,0,
                GridBagConstraints.NORTH, GridBagConstraints.NONE, insets, 0,0));
        sizeButtonPanel.add(leftToggle, new GridBagConstraints(0,2,1,1,0,0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0,0));
        sizeButtonPanel.add(bottomToggle, new GridBagConstraints(2,4,1,1,0,0,
                GridBagConstraints.SOUTH, GridBagConstraints.NONE, insets, 0,0));
        sizeButtonPanel.add(rightToggle, new GridBagConstraints(4,2,1,1,0,0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, insets, 0,0));
        sizeButtonPanel.add(previewLabel, new GridBagConstraints(1,1,3,3,1,1,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets, 0,0));

	// bottom panel
        JPanel bottomPanel = new JPanel(new FlowLayout());
        bottomPanel.setBorder(BorderFactory.createTitledBorder(LABundle.getLAString(6)));
	bottomPanel.add(new JLabel(LABundle.getLAString(7)));
	bottomPanel.add(thicknessSpinner);
	bottomPanel.add(new JLabel(LABundle.getLAString(8)));
	bottomPanel.add(colorField);

	// panel
        this.setLayout(new GridBagLayout());
	// Rows 1, 3 and 4 are used; the unused rows hold no components, so GridBagLayout gives them no
	// space.
	this.add(topPanel, new GridBagConstraints(0,1,1,1,1,0,
		GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, margin, 0,0));
	this.add(sizeButtonPanel, new GridBagConstraints(0,3,1,1,1,1,
		GridBagConstraints.CENTER, GridBagConstraints.BOTH, margin, 0,0));
	this.add(bottomPanel, new GridBagConstraints(0,4,1,1,1,0,
		GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, margin, 0,0));
    }


    /** sets the border shown by this panel and passes it on to the editor */
    public void setBoxBorder(BoxBorder border)
    {
        // keep setting
        this.boxBorder = border;

        // preview
        previewLabel.setBorder(border);

        // update toggle buttons
        if (border != null)
        {
            // A side counts as on when its thickness is above zero, e.g. insets (2,0,0,0) select
            // only the top toggle.
            Insets ins = border.getThickness();
            topToggle.setSelected((ins.top > 0));
            leftToggle.setSelected((ins.left > 0));
            bottomToggle.setSelected((ins.bottom > 0));
            rightToggle.setSelected((ins.right > 0));
        }
        else
        {
            topToggle.setSelected(false);
            leftToggle.setSelected(false);
            bottomToggle.setSelected(false);
            rightToggle.setSelected(false);
        }

	// Forwarding here means every listener path, and setEditor itself, pushes the value to the
	// editor.
	if (editor != null)
	    editor.setValue(border);

	//for repaint
	this.invalidate();
	// Invalidate and repaint so the preview shows the new border.
	this.repaint();
    }

    public BoxBorder getBoxBorder()
    {
        return this.boxBorder;
    }

    /**
     * The editor must not be null; its current border is adopted and then sent straight back to it
     * through setBoxBorder.
     */
    protected void setEditor(BoxBorderEditor editor)
    {
	this.editor = editor;
        setBoxBorder(editor.getBoxBorder());
    }

    protected BoxBorderEditor getEditor()
    {
	return this.editor;
    }


    /**
     * setBackground only records the color and repaints, and paint does the filling, so the
     * standard background property is left untouched.
     */
    class BoxPreviewLabel extends JLabel
    {
        Color background = null;

	public BoxPreviewLabel(String str, int align)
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
            // Fills only the area inside the insets, so the border is not covered; e.g. a 100x40
            // label with 2-pixel insets fills from (2,2) a 96x36 area.
            if (background != null)
            {
                Insets insets = this.getInsets();
		g.setColor(background);
                g.fillRect(insets.left, insets.top,
                   this.getWidth() -insets.left -insets.right,
                   this.getHeight()-insets.top -insets.bottom);
            }
            // Called after the fill so the text and border are drawn over it.
            super.paint(g);
        }
    }


    //
    // EventListener for each buttons
    //
    class BoxActionListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            Object src = e.getSource();

            if (src == noneButton)
            {
                setBoxBorder((BoxBorder)null);
            }
            else if (src == fullButton)
            {
                // Replaces rather than edits the border, so colors set per side earlier are
                // dropped.
                setBoxBorder(new BoxBorder((Color)colorField.getPaint(),
                        thicknessSpinner.getValue()));
            }
            else
            {
                // A side toggle with no border yet starts from a colorless border with all four
                // thicknesses zero.
                if (boxBorder == null)
                    boxBorder = new BoxBorder((Color)null, 0, 0, 0, 0);

                // The insets are edited and then written back with setThickness, so the change
                // holds whether getThickness returns a copy or the live object.
                Insets ins = boxBorder.getThickness();

                // side indices: 1 top, 2 left, 3 bottom, 4 right
                if (src == topToggle)
                {
                    // Turning a side on takes the spinner value and current color; turning it off
                    // only zeroes the thickness and leaves that side's color as it was.
                    if (topToggle.isSelected())
                    {
                        ins.top = thicknessSpinner.getValue();
                        boxBorder.setBorderColor(SwingConstants.TOP, (Color)colorField.getPaint());
                    }
                    else
                    {
                        ins.top = 0;
                    }
                }
                else if (src == leftToggle)
                {
                    if (leftToggle.isSelected())
                    {
                        ins.left = thicknessSpinner.getValue();
                        boxBorder.setBorderColor(SwingConstants.LEFT, (Color)colorField.getPaint());
                    }
                    else
                    {
                        ins.left = 0;
                    }
                }
                else if (src == bottomToggle)
                {
                    if (bottomToggle.isSelected())
                    {
                        ins.bottom = thicknessSpinner.getValue();
                        boxBorder.setBorderColor(SwingConstants.BOTTOM, (Color)colorField.getPaint());
                    }
                    else
                    {
                        ins.bottom = 0;
                    }
                }
                else if (src == rightToggle)
                {
                    if (rightToggle.isSelected())
                    {
                        ins.right = thicknessSpinner.getValue();
                        boxBorder.setBorderColor(SwingConstants.RIGHT, (Color)colorField.getPaint());
                    }
                    else
                    {
                        ins.right = 0;
                    }
                }

                boxBorder.setThickness(ins);
                // Resyncs the toggles from the result: with the spinner at 0, selecting top sets
                // ins.top to 0 and setBoxBorder then deselects the toggle again.
                setBoxBorder(boxBorder);
	    }
        }
    }

}
