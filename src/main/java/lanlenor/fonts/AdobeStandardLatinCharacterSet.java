/*
 * Lookup table of Latin glyph names, each paired with a Mac Roman code and a WinAnsi code. Callers
 * use three static methods: contains tests whether a name exists, containsWinAnsiCode tests
 * whether a code appears in the WinAnsi column, and getCodeForName returns the code for a name
 * under one of the two encoding constants. All three scan the data array from its first entry, so
 * each call costs time in proportion to the table length, and the first matching row decides the
 * result. The table is a public static array shared by every caller, and none of these methods
 * change it.
 */
package lanlenor.fonts;

import lanlenor.exceptions.LANLENORException;

/**
 * Has only static state and static methods, so callers never need an instance.
 */
public class AdobeStandardLatinCharacterSet {

    /**
     * One row of the table. Rows are built only by the array initializer below, and the lookup
     * methods read their fields directly.
     */
    static class Pair {
        /**
         * Arguments follow the table's column order: glyph name, then the standard, Mac Roman,
         * WinAnsi and PDFDoc codes. Only the name, the Mac Roman code and the WinAnsi code are
         * stored. A char literal argument widens to its int value, so 'A' is stored as 65.
         */
        Pair(String name_, int standard_, int macRoman_, int winAnsi_, int pdfDoc_) {
            name = name_;
            // The Mac Roman column goes into romanCode, which getCodeForName returns for
            // ENCODING_MACROMAN.
            romanCode = macRoman_;
            // The WinAnsi column goes into winAnsiCode, which containsWinAnsiCode searches and
            // getCodeForName returns for ENCODING_WINANSI.
            winAnsiCode = winAnsi_;
        }

        /**
         * Matched case-sensitively, so "AE" and "ae" are separate rows.
         */
        String name;
        /**
         * May be 0, as in the "Euro" row; that 0 is returned as is and is not treated as "not
         * found".
         */
        int romanCode;
        /**
         * May be 0, as in the "breve" row; that 0 is returned as is and is not treated as "not
         * found".
         */
        int winAnsiCode;
    }

    /**
     * Selector passed to getCodeForName to read the winAnsiCode column.
     */
    public static final int ENCODING_WINANSI = 1;
    /**
     * Selector passed to getCodeForName to read the romanCode column. Any value other than these
     * two constants makes a name match throw.
     */
    public static final int ENCODING_MACROMAN = 2;

    /**
     * Every row has a non-null name. Because each lookup scans from the start and stops at the
     * first match, a repeated name would only ever return its first row. Example row: ("OE", 234,
     * 206, 140, 150) stores romanCode 206 and winAnsiCode 140. The array is public and not final
     * in content, so a change to a row by any caller is seen by every later lookup.
     */
    public static Pair[] data = {
            new Pair("A", 'A', 'A', 'A', 'A'),
            new Pair("AE", 225, 174, 'Æ', 'Æ'),
            new Pair("Aacute", 0, 231, 'Á', 'Á'),
            new Pair("Acircumflex", 0, 229, 'Â', 'Â'),
            new Pair("Adieresis", 0, 128, 'Ä', 'Ä'),
            new Pair("Agrave", 0, 203, 'À', 'À'),
            new Pair("Aring", 0, 129, 'Å', 'Å'),
            new Pair("Atilde", 0, 204, 'Ã', 'Ã'),
            new Pair("B", 'B', 'B', 'B', 'B'),
            new Pair("C", 'C', 'C', 'C', 'C'),
            new Pair("Ccedilla", 0, 130, 'Ç', 'Ç'),
            new Pair("D", 'D', 'D', 'D', 'D'),
            new Pair("E", 'E', 'E', 'E', 'E'),
            new Pair("Eacute", 0, 131, 'É', 'É'),
            new Pair("Ecircumflex", 0, 230, 'Ê', 'Ê'),
            new Pair("Edieresis", 0, 232, 'Ë', 'Ë'),
            new Pair("Egrave", 0, 233, 'È', 'È'),
            new Pair("Eth", 0, 0, 'Ð', 'Ð'),
            new Pair("Euro", 0, 0, 128, 160),
            new Pair("F", 'F', 'F', 'F', 'F'),
            new Pair("G", 'G', 'G', 'G', 'G'),
            new Pair("H", 'H', 'H', 'H', 'H'),
            new Pair("I", 'I', 'I', 'I', 'I'),
            new Pair("Iacute", 0, 234, 'Í', 'Í'),
            new Pair("Icircumflex", 0, 235, 'Î', 'Î'),
            new Pair("Idieresis", 0, 236, 'Ï', 'Ï'),
            new Pair("Igrave", 0, 237, 'Ì', 'Ì'),
            new Pair("J", 'J', 'J', 'J', 'J'),
            new Pair("K", 'K', 'K', 'K', 'K'),
            new Pair("L", 'L', 'L', 'L', 'L'),
            new Pair("Lslash", 232, 0, 0, 149),
            new Pair("M", 'M', 'M', 'M', 'M'),
            new Pair("N", 'N', 'N', 'N', 'N'),
            new Pair("Ntilde", 0, 132, 'Ñ', 'Ñ'),
            new Pair("O", 'O', 'O', 'O', 'O'),
            new Pair("OE", 234, 206, 140, 150),
            new Pair("Oacute", 0, 238, 'Ó', 'Ó'),
            new Pair("Ocircumflex", 0, 239, 'Ô', 'Ô'),
            new Pair("Odieresis", 0, 133, 'Ö', 'Ö'),
            new Pair("Ograve", 0, 241, 'Ò', 'Ò'),
            new Pair("Oslash", 233, 175, 'Ø', 'Ø'),
            new Pair("Otilde", 0, 205, 'Õ', 'Õ'),
            new Pair("P", 'P', 'P', 'P', 'P'),
            new Pair("Q", 'Q', 'Q', 'Q', 'Q'),
            new Pair("R", 'R', 'R', 'R', 'R'),
            new Pair("S", 'S', 'S', 'S', 'S'),
            new Pair("Scaron", 0, 0, 138, 151),
            new Pair("T", 'T', 'T', 'T', 'T'),
            new Pair("Thorn", 0, 0, 'Þ', 'Þ'),
            new Pair("U", 'U', 'U', 'U', 'U'),
            new Pair("Uacute", 0, 242, 'Ú', 'Ú'),
            new Pair("Ucircumflex", 0, 243, 'Û', 'Û'),
            new Pair("Udieresis", 0, 134, 'Ü', 'Ü'),
            new Pair("Ugrave", 0, 244, 'Ù', 'Ù'),
            new Pair("V", 'V', 'V', 'V', 'V'),
            new Pair("W", 'W', 'W', 'W', 'W'),
            new Pair("X", 'X', 'X', 'X', 'X'),
            new Pair("Y", 'Y', 'Y', 'Y', 'Y'),
            new Pair("Yacute", 0, 0, 'Ý', 'Ý'),
            new Pair("Ydieresis", 0, 217, 159, 152),
            new Pair("Z", 'Z', 'Z', 'Z', 'Z'),
            new Pair("Zcaron", 0, 0, 142, 153),
            new Pair("a", 'a', 'a', 'a', 'a'),
            new Pair("aacute", 0, 135, 'á', 'á'),
            new Pair("acircumflex", 0, 137, 'â', 'â'),
            new Pair("acute", 194, 171, '´', '´'),
            new Pair("adieresis", 0, 138, 'ä', 'ä'),
            new Pair("ae", 241, 190, 'æ', 'æ'),
            new Pair("agrave", 0, 136, 'à', 'à'),
            new Pair("ampersand", '&', '&', '&', '&'),
            new Pair("aring", 0, 140, 'å', 'å'),
            new Pair("asciicircum", '^', '^', '^', '^'),
            new Pair("asciitilde", '~', '~', '~', '~'),
            new Pair("asterisk", '*', '*', '*', '*'),
            new Pair("at", '@', '@', '@', '@'),
            new Pair("atilde", 0, 139, 'ã', 'ã'),
            new Pair("b", 'b', 'b', 'b', 'b'),
            new Pair("backslash", '\\', '\\', '\\', '\\'),
            new Pair("bar", '|', '|', '|', '|'),
            new Pair("braceleft", '{', '{', '{', '{'),
            new Pair("braceright", '}', '}', '}', '}'),
            new Pair("bracketleft", '[', '[', '[', '['),
            new Pair("bracketright", ']', ']', ']', ']'),
            new Pair("breve", 198, 249, 0, 24),
            new Pair("brokenbar", 0, 0, 166, 166),
            new Pair("bullet", 183, 165, 149, 128),
            new Pair("c", 'c', 'c', 'c', 'c'),
            new Pair("caron", 207, 255, 0, 25),
            new Pair("ccedilla", 0, 141, 'ç', 'ç'),
            new Pair("cedilla", 203, 252, 184, 0xB8),
            new Pair("cent", 162, 162, 162, 162),
            new Pair("circumflex", 195, 246, 136, 26),
            new Pair("colon", ':', ':', ':', ':'),
            new Pair("comma", ',', ',', ',', ','),
            new Pair("copyright", 0, 169, 169, 169),
            new Pair("currency", 168, 219, 164, 164),
            new Pair("d", 'd', 'd', 'd', 'd'),
            new Pair("dagger", 178, 160, 134, 129),
            new Pair("daggerdbl", 179, 224, 135, 130),
            new Pair("degree", 0, 161, 176, 176),
            new Pair("dieresis", 200, 172, 168, 0xA8),
            new Pair("divide", 0, 214, 247, 247),
            new Pair("dollar", '$', '$', '$', '$'),
            new Pair("dotaccent", 199, 250, 0, 27),
            new Pair("dotlessi", 245, 245, 0, 154),
            new Pair("e", 'e', 'e', 'e', 'e'),
            new Pair("eacute", 0, 142, 'é', 'é'),
            new Pair("ecircumflex", 0, 144, 'ê', 'ê'),
            new Pair("edieresis", 0, 145, 'ë', 'ë'),
            new Pair("egrave", 0, 143, 'è', 'è'),
            new Pair("eight", '8', '8', '8', '8'),
            new Pair("ellipsis", 188, 201, 133, 131),
            new Pair("emdash", 208, 209, 151, 132),
            new Pair("endash", 177, 208, 150, 133),
            new Pair("equal", '=', '=', '=', '='),
            new Pair("eth", 0, 0, 'ð', 'ð'),
            new Pair("exclam", '!', '!', '!', '!'),
            new Pair("exclamdown", 161, 193, 161, 161),
            new Pair("f", 'f', 'f', 'f', 'f'),
            new Pair("fi", 174, 222, 0, 147),
            new Pair("five", '5', '5', '5', '5'),
            new Pair("fl", 175, 223, 0, 148),
            new Pair("florin", 166, 196, 131, 134),
            new Pair("four", '4', '4', '4', '4'),
            new Pair("fraction", 164, 218, 0, 135),
            new Pair("g", 'g', 'g', 'g', 'g'),
            new Pair("germandbls", 251, 167, 223, 223),
            new Pair("grave", 193, 96, '`', '`'),
            new Pair("greater", '>', '>', '>', '>'),
            new Pair("guillemotleft", 171, 199, 171, 171),
            new Pair("guillemotright", 187, 200, 187, 187),
            new Pair("guilsinglleft", 172, 220, 139, 136),
            new Pair("guilsinglright", 173, 221, 155, 137),
            new Pair("h", 'h', 'h', 'h', 'h'),
            new Pair("hungarumlaut", 205, 253, 0, 28),
            new Pair("hyphen", '-', '-', '-', '-'),
            new Pair("i", 'i', 'i', 'i', 'i'),
            new Pair("iacute", 0, 146, 'í', 'í'),
            new Pair("icircumflex", 0, 148, 'î', 'î'),
            new Pair("idieresis", 0, 149, 'ï', 'ï'),
            new Pair("igrave", 0, 147, 'ì', 'ì'),
            new Pair("j", 'j', 'j', 'j', 'j'),
            new Pair("k", 'k', 'k', 'k', 'k'),
            new Pair("l", 'l', 'l', 'l', 'l'),
            new Pair("less", '<', '<', '<', '<'),
            new Pair("logicalnot", 0, 194, 172, 0xAC),
            new Pair("lslash", 248, 0, 0, 155),
            new Pair("m", 'm', 'm', 'm', 'm'),
            new Pair("macron", 197, 248, 175, 0xAF),
            new Pair("minus", 0, 0, 0, 138),
            new Pair("mu", 0, 181, 181, 181),
            new Pair("multiply", 0, 0, 215, 215),
            new Pair("n", 'n', 'n', 'n', 'n'),
            new Pair("nine", '9', '9', '9', '9'),
            new Pair("ntilde", 0, 150, 'ñ', 'ñ'),
            new Pair("numbersign", '#', '#', '#', '#'),
            new Pair("o", 'o', 'o', 'o', 'o'),
            new Pair("oacute", 0, 151, 'ó', 'ó'),
            new Pair("ocircumflex", 0, 153, 'ô', 'ô'),
            new Pair("odieresis", 0, 154, 'ö', 'ö'),
            new Pair("oe", 250, 207, 156, 156),
            new Pair("ogonek", 206, 254, 0, 29),
            new Pair("ograve", 0, 152, 'ò', 'ò'),
            new Pair("one", '1', '1', '1', '1'),
            new Pair("onehalf", 0, 0, 189, 189),
            new Pair("onequarter", 0, 0, 188, 188),
            new Pair("onesuperior", 0, 0, 185, 185),
            new Pair("ordfeminine", 227, 187, 170, 170),
            new Pair("ordmasculine", 235, 188, 186, 186),
            new Pair("oslash", 249, 191, 248, 248),
            new Pair("otilde", 0, 155, 'õ', 'õ'),
            new Pair("p", 'p', 'p', 'p', 'p'),
            new Pair("paragraph", 182, 166, 182, 182),
            new Pair("parenleft", '(', '(', '(', '('),
            new Pair("parenright", ')', ')', ')', ')'),
            new Pair("percent", '%', '%', '%', '%'),
            new Pair("period", '.', '.', '.', '.'),
            new Pair("periodcentered", 180, 225, 183, 0xB7),
            new Pair("perthousand", 189, 228, 137, 139),
            new Pair("plus", '+', '+', '+', '+'),
            new Pair("plusminus", 0, 177, 177, 177),
            new Pair("q", 'q', 'q', 'q', 'q'),
            new Pair("question", '?', '?', '?', '?'),
            new Pair("questiondown", 191, 192, 191, 191),
            new Pair("quotedbl", '\"', '\"', '\"', '\"'),
            new Pair("quotedblbase", 185, 227, 132, 140),
            new Pair("quotedblleft", 170, 210, 147, 141),
            new Pair("quotedblright", 186, 211, 148, 142),
            new Pair("quoteleft", '`', 212, 145, 143),
            new Pair("quoteright", 39, 213, 146, 144),
            new Pair("quotesinglbase", 184, 226, 130, 145),
            new Pair("quotesingle", 169, 39, 39, 39),
            new Pair("r", 'r', 'r', 'r', 'r'),
            new Pair("registered", 0, 168, 174, 174),
            new Pair("ring", 202, 251, 176, 30),
            new Pair("s", 's', 's', 's', 's'),
            new Pair("scaron", 0, 0, 154, 157),
            new Pair("section", 167, 164, 167, 167),
            new Pair("semicolon", ';', ';', ';', ';'),
            new Pair("seven", '7', '7', '7', '7'),
            new Pair("six", '6', '6', '6', '6'),
            new Pair("slash", '/', '/', '/', '/'),
            new Pair("space", 32, 32, 32, 32),
            new Pair("sterling", 163, 163, 163, 163),
            new Pair("t", 't', 't', 't', 't'),
            new Pair("thorn", 0, 0, 'þ', 'þ'),
            new Pair("three", '3', '3', '3', '3'),
            new Pair("threequarters", 0, 0, 190, 190),
            new Pair("threesuperior", 0, 0, 179, 179),
            new Pair("tilde", 196, 247, 152, 31),
            new Pair("trademark", 0, 170, 153, 146),
            new Pair("two", '2', '2', '2', '2'),
            new Pair("twosuperior", 0, 0, 178, 178),
            new Pair("u", 'u', 'u', 'u', 'u'),
            new Pair("uacute", 0, 156, 'ú', 'ú'),
            new Pair("ucircumflex", 0, 158, 'û', 'û'),
            new Pair("udieresis", 0, 159, 'ü', 'ü'),
            new Pair("ugrave", 0, 157, 'ù', 'ù'),
            new Pair("underscore", '_', '_', '_', '_'),
            new Pair("v", 'v', 'v', 'v', 'v'),
            new Pair("w", 'w', 'w', 'w', 'w'),
            new Pair("x", 'x', 'x', 'x', 'x'),
            new Pair("y", 'y', 'y', 'y', 'y'),
            new Pair("yacute", 0, 0, 'ý', 'ý'),
            new Pair("ydieresis", 0, 216, 'ÿ', 'ÿ'),
            new Pair("yen", 165, 180, 165, 165),
            new Pair("z", 'z', 'z', 'z', 'z'),
            new Pair("zcaron", 0, 0, 158, 158),
            new Pair("zero", '0', '0', '0', '0'),
    };

    /**
     * Returns true as soon as any row's WinAnsi column equals code. Many rows hold 0 in that
     * column, for example "breve" and "fi", so containsWinAnsiCode(0) returns true.
     * containsWinAnsiCode(140) returns true through the "OE" row.
     */
    public static boolean containsWinAnsiCode(int code) {
        Pair p;
        // Linear scan in table order; the search stops at the first hit.
        for (int i = 0; i < data.length; i++) {
            p = data[i];
            if (p.winAnsiCode == code)
                return true;
        }
        // Reached only when no row holds this code, for example a negative value.
        return false;
    }

    /**
     * Name membership test with case-sensitive, exact comparison: contains("Aacute") and
     * contains("aacute") each match their own row, while contains("AACUTE") returns false.
     */
    public static boolean contains(String name) {
        Pair p;
        for (int i = 0; i < data.length; i++) {
            p = data[i];
            // Because equals is called on the row's name, a null argument compares false against
            // every row, so contains(null) returns false and does not throw.
            if ((p.name != null) && (p.name.equals(name))) {
                return true;
            }
        }
        // Reached when no row's name matches, including for null or unknown names.
        return false;

    }

    /**
     * Finds the first row whose name equals name, then returns that row's code for the chosen
     * encoding. Example: ("OE", ENCODING_WINANSI) returns 140, ("OE", ENCODING_MACROMAN) returns
     * 206, and ("A", ENCODING_WINANSI) returns 65. The encoding is checked only after a name
     * matches, so an unknown name returns -1 whatever the encoding.
     */
    public static int getCodeForName(String name, int encoding) {
        Pair p;
        for (int i = 0; i < data.length; i++) {
            p = data[i];
            // Same exact, case-sensitive match as in contains; a null name matches no row and ends
            // at -1.
            if ((p.name != null) && (p.name.equals(name))) {
                // The Mac Roman check comes first. Since the two constants differ, the order of
                // these checks does not change the result.
                if (encoding == AdobeStandardLatinCharacterSet.ENCODING_MACROMAN) {
                    return p.romanCode;
                }
                // Returns the stored code even when it is 0, so a caller cannot tell a 0 entry
                // from a real code 0.
                if (encoding == AdobeStandardLatinCharacterSet.ENCODING_WINANSI) {
                    return p.winAnsiCode;
                }
                // Reached only when the name matched but encoding is neither constant. Example:
                // ("AE", 3) throws, while ("nosuch", 3) returns -1 without throwing.
                throw new LANLENORException("unknown encoding used in AdobeStandardLatinCharacterSet.getCodeForName");

            }
        }
        // -1 means the name was not found. It cannot clash with a stored code, since every column
        // value in the table is 0 or greater.
        return -1;
    }
}
