/*
 * Sends one plain-text message by speaking SMTP over a socket to port 25 of the constructor's
 * host: greeting, HELO, MAIL FROM, RCPT TO, DATA with headers and body, then QUIT, checking each
 * reply code before going on. Progress and errors go only to LatteOut; nothing is returned or
 * thrown, so callers cannot tell whether the mail went out.
 */
package com.qualavan.mail;

import com.qualavan.util.LatteOut;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

public class MailSender
{
   String   host      = null;
   String   sender    = null;
   String   recipient = null;
   String   subject   = null;
   String   message   = null;
   
   java.awt.TextArea messageArea = new java.awt.TextArea(4,1);

   public MailSender(String mailHost)
   {
		   host = mailHost;
   }

   /**
    * mailFrom and rcptTo feed the SMTP commands; the H_ values only fill headers, with H_from
    * doubling as Reply-to.
    */
   public void   sendMail(String mailFrom, String rcptTo, String H_from, String H_to, String H_subject, String text)
   {
	   Socket  sock = null;
	   try
	   {
		 sock = new Socket(host, 25);
		 
		 // Autoflush makes each println reach the server before the following readLine blocks
		 // waiting for its reply.
		 PrintWriter out  = new PrintWriter(sock.getOutputStream(), true);

		 BufferedReader in =
		  new BufferedReader(new InputStreamReader(sock.getInputStream()));

		 String response;
		 
		 // Ensure that the connection to the server is valid
		 
		 response = in.readLine();
		 // Replies are judged by their three-digit code alone; on a mismatch the text after the
		 // code is logged, QUIT is sent and finally closes the socket.
		 if (!response.startsWith("220"))
		 {
		   LatteOut.println("Error: " + response.substring(4) + "\n");
		   out.println("quit");
		   LatteOut.println("Closing connection.\n");
		   return;   
		 }
		 LatteOut.println("Connection made to host.\n");
		 
		 // Introduce ourselves to the SMTP server
		 
		 out.println("helo "+host);
		 response = in.readLine();
		 if (!response.startsWith("250"))
		 {
		   LatteOut.println("Error: " + response.substring(4) + "\n");
		   out.println("quit");
		   LatteOut.println("Closing connection.\n");
		   return;   
		 }
		 LatteOut.println("Computers introduced properly.\n");
		 
		 // Get sender's address ready for the SMTP server
		 
		 out.println("mail from: "+mailFrom);
		 response = in.readLine();
		 if (!response.startsWith("250"))
		 {
		   LatteOut.println("Error: " + response.substring(4) + "\n");
		   out.println("quit");
		   LatteOut.println("Closing connection.\n");
		   return;   
		 }
		 LatteOut.println("Sender OK.\n");
		 
		 // Get recipient's address ready for the SMTP server
		 
		 out.println("rcpt to: "+rcptTo);
		 response = in.readLine();
		 if (!response.startsWith("250"))
		 {
		   LatteOut.println("Error: " + response.substring(4) + "\n");
		   out.println("quit");
		   LatteOut.println("Closing connection.\n");
		   return;   
		 }
		 LatteOut.println("Recipient OK.\n");
		 LatteOut.println("To: " + rcptTo);

		 // Get ready to send the data and headers for the message
		 
		 out.println("data");
		 response = in.readLine();
		 if (!response.startsWith("354"))
		 {
		   LatteOut.println("Error: " + response.substring(4) + "\n");
		   out.println("quit");
		   LatteOut.println("Closing connection.\n");
		   return;   
		 }
		 LatteOut.println("Ready for data transfer.\n");
		 out.println("From: " + H_from);
		 out.println("To: " + H_to);
		 out.println("Reply-to: " + H_from);
		 out.println("subject: " + H_subject);
		 // The blank line ends the headers; the body follows.
		 out.println("");
		 // Dot-stuffing: a leading dot and each dot after a newline are doubled so no body line
		 // reads as the end marker, e.g. "a\n.b" becomes "a\n..b".
		 out.println(text == null ? text : (text.startsWith(".") ? "." : "") + text.replace("\n.", "\n.."));
		 // A line holding only a dot ends the DATA section.
		 out.println(".");
		 LatteOut.println("Data transfer complete.\n");
		 response = in.readLine();
		 if (!response.startsWith("250"))
		 {
		   LatteOut.println("Error: " + response.substring(4) + "\n");
		   out.println("quit");
		   LatteOut.println("Closing connection.\n");
		   return;   
		 }
		 LatteOut.println("Message accepted for delivery.\n");
		 out.println("quit");
		 
		 // Make sure that the connection was closed properly
		 
		 response = in.readLine();
		 if (!response.startsWith("221"))
		 {
		   LatteOut.println("Error: " + response.substring(4) + "\n");
		   out.println("quit");
		   LatteOut.println("Closing connection.\n");
		   return;   
		 }
		 LatteOut.println("Connection closed.\n");
			 
		 in.close();
		 out.close();
		 sock.close();
		 
	   }
	   catch (Exception e)
	   {
		 // Covers connect failures, I/O errors and a null reply when the server hangs up, since
		 // startsWith then throws.
		 LatteOut.println("Error: " + e + "\n");
	   }
	   finally
	   {
		 if (sock != null) try { sock.close(); } catch (Exception e) { }
	   }
   }

}
