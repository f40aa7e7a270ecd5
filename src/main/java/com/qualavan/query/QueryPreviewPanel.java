/*
 * Shows the SQL produced by Query.parseQuery as read-only wrapped text and rebuilds it whenever
 * one of the query's five lists (tables, links, columns, order, conditions) reports a change.
 * setQuery moves a single ListDataListener from the old query to the new one, so only the current
 * query drives refreshes. Each refresh also marks the enclosing QueryPanel2 as modified. Until
 * setQuery is called nothing is displayed.
 */
package com.qualavan.query;

import com.qualavan.db.Query;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Point;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**Display a preview of this Query Builder's SQL statement.
 *
 */
public class QueryPreviewPanel extends JPanel {
  //############################# Members #############################
  BorderLayout layout = new BorderLayout();
  JScrollPane scrollPane = new JScrollPane();
  JTextArea textArea = new JTextArea();
  Query query;
  /**
   * One shared instance, so the same object can later be removed from the previous query's five
   * lists.
   */
  ListDataListener listener = new QueryChangeListener();

  //############################# Constructors #############################
  public QueryPreviewPanel() {
    initLayout();
    // Runs before any query is set, so here it does nothing.
    refreshPreview();
  }

  //############################# Methods #############################
  /**Set the given Query's listeners
   * to update this object.
   */
  public void setQuery(Query query) {
    // Detaching before reassigning stops edits to a replaced query from refreshing this preview.
    if (this.query != null) {
      this.query.removeTablesListener(listener);
      this.query.removeLinksListener(listener);
      this.query.removeColumnsListener(listener);
      this.query.removeOrderListener(listener);
      this.query.removeConditionsListener(listener);
    }

    this.query = query;

    // A null query throws NullPointerException here, after the field has already been set.
    query.addTablesListener(listener);
    query.addLinksListener(listener);
    query.addColumnsListener(listener);
    query.addOrderListener(listener);
    query.addConditionsListener(listener);

    refreshPreview();
  }

  //############################# Display Methods #############################
  //########################################################################
  void initLayout() {
    textArea.setEditable(false);
    textArea.setLineWrap(true);
    textArea.setWrapStyleWord(true);
    textArea.setTabSize(4);
    // Keeps the current font family but forces plain style at 10 points.
    textArea.setFont(textArea.getFont().deriveFont(Font.PLAIN,10));

    this.setLayout(layout);
    this.add(scrollPane,BorderLayout.CENTER);
    scrollPane.getViewport().add(textArea,null);
  }

  public ListDataListener getListener() {
    return listener;
  }

  //############################### Protected Methods ##################################
  protected void refreshPreview() {
    // Skipped without a query; otherwise the text is replaced, the view is scrolled back to the
    // top-left, and the panel found by QueryPanel2.findQueryPanel from this component is flagged
    // modified.
    if (query != null) {
      textArea.setText(query.parseQuery());
      scrollPane.invalidate();
      scrollPane.getViewport().setViewPosition(new Point(0,0));
      //Updating
      QueryPanel2.findQueryPanel(this).setModified(true);
    }
  }

  //############################### Private Methods ##################################
  //##################################################################################
  private String toHtml(String sql) {
    // Builds an HTML definition list from the SQL: a line without a tab becomes a bold blue term,
    // and a line with a tab becomes an indented entry, so "SELECT" followed by "\tname" gives
    // <dt>SELECT and then <dd>\tname.
    StringBuffer buf = new StringBuffer();
    buf.append("<html>");
    buf.append("<font face=\"Dialog\" size=\"-2\" color=\"#000000\">");
    buf.append("<dl>");
    String tabString = "<dd>";
    BufferedReader reader = new BufferedReader(new StringReader(sql));
    String line = null;
    while (true) {
      try {
        line = reader.readLine();
        if (line != null) {
          //Check if there are any tabs
          if (line.indexOf('\t') == -1) {
            //Lines without tabs are shown as bold terms
            buf.append("<dt><font color=\"#0000AA\"><b>");
            buf.append(line);
            buf.append("</b></font>");
          }
          else {
            buf.append(tabString);
            buf.append(line);
          }
        }
      }
      catch (IOException ioe) {
        break;
      }
      // The loop ends once readLine returns null, or on an IOException.
      if (line == null) break;
    }
    buf.append("</dl>");
    buf.append("</font>");
    buf.append("</html>");
    return buf.toString();
  }

  //############################### Event Listeners ###############################
  //###############################################################################
  private class QueryChangeListener implements ListDataListener {
    public QueryChangeListener() {
    }

    /**
     * Every change event, whatever its interval, triggers a full refresh.
     */
    public void contentsChanged(ListDataEvent evt) {
      refreshPreview();
    }

    public void intervalAdded(ListDataEvent evt) {
      refreshPreview();
    }

    public void intervalRemoved(ListDataEvent evt) {
      refreshPreview();
    }
  }

}
