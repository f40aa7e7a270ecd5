/*
 * Lets the user compose an arithmetic expression for a computed column: a tree of columns sits
 * above a text area, and operator buttons or a double-click on a column insert text at the caret.
 * setColumns or setTreeModel fills the tree. setColumn loads an existing column's alias and
 * expression, and buildColumn turns the current alias and text back into a new Column. The alias
 * field and the text area are the state shared between loading and building, so calling setColumn
 * before buildColumn keeps the original alias.
 */
package com.qualavan.query;

import com.qualavan.db.Column;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Types;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**Displays Columns and edits Expressions.
 * 
 */
public class ExpressionPanel extends JPanel implements ActionListener {
	//############################### Members ###############################
	protected DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(LABundle.getLAString(54));
	/**
	 * The model starts with rootNode as its root, which the constructor hides; after setTreeModel
	 * the tree shows another model and this root is no longer displayed.
	 */
	protected QueryTreeModel treeModel = new QueryTreeModel(rootNode);
	protected JTree columnTree = new JTree(treeModel);
	protected JButton parenButton = new JButton("(  )");
	protected JButton plusButton = new JButton("+");
	protected JButton minusButton = new JButton("-");
	protected JButton timesButton = new JButton("*");
	protected JButton divideButton = new JButton("/");
	protected JTextArea expressionArea = new JTextArea();
	/**
	 * Default alias handed to buildColumn until setColumn or setAlias replaces it.
	 */
	protected String alias = "expression";
	
	//############################### Constructors ###############################
	public ExpressionPanel() {
		//Add action listeners
		parenButton.addActionListener(this);
		// All five buttons report to actionPerformed, which inserts the button's own label, so
		// changing a label changes the inserted text.
		plusButton.addActionListener(this);
		minusButton.addActionListener(this);
		timesButton.addActionListener(this);
		divideButton.addActionListener(this);
		
		//Misc
		expressionArea.setLineWrap(true);
		expressionArea.setWrapStyleWord(true);
		
		//Tree
		columnTree.addMouseListener(new ColumnClickListener());
		columnTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		columnTree.setShowsRootHandles(false);
		columnTree.setRootVisible(false);
		columnTree.setCellRenderer(new QueryTreeCellRenderer(QueryTreeCellRenderer.MODE_TABLE));
		
		//Borders
		JPanel treePanel = new JPanel(new BorderLayout());
		JPanel buttonPanel = new JPanel(new GridLayout(5,1));
		JPanel expressionPanel = new JPanel(new BorderLayout());
		treePanel.setBorder(new TitledBorder(LABundle.getLAString(55)));
		buttonPanel.setBorder(new TitledBorder(LABundle.getLAString(56)));
		expressionPanel.setBorder(new TitledBorder(LABundle.getLAString(57)));

		//Add components to panels
		treePanel.add(new JScrollPane(columnTree));
		expressionPanel.add(new JScrollPane(expressionArea));
		
		buttonPanel.add(parenButton);
		buttonPanel.add(plusButton);
		buttonPanel.add(minusButton);
		buttonPanel.add(timesButton);
		buttonPanel.add(divideButton);

		//Layout
		this.setLayout(new GridBagLayout());
		// The tree at cell (0,0) and the expression area on row 1, which spans both columns, both
		// have weight 1 and share extra space; the button column at (1,0) has weight 0 and only
		// stretches vertically.
		this.add(treePanel, new GridBagConstraints(0,0,1,1,1,1,GridBagConstraints.CENTER,
			GridBagConstraints.BOTH,new Insets(0,0,0,0),0,0));
		this.add(buttonPanel, new GridBagConstraints(1,0,1,1,0,0,GridBagConstraints.CENTER,
			GridBagConstraints.VERTICAL,new Insets(0,0,0,0),0,0));
		this.add(expressionPanel, new GridBagConstraints(0,1,2,1,1,1,GridBagConstraints.CENTER,
			GridBagConstraints.BOTH,new Insets(0,0,0,0),0,0));
		this.setPreferredSize(new Dimension(300,300));
	}
	
	//############################### Methods ###############################
	/**Set the columns for this editor.
	 */
	public void setColumns(Vector columns) {
		// Clears first, then adds the given columns, then reloads, so each call starts from an
		// empty model.
		treeModel.clear();
		treeModel.addTables(columns,true);
		treeModel.reload();
	}
	
	/**Set the tree's model.
	 */
	public void setTreeModel(QueryTreeModel tree) {
		// The new model is set on the JTree before it is stored, and the field is updated so
		// getTreeModel and later setColumns calls act on the model being shown.
		columnTree.setModel(tree);
		tree.reload();
		treeModel = tree;
	}
	
	/**Get the tree's model.
	 */
	public QueryTreeModel getTreeModel() {
		return treeModel;
	}

	/**Get the selected tree object.
	 */
	public Object getSelectedObject() {
		TreePath path = columnTree.getSelectionPath();
		if(path != null) 
			return((DefaultMutableTreeNode)path.getLastPathComponent()).getUserObject();
		else return null;
	}
	/**Get the selected tree column.
	 */
	protected Column getSelectedColumn() {
		Object o = getSelectedObject();
		// Returns null both when nothing is selected and when the selected node holds something
		// other than a Column.
		if(o!=null && o instanceof Column)
			return (Column)o;
		else return null;
	}
	
	/**Set the contents of the form to the
	 * given column.
	 */
	public void setColumn(Column column) {
		// The column must not be null; its alias is kept so that buildColumn reproduces it.
		alias = column.getAlias();
		expressionArea.setText(column.getExpression());
	}
	
	/**Get the expression.
	 */
	public String getExpression() {
		return expressionArea.getText();
	}
	
	/**Create a column from the form contents.
	 */
	public Column buildColumn() {
		// Each call creates a new Column marked as an expression and typed DOUBLE, taking the
		// area's text as typed with no checking.
		Column column = new Column(alias);
		column.setTotal(Column.EXPRESSION);
		column.setType(Types.DOUBLE);
		column.setTypeName("DOUBLE PRECISION");
		column.setExpression(expressionArea.getText());
		return column;
	}
	
	/**Reset the editor to its
	 * default values.
	 */
	public void clearSelection() {
		columnTree.clearSelection();
		// Only the tree selection and the text are reset; the alias keeps its last value.
		expressionArea.setText(null);
	}

	/**Get the column alias.
	 */
	public String getAlias() {
		return alias;
	}

	/**Set the column alias.
	 */
	public void setAlias(String alias) {
		this.alias = alias;
	}
	
	//############################### Action Listeners ###############################
	//#############################################################################
	public void actionPerformed(ActionEvent evt) {
		// The cast holds because only the five buttons register this listener; replaceSelection
		// overwrites any selected text or inserts at the caret, padded with a space on each side.
		JButton button = (JButton)evt.getSource();
		expressionArea.replaceSelection(" "+button.getText()+" ");
		expressionArea.requestFocus();
		// For the parentheses button the inserted text is " (  ) ", six characters, which leaves
		// the caret after it; stepping back three puts the caret between the two inner spaces, so
		// typing lands inside the parentheses.
		if(button == parenButton)
			expressionArea.setCaretPosition(expressionArea.getCaretPosition()-3);
	}
	//#############################################################################


	//############################### Tree Mouse Listener ###############################
	class ColumnClickListener extends MouseAdapter {
		@Override
		public void mousePressed(MouseEvent evt) {
			// Only a double-click inserts anything; a single press does nothing here.
			if(evt.getClickCount() == 2) {
				Column col = getSelectedColumn();
				if(col != null) {
					String expr;
					//Total 6 marks an expression column
					if(col.getTotal() == Column.EXPRESSION)
						expr = col.getExpression();
					else expr = col.getTotalString(true);
					// An expression column contributes its expression text, and any other column
					// its total string; either is padded with spaces and replaces the current
					// selection.
					expressionArea.replaceSelection(" "+expr+" ");
					expressionArea.requestFocus();
				}
			}
		}
	}
	//#######################################################################################
}
