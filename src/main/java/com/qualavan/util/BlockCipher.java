package com.qualavan.util;

/**
 * A 64-bit block cipher with a 128-bit key (the Tiny Encryption Algorithm, 32 cycles). Text is
 * padded with zero bytes to whole 8-byte blocks, so decrypted text may end with NUL characters,
 * which String.trim removes.
 */
public class BlockCipher {

	private static final int DELTA = 0x9E3779B9;
	private static final int CYCLES = 32;

	private final int[] key;

	/**
	 * @param key four ints, the 128-bit key
	 */
	public BlockCipher(int[] key) {
		if(key == null || key.length != 4)
			throw new IllegalArgumentException("key must hold four ints");
		this.key = key.clone();
	}

	/**
	 * Encrypts the first count bytes, returning two ints per 8-byte block.
	 */
	public int[] encrypt(byte[] plain, int count) {
		int blocks = (count + 7) / 8;
		int[] out = new int[blocks * 2];
		for(int i = 0; i < count; i++)
			out[i / 4] |= (plain[i] & 0xFF) << (24 - 8 * (i % 4));
		for(int i = 0; i < out.length; i += 2)
			encipher(out, i);
		return out;
	}

	/**
	 * Decrypts whole blocks back to bytes, padding included.
	 */
	public byte[] decrypt(int[] crypted) {
		int[] work = crypted.clone();
		for(int i = 0; i + 1 < work.length; i += 2)
			decipher(work, i);
		byte[] out = new byte[work.length * 4];
		for(int i = 0; i < out.length; i++)
			out[i] = (byte)(work[i / 4] >>> (24 - 8 * (i % 4)));
		return out;
	}

	private void encipher(int[] v, int at) {
		int y = v[at], z = v[at + 1], sum = 0;
		for(int n = 0; n < CYCLES; n++) {
			sum += DELTA;
			y += ((z << 4) + key[0]) ^ (z + sum) ^ ((z >>> 5) + key[1]);
			z += ((y << 4) + key[2]) ^ (y + sum) ^ ((y >>> 5) + key[3]);
		}
		v[at] = y;
		v[at + 1] = z;
	}

	private void decipher(int[] v, int at) {
		int y = v[at], z = v[at + 1], sum = DELTA * CYCLES;
		for(int n = 0; n < CYCLES; n++) {
			z -= ((y << 4) + key[2]) ^ (y + sum) ^ ((y >>> 5) + key[3]);
			y -= ((z << 4) + key[0]) ^ (z + sum) ^ ((z >>> 5) + key[1]);
			sum -= DELTA;
		}
		v[at] = y;
		v[at + 1] = z;
	}

	/**
	 * Eight lower case hex digits per int.
	 */
	public String toHexString(int[] data) {
		StringBuffer buf = new StringBuffer(data.length * 8);
		for(int i = 0; i < data.length; i++) {
			String hex = Integer.toHexString(data[i]);
			for(int pad = hex.length(); pad < 8; pad++)
				buf.append('0');
			buf.append(hex);
		}
		return buf.toString();
	}

	/**
	 * Reads back what toHexString wrote; a trailing partial group is ignored.
	 */
	public int[] fromHexString(String hex) {
		int[] data = new int[hex.length() / 8];
		for(int i = 0; i < data.length; i++)
			data[i] = (int)Long.parseLong(hex.substring(i * 8, i * 8 + 8), 16);
		return data;
	}
}
