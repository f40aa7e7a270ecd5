/*
 * Builds the designer's menu bar: every item is made by ToolbarAction.createMenuItem from the
 * designer action stored under a string key, grouped into file, edit, view, insert, format,
 * report, configuration and help menus whose titles come from LABundle. The File menu also holds
 * the designer's own menu. refreshEnabled walks the whole tree and disables any menu whose items
 * are all disabled, so empty-looking menus grey out.
 */
package com.qualavan.report;

import com.qualavan.design.DefaultedSettings;
import com.qualavan.design.RecentFilesMenu;
import com.qualavan.design.action.ToolbarAction;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.MenuElement;

public class ReportMenuBar extends JMenuBar 
{

    /**
     * Every item takes its action from this designer, looked up by key.
     */
    protected ReportDesigner designer;
    protected DefaultedSettings toolBar;
    protected RecentFilesMenu actions;
    
    public ReportMenuBar(ReportDesigner _designer)
    {
        super();
        designer=_designer;
        
        // Mnemonics are set here by letter; the Format menu uses T.
        JMenu fileMenu=add(new JMenu(LABundle.getLAString(20)));
        fileMenu.setMnemonic('F');
        fileMenu.add(getAction("fileNew"));
        fileMenu.add(getAction("fileOpen"));
        fileMenu.add(getAction("fileClose"));
        fileMenu.addSeparator();
        fileMenu.add(getAction("fileSave"));
        fileMenu.add(getAction("fileSaveAs"));
        fileMenu.add(getAction("fileRevert"));
        fileMenu.addSeparator();        
        fileMenu.add(getAction("print"));
        fileMenu.add(getAction("printPreview"));
        fileMenu.add(getAction("pageSetup"));
        // The "columns" action is added here and again in the Report menu.
        fileMenu.add(getAction("columns")); 
        fileMenu.addSeparator();
        // The designer supplies this submenu; updateEnabled treats it like any other menu.
        fileMenu.add(designer.getMenu());
        fileMenu.addSeparator();
        fileMenu.add(getAction("exit"));

        JMenu editMenu=add(new JMenu(LABundle.getLAString(21)));
        editMenu.setMnemonic('E');
        editMenu.add(getAction("clipboardCut"));
        editMenu.add(getAction("clipboardCopy"));
        editMenu.add(getAction("clipboardPaste"));
        editMenu.addSeparator();
        editMenu.add(getAction("delete"));

        JMenu viewMenu=add(new JMenu(LABundle.getLAString(143)));
        viewMenu.setMnemonic('V');
        viewMenu.add(getAction("showGrid"));
        viewMenu.add(getAction("showRulers"));

     
        JMenu insertMenu=add(new JMenu(LABundle.getLAString(22)));
        insertMenu.setMnemonic('I');
        insertMenu.add(getAction("insert_column"));
        insertMenu.add(getAction("insert_parameter"));
        insertMenu.add(getAction("insert_formula"));
        insertMenu.addSeparator();
        insertMenu.add(getAction("cross_tab_action"));
        insertMenu.addSeparator();        
        insertMenu.add(getAction("chart_action"));
        insertMenu.addSeparator();        
        insertMenu.add(getAction("bar_code_action"));
        insertMenu.addSeparator();        
        insertMenu.add(getAction("insertShape"));
        insertMenu.add(getAction("insertText"));
        insertMenu.add(getAction("insertTextArea"));
        insertMenu.add(getAction("insertPicture"));
        insertMenu.addSeparator();
        insertMenu.add(getAction("page_number"));
        insertMenu.add(getAction("total_pages"));
        insertMenu.addSeparator();
        insertMenu.add(getAction("record_number"));
        insertMenu.add(getAction("total_records"));
        insertMenu.addSeparator();
        insertMenu.add(getAction("sort_clause"));
        insertMenu.add(getAction("select_clause"));
        insertMenu.addSeparator();
        insertMenu.add(getAction("print_date"));
        insertMenu.add(getAction("print_time"));
        insertMenu.add(getAction("data_timestamp"));
        insertMenu.addSeparator();
        insertMenu.add(getAction("file_name"));
        insertMenu.add(getAction("file_path"));
        insertMenu.addSeparator();
        insertMenu.add(getAction("report_description"));
        insertMenu.add(getAction("database_alias"));
        
        JMenu formatMenu=add(new JMenu(LABundle.getLAString(23)));
        formatMenu.setMnemonic('T');
        formatMenu.add(getAction("moveToFront"));
        formatMenu.add(getAction("moveToBack"));
        formatMenu.add(getAction("moveForward"));
        formatMenu.add(getAction("moveBackward"));
        formatMenu.addSeparator();
        formatMenu.add(getAction("alignLeft"));
        formatMenu.add(getAction("alignVertical"));
        formatMenu.add(getAction("alignRight"));
        formatMenu.addSeparator();
        formatMenu.add(getAction("alignTop"));
        formatMenu.add(getAction("alignHorizontal"));
        formatMenu.add(getAction("alignBottom"));
        formatMenu.addSeparator();
        formatMenu.add(getAction("spaceHorizontal"));
        formatMenu.add(getAction("spaceVertical"));
        formatMenu.addSeparator();
        formatMenu.add(getAction("group"));
        formatMenu.add(getAction("ungroup"));
        formatMenu.addSeparator();
        formatMenu.add(getAction("properties"));

        JMenu reportMenu=add(new JMenu(LABundle.getLAString(24)));
        reportMenu.setMnemonic('R');
        reportMenu.add(getAction("query"));
        reportMenu.add(getAction("groups_action")); 
        reportMenu.add(getAction("sumary_action"));
        reportMenu.addSeparator();
        reportMenu.add(getAction("columns"));
        reportMenu.addSeparator();
        reportMenu.add(getAction("description"));
        reportMenu.add(getAction("designProperties"));
        reportMenu.addSeparator();
        reportMenu.add(getAction("multiReport"));

        JMenu configMenu=add(new JMenu(LABundle.getLAString(25)));
        configMenu.setMnemonic('C');
        configMenu.add(getAction("preferences"));
        
        JMenu helpMenu=add(new JMenu(LABundle.getLAString(26)));
        helpMenu.setMnemonic('H');
        helpMenu.add(getAction("about_dialog"));
    }

    private void updateEnabled(MenuElement item)
    {
        // A JMenu returns its popup menu as its sub-element and the popup returns its items, so
        // the recursion passes through both; plain items return none and keep their own state, and
        // separators are not menu elements, so they are not visited.
        MenuElement[] items=item.getSubElements();
        if (items.length>0)
        {
            boolean enabled=false;
            for (int i=0; i<items.length; i++)
            {
                
                // Children are updated before being read, so a submenu that was just disabled
                // counts as disabled for its parent.
                updateEnabled(items[i]);
                // One enabled child is enough: if cut, copy, paste and delete are all disabled,
                // the Edit popup and then the Edit menu become disabled.
                if (((JComponent)items[i]).isEnabled())
                {
                    enabled=true;
                }
            }
            ((JComponent)item).setEnabled(enabled);
        }
    }

    /**
     * Enables each menu only if at least one of its items is enabled.
     */
    public void refreshEnabled()
    {
        // Starts at the bar itself, so the bar is disabled too when every menu is.
        updateEnabled(this);
    }
    
    private JComponent getAction(Object key)
    {
        // Wraps the designer's action for this key in a menu item.
        return ToolbarAction.createMenuItem(designer.getAction(key));
    }
}
