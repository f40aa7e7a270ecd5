/*
 * Drives an FTP session over a control socket and reports each sent command, server reply and
 * error to registered handlers as protocol events. The constructors connect and log in at once,
 * and connect sets the shared connected flag that sendCommand, fetchData and the transfer methods
 * check before talking to the server. Each command goes through sendLine, which writes the line
 * and calls readResponse to store the reply in the shared response field.
 * waitForPreliminaryReplies then skips 1xx replies, and isPositiveReply tests what is left.
 * Transfers use a separate data socket, either passive through a PASV reply or active through a
 * local listener announced with PORT. Directory operations parse listing text fetched over that
 * data path.
 */
package com.qualavan.autoftp;

import com.qualavan.autoftp.event.EventHandler;
import com.qualavan.autoftp.event.EventSource;
import com.qualavan.autoftp.event.ProtocolEvent;
import com.qualavan.util.FileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * FTP client that reports the protocol traffic to registered event handlers.
 */
public class FtpClient extends Thread implements EventSource {

  /**
   * Transfer types accepted by downloadFile and uploadFile. transferTypeCode turns TYPE_ASCII into
   * the TYPE argument A, and turns TYPE_IMAGE or any other value into I.
   */
  public static final int TYPE_ASCII = 0;
  public static final int TYPE_IMAGE = 1;

  protected Socket socket;
  protected PrintWriter writer;
  protected BufferedReader reader;
  /**
   * Text of the last reply line read by readResponse, or the empty string when nothing arrived.
   * Callers read it right after each command, so each check has to come before the next command is
   * sent.
   */
  protected String response;
  protected boolean connected;
  /**
   * Transfers use PASV while this is true, which is the default, and use a PORT listener after
   * setPassiveMode(false).
   */
  protected boolean passiveMode = true;
  protected int timeoutSeconds = 10;
  /**
   * Countdown in milliseconds that readResponse reloads from timeoutSeconds * 1000 before waiting
   * for each reply line.
   */
  protected int remainingTimeout = timeoutSeconds;
  /**
   * Registered EventHandler objects in registration order. fireEvent casts each element, so only
   * handlers may be added.
   */
  protected List listeners = new ArrayList();

  /**
   * Connects to port 21 and logs in during construction. No handler is registered yet, so the
   * events raised during login reach nobody, and isConnected tells the outcome.
   */
  public FtpClient (String server, String username, String password) {
    connect(server, username, password, 21);
  }

  /**
   * Registering the handler before connect lets it see the connection, greeting and login traffic.
   */
  public FtpClient (String server, String username, String password, EventHandler handler) {
    addHandler(handler);
    connect(server, username, password, 21);
  }

  /**
   * Opens the control socket, reads the greeting, then sends USER and PASS. connected is set only
   * when the final PASS reply starts with 2. A socket error fires an error event and returns, and
   * a non-2xx greeting or login reply closes the connection through disconnect.
   */
  protected void connect(String server, String username, String password, int port) {
    fireEvent(0, LABundle.getLAString(1) + server + ":" + port);
    try {
      // Cleared first so every early return below leaves the client marked as not connected.
      connected = false;
      socket = new Socket(server, port);
      // Auto-flush makes each println reach the server at once, and readResponse relies on that
      // when it waits for the reply.
      writer = new PrintWriter(socket.getOutputStream(), true);
      reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
    } catch (UnknownHostException e) {
      com.qualavan.util.LatteOut.println("UnknownHostException e = "+e);
      com.qualavan.util.LatteOut.println("response = "+response);
      fireEvent(-1, LABundle.getLAString(2) + server);
      return;
    } catch (IOException e) {
      com.qualavan.util.LatteOut.println("IOException e = "+e);
      com.qualavan.util.LatteOut.println("response = "+response);
      fireEvent(-1, LABundle.getLAString(3) + server);
      return;
    } catch (SecurityException e) {
      com.qualavan.util.LatteOut.println("SecurityException e = "+e);
      com.qualavan.util.LatteOut.println("response = "+response);
      fireEvent(-1, LABundle.getLAString(4) + server);
      return;
    }

    fireEvent(0, LABundle.getLAString(5));
    readResponse();
    if (!isPositiveReply()) {
      fireEvent(-1, LABundle.getLAString(6) + response);
      disconnect();
      return;
    }
    sendLine("USER " + username);
    // The USER reply is not tested. A 331 request for the password and a direct 230 both lead on
    // to PASS, and only the final PASS reply decides the login.
    waitForPreliminaryReplies();
    sendLine("PASS " + password);
    waitForPreliminaryReplies();

    if (!isPositiveReply()) {
      disconnect();
      return;
    }
    connected = true;
  }

  /**
   * Closes the writer, reader and socket in that order, and an IOException from a close fires an
   * error event. The fields are nulled and connected is cleared in every case, so readResponse
   * stops looping and sendLine stops writing afterwards.
   */
  protected void disconnect() {
    try {
      if (writer != null) {
        writer.close();
      }
      if (reader != null) {
        reader.close();
      }
      if (socket != null) {
        socket.close();
      }
    } catch (IOException e) {
      fireEvent(-1, LABundle.getLAString(7));
    }
    connected = false;
    writer = null;
    reader = null;
    socket = null;
  }

  /**
   * Reads one complete reply into response and follows a multi-line reply to its closing line.
   * Each line read is reported: 4xx and 5xx lines as type -1 events, the others as type 2 events.
   * A timeout, end of stream or read error leaves response empty.
   */
  protected void readResponse() {
    try {
      // Starts empty so that each early return below reads as a failure to isPositiveReply.
      response = "";
      String code = null;
      // The loop stops if disconnect, called for a 421 reply, has nulled the reader.
      while (reader != null) {
        // With the default 10 seconds this is 10000 ms spent in 50 ms polls, so about 200 checks
        // of ready() before the reply is given up as empty.
        remainingTimeout = timeoutSeconds * 1000;
        while (!reader.ready()) {
          remainingTimeout -= 50;
          if (remainingTimeout <= 0) {
            response = "";
            return;
          }
          try{Thread.sleep(50);}catch(Exception e){}
        }
        response = reader.readLine();
        if (response == null) {
          response = "";
          return;
        }
        // Inside a multi-line reply, lines that do not start with the saved code and a space are
        // continuation text. For 230-Welcome, then notes, then 230 Done, the notes are reported
        // and skipped, and 230 Done ends the reply.
        if (code != null && !response.startsWith(code + " ")) {
          fireEvent(2, response);
          continue;
        }
        // Replies starting with 4 or 5 go out as error events. A 421 reply means the server is
        // closing the control connection, so the local side closes too.
        if (response.charAt(0) == '4' || response.charAt(0) == '5') {
          fireEvent(-1, response);
          if (response.startsWith("421")) {
            disconnect();
          }
        } else {
          fireEvent(2, response);
        }
        // a '-' after the reply code marks a multi-line reply
        if (response.charAt(3) != '-') {
          return;
        }
        // Saving the code makes the loop keep reading until the closing line that carries that
        // code.
        code = response.substring(0, 3);
      }
      response = "";
    } catch (IOException e) {
      fireEvent(-1, LABundle.getLAString(8));
      response = "";
    }
  }

  /**
   * Reads again while the stored reply is a 1xx preliminary one, so callers then test the
   * completion reply. For 150 followed by 226, response ends as 226. An empty response, from a
   * timeout, returns at once.
   */
  protected void waitForPreliminaryReplies() {
    int tries = 30;
    if (response.length() == 0) {
      return;
    }
    // Each further 1xx reply costs one of 30 tries and a 1.5 second pause. That allows about 45
    // seconds of sleeping before the method returns with a 1xx reply still stored.
    while (response.charAt(0) == '1' && tries > 0) {
      readResponse();
      if (response.length() == 0) {
        return;
      }
      if (response.charAt(0) == '1') {
        tries -= 1;
        try{Thread.sleep(1500);}catch(Exception e){e.printStackTrace();};
      }
    }
  }

  /**
   * Reports the line as a type 1 event with the password replaced by asterisks, writes it and
   * reads one reply. When disconnected, the writer and reader are both null, so nothing is sent
   * and response becomes empty.
   */
  protected void sendLine(String line) {
    if (line.startsWith("PASS ")) {
      fireEvent(1, "PASS **********");
    } else {
      fireEvent(1, line);
    }
    try {
      if (writer != null) {
        writer.println(line);
      }
    } catch (Exception e) {
      fireEvent(-1, LABundle.getLAString(9));
    }
    readResponse();
  }

  /**
   * Returns false without sending when not connected. Otherwise it sends the line, skips 1xx
   * replies and reports whether the final reply is 2xx. The transfer code ignores the result for
   * PORT and TYPE, and parses response after PASV.
   */
  protected boolean sendCommand(String line) {
    if (!connected) {
      return false;
    }
    sendLine(line);
    waitForPreliminaryReplies();
    return isPositiveReply();
  }

  /**
   * Runs a listing-style command over a data connection and returns the received text with each
   * line ended by CRLF. It returns the empty string when not connected or when the transfer fails,
   * after reporting the error.
   */
  protected String fetchData(String command) {
    String data = "";
    String line;
    BufferedReader buffer;
    if (!connected) {
      return data;
    }
    Socket transferSocket = null;
    InputStream inputStream = null;
    ServerSocket serverSocket = null;
    try {
      if (passiveMode) {
        // Passive order is TYPE I, then PASV, then the data socket is opened to the address in the
        // PASV reply before the command itself is sent.
        sendCommand("TYPE " + transferTypeCode(TYPE_IMAGE));
        sendCommand("PASV");
        transferSocket = openPassiveSocket(response);
        inputStream = transferSocket.getInputStream();
        buffer = new BufferedReader(new InputStreamReader(inputStream));
        sendLine(command);
        // The stored reply is now the preliminary one, such as 150. Data is read only when that
        // reply is not empty and not 4xx or 5xx, and reading lasts until the server closes the
        // data connection.
        if (response.length() > 0 && response.charAt(0) != '4' && response.charAt(0) != '5') {
          while ((line = buffer.readLine()) != null) {
            // readLine drops each line ending, so every line comes back ending in CRLF whether the
            // server sent CRLF or LF.
            data += (line + "\r\n");
          }
        }
        inputStream.close();
        inputStream = null;
        transferSocket.close();
        transferSocket = null;
      } else {
        // Active order is to listen on a free local port, announce it with PORT, set TYPE I, send
        // the command, and accept the server's connection.
        serverSocket = new ServerSocket(0);
        // 30000 * 3 ms is a 90 second accept limit. When it expires, SocketTimeoutException is
        // thrown and the InterruptedIOException handler reports it.
        serverSocket.setSoTimeout(30000 * 3);
        sendCommand("PORT " + formatPortArgument(serverSocket));
        sendCommand("TYPE " + transferTypeCode(TYPE_IMAGE));
        sendLine(command);
        if (response.length() > 0 && response.charAt(0) != '4' && response.charAt(0) != '5') {
          transferSocket = serverSocket.accept();
          inputStream = transferSocket.getInputStream();
          buffer = new BufferedReader(new InputStreamReader(inputStream));
          while ((line = buffer.readLine()) != null) {
            data += (line + "\r\n");
          }
          inputStream.close();
          inputStream = null;
        }
        serverSocket.close();
      }
    } catch (InterruptedIOException e) {
      fireEvent(-1, LABundle.getLAString(10));
    } catch (UnknownHostException e) {
      fireEvent(-1, "Unknown host exception.");
    } catch (IOException e) {
      fireEvent(-1, LABundle.getLAString(8));
    } finally {
      closeSockets(transferSocket, serverSocket);
    }
    // The text, possibly empty, is reported as one event. After a 150 preliminary reply, the
    // completion reply is then read, so response holds it for the caller.
    fireEvent(3, data);
    waitForPreliminaryReplies();
    return data;
  }

  protected String transferTypeCode(int type) {
    switch(type) {
      case TYPE_ASCII:
        return "A";
      case TYPE_IMAGE:
        return "I";
      default:
        return "I";
    }
  }

  /**
   * Builds the PORT argument from the control socket's local address, so the server connects back
   * to the interface already in use. The listener's port is added, split into high and low bytes.
   */
  protected String formatPortArgument(ServerSocket serverSocket) {
    String inetAddress = socket.getLocalAddress().toString();
    // InetAddress.toString yields the host name, a slash, then the literal address, and only the
    // literal after the slash is kept.
    inetAddress = inetAddress.substring(inetAddress.indexOf("/") + 1);
    int portNum = serverSocket.getLocalPort();
    // For port 5001, p1 is 19 and p2 is 5001 - 4864 = 137.
    int p1 = portNum / 256;
    int p2 = portNum - (p1 * 256);
    String portArgument = inetAddress + "," + p1 + "," + p2;
    // Dots in the address become commas, so an address a.b.c.d with port 5001 gives
    // a,b,c,d,19,137.
    return portArgument.replace('.', ',');
  }

  /**
   * Parses the host and port from a PASV reply and connects to them. A reply with no '(' or no ')'
   * after it throws IOException, which the transfer methods report.
   */
  protected Socket openPassiveSocket(String response)
    throws UnknownHostException, IOException {
    String hostAndPortString;
    if (response.indexOf("(") < 0 || response.indexOf(")") < response.indexOf("(")) {
      throw new IOException("Unexpected passive mode reply: " + response);
    }
    hostAndPortString = response.substring(response.indexOf("(")+1, response.indexOf(")"));
    // The last field between the parentheses is the low byte of the port.
    hostAndPortString = hostAndPortString.substring(hostAndPortString.lastIndexOf(",")+1, hostAndPortString.length());
    int port = Integer.parseInt(hostAndPortString);
    String hostString = response.substring(response.indexOf("(")+1, response.indexOf(")"));
    hostString = hostString.substring(0, hostString.lastIndexOf(","));
    // The second-last field is the high byte, so the fields (h1,h2,h3,h4,19,137) give 137 + 256 *
    // 19 = 5001.
    hostString = hostString.substring(hostString.lastIndexOf(",")+1, hostString.length());
    port += 256 * Integer.parseInt(hostString);
    hostString = response.substring(response.indexOf("(")+1, response.indexOf(")"));
    hostString = hostString.substring(0, hostString.lastIndexOf(","));
    hostString = hostString.substring(0, hostString.lastIndexOf(","));
    // The first four fields, rejoined with dots, form the host to connect to.
    hostString=hostString.replace(',', '.');
    return new Socket(hostString, port);
  }

  /**
   * Only a 2xx reply counts as success. An empty response, from a timeout or a closed connection,
   * is a failure.
   */
  protected boolean isPositiveReply() {
    return (response.startsWith("2"));
  }

  public boolean isConnected() {
    return connected;
  }

  /**
   * QUIT is sent only when connected, but the local socket is closed either way.
   */
  public void quit() {
    sendCommand("QUIT");
    disconnect();
  }

  public boolean noop() {
    return sendCommand("NOOP");
  }

  public boolean printWorkingDirectory() {
    return sendCommand("PWD");
  }

  /**
   *  Change to the parent of the current working directory.
   *
   *@return    <CODE>true</CODE> if the operation is successful
   */
  public boolean changeToParentDirectory() {
    return sendCommand("CDUP");
  }

  public boolean changeDirectory(String pathname) {
    return sendCommand("CWD " + pathname);
  }

  public boolean makeDirectory(String pathname) {
    return sendCommand("MKD " + pathname);
  }

  public String listDirectory() {
    return fetchData("LIST");
  }

  public String nameList() {
    return fetchData("NLST");
  }

  public String retrieve(String filename) {
    return fetchData("RETR " + filename);
  }

  /**
   * The RNFR result is not checked, so the return value reflects only the RNTO reply.
   */
  public boolean renameFile(String from, String to) {
    sendCommand("RNFR " + from);
    return sendCommand("RNTO " + to);
  }

  public boolean deleteFile(String filename) {
    return sendCommand("DELE " + filename);
  }

  /**
   * Changes into pathname when it is not null, and stays there afterwards. It then issues a delete
   * for each listed entry whose name FileUtil.matchesWildcard accepts: directories are emptied
   * depth first and removed, and files are deleted.
   */
  public boolean deleteMatching(String pathname, String wildcard) {
    String fileName;
    String filesystemInfo;
    StringTokenizer fileList;
    StringTokenizer fileFields;

    if (!connected) {
      return false;
    }
    if ((pathname != null) && (!changeDirectory(pathname))) {
      return false;
    }

    // The listing is split into lines and the first line is skipped as a header. The last
    // whitespace-separated field of each remaining line is taken as the entry name.
    filesystemInfo = listDirectory();
    fileList = new StringTokenizer(filesystemInfo, "\r\n");
    // A listing with only the header line, or with no lines, returns false with nothing deleted.
    if (fileList.countTokens() <= 1) {
      return false;
    }
    // skip the first line of the listing
    fileList.nextToken();

    while (fileList.hasMoreTokens()) {
      fileName = "";
      String aFile = fileList.nextToken();
      fileFields = new StringTokenizer(aFile);
      while (fileFields.hasMoreTokens()) {
        fileName = fileFields.nextToken();
      }
      if (FileUtil.matchesWildcard(fileName, wildcard)) {
        // A line starting with d, as in Unix-style permission strings, is treated as a directory.
        if (aFile.startsWith("d")) {
          // CDUP is sent only when deleteDirectoryContents reports that it entered the directory,
          // so RMD is issued from this level.
          if (deleteDirectoryContents(fileName)) {
            changeToParentDirectory();
          }
          removeDirectory(fileName, false);
        } else {
          deleteFile(fileName);
        }
      }
    }
    // Reflects only the last reply, so an earlier failed delete in the loop does not show here.
    return isPositiveReply();
  }

  /**
   * With recursive set, empties the directory first and returns to this level with CDUP. The
   * result is whether RMD got a 2xx reply.
   */
  public boolean removeDirectory(String pathname, boolean recursive) {
    if (!connected) {
      return false;
    }
    if (recursive) {
      deleteDirectoryContents(pathname);
      // A 5xx reply left over from the contents deletion stops the removal before CDUP and RMD are
      // sent.
      if (response.startsWith("5")) {
        return false;
      } else {
        changeToParentDirectory();
      }
    }
    sendCommand("RMD " + pathname);
    return isPositiveReply();
  }

  /**
   * @return <CODE>true</CODE> if it changed into the directory, so the caller must change back
   */
  protected boolean deleteDirectoryContents(String pathname) {
    // Enters pathname, deletes its files and, depth first, its subdirectories, and leaves the
    // server inside it. True means CWD succeeded and the caller must send CDUP; false means the
    // working directory did not change. Failed deletes inside do not affect the result.
    String fileName;
    String filesystemInfo;
    StringTokenizer fileList;
    StringTokenizer fileFields;

    if (!changeDirectory(pathname)) {
      return false;
    }
    filesystemInfo = listDirectory();
    fileList = new StringTokenizer(filesystemInfo, "\r\n");
    // Still returns true here because CWD succeeded, so the caller has to step back out even when
    // the directory is empty.
    if (fileList.countTokens() <= 1) {
      return true;
    }
    // skip the first line of the listing
    fileList.nextToken();

    while (fileList.hasMoreTokens()) {
      fileName = "";
      String aFile = fileList.nextToken();
      fileFields = new StringTokenizer(aFile);
      while (fileFields.hasMoreTokens()) {
        fileName = fileFields.nextToken();
      }
      if (aFile.startsWith("d")) {
        if (deleteDirectoryContents(fileName)) {
          changeToParentDirectory();
        }
        removeDirectory(fileName, false);
      } else {
        deleteFile(fileName);
      }
    }
    return true;
  }

  public boolean downloadFile(String destPath, String filename) {
    return downloadFile(destPath, filename, TYPE_IMAGE);
  }

  /**
   * Retrieves filename into destPath joined with the platform separator, overwriting any existing
   * file. It returns false when not connected, when RETR is refused, or on a local or network
   * error; otherwise it returns whether the completion reply is 2xx.
   */
  public boolean downloadFile(String destPath, String filename, int type) {
    if (!connected) {
      return false;
    }
    Socket transferSocket = null;
    ServerSocket serverSocket = null;
    InputStream inputStream = null;
    RandomAccessFile outputFile = null;
    try {
      if (!passiveMode) {
        serverSocket = new ServerSocket(0);
        serverSocket.setSoTimeout(30000 * 3);
        // In active mode PORT comes before TYPE, and in passive mode PASV follows TYPE, so the
        // data socket is set up last in both cases.
        sendCommand("PORT " + formatPortArgument(serverSocket));
      }
      sendCommand("TYPE " + transferTypeCode(type));
      if (passiveMode) {
        sendCommand("PASV");
        transferSocket = openPassiveSocket(response);
      }
      sendLine("RETR " + filename);
      // 150 and 125 are the replies that announce the data connection as opening or already open.
      // Any other reply aborts before data is read.
      if (!response.startsWith("150") && !response.startsWith("125")) {
        fireEvent(-1, LABundle.getLAString(11) + filename);
        if (transferSocket != null) {
          transferSocket.close();
        }
        if (serverSocket != null) {
          serverSocket.close();
        }
        waitForPreliminaryReplies();
        return false;
      }
      if (passiveMode) {
        inputStream = transferSocket.getInputStream();
      } else {
      transferSocket = serverSocket.accept();
      inputStream = transferSocket.getInputStream();
      }
      outputFile = new RandomAccessFile(destPath + File.separator + filename, "rw");
      // Truncating first means a download shorter than an existing local copy leaves no stale
      // bytes at its end.
      outputFile.setLength(0);
      byte[] buffer = new byte[1024];
      int bytesRead;
      // Bytes are copied in 1024-byte blocks until the server closes the data connection and read
      // returns -1.
      while ((bytesRead = inputStream.read(buffer)) != -1) {
        outputFile.write(buffer, 0, bytesRead);
      }
      inputStream.close();
      inputStream = null;
      if (transferSocket != null) {
        transferSocket.close();
      }
      transferSocket = null;
      if (serverSocket != null) {
        serverSocket.close();
      }
      serverSocket = null;
      outputFile.close();
      outputFile = null;
    } catch (FileNotFoundException e) {
      fireEvent(-1, LABundle.getLAString(12) + destPath + File.separator + filename);
      return false;
    } catch (InterruptedIOException e) {
      fireEvent(-1, LABundle.getLAString(10));
      return false;
    } catch (IOException e) {
      fireEvent(-1, LABundle.getLAString(13));
      return false;
    } finally {
      // Runs on every exit path, so the sockets and the local file are closed even after an
      // exception or an early return.
      closeSockets(transferSocket, serverSocket);
      if (outputFile != null) {
        try {
          outputFile.close();
        } catch (IOException e) {
        }
      }
    }
    // Reads the completion reply that follows the 150 or 125, and the result is whether it is 2xx.
    waitForPreliminaryReplies();
    return isPositiveReply();
  }

  /**
   * Mirrors a remote directory tree into destDir. It creates destDir plus directory locally if
   * needed, enters directory on the server, downloads each listed file in binary and recurses into
   * each listed subdirectory. It then goes back up with CDUP, and that reply is the result.
   */
  public boolean downloadDirectory(String destDir, String directory) {
    String newDir;
    File localDir = null;
    boolean dirCreated = false;
    String fileName;
    String filesystemInfo;
    StringTokenizer fileList;
    StringTokenizer fileFields;

    if (!connected) {
      return false;
    }
    newDir = destDir;
    if (directory.length() > 0) {
      // An empty directory name means the current remote directory is copied straight into destDir
      // without a CWD.
      newDir += File.separator + directory;
    }
    try {
      localDir = new File(newDir);
      if (!localDir.exists()) {
        dirCreated = true;
        if (!localDir.mkdir()) {
          fireEvent(-1, LABundle.getLAString(14) + destDir + File.separator + directory);
          return false;
        }
      }
    } catch (Exception e) {
      fireEvent(-1, LABundle.getLAString(14) + destDir + File.separator + directory);
      return false;
    }
    if (directory.length() > 0) {
      if (!changeDirectory(directory)) {
        // The local directory is removed only if this call created it, so an existing one stays.
        if (dirCreated) {
          localDir.delete();
        }
        return false;
      }
    }
    filesystemInfo = listDirectory();
    fileList = new StringTokenizer(filesystemInfo, "\r\n");
    // A listing of one line or less returns false after CDUP and leaves the local directory in
    // place.
    if (fileList.countTokens() <= 1) {
      changeToParentDirectory();
      return false;
    }
    // skip the first line of the listing
    fileList.nextToken();
    while (fileList.hasMoreTokens()) {
      fileName = "";
      String aFile = fileList.nextToken();
      fileFields = new StringTokenizer(aFile);
      while (fileFields.hasMoreTokens()) {
        fileName = fileFields.nextToken();
      }
      // Entries such as . and .., and names that resolve outside localDir, are skipped so nothing
      // is written outside the target directory.
      if (!isInsideDirectory(localDir, fileName)) {
        continue;
      }
      // Subdirectories recurse with the absolute local path as the new base, and each recursive
      // call returns to this remote level with its own CDUP.
      if (aFile.startsWith("d")) {
        downloadDirectory(localDir.getAbsolutePath(), fileName);
      } else {
        downloadFile(localDir.getAbsolutePath(), fileName);
      }
    }
    changeToParentDirectory();
    return isPositiveReply();
  }

  /**
   * Resolves dir, and dir joined with name, to canonical paths, which removes . and .. parts, and
   * accepts name only when it lands strictly below dir. With base /tmp/x, sub gives /tmp/x/sub and
   * passes, while ../y gives /tmp/y and fails. Paths that cannot be resolved count as outside.
   */
  private static boolean isInsideDirectory(File dir, String name) {
    try {
      String base = dir.getCanonicalPath();
      String target = new File(dir, name).getCanonicalPath();
      String prefix = base.endsWith(File.separator) ? base : base + File.separator;
      // The separator on the prefix keeps a sibling such as /tmp/xy from matching a base of
      // /tmp/x, and the equality check rejects the directory itself.
      return !target.equals(base) && target.startsWith(prefix);
    } catch (IOException e) {
      return false;
    }
  }

  /**
   * Each close is tried separately and its IOException dropped, so a failure on the transfer
   * socket still lets the listener close. Null arguments are skipped.
   */
  private static void closeSockets(Socket transferSocket, ServerSocket serverSocket) {
    try {
      if (transferSocket != null) {
        transferSocket.close();
      }
    } catch (IOException e) {
    }
    try {
      if (serverSocket != null) {
        serverSocket.close();
      }
    } catch (IOException e) {
    }
  }

  public boolean uploadFile(String localPath, String filename) {
    return uploadFile(localPath, filename, TYPE_IMAGE);
  }

  /**
   * Stores the local file localPath/filename under the same name on the server. It returns false
   * when not connected, when the file is missing, when a write keeps failing or on an I/O error;
   * otherwise it returns whether the completion reply is 2xx.
   */
  public boolean uploadFile(String localPath, String filename, int type) {
    boolean success = false;
    if (!connected) {
      return success;
    }
    RandomAccessFile inputFile = null;
    try {
      // The local file is opened before any command is sent, so a missing file fails without
      // touching the server.
      inputFile = new RandomAccessFile(localPath + File.separator + filename, "r");
    } catch (FileNotFoundException e) {
      fireEvent(-1, LABundle.getLAString(15) + localPath + File.separator + filename);
      return success;
    }

    Socket transferSocket = null;
    ServerSocket serverSocket = null;
    OutputStream outputStream = null;
    try {
      if (!passiveMode) {
        serverSocket = new ServerSocket(0);
        serverSocket.setSoTimeout(30000 * 3);
        sendCommand("PORT " + formatPortArgument(serverSocket));
      }
      sendCommand("TYPE " + transferTypeCode(type));
      if (passiveMode) {
        sendCommand("PASV");
        transferSocket = openPassiveSocket(response);
      }
      // Writing starts after the STOR reply is read. In passive mode the data socket is already
      // open; in active mode the server's connection is accepted here within the 90 second limit.
      sendLine("STOR " + filename);
      if (passiveMode) {
        outputStream = transferSocket.getOutputStream();
      } else {
        transferSocket = serverSocket.accept();
        outputStream = transferSocket.getOutputStream();
      }
      byte[] buffer = new byte[4096];
      int bytesRead;
      boolean wroteFile = true;
      while ((bytesRead = inputFile.read(buffer)) != -1) {
        // Each 4096-byte block gets up to 10 write attempts with a one-second pause after each
        // failure, so about 10 seconds pass before the block is given up.
        int numOfTries = 0;
        do {
          wroteFile = true;
          try {
            outputStream.write(buffer, 0, bytesRead);
          } catch (InterruptedIOException e) {
            fireEvent(-1, LABundle.getLAString(10));
            wroteFile = false;
          } catch (IOException e) {
            fireEvent(-1, LABundle.getLAString(16)); // i/o exception
            wroteFile = false;
          }
          if (wroteFile == true) {
            break;
          } else {
            // sleep for 1 second and try again
            try{Thread.sleep(1000);}catch(Exception e){e.printStackTrace();};
          }
        } while (++numOfTries < 10);
        // After ten failed attempts the whole control connection is closed, so the client is no
        // longer connected afterwards.
        if (wroteFile == false) {
          // we tried ten times so this connection is dead!
          com.qualavan.util.LatteOut.println("we tried ten times so this connection is dead!");
          disconnect();
          return success;
        }
      }
      // Closing the data stream is how the end of the file reaches the server. The completion
      // reply is read after the finally block.
      outputStream.close();
      outputStream = null;
      if (transferSocket != null) {
        transferSocket.close();
      }
      transferSocket = null;
      if (serverSocket != null) {
        serverSocket.close();
      }
      serverSocket = null;
      inputFile.close();
      inputFile = null;
      if (wroteFile != true) {
        return false;
      }
    } catch (InterruptedIOException e) {
      fireEvent(-1, LABundle.getLAString(10));
      return success;
    } catch (IOException e) {
      fireEvent(-1, LABundle.getLAString(16) );  // i/o exception
      return success;
    } finally {
      // Closes the stream, the sockets and the local file on every exit path, including the early
      // return after disconnect.
      if (outputStream != null) {
        try {
          outputStream.close();
        } catch (IOException e) {
        }
      }
      closeSockets(transferSocket, serverSocket);
      if (inputFile != null) {
        try {
          inputFile.close();
        } catch (IOException e) {
        }
      }
    }
    inputFile = null;
    waitForPreliminaryReplies();
    success = isPositiveReply();
    return success;
  }

  /**
   * Mirrors the local tree localDir/directory into the remote directory of the same name, creating
   * it when needed. An empty directory name uploads into the current remote directory.
   */
  public boolean uploadDirectory(String localDir, String directory) {
    boolean success = false;
    if (!connected) {
      return success;
    }
    String newDir;
    newDir = localDir;
    if (directory.length() > 0) {
      newDir += File.separator + directory;
    }
    File dir = new File(newDir);
    if (!dir.isDirectory()) {
      fireEvent(-1, LABundle.getLAString(17) + dir.getAbsolutePath()); // dir not found
      return success;
    }
    if (directory.length() > 0) {
      // A failed CWD is taken to mean the remote directory is missing, so MKD creates it and a
      // second CWD enters it. An existing directory is reused.
      if (!changeDirectory(directory)) {
        if (!makeDirectory(directory)) {
          return success;
        }
        if (!changeDirectory(directory)) {
          return success;
        }
      }
    }
    File[] files = dir.listFiles();
    // Plain files are uploaded in binary. Every other entry is treated as a directory and recursed
    // into, and each recursion ends with its own CDUP.
    for (int i = 0; i < files.length; i++) {
      if (files[i].isFile()) {
        uploadFile(dir.getAbsolutePath(), files[i].getName());
      } else {
        uploadDirectory(dir.getAbsolutePath(), files[i].getName());
      }
    }
    // The result reflects this CDUP, not the individual uploads.
    changeToParentDirectory();
    return isPositiveReply();
  }

  /**
   * NOOP round trip. It returns false when not connected, when the reply is not 2xx, or when the
   * reply timed out.
   */
  public boolean checkConnection() { return noop(); }

  /**
   * Set the passive mode flag.
   * @param mode The new passive mode flag.
   */
  public void setPassiveMode(boolean mode) {
    this.passiveMode = mode;
  }

  /**
   * Adds an <code>EventHandler</code> object to the list of event handlers.
   * @param handler the <code>EventHandler</code> object to be added
   */
  public void addHandler(EventHandler handler) {
    // An ArrayList keeps duplicates, so a handler added twice gets every event twice, and
    // removeHandler drops only one occurrence.
    listeners.add(handler);
  }
  /**
  * Removes an <code>EventHandler</code> object from the list of event handlers.
  * @param handler the <code>EventHandler</code> object to be removed
  */
  public void removeHandler(EventHandler handler) {
    listeners.remove(handler);
  }
  /**
  * Creates an event and calls <code>fireEvent(ProtocolEvent)</code>.
  * @param type the type of protocol event
  * @param data the data for the protocol event
   */
  protected void fireEvent(int type, Object data) {
    fireEvent(new ProtocolEvent(this, type, data));
  }
  /**
  * Dispatches event notification to all registered event handlers.
  * @param event a protocol event
  */
  protected void fireEvent(ProtocolEvent event) {
    // Handlers run synchronously on the calling thread in registration order. An exception from
    // one handler propagates into the FTP operation and skips the handlers after it.
    for (Iterator i = listeners.iterator(); i.hasNext(); ) {
      ((EventHandler)i.next()).handleEvent(event);
    }
  }

  public static void main(String[] args) {
    EventHandler handler = new EventHandler() {
      public void handleEvent(ProtocolEvent event) {
        System.out.println(event);
      }
    };
  }
}
