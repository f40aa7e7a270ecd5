package com.qualavan.design;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JPanel;
import javax.swing.colorchooser.AbstractColorChooserPanel;
import javax.swing.event.ChangeListener;

/** Generalized Color Panel.
 */
public class TransparentColorPanel extends JPanel {

  /** Color Chooser Instance.
   */
  private JColorChooser colorChooser;

  /** Transparent Box.
   */
  private JCheckBox transparentBox;

  /** Default Constructor.
   */
  public TransparentColorPanel() {
    this.setLayout(new BorderLayout());
    colorChooser = new JColorChooser();
    // An empty panel hides the preview, because passing null would restore the chooser's default
    // preview.
    colorChooser.setPreviewPanel(new JPanel()); // no preview needed inside this panel
    AbstractColorChooserPanel[] out = colorChooser.getChooserPanels();
    AbstractColorChooserPanel[] in = new AbstractColorChooserPanel[ 1 ];
    // Which panel comes first depends on the look and feel; this requires at least one.
    in[0] = out[0]; // keep just the first one
    colorChooser.setChooserPanels( in );
    transparentBox = new JCheckBox(LABundle.getLAString(1));
    this.add(colorChooser, BorderLayout.CENTER);
    this.add(transparentBox, BorderLayout.SOUTH);
  }

  /** Constructor with a Color Input.
   */
  public TransparentColorPanel (Color initial) {
    // this() must run first so that colorChooser exists before setColor uses it.
    this();
    this.setColor(initial);
  }

  /** Sets the current color using JColorChooser method.
   */
  public void setColor (Color newColor) {
    this.colorChooser.setColor(newColor);
  }

  /** Gets the current color using JColorChooser method.
   */
  public Color getColor() {
    return this.colorChooser.getColor();
  }

  /** Set transparent value.
   */
  public void setTransparent(boolean trans) {
    this.transparentBox.setSelected(trans);
  }

  /** Get transparent value.
   */
  public boolean isTransparent() {
    return this.transparentBox.isSelected();
  }

  /** Add a change listener that will be notified when the state changes.
   */
  public void addChangeListener2(ChangeListener listener) {
    // One listener hears both the color model and the checkbox, so the event source may be either
    // and must not be assumed. Adding the same listener twice registers it twice on each.
    this.colorChooser.getSelectionModel().addChangeListener(listener);
    this.transparentBox.addChangeListener(listener);
  }

  /** Removes a change listener.
   */
  public void removeChangeListener2(ChangeListener listener) {
    // Pass the same instance given to addChangeListener2 so that it is detached from both sources.
    this.colorChooser.getSelectionModel().removeChangeListener(listener);
    this.transparentBox.removeChangeListener(listener);
  }

}
