/*
 * Writes the text of a ToUnicode CMap stream line by line. It starts with a header carrying the
 * registry, ordering, supplement and name from CMapName, and a single two-byte code space range.
 * Then come bfchar blocks that map each new glyph index to its unicode value in new-index order,
 * and finally the closing lines. Mappings are emitted in blocks of at most 100 entries.
 */
package lanlenor.destinations.pdf.fonts;

import java.util.Iterator;

import lanlenor.CharUtils;
import lanlenor.destinations.pdf.Bytes;
import lanlenor.destinations.pdf.PDFDictionaryWithStream;

import xslfo.collections.GenericList;
import xslfo.utils.helpers.IntHelper;

public class ToUnicodeCMap extends PDFDictionaryWithStream implements Cloneable {
	/**
	 * Upper bound on entries per bfchar block; 250 mappings, for example, are written as blocks of
	 * 100, 100 and 50.
	 */
	private static final int MAX_MAPPINGS_IN_ONE_GROUP = 100;

	public ToUnicodeCMap() {
		super(0);
	}

	/**
	 * Every line is terminated with Bytes.CR.
	 */
	public void addLine(final String str) {
		append(str);
		append(Bytes.CR);
	}

	public void addLine(final system.StringBuilder str) {
		append(str.toString());
		append(Bytes.CR);
	}

	public void createContent(Mappings mappings, final CMapName name) {
		initContent();
		// Header
		addLine("/CIDInit /ProcSet findresource begin");
		addLine("12 dict begin");
		addLine("begincmap");
		addLine("/CIDSystemInfo");
		system.StringBuilder tmp = new system.StringBuilder();
		tmp.append("<< /Registry (")
		  .append(CMapName.registry_)
		  .append(") /Ordering (")
		  .append(name.getOrdering())
		  .append(") /Supplement ")
		  .append(name.supplement_)
		  .append(" >> def");
		addLine(tmp);
		// The builder is emptied and reused for the next line.
		tmp.setLength(0);
		tmp.append("/CMapName /")
		   .append(name.getFullName())
		   .append(" def");
		addLine(tmp);
		addLine("/CMapType 2 def");
		addLine("1 begincodespacerange");
		addLine("<0000> <FFFF>");
		addLine("endcodespacerange");
		Iterator itr = mappings.getNewIndexIterator();
		GenericList group = new GenericList(MAX_MAPPINGS_IN_ONE_GROUP);
		while (itr.hasNext()) {
			// Mappings with unicode 0 are written too, like any other entry.
			Mapping mapping = mappings.getMappingFromNewIndex(IntHelper.intFromObject(itr.next()));
			group.add(mapping);
			if (group.size() >= MAX_MAPPINGS_IN_ONE_GROUP) {
				outputBfGroup(group);
				group.clear();
			}
		}
		// Flushes the last partial block; with no mappings, no bfchar block is written at all.
		if (group.size() > 0) outputBfGroup(group);
		addLine("endcmap");
		addLine("CMapName currentdict /CMap defineresource pop");
		addLine("end");
		addLine("end");
	}

	/** Outputs in proper CMap format, a definition
	 * for a group of entries in the TrueType match.
	 * Group can be any number of entries that can
	 * be stored in a GenericList.
	 *
	 * @param group		list of {@link Mapping} instances.
	 */
	protected void outputBfGroup(GenericList group) {
		if ((group == null) || (group.size() == 0)) return;
		int size = group.size();
		system.StringBuilder buff = new system.StringBuilder();
		// The count before beginbfchar equals the number of entry lines that follow.
		buff.append(size)
			.append(" beginbfchar");
		addLine(buff);
		for (int i = 0; i < size; i++) {
			Mapping mapping = (Mapping)group.get(i);
			buff.setLength(0);
			buff.append("<")
				.append(CharUtils.expandcharCode(mapping.newGlyphIndex))
				.append("> <")
				.append(CharUtils.expandcharCode(mapping.unicode))
				.append(">");
			addLine(buff);
		}
		addLine("endbfchar");
	}

	public Object clone() {
		return super.clone();
	}
}
