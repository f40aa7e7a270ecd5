/*
 * Status bar with a wide info label and three count labels. setQuery registers the panel as the
 * query's listener so every query event refreshes the counts. It must run before refreshCounts,
 * which reads the query. addFocusListeners hooks the panel into a component tree so that the info
 * label shows help for whichever field gains focus.
 */
package com.qualavan.forms;

import com.qualavan.db.UpdatableQuery;
import com.qualavan.db.event.QueryEvent;
import com.qualavan.db.event.QueryListener;
import com.qualavan.forms.gui.DbFormComponent;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.SoftBevelBorder;

/**
 * Panel showing query status
 */
public class QueryStatusPanel extends JPanel implements QueryListener, FocusListener {

	UpdatableQuery query;
	JLabel infoLabel = new JLabel(" ");
	JLabel recordLabel = new JLabel("?", JLabel.CENTER);
	JLabel sizeLabel = new JLabel("?", JLabel.CENTER);
	JLabel pageLabel = new JLabel("?", JLabel.CENTER);

	public QueryStatusPanel() {
		super();
		SoftBevelBorder constr = new SoftBevelBorder(SoftBevelBorder.LOWERED);
		infoLabel.setBorder(constr);
		recordLabel.setBorder(constr);
		sizeLabel.setBorder(constr);
		pageLabel.setBorder(constr);
		Font normFont = infoLabel.getFont().deriveFont(Font.PLAIN);
		infoLabel.setFont(normFont);
		recordLabel.setFont(normFont);
		sizeLabel.setFont(normFont);
		pageLabel.setFont(normFont);
		recordLabel.setToolTipText(LABundle.getLAString(5));
		sizeLabel.setToolTipText(LABundle.getLAString(6));
		pageLabel.setToolTipText(LABundle.getLAString(7));

		this.setLayout(new GridBagLayout());
		Insets inset = new Insets(1, 1, 1, 1);
		// All four labels sit in grid row 1. The info label gets weight 0.85 of the spare width
		// and each count label 0.05.
		this.add(infoLabel, new GridBagConstraints(0, 1, 1, 1, 0.85, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, inset, 0, 0));
		this.add(recordLabel, new GridBagConstraints(1, 1, 1, 1, 0.05, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, inset, 0, 0));
		this.add(sizeLabel, new GridBagConstraints(2, 1, 1, 1, 0.05, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, inset, 0, 0));
		this.add(pageLabel, new GridBagConstraints(3, 1, 1, 1, 0.05, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, inset, 0, 0));
	}

	public void setQuery(UpdatableQuery query) {
		this.query = query;
		query.addQueryChangeListener(this);
		refreshCounts();
	}

	/**
	 * Counts change only while the cursor position is positive; otherwise the labels keep their
	 * previous text, which is "?" at first. The labels show the cursor position, the row count and
	 * the row total.
	 */
	public void refreshCounts() {
		if (query.getCursorPos() > 0) {
			setCount(recordLabel, query.getCursorPos());
			setCount(sizeLabel, query.getRowCount());
			setCount(pageLabel, query.getRowTotal());
		}
	}

	protected void setCount(JLabel label, int count) {
		// Negative counts show as "?".
		if (count < 0) {
			label.setText("?");
		} else {
			label.setText(Integer.toString(count));
		}
	}
	
	/**
	 * Walks the tree depth-first, children before their container, and adds this listener to each
	 * focus-traversable component. A second call adds it again.
	 */
	public synchronized void addFocusListeners(Component parent) {
		if (parent instanceof Container) {
			int totalComponents = ((Container) parent).getComponentCount();
			Component component;
			Container panel = (Container) parent;
			for (int i=0; i<totalComponents; i++) {
				component = panel.getComponent(i);
				addFocusListeners(component);
			}
		}

		if (parent.isFocusTraversable()) {
			parent.addFocusListener(this);
		}
	}

	public void focusGained(FocusEvent fe) {
		// Temporary focus changes leave the text as is. A DbFormComponent shows its column's
		// description and other Swing components show their tooltip. Missing or empty text becomes
		// one space, so the label is never blank.
		if (!fe.isTemporary()) {
			String tempInfo = null;
			Component component = fe.getComponent();
			if (component instanceof DbFormComponent) {
				FormColumn column = ((DbFormComponent) component).getColumn();
				if (column != null) {
					tempInfo = column.getDescription();
				}
			} else if (component instanceof JComponent) {
				tempInfo = ((JComponent) component).getToolTipText();
			}
			if ((tempInfo == null) || tempInfo.equals("")) {
				tempInfo = " ";
			}
			infoLabel.setText(tempInfo);
		}
	}

	public void focusLost(FocusEvent fe) {
	}

	public boolean handleQuery(QueryEvent qe) {
		refreshCounts();
		return true;
	}
}
