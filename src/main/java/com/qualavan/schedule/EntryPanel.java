/*
 * Lays out the shared editor for one schedule entry: an action combo, a recurrence combo, and an
 * options panel that starts with a label and a time chooser. Subclasses call this constructor
 * first and then append their own widgets below the chooser in optionsPanel. The calendar field
 * holds the entry's working time. Callers set it, call syncChooser to show it, call readChooser to
 * fold edits back in, and call advance to step it to the next occurrence.
 */
package com.qualavan.schedule;

import com.qualavan.util.chooser.TimePanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class EntryPanel extends JPanel{

  protected TimePanel dateChooser = new TimePanel();
  /**
   * Holds the current moment until setCalendar replaces it.
   */
  protected Calendar calendar = Calendar.getInstance();
  protected JComboBox typeCombo;
  protected JComboBox statusCombo;
  protected JPanel optionsPanel;

  public EntryPanel(){
    typeCombo = new JComboBox(ScheduleActions.getActionNames());
    typeCombo.setBorder(BorderFactory.createTitledBorder(LABundle.getLAString(19)));
    statusCombo = new JComboBox(ScheduleActions.getLabels());
    statusCombo.setBorder(BorderFactory.createTitledBorder(LABundle.getLAString(20)));
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(3, 0, 3, 0);
    gbc.fill = GridBagConstraints.BOTH;
    // REMAINDER puts each added component on its own row, so the components stack vertically.
    gbc.gridwidth = GridBagConstraints.REMAINDER;

    optionsPanel = new JPanel();
    optionsPanel.setMinimumSize(new Dimension(240, 220));
    optionsPanel.setPreferredSize(new Dimension(300, 275));
    optionsPanel.setMaximumSize(new Dimension(360, 330));
    optionsPanel.setBorder(BorderFactory.createTitledBorder(LABundle.getLAString(21)));
    optionsPanel.setLayout(new GridBagLayout());
    optionsPanel.add(new JLabel("     "), gbc);
    optionsPanel.add( new JLabel(LABundle.getLAString(22)), gbc);
    optionsPanel.add(dateChooser, gbc); 

    this.setLayout(new GridBagLayout());
    this.add(typeCombo, gbc);
    this.add(statusCombo, gbc);
    this.add(optionsPanel, gbc);
  }

  public TimePanel getChooser(){ return dateChooser;}

  public int getTypeIndex(){ return typeCombo.getSelectedIndex();}
  public void setTypeIndex(int idx){ typeCombo.setSelectedIndex(idx);}
  public void addTypeListener(ActionListener listener){ typeCombo.addActionListener(listener);}

  public int getStatusIndex(){ return statusCombo.getSelectedIndex();}
  public void setStatusIndex(int idx){statusCombo.setSelectedIndex(idx);}
  public void addStatusListener(ActionListener listener){ statusCombo.addActionListener(listener);}

  /**
   * Both accessors clone, so callers and the panel never hold the same Calendar instance and
   * advancing one cannot change the other.
   */
  public Calendar getCalendar(){return (Calendar)calendar.clone();}
  public void setCalendar(Calendar cal){ calendar = (Calendar)cal.clone();}

  public abstract Integer getInterval();
  public abstract void setInterval(Integer val);
  public abstract void syncChooser();
  public abstract void readChooser();
  public abstract void advance();

}
