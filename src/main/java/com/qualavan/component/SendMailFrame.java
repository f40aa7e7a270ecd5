/*
 * Sends one plain-text message by speaking SMTP directly over a socket: an AWT form collects
 * server, sender, recipient, subject and body, and the Send button runs the whole exchange inside
 * actionPerformed. Each command waits for one reply line whose three-digit code is checked; on a
 * wrong code the reply text is logged, quit is sent and the attempt ends. Progress and errors go
 * to the read-only log area, which is cleared at the start of each send.
 */
package com.qualavan.component;

import com.qualavan.view.MainFrame;

import java.awt.Button;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

class SendMailFrame extends MainFrame implements ActionListener
{
    GridBagLayout layout = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();
    Label serverLabel = new Label("Server:", Label.CENTER);
    TextField serverField = new TextField();
    Label fromLabel = new Label("From:", Label.CENTER);
    TextField fromField = new TextField();
    Label toLabel = new Label("To:", Label.CENTER);
    TextField toField = new TextField();
    Label subjectLabel = new Label("Subject:", Label.CENTER);
    TextField subjectField = new TextField();
    TextArea bodyArea = new TextArea();
    TextArea logArea = new TextArea(4, 1);
    Button sendButton = new Button("Send");
    MenuBar menuBar = new MenuBar();
    Menu helpMenu = new Menu("Ayuda");
    MenuItem contentsItem = new MenuItem("Contenido");
    MenuItem indexItem = new MenuItem("Indice");
    MenuItem searchItem = new MenuItem("Buscar");
    MenuItem aboutItem = new MenuItem("Acerca de...");
    Button helpButton = new Button("?");

    public SendMailFrame() {
	    super();
	
	    setTitle("SendMail");
	    setSize(400, 500);
	    setLayout(layout);
	    setBackground(Color.lightGray);
	
	    helpMenu.add(contentsItem);
	    helpMenu.add(indexItem);
	    helpMenu.add(searchItem);
	    helpMenu.add(aboutItem);
	    menuBar.add(helpMenu);
	    setMenuBar(menuBar);
	
	    constraints.fill = GridBagConstraints.BOTH;
	    constraints.weightx = 1.0;
	    add(serverLabel);
	    // Labels were added with the layout's default constraints; from here gridwidth REMAINDER
	    // makes each field end its row, giving one label-and-field pair per row.
	    constraints.gridwidth = GridBagConstraints.REMAINDER;
	    layout.setConstraints(serverField, constraints);
	    add(serverField);
	    add(fromLabel);
	    layout.setConstraints(fromField, constraints);
	    add(fromField);
	    add(toLabel);
	    layout.setConstraints(toField, constraints);
	    add(toField);
	    add(subjectLabel);
	    layout.setConstraints(subjectField, constraints);
	    add(subjectField);
	    // Only the body area gets vertical weight, so it takes the extra height; weighty is reset
	    // before the log area so it and the buttons keep their preferred heights, and
	    // setConstraints stores a copy, so earlier components are unaffected.
	    constraints.weighty = 1.0;
	    layout.setConstraints(bodyArea, constraints);
	    add(bodyArea);
	    logArea.setEditable(false);
	    constraints.weighty = 0.0;
	    layout.setConstraints(logArea, constraints);
	    add(logArea);
	    sendButton.addActionListener(this);
	    layout.setConstraints(sendButton, constraints);
	    add(sendButton);
	    layout.setConstraints(helpButton, constraints);
	    add(helpButton);
	    setVisible(true);
    }


	/**
	 * Runs on the AWT event thread, so the window does not respond until the exchange finishes or
	 * fails.
	 */
	public void actionPerformed(ActionEvent evt) {
		Socket socket = null;
        BufferedReader reader;
		PrintWriter writer;
		String response;

		try {
			socket = new Socket(serverField.getText(), 25);
			// Autoflush sends each println at once; without it the server would never see the
			// command whose reply readLine waits for.
			writer = new PrintWriter(socket.getOutputStream(), true);
			reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			logArea.setText("");

			// If the server closes the connection readLine returns null, and a reply shorter than
			// four characters makes substring fail; both exceptions land in the catch below and
			// are logged.
			response = reader.readLine();
			if (!response.startsWith("220")) {
				logArea.append("Error: " + response.substring(4) + "\n");
				writer.println("quit");
				logArea.append("Closing connection.\n");
				return;
			}
			logArea.append("Connection made to host.\n");

			writer.println("helo " + serverField.getText());
			response = reader.readLine();
			if (!response.startsWith("250")) {
			  logArea.append("Error: " + response.substring(4) + "\n");
				writer.println("quit");
				logArea.append("Closing connection.\n");
				return;
			}
			logArea.append("Computers introduced properly.\n");

			writer.println("mail from: " + fromField.getText());
			response = reader.readLine();
			if (!response.startsWith("250")) {
			  logArea.append("Error: " + response.substring(4) + "\n");
				writer.println("quit");
				logArea.append("Closing connection.\n");
				return;
			}
			logArea.append("Sender OK.\n");

			writer.println("rcpt to: " + toField.getText());
			response = reader.readLine();
			if (!response.startsWith("250")) {
			  logArea.append("Error: " + response.substring(4) + "\n");
				writer.println("quit");
				logArea.append("Closing connection.\n");
				return;
			}
			logArea.append("Recipient OK.\n");

			writer.println("data");
			response = reader.readLine();
			if (!response.startsWith("354")) {
			  logArea.append("Error: " + response.substring(4) + "\n");
				writer.println("quit");
				logArea.append("Closing connection.\n");
				return;
			}
			logArea.append("Ready for data transfer.\n");

			writer.println("subject: " + subjectField.getText());
			// The blank line ends the header section; everything after it is body.
			writer.println();

			// Dot-stuffing: (?m) makes ^ match at each line start, so a body line ".x" is sent as
			// "..x" and a body line holding a single dot cannot end the data early.
			writer.println(bodyArea.getText().replaceAll("(?m)^\\.", ".."));
			// A lone dot ends the data; the server then answers 250 if it accepts the message.
			writer.println(".");
			logArea.append("Data transfer complete.\n");

			response = reader.readLine();
			if (!response.startsWith("250")) {
			  logArea.append("Error: " + response.substring(4) + "\n");
				writer.println("quit");
				logArea.append("Closing connection.\n");
				return;
			}
			logArea.append("Message accepted for delivery.\n");

			// A 221 reply confirms the server is closing.
			writer.println("quit");
			response = reader.readLine();
			if (!response.startsWith("221")) {
			  logArea.append("Error: " + response.substring(4) + "\n");
				writer.println("quit");
				logArea.append("Closing connection.\n");
				return;
			}
			logArea.append("Connection closed.\n");

			reader.close();
			writer.close();
			socket.close();

		} catch (Exception e) {
			logArea.append("Error: " + e + "\n");
		} finally {
			// Also reached on early returns and exceptions, so the socket is closed on every path;
			// a second close after the explicit one has no effect.
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException ignored) {
				}
			}
		}
	}
}
