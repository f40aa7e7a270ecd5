/*
 * Hosts a menu bar and toolbar in a BorderLayout panel which, when given a frame, sets the frame's
 * icon and adds itself to the frame's content pane. Menus are built either from a three-level
 * MenuItem2 array or from nested Vectors of the same shape. Help IDs are attached through JavaHelp
 * only when a broker was set beforehand. Every mnemonic the panel hands out, on menus, items,
 * buttons and labels, comes from pickMnemonic, which records used characters in one BitSet so no
 * two share a key until clearMnemonics runs.
 */
package com.qualavan.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.BitSet;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

public class MenuPanel extends JPanel {
	
    /**
     * This is null when the panel is built with the no-argument constructor. In that case neither
     * menu builder can be used, because both install the menu bar on this frame.
     */
    JFrame frame = null;
    /**
     * The flag is static, so the version check in any one instance sets it for all of them.
     */
    protected static boolean supported = true;    
    static final long version = 1L;
    protected HelpSet helpSet = null;
    protected static HelpBroker helpBroker = null;    
    /**
     * Registered for the Help and F1 keys on each component that receives a help ID.
     */
    protected ActionListener helpKeyListener = null;
    ButtonToolBar toolBar;

    public MenuPanel() {
      this(null);
	}
	
	public MenuPanel(JFrame frame) {
		super();
		
		checkJavaVersion();
    	setLayout(new BorderLayout());
    	this.frame = frame;

		if(frame != null) {
    		//set icon image
        	frame.setIconImage(loadImage("images/latte.gif"));
    		// The icon is looked up through this panel's class hierarchy and may be null if no
    		// class finds it.
    		frame.getContentPane().add(this);
    	}
    }
    
    /**
     * Any runtime version string starting with "1.5" clears the shared flag; nothing here sets it
     * back to true.
     */
    void checkJavaVersion() {
        if (System.getProperty("java.version").startsWith("1.5"))
          supported = false;
    }

    public JFrame getFrame() {
    	return frame;
    }
    
    public void setHelpSet(HelpSet helpSet) {
    	this.helpSet = helpSet;
    }
    
    /**
     * The broker is static and shared by every panel, while helpSet belongs to each panel. Help
     * IDs are attached only if the broker is set before menus are built, and they use whatever
     * helpSet the panel holds at that moment.
     */
    public void setHelpBroker(HelpBroker helpBroker) {
    	MenuPanel.helpBroker = helpBroker;
    } 

    /**
     * Tries the runtime class first, then each superclass, and each relative name resolves against
     * that class's package. For a subclass in package a.b, "images/latte.gif" is tried as
     * a/b/images/latte.gif, then com/qualavan/view/images/latte.gif, and so on up to Object.
     * Returns null when none of them exists.
     */
    protected Image loadImage(String s){
        Class c = getClass();
        while(c.getResource(s) == null) {
            c = c.getSuperclass();
            if(c==null){
                return null;
            }
        }

        return new ImageIcon(c.getResource(s)).getImage();
    }	
	
    public Dimension getScreenSize2() {
    	return Toolkit.getDefaultToolkit().getScreenSize();
    }
    
    /**
     * items[i] describes one top-level menu, whose header is items[i][0][0]. Each later
     * items[i][j] is either a single entry at element 0 or, when longer than one, a submenu with
     * its header at element 0 and its entries after it. For example, {{File}, {Open}, {Recent, A,
     * B}} yields a File menu holding Open and a Recent submenu with A and B. Each call makes a new
     * bar that replaces the frame's menu bar.
     */
    public void buildMenus(MenuItem2[][][] items) {
   
	   	//menu bar
	   	JMenuBar mb = new JMenuBar();
		frame.setJMenuBar(mb);

		// Menu and submenu icons are loaded with ImageIcon(String), which reads a file path,
		// unlike the classpath resources the toolbar uses.
		for(int i=0;i<items.length;i++) {
			
		    //create menu
		    JMenu m = new JMenu(items[i][0][0].getName());

			// Header names go to pickMnemonic without a null check. A name whose characters are
			// all used, or are not letters or digits, ends in StringIndexOutOfBoundsException; it
			// is caught here, so the menu simply gets no mnemonic.
			try {
		      m.setMnemonic(pickMnemonic(items[i][0][0].getName()));
			}
			catch(StringIndexOutOfBoundsException sioobe) {}	
			
			//background color
			if(items[i][0][0].getBackground() != null)
				m.setBackground(items[i][0][0].getBackground());
			
			//icon
			if(items[i][0][0].getIconPath() != null)
				m.setIcon(new ImageIcon(items[i][0][0].getIconPath()));
							
			//tool tip	
			if(items[i][0][0].getToolTip() != null)
				m.setToolTipText(items[i][0][0].getToolTip());
			
			//help id
			if(helpBroker != null && items[i][0][0].getHelpId() != null) {
				enableHelp((JComponent)m, items[i][0][0].getHelpId());	
			}
																												
		    for(int j=1;j<items[i].length;j++) {

				//if submenu found, create submenu
	    	    if(items[i][j].length>1) {
	    	    
	  	          	JMenu sm = new JMenu(items[i][j][0].getName());
				
					try {
						sm.setMnemonic(pickMnemonic(items[i][j][0].getName()));
					}
					catch(StringIndexOutOfBoundsException sioobe) {}						

					//background
					if(items[i][j][0].getBackground() != null)
						sm.setBackground(items[i][j][0].getBackground());

					//icon
					if(items[i][j][0].getIconPath() != null)
						sm.setIcon(new ImageIcon(items[i][j][0].getIconPath()));

					//tool tip		
					if(items[i][j][0].getToolTip() != null)
						sm.setToolTipText(items[i][j][0].getToolTip());

					//help id
					if(helpBroker != null && items[i][j][0].getHelpId() != null) {
						enableHelp((JComponent)sm, items[i][j][0].getHelpId());	
					}
											
					for(int k=1;k<items[i][j].length;k++) {
	
						// The item is created from the action before the name is stored on it, and
						// it picks up the name through its link to the action's NAME property.
						AbstractButton smI = sm.add(items[i][j][k].getAction());
						
						if(items[i][j][k].getName() != null)
							items[i][j][k].getAction().putValue(AbstractAction.NAME,items[i][j][k].getName());
											
						// Only named entries receive a mnemonic.
						try {
							if(items[i][j][k].getName() != null)
					        smI.setMnemonic(pickMnemonic(items[i][j][k].getName()));
						}
						catch(StringIndexOutOfBoundsException sioobe) {}									
							
						if(items[i][j][k].getBackground() != null)
					        smI.setBackground(items[i][j][k].getBackground());	
																					
						//tool tip		
						if(items[i][j][k].getToolTip() != null)
							smI.setToolTipText(items[i][j][k].getToolTip());

						//help id
						if(helpBroker != null && items[i][j][k].getHelpId() != null) {
							enableHelp((JComponent)smI, items[i][j][k].getHelpId());	
						}										 					 		 	
						
						//separator
						if(items[i][j][k].isSeparatorAfter()) {
							// The separator is added after its entry, so flagging the last entry
							// leaves a separator at the end of the submenu.
							sm.add(new JSeparator());
						}
											
					}	
					m.add(sm);

		        }
			    else {

		    	   // create menu item
		    	   AbstractButton mI = m.add(items[i][j][0].getAction());
			
					// Same steps as for submenu entries, except that any separator goes into the
					// top-level menu.
					if(items[i][j][0].getName() != null)
						items[i][j][0].getAction().putValue(AbstractAction.NAME,items[i][j][0].getName());
										
					try {
						if(items[i][j][0].getName() != null)
							mI.setMnemonic(pickMnemonic(items[i][j][0].getName()));				
					}
					catch(StringIndexOutOfBoundsException sioobe) {}				
					
					if(items[i][j][0].getBackground() != null)
						mI.setBackground(items[i][j][0].getBackground());

					//tool tip		
					if(items[i][j][0].getToolTip() != null)
						mI.setToolTipText(items[i][j][0].getToolTip());

					//help id
					if(helpBroker != null && items[i][j][0].getHelpId() != null) {
						enableHelp((JComponent)mI, items[i][j][0].getHelpId());	
					}																								
												
					//separator
					if(items[i][j][0].isSeparatorAfter()) {
						m.add(new JSeparator());
					}

		       }
		    
		    }

			mb.add(m);

		}

    }
    
    /**
     * Adds a new toolbar at the given BorderLayout position, e.g. BorderLayout.NORTH, and makes it
     * the one later calls act on. Any earlier toolbar stays in the panel but is no longer held in
     * toolBar.
     */
    public void addToolBar(MetaButton[] buttons, Class owner, String option, Color color) {

		add(toolBar = new ButtonToolBar(buttons, owner),option);
		toolBar.setBackground(color);

    }
    
    public void addFloatableToolBar(MetaButton buttons[], Class owner, String option, Color color, boolean floatable) {

		add(toolBar = new ButtonToolBar(buttons, owner, floatable),option);
		toolBar.setBackground(color);
    	
	}
	
	/**
	 * Requires addToolBar or addFloatableToolBar to have run first, because toolBar starts out
	 * null.
	 */
	public void addToolBarButton(MetaButton button, Class owner) {
		toolBar.addButton(button,owner);
	}

	/**
	 * Shows or hides the toolbar; a panel built without one is left as it is.
	 */
	public void setToolbarVisible(boolean visible) {
		if(toolBar != null)
			toolBar.setVisible(visible);
	}
    
    /**
     * Each binding that has an action fires while any component in this panel's window has focus.
     * Bindings without an action are skipped.
     */
    public void bindKeys(KeyBinding[] keys) {

		for(int i=0;i<keys.length;i++) {
					
			if(keys[i].getAction() != null)
				bindAction(keys[i].getAction(),KeyStroke.getKeyStroke(keys[i].getKeyCode(),keys[i].getModifiers()),JComponent.WHEN_IN_FOCUSED_WINDOW);
				
		}
	
	}  
     
    /**
     * Indexed by character code, so setting bit 65 marks 'A' as used. Letters are stored in upper
     * case, so 'a' and 'A' count as the same mnemonic.
     */
    private BitSet usedMnemonics = new BitSet();
    /**
     * Draws from the same used set as menus and labels. When the label has no usable character,
     * the button's mnemonic is left unchanged.
     */
    public void setButtonMnemonic(AbstractButton b, String label) {

        try {

        	char mnemonic = pickMnemonic(label);
        	b.setMnemonic(mnemonic);

        }
        catch(StringIndexOutOfBoundsException sioobe) {}
        
    }
	    
    public void setLabelMnemonic(JLabel label, String text) {
    	
    	int oldMnemonic = label.getDisplayedMnemonic();

		// Frees the label's current mnemonic so it can be picked again for the new text. A label
		// without one reports 0, and bit 0 is never set because the zero character is not a letter
		// or digit.
		getUsedMnemonics().clear(oldMnemonic);

		try {
			char newMnemonic = pickMnemonic(text);	
            label.setDisplayedMnemonic(newMnemonic);
		}
		catch(StringIndexOutOfBoundsException sioobe) {}		
		    	
    }
    
    public void clearMnemonics() { 
		BitSet set = getUsedMnemonics();
		// ANDing with an empty set clears every bit, making all characters available again.
		set.and(new BitSet());
	}
	
	/**
	 * Returns the first upper-cased character of text that is a letter or digit and not yet used,
	 * and records it. With S already used, "Save" gives A. With S, A, V and E all used, charAt
	 * reaches index 4 and throws StringIndexOutOfBoundsException, which every caller here catches.
	 */
	protected char pickMnemonic(String text) {

        BitSet set = getUsedMnemonics();

        int i = 0;
        char c = Character.toUpperCase(text.charAt(i));
		
        while(set.get(c) || !Character.isLetterOrDigit(c)) {
			c = Character.toUpperCase(text.charAt(++i));
        }	

		set.set(c);

        return c;
    
    }
    
    /**
     * Every mnemonic method reads the set through this method, so a subclass that overrides it
     * changes the set they all use.
     */
    protected BitSet getUsedMnemonics() {
        return usedMnemonics;
    }	
    
	/**
	 * Sets the component's help ID and this panel's help set for JavaHelp context help. It also
	 * registers helpKeyListener on both the Help key and F1 while the window is focused.
	 */
	private void enableHelp(JComponent c, String id) {
		
		CSH.setHelpIDString(c,id);												
	  	CSH.setHelpSet(c,helpSet);
	  	c.registerKeyboardAction(helpKeyListener,KeyStroke.getKeyStroke(KeyEvent.VK_HELP,0),JComponent.WHEN_IN_FOCUSED_WINDOW);
	  	c.registerKeyboardAction(helpKeyListener,KeyStroke.getKeyStroke(KeyEvent.VK_F1,0),JComponent.WHEN_IN_FOCUSED_WINDOW);		

	}
	
	/**
	 * Binds the key in the input map for the given mode, then maps the binding name to the action
	 * in the action map.
	 */
	private void bindAction(Action action, KeyStroke key, int mode) {
			
		InputMap parent = getInputMap(mode);	
		
		if(parent != null) {
		
			ActionMap actions = getActionMap();
	
			// The name is read from the default WHEN_FOCUSED input map, not from parent. If that
			// map already binds the key, its name is reused and now points to this action;
			// otherwise the action object itself becomes the name.
			Object name = getInputMap().get(key);
			if(name == null) {
				name = action;
			}
			parent.put(key, name);
		
			if(actions != null)
				actions.put(name, action);
					
		}
		
	}
	
	/**
	 * Takes the same nesting as buildMenus, with Vectors in place of arrays and a MenuItem2 at
	 * every leaf. Unlike buildMenus, it skips entries whose action is null, along with their
	 * separators, and drops a submenu whose header name is null together with all its entries.
	 */
	public void buildMenusFromVectors(Vector menuAux) {
   
	   	//menu bar
	   	JMenuBar mb = new JMenuBar();
		frame.setJMenuBar(mb);

		for(int i=0;i<menuAux.size();i++) {
			
		    //create menu
		    JMenu m = new JMenu(((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(0)).elementAt(0)).getName());

			try {
		      m.setMnemonic(pickMnemonic(((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(0)).elementAt(0)).getName()));
			}
			catch(StringIndexOutOfBoundsException sioobe) {}	
			
			//background color
			if(((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(0)).elementAt(0)).getBackground() != null)
				m.setBackground(((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(0)).elementAt(0)).getBackground());
			
			//icon
			if(((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(0)).elementAt(0)).getIconPath() != null)
				m.setIcon(new ImageIcon(((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(0)).elementAt(0)).getIconPath()));
							
			//tool tip	
			if(((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(0)).elementAt(0)).getToolTip() != null)
				m.setToolTipText(((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(0)).elementAt(0)).getToolTip());
			
			//help id
			if(helpBroker != null && ((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(0)).elementAt(0)).getHelpId() != null) {
				enableHelp((JComponent)m, ((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(0)).elementAt(0)).getHelpId());	
			}
			int counter = 0;																																			
		    for(int j=1;j<((Vector)menuAux.elementAt(i)).size();j++) {

				//if submenu found, create submenu
	    	    if(((Vector)((Vector)menuAux.elementAt(i)).elementAt(j)).size()>1) {
	    	    
	    	    	String name = ((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(j)).elementAt(0)).getName();
					
					if(name != null) {
	    	    
	    	    		boolean menuAdded = true;
		    	    				    	    
	  	          		JMenu sm = new JMenu(name);
				
						try {
							sm.setMnemonic(pickMnemonic(((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(j)).elementAt(0)).getName()));
						}
						catch(StringIndexOutOfBoundsException sioobe) {}						

						//background
						if(((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(j)).elementAt(0)).getBackground() != null)
							sm.setBackground(((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(j)).elementAt(0)).getBackground());
	
						//icon
						if(((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(j)).elementAt(0)).getIconPath() != null)
							sm.setIcon(new ImageIcon(((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(j)).elementAt(0)).getIconPath()));										
	
						//tool tip		
						if(((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(j)).elementAt(0)).getToolTip() != null)
							sm.setToolTipText(((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(j)).elementAt(0)).getToolTip());
	
						//help id
						if(helpBroker != null && ((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(j)).elementAt(0)).getHelpId() != null) {
							enableHelp((JComponent)sm, ((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(j)).elementAt(0)).getHelpId());	
						}											
												
						for(int k=1;k<((Vector)((Vector)menuAux.elementAt(i)).elementAt(j)).size();k++) {
	
							Action retrievedAction = ((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(j)).elementAt(k)).getAction();
							
							if(retrievedAction != null) {						

								AbstractButton smI = sm.add(retrievedAction);
								
								if(((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(j)).elementAt(k)).getName() != null)
									((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(j)).elementAt(k)).getAction().putValue(AbstractAction.NAME,((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(j)).elementAt(k)).getName());
													
								try {
									if(((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(j)).elementAt(k)).getName() != null)
							        smI.setMnemonic(pickMnemonic(((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(j)).elementAt(k)).getName()));
								}
								catch(StringIndexOutOfBoundsException sioobe) {}									
									
								if(((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(j)).elementAt(k)).getBackground() != null)
							        smI.setBackground(((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(j)).elementAt(k)).getBackground());	
																							
								if(((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(j)).elementAt(k)).getToolTip() != null)
									smI.setToolTipText(((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(j)).elementAt(k)).getToolTip());
	
								if(helpBroker != null && ((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(j)).elementAt(k)).getHelpId() != null) {
									enableHelp((JComponent)smI, ((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(j)).elementAt(k)).getHelpId());	
								}										 					 		 	
								
								if(((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(j)).elementAt(k)).isSeparatorAfter()) {
									sm.add(new JSeparator());
								}
								
							}
												
						}

						if(menuAdded)
							m.add(sm);
						
					}	

		        }
			    else {

					Action retrievedAction = ((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(j)).elementAt(0)).getAction();						

	    	        if(retrievedAction != null) {

				        // create menu item
		    	        AbstractButton mI = m.add(retrievedAction);
			
						if(((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(j)).elementAt(0)).getName() != null)
							((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(j)).elementAt(0)).getAction().putValue(AbstractAction.NAME,((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(j)).elementAt(0)).getName());
											
						try {
							if(((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(j)).elementAt(0)).getName() != null)
								mI.setMnemonic(pickMnemonic(((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(j)).elementAt(0)).getName()));				
						}
						catch(StringIndexOutOfBoundsException sioobe) {}				
						
						if(((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(j)).elementAt(0)).getBackground() != null)
							mI.setBackground(((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(j)).elementAt(0)).getBackground());
	
						//tool tip		
						if(((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(j)).elementAt(0)).getToolTip() != null)
							mI.setToolTipText(((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(j)).elementAt(0)).getToolTip());
	
						//help id
						if(helpBroker != null && ((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(j)).elementAt(0)).getHelpId() != null) {
							enableHelp((JComponent)mI, ((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(j)).elementAt(0)).getHelpId());	
						}																								
													
						//separator
						if(((MenuItem2)((Vector)((Vector)menuAux.elementAt(i)).elementAt(j)).elementAt(0)).isSeparatorAfter()) {
							m.add(new JSeparator());
						}
						
					}
			           

		       }
		    
		    }

			mb.add(m);

		}

    }	
        
}
