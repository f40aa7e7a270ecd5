package com.qualavan.design;

import com.qualavan.dialog.Configuration;
import javax.swing.Action;
import com.qualavan.design.action.ActionRegistry;
import com.qualavan.design.action.ActionRegistry2;
import com.qualavan.design.action.DesignerActionBase;
import com.qualavan.design.model.Design;
import com.qualavan.design.model.PModel;
import com.qualavan.design.model.PSection;
import com.qualavan.design.model.PText;
import com.qualavan.design.model.PTextArea;
import com.qualavan.design.model.PagePrinter;
import com.qualavan.design.view.FrameView;
import com.qualavan.design.view.SectionView;
import com.qualavan.preview.PrintPreviewPanel;
import com.qualavan.util.ExtensionFileFilter;
import com.qualavan.util.SystemConfig;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.text.JTextComponent;

/**
 * A canvas (container) displaying a Design.  The Design content is arranges
 * on design canvas in sections..
 * 
 */
public class DesignCanvas extends javax.swing.JLayeredPane implements ComponentListener, SwingConstants
{
	/**
	 * Static, so one grid is shared by every canvas, and setGridPoint and applyPreferences change
	 * it for all of them.
	 */
	protected static Grid		grid = new Grid(1, 1);
	protected static Border 	textBorder = new EmptyBorder(3, 3, 3, 3);
	
	/** Application configuration */
	protected Configuration 	config;
	/** Application menu */
	protected JMenu				menu = new JMenu(LABundle.getLAString(2));
	/** Default settings handler */
	protected DefaultedSettings settings;
	/** The recent file menu manager */
	protected RecentFilesMenu	menuBuilder;
	/** Open recent liste */
	protected ActionListener 	openListener;
	/** Actions for menus and buttons linked to the canvas. */
	protected ActionRegistry2 	actions;
	/** Context-sensitive pop-up menu for the design view. */
	protected ContextMenu		contextMenu;
	/** Panel to hold selected models. */
	protected ModelTabbedPane 	clipboard;
	/** Dialog for editing properties of selected model */
	protected ModelDialog 		propertiesDialog;
	/** Design under edit. */
	protected Design			design = null;
	/** Top level view */
	protected SectionsPanel 	view;	
	/** True if the rulers should be displayed */
	protected boolean 			rulersVisible = false;
	/** Ruler units to use (0 = inches, 1 = centimeters, 2 = pixels) */
	protected int 				rulerUnits  = 0;
	protected JButton 			cornerButton;
	/** Top ruler component */
	protected RulerLabel 		columnRuler;
	/** Left ruler component */
	protected RowPanel 			rowRuler;
	/** List of views selected (in a single section). */
	private Vector	items = new Vector();
	/** Width of stuff selected (for "contain" calculations) */
	private int contentWidth = 0;
	/** Height of stuff selected (for "contain" calculations) */
	private int contentHeight = 0;	
	
	
	/** Rubber band selection listener */
	private RubberBandSelector selectionMouseListener;
	/** Move section by dragging ruler handles */
	private ModelMover rulerMouseListener;
	/** Model that the user clicked on, for insert models */
	protected PModel activeModel;
	/** True if the design has been modified since the last save */
	protected boolean modified;
	/** File of design being edited, if any */
	protected File currentFile = null;
	/** Product name / title */
	protected String title = LABundle.getLAString(3);
	/** Default if before first file save */
	protected String defaultName = "Design";
	
	/** Filter for dsn (settings) files. */
	protected ExtensionFileFilter settingsFilter =
	  new ExtensionFileFilter("dsn", LABundle.getLAString(4));
	/** Starting location for file open */
	private File startupFolder = null;
	/** Location to obtain JPEG and other image files. */
	private File imagesFolder = null;
	/** For inline editing */
	private InPlaceEditor inlineEditor = null;

	/** True to tell the system to exit when the app closes */
	private boolean exitOnClose = true;
	/** Active section view, or null if none */
	protected SectionView activeSection = null; 

	/**
	 * Create a default canvas.
	 */
	public DesignCanvas()
	{
		super();
		// The configuration loads first because applyPreferences, at the end of the constructor,
		// reads it.
		loadConfig();
		modified = false;
		activeModel = null;		
		// buttons and rulers
		cornerButton = new RulerUnitButton();
		columnRuler = new RulerLabel(HORIZONTAL, rulerUnits);
		rowRuler = new RowPanel(this);
		setRulersVisible(rulersVisible);
		// main section & row display
		view = new SectionsPanel(this);
		// The canvas follows the view's resizes to keep its own size in step; see
		// componentResized.
		view.addComponentListener(this);
		view.setListener(rowRuler);
		this.add(view, DEFAULT_LAYER);

		// mouse listeners
		selectionMouseListener = new RubberBandSelector(this);		
		addMouseListener(selectionMouseListener);
		addMouseMotionListener(selectionMouseListener);

		rulerMouseListener = new ModelMover(this);
		addMouseListener(rulerMouseListener);
		addMouseMotionListener(rulerMouseListener);

		// setup menus related functions
		actions = createActions();	
		notifyActions(getSelectedModels());
		settings = new DefaultedSettings();
		openListener = new OpenRecentListener();
		menuBuilder = new RecentFilesMenu(menu, settings, openListener);
		applyPreferences();
	}
	
	/**
	 * Load the tools configuration settings.  Reads the latest preferences
	 * and options.
	 */
	protected void loadConfig()
	{
		config = new DesignerConfig();
		config.load();
	}
	
	/**
	 * Apply the preferences saved from previous runs to this session.
	 */
	public void applyPreferences()
	{
		// I,  setup
		// intiailize tool tips
		ToolTipManager.sharedInstance().setEnabled(config.getBoolean("view.tooltips"));
		// set last opened folder as startup location
		String path = config.getString("folders.startup");
		setStartupFolder(new File(path));
		// set startup locations for other file types
		path = config.getString("folders.images");
		setImagesFolder(new File(path));
		// II, view
		// set grid to saved size
		grid.setShown(config.getBoolean("view.show_grid"));		
		grid.setGridSize(config.getInt("view.grid_x"), 
		  config.getInt("view.grid_y"));
		actions.getAction("showGrid").setSelected(grid.isShown());
		// get right ruler units
		if(config.getBoolean("view.inch_rulers"))
			rulerUnits = 0;
		else if(config.getBoolean("view.centimeter_rulers"))
			rulerUnits = 1;
		else if(config.getBoolean("view.pixel_rulers"))
			rulerUnits = 2;			
		// If none of the three unit flags is set, rulerUnits keeps its previous value.
		setRulerUnits(rulerUnits);
		setRulersVisible(config.getBoolean("view.show_rulers"));
		actions.getAction("showRulers").setSelected(rulersVisible);
		
		// set options after reading config info
		SystemConfig.getInstance().setEntry("negatives.override",
		  config.getBoolean("negatives.override"));		
		SystemConfig.getInstance().setEntry("negatives.signed",
		  config.getBoolean("negatives.signed"));		
		SystemConfig.getInstance().setEntry("negatives.parenthesis",
		  config.getBoolean("negatives.parenthesis"));			
		repaint();
	}
	
	/**
	 * Save all preferences (stuff from the Preferences and View setting
	 * sections to disk.
	 */
	public void savePreferences()
	{
		// window location and size
		config.setEntry("main_frame_bounds",
		  SwingUtilities.getWindowAncestor(this).getBounds());		

		// view data:
		// show grid
		config.setEntry("view.show_grid", 
		  new Boolean(grid.isShown()));
		// rulers on or off
		config.setEntry("view.show_rulers",
		  new Boolean(rulersVisible));
		config.setEntry("measurement_units",
		  new Integer(rulerUnits));	
		// if the properties dialog has been created, set its location
		
		if(propertiesDialog != null)
		{
			// Bounds and visibility are saved only for a dialog that exists; otherwise openStartup
			// will not reopen it.
			config.setEntry("properties_dialog_bounds", 
			  propertiesDialog.getBounds());
			config.setEntry("properties_dialog_visible", 
			  new Boolean(propertiesDialog.isVisible()));
		}
		else
		  config.setEntry("properties_dialog_visible", 
			Boolean.FALSE); 
		 
		config.save();
	}

	/**
	 * Start with a new design if none is loaded and the configuration asks
	 * for it, and show the properties dialog if it was visible last time.
	 */
	public void openStartup()
	{
		// no design opened externally, start with new if configured
		if(design == null && config.getBoolean("general.start_with_new"))
		  newDocument();
		
		// The dialog opens over the main window, which is then raised back to the front.
		if(config.getBoolean("properties_dialog_visible"))
		{
			getPropertiesDialog().setVisible(true);
			Window w = SwingUtilities.getWindowAncestor(this);
			w.toFront();
		}		
	}
	
	/**
	 * Set to true to allow the system to System.exit(0) when the app closes.
	 * @param ok true to exit the JVM, false to keep it running.
	 */
	public void setExitOnClose(boolean ok)
	{
		exitOnClose = ok;
	}
	

	/**
	 * Check to see if the current document needs to be saved, then save the
	 * preferences and close the application.
	 * @return true if the app was closed, else false.
	 */
	public boolean confirmClose()
	{
		boolean okToClose = false;
		// if work needs to be saved, bring up a dialog
		if(confirmSave())
		{
			// save preferences and exit
			savePreferences();
			// System.exit does not return, so okToClose is set only on the dispose path.
			if(exitOnClose)
				System.exit(0);
			else
			{
				Window w = SwingUtilities.getWindowAncestor(this);
				if(w != null)
					w.dispose();
			}
			okToClose = true;	
		}	
		return okToClose;
	}

	/**
	 * Allows extended classes to create a Design subclass.  Derived classes
	 * should override this to provide their own class.
	 * @return a new Design subclass.
	 */
	protected Design createDesign()
	{
		return new Design();
	}
	
	/**
	 * Create a registry of actions to be triggered off of this canvas.
	 * Returns an action registry so that derived classes can add their own
	 * actions to the base canvas tools.
	 */
	protected ActionRegistry2 createActions()
	{
		return new ActionRegistry(this);
	}
	/**
	 * Create a Pageable instance that the system designer will use for
	 * printing.  The default generated is a PagePrinter.
	 */
	public Pageable createPageable(Design d, PageFormat f) throws Exception
	{
		return new PagePrinter(d, f);
	}
	
	/**
	 * Create a print preview for this application.
	 */
	public PrintPreviewPanel createPreview()
	{
	  return new PrintPreviewPanel();
	}
		
	
	/**
	 * Override to act on the application after the underlying designer class
	 * has loaded or created a Design.
	 */
	public void onInit()
	{
		
	}
	
	/**
	 * Set the DesignCanvas's current Design model.  Normally this sets 
	 * teh Design of the design model being edited by the user.
	 * @param p the new page description (or null if empty)
	 */
	public void setDesign(Design p)
	{
		// Markers that point at views of the old design are cleared before the sections are
		// dropped. A null design leaves the view empty.
		clearSelection();
		design = p;
		view.clearSections();
		if(design != null)
			addSection(design.getDetails());
		// This also updates the fileSave action and the title.
		setModified(false);
		refreshView();
	}
	
	/**
	 * Get an action associated with this canvas.
	 * @param key the key Object to the action
	 * @return the DesignerActionBase action, or null if the action is of
	 * another type.
	 */
	public DesignerActionBase getAction(Object key)
	{
		DesignerActionBase a = null;
		Action action = actions.getAction(key);
		if(action instanceof DesignerActionBase)
			a = (DesignerActionBase)action;
		return a;
	}
		
	/**
	 * Inform the actions of a change to the current selection
	 * @param all the new selection.
	 */
	protected void notifyActions(PModel[] all)
	{
		Enumeration e = actions.keys();
		while(e.hasMoreElements())
		{
			Object key = e.nextElement();
			// The argument is null, not an empty array, when deselectAll fires.
			getAction(key).selectionChanged(all);
		}
	}
	
	/**
	 * Get the context sensitive pop-up menu.
	 * @return the pop-up menu
	 */
	public ContextMenu getContextMenu()
	{
		if(contextMenu == null)
		  contextMenu = new ContextMenu(this);
		return contextMenu;
	}
	
	public void showContextMenu(int x, int y)
	{
		// Actions are refreshed against the current selection before the menu reads their enabled
		// state.
		notifyActions(getSelectedModels());
		if(contextMenu == null)
			contextMenu = new ContextMenu(this);
		contextMenu.updateEnabledState();
	    // show at last click point
		contextMenu.show(this, x, y);
	}
	
	/**
	 * Invoked when one or more component(s) were inserted/previewed
	 * and/or selected.
	 * @param newModel the model to make active
	 */
	public void onModelChanged(PModel oldModel, PModel newModel)
	{
		// do nothing
	}
	
	
	/**
	 * Add a new section to the design.  The view will be created for
	 * you.
	 * @param m the model to be added as a new section.
	 * @return the SectionView instance that was created.
	 */
	public SectionView addSection(PSection m)
	{
		SectionView sv = new SectionView(m);
		view.addSection(sv);
		return sv;
	}
	
	/**
	 * Insert a section at a specific index.
	 * @param sv the View of the model to insert.
	 * @param index the index to insert at.
	 */
	public void insertSection(SectionView sv, int index)
	{
		view.insertSection(sv, index);
	}
	
	/**
	 * Create and insert a new section at index i 
	 * @param m the model of the new section view
	 * @param i the index to insert at
	 * @return the section added 
	 */
	public SectionView addSectionAt(PSection m, int i)
	{
		SectionView sv = new SectionView(m);
		insertSection(sv, i);
		return sv;
	}
	
	/**
	 * Get the view for a section in the design.
	 * @param m the model of the desired section view.
	 * @return the View.
	 */
	public SectionView findSection(PSection m)
	{
		return view.findSectionComponent(m);
	}
	
	/**
	 * Return the section view at the top-left corner of a rectangle.
	 * @param r the bounds whose location is looked up.
	 * @return the SectionView at that location, or null.
	 */
	public SectionView sectionAt(Rectangle r)
	{
		return view.sectionAt(r.x, r.y);
	}
	
	/**
	 * Add selecteItem to the selection area.
	 * @param item the node to add.
	 */
	public void addModelView(FrameView item)
	{
		item.setSelected(true);
		SelectionOverlay marker = new SelectionOverlay(this);
		marker.setActive(true);	
		// PALETTE_LAYER sits above the DEFAULT_LAYER that holds the sections, so the marker paints
		// over the view it marks.
		add(marker, JLayeredPane.PALETTE_LAYER);
		marker.setTarget(item);
		// items holds SelectionOverlay markers, not the views, and every loop over it casts to
		// SelectionOverlay.
		items.add(marker);
	}

	
	/**
	 * Hand a new model to the canvas for insertion.  The model becomes the
	 * active model and the user places it by dragging a band in a section.
	 * @param m the model to insert.
	 */
	public void addModelView(PModel m)
	{
		clearSelection();
		setActiveModel(m);
	}

	/**
	 * Set a section to be the active section.
	 * @param sv the section to activate.
	 */
	public void setActiveSection(SectionView sv)
	{
		activeSection = sv;
	}


	/**
	 * Select a single view, replacing the current selection.
	 * @param item the view to select (will be highlighted on screen), or
	 * null to clear the selection.
	 */
	public void selectView(FrameView item)
	{
		Vector v = null;
		if(item != null)
		{
			v = new Vector(1);
			v.add(item);
		}
		// A null item passes a null vector, which only clears the selection.
		selectItems(v);
	}
	
	
	/**
	 * Select all items in a vector.  Previous selection is removed.
	 * @param item a vector of views that have been selected.  FrameViews
	 * are selected, a SectionView becomes the active section.
	 */
	public void selectItems(Vector item)
	{
		// Deselecting without firing avoids an interim empty notification. Actions and the dialog
		// are told once, below, with the final selection.
		deselectAll(false);
		if(item != null)
		{
			for(int i = 0; i < item.size(); ++i)
			{
				Object o = item.get(i);
				if(o instanceof FrameView)
					addModelView((FrameView)o);
				else if(o instanceof SectionView)
					setActiveSection((SectionView)o);
			}
		}
		// selection changed, inform actions
		PModel[] selected = getSelectedModels();	
		notifyActions(selected);
		updateProperties(selected);
	}
	
	/** 
	 * Get the models currently selected.
	 * @return the an array of selected models( a possible empty list)
	 */
	public PModel[] getSelectedModels()
	{
		// Never returns null. With no markers and no active section the array is empty; with no
		// markers but an active section it holds only that section's model.
		PModel[] all = null;
		int count = items.size();
		// nothing seleted, make active node available
		if(count == 0 && activeSection != null)
		{
			all = new PModel[1];
			all[0] = activeSection.getModel();
		}
		else
		{		
			all = new PModel[count];
			for(int i = 0; i < items.size(); ++i)
			{
				SelectionOverlay marker = (SelectionOverlay)items.get(i);
				FrameView view = marker.getTarget();				
				all[i] = view.getModel();
			}
		}
		return all;
	}

	/**
	 * Get the number of selected views.
	 * @return the number of selected views.
	 */
	public int getSelectionCount()
	{
		return items.size();
	}
	
	/** Clear the item selection */
	public void clearSelection()
	{
		deselectAll(true);
	}

	/**
	 * Stop any text edit, dispose of the selection markers and clear the
	 * active section.
	 * @param fireDeselect true to send a selection change to the actions
	 * and the properties dialog.
	 */
	protected void deselectAll(boolean fireDeselect)
	{
		// Any inline edit is committed before its marker is disposed.
		stopTextEdit();
		for(int i = 0; i < items.size(); ++i)
		{
			SelectionOverlay element = (SelectionOverlay)items.get(i);
			element.dispose();
		}
		items.clear();
		activeSection = null;
		if(fireDeselect)
		{
			// Actions and the properties dialog receive null rather than an empty array.
			notifyActions(null);
			updateProperties((PModel[])null);
		}
	}
	
	/**
	 * Apply a bounds rectangle to every selected view.  Does NOT re-layout
	 * any section.
	 * @param r the bounds to apply.
	 */
	public void applyBounds(Rectangle r)
	{
		for(int i = 0; i < items.size(); ++i)
		{
			SelectionOverlay marker = (SelectionOverlay)items.get(i);
			FrameView fv = marker.getTarget();
			// Every selected view receives the same rectangle.
			fv.applyBounds(r);
		}		
	}
	
	/** 
	 * Scale the selected views to their ghost bounds, refresh their markers
	 * and mark the design as modified.
	 */
	public void commitSelection()
	{
		for(int i = 0; i < items.size(); ++i)
		{
			SelectionOverlay marker = (SelectionOverlay)items.get(i);
			FrameView fv = marker.getTarget();
			// The design is marked modified even when nothing is selected.
			fv.scaleToGhost();
			marker.refresh();
		}
		setModified(true);
	}
	
	/**
	 * Drop the ghosts of the selected views into the given rectangle,
	 * refresh their markers and mark the design as modified.
	 * @param r the container boundary of the selected views.
	 * @return always true.
	 */
	public boolean updateSelectionBounds(Rectangle r)
	{
		for(int i = 0; i < items.size(); ++i)
		{
			SelectionOverlay marker = (SelectionOverlay)items.get(i);
			FrameView fv = marker.getTarget();
			fv.dropGhost(r);
			marker.refresh();
		}
		setModified(true);		
		return true;
	}
	
	/** 
	 * Start on-canvas text editing of the marker's text model.
	 * @param marker the marker to use editing.
	 */
	public void startTextEdit(SelectionOverlay marker)
	{
		FrameView fv = marker.getTarget();
		PModel note = fv.getModel();
		// Only text models are edited in place; any other model leaves this call with no effect.
		if(note instanceof PText)
		{
			JTextComponent editor = null;
			// multi-line text areas get a JTextArea, everything else a field
			if(note instanceof PTextArea && ((PTextArea)note).isArea())
			{
				JTextArea area = new JTextArea();
				area.setBorder(textBorder);
				area.setLineWrap(true);
				area.setWrapStyleWord(true);
				editor = area;
			}
			else
			{
				JTextField field = new JTextField();
				field.setBorder(null);
				field.setHorizontalAlignment(((PText)note).getHorizontalAlignment());							
				editor = field;
			}
			// inline editor
			Rectangle r = note.getInsideBounds();			
			// The inside bounds are relative to the view's parent. The editor lives in the marker,
			// so they are converted to the marker's coordinates.
			editor.setBounds(SwingUtilities.convertRectangle(
			  fv.getParent(), r, marker));
			// Kept so that stopTextEdit can commit it.
			inlineEditor = new TextEditor(marker, editor, fv, (PText)note);			
			marker.setEditor(editor);
			editor.requestFocus();		
		}
	}
	
	/**
	 * Stop editing a text section, committing changes.
	 */
	public void stopTextEdit()
	{
		if(inlineEditor != null)
		{
			inlineEditor.commit();
			inlineEditor = null;
		}
	}
	
	
	/**
	 * Return a rectangle that contains all views currently selected.
	 * @return the rectangle containing the selected views, or null if none.
	 */
	public Rectangle computeSelectionBounds()
	{
		// Reset on each call; getContentWidth and getContentHeight read these afterwards.
		contentWidth = 0;
		contentHeight = 0;
		Rectangle selectionBounds = null;
		for(int i = 0; i < items.size(); ++i)
		{
			SelectionOverlay marker = (SelectionOverlay)items.get(i);
			FrameView fv = marker.getTarget();
			Rectangle b = fv.getInnerBounds();
			if(selectionBounds == null)
				selectionBounds = b;
			// The bounds are a union, while the content totals are plain sums: views of 100x20 and
			// 50x30 give a content width of 150 and a height of 50. Returns null when nothing is
			// selected.
			selectionBounds.add(b);
			
			contentWidth += b.width;
			contentHeight += b.height;
		}
		return selectionBounds;
	}
	
	/**
	 * Get the width of selected components from a computeSelectionBounds
	 * call, for containment calculations.
	 * WARNING: call computeSelectionBounds first.
	 */
	public int getContentWidth()
	{
		return contentWidth;
	}
	
	/**
	 * Get the height of selected components from a computeSelectionBounds
	 * call, for containment calculations.
	 * WARNING: call computeSelectionBounds first.
	 */	
	public int getContentHeight()
	{
		return contentHeight;
	}
	
	/**
	 * Check to see if there are unsaved changed and, if so, save them before
	 * this operation.
	 * @return true if not canceled.
	 */
	public boolean confirmSave()
	{
		boolean doAction = true;
		if(isModified())
		{
			String name = defaultName;
			if(currentFile != null)
			  name = currentFile.getAbsolutePath();
			String q = LABundle.getLAString(5);
			int result = JOptionPane.showConfirmDialog(this,
			  q + name + "?",
			  title,
			  JOptionPane.YES_NO_CANCEL_OPTION,
			  JOptionPane.WARNING_MESSAGE);
			switch(result)
			{
				case JOptionPane.YES_OPTION:
				  // The save action clears the modified flag on success. If the flag is still set,
				  // the save failed or was abandoned, so the pending operation stops.
				  getAction("fileSave").performAction();
				  // if still modified, an error with the file
				  doAction = !isModified();
				  break;
				case JOptionPane.NO_OPTION:
				  doAction = true;
				  break;
				case JOptionPane.CANCEL_OPTION:
				case JOptionPane.CLOSED_OPTION:
				  doAction = false;
				  break;
			}
		}
		return doAction;
	}
	
	/**
	 * Create a new design for edit.  All unsaved changes to any
	 * current design will be discarded.
	 */
	public void newDocument()
	{
		setDesign(createDesign());
	}
	
	/**
	 * Save a design to an XML file.  
	 * @param path the absolute path, including the file name to save.
	 * @return the absolute to the file (the same as the input path normally).
	 */
	public String saveFile(String path) throws IOException
	{
		// With no design yet, a new one is created so there is something to save.
		if(design == null)
			design = createDesign();
		return design.saveDesign(path);
	}
	
	/**
	 * Load design from an XML file.
	 * @param path the absolute path, including the file name to load.
	 */
	public Design loadDesign(String path) throws Exception
	{
		if(design == null)
			design = createDesign();
		// Returns the loaded Design without installing it; callers pass it to setDesign.
		return design.loadDesign(path);
	}

	
	/**
	 * Update the frame title with the file name and a mark if the design
	 * has unsaved changes.
	 */
	protected void updateTitle()
	{
		String name = defaultName;
		if(currentFile != null)
		  name = currentFile.getAbsolutePath();
		String modCode = "";
		if(isModified())
		  modCode = " *";
		// For example, a changed design that was never saved gives title + " [Design *]".
		Frame frame = JOptionPane.getFrameForComponent(this);
		frame.setTitle(title + " [" + name + modCode + "]");
	}
	
	
	/**
	 * Set the grid spacing (for drawing 2D grid) in X and Y 
	 * direction
	 * @param p the point p.x, p.y defines the grid spacing in 
	 * pixels for x and y, respectively
	 */
	 public static void setGridPoint(Point p)
	 {
	 	grid.setGridSize(p.x, p.y);	 	
	 }
	 
	 /**
	  * Get the application's grid settings.
	  * @return the application grid settings (do not modify them)
	  */
	public static Grid getGridSettings()
	{
		return grid;
	}
	
	/**
	 * Change the modify flag of the design (whether a file needs
	 * to be saved.
	 * @param f true to indicate changes to save.
	 */
	public void setModified(boolean f)
	{
		modified = f;
		// Save is enabled exactly while there are unsaved changes.
		getAction("fileSave").setEnabled(modified);
		updateTitle();
	}

	/**
	 * Get whether the current file has been modified
	 * @return true if the design has been modified
	 */
	public boolean isModified()
	{
		return modified;
	}
	
	/**
	 * Set the current file for a disk-based document.
	 * @param f the file
	 */
	public void setCurrentFile(File f)
	{
		currentFile = f;
		updateTitle();
	}
	
	/**
	 * Get the local file possibly loaded or saved.
	 * @return the last file (this file) loaded or saved, nul if none.
	 */
	public File getCurrentFile()
	{
		return currentFile;
	}
	
	/**
	 * Applications need to set this at their startup location.
	 * @param folder the folder containing the startup default.
	 */
	public void setStartupFolder(File folder)
	{
		startupFolder = folder;
	}
	
	/**
	 * Get the startup folder (return to the last-used in typical
	 * desktop convention)
	 * @return the folder location to use at startup.
	 */
	public File getStartupFolder()
	{
		return startupFolder;
	}
	 /**
	  * Applications need to set this at their startup location.
	  * @param folder the folder containing the images readily available.
	  */
	 public void setImagesFolder(File folder)
	 {
		imagesFolder = folder;
	 }
	 
	 /**
	  * Get the images folder.
	  * @return the folder location to obtain images from.
	  */
	 public File getImagesFolder()
	 {
		return imagesFolder;
	}
	 
	/**
	 * Get the file filter for design files.
	 */
	public ExtensionFileFilter getSettings()
	{
		return settingsFilter;
	}
	
	/**
	 * Get the application configuration.
	 */
	public Configuration getConfig()
	{
		 return config;
	}
	
	public SectionsPanel getView()
	{
		return view;
	}
	
	/**
	 * Get the top ruler along the top
	 */
	public RulerLabel getColumnRuler()
	{
		return columnRuler;
	}
	
	public RowPanel getRowRuler()
	{
		return rowRuler;
	}


	/**
	 * Get the units of the rulers.
	 * @return the units of the rulers (0 = inches, 1 = centimeters,
	 * 2 = pixels).
	 */
	public int getRulerUnits()
	{
		return rulerUnits;
	}
	
	/**
	 * Set the units of the ruler units for the horizontal (columne ruler) and
	 * vertical (row ruler).
	 * @param u the ruler units (0 = inches, 1 = centimeters, 2 = pixels).
	 */
	public void setRulerUnits(int u)
	{
		// Only the rulers change; u is not stored in rulerUnits, so callers keep that field in
		// step, as applyPreferences and the unit button do.
		columnRuler.setUnit(u);
		rowRuler.setRowState(u);
	}
	
	/**
	 * Invoked after a component has been added.
	 * Put in the Rulers so they appear when this
	 * canvas is added to its scroll pane.
	 */
	@Override
	public void addNotify()
	{
		// The scroll pane is reachable only once the canvas is in a hierarchy, so the ruler
		// headers are installed here.
		super.addNotify();	
		setRulersVisible(rulersVisible);
	}
	
	/**
	 * Display the rulers on this canvas.
	 * @param showRulers true to show both vertical and horizontal rulers
	 */

	public void setRulersVisible(boolean showRulers)
	{
		rulersVisible = showRulers;
		cornerButton.setVisible(rulersVisible);
		columnRuler.setVisible(rulersVisible);
		rowRuler.setVisible(rulersVisible);
		// Without a scroll pane, only the visibility flags change.
		JScrollPane sp = getScrollPane();
		if(sp != null)
		{
			if(rulersVisible)
			{
				sp.setCorner(JScrollPane.UPPER_LEFT_CORNER, cornerButton);
				sp.setColumnHeaderView(columnRuler);
				sp.setRowHeaderView(rowRuler);
			}
			else
			{
				// Hiding replaces the corner and both headers with empty glue.
				sp.setCorner(JScrollPane.UPPER_LEFT_CORNER, Box.createGlue());
				sp.setColumnHeaderView(Box.createGlue());
				sp.setRowHeaderView(Box.createGlue());
			}
		}
	}
	
	/**
	 * Get the clipboard for this canvas.
	 * @return the tabbed pane with copied models.
	 */
	public ModelTabbedPane getClipboard()
	{
		if(clipboard == null)
			clipboard = new ModelTabbedPane();
		return clipboard;
	}

	/**
	 * Get a dialog for changing the properties of the selected model.  When
	 * this returns, the selected model(s) have been registered with the dialog.
	 */
	public ModelDialog getPropertiesDialog()
	{
		// Created once, and only when the window ancestor is a Frame.
		if(propertiesDialog == null)
		{
			Window w = SwingUtilities.getWindowAncestor(this);
			// always paranted to a frame;.
			if(w instanceof Frame)
			{
				propertiesDialog = new ModelDialog((Frame)w);
				// The dialog is placed at the bounds saved by savePreferences.
				propertiesDialog.setBounds(config.getRectangle("properties_dialog_bounds"));
			}
		}
		// Every call re-registers the current selection, so the dialog is up to date when shown.
		PModel[] selected = getSelectedModels();
		propertiesDialog.setModels(selected);
		return propertiesDialog;
	}
	
	/**
	 * Manually bring up the properties dialog
	 */
	public void showProperties()
	{
		getPropertiesDialog().setVisible(true);
	}
	
	/**
	 * Hide the properties dialogs, if it is visible.
	 * @return false if the the dialog has not been creates or was not visible.
	 */
	public boolean hideProperties()
	{
		boolean visible = false;
		if(propertiesDialog == null)
		{}
		else if(!propertiesDialog.isVisible())
		{}
		else
		{
			propertiesDialog.setVisible(false);
			// True only when this call hid a visible dialog.
			visible = true;
		}
		return visible;
	}
	
	/**
	 * Update properties, if the properties dilog is visible.
	 */
	private void updateProperties(PModel[] selected)
	{
		// A hidden dialog is skipped; getPropertiesDialog brings it up to date when it is next
		// shown.
		if(propertiesDialog != null && propertiesDialog.isVisible())
		{
			propertiesDialog.setModels(selected);	
		}
	}

	/**
	 * Get all selections as a vector. 
	 *@return the vector
	 */
	public Vector getSelectedItems()
	{
		// Returns the live vector of SelectionOverlay markers, not a copy.
		return items;
	}
	
	/**
	 * Get the current design model
	 */
	public Design getDesign()
	{
		return design;
	}

	/**
	 * Get the mouse listener used to track component movments on the
	 * rulers.
	 */
	public ModelMover getRulerMouseListener()
	{
		return rulerMouseListener;
	}
		
	/**
	 * Get the model that the user has chosen for insertion.
	 * @return the active model, or null if none.
	 */
	public PModel getActiveModel()
	{
		return activeModel;
	}
	
	/**
	 * Set the active model, as well as the cursor that the designer is
	 * using.
	 * @param m the model selected, or null for none
	 */
	public void setActiveModel(PModel m)
	{	
		activeModel = m;
		if(activeModel == null)
		  setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		else
		  setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
	}
	
	
	// I, listen to view and resize itself to the parent view's size
	
	/**
	 * Override to adjust scroll region when size changes.
	 */
	public void componentResized(ComponentEvent e)
	{
		// view was reszed, re-size canvas up-stream
		if(design != null)
		{
			// The canvas's preferred size follows the view so the enclosing scroll region matches,
			// and validate passes the change up. Ignored when there is no design.
			view.updateSize();
			setPreferredSize(view.getSize());
			Container parent = getParent();
			if(parent != null)
			{
				parent.validate();
			}
		}
	}

	public void componentMoved(ComponentEvent e)
	{
	}
	
	
	public void componentShown(ComponentEvent e)
	{
	}
	
	public void componentHidden(ComponentEvent e)
	{
	}

	public static DesignCanvas findCanvas(Component c)
	{
		DesignCanvas canvas = null;
		// The search starts at c's parent, so a DesignCanvas passed in finds only an enclosing
		// canvas. Returns null when no ancestor is one.
		Container parent = c.getParent();
		while(parent != null && !(parent instanceof DesignCanvas))
			parent = parent.getParent();
		if(parent != null)
			canvas = (DesignCanvas)parent;
		return canvas;
	}

	/**
	 * Get the enclosing scroll pane, if any.
	 */
	public JScrollPane getScrollPane()
	{
		Container parent = getParent();
		while(parent != null && !(parent instanceof JScrollPane))
			parent = parent.getParent();
		// Null when no ancestor is a JScrollPane.
		return (JScrollPane)parent;
	}
	
	/**
	 * Get the menu for the Designer, to allow others to extend.
	 * @return the design menu.
	 */
	public JMenu getMenu()
	{
		return menu;
	}
	
	public RecentFilesMenu getMenuBuilder()
	{
		return menuBuilder;
	}
	
	/**
	 * Set the page format (which propagates to the Design being edited.
	 * This just invokes the Design's setPageFormat function.
	 * @param f the form to set
	 */
	public void setPageFormat(PageFormat f)
	{
		// Requires a loaded design.
		design.setPageFormat(f);
		refreshView();
	}
	
	/**
	 * Propagate the current Design's size up through the view.
	 */
	protected void refreshView()
	{
		view.updateSize();
	}
	
	private class RulerUnitButton extends JButton implements ActionListener
	{
		/**
		 * Construct a ruler unit button.
		 */
		public RulerUnitButton()
		{
			setToolTipText(LABundle.getLAString(50));
			setFocusPainted(false);
			reset();
			addActionListener(this);
		}
		
		/**
		 * Clicking the corner button never takes focus away from the canvas.
		 */
		@Override
		public boolean isFocusTraversable()
		{
			return false;
		}
		
		public void actionPerformed(ActionEvent e)
		{
			// Cycles 0 inches, 1 centimeters, 2 pixels, then back to 0.
			++rulerUnits;
			// wrap back to the first unit
			if(rulerUnits > 2)
			  rulerUnits = 0;	
			setRulerUnits(rulerUnits);
    		reset();
		}
		
		private void reset()
		{
		}
	}
	
	/**
	 * Catch multiple selectiosn of the open recent menu.
	 */
	public class OpenRecentListener implements ActionListener
	{
	  public void actionPerformed(ActionEvent e)
	  {
		if(!confirmSave())
			return;
		try
		{
			// The action command carries the file path.
			File f = new File(e.getActionCommand());
			Design design =  loadDesign(f.getAbsolutePath());
			menuBuilder.addRecent(f.getAbsolutePath());
			setDesign(design);			
			// Called after setDesign, whose setModified(false) redraws the title, so the final
			// title shows the new file name.
			setCurrentFile(f);
		}
		catch(Exception ex)
		{
			JOptionPane.showMessageDialog(DesignCanvas.this, 
			  ex.getMessage(),
			  LABundle.getLAString(6),
			  JOptionPane.ERROR_MESSAGE);
			// A file that fails to load is dropped from the recent list.
			menuBuilder.removeRecent(e.getActionCommand());
		}
	  }
	  

	}

}
