package com.qualavan.change;

import com.qualavan.component.MessageDialog;
import com.qualavan.view.latteJFrame;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

/**
 * Dialog with a blue and a green part, each with two input fields.
 * The amounts are recalculated when an input field fires its action,
 * showing the amount still due or the amount paid in excess. Once the
 * inputs match the total within the tolerance, the next action closes
 * the dialog.
 *
 * @see MessageDialog
 */
public class SplitBillDialog
        extends MessageDialog
        implements ActionListener, FocusListener
{
    /**
     * smallFont serves the inputs, amount labels and column headings; largeFont serves only the
     * two part titles.
     */
    private Font smallFont = null; // font for the inputs and the amount labels
    private Font largeFont = null; // font for the titles

    private Color blueColor = Color.blue.darker();
    private Color greenColor = Color.green.darker();

    private JLabel   totalLabel;         // blue amount still due
    private JLabel   totalValueLabel;    // green amount still due
    private JLabel   differenceLabel;    // blue amount paid in excess
    private JLabel   differenceValueLabel; // green amount paid in excess
    private JTextField   blueInput1;     // blue amount, first column
    private JTextField   greenInput1;    // green amount, first column
    private JTextField   blueInput2;     // blue amount, second column
    private JTextField   greenInput2;    // green amount, second column

    /**
     * Both formats follow the default locale at construction. parseAmount reads the currency text
     * back under the same locale, so what is written into a field parses again.
     */
    private NumberFormat currencyFormat = NumberFormat.getCurrencyInstance();
    private NumberFormat numberFormat = NumberFormat.getNumberInstance();

    private String title2;       // blue title
    private String subtitle;  // green title
    /**
     * Set by recalculate, or by a failed format in buildPanel. The next action then closes the
     * dialog and resets it to false.
     */
    private boolean settled = false;
    private double rateA;
    private double rateB;
    private double total = 0.0; // total amount
    double  amount1;   // blue amount of the first column
    double  amount2;   // blue amount of the second column
    double  units1;   // green amount of the first column, divided by rateA
    double  units2;   // green amount of the second column, divided by rateB
    double  fruits;
    double tolerance; // differences within this value count as settled
    double balance; // total minus the first column plus the second column
    double remainder; // balance with the sign reversed

    /**
     * Creates the dialog with a tolerance of 0.03.
     */
    public SplitBillDialog(String title, String subtitle, double rateA, double rateB)
    {
    	this(title, subtitle, rateA, rateB, 0.03);
    }    
    
    public SplitBillDialog(String title, String subtitle, double rateA, double rateB, double tolerance)
    {
        this.title2 = title;
        this.subtitle = subtitle;
        this.rateA = rateA;
        this.rateB = rateB;
        this.tolerance = tolerance;
        // Only the exact string "ja_JP" matches. Plain "ja", or ja_JP with a variant, gets the
        // Dialog font.
        if (Locale.getDefault().toString().equals("ja_JP"))
        { // font able to show Japanese characters
        	smallFont = new Font("Arial Unicode MS", Font.BOLD, 18);
        	largeFont = new Font ("Arial Unicode MS", Font.BOLD, 23);
        }
        else
        {
	        smallFont = new Font("Dialog", Font.BOLD, 18);
	        largeFont = new Font ("Dialog", Font.BOLD, 23);
		}
		
		// This object serves all four inputs for Enter and for focus gains. The handlers tell the
		// fields apart by hasFocus, so each field must stay focusable.
		blueInput1 = new JTextField();
  		blueInput1.setFont(smallFont);
        blueInput1.setForeground(blueColor);
  		blueInput1.addActionListener(this);
  		blueInput1.addFocusListener(this);
		
        greenInput1 = new JTextField();
  		greenInput1.setFont(smallFont);
        greenInput1.setForeground(greenColor);
  		greenInput1.addActionListener(this);
  		greenInput1.addFocusListener(this);

		blueInput2 = new JTextField();
  		blueInput2.setFont(smallFont);
        blueInput2.setForeground(blueColor);
  		blueInput2.addActionListener(this);
  		blueInput2.addFocusListener(this);
		
        greenInput2 = new JTextField();
  		greenInput2.setFont(smallFont);
        greenInput2.setForeground(greenColor);
  		greenInput2.addActionListener(this);
  		greenInput2.addFocusListener(this);

        totalLabel = new JLabel("", SwingConstants.RIGHT);
        totalLabel.setFont(smallFont);
        totalLabel.setForeground(blueColor);
        
        totalValueLabel = new JLabel("", SwingConstants.RIGHT);
        totalValueLabel.setFont(smallFont);
        totalValueLabel.setForeground(greenColor);

        differenceLabel = new JLabel("", SwingConstants.RIGHT);
        differenceLabel.setFont(smallFont);
        differenceLabel.setForeground(blueColor);
        
        differenceValueLabel = new JLabel("", SwingConstants.RIGHT);
        differenceValueLabel.setFont(smallFont);
        differenceValueLabel.setForeground(greenColor);

    }

    /**
     * Clears all inputs and shows the whole total as due. show resets the stored amounts first, so
     * the labels agree with the fields.
     */
    private JPanel buildPanel()
    {
        JLabel b_title = new JLabel(title2, SwingConstants.CENTER);
        b_title.setFont(largeFont);
        b_title.setForeground(blueColor);
  		b_title.setBorder(new EtchedBorder());

        JLabel c_title = new JLabel(subtitle, SwingConstants.CENTER);
        c_title.setFont(largeFont);
        c_title.setForeground(greenColor);
  		c_title.setBorder(new EtchedBorder());;

        JLabel ba_amount = new JLabel(LABundle.getLAString(7), SwingConstants.CENTER);
  		ba_amount.setFont(smallFont);
        ba_amount.setForeground(blueColor);

        JLabel bb_amount = new JLabel(LABundle.getLAString(8), SwingConstants.CENTER);
  		bb_amount.setFont(smallFont);
        bb_amount.setForeground(blueColor);
        
        JLabel ca_amount = new JLabel(LABundle.getLAString(7), SwingConstants.CENTER);
        ca_amount.setFont(smallFont);
        ca_amount.setForeground(greenColor);

        JLabel cb_amount = new JLabel(LABundle.getLAString(8), SwingConstants.CENTER);
        cb_amount.setFont(smallFont);
        cb_amount.setForeground(greenColor);

        // Initialize summary information to display
        blueInput1.setText("");
        greenInput1.setText("");
        blueInput2.setText("");
        greenInput2.setText("");
        differenceLabel.setText(" ");
        differenceValueLabel.setText(" ");
        try
        {
        	// The green label shows the blue amount converted with rateA: a total of 10.00 at
        	// rateA 2 shows 20.
        	totalLabel.setText(formatCurrency(total));
        	totalValueLabel.setText(formatNumber(total * rateA));
        }
        catch (Exception e)
        {
        	totalLabel.setText("ERROR");
        	totalValueLabel.setText("ERROR");
	        // If formatting fails, the dialog is marked settled so the first action closes it.
	        settled = true;        	        	        	
        }
        
        int panelGap = 5;
        // Blue part of the simple calculator
		JPanel blue = new JPanel();
		// Cells fill row by row: headings, then inputs, then results. The left cell is the first
		// column and the right cell the second, so the add order fixes where each field appears.
		blue.setLayout(new GridLayout(3, 2, panelGap, panelGap));
        blue.add(ba_amount);
        blue.add(bb_amount);
        blue.add(blueInput1);
        blue.add(blueInput2);
        blue.add(totalLabel);
        blue.add(differenceLabel);

        // Green part of the simple calculator
		JPanel green = new JPanel();
		green.setLayout(new GridLayout(3, 2, panelGap, panelGap));
		green.add(ca_amount);
        green.add(cb_amount);
        green.add(greenInput1);
        green.add(greenInput2);
        green.add(totalValueLabel);
        green.add(differenceValueLabel);

        // The same constraints object is reused. Only gridx and gridy change between adds, so fill
        // and insets carry over to every cell.
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        // Main panel containing amount information, organized in a grid
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        c.gridx = 0; c.gridy = 0;
        c.gridwidth = 1; c.gridheight = 1;
        c.insets = new Insets(5, 5, 5, 5);
        panel.add(b_title, c);
        c.gridx = 1;
        panel.add(c_title, c);
        c.gridx = 0; c.gridy = 1;
        panel.add(blue, c);
        c.gridx = 1; 
        panel.add(green, c);

        return panel;
    }

    /**
     * Parses only the focused field, then recomputes the balance from all stored amounts. With no
     * field focused, as in show, only the balance and the labels change.
     */
    public void recalculate()
    {
        if (blueInput1.hasFocus())
        {
            try
            {
                // parseAmount turns unreadable text into zero, so bad input shows as a formatted
                // zero. The catch clears the field only on other failures.
                amount1 = parseAmount(blueInput1.getText());
                blueInput1.setText(formatCurrency(amount1));
                // Selecting the text lets the next keystrokes replace it.
                blueInput1.selectAll();
            }
            catch (Exception e)
            {
                amount1 = 0.00;
                blueInput1.setText("");
            }
        }
        else if (greenInput1.hasFocus())
        { // green amount is stored divided by its rate
            try
            {
                units1 = parseAmount(greenInput1.getText());
                // units1 is kept in rateA units: 8.00 at rateA 2 stores 4.00 and displays 8.00
                // again.
                units1 = units1 / rateA;
                greenInput1.setText(formatCurrency(units1 * rateA));
                greenInput1.selectAll();
            }
            catch (Exception e)
            {
                units1 = 0.00;
                greenInput1.setText("");
            }
        }
        else if (blueInput2.hasFocus())
        {
            try
            {
                amount2 = parseAmount(blueInput2.getText());
                blueInput2.setText(formatCurrency(amount2));
                blueInput2.selectAll();
            }
            catch (Exception e)
            {
                amount2 = 0.00;
                blueInput2.setText("");
            }
        }
        else if (greenInput2.hasFocus())
        { // green amount is stored divided by its rate
            try
            {
                units2 = parseAmount(greenInput2.getText());
                units2 = units2 / rateB;
                greenInput2.setText(formatCurrency(units2 * rateB));
                greenInput2.selectAll();
            }
            catch (Exception e)
            {
                units2 = 0.00;
                greenInput2.setText("");
            }
        }

        // Second-column amounts raise the balance. Example: total 50, amount1 30, green 30 at
        // rateA 2 (units1 15), second column empty gives a balance of 5, shown as 5 blue and 10
        // green.
        balance = total - (amount1 + units1) + (amount2 + units2);
        if (balance > tolerance)
        { // an amount is still due
            totalLabel.setText(formatCurrency(balance));
            totalValueLabel.setText(formatNumber(balance * rateA));
            differenceLabel.setText("");
            differenceValueLabel.setText("");
        }
        else
        {
            totalLabel.setText("");
            totalValueLabel.setText("");
            remainder = balance * -1.00;
	        if (remainder > tolerance)
	        { // more than the total has been paid
	            totalLabel.setText("");
	            totalValueLabel.setText("");
	            differenceLabel.setText(formatCurrency(remainder));
	            differenceValueLabel.setText(formatNumber(remainder * rateA));	        	
	        }
	        else
	        {
	            differenceLabel.setText("");
	            differenceValueLabel.setText("");
	            // remainder is -balance, so both tests mean |balance| < tolerance. A balance of
	            // exactly plus or minus the tolerance leaves both labels empty and does not
	            // settle.
	            if ((balance < tolerance && balance > tolerance * -1.00) &&
	                (remainder < tolerance && remainder > tolerance * -1.00))
	            { // total amount is settled
	                // Stays true until actionPerformed closes the dialog; later edits never clear
	                // it.
	                settled = true;
	            }
		    }        	
    	}
    }

    /**
     * Shows the dialog for the given total and returns this dialog.
     */
    public SplitBillDialog show(double amount)
    {
        total = amount;
        // Calculation variables
        balance = 0.00;
        remainder = 0.00;
        amount1 = 0.00;
        units1 = 0.00;
        amount2 = 0.00;
        units2 = 0.00;

        // Runs before buildPanel, while no input has focus, so it only sets balance to the total.
        // A total within the tolerance already counts as settled.
        recalculate();

        String form_title = LABundle.getLAString(9);
        location = new Point(80, 150);

    	Object[] options = { LABundle.getLAString(5) };

    	// Build panel with the dialog information
    	optionPane = new JOptionPane(buildPanel(),
                       JOptionPane.PLAIN_MESSAGE,
                       JOptionPane.DEFAULT_OPTION,
                       null,
                       options, options[0]);
     	optionPane.addAncestorListener(this);
     	frame = new latteJFrame(form_title);
     	frame.setLocation(location);
     	dialog = optionPane.createDialog(frame, form_title);
     	dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    	dialog.setLocation(location);
    	dialog.pack();

    	frame.setVisible(true);
        dialog.setVisible(true);

        return this;
    }

    private String formatCurrency(double v)
    {
    	return currencyFormat.format(new Double(v));
    }

    private String formatNumber(double v)
    {
    	return numberFormat.format(new Double(v));
    }

    /** Returns the blue amount of the first column. */
    public double getAmount1()
    {
        return amount1;
    }

    /** Returns the blue amount of the second column. */
    public double getAmount2()
    {
        return amount2;
    }

    /** Returns the blue amount of the first column minus
        the blue amount of the second column. */
    public double getDifference()
    {
        return (amount1 - amount2);
    }

    public double getUnits1Value()
    {
        // Returns the green first-column amount as entered, undoing the division by rateA.
        return units1 * rateA;
    }

    public double getUnits2Value()
    {
        return units2 * rateB;
    }

    public double getUnitsDifferenceValue()
    {
        return (units1 * rateA) - (units2 * rateB);
    }

    public double getUnitsBalance()
    {
        double b = 0.00;
        if (units1 - units2 != 0.00)
        {
            b = balance;
        }
        return units1 - units2 + b;
    }

    /** Returns the sum of the second column amounts. */
    public double getAmountSum()
    {
        return (amount2 + units2);
    }

    /**
     * Drops the first and last character, then puts '-' after the new first one: "($5.00)" becomes
     * "$-5.00". Needs at least two characters.
     */
    private String formatNegative(double v)
    {
        StringBuffer b = new StringBuffer(formatCurrency(v));
        b.deleteCharAt(0);
        b.deleteCharAt(b.length() - 1);
        b.insert(1, '-');
        return b.toString();
    }

    /**
    	Closes the dialog when the amounts are settled,
    	otherwise recalculates the amounts.
    */
    public void actionPerformed(ActionEvent e)
    {
        // Checked before recalculating, so the action after the settling one closes the dialog.
        // The fields are cleared for a later show.
        if (settled == true)
        {
            settled = false;
            frame.dispose();
            dialog.dispose();
            
            blueInput1.setText("");
            greenInput1.setText("");
            blueInput2.setText("");
            greenInput2.setText("");
        }
        else
        {
            recalculate();
        }
    }

	/**
	 * Redraws all four fields from the stored amounts, with zero shown empty. Then it fills the
	 * focused field with a suggestion and selects it, so Enter accepts it.
	 */
	public void focusGained(FocusEvent e)
	{
        double av1 = 0.00;
        double av2 = 0.00;
        // While an amount is due, focus entering the second column passes on to the next
        // component.
        if (this.balance > 0.00)
        {// while an amount is due, skip the second column
            if (blueInput2.hasFocus())
            {
                blueInput2.transferFocus();
            }
            else if (greenInput2.hasFocus())
            {
                greenInput2.transferFocus();
            }
        }
        if (amount1 != 0.00)
        {
            blueInput1.setText(formatCurrency(amount1));
        }
        else
        {
            blueInput1.setText("");
        }
        if (units1 != 0.00)
        {
            greenInput1.setText(formatNumber(units1 * rateA));
        }
        else
        {
            greenInput1.setText("");
        }
        if (amount2 != 0.00)
        {
            blueInput2.setText(formatCurrency(amount2));
        }
        else
        {
            blueInput2.setText("");
        }
        if (units2 != 0.00)
        {
            greenInput2.setText(formatNumber(units2 * rateB));
        }
        else
        {
            greenInput2.setText("");
        }

        // The first column suggests its amount plus the balance. amount1 0 with 12.50 due shows
        // 12.50; amount1 20 with a balance of -5 shows 15.00.
        if (blueInput1.hasFocus() && (this.balance > 0.00 || amount1 != 0.f))
        {// focus is on field 1
            av1 = amount1;
            av1 += this.balance; // suggest the amount still due
            blueInput1.setText(formatCurrency(av1));
            blueInput1.selectAll();
        }
        // The green suggestion is converted with rateA: 5 due at rateA 2 shows 10.
        if (greenInput1.hasFocus() && (this.balance > 0.00 || units1 != 0.f))
        {// focus is on field 1
            av1 = units1;
            av1 += this.balance; // suggest the amount still due
            greenInput1.setText(formatCurrency(av1 * rateA));
            greenInput1.selectAll();
        }
        // The second column suggests its amount minus the balance: amount2 0 with a balance of -3
        // shows 3.00.
        if (blueInput2.hasFocus() && (this.balance < 0 || amount2 != 0.f))
        {            
            av2 = amount2;
	        av2 += this.balance * -1.00;
	        blueInput2.setText(formatCurrency(av2));
	        blueInput2.selectAll();
        }
        if (greenInput2.hasFocus() && (this.balance < 0 || units2 != 0.f))
        {
            av2 = units2;
	        av2 += this.balance * -1.00;
	        greenInput2.setText(formatCurrency(av2 * rateB));
	        greenInput2.selectAll();	        	        	        	
        }
	}

	public void focusLost(FocusEvent e) {
        return;
	}

    /** Parses a currency formatted amount, falling back to a plain
        number. Returns zero when neither can be parsed. */
    protected double parseAmount(String s)
    {
        double f = 0.f;
        Number n = null;

        try
        { 
			// Uses the default locale and reads only the leading match. Under en_US, "$12.50"
			// gives 12.5, "12.50" falls back to parseDouble, and "abc" gives 0.
			n = NumberFormat.getCurrencyInstance().parse(s);
			f = (new Double(n.toString())).doubleValue();
        }
        catch (ParseException e)
        {
        	try
        	{
                f = Double.parseDouble(s);
            }
            catch (Exception fe)
            {
                f = 0.f;
            }		
        }
        
        return f;
    }
}
