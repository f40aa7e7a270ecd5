/*
 * Registers each report action of the designer under a string key in the inherited actions map, so
 * it can be looked up by that key. The constructor first hands the editor to ReportHolder, then
 * builds each action once with the same editor. The isMulti flag reaches only MultiReportAction.
 * The special fields are all FieldAction instances that differ only in their label and integer
 * type code.
 */
package com.qualavan.report.action;

import com.qualavan.design.action.ActionRegistry;
import com.qualavan.report.ReportDesigner;

public class ReportActionSet extends ActionRegistry {

   /**
    * Keys for the export and query actions. Each constant is the map key its action is stored
    * under.
    */
   public static final String PRINT_HTML = "printHTML";
   public static final String PRINT_TEXT = "printText";
   public static final String PRINT_DRIVER = "printDriver";
   public static final String QUERY = "query";
   public static final String MULTI_QUERY = "multiquery";
   public static final String MULTI_REPORT = "multiReport";

   public static final String CROSS_TAB_ACTION = "cross_tab_action";
   public static final String GROUPS_ACTION = "groups_action";
   public static final String CHART_ACTION = "chart_action";
   public static final String BAR_CODE_ACTION ="bar_code_action";
   public static final String INSERT_FIELD = "insert_field";
   public static final String INSERT_COLUMN = "insert_column";
   public static final String INSERT_PARAMETER = "insert_parameter";
   public static final String INSERT_FORMULA = "insert_formula";
   public static final String SUMMARY_ACTION = "sumary_action";

   /**
    * Keys for the FieldAction entries. The type code paired with each key is passed where it is
    * put below.
    */
   public static final String PAGE_NUMBER = "page_number";
   public static final String TOTAL_PAGES = "total_pages";
   public static final String RECORD_NUMBER = "record_number";
   public static final String TOTAL_RECORDS = "total_records";
   public static final String GROUP_NUMBER = "group_number";
   public static final String TOTAL_GROUPS = "total_groups";

   public static final String SORT_CLAUSE = "sort_clause";
   public static final String SELECT_CLAUSE = "select_clause";
   public static final String PRINT_DATE = "print_date";
   public static final String PRINT_TIME = "print_time";
   public static final String REPORT_DESCRIPTION = "report_description";
   public static final String FILE_NAME = "file_name";
   public static final String FILE_PATH = "file_path";
   public static final String DATABASE_ALIAS = "database_alias";

   public static final String DATA_TIMESTAMP = "data_timestamp";


   public static final String ABOUT_DIALOG = "about_dialog";


   
   public ReportActionSet(ReportDesigner editor, boolean isMulti) {
      super(editor);
      // Called before any action is constructed, so the editor is already registered in
      // ReportHolder by the time the actions exist.
      com.qualavan.report.editors.ReportHolder.setReport(editor);
      actions.put(PRINT_HTML, new PrintHtmlAction(editor));
      actions.put(PRINT_TEXT, new PrintTextAction(editor));
      actions.put(PRINT_DRIVER, new PrintDriverAction(editor));
      actions.put(QUERY, new InsertQueryAction(editor));
      actions.put(MULTI_QUERY, new MultiQueryAction(editor));
      actions.put(MULTI_REPORT, new MultiReportAction(editor, isMulti));

      actions.put(CROSS_TAB_ACTION, new CrossTabAction(editor));
      // GROUPS_ACTION holds InsertGroupAction, not InsertGroupAction2.
      actions.put(GROUPS_ACTION, new InsertGroupAction(editor));
      actions.put(CHART_ACTION, new InsertChartAction(editor));
      actions.put(BAR_CODE_ACTION, new BarCodeAction(editor));
      actions.put(INSERT_FIELD, new InsertFieldAction(editor));
      actions.put(INSERT_COLUMN, new InsertColumnAction(editor));
      actions.put(INSERT_PARAMETER, new InsertParameterAction(editor));
      actions.put(INSERT_FORMULA, new InsertFormulaAction(editor));
      // SUMMARY_ACTION holds SummaryAction, which also edits existing totals and sums formulas,
      // rather than InsertSummaryAction.
      actions.put(SUMMARY_ACTION, new SummaryAction(editor));

      // Each FieldAction pairs a localized label with a type code. Here PAGE_NUMBER gets 1,
      // TOTAL_PAGES 2, RECORD_NUMBER 3 and TOTAL_RECORDS 4, while the entries below use codes 7 to
      // 15.
      actions.put(PAGE_NUMBER, 
         new FieldAction(editor, 
            LABundle.getLAString(10), 
            1));
      actions.put(TOTAL_PAGES,
         new FieldAction(editor,
            LABundle.getLAString(11),
            2));
      actions.put(RECORD_NUMBER,
         new FieldAction(editor, 
            LABundle.getLAString(12), 
            3));
      actions.put(TOTAL_RECORDS,
         new FieldAction(editor, 
            LABundle.getLAString(13), 
            4));

      // The codes here do not follow the order of the puts: SORT_CLAUSE takes 9 and SELECT_CLAUSE
      // 10, before PRINT_DATE 7 and PRINT_TIME 8. The code passed here is the value that
      // FieldAction sets on each new field.
      actions.put(SORT_CLAUSE,
         new FieldAction(editor, 
            LABundle.getLAString(16), 
            9));
      actions.put(SELECT_CLAUSE,
         new FieldAction(editor, 
            LABundle.getLAString(17), 
            10));
      actions.put(PRINT_DATE,
         new FieldAction(editor, 
            LABundle.getLAString(18), 
            7));
      actions.put(PRINT_TIME,
         new FieldAction(editor, 
            LABundle.getLAString(19), 
            8));
      actions.put(REPORT_DESCRIPTION,
         new FieldAction(editor, 
            LABundle.getLAString(20), 
            11));
      actions.put(FILE_NAME,
         new FieldAction(editor, 
            LABundle.getLAString(21), 
            12));
      actions.put(FILE_PATH,
         new FieldAction(editor, 
            LABundle.getLAString(22), 
            13));
      actions.put(DATABASE_ALIAS, 
         new FieldAction(editor, 
            LABundle.getLAString(46), 
            14));

      // DATA_TIMESTAMP uses code 15, the highest of the field codes registered here.
      actions.put(DATA_TIMESTAMP, 
         new FieldAction(editor, 
            LABundle.getLAString(54), 
            15));

      actions.put(ABOUT_DIALOG, new AboutAction(editor));
   }
}
