package com.qualavan.report.barcode;

/**
 * Factory for barcode encoders. Returns the same instance for
 * subsequent requests of the same type.
 */
public class  BarCodeFactory {
	/**
	 * The currently supported barcode encoders
	 */
	public static final int TYPE_INTERLEAVED_2OF5 = 1;
	public static final int TYPE_CODE39 = 2;

	private static Interleaved2of5Encoder interleaved2of5Encoder = null;
	private static Code39Encoder code39Encoder = null;

	/**
	 * Creates at most one encoder per type and returns that same instance afterwards. An unknown
	 * type returns null.
	 */
	public static BarCodeEncoder createEncoder(int type) {
		BarCodeEncoder returnValue = null;

		switch(type) {
			case TYPE_INTERLEAVED_2OF5 :
				if (interleaved2of5Encoder == null) {
					interleaved2of5Encoder = new Interleaved2of5Encoder();
				}
				returnValue = interleaved2of5Encoder;
				break;

			case TYPE_CODE39 :
				if (code39Encoder == null) {
					code39Encoder = new Code39Encoder();
				}
				returnValue = code39Encoder;
				break;
		}
		return returnValue;
	}
}
