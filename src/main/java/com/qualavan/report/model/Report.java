/*
 * Holds a report definition and reads and writes it to disk. The report keeps a query, two fixed
 * groups (report and page) and a list of user groups, parameters and formulas. Queries over the
 * report's sections cover the report group's header and footer, then the page group's, then each
 * user group's, and for getModels the detail section last. Totals found this way are tagged with
 * their group, so Token can resolve the same group names later. save and load pass the whole
 * object through the shared ReportSerializer. Several transient fields hold print-time state that
 * default serialization skips and that resetPrintData clears.
 */
package com.qualavan.report.model;

import com.qualavan.db.Column;
import com.qualavan.db.Condition;
import com.qualavan.db.ConnectionData;
import com.qualavan.db.Parameter;
import com.qualavan.db.Query;
import com.qualavan.db.Table;
import com.qualavan.design.model.Design;
import com.qualavan.design.model.DesignSerializer;
import com.qualavan.design.model.PModel;
import com.qualavan.design.model.PSection;
import com.qualavan.util.VectorListModel;

import java.awt.Component;
import java.awt.print.PageFormat;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

/**
 * The <CODE>Report</CODE> class is a data representation of a report. It
 * maintains information about the query, groups, parameters, formulas and the
 * elements appearing in the report itself.
 * 
 */

public class Report extends Design implements ReportDefinition, Serializable {

  static final long serialVersionUID = 1L;

  /**
   * Serializer for Reports
   */
  protected static ReportSerializer serializer = new ReportSerializer();

  protected Query query; // The query (including parameters)

  protected Group reportGroup; // Group header and footer for report

  protected Group pageGroup; // Group header and footer for page

  /**
   * The newest group comes first, because addGroup inserts at index 0. Loops that run from the
   * last index down therefore visit groups in the order they were added.
   */
  protected VectorListModel groups; // A list of group break fields (and
                                    // sections)

  protected VectorListModel parameters; // A list parameters defined by user

  protected VectorListModel formulas; // A list of formulas in the report

  protected long dataTimestamp = 0L;

  /**
   * This and the transient fields below are skipped by default Java serialization, so a loaded
   * report starts with them at their default values until they are set.
   */
  protected transient Object extraData = null;

  protected transient boolean saveExtraData = false;

  private transient File file = null;

  private transient boolean reusePrintData = false;

  /**
   * resetPrintData disposes of this pageable, and hasCompatiblePrinter checks it against this
   * report before it is reused.
   */
  private transient ReportPageable reportPrinter = null;

  /**
   * Construct an empty report
   */
  public Report() {
    // designExtension is read by the static save method, so it is a static field and this
    // assignment sets the extension that save appends.
    designExtension = "rpt";
    query = new Query();
    groups = new VectorListModel();
    parameters = new VectorListModel(false);
    formulas = new VectorListModel(false);
    // The report and page groups are kept outside the groups list. Each gets its own header and
    // footer sections and is linked back to this report through setDesign.
    reportGroup = new Group(1);
    reportGroup.setHeader(new PSection(0, 24));
    reportGroup.setFooter(new PSection(1, 24));
    reportGroup.setDesign(this);
    pageGroup = new Group(2);
    pageGroup.setHeader(new PSection(2, 24));
    pageGroup.setFooter(new PSection(3, 24));
    pageGroup.setDesign(this);
    // The detail section and the four fixed sections are registered with the design.
    registerModel(details);
    registerModel(reportGroup.getHeader());
    registerModel(reportGroup.getFooter());
    registerModel(pageGroup.getHeader());
    registerModel(pageGroup.getFooter());
    // Runs once all fixed sections exist, so they start out sized to the current page format.
    adjustWidth();
  }

  public void addCondition(Condition cond) {
    // A multi-query routes the condition through addMultiCondition, and any other query through
    // addCondition.
    if (query.isMultiQuery()) {
      query.addMultiCondition(cond);
    } else {
      query.addCondition(cond);
    }
  }

  @Override
  public void setPageFormat(PageFormat pt) {
    // The superclass stores the new format first, so adjustWidth works from the updated page.
    super.setPageFormat(pt);
    adjustWidth();
  }

  /**
   * Adjust all thae widths in the sections in the report to be the same
   */
  public void adjustWidth() {
    // This covers the detail section, both fixed groups and every user group.
    details.adjustWidth();
    reportGroup.adjustWidth();
    pageGroup.adjustWidth();
    int num = groups.size();
    for (int i = 0; i < num; i++) {
      Group g = (Group) groups.get(i);
      g.adjustWidth();
    }
  }

  public void setConnectionData(ConnectionData cd) {
    query.setConnectionData(cd);
  }

  @Override
  public DesignSerializer getSerializer() {
    return serializer;
  }

  public void addGroup(Group g) {
    // A null group is ignored. setDesign links the group back to this report.
    if (g != null) {
      groups.add(0, g);
      g.setDesign(this);
    }
  }

  public Group getGroup(int i) {
    return (Group) groups.get(i);
  }

  public int getGroupIndex(Group g) {
    return groups.indexOf(g);
  }

  public void removeGroup(Group g) {
    if (g != null) {
      groups.remove(g);
      // The group's link to the report is cleared so it no longer refers to this report.
      g.setDesign(null);
    }
  }

  public void removeGroup(int i) {
    Group g = (Group) groups.remove(i);
    if (g != null) {
      g.setDesign(null);
    }
  }

  /**
   * Matches sections by identity, checking the report group, then the page group, then the list
   * from newest to oldest. It returns null for the detail section or for a section that belongs to
   * no group.
   */
  public Group getGroupWith(PModel model) {
    Group g1 = reportGroup;
    if (g1.getHeader() == model || g1.getFooter() == model) {
      return g1;
    }
    Group g2 = pageGroup;
    if (g2.getHeader() == model || g2.getFooter() == model) {
      return g2;
    }
    int num = groups.size();
    for (int i = 0; i < num; i++) {
      Group g3 = (Group) groups.get(i);
      if (g3.getHeader() == model || g3.getFooter() == model) {
        return g3;
      }
    }
    return null;
  }

  public Group getGroupWith(String table, String column) {

    // "REPORT" and "PAGE" match in any case and stand for the fixed groups, the same markers that
    // getTotals(PModel, Group) writes. A null table skips both checks.
    if ((table != null) && (table.equalsIgnoreCase("REPORT"))) {
      return reportGroup;
    }
    if ((table != null) && (table.equalsIgnoreCase("PAGE"))) {
      return pageGroup;
    }

    // Returns the first user group, newest first, whose groups(table, column) answers true, or
    // null if none does.
    int num = groups.size();
    for (int i = 0; i < num; i++) {
      Group g = (Group) groups.get(i);
      if (g.groups(table, column)) {
        return g;
      }
    }
    return null;
  }

  public Vector getGroupColumns() {
    // When there are no groups this stays null rather than becoming an empty Vector, so callers
    // must check for null.
    Vector groupCols = null;

    if (!groups.isEmpty()) {
      int num = groups.size();
      groupCols = new Vector(num);

      // Runs oldest first. For example, if A is added and then B, the list is [B, A] and the
      // result is [A's column, B's column].
      for (int i = num - 1; i > -1; i--) {
        Group g = (Group) groups.get(i);

        Table t = query.getTable(g.getTableName());
        // A group whose table or column is not found in the query contributes no column, so the
        // result can be shorter than the group count.
        if (t != null) {
          Column c = t.getColumn(g.getColumnName());
          if (c != null) {
            // The query's column is cloned so it stays unchanged. The copy takes its sort order
            // from the group and its table and column names from the group, and is detached from
            // the Table object.
            Column groupCol = (Column) c.clone();
            groupCol.setOrder(g.getOrder().getOrder());
            groupCol.setTable(null);
            groupCol.setTableName(g.getTableName());
            groupCol.setName(g.getColumnName());
            groupCols.add(groupCol);
          }
        }
      }
    }
    return groupCols;
  }

  public void addParameter(Parameter p) {
    parameters.add(p);
  }

  public Parameter getParameter(int i) {
    return (Parameter) parameters.get(i);
  }

  public int getParameterIndex(Parameter p) {
    return parameters.indexOf(p);
  }

  public void removeParameter(Parameter p) {
    parameters.remove(p);
  }

  public void removeParameter(int i) {
    parameters.remove(i);
  }

  public Parameter getParameter(String name) {
    // The search runs from the last entry, so if two parameters share a name the one added later
    // wins. The name match ignores case, and a null name gives null.
    if (!parameters.isEmpty() && name != null) {
      for (int i = parameters.size() - 1; i > -1; i--) {
        Parameter p = (Parameter) parameters.get(i);
        if (name.equalsIgnoreCase(p.getName())) {
          return p;
        }
      }
    }
    return null;
  }

  /**
   * Merges the query's parameters into the report's list with duplicates disallowed, then lets the
   * query normalize itself against the merged list. getParameters runs this on every call.
   */
  public void normalizeQueryParameters() {
    VectorListModel qParams = query.getParameters();
    parameters.setAllowDuplicates(false);
    parameters.addAll(qParams);
    query.normalizeParameters(parameters);
  }

  public void addFormula(Formula f) {
    formulas.add(f);
  }

  public Formula getFormula(int i) {
    return (Formula) formulas.get(i);
  }

  public int getFormulaIndex(Formula f) {
    return formulas.indexOf(f);
  }

  public void removeFormula(Formula f) {
    formulas.remove(f);
  }

  public void removeFormula(int i) {
    formulas.remove(i);
  }

  public Formula getFormula(String name) {
    // Uses the same backward, case-insensitive search as getParameter(String): the later of two
    // same-named formulas wins, and a null name gives null.
    if (!formulas.isEmpty() && name != null) {
      for (int i = formulas.size() - 1; i > -1; i--) {
        Formula f = (Formula) formulas.get(i);
        if (name.equalsIgnoreCase(f.getName())) {
          return f;
        }
      }
    }
    return null;
  }

  /**
   * Determine the running totals, grand totals and sub totals that are placed
   * on sections in the report
   * 
   */
  public Vector getTotals() {
    // Totals are gathered from the report sections, then the page sections, then user groups
    // oldest first, then each formula's totals. The detail section is not scanned here.
    VectorListModel totals = new VectorListModel(false);

    totals.addAll(getTotals(reportGroup.getHeader(), reportGroup));
    totals.addAll(getTotals(reportGroup.getFooter(), reportGroup));

    totals.addAll(getTotals(pageGroup.getHeader(), pageGroup));
    totals.addAll(getTotals(pageGroup.getFooter(), pageGroup));

    for (int i = groups.size() - 1; i > -1; i--) {
      Group g = (Group) groups.get(i);
      totals.addAll(getTotals(g.getHeader(), g));
      totals.addAll(getTotals(g.getFooter(), g));
    }

    int numFormulas = formulas.size();
    for (int i = 0; i < numFormulas; i++) {
      Formula f = (Formula) formulas.get(i);
      totals.addAll(f.getTotals());
    }

    return totals;
  }

  public Vector getTotals(PModel model, Group g) {
    // Looks only at the direct children of the model and keeps those that are PTotalField. If g is
    // null, the group names on each Total are left unset.
    Vector totals = new Vector();
    Vector children = model.getChilds();
    int num = children.size();
    for (int i = 0; i < num; i++) {
      PModel child = (PModel) children.get(i);
      if (child instanceof PTotalField) {
        PTotalField tot = (PTotalField) child;
        Total t = new Total();
        if (g != null) {
          // The fixed groups are written as table "REPORT" or "PAGE" with column "GROUP", which
          // getGroupWith(table, column) maps back to the same group.
          if (g == reportGroup) {
            t.setGroupTableName("REPORT");
            t.setGroupColumnName("GROUP");
          } else if (g == pageGroup) {
            t.setGroupTableName("PAGE");
            t.setGroupColumnName("GROUP");
          } else {
            t.setGroupTableName(g.getTableName());
            t.setGroupColumnName(g.getColumnName());
          }
        }
        t.setTableName(tot.getTableName());
        t.setColumnName(tot.getColumnName());
        t.setTotalType(tot.getTotalType());
        totals.add(t);
      }
    }
    return totals;
  }

  @Override
  public ArrayList getModels(Class modelClass) {
    // Uses the same section order as getTotals, but the detail section is added last here.
    ArrayList objs = new ArrayList();
    objs.addAll(getModels(modelClass, reportGroup.getHeader()));
    objs.addAll(getModels(modelClass, reportGroup.getFooter()));

    objs.addAll(getModels(modelClass, pageGroup.getHeader()));
    objs.addAll(getModels(modelClass, pageGroup.getFooter()));

    for (int i = groups.size() - 1; i > -1; i--) {
      Group g = (Group) groups.get(i);
      objs.addAll(getModels(modelClass, g.getHeader()));
      objs.addAll(getModels(modelClass, g.getFooter()));
    }
    objs.addAll(getModels(modelClass, details));
    return objs;
  }

  /**
   * Returns all the objects of a given class in the report
   */
  public Vector getObjects(Class objectClass) {
    // Scans the same sections in the same order as getTotals; the detail section is not included.
    Vector objects = new VectorListModel(false);
    objects.addAll(getObjects(objectClass, reportGroup.getHeader(),
        reportGroup));
    objects.addAll(getObjects(objectClass, reportGroup.getFooter(),
        reportGroup));
    objects.addAll(getObjects(objectClass, pageGroup.getHeader(), pageGroup));
    objects.addAll(getObjects(objectClass, pageGroup.getFooter(), pageGroup));
    for (int i = groups.size() - 1; i > -1; i--) {
      Group g = (Group) groups.get(i);
      objects.addAll(getObjects(objectClass, g.getHeader(), g));
      objects.addAll(getObjects(objectClass, g.getFooter(), g));
    }
    return objects;
  }

  public Vector getObjects(Class objectClass, PModel model, Group g) {
    Vector totals = new Vector();
    // Keeps the direct children of the model that are instances of objectClass, in child order.
    Vector children = model.getChilds();
    int num = children.size();
    for (int i = 0; i < num; i++) {
      PModel child = (PModel) children.get(i);
      if (objectClass.isInstance(child)) {
        totals.add(child);
      }
    }
    return totals;
  }

  public static String save(Report rpt, String path) throws IOException {
    // Adds the extension when it is missing, comparing in lower case. For example, "Sales" becomes
    // "Sales.rpt", while "Sales.RPT" is kept as it is.
    if (!path.toLowerCase().endsWith("." + designExtension)) {
      path = path + "." + designExtension;
    }
    // Called before writing so the saved properties reflect the target path, and called again once
    // the write has finished.
    rpt.updateFileProperties(path);
    // Opened with append set to false, so an existing file is overwritten.
    FileOutputStream os = new FileOutputStream(path, false);
    try {
      ObjectOutputStream oos = new ObjectOutputStream(os);
      serializer.writeDesign(rpt, oos);
      // The flush pushes the object stream's buffered bytes into the file before the finally block
      // closes the underlying stream.
      oos.flush();
    } finally {
      os.close();
    }
    rpt.updateFileProperties(path);
    // The file field is transient, so the saved report records its location only here, using the
    // possibly extended path.
    rpt.setFile(new File(path));
    return path;
  }

  public static Report load(String path) throws Exception {
    Report rpt = null;
    // Settings name the file Windows-style ("\\Main\\Reports\\..."); Windows also takes '/'.
    path = path.replace('\\', '/');
    FileInputStream fis = new FileInputStream(path);
    try {
      ObjectInputStream ois = new ObjectInputStream(fis);
      // The cast fails with ClassCastException if the stored design is not a Report. The stream is
      // closed even when reading fails.
      rpt = (Report) serializer.readDesign(ois);
    } finally {
      fis.close();
    }
    // The accessed property and the transient file field are set after reading, since the stored
    // form does not provide the file.
    rpt.updateAccessedProperty(path);
    rpt.setFile(new File(path));
    return rpt;
  }

  /**
   * Reads only the start of a saved design, without building the report. The stream must begin
   * with an int followed by the description object.
   */
  public static String loadDescription(String path) throws Exception {
    FileInputStream fis = new FileInputStream(path);
    String description;
    try {
      ObjectInputStream ois = new ObjectInputStream(fis);
      // The leading int is read and discarded so the stream is positioned at the description.
      ois.readInt();
      description = (String) ois.readObject();
    } finally {
      fis.close();
    }
    return description;
  }

  /**
   * A missing or empty edit password returns true without showing a dialog. Otherwise the label
   * and title text come from LABundle by index.
   */
  public static final boolean checkEditPassword(Component cm,
      ReportDefinition rpt) {
    String pw = (String) rpt.getProperty("security.editPassword");
    if ((pw != null) && (pw.length() > 0)) {
      JPasswordField passwordField = new JPasswordField(20);
      Box passwordBox = new Box(BoxLayout.X_AXIS);
      passwordBox.add(new JLabel(LABundle.getLAString(39) + ":   "));
      passwordBox.add(passwordField);
      JOptionPane.showConfirmDialog(cm, passwordBox, LABundle
          .getLAString(40), JOptionPane.YES_NO_OPTION,
          JOptionPane.QUESTION_MESSAGE);
      // Only the typed text decides the result, and the match is case-sensitive. Which dialog
      // button was pressed is not read.
      if (!pw.equals(new String(passwordField.getPassword()))) {
        return false;
      }
    }
    return true;
  }

  /**
   * Works the same way as checkEditPassword, but uses the print password property and a different
   * title index.
   */
  public static final boolean checkPrintPassword(Component cm,
      ReportDefinition rpt) {
    String pw = (String) rpt.getProperty("security.printPassword");
    if ((pw != null) && (pw.length() > 0)) {
      JPasswordField passwordField = new JPasswordField(20);
      Box passwordBox = new Box(BoxLayout.X_AXIS);
      passwordBox.add(new JLabel(LABundle.getLAString(39) + ":   "));
      passwordBox.add(passwordField);
      JOptionPane.showConfirmDialog(cm, passwordBox, LABundle
          .getLAString(41), JOptionPane.YES_NO_OPTION,
          JOptionPane.QUESTION_MESSAGE);
      if (!pw.equals(new String(passwordField.getPassword()))) {
        return false;
      }
    }
    return true;
  }

  public long getDataTimestamp() {
    return dataTimestamp;
  }

  public void setDataTimestamp(long dataTimestamp) {
    this.dataTimestamp = dataTimestamp;
  }

  public Object getExtraData() {
    return extraData;
  }

  public void setExtraData(Object extraData) {
    this.extraData = extraData;
  }
  
  public boolean hasExtraData() {
    return extraData != null;
  }

  public void setSaveExtraData(boolean saveExtraData) {
    this.saveExtraData = saveExtraData;
  }

  public boolean isSaveExtraData() {
    return saveExtraData;
  }

  public Query getQuery() {
    return query;
  }

  public VectorListModel getGroups() {
    return groups;
  }

  public VectorListModel getParameters() {
    // Because of this call, reading the parameters can add the query's parameters to the list.
    normalizeQueryParameters();
    return parameters;
  }

  public VectorListModel getFormulas() {
    return formulas;
  }

  public ConnectionData getConnectionData() {
    // A null query yields null connection data.
    if (query != null)
      return query.getConnectionData();
    else
      return null;
  }

  public Group getReportGroup() {
    return reportGroup;
  }

  public Group getPageGroup() {
    return pageGroup;
  }

  public PSection getReportHeader() {
    return reportGroup.getHeader();
  }

  public PSection getReportFooter() {
    return reportGroup.getFooter();
  }

  public PSection getPageHeader() {
    return pageGroup.getHeader();
  }

  public PSection getPageFooter() {
    return pageGroup.getFooter();
  }

  public void setQuery(Query query) {
    this.query = query;
  }

  public void setGroups(VectorListModel groups) {
    this.groups = groups;
  }

  public void setParameters(VectorListModel parameters) {
    this.parameters = parameters;
  }

  public void setFormulas(VectorListModel formulas) {
    this.formulas = formulas;
  }
  
  public void setFile(File f) {
    file = f;
  }
  
  public File getFile() {
    return file;
  }

  public void setReusePrintData(boolean reusePrintData) {
    this.reusePrintData = reusePrintData;
  }
  
  public boolean isReusePrintData() {
    return reusePrintData;
  }

  public void setReportPrinter(ReportPageable printer) {
    this.reportPrinter = printer;
  }

  public ReportPageable getReportPrinter() {
    return reportPrinter;
  }
  
  public boolean hasCompatiblePrinter() {
    // True only when a pageable is cached and it reports that it matches this report.
    return reportPrinter != null && reportPrinter.matches(this);
  }
  
  public void resetPrintData() {
    // Disposes of and drops the cached pageable, clears the extra data and turns off reuse, so the
    // next print starts from scratch.
    if (reportPrinter != null) {
      reportPrinter.dispose();
      reportPrinter = null;
    }
    setExtraData(null);
    reusePrintData = false;
  }

}
