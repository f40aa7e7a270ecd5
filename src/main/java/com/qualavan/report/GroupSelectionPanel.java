/*
 * Shows a five-entry option combo box, an information label, two fixed labels and a combo box of
 * groups, all stacked in one column. Option positions are exposed as 1-based numbers:
 * getOptionIndex adds one to the combo index and setOptionIndex subtracts it. The group box is
 * filled either with a single group through setGroup or with a whole list through setGroups, which
 * also resets the option to the first entry. The setReferenceText overloads put a bundle prefix
 * and the referenced item into the info label.
 */
package com.qualavan.report;

import com.qualavan.report.model.Group;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 分组选择面板。
 */
public class GroupSelectionPanel extends JPanel {
	/**
	 * The five option labels come from the bundle in this order; their positions 0 to 4 become
	 * option numbers 1 to 5.
	 */
	private String[] optionNames = {
			LABundle.getLAString(1),
			LABundle.getLAString(2),
			LABundle.getLAString(3),
			LABundle.getLAString(4),
			LABundle.getLAString(5)};

	protected JComboBox optionBox;
	protected JComboBox groupBox;

	protected JLabel titleLabel = new JLabel(LABundle.getLAString(51));
	protected JLabel infoLabel = new JLabel();

	protected JLabel fieldLabel = new JLabel(LABundle.getLAString(8));
	protected JLabel detailLabel = new JLabel(LABundle.getLAString(9));

	/**
	 * 构造函数。
	 */
	public GroupSelectionPanel() {
		this.optionBox = new JComboBox(this.optionNames);
		this.groupBox = new JComboBox();

		this.layoutComponents();
	}

	/**
	 * 采用GridBagLayout布局。
	 */
	void layoutComponents() {
		// Every call starts with the first option selected, so a new panel always reports option
		// number 1.
		this.optionBox.setSelectedIndex(0);

		// Each component gets its own row, 0 to 5, in a single column and fills the width.
		this.setLayout(new GridBagLayout());
		this.add(
				this.titleLabel,
				new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
						new Insets(0, 0, 0, 0), 0, 0));
		this.add(
				this.optionBox,
				new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
						new Insets(0, 0, 0, 0), 0, 0));
		this.add(
				this.infoLabel,
				new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
						new Insets(0, 0, 0, 0), 0, 0));
		this.add(
				this.fieldLabel,
				new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
						new Insets(0, 0, 0, 0), 0, 0));
		this.add(
				this.detailLabel,
				new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
						new Insets(0, 0, 0, 0), 0, 0));
		this.add(
				this.groupBox,
				new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
						new Insets(0, 0, 0, 0), 0, 0));

		this.setPreferredSize(new Dimension(270, 150));
	}

	/**
	 * 选择的选项。
	 * 
	 * @return 选择的选项类型。
	 */
	public int getOptionIndex() {
		// Example: the first entry, index 0, gives 1 and the fifth gives 5; with no selection the
		// index is -1, so the result is 0.
		return this.optionBox.getSelectedIndex() + 1;
	}

	/**
	 * 取得已选择的分组。
	 * 
	 * @return 分组。
	 */
	public Group getSelectedGroup() {
		// Every item in the group box must be a Group or null, or this cast fails.
		return (Group) this.groupBox.getSelectedItem();
	}

	/**
	 * 设置选择的选项。
	 * 
	 * @param optionIndex
	 *            选择的选项类型。
	 */
	public void setOptionIndex(int optionIndex) {
		// Option 1 selects the first entry and 0 clears the selection; numbers outside 0 to 5 give
		// indexes that JComboBox rejects with an IllegalArgumentException.
		this.optionBox.setSelectedIndex(optionIndex - 1);
	}

	/**
	 * 设置分组选择盒是否起作用。
	 * 
	 * @param enabled
	 */
	public void setGroupEnabled(boolean enabled) {
		this.groupBox.setEnabled(enabled);
	}

	/**
	 * 设置分组。
	 * 
	 * @param group
	 *            分组。
	 */
	public void setGroup(Group group) {
		// A new model holding only this group replaces the previous list, so the user cannot pick
		// any other group.
		DefaultComboBoxModel model = new DefaultComboBoxModel();
		model.addElement(group);
		this.groupBox.setModel(model);

		this.groupBox.setSelectedItem(group);
	}

	/**
	 * 设置组的列表。
	 * 
	 * @param groups
	 *            组的列表。
	 */
	public void setGroups(Vector groups) {
		// DefaultComboBoxModel uses the given Vector directly and selects its first element when
		// it is not empty.
		DefaultComboBoxModel model = new DefaultComboBoxModel(groups);
		this.groupBox.setModel(model);

		// A new group list always starts again from the first option.
		this.optionBox.setSelectedIndex(0);
	}

	/**
	 * 设置引用的表名和列名。
	 * 
	 * @param tableName
	 * @param columnName
	 */
	public void setReferenceText(String tableName, String columnName) {
		// With table EMP and column NAME the label reads the bundle prefix, a space, then
		// "EMP.NAME".
		this.infoLabel.setText(LABundle.getLAString(52) + " "
				+ tableName + "." + columnName);
	}

	/**
	 * 设置可读的引用。
	 * 
	 * @param readableReference
	 */
	public void setReferenceText(String readableReference) {
		this.infoLabel.setText(LABundle.getLAString(52) + " "
				+ readableReference);
	}
}
