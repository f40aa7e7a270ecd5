/*
 * Builds a Swing window for composing one email: the from, to, subject and body fields start with
 * the constructor's text, and the send button is wired to this frame. Callers may add attachments
 * and extra To, Cc and Bcc lists before calling showFrame, which adds the attachment panel only
 * when attachments exist. Sending goes through sendMail. It creates one MailSender for the host,
 * builds the message from the current field text, adds the stored attachments and address lists,
 * sends the message and disposes the frame.
 */
package com.qualavan.autoemail;

import com.qualavan.view.latteJFrame;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * This class is the needed user interface.  It displays
 * the email composing window a user sees in order to 
 * send an email.
 * <BR>
 * Variable names should correspond to their labels on the screen.
 */

public class ComposeFrame extends latteJFrame
                          implements ActionListener {
    static final long serialVersionUID = 1L;
    /**
     * Created on the first sendMail call using host, and reused by any later call.
     */
    MailSender mailSender                       = null;

    // GUI LAYOUT
    GridBagLayout       mainLayout              = new GridBagLayout();
    /**
     * One constraints object is shared and its weights are changed as components are added.
     * GridBagLayout.setConstraints stores a copy, so later changes do not affect components that
     * were already placed.
     */
    GridBagConstraints  mainConstraints         = new GridBagConstraints();

    // EMAIL INFO
    JLabel fromLabel        = new JLabel(LABundle.getLAString(1), SwingConstants.CENTER);
    JTextField fromField      = new JTextField();
    JLabel toLabel          = new JLabel(LABundle.getLAString(2), SwingConstants.CENTER);
    JTextField toField        = new JTextField();
    JLabel subjectLabel     = new JLabel(LABundle.getLAString(3), SwingConstants.CENTER);
    JTextField subjectField   = new JTextField();
    JTextArea bodyArea        = new JTextArea();
    /**
     * Button texts are LABundle items 4 (send) and 6 (cancel).
     */
    JButton     sendButton      = new JButton(LABundle.getLAString(4));
    JButton     cancelButton    = new JButton(LABundle.getLAString(6));

    // NOTES
    JTextArea notesArea       = new JTextArea();
    
    // ATTACHMENTS
    boolean hasAttachments      = false;
    /**
     * Each element is a two-element Vector holding the file path and then the file name. Stays
     * null until addAttachment or setAttachments is called.
     */
    Vector attachments        = null;

    // TO ADDRESSES
    boolean hasTo               = false;
    /**
     * Address strings that are added on top of the toField address when sending. hasTo tells
     * sendMail to read this list.
     */
    Vector toAddresses        = null;

    // CC ADDRESSES
    boolean hasCc               = false;
    Vector ccAddresses        = null;

    // BCC ADDRESSES
    boolean hasBcc              = false;
    Vector bccAddresses       = null;
    
    /**
     * SMTP host name handed to MailSender when it is first created.
     */
    String host                 = null;

    // SPARE LAYOUT
    GridBagLayout spareLayout                   = new GridBagLayout();
    GridBagConstraints spareConstraints         = new GridBagConstraints();

    /**
     * Constructor for the ComposeFrame
     */
    public ComposeFrame(String from, String to, String host) {
        // Starts with an empty subject and an empty body.
        this(from, to, "", "", host);
    }
    
    public ComposeFrame(String from, String to, String subject, String msgBody, String host) {
        fromField.setText(from);
        toField.setText(to);
        subjectField.setText(subject);
        bodyArea.setText(msgBody);
        this.host = host;
        
        // LABEL FRAME
        setTitle(LABundle.getLAString(5));

        // FRAME SIZE
        setSize(450, 450);

        // SET FRAME LOCATION
        setLocation(40, 10);

        // SET CONTENT PANEL LAYOUT
        getContentPane().setLayout(mainLayout);
        
        // BACKGROUND COLOR
        setBackground(Color.lightGray);
        
        // SET MAIN FRAME GRID_BAG_CONSTRAINT FIELDS (REUSED BY OTHERS)
        mainConstraints.fill             = GridBagConstraints.BOTH;
        // Labels keep the default weightx of 0, so the fields absorb all extra horizontal space.
        mainConstraints.weightx          = 2.0;
        // REMAINDER ends the row at each field, so every label and field pair takes one row.
        mainConstraints.gridwidth        = GridBagConstraints.REMAINDER;

        // HEADER LABEL/VALUE FIELDS
        getContentPane().add(fromLabel);
        mainLayout.setConstraints(fromField, mainConstraints);
        getContentPane().add(fromField);
        getContentPane().add(toLabel);
        mainLayout.setConstraints(toField, mainConstraints);
        getContentPane().add(toField);
        getContentPane().add(subjectLabel);
        mainLayout.setConstraints(subjectField, mainConstraints);
        getContentPane().add(subjectField);

        // BODY TEXT AREA
        mainConstraints.weighty          = 5.0;
        mainLayout.setConstraints(bodyArea, mainConstraints);
        getContentPane().add(bodyArea);

        // BUTTONS
        mainConstraints.weighty          = 0.0;
        mainLayout.setConstraints(sendButton, mainConstraints);
        // Clicking send calls actionPerformed on this frame.
        sendButton.addActionListener(this);
        getContentPane()                .add(sendButton);
    }

    /**
     * Must be called after attachments are set, because the panel is built only here from the
     * current list.
     */
    public void showFrame() {
        JPanel attachmentPanel                      = null;
        if (hasAttachments) {
            attachmentPanel                         = new JPanel();
            attachmentPanel.add(new JLabel(LABundle.getLAString(7), 
                                              SwingConstants.LEFT));
            int i;
            Vector attachment                       = null;
            for (i=0; i < attachments.size(); i++) {
                // Element 0 is the file path, and that path is what the label shows.
                attachment                          = (Vector)attachments.elementAt(i);
                attachmentPanel.add(new JLabel("   "+(String)attachment.elementAt(0), 
                                                  SwingConstants.LEFT));
            }

            // The panel's vertical weight grows with the attachment count. For example, 3
            // attachments give 0.9, against 5.0 for the body. The value stays in mainConstraints
            // afterwards.
            mainConstraints.weighty                 = i * 0.3;

            mainLayout.setConstraints(attachmentPanel, mainConstraints);

            getContentPane().add(attachmentPanel);
        }

        setVisible(true);
    }
    
    /**
     * Creates the list on the first call, then appends a [filePath, fileName] pair.
     */
    public void addAttachment(String filePath, String fileName) {
        if (!hasAttachments) {
            hasAttachments                          = true;   
            attachments                             = new Vector();
        }

        Vector attachment                           = new Vector();
        attachment.add(filePath);
        attachment.add(fileName);
        attachments.add(attachment);
    }

    /**
     * Replaces the whole list, which drops pairs added earlier through addAttachment. Entries must
     * follow the same [path, name] layout.
     */
    public void setAttachments(Vector attachments) {
        if (!hasAttachments) {
            hasAttachments                          = true;   
        }

        this.attachments                            = attachments;
    }

    /**
     * Replaces any earlier list. The flag stays true once set. setCcAddresses and setBccAddresses
     * follow the same pattern.
     */
    public void setToAddresses(Vector to) {
        if (!hasTo) {
            hasTo                                   = true;
        }
        
        this.toAddresses                            = to;
    }

    public void setCcAddresses(Vector cc) {
        if (!hasCc) {
            hasCc                                   = true;
        }
        
        this.ccAddresses                            = cc;
    }

    public void setBccAddresses(Vector bcc) {
        if (!hasBcc) {
            hasBcc                                  = true;
        }
        
        this.bccAddresses                           = bcc;
    }

    /**
     * Returns true when the mail was sent.
     */
    public boolean sendMail() {
        // buildMessage rebuilds the message on every call, so reusing the sender does not carry
        // recipients over from an earlier message.
        if (mailSender == null) mailSender = new MailSender(host);

        // The returned message is not kept here; MailSender holds it and builds on it in the calls
        // below.
        mailSender.buildMessage(fromField.getText(), 
                                              toField.getText(), 
                                              subjectField.getText(), 
                                              bodyArea.getText());
        
        if (hasAttachments) {
            Vector attachment                           = null;
            for (int i=0; i < attachments.size(); i++) {
                attachment                              = (Vector)attachments.elementAt(i);
                // Element 0 is passed as the file path and element 1 as the name shown in the
                // mail.
                mailSender.addAttachment((String)attachment.elementAt(0), (String)attachment.elementAt(1));
            }
        }

        // These addresses are added as extra TO recipients, beside the toField address.
        if (hasTo) {
            for (int i=0; i < toAddresses.size(); i++) {
                mailSender.addToRecipient((String)toAddresses.elementAt(i));
            }
        }

        if (hasCc) {
            for (int i=0; i < ccAddresses.size(); i++) {
                mailSender.addCcRecipient((String)ccAddresses.elementAt(i));
            }
        }

        if (hasBcc) {
            for (int i=0; i < bccAddresses.size(); i++) {
                mailSender.addBccRecipient((String)bccAddresses.elementAt(i));
            }
        }

        // False when MailSender.send catches an exception.
        boolean sent = mailSender.send();
        // The frame closes whether or not sending succeeded.
        this.dispose();
        return sent;
    }

    /**
     * Triggered by the send button; the boolean result of sendMail is not used.
     */
    public void actionPerformed(ActionEvent e) {
        sendMail();
        this.dispose();
    }

    /**
     * Disposes the frame when the user closes its window.
     */
    class WindowCloseListener
    extends WindowAdapter {
        public void windowClosing(WindowEvent windowevent) {
            dispose();
        }
    }
}
