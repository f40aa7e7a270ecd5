/*
 * Lays out a form as a split pane, with a tree of dotted group prefixes on the left and a card
 * panel of group panels on the right. FormPanel's constructor calls buildControls first and then
 * adds the fields, so the tree, card panel and group list exist before any addGroup call. Each
 * group panel is appended both to groups and to detailPanel in the same order, so a tree node
 * stores its group's position in groups and a selection shows the card with that number.
 */
package com.qualavan.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import com.qualavan.util.CardPanel;

/**
 * A two-paned form with a tree of groups and a card panel showing
 * the fields of the selected group.
 */
public class TreeFormPanel extends FormPanel implements TreeSelectionListener {
	protected CardPanel detailPanel;
	protected JTree tree;
	protected DefaultMutableTreeNode rootNode;
	/**
	 * Position 0 is a blank template panel, so each real group sits one place further along.
	 */
	protected ArrayList groups;
	Dimension screenSize;
	
	/**
	 * Creates a new instance of the form using a configuration model.
	 * @param model				The configuration model
	 */
	public TreeFormPanel(Configuration model) {
		super(model);
	}
	
	public void buildControls() {
		screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		rootNode = new DefaultMutableTreeNode("root");
		groups = new ArrayList();
			
		tree = new JTree(rootNode);
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		tree.addTreeSelectionListener(this);

		JScrollPane scrollPane = new JScrollPane(tree);
		scrollPane.setMinimumSize(new Dimension(170, 410));
		scrollPane.setPreferredSize(new Dimension(210, 410));
		
		detailPanel = new CardPanel();
		detailPanel.setMinimumSize(new Dimension(450, 410));
		detailPanel.setPreferredSize(new Dimension(480, 410));
		
		setLayout(new BorderLayout());
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, scrollPane, detailPanel);
		add(splitPane, BorderLayout.CENTER);
		
		// The template fills card 0, which intermediate tree nodes point at.
		JPanel template = new JPanel();
		groups.add(template);
		detailPanel.add(template);
	}
	
	/**
	 * Subtracts one to skip the template, so an empty form gives 0.
	 */
	public int getItemCount() {
		return groups.size() - 1;
	}
	
	public FormPanel2 getItem(int i) {
		return (FormPanel2)groups.get(i + 1);
	}
	
	/**
	 * Adds a new group. This is a logical collection of controls.
	 * Controls are added to the group by the FormPanel class
	 * when it sees that a control has the corresponding prefix.
	 */
	public void addGroup(String prefix, String key, FormPanel2 view) {
		groups.add(view);
		detailPanel.add(view);
		
		DefaultMutableTreeNode currentNode = rootNode;
		String currentPrefix = null;
		
		StringTokenizer keyTk = new StringTokenizer(prefix, ".", false);
		while (keyTk.hasMoreTokens()) {
			String currentKey = keyTk.nextToken();
			if (currentPrefix == null)
				currentPrefix = currentKey;
			else
				currentPrefix += "." + currentKey;
				
			DefaultMutableTreeNode prevNode = currentNode;
			// Only direct children are searched, so the same segment name may recur under
			// different parents.
			currentNode = findChild(currentNode, currentKey);
			if (currentNode == null) {
				// Intermediate nodes start at card 0; the last segment gets the card just added.
				// With only the template present, addGroup("a.b") creates "a" at 0 and "b" at 1.
				int index = 0;
				if (!keyTk.hasMoreTokens())
					index = groups.size() - 1;
				GroupNode data = new GroupNode(prefix, currentPrefix, currentKey, index);
				currentNode = new DefaultMutableTreeNode(data);
				prevNode.add(currentNode);
			} else if (!keyTk.hasMoreTokens() && ((GroupNode)currentNode.getUserObject()).index == 0) {
				((GroupNode)currentNode.getUserObject()).index = groups.size() - 1;
			}
		}
		((DefaultTreeModel)tree.getModel()).reload();
	}
	
	private DefaultMutableTreeNode findChild(DefaultMutableTreeNode parent, String value) {
		Enumeration items = parent.children();
		while (items.hasMoreElements()) {
			DefaultMutableTreeNode child = (DefaultMutableTreeNode)items.nextElement();
			if (value.equals(((GroupNode)child.getUserObject()).name))
				return child;
		}
		return null;
	}
	
	public void valueChanged(TreeSelectionEvent e) {
		// Nodes still at index 0 show the blank template card.
		DefaultMutableTreeNode node = (DefaultMutableTreeNode)e.getPath().getLastPathComponent();
		if (node.getUserObject() instanceof GroupNode) {
			GroupNode data = (GroupNode)node.getUserObject();
			detailPanel.showCard(data.index);
		}
	}
	
	class GroupNode {
		String path;
		String parentPath;
		String title;
		String name;
		int index;
		
		/**
		 * The title is looked up with the prefix up to this segment, not with the full group
		 * prefix.
		 */
		public GroupNode(String prefix, String path, String name, int i) {
			this.path = prefix;
			this.parentPath = path;
			this.name = name;
			this.index = i;
			title = model.getText(path);
		}
		
		public String toString() {
			// Falls back to the bare segment when the model has no text for the prefix.
			return title == null ? name : title;
		}
		
		public boolean equals(Object checkObj) {
			if (checkObj instanceof GroupNode && name.equals(((GroupNode)checkObj).name))
				return true;
			else
				return false;
		}
	}
}
