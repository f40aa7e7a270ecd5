/*
 * Supplies an entry panel with an emptied options area, no-op scheduling hooks and an interval
 * that is always zero.
 */
package com.qualavan.schedule;

public class BlankEntryPanel extends EntryPanel{

  public BlankEntryPanel(){
    super();
    optionsPanel.removeAll();   
  }

  public void syncChooser(){}

  public void readChooser(){}

  public void advance(){}

  public Integer getInterval(){ return new Integer(0);}

  public void setInterval(Integer val){}
}
