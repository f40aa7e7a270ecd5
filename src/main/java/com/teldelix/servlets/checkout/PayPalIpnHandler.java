package com.teldelix.servlets.checkout;

import com.teldelix.servlets.PageRenderer;
import com.teldelix.servlets.SalesSession;
import com.teldelix.servlets.XmartServlet;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.GregorianCalendar;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PayPalIpnHandler extends XmartServlet
{
   @Override
   public PageRenderer doPageInstance( HttpServletRequest req, HttpServletResponse res ) throws Exception
   {
      // this group of calls records all parameters that PayPal sends
      saveLog("Save IPN parameters");

      // build the PayPal validation string, starting this way
      String req2 = "cmd=_notify-validate";
      for (Enumeration enumer = req.getParameterNames() ; enumer.hasMoreElements() ; )
      {
         String name = (String)enumer.nextElement();
         req2 += "&" + name + "=" + URLEncoder.encode( req.getParameter(name) );
      }

      try
      {
         // write all IPN parameters to a log file
         GregorianCalendar cal = new GregorianCalendar();
         // log filename is based on server time

         StringBuffer stringBuf = new StringBuffer("/java/jakarta-tomcat-5.0.28/webapps/webstore/logs/paypal_ipn.");
         stringBuf.append(cal.get( java.util.Calendar.YEAR )).append(".");
         stringBuf.append(cal.get( java.util.Calendar.MONTH ) + 1).append(".");
         stringBuf.append(cal.get( java.util.Calendar.DATE )).append("_");
         stringBuf.append(cal.get( java.util.Calendar.HOUR_OF_DAY )).append(".");
         stringBuf.append(cal.get( java.util.Calendar.MINUTE )).append(".");
         stringBuf.append(cal.get( java.util.Calendar.SECOND )).append(".txt");

         // open the file output stream and make it Appendable
         FileOutputStream fos = new FileOutputStream( stringBuf.toString(), true );
         PrintWriter pw = new PrintWriter(fos);

         pw.write("PARAMETER: VALUE\n");
         pw.write("--------------------------------------------------------------------------------------------\n");
         String pName;
         String pValue;
         for (Enumeration enumer = req.getParameterNames() ; enumer.hasMoreElements() ; )
         {
            pName = (String)enumer.nextElement();
            pValue = req.getParameter(pName);
            pw.write(pName + ": " + pValue + "\n");
         }
         // flush out the remaining data
         pw.flush();
         pw = null;
         // close the FileOutputStream
         fos.close();
         fos = null;
      }

      // Exception saving PayPal IPN will just be reported on standard output
      catch (Exception ioe)
      {
         System.out.println("Exception saving PayPal IPN: " + ioe);
      }

      // this group of calls sends the return data to PayPal
      saveLog("Send validation");

      // format the request for validation, post it to PayPal servers
      URL u = new URL ("https://www" + (usePayPalSandbox ? ".sandbox" : "") + ".paypal.com/cgi-bin/webscr");
      URLConnection uc = u.openConnection();
      uc.setDoOutput(true);
      uc.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      PrintWriter pw = new PrintWriter(uc.getOutputStream());
      pw.println(req2);
      pw.close();
      pw = null;

      // this group of calls gets PayPal feedback and takes action
      saveLog("Request confirmation");

      // record the feedback returned by the PayPal call
      BufferedReader in = new BufferedReader(new InputStreamReader(uc.getInputStream()));
      String verification = in.readLine();
      in.close();

      // this group of calls validates the response from PayPal
      saveLog("Checks verification");

      // Verify the success of the transaction via PayPal.
      if (verification.equals("VERIFIED"))
      {
         saveLog("VERIFIED");

         String paymentStatus = req.getParameter("payment_status");

         saveLog("Payment status: " +  paymentStatus);

         // only completed orders are processed
         if ( paymentStatus != null &&
              (paymentStatus.equals("Completed") || paymentStatus.equals("Processed") ) )
         {
            // look up the customer's session by the key sent in 'custom'
            String sessionKey = req.getParameter("custom");
            req.getParameter("invoice");

            SalesSession sess = getSessionByKey(sessionKey);
            saveLog("This is the session key of the customer: " + sess.getSessionKey());
         }
      }

      // these subcases happen when PayPal did NOT validate
      else if (verification.equals("INVALID"))
      {
         saveLog("INVALID");
      }

      else
      {
         saveLog("ERROR");
      }

      return null;
   }
}
