package lanlenor.fonts.generated;

import lanlenor.fonts.LogicalType1Font;

/**
 * Metrics of the standard Courier-Bold Type 1 font (Adobe AFM: ItalicAngle 0,
 * FontBBox -113 -250 749 801, every glyph 600 units wide, no kerning pairs).
 */
public class CourierBold extends LogicalType1Font {
	private static int mincharCode = 32, maxcharCode = 255;
	public static int ASCENDER = 629, DESCENDER = -157, XHEIGHT = 439, CAPHEIGHT = 562;

	public int getAscender(){ 
		return ASCENDER;
	}

	public int getDescender(){
		return DESCENDER; // per letter y is 157 under baseline
	}
	public int getWidthOf(char ch, float size) {
		if(ch < mincharCode || ch > maxcharCode)return 0;
		return (int) ((widths[ch] * size));
	}

	/**
	 * Returns the POSTSCRIPT NAME of a font ,without prefix
	 */
	public String getBaseFont(){
		return "Courier-Bold";
	}

	/**
	 * Returns the name of the matching Windows font
	 */
	public String getWindowsName() { 
		return"courier" ;			
	}
	
	/** WINANSI characterset!*/
	private static int widths[] = new int[256];
	static {
		widths[0x20] = 600; // space 
		widths[0x21] = 600; // exclam
		widths[0x22] = 600; // quotedbl
		widths[0x23] = 600; // numbersign
		widths[0x24] = 600; // dollar
		widths[0x25] = 600; // percent
		widths[0x26] = 600; // ampersand
		widths[0x92] = 600; // quoteright
		widths[0x28] = 600; // parenleft
		widths[0x29] = 600; // parenright
		widths[0x2a] = 600; // asterisk
		widths[0x2b] = 600; // plus
		widths[0x2c] = 600; // comma
		widths[0x2d] = 600; // hyphen
		widths[0x2e] = 600; // period
		widths[0x2f] = 600; // slash
		widths[0x30] = 600; // zero
		widths[0x31] = 600; // one
		widths[0x32] = 600; // two
		widths[0x33] = 600; // three
		widths[0x34] = 600; // four
		widths[0x35] = 600; // five
		widths[0x36] = 600; // six
		widths[0x37] = 600; // seven
		widths[0x38] = 600; // eight
		widths[0x39] = 600; // nine
		widths[0x3a] = 600; // colon
		widths[0x3b] = 600; // semicolon
		widths[0x3c] = 600; // less
		widths[0x3d] = 600; // equal
		widths[0x3e] = 600; // greater
		widths[0x3f] = 600; // question
		widths[0x40] = 600; // at
		widths[0x41] = 600; // A
		widths[0x42] = 600; // B
		widths[0x43] = 600; // C
		widths[0x44] = 600; // D
		widths[0x45] = 600; // E
		widths[0x46] = 600; // F
		widths[0x47] = 600; // G
		widths[0x48] = 600; // H
		widths[0x49] = 600; // I
		widths[0x4a] = 600; // J
		widths[0x4b] = 600; // K
		widths[0x4c] = 600; // L
		widths[0x4d] = 600; // M
		widths[0x4e] = 600; // N
		widths[0x4f] = 600; // O
		widths[0x50] = 600; // P
		widths[0x51] = 600; // Q
		widths[0x52] = 600; // R
		widths[0x53] = 600; // S
		widths[0x54] = 600; // T
		widths[0x55] = 600; // U
		widths[0x56] = 600; // V
		widths[0x57] = 600; // W
		widths[0x58] = 600; // X
		widths[0x59] = 600; // Y
		widths[0x5a] = 600; // Z
		widths[0x5b] = 600; // bracketleft
		widths[0x5c] = 600; // backslash
		widths[0x5d] = 600; // bracketright
		widths[0x5e] = 600; // asciicircum
		widths[0x5f] = 600; // underscore
		widths[0x91] = 600; // quoteleft
		widths[0x61] = 600; // a
		widths[0x62] = 600; // b
		widths[0x63] = 600; // c
		widths[0x64] = 600; // d
		widths[0x65] = 600; // e
		widths[0x66] = 600; // f
		widths[0x67] = 600; // g
		widths[0x68] = 600; // h
		widths[0x69] = 600; // i
		widths[0x6a] = 600; // j
		widths[0x6b] = 600; // k
		widths[0x6c] = 600; // l
		widths[0x6d] = 600; // m
		widths[0x6e] = 600; // n
		widths[0x6f] = 600; // o
		widths[0x70] = 600; // p
		widths[0x71] = 600; // q
		widths[0x72] = 600; // r
		widths[0x73] = 600; // s
		widths[0x74] = 600; // t
		widths[0x75] = 600; // u
		widths[0x76] = 600; // v
		widths[0x77] = 600; // w
		widths[0x78] = 600; // x
		widths[0x79] = 600; // y
		widths[0x7a] = 600; // z
		widths[0x7b] = 600; // braceleft
		widths[0x7c] = 600; // bar
		widths[0x7d] = 600; // braceright
		widths[0x7e] = 600; // asciitilde
		widths[0xa1] = 600; // exclamdown
		widths[0xa2] = 600; // cent
		widths[0xa3] = 600; // sterling
		widths[0xa5] = 600; // yen
		widths[0x83] = 600; // florin
		widths[0xa7] = 600; // section
		widths[0xa4] = 600; // currency
		widths[0x27] = 600; // quotesimple
		widths[0x93] = 600; // quotedblleft
		widths[0xab] = 600; // guillemotleft
		widths[0x8b] = 600; // guilsinglleft
		widths[0x9b] = 600; // guilsinglright
		widths[0x96] = 600; // endash
		widths[0x86] = 600; // dagger
		widths[0x87] = 600; // daggerdbl
		widths[0xb7] = 600; // periodcentered
		widths[0xb6] = 600; // paragraph
		widths[0x95] = 600; // bullet
		widths[0x82] = 600; // quotesinglbase
		widths[0x84] = 600; // quotedblbase
		widths[0x94] = 600; // quotedblright
		widths[0xbb] = 600; // guillemotright
		widths[0x85] = 600; // ellipsis
		widths[0x89] = 600; // perthousand
		widths[0xbf] = 600; // questiondown
		widths[0x60] = 600; // grave
		widths[0xb4] = 600; // acute
		widths[0x88] = 600; // circumflex
		widths[0x98] = 600; // tilde
		widths[0xaf] = 600; // macron
		widths[0xa8] = 600; // dieresis
		widths[0xb0] = 600; // degree
		widths[0xb8] = 600; // cedilla
		widths[0x97] = 600; // emdash
		widths[0xc6] = 600; // AE
		widths[0xaa] = 600; // ordfeminine
		widths[0xd8] = 600; // Oslash
		widths[0x8c] = 600; // OE
		widths[0xba] = 600; // ordmasculine
		widths[0xe6] = 600; // ae
		widths[0xf8] = 600; // oslash
		widths[0x9c] = 600; // oe
		widths[0xdf] = 600; // germandbls
		widths[0xd6] = 600; // Odieresis
		widths[0xac] = 600; // logicalnot
		widths[0xb0] = 600; // ring
		widths[0xc9] = 600; // Eacute
		widths[0xd4] = 600; // Ocircumflex
		widths[0xfb] = 600; // ucircumflex
		widths[0xb3] = 600; // threesuperior
		widths[0xd7] = 600; // multiply
		widths[0x8a] = 600; // Scaron
		widths[0xdb] = 600; // Ucircumflex
		widths[0xf7] = 600; // divide
		widths[0xc2] = 600; // Acircumflex
		widths[0xe9] = 600; // eacute
		widths[0xfa] = 600; // uacute
		widths[0xc1] = 600; // Aacute
		widths[0xa9] = 600; // copyright
		widths[0xb2] = 600; // twosuperior
		widths[0xca] = 600; // Ecircumflex
		widths[0xf1] = 600; // ntilde
		widths[0xb9] = 600; // onesuperior
		widths[0xeb] = 600; // edieresis
		widths[0xf6] = 600; // odieresis
		widths[0xd2] = 600; // Ograve
		widths[0xbe] = 600; // threequarters
		widths[0xb1] = 600; // plusminus
		widths[0xf0] = 600; // eth
		widths[0xe8] = 600; // egrave
		widths[0xe7] = 600; // ccedilla
		widths[0xdc] = 600; // Udieresis
		widths[0xd5] = 600; // Otilde
		widths[0xcf] = 600; // Idieresis
		widths[0xe4] = 600; // adieresis
		widths[0xea] = 600; // ecircumflex
		widths[0xd0] = 600; // Eth
		widths[0xbc] = 600; // onequarter
		widths[0xe0] = 600; // agrave
		widths[0x8e] = 600; // Zcaron
		widths[0xcd] = 600; // Iacute
		widths[0xd9] = 600; // Ugrave
		widths[0x9a] = 600; // scaron
		widths[0xc5] = 600; // Aring
		widths[0xc7] = 600; // Ccedilla
		widths[0xcc] = 600; // Igrave
		widths[0xa6] = 600; // brokenbar
		widths[0xd3] = 600; // Oacute
		widths[0xf5] = 600; // otilde
		widths[0xdd] = 600; // Yacute
		widths[0xce] = 600; // Icircumflex
		widths[0xc3] = 600; // Atilde
		widths[0xda] = 600; // Uacute
		widths[0x9f] = 600; // Ydieresis
		widths[0xff] = 600; // ydieresis
		widths[0xef] = 600; // idieresis
		widths[0xc4] = 600; // Adieresis
		widths[0xb5] = 600; // mu
		widths[0x99] = 600; // trademark
		widths[0xf3] = 600; // oacute
		widths[0xe2] = 600; // acircumflex
		widths[0xc0] = 600; // Agrave
		widths[0xe3] = 600; // atilde
		widths[0xae] = 600; // registered
		widths[0xfc] = 600; // udieresis
		widths[0xec] = 600; // igrave
		widths[0xcb] = 600; // Edieresis
		widths[0x9e] = 600; // zcaron
		widths[0xe1] = 600; // aacute
		widths[0xf4] = 600; // ocircumflex
		widths[0xf2] = 600; // ograve
		widths[0xbd] = 600; // onehalf
		widths[0xf9] = 600; // ugrave
		widths[0xd1] = 600; // Ntilde
		widths[0xed] = 600; // iacute
		widths[0xde] = 600; // Thorn
		widths[0xc8] = 600; // Egrave
		widths[0xfe] = 600; // thorn
		widths[0xe5] = 600; // aring
		widths[0xfd] = 600; // yacute
		widths[0xee] = 600; // icircumflex
	}

	public CourierBold() {
		super();
		this.setUniqueName("CoBo");
		this.setUnderlinePositionAndThickness(-100, 50);
	}
}
