package com.qualavan.autoemail;

import com.qualavan.util.LatteOut;

import java.awt.TextArea;
import java.net.URL;

import javax.activation.DataHandler;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * The MailSender class is a simple class that lets you send email.
 * It also lets you create attachments for the email.
 * <P>
 * This class is used by ComposeFrame to send email
 * <P>
 * Javamail & activation frameworks required to compile & run
 */
public class MailSender {

    /**
     * buildMessage must run before addRecipient, addAttachment or send, because they use the
     * message and multipart it creates.
     */
    String      smtpHost            = null;

    String      recipientAddress    = null;
    String      spareText1          = null;
    String      spareText2          = null;
    String      spareText3          = null;

    TextArea    bodyArea            = new TextArea(4,1);

    BodyPart    bodyPart            = null;

    Multipart   multipart           = null;

    MimeMessage message             = null;

    /**
     * Constructor for the MailSender
     * 
     * @param smtpHost
     */
    public MailSender(String smtpHost) {
        this.smtpHost = smtpHost;
        // Sets a JVM-wide system property. Session.getDefaultInstance keeps the session from its
        // first call, so later hosts may not take effect.
        System.getProperties().put("mail.smtp.host", smtpHost);
    }

    /**
     * Creates and sends email.
     * 
     * @param fromName
     * @param toName
     * @param subject
     * @param body
     * @return true when the mail was sent
     */
    public boolean buildAndSend(String fromName,
                             String toName,
                             String subject,
                             String body) {

        // buildMessage returns null when the To address is invalid or building fails, and nothing
        // is sent then.
        message = buildMessage(fromName,
                                         toName,
                                         subject,
                                         body);
                                   
        if (message != null) return send();
        return false;
    }

    public MimeMessage buildMessage(String fromName,
                             String toName,
                             String subject,
                             String body) {

        InternetAddress x                       = null;
        InternetAddress y                       = null;
        
        try {
            // The SMTP host comes from the system properties set in the constructor.
            Session session     = Session.getDefaultInstance(System.getProperties(), null);
            message             = new MimeMessage(session);

            // FROM EMAIL ADDRESS
            try {
                x               = new InternetAddress(fromName);
                x.validate();
                message.setFrom(x);
            } catch (Exception p) {
                // An invalid From address is only logged, and the message is still built without a
                // From.
                LatteOut.println("Invalid from address");
            }

            // TO EMAIL ADDRESS
            try {
                y               = new InternetAddress(toName);
                y.validate();
                message.addRecipient(Message.RecipientType.TO, y);
            } catch (Exception p) {
                LatteOut.println("Invalid to address");
                // An invalid To address aborts the build and returns null.
                message         = null;
                return message;
            }

            // SUBJECT LINE
            message.setSubject(subject);

            // MESSAGE BODY
            bodyPart = new MimeBodyPart();
            bodyPart.setText(body);
            multipart = new MimeMultipart();
            // The body is the first part of the multipart. The message content is only set in
            // send(), so later attachments still go out.
            multipart.addBodyPart(bodyPart);

        } catch (Exception t) {
            message = null;
            System.out.println(t);
            t.printStackTrace();
        }
        
        return message;
    }
    
    public void addToRecipient(String address) {
        addRecipient(Message.RecipientType.TO, address);
    }

    public void addCcRecipient(String address) {
        addRecipient(Message.RecipientType.CC, address);
    }

    public void addBccRecipient(String address) {
        addRecipient(Message.RecipientType.BCC, address);
    }

    /**
     * Invalid addresses are logged and skipped. Valid ones are appended to the recipients of the
     * given type.
     */
    public void addRecipient(Message.RecipientType type, String address) {
        InternetAddress y                              = null;
        try {
            y = new InternetAddress(address);
            y.validate();
        } catch (Exception s) {
            LatteOut.println("Invalid address: addEMailAddress");
            return;
        }
        
        try {
            message.addRecipient(type, y);
        } catch (Exception x) {
            System.out.println("Exception 01 x = "+x);
        }
    }

    /**
     * Method to add an attachment to send email 
     * 
     * @param filePath
     * @param fileName
     */
    public void addAttachment(String filePath, String fileName) {
        URL         url                         = null;
        String      fname                       = "file:///" + filePath;

        try {
            url = new URL(fname);
        } catch (Exception u) { System.out.println("addAttachment x1 = "+u); }

        DataHandler dh = new DataHandler(url);
        
        bodyPart = new MimeBodyPart();

        try {
            bodyPart.setDataHandler(dh);
            // fileName is the name the recipient sees, independent of filePath.
            bodyPart.setFileName(fileName);
            multipart.addBodyPart(bodyPart);
        } catch (Exception x) {
            System.out.println("Exception 02 x = "+x);
        }
    }


    /**
     * Send the email.
     *
     * @return true when the mail was sent, false when the server could not be reached or refused it
     */
    public boolean send() {
        try {

            // The multipart gathers the body and every attachment added since buildMessage.
            message.setContent(multipart);
            
            Transport.send(message);

        } catch (Exception sx) {
            System.out.println(sx);
            sx.printStackTrace();
            return false;
        }
        return true;
    }
}
