/*
 * Builds Swing menu bars, menus, menu items and toolbars from whitespace-separated word lists in a
 * ResourceBundle, and wires each entry to an Action looked up by command name. Each element's
 * settings come from bundle keys formed by appending a suffix to its name. A structure key lists
 * child names, and per-item keys give the label, type, image path, action name and tooltip. Image
 * paths resolve through resourceClass.getResource. Every item bound to an Action gets a
 * ButtonPropertyListener, so later changes to that action's name or enabled state reach the
 * widget.
 */
package com.qualavan.util;

import java.awt.Insets;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

public class MenuBuilder {

        /**
         * Suffixes appended to a name to form bundle keys. For example, toolbar "main" reads
         * "mainToolbar", and button "open" reads "openImage" and "openTooltip".
         */
        public static final String menubarSuffix            = "Menubar";
        public static final String menuSuffix               = "Menu";
        public static final String toolbarSuffix            = "Toolbar";
        public static final String statusbarSuffix          = "Statusubar";
        public static final String enabledProperty          = "enabled";
        public static final String typeSuffix               = "Type";
        public static final String imageSuffix              = "Image";
        public static final String labelSuffix              = "Label";
        public static final String actionSuffix             = "Action";
        public static final String tooltipSuffix            = "Tooltip";

        /**
         * Display modes for toolbar buttons. iconAndText is 3, the sum of the other two, but
         * createButton tests each mode by equality.
         */
        public static final int iconOnly                    = 1;
        public static final int textOnly                    = 2;
        public static final int iconAndText                 = iconOnly + textOnly;

        /** Class used for resources */
        private Class resourceClass;
        /** ResourceBundle used to internationalize/localize */
        private ResourceBundle bundle;
        /** Table of actions names -> actions */
        private Hashtable actions;
        /** All actions */
        private Action[] actionArray;

        /**
         * The actions table maps command names to Action objects and is read on every item build,
         * so actions must be registered before menus and toolbars are created.
         */
        public MenuBuilder(Class resourceClass, ResourceBundle bundle, Hashtable actions, Action[] actionArray) {

                this.resourceClass = resourceClass;
                this.bundle = bundle;
                this.actions = actions;
                this.actionArray = actionArray;
        }

        /**
         * Create a complete menubar given a associated with menu structure.
         */
        public JMenuBar createMenuBar(String menuName) {
                JMenuBar mb = new JMenuBar();
                // The bundle must hold menuName plus "Menubar", since a missing key passes null to
                // splitWords.
                String[] menus = splitWords(getResourceString(menuName + menubarSuffix));
                for (int i = 0; i < menus.length; i++) {
                        JMenu menu = createMenu(menus[i]);
                        if (menu != null)
                                mb.add(menu);
                }
                return mb;
        }

        /**
         * Create an individual menu from a submenu structure.
         */
        protected JMenu createMenu(String key) {
                // A "-" in the list becomes a separator, and any other word is an item name used
                // as a key prefix.
                String[] menuDef = splitWords(getResourceString(key + menuSuffix));

                // Create the actual menu
                JMenu menu = new JMenu(getResourceString(key + labelSuffix));

                for (int i = 0; i < menuDef.length; i++) {
                        if (menuDef[i].equals("-"))
                                menu.addSeparator();
                        else
                                menu.add(createMenuItem(menuDef[i]));
                }

                return menu;
        }

        /**
         * Create an individual menuitem from an action.
         */
        protected JMenuItem createMenuItem(String cmd) {
                JMenuItem mi;
                // A type of "Toggle" gives a check-box item; a missing or different type gives a
                // plain item.
                String type = getResourceString(cmd + typeSuffix);

                if ("Toggle".equals(type))
                        mi = new JCheckBoxMenuItem(getResourceString(cmd + labelSuffix));
                else
                        mi = new JMenuItem(getResourceString(cmd + labelSuffix));

                URL url = getResourceUrl(cmd + imageSuffix);
                if (url != null) {
                        mi.setHorizontalTextPosition(JButton.RIGHT);
                        mi.setIcon(new ImageIcon(url));
                }

                // Without an Action key, the item's own name is the command, so item "save" runs
                // the action registered under "save".
                String astr = getResourceString(cmd + actionSuffix);
                if (astr == null)
                        astr = cmd;
                mi.setActionCommand(astr);
                Action a = getAction(astr);

                // An item with no registered action gets no listener and is shown disabled.
                if (a != null) {
                        mi.addActionListener(a);
                        a.addPropertyChangeListener(
                                new ButtonPropertyListener(mi));
                        mi.setEnabled(a.isEnabled());
                } else {
                        mi.setEnabled(false);
                }

                return mi;
        }

        /**
         * Create a toolbar showing icons only.
         */
        public JToolBar createToolBar(String name) {
                return(createToolBar(name, null, iconOnly));
        }

        public JToolBar createToolBar(String name, ActionListener listener, int mode) {
                JToolBar toolbar = new JToolBar();
                toolbar.setFloatable(false);

                String[] actionToolDef = splitWords(getResourceString(name + toolbarSuffix));

                // Each word is a button key and "-" is a 5-pixel gap. The trailing glue takes the
                // spare width, so the buttons stay packed at the left.
                for (int i = 0; i < actionToolDef.length; i++) {
                        if (actionToolDef[i].equals("-"))
                                toolbar.add(Box.createHorizontalStrut(5));
                        else
                                toolbar.add(createButton(actionToolDef[i], mode, listener));
                }
                toolbar.add(Box.createHorizontalGlue());
                return toolbar;
        }

        /**
         * The enabled state follows a fixed priority: a registered Action comes first, then the
         * fallback listener, which leaves the button always enabled; otherwise the button is
         * disabled. buttonType 1 sets only the icon, 2 only the label and 3 both, while any other
         * value sets neither.
         */
        protected AbstractButton createButton(String key, int buttonType, ActionListener listener) {
                AbstractButton b;
                String type = getResourceString(key + typeSuffix);

                if ("Toggle".equals(type)) {
                        b = new JToggleButton() {
                                // Keep the button vertically centered
                                public float getAlignmentY() { return 0.5f; }
                        };
                } else {
                        b = new JButton() {
                                // Keep the button vertically centered
                                public float getAlignmentY() { return 0.5f; }
                        };
                }

                // Clicking does not pull keyboard focus onto the toolbar button.
                b.setRequestFocusEnabled(false);
                b.setMargin(new Insets(1, 1, 1, 1));

                // Look for an icon
                if (buttonType == iconOnly || buttonType == iconAndText) {
                        URL url = getResourceUrl(key + imageSuffix);
                        if (url != null)
                                b.setIcon(new ImageIcon(url));
                }

                // Or text, for textual toolbar or mixed with icon.
                if (buttonType == textOnly || buttonType == iconAndText) {
                        String label = getResourceString(key + labelSuffix);
                        if (label != null)
                                b.setText(label);
                }


                String cmd = getResourceString(key + actionSuffix);
                if (cmd == null)
                        cmd = key;

                b.setActionCommand(cmd);
                Action a = getAction(cmd);

                // Either set up the button with its
                // associated action and property change listener,
                if (a != null) {
                        b.addActionListener(a);
                        a.addPropertyChangeListener(new ButtonPropertyListener(b));
                        b.setEnabled(a.isEnabled());

                } else if (listener != null) {

                        // Or set up the button to send its action to a
                        // designated listener
                        b.addActionListener(listener);
                        b.setEnabled(true);
                } else {
                        b.setEnabled(false);
                }

                // Look for a tooltip
                String tooltip = getResourceString(key + tooltipSuffix);
                if (tooltip != null)
                        b.setToolTipText(tooltip);

                return b;
        }

        /**
         * Split a white space separated list of words into an array of words.
         */
        protected String[] splitWords(String list) {
                // StringTokenizer without delimiters splits on spaces, tabs, newlines, carriage
                // returns and form feeds. An empty string gives an empty array.
                Vector v = new Vector();
                StringTokenizer t = new StringTokenizer(list);
                while (t.hasMoreTokens())
                        v.addElement(t.nextToken());
                String words[] = new String[v.size()];
                for (int i = 0; i < words.length; i++)
                        words[i] = (String)v.elementAt(i);
                return words;
        }

        /** Retrieve a resource string by key. */
        protected String getResourceString(String key) {
                String str;
                // A missing key returns null instead of throwing, and callers read that as "not
                // configured".
                try {
                        str = bundle.getString(key);
                } catch (MissingResourceException mre) {
                        str = null;
                }
                return str;
        }

        /**
         * Load an image, given the name of a resource property that specifies the image
         * file name we're looking for.
         */
        protected URL getResourceUrl(String key) {
                // The bundle value is a resource name resolved through resourceClass. The result
                // is null when the key is missing or the resource is not found.
                String name = getResourceString(key);
                if (name != null)
                        return resourceClass.getResource(name);
                return null;
        }

        /** Find the action registered under the given name. */
        protected Action getAction(String cmd) {
                // Unknown commands give null, which the builders turn into disabled items.
                return (Action)actions.get(cmd);
        }

        /**
         * This nested class is used to monitor and react to
         * changes in the name and enabled/disabled state for a given action.
         */
        private class ButtonPropertyListener implements PropertyChangeListener {
                // Constructor
                ButtonPropertyListener(AbstractButton b) {
                        button = b;
                }

                /**
                 * A change to NAME replaces the widget's text, and a change to "enabled" copies
                 * the new Boolean state. Other properties are ignored.
                 */
                public void propertyChange(PropertyChangeEvent e) {
                        String propertyName = e.getPropertyName();

                        if (e.getPropertyName().equals(Action.NAME)) {
                                String text = (String)e.getNewValue();
                                button.setText(text);
                        } else if (propertyName.equals(enabledProperty)) {
                                Boolean enabledState = (Boolean)e.getNewValue();
                                button.setEnabled(enabledState.booleanValue());
                        }
                }

                /**
                 * The widget this listener updates, shared by menu items and toolbar buttons
                 * through AbstractButton.
                 */
                private AbstractButton button;
        }
}
