package com.qualavan.design.action;

import com.qualavan.util.chooser.JPaintField;

import java.awt.Paint;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
 * Keeps a component made from an action in step with the action: changes of the action's
 * enabled, visible, selected, value, name, icon and tooltip properties are copied to the
 * component.
 */
public class ComponentBinder implements PropertyChangeListener {

  protected JComponent component;

  public ComponentBinder( JComponent component ) {
    this.component = component;
  }

  public JComponent getComponent() {
    return component;
  }

  public void propertyChange( PropertyChangeEvent e ) {
    String name = e.getPropertyName();
    Object value = e.getNewValue();
    if( ToolbarAction.ENABLED.equals( name )) {
      component.setEnabled( Boolean.TRUE.equals( value ));
    }
    else if( ToolbarAction.VISIBLE.equals( name )) {
      component.setVisible( Boolean.TRUE.equals( value ));
    }
    else if( ToolbarAction.SELECTED.equals( name )) {
      if( component instanceof AbstractButton ) {
        ((AbstractButton)component).setSelected( Boolean.TRUE.equals( value ));
      }
    }
    else if( ToolbarAction.VALUE.equals( name )) {
      if( component instanceof JComboBox ) {
        JComboBox combo = (JComboBox)component;
        // The listener is the action itself, so it is taken off while the shown value changes;
        // otherwise showing a value would apply it back to the selection.
        java.awt.event.ActionListener[] listeners = combo.getActionListeners();
        for( int i = 0; i < listeners.length; i++ ) {
          combo.removeActionListener( listeners[i] );
        }
        combo.setSelectedItem( value );
        for( int i = 0; i < listeners.length; i++ ) {
          combo.addActionListener( listeners[i] );
        }
      }
      else if( component instanceof JPaintField ) {
        if( value == null || value instanceof Paint ) {
          ((JPaintField)component).setPaint( (Paint)value );
        }
      }
    }
    else if( Action.NAME.equals( name )) {
      if( component instanceof AbstractButton && ((AbstractButton)component).getText() != null ) {
        ((AbstractButton)component).setText( (String)value );
      }
    }
    else if( Action.SMALL_ICON.equals( name )) {
      if( component instanceof AbstractButton ) {
        ((AbstractButton)component).setIcon( (Icon)value );
      }
      else if( component instanceof JPaintField ) {
        ((JPaintField)component).setIcon( (Icon)value );
      }
    }
    else if( Action.SHORT_DESCRIPTION.equals( name )) {
      component.setToolTipText( (String)value );
    }
  }
}
