/*
 * A property editor for a model name. It accepts text only while ReportHolder holds a report whose
 * getState is below 2 and whose inner report's isNameUsed returns false. Null text, a used name or
 * an exception during the check throws IllegalArgumentException, and no custom editor is offered.
 */
package com.qualavan.report.editors;

import com.qualavan.report.model.Report;

import java.beans.PropertyEditorSupport;

public class ModelNameEditor extends PropertyEditorSupport{

		
	public ModelNameEditor() {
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
				if(ReportHolder.getReport() != null && ReportHolder.getReport().getState() < 2)
				{
					Report r = ReportHolder.getReport().getReport();
					if(r != null && !r.isNameUsed(text))
					{
						setValue(text);
						return;
					}
				}
			}catch(Exception e){}
		}
		throw new IllegalArgumentException(text);
	}
	
	@Override
	public boolean supportsCustomEditor() {
		return false;
	}
}
