/*
 * Shows a Link's start table, end table and column pair, and lets the user choose its join kind or
 * comparison operator from ten radio buttons. setLink fills the three labels and selects one
 * button based on the link's join type and operator. getJoinType and getOperator read that choice
 * back. All ten buttons share one ButtonGroup, so at most one is selected, and the two getters
 * split that single choice into a join code and an operator string.
 */
package com.qualavan.query;

import com.qualavan.db.Column;
import com.qualavan.db.Link;
import com.qualavan.util.layout.GridPairLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

/**
 * Panel used to set the properties of a table join.
 *
 */
public class JoinEditorPanel extends JPanel
{
	/**
	 * Captions for the start and end table rows of the table panel, read from LABundle once when
	 * the panel is built.
	 */
	protected String startTableName = LABundle.getLAString(76);
	protected String endTableName = LABundle.getLAString(77);

	protected JLabel startTableLabel = new JLabel();
	protected JLabel endTableLabel = new JLabel();
	protected JLabel linkLabel = new JLabel();

	/**
	 * Holds all ten radio buttons, so selecting one clears the rest; getJoinType and getOperator
	 * both depend on this single shared choice.
	 */
	protected ButtonGroup operatorGroup = new ButtonGroup();

	protected JRadioButton equalsButton = new JRadioButton(LABundle.getLAString(78));
	protected JRadioButton outerJoinButton = new JRadioButton(LABundle.getLAString(140));
	protected JRadioButton innerJoinButton = new JRadioButton(LABundle.getLAString(79));
	protected JRadioButton leftJoinButton = new JRadioButton(LABundle.getLAString(80));
	protected JRadioButton rightJoinButton = new JRadioButton(LABundle.getLAString(81));
	protected JRadioButton greaterButton = new JRadioButton(LABundle.getLAString(82));
	protected JRadioButton lessButton = new JRadioButton(LABundle.getLAString(83));
	protected JRadioButton greaterEqualButton = new JRadioButton(LABundle.getLAString(84));
	protected JRadioButton lessEqualButton = new JRadioButton(LABundle.getLAString(85));
	protected JRadioButton notEqualButton = new JRadioButton(LABundle.getLAString(86));

	/**
	 * Default constructor.
	 *
	 */
	public JoinEditorPanel()
	{
		operatorGroup.add(equalsButton);

			operatorGroup.add(outerJoinButton);
			operatorGroup.add(innerJoinButton);
			operatorGroup.add(leftJoinButton);
			operatorGroup.add(rightJoinButton);

			operatorGroup.add(greaterButton);
			operatorGroup.add(lessButton);
			operatorGroup.add(greaterEqualButton);
			operatorGroup.add(lessEqualButton);
			operatorGroup.add(notEqualButton);

			startTableLabel.setForeground(Color.black);
			endTableLabel.setForeground(Color.black);
			linkLabel.setForeground(Color.black);

			//Make the operator panel

			JPanel operatorPanel = new JPanel();
			operatorPanel.setBorder(new TitledBorder(LABundle.getLAString(87)));

			// The operator panel gets ten rows, each pairing an empty glue cell with one radio
			// button.
			operatorPanel.setLayout(new GridPairLayout(5,0));

			addRow(operatorPanel, null, equalsButton);

				addRow(operatorPanel, null, outerJoinButton);
				addRow(operatorPanel, null, innerJoinButton);
				addRow(operatorPanel, null, leftJoinButton);
				addRow(operatorPanel, null, rightJoinButton);

				addRow(operatorPanel, null, greaterButton);
				addRow(operatorPanel, null, lessButton);
				addRow(operatorPanel, null, greaterEqualButton);
				addRow(operatorPanel, null, lessEqualButton);
				addRow(operatorPanel, null, notEqualButton);

		// Three rows: the start table, the end table, and the column link, which has no caption.
		JPanel tablePanel = new JPanel();

		tablePanel.setLayout(new GridPairLayout(4, 4));
		addRow(tablePanel, startTableName, startTableLabel);
		addRow(tablePanel, endTableName, endTableLabel);
		addRow(tablePanel, null, linkLabel);

		// Table details sit at the top and the operator list fills the remaining space.
		setLayout(new BorderLayout());
		add(tablePanel, BorderLayout.NORTH);
		add(operatorPanel, BorderLayout.CENTER);
	}

	/**
	 * Always adds exactly two components, a caption cell and then c, so the grid-pair layout
	 * receives its cells in pairs; a null or empty name adds invisible glue instead of a label.
	 */
	protected void addRow(Container panel, String name, Component c)
	{
		if ((name == null) || name.equals(""))
		{
			panel.add(Box.createHorizontalGlue());
		}
		else
		{
			panel.add(new JLabel(name));
		}

		panel.add(c);
	}

	/**
	 * Set the Link to edit.
	 */
	public void setLink(Link link)
	{
		Column startColumn = link.getStartColumn();
		Column endColumn = link.getEndColumn();

		startTableLabel.setText(startColumn.getTableName());
		endTableLabel.setText(endColumn.getTableName());

		// For a start column id and an end column cust_id, this shows "id -> cust_id".
		linkLabel.setText(startColumn.getName() + " -> " + endColumn.getName());

		// Join type 0 picks a comparison button by operator string; codes 9, 6, 7 and 8 each
		// select one join button; any other code falls back to the equals button.
		switch (link.getJoinType())
		{
			case 0: {
					// An operator other than these six strings changes no button, so whatever was
					// selected before stays selected.
					String s = link.getOperator();

					if (s.equals("="))
					{
						equalsButton.setSelected(true);
					}
					else if (s.equals(">"))
					{
						greaterButton.setSelected(true);
					}
					else if (s.equals("<"))
					{
						lessButton.setSelected(true);
					}
					else if (s.equals(">="))
					{
						greaterEqualButton.setSelected(true);
					}
					else if (s.equals("<="))
					{
						lessEqualButton.setSelected(true);
					}
					else if (s.equals("!="))
					{
						notEqualButton.setSelected(true);
					}
				}
				break;

			case 9:

				outerJoinButton.setSelected(true);
				break;

			case 6:

				innerJoinButton.setSelected(true);
				break;

			case 7:

				leftJoinButton.setSelected(true);
				break;

			case 8:

				rightJoinButton.setSelected(true);
				break;

			default:
				equalsButton.setSelected(true);
				break;
		}
	}

	/**
	 * Return the join type from the state of the radio buttons.
	 */
	public int getJoinType()
	{
		// Returns 0 whenever a comparison or equals button is selected; for example, after setLink
		// with join type 0 and operator ">", greaterButton is on and this returns 0.
		if (outerJoinButton.isSelected())
		{
			return 9;
		}
		else if (innerJoinButton.isSelected())
		{
			return 6;
		}
		else if (leftJoinButton.isSelected())
		{
			return 7;
		}
		else if (rightJoinButton.isSelected())
		{
			return 8;
		}
		else
		{
			return 0;
		}
	}

	/**
	 * Return the operator corresponding to the current state of the
	 * radio buttons.
	 *
	 */
	public String getOperator()
	{
		// Also returns "=" when a join button is selected, because then none of the five
		// comparison buttons is on.
		if (greaterButton.isSelected())
		{
			return ">";
		}
		else if (lessButton.isSelected())
		{
			return "<";
		}
		else if (greaterEqualButton.isSelected())
		{
			return ">=";
		}
		else if (lessEqualButton.isSelected())
		{
			return "<=";
		}
		else if (notEqualButton.isSelected())
		{
			return "!=";
		}
		else
		{
			return "=";
		}
	}
}
