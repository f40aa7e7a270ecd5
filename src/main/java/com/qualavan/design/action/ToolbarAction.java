/*
 * Base for actions that build their own Swing controls. The TYPE value picks a plain button, a
 * toggle button or check box, a combo box, a paint field or a menu item. Every control built here
 * gets the action as an action listener, and a ComponentBinder is added to the action's property
 * change listeners. The per-action selected, current value and visible state changes only through
 * setters that fire property changes. Toggle controls sharing a GROUP value are joined into one
 * ButtonGroup kept in a static table. By default a click calls performAction, which calls
 * setToggled(true), which does nothing unless a subclass overrides it.
 */
package com.qualavan.design.action;

import com.qualavan.util.SwingUtil;
import com.qualavan.util.chooser.JPaintField;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Hashtable;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * This is the base class for actions that will be represented in toolbars or menus.
 * 
 */
public
abstract class ToolbarAction extends AbstractAction {

  /**
   * TYPE holds NORMAL, TOGGLE, MULTIPLE or PAINT; CONTENTS holds the combo items; GROUP names a
   * button group; GUI set to CHECK_BOX renders a toggle as a check box. SELECTED, VALUE and
   * VISIBLE are the property names the setters fire.
   */
  public static final String NORMAL = "normal";
  public static final String TOGGLE = "toggle";
  public static final String MULTIPLE = "multiple";
  public static final String PAINT = "paint";
  public static final String CONTENTS = "contents";
  public static final String GROUP = "group";
  public static final String ENABLED = "enabled";
  public static final String VISIBLE = "visible";
  public static final String SELECTED = "selected";
  public static final String VALUE = "value";
  public static final String TYPE = "type";
  public static final String BACKGROUND = "background";
  public static final String FOREGROUND = "foreground";
  public static final String FONT = "font";
  public static final String HELP_ID = "helpId";
  public static final String GUI = "gui";
  public static final String CHECK_BOX = "checkBox";

  /**
   * Static and shared by every action, so a menu item and a toolbar button with the same group
   * value land in one ButtonGroup.
   */
  private static Hashtable buttonGroups;

  private static Insets emptyInsets = new Insets( 0, 0, 0, 0 );
  /**
   * Derived from the first combo box built, then reused for every later one.
   */
  private static Font comboFont = null;

  private boolean selected = false;
  private Object value = null;
  private boolean visible = true;

  public ToolbarAction() {
    this( NORMAL );
  }

  public ToolbarAction( String type ) {
    super();
    putValue( TYPE, type );
  }

  public
  void actionPerformed( ActionEvent e ) {
    performAction();
  }

  public
  void performAction() {
    setToggled( true );
  }

  public
  void setToggled( boolean toggled ) {
    // do nothing
  }

  public
  void applyValue( Object value ) {
    // do nothing
  }

  public boolean isVisible() {
    return visible;
  }

  public
  void setVisible2( boolean visible ) {
    boolean oldVisible = this.visible;
    this.visible = visible;
    // AbstractAction's firePropertyChange sends nothing when old and new values are both non-null
    // and equal, so repeating the same value notifies no listener.
    firePropertyChange( VISIBLE, Boolean.valueOf( oldVisible ), Boolean.valueOf( visible ));
  }

  public boolean isSelected2() {
    return selected;
  }

  public
  void setSelected( boolean selected ) {
    boolean oldSelected = this.selected;
    this.selected = selected;
    firePropertyChange( SELECTED, Boolean.valueOf( oldSelected ), Boolean.valueOf( selected ));
  }

  public Object getCurrentValue() {
    return value;
  }

  public
  void setCurrentValue( Object value ) {
    // A null old or new value always fires, because the equality skip applies only when both are
    // non-null.
    Object oldValue = this.value;
    this.value = value;
    firePropertyChange( VALUE, oldValue, this.value );
  }

  protected static
  void addToGroup( AbstractButton button, Object group ) {
    if( buttonGroups == null ) {
      buttonGroups = new Hashtable();
    }
    ButtonGroup buttonGroup = (ButtonGroup)buttonGroups.get( group );
    if( buttonGroup == null ) {
      buttonGroup = new ButtonGroup();
      buttonGroups.put( group, buttonGroup );
    }
    buttonGroup.add( button );
  }

  public static
  JComponent createComponent( Action action ) {
    AbstractButton button;
    // PAINT and MULTIPLE return early through their own builders, and TOGGLE gives a toggle button
    // or check box. Any other type, including null, falls through to a plain button. For example,
    // TOGGLE with GUI CHECK_BOX and GROUP "align" yields a plain-font JCheckBox joined to the
    // "align" group.
    Object mode = action.getValue( ToolbarAction.TYPE );
    if( mode != null && mode.equals( PAINT )) {
      return createPaintField( action );
    }
    else if( mode != null && mode.equals( MULTIPLE )) {
      return createComboBox( action );
    }
    if( mode != null && mode.equals( TOGGLE )) {
      if( CHECK_BOX.equals( action.getValue( GUI ))) {
        button = new JCheckBox();
        button.setFont( button.getFont().deriveFont( Font.PLAIN ));
      }
      else {
        button = new JToggleButton();
      }
      Object group = action.getValue( ToolbarAction.GROUP );
      if( group != null ) {
        addToGroup( button, group );
      }
    }
    else {
      // The plain button overrides isFocusTraversable to return false, paints no focus ring and
      // left-aligns its content.
      button = new JButton() {
        @Override
        public boolean isFocusTraversable() {
          return false;
        }
      };
      button.setFocusPainted( false );
      button.setHorizontalAlignment( SwingConstants.LEFT );
    }
    configureButton( button, action );
    return button;
  }

  public static JComponent createToolbarComponent( Action action ) {
    JComponent jComponent = createComponent( action );
    if( jComponent instanceof AbstractButton ) {
      AbstractButton button = (AbstractButton)jComponent;
      // Check boxes keep their text and stop painting their background, while other buttons show
      // only the icon. The text positions set below still apply if text is set on them later.
      if( button instanceof JCheckBox ) {
        button.setOpaque( false );
      }
      else {
        button.setText( null );
        button.setHorizontalTextPosition( SwingConstants.CENTER );
        button.setVerticalTextPosition( SwingConstants.BOTTOM );
      }
      button.setMargin( emptyInsets );
      button.setFocusPainted( false );
    }
    return jComponent;
  }

  public static JComponent createComboBox( Action action ) {
    final JComboBox combo = new JComboBox();
    if( comboFont == null ) {
      comboFont = combo.getFont().deriveFont( Font.PLAIN );
    }
    combo.setFont( comboFont );
    // CONTENTS must be an Object array because it is cast. Without it, the combo keeps its default
    // empty model.
    Object[] items = (Object[])action.getValue( ToolbarAction.CONTENTS );
    if( items != null ) {
      combo.setModel( new DefaultComboBoxModel( items ));
    }
    Dimension dim = combo.getPreferredSize();
    // The height is pinned to 23 pixels while the width stays the preferred width for the items,
    // and setting the maximum equal to the preferred size stops a toolbar layout from stretching
    // it.
    dim.height = 23;
    combo.setPreferredSize( dim );
    combo.setMaximumSize( dim );
    combo.setEnabled( action != null ? action.isEnabled() : true );
    combo.setToolTipText( action != null ? (String)action.getValue( Action.SHORT_DESCRIPTION ) : null );
    combo.addActionListener( action );
    action.addPropertyChangeListener( new ComponentBinder( combo ));
    combo.revalidate();
    combo.repaint();
    return combo;
  }

  public static JComponent createPaintField( Action action ) {
    final JPaintField field = new JPaintField();
    field.setIcon( action != null ? (Icon)action.getValue( Action.SMALL_ICON ) : null );
    field.setEnabled( action != null ? action.isEnabled() : true );
    field.setToolTipText( action != null ? (String)action.getValue( Action.SHORT_DESCRIPTION ) : null );
    field.addActionListener( action );
    action.addPropertyChangeListener( new ComponentBinder( field ));
    field.revalidate();
    field.repaint();
    return field;
  }

  public static JComponent createMenuItem( Action action ) {
    JMenuItem item;
    Object mode = action.getValue( ToolbarAction.TYPE );
    // A toggle with a group becomes a radio menu item and a toggle without one becomes a check box
    // item. Every other type, including MULTIPLE and PAINT, becomes a plain menu item.
    if( mode != null && mode.equals( TOGGLE )) {
      Object group = action.getValue( ToolbarAction.GROUP );
      if( group != null ) {
        item = new JRadioButtonMenuItem();
        addToGroup( (AbstractButton)item, group );
      }
      else {
        item = new JCheckBoxMenuItem();
      }
    }
    else {
      item = new JMenuItem();
    }
    configureButton( item, action );
    // Unlike toolbar buttons, menu items show the accelerator and put their text to the right of
    // the icon.
    item.setAccelerator( action != null ? (KeyStroke)action.getValue( Action.ACCELERATOR_KEY ) : null );
    item.setHorizontalTextPosition( SwingConstants.RIGHT );
    item.setVerticalTextPosition( SwingConstants.CENTER );
    item.setIcon( action != null ? (Icon)action.getValue( Action.SMALL_ICON ) : null );
    return item;
  }

  protected static
  void configureButton( AbstractButton button, Action action ) {
    button.setText( action != null ? (String)action.getValue( Action.NAME ) : null );
    button.setIcon( action != null ? (Icon)action.getValue( Action.SMALL_ICON ) : null );
    // Only ToolbarAction instances supply an initial selected state; buttons for other Action
    // types keep their default unselected state.
    if( action instanceof ToolbarAction ) {
      button.setSelected( action != null ? ((ToolbarAction)action).isSelected2() : false );
    }
    button.setEnabled( action != null ? action.isEnabled() : true );
    button.setToolTipText( action != null ? (String)action.getValue( Action.SHORT_DESCRIPTION ) : null );
    button.addActionListener( action );
    action.addPropertyChangeListener( new ComponentBinder( button ));
    button.revalidate();
    button.repaint();
  }

  /**
   * Returns null here, so loadIcon passes the action's own runtime class to
   * SwingUtil.loadIconFrom. A subclass overrides this to load icons relative to another class.
   */
  protected Class getResourceClass() {
    return null;
  }

  public ImageIcon loadIcon( Object path ) {
    Class clazz = getResourceClass();
    if( clazz != null ) {
      return SwingUtil.loadIconFrom( path, clazz );
    }
    return SwingUtil.loadIconFrom( path, getClass() );
  }

}
