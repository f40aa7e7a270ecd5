/*
 * A property editor for a parameter name. With no report held, any non-null text is accepted;
 * otherwise the held report's getParameter must find the name. Null text, an unknown name, a null
 * inner report or an exception during the lookup ends in IllegalArgumentException. While a report
 * is held, the custom editor is a ParameterChooser bound to this editor and filled with the
 * report's parameters.
 */
package com.qualavan.report.editors;

import com.qualavan.report.model.Report;
import com.qualavan.util.ParameterChooser;

import java.awt.Component;
import java.beans.PropertyEditorSupport;

public class ParameterNameEditor extends PropertyEditorSupport {
		
	public ParameterNameEditor() {
		super();
	}
	
	/* (non-Javadoc)
	 * @see java.beans.PropertyEditor#setAsText(java.lang.String)
	 */
	@Override
	public void setAsText(String text) throws IllegalArgumentException {
		if(text instanceof String)
		{
			try{
				if(ReportHolder.getReport() == null)
				{
					setValue(text);
					return;
				}
				Report r = ReportHolder.getReport().getReport();
				if(r != null && r.getParameter(text) != null)
				{
					setValue(text);
					return;
				}
			}catch(Exception e){}
		}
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
		// Precondition: a report must be held, as supportsCustomEditor checks. A new chooser is
		// built on each call.
		ParameterChooser pc = new ParameterChooser();
		pc.setNameEditor(this);
		Report r = ReportHolder.getReport().getReport();
		if(r != null)
			pc.setModel(r.getParameters());
		return pc;
	}
}
