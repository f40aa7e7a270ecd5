/*
 * Turns a Report into files on disk and hands them to a ComposeFrame for mailing. sendReport
 * clears the report's print data and then picks by mode: MODE_MULTI_PAGE renders each page to a
 * numbered JPEG, and MODE_HTML exports one HTML file. The file names built for saving are rebuilt
 * when attaching, so the two must stay in step. The thirteen-argument sendReport stores to, cc and
 * bcc lists in fields that every later send on this instance also applies.
 */
package com.qualavan.emailreports;

import com.qualavan.autoemail.ComposeFrame;
import com.qualavan.preview.PrintPreviewPanel;
import com.qualavan.report.model.HtmlExportDialog;
import com.qualavan.report.model.Report;
import com.qualavan.report.model.ReportPageable;

import java.util.Vector;

public class ReportEmailer {
  public static final int MODE_MULTI_PAGE = 1;
  public static final int MODE_HTML = 2;

  /**
   * These stay set after the first call to the list-taking sendReport; nothing here clears them,
   * so the lists carry over to later sends on the same instance.
   */
  boolean hasExtras = false;
  Vector firstExtras = null;
  Vector secondExtras = null;
  Vector thirdExtras = null;

  public ReportEmailer() {
  }

  /**
   * Returns the preview panel's page count and writes page i to rootDirectory + filename + "-" +
   * (i+1) + ".jpg". The directory is joined directly, so it needs its own trailing separator; for
   * example, out/ and rpt give out/rpt-1.jpg.
   */
  public int savePageImages(Report report, String rootDirectory, String filename) {
    int theImages = 0;
    ReportPageable reportPageable = null;
    PrintPreviewPanel previewPanel = new PrintPreviewPanel();
    reportPageable = new ReportPageable(report);
    previewPanel.setPageable(reportPageable);
    int theMaxNumber = previewPanel.getPageCount();
    for (int i = 0; i < theMaxNumber; i++) {
      previewPanel.exportPage(i, rootDirectory + filename + "-" + (i + 1) + ".jpg");
    }
    theImages = theMaxNumber;

    Object x = null;
    Object y = null;

    return theImages;
  }

  /**
   * Returns 1 when the export reports success and 0 otherwise, so a positive result means a file
   * to attach, as with savePageImages. sendHtml attaches the same base name plus .html.
   */
  public int saveHtmlReport(Report report, String rootDirectory, String filename) {
    HtmlExportDialog htmlDialog = new HtmlExportDialog();
    if (htmlDialog.exportHtmlWithDate(report, rootDirectory + filename, false)) {
      return 1;
    }
    return 0;
  }

  public int sendReport(Report report,
                   String rootDirectory,
                   String filename,
                   String sender,
                   String recipient,
                   String subject,
                   String message,
                   String author,
                   boolean previewfirst,
                   int mode,
                   Vector to, Vector cc, Vector bcc)
  {
    hasExtras = true;
    firstExtras = to;
    secondExtras = cc;
    thirdExtras = bcc;
    return sendReport(report, rootDirectory, filename, sender, recipient, subject, message, author, previewfirst, mode);
  }

  public int sendReport(Report report,
                   String rootDirectory,
                   String filename,
                   String sender,
                   String recipient,
                   String subject,
                   String message,
                   String author,
                   boolean previewfirst,
                   int mode)
  {
    // Print data is reset before any rendering. An unknown mode returns -1 without saving or
    // mailing, while 0 means the save produced nothing to send.
    report.resetPrintData();
    if (mode == MODE_MULTI_PAGE) {
      return sendPageImages(report, rootDirectory, filename, sender, recipient, subject, message, author, previewfirst);
    } else if (mode == MODE_HTML) {
      return sendHtml(report, rootDirectory, filename, sender, recipient, subject, message, author, previewfirst);
    }
    return -1;
  }

  private int sendPageImages(Report report,
                             String rootDirectory,
                             String filename,
                             String sender,
                             String recipient,
                             String subject,
                             String message,
                             String author,
                             boolean previewfirst)
  {
    int theImages = 0;
    try {
      // A failure while saving is only printed and leaves theImages at 0, so no mail window opens
      // and the caller gets 0. A null rootDirectory counts as empty both here and in the
      // attachment paths below.
      theImages = savePageImages(report, (rootDirectory == null) ? "" : rootDirectory, filename);
    } catch (Exception x) {
      System.out.println("Exception 011 x = " + x);
      System.out.println("report = " + report);
      System.out.println("subdirectory = " + rootDirectory);
      System.out.println("baseFileName = " + filename);
    }
    if (rootDirectory == null) {
      rootDirectory = "";
    }
    if (theImages > 0) {
      ComposeFrame composeFrame = new ComposeFrame(sender, recipient, subject, message, author);
      for (int i = 0; i < theImages; i++) {
        // The attachment paths repeat the naming from savePageImages; the second argument is the
        // same name without the directory.
        composeFrame.addAttachment(rootDirectory + filename + "-" + (i + 1) + ".jpg", filename + "-" + (i + 1) + ".jpg");
      }
      // Only non-empty lists replace the frame's addresses; null or empty ones leave the frame as
      // constructed.
      if (hasExtras) {
        if ((firstExtras != null) && (firstExtras.size() > 0)) {
          composeFrame.setToAddresses(firstExtras);
        }
        if ((secondExtras != null) && (secondExtras.size() > 0)) {
          composeFrame.setCcAddresses(secondExtras);
        }
        if ((thirdExtras != null) && (thirdExtras.size() > 0)) {
          composeFrame.setBccAddresses(thirdExtras);
        }
      }
      // With previewfirst the frame is shown for editing; otherwise sendMail is called without
      // showing it.
      if (previewfirst) {
        composeFrame.showFrame();
      } else {
        composeFrame.sendMail();
      }
    }
    return theImages;
  }

  /**
   * Unlike sendPageImages, this method does not catch an exception from the export, so it reaches
   * the caller.
   */
  private int sendHtml(Report report, String rootDirectory, String filename, String sender, String recipient, String subject, String message, String author, boolean previewfirst) {
    if (rootDirectory == null) {
      rootDirectory = "";
    }
    int theImages = saveHtmlReport(report, rootDirectory, filename);
    if (theImages > 0) {
      ComposeFrame composeFrame = new ComposeFrame(sender, recipient, subject, message, author);
      composeFrame.addAttachment(rootDirectory + filename + ".html", filename + ".html");
      if (hasExtras) {
        if ((firstExtras != null) && (firstExtras.size() > 0)) {
          composeFrame.setToAddresses(firstExtras);
        }
        if ((secondExtras != null) && (secondExtras.size() > 0)) {
          composeFrame.setCcAddresses(secondExtras);
        }
        if ((thirdExtras != null) && (thirdExtras.size() > 0)) {
          composeFrame.setBccAddresses(thirdExtras);
        }
      }
      if (previewfirst) {
        composeFrame.showFrame();
      } else {
        composeFrame.sendMail();
      }
    }
    return theImages;
  }

  /**
   * An interrupt ends the sleep early and is not rethrown.
   */
  protected void pause(int millis) {
    try {
      Thread.sleep(millis);
    } catch(InterruptedException x) {
    }
  }

}
