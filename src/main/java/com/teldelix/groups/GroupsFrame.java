/*
 * Launcher window that opens a database connection from GeneralConfig settings and shows three
 * buttons, each opening its own frame around a GroupTabsPanel. The constructor builds the shared
 * connection and LicensedAction first, and every model created later gets that connection, storeId
 * 0, mode 1 and a white background. A click reaches actionPerformed, which calls the matching show
 * method. That method disables its button, builds a panel from eighteen LABundle labels and four
 * models, and shows it in a new frame. Exceptions in a show method are only printed.
 */
package com.teldelix.groups;

import com.qualavan.db.ConnectionData;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.qualavan.util.SwingUtil;
import com.qualavan.view.latteJFrame;
import com.teldelix.config.LicensedAction;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;

public class GroupsFrame
	extends latteJFrame
    implements ActionListener

{
	/**
	 * These references double as event sources: actionPerformed compares ev.getSource() against
	 * them to choose an action.
	 */
	protected JButton clientDiscountButton;
	protected JButton employeeDiscountButton;
	protected JButton employeeCommissionButton;

    /**
     * Shared by every model the show methods create; it is built once in the constructor.
     */
    protected LicensedAction dataModule;
    protected DatabaseConnection database;
    /**
     * This class never changes storeId or mode; the LicensedAction gets mode but a literal 0 in
     * place of storeId.
     */
    protected int storeId = 0;
    protected int mode = 1;

	public GroupsFrame()
	{
    	super("xm:");

    	// The configuration is loaded before any value is read; its five database.* keys feed
    	// ConnectionData.
    	Configuration config = new com.teldelix.config.GeneralConfig();
		config.load();

		ConnectionData data =
			new ConnectionData(config.getString("database.name"),
			                   config.getString("database.driver"),
			                   config.getString("database.database"),
			                   config.getString("database.username"),
			                   config.getString("database.password"),
			                   true);

		// Any exception while connecting is printed, and database may then be null or not open when
		// handed to the models below.
		try
        {
			database = new DatabaseConnection(data);
			database.openConnection2("GroupsTest");
		}
		catch (Exception ex)
        {
			ex.printStackTrace();
		}

        // The dataModule argument is still the field's initial null, because this statement is the
        // only place the field is assigned.
        dataModule = new LicensedAction(database, 0, null, dataModule, mode);

		clientDiscountButton   = new JButton("Show: Client Discount Frame");
        clientDiscountButton.addActionListener(this);

        employeeDiscountButton = new JButton("Show: Employee Discount Frame");
        employeeDiscountButton.addActionListener(this);

        employeeCommissionButton = new JButton("Show: Employee Commission Frame");
        employeeCommissionButton.addActionListener(this);

		// Closing the launcher ends the application, because EXIT_ON_CLOSE exits the JVM.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// Three rows and one column, so the buttons stack vertically in the order they are added.
		getContentPane().setLayout(new GridLayout(3,1));

		getContentPane().add(clientDiscountButton);
		getContentPane().add(employeeDiscountButton);
		getContentPane().add(employeeCommissionButton);

		// The window is shown only after all three buttons are added, so it is laid out complete.
		SwingUtil.showWindow(this,0.85);
	}

	public void showClientDiscount()
	{
		try
		{
	        // The button is disabled before anything else, so a second click cannot open another
	        // frame; the catch below does not re-enable it, so a failed build leaves it disabled.
	        clientDiscountButton.setEnabled(false);

	        // Eighteen LABundle labels come first, followed by ClientDiscountGroupsModel,
	        // ClientsCatalog, DepartmentsForm and ClientDiscountsCatalog. With the default bundle,
	        // key 14 gives "Client Discount Group" and appears twice, while key 21 gives "Client
	        // Discount Groups" and appears three times.
	        GroupTabsPanel tabs =
			  new GroupTabsPanel(LABundle.getLAString(14), LABundle.getLAString(15),
			                     LABundle.getLAString(16), LABundle.getLAString(17),
			                     LABundle.getLAString(18), LABundle.getLAString(19),
			                     LABundle.getLAString(20), LABundle.getLAString(21),
			                     LABundle.getLAString(22), LABundle.getLAString(14),
			                     LABundle.getLAString(23),
								 LABundle.getLAString(24), LABundle.getLAString(21),
			                     LABundle.getLAString(25), LABundle.getLAString(26),
			                     LABundle.getLAString(21), LABundle.getLAString(27),
			                     LABundle.getLAString(28),
										new com.teldelix.cats.ClientDiscountGroups.m.ClientDiscountGroupsModel
											(database, storeId, null, dataModule, mode, Color.white),
										new com.teldelix.cats.Clients.m.ClientsCatalog
											(database, storeId, null, dataModule, mode, Color.white),
	 				                    new com.teldelix.cats.Departments.m.DepartmentsForm
 					                           (database, storeId, null, dataModule, mode, Color.white),
				                        new com.teldelix.cats.ClientDiscounts.m.ClientDiscountsCatalog
					                           (database, storeId, null, dataModule, mode, Color.white)
											  );

	        latteJFrame frame = new latteJFrame("xm: client discount");
	        // Closing this child frame also ends the whole application, launcher included.
	        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	        frame.getContentPane().setLayout(new BorderLayout());
	        frame.getContentPane().add(tabs, BorderLayout.CENTER);

	        SwingUtil.showWindow(frame, 0.85);
	    }
	    catch(Exception ex)
	    {
			ex.printStackTrace();
		}
    }

    public void showEmployeeDiscount()
	{
		try
		{
        	employeeDiscountButton.setEnabled(false);

        	// Uses the same layout as the client version, with keys 14, 18, 20 to 23, 27 and 28
        	// replaced by 29 to 36; keys 15 to 17, 19 and 24 to 26 are shared, as is
        	// DepartmentsForm.
        	GroupTabsPanel tabs =
		        new GroupTabsPanel(LABundle.getLAString(29), LABundle.getLAString(15),
		                           LABundle.getLAString(16), LABundle.getLAString(17),
		                           LABundle.getLAString(30), LABundle.getLAString(19),
		                           LABundle.getLAString(31), LABundle.getLAString(32),
		                           LABundle.getLAString(33), LABundle.getLAString(29),
		                           LABundle.getLAString(34),
						           LABundle.getLAString(24), LABundle.getLAString(32),
		                           LABundle.getLAString(25), LABundle.getLAString(26),
		                           LABundle.getLAString(32), LABundle.getLAString(35),
		                           LABundle.getLAString(36),
							          new com.teldelix.cats.EmpDiscountGroups.m.GroupModel
										  (database, storeId, null, dataModule, mode, Color.white),
									  new com.teldelix.cats.Employees.m.EmployeeCatalog
										  (database, storeId, null, dataModule, mode, Color.white),
 				                      new com.teldelix.cats.Departments.m.DepartmentsForm
										  (database, storeId, null, dataModule, mode, Color.white),
			                          new com.teldelix.cats.EmpDiscounts.m.EmpDiscountsCatalog
										  (database, storeId, null, dataModule, mode, Color.white)
									  );

        	latteJFrame frame = new latteJFrame("xm: employee discount");
        	frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        	frame.getContentPane().setLayout(new BorderLayout());
			frame.getContentPane().add(tabs, BorderLayout.CENTER);

			SwingUtil.showWindow(frame, 0.85);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
  	}

    public void showEmployeeCommission()
	{
		try
		{
           	employeeCommissionButton.setEnabled(false);

           	// The catalog is built before the panel so that setDiscountMode(false) can be called
           	// on it before it is passed in; showEmployeeDiscount passes an EmployeeCatalog without
           	// this call.
           	com.teldelix.cats.Employees.m.EmployeeCatalog employees =
           		new com.teldelix.cats.Employees.m.EmployeeCatalog
           		(	database,
           			storeId,
           			null,
           			dataModule,
           			mode,
           			Color.white
           		);

           	employees.setDiscountMode(false);

           	// Labels follow the employee-discount pattern with 29, 30, 32, 35 and 36 replaced by
           	// 37 to 41; keys 31, 33 and 34 are reused from it.
           	GroupTabsPanel tabs =
		      new GroupTabsPanel(LABundle.getLAString(37),
		      					 LABundle.getLAString(15),
		      					 LABundle.getLAString(16),
		      					 LABundle.getLAString(17),
		      					 LABundle.getLAString(38),
		      					 LABundle.getLAString(19),
		      					 LABundle.getLAString(31),
		      					 LABundle.getLAString(39),
		      					 LABundle.getLAString(33),
		      					 LABundle.getLAString(37),
		      					 LABundle.getLAString(34),
		      					 LABundle.getLAString(24),
		      					 LABundle.getLAString(39),
		      					 LABundle.getLAString(25),
		      					 LABundle.getLAString(26),
		      					 LABundle.getLAString(39),
		      					 LABundle.getLAString(40),
		      					 LABundle.getLAString(41),
			                         new com.teldelix.cats.EmpCommissionGroups.m.EmpCommissionGroupsModel
			                         	(database, storeId, null, dataModule, mode, Color.white),
			                         employees,
 			                             new com.teldelix.cats.Departments.m.DepartmentsForm
			                             	(database, storeId, null, dataModule, mode, Color.white),
			                             new com.teldelix.cats.EmpCommissions.m.EmpCommissionsForm
			                             	(database, storeId, null, dataModule, mode, Color.white)
								  );

           	latteJFrame frame = new latteJFrame("xm: employee commission");
           	frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
           	frame.getContentPane().setLayout(new BorderLayout());
			frame.getContentPane().add(tabs, BorderLayout.CENTER);

			SwingUtil.showWindow(frame, 0.85);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
    }

  	/**
  	 * The source is compared by identity; events from any other component match no branch and do
  	 * nothing.
  	 */
  	public void actionPerformed(ActionEvent ev)
  	{
		if(ev.getSource() == clientDiscountButton)
		{
			showClientDiscount();
		}
		else if(ev.getSource() == employeeDiscountButton)
		{
			showEmployeeDiscount();
		}
    	else if(ev.getSource() == employeeCommissionButton)
    	{
        	showEmployeeCommission();
    	}
	}

	/**
	 * All setup happens in the constructor, so creating the frame is the whole start-up.
	 */
	public static void main(String[] arg)
	{
    	new GroupsFrame();
  	}
}
