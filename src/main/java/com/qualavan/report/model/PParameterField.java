/*
 * Models a text field that shows a named report parameter, storing only the parameter's name.
 * writeExtra and readExtra append that name after the parent's data, in matching order.
 */
package com.qualavan.report.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.Format;

public class PParameterField extends PTextField {

	static final long serialVersionUID = 1L;

	/**
	 * Only the name is kept; nothing in this class resolves it to a value.
	 */
	private String parameterName;

	public PParameterField() {
		this(null, null);
	}

	public PParameterField(Format format, String name) {
		super(format);
		setParameterName(name);
	}

	public void setParameterName(String value) {
		parameterName = value;
	}

	public String getParameterName() {
		return parameterName;
	}

	@Override
	public String getDisplayName() {
		return LABundle.getLAString(11);
	}

	//
	// Object serialization code
	//

	@Override
	protected void writeExtra(ObjectOutputStream stream) throws IOException {
		super.writeExtra(stream);
		// Must match the single read in readExtra.
		stream.writeObject(parameterName);
	}

	@Override
	protected void readExtra(ObjectInputStream stream)
			throws IOException, ClassNotFoundException {
		super.readExtra(stream);
		setParameterName((String)stream.readObject());
	}
}
