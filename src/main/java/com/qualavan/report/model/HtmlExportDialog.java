/*
 * Exports a report to HTML, either through a save dialog or straight to a named file.
 * showExportDialog builds a JFileChooser once, suggests a dated file name and shows the dialog. On
 * approval it has the ReportRunner prepare and execute the report, then passes the pages, the
 * single-file checkbox state and parsePageRange's result to HtmlWriter. exportHtml and
 * exportHtmlWithDate skip the dialog and always write one file holding every page. The chooser and
 * its option controls are reused by later calls, so earlier selections carry over between dialogs.
 */
package com.qualavan.report.model;

import com.qualavan.util.ExtensionFileFilter;
import com.qualavan.util.layout.GridPairLayout;

import java.awt.BorderLayout;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;

public class HtmlExportDialog {

  /**
   * Built on first use by buildChooser together with the option controls below, so all of them
   * stay null until showExportDialog has run once.
   */
  JFileChooser fileChooser = null;
  JCheckBox singleFileCheck = null;

  JRadioButton defaultRangeRadio = null;
  JRadioButton wholeReportRadio = null;
  JRadioButton pageRangeRadio = null;
  JTextField pageRangeField = null;

  /**
   * Runs the report before it is written; the constructor passes its noImages flag straight to it.
   */
  ReportRunner preparer = null;

  public HtmlExportDialog() {
    this(false);
  }

  public HtmlExportDialog(boolean noImages) {
    preparer = new ReportRunner(noImages);
  }

  public void showExportDialog(ReportDefinition rspec, JComponent parent) throws Exception {
    preparer.setParentComponent(parent);
    buildChooser();
    File selectedFile = null;
    if (rspec instanceof Report) selectedFile = ((Report) rspec).getFile();
    // Only a Report carries a source file to base a suggestion on; for any other definition, or a
    // Report without a file, the chooser opens with no suggested name.
    if (selectedFile != null) {
      String initName = selectedFile.getAbsolutePath();
      // The suggestion swaps the extension for a date stamp, e.g. /r/sales.rpt becomes
      // /r/sales_<yyyyMMdd>.html; a path without a dot is suggested unchanged.
      int pos = initName.lastIndexOf('.');
      if (pos != -1) {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        String dstr = df.format(new Date());
        initName = initName.substring(0, pos) + "_" + dstr + ".html";
        selectedFile = new File(initName);
      }
    }
    fileChooser.setSelectedFile(selectedFile);
    int response = fileChooser.showSaveDialog(parent);
    if (JFileChooser.APPROVE_OPTION == response) {
      File outFile = fileChooser.getSelectedFile();
      String lowerName = outFile.getName().toLowerCase();
      // The check ignores case, so "Out.HTM" is kept as chosen while "out" becomes "out.html".
      if (!lowerName.endsWith(".html") && !lowerName.endsWith(".htm")) {
        outFile = new File(outFile.getAbsolutePath() + ".html");
      }
      // Preparation comes before execution on the same runner. The range is parsed only after the
      // report has run, so bad range text reaches the caller as parsePageRange's localized
      // RuntimeException.
      preparer.prepare(rspec);
      ReportPageInfo ppage = preparer.execute(rspec);
      new HtmlWriter().writeReport(outFile, ppage, singleFileCheck.isSelected(), parsePageRange());
    }
  }

  public boolean exportHtml(Report report, String initName) {
    return this.exportHtmlWithDate(report, initName, true);
  }

  public boolean exportHtmlWithDate(Report report, String initname, boolean addDateToName) {
    // Returns false without running anything when the report is null or the name is null or empty.
    if (report == null) return false;
    if (initname == null) return false;
    if (initname.length() == 0) return false;

    // initname is taken as a path without extension, e.g. "out/sales" becomes
    // "out/sales_<yyyyMMdd>.html", or "out/sales.html" when no date is wanted.
    File selectedFile = null;
    if (addDateToName) {
      SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
      String dstr = df.format(new Date());
      selectedFile = new File(initname + "_" + dstr + ".html");
    } else {
      selectedFile = new File(initname + ".html");
    }

    // prepare sits outside the try, so its exceptions propagate; only failures while executing or
    // writing are printed and turned into false.
    preparer.prepare(report);
    try {
      ReportPageable ppage = preparer.executeReport(report);
      // Always one HTML file with all pages: singleFile is true and the page ranges are null.
      new HtmlWriter().writeReport(selectedFile, ppage, true, null);
      return true;
    } catch (Exception x) {
      System.out.println("Exception 015 x = " + x);
    }
    return false;
  }

  protected void showError(Exception x, String title, JComponent parent) {
    JOptionPane.showMessageDialog(parent, x.getMessage(), title, JOptionPane.ERROR_MESSAGE);
  }

  /**
   * Creates the chooser, its .html/.htm filter and the accessory panel only once; later calls
   * leave the controls and their previous selections untouched.
   */
  private void buildChooser() {
    if (fileChooser == null) {
      fileChooser = new JFileChooser();
      fileChooser.setFileFilter(new ExtensionFileFilter(new String[] { "html", "htm"}, LABundle.getLAString(66)));

      singleFileCheck = new JCheckBox(LABundle.getLAString(67));
      // On first build, single-file output and the default range are preselected.
      singleFileCheck.setSelected(true);

      defaultRangeRadio = new JRadioButton(LABundle.getLAString(68));
      wholeReportRadio = new JRadioButton(LABundle.getLAString(69));
      pageRangeRadio = new JRadioButton(LABundle.getLAString(70));
      pageRangeField = new JTextField(8);

      defaultRangeRadio.setSelected(true);
      String tip = LABundle.getLAString(71);
      pageRangeRadio.setToolTipText(tip);
      pageRangeField.setToolTipText(tip);

      // Grouping makes the three range choices mutually exclusive; parsePageRange tests them in
      // the order default, whole report, typed range.
      ButtonGroup prg = new ButtonGroup();
      prg.add(defaultRangeRadio);
      prg.add(wholeReportRadio);
      prg.add(pageRangeRadio);

      JPanel rangePanel = new JPanel(new GridPairLayout(5, 0));
      rangePanel.setBorder(new CompoundBorder(BorderFactory.createTitledBorder(LABundle.getLAString(72)),
                                              BorderFactory.createEmptyBorder(5, 5, 5, 5)));
      rangePanel.add(defaultRangeRadio);
      // Empty labels fill the slots after the first two radios so the range text field is placed
      // next to the page-range radio.
      rangePanel.add(new JLabel());
      rangePanel.add(wholeReportRadio);
      rangePanel.add(new JLabel());
      rangePanel.add(pageRangeRadio);
      rangePanel.add(pageRangeField);

      JPanel acc = new JPanel(new BorderLayout());
      acc.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      acc.add(singleFileCheck, BorderLayout.NORTH);
      acc.add(rangePanel, BorderLayout.CENTER);

      fileChooser.setAccessory(acc);
    }
  }

  // Returns null for the default range, otherwise pairs of first/last page numbers (-1 = open end)
  public int[] parsePageRange() {
    // Whole report gives {-1,-1}; HtmlWriter's range test reads this as starting at page -1 with
    // no upper bound, so every page matches.
    if (defaultRangeRadio.isSelected()) return null;
    if (wholeReportRadio.isSelected()) return new int[] { -1, -1};

    // Built up front so that every failure ends in this same localized exception: empty text, text
    // with no tokens, or any unparsable number.
    RuntimeException x = new RuntimeException(LABundle.getLAString(73));

    String prs = pageRangeField.getText();
    if (prs.length() == 0) throw x;

    // Trace: "2-4, 7" splits into "2-4" and " 7" and yields {2,4,7,7}. A missing start defaults to
    // 1, so "-3" gives {1,3}, and a missing end stays -1, so "5-" gives {5,-1}. A single number is
    // stored as a pair with equal ends.
    StringTokenizer st = new StringTokenizer(prs, ",", false);
    try {
      ArrayList al = new ArrayList();
      while (st.hasMoreTokens()) {
        String token = st.nextToken();
        int pos = token.indexOf("-");
        if (pos != -1) {
          int first = 1;
          int last = -1;
          if (pos > 0) {
            String fr = token.substring(0, pos).trim();
            if (fr.length() > 0) first = Integer.parseInt(fr);
          }
          if (pos < token.length() - 1) {
            String lr = token.substring(pos+1).trim();
            if (lr.length() > 0) last = Integer.parseInt(lr);
          }
          al.add(new Integer(first));
          al.add(new Integer(last));
        } else {
          al.add(new Integer(token.trim()));
          al.add(new Integer(token.trim()));
        }
      }
      int ksize = al.size();
      // Text made only of commas yields no tokens, leaving the list empty.
      if (ksize == 0) throw x;

      int[] ips = new int[ksize];
      for (int n=0; n<ksize; n++) ips[n] = ((Integer) al.get(n)).intValue();
      return ips;
    } catch (Exception ex) {
      throw x;
    }
  }
}
