/*
 * Shows a non-floating toolbar of five icon buttons for first, previous, go-to, next and last
 * page, followed by a label that reports the current page or page range and the page count.
 * Callers push state through setPageState, which stores the numbers and then rebuilds the label
 * text and the buttons' enabled states. A single listener registered with addNavigationListener
 * receives clicks from all five buttons.
 */
package com.qualavan.preview;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JToolBar;

final class PageNavigationBar extends JToolBar {
   /**
    * Zero insets, so the icon buttons have no padding around their images.
    */
   private Insets margin = new Insets(0, 0, 0, 0);
   protected JButton firstButton;
   protected JButton previousButton;
   protected JButton gotoButton;
   protected JButton nextButton;
   protected JButton lastButton;
   private JLabel pageLabel = new JLabel();
   /**
    * When false, only next and last can be enabled; go-to, first and previous stay disabled.
    */
   private boolean active;
   private int currentPage;
   /**
    * Zero means the total is not known yet; the label then shows the current page with "+" and
    * next/last stay enabled.
    */
   private int pageCount;
   /**
    * Always set equal to currentPage by setPageState; a range is shown only when rangeEnd is
    * larger.
    */
   private int rangeStart;
   private int rangeEnd;

   public PageNavigationBar() {
      this.setFloatable(false);
      // Buttons must exist before setPageState runs, because updateButtons calls setEnabled on
      // each of them.
      this.createButtons();
      // Page 0 starts with all five buttons disabled and the label reading string 10 followed by
      // "0+".
      this.setPageState(0, 0, 0, false);
      this.add(this.firstButton);
      this.add(this.previousButton);
      this.add(this.gotoButton);
      this.add(this.nextButton);
      this.add(this.lastButton);
      this.add(Box.createHorizontalStrut(20));
      // Overrides the 0.0 vertical alignment set in createButtons, since this runs afterwards.
      this.pageLabel.setAlignmentX(0.5F);
      this.pageLabel.setAlignmentY(0.5F);
      this.add(this.pageLabel);
      this.add(Box.createHorizontalGlue());
   }

   private JButton createButton(String iconPath, String toolTip) {
      Class resourceBase = this.getClass();
      // Icon paths are resolved by Class.getResource relative to this class's package.
      JButton button = new JButton(new ImageIcon(resourceBase.getResource(iconPath)));
      button.setMargin(this.margin);
      button.setToolTipText(toolTip);
      return button;
   }

   private void createButtons() {
      this.firstButton = this.createButton("images/first.gif", LABundle.getLAString(3));
      this.previousButton = this.createButton("images/previous.gif", LABundle.getLAString(4));
      this.gotoButton = this.createButton("images/goto.gif", LABundle.getLAString(5));
      this.nextButton = this.createButton("images/next.gif", LABundle.getLAString(6));
      this.lastButton = this.createButton("images/last.gif", LABundle.getLAString(7));
      this.pageLabel.setAlignmentY(0.0F);
      this.pageLabel.setForeground(Color.black);
      // Style 0 is Font.PLAIN.
      this.pageLabel.setFont(this.pageLabel.getFont().deriveFont(0));
      // Minimum and preferred width are pinned at 200 pixels, so the label's preferred width does
      // not follow its text length.
      Dimension labelSize = new Dimension(200, this.pageLabel.getHeight());
      this.pageLabel.setMinimumSize(labelSize);
      this.pageLabel.setPreferredSize(labelSize);
   }

   private void updateLabel() {
      String text = new String();
      // Range form: rangeStart 3 and rangeEnd 6 gives string 8 then "3 - 6"; a rangeEnd of 3 or
      // less falls back to the single-page form.
      if (this.rangeStart > 0 && this.rangeEnd > this.rangeStart) {
         text = text + " " + LABundle.getLAString(8) + " " + Integer.toString(this.rangeStart) + " - " + Integer.toString(this.rangeEnd);
      } else if (this.currentPage > 0) {
         text = text + " " + LABundle.getLAString(9) + " " + Integer.toString(this.currentPage);
      }

      // An unknown page count is shown as the current page followed by "+"
      if (this.pageCount > 0) {
         // For example, pageCount 10 appends string 10 then "10"; with pageCount 0 and currentPage
         // 4 the else branch appends "4+".
         text = text + " " + LABundle.getLAString(10) + " " + Integer.toString(this.pageCount);
      } else {
         text = text + " " + LABundle.getLAString(10) + " " + Integer.toString(this.currentPage) + "+";
      }

      this.pageLabel.setText(text);
   }

   private synchronized void updateButtons() {
      // Page 0 disables every button regardless of active.
      if (this.currentPage == 0) {
         this.firstButton.setEnabled(false);
         this.previousButton.setEnabled(false);
         this.gotoButton.setEnabled(false);
         this.nextButton.setEnabled(false);
         this.lastButton.setEnabled(false);
      } else if (this.active) {
         this.gotoButton.setEnabled(true);
         if (this.currentPage != 1) {
            this.firstButton.setEnabled(true);
            this.previousButton.setEnabled(true);
         } else {
            this.firstButton.setEnabled(false);
            this.previousButton.setEnabled(false);
         }

         // With pageCount 0 this never matches a positive page, so next and last stay enabled
         // while the total is unknown.
         if (this.currentPage == this.pageCount) {
            this.nextButton.setEnabled(false);
            this.lastButton.setEnabled(false);
         } else {
            this.nextButton.setEnabled(true);
            this.lastButton.setEnabled(true);
         }
      } else {
         this.gotoButton.setEnabled(false);
         this.firstButton.setEnabled(false);
         this.previousButton.setEnabled(false);
         if (this.currentPage == this.pageCount) {
            this.nextButton.setEnabled(false);
            this.lastButton.setEnabled(false);
         } else {
            this.nextButton.setEnabled(true);
            this.lastButton.setEnabled(true);
         }
      }

   }

   /**
    * The same listener goes on all five buttons; it can tell them apart by comparing the event
    * source with the protected button fields.
    */
   protected void addNavigationListener(ActionListener listener) {
      this.firstButton.addActionListener(listener);
      this.previousButton.addActionListener(listener);
      this.gotoButton.addActionListener(listener);
      this.nextButton.addActionListener(listener);
      this.lastButton.addActionListener(listener);
   }

   /**
    * rangeStart is taken from currentPage, so a range always begins at the current page; (3, 6,
    * 10, true) shows pages 3 - 6 of 10 with all five buttons enabled.
    */
   protected void setPageState(int currentPage, int rangeEnd, int pageCount, boolean active) {
      this.currentPage = currentPage;
      this.rangeStart = currentPage;
      this.rangeEnd = rangeEnd;
      this.pageCount = pageCount;
      this.active = active;
      this.updateLabel();
      this.updateButtons();
   }
}
