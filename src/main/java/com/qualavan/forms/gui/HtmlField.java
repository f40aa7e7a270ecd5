package com.qualavan.forms.gui;

import com.qualavan.component.validation.FormattedInputVerifier;
import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.forms.FormColumn;
import com.qualavan.util.LatteOut;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.FocusManager;
import javax.swing.JEditorPane;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

/**
 * A read-only JEditorPane bound to a form column, showing the
 * column value either as HTML or as the page at a URL.
 * Editing is done through a popup menu.
 */
public class HtmlField extends JEditorPane implements DbFormComponent {
  /**
   * Mode 0 renders the column value as HTML.
   */
  public final static int MODE_HTML = 0;
  /**
   * Mode 1 treats the column value as a URL and shows that page.
   */
  public final static int MODE_URL = 1;
  protected int mode = MODE_HTML;
  protected FormColumn column;

  /**
   * Value last loaded, or in URL mode the URL last shown. postUrl saves this field, not the pane
   * text.
   */
  protected String lastValue = "";
  protected boolean updating = false;
  protected boolean traversable = true;
  boolean busy = false;

  /** 
   * Constructor creates the field in HTML mode.
   */
  public HtmlField() {
    this( MODE_HTML );
  }

  public HtmlField( int mode ) {
    super();

    this.mode = mode;

    setInputVerifier( FormattedInputVerifier.anyVerifier );    
    setForeground( FormColumn.DEFAULT_FOREGROUND );
    setBackground( FormColumn.DEFAULT_BACKGROUND );

    setCaretColor( FormColumn.ERROR_BACKGROUND );
    setSelectedTextColor( FormColumn.HIGHLIGHT_BACKGROUND );
    setSelectionColor( FormColumn.ERROR_BACKGROUND );

    setContentType("text/html");
    // Read-only, so all editing goes through the popup menu.
    setEditable(false);

    addMouseListener(new PopupHandler());

    setAutoscrolls( true );

    //Map Tab to focus traversal.
    getInputMap().put( KeyStroke.getKeyStroke('\t',0),
                   "tab" );
    getActionMap().put("tab",new AbstractAction() {
                                 public void actionPerformed(ActionEvent ev) {
                                   FocusManager.getCurrentManager().focusNextComponent( HtmlField.this ); } });
  }

  /** 
   * This component hides focus handling from the UI layer.
   * @return false
   */
  public boolean isManagingFocus() {
    return false;
  }

  /** 
   * Sets whether this component may be automatically
   * traversed during Tab/Shift-Tab.
   * @param traversable true specifies this component should be traversed.
   */
  public void setFocusTraversable( boolean traversable ) {
    this.traversable = traversable;
  }

  /** 
   * Returns whether this component will be automatically
   * traversed during Tab/Shift-Tab.
   * @return true if this component should be traversed.
   */
  public boolean isFocusTraversable() {
    return traversable;
  }

  /** 
   * Returns the edit component.
   * @return edit component
   */
  public Component getEditComponent() {
    return this;
  }

  /** 
   * Sets which column to associate this cell editor. If column is null, 
   * this cell editor is disconnected from the database.
   * @param col column this cell editor represents
   */
  public void setColumn(FormColumn col) {
    if (column != null)
      column.removeColumnChangeListener(this);

    column = col;

    if (column != null) {
      column.addColumnChangeListener(this);
      setEnabled( column.isVisible() );
    }

    loadValue();
  }

  /** 
   * Returns the column to which this cell editor is associated.
   * @return associated column
   */
  public FormColumn getColumn() {
    return column;
  }

  /** 
   * Returns a textual representation of the value.
   * @return Textual representation of the value
   */
  public String toText(Object value) {  
    com.qualavan.util.Value.worker.setObject(value);
    return com.qualavan.util.Value.worker.getString();
  }

  /** 
   * Loads the value from the related column.
   */
  public void loadValue() {  
    // A mode other than MODE_HTML or MODE_URL loads nothing.
    if ( !updating  && column != null)
      if (mode == MODE_HTML)
        loadHtml();
      else
      if (mode == MODE_URL)
        loadPage();
  }
  
  protected void loadHtml() {
    try {
      String value = column.getValue().getString();
      super.setText(value);

      //Reset text to top of viewpane.
      super.setCaretPosition( 0 );
      lastValue = value;
    }
    catch (Exception e) { 
      // If HTML display fails, the raw value is shown as plain text. A second failure reading the
      // column is not caught here and reaches the caller.
      setContentType("text/plain");
      super.setText(null);

      super.setText(column.getValue().getString());
      //Reset text to top of viewpane.
      super.setCaretPosition( 0 );
      lastValue = column.getValue().getString();
    }
  }
  
  protected void loadPage() {
    try {
      String value = column.getValue().getString();
      // A malformed URL or a failed page load falls back to showing the URL itself as plain text.
      super.setPage(new URL(value));

      //Reset text to top of viewpane.
      super.setCaretPosition( 0 );
      lastValue = value;
    }
    catch (Exception e) { 
      setContentType("text/plain");
      super.setText("");

      super.setText(column.getValue().getString());
      //Reset text to top of viewpane.
      super.setCaretPosition( 0 );
      lastValue = column.getValue().getString();
    }
  }

  /**
   * Saves the contents into the column according to the mode.
   */
  public void saveValue() {
    // The result of postHtml or postUrl is dropped, so callers cannot tell whether the save
    // failed.
    if (mode == MODE_HTML) 
      postHtml();
    else
    if (mode == MODE_URL) 
      postUrl();
  }
  
  /** 
   * Saves the text in the related column.
   */
  protected boolean postHtml() {
    LatteOut.println("postHTML!");
    if (column != null) {
      // getText returns the pane's document as written by its editor kit. This can differ from the
      // exact string that was loaded.
      String value = super.getText();
      try {
        updating = true;
        column.setValue(value );
        column.setSearch( false);
      }
      catch (Exception e) {
        updating = false;
        return false;
      }
      updating = false;
    }
    return true;
  }

  /** 
   * Saves the last URL in the related column.
   */
  protected boolean postUrl() {
    LatteOut.println("postURL!");
    if (column != null) {
      // In URL mode the pane holds a page, so the stored URL is saved instead of the pane text.
      String value = lastValue;
      try {
        updating = true;
        column.setValue(value);
        column.setSearch(false);
      }
      catch (Exception e) {
        updating = false;
        return false;
      }
      updating = false;
    }
    return true;
  }

  /** 
   * Triggered when column changes.  Reloads value from column unless
   * component related to column is processing changes.
   */
  public void changed(ColumnChangeEvent event) { 
    // Type 3 reloads. Type 5 copies visibility to enabled and traversable. Type 6 copies
    // editability to visibility.
    switch (event.getChangeType()) {
      case 3:
        loadValue();
        break;
      case 5:
        setEnabled( ((FormColumn)event.getColumn()).isVisible() );
        setFocusTraversable( ((FormColumn)event.getColumn()).isVisible() );
        break;
      case 6:
        setVisible( ((FormColumn)event.getColumn()).isEditable() );
        break;
    }
  }

  /**
   * Process focus events, adjusting colors.
   */
  protected void processFocusEvent(FocusEvent e) {
    super.processFocusEvent( e );
    if (column != null) 
      switch (e.getID()) {
        //Gained focus.  Show selected colors.
        case FocusEvent.FOCUS_GAINED:
          setForeground( FormColumn.SELECTED_FOREGROUND );
          setBackground( FormColumn.SELECTED_BACKGROUND );
          break;
        //Lost focus.  Restore colors.
        case FocusEvent.FOCUS_LOST:
          setForeground( FormColumn.DEFAULT_FOREGROUND );
          setBackground( FormColumn.DEFAULT_BACKGROUND );
          String thisValue = super.getText();
          break;
      }
  }
    
  /** 
   * Process keystrokes.  Provides focus traversal for Tab and
   * Shift-Tab and reloads the value on ESC.
   */
  protected void processKeyEvent(KeyEvent e) {
    super.processKeyEvent(e);
    if ( column != null && e.getID() == KeyEvent.KEY_PRESSED )
      try {
        switch (e.getKeyCode()) {
          //Tabbing. 
          case KeyEvent.VK_TAB:
            // Modifiers must match exactly: 0 is plain Tab and 1 is SHIFT_MASK. Other combinations
            // do nothing.
            switch (e.getModifiers()) {
              //TAB.  Forward Traversal.
              case 0:
                FocusManager.getCurrentManager().focusNextComponent(this);
                break;

              //Shift-TAB.  Reverse Traversal.
              case 1:
                FocusManager.getCurrentManager().focusPreviousComponent(this);
                break;
            }
          break;
  
          //ESCAPE.  Reload value from column.
          case KeyEvent.VK_ESCAPE:
            // Reloads from the column, which re-renders HTML or reloads the page depending on the
            // mode.
            loadValue();
            break;
        }
      }
      catch (Exception ev) { }
  }  

  /** 
   * Releases this component.  Nothing to release here.
   */
  public void release() {
  }  

  /** Follows activated hyperlinks and saves the new URL. */
  class HyperlinkHandler implements HyperlinkListener {
    public void hyperlinkUpdate(HyperlinkEvent e) {
      // Only clicks (ACTIVATED) act. Entering or leaving a link is ignored.
      if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
        JEditorPane pane = (JEditorPane) e.getSource();
        // Frame links are handed to the document so only the target frame changes, not the whole
        // pane.
        if (e instanceof HTMLFrameHyperlinkEvent) {
          HTMLFrameHyperlinkEvent  evt = (HTMLFrameHyperlinkEvent)e;
          HTMLDocument doc = (HTMLDocument)pane.getDocument();
          doc.processHTMLFrameHyperlinkEvent(evt);
        } else {
          try {
            pane.setPage(e.getURL());
            // lastValue is set before saveValue so that in URL mode the new address is what gets
            // stored.
            lastValue = e.getURL().toString();
            saveValue();
          } catch (Throwable t) {
            t.printStackTrace();
            JOptionPane.showMessageDialog(HtmlField.this, t.getMessage(), LABundle.getLAString(7), JOptionPane.ERROR_MESSAGE);
          }
        }
      }
    }
  }
  
  /** Shows the edit/clear popup menu and handles its commands. */
  class PopupHandler extends MouseAdapter implements ActionListener {
    JPopupMenu menu = null;
    
    /**
     * The popup trigger is checked on both press and release because platforms differ in which
     * event carries it.
     */
    public void mousePressed(MouseEvent ev) {
      if (ev.isPopupTrigger()) 
        showMenu(ev.getX(), ev.getY());
    }

    public void mouseReleased(MouseEvent ev) {
      if (ev.isPopupTrigger()) 
        showMenu(ev.getX(), ev.getY());
    }

    public void showMenu(int x, int y) {
      // The menu is built on first use and reused. Item titles come from bundle rows 4 and 5.
      if (menu == null) {
        menu = new JPopupMenu();
        JMenuItem item = menu.add( LABundle.getLAString( 4) );
        item.addActionListener(this);
        item.setActionCommand("EDIT");
        menu.addSeparator();
        item = menu.add( LABundle.getLAString( 5) );
        item.addActionListener(this);
        item.setActionCommand("CLEAR");
        menu.setInvoker(HtmlField.this);
      }
      // Focus is taken first so the field's selected colours show while the menu is open.
      HtmlField.this.requestFocus();
      menu.show( HtmlField.this, x, y);
    }

    public void actionPerformed(ActionEvent ev) {
      // Any command other than CLEAR is treated as an edit. CLEAR writes null straight to the
      // column.
      if ("CLEAR".equals(ev.getActionCommand()))
        HtmlField.this.column.setValue( null);
      else
        if (HtmlField.this.mode == MODE_HTML)
          editHtml();
        else
        if (HtmlField.this.mode == MODE_URL)
          editUrl();
    }
    
    private void editHtml() {
      final javax.swing.JTextArea textArea = new javax.swing.JTextArea();
      // Tab in the dialog's text area moves focus instead of inserting a tab.
      textArea.getInputMap().put( KeyStroke.getKeyStroke('\t',0),
                     "tab" );
      textArea.getActionMap().put("tab",new AbstractAction() {
                                   public void actionPerformed(ActionEvent ev) {
                                     FocusManager.getCurrentManager().focusNextComponent( textArea ); } });
      textArea.setLineWrap( false );
      textArea.setWrapStyleWord( true );
  
      textArea.setText( HtmlField.this.column.getValue().getString() );
      //Reset text to top of viewpane.
      textArea.setCaretPosition( 0 );
  
      JScrollPane scrollPane = new JScrollPane( textArea );
      scrollPane.setPreferredSize(new Dimension(400, 200));
      // On OK the text is tried as a URL first. In HTML mode saveValue then stores the loaded
      // page's text, not the URL.
      if (JOptionPane.showConfirmDialog(HtmlField.this, scrollPane, LABundle.getLAString( 6) + " "+ HtmlField.this.column.getLabel(), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) ==
        JOptionPane.OK_OPTION) {
        try {
          String url = textArea.getText();
          URL page = new URL( url );
          HtmlField.this.setPage( page );
          HtmlField.this.lastValue = url;
          HtmlField.this.saveValue();
        } catch (Exception ex) {
          // Any failure to parse or load stores the typed text as is, then reloads it through the
          // normal display path.
          HtmlField.this.column.setValue( textArea.getText() );
          HtmlField.this.loadValue();
        }
      }
    }

    private void editUrl() {
      // The dialog starts with the current column value. Cancel returns null and changes nothing.
      String url = (String) JOptionPane.showInputDialog(HtmlField.this.getParent(), LABundle.getLAString( 8) + " "+ HtmlField.this.column.getLabel(), LABundle.getLAString( 9), JOptionPane.PLAIN_MESSAGE, null, null, HtmlField.this.column.getValue().getString());
      if (url != null) {
        try {
          URL page = new URL( url );
          HtmlField.this.setPage( page );
          HtmlField.this.lastValue = url;
          HtmlField.this.saveValue();
        } catch (Exception ex) {
          // An address that does not parse or load is still stored as typed. loadValue then shows
          // it as plain text.
          HtmlField.this.column.setValue( url );
          HtmlField.this.loadValue();
        }
      }  
    }
  } //PopupHandler
}
