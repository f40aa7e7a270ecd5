/*
 * Edits one model across five tabs: style, bounds, alignment, margins and format. loadModel fills
 * the tabs from a model and enables tabs by model type. applyChanges, which getEditedModel calls
 * on the loaded model, writes back only the tabs that report a change or are active. The numbers
 * passed to setEnabledAt follow the addTab order in the constructor: 2 is alignment, 3 is margins,
 * 4 is format.
 */
package com.qualavan.design;

import com.qualavan.design.model.PModel;
import com.qualavan.design.model.PText;
import com.qualavan.report.model.PTextField;
import com.qualavan.util.chooser.AlignmentPanel;
import com.qualavan.util.chooser.BorderChooserPanel;
import com.qualavan.util.chooser.FormatChooserPanel;
import com.qualavan.util.chooser.MarginPanel;
import com.qualavan.util.chooser.RectangleEditor2;

import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

public class ModelTabbedPane extends JTabbedPane {

	BorderChooserPanel generalTab   =new BorderChooserPanel();
	FormatChooserPanel formatTab    =new FormatChooserPanel();

	AlignmentPanel alignmentTab     =new AlignmentPanel();
	RectangleEditor2  boundsTab     =new RectangleEditor2();
	MarginPanel otherTab            =new MarginPanel();

	PModel model;

	public ModelTabbedPane() {

		addTab( LABundle.getLAString( 9 ), generalTab);
		addTab( LABundle.getLAString( 33 ), boundsTab);
		addTab( LABundle.getLAString( 34 ), alignmentTab);
		addTab( LABundle.getLAString( 35 ), otherTab);
		addTab( LABundle.getLAString( 36 ), formatTab);
	}

	public void loadModel(PModel model) {

		// A null model is replaced by a fresh PTextField, so every tab has something to load.
		// getEditedModel then returns that new object.
		if (model==null)
			model=new PTextField();

		this.model=model;

		if (model instanceof PText) {
			// The alignment and margin tabs are enabled only for PText models.
			setEnabledAt(2,true);

				// Aligment tab
			PText ptext = (PText)model;
			alignmentTab.setValues( ptext.getHorizontalAlignment(), ptext.getVerticalAlignment() );
			setEnabledAt(3,true);
		} else {
			setEnabledAt(2,false);
			setEnabledAt(3,false);
		}

		// Checked separately from the PText test, so one model can enable both groups of tabs.
		if (model instanceof PTextField) {
				// Format tab
			PTextField ptf = (PTextField)model;
			formatTab.applyFormat( ptf.getFormat() );
			setEnabledAt(4,true);
		} else 
			setEnabledAt(4,false);

			// load the style properties
		generalTab.setModel(model);
		boundsTab.setRectangle( model.getBounds() );
	}

	public PModel getEditedModel() {
		// Writes the edits into the same instance loadModel stored, changing it in place.
		applyChanges(model);

		return model;
	}

	/**
	 * Steps run in a fixed order: bounds, style, format, then alignment. Each step writes only
	 * when its tab is active or changed.
	 */
	public void applyChanges(PModel model) {

			// bounds
		if ( boundsTab.isActive() )
			model.setBounds( boundsTab.getRectangle() );

			// style
		if ( generalTab.isChanged() )
			generalTab.copyStyleTo(model);

		if ( model instanceof PTextField ) {
			if ( formatTab.isChanged() ) {

				PTextField ptf=(PTextField) model;

				ptf.setFormat( formatTab.getFormat());

				if (formatTab.getFormat()!=null) {
					// Any non-null format forces horizontal alignment to SwingConstants.RIGHT. The alignment step
					// below runs afterwards, so an active alignment tab overrides this value.
					ptf.setHorizontalAlignment( SwingConstants.RIGHT );
				}
			}
		}

			// aligment
		if ( model instanceof PText ) {

			if (alignmentTab.isActive()) {
				PText pt=(PText)model;
				pt.setHorizontalAlignment( alignmentTab.readFirstValue() );
				pt.setVerticalAlignment( alignmentTab.readSecondValue() );
			}
		}
	} 
}
