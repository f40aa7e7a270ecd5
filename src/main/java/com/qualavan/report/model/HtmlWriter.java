/*
 * Writes a paginated report to HTML, either as one file or as one file per page joined by
 * navigation links. writeReport reads the page count and picks pages from optional 1-based ranges.
 * For each chosen page it sets the link fields and calls writePage. In multi-file mode writePage
 * closes the current file with a footer and opens the next, then the page's ReportPrinter renders
 * into the open writer. Styles come from the document's PModel entries, inline in each header or
 * once in a shared .css inside a sibling "_files" directory when several page files are made. The
 * current file, writer and link strings are fields that these methods update in step.
 */
package com.qualavan.report.model;

import com.qualavan.design.model.PModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class HtmlWriter {
  
  File outputFile = null;       // file being written, in full absolute path
  File filesDir = null;         // images dir being written, in full absolute path
  private boolean useImageNav = false;
  /**
   * When false and the document has more than one page, each page goes to its own file and every
   * footer carries navigation links.
   */
  private boolean singleFile = false;
  private int pageCount = 0;

  /**
   * Targets for the footer of the file being finished. "#" means no target, and it is also the
   * starting value that setupNavLinks tests before setting firstPageLink.
   */
  private String firstPageLink = "#";
  private String previousPageLink = "#";
  private String nextPageLink = "#";
  private String lastPageLink = "#";

  /**
   * Null means styles are written inline into every header; writeStylesheet sets it to the
   * relative path of the shared .css.
   */
  private String stylesheetLink = null;
  
  /**
   * Output path without its extension, used to build the absolute names of page files.
   */
  private String fullBasePath = null;
  private String baseName = null;
  private String fileStem = null;
  /**
   * File currently open for writing; it starts as outputFile and moves to each new page file in
   * multi-file mode.
   */
  private File currentFile = null;
  
  FileOutputStream fileStream = null;
  PrintWriter writer = null;
  private ReportPageInfo document = null;

  /**
   * 0-based indices of the pages picked by the ranges, or null when every page is written.
   */
  private ArrayList selectedPages = null;
  /**
   * Keeps the navigation images from being copied more than once per instance.
   */
  private boolean imagesCopied = false;


  public void write(File outputFile, ReportPageInfo document) throws Exception {
    writeReport(outputFile, document, false, null);
  }

  public void writeReport(File outputFile, ReportPageInfo document, boolean singleFile, int[] pageRanges) throws Exception {
    this.outputFile = outputFile;
    this.document = document;
    this.singleFile = singleFile;
    this.selectedPages = null;

    currentFile = outputFile;

    initNames();
    // The stylesheet must exist and stylesheetLink must be set before the first header, because
    // writeHeader picks inline styles or a link by that field.
    if (!singleFile && pageCount > 1) writeStylesheet();

    fileStream = new FileOutputStream(currentFile);
    writer = new PrintWriter(fileStream, false);
    try {

    writeHeader(currentFile, writer, document);

    // Ranges hold 1-based numbers while sp holds 0-based indices; with 5 pages and ranges {2,3},
    // pages 2 and 3 match and sp becomes [1,2].
    if (pageRanges != null) {
      ArrayList sp = new ArrayList();
      for (int pn=0; pn<pageCount; pn++) {
        int pageNumber = pn + 1;
        if (isPageSelected(pageNumber, pageRanges)) {
          sp.add(new Integer(pn));
        }
      }
      this.selectedPages = sp;
      int npages = sp.size();
      // The first selected page is written into outputFile itself; writePage opens a new file only
      // for later pages.
      int firstpage = ((Integer) sp.get(0)).intValue();
      for (int pn=0; pn<npages; pn++) {
        int pageNo = ((Integer) sp.get(pn)).intValue();
        // Links are set for the page before it is written and then moved forward; the next
        // iteration sets them again for its own page.
        setupNavLinks(baseName, pageNo, sp);
        // In single-file mode the last argument is the number of pages already written to the same
        // file; otherwise it is 0, since each page starts its own file.
        writePage(firstpage, pageNo, singleFile ? pn : 0);
        setupNavLinks(baseName, pageNo + 1, sp);
      }
      // Sets the last selected page's links again, so the footer written after the loop points
      // back correctly.
      setupNavLinks(baseName, ((Integer) sp.get(npages-1)).intValue(), sp);
    } else {
      for (int pn=0; pn<pageCount; pn++) {
        setupNavLinks(baseName, pn, null);
        writePage(0, pn, singleFile ? pn : 0);
      }
      // Same for the unselected case: the final footer gets the links of the last page.
      setupNavLinks(baseName, pageCount-1, selectedPages);
    }

    writeFooter(currentFile, writer, document);

    writer.flush();
    } finally {
      fileStream.close();
    }
  }

  // In multi-file mode each page after the first one starts a new numbered file
  private void writePage(int firstpage, int pn, int pnumber) throws Exception {
    // Before a new file starts, the links are reset to the previously written page, because the
    // footer being closed belongs to that page. For example, with selection [1,3,4], moving to
    // page index 3 resets them to page index 1.
    if (!singleFile && pn != firstpage) {
      setupNavLinks(baseName, selectedPages == null ? pn - 1
          : ((Integer) selectedPages.get(selectedPages.indexOf(new Integer(pn)) - 1)).intValue(), selectedPages);
      writeFooter(currentFile, writer, document);
      writer.flush();
      fileStream.close();
      // Page files are named by 1-based page number after the base path, e.g. /out/rep.html with
      // page index 2 gives /out/rep3.html.
      currentFile = new File(fullBasePath + Integer.toString(pn + 1) + ".html");
      fileStream = new FileOutputStream(currentFile);
      writer = new PrintWriter(fileStream, false);
      writeHeader(currentFile, writer, document);
    }
    ReportPrinter printer = (ReportPrinter) document.getPrintable(pn);
    printer.printToFile(currentFile, writer, document.pageFormatAt(pn), pnumber);
  }

  /**
   * Derives file and link names from outputFile and reads the page count; for /out/rep.html,
   * fullBasePath is /out/rep, and baseName and fileStem are both rep.
   */
  private void initNames() {
    fullBasePath = outputFile.getAbsolutePath();
    int pos = fullBasePath.lastIndexOf('.');
    if (pos != -1) fullBasePath = fullBasePath.substring(0, pos);

    baseName = outputFile.getName();
    pos = baseName.lastIndexOf('.');
    if (pos != -1) baseName = baseName.substring(0, pos);

    fileStem = outputFile.getName();
    pos = fileStem.lastIndexOf('.');
    if (pos != -1) fileStem = fileStem.substring(0, pos);

    pageCount = document.getNumberOfPages();
  }

  private void writeStylesheet() throws Exception {
    // For /out/rep.html the sheet is /out/rep_files/rep.css, linked as rep_files/rep.css so the
    // link resolves from the page files in /out.
    File stylesheet = new File(getFilesDirPath(false) + fileStem + ".css");
    stylesheetLink = getFilesDirPath(true) + stylesheet.getName();

    FileOutputStream isos = new FileOutputStream(stylesheet);
    PrintWriter ipw = new PrintWriter(isos, false);
    writeStyles(stylesheet, ipw, document);
    ipw.flush();
    isos.close();
  }

  private boolean isPageSelected(int pageNumber, int[] pageRanges) {
    if (pageRanges == null) return true;
    // Ranges are read as first/last pairs, and a last of -1 means no upper bound, so {-1,-1}
    // matches every page and {5,-1} matches every page from 5 on.
    for (int n=0; n<pageRanges.length; n+=2) {
      if (pageNumber >= pageRanges[n] &&
         (pageRanges[n+1] == -1 || pageNumber <= pageRanges[n+1])) return true;
    }
    return false;
  }

  private void setupNavLinks(String baseName, int pageNo, ArrayList selectedPages) {
    // Without a selection, page index n lives in rep<n+1>.html, except index 0, which is
    // outputFile itself. With 3 pages and pageNo 1, previous is rep.html while next and last are
    // rep3.html.
    if (selectedPages == null) {
      lastPageLink = baseName + Integer.toString(pageCount) + ".html";
      nextPageLink = baseName + Integer.toString(pageNo + 2) + ".html";
      // At index 0, first and previous keep "#"; firstPageLink is set once to outputFile's name
      // and then kept.
      if (pageNo != 0) {
        if (firstPageLink.equals("#")) firstPageLink = outputFile.getName();
        if (pageNo == 1) previousPageLink = outputFile.getName();
        else previousPageLink = baseName + Integer.toString(pageNo) + ".html";
        if (pageNo == pageCount - 1) nextPageLink = lastPageLink = "#";
      }
    } else {
      // Neighbours come from the selection list. With [1,3,4] and pageNo 3 (index 1), previous
      // would be rep2.html, but that page was written into rep.html, so index 1 points first and
      // previous there. Index 0 gets no first or previous link, and the last index gets no next or
      // last link.
      int index = selectedPages.indexOf(new Integer(pageNo));
      int firstpage = ((Integer) selectedPages.get(0)).intValue();
      int lastpage = ((Integer) selectedPages.get(selectedPages.size() - 1)).intValue();
      int prevpage = firstpage;
      int nextpage = pageNo;
      if (index > 0) prevpage = ((Integer) selectedPages.get(index-1)).intValue();
      if (index < selectedPages.size() - 1) nextpage = ((Integer) selectedPages.get(index+1)).intValue();
      firstPageLink = baseName + ".html";
      previousPageLink = baseName + Integer.toString(prevpage + 1) + ".html";
      nextPageLink = baseName + Integer.toString(nextpage + 1) + ".html";
      lastPageLink = baseName + Integer.toString(lastpage + 1) + ".html";
      if (index == 0) firstPageLink = previousPageLink = "#";
      if (index == 1) firstPageLink = previousPageLink = baseName + ".html";
      if (index == selectedPages.size() - 1) nextPageLink = lastPageLink = "#";

    }
  }

  private String getFilesDirPath(boolean relative) {
    // Created on first use and reused: /out/rep.html gives the directory /out/rep_files, made with
    // mkdirs; the relative form rep_files/ is what links inside the HTML use.
    if (filesDir == null) {
      String imagePath = outputFile.getAbsolutePath();
      int pos = imagePath.lastIndexOf(".");
      if (pos != -1) imagePath = imagePath.substring(0, pos);
      imagePath += "_files";
      filesDir = new File(imagePath);
      filesDir.mkdirs();
    }
    if (relative) return filesDir.getName() + File.separator;
    else return filesDir.getAbsolutePath() + File.separator;
  }

  private void writeHeader(File myfile, PrintWriter ow, ReportPageInfo pageinfo) throws Exception
  {
    ow.println("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD html 4.0 Transitional//en\">");
    ow.println("<HTML>");
    ow.println("<HEAD>");
    ow.println("<TITLE>" + pageinfo.getDescription() + "</TITLE>");
    ow.println("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\" charset=\"Cp1252\">");

    // Inline styles go into every header unless writeStylesheet has already set a shared link.
    if (stylesheetLink == null) {
      ow.println("<STYLE TYPE=\"text/css\">");
      ow.println("<!--");
      writeStyles(myfile, ow, pageinfo);
      ow.println("-->");
      ow.println("</STYLE>");
    } else {
      ow.println("<LINK href=\"" + stylesheetLink + "\" rel=\"stylesheet\" type=\"text/css\">");
    }

    ow.println("</HEAD>");
    ow.println("<BODY topmargin=0 leftmargin=0 BGCOLOR=\"#ffffff\">");
  }


  private void writeStyles(File tempfile, PrintWriter ow, ReportPageInfo pageinfo) throws Exception {
    // Each PModel value in the document's name map writes its own style rules, in the map's
    // iteration order.
    Map sm = pageinfo.getNames();
    Collection vcol = sm.values();
    Iterator vit = vcol.iterator();
    while (vit.hasNext()) {
      PModel val = (PModel) vit.next();
      val.writeStyle(ow);
    }
  }

  private String navImageLink(int xleft, String url, String name, String altText) {
    StringBuffer sb = new StringBuffer();
    sb.append("<A HREF=\"" + url + "\">");
    sb.append("<IMG border=0 src=\"" + getFilesDirPath(true) + name + "\" ");
    sb.append("alt=\"" + altText + "\"></A>");
    return sb.toString();
  }

  private void writeFooter(File myfile, PrintWriter ow, ReportPageInfo pageinfo) throws Exception {
    ow.println("</BODY>");

    // Navigation appears only in multi-file output with more than one page, using the link fields
    // as set just before this footer.
    if (!singleFile && pageCount > 1) {
      ow.print("<DIV STYLE=\"position: absolute; left:10px; top:10px; border:1px solid rgb(0,0,0); padding: 5px 5px 5px 5px; background-color: #eeffff;\">");
      if (useImageNav) {
        copyNavImages();
        ow.print(navImageLink(100, firstPageLink, "first.gif", LABundle.getLAString(62)));
        ow.print(navImageLink(120, previousPageLink,  "previous.gif", LABundle.getLAString(63)));
        ow.print(navImageLink(140, nextPageLink, "next.gif", LABundle.getLAString(64)));
        ow.print(navImageLink(160, lastPageLink,  "last.gif", LABundle.getLAString(65)));
      } else {
        ow.print("<A HREF=\"" + firstPageLink + "\">" + LABundle.getLAString(54) +"</A> ");
        ow.print("<A HREF=\"" + previousPageLink + "\">" + LABundle.getLAString(55) + "</A> ");
        ow.print("<A HREF=\"" + nextPageLink + "\">" + LABundle.getLAString(56) + "</A> ");
        ow.print("<A HREF=\"" + lastPageLink + "\">" + LABundle.getLAString(57) + "</A>");
      }
      ow.print("</DIV>");
    }

    ow.println("</HTML>");
  }

  /**
   * Copies the four navigation images into the files directory the first time they are needed; the
   * flag makes later footers skip the copy.
   */
  private void copyNavImages() {
    if (imagesCopied) return;
    copyImage("first.gif");
    copyImage("previous.gif");
    copyImage("next.gif");
    copyImage("last.gif");
    imagesCopied = true;
  }

  private void copyImage(String resname) {
    InputStream ins = null;
    FileOutputStream fo = null;
    try {
      // The resource path is resolved relative to this class's package. The image is copied in
      // 512-byte chunks, failures are printed rather than thrown so the export goes on, and the
      // finally block closes both streams.
      ins = getClass().getResourceAsStream("../images/" + resname);
      fo = new FileOutputStream(getFilesDirPath(false) + resname);
      byte[] buffer = new byte[512];
      int bytesRead;
      while ((bytesRead = ins.read(buffer)) != -1) fo.write(buffer, 0, bytesRead);
      ins.close();
      fo.close();
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      try { if (ins != null) ins.close(); } catch (Exception e) { }
      try { if (fo != null) fo.close(); } catch (Exception e) { }
    }
  }

}
