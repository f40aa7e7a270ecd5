/*
 * Builds a Swing toolbar from MetaButton descriptions, loading each icon as a classpath resource
 * relative to the given owner class. One path hands each MetaButton's action to JToolBar.add,
 * which calls the overridden createActionComponent to make a button, and then copies the name,
 * icon, colour and tooltip onto it. The floatable path builds ToolButtons directly and attaches
 * the action only as a listener. Both paths put a 2-pixel strut before every button and a 7-pixel
 * strut after any button marked with a separator.
 */
package com.qualavan.view;

import java.awt.Image;
import java.awt.Insets;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;

public class ButtonToolBar extends JToolBar {

	public ButtonToolBar(MetaButton buttons[], Class owner) {
	
		//components
		setMargin(new Insets(1,1,1,1));
	
		//toolbar buttons
       	for(int i=0;i<buttons.length;i++) {
       		      		
       		addButton(buttons[i], owner);
										    		
		}
	
	}
	
	/**
	 * Text and icon come from the MetaButton rather than from the action, and icons keep their
	 * natural size. A button gets neither a label nor an icon when both the name and the icon path
	 * are null.
	 */
	public ButtonToolBar(MetaButton buttons[], Class owner, boolean floatable) {
	
		//components
		setFloatable(floatable);
		setMargin(new Insets(1,1,1,1));
	
		//toolbar buttons
       	for(int i=0;i<buttons.length;i++) {

       		add(Box.createHorizontalStrut(2));	
        	AbstractButton button = null;

              	if(buttons[i].getName() != null) {
			        if(buttons[i].getIconPath() != null) {
				        // A resource that cannot be found or loaded lands in the catch, which
				        // drops the icon and keeps the text.
				        try { button = new ToolButton(buttons[i].getName(), new ImageIcon(owner.getResource(buttons[i].getIconPath()))); }
						catch(Exception e) { button = new ToolButton(buttons[i].getName()); }
			        } 
			        else {
						button = new ToolButton(buttons[i].getName());
			        }
			        button.setVerticalTextPosition(AbstractButton.BOTTOM);
			        button.setHorizontalTextPosition(AbstractButton.CENTER);
             	 } 
              	else {  
			        if(buttons[i].getIconPath() != null) {
			        	try { button = new ToolButton(new ImageIcon(owner.getResource(buttons[i].getIconPath()))); }
				        catch(Exception e) { button = new ToolButton(); }
			        }
			        else {
				        button = new ToolButton();
			        }
              	}                             		                         
				  
		        add(button);
			    // The action is attached only as a listener, so its own name and icon are not
			    // applied to this button.
			    button.addActionListener(buttons[i].getAction());
			  
			    button.setMargin(new Insets(1,1,1,1));
			            		
			    if(buttons[i].getBackground() != null)
			    	button.setBackground(buttons[i].getBackground());
			    	
				if(buttons[i].getToolTip() != null)
					button.setToolTipText(buttons[i].getToolTip());
					
				if(buttons[i].isSeparatorAfter()) {
					add(Box.createHorizontalStrut(7));
				}				  			    
			    	    			    
       		    		      		
       		
										    		
		}
	
	}	

	/**
	 * Can also be called after construction, through MenuPanel.addToolBarButton, to append one
	 * more button. It resets the toolbar margin on each call.
	 */
	public void addButton(MetaButton button, Class owner) {
	
		//components
		setMargin(new Insets(1,1,1,1));
       	add(Box.createHorizontalStrut(2));	
							
		// The button is created here, before the name and icon below are stored on the action. It
		// picks up those later values through the property listener installed when the action is
		// set on it.
		AbstractButton abstractButton = add(button.getAction());
												
		abstractButton.setMargin(new Insets(1,1,1,1));
		
		if(button.getName() != null)
			button.getAction().putValue(AbstractAction.NAME,button.getName());		

		if(button.getIconPath() != null) {
						
			try {
										
				//icon scaling
				Image img = new ImageIcon(owner.getResource(button.getIconPath())).getImage();
				// Every resource icon is rescaled to 24 by 24 pixels. A failing load is swallowed,
				// so the action's icon stays as it was.
				Image newimg = img.getScaledInstance(24,24,java.awt.Image.SCALE_SMOOTH); 
				//set new icon
				button.getAction().putValue(AbstractAction.SMALL_ICON,new ImageIcon(newimg));												
										
			}
			catch(Exception e) {}										 					 					 				

		}
		
		if(button.getBackground() != null)
			abstractButton.setBackground(button.getBackground());

		if(button.getToolTip() != null)
			abstractButton.setToolTipText(button.getToolTip());
								
		if(button.isSeparatorAfter()) {
			add(Box.createHorizontalStrut(7));
		}				  			    

	
	}

    /**
     * Called by JToolBar.add(Action) for each action-backed button, and reads NAME and SMALL_ICON
     * once. hideActionText is set only when an icon is already present at this point; otherwise
     * the text shows centred under the icon.
     */
    protected JButton createActionComponent(Action a) {
      
      	String name = (String)a.getValue(AbstractAction.NAME);
      	Icon icon = (Icon)a.getValue(AbstractAction.SMALL_ICON);

		JButton b = new JButton(name, icon) {      
                protected PropertyChangeListener createActionPropertyChangeListener(Action a) {
                  
					// Uses the toolbar's own listener factory first, and falls back to the
					// button's default when that returns null.
					PropertyChangeListener pcl = createActionChangeListener(this);
                    
					if(pcl == null) {
                        pcl = super.createActionPropertyChangeListener(a);
                    }
                    
					return pcl;
                    
                }

                public boolean isFocusTraversable() {
					return false;
                }
      	};
      	
      	if(icon != null) {
			b.putClientProperty("hideActionText", Boolean.TRUE);
      	}
      	b.setHorizontalTextPosition(JButton.CENTER);
      	b.setVerticalTextPosition(JButton.BOTTOM);
					
      	// The tooltip starts out as the action's SHORT_DESCRIPTION. addButton may then overwrite
      	// it with the MetaButton tooltip.
      	b.setEnabled(a.isEnabled());
					
      	b.setToolTipText((String)a.getValue(AbstractAction.SHORT_DESCRIPTION));
					
      	return b;
      
    }	

	protected void finalize() throws Throwable {

    	removeAll();
    	super.finalize();
    	
  	}	
	
}
