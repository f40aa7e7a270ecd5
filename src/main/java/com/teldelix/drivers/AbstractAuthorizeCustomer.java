package com.teldelix.drivers;

import com.qualavan.util.LABundle;
import com.qualavan.util.LatteOut;
import com.qualavan.util.LatteSerialComm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.comm.SerialPortEvent;

/**
 * AbstractAuthorizeCustomer: Abstracts the customer authorization driver and manages
 * the LatteSerialComm dialog interaction.
 *
 */
public abstract class AbstractAuthorizeCustomer extends LatteSerialComm
{
  // Authorizing Service Variables
  public boolean isDone = false;
  /**
   * These fields are set by setClientDataToVerify and stay null until it is called.
   */
  public String clientNumber = null;
  public String accountNumber = null;
  public String login = null;
  public String password = null;
  public String postalCode = null;
  public String other = null;
  /**
   * Set only through setAuthorized. Nothing in this class clears it between requests.
   */
  public boolean authorized = false;


  /**
   * This method must be solely implemented by the drivervendor subclass.
  **/
  @Override
  public abstract void openPort( int portNo, int baudRate );


  /**
   * This utility openPort method to be called by the subclass when necessary,
   * within their own openPort method, to establish a common relationship with
   * LatteSerialComm.
  **/
  public void openPort( int portNo, int baudRate, String commDialogTitle )
  {
    // The base class opens the port before the title, listeners and button text are set here.
    super.openPort( portNo, baudRate );

    commJF.setTitle( commDialogTitle ); // unique to AbstractAuthorizeCustomer

    commJF.addWindowListener(
      new WindowAdapter()
      {
        @Override
        public void windowClosing( WindowEvent e )
        {
          GetBufferInputStream();

          // Closing the window ends with status 0, the same status as the button and doExit.
          finish( 0 );
        }
      }
    );

    // This caption comes from com.qualavan.util.LABundle key 0, not from the slips LABundle.
    commJB.setText( LABundle.getLAString( 0 ) ); // unique to AbstractAuthorizeCustomer

    commJB.addActionListener(
      new ActionListener()
      {
        public void actionPerformed( ActionEvent ae )
        {
          GetBufferInputStream();

          // The button path disposes the dialog itself before finishing.
          commJF.dispose();

          finish( 0 );
        }
      }
    );
  }


  /**
   * This method must be solely implemented by the drivervendor subclass.
  **/
  @Override
  public abstract void run();


  /**
   * Acts as a one-shot check. It reports true once per completion, then clears isDone, so later
   * calls return false until isDone is set again.
   */
  public boolean isDone()
  {
    if ( !isDone )
    {
      return false;
    }

    isDone = false;

    return true;
  }


  /**
   * Stores the values for the vendor subclass to check. Nulls are kept as given.
   */
  public void setClientDataToVerify(
          String clientNumber,
          String accountNumber,
          String login,
          String password,
          String postalCode,
          String other )
  {
    this.clientNumber = clientNumber;
    this.accountNumber = accountNumber;
    this.login = login;
    this.password = password;
    this.postalCode = postalCode;
    this.other = other;
  }
  
  public void setAuthorized( boolean tf  ) {
      this.authorized = tf;
  }

  public boolean isAuthorized() {
      return this.authorized;
  }
  /**
   * Reads the available bytes when data arrives on the serial port,
   * appends them to the input buffer and processes the input.
  **/
  @Override
  public void serialEvent( SerialPortEvent serialPortEvent )
  {
    if ( serialPortEvent.getEventType() == SerialPortEvent.DATA_AVAILABLE )	// Data is available
    {
      try
      {
        // Reads only the bytes available now. Partial lines accumulate in inputBuffer across
        // events.
        byte[] readBuffer = new byte[ inputStream.available() ];

        inputStream.read( readBuffer );

        // Append to the input buffer
        inputBuffer = inputBuffer.concat( new String( readBuffer ) );

        // Runs after every chunk, so the buffer may end with an incomplete line.
        processInput();
      }
      catch (IOException ie)
      {
        // A read failure ends the communication with status 2. Normal and user exits use status 0.
        finish( 2 );
      };
    }
  }


  /**
   * Returns the last line of the input buffer.
  **/
  public String GetBufferInputStream()
  {
    String tempInput = "";

    // Splits on newlines and keeps the last non-empty line. For "A\nB\n" it returns "B". An empty
    // buffer, or one holding only newlines, returns "".
    StringTokenizer stringTokenizer = new StringTokenizer( inputBuffer, "\n" );

    while ( stringTokenizer.hasMoreTokens() )
    {
      try
      {
        tempInput = stringTokenizer.nextToken();
      }
      catch ( Exception x )
      {
        LatteOut.println( "Exception reading scan line x = " + x );
      }
    }
    return tempInput;
  }


  /**
   * Ends the communication with status 0.
  **/
  public void doExit()
  {
    // Uses the same status 0 as the dialog's close paths.
    finish( 0 );
  }

} // public abstract class AbstractAuthorizeCustomer
