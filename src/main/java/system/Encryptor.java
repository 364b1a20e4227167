package system;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import lanlenor.destinations.pdf.PDFObject;
import lanlenor.licensing.RC4;

import xslfo.logical.PDFDocumentBase;

/**
 * The standard security handler of PDF, revision 3 (RC4 with a 128 bit key).
 * From the document's ibex:security settings it computes the O, U and P
 * entries of the encryption dictionary and the document id, and encrypts
 * the strings and streams of each object with that object's key.
 * When the document asks for no encryption (only an id is needed, e.g. for
 * PDF/X), the data is passed through unchanged.
 */
public class Encryptor
{
	/** The padding string of Algorithm 3.2, step 1. */
	private static final byte[] PADDING = {
		(byte) 0x28, (byte) 0xBF, (byte) 0x4E, (byte) 0x5E, (byte) 0x4E, (byte) 0x75, (byte) 0x8A, (byte) 0x41,
		(byte) 0x64, (byte) 0x00, (byte) 0x4E, (byte) 0x56, (byte) 0xFF, (byte) 0xFA, (byte) 0x01, (byte) 0x08,
		(byte) 0x2E, (byte) 0x2E, (byte) 0x00, (byte) 0xB6, (byte) 0xD0, (byte) 0x68, (byte) 0x3E, (byte) 0x80,
		(byte) 0x2F, (byte) 0x0C, (byte) 0xA9, (byte) 0xFE, (byte) 0x64, (byte) 0x53, (byte) 0x69, (byte) 0x7A
	};

	/** Key length in bytes (128 bits). */
	private static final int KEY_LENGTH = 16;

	/** Permission bits 7-8 and 13-32 are reserved and set; bits 1-2 are 0. */
	private static final int P_RESERVED = 0xFFFFF0C0;
	/** Each permission with its revision 3 bit (high quality print, assemble, accessibility, fill in forms). */
	private static final int P_PRINT = 1 << 2 | 1 << 11;
	private static final int P_MODIFY = 1 << 3 | 1 << 10;
	private static final int P_EXTRACT = 1 << 4 | 1 << 9;
	private static final int P_ANNOTATE = 1 << 5 | 1 << 8;

	private final boolean _encrypt;
	private final byte[] _documentId;
	private final int _p;
	private final byte[] _o;
	private final byte[] _u;
	private final byte[] _key;

	public Encryptor(PDFDocumentBase doc)
	{
		_encrypt = doc.getEncrypted();
		_documentId = makeDocumentId(doc);

		int p = P_RESERVED;
		if (!doc.getDenyPrint())
			p |= P_PRINT;
		if (!doc.getDenyModify())
			p |= P_MODIFY;
		if (!doc.getDenyExtract())
			p |= P_EXTRACT;
		if (!doc.getDenyAnnotate())
			p |= P_ANNOTATE;
		_p = p;

		byte[] user = pad(doc.getUserPassword());
		String ownerPassword = doc.getOwnerPassword();
		if (ownerPassword == null || ownerPassword.length() == 0)
			ownerPassword = doc.getUserPassword();
		byte[] owner = pad(ownerPassword);

		// Algorithm 3.3: the O entry
		_o = rc4Rounds(md5Rounds(md5(owner)), user);

		// Algorithm 3.2: the encryption key
		MessageDigest md = newMD5();
		md.update(user);
		md.update(_o);
		md.update(new byte[] { (byte) _p, (byte) (_p >>> 8), (byte) (_p >>> 16), (byte) (_p >>> 24) });
		md.update(_documentId);
		_key = md5Rounds(md.digest());

		// Algorithm 3.5: the U entry, 16 bytes and 16 of padding
		md.update(PADDING);
		md.update(_documentId);
		_u = new byte[32];
		System.arraycopy(rc4Rounds(_key, md.digest()), 0, _u, 0, 16);
		System.arraycopy(PADDING, 0, _u, 16, 16);
	}

	/** The O entry of the encryption dictionary (32 bytes). */
	public byte[] getOValue()
	{
		return _o;
	}

	/** The U entry of the encryption dictionary (32 bytes). */
	public byte[] getUValue()
	{
		return _u;
	}

	/** The P entry of the encryption dictionary: the permission flags. */
	public int getPEntry()
	{
		return _p;
	}

	/** The first (and second) element of the trailer's ID (16 bytes). */
	public byte[] getDocumentId()
	{
		return _documentId;
	}

	/**
	 * Encrypts data that belongs to obj (generation 0) with the object's
	 * key; returns a new array, or data itself when the document is not
	 * encrypted.
	 */
	public byte[] encryptStream(PDFObject obj, byte[] data)
	{
		if (!_encrypt)
			return data;
		int number = obj.getNumber();
		MessageDigest md = newMD5();
		md.update(_key);
		md.update(new byte[] { (byte) number, (byte) (number >>> 8), (byte) (number >>> 16), 0, 0 });
		byte[] objectKey = new byte[Math.min(KEY_LENGTH + 5, 16)];
		System.arraycopy(md.digest(), 0, objectKey, 0, objectKey.length);
		return rc4(objectKey, data);
	}

	/**
	 * The password as PDFDocEncoding bytes, truncated or completed with the
	 * padding string to 32 bytes.
	 */
	private static byte[] pad(String password)
	{
		byte[] bytes;
		try
		{
			bytes = (password == null ? "" : password).getBytes("ISO-8859-1");
		}
		catch (UnsupportedEncodingException e)
		{
			throw new RuntimeException(e.getMessage());
		}
		byte[] result = new byte[32];
		int n = Math.min(bytes.length, 32);
		System.arraycopy(bytes, 0, result, 0, n);
		System.arraycopy(PADDING, 0, result, n, 32 - n);
		return result;
	}

	/**
	 * A new identifier: MD5 of the current time and of the document.
	 */
	private static byte[] makeDocumentId(PDFDocumentBase doc)
	{
		MessageDigest md = newMD5();
		long[] values = { System.currentTimeMillis(), System.nanoTime(), System.identityHashCode(doc) };
		for (int i = 0; i < values.length; i++)
		{
			for (int j = 0; j < 8; j++)
				md.update((byte) (values[i] >>> (8 * j)));
		}
		return md.digest();
	}

	/** RC4 of a copy of data with key. */
	private static byte[] rc4(byte[] key, byte[] data)
	{
		byte[] result = new byte[data.length];
		System.arraycopy(data, 0, result, 0, data.length);
		RC4 rc4 = new RC4();
		RC4.rc4_key state = new RC4.rc4_key();
		rc4.prepare_key(key, key.length, state);
		rc4.encrypt(result, result.length, state);
		return result;
	}

	/** RC4 with key, then 19 times more with each byte of key xor the round. */
	private static byte[] rc4Rounds(byte[] key, byte[] data)
	{
		byte[] result = rc4(key, data);
		byte[] roundKey = new byte[key.length];
		for (int i = 1; i <= 19; i++)
		{
			for (int j = 0; j < key.length; j++)
				roundKey[j] = (byte) (key[j] ^ i);
			result = rc4(roundKey, result);
		}
		return result;
	}

	/** 50 more rounds of MD5 on hash; all 16 bytes are the key (KEY_LENGTH). */
	private static byte[] md5Rounds(byte[] hash)
	{
		for (int i = 0; i < 50; i++)
			hash = md5(hash);
		return hash;
	}

	private static byte[] md5(byte[] data)
	{
		return newMD5().digest(data);
	}

	private static MessageDigest newMD5()
	{
		try
		{
			return MessageDigest.getInstance("MD5");
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}
}
