/*
 * Edits a Report on the design canvas and prepares it for running. setDesign turns the report's
 * fixed sections and its groups into canvas sections, and the group methods keep that layout in
 * step as groups are added or swapped. The query editor needs calls in order: getQueryFor(true)
 * loads the report's query into the shared panel and keeps a clone; then either applyQuery stores
 * the panel's query in the report and lays out its new columns as detail fields with bold
 * page-header labels, or restoreQuery puts the clone back. createPageable runs the report through
 * the ReportRunner and flags the run for getState. Most methods read the report field, so a report
 * must be set first.
 */
package com.qualavan.report;

import com.qualavan.db.Column;
import com.qualavan.db.Parameter;
import com.qualavan.db.Query;
import com.qualavan.design.DesignCanvas;
import com.qualavan.design.action.ActionRegistry2;
import com.qualavan.design.model.Design;
import com.qualavan.design.model.PModel;
import com.qualavan.design.model.PSection;
import com.qualavan.design.model.PText;
import com.qualavan.design.view.SectionView;
import com.qualavan.drivers.ReportDriverApi;
import com.qualavan.preview.PrintPreviewPanel;
import com.qualavan.query.QueryPanel2;
import com.qualavan.report.crosstab.CrossTabOptionsPanel;
import com.qualavan.report.action.ReportActionSet;
import com.qualavan.report.model.Formula;
import com.qualavan.report.model.Group;
import com.qualavan.report.model.PColumnField;
import com.qualavan.report.model.PColumnImage;
import com.qualavan.report.model.PFormulaField;
import com.qualavan.report.model.PParameterField;
import com.qualavan.report.model.Report;
import com.qualavan.report.model.ReportRunner;
import com.qualavan.report.model.TotalSpec;
import com.qualavan.util.ExtensionFileFilter;
import com.qualavan.util.chooser.DateFormatChooser;
import com.qualavan.util.chooser.DateFormatPanel;
import com.qualavan.util.chooser.TimeFormatPanel;

import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.SwingConstants;

/**
 * Report visual designer.
 */
public class ReportDesigner extends DesignCanvas
{
   /**
    * Editor panel created on the first request and reused by every later request, for every report
    * loaded afterwards.
    */
   private QueryPanel2 reportQuery;
   /**
    * Clone taken by getQueryFor(true); restoreQuery hands it back to the report and clears it, so
    * null means there is nothing to restore.
    */
   private Query savedQuery;
   /**
    * These helper panels are each created once and given the current report or its query on every
    * getter call.
    */
   private CrossTabOptionsPanel crosstabHelper;
   private FormulaPanel layoutHelper;
   private ReportEditorTabs formulaHelper;
   
   private Report report;
   /**
    * Created in the constructor with the same multi flag and not replaced anywhere in this class.
    */
   private ReportRunner printer=null;
   private ReportDriverApi driver=null;
   /**
    * Fixed at construction; handed to the ReportRunner here and to the action set in
    * createActions.
    */
   private boolean multi=false;
   /** Set while createPageable runs the report. */
   private boolean running=false;

   /**
    * Values returned by getState.
    */
   public static final int STATE_EMPTY=0;
   public static final int STATE_EDITING=1;
   public static final int STATE_RUNNING=2;
   
   /**
    * Creates a report designer with multi set to false.
    */
   public ReportDesigner()
   {
      this(false);
   }

   /**
    * Creates a report designer; multi is passed to the printer and the actions.
    */
   public ReportDesigner(boolean multi)
   {
      // The title and filter description come from the LABundle string table; the filter offers
      // files with the "rpt" extension, and the runner gets this canvas as its parent component.
      super();
      title=LABundle.getLAString(10);
      defaultName="Report";
      settingsFilter=new ExtensionFileFilter("rpt", LABundle.getLAString(11));
      this.multi=multi;
      printer=new ReportRunner(multi);
      printer.setParentComponent(this);
   }

   public ReportRunner getPrinter()
   {
      return printer;
   }

   public void setDriver(ReportDriverApi _driver)
   {
      driver=_driver;
   }

   public ReportDriverApi getDriver()
   {
      return driver;
   }

   /**
    * Gets a QueryPanel2 edit the query for the current Report.
    */
   public QueryPanel2 getQuery()
   {
      // Refreshes on every call, so the panel is reloaded if it holds another query and a new
      // snapshot is taken for restoreQuery.
      return getQueryFor(true);
   }
   
   /**
    * Gets a QueryPanel2 editor for the specified query.
    * synchronized the query with the report if refresh is set to true.
    */
   public QueryPanel2 getQueryFor(boolean refresh)
   {
      // The panel is built once, with its header, query tab and result tab all enabled.
      if(reportQuery==null)
      {

         reportQuery=new QueryPanel2();
         reportQuery.setHeaderVisible(true);
         reportQuery.setQueryTabEnabled(true);
         reportQuery.setResultTabEnabled(true);
      }
      // Reloading is skipped when the panel already holds the report's own query instance.
      if(refresh && reportQuery.getQuery()!=report.getQuery())
      {
         reportQuery.loadQuery(report.getQuery());
      }
      if(refresh)
      {
         // Copy kept so restoreQuery can drop edits made in the panel after this call.
         savedQuery=(Query)report.getQuery().clone();
      }
      // Runs with or without refresh, passing the report's current parameters to the panel's
      // setSelectedColumns.
      reportQuery.setSelectedColumns(report.getParameters());
      return reportQuery;
   }

   /**
    * Changes the current design to use the new Report.
    */
   @Override
   public void setDesign(Design newDesign)
   {
      if(newDesign!=null)
      {
         // Clears the selection made on the previous design before switching.
         clearSelection();
         design=newDesign;
         view.updateSize();
         setModified(false);
         report=(Report)newDesign;
         // The five fixed sections go in as page header, report header, details, report footer,
         // page footer, which puts the details at index 2 before any group is inserted.
         addSection(report.getPageHeader());
         addSection(report.getReportHeader());
         addSection(report.getDetails());
         addSection(report.getReportFooter());
         addSection(report.getPageFooter());
         // Groups go in from the last to the first; with one group its header goes to index 2,
         // ahead of the details, and its footer to index 4, which after the header's insertion is
         // just past the details. Each earlier group starts one index further on.
         int sectionsAdded=2;
         Vector groups=report.getGroups();
         Group group;
         for(int i=groups.size()-1; i>-1; i--)
         {
            group=(Group)groups.get(i);
            addSectionAt(group.getHeader(), sectionsAdded);
            addSectionAt(group.getFooter(), sectionsAdded+2);
            sectionsAdded++;
         }
         refreshView();
      }
      else
      {
         super.setDesign(newDesign);
      }
   }

   /**
    * Puts a bold label 12 high at the top of the page header, lined up with refer's x and width: a
    * field at x 56 and 48 wide gets a label at (56, 0), 48 wide.
    */
   protected PText addLabel(String text, PModel refer)
   {
      PText label=new PText();
      label.setText(text);
      label.setBold(true);
      label.setBounds(refer.getX(), 0, refer.getWidth(), 12);
      report.getPageHeader().add(label);
      return label;
   }
   
   @Override
   public void onModelChanged(PModel parent, PModel changed)
   {
      // Only models added to the details section get a heading; each of the three field kinds is
      // labelled with its column, formula or parameter name, and other types are ignored.
      if(parent==report.getDetails())
      {
         if(changed instanceof TotalSpec)
         {
            addLabel(((TotalSpec)changed).getColumnName(), changed);
         }
         else if(changed instanceof PFormulaField)
         {
            addLabel(((PFormulaField)changed).getFormulaName(), changed);
         }
         else if(changed instanceof PParameterField)
         {
            addLabel(((PParameterField)changed).getParameterName(), changed);
         }
      }
   }
   
   /**
    * Drops the query edits made since the query panel was last requested with refresh: the
    * report gets back the copy taken then. With refresh the panel shows that query again.
    */
   public void restoreQuery(boolean refresh)
   {
      // With no snapshot, whether never taken or already restored, nothing changes.
      if(savedQuery==null)
         return;
      report.setQuery(savedQuery);
      // Clearing the snapshot makes a second call do nothing until getQueryFor(true) takes a new
      // copy.
      savedQuery=null;
      // The panel is reloaded only if it has already been created.
      if(refresh && reportQuery!=null)
      {
         reportQuery.loadQuery(report.getQuery());
      }
   }

   /**
    * Specifies that the table and columns defined by the table will be
    * displayed in the current report.
    */
   public void applyQuery()
   {
      // With refresh false the panel keeps its edits and no snapshot is taken, so the committed
      // query is the one being edited.
      Query _query=getQueryFor(false).getQuery();
      report.setQuery(_query);
      layoutColumns(_query.getColumns());
      setModified(true);
      repaint();
   }

   /**
    * Layout table columns in the design canvas.
    */
   public void layoutColumns(Vector columns)
   {
      PModel model;
      PText label;
      Column column;
      // x moves along a single row in the details; y stays 0 until the wrap pass below.
      int x=0, y=0;
      // views of the new labels and fields, selected at the end
      Vector allSelected=new Vector();
      // new labels and fields, in label/field pairs
      Vector placed=new Vector();
      
      final int size=columns.size();
      for(int i=0; i<size; i++)
      {
         column=(Column)columns.get(i);
         // Columns already in the details, with the same table and alias, are skipped, so applying
         // a query again only adds its new columns.
         if(!containsColumn(report.getDetails(), column))
         {
            model=createColumnField(column);
            model.setLocation(x, y);
            report.getDetails().add(model);
            // The cast holds for both field kinds createColumnField returns; the label goes into
            // the page header above the field.
            label=addLabel(((TotalSpec)model).getColumnName(), model);
            
            placed.add(label);
            placed.add(model);
            
            // Views of the new label and field are collected so they can all be selected at the
            // end.
            allSelected.add(view.findSectionComponent(report.getPageHeader()).
               findChild(label));
            allSelected.add(view.findSectionComponent(report.getDetails()).
               findChild(model));
            
            // Each field is followed by one grid width: three 48-wide fields with grid width 8
            // land at x 0, 56 and 112, leaving x at 168, so the row compared below is 160 wide.
            x+=model.getWidth()+getGridSettings().getGridWidth();
         }
      }
      
      int printWidth=(int)report.getPageFormat().getImageableWidth();
      
      // wrap the columns into rows when they are wider than the page
      if(x-getGridSettings().getGridWidth()>printWidth)
      {
         // Only the fields placed by this call are rearranged; earlier fields keep their
         // positions.
         x=0;
         y=0;
         final int lastColumn=placed.size();
         // Pairs are replayed in order, and each label and field share one x, y in their own
         // sections. A row ends once x reaches printWidth, and the next row drops by the last
         // field's height plus the grid height. With printWidth 100, 48×12 fields and grid 8 both
         // ways, fields go to x 0 and 56, x then becomes 112, and the third goes to (0, 20).
         for(int i=0; i<lastColumn; i+=2)
         {
            label=(PText)placed.get(i);
            model=(PModel)placed.get(i+1);
            label.setLocation(x, y);
            model.setLocation(x, y);
            x+=model.getWidth()+getGridSettings().getGridWidth();
            if(x>=printWidth)
            {
               x=0;
               y+=model.getHeight()+getGridSettings().getGridHeight();
            }
         }
         // Both section views are laid out again because their models were moved directly.
         view.findSectionComponent(report.getPageHeader()).relayout();
         view.findSectionComponent(report.getDetails()).relayout();
      }

      // Selection changes only when at least one new field was placed.
      if(!allSelected.isEmpty())
      {
         selectItems(allSelected);
      }
   }
   
   protected boolean matchesColumn(TotalSpec total, Column column)
   {
      boolean matches=false;
      // Both the alias and the table name must match, ignoring case; createColumnField stores the
      // alias as the field's column name, so fields it made are found here.
      if(total.getColumnName().equalsIgnoreCase(column.getAlias()) &&
         total.getTableName().equalsIgnoreCase(column.getTableName()))
      {
            matches=true;
      }
      return matches;
   }

   protected boolean containsColumn(PModel details, Column column)
   {
      boolean contained=false;
      PModel model;
      Vector children=details.getChilds();
      int index=0;
      final int size=children.size();
      for(int i=0; i<size; i++)
      {
         model=(PModel)children.get(i);
         // Only TotalSpec children are compared, and the scan stops at the first match.
         if(model instanceof TotalSpec)
         {
            if(matchesColumn((TotalSpec)model, column))
            {
               contained=true;
               break;
            }
         }
      }
      return contained;
   }
      
   /**
    * Returns a model representing the specified column.
    */
   protected PModel createColumnField(Column column)
   {
      PModel model;
      final int columnType=column.getType();
      // The two binary types get a 72×72 image field; every other type gets a 48×12 left-aligned
      // text field.
      if(columnType==java.sql.Types.LONGVARBINARY ||
         columnType==java.sql.Types.BINARY)
      {
         PColumnImage imageColumn=new PColumnImage();
         imageColumn.setTableName(column.getTableName());
         imageColumn.setColumnName(column.getAlias());
         imageColumn.setSize(72, 72);
         model=imageColumn;
      }
      else
      {
         PColumnField textColumn=new PColumnField();
         textColumn.setTableName(column.getTableName());
         textColumn.setColumnName(column.getAlias());
         textColumn.setHorizontalAlignment(SwingConstants.LEFT);
         textColumn.setSize(48, 12);
         model=textColumn;
      }
      return model;
   }

   /**
    * Returns a model representing the specified parameter.
    */
   protected PModel createParameterField(Parameter parameter)
   {
      PParameterField field=new PParameterField();
      field.setParameterName(parameter.getName());
      field.setHorizontalAlignment(SwingConstants.LEFT);
      field.setSize(48, 12);
      // the format follows the parameter type code
      switch(parameter.getType())
      {
         // Codes 2, 3 and 4 get number, currency and percent formats and right alignment; 6, 7 and
         // 8 get date, time and date-time formats and stay left; any other code leaves no format
         // set.
         case 2:
            field.setFormat(NumberFormat.getNumberInstance());
            field.setHorizontalAlignment(SwingConstants.RIGHT);
            break;
         case 3:
            field.setFormat(NumberFormat.getCurrencyInstance());
            field.setHorizontalAlignment(SwingConstants.RIGHT);
            break;
         case 4:
            field.setFormat(NumberFormat.getPercentInstance());
            field.setHorizontalAlignment(SwingConstants.RIGHT);
            break;
         case 6:
            field.setFormat(DateFormatPanel.mediumFormat);
            break;
         case 7:
            field.setFormat(TimeFormatPanel.longTimeFormat);
            break;
         case 8:
            field.setFormat(DateFormatChooser.mediumDateTimeFormat);
            break;
      }

      return field;
   }

   /**
    *  Retutns a model representing the specified formula.
    */
   protected PModel createFormulaField(Formula formula)
   {
      PFormulaField field=new PFormulaField();
      field.setFormulaName(formula.getName());

      field.setHorizontalAlignment(SwingConstants.LEFT);
      field.setSize(48, 12);
      return field;
   }
   
   public void addGroup(Group group)
   {
      // The report takes the group first, so the size read below already counts it.
      report.addGroup(group);
      group.setHeader(new PSection(4, 12,
         group.getColumnName()));
      group.setFooter(new PSection(5, 12,
         group.getColumnName()));
      
      // The first group gets index 2: its header goes before the details and its footer to 4, just
      // after them, as setDesign places a single group.
      int index=report.getGroups().size()+1;
      addSectionAt(group.getHeader(), index);
      addSectionAt(group.getFooter(), index+2);
      
      // The new header starts with a bold field showing the grouped column at its top-left corner.
      PColumnField field=new PColumnField();
      field.setTableName(group.getTableName());
      field.setColumnName(group.getColumnName());
      field.setHorizontalAlignment(SwingConstants.LEFT);
      field.setBounds(0, 0, 48, 12);
      field.setBold(true);
      group.getHeader().add(field);
   }
   
   /**
    * Remove a group from the report and the canvas.
    */
   public void removeGroup(Group group)
   {
      int index=report.getGroupIndex(group);
      // A group that the report does not hold is ignored.
      if(index!=-1)
      {
         findSection(group.getHeader());
         findSection(group.getFooter());
         report.removeGroup(group);
      }
   }
   
   public void swapGroupSections(Group first, Group second)
   {
      // Headers swap with headers and footers with footers, so each group keeps one header and one
      // footer.
      swapSections(first.getHeader(), second.getHeader());
      swapSections(first.getFooter(), second.getFooter());
   }
   
   public void swapSections(PSection first, PSection second)
   {
      int firstIndex=view.indexOfSection(first);
      int secondIndex=view.indexOfSection(second);
      int min=Math.min(firstIndex, secondIndex);
      int max=Math.max(firstIndex, secondIndex);
      PSection lower=(firstIndex<secondIndex)?first:second;
      PSection upper=(lower==first)?second:first;
      // The lower view is looked up before anything moves; the upper view then goes to the lower
      // index and the lower view to the higher one, so sections at 2 and 5 trade places.
      SectionView lowerView=findSection(lower);
      insertSection(findSection(upper), min);
      insertSection(lowerView, max);
   }
   
   /**
    * Returns a default report for this designer.
    */
   @Override
   protected Design createDesign()
   {
      return new Report();
   }

   /**
    * Returns a preview panel to display this report.
    */
   @Override
   public PrintPreviewPanel createPreview()
   {
      return new ReportPreviewToolBar(this);
   }
   
   /**
    * Returns a Pageable to be used in a report preview.
    */
   @Override
   public Pageable createPageable(Design design, PageFormat pf)
      throws Exception
   {
      // Set around the run and cleared in finally, so getState reports STATE_RUNNING only while
      // executeReport works, even if it throws. The design and pf arguments are not used; the
      // designer's own design is run.
      running=true;
      try
      {
         return printer.executeReport((Report)this.design);
      }
      finally
      {
         running=false;
      }
   }

   /**
    * Returns STATE_EMPTY when no report is loaded, STATE_RUNNING while the report is being run
    * for printing or preview, and STATE_EDITING otherwise.
    */
   public int getState()
   {
      // An absent report is checked first, so STATE_EMPTY wins over the running flag.
      if(report==null)
         return STATE_EMPTY;
      return running ? STATE_RUNNING : STATE_EDITING;
   }

   @Override
   public void onInit()
   {
      // A report must already be set for the runner to prepare.
      printer.prepareReport(report);
   }

   @Override
   protected ActionRegistry2 createActions()
   {
      return new ReportActionSet(this, multi);
   }
   
   @Override
   public String saveFile(String fileName)
      throws IOException
   {
      return Report.save(report, fileName);
   }

   @Override
   public Design loadDesign(String fileName) throws Exception
   {
      Report currentReport=Report.load(fileName);
      // A report whose edit-password check fails is not returned; the exception carries a LABundle
      // message.
      if(Report.checkEditPassword(this, currentReport)==false)
      {
         throw new Exception(LABundle.getLAString(119));
      }
      return currentReport;
   }
   
   public CrossTabOptionsPanel getCrosstab()
   {
      // The same crosstab panel is reused and given the current report's query on every call.
      if(crosstabHelper==null)
      {
         crosstabHelper=new CrossTabOptionsPanel();
      }
      crosstabHelper.setQuery(report.getQuery());
      return crosstabHelper;
   }
   
   public FormulaPanel getLayoutHelper()
   {
      if(layoutHelper==null)
      {
         layoutHelper=new FormulaPanel(this);
      }

      layoutHelper.setReport(report);
      return layoutHelper;
   }
   
   public ReportEditorTabs getFormulaHelper()
   {
      if(formulaHelper==null)
      {
         formulaHelper=new ReportEditorTabs(this);
      }
      formulaHelper.setReport(report);
      return formulaHelper;
   }
   
   public Report getReport()
   {
      return report;
   }

   public boolean isMulti()
   {
      return multi;
   }
   
   boolean dirty=false;
}
