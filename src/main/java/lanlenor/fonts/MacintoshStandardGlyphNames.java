/*
 * Holds one constant table that turns a TrueType glyph name index into its glyph name. The class
 * has no methods and no state besides this table, so a caller reads values directly with the index
 * as the array position. The table is the same for every font and is never built at run time.
 */
package lanlenor.fonts;

/**
 * The 258 glyph names of the standard Macintosh character set, in the order
 * the TrueType 'post' table numbers them (glyph name index 0 to 257).
 */
public class MacintoshStandardGlyphNames {
    /**
     * The position of each name is its index, so the order must stay exactly as written: inserting
     * or removing a name shifts every later index and gives wrong names. Each row holds six names,
     * and the trailing number is the index of that row's first name. For example, row 36 starts
     * with "A", and "a" sits at 68 (row 66: underscore 66, grave 67, a 68). Valid indices run from
     * 0 to values.length - 1, here 257. A larger index throws ArrayIndexOutOfBoundsException, so a
     * caller must check the index first. The trailing comma adds no element.
     */
    public static final String[] values = {
            ".notdef", ".null", "nonmarkingreturn", "space", "exclam", "quotedbl", // 0
            "numbersign", "dollar", "percent", "ampersand", "quotesingle", "parenleft", // 6
            "parenright", "asterisk", "plus", "comma", "hyphen", "period", // 12
            "slash", "zero", "one", "two", "three", "four", // 18
            "five", "six", "seven", "eight", "nine", "colon", // 24
            "semicolon", "less", "equal", "greater", "question", "at", // 30
            "A", "B", "C", "D", "E", "F", // 36
            "G", "H", "I", "J", "K", "L", // 42
            "M", "N", "O", "P", "Q", "R", // 48
            "S", "T", "U", "V", "W", "X", // 54
            "Y", "Z", "bracketleft", "backslash", "bracketright", "asciicircum", // 60
            "underscore", "grave", "a", "b", "c", "d", // 66
            "e", "f", "g", "h", "i", "j", // 72
            "k", "l", "m", "n", "o", "p", // 78
            "q", "r", "s", "t", "u", "v", // 84
            "w", "x", "y", "z", "braceleft", "bar", // 90
            "braceright", "asciitilde", "Adieresis", "Aring", "Ccedilla", "Eacute", // 96
            "Ntilde", "Odieresis", "Udieresis", "aacute", "agrave", "acircumflex", // 102
            "adieresis", "atilde", "aring", "ccedilla", "eacute", "egrave", // 108
            "ecircumflex", "edieresis", "iacute", "igrave", "icircumflex", "idieresis", // 114
            "ntilde", "oacute", "ograve", "ocircumflex", "odieresis", "otilde", // 120
            "uacute", "ugrave", "ucircumflex", "udieresis", "dagger", "degree", // 126
            "cent", "sterling", "section", "bullet", "paragraph", "germandbls", // 132
            "registered", "copyright", "trademark", "acute", "dieresis", "notequal", // 138
            "AE", "Oslash", "infinity", "plusminus", "lessequal", "greaterequal", // 144
            "yen", "mu", "partialdiff", "summation", "product", "pi", // 150
            "integral", "ordfeminine", "ordmasculine", "Omega", "ae", "oslash", // 156
            "questiondown", "exclamdown", "logicalnot", "radical", "florin", "approxequal", // 162
            "Delta", "guillemotleft", "guillemotright", "ellipsis", "nonbreakingspace", "Agrave", // 168
            "Atilde", "Otilde", "OE", "oe", "endash", "emdash", // 174
            "quotedblleft", "quotedblright", "quoteleft", "quoteright", "divide", "lozenge", // 180
            "ydieresis", "Ydieresis", "fraction", "currency", "guilsinglleft", "guilsinglright", // 186
            "fi", "fl", "daggerdbl", "periodcentered", "quotesinglbase", "quotedblbase", // 192
            "perthousand", "Acircumflex", "Ecircumflex", "Aacute", "Edieresis", "Egrave", // 198
            "Iacute", "Icircumflex", "Idieresis", "Igrave", "Oacute", "Ocircumflex", // 204
            "apple", "Ograve", "Uacute", "Ucircumflex", "Ugrave", "dotlessi", // 210
            "circumflex", "tilde", "macron", "breve", "dotaccent", "ring", // 216
            "cedilla", "hungarumlaut", "ogonek", "caron", "Lslash", "lslash", // 222
            "Scaron", "scaron", "Zcaron", "zcaron", "brokenbar", "Eth", // 228
            "eth", "Yacute", "yacute", "Thorn", "thorn", "minus", // 234
            "multiply", "onesuperior", "twosuperior", "threesuperior", "onehalf", "onequarter", // 240
            "threequarters", "franc", "Gbreve", "gbreve", "Idotaccent", "Scedilla", // 246
            "scedilla", "Cacute", "cacute", "Ccaron", "ccaron", "dcroat", // 252
    };
}
