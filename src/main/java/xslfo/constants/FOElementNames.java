package xslfo.constants;

/**
 * Use this class to externalize the names of elements, including the XSL-FO
 * 'fo' namespace prefix, so that they need not be retyped in each Java source
 * file.
 */
public class FOElementNames
{
	/**
	 * The Name of the Block element.
	 */
	public static final String BLOCK = "fo:block";

	/**
	 * The Name of the Block Container element.
	 */
	public static final String BLOCK_CONTAINER = "fo:block-container";

	/**
	 * The Name of the Basic Link element.
	 */
	public static final String BASIC_LINK = "fo:basic-link";

	/**
	 * The Name of the Begin Index Range element.
	 */
	public static final String BEGIN_INDEX_RANGE = "fo:begin-index-range";

	/**
	 * The Name of the Conditional Page Master Reference element.
	 */
	public static final String CONDITIONAL_PAGE_MASTER_REFERENCE = "fo:conditional-page-master-reference";

	/**
	 * The Name of the Character element.
	 */
	public static final String CHARACTER = "fo:character";

	/**
	 * The Name of the Color Profile element.
	 */
	public static final String COLOR_PROFILE = "fo:color-profile";

	/**
	 * The Name of the Declarations element.
	 */
	public static final String DECLARATIONS = "fo:declarations";

	/**
	 * The Name of the External Graphic element.
	 */
	public static final String EXTERNAL_GRAPHIC = "fo:external-graphic";

	/**
	 * The Name of the End Index Range element.
	 */
	public static final String END_INDEX_RANGE = "fo:end-index-range";

	/**
	 * The Name of the Flow element.
	 */
	public static final String FLOW = "fo:flow";

	/**
	 * The Name of the Footnote element.
	 */
	public static final String FOOTNOTE = "fo:footnote";

	/**
	 * The Name of the Footnote Body element.
	 */
	public static final String FOOTNOTE_BODY = "fo:footnote-body";

	/**
	 * The Name of the Float element.
	 */
	public static final String FLOAT = "fo:float";

	/**
	 * The Name of the Inline element.
	 */
	public static final String INLINE = "fo:inline";

	/**
	 * The Name of the Inline Container element.
	 */
	public static final String INLINE_CONTAINER = "fo:inline-container";

	/**
	 * The Name of the Instream Foreign Object element.
	 */
	public static final String INSTREAM_FOREIGN_OBJECT = "fo:instream-foreign-object";

	/**
	 * The Name of the Layout Master Set element.
	 */
	public static final String LAYOUT_MASTER_SET = "fo:layout-master-set";

	/**
	 * The Name of the List Block element.
	 */
	public static final String LIST_BLOCK = "fo:list-block";

	/**
	 * The Name of the List Item element.
	 */
	public static final String LIST_ITEM = "fo:list-item";

	/**
	 * The Name of the List Item Label element.
	 */
	public static final String LIST_ITEM_LABEL = "fo:list-item-label";

	/**
	 * The Name of the List Item Body element.
	 */
	public static final String LIST_ITEM_BODY = "fo:list-item-body";

	/**
	 * The Name of the Leader element.
	 */
	public static final String LEADER = "fo:leader";

	/**
	 * The Name of the Marker element.
	 */
	public static final String MARKER = "fo:marker";

	/**
	 * The Name of the Index Item element.
	 */
	public static final String INDEX_ITEM = "fo:index-item";

	/**
	 * The Name of the Page Sequence element.
	 */
	public static final String PAGE_SEQUENCE = "fo:page-sequence";

	/**
	 * The Name of the Page Index element.
	 */
	public static final String PAGE_INDEX = "fo:page-index";

	/**
	 * The Name of the Page Sequence Master element.
	 */
	public static final String PAGE_SEQUENCE_MASTER = "fo:page-sequence-master";

	/**
	 * The Name of the Page Number element.
	 */
	public static final String PAGE_NUMBER = "fo:page-number";

	/**
	 * The Name of the Page Number Citation element.
	 */
	public static final String PAGE_NUMBER_CITATION = "fo:page-number-citation";

	/**
	 * The Name of the Region Body element.
	 */
	public static final String REGION_BODY = "fo:region-body";

	/**
	 * The Name of the Region Before element.
	 */
	public static final String REGION_BEFORE = "fo:region-before";

	/**
	 * The Name of the Region After element.
	 */
	public static final String REGION_AFTER = "fo:region-after";

	/**
	 * The Name of the Region Start element.
	 */
	public static final String REGION_START = "fo:region-start";

	/**
	 * The Name of the Region End element.
	 */
	public static final String REGION_END = "fo:region-end";

	/**
	 * The Name of the Retrieve Marker element.
	 */
	public static final String RETRIEVE_MARKER = "fo:retrieve-marker";

	/**
	 * The Name of the Repeatable Page Master Reference element.
	 */
	public static final String REPEATABLE_PAGE_MASTER_REFERENCE = "fo:repeatable-page-master-reference";

	/**
	 * The Name of the Repeatable Page Master Alternatives element.
	 */
	public static final String REPEATABLE_PAGE_MASTER_ALTERNATIVES = "fo:repeatable-page-master-alternatives";

	/**
	 * The Name of the Root element.
	 */
	public static final String ROOT = "fo:root";

	/**
	 * The Name of the Simple Page Master element.
	 */
	public static final String SIMPLE_PAGE_MASTER = "fo:simple-page-master";

	/**
	 * The Name of the Single Page Master Reference element.
	 */
	public static final String SINGLE_PAGE_MASTER_REFERENCE = "fo:single-page-master-reference";

	/**
	 * The Name of the Static Content element.
	 */
	public static final String STATIC_CONTENT = "fo:static-content";

	/**
	 * The Name of the Table element.
	 */
	public static final String TABLE = "fo:table";

	/**
	 * The Name of the Table Footer element.
	 */
	public static final String TABLE_FOOTER = "fo:table-footer";

	/**
	 * The Name of the Table Header element.
	 */
	public static final String TABLE_HEADER = "fo:table-header";

	/**
	 * The Name of the Table Body element.
	 */
	public static final String TABLE_BODY = "fo:table-body";

	/**
	 * The Name of the Table Cell element.
	 */
	public static final String TABLE_CELL = "fo:table-cell";

	/**
	 * The Name of the Table Row element.
	 */
	public static final String TABLE_ROW = "fo:table-row";

	/**
	 * The Name of the Table Column element.
	 */
	public static final String TABLE_COLUMN = "fo:table-column";

	/**
	 * The Name of the Table Caption element.
	 */
	public static final String TABLE_CAPTION = "fo:table-caption";

	/**
	 * The Name of the Table and Caption element.
	 */
	public static final String TABLE_AND_CAPTION = "fo:table-and-caption";

	/**
	 * The Name of the Title element.
	 */
	public static final String TITLE = "fo:title";

	/**
	 * The Name of the Wrapper element.
	 */
	public static final String WRAPPER = "fo:wrapper";
}
