/*
 * Writes a PDF file through a RenderingContext. initialise stores the context and writes the
 * header. endPDFFile then queues the closing objects on the catalog's unwritten list: PDF/X output
 * intents, math objects, the signature AcroForm, the catalog's own objects, the info dictionary
 * and any encryption dictionary. It writes them all, builds the cross reference section from the
 * offsets recorded during writing, and closes with the trailer. The fields carry state from the
 * object-building steps to the trailer, so initialise must run before anything else.
 */
package xslfo.renderer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.Iterator;
import java.util.List;

import system.DictionaryEntry;
import system.Encryptor;

import lanlenor.destinations.pdf.Bytes;
import lanlenor.destinations.pdf.Catalog;
import lanlenor.destinations.pdf.CrossReferenceSection;
import lanlenor.destinations.pdf.Names;
import lanlenor.destinations.pdf.PDFDictionary;
import lanlenor.destinations.pdf.PDFDictionaryWithStream;
import lanlenor.destinations.pdf.PDFObject;
import lanlenor.destinations.pdf.PDFReal;
import lanlenor.destinations.pdf.RenderedObject;
import lanlenor.destinations.pdf.primitives.IndirectReference;
import lanlenor.destinations.pdf.primitives.Name;
import lanlenor.destinations.pdf.primitives.PrimitiveArrayExpandable;
import lanlenor.destinations.pdf.primitives.PrimitiveDictionary;
import lanlenor.destinations.pdf.primitives.PrimitiveFactory;
import lanlenor.destinations.pdf.primitives.PrimitiveInteger;
import lanlenor.destinations.pdf.primitives.PrimitiveString;
import lanlenor.destinations.pdf.primitives.PrimitiveUnicodeString;
import lanlenor.exceptions.LANLENORException;
import lanlenor.interfaces.ILogicalFontRO;
import lanlenor.interfaces.IWriteable;
import lanlenor.logging.Logger;
import lanlenor.logical.UsedFontCollection;

import xslfo.UA2;
import xslfo.XVersion;
import xslfo.collections.GenericList;
import xslfo.collections.GenericMap;
import xslfo.destinations.pdf.PDFSignatureField;
import xslfo.logical.PDFDocumentBase;
import xslfo.utils.helpers.ByteHelper;
import xslfo.utils.helpers.StringHelper;

/**
 * class that assembles the components of the PDF file
 * @see RenderingContext
 */
public class Renderer {
	/**
	 * Set by crossReferenceTable and read by trailer for the Size entry and the startxref address,
	 * so the table has to be written before the trailer.
	 */
	private CrossReferenceSection _section;
	/**
	 * Created by makeInfoObject during endPDFFile; trailer calls getReference on it without a null
	 * check.
	 */
	private PDFDictionary infoBlock;
	/**
	 * Stays null unless the document is encrypted, and trailer then writes no Encrypt entry.
	 */
	private PDFDictionary encryptBlock_;
	/**
	 * Built whenever makeEncryptBlock runs, including ID-only runs for PDF/X or signing; trailer
	 * writes the ID entry only when it is set.
	 */
	private PrimitiveArrayExpandable _idBlock;
	/**
	 * Assigned by initialise; every output method writes through it.
	 */
	protected RenderingContext _rc;

	/**
	 * write from a String
	 * @param s value
	 */
	protected void output(String s) {
		// Converts the text with ByteHelper and sends it through the byte overload, so all text
		// output shares one write path.
		output(ByteHelper.getBytes(s));
	}

	/**
	 * write bytes from a byte array
	 * @param bytes bytes to write
	 */
	private void output(byte[] bytes) {
		_rc.write(bytes);
	}

	/**
	 * write bytes from a writeable object
	 * @param wr object that can write itself to a stream
	 */
	private void output(IWriteable wr) {
		// The object serialises itself straight into the context, so it advances the same offset
		// that the cross reference table later reads.
		wr.writeAsPDF(_rc);
	}

	/**
	 * write the PDF header
	 */
	protected void outputDocumentHeader() {
		// Default used when there is no context or document; the first line then reads "%PDF-1.3".
		String version = "1.3";
		if (_rc != null) {
			PDFDocumentBase doc = _rc.getDocument();
			if (doc != null) {
				version = doc.getPDFVersion();
			}
		}
		output("%PDF-" + version + "\n");
		output("%\u00E2\u00E3\n");
	}

	/**
	 * make the document info object
	 */
	private void makeInfoObject(RenderingContext rc) {
		// The number is drawn from rc.getNext() at this point, so it follows every number handed
		// out earlier in endPDFFile.
		PDFDocumentBase doc = rc.getDocument();
		infoBlock = new PDFDictionary();
		infoBlock.setNumber(rc.getNext());
		infoBlock.addEntry(Names.PRODUCER, PrimitiveFactory.makeString(XVersion.GetInfoVersion(), doc, infoBlock));
		infoBlock.addEntry(Names.CREATIONDATE, PrimitiveFactory.makeDate(doc, infoBlock));
		infoBlock.addEntry(Names.MODIFICATION_DATE, PrimitiveFactory.makeDate(doc, infoBlock));
		if (doc != null) {
			// Each document value is added only when it is non-empty; an empty or null value
			// leaves its entry out.
			String tmp = doc.get((short) 262).getString(doc);
			if (!StringHelper.nullOrEmpty(tmp)) {
				infoBlock.addEntry(Names.SUBJECT, PrimitiveFactory.makeStringUnicode(tmp, doc, infoBlock));
			}
			tmp = doc.get((short) 263).getString(doc);
			if (!StringHelper.nullOrEmpty(tmp)) {
				infoBlock.addEntry(Names.AUTHOR, PrimitiveFactory.makeStringUnicode(tmp, doc, infoBlock));
			}
			tmp = doc.get((short) 265).getString(doc);
			if (tmp != null && tmp.length() > 0) {
				infoBlock.addEntry(Names.TITLE, PrimitiveFactory.makeStringUnicode(tmp, doc, infoBlock));
			} else if (rc.creatingPDFXFile()) {
				infoBlock.addEntry(Names.TITLE, PrimitiveFactory.makeStringUnicode("required-pdfx-title", doc, infoBlock));
			}
			tmp = doc.get((short) 266).getString(doc);
			if (!StringHelper.nullOrEmpty(tmp)) {
				infoBlock.addEntry(Names.CREATOR, PrimitiveFactory.makeStringUnicode(tmp, doc, infoBlock));
			}
			tmp = doc.get((short) 264).getString(doc);
			if (!StringHelper.nullOrEmpty(tmp)) {
				infoBlock.addEntry(Names.KEYWORDS, PrimitiveFactory.makeStringUnicode(tmp, doc, infoBlock));
			}
			if (rc.creatingPDFXFile()) {
				infoBlock.addEntry(Names.TRAPPED, Names.FALSE);
			}
		}
		if (rc.creatingPDFXFile()) {
			infoBlock.addEntry(Names.GTS_PDFXVersion, new PrimitiveString(infoBlock, "PDF/X-3:2002"));
		}
		// Each custom attribute key becomes a Name entry. A key or value that fails to convert is
		// logged and skipped without ending the loop.
		GenericMap map = doc.customAttributes();
		if (map != null) {
			Iterator entryitr = map.keySet().iterator();
			while (entryitr.hasNext()) {
				DictionaryEntry entry = new DictionaryEntry();
				entry.Key = entryitr.next();
				entry.Value = map.get(entry.Key);
				String key = (String) entry.Key;
				String val = (String) entry.Value;
				try {
					Name name = new Name(key);
					infoBlock.addEntry(name, PrimitiveFactory.makeStringUnicode(val, doc, infoBlock));
				} catch (Exception e) {
					lanlenor.logging.Logger.getLogger().info("error adding customer property [" + key + "] " + e.getMessage());
				}
			}
		}
		Catalog catalog = rc.getCatalog();
		if (catalog != null) {
			// Queued rather than written now; writeUnwrittenObjects writes it later with the other
			// pending objects.
			catalog.getUnwrittenObjects().add(new RenderedObject(rc, infoBlock));
		}
	}

	/**
	 * PDFX: make color profile object and reference it in output intents object
	 */
	private void addPDFXOutputIntents(RenderingContext rc) {
		// Does nothing unless a PDF/X file is being created.
		if (!rc.creatingPDFXFile()) {
			return;
		}
		Catalog catalog = rc.getCatalog();
		if (catalog != null) {
			PDFXInfo info = rc.getPDFXInfo();
			PrimitiveArrayExpandable intents = new PrimitiveArrayExpandable();
			PrimitiveDictionary outputIntentsDictionary = new PrimitiveDictionary();
			outputIntentsDictionary.addEntry(Names.TYPE, Names.OUTPUT_INTENT);
			outputIntentsDictionary.addEntry(Names.S, Names.GTS_PDFX);
			outputIntentsDictionary.addEntry(Names.INFO, new PrimitiveString(catalog, info.info));
			outputIntentsDictionary.addEntry(Names.OUTPUT_CONDITION_IDENTIFIER, new PrimitiveString(catalog, info.outputConditionIdentifier));
			outputIntentsDictionary.addEntry(Names.OUTPUT_CONDITION, new PrimitiveString(catalog, info.outputCondition));
			outputIntentsDictionary.addEntry(Names.REGISTRY_NAME, new PrimitiveString(catalog, info.registryName));
			// The profile stream takes its object number before the file is read. It is queued and
			// referenced even when reading fails, and then holds whatever bytes were appended.
			PDFDictionaryWithStream profile = new PDFDictionaryWithStream(rc.getNext());
			profile.addEntry(Names.N, new PrimitiveInteger(4));	//	four colour components
			String fileName = info.colorProfileFileName;
			try {
				ByteArrayOutputStream mem = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				FileInputStream fs = new FileInputStream(fileName);
				int bytes = 0;
				// Copies the profile in 1024-byte chunks until read returns zero or -1.
				while ((bytes = fs.read(buffer, 0, buffer.length)) > 0) {
					mem.write(buffer, 0, bytes);
				}
				fs.close();
				byte[] uncompressed = mem.toByteArray();
				if (uncompressed != null) {
					lanlenor.logging.Logger.getLogger().info("uncompressed size of color profile file is " + uncompressed.length);
				}
				profile.append(uncompressed);
			} catch (Exception e) {
				lanlenor.logging.Logger.getLogger().severe("failed to read color profile from file " + fileName + " PDF will be corrupted [" + e.getMessage() + "]");
			}
			catalog.getUnwrittenObjects().add(new RenderedObject(rc, profile));
			outputIntentsDictionary.addEntry(Names.DESTOUTPUTPROFILE, new IndirectReference(profile));
			intents.add(outputIntentsDictionary);
			// Adds to the catalog before endPDFFile calls makePDFObjects, so the OutputIntents
			// entry goes out with the catalog.
			catalog.addEntry(Names.OUTPUT_INTENTS, intents);
		}
	}

	/**
	 * make encryption block, ref PDF-32000(7.6.3) 'Standard' encryption dictionary only
	 * @param onlyMakeId true to make only the document ID without an encryption dictionary
	 */
	private void makeEncryptBlock(RenderingContext rc, boolean onlyMakeId) {
		// handle encryption
		Encryptor encryptor = rc.getEncryptor();
		if (encryptor == null) {
			// Creates an encryptor from the document when none exists and keeps the one
			// setEncryptor returns, so the ID read below finds an encryptor.
			encryptor = rc.setEncryptor(new Encryptor(rc.getDocument()));
		}
		// Standard encryption...
		if (!onlyMakeId) {
			// Full Standard security dictionary with V 2, R 3 and a 128-bit key. The O and U
			// strings and the P permission value come from the encryptor.
			encryptBlock_ = new PDFDictionary();
			encryptBlock_.addEntry(Names.FILTER, new Name("Standard"));
			encryptBlock_.addEntry(Names.V, new PrimitiveInteger(2));
			encryptBlock_.addEntry(Names.LENGTH, new PrimitiveInteger(128));
			encryptBlock_.addEntry(Names.O, new PrimitiveUnicodeString(encryptor.getOValue()));
			encryptBlock_.addEntry(Names.U, new PrimitiveUnicodeString(encryptor.getUValue()));
			int signed = encryptor.getPEntry();
			encryptBlock_.addEntry(Names.P, new PrimitiveInteger(signed));
			encryptBlock_.addEntry(Names.R, new PrimitiveInteger(3));
			// Numbered after its entries are filled, then queued for writeUnwrittenObjects.
			encryptBlock_.setNumber(rc.getNext());
			rc.getCatalog().getUnwrittenObjects().add(new RenderedObject(rc, encryptBlock_));
		}
		//	document ids
		_idBlock = new PrimitiveArrayExpandable();
		// The same ID bytes fill both elements of the trailer ID array.
		byte[] id = rc.getEncryptor().getDocumentId();
		_idBlock.add(new PrimitiveUnicodeString(id));
		_idBlock.add(new PrimitiveUnicodeString(id));
	}

	public void initialise(RenderingContext rc) {
		_rc = rc;
		outputDocumentHeader();
	}

	/**
	 * write objects that are not already written
	 */
	public void writeUnwrittenObjects() {
		Catalog catalog = _rc.getCatalog();
		// Moves every pending catalog object into the written list so that crossReferenceTable can
		// find its offset.
		writeRenderedObjectsCollection(catalog.getUnwrittenObjects(), catalog.getWrittenObjects());
	}

	/**
	 * write the cross reference table, catalog and info objects and tie them
	 * up with a trailer
	 */
	public void endPDFFile() {
		Catalog catalog = _rc.getCatalog();
		// The order matters: each step that adds catalog entries or queues objects runs before
		// catalog.makePDFObjects, and everything is queued before writeUnwrittenObjects, the table
		// and the trailer.
		addPDFXOutputIntents(_rc);

		addMathObjects(_rc);
		if (UA2.SecurityEnableDigitalSigning) {
			makeAcroformObject(_rc);
		}
		catalog.makePDFObjects(_rc);
		makeInfoObject(_rc);
		boolean encrypt = _rc.getDocument().getEncrypted();
		// Encrypted documents get both the dictionary and the ID. Unencrypted PDF/X or signed
		// output passes onlyMakeId true and gets only the ID array. Without any of the three,
		// neither is made.
		if (encrypt || _rc.creatingPDFXFile() || UA2.SecurityEnableDigitalSigning) {
			boolean onlyMakeDocumentId = !encrypt;
			makeEncryptBlock(_rc, onlyMakeDocumentId);
		}
		writeUnwrittenObjects();
		crossReferenceTable(catalog);
		trailer(catalog);
	}

	/**
	 * write a collection of objects of type RenderedObject
	 * @param unwrittenObjects objects pending write
	 * @param writtenObjects written objects
	 */
	public void writeRenderedObjectsCollection(GenericList unwrittenObjects, GenericList writtenObjects) {
		Iterator roitr = unwrittenObjects.iterator();
		while (roitr.hasNext()) {
			RenderedObject ro = (RenderedObject) roitr.next();
			// The offset is recorded before the bytes are written, so it marks where the object
			// starts in the file.
			ro.setOffset(_rc.getOffset());
			byte[] content = ro.getContent();
			// Objects with empty content are not written, yet they still move into the written
			// list below.
			if (content == null || content.length == 0) {
				continue;
			}
			output(ro.getContent());
			ro.free();
		}
		// Everything that was pending moves to the written list and the pending list is emptied,
		// so a later call writes only objects queued after this one.
		writtenObjects.addAll(unwrittenObjects);
		unwrittenObjects.clear();
	}

	/**
	 * calculate the cross reference offsets
	 * @param catalog the catalog
	 */
	private void crossReferenceTable(Catalog catalog) {
		GenericList roc = catalog.getWrittenObjects();
		// The section is sized by the count of written objects and indexed by object number. An
		// object whose number is outside the offsets array is logged and left out of the table.
		_section = new CrossReferenceSection(roc.size());
		long[] offsets = _section.getOffsets();
		Iterator roitr = catalog.getWrittenObjects().iterator();
		while (roitr.hasNext()) {
			RenderedObject ro = (RenderedObject) roitr.next();
			int ono = ro.getObjectNumber();
			if (ono >= offsets.length) {
				lanlenor.logging.Logger.getLogger().severe("internal error: object " + ono + " was created but not added to catalog");
				continue;
			}
			offsets[ro.getObjectNumber()] = ro.getOffset();
		}
		// The current offset, taken just before the table is written, is where the table starts;
		// trailer prints it after startxref.
		_section.setStartAddress(_rc.getOffset());
		output(_section);
	}

	/**
	 * file trailer object, content object, info block
	 * @param catalog the catalog
	 */
	private void trailer(Catalog catalog) {
		// Writes Size, Info, optional Encrypt and ID, and Root, then startxref and the end-of-file
		// marker. Any exception is rethrown wrapped in LANLENORException.
		try {
			_rc.write("trailer\n<<\n");
			Names.SIZE.writeAsPDF(_rc);
			_rc.write(Bytes.SPACE);
			PDFReal.getBytes(_rc, _section.getCountOfEntries());
			_rc.write(Bytes.CR);
			Names.INFO.writeAsPDF(_rc);
			_rc.write(Bytes.SPACE);
			infoBlock.getReference(_rc);
			_rc.write(Bytes.CR);
			if (encryptBlock_ != null) {
				Names.ENCRYPT.writeAsPDF(_rc);
				_rc.space();
				encryptBlock_.getReference(_rc);
				_rc.write(Bytes.CR);
			}
			if (_idBlock != null) {
				Names.ID.writeAsPDF(_rc);
				_rc.write(Bytes.SPACE);
				_idBlock.writeAsPDF(_rc);
				_rc.write(Bytes.CR);
			}
			Names.ROOT.writeAsPDF(_rc);
			_rc.write(Bytes.SPACE);
			catalog.getReference(_rc);
			_rc.write("\n>>\nstartxref\n");
			PDFReal.getBytes(_rc, _section.getStartAddress());
			_rc.write("\n%%EOF\n");
		} catch (Exception e) {
			throw new LANLENORException(e);
		}
	}

	/**
	 * make the AcroForm dictionary holding the digital signature field
	 */
	public void makeAcroformObject(RenderingContext rc) {
		PDFDictionary acroformDictionary = new PDFDictionary();
		// Takes the next object number; the fields array holds a single indirect reference to the
		// context's signature field.
		acroformDictionary.setNumber(rc.getNext());
		List unwrittenObjects = rc.getCatalog().getUnwrittenObjects();
		PrimitiveArrayExpandable fieldList = new PrimitiveArrayExpandable();
		PDFSignatureField sig = rc.getDigitalSignatureField();
		fieldList.add(new IndirectReference(sig));
		acroformDictionary.addEntry(Names.FIELDS, fieldList);

		// add resources
		PrimitiveDictionary resourcesDictionary = new PrimitiveDictionary();
		ILogicalFontRO fallbackFont = rc.getFallbackFont();
		// Builds the default appearance string, for example "/F1 0 Tf 0 g" when the fallback
		// font's unique name is F1.
		system.StringBuilder buff = new system.StringBuilder("/");
		buff.append(fallbackFont.getUniqueName());
		buff.append(" 0 Tf 0 g");
		PrimitiveString defaultAppearanceDictionary = new PrimitiveString(acroformDictionary, buff.toString());
		UsedFontCollection fontsInFields = rc.getDocument().getFontsUsedInFields();
		// The fallback font is added to the field font collection, and unwritten fonts go to the
		// object list before makeDictionary builds the DR Font dictionary.
		fontsInFields.addFont(fallbackFont);
		fontsInFields.writeUnwrittenFontsToObjectList(rc);
		resourcesDictionary.addEntry(Names.FONT, fontsInFields.makeDictionary(rc));
		acroformDictionary.addEntry(Names.DR, resourcesDictionary);

		new PrimitiveString(acroformDictionary, "/" + fallbackFont.getUniqueName() + " 0 Tf 0 g ");
		acroformDictionary.addEntry(Names.DA, defaultAppearanceDictionary);

		// Both the AcroForm dictionary and the signature field are queued here, so
		// writeUnwrittenObjects writes them with the other pending objects.
		rc.getCatalog().addEntry(Names.ACROFORM, new IndirectReference(acroformDictionary));
		unwrittenObjects.add(new RenderedObject(rc, acroformDictionary));
		unwrittenObjects.add(new RenderedObject(rc, sig));
	}

	/**
	 * add math objects
	 */
	private void addMathObjects(RenderingContext rc) {
		GenericList mathos = rc.getCatalog().getMathObjects();
		// Each math object is wrapped in a RenderedObject and queued; a null or empty list adds
		// nothing.
		if (mathos != null && mathos.size() > 0) {
			List unwrittenObjects = rc.getCatalog().getUnwrittenObjects();
			Iterator objitr = mathos.iterator();
			while (objitr.hasNext()) {
				PDFObject obj = (PDFObject) objitr.next();
				unwrittenObjects.add(new RenderedObject(rc, obj));
			}
		}
	}

	/**
	 * Returns null until initialise has run.
	 */
	public RenderingContext getRC() {
		return _rc;
	}
}
