/*
 * Shows a modal change calculator whose labels all come from LABundle by index. Each
 * showChangeDialog call stores the amounts in fields, builds a three-row grid through buildPanel,
 * wraps it in a JOptionPane with one cancel option, and blocks until the dialog closes. In the
 * editable form, actionPerformed reads the entry: it computes changeDue on one Enter and disposes
 * the windows on the next. The caller then gets changeDue back.
 */
package com.qualavan.change;

import com.qualavan.component.MessageDialog;
import com.qualavan.view.latteJFrame;

import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class ChangeCalculatorDialog extends MessageDialog implements ActionListener {

    private Font dialogFont = new Font("Dialog", Font.BOLD, 30);
    private JTextField tenderedField;
    private JLabel amountLabel;
    private JLabel changeLabel;
    private double amountDue = 0.00;
    /**
     * Set once an Enter has been accepted; the next Enter then closes the dialog instead of
     * recomputing.
     */
    private boolean confirmPending = false;
    /**
     * Uses the default locale at construction.
     */
    private NumberFormat currencyFormat = NumberFormat.getCurrencyInstance();
    /**
     * This is the change returned to the caller. It is set by buildPanel for a negative amount, by
     * actionPerformed, or by the two-argument showChangeDialog, and it is not reset between calls
     * on the same instance.
     */
    private double changeDue = 0.00;
    private double lastValue = 0.00;

  public ChangeCalculatorDialog() {
    // Matches only the exact ja_JP string, not a plain ja locale. It must run before the
    // components below are built, because each one takes dialogFont when it is created.
    if (Locale.getDefault().toString().equals("ja_JP")) {
      dialogFont = new Font("Arial Unicode MS", Font.BOLD, 30);
    }
    tenderedField = new JTextField();
    tenderedField.setFont(dialogFont);
    tenderedField.addActionListener(this);
    changeLabel = new JLabel("", SwingConstants.RIGHT);
    changeLabel.setFont(dialogFont);
    amountLabel = new JLabel("", SwingConstants.RIGHT);
    amountLabel.setFont(dialogFont);
  }

  private JPanel createDefaultPanel() {
    return buildPanel(true);
  }

  /**
   * Passing true builds the editable form and false builds a read-only summary of settled amounts.
   * The field and the value labels belong to this object, so each call resets their text and
   * reuses them.
   */
  private JPanel buildPanel(boolean enabled)
  {
    JPanel calcPanel = new JPanel();

    JLabel label1 = new JLabel(LABundle.getLAString(1)); // amount tendered
    label1.setFont(dialogFont);

    JLabel label3 = new JLabel(LABundle.getLAString(2)); // amount to pay
    label3.setFont(dialogFont);

    if (enabled) {
      // A negative due amount is a refund: nothing is tendered and the change is the amount made
      // positive. For example, -5.00 due gives changeDue 5.00 before any Enter.
      if (amountDue < 0) {
        tenderedField.setText("0.0");
        tenderedField.setEnabled(true);
        amountLabel.setText(formatNegativeCurrency(amountDue));
        changeDue = (amountDue * -1);
        changeLabel.setText(formatCurrency(changeDue));
      } else {
        tenderedField.setText("");
        tenderedField.setEnabled(true);
        amountLabel.setText(formatCurrency(amountDue));
        changeLabel.setText("");
      }
    } else {
      // Tendered is rebuilt as due plus change, so 20.00 and 3.50 show 23.50. The field is
      // disabled, so it takes no input and fires no Enter.
      tenderedField.setText(formatCurrency(amountDue + changeDue));
      tenderedField.setEnabled(false);
      amountLabel.setText(formatCurrency(amountDue));
      amountLabel.setEnabled(false);
      changeLabel.setText(formatCurrency(changeDue));
      changeLabel.setEnabled(false);
    }

    JLabel label5 = new JLabel(LABundle.getLAString(3)); // change to give
    label5.setFont(dialogFont);

    calcPanel.setLayout(new GridLayout(3, 2));

    calcPanel.add(label1);
    calcPanel.add(tenderedField);

    calcPanel.add(label3);
    calcPanel.add(amountLabel);

    calcPanel.add(label5);
    calcPanel.add(changeLabel);

    return calcPanel;

  }

  /**
   * Returns only after the modal dialog closes, with whatever changeDue holds at that point.
   * Cancelling before any Enter yields the refund amount, zero on a fresh instance, or a value
   * left over from an earlier call.
   */
  public double showChangeDialog(double amountDue) {
    this.amountDue = amountDue;
    String title = LABundle.getLAString(4); // dialog title
    location = new Point(150,150);
    Object[] options = { LABundle.getLAString(5) }; // cancel button
    optionPane = new JOptionPane(createDefaultPanel(),
                                 JOptionPane.PLAIN_MESSAGE,
                                 JOptionPane.DEFAULT_OPTION,
                                 null,
                                 options,
                                 options[0]);
    optionPane.addAncestorListener(this);

    frame = new latteJFrame(title);
    frame.setLocation(location);
    dialog = optionPane.createDialog(frame, title);
    // The window close control does nothing, so the dialog ends only through the cancel option or
    // the second Enter.
    dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    dialog.setLocation(location);
    dialog.pack();
    frame.setVisible(true);
    dialog.setVisible(true);
    return changeDue;
  }

  /**
   * Read-only display; it returns changeAmount unchanged however the dialog is closed.
   */
  public double showChangeDialog(double amountDue, double changeAmount) {
    this.amountDue = amountDue;
    this.changeDue = changeAmount;
    String title = LABundle.getLAString(4); // dialog title
    location = new Point(150,150);
    Object[] options = { LABundle.getLAString(5) }; // cancel button
    optionPane = new JOptionPane(buildPanel(false),
                                 JOptionPane.PLAIN_MESSAGE,
                                 JOptionPane.DEFAULT_OPTION,
                                 null,
                                 options,
                                 options[0]);
    optionPane.addAncestorListener(this);

    frame = new latteJFrame(title);
    frame.setLocation(location);
    dialog = optionPane.createDialog(frame, title);
    dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    dialog.setLocation(location);
    dialog.pack();
    frame.setVisible(true);
    dialog.setVisible(true);
    return changeAmount;
  }

  /**
   * The first Enter in the tendered field computes the change;
   * the next Enter closes the dialog.
   */
  public void actionPerformed(ActionEvent e) {
    // textfield action
    if (e.getSource() == tenderedField) {
      // Disposing both windows lets the blocked showChangeDialog return. The text is cleared for
      // the next use of this instance.
      if (confirmPending) {
        confirmPending = false;
        frame.dispose();
        dialog.dispose();
        tenderedField.setText("");
      } else {
        // A refund's change was already set by buildPanel, so for a refund the first Enter only
        // arms the confirmation.
        if (amountDue >= 0) {
          try {
            // With amountDue 7.25, entering 10 gives 2.75 and entering 5 gives -2.25, which is
            // shown in negative form. Text with a currency symbol, such as $10, fails to parse and
            // goes to the catch.
            changeDue = new Double(tenderedField.getText()).doubleValue() - amountDue;
            if (changeDue < 0) {
              changeLabel.setText(formatNegativeCurrency(changeDue));
            } else {
              changeLabel.setText(formatCurrency(changeDue));
            }

          } catch (Exception x) {
            // Returning before confirmPending is set means the next Enter parses again instead of
            // closing.
            tenderedField.selectAll();
            changeLabel.setText(LABundle.getLAString(6));
            return;
          }
        }
        confirmPending = true;
      }
    }
    return;
  }


  private String formatCurrency(double cur) {
    return currencyFormat.format(new Double(cur));
  }

  /**
   * If the output is wrapped in parentheses, drops them, then puts '-' after the first remaining
   * character; other output is returned as is. For example, "($5.00)" becomes "$-5.00".
   */
  private String formatNegativeCurrency(double cur) {
    StringBuffer tempStr = null;
    String formatted = formatCurrency(cur);
    if (!formatted.startsWith("(") || !formatted.endsWith(")")) {
      return formatted;
    }
    tempStr = new StringBuffer(formatted);
    tempStr.deleteCharAt(0);
    tempStr.deleteCharAt(tempStr.length()-1);
    tempStr.insert(1, '-');
    return tempStr.toString();
  }

}
