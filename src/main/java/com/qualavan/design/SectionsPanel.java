/*
 * Stacks section views vertically in a panel with no layout manager, placing each view directly
 * above a header strip (AttachedPanel) that wraps it. The wrappers vector holds the display order,
 * and its indices match the row indices passed to the RowPanel from setListener. A RowPanel must
 * be set before sections are inserted, removed or cleared. The panel listens to the host's
 * viewport while displayable and widens itself to at least the visible width. doLayout places
 * every view and header and then makes the enclosing scroll pane revalidate.
 */
package com.qualavan.design;

import com.qualavan.design.model.Design;
import com.qualavan.design.model.PSection;
import com.qualavan.design.view.ModelView;
import com.qualavan.design.view.SectionView;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SectionsPanel extends JPanel implements ChangeListener {

	private DesignCanvas host;

	/**
	 * One AttachedPanel per section, in display order. Each wrapper's getTarget is its
	 * SectionView, and every lookup below searches this list.
	 */
	private Vector wrappers   = new Vector();

	/**
	 * A single drag listener shared by every wrapper.
	 */
	private ResizeHandleListener layoutHelper = new ResizeHandleListener();
	private RowPanel listener = null;

    JScrollPane scrollPane = null;

	public SectionsPanel(DesignCanvas host) {

		this.host=host;

		setLayout(null);

		Dimension size=new Dimension(800,600);
		
		setMinimumSize(size);
		setPreferredSize(size);
		setSize(size);
	}

	@Override
	public void addNotify() {
		super.addNotify();

		// Registers on the viewport only while the panel is displayable. removeNotify undoes it,
		// so the viewport does not keep calling a detached panel.
		host.getScrollPane().getViewport().addChangeListener(this);
	}

	@Override
	public void removeNotify() {
		host.getScrollPane().getViewport().removeChangeListener(this);
		super.removeNotify();
	}

	public void stateChanged(ChangeEvent e) {
		updateSize();
	}

	public void updateSize() {
		Design design = host.getDesign();

		if ( design!=null ) {
			PageFormat fmt=design.getPageFormat();
			// For example, a page 612 wide with imageableX 72 gives 612 - 72 + 5 = 545. Against an
			// 800-wide viewport the width becomes 800, and the height is left unchanged.
			int imageableWidth= (int)(fmt.getWidth()-fmt.getImageableX()) + 5;
			
			Dimension size=getSize();

			Dimension newSize = new Dimension( Math.max(imageableWidth, host.getScrollPane().getViewport().getExtentSize().width), size.height );

			setMinimumSize(newSize);
			setPreferredSize(newSize);
			setSize(newSize);
		}
	}

	public void addSection(SectionView view) {
		insertSection(view,wrappers.size());
	}

	/**
	 * index must lie between 0 and the current count, or insertElementAt throws. The same index is
	 * passed to the RowPanel so both lists stay aligned.
	 */
	public void insertSection(SectionView view,int index) {

		AttachedPanel wrapper = new AttachedPanel(view);
		wrapper.addDragListener(layoutHelper);

		PSection sec=(PSection)view.getModel();

		wrapper.setLabel( sec.getDescription() );

		wrappers.insertElementAt(wrapper, index);

		getListener().insertRow(wrapper,index);

		add(view);
		add(wrapper);

		invalidate();
		revalidate();
	}

	public void removeSection(SectionView view) {
		// The index is taken from the wrappers list. A view not in that list does nothing.
		int index = indexOfComponent(view);

		if (index!=-1) {
			AttachedPanel wrapper = (AttachedPanel) wrappers.get(index);

			wrappers.removeElementAt(index);
			remove(wrapper);
			remove(view);

			getListener().removeRowAt(index);

			invalidate();
		}
	}

	public SectionView removeSectionFor(PSection section) {

		SectionView view=findSectionComponent(section);

		if (view!=null)
			removeSection(view);

		return view;
	}

	/**
	 * Removes every wrapper and view from the panel, then clears both the list and the RowPanel
	 * rows.
	 */
	public void clearSections() {

		AttachedPanel wrapper=null;
		SectionView view=null;

		int count=wrappers.size();
		
		for (int i=0;i<count;i++) {

			wrapper=((AttachedPanel)wrappers.get(i));
			view=(SectionView)wrapper.getTarget();

			remove(wrapper);
			remove(view);
		}

		wrappers.clear();
		getListener().clearRows();

		invalidate();		
	}

	public SectionView findSectionComponent(PSection section) {

		SectionView view=null;
		
		int count=wrappers.size();

		for (int i=0;i<count;i++) {
			view=(SectionView)((AttachedPanel)wrappers.get(i)).getTarget();
			// Compares by identity, so only the exact model instance matches.
			if (view.getModel()==section)
				return view;
		}

		return null;
	}

	public int indexOfComponent(SectionView view) {
		int count=wrappers.size();

		for (int i=0;i<count;i++) {
			if ((SectionView)((AttachedPanel)wrappers.get(i)).getTarget()==view)
				return i;
		}

		return -1;
	}

	public int indexOfSection(PSection section) {

		SectionView view=findSectionComponent(section);

		if (view!=null)
			return indexOfComponent(view);
		else
			return -1;
	}

	public SectionView getSectionComponent(int index) {
		// Only an index past the end returns null. A negative index makes Vector.get throw.
		if (index < wrappers.size()) {
			return (SectionView)((AttachedPanel)wrappers.get(index)).getTarget();
		} else
			return null;
	}

	/**
	 * Returns the first visible view whose bounds, in this panel's coordinates, contain the point.
	 * Hidden views are skipped.
	 */
	public SectionView sectionAt(int x, int y) {
		SectionView view=null;
		int count=wrappers.size();

		for (int i=0;i<count;i++) {
			view=(SectionView)((AttachedPanel)wrappers.get(i)).getTarget();

			Rectangle bounds = view.getBounds();

			if ( view.isVisible() && bounds.contains(x,y) )
				return view;
		}

		return null;
	}
	
	// ------ LAYOUT ---

	@Override
	public void doLayout() {
		Insets insets = getInsets();
		
		int x=insets.left;
		int y=insets.top;
		// The width comes from the parent rather than this panel, so layout requires a parent.
		int width=getParent().getWidth() - (insets.left+insets.right);
		int count=wrappers.size();

		Rectangle r;
		AttachedPanel wrapper;
		ModelView view;

		for (int i=0;i<count;i++) {

			wrapper=((AttachedPanel)wrappers.get(i));
			view=(ModelView)wrapper.getTarget();

			r=view.getModel().getBounds();

			// A hidden view takes no space, but its header row is still placed. For two visible
			// sections 100 and 50 high with header height h, the headers sit at top + 100 and top
			// + 150 + h, and y ends at top + 150 + 2h.
			if ( view.isVisible() ) {

				view.setBounds( x,y,width,r.height );
				y+=r.height;

			}

			wrapper.setBounds( x, y, width, AttachedPanel.rowHeight );
			y+=AttachedPanel.rowHeight;
		}

		// The height is the running y, which includes the top inset but not the bottom one.
		Dimension size=new Dimension(width, y);

		setSize(size);
		setPreferredSize( size );

		// The scroll pane is found once and cached. It is revalidated so its scrollbars follow the
		// new preferred size.
		if ( scrollPane==null )
			scrollPane=findScrollPane();

		if ( scrollPane!=null )
			scrollPane.revalidate();
    }

    /**
     * Walks up the ancestors to the first JScrollPane, and returns null if there is none.
     */
    public JScrollPane findScrollPane() {

        Container container=getParent();
        while ( container != null &&
                !(container instanceof JScrollPane) )
            container=container.getParent();

        return (JScrollPane) container;
    }

	// GETTERS & SETTERS

	public RowPanel getListener() {
		return listener;
	}

	public void setListener(RowPanel listener) {
		this.listener = listener;
	}
}
