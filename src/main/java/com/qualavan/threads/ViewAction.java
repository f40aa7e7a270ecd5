/*
 * Swing action base that can remember an associated component; the no-argument constructor leaves
 * it null, and initialize only logs a message.
 */
package com.qualavan.threads;

import com.qualavan.util.LatteOut;

import javax.swing.AbstractAction;
import javax.swing.JComponent;

public abstract class ViewAction extends AbstractAction {
  private JComponent component = null;

  public ViewAction(JComponent component) {
    this.setComponent(component);
  }
  public ViewAction() {
  }

   protected void initialize(){
     LatteOut.println("AbstractViewListener initialize!!");
   }
   protected JComponent getComponent() {
     return component;
   }
   protected void setComponent(JComponent component) {
     this.component = component;
   }
}
