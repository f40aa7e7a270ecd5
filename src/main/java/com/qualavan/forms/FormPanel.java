/*
 * Builds the Swing panel for one FormBlock. Each editable column is placed in a GridBagLayout with
 * a label to its left. A block with a container also gets a zoom button that opens a modal search
 * dialog; after the dialog closes, the chosen row id is copied into the block's query and the
 * block is loaded again. The panel registers itself as the block's component and keeps the block's
 * visible flag in step with its own. addNode nests child blocks as further panels, using
 * DetailTablePanel for MultiTableForm children, and getSubForms collects those detail panels.
 */
package com.qualavan.forms;

import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.gui.DbComboBox;
import com.qualavan.forms.gui.HtmlField;
import com.qualavan.forms.gui.TextAreaField;
import com.qualavan.util.SwingUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Vector;

import javax.swing.FocusManager;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

public class FormPanel extends JPanel
{
    /**
     * Shared by all panels and passed into constraints and button margins, so they must not be
     * changed.
     */
    protected static Insets paddingInsets = new Insets(1, 1, 1, 1);
    protected static Insets zeroInsets = new Insets(0, 0, 0, 0);
    protected ImageIcon zoomIcon = SwingUtil.loadIconFrom("images/zoom.gif",
                                                          getClass());
    /**
     * The no-argument constructor leaves this null, while setVisible reads it.
     */
    protected FormBlock node;
    protected ShowDialogListener searchListener;
    private JButton zoomButton;
    
    public FormPanel()
    {
        super();
    }
    
    public FormPanel(FormBlock n)
    {
        super();
        node = n;
        // Registers this panel as the block's component before the layout is built; the initial
        // visibility comes from the block.
        node.component = this;
        buildLayout();
        setVisible(n.visible);
    }
    
    public void setVisible(boolean visible)
    {
        super.setVisible(visible);
        node.visible = visible;
    }
    
    private void buildLayout()
    {
        setLayout(new GridBagLayout());
        FormColumn column;
        if(node.columnList != null)
        {
            for(int i = 0; i < node.columnList.size(); i++)
            {
                column = (FormColumn)node.columnList.get(i);
                // Only editable columns get a field; the others are not shown at all.
                if(column.isEditable()) addField(column);
            }
        }
        if(node.label != null && !node.label.equals("")) setBorder(new
            TitledBorder(node.label));
        if(node.container != null)
        {
            searchListener = new ShowDialogListener(node.container);
            // Not focus-traversable, so keyboard focus moves between the fields and skips the
            // button.
            zoomButton = new JButton(zoomIcon)
                {
                    public boolean isFocusTraversable() { return false; }
                    
                };
            zoomButton.setMargin(zeroInsets);
            zoomButton.addActionListener(searchListener);
            // gridx 100 places the button to the right of fields with smaller gridx, and
            // gridheight 100 lets it span their rows.
            add(zoomButton, new GridBagConstraints(100, 0, 1, 100, 0,
                0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, paddingInsets, 3, 0));
        }
        FocusManager.getCurrentManager();
    }
    
    public void addField(FormColumn column)
    {
        JComponent c = (JComponent)column.getComponent();
        // Whether the field is enabled comes from the column's visible flag.
        c.setEnabled(column.isVisible());
        String label = column.getLabel();
        VisibilityLabel l = new VisibilityLabel(label);
        if(column.isNullable()) l.setForeground(Color.red);
        // The label listens to the field's shown and hidden events, so hiding the field hides its
        // label too.
        c.addComponentListener(l);
        
        // The description becomes a tooltip on the field when the label is empty, and on the label
        // otherwise.
        if(label == null || label.equals(""))
            c.setToolTipText(column.getDescription());
        else l.setToolTipText(column.getDescription());
        if(c instanceof DbComboBox)
        {
            DbComboBox comboBox = (DbComboBox) c;
            try
            {
                // A connection failure is only printed; the combo box is still added.
                comboBox.setConnection(node.query.getDatabase());
            }
            catch(Exception e) {e.printStackTrace();}
        }
        else if (c instanceof TextAreaField || c instanceof HtmlField)
            c = new JScrollPane(c);
        GridBagConstraints gb = (GridBagConstraints)
            column.getLayoutConstraints();
        // Sized from the grid span before that span is reduced: gridwidth 3 and gridheight 2 give
        // 120 by 32 pixels.
        Dimension d = new Dimension(gb.gridwidth*40, gb.gridheight*16);
        c.setMinimumSize(d);
        c.setPreferredSize(d);
        // The label takes the column's own cell, and the field moves one cell right with one cell
        // less width, never below 1. Example: gridx 0 and gridwidth 3 put the label at 0 and the
        // field at 1 with width 2.
        gb.gridx++;
        gb.gridwidth = gb.gridwidth > 1 ? gb.gridwidth - 1 : 1;
        add(l, 
            new GridBagConstraints(gb.gridx - 1, gb.gridy, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                paddingInsets, 0, 0));
        add(c, gb);
    }
    
    public void focus() { requestFocus(); }
    
    public void addNodes(FormBlock[] list, boolean skipRoot)
    {
        // With skipRoot, index 0, the root block, is left out.
        int start = skipRoot ? 1 : 0;
        for(int i=start;i < list.length;addNode(list[i++]));
    }
    
    public void addNode(FormBlock child)
    {
        FormPanel comp = null;
        if(child instanceof MultiTableForm)
           comp = new DetailTablePanel((MultiTableForm)child);
        else
            comp = new FormPanel(child);
        comp.setBackground(getBackground());
        // Each child is placed with its own grid constraints and takes this panel's background.
        super.add(comp, child.gridConstraints);
    }
    
    public Vector getSubForms()
    {
        Vector res = new Vector(5);
        // Collects this panel and its direct children that are DetailTablePanels; deeper levels
        // are not searched.
        if(this instanceof DetailTablePanel) res.add(this);
        int count = getComponentCount();
        for(int i=0; i < count; i++)
        {
            if(getComponent(i) instanceof DetailTablePanel)
                res.add(getComponent(i));
        }
        return res;
    }
    
    public void onShow() {}
    
    class VisibilityLabel extends JLabel implements ComponentListener
    {
        public VisibilityLabel(String text)
        {
            super(text);
        }
        
        public void componentHidden(ComponentEvent e)
        {
            setVisible(false);
        }
        
        public void componentMoved(ComponentEvent e) {}
        
        public void componentResized(ComponentEvent e) {}
        
        public void componentShown(ComponentEvent e)
        {
            setVisible(true);
        }
    }
    
    public void triggerSearch()
    {
        // Does nothing for a block without a container, because only such a block gets a listener.
        if(searchListener != null) searchListener.execute();
    }
    
    /**
     * Opens the search dialog of the block's container; the dialog is built on first use and
     * reused afterwards.
     */
    class ShowDialogListener implements ActionListener
    {
        BackgroundAction criteria;
        ExportForm form;
        RecordForm panel;
        UpdatableQuery dataSet;
        JDialog dialog;
        
        public ShowDialogListener(BackgroundAction b)
        {
            super();
            criteria = b;
        }
        
        private void buildDialog()
        {
            form = criteria.createForm();
            panel = new RecordForm(form);
            dataSet = form.getDataSet();
            // The dialog is modal, so setVisible in execute blocks until it is closed.
            dialog = new JDialog(JOptionPane.getFrameForComponent(
                                     FormPanel.this), 
                                 LABundle.getLAString(10) + 
                                 node.label, true);
            dialog.getContentPane().add(panel);
            dialog.pack();
            panel.dialog = dialog;
            Dimension screenSize =
                dialog.getToolkit().getScreenSize();
            Point p = new Point(0, 0);
            // Centres the dialog on screen: a 600-pixel-wide dialog on a 1920-pixel screen gets x
            // = 660.
            p.x = (screenSize.width - dialog.getWidth()) / 2;
            p.y = (screenSize.height - dialog.getHeight()) / 2;
            dialog.setLocation(p);
        }
        
        public void execute()
        {
            if(form == null) buildDialog();
            // Any failure is printed and shown to the user, and the block is then not reloaded.
            try
            {
                // Starts a new row in the dialog's query holding the block's row id values and
                // searches for it. If none is found, an editable form is reloaded; otherwise the
                // found row is refreshed.
                dataSet.setScrollable(true);
                dataSet.newRow();
                dataSet.setValues(node.query.getRowIdColumns());
                if(!dataSet.search())
                {
                    if(form.isEditable()) dataSet.reload();
                }
                else dataSet.refreshRow();
                dialog.setVisible(true);
                // Runs after the modal dialog closes: the dialog's row id values are copied into
                // the block's query and the block is loaded again.
                node.query.setValuesWithFlags(dataSet.getRowIdColumns(),
                                              true, true);
                node.tryLoad();
            }
            catch(Exception e)
            {
                e.printStackTrace();
                JOptionPane.showMessageDialog(FormPanel.this, e.toString(),
                                              node.label,
                                              JOptionPane.ERROR_MESSAGE);
            }
        }
        
        public void actionPerformed(ActionEvent e)
        {
            execute();
        }
    }
    
    
    boolean enabled = true;
    public void setEnabledState(boolean param)
    {
        enabled = param;
        // zoomButton exists only when the block has a container; otherwise only the flag is kept.
        if(zoomButton != null) zoomButton.setEnabled(enabled);
    }
}
