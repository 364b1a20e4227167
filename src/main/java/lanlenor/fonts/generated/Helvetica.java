/*
 * Supplies fixed metrics for one logical Type 1 font to the LogicalType1Font base class: vertical
 * extents through getAscender and getDescender, per-character advance widths through getWidthOf,
 * and two name strings. The widths live in a static 256-slot table that a static initializer fills
 * once, when the class loads. Every instance shares that table, and it is complete before any
 * constructor runs. The constructor then registers data for each instance through base-class
 * calls: a short unique name, a long list of kerning pairs, and the underline and overline
 * settings.
 */
package lanlenor.fonts.generated;

import lanlenor.fonts.LogicalType1Font;

public class Helvetica extends LogicalType1Font {
	/**
	 * Inclusive bounds checked by getWidthOf. The upper bound 255 matches the last slot of the
	 * widths table, while codes 0 to 31 are rejected even though the table has slots for them.
	 */
	private static int mincharCode = 32, maxcharCode = 255;
	/**
	 * Vertical metrics as plain integers. ASCENDER and DESCENDER are what the two getters below
	 * return. These fields are public, static and not final, so a write from anywhere changes the
	 * values every instance reports.
	 */
	public static int ASCENDER = 718, DESCENDER = -207, XHEIGHT = 523, CAPHEIGHT = 718;

	public int getAscender(){ 
		return ASCENDER;
	}

	public int getDescender(){
		// The value is negative (-207), not a magnitude, so a caller that wants the depth below
		// the baseline must negate it.
		return DESCENDER;
	}
	public int getWidthOf(char ch, float size) {
		// Codes below 32 or above 255 return 0 before the table is indexed, which also keeps any
		// char value from running past the 256-slot array. For example, a tab (9) or a char of
		// value 8364 gives 0.
		if(ch < mincharCode || ch > maxcharCode)return 0;
		// Multiplies the stored width by size in float arithmetic and truncates toward zero. 'A'
		// is 667, so size 12 gives 8004, and size 0.5 gives 333.5, cast to 333. Codes inside the
		// range that the static block never assigns, such as 0x7f, 0x80 or 0xa0, still hold the
		// array default of 0 and so yield 0. A negative size yields a negative width.
		return (int) ((widths[ch] * size));
	}

	/**
	 * Returns the POSTSCRIPT NAME of a font ,without prefix
	 */
	public String getBaseFont(){
		return "Helvetica";
	}

	/**
	 * Returns the name of the matching Windows font
	 */
	public String getWindowsName() { 
		return"helvetica" ;			
	}
	
	/** WINANSI characterset!*/
	private static int widths[] = new int[256];
	static {
		// Each slot is indexed by the character code written in hex and holds that glyph's width,
		// which getWidthOf scales by size. The assignments run once at class load in the order
		// written. They are not sorted, so codes such as 0x92 and 0x91 sit among the ASCII
		// punctuation and letters.
		widths[0x20] = 278; // space 
		widths[0x21] = 278; // exclam
		widths[0x22] = 355; // quotedbl
		widths[0x23] = 556; // numbersign
		widths[0x24] = 556; // dollar
		widths[0x25] = 889; // percent
		widths[0x26] = 667; // ampersand
		widths[0x92] = 222; // quoteright
		widths[0x28] = 333; // parenleft
		widths[0x29] = 333; // parenright
		widths[0x2a] = 389; // asterisk
		widths[0x2b] = 584; // plus
		widths[0x2c] = 278; // comma
		widths[0x2d] = 333; // hyphen
		widths[0x2e] = 278; // period
		widths[0x2f] = 278; // slash
		widths[0x30] = 556; // zero
		widths[0x31] = 556; // one
		widths[0x32] = 556; // two
		widths[0x33] = 556; // three
		widths[0x34] = 556; // four
		widths[0x35] = 556; // five
		widths[0x36] = 556; // six
		widths[0x37] = 556; // seven
		widths[0x38] = 556; // eight
		widths[0x39] = 556; // nine
		widths[0x3a] = 278; // colon
		widths[0x3b] = 278; // semicolon
		widths[0x3c] = 584; // less
		widths[0x3d] = 584; // equal
		widths[0x3e] = 584; // greater
		widths[0x3f] = 556; // question
		// This is the only width above 1000 in the table. At size 12, getWidthOf returns 12180 for
		// it.
		widths[0x40] = 1015; // at
		widths[0x41] = 667; // A
		widths[0x42] = 667; // B
		widths[0x43] = 722; // C
		widths[0x44] = 722; // D
		widths[0x45] = 667; // E
		widths[0x46] = 611; // F
		widths[0x47] = 778; // G
		widths[0x48] = 722; // H
		widths[0x49] = 278; // I
		widths[0x4a] = 500; // J
		widths[0x4b] = 667; // K
		widths[0x4c] = 556; // L
		widths[0x4d] = 833; // M
		widths[0x4e] = 722; // N
		widths[0x4f] = 778; // O
		widths[0x50] = 667; // P
		widths[0x51] = 778; // Q
		widths[0x52] = 722; // R
		widths[0x53] = 667; // S
		widths[0x54] = 611; // T
		widths[0x55] = 722; // U
		widths[0x56] = 667; // V
		widths[0x57] = 944; // W
		widths[0x58] = 667; // X
		widths[0x59] = 667; // Y
		widths[0x5a] = 611; // Z
		widths[0x5b] = 278; // bracketleft
		widths[0x5c] = 278; // backslash
		widths[0x5d] = 278; // bracketright
		widths[0x5e] = 469; // asciicircum
		widths[0x5f] = 556; // underscore
		widths[0x91] = 222; // quoteleft
		widths[0x61] = 556; // a
		widths[0x62] = 556; // b
		widths[0x63] = 500; // c
		widths[0x64] = 556; // d
		widths[0x65] = 556; // e
		widths[0x66] = 278; // f
		widths[0x67] = 556; // g
		widths[0x68] = 556; // h
		widths[0x69] = 222; // i
		widths[0x6a] = 222; // j
		widths[0x6b] = 500; // k
		widths[0x6c] = 222; // l
		widths[0x6d] = 833; // m
		widths[0x6e] = 556; // n
		widths[0x6f] = 556; // o
		widths[0x70] = 556; // p
		widths[0x71] = 556; // q
		widths[0x72] = 333; // r
		widths[0x73] = 500; // s
		widths[0x74] = 278; // t
		widths[0x75] = 556; // u
		widths[0x76] = 500; // v
		widths[0x77] = 722; // w
		widths[0x78] = 500; // x
		widths[0x79] = 500; // y
		widths[0x7a] = 500; // z
		widths[0x7b] = 334; // braceleft
		widths[0x7c] = 260; // bar
		widths[0x7d] = 334; // braceright
		widths[0x7e] = 584; // asciitilde
		widths[0xa1] = 333; // exclamdown
		widths[0xa2] = 556; // cent
		widths[0xa3] = 556; // sterling
		widths[0xa5] = 556; // yen
		widths[0x83] = 556; // florin
		widths[0xa7] = 556; // section
		widths[0xa4] = 556; // currency
		widths[0x27] = 191; // quotesimple
		widths[0x93] = 333; // quotedblleft
		widths[0xab] = 556; // guillemotleft
		widths[0x8b] = 333; // guilsinglleft
		widths[0x9b] = 333; // guilsinglright
		widths[0x96] = 556; // endash
		widths[0x86] = 556; // dagger
		widths[0x87] = 556; // daggerdbl
		widths[0xb7] = 278; // periodcentered
		widths[0xb6] = 537; // paragraph
		widths[0x95] = 350; // bullet
		widths[0x82] = 222; // quotesinglbase
		widths[0x84] = 333; // quotedblbase
		widths[0x94] = 333; // quotedblright
		widths[0xbb] = 556; // guillemotright
		widths[0x85] = 1000; // ellipsis
		widths[0x89] = 1000; // perthousand
		widths[0xbf] = 611; // questiondown
		widths[0x60] = 333; // grave
		widths[0xb4] = 333; // acute
		widths[0x88] = 333; // circumflex
		widths[0x98] = 333; // tilde
		widths[0xaf] = 333; // macron
		widths[0xa8] = 333; // dieresis
		// Code 0xb0 is assigned again as 400 further down. Static statements run in order, so that
		// later value is the one getWidthOf returns, and swapping the two lines would change the
		// width of code 0xb0.
		widths[0xb0] = 333; // ring
		widths[0xb8] = 333; // cedilla
		widths[0x97] = 1000; // emdash
		widths[0xc6] = 1000; // AE
		widths[0xaa] = 370; // ordfeminine
		widths[0xd8] = 778; // Oslash
		widths[0x8c] = 1000; // OE
		widths[0xba] = 365; // ordmasculine
		widths[0xe6] = 889; // ae
		widths[0xf8] = 611; // oslash
		widths[0x9c] = 944; // oe
		widths[0xdf] = 611; // germandbls
		// From here on the accented and extra codes follow no numeric order. To find or change a
		// code, search for its hex value rather than relying on its position.
		widths[0x8e] = 611; // Zcaron
		widths[0xe7] = 500; // ccedilla
		widths[0xff] = 500; // ydieresis
		widths[0xe3] = 556; // atilde
		widths[0xee] = 278; // icircumflex
		widths[0xb3] = 333; // threesuperior
		widths[0xea] = 556; // ecircumflex
		widths[0xfe] = 556; // thorn
		widths[0xe8] = 556; // egrave
		widths[0xb2] = 333; // twosuperior
		widths[0xe9] = 556; // eacute
		widths[0xf5] = 556; // otilde
		widths[0xc1] = 667; // Aacute
		widths[0xf4] = 556; // ocircumflex
		widths[0xfd] = 500; // yacute
		widths[0xfc] = 556; // udieresis
		widths[0xbe] = 834; // threequarters
		widths[0xe2] = 556; // acircumflex
		widths[0xd0] = 722; // Eth
		widths[0xeb] = 556; // edieresis
		widths[0xf9] = 556; // ugrave
		widths[0x99] = 1000; // trademark
		widths[0xf2] = 556; // ograve
		widths[0x9a] = 500; // scaron
		widths[0xcf] = 278; // Idieresis
		widths[0xfa] = 556; // uacute
		widths[0xe0] = 556; // agrave
		widths[0xf1] = 556; // ntilde
		widths[0xe5] = 556; // aring
		widths[0x9e] = 500; // zcaron
		widths[0xce] = 278; // Icircumflex
		widths[0xd1] = 722; // Ntilde
		widths[0xfb] = 556; // ucircumflex
		widths[0xca] = 667; // Ecircumflex
		widths[0xcd] = 278; // Iacute
		widths[0xc7] = 722; // Ccedilla
		widths[0xd6] = 778; // Odieresis
		widths[0x8a] = 667; // Scaron
		widths[0xcb] = 667; // Edieresis
		widths[0xcc] = 278; // Igrave
		widths[0xe4] = 556; // adieresis
		widths[0xd2] = 778; // Ograve
		widths[0xc8] = 667; // Egrave
		widths[0x9f] = 667; // Ydieresis
		widths[0xae] = 737; // registered
		widths[0xd5] = 778; // Otilde
		widths[0xbc] = 834; // onequarter
		widths[0xd9] = 722; // Ugrave
		widths[0xdb] = 722; // Ucircumflex
		widths[0xde] = 667; // Thorn
		widths[0xf7] = 584; // divide
		widths[0xc3] = 667; // Atilde
		widths[0xda] = 722; // Uacute
		widths[0xd4] = 778; // Ocircumflex
		widths[0xac] = 584; // logicalnot
		widths[0xc5] = 667; // Aring
		widths[0xef] = 278; // idieresis
		widths[0xed] = 278; // iacute
		widths[0xe1] = 556; // aacute
		widths[0xb1] = 584; // plusminus
		widths[0xd7] = 584; // multiply
		widths[0xdc] = 722; // Udieresis
		widths[0xb9] = 333; // onesuperior
		widths[0xc9] = 667; // Eacute
		widths[0xc2] = 667; // Acircumflex
		widths[0xa9] = 737; // copyright
		widths[0xc0] = 667; // Agrave
		widths[0xf6] = 556; // odieresis
		widths[0xf3] = 556; // oacute
		// This overrides the 333 stored for the same code earlier in the block, so 0xb0 ends at
		// 400.
		widths[0xb0] = 400; // degree
		widths[0xec] = 278; // igrave
		widths[0xb5] = 556; // mu
		widths[0xd3] = 778; // Oacute
		widths[0xf0] = 556; // eth
		widths[0xc4] = 667; // Adieresis
		widths[0xdd] = 667; // Yacute
		widths[0xa6] = 260; // brokenbar
		widths[0xbd] = 834; // onehalf
	}
	
	/**
	 * Runs after the static widths table is already filled. The name, kerning and line settings
	 * below are passed through base-class calls on this instance, so every new instance repeats
	 * all of these registrations.
	 */
	public Helvetica() {
		super();	
		this.setUniqueName("Helv");
		// Each call passes a left character, a right character and an integer adjustment. The list
		// is grouped by left character, starting with 'A'. Both orders appear separately where
		// both are wanted: 'A','V' is -70 here, while 'V','A' is -80 in the 'V' group.
		this.setKerningX('A', 'y', -40);
		this.setKerningX('A','w', -40);
		this.setKerningX('A', 'v', -40);
		this.setKerningX('A','u',-30);
		this.setKerningX('A','Y', -100);
		this.setKerningX('A','W',-50);
		this.setKerningX('A','V', -70);
		this.setKerningX('A','U',-50);
		this.setKerningX('A','T', -120);
		this.setKerningX('A','Q',-30);
		this.setKerningX('A','O',-30);
		this.setKerningX('A','G',-30);
		this.setKerningX('A','C',-30);
		this.setKerningX('B', '.', -20);
		this.setKerningX('B', ',', -20);
		this.setKerningX('B', 'U', -10);
		this.setKerningX('C', '.', -30);
		this.setKerningX('C', ',', -30);
		this.setKerningX('D', '.', -70);
		this.setKerningX('D', ',', -70);
		this.setKerningX('D', 'Y', -90);
		this.setKerningX('D', 'W', -40);
		this.setKerningX('D', 'V', -70);
		this.setKerningX('D', 'A', -40);
		this.setKerningX('F', 'r', -45);
		this.setKerningX('F', '.', -150);
		this.setKerningX('F', 'o', -30);
		this.setKerningX('F', 'e', -30);
		this.setKerningX('F', ',', -150);
		this.setKerningX('F', 'a', -50);
		this.setKerningX('F', 'A', -80);
		this.setKerningX('J', 'u', -20);
		this.setKerningX('J', '.', -30);
		this.setKerningX('J', ',', -30);
		this.setKerningX('J', 'a', -20);
		this.setKerningX('J', 'A', -20);
		this.setKerningX('K', 'y', -50);
		this.setKerningX('K', 'u', -30);
		this.setKerningX('K', 'o', -40);
		this.setKerningX('K', 'e', -40);
		this.setKerningX('K', 'O', -50);
		this.setKerningX('L', 'y', -30);
		this.setKerningX('L', '\u0092', -160);
		this.setKerningX('L', '\u0094', -140);
		this.setKerningX('L', 'Y', -140);
		this.setKerningX('L', 'W', -70);
		this.setKerningX('L', 'V', -110);
		this.setKerningX('L', 'T', -110);
		this.setKerningX('O', '.', -40);
		this.setKerningX('O', ',', -40);
		this.setKerningX('O', 'Y', -70);
		this.setKerningX('O', 'X', -60);
		this.setKerningX('O', 'W', -30);
		this.setKerningX('O', 'V', -50);
		this.setKerningX('O', 'T', -40);
		this.setKerningX('O', 'A', -20);
		this.setKerningX('P', '.', -180);
		this.setKerningX('P', 'o', -50);
		this.setKerningX('P', 'e', -50);
		this.setKerningX('P', ',', -180);
		this.setKerningX('P', 'a', -40);
		this.setKerningX('P', 'A', -120);
		this.setKerningX('Q', 'U', -10);
		this.setKerningX('R', 'Y', -50);
		this.setKerningX('R', 'W', -30);
		this.setKerningX('R', 'V', -50);
		this.setKerningX('R', 'U', -40);
		this.setKerningX('R', 'T', -30);
		this.setKerningX('R', 'O', -20);
		this.setKerningX('S', '.', -20);
		this.setKerningX('S', ',', -20);
		this.setKerningX('T', 'y', -120);
		this.setKerningX('T', 'w', -120);
		this.setKerningX('T', 'u', -120);
		this.setKerningX('T', ';', -20);
		this.setKerningX('T', 'r', -120);
		this.setKerningX('T', '.', -120);
		this.setKerningX('T', 'o', -120);
		this.setKerningX('T', '-', -140);
		this.setKerningX('T', 'e', -120);
		this.setKerningX('T', ',', -120);
		this.setKerningX('T', ':', -20);
		this.setKerningX('T', 'a', -120);
		this.setKerningX('T', 'O', -40);
		this.setKerningX('T', 'A', -120);
		this.setKerningX('U', '.', -40);
		this.setKerningX('U', ',', -40);
		this.setKerningX('U', 'A', -40);
		this.setKerningX('V', 'u', -70);
		this.setKerningX('V', ';', -40);
		this.setKerningX('V', '.', -125);
		this.setKerningX('V', 'o', -80);
		this.setKerningX('V', '-', -80);
		this.setKerningX('V', 'e', -80);
		this.setKerningX('V', ',', -125);
		this.setKerningX('V', ':', -40);
		this.setKerningX('V', 'a', -70);
		this.setKerningX('V', 'O', -40);
		this.setKerningX('V', 'G', -40);
		this.setKerningX('V', 'A', -80);
		this.setKerningX('W', 'y', -20);
		this.setKerningX('W', 'u', -30);
		this.setKerningX('W', '.', -80);
		this.setKerningX('W', 'o', -30);
		this.setKerningX('W', '-', -40);
		this.setKerningX('W', 'e', -30);
		this.setKerningX('W', ',', -80);
		this.setKerningX('W', 'a', -40);
		this.setKerningX('W', 'O', -20);
		this.setKerningX('W', 'A', -50);
		this.setKerningX('Y', 'u', -110);
		this.setKerningX('Y', ';', -60);
		this.setKerningX('Y', '.', -140);
		this.setKerningX('Y', 'o', -140);
		this.setKerningX('Y', 'i', -20);
		this.setKerningX('Y', '-', -140);
		this.setKerningX('Y', 'e', -140);
		this.setKerningX('Y', ',', -140);
		this.setKerningX('Y', ':', -60);
		this.setKerningX('Y', 'a', -140);
		this.setKerningX('Y', 'O', -85);
		this.setKerningX('Y', 'A', -110);
		this.setKerningX('a', 'y', -30);
		this.setKerningX('a', 'w', -20);
		this.setKerningX('a', 'v', -20);
	    this.setKerningX('b', 'y', -20);
		this.setKerningX('b', 'v', -20);
		this.setKerningX('b', 'u', -20);
		this.setKerningX('b', '.', -40);
		this.setKerningX('b', 'l', -20);
		this.setKerningX('b', ',', -40);
		this.setKerningX('b', 'b', -10);
		this.setKerningX('c', 'k', -20);
		this.setKerningX('c', ',', -15);
		// Left characters are not limited to letters. ':', ',', '.', ';', the space and the quote
		// codes also start pairs, so any change to how pairs are keyed must accept them.
		this.setKerningX(':', ' ', -50);
		this.setKerningX(',', '\u0092', -100);
		this.setKerningX(',', '\u0094', -100);
		this.setKerningX('e', 'y', -20);
		this.setKerningX('e', 'x', -30);
		this.setKerningX('e', 'w', -20);
		this.setKerningX('e', 'v', -30);
		this.setKerningX('e', '.', -15);
		this.setKerningX('e', ',', -15);
		// These two 'f' pairs are positive, and the only other positive values are in the 'r'
		// group below. Every other adjustment in this list is negative.
		this.setKerningX('f', '\u0092', 50);
		this.setKerningX('f', '\u0094', 60);
		this.setKerningX('f', '.', -30);
		this.setKerningX('f', 'o', -30);
		this.setKerningX('f', 'e', -30);
		// (char)0 lies outside the 32 to 255 range that getWidthOf accepts. A width lookup for it
		// therefore returns 0, even though a kerning pair is registered for it here.
		this.setKerningX('f', (char)0, -28);
		this.setKerningX('f', ',', -30);
		this.setKerningX('f', 'a', -30);
		this.setKerningX('g', 'r', -10);
		this.setKerningX('h', 'y', -30);
		this.setKerningX('k', 'o', -20);
		this.setKerningX('k', 'e', -20);
		this.setKerningX('m', 'y', -15);
		this.setKerningX('m', 'u', -10);
		this.setKerningX('n', 'y', -15);
		this.setKerningX('n', 'v', -20);
		this.setKerningX('n', 'u', -10);
		this.setKerningX('o', 'y', -30);
		this.setKerningX('o', 'x', -30);
		this.setKerningX('o', 'w', -15);
		this.setKerningX('o', 'v', -15);
		this.setKerningX('o', '.', -40);
		this.setKerningX('o', ',', -40);
		// 'ø' is code 0xf8, which the widths table gives 611. Each of the following pairs uses it
		// as the left character. Most lowercase letters get -55, while 'v', 'w' and 'y' get -70,
		// 'x' gets -85, and '.' and ',' get -95.
		this.setKerningX('ø', 'z', -55);//^Z^
		this.setKerningX('ø', 'y', -70);//^Y^
		this.setKerningX('ø', 'x', -85);//^X^
		this.setKerningX('ø', 'w', -70);//^W^
		this.setKerningX('ø', 'v', -70);//^V^
		this.setKerningX('ø', 'u', -55);//^U^
		this.setKerningX('ø', 't', -55);//^T^
		this.setKerningX('ø', 's', -55);//^S^
		this.setKerningX('ø', 'r', -55);//^R^
		this.setKerningX('ø', 'q', -55);//^Q^
		this.setKerningX('ø', '.', -95);//^PERIOD^
		this.setKerningX('ø', 'p', -55);//^P^
		this.setKerningX('ø', 'o', -55);//^O^
		this.setKerningX('ø', 'n', -55);//^N^
		this.setKerningX('ø', 'm', -55);//^M^
		this.setKerningX('ø', 'l', -55);//^L^
		this.setKerningX('ø', 'k', -55);//^K^
		this.setKerningX('ø', 'j', -55);//^J^
		this.setKerningX('ø', 'i', -55);//^I^
		this.setKerningX('ø', 'h', -55);//^H^
		this.setKerningX('ø', 'g', -55);//^G^
		this.setKerningX('ø', 'f', -55);//^F^
		this.setKerningX('ø', 'e', -55);//^E^
		this.setKerningX('ø', 'd', -55);//^D^
		this.setKerningX('ø', ',', -95);//^COMMA^
		this.setKerningX('ø', 'c', -55);//^C^
		this.setKerningX('ø', 'b', -55);//^B^
		this.setKerningX('ø', 'a', -55);//^A^
		this.setKerningX('p', 'y', -30);
		this.setKerningX('p', '.', -35);
		this.setKerningX('p', ',', -35);
		this.setKerningX('.', ' ', -60);
		this.setKerningX('.', '\u0092', -100);
		this.setKerningX('.', '\u0094', -100);
		this.setKerningX('\u0094', ' ', -40);
		this.setKerningX('\u0091', '\u0091', -57);
		this.setKerningX('\u0092', ' ', -70);
		this.setKerningX('\u0092', 's', -50);
		this.setKerningX('\u0092', 'r', -50);
		this.setKerningX('\u0092', '\u0092', -57);
		this.setKerningX('\u0092', 'd', -50);
		// The 'r' group mixes signs. Most right characters get positive values from 15 to 40,
		// while '.', ',' and 'a' get negative ones.
		this.setKerningX('r', 'y', 30);
		this.setKerningX('r', 'v', 30);
		this.setKerningX('r', 'u', 15);
		this.setKerningX('r', 't', 40);
		this.setKerningX('r', ';', 30);
		this.setKerningX('r', '.', -50);
		this.setKerningX('r', 'p', 30);
		this.setKerningX('r', 'n', 25);
		this.setKerningX('r', 'm', 25);
		this.setKerningX('r', 'l', 15);
		this.setKerningX('r', 'k', 15);
		this.setKerningX('r', 'i', 15);
		this.setKerningX('r', ',', -50);
		this.setKerningX('r', ':', 30);
		this.setKerningX('r', 'a', -10);
		this.setKerningX('s', 'w', -30);
		this.setKerningX('s', '.', -15);
		this.setKerningX('s', ',', -15);
		this.setKerningX(';', ' ', -50);
		// The space as the left character. The reverse direction, such as '.' followed by ' ' at
		// -60, is registered in the group of that other character.
		this.setKerningX(' ', '\u0091', -60);
		this.setKerningX(' ', '\u0093', -30);
		this.setKerningX(' ', 'Y', -90);
		this.setKerningX(' ', 'W', -40);
		this.setKerningX(' ', 'V', -50);
		this.setKerningX(' ', 'T', -50);
		this.setKerningX('v', '.', -80);
		this.setKerningX('v', 'o', -25);
		this.setKerningX('v', 'e', -25);
		this.setKerningX('v', ',', -80);
		this.setKerningX('v', 'a', -25);
		this.setKerningX('w', '.', -60);
		this.setKerningX('w', 'o', -10);
		this.setKerningX('w', 'e', -10);
		this.setKerningX('w', ',', -60);
		this.setKerningX('w', 'a', -15);
		this.setKerningX('x', 'e', -30);
		this.setKerningX('y', '.', -100);
		this.setKerningX('y', 'o', -20);
		this.setKerningX('y', 'e', -20);
		this.setKerningX('y', ',', -100);
		this.setKerningX('y', 'a', -20);
		this.setKerningX('z', 'o', -15);
		this.setKerningX('z', 'e', -15);
		// Final setup steps, run after all kerning pairs: underline position -100 and thickness
		// 50, then overline thickness 50, each passed to the base class for this instance.
		this.setUnderlinePositionAndThickness(-100, 50);
		this.setOverlineThickness(50);
	}

}
