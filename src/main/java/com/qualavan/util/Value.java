/*
 * Wraps one object of any type and converts it on request into numbers, text, dates, times, byte
 * arrays or streams, falling back to 0, false, an empty string or null when a conversion is not
 * possible. Setters store through setObject or change the held object in place, then notify
 * registered ChangeListeners. Static helpers share one Calendar, SHA-1 digest and BlockCipher. The
 * class can also shrink a held image by re-encoding it as JPEG, and it serializes only the held
 * object.
 */
package com.qualavan.util;

import com.sun.image.codec.jpeg.JPEGCodec;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

public class Value implements Cloneable, Comparable, Serializable {

	static final long serialVersionUID = 1;

	public static Value worker = new Value();

	/**
	 * UNASSIGNED_NULL marks a Value never given anything, ASSIGNED_NULL one explicitly set to
	 * null; setObject sets ASSIGNED_NULL only on a null input.
	 */
	public static final int UNASSIGNED_NULL = 0;
	public static final int ASSIGNED_NULL = 1;

	private static Calendar calendar = Calendar.getInstance();
	private static MessageDigest digest = null;

	private static BlockCipher cipher = null;

	protected transient Object stored;
	protected transient int nullStatus = UNASSIGNED_NULL;

	protected transient EventListenerList listeners;

	public Value() {

		this(null);
		// this(null) goes through setObject, which marks ASSIGNED_NULL; resetting here keeps a new
		// empty Value distinct from one set to null.
		nullStatus = UNASSIGNED_NULL;
	}

	public Value(Object input) {

		setObject(input);
	}

	public final int getInt() {

		if (stored instanceof Number) {
			return ((Number) stored).intValue();
		}
		if (stored instanceof String) {
			try {
				// The string is parsed untrimmed and as a whole integer, so " 5" and "12.5" both
				// give 0, while getDouble reads "12.5" as 12.5.
				return Integer.parseInt((String) stored);
			} catch (Exception error) {
			}
		}
		return 0;
	}

	public final short getShort() {

		if (stored instanceof Number) {
			return ((Number) stored).shortValue();
		}
		if (stored instanceof String) {
			try {
				return Short.parseShort((String) stored);
			} catch (Exception error) {
			}
		}
		return 0;
	}

	public final byte getByte() {

		if (stored instanceof Number) {
			return ((Number) stored).byteValue();
		}
		if (stored instanceof String) {
			try {
				return Byte.parseByte((String) stored);
			} catch (Exception error) {
			}
		}
		return 0;
	}

	public final long getLong() {

		long longValue = 0;

		if (stored instanceof Number) {
			longValue = ((Number) stored).longValue();
		}
		if (stored instanceof java.util.Date) {
			longValue = ((java.util.Date) stored).getTime();
		}
		if (stored instanceof String) {
			try {
				// Unlike getInt, the string is trimmed first, so " 42 " gives 42.
				longValue = Long.parseLong(((String) stored).trim());
			} catch (Exception error) {
			}
		}
		return longValue;
	}

	public final double getDouble() {

		if (stored instanceof Number) {
			return ((Number) stored).doubleValue();
		}
		if (stored instanceof String) {
			try {
				return Double.parseDouble((String) stored);
			} catch (Exception error) {
			}
		}
		return 0;
	}

	public final float getFloat() {

		if (stored instanceof Number) {
			return ((Number) stored).floatValue();
		}
		if (stored instanceof String) {
			try {
				return Float.parseFloat((String) stored);
			} catch (Exception error) {
			}
		}
		return 0;
	}

	public final boolean getBoolean() {

		if (stored instanceof Boolean) {
			return ((Boolean) stored).booleanValue();
		}
		if (stored instanceof Number) {
			// Numbers are truncated to int first, so 0.5 is false.
			return ((Number) stored).intValue() != 0;
		}
		if (stored instanceof String) {
			// Boolean.valueOf ignores case, so "TRUE" is true and any other text, such as "yes",
			// is false.
			return Boolean.valueOf(((String) stored)).booleanValue();
		}
		return false;
	}

	public final String getString() {

		if (stored != null) {
			return stored.toString();
		}
		return "";
	}

	public final BigDecimal getBigDecimal() {

		if (stored instanceof BigDecimal) {
			return (BigDecimal) stored;
		}
		if (stored instanceof String) {
			try {
				return new BigDecimal(((String) stored).trim());
			} catch (NumberFormatException error) {
			}
		}
		// Other numbers pass through a double, so an Integer 3 becomes 3.0 and an unparseable
		// string becomes 0.0.
		return BigDecimal.valueOf(getDouble());
	}

	public final java.sql.Date getDate() {

		if (stored instanceof java.sql.Date) {
			return (java.sql.Date) stored;
		}
		if (stored instanceof java.util.Date) {
			return new java.sql.Date(((java.util.Date) stored).getTime());
		}
		// Numbers and numeric strings are read as epoch milliseconds; null gives the epoch.
		return new java.sql.Date(getLong());
	}

	public final Time getTime() {

		if (stored instanceof Time) {
			return (Time) stored;
		}
		if (stored instanceof java.util.Date) {
			return new Time(((java.util.Date) stored).getTime());
		}
		return new Time(getLong());
	}

	public final Timestamp getTimestamp() {

		if (stored instanceof Timestamp) {
			return (Timestamp) stored;
		}
		if (stored instanceof java.util.Date) {
			return new Timestamp(((java.util.Date) stored).getTime());
		}
		if (stored instanceof java.sql.Date) {
			return new Timestamp(((java.sql.Date) stored).getTime());
		}

		return new Timestamp(getLong());
	}

	public final InputStream getInputStream() {

		if (stored instanceof InputStream) {
			return (InputStream) stored;
		}
		return null;
	}

	public final byte[] getByteArray() {

		byte[] byteArray = null;

		if (stored instanceof byte[]) {
			byteArray = (byte[]) stored;
		} else if (stored instanceof String) {
			byteArray = ((String) stored).getBytes();
		}
		return byteArray;
	}

	public final void setInt(int input) {

		setObject(new Integer(input));
	}

	public final void setShort(short input) {

		setObject(new Short(input));
	}

	public final void setByte(byte input) {

		setObject(new Byte(input));
	}

	public final void setLong(long input) {

		setObject(new Long(input));
	}

	public final void setBoolean(boolean input) {

		setObject(new Boolean(input));
	}

	public final void setDouble(double input) {

		setObject(new Double(input));
	}

	public final void setFloat(float input) {

		setObject(new Float(input));
	}

	public final void setString(String input) {

		setObject(input);
	}

	public final void setBigDecimal(BigDecimal input) {

		setObject(input);
	}

	public final void setDate(java.sql.Date input) {

		if (input == null) {
			setObject(null);
			return;
		}
		// Stored directly only so clearTime can read it; clearTime then replaces it with a new
		// java.sql.Date at local midnight and notifies listeners, so the caller's object is not
		// kept.
		stored = input;
		clearTime();
	}

	public final void setTime(Time input) {

		stored = input;
		// clearDate swaps in a new Time at the same time of day; a null input becomes a Time built
		// from 0 milliseconds rather than null.
		clearDate();
	}

	public final void setTimestamp(Timestamp input) {

		setObject(input);
	}

	public final void setDate(long input) {

		// When a Date of any kind is held, it is changed in place first, and other holders of that
		// object see the change; clearTime() then replaces it with a fresh java.sql.Date, so a
		// held Time or Timestamp ends up as a date.
		if (stored instanceof java.util.Date) {
			((java.util.Date) stored).setTime(clearTime(input));

		} else {
			stored = new java.sql.Date(clearTime(input));
		}
		clearTime();
	}

	public final void setTime(long input) {

		if (stored instanceof Time) {
			((Time) stored).setTime(clearDate(input));
		} else {
			stored = new Time(clearDate(input));
		}
		clearDate();
	}

	public final void setTimestamp(long input, int nanos) {

		// setNanos comes after setTime because Timestamp.setTime resets the nanos from the
		// milliseconds; this path skips setObject and fires the change itself.
		if (stored instanceof Timestamp) {
			((Timestamp) stored).setTime(input);
			((Timestamp) stored).setNanos(nanos);
			fireStateChanged();

		} else {
			stored = new Timestamp(input);
			((Timestamp) stored).setNanos(nanos);
			fireStateChanged();
		}
	}

	public final void setTimestamp(long input) {

		if (stored instanceof Timestamp) {
			((Timestamp) stored).setTime(input);
			fireStateChanged();

		} else {
			this.setObject(new Timestamp(input));
		}
	}

	/**
	 * Keeps the year, month and day in the default time zone and moves the time to 00:00:00.000 of
	 * that day.
	 */
	public static long clearTime(long input) {

		calendar.clear();
		calendar.setTime(new java.sql.Date(input));
		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0 , 0, 0);
		calendar.clear(Calendar.MILLISECOND);
		return calendar.getTime().getTime();
	}

	/**
	 * Keeps hour, minute, second and millisecond in the default time zone and moves them onto the
	 * day built below, so 14:30:05.250 of any day maps to 14:30:05.250 there.
	 */
	public static long clearDate(long input) {

		calendar.clear();
		calendar.setTime(new Time(input));
		int hours = calendar.get(Calendar.HOUR_OF_DAY);
		int minutes = calendar.get(Calendar.MINUTE);
		int seconds = calendar.get(Calendar.SECOND);
		int milli = calendar.get(Calendar.MILLISECOND);
		calendar.clear();
		calendar.set(1970, 0, 1, hours, minutes, seconds);
		calendar.set(Calendar.MILLISECOND, milli);
		return calendar.getTime().getTime();
	}

	public void clearTime() {

		// Reads through getLong, so a held date, a number or a numeric string all work; null is
		// read as 0.
		setObject(new java.sql.Date(clearTime(getLong())));
	}

	public void clearDate() {

		setObject(new Time(clearDate(getLong())));
	}

	public final void setByteArray(byte[] input) {

		this.setObject(input);
	}

	public final void setByteArray(String path) {

		URL url = null;
		String tryThis = path;

		try {
			url = new URL(tryThis);
		} catch (Exception error1) {
			tryThis = "file:///" + path;
			try {
				url = new URL(tryThis);
			} catch (Exception error2) {
				throw new IllegalArgumentException(error2.getMessage());
			}
		}

		InputStream in = null;

		try {
			in = url.openStream();
			ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
			byte[] buffer = new byte[512];

			int bytes = 0;
			while ((bytes = in.read(buffer)) != -1) {
				byteArray.write(buffer, 0, bytes);
			}
			in.close();
			byteArray.close();
			this.setObject(byteArray.toByteArray());

		} catch (Exception error) {
			// Any read failure leaves the Value holding null, marked ASSIGNED_NULL, instead of
			// passing the error on.
			this.setObject(null);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException error) {
				}
			}
		}
	}

	public final void setInputStream(InputStream input) {

		this.setObject(input);
	}

	public final void setValue(Value input) {

		// Shares the other Value's object reference rather than copying it, so mutating a held
		// Date or array shows in both.
		this.setObject(input.stored);
	}

	public final void setObject(Object input) {

		stored = input;

		if (stored == null) {
			nullStatus = ASSIGNED_NULL;
		}
		fireStateChanged();
	}

	public final Object getObject() {

		return stored;
	}

	public final boolean isNull() {

		if (stored == null) {
			return true;
		}
		return false;
	}

	public final String toString() {

		if (stored != null) {
			return stored.toString();
		}
		return "";
	}

	public final void encrypt() {
		setObject(encrypt(getString()));
	}

	public static final String encrypt(String input) {

		Object result = null;

		// A null input, or one over 32 characters measured before trimming, throws
		// IllegalArgumentException; the cipher is built on first use and shared with decrypt.
		if (input != null && input.length() <= 32) {
			input = input.trim();

			if (cipher == null) {
				cipher = new BlockCipher(new int[]{0, 0, 0, 0});
			}

			byte[] plainText = input.getBytes();
			int[] cipherText = cipher.encrypt(plainText, plainText.length);
			result = cipher.toHexString(cipherText);
		} else {
			throw new IllegalArgumentException();
		}
		return (String) result;
	}

	public static final String decrypt(String cipherText) {

		Object result = null;

		if (cipher == null) {
			cipher = new BlockCipher(new int[]{0, 0, 0, 0});
		}
		int[] crypted = cipher.fromHexString(cipherText);
		byte[] clear = cipher.decrypt(crypted);
		result = new String(clear);

		return ((String) result).trim();
	}

	public final boolean encryptEquals(String encryptedText) {

		boolean match = false;

		if (stored instanceof String) {
			// The argument is encrypted here and compared with the stored string, so it must be
			// passed in plain form; a non-string holder never matches.
			match = ((String) stored).equals(encrypt(encryptedText));
		}
		return match;
	}

	public final void encode() {

		setObject(encode(getString()));
	}

	public static final String encode(String input) {

		String result = null;
		try {
			if (digest == null) {
				digest = MessageDigest.getInstance("SHA-1");
			}
			// Java's UTF-16 encoding writes a byte-order mark first, so the digest covers it too;
			// a null input throws NullPointerException here.
			byte[] text = input.getBytes("UTF-16");
			digest.reset();
			digest.update(text);
			byte[] output = digest.digest();
			StringBuffer buf = new StringBuffer(output.length * 2);
			int val;

			for (int i = 0; i < output.length; i++) {
				val = (output[i]) & 0xFF;
				// Pads bytes below 0x10 to two hex digits, so 0x0A yields "0a" and the 20-byte
				// digest becomes 40 characters.
				if ((output[i] & 0xF0) == 0) {
					buf.append('0');
				}
				buf.append(Integer.toHexString(val));
			}
			result = buf.toString();
		} catch (NoSuchAlgorithmException error) {
			error.printStackTrace();
		} catch (UnsupportedEncodingException error) {
			error.printStackTrace();
		}
		return result;
	}

	public final boolean encodeEquals(String encodedText) {

		boolean match = false;

		if (stored instanceof String) {
			match = ((String) stored).equals(encode(encodedText));
		}
		return match;
	}

	public final boolean equals(Object input) {

		if (input instanceof Value) {
			input = ((Value) input).stored;
		}
		if (input == stored) {
			return true;
		}
		// Numbers of different types compare by double value, so Integer 1 equals Double 1.0.
		if (input instanceof Number && stored instanceof Number) {
			return ((Number) input).doubleValue() == ((Number) stored).doubleValue();
		}
		if (input != null) {
			// Non-numbers defer to the argument's equals; a null argument against a non-null held
			// object gives false.
			return input.equals(stored);
		}
		return false;
	}

	public int hashCode() {

		if (stored instanceof Number) {
			// Numbers hash as a Double, so values that are equal under equals share a hash; adding
			// 0.0 turns -0.0 into 0.0, matching the == test that treats them as equal.
			double number = ((Number) stored).doubleValue() + 0.0;
			return new Double(number).hashCode();
		}
		if (stored != null) {
			return stored.hashCode();
		}
		return 0;
	}

	public Object clone() {

		Value tmp = new Value();
		// The clone shares the held object, not a copy of it, and starts with no listeners.
		tmp.setValue(this);
		return tmp;
	}

	public int compareTo(Object input) {

		return this.compareTo((Value) input);
	}

	public int compareTo(Value input) {

		int result = 0;

		Object inputObj = input.getObject();

		// Gives 0 when the other Value holds null or this one holds something not Comparable;
		// mixed types are left to the held object's compareTo.
		if (inputObj != null) {
			if (this.stored instanceof Comparable) {
				result = ((Comparable) this.stored).compareTo(inputObj);
			}
		}
		return result;
	}
	public void add() {

		// A null starts the count at 0, not 1; otherwise getInt is used, so a held "7" becomes
		// Integer 8 and unparseable text becomes 1.
		if (stored == null) {
			setObject(new Integer(0));

		} else {
			setObject(new Integer(getInt() + 1));
		}
	}

	public void addChangeListener(ChangeListener l) {

		if (listeners == null) {
			listeners = new EventListenerList();
		}
		listeners.add(ChangeListener.class, l);
	}

	public void removeChangeListener(ChangeListener l) {

		if (listeners != null) {
			listeners.remove(ChangeListener.class, l);
		}
	}

	protected void fireStateChanged() {

		if (listeners != null) {
			Object[] listenerList = listeners.getListenerList();
			ChangeEvent evt = null;

			// The array alternates class and listener, so stepping back by two from the end visits
			// every listener, most recently added first; the event is created once, only if a
			// listener exists.
			for (int i = listenerList.length - 2; i >= 0; i -= 2) {
				if (evt == null) {
					evt = new ChangeEvent(this);
				}
				((ChangeListener) listenerList[i + 1]).stateChanged(evt);
			}
		}
	}

	private void writeObject(ObjectOutputStream out) throws IOException {

		// A non-Serializable holder, such as an InputStream, is written as null and reads back as
		// an explicit null.
		if (stored instanceof Serializable) {
			out.writeObject(stored);

		} else {
			out.writeObject(null);
		}
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {

		// An older save holds no object after the Value; it reads back empty, and the stream stays in step.
		in.defaultReadObject();
		try {
			this.setObject(in.readObject());
		} catch (OptionalDataException noObject) {
		}
	}

	/**
	 * Shrinks the image held in this value by re-encoding it as JPEG until it
	 * fits in maxBytes. Nothing happens unless the byte array is larger than
	 * maxBytes. If auto is false, the user is only warned (when popUp is set).
	 * The image is reduced only when maxDim is below 1 or usePixels is set, and
	 * the result is kept only if it is not larger than the original.
	 */
	public void verifyImage(int maxBytes, boolean auto, int maxDim, boolean usePixels, boolean popUp) {

		byte[] bytes = this.getByteArray();

		if (bytes != null && bytes.length > maxBytes) {
			if (auto) {
				Image image = (new ImageIcon(bytes)).getImage();
				byte[] newArray = null;

				if (maxDim < 1 || usePixels) {
					// The first pass keeps the full size, since scaleImage never enlarges and the
					// longest side gives a factor of 1; it only re-encodes as JPEG.
					newArray = encodeJpeg(image, Math.max(image.getWidth(null), image.getHeight(null)));
					// size down until lesser than maxbytesize limit
					boolean finished = false;
					while (!finished) {
						if (newArray.length <= maxBytes) {
							finished = true;

						} else {
							image = ((new ImageIcon(newArray)).getImage());

							double pixels = image.getWidth(null) * image.getHeight(null);
							double bytesPerPixel = newArray.length / pixels;

							// estimate the pixel count that fits in maxBytes and scale the sides to it
							double pixelSize = (double) maxBytes / bytesPerPixel;
							double sumOfSides = (double) image.getWidth(null) + (double) image.getHeight(null);
							double percentX = (double) image.getWidth(null) / sumOfSides;
							double percentY = (double) image.getHeight(null) / sumOfSides;
							// The side scale works out to width times sqrt(pixelSize / pixels),
							// keeping the aspect ratio: a 400x300 image at 60000 bytes with
							// maxBytes 15000 has 0.5 bytes per pixel, a target of 30000 pixels and
							// dimension 200, giving 200x150.
							double scaleFactor = Math.sqrt(pixelSize / (percentX * percentY));

							int dimension = (int) Math.max(percentX * scaleFactor, percentY * scaleFactor);
							// A target below one pixel ends the loop even though the result may
							// still be over maxBytes.
							if (dimension < 1) {
								finished = true;
							} else {
								newArray = encodeJpeg(image, dimension);
							}
						}
					}

					// An empty array comes from an encode that wrote nothing; that, or a result
					// larger than the original, is dropped and the stored bytes stay unchanged.
					if (newArray.length > 0 && newArray.length <= bytes.length) {
						if (popUp) {
							JOptionPane.showMessageDialog(null, LABundle.getLAString(92) + "   " + bytes.length + " bytes\n" + LABundle.getLAString(93) + "   " + newArray.length
									+ " bytes", LABundle.getLAString(94), JOptionPane.PLAIN_MESSAGE);
						}
						this.setByteArray(newArray);
					}
				}

			} else if (popUp) {
				JOptionPane.showMessageDialog(null, LABundle.getLAString(95) + bytes.length + LABundle.getLAString(96), LABundle.getLAString(97),
						JOptionPane.WARNING_MESSAGE);
			}
		}
	}

	protected byte[] encodeJpeg(Image image, int maxDimension) {

		byte[] newArray = null;

		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		try {
			BufferedImage bufferedImage = scaleImage(image, maxDimension);
			JPEGCodec.createJPEGEncoder(byteStream).encode(bufferedImage);
			byteStream.flush();
			bufferedImage.flush();
		} catch (Exception error) {
			// The error is printed, and whatever bytes were written so far are still returned,
			// possibly none.
			System.out.println("JPEGEncode Exception = " + error);
		}

		newArray = byteStream.toByteArray();

		return newArray;

	}

	protected BufferedImage scaleImage(Image image, int maxDimension) {

		// Wrapping in ImageIcon loads the image fully, so getWidth and getHeight return real sizes
		// rather than -1.
		image = new ImageIcon(image).getImage();

		int width = image.getWidth(null);
		int height = image.getHeight(null);
		int newWidth = width;
		int newHeight = height;

		double scaleFactor = 1D;
		// The factor comes from the longer side: 400x300 with maxDimension 200 gives 0.5 and
		// 200x150; zero or less keeps the size.
		if (maxDimension > 0) {
			scaleFactor = (double) maxDimension / height;
			if (width > height) {
				scaleFactor = (double) maxDimension / width;
			}
		}

		AffineTransform scaleAffine = new AffineTransform();
		if (scaleFactor < 1D) {
			scaleAffine.scale(scaleFactor, scaleFactor);
			newWidth = (int) (scaleFactor * width);
			newHeight = (int) (scaleFactor * height);
		}
		// TYPE_INT_RGB has no alpha channel, so transparent areas do not survive the JPEG encode.
		BufferedImage bufferedImage = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_INT_RGB);

		Graphics2D graphic = bufferedImage.createGraphics();
		graphic.drawImage(image, scaleAffine, null);

		graphic.dispose();
		return bufferedImage;
	}
}
