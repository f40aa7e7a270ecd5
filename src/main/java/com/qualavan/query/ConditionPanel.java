/*
 * Builds a Swing panel that edits a query's WHERE conditions as rows of an eight-column table:
 * logic, open paren, table, column, verb, operator, value and close paren. Each cell is edited
 * through its own combo box, and the table's prepareEditor refills the column, operator and value
 * choices from the row being edited just before its editor opens. The panel listens to the query's
 * table list, so adding, removing or changing tables updates the table choices and drops
 * conditions that no longer fit. Helper dialogs pick a parameter, a subquery or a column. After a
 * query is set, the parenthesis balance is checked and the result is shown in the status bar.
 */
package com.qualavan.query;

import com.qualavan.report.StatusPanel;
import com.qualavan.db.Column;
import com.qualavan.db.ColumnName;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Parameter;
import com.qualavan.db.Query;
import com.qualavan.db.Table;
import com.qualavan.report.ColumnTreePanel;
import com.qualavan.report.ObjectCellRenderer;
import com.qualavan.util.LatteOut;
import com.qualavan.util.ParameterPanel;
import com.qualavan.util.VectorListModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.Types;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.InputMap;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

public class ConditionPanel extends JPanel implements ListDataListener {

 private static ResourceBundle resources;
 public static String parameterLabel = LABundle.getLAString(42);
 public static String columnLabel = LABundle.getLAString(166);
 public static String queryLabel = LABundle.getLAString(167);
 static {
  try {
   resources = ResourceBundle.getBundle("com.qualavan.query.TokenResources");
  }
  catch (MissingResourceException e) {
   LatteOut.println("Exception in ConditionPanel");
   LatteOut.println(e.getKey());
  }
 }

 /** Constants */
 public static final Token IS = new Token("is", resources);
 public static final Token IS_NOT = new Token("isNot", resources);
 public static final Token EQUAL_TO = new Token("equalTo", resources);
 public static final Token LESS_THAN = new Token("lessThan", resources);
 public static final Token GREATER_THAN = new Token("greaterThan", resources);
 public static final Token LESS_OR_EQUAL = new Token("lessThanOrEqual", resources);
 public static final Token GREATER_OR_EQUAL = new Token("greaterThanOrEqual", resources);
 public static final Token ONE_OF = new Token("oneOf", resources);
 public static final Token BETWEEN = new Token("between", resources);
 public static final Token LIKE = new Token("like", resources);
 public static final Token EXISTS = new Token("exists", resources);
 public static final Token NOT_EXISTS = new Token("notExists", resources);

 /**
  * An instance field declared before logicCombo, so it is already filled when logicCombo is built
  * from it.
  */
 String[] logicChoices = {
  LABundle.getLAString(44),
  LABundle.getLAString(45),
  LABundle.getLAString(46)};

 /** Query */
 private Query query;

 /** Database connection */
 private DatabaseConnection schema = null;

 /** Possible parameters */
 private Vector parameters = null;

 /** Parameter Chooser */
 private ParameterPanel parameterPanel;

 /** Query Chooser */
 private QueryPanel2 queryPanel;

 /** Column Chooser */
 private ColumnTreePanel columnChooser;

 /** Tables */
 private VectorListModel tableListModel = new VectorListModel();

 /** Table Combo Box Model */
 private DefaultComboBoxModel tableComboModel;

 /** Table model */
 private ConditionTableModel conditionModel;

 /** Condition table */
 private JTable conditionTable;

 /** Scroll pane holding the condition table */
 private JScrollPane tableScroll;

 /** Status bar */
 private StatusPanel statusBar;

 /** Operator models */
 private DefaultComboBoxModel nonTextOperators;
 private DefaultComboBoxModel textOperators;

 /** Combo boxes used as cell editors. */
 private JComboBox logicCombo = new JComboBox(logicChoices);
 /**
  * The fixed choices go up to three parentheses; the combo is made editable in the constructor so
  * deeper nesting can be typed.
  */
 private JComboBox openParenCombo = new JComboBox( new String[] {"", "(", "((", "((("} );
 private JComboBox tableCombo = new JComboBox();
 private JComboBox columnCombo = new JComboBox();
 private JComboBox verbCombo = new JComboBox();
 private JComboBox operatorCombo = new JComboBox();
 private JComboBox valueCombo = new JComboBox();
 private JComboBox closeParenCombo = new JComboBox( new String[] {"", ")", "))", ")))"} );

 /**
  * Each editor wraps one of the combos above and is tied to one TableColumn in the constructor, so
  * replacing a combo's model changes that editor's choices.
  */
 private DefaultCellEditor logicEditor = new DefaultCellEditor(logicCombo);
 private DefaultCellEditor openParenEditor = new DefaultCellEditor(openParenCombo);
 private DefaultCellEditor tableEditor = new DefaultCellEditor(tableCombo);
 private DefaultCellEditor columnEditor = new DefaultCellEditor(columnCombo);
 private DefaultCellEditor verbEditor = new DefaultCellEditor(verbCombo);
 private DefaultCellEditor operatorEditor = new DefaultCellEditor(operatorCombo);
 private DefaultCellEditor valueEditor = new DefaultCellEditor(valueCombo);
 private DefaultCellEditor closeParenEditor = new DefaultCellEditor(closeParenCombo);

 /** Condition object representing the current row */
 private Condition currentCondition;

 /** Validated flag */
 private boolean validated;

 /** Whether the query was modified; reset when a query is set */
 private boolean modified = false;

 /** Creates new ConditionPanel */
 public ConditionPanel() {
  // A single 12-point font derived from the logic combo is shared by all eight editor combos.
  Font smallFont = logicCombo.getFont().deriveFont( 12.0f);
  logicCombo.setFont(smallFont);
  openParenCombo.setFont(smallFont);
  tableCombo.setFont(smallFont);
  columnCombo.setFont(smallFont);
  verbCombo.setFont(smallFont);
  operatorCombo.setFont(smallFont);
  valueCombo.setFont( smallFont);
  closeParenCombo.setFont(smallFont);

  openParenCombo.setEditable(true);
  closeParenCombo.setEditable(true);

  initVerbs();
  initOperators();

  // With no column yet, updateOperators installs the non-text model, whose index 0 is EQUAL_TO, so
  // "=" is the default choice.
  updateOperators((Column) null);
  // auto select =
  operatorCombo.setSelectedIndex(0);

  tableComboModel = new DefaultComboBoxModel(tableListModel);
  tableCombo.setModel(tableComboModel);
  tableCombo.setRenderer(new TableAliasRenderer());

  valueCombo.setEditable(true);
  valueCombo.setRenderer(new ObjectCellRenderer(false,false));

  DefaultTableColumnModel tableColumnModel = new DefaultTableColumnModel();
  ConditionCellRenderer conditionCellRenderer = new ConditionCellRenderer();

  // The first TableColumn argument is the model index (0 to 7) that ConditionTableModel answers
  // for; the second is the preferred width in pixels.
  TableColumn logicColumn = new TableColumn(0, 35,
                                            conditionCellRenderer, logicEditor);
  logicColumn.setHeaderValue(LABundle.getLAString(162));

  TableColumn openParenColumn = new TableColumn(1, 15,
                                                conditionCellRenderer, openParenEditor);
  openParenColumn.setHeaderValue("(");

  TableColumn tableColumn = new TableColumn(2, 80,
                                            conditionCellRenderer, tableEditor);
  tableColumn.setHeaderValue(LABundle.getLAString(47));

  TableColumn columnColumn = new TableColumn(3, 100,
                                             conditionCellRenderer, columnEditor);
  columnColumn.setHeaderValue(LABundle.getLAString(48));

  TableColumn verbColumn = new TableColumn(4, 30,
                                           conditionCellRenderer, verbEditor);
  verbColumn.setHeaderValue(LABundle.getLAString(163));

  TableColumn operatorColumn = new TableColumn(5, 80,
                                               conditionCellRenderer, operatorEditor);
  operatorColumn.setHeaderValue(LABundle.getLAString(164));

  TableColumn valueColumn = new TableColumn(6, 140,
                                            conditionCellRenderer, valueEditor);
  valueColumn.setHeaderValue(LABundle.getLAString(165));

  TableColumn closeParenColumn = new TableColumn(7, 15,
                                                 conditionCellRenderer, closeParenEditor);
  closeParenColumn.setHeaderValue(")");

  tableColumnModel.addColumn(logicColumn);
  tableColumnModel.addColumn(openParenColumn);
  tableColumnModel.addColumn(tableColumn);
  tableColumnModel.addColumn(columnColumn);
  tableColumnModel.addColumn(verbColumn);
  tableColumnModel.addColumn(operatorColumn);
  tableColumnModel.addColumn(valueColumn);
  tableColumnModel.addColumn(closeParenColumn);

  conditionModel = new ConditionTableModel(this);
  conditionTable = new JTable(conditionModel, tableColumnModel) {
   // The column argument is a view index; because header reordering is turned off below, it always
   // equals the model index these checks assume. For example, editing column 3 of a row loads the
   // column choices of the Table held in that row's column 2.
   public @Override Component prepareEditor(TableCellEditor tableCellEditor, int row, int column) {

    // Fill the editor's choices from the row's table or column
    if (column == 3) {
     Table table = (Table) conditionModel.getValueAt(row, 2);
     loadColumns(table);
    }
    else if (column == 5) {
     Column column2 = (Column) conditionModel.getValueAt(row, 3);
     updateOperators(column2);
    }
    else if (column == 6) {
     Column column2 = (Column) conditionModel.getValueAt(row, 3);
     loadValues(column2);
    }

    return super.prepareEditor(tableCellEditor, row, column);
   }
  };

  // Keeps view order fixed, which prepareEditor depends on.
  conditionTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
  conditionTable.getTableHeader().setReorderingAllowed(false);
  conditionTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

  conditionTable.setRowHeight(20);
  conditionTable.setShowGrid(false);
  conditionTable.setIntercellSpacing(new Dimension(0, 0));

  // The Delete key removes the selected row
  KeyStroke deleteKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);
  // WHEN_IN_FOCUSED_WINDOW lets Delete remove a row whenever the window has focus, not only when
  // the table has focus.
  bindKey(new DeleteRowAction(), deleteKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

  tableScroll = new JScrollPane(conditionTable);

  statusBar = new StatusPanel();

  setOpaque(true);
  this.setBackground(Color.white);
  setLayout(new BorderLayout());
  add(tableScroll, BorderLayout.CENTER);
  add(statusBar, BorderLayout.SOUTH);
 } // ConditionPanel()

 /** Binds a key stroke to an action in the condition table */
 private void bindKey(Action action, KeyStroke keyStroke, int condition) {
  // Registers the action in the requested input map. If the table's focused input map already
  // binds this keystroke, that binding's action key is reused, so the new action replaces the old
  // one under the same key; otherwise the action object itself becomes the key.
  InputMap inputMap = conditionTable.getInputMap(condition);
  if (inputMap != null) {
   ActionMap actionMap = conditionTable.getActionMap();
   Object key = conditionTable.getInputMap().get(keyStroke);
   if (key == null) {
    key = action;
   }
   inputMap.put(keyStroke, key);
   if (actionMap != null) {
    actionMap.put(key, action);
   }
  }
 } // bindKey()

 /** Sets the query */
 public void setQuery(Query query) {

  // If previous query already set, remove listener
  if (this.query != null) {
   // Detaches from the old query so its table changes no longer edit this panel.
   this.query.removeTablesListener(this);
  }

  this.modified = false;
  this.query = query;

  // A null query leaves the panel's current tables and conditions as they are; only the listener
  // is dropped.
  if (query != null) {
   query.addTablesListener(this);
   // Add tables list to table comboboxes
   setTables(query.getTables());
   // Add conditions to condition list
   conditionModel.setConditions(query.getConditions());
   // Runs after the conditions are loaded; it relies on query being non-null, which the guard
   // above ensures.
   validateParentheses();
  }
 } // setQuery

 // ListDataListener methods -------------------------------------------------

 public void intervalAdded(ListDataEvent e) {
  // getAffected holds only the items in the changed interval; non-Table items are skipped.
  Vector vector = ((VectorListModel) e.getSource()).getAffected();
  // Add tables to the table comboboxes

  for (int i = 0, size = vector.size(); i < size; i++) {
   Object object = vector.get(i);
   if (object instanceof Table) {
    Table table = (Table) object;
    addTable(table);
   }
  }
 } // intervalAdded

 /**
  * Removes the dropped tables from the choices and then deletes, through the iterator, every
  * condition whose column belongs to one of them. When no tables remain, the first column is
  * locked.
  */
 public void intervalRemoved(ListDataEvent e) {
  VectorListModel listModel = (VectorListModel) e.getSource();
  Vector list = listModel.getAffected();

  // Remove tables from the table comboboxes
  for (int i = 0, size = list.size(); i < size; i++) {
   Object object = list.get(i);
   if (object instanceof Table) {
    Table table = (Table) object;

    tableComboModel.removeElement(table);
   }
  }

  // Remove conditions that refer to this table.
  Iterator it = conditionModel.conditionIterator();
  while (it.hasNext()) {
   Condition condition = (Condition) it.next();
   Column column = condition.getColumn();
   Table table = column.getTable();
   if (list.contains(table)) {
    it.remove();
   }
  }
  if (listModel.isEmpty()) {
   conditionModel.firstColumnLocked = true;
  }
  else {
   conditionModel.firstColumnLocked = false;
  }

 } // intervalRemoved

 /**
  * Rebuilds all table choices from the full list, then, for each affected table, removes
  * conditions whose column is no longer in that table. Each affected item is cast to Table, so a
  * non-Table item would throw ClassCastException.
  */
 public void contentsChanged(ListDataEvent e) {
  VectorListModel listModel = (VectorListModel) e.getSource();

  setTables(listModel);

  Vector list = listModel.getAffected();
  for (int i = 0, size = list.size(); i < size; i++) {
   Table table = (Table) list.get(i);

   Iterator it = conditionModel.conditionIterator();
   while (it.hasNext()) {
    Condition condition = (Condition) it.next();
    Column column = condition.getColumn();
    if (column.getTable().equals(table) && !table.contains(column)) {
     it.remove();
    }
   }

  }

 } // contentsChanged

 /**
  * Clears and refills the table choices; each addTable call also unlocks the first column, so a
  * non-empty vector always leaves it unlocked.
  */
 public void setTables(Vector vector) {
  // If there are elements in the table combo, clear first
  if (tableComboModel.getSize() > 0) {
   tableComboModel.removeAllElements();
  }
  // Add all elements in the vector
  for (int i = 0, size = vector.size(); i < size; i++) {
   Table table = (Table) vector.get(i);
   addTable(table);
  }
 } // setTables()

 public void addTable(Table table) {
  tableComboModel.addElement(table);
  conditionModel.firstColumnLocked = false;
 }

 public void setSchema(DatabaseConnection schema) {
  this.schema = schema;
 }

 public void setCondition(Condition condition) {
  currentCondition = condition;
 }

 public void setValidated(boolean validated) {
  this.validated = validated;
 }

 public void setParameters(Vector parameters) {
  this.parameters = parameters;
 }

 public Condition getCondition() {
  return currentCondition;
 }

 public boolean isValidated() {
  return validated;
 }

 public Vector getParameters() {
  return parameters;
 }

 /**
  * The parameter vector is created lazily, so getParameters returns null until a parameter is
  * added or set.
  */
 protected void addParameter(Parameter parameter) {
  // If first parameter, create vector
  if (parameters == null) {
   parameters = new Vector();
  }
  parameters.add(parameter);
 }

 /** Loads a parameter into parameter chooser dialog. */
 public Parameter editParameter(Object object) {

  // The chooser is created once and reused, so it keeps its state between calls unless a Parameter
  // is passed in.
  if (parameterPanel == null) {
   parameterPanel = new ParameterPanel();
  }
  if (object instanceof Parameter) {
   parameterPanel.setParameter((Parameter) object);
  }
  else {
   // Load null parameter
   parameterPanel.setParameter(null);
  }
  // The message dialog is modal and has only an OK button, so whatever the panel holds when it
  // closes is returned.
  JOptionPane.showMessageDialog(this, parameterPanel, LABundle.getLAString(50), JOptionPane.PLAIN_MESSAGE);
  return parameterPanel.getParameter();

 } // editParameter

 public Query editQuery(Object query2)
 {
  if (queryPanel == null)
  {
   queryPanel = new QueryPanel2();
  }
  // A non-Query argument leaves the panel's earlier query loaded, so the dialog reopens with the
  // last query.
  if (query2 instanceof Query)
  {
   queryPanel.loadQuery((Query)query2);
  }

  // Send previously entered parameters to the query panel
  queryPanel.setSelectedColumns(parameters);

  // show the dialog
  JOptionPane.showMessageDialog(this, queryPanel, LABundle.getLAString(168), JOptionPane.PLAIN_MESSAGE);

  return queryPanel.getQuery();

 }

 /**
  * Needs schema to be set. It lists every TABLE-type table using the "%" pattern and loads the
  * columns of each before showing the tree. It returns null when the selection is not a Column,
  * for example when a table node or nothing is selected.
  */
 public ColumnName chooseColumn(Object object) {

  if (columnChooser == null) {
   columnChooser = new ColumnTreePanel();
  }
  Vector tables = schema.getSelectedColumns("%", new String[]{"TABLE"}, false);
  Table table;
  for (int i = 0, size = tables.size(); i < size; i++) {
   table = (Table) tables.get(i);
   table.setColumns(schema.getTableColumns(table) );
  }
  columnChooser.setColumns(tables);

  JOptionPane.showMessageDialog(this, columnChooser, LABundle.getLAString(48), JOptionPane.PLAIN_MESSAGE);
  Object selected = columnChooser.getSelectedObject();
  if (!(selected instanceof Column)) {
   return null;
  }
  return new ColumnName(((Column) selected).getFullName());

 } // chooseColumn()

 protected void loadColumns(Table table) {
  // Vector.clone makes a shallow copy, so the combo model gets its own list and does not share the
  // table's column vector.
  Vector columns = (Vector) table.getColumns().clone();
  columnCombo.setModel(new DefaultComboBoxModel(columns));
 }

 // add null,param,list of values with a sep
 protected void loadValues(Column column) {

  // Fixed order of choices: NULL, the parameter, column and query labels, a separator, then the
  // known parameters, then the column's stored values.
  Vector values = new Vector();
  values.add("NULL");
  values.add(parameterLabel);
  values.add(columnLabel);
  values.add(queryLabel);
  values.add(ObjectCellRenderer.separator);

  if (parameters != null) {
   values.addAll(parameters);
  }

  // Stored values are only fetched for a real column; EXPRESSION columns and a missing schema skip
  // the lookup.
  if ( (schema != null) && (column != null) && (column.getTotal() != Column.EXPRESSION) ) {
   Vector list = schema.getColumnData(column);
   if (list != null) {
    values.addAll(list);
   }
  }
  valueCombo.setModel(new DefaultComboBoxModel(values));
 }

 /**
  * Works only for a selected row before the model's last row; it swaps the value combo's choices
  * for the column's stored values alone and opens the popup. The given item is always returned
  * unchanged.
  */
 protected Object showValuePopup(Object currentItem) {
  int row = conditionTable.getSelectedRow();

  if ( (row > -1) && (row < conditionModel.getRowCount() - 1)) {
   Condition condition = conditionModel.getCondition(row);
   Column column = condition.getColumn();

   if ( (schema != null) && (column != null) && (column.getTotal() != Column.EXPRESSION) ) {

    Vector list = schema.getColumnData(column);
    if (list != null) {
     valueCombo.setModel(new DefaultComboBoxModel(list));
     valueCombo.showPopup();
    }
   }

  }
  return currentItem;
 } // showValuePopup()

 /** Returns the verb based on the action and the not flag */
 public static Token verbOf(Condition condition) {
  // First, check for override
  Token verb = condition.getVerb();
  // An explicit verb on the condition wins; otherwise the negation flag picks IS_NOT or IS.
  if (verb == null) {
   if (condition.isNot()) {
    verb = IS_NOT;
   }
   else {
    verb = IS;
   }
  }
  return verb;
 } // verbOf()

 /** Returns the adjective based on the operator */
 public static Token adjectiveOf(Condition condition) {
  // First, check for an override
  Token adjective = condition.getAdjective();
  // With no override, the SQL operator text is mapped to a token; for example, "<=" gives
  // LESS_OR_EQUAL. An operator not listed here gives null, and a null operator would throw
  // NullPointerException.
  if (adjective == null) {
   String operator = condition.getOperator();
   if (operator.equals("=")) {
    adjective = EQUAL_TO;
   }
   else if (operator.equals("<")) {
    adjective = LESS_THAN;
   }
   else if (operator.equals(">")) {
    adjective = GREATER_THAN;
   }
   else if (operator.equals("<=")) {
    adjective = LESS_OR_EQUAL;
   }
   else if (operator.equals(">=")) {
    adjective = GREATER_OR_EQUAL;
   }
   else if (operator.equals("IN")) {
    adjective = ONE_OF;
   }
   else if (operator.equals("BETWEEN")) {
    adjective = BETWEEN;
   }
   else if (operator.equals("LIKE")) {
    adjective = LIKE;
   }
   else if (operator.equals("EXISTS")) {
    adjective = EXISTS;
   }
   else if (operator.equals("NOT EXISTS")) {
    adjective = NOT_EXISTS;
   }
  }
  return adjective;
 } // adjectiveOf()

 private void initVerbs() {
  verbCombo.addItem(IS);
  verbCombo.addItem(IS_NOT);
 }

 private void initOperators() {
  Object[] operators = {
	  EQUAL_TO,
	  LESS_THAN,
	  GREATER_THAN,
	  LESS_OR_EQUAL,
	  GREATER_OR_EQUAL,
	  ONE_OF,
	  BETWEEN,
	  EXISTS,
	  NOT_EXISTS
  };
  // DefaultComboBoxModel copies the array into its own storage, so adding LIKE to the text model
  // leaves the non-text model without it.
  nonTextOperators = new DefaultComboBoxModel(operators);
  textOperators = new DefaultComboBoxModel(operators);
  textOperators.addElement(LIKE);
 } // initOperators()

 private void updateOperators(Column column) {
  // Only VARCHAR columns get LIKE; every other type, and no column, gets the non-text list.
  if ( (column != null) && (column.getType() == Types.VARCHAR)) {
   operatorCombo.setModel(textOperators);
  }
  else {
   operatorCombo.setModel(nonTextOperators);
  }
 }

 public boolean validateParentheses() {
  int parenCount = 0;
  // Checks the condition text the query renders, not the table cells. The count must never drop
  // below zero and must end at zero; for example, "(a=1))" goes 1, 0, -1 and fails at the last
  // character, while ")(" fails at its first character even though the totals match.
  String conditionString = query.parseConditions(query.getConditions(), true);
  char c;
  for (int i = 0; i < conditionString.length(); i++) {

   c = conditionString.charAt(i);

   if (c == '(') {
    parenCount++;
   }
   else if (c == ')') {
    parenCount--;
    if (parenCount < 0) {
     // Display error message
     statusBar.setMessage(LABundle.getLAString(159), true);
     return false;
    }
   }

  }
  // A non-zero count here means some open parentheses are never closed.
  if (parenCount == 0) {
   statusBar.setMessage(LABundle.getLAString(160));
   return true;
  }
  else {
   statusBar.setMessage(LABundle.getLAString(159), true);
   return false;
  }

 } // validateParentheses()

 private class DeleteRowAction
     extends AbstractAction {
  public void actionPerformed(ActionEvent evt) {
   // Deletes only when exactly one row is selected and that row holds a real condition; rows at or
   // past getConditionCount are left alone.
   if (conditionTable.getSelectedRowCount() == 1) {
    int row = conditionTable.getSelectedRow();
    if (row < conditionModel.getConditionCount()) {
     conditionModel.removeRow(row);
     conditionTable.clearSelection();
    }
   }
  }
 } // class DeleteRowAction

 /**
  * Shows a Table by its alias instead of its toString text, so the table cells and choices display
  * aliases.
  */
 class TableAliasRenderer
     extends DefaultListCellRenderer {
  // This is the only method defined by ListCellRenderer.  We just
  // reconfigure the Jlabel each time we're called.
  @Override
  public Component getListCellRendererComponent(JList list, Object value, // value to display
                                                int index, // cell index
                                                boolean isSelected, // is the cell selected
                                                boolean cellHasFocus) { // the list and the cell have the focus

   setComponentOrientation(list.getComponentOrientation());
   if (isSelected) {
    setBackground(list.getSelectionBackground());
    setForeground(list.getSelectionForeground());
   }
   else {
    setBackground(list.getBackground());
    setForeground(list.getForeground());
   }

   // The Table branch does not reset the icon, but the other branch clears it.
   if (value instanceof Table) {
    setText( ( (Table) value).getAlias());
   }
   else {
    setIcon(null);
    // A null value shows as an empty string.
    setText( (value == null) ? "" : value.toString() );
   }

   setEnabled(list.isEnabled());
   setFont(list.getFont());
   // Uses the look-and-feel focus border for the focused cell and the inherited no-focus border
   // otherwise.
   setBorder( (cellHasFocus) ? UIManager.getBorder("List.focusCellHighlightBorder") : noFocusBorder);

   return this;
  }
 }



} // ConditionPanel
