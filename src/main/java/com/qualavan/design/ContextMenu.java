/*
 * Builds the canvas popup menu from actions the DesignCanvas looks up by key, arranging clipboard
 * items, Convert, Group and Order submenus and a model editor entry. Each item comes from
 * ToolbarAction.createMenuItem, so its enabled state follows its action. updateEnabledState should
 * be called before the menu is shown so that a submenu whose items are all disabled is greyed out
 * too.
 */
package com.qualavan.design;

import com.qualavan.design.action.ToolbarAction;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;

/**************************************************************************
 * The contextmenu handling all actions for the JMenuitems in the canvas.
 */
public class ContextMenu extends JPopupMenu {

    public ContextMenu(DesignCanvas view) {
        designView = view;

        setInvoker(view);

        add(createAction("clipboardCut"));
        add(createAction("clipboardCopy"));
        add(createAction("clipboardPaste"));

        addSeparator();

        // Submenu titles come from LABundle by numeric index; add returns the menu it was given,
        // hence the cast.
        JMenu convertMenu = (JMenu) add(new JMenu(LABundle.getLAString(39)));
        convertMenu.setMnemonic('C');
        convertMenu.add(createAction("convertToTextLine"));
        convertMenu.add(createAction("convertToTextArea"));

        addSeparator();

        JMenu groupMenu = (JMenu) add(new JMenu(LABundle.getLAString(40)));
        groupMenu.setMnemonic('G');
        groupMenu.add(createAction("group"));
        groupMenu.add(createAction("ungroup"));

        JMenu orderMenu = (JMenu) add(new JMenu(LABundle.getLAString(41)));
        orderMenu.setMnemonic('O');
        orderMenu.add(createAction("moveToFront"));
        orderMenu.add(createAction("moveToBack"));
        orderMenu.add(createAction("moveForward"));
        orderMenu.add(createAction("moveBackward"));

        addSeparator();
        add(createAction("modelEditor"));
    }


    /**
     * Recursively enables each submenu only when at least one of its
     * children is enabled.
     */
    private void updateEnabled(MenuElement component) {
        // For a JMenu the only sub-element is its popup menu, so the recursion passes through the
        // popup to reach the items; items with no sub-elements keep the state set by their action.
        MenuElement children[] = component.getSubElements();

        if (children.length > 0) {
            // This is a submenu -- enabled state depends on whether
            // any children are enabled.
            boolean enabled = false;

            for (int i = 0; i < children.length; i++) {
                updateEnabled(children[i]);
                // Example: in the Group submenu, group disabled and ungroup enabled leaves the
                // submenu enabled; both disabled disables it.
                if (((JComponent) children[i]).isEnabled()) {
                    enabled = true;
                }
            }

            ((JComponent) component).setEnabled(enabled);
        }
    }

    public void updateEnabledState() {
        updateEnabled(this);
    }

    /**
     * The key is passed to getAction on the canvas, so only keys that the canvas knows produce a
     * working item.
     */
    private JComponent createAction(Object key) {
        return ToolbarAction.createMenuItem(designView.getAction(key));
    }

    private DesignCanvas designView;
}
