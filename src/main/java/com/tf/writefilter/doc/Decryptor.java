package com.tf.writefilter.doc;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Office binary RC4 encryption (MS-OFFCRYPTO 2.3.6): the 52-byte RC4 EncryptionHeader at the start
 * of the table stream (version, salt, encrypted verifier, encrypted verifier hash), a 40-bit key
 * derived from the password with MD5, and RC4 re-keyed for every 512-byte block of a stream.
 */
public class Decryptor {

	private static final int BLOCK_SIZE = 512;

	/** The first 40 bits of H1, set by a successful verifyPassword. */
	private byte[] baseKey;

	/** Derives the key from the header at the start of the raw table stream and checks the verifier. */
	public boolean verifyPassword(String password, byte[] tableStream) {
		byte[] salt = Arrays.copyOfRange(tableStream, 4, 20);
		byte[] h0 = md5(password.getBytes(StandardCharsets.UTF_16LE));
		byte[] buf = new byte[16 * 21];
		for (int i = 0; i < 16; i++) {
			System.arraycopy(h0, 0, buf, i * 21, 5);
			System.arraycopy(salt, 0, buf, i * 21 + 5, 16);
		}
		byte[] key = Arrays.copyOf(md5(buf), 5);
		Cipher rc4 = cipher(key, 0);
		byte[] verifier = rc4.update(tableStream, 20, 16);
		byte[] verifierHash = rc4.update(tableStream, 36, 16);
		if (!MessageDigest.isEqual(md5(verifier), verifierHash)) {
			return false;
		}
		baseKey = key;
		return true;
	}

	/**
	 * Decrypts a whole stream in place from offset 0, block by block; bytes that the file keeps in
	 * the clear (FIB start, encryption header) come out garbled.
	 */
	public byte[] decrypt(byte[] data) {
		try {
			for (int off = 0; off < data.length; off += BLOCK_SIZE) {
				int len = Math.min(BLOCK_SIZE, data.length - off);
				cipher(baseKey, off / BLOCK_SIZE).update(data, off, len, data, off);
			}
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
		return data;
	}

	private static Cipher cipher(byte[] key, int block) {
		byte[] blockKey = new byte[9];
		System.arraycopy(key, 0, blockKey, 0, 5);
		for (int i = 0; i < 4; i++) {
			blockKey[5 + i] = (byte) (block >>> (8 * i));
		}
		try {
			Cipher rc4 = Cipher.getInstance("ARCFOUR");
			rc4.init(Cipher.DECRYPT_MODE, new SecretKeySpec(md5(blockKey), "ARCFOUR"));
			return rc4;
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] md5(byte[] data) {
		try {
			return MessageDigest.getInstance("MD5").digest(data);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
