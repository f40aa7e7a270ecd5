/*
 * Exports a report as delimited text, either to a file chosen in a save dialog or to a
 * ReportDriverApi. chooseAndExport first asks which target to use. exportToFile reuses a
 * JFileChooser whose accessory offers tab, comma or custom delimiters and a page range, while
 * runExport prints to the given driver or to a console driver. Both paths have the ReportRunner
 * prepare and execute the report, then call setupTextColumns on the definition before
 * ReportPrinter2 writes. Each time the chooser is shown, its options go back to tab delimiter and
 * default range.
 */
package com.qualavan.report.model;

import com.qualavan.drivers.ConsoleReportDriver;
import com.qualavan.drivers.ReportDriverApi;
import com.qualavan.report.multi.MultiReport;
import com.qualavan.report.multi.MultiReportPageable;
import com.qualavan.util.ExtensionFileFilter;
import com.qualavan.util.layout.GridPairLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;

public class TextExportDialog {
   
  JFileChooser fileChooser = null;

  JRadioButton defaultRangeRadio = null;
  JRadioButton wholeReportRadio = null;
  JRadioButton pageRangeRadio = null;
  JTextField pageRangeField = null;

  JRadioButton tabRadio = null;
  JRadioButton commaRadio = null;
  JRadioButton customRadio = null;
  /**
   * Delimiter text used when the custom choice is selected; getDelimiter turns empty text into a
   * single space.
   */
  JTextField customDelimiterField = null;

  /**
   * Set by exportToFile to the suggested path without extension, date stamp included.
   */
  String baseName = null;

  ReportRunner preparer = null;
  
  
  public TextExportDialog() {
    this(false);
  }
  
  public TextExportDialog(boolean noImages) {
    preparer = new ReportRunner(noImages);
  }

  /**
   * Asks whether to write a file or run a driver, and Cancel does nothing. Any exception from
   * either path is printed and shown in an error dialog instead of propagating.
   */
  public void chooseAndExport(ReportDefinition rspec, JComponent parent, ReportDriverApi driver) {
    try {
      JRadioButton fileRadio = new JRadioButton(LABundle.getLAString(76));
      JRadioButton driverRadio = new JRadioButton(LABundle.getLAString(77));
      
      ButtonGroup g = new ButtonGroup();
      g.add(fileRadio);
      g.add(driverRadio);
      fileRadio.setSelected(true);
      
      JPanel panel = new JPanel(new GridPairLayout(5 , 0));
      panel.add(fileRadio);
      panel.add(driverRadio);
      
      int confirm = JOptionPane.showConfirmDialog(parent, panel, LABundle.getLAString(48), JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
      if (confirm == JOptionPane.OK_OPTION) {
        if (fileRadio.isSelected()) {
          exportToFile(rspec, parent); 
        } else {
          runExport(rspec, driver, parent);
        }
      }
    } catch (Exception x) {
      x.printStackTrace();
      showError(x, LABundle.getLAString(79), parent);
    }
  }
  
  protected void showError(Exception x, String title, JComponent parent) {
    JOptionPane.showMessageDialog(parent, x.getMessage(), title, JOptionPane.ERROR_MESSAGE);
  }  

  /**
   * A MultiReport is checked first, and any other definition is cast to Report. Both branches
   * prepare, execute, call setupTextColumns and then print, with a ConsoleReportDriver used when
   * the driver is null.
   */
  public void runExport(ReportDefinition rspec, ReportDriverApi driver, JComponent parent) throws Exception {
    if (rspec instanceof MultiReport) {
      MultiReport mrep = (MultiReport) rspec;
      preparer.setParentComponent(parent);
      preparer.prepare(mrep);
      MultiReportPageable ppage = preparer.executeMulti(mrep);
      
      mrep.setupTextColumns();
      if (driver == null) driver = new ConsoleReportDriver();
      new ReportPrinter2().printMultiToDriver(driver, ppage);
    } else {
      Report rep = (Report) rspec;

      preparer.setParentComponent(parent);
      preparer.prepare(rep);
      ReportPageable ppage = preparer.executeReport(rep);

      rep.setupTextColumns();
      if (driver == null) driver = new ConsoleReportDriver();
      new ReportPrinter2().printToDriver(driver, ppage);
    }
  }

  public void exportToFile(ReportDefinition rspec, JComponent parent) throws Exception {
    preparer.setParentComponent(parent);
    buildChooser();
    File selectedFile = null;
    if (rspec instanceof Report) selectedFile = ((Report) rspec).getFile();
    // Only a Report supplies a suggestion: /r/sales.rpt becomes /r/sales_<yyyyMMdd>.txt, and
    // baseName keeps the part before ".txt". A path without a dot stays unchanged.
    if (selectedFile != null) {
      String initName = selectedFile.getAbsolutePath();
      int pos = initName.lastIndexOf('.');
      if (pos != -1) {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        String dstr = df.format(new Date());
        baseName = initName.substring(0, pos) + "_" + dstr;
        selectedFile = new File(baseName + ".txt");
      }
    }
  
    fileChooser.setSelectedFile(selectedFile);
    int response = fileChooser.showSaveDialog(parent);
    if (JFileChooser.APPROVE_OPTION == response) {
      // The extension follows the delimiter: comma gives .csv, while tab and custom give .txt. The
      // test ignores case and appends rather than replaces, so "data" becomes "data.csv", and
      // "data.txt" with comma becomes "data.txt.csv".
      String ext = ".txt";
      if (commaRadio.isSelected()) ext = ".csv";
        
      File outFile = fileChooser.getSelectedFile();
      String lowerName = outFile.getName().toLowerCase();
      if (!lowerName.endsWith(ext)) {
        outFile = new File(outFile.getAbsolutePath() + ext);
      }
      // As in runExport, preparation, execution and setupTextColumns run before ReportPrinter2
      // writes. Delimiter and range are read last, so bad range text throws after the report has
      // already run.
      preparer.prepare(rspec);
      ReportPageInfo ppage = preparer.execute(rspec);
      rspec.setupTextColumns();
      new ReportPrinter2().printToFile(outFile, ppage, getDelimiter(), parsePageRange());
    }
  }

  private void buildChooser() { 
    // Controls are created only once; the statements after this block run on every call and reset
    // the options.
    if (fileChooser == null) {
      fileChooser = new JFileChooser();
      fileChooser.setFileFilter(new ExtensionFileFilter(new String[] { "txt", "csv"}, LABundle.getLAString(80)));
      
      tabRadio = new JRadioButton(LABundle.getLAString(81));
      commaRadio = new JRadioButton(LABundle.getLAString(82));
      customRadio = new JRadioButton(LABundle.getLAString(83));
      customDelimiterField = new JTextField(8);

      ButtonGroup drg = new ButtonGroup();
      drg.add(tabRadio);
      drg.add(commaRadio);
      drg.add(customRadio);

      // swaps the extension of the selected file to match the chosen delimiter
      ActionListener setExt = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // ext1 is the extension for the current choice and ext2 the other one. With out.txt
          // selected and comma chosen, the .txt is stripped and the name becomes out.csv. A name
          // with neither extension just gets ext1 appended, and custom behaves like tab.
          String ext1 = ".txt";
          if (commaRadio.isSelected()) ext1 = ".csv";
          String ext2 = ".csv";
          if (commaRadio.isSelected()) ext2 = ".txt";
          File selectedFile = fileChooser.getSelectedFile();
          if (selectedFile != null) {
            String selName = selectedFile.getName().toLowerCase();
            if (!selName.endsWith(ext1)) {
              String newName = selectedFile.getAbsolutePath();
              if (selName.endsWith(ext2)) {
                newName = newName.substring(0, newName.length() - ext2.length());
              }
              selectedFile = new File(newName + ext1);
              fileChooser.setSelectedFile(selectedFile);
            }
          }
        }
      };
      tabRadio.addActionListener(setExt);
      commaRadio.addActionListener(setExt);
      customRadio.addActionListener(setExt);

      // setSelected fires no ActionEvent, so setExt does not run for this preselection.
      tabRadio.setSelected(true);
     
      defaultRangeRadio = new JRadioButton(LABundle.getLAString(68));
      wholeReportRadio = new JRadioButton(LABundle.getLAString(69));
      pageRangeRadio = new JRadioButton(LABundle.getLAString(70));
      pageRangeField = new JTextField(8);
    
      // The whole-report choice stays disabled, leaving the default range or a typed range; it is
      // disabled again below on every call.
      wholeReportRadio.setEnabled(false);
    
      String tip = LABundle.getLAString(71);
      pageRangeRadio.setToolTipText(tip);
      pageRangeField.setToolTipText(tip);
    
      ButtonGroup prg = new ButtonGroup();
      prg.add(defaultRangeRadio);
      prg.add(wholeReportRadio);
      prg.add(pageRangeRadio);
      defaultRangeRadio.setSelected(true);

      JPanel rangePanel = new JPanel(new GridPairLayout(5, 0));
      rangePanel.setBorder(new CompoundBorder(BorderFactory.createTitledBorder(LABundle.getLAString(72)),
                                              BorderFactory.createEmptyBorder(5, 5, 5, 5)));
      rangePanel.add(defaultRangeRadio);
      rangePanel.add(wholeReportRadio);
      rangePanel.add(pageRangeRadio);
      rangePanel.add(pageRangeField);

      JPanel dpanel = new JPanel(new GridPairLayout(5, 0));
      dpanel.setBorder(new CompoundBorder(BorderFactory.createTitledBorder(LABundle.getLAString(78)),
                                          BorderFactory.createEmptyBorder(5, 5, 5, 5)));
      dpanel.add(tabRadio);
      dpanel.add(commaRadio);
      dpanel.add(customRadio);
      dpanel.add(customDelimiterField);

      JPanel acc = new JPanel(new BorderLayout());
      acc.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      acc.add(dpanel, BorderLayout.NORTH);
      acc.add(rangePanel, BorderLayout.CENTER);

      fileChooser.setAccessory(acc);
    }

    // Reset on every call, so each export starts from the tab delimiter and the default range
    // whatever was chosen last time.
    tabRadio.setSelected(true);
    wholeReportRadio.setEnabled(false);
    defaultRangeRadio.setSelected(true);
  }

  public String getDelimiter() {
    // Tab is the default; a custom delimiter may be several characters long, and empty custom text
    // falls back to a single space.
    String delim = "\t";
    if (commaRadio.isSelected()) delim = ",";
    else if (customRadio.isSelected()) {
      delim = customDelimiterField.getText();
      if (delim == null || delim.length() == 0) delim = " ";
    }
    return delim;
  }

  // Returns null for the default range, otherwise pairs of first/last page numbers (-1 = open end)
  public int[] parsePageRange() {
    // Typed text such as "1-3,6" yields {1,3,6,6}. A missing start counts as 1 and a missing end
    // as -1, so "-2,8-" gives {1,2,8,-1}.
    if (defaultRangeRadio.isSelected()) return null;
    if (wholeReportRadio.isSelected()) return new int[] { -1, -1};

    // Every failure ends in this one localized exception: an empty field, text with only commas,
    // or an unparsable number such as "a-3".
    RuntimeException x = new RuntimeException(LABundle.getLAString(73));

    String prs = pageRangeField.getText();
    if (prs.length() == 0) throw x;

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
      if (ksize == 0) throw x;
      int[] ips = new int[ksize];
      for (int n=0; n<ksize; n++) ips[n] = ((Integer) al.get(n)).intValue();
      return ips;
    } catch (Exception ex) {
      throw x;
    }
  }

}
