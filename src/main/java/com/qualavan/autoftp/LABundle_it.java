/*
 * Italian message table picked through the _it suffix. Its getContents override returns these
 * rows, which hold the English texts at the same indexes as the base table.
 */
package com.qualavan.autoftp;

public class LABundle_it extends LABundle {

  /**
   * Row order must match the keys FtpClient passes, such as 13 for the download I/O error.
   */
  private Object[][] contents4 = {
    {"", "Zero not used"},
    {"", "Connecting to "},
    {"", "Don't know about host: "},
    {"", "Couldn't get I/O for the connection to: "},
    {"", "Security manager doesn't allow the connection to: "},
    {"", "Socket connected. Waiting for welcome message..."},
    {"", "Failed to connect to host: "},
    {"", "Failed to disconnect host"},
    {"", "Read incoming information failed."},
    {"", "Write failed."},
    {"", "Timed out."},
    {"", "No such file or directory: "},
    {"", "Destination directory not found: "},
    {"", "I/O exception."},
    {"", "Can't create destination directory: "},
    {"", "File not found: "},
    {"", "I/O: exception."},
    {"", "Directory not found: "},
  };

  public LABundle_it() {
  }
  @Override
  protected Object[][] getContents() {
    return contents4;
  }
}
