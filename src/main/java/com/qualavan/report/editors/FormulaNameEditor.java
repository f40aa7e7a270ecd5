/*
 * A property editor for a formula name, checked against the report that ReportHolder currently
 * exposes. If no report is held, any non-empty name is accepted. Otherwise only a name that the
 * report's getFormula finds is accepted; an unknown name, a null inner report or an exception
 * during the lookup ends in IllegalArgumentException. The custom editor, offered only while a
 * report is held, is a formula list panel loaded with the report's formulas.
 */
package com.qualavan.report.editors;

import com.qualavan.report.FormulaListPanel;
import com.qualavan.report.model.Report;

import java.awt.Component;
import java.beans.PropertyEditorSupport;

public class FormulaNameEditor extends PropertyEditorSupport {
		
	public FormulaNameEditor() {
		super();
	}
	
	/* (non-Javadoc)
	 * @see java.beans.PropertyEditor#setAsText(java.lang.String)
	 */
	@Override
	public void setAsText(String text) throws IllegalArgumentException {
		// Null or empty text clears the value and returns here.
		if(text == null || text.equals(""))
		{
			setValue(null);
			return;
		}
		if(text instanceof String)
		{
			try{
				if(ReportHolder.getReport() == null)
				{
					setValue(text);
					return;
				}
				Report r = ReportHolder.getReport().getReport();
				if(r != null && r.getFormula(text) != null)
				{
					setValue(text);
					return;
				}
			}catch(Exception e){}
		}
		// Reached when the lookup threw, the inner report was null, or no formula has this name.
		throw new IllegalArgumentException(text);
	}
	
	@Override
	public boolean supportsCustomEditor()
	{
		if(ReportHolder.getReport() != null)
			return true;
		else
			return false;
	}
	
	@Override
	public Component getCustomEditor()
	{
		// Precondition: a report must be held, as supportsCustomEditor checks. A new panel is
		// built on each call.
		FormulaListPanel fl = new FormulaListPanel(ReportHolder.getReport());
		fl.setNameEditor(this);
		Report r = ReportHolder.getReport().getReport();
		if(r != null)
			fl.setModel(r.getFormulas());
		return fl;
	}
}
