/*
 * Builds the application menu bar with four menus: File, Edit (with an Align submenu), View and
 * Options. Each item is made by ToolbarAction.createMenuItem from an action the DesignCanvas
 * returns for a string key, so item text and behaviour come from those actions. updateMenus then
 * walks the whole menu tree and makes each container's enabled state follow its children.
 */
package com.qualavan.design;

import com.qualavan.design.action.ToolbarAction;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.MenuElement;

public class MainMenuBar extends JMenuBar {


	/**
	 * Supplies the action for every item key and the submenu placed in the File menu.
	 */
	protected DesignCanvas actions;
	protected DefaultedSettings menuModel;
	protected RecentFilesMenu menuState;

	public MainMenuBar(DesignCanvas actions) {
		super();

		this.actions = actions;

		// ---- FILE MENU ----

		JMenu menu=add( new JMenu(LABundle.getLAString(13)) );
		menu.setMnemonic('F');

		menu.add( createItem("fileNew") );
		menu.add( createItem("fileOpen") );
		menu.add( createItem("fileClose") );
		menu.addSeparator();
		menu.add( createItem("fileSave") );
		menu.add( createItem("fileSaveAs") );
		menu.add( createItem("fileRevert") );
		menu.addSeparator();
		menu.add( createItem("print") );
		menu.add( createItem("printPreview") );
		menu.add( createItem("pageSetup") );
		menu.addSeparator();
		// Inserts a whole submenu supplied by the canvas, between two separators.
		menu.add( actions.getMenu() );
		menu.addSeparator();
		menu.add( createItem("exit") );

		// ---- EDIT MENU ----
		menu=add( new JMenu(LABundle.getLAString(37)) );
		menu.setMnemonic('E');

		menu.add( createItem("clipboardCut") );
		menu.add( createItem("clipboardCopy") );
		menu.add( createItem("clipboardPaste") );
		menu.addSeparator();
		menu.add( createItem("delete") );

		// JMenu.add(JMenuItem) returns the component it added, so the cast yields the new Align
		// submenu itself.
		JMenu smenu = (JMenu)menu.add( new JMenu( LABundle.getLAString( 34 ) ));
		smenu.setMnemonic( 'A' );
		smenu.add( createItem("alignLeft") );  
		smenu.add( createItem("alignVertical") );
		smenu.add( createItem("alignRight") );
		smenu.addSeparator();
		smenu.add( createItem("alignTop") );
		smenu.add( createItem("alignHorizontal") );
		smenu.add( createItem("alignBottom") );

		menu.addSeparator();
		menu.add( createItem("columns") );
		menu.add( createItem("description") );

		// ---- VIEW MENU ----
		menu=add( new JMenu( LABundle.getLAString( 17 ) ));
		menu.setMnemonic( 'V' );
		
		menu.add( createItem("showGrid") );
		menu.add( createItem("showRulers") );

		// ---- OPTIONS MENU ----
		menu=add( new JMenu(LABundle.getLAString(38)) );
		menu.setMnemonic('C');

		menu.add( createItem("preferences") );
		menu.add( createItem("lookAndFeelTheme") );
	}

	/**
	 * Works children first, so a nested submenu's enabled state is settled before its parent reads
	 * it. Any element with at least one enabled child is enabled, and leaves keep their own state.
	 * For example, if all six align items are disabled, the Align popup and the submenu become
	 * disabled, while Edit stays enabled if any other item in it is enabled.
	 */
	private void updateEnabled(MenuElement menu) {

		MenuElement[] subs=menu.getSubElements();

		if (subs.length>0) {

			boolean enabled=false;

			for (int i=0;i<subs.length;i++) {
				updateEnabled(subs[i]);
				// Assumes every sub element is a JComponent; the cast fails otherwise.
				if ( ((JComponent)(subs[i])).isEnabled() )
					enabled=true;
			}

			((JComponent)menu).setEnabled(enabled);
		}
	}


	public void updateMenus() {
		updateEnabled(this);
	}

	private JComponent createItem(Object key) {
		return ToolbarAction.createMenuItem( actions.getAction(key) );
	}
}
