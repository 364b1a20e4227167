/*
 * Builds a PDF from laid-out XSL-FO content by writing PDF syntax to one output stream and holding
 * the shared state and helpers that layout code needs. Every write helper passes its bytes to
 * ByteHelper and adds the returned count to _offset, so getOffset gives the running byte position;
 * strings and streams are encrypted first whenever an encryptor is set. Blocks go through a
 * synchronized formatting queue to the assembler, and finished pages go through a synchronized
 * writer queue to the destination, which disposes them. Lookup tables tie ids to page numbers and
 * page-sequence formats, and also hold markers, index entries, custom counters and run parameters.
 * A stream must be set with setStream, setDestination or setDestinationStream before anything is
 * written, and terminate renders the document and flushes that stream.
 */
package xslfo.renderer;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Iterator;

import system.Encryptor;
import system.MathHelper;
import system.Queue;

import lanlenor.destinations.Destination;
import lanlenor.destinations.pdf.Bytes;
import lanlenor.destinations.pdf.Catalog;
import lanlenor.destinations.pdf.ColorIndependentCodes;
import lanlenor.destinations.pdf.NamedGState;
import lanlenor.destinations.pdf.ObjectNumberer;
import lanlenor.destinations.pdf.PDFObject;
import lanlenor.destinations.pdf.maths.patterns.ComplexPattern;
import lanlenor.interfaces.IFontFactory;
import lanlenor.interfaces.ILogicalFontRO;
import lanlenor.logging.Logger;
import lanlenor.logical.LogicalImage;

import xslfo.DocumentUserAgent;
import xslfo.collections.GenericList;
import xslfo.collections.GenericMap;
import xslfo.destinations.pdf.PDFSignatureField;
import xslfo.fonts.FontParser;
import xslfo.formattingobjects.ColorProfile;
import xslfo.formattingobjects.FOBlock;
import xslfo.formattingobjects.FOCompositeBlock;
import xslfo.formattingobjects.FOInline;
import xslfo.formattingobjects.FOLine;
import xslfo.formattingobjects.FOMarkerBlock;
import xslfo.formattingobjects.LineSet;
import xslfo.imageloaders.ImageLoader;
import xslfo.indexing.IndexEntry;
import xslfo.indexing.IndexEntryOpenEnded;
import xslfo.indexing.IndexEntryRange;
import xslfo.interfaces.IAssembler;
import xslfo.interfaces.ITextFormatter;
import xslfo.logical.InternalFODocument;
import xslfo.logical.LogicalPage;
import xslfo.logical.ObjectWithAttributes;
import xslfo.logical.PDFDocumentBase;
import xslfo.logical.Traits;
import xslfo.properties.NewFactory;
import xslfo.properties.shorthand.ShortHandPropertyExpander;
import xslfo.stackers.LineStacker;
import xslfo.stackers.LineStackerFontHeight000;
import xslfo.stackers.LineStackerFontHeight090;
import xslfo.stackers.LineStackerFontHeight180;
import xslfo.stackers.LineStackerFontHeight270;
import xslfo.stackers.LineStackerLineHeight000;
import xslfo.stackers.LineStackerLineHeight090;
import xslfo.stackers.LineStackerLineHeight180;
import xslfo.stackers.LineStackerLineHeight270;
import xslfo.stackers.LineStackerMaxHeight000;
import xslfo.stackers.LineStackerMaxHeight090;
import xslfo.stackers.LineStackerMaxHeight180;
import xslfo.stackers.LineStackerMaxHeight270;
import xslfo.text.TextFormatterLTR;
import xslfo.text.TextFormatterRTL2;
import xslfo.utils.AlignmentHelperForLineSet;
import xslfo.utils.BidiTypeResolver;
import xslfo.utils.HorizontalAlignmentHelperForCompositeBlock;
import xslfo.utils.Justifier;
import xslfo.utils.ResourceUsage;
import xslfo.utils.SegmentListHolder;
import xslfo.utils.VerticalAlignmentHelperForCompositeBlock;
import xslfo.utils.XMLContext;
import xslfo.utils.borderresolvers.CollapsedBorderResolver;
import xslfo.utils.borderresolvers.SeparateBorderResolver;
import xslfo.utils.creators.BackgroundCreator;
import xslfo.utils.creators.BorderCreator;
import xslfo.utils.helpers.ByteHelper;
import xslfo.utils.helpers.IntHelper;
import xslfo.utils.spaceresolvers.InlineSpaceResolver;

/**
 * Helpers such as creators, stackers, resolvers and formatters are single instances handed out by
 * getters, so one caller's state stays in them until the next caller reuses them.
 */
public class RenderingContext extends Object {
    private NewFactory _factory;

    /**
     * Reused by getBlockToHoldBordersCleared, which empties it on every call, so its contents only
     * last until the next request.
     */
    private SegmentListHolder _blockToHoldBorders;
    /**
     * Reused by getImageListCleared, which clears it before handing it out.
     */
    private GenericList _imageList = new GenericList();
    /**
     * Blocks whose page break has been handled, searched with contains, so each lookup walks every
     * block recorded so far.
     */
    private GenericList _pageBreaksWeHaveActedOn = new GenericList();
    private GenericMap _runParameters = new GenericMap();
    /**
     * Stays null until getCustomNumber first creates a counter.
     */
    private GenericMap _customNumbers;

    private int _estimatedDepthInBodyRegion;

    /**
     * Protected so getInitialisedIntermediate can hand the parent's map to a child by reference,
     * which means fonts added through either context are visible to both.
     */
    protected GenericMap _allLogicalImages = new GenericMap();
    protected GenericMap _logicalFonts = new GenericMap();
    
    /**
     * Maps an index key to a list of IndexEntry objects kept in the order they were recorded;
     * saveIndexEntry relies on that order when it looks for the newest open-ended entry.
     */
    private GenericMap _index = new GenericMap();
    private GenericList _wrapperList = new GenericList();
    private GenericList _wordList = new GenericList();

    private CollapsedBorderResolver _collapsedBorderResolver = new CollapsedBorderResolver();
    private SeparateBorderResolver _separateBorderResolver = new SeparateBorderResolver();

    private InlineSpaceResolver _inlineSpaceResolver = new InlineSpaceResolver();

    private VerticalAlignmentHelperForCompositeBlock _verticalAlignmentHelperForCompositeBlock = 
            new VerticalAlignmentHelperForCompositeBlock();

    private HorizontalAlignmentHelperForCompositeBlock _horizontalAlignmentHelperForCompositeBlock = 
            new HorizontalAlignmentHelperForCompositeBlock();

    private AlignmentHelperForLineSet _alignmentHelperLS = new AlignmentHelperForLineSet();

    private boolean _pdfx = false;

    private PDFXInfo _pdfInfo = new PDFXInfo();

    private ShorthandExpanderCache _expanderCache = new ShorthandExpanderCache();

    /**
     * The twelve line stackers, one for each of the three stacking kinds and each of the four
     * suffixes, come from makeMembers or setLineStackers and stay null in an intermediate context
     * until setLineStackers is called.
     */
    private LineStacker _lsMaxHeight000;

    private LineStacker _lsMaxHeight090;

    private LineStacker _lsMaxHeight180;

    private LineStacker _lsMaxHeight270;

    private LineStacker _lsLineHeight000;

    private LineStacker _lsLineHeight090;

    private LineStacker _lsLineHeight180;

    private LineStacker _lsLineHeight270;

    private LineStacker _lsFontHeight000;

    private LineStacker _lsFontHeight090;

    private LineStacker _lsFontHeight180;

    private LineStacker _lsFontHeight270;

    private Justifier _justifier = new Justifier();

    private ITextFormatter _textFormatterRTL = new TextFormatterRTL2();

    private ITextFormatter _textFormatterLTR = new TextFormatterLTR();

    /**
     * One instance, refilled by getBorderCreator on each call.
     */
    private BorderCreator _borderCreator;

    /**
     * One instance, refilled by getBackgroundCreator on each call.
     */
    private BackgroundCreator _backgroundCreator;

    private FontParser _fontParser = new FontParser();

    private BidiTypeResolver _bidiTypeResolver = new BidiTypeResolver();

    // expansion maps indexed by id, created on demand
    private GenericMap[] _cache = new GenericMap[305];

    private GenericMap _colorProfiles = new GenericMap();

    private static final int RESET_MARKER_SEQUENCE = 0;

    /**
     * Advanced by getNextMarkerSequence; it starts at RESET_MARKER_SEQUENCE, so the first sequence
     * handed out is 0.
     */
    private int _markerSequenceCounter = RESET_MARKER_SEQUENCE;

    /**
     * Maps a marker class name to a list of FOMarkerBlock objects in the order addMarker received
     * them.
     */
    private GenericMap _markers = new GenericMap();

    /**
     * Pages wait here until flushWriterQueue sends them to the destination in first-in, first-out
     * order.
     */
    private Queue _writerPipeline =
            Queue.Synchronized(
                    new Queue());

    /**
     * Blocks wait here until flushFormattingQueue sends them to the assembler in first-in,
     * first-out order.
     */
    private Queue _formattingPipeline =
            Queue.Synchronized(
                    new Queue());

    public static final int DEFAULT_BUFFER_SIZE = 4096;

    private boolean _renderDeferredLines;
    private LogicalPage _currentPage;
    /**
     * Id to logical page number; saveId keeps only the first entry for each id.
     */
    private GenericMap _idToPage = new GenericMap();
    /**
     * Id to the object number of the page sequence holding it; read together with
     * _pageSeqObjectIDToFormat to find an id's number format.
     */
    private GenericMap _idToContainingPageSequenceObjectNumber = new GenericMap();
    private GenericMap _pageSeqObjectIDToFormat = new GenericMap();
    private IFontFactory _fontFactory;

    /**
     * Shared by all instances; each new context takes the current value as its _id and advances
     * it.
     */
    private static long _sId = 0L;

    /**
     * Counts only bytes written through this class's helpers; bytes written straight to _stream
     * elsewhere are not counted.
     */
    private long _offset;

    private OutputStream _stream;

    private Encryptor _encryptor;

    private ObjectNumberer _objectNumberer;

    private PDFDocumentBase _document;

    private Catalog _catalog;

    private IAssembler _assembler;
    private Destination _destination;
    private long _id = _sId++;
    private PDFSignatureField _sig;
    /**
     * Built lazily by getFallbackFont and also assigned by getDigitalSignatureField.
     */
    private ILogicalFontRO _fallbackFont;

    /**
     * Constructs the RenderingContext object
     */
    public RenderingContext(ObjectNumberer on, PDFDocumentBase doc, Encryptor enc, 
        Catalog cat, IAssembler assembler, IFontFactory fontfact, boolean isIntermediate) {
        // The numberer and encryptor go in first, and NewFactory and SegmentListHolder both
        // receive this context, so they can reach its state from the start.
        super();
        
        setObjectNumberer(on);
        setEncryptor(enc);

        _assembler = assembler;
        _document = doc;
        _catalog = cat;

        _fontFactory = fontfact;

        this._factory = new NewFactory(this);

        _blockToHoldBorders = new SegmentListHolder(this);
        
        // An intermediate context skips makeMembers, so its creators and stackers stay null until
        // getInitialisedIntermediate copies in the parent's.
        if (!isIntermediate) {
            makeMembers();
        }
    }
    
    /**
     * Builds one BorderCreator, one BackgroundCreator and all twelve line stackers, each bound to
     * this context; it is only called for a context that is not intermediate.
     */
    private void makeMembers() {
        _borderCreator = new BorderCreator(this);

        _backgroundCreator = new BackgroundCreator(this);

        _lsMaxHeight000 = new LineStackerMaxHeight000(this);
        _lsMaxHeight090 = new LineStackerMaxHeight090(this);
        _lsMaxHeight180 = new LineStackerMaxHeight180(this);
        _lsMaxHeight270 = new LineStackerMaxHeight270(this);
        _lsFontHeight000 = new LineStackerFontHeight000(this);
        _lsFontHeight090 = new LineStackerFontHeight090(this);
        _lsFontHeight180 = new LineStackerFontHeight180(this);
        _lsFontHeight270 = new LineStackerFontHeight270(this);
        _lsLineHeight000 = new LineStackerLineHeight000(this);
        _lsLineHeight090 = new LineStackerLineHeight090(this);
        _lsLineHeight180 = new LineStackerLineHeight180(this);
        _lsLineHeight270 = new LineStackerLineHeight270(this);
    }

    /**
     * Lets an intermediate context share its parent's creator instances instead of building its
     * own.
     */
    public void setCreators(BorderCreator borderCreator, BackgroundCreator backgroundCreator) {
        _borderCreator = borderCreator;

        _backgroundCreator = backgroundCreator;
    }
    
    public void setStream(OutputStream stream) {
        _stream = stream;
    }

    /**
     * Fills all twelve stacker fields in one call; the parameter order here is max height, then
     * line height, then font height, and callers must keep to it.
     */
    public void setLineStackers(
        LineStacker lsMaxHeight000, LineStacker lsMaxHeight090, LineStacker lsMaxHeight180, LineStacker lsMaxHeight270,
        LineStacker lsLineHeight000, LineStacker lsLineHeight090, LineStacker lsLineHeight180, LineStacker lsLineHeight270,
        LineStacker lsFontHeight000, LineStacker lsFontHeight090, LineStacker lsFontHeight180, LineStacker lsFontHeight270) {
        
        _lsMaxHeight000 = lsMaxHeight000;
        _lsMaxHeight090 = lsMaxHeight090;
        _lsMaxHeight180 = lsMaxHeight180;
        _lsMaxHeight270 = lsMaxHeight270;
        _lsLineHeight000 = lsLineHeight000;
        _lsLineHeight090 = lsLineHeight090;
        _lsLineHeight180 = lsLineHeight180;
        _lsLineHeight270 = lsLineHeight270;
        _lsFontHeight000 = lsFontHeight000;
        _lsFontHeight090 = lsFontHeight090;
        _lsFontHeight180 = lsFontHeight180;
        _lsFontHeight270 = lsFontHeight270;
    }

    /**
     * The child is a PDFRenderingContext built as intermediate, so it shares the parent's
     * numberer, document, encryptor, catalog, assembler, font factory, creators, stackers and
     * logical font map, but gets its own stream, an offset starting at 0, and fresh id, marker and
     * index tables.
     */
    public RenderingContext getInitialisedIntermediate(OutputStream stream) {
        PDFRenderingContext child = new PDFRenderingContext(
                this._objectNumberer, this._document, 
                this._encryptor, this._catalog, this._assembler, this._fontFactory, true);
        
        child.setCreators(this._borderCreator, this._backgroundCreator);
        
        child.setLineStackers(this._lsMaxHeight000, this._lsMaxHeight090, this._lsMaxHeight180, this._lsMaxHeight270,
                this._lsLineHeight000, this._lsLineHeight090, this._lsLineHeight180, this._lsLineHeight270,
                this._lsFontHeight000, this._lsFontHeight090, this._lsFontHeight180, this._lsFontHeight270);
        
        child.setStream(stream);
        
        // Assigned directly rather than copied, so the parent and child work on the same font map.
        child._logicalFonts = this._logicalFonts;
        
        return child;
    }
    
    public RenderingContext getInitialisedIntermediateWithNewStream() {
        // toArray only returns content when the stream is a ByteArrayOutputStream and gives an
        // empty array for any other stream, which is why this type is required here.
        ByteArrayOutputStream stream = new ByteArrayOutputStream(); // this MUST be ByteArrayOutputStream
        
        return getInitialisedIntermediate(stream);
    }
    
    /**
     * @return the object numberer
     */
    public ObjectNumberer getObjectNumberer() {
        return this._objectNumberer;
    }

    /**
     * The stream is set before initialiseRenderer runs, so the renderer's initial output has
     * somewhere to go.
     */
    public void setDestinationStream(OutputStream stream) {
        this._stream = stream;

        getDocument().initialiseRenderer();
    }

    public void setDestination(Destination file) {
        this._destination = file;
    }

    /**
     * Returns the encryptor it was given, so a call can store and use it in one expression.
     */
    public Encryptor setEncryptor(Encryptor encryptor) {
        this._encryptor = encryptor;
        return this._encryptor;
    }

    private void setObjectNumberer(ObjectNumberer objectNumberer) {
        this._objectNumberer = objectNumberer;
    }

    /**
     * Each write overload adds ByteHelper's returned byte count to _offset and returns this, so
     * calls can be chained, as in write("a").write(1).
     */
    public RenderingContext write(system.StringBuilder buff) {
        _offset += ByteHelper.write(this._stream, buff);
        return this;
    }

    public RenderingContext write(int i) {
        _offset += ByteHelper.write(this._stream, i);
        return this;
    }

    public RenderingContext write(String str) {
        _offset += ByteHelper.write(this._stream, str);
        return this;
    }

    public RenderingContext write(byte[] bytes) {
        _offset += ByteHelper.write(this._stream, bytes);
        return this;
    }

    public RenderingContext write(long l) {
        _offset += ByteHelper.write(this._stream, l);
        return this;
    }

    public RenderingContext write(float f) {
        _offset += ByteHelper.write(this._stream, f);
        return this;
    }

    /**
     * The value is rounded before writing; for example 1.23456 with 2 places is written as roughly
     * 1.23, as the float cast allows.
     */
    public RenderingContext write(float f, int decimalPlaces) {
        f = (float) MathHelper.Round(f, decimalPlaces);

        _offset += ByteHelper.write(this._stream, f);
        return this;
    }

    /**
     * Unlike the write overloads, space and cr return nothing, but they still add their bytes to
     * _offset.
     */
    public void space() {
        _offset += ByteHelper.write(this._stream, ColorIndependentCodes.SPACE_BYTES);
    }

    public void cr() {
        _offset += ByteHelper.write(this._stream, Bytes.CR);
    }

    /**
     * Returns the bytes written so far only for an in-memory stream; a file stream gives an empty
     * array.
     */
    public byte[] toArray() {
        if (this._stream instanceof ByteArrayOutputStream) {
            return ((ByteArrayOutputStream) this._stream).toByteArray();
        } else {
            return new byte[0];
        }
    }

    /**
     * Any failure to open the file is rethrown as an unchecked RuntimeException, and the renderer
     * is only initialised once the file stream exists.
     */
    public void setDestination(String outputFileName) {
        try {
            this._stream = new FileOutputStream(outputFileName);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        this._document.initialiseRenderer();
    }

    /**
     * Rendering happens first so all document output reaches the stream before the flush; the
     * stream is flushed but not closed here.
     */
    public void terminate() {
        this._document.render();

        try {
            this._stream.flush();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Despite the name, this returns uppercase hex with two digits per byte; for example {0x0A,
     * (byte) 0xFF} gives "0AFF", and an empty array gives "".
     */
    public static String toUnicode(byte[] source) {
        system.StringBuilder buff = new system.StringBuilder();
        String tmp;

        for (int i = 0; i < source.length; i++) {
            // The 0x00FF mask turns a negative byte into 0 to 255, so (byte) 0xFF becomes "ff"
            // instead of "ffffffff".
            tmp = Integer.toHexString(0x00FF & ((int) source[i]));

            // A one-digit result such as "a" gets a leading zero, so every byte takes exactly two
            // characters.
            if (tmp.length() < 2)
                buff.append("0");

            buff.append(tmp.toUpperCase());
        }

        return buff.toString();
    }

    public void writePotentiallyEncryptedString(PDFObject obj, system.StringBuilder buff) {
        this.writePotentiallyEncryptedString(obj, buff.toString());
    }

    /**
     * Encrypted bytes can hold any value, so they are written as a hex string between angle
     * brackets; without an encryptor the raw bytes go between round brackets.
     */
    public void writePotentiallyEncryptedString(PDFObject obj, String str) {
        byte[] bytes = ByteHelper.getBytes(str);

        if (this._encryptor != null) {
            bytes = this._encryptor.encryptStream(obj, bytes);

            this.write(Bytes.OPEN_ANGLE);
            this.write(RenderingContext.toUnicode(bytes));
            this.write(Bytes.CLOSE_ANGLE);
        } else {
            this.write(Bytes.OPEN_ROUND);
            // Written through ByteHelper directly, with the count added to _offset, the same way
            // the write overloads do it.
            _offset += ByteHelper.write(this._stream, bytes);
            this.write(Bytes.CLOSE_ROUND);
        }
    }

    public PDFDocumentBase getDocument() {
        return this._document;
    }

    public int getNext() {
        return this._objectNumberer.getNext();
    }

    public Catalog getCatalog() {
        return this._catalog;
    }

    public void setCatalog(Catalog value) {
        this._catalog = value;
    }

    public Encryptor getEncryptor() {
        return this._encryptor;
    }

    /**
     * Writes only the stream body, with no delimiters, so callers wrap it with startStream and
     * endStream.
     */
    public void writeStreamPotentiallyEncrypted(PDFObject obj, byte[] bytes) {
        if (this._encryptor != null) {
            bytes = this._encryptor.encryptStream(obj, bytes);
        }

        _offset += ByteHelper.write(this._stream, bytes);
    }

    public void startStream() {
        this.write("stream\n");
    }

    public void endStream() {
        this.write("\nendstream\n");
    }

    public void openObject(int number) {
        openObject(number, 0);
    }

    /**
     * For example openObject(12) writes "12 0 obj\n" and openObject(12, 3) writes "12 3 obj\n";
     * both paths go through write, so the offset stays correct.
     */
    public void openObject(int number, int generation) {
        system.StringBuilder buff = new system.StringBuilder();

        buff.append(number);

        if (generation == 0) {
            buff.append(" 0 obj\n");
        } else {
            buff.append(" ").append(generation).append(" obj\n");
        }

        this.write(buff);
    }

    public void closeObject() {
        this.write("endobj\n");
    }

    public void startMap() {
        this.write(Bytes.MAP);
    }

    public void endMap() {
        this.write(Bytes.END_MAP);
    }

    public void openSquare() {
        _offset += ByteHelper.write(this._stream, Bytes.OPEN_SQ);
    }

    public void closeSquare() {
        _offset += ByteHelper.write(this._stream, Bytes.CLOSE_SQ);
    }

    public IAssembler getAssembler() {
        return this._assembler;
    }

    public long getOffset() {
        return this._offset;
    }

    /**
     * Looks up the document's cache by url and dpi first; only on a miss does it load the image,
     * name it after the url and register it under that dpi, so the next request for the same pair
     * hits the cache. A load that returns null is not cached and is tried again on every call, and
     * a null url returns null without any lookup.
     */
    public LogicalImage getImage(String url, int dpi, GenericMap rawAttributes) {
        if (url == null)
            return null;

        LogicalImage image = this._document.getImage(url, dpi);
        
        if (image == null) {
            ImageLoader loader = new ImageLoader(100f, dpi, rawAttributes);
            image = loader.load(this, url);
            
            if (image != null) {
                image.setLogicalName(url);
                image.setFileName(url);
                // Only the exact value "false" turns interpolation off; a missing attribute or any
                // other value leaves the image as the loader made it.
                if (rawAttributes != null && rawAttributes.contains("ibex:anti-alias")) {
                    String value = rawAttributes.getString("ibex:anti-alias");
                    if ("false".equals(value)) {
                        image.setInterpolate(false);
                    }
                }
                this._document.addLogicalImage(image, dpi);
            }
        }

        return image;
    }

    /**
     * Returns 1 when there is no document; otherwise the document decides.
     */
    public int getDocumentColorSpace() {
        if (this._document == null)
            return 1;

        return this._document.getDocumentColorSpace();
    }
    
    public IFontFactory getFontFactory() {
        return _fontFactory;
    }
    
    private void setFontFactory(IFontFactory fontFactory) {
        _fontFactory = fontFactory;
    }

    /**
     * The first registration of an id wins and later calls for the same id are ignored, so the
     * page map and the page-sequence map always agree for a given id.
     */
    public void saveId(String id, int logicalPageNumber, long objectNumberOfContainingPageSequence) {
        if (this._idToPage.containsKey(id))
            return;

        this._idToPage.put(id, logicalPageNumber);

        this._idToContainingPageSequenceObjectNumber.put(id, objectNumberOfContainingPageSequence);
    }

    /**
     * As with saveId, the first format recorded for a page sequence stays in place.
     */
    public void recordNumberFormatForPageSequence(long  pageSequenceObjectID, String format) {
        if (this._pageSeqObjectIDToFormat.containsKey(pageSequenceObjectID))
            return;

        this._pageSeqObjectIDToFormat.put(pageSequenceObjectID, format);
    }

    /**
     * Two lookups in turn, id to page-sequence object number and then that number to its format;
     * the result is null if the id was never saved.
     */
    public String getNumberFormatForPageSequence(String wordid) {
        String format = null;

        if (this._idToContainingPageSequenceObjectNumber.containsKey(wordid)) {
            long pageSeqId = this._idToContainingPageSequenceObjectNumber.getLong(wordid);
            format = this._pageSeqObjectIDToFormat.getString(pageSeqId);
        }

        return format;
    }

    /**
     * An unknown ref-id logs a warning and gives 0 rather than failing.
     */
    public int getPageNumberForId(String refid) {
        if (this._idToPage.containsKey(refid))
            return IntHelper.intFromObject(this._idToPage.get(refid));

        Logger.getLogger().warning("Cannot find a page number for fo:page-number-citation with ref-id = '" + refid + "'");

        return 0;
    }

    public boolean renderDeferredLines() {
        return this._renderDeferredLines;
    }

    public void setRenderDeferredLines(boolean renderDeferredLines) {
        this._renderDeferredLines = renderDeferredLines;
    }

    /**
     * Returns the shared holder after removing its segments, so anything a previous caller put
     * there is gone.
     */
    public SegmentListHolder getBlockToHoldBordersCleared() {
        this._blockToHoldBorders.deleteSegments();

        return this._blockToHoldBorders;
    }

    public GenericList getImageListCleared() {
        this._imageList.clear();

        return this._imageList;
    }

    public void setCurrentPage(LogicalPage p) {
        this._currentPage = p;
    }

    public LogicalPage getCurrentPage() {
        return this._currentPage;
    }

    public void queuePageForWriting(LogicalPage page) {
        this._writerPipeline.Enqueue(page);
    }

    /**
     * Needs a destination to be set; pages go out oldest first, and each page is disposed right
     * after the destination receives it, so no page may be used once it has been flushed.
     */
    public void flushWriterQueue() {
        LogicalPage page;

        while (this._writerPipeline.size() > 0) {
            page = (LogicalPage) this._writerPipeline.Dequeue();
            this._destination.addLogicalPage(page);
            this.disposePage(page);
        }
    }

    protected void disposePage(LogicalPage page) {
        page.Dispose();
    }

    public void queueBlockForFormatting(FOBlock block) {
        this._formattingPipeline.Enqueue(block);
    }

    /**
     * After each block is added, renderIfPageIsFull runs until it returns false, at most 10 times;
     * for example three true results then a false make four calls before the next block is
     * dequeued.
     */
    public void flushFormattingQueue(XMLContext context) {
        FOBlock block;

        while (this._formattingPipeline.size() > 0) {
            block = (FOBlock) this._formattingPipeline.Dequeue();
            this._assembler.addBlock(context, block, false);

            for (int count = 10; count > 0; --count) {
                if (!this._assembler.renderIfPageIsFull(context)) {
                    break;
                }
            }
        }
    }

    /**
     * Creates the list for a class name the first time that name is seen, so markers are grouped
     * by name in arrival order.
     */
    public void addMarker(String markerClassName, FOMarkerBlock marker) {
        GenericList markersWithThisName = (GenericList) this._markers.get(markerClassName);

        if (markersWithThisName == null) {
            markersWithThisName = new GenericList();

            this._markers.put(markerClassName, markersWithThisName);
        }

        markersWithThisName.add(marker);
    }

    /**
     * Returns null when no marker with this class name exists, when the list is empty, when none
     * is placed inside the boundary, or when the position is not one of the four handled values.
     */
    public FOMarkerBlock getMarker(String id, String position, int currentPageNo, String boundary, long pageSequenceObjectNumber) {
        GenericList listForThisMarkerId = (GenericList) this._markers.get(id);

        if (listForThisMarkerId == null)
            return null;

        int markerRetrieveClassCount = listForThisMarkerId.size();

        if (markerRetrieveClassCount == 0)
            return null;

        FOMarkerBlock best = null;

        // only markers that have been placed within the boundary are candidates
        GenericList filtered = new GenericList();

        // These empty branches only accept the three known boundaries; anything else is logged and
        // treated as "page".
        if ("page-sequence".equals(boundary)) {
        } else if ("page".equals(boundary)) {
        } else if ("document".equals(boundary)) {
        } else {
            Logger.getLogger().warning("unknown value [" + boundary + "] for retrieve-boundary, using page");

            boundary = "page";
        }

        Iterator markeritr;
        FOMarkerBlock marker;

        for (markeritr = listForThisMarkerId.iterator(); markeritr.hasNext(); ) {
            marker = (FOMarkerBlock) markeritr.next();

            // Unplaced markers never count, and only one boundary check applies to each marker:
            // document keeps every placed marker, page keeps those on currentPageNo, and
            // page-sequence keeps those whose owning sequence number equals
            // pageSequenceObjectNumber.
            if (marker.hasBeenPlaced()) {
                if ("document".equals(boundary)) {
                    filtered.push_back(marker);
                } else if ("page".equals(boundary) && marker.isOnPage(currentPageNo)) {
                    filtered.push_back(marker);
                } else if ("page-sequence".equals(boundary) && (pageSequenceObjectNumber == marker.getOwningPageSequenceObjectNumber())) {
                    filtered.push_back(marker);
                }
            }
        }

        boolean selectMarker;

        for (markeritr = filtered.iterator(); markeritr.hasNext(); ) {
            marker = (FOMarkerBlock) markeritr.next();

            // For the first positions, a marker that counts as on the page beats one that does
            // not, and among two such markers the smaller object number wins; for example with 5
            // off the page, 8 on it and 3 on it, best becomes 5, then 8, then 3.
            if ("first-starting-within-page".equals(position) || "first-including-carryover".equals(position)) {
                selectMarker = false;

                if (best == null) {
                    selectMarker = true;
                } else {
                    if (onPage(marker, position, currentPageNo)) {
                        if (!onPage(best, position, currentPageNo)) {
                            selectMarker = true;
                        } else {
                            if (marker.getObjectNumber() < best.getObjectNumber()) {
                                selectMarker = true;
                            }
                        }
                    } else {
                        // A best marker that counts as on the page is never replaced by one that
                        // does not.
                        if (onPage(best, position, currentPageNo)) {
                            // no thanks
                        } else {
                            // When neither marker counts as on the page, the larger object number
                            // wins.
                            if (marker.getObjectNumber() > best.getObjectNumber()) {
                                selectMarker = true;
                            }
                        }
                    }
                }

                if (selectMarker) {
                    best = marker;
                }
            } else if ("last-ending-within-page".equals(position) || "last-starting-within-page".equals(position)) {
                selectMarker = false;

                if (best == null) {
                    selectMarker = true;
                } else {
                    if (onPage(marker, position, currentPageNo)) {
                        if (!onPage(best, position, currentPageNo)) {
                            selectMarker = true;
                        } else {
                            if (marker.getObjectNumber() > best.getObjectNumber()) {
                                selectMarker = true;
                            }
                        }
                    } else {
                        if (onPage(best, position, currentPageNo)) {
                            // no thanks
                        } else {
                            if (marker.getObjectNumber() > best.getObjectNumber()) {
                                selectMarker = true;
                            }
                        }
                    }
                }

                if (selectMarker) {
                    best = marker;
                }
            }
        }

        if (best != null)
            return best;

        return null;
    }

    /** whether the marker's parent counts as on the page for this retrieve-position: carried over onto it, ending on it, or starting on it. */
    private static boolean onPage(FOMarkerBlock marker, String position, int pageNo) {
        if ("first-including-carryover".equals(position))
            return marker.isOnPage(pageNo);
        if ("last-ending-within-page".equals(position))
            return marker.endsOnPage(pageNo);
        return marker.startsOnPage(pageNo);
    }

    /**
     * Post-increment, so successive calls return 0, 1, 2 and so on.
     */
    public int getNextMarkerSequence() {
        return this._markerSequenceCounter++;
    }

    /**
     * A null or empty name, or a null profile, is ignored without any message.
     */
    public void addColorProfile(String name, ColorProfile profile) {
        if (name == null || name.length() == 0)
            return;

        if (profile == null)
            return;

        this._colorProfiles.put(name, profile);
    }
    
    public Destination getDestination() {
        return _destination;
    }
    
    public ShortHandPropertyExpander getExpander(int id) {
        return this._expanderCache.get(id);
    }

    /**
     * Creates and stores the map for an id only when create is true, otherwise it returns null for
     * an id not seen yet; the id must be from 0 to 304 to fit the array.
     */
    private GenericMap getExpansionsForId(int id, boolean create) {
        GenericMap map = this._cache[id];

        if (map != null)
            return map;

        if (!create)
            return null;

        map = new GenericMap();

        this._cache[id] = map;

        return map;
    }

    public BidiTypeResolver getBidiTypeResolver() {
        return this._bidiTypeResolver;
    }

    public FontParser getFontParser() {
        return _fontParser;
    }

    /**
     * Refills the one shared creator and returns it, so a second call replaces the first caller's
     * state; each caller must finish with it before the next request.
     */
    public BorderCreator getBorderCreator(ObjectWithAttributes source, ObjectWithAttributes area, Traits traits, SegmentListHolder block) {
        this._borderCreator.populate(source, area, traits, block);

        return this._borderCreator;
    }

    /**
     * Same sharing rule as getBorderCreator: the single instance is refilled on every call.
     */
    public BackgroundCreator getBackgroundCreator(
        ObjectWithAttributes source,
        ObjectWithAttributes area,
        Traits traits,
        SegmentListHolder block,
        GenericList putBackgroundImagesHere) {
        this._backgroundCreator.populate(source, area, traits, block, putBackgroundImagesHere);

        return this._backgroundCreator;
    }

    /**
     * The checks run in a set order: DisableBIDI always gives LTR; property 219 equal to "rl-tb"
     * gives the RTL formatter with base level 1; otherwise the text of every inline in the
     * unformatted lines is scanned, and the first character whose bidi type is 4 or 5 gives the
     * RTL formatter at level 0.
     */
    public ITextFormatter getTextFormatter(LineSet lineset) {
        if (this.getDocument().getUserAgent().DisableBIDI) {
            return this._textFormatterLTR;
        }

        boolean rtl = "rl-tb".equals(lineset.get((short) 219).getString(lineset));
        
        if (rtl) {
            this._textFormatterRTL.setBaseEmbeddingLevel(1);
            return this._textFormatterRTL;
        }
        
        // The RTL formatter is shared, and a previous "rl-tb" call leaves it at level 1, so it is
        // reset before the scan can return it.
        this._textFormatterRTL.setBaseEmbeddingLevel(0);
        
        // With no unformatted lines nothing is scanned and the LTR formatter is returned.
        if (lineset.getUnformattedLineCount() > 0) {
            BidiTypeResolver btr = this.getBidiTypeResolver();

            FOLine line;
            for (Iterator lineitr = lineset.getUnformattedLines().iterator(); lineitr.hasNext(); ) {
                line = (FOLine) lineitr.next();

                GenericList inlines = line.getInlines();
                FOInline inline;
                for (Iterator inlineitr = inlines.iterator(); inlineitr.hasNext(); ) {
                    inline = (FOInline) inlineitr.next();

                    String tmp = inline.getText(this);

                    if ((tmp != null) && (tmp.length() > 0)) {
                        char ch;
                        int type;

                        for (int i = 0; i < tmp.length(); i++) {
                            ch = tmp.charAt(i);

                            type = btr.getType(ch);

                            // any right-to-left character switches to the RTL formatter
                            if (5 == type || 4 == type) {
                                return this._textFormatterRTL;
                            }
                        }
                    }
                }
            }
        }

        return this._textFormatterLTR;
    }

    public Justifier getJustifier() {
        return this._justifier;
    }

    public LineStacker getLineStackerMaxHeight000() {
        return this._lsMaxHeight000;
    }

    public LineStacker getLineStackerMaxHeight090() {
        return this._lsMaxHeight090;
    }

    public LineStacker getLineStackerMaxHeight180() {
        return this._lsMaxHeight180;
    }

    public LineStacker getLineStackerMaxHeight270() {
        return this._lsMaxHeight270;
    }

    public LineStacker getLineStackerFontHeight000() {
        return this._lsFontHeight000;
    }

    public LineStacker getLineStackerFontHeight090() {
        return this._lsFontHeight090;
    }

    public LineStacker getLineStackerFontHeight180() {
        return this._lsFontHeight180;
    }

    public LineStacker getLineStackerFontHeight270() {
        return this._lsFontHeight270;
    }

    public LineStacker getLineStackerLineHeight000() {
        return this._lsLineHeight000;
    }

    public LineStacker getLineStackerLineHeight090() {
        return this._lsLineHeight090;
    }

    public LineStacker getLineStackerLineHeight180() {
        return this._lsLineHeight180;
    }

    public LineStacker getLineStackerLineHeight270() {
        return this._lsLineHeight270;
    }

    /**
     * Built only once, from a temporary FOCompositeBlock with properties 64, 66, 71 and 69 set to
     * "helvetica", "12pt", "normal" and "normal", so the font factory is asked only on the first
     * call.
     */
    public ILogicalFontRO getFallbackFont() {
        if (this._fallbackFont == null) {
            IFontFactory factory = this.getDocument().getFontFactory();

            ObjectWithAttributes temp = new FOCompositeBlock(this);

            temp.addProperty((short) 64, this._factory.make(64, "helvetica"));
            temp.addProperty((short) 66, this._factory.make(66, "12pt"));
            temp.addProperty((short) 71, this._factory.make(71, "normal"));
            temp.addProperty((short) 69, this._factory.make(69, "normal"));
            this._fallbackFont = factory.getFont(temp);
        }

        return this._fallbackFont;
    }

    /**
     * Created once; it builds a font the same way getFallbackFont does, stores it in
     * _fallbackFont, gives it to the new field, and then calls setNumberIfZero with this context.
     */
    public PDFSignatureField getDigitalSignatureField() {
        if (this._sig == null) {
            IFontFactory factory = this.getDocument().getFontFactory();

            ObjectWithAttributes temp = new FOCompositeBlock(this);

            temp.addProperty((short) 64, this._factory.make(64, "helvetica"));
            temp.addProperty((short) 66, this._factory.make(66, "12pt"));
            temp.addProperty((short) 71, this._factory.make(71, "normal"));
            temp.addProperty((short) 69, this._factory.make(69, "normal"));
            this._fallbackFont = factory.getFont(temp);

            this._sig = new PDFSignatureField(this, this._fallbackFont);
            this._sig.setNumberIfZero(this);
        }
        
        return this._sig;
    }

    public boolean creatingPDFXFile() {
        return this._pdfx;
    }

    public void setCreatingPDFXFile(boolean creating) {
        this._pdfx = creating;
    }

    public PDFXInfo getPDFXInfo() {
        return _pdfInfo;
    }
    
    public VerticalAlignmentHelperForCompositeBlock getVerticalAlignmentHelper(FOCompositeBlock item) {
        return _verticalAlignmentHelperForCompositeBlock;
    }

    public HorizontalAlignmentHelperForCompositeBlock getHorizontalAlignmentHelper(FOCompositeBlock item) {
        return _horizontalAlignmentHelperForCompositeBlock;
    }

    public AlignmentHelperForLineSet getVerticalAlignmentHelper(LineSet item) {
        return _alignmentHelperLS;
    }

    public InlineSpaceResolver getInlineSpaceResolver() {
        return _inlineSpaceResolver;
    }

    public CollapsedBorderResolver getCollapsedBorderResolver() {
        return _collapsedBorderResolver;
    }

    public SeparateBorderResolver getSeparateBorderResolver() {
        return _separateBorderResolver;
    }

    public GenericList getWordList() {
        return _wordList;
    }

    public GenericList getWrapperList() {
        return _wrapperList;
    }

    /**
     * Returns whatever the index holds for the key and adds nothing, unlike entriesForIndexKey,
     * which stores an empty list for an unknown key.
     */
    public GenericList entriesForIndexKeyNoCreate(String key) {
        GenericList entries = (GenericList) _index.getObject(key);

        return entries;
    }

    private GenericList entriesForIndexKey(String key) {
        GenericList entries = (GenericList) _index.getObject(key);

        if (entries == null) {
            entries = new GenericList();

            _index.add(key, entries);
        }

        return entries;
    }

    /**
     * With startNewRange it appends a new open-ended entry; otherwise it scans a reversed copy, so
     * the stored order stays intact, and updates only the newest open-ended entry. For example,
     * with open(3), range(a,5) and open(7) stored, page 9 updates open(7); if there is no
     * open-ended entry nothing changes except that an empty list may be created for the key.
     */
    public void saveIndexEntry(String key, int logicalPageNumber, boolean startNewRange) {
        if (key == null || key.length() == 0)
            return;

        if (startNewRange) {
            saveIndexEntry(key, logicalPageNumber);

            return;
        }

        GenericList entries = entriesForIndexKey(key);
        GenericList reversed = new GenericList(entries);

        reversed.Reverse();

        IndexEntry e;
        for (Iterator eitr = reversed.iterator(); eitr.hasNext(); ) {
            e = (IndexEntry) eitr.next();

            if (e.isOpenEnded()) {
                e.update(logicalPageNumber);

                break;
            }
        }
    }

    private void saveIndexEntry(String key, int logicalPageNumber) {
        if (key == null || key.length() == 0)
            return;

        GenericList entries = entriesForIndexKey(key);

        IndexEntry e = new IndexEntryOpenEnded(logicalPageNumber);

        entries.push_back(e);
    }

    /**
     * Appends a range entry carrying the id, which saveIndexEntryRangeEnd later finds by that id.
     */
    public void saveIndexEntryRangeStart(String key, String id, int logicalPageNumber) {
        if (key == null || key.length() == 0)
            return;

        GenericList entries = entriesForIndexKey(key);

        IndexEntry e = new IndexEntryRange(id, logicalPageNumber);

        entries.push_back(e);
    }

    /**
     * Searches from the oldest entry and updates only the first range matching the id; if nothing
     * matches it logs a warning and records nothing.
     */
    public void saveIndexEntryRangeEnd(String key, String id, int logicalPageNumber) {
        if (key == null || key.length() == 0)
            return;

        GenericList entries = entriesForIndexKey(key);

        boolean found = false;

        IndexEntry e;

        for (Iterator eitr = entries.iterator(); eitr.hasNext(); ) {
            e = (IndexEntry) eitr.next();

            if (e.isRangeForId(id)) {
                e.update(logicalPageNumber);

                found = true;

                break;
            }
        }

        if (!found) {
            Logger.getLogger().warning(
                "error processing fo:end-index-range with id \"" + id + "\" cannot find matching fo:begin-index-range");
        }
    }

    /**
     * Returns null when there is no catalog; createNewGradient below has no such check and needs a
     * catalog to be set.
     */
    public NamedGState createNewGState(ResourceUsage resources, int alphaValue, boolean stroking) {
        if (this._catalog != null) {
            return this._catalog.createNewGState(this, resources, alphaValue, stroking);
        }

        return null;
    }

    public ComplexPattern createNewGradient(ResourceUsage resources, boolean radial, GenericList colors, GenericList bounds, GenericList coords) {
        return this._catalog.createNewGradient(resources, radial, colors, bounds, coords);
    }

    public void setEstimatedDepthInBodyRegion(int value) {
        this._estimatedDepthInBodyRegion = value;
    }

    public int getEstimatedDepthInBodyRegion() {
        return this._estimatedDepthInBodyRegion;
    }

    /**
     * A null source gives null, and a source without property 271 logs a warning and gives null.
     * The first request for a name creates the counter from properties 274, 272 and 273; later
     * requests with that name return the same object and ignore the new source's settings.
     */
    public CustomNumber getCustomNumber(ObjectWithAttributes source) {
        if (source == null) {
            return null;
        }

        if (!source.hasProperty((short) 271)) {
            Logger.getLogger().warning("ibex:custom-counter element is missing the counter-name attribute");

            return null;
        }

        if (this._customNumbers == null) {
            this._customNumbers = new GenericMap();
        }

        String name = source.get((short) 271).getString(source);

        CustomNumber cn = (CustomNumber) this._customNumbers.getObject(name);

        if (cn == null) {
            Logger.getLogger().info("creating custom number " + name);
            cn = new CustomNumber();

            this._customNumbers.add(name, cn);

            // If reading a property throws, the error is logged and the counter stays stored and
            // is returned with whatever values were set before the failure.
            try {
                if (source.hasProperty((short) 274)) {
                    int initial = source.get((short) 274).getInteger();

                    cn.value = initial;
                }

                if (source.hasProperty((short) 272)) {
                    String incr = source.get((short) 272).getString(source);

                    // Only the exact string "true" sets a flag, and a flag that is never set keeps
                    // its default.
                    if ("true".equals(incr)) {
                        cn.postIncrement = true;
                    }
                }

                if (source.hasProperty((short) 273)) {
                    String incr = source.get((short) 273).getString(source);

                    if ("true".equals(incr)) {
                        cn.preIncrement = true;
                    }
                }
            } catch (Exception e) {
                Logger.getLogger().warning(e);
            }
        }

        return cn;
    }

    public void setRunParameter(String paramName, String value) {
        this._runParameters.add(paramName, value);
    }

    public String getRunParameter(String paramName) {
        return (String) this._runParameters.getObject(paramName);
    }
    
    /**
     * Only acts when the document is an InternalFODocument that has a renderer; any other document
     * makes this a no-op.
     */
    public void writeUnwrittenObjects() {
        if (this._document instanceof InternalFODocument) {
            InternalFODocument fodoc = (InternalFODocument) this._document;
            
            Renderer rend = fodoc.getRenderer();

            if (rend != null) {
                rend.writeUnwrittenObjects();
            }
        }
    }
    
    public void writePotentiallyEncryptedStringAsUnicode(PDFObject obj, system.StringBuilder str) 
    {
        writePotentiallyEncryptedStringAsUnicode(obj, str.toString());
    }    

    /**
     * The string is encoded as UTF-16BE with a byte order mark and then written like
     * writePotentiallyEncryptedString; with an encryptor the mark is encrypted along with the
     * text.
     */
    public void writePotentiallyEncryptedStringAsUnicode(PDFObject obj, String str) {
        byte[] bytes = ByteHelper.getBytesBigEndianUnicode(str);

        // prefix with the UTF-16BE byte order mark
        byte[] tmpBytes = new byte[bytes.length + 2];
        // Copying at offset 2 leaves room for the two mark bytes; for example "A" becomes FE FF 00
        // 41, written unencrypted between round brackets.
        System.arraycopy(bytes, 0, tmpBytes, 2, bytes.length);
        tmpBytes[0] = (byte)0xfe;
        tmpBytes[1] = (byte)0xff;
        
        bytes = tmpBytes;
        
        if (this._encryptor != null) {
            bytes = this._encryptor.encryptStream(obj, bytes);

            this.write(Bytes.OPEN_ANGLE);
            this.write(RenderingContext.toUnicode(bytes));
            this.write(Bytes.CLOSE_ANGLE);
        } else {
            this.write(Bytes.OPEN_ROUND);
            _offset += ByteHelper.write(this._stream, bytes);
            this.write(Bytes.CLOSE_ROUND);
        }
    }
    
    /**
     * Returns false if the list is null, so no null check is needed by callers.
     */
    public boolean alreadyActedOnThisPageBreak(FOBlock block) {
        return _pageBreaksWeHaveActedOn != null && _pageBreaksWeHaveActedOn.contains(block);
    }
    
    public void saveActedOnPageBreak(FOBlock block) {
        _pageBreaksWeHaveActedOn.push_back(block);
    }
    
    public NewFactory getFactory() {
        return this._factory;
    }

    /**
     * Without a document, each call returns a new default DocumentUserAgent, so changes made to it
     * are not kept between calls.
     */
    public DocumentUserAgent getUserAgent() {
        if(this._document == null) {
            return new DocumentUserAgent();
        } else {
            return this._document.getUserAgent();
        }
    }        
}
