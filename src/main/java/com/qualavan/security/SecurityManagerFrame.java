/*
 * Builds the security manager window: three tabs for groups, employee assignment and module
 * assignment, over shared models and three catalog objects created from the same connection
 * arguments. open checks the catalogs on a background thread, then on the event thread either
 * reloads the data and shows the window or cleans up. getPermissions also works while the window
 * is closed. It calls isReady on each catalog it needs and closes it afterwards unless the window
 * is loaded. When the EmployeeCatalog is ready but has no records, it grants every permission. The
 * searching flag stops cleanup from closing catalogs during such a lookup. The prompt methods read
 * the credential panel after the MessageDialog constructor returns and pass the values to
 * findEmployee.
 */
package com.qualavan.security;

import com.qualavan.component.MessageDialog;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Parameter;
import com.qualavan.util.LatteOut;
import com.qualavan.util.ParameterPanel2;
import com.qualavan.view.latteJFrame;
import com.teldelix.config.LicensedAction;

import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.ImageIcon;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * SecurityManagerFrame is a JFrame that handles employee security
 * information: groups, employee assignments and module permissions.
 * It also prompts for login credentials.
 */
public class SecurityManagerFrame extends latteJFrame {
	
	/**
	 * Set true only after a successful open and reset by cleanup; while it is false,
	 * getPermissions closes each catalog once it is done with it.
	 */
	private boolean loaded = false;
	/**
	 * Set true for the length of getPermissions so that cleanup then leaves the catalogs open.
	 */
	private boolean searching = false;
	// model holding groups rows
	private RowTable groupModel;
	private GroupCatalog employeePanel;
	private PermissionTableModel assignmentModel;
	private EmployeeCatalog moduleSelection;
	//catalog object providing access to the database
	private SecurityCatalog catalogWrapper;
	/**
	 * These icons are static and reassigned by every constructor call, so all frames share the
	 * last loaded set; each may be null if its image is not found.
	 */
	protected static ImageIcon newIcon;
	protected static ImageIcon assignIcon;
	protected static ImageIcon removeIcon;
	protected static ImageIcon downIcon;
	private PermissionEditorPanel assignmentPanel;
	private AssignmentPanel groupPanel;
		
    public SecurityManagerFrame(
    		DatabaseConnection db, int modal, 
    		HelpBroker dir_help, LicensedAction as, 
    		int security, Object[][] groups) {
        super(LABundle.getLAString(19));
		newIcon = loadIcon("images/new.gif");
		assignIcon = loadIcon("images/assign.gif");
		removeIcon = loadIcon("images/remove.gif");
		downIcon = loadIcon("images/down.gif");
		
        // Models and catalogs are created before the panels below, because those panels take them
        // as constructor arguments and share them.
        groupModel = new RowTable(groups);
        employeePanel = new GroupCatalog(db,modal,dir_help,as,security);
        moduleSelection = new EmployeeCatalog(db,modal,dir_help,as,security);
        catalogWrapper = new SecurityCatalog(db,modal,dir_help,as,security);
        assignmentModel = new PermissionTableModel();
        assignmentPanel = new PermissionEditorPanel(groupModel,employeePanel,catalogWrapper);
        groupPanel = new AssignmentPanel(employeePanel,moduleSelection,assignmentModel);
        JTabbedPane layers = new JTabbedPane();
        
        layers.addTab(LABundle.getLAString(2), null, new GroupAddPanel(
        		groupModel,employeePanel,assignmentModel,catalogWrapper), LABundle.getLAString(20));
        layers.addTab(LABundle.getLAString(21), null, groupPanel, LABundle.getLAString(22));
        layers.addTab(LABundle.getLAString(23), null, assignmentPanel, LABundle.getLAString(24));
        // Closing the window runs cleanup, which closes the catalogs and clears the assignment
        // rows.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
              cleanup();}});
        getContentPane().setLayout(new GridLayout(1,1)); 
        getContentPane().add(layers);
        setResizable(true);
        pack();
    }

	public void open(){
		// Readiness checks run on a new thread so the event thread is not held; && stops at the
		// first catalog that is not ready.
		new Thread(new Runnable() {public void run() {
			final boolean ready = employeePanel.isReady()&&moduleSelection.isReady()&&catalogWrapper.isReady();
			// Swing components are touched only on the event dispatch thread, so reloading and
			// showing the window are posted back with invokeLater.
			SwingUtilities.invokeLater(new Runnable() {public void run() {
				if(ready){
					loaded = true;
					employeePanel.reload();
					moduleSelection.reload();
					assignmentPanel.refreshGroups();
					groupPanel.loadAssignments();
					setVisible(true);
				}else{
					cleanup();
					LatteOut.println("ERROR: Open Security Manager!!!");
				}
			}});
		}}).start();
	}
    /**
     * While a getPermissions lookup is running, the catalogs stay open for it, but the rows are
     * still cleared and loaded is still reset.
     */
    public void cleanup(){
		if(!searching){
			employeePanel.close();
			moduleSelection.close();
			catalogWrapper.close();
		}
		assignmentModel.clearRows();
		loaded = false;
    }
	
	public Permissions getPermissions(int mode, String permission_set){
		searching = true;
		// Example: the EmployeeCatalog is ready and hasRecords is false, so all eight flags come
		// back true without reading the group or security catalogs.
		if(moduleSelection.isReady()&&!moduleSelection.hasRecords()){
			// The catalog is closed only when the window is not open, so an open window keeps its
			// catalog.
			if(!loaded) moduleSelection.close();

			Permissions allPerm = new Permissions();
			allPerm.setCanUse(true);
			allPerm.setCanEdit(true);
			allPerm.setCanAdd(true);
			allPerm.setCanDelete(true);
			allPerm.setCanMakeGlobalChanges(true);
			allPerm.setCanDiscount(true);
			allPerm.setCanSeeCosts(true);
			allPerm.setCanRunReports(true);

			searching = false;
			return allPerm;
		}
		// The result is ignored; the call is made before the group rows are read from
		// employeePanel.
		employeePanel.isReady();
		int id = moduleSelection.findIndex(mode, employeePanel.getGroupRows());
		if(!loaded){
			employeePanel.close();
			moduleSelection.close();
		}
		// An id of -1 from findIndex means no match, so a Permissions from the no-argument
		// constructor is returned.
		if(id == -1){
			this.searching = false;
			return new Permissions();
		}
		catalogWrapper.isReady();
		// The id is passed as an int; SecurityCatalog turns it into a string before querying.
		Permissions permission = catalogWrapper.getPermissions(id,permission_set);
		if(!loaded){
			catalogWrapper.close();
		}
		this.searching = false;
		return permission;
	}
	public int promptLogin(){
		return promptCredentials(true);
	}
	public int findEmployee(String e_num, String pass){
		return moduleSelection.findEmployee(e_num,pass);
	}
	/**
	 * is_login changes only the dialog title, index 27 when true and index 40 when false; the
	 * lookup is the same either way.
	 */
	public int promptCredentials(boolean is_login){
		Vector param = new Vector();
		param.addElement(new Parameter("Employee Number",LABundle.getLAString(25),0,null));
		param.addElement(new Parameter("Password",LABundle.getLAString(26),11,null));
		ParameterPanel2 cred_panel = new ParameterPanel2(param);

		Object window = null;
		String name = null;
		if(is_login){
			name = LABundle.getLAString(27);
		}else name = LABundle.getLAString(40);
		new MessageDialog(cred_panel, name, 3, -1);
		
		// The typed values are committed before they are read back from the Parameter list, by
		// element position 0 then 1.
		cred_panel.commitValues();
		String e_num = (String)((Parameter)param.elementAt(0)).getValue(0);
		String pass = (String)((Parameter)param.elementAt(1)).getValue(0);
		return moduleSelection.findEmployee(e_num,pass);
	}
	/**
	 * Asks only for the password, using the employee number the caller already has, under the
	 * Login title.
	 */
	public int promptPassword(String e_num){
		Vector param = new Vector();
		param.addElement(new Parameter("Password",LABundle.getLAString(26),11,null));
		ParameterPanel2 pass_panel = new ParameterPanel2(param);

		Object window = null;
		String name = LABundle.getLAString(27);
		new MessageDialog(pass_panel, name, 3, -1);
		
		pass_panel.commitValues();
		String pass = (String)((Parameter)param.elementAt(0)).getValue(0);
		return moduleSelection.findEmployee(e_num,pass);
	}
	/**
	 * These four lookups all delegate to moduleSelection by row index, each using a differently
	 * named getter.
	 */
	public String getModuleName(int selected){
		return this.moduleSelection.getNameAt(selected);
	}
	public String getGroupName(int selected){
		return this.moduleSelection.getDepartmentAt(selected);
	}
	public String getPermissionName(int selected){
		return this.moduleSelection.getCodeAt(selected);
	}
	public String getLabel(int row){
		return this.moduleSelection.getTitleAt(row);
	}
	/** Used to load icons with a normalized image path, the default icon folder is
	 * images 
	 *
	 * @param path	the relative path of the icon
	 */
	protected Class findResourceClass (String path){
		// Walks from the runtime class up through its superclasses and returns the first one whose
		// getResource finds the path. A relative path such as "images/new.gif" is resolved against
		// each class's package in turn, so a subclass in another package can fall back to this
		// class's images.
		Class call = this.getClass ();
		while (call != null){
			if (call.getResource (path) != null){
				return call;
			}
			call = call.getSuperclass ();
			if (call == null){return null;}
		}//end while
		return null;
	}
	protected ImageIcon loadIcon (String path){
		// When no class in the chain finds the resource, the path is logged and null is returned
		// instead of an icon.
		Class call = findResourceClass(path);
		if(call == null){
			LatteOut.println("Can't find the image: "+path);
			return null;
		}
		return new ImageIcon(call.getResource (path));
	}
}
