/*
 * Checks the revision 3 standard security handler by recomputing its values on its own with the
 * JDK's ARCFOUR cipher and MD5 and comparing them with what Encryptor returns. The helpers follow
 * the handler's steps: pad builds the 32-byte password, and md5Rounds and rc4Rounds add the 50 MD5
 * rounds and 19 RC4 rounds. The first test covers the O, U and P entries, the document key and an
 * object key. The second formats a protected document and asks external tools whether it opens
 * with each password.
 */
package system;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

import lanlenor.destinations.pdf.PDFDictionary;
import xslfo.PdfRun;
import xslfo.collections.GenericMap;
import xslfo.logical.PDFDocumentBase;

/** The standard security handler, revision 3, against Algorithms 3.1-3.5 of the PDF reference. */
public class EncryptorTest
{
	private static final byte[] PAD = {
		0x28, (byte) 0xBF, 0x4E, 0x5E, 0x4E, 0x75, (byte) 0x8A, 0x41, 0x64, 0x00, 0x4E, 0x56, (byte) 0xFF, (byte) 0xFA, 0x01, 0x08,
		0x2E, 0x2E, 0x00, (byte) 0xB6, (byte) 0xD0, 0x68, 0x3E, (byte) 0x80, 0x2F, 0x0C, (byte) 0xA9, (byte) 0xFE, 0x64, 0x53, 0x69, 0x7A };

	/**
	 * Copies the password's Latin-1 bytes into 32 bytes, cutting longer ones, and fills the rest
	 * with PAD; for "user", bytes 0-3 are the password and bytes 4-31 are PAD[0..27].
	 */
	private static byte[] pad(String password)
	{
		byte[] p = password.getBytes(StandardCharsets.ISO_8859_1);
		byte[] r = Arrays.copyOf(p, 32);
		System.arraycopy(PAD, 0, r, Math.min(p.length, 32), 32 - Math.min(p.length, 32));
		return r;
	}

	private static byte[] rc4(byte[] key, byte[] data) throws Exception
	{
		// A new cipher on each call starts the key stream again, which each round needs, as
		// Encryptor's rc4 does with a fresh key state.
		Cipher c = Cipher.getInstance("ARCFOUR");
		c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "ARCFOUR"));
		return c.doFinal(data);
	}

	private static byte[] md5(byte[]... parts) throws Exception
	{
		MessageDigest md = MessageDigest.getInstance("MD5");
		for (byte[] p : parts)
			md.update(p);
		return md.digest();
	}

	/** MD5, then 50 times more of the result */
	private static byte[] md5Rounds(byte[]... parts) throws Exception
	{
		// The parts are hashed together once and then 50 more times, so md5Rounds(pad("owner"))
		// matches md5(owner) followed by md5Rounds in Encryptor.
		byte[] hash = md5(parts);
		for (int i = 0; i < 50; i++)
			hash = md5(hash);
		return hash;
	}

	/** RC4 with key, then 19 times with key xor 1..19 */
	private static byte[] rc4Rounds(byte[] key, byte[] data) throws Exception
	{
		byte[] result = rc4(key, data);
		for (int i = 1; i <= 19; i++)
		{
			// Each round xors a fresh copy of the original key with i, not the previous round's
			// key.
			byte[] k = key.clone();
			for (int j = 0; j < k.length; j++)
				k[j] ^= i;
			result = rc4(k, result);
		}
		return result;
	}

	/**
	 * attrs holds name/value pairs, so it needs an even count; the anonymous subclass only stubs
	 * the two rendering methods.
	 */
	private static Encryptor encryptor(String... attrs)
	{
		PDFDocumentBase doc = new PDFDocumentBase(null, null)
		{
			public void initialiseRenderer() {}

			public void render() {}
		};
		GenericMap map = new GenericMap();
		for (int i = 0; i < attrs.length; i += 2)
			map.put(attrs[i], attrs[i + 1]);
		doc.setSecurityAttributes(map);
		return new Encryptor(doc);
	}

	@Test
	public void valuesFollowTheStandardSecurityHandler() throws Exception
	{
		Encryptor e = encryptor("user-password", "user", "owner-password", "owner", "deny-print", "true", "deny-annotate", "true");
		// P: reserved bits set, bits 1-2 clear, print (bits 3, 12) and annotate (bits 6, 9) denied
		assertEquals(0xFFFFF0C0 | 8 | 16 | 512 | 1024, e.getPEntry());
		assertEquals(16, e.getDocumentId().length);

		// O: the owner pad hashed 51 times becomes the RC4 key, and the user pad is encrypted 20
		// times with it.
		byte[] o = rc4Rounds(md5Rounds(pad("owner")), pad("user"));
		assertArrayEquals(o, e.getOValue());
		int p = e.getPEntry();
		// The P bytes go in low-byte-first order, as in Encryptor; >> and >>> give the same four
		// bytes here.
		byte[] key = md5Rounds(pad("user"), o, new byte[] { (byte) p, (byte) (p >> 8), (byte) (p >> 16), (byte) (p >> 24) }, e.getDocumentId());
		// Only the first 16 bytes of U are derived; the other 16 are padding, so for the whole
		// array only its length is checked.
		assertArrayEquals(rc4Rounds(key, md5(PAD, e.getDocumentId())), Arrays.copyOf(e.getUValue(), 16));
		assertEquals(32, e.getUValue().length);

		// object 300 (0x12C), generation 0: key + 2C 01 00 00 00, MD5, all 16 bytes
		byte[] objectKey = md5(key, new byte[] { 0x2C, 0x01, 0, 0, 0 });
		byte[] data = "BT (Hello) Tj ET".getBytes(StandardCharsets.ISO_8859_1);
		assertArrayEquals(rc4(objectKey, data), e.encryptStream(new PDFDictionary(300), data));

		// no owner password: the user password is used for O; no ibex:security: data passes unchanged
		assertArrayEquals(rc4Rounds(md5Rounds(pad("user")), pad("user")), encryptor("user-password", "user").getOValue());
		PDFDocumentBase open = new PDFDocumentBase(null, null)
		{
			public void initialiseRenderer() {}

			public void render() {}
		};
		// A document with no security attributes must get back the same array, not a copy, so the
		// check is by identity.
		assertTrue(data == new Encryptor(open).encryptStream(new PDFDictionary(3), data));
	}

	@Test
	public void encryptedPdfOpensOnlyWithAPassword()
	{
		PdfRun r = PdfRun.format(PdfRun.fo("<fo:block>Secret text</fo:block>").replace("<fo:layout-master-set>",
			"<ibex:security user-password='u1' owner-password='o2' deny-modify='true'/><fo:layout-master-set>"), null);
		// Without a password the info output reports an incorrect password, while text extraction
		// works with either u1 or o2.
		assertTrue(r.info().contains("Incorrect password"));
		assertTrue(r.text(0, 0, "-upw", "u1").contains("Secret text"));
		assertTrue(r.text(0, 0, "-opw", "o2").contains("Secret text"));
		assertTrue(r.run("qpdf", "--show-encryption", "--password=o2").contains("Supplied password is owner password"));
		String check = r.run("qpdf", "--check", "--password=u1");
		assertTrue(check, check.contains("No syntax or stream encoding errors found"));
		// deny-modify alone clears 8 and 1024, so P is 0xFFFFF0C0 (-3904) plus print, extract and
		// annotate (2868), giving -1036.
		assertTrue(check, check.contains("P = -1036") && check.contains("R = 3"));
	}
}
