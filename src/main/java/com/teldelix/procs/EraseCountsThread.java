package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.LatteOut;
import com.qualavan.view.latteJFrame;
import com.teldelix.config.LicensedAction;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.PreparedStatement;
import java.util.Locale;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class EraseCountsThread extends Thread
{
	int storeId = 0;
	HelpBroker helpBroker = null;
	LicensedAction config = null;
	int workstationNumber = 0;
	int counterId = 0;
	String counterIdText = null;
		JLabel statusLabel = new JLabel();
	private DatabaseConnection connection;
	private boolean eraseStarted = false;
	private volatile boolean cancelled = false;

	public EraseCountsThread(DatabaseConnection connection, int userId,
	 int storeId, HelpBroker helpBroker, LicensedAction config, int terminalNumber)
	{
		this.connection = connection;
		counterId = userId;
		this.storeId = storeId;
		workstationNumber = terminalNumber;
		counterIdText = (new Integer( userId )).toString();
	}

	private void eraseCounts()
	{
		Object statement = null;
		Object result = null;

		int n = JOptionPane.showConfirmDialog(null,
		LABundle.getLAString( 423 ),
		LABundle.getLAString( 424 ),
		JOptionPane.OK_CANCEL_OPTION,
		JOptionPane.PLAIN_MESSAGE);

		if(n == JOptionPane.CANCEL_OPTION)
			return;

	  	if(n == JOptionPane.YES_OPTION && !cancelled)
		{
			statusLabel.setText("   "+LABundle.getLAString( 88 ));

			String statement2 = "delete from ccount where count_id != 0";

			try
			{
				PreparedStatement p2 = connection.prepareStatement(statement2);
				p2.executeUpdate();
			}
			catch(Exception x)
			{
				LatteOut.println("Exception deleting from counts");
				LatteOut.println("ex = "+x);
				return;
			}

			if(cancelled)
				return;
			statusLabel.setText("   "+LABundle.getLAString( 89 ));

			statement2 = "delete from cntdet where count_id != 0";
			try
			{
				PreparedStatement p2 = connection.prepareStatement(statement2);
				p2.executeUpdate();
			}
			catch(Exception x)
			{
				LatteOut.println("Exception deleting from cntdet");
				LatteOut.println("ex = "+x);
				return;
			}
			if(cancelled)
				return;
			statusLabel.setText("   "+LABundle.getLAString( 482 ));

			statement2 = "delete from cntppdet where count_id != 0";
			try
			{
				PreparedStatement p2 = connection.prepareStatement(statement2);
				p2.executeUpdate();
			}
			catch(Exception x)
			{
				LatteOut.println("Exception deleting from cntppdet");
				LatteOut.println("ex = "+x);
			}
		}
	}



    public void run()
    {
		final latteJFrame frame = new latteJFrame(LABundle.getLAString( 90 ));

	    frame.addWindowListener(new WindowAdapter()
		{
		    public void windowClosing( WindowEvent e )
		    {
				interrupt();
				cancelled = true;
	    	}
		});
        JButton cancelButton = new JButton(LABundle.getLAString( 6 ));
        cancelButton.addActionListener(new ActionListener()
        {
			public void actionPerformed( ActionEvent e)
			{
				interrupt();
		        frame.dispose();
				cancelled = true;
			}
		});

		if( Locale.getDefault().toString().equals("ja_JP"))
			statusLabel.setFont(new Font( "Arial Unicode MS", Font.BOLD, 14 ));
		else
			statusLabel.setFont(new Font( "Dialog", Font.BOLD, 14 ));
			statusLabel.setCursor(Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR));

		frame.getContentPane().setLayout(new BorderLayout());
		frame.getContentPane().add(statusLabel,BorderLayout.CENTER);
		frame.getContentPane().add(cancelButton,BorderLayout.SOUTH);
		frame.setSize(600, 100);
		frame.setLocation(new Point(110, 230));

		frame.setVisible(true);

		try{connection=connection.openSeparateConnection("EraseCounts");
		}catch(Exception x){LatteOut.println("Exception x = "+x); frame.dispose(); return;}

		eraseCounts();
		if(connection!=null)
		{
			connection.freeConnection2();
			connection=null;
		}

		frame.dispose();
	}
}
