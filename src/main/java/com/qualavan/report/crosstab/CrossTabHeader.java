package com.qualavan.report.crosstab;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Collections;
import java.util.Vector;

/**
 * Node of the header tree along one axis (column or row) of a crosstab.
 *
 */
public class CrossTabHeader extends CrossTabCell
{
	/** Flag to indicate isHorizontal tree */
	public static final int COLUMN = 0;

	/** Flag to indicate not horizontal tree */
	public static final int ROW = 1;

	/** Axis type constant */
	protected int axis = -1;

	/** Depth into the tree */
	protected int depth = -1;

	/** If special condition, this is a depth of reset of the totals line */
	protected int resetIndex = -1;

	/** Postion offset for this leaf-node */
	protected int baseIndex = 0;

	/** Flattened leaf nodes along the axis of this tree */
	protected Vector children = null;

	/** Parent node */
	protected CrossTabHeader parent = null;

	/** Vector of branch nodes each of which manages a subtree */
	protected Vector groups = null;

	/** Managed only by a root for use in selection of tree branches */
	private int extent = 0;

	/**
	 * Create a new root node for the given axis of the crosstab grid.
	 *
	 */
	public CrossTabHeader(PCrossTab crossTab, int type)
	{
		// The root has no element or value and depth -1, so nodes for the first tab have depth 0.
		super(crossTab, null, null);
		this.axis = type;
	}


	/**
	 * Create a new HeaderNode representing the given data value.
	 *
	 */
	public CrossTabHeader(PCrossTab crossTab, CrossTabHeader parent, CrossTabElement init, Object value)
	{
		super(crossTab, init, value);
		this.parent = parent;
		if(parent != null) {
			this.axis = parent.axis;
			this.depth = parent.depth + 1;
		}
	}


	/**
	 * Adds the entire set of values to the header tree as a path,
	 * root is considered to be the highest sort level.
	 *
	 */
	public void addValues(Vector row)
	{
		Vector iList = null;
		if(axis == CrossTabHeader.COLUMN) {
			iList = crossTab.getColumnTabs();
		} else {
			iList = crossTab.getRowTabs();
		}
		int depth = iList.size();
		Object element[] = new Object[depth];
		for(int i = 0; i < depth; i++){
			Tab tab = (Tab)iList.get(i);
			// Values are taken in tab order, outermost level first.
			element[i] = row.get(tab.pageIndex);
		}

		insertPath(element, 0);
	}


	private void insertPath(Object[] element, int index)
	{
		// find the node or if gone, add a new instance
		CrossTabHeader header = findChild(element[index]);
		// A missing value gets a new node appended in first-seen order; equal values, including
		// nulls, share one node.
		if(header == null){

			if(axis == CrossTabHeader.COLUMN) {
				Tab tab = (Tab)crossTab.getColumnTabs().get(index);
				header = new CrossTabHeader(crossTab, this, crossTab.getElement(
						CrossTabElement.HEADER, tab, null, null), element[index]);
			} else {
				Tab tab = (Tab)crossTab.getRowTabs().get(index);
				header = new CrossTabHeader(crossTab, this, crossTab.getElement(
						CrossTabElement.HEADER, null, tab, null), element[index]);
			}

			if(groups == null) groups = new Vector();
			groups.add(header);

		}

		// if it isn't the end of the list, continue down the chain
		index++;
		if(index < element.length){
			header.insertPath(element, index);
		}
	}


	/**
	 * After the header tree has been built, it determines the value of
	 * the matrix [x][y] specified by the data in the given row.
	 *
	 */
	public int getLeafIndex(Vector row)
	{
		Vector iList = null;
		if(axis == CrossTabHeader.COLUMN) {
			iList = crossTab.getColumnTabs();
		} else {
			iList = crossTab.getRowTabs();
		}
		CrossTabHeader node = this;
		for(int i = 0, depth = iList.size(); i < depth; i++){
			Tab tab = (Tab)iList.get(i);
			Object element = row.get(tab.pageIndex);
			node = node.findChild(element);
		}
		// The leaf index is parent baseIndex + position + 1; baseIndex 3 and position 1 give leaf
		// 5. At least one tab is needed, otherwise node.parent is null.
		return(node.parent.baseIndex + node.parent.groups.indexOf(node) + 1);
	}


	public void addTotals()
	{
		final int policy = crossTab.getTotalDisplayPolicy();
		// A node without groups is a leaf and gets no total.
		if(policy == 1 || groups == null) return;

		CrossTabHeader total = null;
		Tab tab;


		// Should total be added at this header node?
		// policy 0 always adds one, policy 2 only for more than one group
		if(policy == 0 || (policy == 2 && groups.size() > 1)) {

			// Inner nodes get a type 1 subtotal for their tab; the root gets a grand total, type 2
			// on columns and type 3 on rows.
			if(depth >= 0) {
				if( axis == CrossTabHeader.COLUMN ) {
					tab = (Tab)crossTab.getColumnTabs().get(depth);
					total = new CrossTabHeader(crossTab, this, crossTab.getElement(
												CrossTabElement.TOTAL_LABEL, tab, null, null), null);
				} else {
					tab = (Tab)crossTab.getRowTabs().get(depth);
					total = new CrossTabHeader(crossTab, this, crossTab.getElement(
										CrossTabElement.TOTAL_LABEL, null, tab, null), null);
				}
			} else {
				if( axis == CrossTabHeader.COLUMN ) {
					total = new CrossTabHeader(crossTab, this, crossTab.getElement(
										CrossTabElement.COLUMN_TOTAL_LABEL, null, null, null), null);
				} else {
					total = new CrossTabHeader(crossTab, this, crossTab.getElement(
										CrossTabElement.ROW_TOTAL_LABEL, null, null, null), null);
				}
			}

			groups.add(total);
		}

		// propagate the creation of totals down the tree
		for(int i = 0; i < groups.size(); i++){
			CrossTabHeader node = (CrossTabHeader)groups.get(i);
			node.addTotals();
		}
	}


	/**
	 * Retrieve an indexed child node that is not itself a branch.
	 * 
	 * @param i index of child
	 * @return single element dataitem header
	 */
	public CrossTabHeader getChild(int i)
	{
		return((CrossTabHeader)children.get(i));
	}


	/**
	 * Returns the number of flattened leaf nodes, building the
	 * flattened list on first use.
	 * 
	 * @return number of leaf nodes
	 */
	public int getLeafCount()
	{
		// Built once; headers added afterwards are not reflected in the count or in getChild().
		if(children == null) {
			children = new Vector();
			flattenInto(this);
			computeResetIndices();
		}
		return(children.size());
	}


	/**
	 * Recursively builds an array of the leaf child nodes
	 * that are immediately useful for operations that occur along
	 * the axis of this tree.
	 * 
	 */
	public void flattenInto(CrossTabHeader node)
	{
		if(groups != null) {

			// before we loop down the tree, associate
			// the leaf child indices for later retrieval
			// in getChild().
			for(int i = 0; i < groups.size(); i++){
				CrossTabHeader child = (CrossTabHeader)groups.get(i);
				child.flattenInto(node);
			}

			if(! hasDepthAtLeast(2)){
				// baseIndex is one below the first added slot, which is why getLeafIndex() adds 1.
				baseIndex = node.children.size()-1;		// dont include "Total"
				node.children.addAll(groups);
			} else {
				// Depth is measured along the first group only. Here the last group is the total
				// node that addTotals() appended.
				if(groups.size() > 1){
					// There is a final header range total, which needs to be added
					// even if auto-total nodes are present
					int policy = crossTab.getTotalDisplayPolicy();
					if( policy != 1){
						Object last = groups.get(groups.size()-1);
						node.children.add(last);
					}
				}
			}
		}
	}


	/**
	 * When called on the root of a tree that has been flattened, this
	 * method assigns resetIndex values to all flattened leaf nodes.
	 *
	 */
	protected void computeResetIndices()
	{
		int  length = children.size();
		// At least one leaf is required.
		CrossTabHeader previous  = (CrossTabHeader)children.get(0);
		previous.resetIndex = 0;
		CrossTabHeader current;

		for(int i = 1; i < length; i++){
			current  = (CrossTabHeader)children.get(i);

			// Type 0 marks data headers; total nodes are created with types 1 to 3.
			if(current.element.type != CrossTabElement.HEADER) {
				// total fields reset to their own depth, since
				// this is where they collect their values from
				current.resetIndex = current.depth;
			} else {
				// all others reset to common section-ancestor betwen themselves
				// and the last valid (non-total) item they saw
				current.resetIndex = levelsBetween(previous, current);
				// Totals do not become previous, so a data leaf after a total still measures
				// against the last data leaf.
				previous = current;	// save, so we don't interrupt total groups
			}
		}
	}


	/**
	 * Returns the number of levels to reset value accumulators
	 * depending on how far up the tree the two CrossTabHeaders
	 * are from each other. To test, every parent up is climbed
	 * until they are the equal. If 0 is returned, they are the
	 * same node.
	 * 
	 */
	protected int levelsBetween(CrossTabHeader first, CrossTabHeader second)
	{
		int levels = 0;
		// Both nodes climb in step, so they are expected to sit at the same depth; siblings give 1
		// and cousins give 2.
		while(first != null && second != null && first != second){
			levels++;
			first = first.parent;
			second = second.parent;
		}
		return(levels);
	}



	/**
	 * This sums the first node on each level; two levels of height 20 with vGap 4 give 48.
	 */
	public int getHeaderSize()
	{
		CrossTabHeader leaf;
		int size = 0;
		Vector links = groups;
		while(links != null){
			leaf = (CrossTabHeader)links.get(0);
			if(axis == CrossTabHeader.COLUMN) {
				size += leaf.bounds.height + crossTab.elementListener.vGap;
			} else {
				size += leaf.bounds.width + crossTab.elementListener.hGap;
			}
			links = leaf.groups;
		}
		return(size);
	}


	public void layoutChildren(int hPos, int vPos)
	{
		CrossTabHeader child;
		for(int i = 0; i < children.size(); i++){
			child = (CrossTabHeader)children.get(i);
			if(axis == CrossTabHeader.COLUMN) {
				child.bounds.x = hPos;
				hPos += child.bounds.width + crossTab.elementListener.hGap;
			} else {
				child.bounds.y = vPos;
				vPos += child.bounds.height + crossTab.elementListener.vGap;
			}

		}
		layoutTree(this);
	}


	public void layoutTree(CrossTabHeader node)
	{
		// Deeper subtrees are laid out first so that updateBounds() sees positioned children; the
		// children of leaf parents were already placed by layoutChildren().
		if(node.hasDepthAtLeast(2)){
			// lay out the subtrees before this node
			for(int i = 0; i < node.groups.size(); i++){
				layoutTree((CrossTabHeader)node.groups.get(i));
			}
		}
		node.updateBounds();
	}


	public void updateBounds()
	{
		if(element != null){
			int pos = 0, extent = 0;
			if(this.groups != null) {
				for(int i = 0; i < groups.size(); i++){
					CrossTabHeader child = (CrossTabHeader)groups.get(i);
					if(axis == CrossTabHeader.COLUMN) {
						if(i == 0) pos = child.bounds.x;
						extent += child.bounds.width + crossTab.elementListener.hGap;
					} else {
						if(i == 0) pos = child.bounds.y;
						extent += child.bounds.height + crossTab.elementListener.vGap;
					}
				}
				if(axis == CrossTabHeader.COLUMN) {
					this.bounds.x = pos;
					// Spans the children plus inner gaps; widths 30 and 40 with hGap 5 give 75.
					this.bounds.width = extent - crossTab.elementListener.hGap;
				} else {
					this.bounds.y = pos;
					this.bounds.height = extent - crossTab.elementListener.vGap;
				}
			}
		}
	}


	/**
	 * Return true if the tree below this node has a depth of at least
	 * 'level', following the first group at each level.
	 *
	 */
	private boolean hasDepthAtLeast(int level)
	{
		CrossTabHeader root = this;
		int depth = 0;
		while(root.groups != null){
			root = (CrossTabHeader)root.groups.get(0);
			depth++;
		}
		return(level <= depth);
	}


	/**
	 * Return the next logical tab level from the tab list for
	 * our current axis.
	 * 
	 */
	private Tab nextTab()
	{
		Tab tab = null;
		// A node's groups belong to tab level depth+1, so the root's groups use tab 0.
		int index = depth+1;
		if(axis == CrossTabHeader.COLUMN && index < crossTab.getColumnTabs().size()) {
			tab = (Tab)crossTab.getColumnTabs().get(index);
		} else if(axis == CrossTabHeader.ROW && index < crossTab.getRowTabs().size()) {
			tab = (Tab)crossTab.getRowTabs().get(index);
		}
		return(tab);
	}


	/**
	 * Recursively descends down tree structure of the header
	 * and re-organize all group vectors to reside in sorted
	 * position.
	 *
	 */
	public void sortGroups()
	{
		if(groups != null && groups.size() > 0) {
			Tab tab = nextTab();
			if(tab != null){
				switch( tab.getSort()) {
				case 1:
					Collections.sort(groups);
					break;
				case 2:
					Collections.sort(groups, Collections.reverseOrder());
					break;
				// Any other sort value keeps first-seen order.
				default:
					// leave tree in the same order that it was created
				}
			}
			for(int i = 0; i < groups.size(); i++){
				CrossTabHeader node = (CrossTabHeader)groups.get(i);
				node.sortGroups();
			}
		}
	}

	/**
	 * Compares each value of this object to each of the
	 * group data items associated with this object.
	 * 
	 * @param object
	 * @return matched tree object or null if not found
	 */
	public CrossTabHeader findChild(Object object)
	{
		CrossTabHeader child;
		if(groups != null){
			for(int i = 0; i < groups.size(); i++){
				child = (CrossTabHeader)groups.get(i);
				// The identity test lets null values match.
				if(object == child.value || (object != null && object.equals(child.value))) return(child);
			}
		}
		return(null);
	}


	/**
	 * Called once layout changes regarding the header has
	 * been completed.
	 * 
	 */
	public void onLayoutComplete()
	{
	}


	/**
	 * Draws the header label and then in turns passes the
	 * paint obligation down the tree.
	 * 
	 */
	@Override
	public void paint(Graphics g)
	{
		super.paint(g);
		if(groups != null){
			for(int i = 0; i < groups.size(); i++){
				CrossTabHeader node = (CrossTabHeader)groups.get(i);
				node.paint(g);
			}
		}
	}


	/**
	 * Paints a header range selection, which may scroll
	 * beyond the actual visibile area and therefore must be
	 * clipped.
	 * 
	 */
	public void paintClipped(Graphics g, int high, int low, int extent)
	{
		if(axis == CrossTabHeader.COLUMN){
			g.translate(-high, 0);
			Rectangle old = g.getClipBounds();
			// The clip is one pixel wider so the edge grid line shows, and it is intersected with
			// the old clip so it never widens it.
			Rectangle bound = old.intersection(new Rectangle(high+low,0,extent+1,Integer.MAX_VALUE));
			g.setClip(bound.x, bound.y, bound.width, bound.height);
			paint(g);
			g.setClip(old.x, old.y, old.width, old.height);
			g.translate(high, 0);
		} else {
			g.translate(0, -high);
			Rectangle old = g.getClipBounds();
			Rectangle bound = old.intersection(new Rectangle(0, high+low, Integer.MAX_VALUE, extent+1));
			g.setClip(bound.x, bound.y, bound.width, bound.height);
			paint(g);
			g.setClip(old.x, old.y, old.width, old.height);
			g.translate(0, high);
		}
	}


	/**
	 * Returns the extent left over by the last splitByExtent() call.
	 * 
	 */
	public int getExtent()
	{
		return(extent);
	}


	/**
	 * Split the tree branches in the header along the axis of this tree
	 * into individual Range objects wherever the tree branch breaks.
	 *
	 */
	protected Vector splitByExtent(int res1, int res2)
	{
		Vector vList = new Vector();
		CrossTabHeader child;
		Rectangle bound;
		int dimension, offset = res1;
		int total = getLeafCount();
		for(int i = 0; i < total; i++){
			child = this.getChild(i);
			bound = child.bounds;
			if(axis == CrossTabHeader.COLUMN) {
				dimension = bound.width;
			} else {
				dimension = bound.height;
			}
			// A leaf where the remaining offset falls inside it starts a new region and is
			// processed again with res2. Widths 50, 50, 50 with res1 60 and res2 70 give [1,2,3]
			// and extent 50.
			if(offset < dimension && offset != res2){
				vList.add(new Integer(i));
				i--;			// reprocess this child
				offset = res2;
			} else {
				offset -= dimension;
			}
		}
		vList.add(new Integer(total));
		this.extent = res2-offset;
		return(vList);
	}



	private void dumpNode()
	{
		// Ancestors print first, so each leaf shows its full path.
		if(parent != null) parent.dumpNode();
		if(value != null){
			System.out.print(" " + value + ": " + element);
		} else if(parent != null){
			System.out.print(" Total: " + element);
		}
	}

	public void dump()
	{
		CrossTabHeader child;
		if(groups != null) {
			for(int i = 0; i < groups.size(); i++){
				child = (CrossTabHeader)groups.get(i);
				if(child.groups == null) child.dumpNode();
				child.dump();
			}

		}
	}
}
