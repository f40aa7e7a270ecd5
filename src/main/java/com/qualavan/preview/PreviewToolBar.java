/*
 * Builds a non-floating toolbar holding print and page-setup buttons, two pairs of mutually
 * exclusive toggles (one page versus more pages, hand versus zoom), a zoom selector, a save-as
 * button, a panel for caller-added components, a text button and a bold branding label, laid out
 * left to right with fixed struts and trailing glue. Owners attach behavior afterwards:
 * addViewListener shares one listener across page setup and the four toggles, while zoom and
 * save-as get their own add methods. Print and the extra button each hold at most one listener
 * through their setters, which also enable the button only while a listener is present.
 */
package com.qualavan.preview;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

final class PreviewToolBar extends JToolBar {
   /**
    * Shared zero insets applied by configureButton to every button it touches, including buttons
    * passed to addComponent.
    */
   private Insets margin = new Insets(0, 0, 0, 0);
   protected JButton printButton;
   protected JButton pageSetupButton;
   /**
    * Selecting one toggle of a group deselects the other; after construction one of each pair is
    * selected.
    */
   protected ButtonGroup pageModeGroup;
   protected JToggleButton onePageToggle;
   protected JToggleButton morePagesToggle;
   protected ButtonGroup handModeGroup;
   protected JToggleButton handToggle;
   protected JToggleButton zoomToggle;
   protected ZoomComboBox zoomControl;
   protected JButton saveAsButton;
   /**
    * Holds components given to addComponent, placed between the save-as button and the extra
    * button.
    */
   protected JPanel customPanel;
   private final JLabel brandLabel = new JLabel("XpertPreview (tm)");
   private JButton extraButton;
   /**
    * Kept so setPrintListener can remove the previous listener before adding a new one.
    */
   protected ActionListener printListener = null;
   protected ActionListener extraListener = null;

   public PreviewToolBar() {
      this.setFloatable(false);
      // Toggles must exist before they are added to the button groups below.
      this.createButtons();
      this.pageModeGroup = new ButtonGroup();
      this.pageModeGroup.add(this.onePageToggle);
      this.pageModeGroup.add(this.morePagesToggle);
      this.handModeGroup = new ButtonGroup();
      this.handModeGroup.add(this.handToggle);
      this.handModeGroup.add(this.zoomToggle);
      // Flow alignment 0 is FlowLayout.LEFT with no gaps; spacing comes from the struts
      // addComponent inserts.
      this.customPanel = new JPanel(new FlowLayout(0, 0, 0));
      this.add(Box.createHorizontalStrut(5));
      this.add(this.printButton);
      this.add(this.pageSetupButton);
      this.add(Box.createHorizontalStrut(5));
      this.add(this.onePageToggle);
      this.add(this.morePagesToggle);
      this.add(Box.createHorizontalStrut(5));
      this.add(this.handToggle);
      this.add(this.zoomToggle);
      this.add(Box.createHorizontalStrut(5));
      this.add(this.zoomControl);
      this.add(Box.createHorizontalStrut(10));
      this.add(this.saveAsButton);
      this.add(Box.createHorizontalStrut(5));
      this.add(this.customPanel);
      this.add(Box.createHorizontalStrut(10));
      this.add(this.extraButton);
      this.add(Box.createHorizontalStrut(20));
      this.add(this.brandLabel);
      this.add(Box.createHorizontalGlue());
   }

   public void addComponent(JComponent component) {
      // Buttons get zero margins but no tooltip, action command or listener, since both arguments
      // are null.
      if (component instanceof AbstractButton) {
         this.configureButton((AbstractButton)component, null, null);
      }

      this.customPanel.add(component);
      // Each added component is followed by a 5-pixel strut, so n components add n struts.
      this.customPanel.add(Box.createHorizontalStrut(5));
   }

   private void configureButton(AbstractButton button, String toolTip, ActionListener listener) {
      button.setMargin(this.margin);
      if (toolTip != null) {
         button.setToolTipText(toolTip);
         // The tooltip doubles as the action command, so the shared view listener can distinguish
         // buttons by command string, which is the localized tooltip text.
         button.setActionCommand(toolTip);
      }

      if (listener != null) {
         button.addActionListener(listener);
      }

   }

   private void createButtons() {
      Class resourceBase = this.getClass();
      this.printButton = new JButton(new ImageIcon(resourceBase.getResource("images/print.gif")));
      this.pageSetupButton = new JButton(new ImageIcon(resourceBase.getResource("images/pagesetup.gif")));
      this.saveAsButton = new JButton(new ImageIcon(resourceBase.getResource("images/saveas.gif")));
      this.onePageToggle = new JToggleButton(new ImageIcon(resourceBase.getResource("images/onepage.gif")));
      this.morePagesToggle = new JToggleButton(new ImageIcon(resourceBase.getResource("images/morepages.gif")));
      this.handToggle = new JToggleButton(new ImageIcon(resourceBase.getResource("images/draghand.gif")));
      this.zoomToggle = new JToggleButton(new ImageIcon(resourceBase.getResource("images/zoom.gif")));
      this.zoomControl = new ZoomComboBox();
      // Unlike the other buttons this one shows text, not an icon.
      this.extraButton = new JButton(LABundle.getLAString(14));
      this.configureButton(this.printButton, LABundle.getLAString(15), null);
      this.configureButton(this.pageSetupButton, LABundle.getLAString(16), null);
      this.configureButton(this.saveAsButton, LABundle.getLAString(25), null);
      this.configureButton(this.onePageToggle, LABundle.getLAString(17), null);
      this.configureButton(this.morePagesToggle, LABundle.getLAString(18), null);
      this.configureButton(this.handToggle, LABundle.getLAString(19), null);
      this.configureButton(this.zoomToggle, LABundle.getLAString(20), null);
      this.configureButton(this.extraButton, LABundle.getLAString(21), null);
      // Style 1 is Font.BOLD, at 18 points.
      this.brandLabel.setFont(this.brandLabel.getFont().deriveFont(1, 18.0F));
      this.brandLabel.setForeground(Color.blue.darker());
      // Print and the extra button stay disabled until a listener is set
      this.printButton.setEnabled(false);
      // Starts in one-page mode with the drag hand selected.
      this.onePageToggle.setSelected(true);
      this.handToggle.setSelected(true);
      this.extraButton.setEnabled(false);
   }

   protected double getZoom() {
      // Delegates to the zoom selector; the value is whatever ZoomComboBox reports.
      return this.zoomControl.getZoom();
   }

   protected void setZoom(double zoom) {
      this.zoomControl.setZoom(zoom);
   }

   protected void setMorePagesBlocked(boolean blocked) {
      // Only enablement changes; if more pages is already selected it stays selected.
      this.morePagesToggle.setEnabled(!blocked);
   }

   protected void addZoomListener(ActionListener listener) {
      this.zoomControl.addActionListener(listener);
   }

   protected void addSaveAsListener(ActionListener listener) {
      this.saveAsButton.addActionListener(listener);
   }

   protected void addViewListener(ActionListener listener) {
      // One listener for five buttons; the command strings set in configureButton tell them apart.
      this.pageSetupButton.addActionListener(listener);
      this.onePageToggle.addActionListener(listener);
      this.morePagesToggle.addActionListener(listener);
      this.handToggle.addActionListener(listener);
      this.zoomToggle.addActionListener(listener);
   }

   protected void setPrintListener(ActionListener printListener) {
      // Replacing rather than adding keeps at most one print listener attached; passing null
      // detaches the old one and disables the button.
      if (this.printListener != null) {
         this.printButton.removeActionListener(this.printListener);
      }

      this.printListener = printListener;
      this.printButton.setEnabled(this.printListener != null);
      if (this.printListener != null) {
         this.printButton.addActionListener(this.printListener);
      }

   }

   /**
    * Same replace-then-attach pattern as setPrintListener, applied to the text button.
    */
   protected void setExtraListener(ActionListener extraListener) {
      if (this.extraListener != null) {
         this.extraButton.removeActionListener(this.extraListener);
      }

      this.extraListener = extraListener;
      this.extraButton.setEnabled(this.extraListener != null);
      if (this.extraListener != null) {
         this.extraButton.addActionListener(this.extraListener);
      }

   }
}
