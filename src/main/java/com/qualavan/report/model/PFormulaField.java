/*
 * Models a text field that shows the result of a named report formula, storing only the formula's
 * name. writeExtra and readExtra append that name after the parent's data, so both must keep the
 * same order.
 */
package com.qualavan.report.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.Format;

public class PFormulaField extends PTextField {

	static final long serialVersionUID = 1L;

	/**
	 * Only the name is kept; nothing in this class resolves it to a formula.
	 */
	private String formulaName;

	public PFormulaField() {
		this(null, null);
	}

	public PFormulaField(Format format, String name) {
		super(format);
		setFormulaName(name);
	}

	public void setFormulaName(String value) {
		formulaName = value;
	}

	public String getFormulaName() {
		return formulaName;
	}

	@Override
	public String getDisplayName() {
		return LABundle.getLAString(21);
	}

	//
	// Object serialization code
	//

	@Override
	protected void writeExtra(ObjectOutputStream stream) throws IOException {
		super.writeExtra(stream);
		// Must match the single read in readExtra.
		stream.writeObject(formulaName);
	}

	@Override
	protected void readExtra(ObjectInputStream stream)
			throws IOException, ClassNotFoundException {
		super.readExtra(stream);
		setFormulaName((String)stream.readObject());
	}
}
