package com.qualavan.autoftp;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.Test;

/**
 * A download over a longer local file keeps the old tail; a refused upload is reported
 * as sent. Runs against a small passive-mode FTP server on localhost.
 */
public class FtpClientTest {

  static int port;

  /** Connects to the test server's port instead of 21. */
  static class Client extends FtpClient {
    Client() {
      super("127.0.0.1", "user", "pass");
    }

    @Override
    protected void connect(String server, String username, String password, int p) {
      super.connect(server, username, password, port);
    }
  }

  /** Serves one session: the file "f.txt" holds "new"; STOR gets storReply. */
  static ServerSocket serve(final String storReply) throws Exception {
    final ServerSocket control = new ServerSocket(0);
    port = control.getLocalPort();
    Thread t = new Thread() {
      public void run() {
        try (Socket s = control.accept(); ServerSocket data = new ServerSocket(0)) {
          BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
          PrintWriter out = new PrintWriter(s.getOutputStream(), true);
          out.print("220 ready\r\n");
          out.flush();
          String line;
          while ((line = in.readLine()) != null) {
            String reply = "200 ok";
            if (line.startsWith("USER")) reply = "331 password";
            else if (line.startsWith("PASS")) reply = "230 in";
            else if (line.startsWith("PASV")) reply = "227 Passive (127,0,0,1," + data.getLocalPort() / 256 + ","
                + data.getLocalPort() % 256 + ")";
            else if (line.startsWith("RETR")) {
              out.print("150 sending\r\n");
              out.flush();
              try (Socket d = data.accept(); OutputStream o = d.getOutputStream()) {
                o.write("new".getBytes());
              }
              reply = "226 done";
            } else if (line.startsWith("STOR")) {
              try (Socket d = data.accept()) {
                out.print(storReply + "\r\n");
                out.flush();
                while (d.getInputStream().read() != -1) { }
              }
              continue;
            } else if (line.startsWith("QUIT")) reply = "221 bye";
            out.print(reply + "\r\n");
            out.flush();
          }
        } catch (Exception e) {
        }
      }
    };
    t.setDaemon(true);
    t.start();
    return control;
  }

  @Test
  public void downloadReplacesALongerLocalFile() throws Exception {
    File dir = Files.createTempDirectory("ftp95").toFile();
    File local = new File(dir, "f.txt");
    Files.write(local.toPath(), "old and longer".getBytes());
    try (ServerSocket control = serve("150 ok")) {
      Client client = new Client();
      assertTrue(client.isConnected());
      assertTrue(client.downloadFile(dir.getPath(), "f.txt"));
      client.quit();
    }
    assertEquals("new", new String(Files.readAllBytes(local.toPath())));
  }

  @Test
  public void refusedUploadIsNotReportedAsSent() throws Exception {
    File dir = Files.createTempDirectory("ftp95").toFile();
    Files.write(new File(dir, "f.txt").toPath(), "data".getBytes());
    try (ServerSocket control = serve("553 not allowed")) {
      Client client = new Client();
      assertTrue(client.isConnected());
      assertFalse(client.uploadFile(dir.getPath(), "f.txt"));
      client.quit();
    }
  }
}
