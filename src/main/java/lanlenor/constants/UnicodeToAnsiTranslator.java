package lanlenor.constants;

import xslfo.collections.GenericMap;

/**
 * Maps one UTF-16 char to a single byte code from 0 to 255 using a fixed table that is built once,
 * when the class is loaded. Three groups of entries reuse the same byte range. The Latin group,
 * the dingbat group and the Greek and math group all produce codes from 33 upward, so one byte
 * stands for different glyphs depending on which group the input came from. For example, 33, 9985
 * and 978 give 33, 33 and 161. Only a single char can be a key, so a character outside the Basic
 * Multilingual Plane arrives as two surrogate chars, and neither of them is in the table.
 */
public class UnicodeToAnsiTranslator {
	/**
	 * The class has only static members, so it is never instantiated.
	 */
	private UnicodeToAnsiTranslator() {};

	/**
	 * Keys are chars and values are ints. translate casts each stored value to Integer, so every
	 * value put here must be one. The map is filled only by the static block below and is only
	 * read after that.
	 */
	private static GenericMap _map = new GenericMap();

	static {
		// Most Basic Latin and Latin-1 entries use the code point unchanged as the byte, for
		// example 65 -> 65 and 198 -> 198.
		_map.put((char)65, (int)65);	// Basic Latin; LATIN CAPITAL LETTER A
		_map.put((char)198, (int)198);	// Latin-1 Supplement; LATIN CAPITAL LETTER AE
		_map.put((char)193, (int)193);	// Latin-1 Supplement; LATIN CAPITAL LETTER A WITH ACUTE
		_map.put((char)194, (int)194);	// Latin-1 Supplement; LATIN CAPITAL LETTER A WITH CIRCUMFLEX
		_map.put((char)196, (int)196);	// Latin-1 Supplement; LATIN CAPITAL LETTER A WITH DIAERESIS
		_map.put((char)192, (int)192);	// Latin-1 Supplement; LATIN CAPITAL LETTER A WITH GRAVE
		_map.put((char)197, (int)197);	// Latin-1 Supplement; LATIN CAPITAL LETTER A WITH RING ABOVE
		_map.put((char)195, (int)195);	// Latin-1 Supplement; LATIN CAPITAL LETTER A WITH TILDE
		_map.put((char)66, (int)66);	// Basic Latin; LATIN CAPITAL LETTER B
		_map.put((char)67, (int)67);	// Basic Latin; LATIN CAPITAL LETTER C
		_map.put((char)199, (int)199);	// Latin-1 Supplement; LATIN CAPITAL LETTER C WITH CEDILLA
		_map.put((char)68, (int)68);	// Basic Latin; LATIN CAPITAL LETTER D
		_map.put((char)69, (int)69);	// Basic Latin; LATIN CAPITAL LETTER E
		_map.put((char)201, (int)201);	// Latin-1 Supplement; LATIN CAPITAL LETTER E WITH ACUTE
		_map.put((char)202, (int)202);	// Latin-1 Supplement; LATIN CAPITAL LETTER E WITH CIRCUMFLEX
		_map.put((char)203, (int)203);	// Latin-1 Supplement; LATIN CAPITAL LETTER E WITH DIAERESIS
		_map.put((char)200, (int)200);	// Latin-1 Supplement; LATIN CAPITAL LETTER E WITH GRAVE
		_map.put((char)208, (int)208);	// Latin-1 Supplement; LATIN CAPITAL LETTER ETH
		// A character outside Latin-1 that has a slot in 128 to 159 gets that slot instead of its
		// own code. Here 8364 -> 128; likewise 338 -> 140 and 8212 -> 151.
		_map.put((char)8364, (int)128);	// Currency Symbols; EURO SIGN
		_map.put((char)70, (int)70);	// Basic Latin; LATIN CAPITAL LETTER F
		_map.put((char)71, (int)71);	// Basic Latin; LATIN CAPITAL LETTER G
		// An explicit 0 marks a character with no byte. translate returns the same 0 for a
		// character that is not listed at all, so the two cases cannot be told apart.
		_map.put((char)486, 0);					// Latin Extended-B; LATIN CAPITAL LETTER G WITH CARON
		_map.put((char)72, (int)72);	// Basic Latin; LATIN CAPITAL LETTER H
		_map.put((char)73, (int)73);	// Basic Latin; LATIN CAPITAL LETTER I
		_map.put((char)205, (int)205);  // Latin-1 Supplement; LATIN CAPITAL LETTER I WITH ACUTE
		_map.put((char)206, (int)206);  // Latin-1 Supplement; LATIN CAPITAL LETTER I WITH CIRCUMFLEX
		_map.put((char)207, (int)207);  // Latin-1 Supplement; LATIN CAPITAL LETTER I WITH DIAERESIS
		_map.put((char)304, 0);         // Latin Extended-A; LATIN CAPITAL LETTER I WITH DOT ABOVE
		_map.put((char)204, (int)204);  // Latin-1 Supplement; LATIN CAPITAL LETTER I WITH GRAVE
		_map.put((char)306, 0);         // Latin Extended-A; LATIN CAPITAL LIGATURE IJ
		_map.put((char)74, (int)74);	// Basic Latin; LATIN CAPITAL LETTER J
		_map.put((char)75, (int)75);	// Basic Latin; LATIN CAPITAL LETTER K
		_map.put((char)76, (int)76);	// Basic Latin; LATIN CAPITAL LETTER L
		_map.put((char)321, 0);				  // Latin Extended-A; LATIN CAPITAL LETTER L WITH STROKE
		_map.put((char)77, (int)77);	// Basic Latin; LATIN CAPITAL LETTER M
		_map.put((char)78, (int)78);	// Basic Latin; LATIN CAPITAL LETTER N
		_map.put((char)209, (int)209);	// Latin-1 Supplement; LATIN CAPITAL LETTER N WITH TILDE
		_map.put((char)79, (int)79);	// Basic Latin; LATIN CAPITAL LETTER O
		_map.put((char)338, (int)140);	// Latin Extended-A; LATIN CAPITAL LIGATURE OE
		_map.put((char)211, (int)211);	// Latin-1 Supplement; LATIN CAPITAL LETTER O WITH ACUTE
		_map.put((char)212, (int)212);	// Latin-1 Supplement; LATIN CAPITAL LETTER O WITH CIRCUMFLEX
		_map.put((char)214, (int)214);	// Latin-1 Supplement; LATIN CAPITAL LETTER O WITH DIAERESIS
		_map.put((char)210, (int)210);	// Latin-1 Supplement; LATIN CAPITAL LETTER O WITH GRAVE
		_map.put((char)216, (int)216);	// Latin-1 Supplement; LATIN CAPITAL LETTER O WITH STROKE
		_map.put((char)213, (int)213);	// Latin-1 Supplement; LATIN CAPITAL LETTER O WITH TILDE
		_map.put((char)80, (int)80);	// Basic Latin; LATIN CAPITAL LETTER P
		_map.put((char)81, (int)81);	// Basic Latin; LATIN CAPITAL LETTER Q
		_map.put((char)82, (int)82);	// Basic Latin; LATIN CAPITAL LETTER R
		_map.put((char)83, (int)83);	// Basic Latin; LATIN CAPITAL LETTER S
		_map.put((char)352, (int)138);	// Latin Extended-A; LATIN CAPITAL LETTER S WITH CARON 
		_map.put((char)350, 0);         // Latin Extended-A; LATIN CAPITAL LETTER S WITH CEDILLA
		_map.put((char)84, (int)84);	// Basic Latin; LATIN CAPITAL LETTER T
		_map.put((char)222, (int)222);	// Latin-1 Supplement; LATIN CAPITAL LETTER THORN
		_map.put((char)85, (int)85);	// Basic Latin; LATIN CAPITAL LETTER U
		_map.put((char)218, (int)218);  // Latin-1 Supplement; LATIN CAPITAL LETTER U WITH ACUTE
		_map.put((char)219, (int)219);  // Latin-1 Supplement; LATIN CAPITAL LETTER U WITH CIRCUMFLEX
		_map.put((char)220, (int)220);  // Latin-1 Supplement; LATIN CAPITAL LETTER U WITH DIAERESIS
		_map.put((char)217, (int)217);  // Latin-1 Supplement; LATIN CAPITAL LETTER U WITH GRAVE
		_map.put((char)86, (int)86);	// Basic Latin; LATIN CAPITAL LETTER V
		_map.put((char)87, (int)87);	// Basic Latin; LATIN CAPITAL LETTER W
		_map.put((char)88, (int)88);	// Basic Latin; LATIN CAPITAL LETTER X
		_map.put((char)89, (int)89);	// Basic Latin; LATIN CAPITAL LETTER Y
		_map.put((char)221, (int)221);	// Latin-1 Supplement; LATIN CAPITAL LETTER Y WITH ACUTE
		_map.put((char)376, (int)159);	// Latin Extended-A; LATIN CAPITAL LETTER Y WITH DIAERESIS
		_map.put((char)90, (int)90);	// Basic Latin; LATIN CAPITAL LETTER Z
		_map.put((char)381, 0);         // Latin Extended-A; LATIN CAPITAL LETTER Z WITH CARON
		// The small-letter part is ordered by glyph name, not by code, so symbols such as 180, 38
		// and 94 sit among the letters. Where an entry appears in the list carries no meaning for
		// distinct keys.
		_map.put((char)97, (int)97);	// Basic Latin; LATIN SMALL LETTER A
		_map.put((char)225, (int)225);	// Latin-1 Supplement; LATIN SMALL LETTER A WITH ACUTE
		_map.put((char)226, (int)226);	// Latin-1 Supplement; LATIN SMALL LETTER A WITH CIRCUMFLEX
		_map.put((char)180, (int)180);	// Latin-1 Supplement; ACUTE ACCENT
		_map.put((char)228, (int)228);	// Latin-1 Supplement; LATIN SMALL LETTER A WITH DIAERESIS
		_map.put((char)230, (int)230);	// Latin-1 Supplement; LATIN SMALL LETTER AE
		_map.put((char)224, (int)224);  // Latin-1 Supplement; LATIN SMALL LETTER A WITH GRAVE
		_map.put((char)38, (int)38);	// Basic Latin; AMPERSAND
		_map.put((char)229, (int)229);  // Latin-1 Supplement; LATIN SMALL LETTER A WITH RING ABOVE
		_map.put((char)94, (int)94);	// Basic Latin; CIRCUMFLEX ACCENT
		_map.put((char)126, (int)126);	// Basic Latin; TILDE
		_map.put((char)42, (int)42);	// Basic Latin; ASTERISK
		_map.put((char)64, (int)64);	// Basic Latin; COMMERCIAL AT
		_map.put((char)227, (int)227);	// Latin-1 Supplement; LATIN SMALL LETTER A WITH TILDE
		_map.put((char)98, (int)98);	// Basic Latin; LATIN SMALL LETTER B
		_map.put((char)92, (int)92);	// Basic Latin; REVERSE SOLIDUS
		_map.put((char)124, (int)124);	// Basic Latin; VERTICAL LINE
		_map.put((char)123, (int)123);	// Basic Latin; LEFT CURLY BRACKET
		_map.put((char)125, (int)125);	// Basic Latin; RIGHT CURLY BRACKET
		_map.put((char)91, (int)91);	// Basic Latin; LEFT SQUARE BRACKET
		_map.put((char)93, (int)93);	// Basic Latin; RIGHT SQUARE BRACKET
		_map.put((char)728, 0);         // Spacing Modifier Letters; BREVE
		_map.put((char)166, (int)166);	// Latin-1 Supplement; BROKEN BAR
		_map.put((char)8226, (int)149);	// General Punctuation; BULLET
		_map.put((char)99, (int)99);	// Basic Latin; LATIN SMALL LETTER C
		_map.put((char)711, 0);         // Spacing Modifier Letters; CARON
		_map.put((char)231, (int)231);	// Latin-1 Supplement; LATIN SMALL LETTER C WITH CEDILLA
		_map.put((char)184, (int)184);	// Latin-1 Supplement; CEDILLA
		_map.put((char)162, (int)162);	// Latin-1 Supplement; CENT SIGN
		_map.put((char)710, (int)136);	// Spacing Modifier Letters; MODIFIER LETTER CIRCUMFLEX ACCENT
		_map.put((char)58, (int)58);	// Basic Latin; COLON
		_map.put((char)44, (int)44);	// Basic Latin; COMMA
		_map.put((char)169, (int)169);	// Latin-1 Supplement; COPYRIGHT SIGN
		_map.put((char)164, (int)164);	// Latin-1 Supplement; CURRENCY SIGN
		_map.put((char)100, (int)100);	// Basic Latin; LATIN SMALL LETTER D
		_map.put((char)8224, (int)134);	// General Punctuation; DAGGER
		_map.put((char)8225, (int)135);	// General Punctuation; DOUBLE DAGGER
		_map.put((char)176, (int)176);	// Latin-1 Supplement; DEGREE SIGN
		_map.put((char)168, (int)168);	// Latin-1 Supplement; DIAERESIS
		_map.put((char)247, (int)247);	// Latin-1 Supplement; DIVISION SIGN
		_map.put((char)36, (int)36);	// Basic Latin; DOLLAR SIGN
		_map.put((char)729, 0);         // Spacing Modifier Letters; DOT ABOVE
		_map.put((char)617, 0);         // IPA Extensions; LATIN SMALL LETTER IOTA
		_map.put((char)101, (int)101);	// Basic Latin; LATIN SMALL LETTER E
		_map.put((char)233, (int)233);  // Latin-1 Supplement; LATIN SMALL LETTER E WITH ACUTE
		_map.put((char)234, (int)234);	// Latin-1 Supplement; LATIN SMALL LETTER E WITH CIRCUMFLEX
		_map.put((char)235, (int)235);	// Latin-1 Supplement; LATIN SMALL LETTER E WITH DIAERESIS
		_map.put((char)232, (int)232);	// Latin-1 Supplement; LATIN SMALL LETTER E WITH GRAVE
		_map.put((char)56, (int)56);	// Basic Latin; DIGIT EIGHT
		_map.put((char)8230, (int)133);	// General Punctuation; HORIZONTAL ELLIPSIS
		_map.put((char)8212, (int)151);	// General Punctuation; EM DASH
		_map.put((char)8211, (int)150);	// General Punctuation; EN DASH
		_map.put((char)61, (int)61);	// Basic Latin; EQUALS SIGN
		_map.put((char)240, (int)240);	// Latin-1 Supplement; LATIN SMALL LETTER ETH
		_map.put((char)33, (int)33);	// Basic Latin; EXCLAMATION MARK
		_map.put((char)161, (int)161);	// Latin-1 Supplement; INVERTED EXCLAMATION MARK
		_map.put((char)102, (int)102);	// Basic Latin; LATIN SMALL LETTER F
		// NUL is listed with 0, which is also the result for any unlisted char.
		_map.put((char)0, 0);			// Basic Latin; NULL
		_map.put((char)53, (int)53);	// Basic Latin; DIGIT FIVE
		_map.put((char)0, 0);			// Basic Latin; NULL
		_map.put((char)131, (int)131);	// Latin-1 Supplement; control character
		_map.put((char)52, (int)52);	// Basic Latin; DIGIT FOUR
		_map.put((char)103, (int)103);	// Basic Latin; LATIN SMALL LETTER G
		_map.put((char)487, 0);         // Latin Extended-B; LATIN SMALL LETTER G WITH CARON
		_map.put((char)223, (int)223);	// Latin-1 Supplement; LATIN SMALL LETTER SHARP S
		_map.put((char)96, (int)96);	// Basic Latin; GRAVE ACCENT
		_map.put((char)62, (int)62);	// Basic Latin; GREATER-THAN SIGN
		_map.put((char)171, (int)171);	// Latin-1 Supplement; LEFT-POINTING DOUBLE ANGLE QUOTATION MARK
		_map.put((char)187, (int)187);	// Latin-1 Supplement; RIGHT-POINTING DOUBLE ANGLE QUOTATION MARK
		_map.put((char)8249, (int)139);	// General Punctuation; SINGLE LEFT-POINTING ANGLE QUOTATION MARK
		_map.put((char)8250, (int)155);	// General Punctuation; SINGLE RIGHT-POINTING ANGLE QUOTATION MARK
		_map.put((char)104, (int)104);	// Basic Latin; LATIN SMALL LETTER H
		_map.put((char)733, 0);         // Spacing Modifier Letters; DOUBLE ACUTE ACCENT
		_map.put((char)45, (int)45);	// Basic Latin; HYPHEN-MINUS
		_map.put((char)105, (int)105);	// Basic Latin; LATIN SMALL LETTER I
		_map.put((char)237, (int)237);	// Latin-1 Supplement; LATIN SMALL LETTER I WITH ACUTE
		_map.put((char)238, (int)238);	// Latin-1 Supplement; LATIN SMALL LETTER I WITH CIRCUMFLEX
		_map.put((char)239, (int)239);	// Latin-1 Supplement; LATIN SMALL LETTER I WITH DIAERESIS
		_map.put((char)236, (int)236);	// Latin-1 Supplement; LATIN SMALL LETTER I WITH GRAVE
		_map.put((char)307, 0);         // Latin Extended-A; LATIN SMALL LIGATURE IJ
		_map.put((char)106, (int)106);	// Basic Latin; LATIN SMALL LETTER J
		_map.put((char)107, (int)107);	// Basic Latin; LATIN SMALL LETTER K
		_map.put((char)108, (int)108);	// Basic Latin; LATIN SMALL LETTER L
		_map.put((char)60, (int)60);	// Basic Latin; LESS-THAN SIGN
		_map.put((char)8356, 0);        // Currency Symbols; LIRA SIGN
		_map.put((char)172, (int)172);	// Latin-1 Supplement; NOT SIGN
		_map.put((char)322, 0);         // Latin Extended-A; LATIN SMALL LETTER L WITH STROKE
		_map.put((char)109, (int)109);	// Basic Latin; LATIN SMALL LETTER M
		_map.put((char)175, (int)175);	// Latin-1 Supplement; MACRON
		_map.put((char)181, (int)181);	// Latin-1 Supplement; MICRO SIGN
		// 956 is not repeated in the Greek group further down. In that group 109 would sit between
		// LAMDA 955 -> 108 and NU 957 -> 110, so this single entry serves both groups.
		_map.put((char)956, (int)109);	// Greek and Coptic; GREEK SMALL LETTER MU
		_map.put((char)215, (int)215);	// Latin-1 Supplement; MULTIPLICATION SIGN
		_map.put((char)110, (int)110);	// Basic Latin; LATIN SMALL LETTER N
		_map.put((char)160, (int)160);	// Latin-1 Supplement; NO-BREAK SPACE
		_map.put((char)57, (int)57);	// Basic Latin; DIGIT NINE
		_map.put((char)241, (int)241);	// Latin-1 Supplement; LATIN SMALL LETTER N WITH TILDE
		_map.put((char)35, (int)35);	// Basic Latin; NUMBER SIGN
		_map.put((char)111, (int)111);	// Basic Latin; LATIN SMALL LETTER O
		_map.put((char)243, (int)243);	// Latin-1 Supplement; LATIN SMALL LETTER O WITH ACUTE
		_map.put((char)244, (int)244);	// Latin-1 Supplement; LATIN SMALL LETTER O WITH CIRCUMFLEX
		_map.put((char)246, (int)246);	// Latin-1 Supplement; LATIN SMALL LETTER O WITH DIAERESIS
		_map.put((char)339, (int)156);	// Latin Extended-A; LATIN SMALL LIGATURE OE
		_map.put((char)731, 0);         // Spacing Modifier Letters; OGONEK
		_map.put((char)242, (int)242);	// Latin-1 Supplement; LATIN SMALL LETTER O WITH GRAVE
		_map.put((char)49, (int)49);	// Basic Latin; DIGIT ONE
		_map.put((char)189, (int)189);	// Latin-1 Supplement; VULGAR FRACTION ONE HALF
		_map.put((char)188, (int)188);	// Latin-1 Supplement; VULGAR FRACTION ONE QUARTER
		_map.put((char)185, (int)185);	// Latin-1 Supplement; SUPERSCRIPT ONE
		_map.put((char)170, (int)170);	// Latin-1 Supplement; FEMININE ORDINAL INDICATOR
		_map.put((char)186, (int)186);	// Latin-1 Supplement; MASCULINE ORDINAL INDICATOR
		_map.put((char)248, (int)248);	// Latin-1 Supplement; LATIN SMALL LETTER O WITH STROKE
		_map.put((char)245, (int)245);	// Latin-1 Supplement; LATIN SMALL LETTER O WITH TILDE
		_map.put((char)112, (int)112);	// Basic Latin; LATIN SMALL LETTER P
		_map.put((char)182, (int)182);	// Latin-1 Supplement; PILCROW SIGN
		_map.put((char)40, (int)40);	// Basic Latin; LEFT PARENTHESIS
		_map.put((char)41, (int)41);	// Basic Latin; RIGHT PARENTHESIS
		_map.put((char)37, (int)37);	// Basic Latin; PERCENT SIGN
		_map.put((char)46, (int)46);	// Basic Latin; FULL STOP
		_map.put((char)183, (int)183);	// Latin-1 Supplement; MIDDLE DOT
		_map.put((char)8240, (int)137);	// General Punctuation; PER MILLE SIGN
		_map.put((char)43, (int)43);	// Basic Latin; PLUS SIGN
		_map.put((char)177, (int)177);	// Latin-1 Supplement; PLUS-MINUS SIGN
		_map.put((char)113, (int)113);	// Basic Latin; LATIN SMALL LETTER Q
		_map.put((char)63, (int)63);	// Basic Latin; QUESTION MARK
		_map.put((char)191, (int)191);	// Latin-1 Supplement; INVERTED QUESTION MARK
		_map.put((char)34, (int)34);	// Basic Latin; QUOTATION MARK
		_map.put((char)8222, (int)132);	// General Punctuation; DOUBLE LOW-9 QUOTATION MARK
		_map.put((char)8220, (int)147);	// General Punctuation; LEFT DOUBLE QUOTATION MARK
		_map.put((char)8221, (int)148);	// General Punctuation; RIGHT DOUBLE QUOTATION MARK
		_map.put((char)8216, (int)145);	// General Punctuation; LEFT SINGLE QUOTATION MARK
		_map.put((char)8217, (int)146);	// General Punctuation; RIGHT SINGLE QUOTATION MARK
		_map.put((char)8218, (int)130);	// General Punctuation; SINGLE LOW-9 QUOTATION MARK
		_map.put((char)39, (int)39);	// Basic Latin; APOSTROPHE
		_map.put((char)114, (int)114);	// Basic Latin; LATIN SMALL LETTER R
		_map.put((char)174, (int)174);	// Latin-1 Supplement; REGISTERED SIGN
		_map.put((char)115, (int)115);	// Basic Latin; LATIN SMALL LETTER S
		_map.put((char)353, (int)154);	// Latin Extended-A; LATIN SMALL LETTER S WITH CARON
		_map.put((char)351, 0);         // Latin Extended-A; LATIN SMALL LETTER S WITH CEDILLA
		_map.put((char)167, (int)167);	// Latin-1 Supplement; SECTION SIGN
		_map.put((char)59, (int)59);	// Basic Latin; SEMICOLON
		_map.put((char)55, (int)55);	// Basic Latin; DIGIT SEVEN
		_map.put((char)54, (int)54);	// Basic Latin; DIGIT SIX
		_map.put((char)47, (int)47);	// Basic Latin; SOLIDUS
		_map.put((char)32, (int)32);	// Basic Latin; SPACE
		_map.put((char)163, (int)163);	// Latin-1 Supplement; POUND SIGN
		_map.put((char)116, (int)116);	// Basic Latin; LATIN SMALL LETTER T
		_map.put((char)254, (int)254);	// Latin-1 Supplement; LATIN SMALL LETTER THORN
		_map.put((char)51, (int)51);	// Basic Latin; DIGIT THREE
		_map.put((char)190, (int)190);	// Latin-1 Supplement; VULGAR FRACTION THREE QUARTERS
		_map.put((char)179, (int)179);	// Latin-1 Supplement; SUPERSCRIPT THREE
		_map.put((char)732, (int)152);	// Spacing Modifier Letters; SMALL TILDE
		_map.put((char)8482, (int)153);	// Letterlike Symbols; TRADE MARK SIGN
		_map.put((char)50, (int)50);	// Basic Latin; DIGIT TWO
		_map.put((char)178, (int)178);	// Latin-1 Supplement; SUPERSCRIPT TWO
		_map.put((char)117, (int)117);	// Basic Latin; LATIN SMALL LETTER U
		_map.put((char)250, (int)250);	// Latin-1 Supplement; LATIN SMALL LETTER U WITH ACUTE
		_map.put((char)251, (int)251);	// Latin-1 Supplement; LATIN SMALL LETTER U WITH CIRCUMFLEX
		_map.put((char)252, (int)252);	// Latin-1 Supplement; LATIN SMALL LETTER U WITH DIAERESIS
		_map.put((char)249, (int)249);	// Latin-1 Supplement; LATIN SMALL LETTER U WITH GRAVE
		_map.put((char)95, (int)95);	// Basic Latin; LOW LINE
		_map.put((char)118, (int)118);	// Basic Latin; LATIN SMALL LETTER V
		_map.put((char)119, (int)119);	// Basic Latin; LATIN SMALL LETTER W
		_map.put((char)120, (int)120);	// Basic Latin; LATIN SMALL LETTER X
		_map.put((char)121, (int)121);	// Basic Latin; LATIN SMALL LETTER Y
		_map.put((char)253, (int)253);	// Latin-1 Supplement; LATIN SMALL LETTER Y WITH ACUTE
		_map.put((char)255, (int)255);	// Latin-1 Supplement; LATIN SMALL LETTER Y WITH DIAERESIS
		_map.put((char)165, (int)165);	// Latin-1 Supplement; YEN SIGN
		_map.put((char)122, (int)122);	// Basic Latin; LATIN SMALL LETTER Z
		_map.put((char)382, 0);         // Latin Extended-A; LATIN SMALL LETTER Z WITH CARON
		_map.put((char)48, (int)48);	// Basic Latin; DIGIT ZERO
		// From here the codes restart at 33 and reuse the printable range. Where the run is
		// unbroken, code = char - 9952, for example 9985 -> 33 and 10016 -> 64. 9985 gives the
		// same byte as EXCLAMATION MARK 33 above.
		_map.put((char)9985, (int)33);		// Dingbats; UPPER BLADE SCISSORS
		_map.put((char)9986, (int)34);		// Dingbats; BLACK SCISSORS
		_map.put((char)9987, (int)35);		// Dingbats; LOWER BLADE SCISSORS
		_map.put((char)9988, (int)36);  	// Dingbats; WHITE SCISSORS
		// A character from another block fills a slot the run leaves open: 9742 takes 37 between
		// 9988 -> 36 and 9990 -> 38. The same happens later for 9755, 9758, 9733, 9679, 9632,
		// 9650, 9660, 9670 and 9687.
		_map.put((char)9742, (int)37);		// Miscellaneous Symbols; BLACK TELEPHONE
		_map.put((char)9990, (int)38);		// Dingbats; TELEPHONE LOCATION SIGN
		_map.put((char)9991, (int)39);		// Dingbats; TAPE DRIVE
		_map.put((char)9992, (int)40);		// Dingbats; AIRPLANE
		_map.put((char)9993, (int)41);		// Dingbats; ENVELOPE
		_map.put((char)9755, (int)42);		// Miscellaneous Symbols; BLACK RIGHT POINTING INDEX
		_map.put((char)9758, (int)43);		// Miscellaneous Symbols; WHITE RIGHT POINTING INDEX
		_map.put((char)9996, (int)44);		// Dingbats; VICTORY HAND
		_map.put((char)9997, (int)45);		// Dingbats; WRITING HAND
		_map.put((char)9998, (int)46);		// Dingbats; LOWER RIGHT PENCIL
		_map.put((char)9999, (int)47);		// Dingbats; PENCIL
		_map.put((char)10000, (int)48);		// Dingbats; UPPER RIGHT PENCIL
		_map.put((char)10001, (int)49);		// Dingbats; WHITE NIB
		_map.put((char)10002, (int)50);		// Dingbats; BLACK NIB
		_map.put((char)10003, (int)51);		// Dingbats; CHECK MARK
		_map.put((char)10004, (int)52);		// Dingbats; HEAVY CHECK MARK
		_map.put((char)10005, (int)53);		// Dingbats; MULTIPLICATION X
		_map.put((char)10006, (int)54);		// Dingbats; HEAVY MULTIPLICATION X
		_map.put((char)10007, (int)55);		// Dingbats; BALLOT X
		_map.put((char)10008, (int)56);		// Dingbats; HEAVY BALLOT X
		_map.put((char)10009, (int)57);		// Dingbats; OUTLINED GREEK CROSS
		_map.put((char)10010, (int)58);		// Dingbats; HEAVY GREEK CROSS
		_map.put((char)10011, (int)59);		// Dingbats; OPEN CENTRE CROSS
		_map.put((char)10012, (int)60);		// Dingbats; HEAVY OPEN CENTRE CROSS
		_map.put((char)10013, (int)61);		// Dingbats; LATIN CROSS
		_map.put((char)10014, (int)62);		// Dingbats; SHADOWED WHITE LATIN CROSS
		_map.put((char)10015, (int)63);		// Dingbats; OUTLINED LATIN CROSS
		_map.put((char)10016, (int)64);		// Dingbats; MALTESE CROSS
		_map.put((char)10017, (int)65);		// Dingbats; STAR OF DAVID
		_map.put((char)10018, (int)66);		// Dingbats; FOUR TEARDROP-SPOKED ASTERISK
		_map.put((char)10019, (int)67);		// Dingbats; FOUR BALLOON-SPOKED ASTERISK
		_map.put((char)10020, (int)68);		// Dingbats; HEAVY FOUR BALLOON-SPOKED ASTERISK
		_map.put((char)10021, (int)69);		// Dingbats; FOUR CLUB-SPOKED ASTERISK
		_map.put((char)10022, (int)70);		// Dingbats; BLACK FOUR POINTED STAR
		_map.put((char)10023, (int)71);		// Dingbats; WHITE FOUR POINTED STAR
		_map.put((char)9733, (int)72);		// Miscellaneous Symbols; BLACK STAR
		_map.put((char)10025, (int)73);		// Dingbats; STRESS OUTLINED WHITE STAR
		_map.put((char)10026, (int)74);		// Dingbats; CIRCLED WHITE STAR
		_map.put((char)10027, (int)75);		// Dingbats; OPEN CENTRE BLACK STAR
		_map.put((char)10028, (int)76);		// Dingbats; BLACK CENTRE WHITE STAR
		_map.put((char)10029, (int)77);		// Dingbats; OUTLINED BLACK STAR
		_map.put((char)10030, (int)78);		// Dingbats; HEAVY OUTLINED BLACK STAR
		_map.put((char)10031, (int)79);		// Dingbats; PINWHEEL STAR
		_map.put((char)10032, (int)80);		// Dingbats; SHADOWED WHITE STAR
		_map.put((char)10033, (int)81);		// Dingbats; HEAVY ASTERISK
		_map.put((char)10034, (int)82);		// Dingbats; OPEN CENTRE ASTERISK
		_map.put((char)10035, (int)83);		// Dingbats; EIGHT SPOKED ASTERISK
		_map.put((char)10036, (int)84);		// Dingbats; EIGHT POINTED BLACK STAR
		_map.put((char)10037, (int)85);		// Dingbats; EIGHT POINTED PINWHEEL STAR
		_map.put((char)10038, (int)86);		// Dingbats; SIX POINTED BLACK STAR
		_map.put((char)10039, (int)87);		// Dingbats; EIGHT POINTED RECTILINEAR BLACK STAR
		_map.put((char)10040, (int)88);		// Dingbats; HEAVY EIGHT POINTED RECTILINEAR BLACK STAR
		_map.put((char)10041, (int)89);		// Dingbats; TWELVE POINTED BLACK STAR
		_map.put((char)10042, (int)90);		// Dingbats; SIXTEEN POINTED ASTERISK
		_map.put((char)10043, (int)91);		// Dingbats; TEARDROP-SPOKED ASTERISK
		_map.put((char)10044, (int)92);		// Dingbats; OPEN CENTRE TEARDROP-SPOKED ASTERISK
		_map.put((char)10045, (int)93);		// Dingbats; HEAVY TEARDROP-SPOKED ASTERISK
		_map.put((char)10046, (int)94);		// Dingbats; SIX PETALLED BLACK AND WHITE FLORETTE
		_map.put((char)10047, (int)95);		// Dingbats; BLACK FLORETTE
		_map.put((char)10048, (int)96);		// Dingbats; WHITE FLORETTE
		_map.put((char)10049, (int)97);		// Dingbats; EIGHT PETALLED OUTLINED BLACK FLORETTE
		_map.put((char)10050, (int)98);		// Dingbats; CIRCLED OPEN CENTRE EIGHT POINTED STAR
		_map.put((char)10051, (int)99);		// Dingbats; HEAVY TEARDROP-SPOKED PINWHEEL ASTERISK
		_map.put((char)10052, (int)100);	// Dingbats; SNOWFLAKE
		_map.put((char)10053, (int)101);	// Dingbats; TIGHT TRIFOLIATE SNOWFLAKE
		_map.put((char)10054, (int)102);	// Dingbats; HEAVY CHEVRON SNOWFLAKE
		_map.put((char)10055, (int)103);	// Dingbats; SPARKLE
		_map.put((char)10056, (int)104);	// Dingbats; HEAVY SPARKLE
		_map.put((char)10057, (int)105);	// Dingbats; BALLOON-SPOKED ASTERISK
		_map.put((char)10058, (int)106);	// Dingbats; EIGHT TEARDROP-SPOKED PROPELLER ASTERISK
		_map.put((char)10059, (int)107);	// Dingbats; HEAVY EIGHT TEARDROP-SPOKED PROPELLER ASTERISK
		_map.put((char)9679, (int)108);		// Geometric Shapes; BLACK CIRCLE
		_map.put((char)10061, (int)109);	// Dingbats; SHADOWED WHITE CIRCLE
		_map.put((char)9632, (int)110);		// Geometric Shapes; BLACK SQUARE
		_map.put((char)10063, (int)111);	// Dingbats; LOWER RIGHT DROP-SHADOWED WHITE SQUARE
		_map.put((char)10064, (int)112);	// Dingbats; UPPER RIGHT DROP-SHADOWED WHITE SQUARE
		_map.put((char)10065, (int)113);	// Dingbats; LOWER RIGHT SHADOWED WHITE SQUARE
		_map.put((char)10066, (int)114);	// Dingbats; UPPER RIGHT SHADOWED WHITE SQUARE
		_map.put((char)9650, (int)115);		// Geometric Shapes; BLACK UP-POINTING TRIANGLE
		_map.put((char)9660, (int)116);		// Geometric Shapes; BLACK DOWN-POINTING TRIANGLE
		_map.put((char)9670, (int)117);		// Geometric Shapes; BLACK DIAMOND
		_map.put((char)10070, (int)118);	// Dingbats; BLACK DIAMOND MINUS WHITE X
		_map.put((char)9687, (int)119);		// Geometric Shapes; RIGHT HALF BLACK CIRCLE
		_map.put((char)10072, (int)120);	// Dingbats; LIGHT VERTICAL BAR
		_map.put((char)10073, (int)121);	// Dingbats; MEDIUM VERTICAL BAR
		_map.put((char)10074, (int)122);	// Dingbats; HEAVY VERTICAL BAR
		_map.put((char)10075, (int)123);	// Dingbats; HEAVY SINGLE TURNED COMMA QUOTATION MARK ORNAMENT
		_map.put((char)10076, (int)124);	// Dingbats; HEAVY SINGLE COMMA QUOTATION MARK ORNAMENT
		_map.put((char)10077, (int)125);	// Dingbats; HEAVY DOUBLE TURNED COMMA QUOTATION MARK ORNAMENT
		_map.put((char)10078, (int)126);	// Dingbats; HEAVY DOUBLE COMMA QUOTATION MARK ORNAMENT
		// Private use chars 63703 to 63716 fill 128 to 141 in order, for example 63710 -> 135.
		_map.put((char)63703, (int)128);	// ?; Private use character
		_map.put((char)63704, (int)129);	// ?; Private use character
		_map.put((char)63705, (int)130);	// ?; Private use character
		_map.put((char)63706, (int)131);	// ?; Private use character
		_map.put((char)63707, (int)132);	// ?; Private use character
		_map.put((char)63708, (int)133);	// ?; Private use character
		_map.put((char)63709, (int)134);	// ?; Private use character
		_map.put((char)63710, (int)135);	// ?; Private use character
		_map.put((char)63711, (int)136);	// ?; Private use character
		_map.put((char)63712, (int)137);	// ?; Private use character
		_map.put((char)63713, (int)138);	// ?; Private use character
		_map.put((char)63714, (int)139);	// ?; Private use character
		_map.put((char)63715, (int)140);	// ?; Private use character
		_map.put((char)63716, (int)141);	// ?; Private use character
		// The codes jump from 141 to 161, so this group never produces 142 to 160. From here on,
		// code = char - 9920, for example 10081 -> 161 and 10087 -> 167.
		_map.put((char)10081, (int)161);	// Dingbats; CURVED STEM PARAGRAPH SIGN ORNAMENT
		_map.put((char)10082, (int)162);	// Dingbats; HEAVY EXCLAMATION MARK ORNAMENT
		_map.put((char)10083, (int)163);	// Dingbats; HEAVY HEART EXCLAMATION MARK ORNAMENT
		_map.put((char)10084, (int)164);	// Dingbats; HEAVY BLACK HEART
		_map.put((char)10085, (int)165);	// Dingbats; ROTATED HEAVY BLACK HEART BULLET
		_map.put((char)10086, (int)166);	// Dingbats; FLORAL HEART
		_map.put((char)10087, (int)167);	// Dingbats; ROTATED FLORAL HEART BULLET
		// The circled digits 9312 to 9321 map to 172 to 181 with an offset of 9140, for example
		// 9316 -> 176.
		_map.put((char)9312, (int)172);		// Enclosed Alphanumerics; CIRCLED DIGIT ONE
		_map.put((char)9313, (int)173);		// Enclosed Alphanumerics; CIRCLED DIGIT TWO
		_map.put((char)9314, (int)174);		// Enclosed Alphanumerics; CIRCLED DIGIT THREE
		_map.put((char)9315, (int)175);		// Enclosed Alphanumerics; CIRCLED DIGIT FOUR
		_map.put((char)9316, (int)176);		// Enclosed Alphanumerics; CIRCLED DIGIT FIVE
		_map.put((char)9317, (int)177);		// Enclosed Alphanumerics; CIRCLED DIGIT SIX
		_map.put((char)9318, (int)178);		// Enclosed Alphanumerics; CIRCLED DIGIT SEVEN
		_map.put((char)9319, (int)179);		// Enclosed Alphanumerics; CIRCLED DIGIT EIGHT
		_map.put((char)9320, (int)180);		// Enclosed Alphanumerics; CIRCLED DIGIT NINE
		_map.put((char)9321, (int)181);		// Enclosed Alphanumerics; CIRCLED NUMBER TEN
		// The char - 9920 rule applies again from 10102 through 10174, for example 10112 -> 192
		// and 10174 -> 254. The only breaks are 10133 to 10135 and 10160, which are not listed.
		_map.put((char)10102, (int)182);	// Dingbats; NEGATIVE CIRCLED DIGIT ONE
		_map.put((char)10103, (int)183);	// Dingbats; NEGATIVE CIRCLED DIGIT TWO
		_map.put((char)10104, (int)184);	// Dingbats; NEGATIVE CIRCLED DIGIT THREE
		_map.put((char)10105, (int)185);	// Dingbats; NEGATIVE CIRCLED DIGIT FOUR
		_map.put((char)10106, (int)186);	// Dingbats; NEGATIVE CIRCLED DIGIT FIVE
		_map.put((char)10107, (int)187);	// Dingbats; NEGATIVE CIRCLED DIGIT SIX
		_map.put((char)10108, (int)188);	// Dingbats; NEGATIVE CIRCLED DIGIT SEVEN
		_map.put((char)10109, (int)189);	// Dingbats; NEGATIVE CIRCLED DIGIT EIGHT
		_map.put((char)10110, (int)190);	// Dingbats; NEGATIVE CIRCLED DIGIT NINE
		_map.put((char)10111, (int)191);	// Dingbats; NEGATIVE CIRCLED NUMBER TEN
		_map.put((char)10112, (int)192);	// Dingbats; CIRCLED SANS-SERIF DIGIT ONE
		_map.put((char)10113, (int)193);	// Dingbats; CIRCLED SANS-SERIF DIGIT TWO
		_map.put((char)10114, (int)194);	// Dingbats; CIRCLED SANS-SERIF DIGIT THREE
		_map.put((char)10115, (int)195);	// Dingbats; CIRCLED SANS-SERIF DIGIT FOUR
		_map.put((char)10116, (int)196);	// Dingbats; CIRCLED SANS-SERIF DIGIT FIVE
		_map.put((char)10117, (int)197);	// Dingbats; CIRCLED SANS-SERIF DIGIT SIX
		_map.put((char)10118, (int)198);	// Dingbats; CIRCLED SANS-SERIF DIGIT SEVEN
		_map.put((char)10119, (int)199);	// Dingbats; CIRCLED SANS-SERIF DIGIT EIGHT
		_map.put((char)10120, (int)200);	// Dingbats; CIRCLED SANS-SERIF DIGIT NINE
		_map.put((char)10121, (int)201);	// Dingbats; CIRCLED SANS-SERIF NUMBER TEN
		_map.put((char)10122, (int)202);	// Dingbats; NEGATIVE CIRCLED SANS-SERIF DIGIT ONE
		_map.put((char)10123, (int)203);	// Dingbats; NEGATIVE CIRCLED SANS-SERIF DIGIT TWO
		_map.put((char)10124, (int)204);	// Dingbats; NEGATIVE CIRCLED SANS-SERIF DIGIT THREE
		_map.put((char)10125, (int)205);	// Dingbats; NEGATIVE CIRCLED SANS-SERIF DIGIT FOUR
		_map.put((char)10126, (int)206);	// Dingbats; NEGATIVE CIRCLED SANS-SERIF DIGIT FIVE
		_map.put((char)10127, (int)207);	// Dingbats; NEGATIVE CIRCLED SANS-SERIF DIGIT SIX
		_map.put((char)10128, (int)208);	// Dingbats; NEGATIVE CIRCLED SANS-SERIF DIGIT SEVEN
		_map.put((char)10129, (int)209);	// Dingbats; NEGATIVE CIRCLED SANS-SERIF DIGIT EIGHT
		_map.put((char)10130, (int)210);	// Dingbats; NEGATIVE CIRCLED SANS-SERIF DIGIT NINE
		_map.put((char)10131, (int)211);	// Dingbats; NEGATIVE CIRCLED SANS-SERIF NUMBER TEN
		_map.put((char)10132, (int)212);	// Dingbats; HEAVY WIDE-HEADED RIGHTWARDS ARROW
		// 8597 takes 215, and no entry in this run produces 213 or 214. The Greek and math group
		// below also maps 8901 to 215.
		_map.put((char)8597, (int)215);		// Arrows; UP DOWN ARROW
		_map.put((char)10136, (int)216);	// Dingbats; HEAVY SOUTH EAST ARROW
		_map.put((char)10137, (int)217);	// Dingbats; HEAVY RIGHTWARDS ARROW
		_map.put((char)10138, (int)218);	// Dingbats; HEAVY NORTH EAST ARROW
		_map.put((char)10139, (int)219);	// Dingbats; DRAFTING POINT RIGHTWARDS ARROW
		_map.put((char)10140, (int)220);	// Dingbats; HEAVY ROUND-TIPPED RIGHTWARDS ARROW
		_map.put((char)10141, (int)221);	// Dingbats; TRIANGLE-HEADED RIGHTWARDS ARROW
		_map.put((char)10142, (int)222);	// Dingbats; HEAVY TRIANGLE-HEADED RIGHTWARDS ARROW
		_map.put((char)10143, (int)223);	// Dingbats; DASHED TRIANGLE-HEADED RIGHTWARDS ARROW
		_map.put((char)10144, (int)224);	// Dingbats; HEAVY DASHED TRIANGLE-HEADED RIGHTWARDS ARROW
		_map.put((char)10145, (int)225);	// Dingbats; BLACK RIGHTWARDS ARROW
		_map.put((char)10146, (int)226);	// Dingbats; THREE-D TOP-LIGHTED RIGHTWARDS ARROWHEAD
		_map.put((char)10147, (int)227);	// Dingbats; THREE-D BOTTOM-LIGHTED RIGHTWARDS ARROWHEAD
		_map.put((char)10148, (int)228);	// Dingbats; BLACK RIGHTWARDS ARROWHEAD
		_map.put((char)10149, (int)229);	// Dingbats; HEAVY BLACK CURVED DOWNWARDS AND RIGHTWARDS ARROW
		_map.put((char)10150, (int)230);	// Dingbats; HEAVY BLACK CURVED UPWARDS AND RIGHTWARDS ARROW
		_map.put((char)10151, (int)231);	// Dingbats; SQUAT BLACK RIGHTWARDS ARROW
		_map.put((char)10152, (int)232);	// Dingbats; HEAVY CONCAVE-POINTED BLACK RIGHTWARDS ARROW
		_map.put((char)10153, (int)233);	// Dingbats; RIGHT-SHADED WHITE RIGHTWARDS ARROW
		_map.put((char)10154, (int)234);	// Dingbats; LEFT-SHADED WHITE RIGHTWARDS ARROW
		_map.put((char)10155, (int)235);	// Dingbats; BACK-TILTED SHADOWED WHITE RIGHTWARDS ARROW
		_map.put((char)10156, (int)236);	// Dingbats; FRONT-TILTED SHADOWED WHITE RIGHTWARDS ARROW
		_map.put((char)10157, (int)237);	// Dingbats; HEAVY LOWER RIGHT-SHADOWED WHITE RIGHTWARDS ARROW
		_map.put((char)10158, (int)238);	// Dingbats; HEAVY UPPER RIGHT-SHADOWED WHITE RIGHTWARDS ARROW
		_map.put((char)10159, (int)239);	// Dingbats; NOTCHED LOWER RIGHT-SHADOWED WHITE RIGHTWARDS ARROW
		// 10160 is not listed, so this run never produces 240. 10161 continues the char - 9920
		// rule at 241.
		_map.put((char)10161, (int)241);	// Dingbats; NOTCHED UPPER RIGHT-SHADOWED WHITE RIGHTWARDS ARROW
		_map.put((char)10162, (int)242);	// Dingbats; CIRCLED HEAVY WHITE RIGHTWARDS ARROW
		_map.put((char)10163, (int)243);	// Dingbats; WHITE-FEATHERED RIGHTWARDS ARROW
		_map.put((char)10164, (int)244);	// Dingbats; BLACK-FEATHERED SOUTH EAST ARROW
		_map.put((char)10165, (int)245);	// Dingbats; BLACK-FEATHERED RIGHTWARDS ARROW
		_map.put((char)10166, (int)246);	// Dingbats; BLACK-FEATHERED NORTH EAST ARROW
		_map.put((char)10167, (int)247);	// Dingbats; HEAVY BLACK-FEATHERED SOUTH EAST ARROW
		_map.put((char)10168, (int)248);	// Dingbats; HEAVY BLACK-FEATHERED RIGHTWARDS ARROW
		_map.put((char)10169, (int)249);	// Dingbats; HEAVY BLACK-FEATHERED NORTH EAST ARROW
		_map.put((char)10170, (int)250);	// Dingbats; TEARDROP-BARBED RIGHTWARDS ARROW
		_map.put((char)10171, (int)251);	// Dingbats; HEAVY TEARDROP-SHANKED RIGHTWARDS ARROW
		_map.put((char)10172, (int)252);	// Dingbats; WEDGE-TAILED RIGHTWARDS ARROW
		_map.put((char)10173, (int)253);	// Dingbats; HEAVY WEDGE-TAILED RIGHTWARDS ARROW
		_map.put((char)10174, (int)254);	// Dingbats; OPEN-OUTLINED RIGHTWARDS ARROW
		// A third group reuses the range from 34 up to 254. The Greek capitals take the positions
		// of the Latin letters, for example ALPHA 913 -> 65 as for 65, and PHI 934 -> 70 as for
		// 70. 8704 -> 34 collides with both 34 -> 34 and 9986 -> 34.
		_map.put((char)8704, (int)34);			// Mathematical Operators; FOR ALL
		_map.put((char)8707, (int)36);			// Mathematical Operators; THERE EXISTS
		_map.put((char)8715, (int)39);			// Mathematical Operators; CONTAINS AS MEMBER
		_map.put((char)8727, (int)42);			// Mathematical Operators; ASTERISK OPERATOR
		_map.put((char)8722, (int)45);			// Mathematical Operators; MINUS SIGN
		_map.put((char)8773, (int)64);			// Mathematical Operators; APPROXIMATELY EQUAL TO
		_map.put((char)913, (int)65);			// Greek and Coptic; GREEK CAPITAL LETTER ALPHA
		_map.put((char)914, (int)66);			// Greek and Coptic; GREEK CAPITAL LETTER BETA
		_map.put((char)935, (int)67);			// Greek and Coptic; GREEK CAPITAL LETTER CHI
		_map.put((char)8710, (int)68);			// Mathematical Operators; INCREMENT
		_map.put((char)917, (int)69);			// Greek and Coptic; GREEK CAPITAL LETTER EPSILON
		_map.put((char)934, (int)70);			// Greek and Coptic; GREEK CAPITAL LETTER PHI
		_map.put((char)915, (int)71);			// Greek and Coptic; GREEK CAPITAL LETTER GAMMA
		_map.put((char)919, (int)72);			// Greek and Coptic; GREEK CAPITAL LETTER ETA
		_map.put((char)921, (int)73);			// Greek and Coptic; GREEK CAPITAL LETTER IOTA
		_map.put((char)977, (int)74);			// Greek and Coptic; GREEK THETA SYMBOL
		_map.put((char)922, (int)75);			// Greek and Coptic; GREEK CAPITAL LETTER KAPPA
		_map.put((char)923, (int)76);			// Greek and Coptic; GREEK CAPITAL LETTER LAMBDA
		_map.put((char)924, (int)77);			// Greek and Coptic; GREEK CAPITAL LETTER MU
		_map.put((char)925, (int)78);			// Greek and Coptic; GREEK CAPITAL LETTER NU
		_map.put((char)927, (int)79);			// Greek and Coptic; GREEK CAPITAL LETTER OMICRON
		_map.put((char)928, (int)80);			// Greek and Coptic; GREEK CAPITAL LETTER PI
		_map.put((char)920, (int)81);			// Greek and Coptic; GREEK CAPITAL LETTER THETA
		_map.put((char)929, (int)82);			// Greek and Coptic; GREEK CAPITAL LETTER RHO
		_map.put((char)931, (int)83);			// Greek and Coptic; GREEK CAPITAL LETTER SIGMA
		_map.put((char)932, (int)84);			// Greek and Coptic; GREEK CAPITAL LETTER TAU
		_map.put((char)933, (int)85);			// Greek and Coptic; GREEK CAPITAL LETTER UPSILON
		_map.put((char)962, (int)86);			// Greek and Coptic; GREEK SMALL LETTER FINAL SIGMA
		_map.put((char)8486, (int)87);			// Letterlike Symbols; OHM SIGN
		_map.put((char)926, (int)88);			// Greek and Coptic; GREEK CAPITAL LETTER XI
		_map.put((char)936, (int)89);			// Greek and Coptic; GREEK CAPITAL LETTER PSI
		_map.put((char)918, (int)90);			// Greek and Coptic; GREEK CAPITAL LETTER ZETA
		_map.put((char)8756, (int)92);			// Mathematical Operators; THEREFORE
		_map.put((char)8869, (int)94);			// Mathematical Operators; UP TACK
		_map.put((char)63717, (int)96);			// ?; Private use character
		_map.put((char)945, (int)97);			// Greek and Coptic; GREEK SMALL LETTER ALPHA
		_map.put((char)946, (int)98);			// Greek and Coptic; GREEK SMALL LETTER BETA
		_map.put((char)967, (int)99);			// Greek and Coptic; GREEK SMALL LETTER CHI
		_map.put((char)948, (int)100);			// Greek and Coptic; GREEK SMALL LETTER DELTA
		_map.put((char)949, (int)101);			// Greek and Coptic; GREEK SMALL LETTER EPSILON
		_map.put((char)966, (int)102);			// Greek and Coptic; GREEK SMALL LETTER PHI
		_map.put((char)947, (int)103);			// Greek and Coptic; GREEK SMALL LETTER GAMMA
		_map.put((char)951, (int)104);			// Greek and Coptic; GREEK SMALL LETTER ETA
		_map.put((char)953, (int)105);			// Greek and Coptic; GREEK SMALL LETTER IOTA
		_map.put((char)981, (int)106);			// Greek and Coptic; GREEK PHI SYMBOL
		_map.put((char)954, (int)107);			// Greek and Coptic; GREEK SMALL LETTER KAPPA
		_map.put((char)955, (int)108);			// Greek and Coptic; GREEK SMALL LETTER LAMDA
		_map.put((char)957, (int)110);			// Greek and Coptic; GREEK SMALL LETTER NU
		_map.put((char)959, (int)111);			// Greek and Coptic; GREEK SMALL LETTER OMICRON
		_map.put((char)960, (int)112);			// Greek and Coptic; GREEK SMALL LETTER PI
		_map.put((char)952, (int)113);			// Greek and Coptic; GREEK SMALL LETTER THETA
		_map.put((char)961, (int)114);			// Greek and Coptic; GREEK SMALL LETTER RHO
		_map.put((char)963, (int)115);			// Greek and Coptic; GREEK SMALL LETTER SIGMA
		_map.put((char)964, (int)116);			// Greek and Coptic; GREEK SMALL LETTER TAU
		_map.put((char)965, (int)117);			// Greek and Coptic; GREEK SMALL LETTER UPSILON
		_map.put((char)982, (int)118);			// Greek and Coptic; GREEK PI SYMBOL
		_map.put((char)969, (int)119);			// Greek and Coptic; GREEK SMALL LETTER OMEGA
		_map.put((char)958, (int)120);			// Greek and Coptic; GREEK SMALL LETTER XI
		_map.put((char)968, (int)121);			// Greek and Coptic; GREEK SMALL LETTER PSI
		_map.put((char)950, (int)122);			// Greek and Coptic; GREEK SMALL LETTER ZETA
		_map.put((char)8764, (int)126);			// Mathematical Operators; TILDE OPERATOR
		// From 161 upward these codes overlap the dingbat codes: 978 -> 161, the same byte that
		// 10081 gives.
		_map.put((char)978, (int)161);			// Greek and Coptic; GREEK UPSILON WITH HOOK SYMBOL
		_map.put((char)8242, (int)162);			// General Punctuation; PRIME
		_map.put((char)8804, (int)163);			// Mathematical Operators; LESS-THAN OR EQUAL TO
		_map.put((char)8260, (int)164);			// General Punctuation; FRACTION SLASH (Unicode IS 2044)
		_map.put((char)8734, (int)165);			// Mathematical Operators; INFINITY
		_map.put((char)402, (int)166);			// Latin Extended-B; LATIN SMALL LETTER F WITH HOOK
		_map.put((char)9827, (int)167);			// Miscellaneous Symbols; BLACK CLUB SUIT
		_map.put((char)9830, (int)168);			// Miscellaneous Symbols; BLACK DIAMOND SUIT
		_map.put((char)9829, (int)169);			// Miscellaneous Symbols; BLACK HEART SUIT
		_map.put((char)9824, (int)170);			// Miscellaneous Symbols; BLACK SPADE SUIT
		_map.put((char)8596, (int)171);			// Arrows; LEFT RIGHT ARROW
		_map.put((char)8592, (int)172);			// Arrows; LEFTWARDS ARROW
		_map.put((char)8593, (int)173);			// Arrows; UPWARDS ARROW
		_map.put((char)8594, (int)174);			// Arrows; RIGHTWARDS ARROW
		_map.put((char)8595, (int)175);			// Arrows; DOWNWARDS ARROW
		_map.put((char)8243, (int)178);			// General Punctuation; DOUBLE PRIME
		_map.put((char)8805, (int)179);			// Mathematical Operators; GREATER-THAN OR EQUAL TO
		_map.put((char)8733, (int)181);			// Mathematical Operators; PROPORTIONAL TO
		_map.put((char)8706, (int)182);			// Mathematical Operators; PARTIAL DIFFERENTIAL
		_map.put((char)8800, (int)185);			// Mathematical Operators; NOT EQUAL TO
		_map.put((char)8801, (int)186);			// Mathematical Operators; IDENTICAL TO
		_map.put((char)8776, (int)187);			// Mathematical Operators; ALMOST EQUAL TO
		_map.put((char)63718, (int)189);		// ?; Private use character
		_map.put((char)63719, (int)190);		// ?; Private use character
		_map.put((char)8629, (int)191);			// Arrows; DOWNWARDS ARROW WITH CORNER LEFTWARDS
		_map.put((char)8501, (int)192);			// Letterlike Symbols; ALEF SYMBOL
		_map.put((char)8465, (int)193);			// Letterlike Symbols; BLACK-LETTER CAPITAL I, fraktur
		_map.put((char)8476, (int)194);			// Letterlike Symbols; BLACK-LETTER CAPITAL R, fraktur
		_map.put((char)8472, (int)195);			// Letterlike Symbols; SCRIPT CAPITAL P
		_map.put((char)8855, (int)196);			// Mathematical Operators; CIRCLED TIMES
		_map.put((char)8853, (int)197);			// Mathematical Operators; CIRCLED PLUS
		_map.put((char)8709, (int)198);			// Mathematical Operators; EMPTY SET
		_map.put((char)8745, (int)199);			// Mathematical Operators; INTERSECTION
		_map.put((char)8746, (int)200);			// Mathematical Operators; UNION
		_map.put((char)8835, (int)201);			// Mathematical Operators; SUPERSET OF
		_map.put((char)8839, (int)202);			// Mathematical Operators; SUPERSET OF OR EQUAL TO
		_map.put((char)8836, (int)203);			// Mathematical Operators; NOT A SUBSET OF
		_map.put((char)8834, (int)204);			// Mathematical Operators; SUBSET OF
		_map.put((char)8838, (int)205);			// Mathematical Operators; SUBSET OF OR EQUAL TO
		_map.put((char)8712, (int)206);			// Mathematical Operators; ELEMENT OF
		_map.put((char)8713, (int)207);			// Mathematical Operators; NOT AN ELEMENT OF
		_map.put((char)8736, (int)208);			// Mathematical Operators; ANGLE
		_map.put((char)8711, (int)209);			// Mathematical Operators; NABLA
		// These keys are not ascending: 63194 takes 210 and 63193 takes 211.
		_map.put((char)63194, (int)210);		// ?; Private use character
		_map.put((char)63193, (int)211);		// ?; Private use character
		_map.put((char)63195, (int)212);		// ?; Private use character
		_map.put((char)8719, (int)213);			// Mathematical Operators; N-ARY PRODUCT
		_map.put((char)8730, (int)214);			// Mathematical Operators; SQUARE ROOT
		_map.put((char)8901, (int)215);			// Mathematical Operators; DOT OPERATOR
		_map.put((char)8743, (int)217);			// Mathematical Operators; LOGICAL AND
		_map.put((char)8744, (int)218);			// Mathematical Operators; LOGICAL OR
		_map.put((char)8660, (int)219);			// Arrows; LEFT RIGHT DOUBLE ARROW
		_map.put((char)8656, (int)220);			// Arrows; LEFTWARDS DOUBLE ARROW
		_map.put((char)8657, (int)221);			// Arrows; UPWARDS DOUBLE ARROW
		_map.put((char)8658, (int)222);			// Arrows; RIGHTWARDS DOUBLE ARROW
		_map.put((char)8659, (int)223);			// Arrows; DOWNWARDS DOUBLE ARROW
		_map.put((char)9674, (int)224);			// Geometric Shapes; LOZENGE
		_map.put((char)9001, (int)225);			// Miscellaneous Technical; LEFT-POINTING ANGLE BRACKET
		_map.put((char)63720, (int)226);		// ?; Private use character
		_map.put((char)63721, (int)227);		// ?; Private use character
		_map.put((char)63722, (int)228);		// ?; Private use character
		_map.put((char)8721, (int)229);			// Mathematical Operators; N-ARY SUMMATION
		_map.put((char)63723, (int)230);		// ?; Private use character
		_map.put((char)63724, (int)231);		// ?; Private use character
		_map.put((char)63725, (int)232);		// ?; Private use character
		_map.put((char)63726, (int)233);		// ?; Private use character
		_map.put((char)63727, (int)234);		// ?; Private use character
		_map.put((char)63728, (int)235);		// ?; Private use character
		_map.put((char)63729, (int)236);		// ?; Private use character
		_map.put((char)63730, (int)237);		// ?; Private use character
		_map.put((char)63731, (int)238);		// ?; Private use character
		_map.put((char)63732, (int)239);		// ?; Private use character
		_map.put((char)9002, (int)241);			// Miscellaneous Technical; RIGHT-POINTING ANGLE BRACKET
		_map.put((char)8747, (int)242);			// Mathematical Operators; INTEGRAL
		_map.put((char)8992, (int)243);			// Miscellaneous Technical; TOP HALF INTEGRAL
		_map.put((char)63733, (int)244);		// ?; Private use character
		_map.put((char)8993, (int)245);			// Miscellaneous Technical; BOTTOM HALF INTEGRAL
		_map.put((char)63734, (int)246);		// ?; Private use character
		_map.put((char)63735, (int)247);		// ?; Private use character
		_map.put((char)63736, (int)248);		// ?; Private use character
		_map.put((char)63737, (int)249);		// ?; Private use character
		_map.put((char)63738, (int)250);		// ?; Private use character
		_map.put((char)63739, (int)251);		// ?; Private use character
		_map.put((char)63740, (int)252);		// ?; Private use character
		_map.put((char)63741, (int)253);		// ?; Private use character
		_map.put((char)63742, (int)254);		// ?; Private use character

		_map.put((char)63742, 0);				// ?; Private use character *** DUMMMY2
	};

	/**
	 * Looks up one char and returns its byte as a char in the range 0 to 255. The result is 0 for
	 * an unlisted char, for a char listed with 0, and for NUL. A caller treating 0 as "no code"
	 * therefore also drops NUL. The argument is a primitive char, so there is no null input.
	 */
	public static char translate(char unicode) {
		// The casts below assume the stored value is an Integer, as every entry in the static
		// block is.
		Object objectOfTranslated = _map.get(unicode);
		if (objectOfTranslated == null)
			return 0;
		else
			return (char)(((Integer)objectOfTranslated).intValue());
	}
}
