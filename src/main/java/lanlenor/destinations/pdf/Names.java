/*
 * Central table of PDF name objects used as dictionary keys and values by the PDF writer, each
 * built once at class load from a literal and then shared by every caller. The class has no
 * methods or other state; code such as OutlineEntry and OutlineTree passes these fields straight
 * to addEntry, for example TITLE, PREV, NEXT, PARENT, FIRST, LAST and NAME_COUNT. The written text
 * is the string literal, never the Java field name, and several literals sit under more than one
 * field, so a search for where a key is written has to cover every field holding that text.
 */
package lanlenor.destinations.pdf;

import lanlenor.destinations.pdf.primitives.Name;

/**
 * Fields are grouped roughly by the first letter of their PDF text, with a later block for form,
 * annotation, border and shading keys; a prefix such as NAME_ is only part of the Java identifier,
 * so NAME_COUNT writes Count and NAME_PAGES writes Pages.
 */
public class Names
{
    public static final Name A = new Name("A");
    public static final Name AA = new Name("AA");
    public static final Name AUTHOR = new Name("Author");
    public static final Name ANNOT = new Name("Annot");
    public static final Name ANNOTS = new Name("Annots");
    public static final Name ANTIALIAS = new Name("AntiAlias");
    public static final Name ACTION = new Name("Action");

    public static final Name B = new Name("B");
    public static final Name BLEED_BOX = new Name("BleedBox");
    public static final Name BORDER = new Name("Border");
    public static final Name BOUNDS = new Name("Bounds");
    public static final Name NAME_BASEFONT = new Name("BaseFont");
    public static final Name BBOX = new Name("BBox");
    /**
     * Holds the same text as BITS_PER_COMPONENT further down; either field writes
     * BitsPerComponent.
     */
    public static final Name NAME_BITSPERCOMPONENT = new Name("BitsPerComponent");


    public static final Name CATALOG = new Name("Catalog");
    /**
     * CA and ca differ only in case, and so do OP and op further down; PDF names are case
     * sensitive, so choosing the wrong one sets the stroking value instead of the non-stroking one
     * or the reverse.
     */
    public static final Name CA = new Name("CA");   // stroking alpha, used in extended graphics states
    public static final Name ca = new Name("ca");   // non-stroking alpha, used in extended graphics states
    public static final Name C0 = new Name("C0");
    public static final Name C1 = new Name("C1");
    public static final Name CAPHEIGHT = new Name("CapHeight");
    public static final Name COLORSPACE = new Name("ColorSpace");
    public static final Name CONTENTS = new Name("Contents");
    /**
     * OutlineTree writes the number of top-level entries under this key, and OutlineEntry writes
     * its number of direct children, negated when the entry is closed, so three children under a
     * closed entry give -3.
     */
    public static final Name NAME_COUNT = new Name("Count");
    public static final Name CREATOR = new Name("Creator");
    public static final Name COORDS = new Name("Coords");
    public static final Name CREATIONDATE = new Name("CreationDate");
    /**
     * CIDSystemInfo, CIDFontType2, CIDToGIDMap, DescendantFonts and DW serve the composite Type0
     * font setup, together with Registry, Ordering and Supplement further down.
     */
    public static final Name CIDSYSTEMINFO = new Name("CIDSystemInfo");
    public static final Name CIDFONTTYPE2 = new Name("CIDFontType2");
    public static final Name CIDTOGIDMAP = new Name("CIDToGIDMap");

   
    public static final Name D = new Name("D");
    public static final Name DESTOUTPUTPROFILE = new Name("DestOutputProfile");
    /**
     * DCTDecode, FlateDecode and LZWDecode are stream filter names written as the value of the
     * Filter key, with DecodeParms carrying filter parameters such as Predictor, Colors and
     * Columns.
     */
    public static final Name DCTDECODE = new Name("DCTDecode");
    public static final Name DECODE = new Name("Decode");
    public static final Name DECODEPARMS = new Name("DecodeParms");
    public static final Name DESCENT = new Name("Descent");
    public static final Name DEVICECMYK = new Name("DeviceCMYK");
    public static final Name DEVICEGRAY = new Name("DeviceGray");
    public static final Name DEVICERGB = new Name("DeviceRGB");

    public static final Name DEST = new Name("Dest");
    public static final Name DESTS = new Name("Dests");
    public static final Name DW = new Name("DW");

    public static final Name DESCENDANTFONTS = new Name("DescendantFonts");

    public static final Name ENCODING = new Name("Encoding");
    public static final Name ENCODE = new Name("Encode");
    public static final Name ENCRYPT = new Name("Encrypt");
    public static final Name EXTGSTATE = new Name("ExtGState");

    public static final Name EXTEND = new Name("Extend");

    public static final Name NAME_FLAGS = new Name("Flags");
    public static final Name FLATEDECODE = new Name("FlateDecode");
    /**
     * Fit, with XYZ further down, names a destination type written inside a destination array.
     */
    public static final Name FIT = new Name("Fit");
    public static final Name FILTER = new Name("Filter");
    public static final Name FILESPEC = new Name("Filespec");
    public static final Name FONT = new Name("Font");
    public static final Name NAME_FONTBBOX = new Name("FontBBox"); // bbox of the font after scaling to 1000x1000
    public static final Name NAME_FONTDESCRIPTOR = new Name("FontDescriptor");
    public static final Name NAME_FONTFILE2 = new Name("FontFile2");
    public static final Name NAME_FONTNAME = new Name("FontName");
    public static final Name FORM = new Name("Form");
    public static final Name FIRSTCHAR = new Name("FirstChar");
    public static final Name FIRST = new Name("First");

    /**
     * GoTo and GoToR, with Launch, URI, JavaScript, SubmitForm and ResetForm elsewhere in the
     * table, are action types written as the value of the S key of an action dictionary.
     */
    public static final Name GOTO = new Name("GoTo");
    public static final Name GTS_PDFX = new Name("GTS_PDFX");
    public static final Name GTS_PDFXVersion = new Name("GTS_PDFXVersion");
    public static final Name GOTOR = new Name("GoToR");
    public static final Name GS_PDFX = new Name("GSPDFX");

    public static final Name NAME_HEIGHT = new Name("Height");

    public static final Name NAME_ITALICANGLE = new Name("ItalicAngle");
    public static final Name NAME_IMAGE  = new Name("Image");
    public static final Name I = new Name("I");
    public static final Name INDEXED = new Name("Indexed");
    public static final Name INFO = new Name("Info");
    public static final Name IMAGEC = new Name("ImageC"); // color image
    public static final Name IMAGEB = new Name("ImageB"); // grayscale image
    public static final Name IMAGEI = new Name("ImageI"); // indexed image
    /**
     * The hyphen belongs to the name and is written as is; Identity-H is the horizontal identity
     * encoding used with Type0 fonts, while Identity alone is a separate value.
     */
    public static final Name IDENTITYH = new Name("Identity-H");
    public static final Name IDENTITY = new Name("Identity");
    public static final Name ID = new Name("ID");

 
    public static final Name KIDS = new Name("Kids");
    public static final Name K = new Name("K");
    public static final Name KEYWORDS = new Name("Keywords");

    public static final Name JAVASCRIPT = new Name("JavaScript");
    public static final Name JS = new Name("JS");

    /**
     * Length is the byte count of a stream's data, and Length1 the length of the unencoded font
     * program embedded under FontFile2.
     */
    public static final Name LENGTH = new Name("Length");
    public static final Name NAME_LENGTH1 = new Name("Length1");
    public static final Name NAME_LZWDECODE = new Name("LZWDecode");
    public static final Name LASTCHAR = new Name("LastChar");
    public static final Name LAST = new Name("Last");
    public static final Name LAUNCH = new Name("Launch");
    public static final Name LC = new Name("LC");
    public static final Name LJ = new Name("LJ");
    
    public static final Name LINK = new Name("Link");
    /**
     * MediaBox, TrimBox and BleedBox are page boundary keys, each taking an array of four numbers.
     */
    public static final Name MEDIABOX = new Name("MediaBox");
    public static final Name TRIM_BOX = new Name("TrimBox");
    public static final Name NAME_NAME = new Name("Name");
    public static final Name NEXT = new Name("Next");
    public static final Name NAMES = new Name("Names");
    public static final Name OUTLINES = new Name("Outlines");
    public static final Name OUTPUT_INTENT = new Name("OutputIntent");
    public static final Name OUTPUT_INTENTS = new Name("OutputIntents");
    public static final Name OUTPUT_CONDITION_IDENTIFIER = new Name("OutputConditionIdentifier");
    public static final Name OUTPUT_CONDITION = new Name("OutputCondition");
    public static final Name ORDERING = new Name("Ordering");
    public static final Name O = new Name("O");
    /**
     * OP and op set overprint for stroking and non-stroking painting, and OPM the overprint mode,
     * all inside an extended graphics state like CA and ca.
     */
    public static final Name OVERPRINT_STROKING = new Name("OP");
    public static final Name OVERPRINT_NON_STROKING = new Name("op");
    public static final Name OVERPRINT_MODE = new Name("OPM");

    public static final Name PARENT = new Name("Parent");
    public static final Name PATTERN = new Name("Pattern");
    public static final Name PATTERN_TYPE = new Name("PatternType");
    public static final Name PAINT_TYPE = new Name("PaintType");
    public static final Name PAGE = new Name("Page");
    public static final Name PRODUCER = new Name("Producer");
    public static final Name NAME_PAGES = new Name("Pages");
    public static final Name PREV = new Name("Prev");
    public static final Name PROCSET = new Name("ProcSet");
    public static final Name PDF = new Name("PDF");
    public static final Name P = new Name("P");
    /**
     * PageMode takes one of UseNone, UseOutlines, UseThumbs or FullScreen, defined further down;
     * UseOutlines opens the document with the outline shown.
     */
    public static final Name PAGE_MODE = new Name("PageMode");

    public static final Name Q = new Name("Q");

    public static final Name RESOURCES = new Name("Resources");
    public static final Name ROOT = new Name("Root");
    public static final Name RECT = new Name("Rect");
    public static final Name REGISTRY = new Name("Registry"); 
    public static final Name REGISTRY_NAME = new Name("RegistryName");
    public static final Name R = new Name("R");
    public static final Name RANGE = new Name("Range");

    public static final Name SIZE = new Name("Size"); // in trailer
    public static final Name NAME_STEMV = new Name("StemV");

  

    public static final Name SUBTYPE = new Name("Subtype");
    public static final Name SUBJECT = new Name("Subject");
    public static final Name SUPPLEMENT = new Name("Supplement");
    /**
     * S holds the same text as BORDER_STYLE_SOLID and BORDER_SUBTYPE; the field chosen only
     * records intent, since all three write S.
     */
    public static final Name S = new Name("S");
    public static final Name SA = new Name("SA");
    public static final Name SHADING = new Name("Shading");
    public static final Name SHADING_TYPE = new Name("ShadingType");  
    public static final Name NAME_TRUETYPE = new Name("TrueType");
   
    public static final Name T = new Name("T");

    public static final Name TILING_TYPE = new Name("TilingType");

    /**
     * Type names the kind of a dictionary, and its values such as Catalog, Page, Font, XObject or
     * Annot come from this table too.
     */
    public static final Name TYPE = new Name("Type");
    public static final Name TYPE0 = new Name("Type0");
    public static final Name TYPE1 = new Name("Type1");
 
    public static final Name TITLE = new Name("Title");
    public static final Name TEXT = new Name("Text");
    public static final Name TOUNICODE = new Name("ToUnicode");
    public static final Name TRAPPED = new Name("Trapped");

    public static final Name USEOUTLINES = new Name("UseOutlines");
    public static final Name USENONE = new Name("UseNone");
    public static final Name USETHUMBS = new Name("UseThumbs");
    public static final Name FULLSCREEN = new Name("FullScreen");

    public static final Name FUNCTION = new Name("Function");
    public static final Name FUNCTIONS = new Name("Functions");
    public static final Name FUNCTION_TYPE = new Name("FunctionType");
    public static final Name FALSE = new Name("False");

    public static final Name URI = new Name("URI");
    public static final Name U = new Name("U");


    public static final Name V = new Name("V");
    public static final Name VERTICESPERROW = new Name("VerticesPerRow");
    /**
     * WINANSIENCODING further down holds the same text, so either field writes WinAnsiEncoding.
     */
    public static final Name NAME_WINANSIENCODING = new Name("WinAnsiEncoding");
    public static final Name NAME_WIDTH = new Name("Width");
    public static final Name WIDTHS = new Name("Widths");
    /**
     * W is also written through BORDER_WIDTH at the end of the table, which holds the same text.
     */
    public static final Name W = new Name("W");
    public static final Name WINANSIENCODING = new Name("WinAnsiEncoding");
    public static final Name NAME_XOBJECT = new Name("XObject");

    public static final Name XYZ = new Name("XYZ");
    public static final Name XOBJECT = new Name("XObject"); // same as NAME_XOBJECT
    public static final Name XUID = new Name("XUID");
    public static final Name XSTEP = new Name("XStep");

    public static final Name INTERPOLATE = new Name("Interpolate");

    public static final Name ACROFORM = new Name("AcroForm");
    public static final Name AS = new Name("AS"); // annotation appearance state in form widget annotation
    public static final Name FIELDS = new Name("Fields");
    public static final Name NEED_APPEARANCES = new Name("NeedAppearances");
    public static final Name SIG_FLAGS = new Name("SigFlags");
    public static final Name SIG = new Name("Sig");
    public static final Name FT = new Name("FT");
    /**
     * Tx, Btn and Ch are the field-type values for the FT key of a form field: text box, button
     * and choice.
     */
    public static final Name FT_TEXTBOX = new Name("Tx");
    public static final Name FT_BUTTON  = new Name("Btn");
    public static final Name FT_CHOICE = new Name("Ch");
    public static final Name DR = new Name("DR"); // document resources
    public static final Name DA = new Name("DA"); // default appearance
    public static final Name DOMAIN = new Name("Domain");
    public static final Name MAXLEN = new Name("MaxLen");
    public static final Name MASK = new Name("Mask");
    public static final Name MATRIX = new Name("Matrix");

    public static final Name MODIFICATION_DATE = new Name("ModDate");

    public static final Name AP = new Name("AP"); // appearance dictionary
    public static final Name N = new Name("N");
    public static final Name NONE = new Name("None");
    public static final Name WIDGET = new Name("Widget");
    public static final Name MK = new Name("MK"); // Appears in widget annotations
    public static final Name BC = new Name("BC");  // Appears in widget annotations
    public static final Name BASE = new Name("Base");

    public static final Name BACKGROUND = new Name("Background");
    public static final Name BG = new Name("BG");
    public static final Name BITS_PER_SAMPLE = new Name("BitsPerSample");
    public static final Name BITS_PER_COORDINATE = new Name("BitsPerCoordinate"); // in mesh shadings
    public static final Name BITS_PER_COMPONENT = new Name("BitsPerComponent"); // in mesh shadings
    public static final Name BITS_PER_FLAG = new Name("BitsPerFlag"); // in mesh shadings
    /**
     * BORDER_STYLE below holds the same text BS.
     */
    public static final Name BS = new Name("BS");
    public static final Name F = new Name("F");
    public static final Name TU = new Name("TU");
    public static final Name FF = new Name("Ff");
    /**
     * Yes and Off are appearance state names for a check box, as written under AS; Off is the name
     * for the unchecked state.
     */
    public static final Name CHECKBOX_ON = new Name("Yes");
    public static final Name CHECKBOX_OFF = new Name("Off");
    public static final Name SUBMITFORM = new Name("SubmitForm");
    public static final Name RESETFORM = new Name("ResetForm");
    public static final Name URL = new Name("URL");

    
    public static final Name FS = new Name("FS");

    public static final Name OPT = new Name("Opt"); // combo box, list box
    /*
         * BS In Annotation dictionary
         */
    public static final Name BORDER_STYLE = new Name("BS");
    /**
     * BORDER_STYLE_SOLID and BORDER_SUBTYPE both write S, the same text as S; in a border style
     * dictionary S is both the key for the style and the value meaning solid.
     */
    public static final Name BORDER_STYLE_SOLID = new Name("S");
    public static final Name BORDER_SUBTYPE = new Name("S");
    /**
     * Same text as W above.
     */
    public static final Name BORDER_WIDTH = new Name("W");
    public static final Name DV = new Name("DV");
    public static final Name COLUMNS = new Name("Columns");
    public static final Name PREDICTOR = new Name("Predictor");
    public static final Name COLORS = new Name("Colors");
    public static final Name ORDER = new Name("ORDER");
    public static final Name YSTEP = new Name("YStep");
 
}
