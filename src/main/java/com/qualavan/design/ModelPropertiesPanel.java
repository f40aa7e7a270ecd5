/*
 * Shows the properties of zero, one or several models in a property sheet and keeps the sheet
 * current. It registers itself as a property-change listener on every model it shows, and any
 * change triggers a refresh. The header text depends on how many models are shown.
 */
package com.qualavan.design;

import com.qualavan.design.model.PModel;
import com.qualavan.design.property.PropertySheet;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class ModelPropertiesPanel extends PropertySheet implements PropertyChangeListener {

	private PModel[] models=null;

	public ModelPropertiesPanel() {
		super(true);
	}

	public void setModels(PModel[] models) {

		// Must run before the field is reassigned, because removeListeners reads the field. Run
		// later, it would detach from the new models and leave the old ones still calling refresh.
		removeListeners();

		this.models=models;

		addObjects(this.models);

		addListeners();

		refreshTitle();
	}

	protected void refreshTitle() {

		if (models==null || models.length==0)
			setHeaderText( LABundle.getLAString( 58 ) );
		else {
			// With exactly one model, the header reads display name, then a colon, then the
			// model's name.
			if (models.length==1)
				setHeaderText( models[0].getDisplayName() + ": "+models[0].getName() );
			else
				setHeaderText( LABundle.getLAString( 49 ) );

			addObjects(models);
		}
	} 

	/**
	 * Any property change on any shown model refreshes the whole sheet.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		refresh();
	}

	private void addListeners() {
		if ( models!=null && models.length>0 )
			for (int i=0;i<models.length;i++)
				models[i].addPropertyChangeListener(this);
	}

	private void removeListeners() {
		if ( models!=null && models.length>0 )
			for (int i=0;i<models.length;i++)
				models[i].removePropertyChangeListener(this);
	}
}
