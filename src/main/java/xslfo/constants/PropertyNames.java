/*
 * Holds the string names of formatting properties as public static final constants, grouped by
 * topic: positioning, aural output, backgrounds, borders, padding, fonts, language, margins and
 * spaces, alignment, dimensions, text, color, keeps and breaks, tables, page masters, markers,
 * links, writing mode, counters, prefixed extension names and compound shorthands. Values are
 * lowercase attribute spellings, hyphenated where they have several words, and a few carry a colon
 * prefix. Every initializer is a string literal, so each field is a compile-time constant that
 * Java inlines into the classes using it. A changed value therefore takes effect only after those
 * classes are recompiled. The class has no state and no methods.
 */
package xslfo.constants;

public class PropertyNames {
	/**
	 * In XSL-FO these two are accessibility properties: source-document refers to the source the
	 * content came from, and role describes the content's purpose; neither changes layout.
	 */
	public static final String SOURCE_DOCUMENT                       = "source-document";
	public static final String ROLE                                  = "role";

	//
	// Absolute position
	//
	public static final String ABSOLUTE_POSITION                     = "absolute-position";
	/**
	 * In XSL-FO these four offsets place a positioned area relative to the edges of its containing
	 * block; they name absolute edges that do not depend on writing mode, unlike the
	 * before/after/start/end names used elsewhere in this class.
	 */
	public static final String TOP                                   = "top";
	public static final String RIGHT                                 = "right";
	public static final String BOTTOM                                = "bottom";
	public static final String LEFT                                  = "left";

	//
	// Aural
	//
	public static final String AZIMUTH                               = "azimuth";
	/**
	 * The aural names, down to volume, come from the CSS2 aural model carried into XSL-FO; they
	 * steer speech output and have no effect on visual layout. Cue and pause each come as an
	 * after/before pair.
	 */
	public static final String CUE_AFTER                             = "cue-after";
	public static final String CUE_BEFORE                            = "cue-before";
	public static final String ELEVATION                             = "elevation";
	public static final String PAUSE_AFTER                           = "pause-after";
	public static final String PAUSE_BEFORE                          = "pause-before";
	public static final String PITCH                                 = "pitch";
	public static final String PITCH_RANGE                           = "pitch-range";
	public static final String PLAY_DURING                           = "play-during";
	public static final String RICHNESS                              = "richness";
	public static final String SPEAK                                 = "speak";
	public static final String SPEAK_HEADER                          = "speak-header";
	public static final String SPEAK_NUMERAL                         = "speak-numeral";
	public static final String SPEAK_PUNCTUATION                     = "speak-punctuation";
	public static final String SPEAK_RATE                            = "speak-rate";
	public static final String STRESS                                = "stress";
	public static final String VOICE_FAMILY                          = "voice-family";
	public static final String VOLUME                                = "volume";
	//
	// End Aural
	//

	// ***********************************************************
	// Common background properties
	// ***********************************************************
	public static final String BACKGROUND_ATTACHMENT                 = "background-attachment";
	/**
	 * Color, image, repeat and the two position axes are separate names here; the background and
	 * background-position shorthands sit in the compound group near the end of the class and, in
	 * XSL-FO, expand into these individual properties.
	 */
	public static final String BACKGROUND_COLOR                      = "background-color";
	public static final String BACKGROUND_IMAGE                      = "background-image";
	public static final String BACKGROUND_REPEAT                     = "background-repeat";
	/**
	 * XSL-FO splits the CSS background-position value into these two axes, each taking a length, a
	 * percentage or a keyword.
	 */
	public static final String BACKGROUND_POSITION_HORIZONTAL        = "background-position-horizontal";
	public static final String BACKGROUND_POSITION_VERTICAL          = "background-position-vertical";

	// ***********************************************************
	// Borders
	// ***********************************************************
	public static final String BORDER_BEFORE_COLOR   = "border-before-color";
	/**
	 * The 24 border names are eight sides times three aspects: color, style and width. The first
	 * twelve use writing-mode relative sides, so the physical edge meant by before or start
	 * depends on the writing mode; eBorder codes before, end, after and start as 0 to 3.
	 */
	public static final String BORDER_BEFORE_STYLE   = "border-before-style";
	/**
	 * Style values are keywords such as solid or dashed, the kind Styles.translate turns into
	 * eBorderStyle codes, with anything it does not recognise becoming NONE.
	 */
	public static final String BORDER_BEFORE_WIDTH   = "border-before-width";
	public static final String BORDER_AFTER_COLOR    = "border-after-color";
	public static final String BORDER_AFTER_STYLE    = "border-after-style";
	public static final String BORDER_AFTER_WIDTH    = "border-after-width";
	public static final String BORDER_START_COLOR    = "border-start-color";
	public static final String BORDER_START_STYLE    = "border-start-style";
	public static final String BORDER_START_WIDTH    = "border-start-width";
	public static final String BORDER_END_COLOR      = "border-end-color";
	public static final String BORDER_END_STYLE      = "border-end-style";
	public static final String BORDER_END_WIDTH      = "border-end-width";
	/**
	 * The last twelve use absolute sides; in XSL-FO each is a corresponding property of a relative
	 * side, so in lr-tb writing mode border-top and border-before address the same edge.
	 */
	public static final String BORDER_TOP_COLOR      = "border-top-color";
	public static final String BORDER_TOP_STYLE      = "border-top-style";
	public static final String BORDER_TOP_WIDTH      = "border-top-width";
	public static final String BORDER_BOTTOM_COLOR   = "border-bottom-color";
	public static final String BORDER_BOTTOM_STYLE   = "border-bottom-style";
	public static final String BORDER_BOTTOM_WIDTH   = "border-bottom-width";
	public static final String BORDER_LEFT_COLOR     = "border-left-color";
	public static final String BORDER_LEFT_STYLE     = "border-left-style";
	public static final String BORDER_LEFT_WIDTH     = "border-left-width";
	public static final String BORDER_RIGHT_COLOR    = "border-right-color";
	public static final String BORDER_RIGHT_STYLE    = "border-right-style";
	public static final String BORDER_RIGHT_WIDTH    = "border-right-width";



	//
	// Padding
	//
	public static final String PADDING_BEFORE                        = "padding-before";
	/**
	 * Padding follows the border scheme: four writing-mode relative sides (before, after, start,
	 * end), then four absolute sides (top, bottom, left, right), eight names in total.
	 */
	public static final String PADDING_AFTER                         = "padding-after";
	public static final String PADDING_START                         = "padding-start";
	public static final String PADDING_END                           = "padding-end";
	public static final String PADDING_TOP                           = "padding-top";
	public static final String PADDING_BOTTOM                        = "padding-bottom";
	public static final String PADDING_LEFT                          = "padding-left";
	public static final String PADDING_RIGHT                         = "padding-right";


	//
	// Font
	//
	public static final String FONT_FAMILY                           = "font-family";
	/**
	 * In XSL-FO, lengths given in em units resolve against font-size, so other properties can
	 * depend on its value; the font shorthand in the compound group sets several of these names at
	 * once.
	 */
	public static final String FONT_SELECTION_STRATEGY               = "font-selection-strategy";
	public static final String FONT_SIZE                             = "font-size";
	public static final String FONT_STRETCH                          = "font-stretch";
	public static final String FONT_SIZE_ADJUST                      = "font-size-adjust";
	public static final String FONT_STYLE                            = "font-style";
	public static final String FONT_VARIANT                          = "font-variant";
	public static final String FONT_WEIGHT                           = "font-weight";

	//
	// Language
	//
	public static final String COUNTRY                               = "country";
	/**
	 * Country, language and script identify the locale that hyphenation depends on. The three
	 * count names take integers: push and remain counts give the minimum characters after and
	 * before a hyphen, and ladder-count caps how many consecutive lines may end in a hyphen.
	 */
	public static final String LANGUAGE                              = "language";
	public static final String SCRIPT                                = "script";
	public static final String HYPHENATE                             = "hyphenate";
	public static final String HYPHENATION_CHARACTER                 = "hyphenation-character";
	public static final String HYPHENATION_PUSH_CHARACTER_COUNT      = "hyphenation-push-character-count";
	public static final String HYPHENATION_REMAIN_CHARACTER_COUNT    = "hyphenation-remain-character-count";
	public static final String HYPHENATION_LADDER_COUNT              = "hyphenation-ladder-count";

	//
	// Margins - Block
	//
	public static final String MARGIN_TOP                            = "margin-top";
	/**
	 * The margin names are the CSS-style absolute forms; XSL-FO derives space-before, space-after,
	 * start-indent and end-indent from them on blocks, so a block may carry either form.
	 */
	public static final String MARGIN_BOTTOM                         = "margin-bottom";
	public static final String MARGIN_LEFT                           = "margin-left";
	public static final String MARGIN_RIGHT                          = "margin-right";
	public static final String SPACE_BEFORE                          = "space-before";
	public static final String SPACE_AFTER                           = "space-after";
	/**
	 * start-indent and end-indent measure from the content edge of the containing reference area,
	 * while space-before and space-after separate adjacent areas along the block-progression
	 * direction.
	 */
	public static final String START_INDENT                          = "start-indent";
	public static final String END_INDENT                            = "end-indent";
	/**
	 * space-end and space-start are the inline-direction counterparts, placed after and before
	 * inline areas.
	 */
	public static final String SPACE_END                             = "space-end";
	public static final String SPACE_START                           = "space-start";

	//
	// Common Relative Position
	//
	public static final String RELATIVE_POSITION                     = "relative-position";

	//
	// Alignment
	//
	public static final String ALIGNMENT_ADJUST                      = "alignment-adjust";
	/**
	 * These names set where inline content sits relative to baselines; eBaseline codes kinds of
	 * baseline, and eBaselineShift codes the forms baseline-shift takes (baseline, superscript,
	 * subscript or a length).
	 */
	public static final String ALIGNMENT_BASELINE                    = "alignment-baseline";
	public static final String BASELINE_SHIFT                        = "baseline-shift";
	/**
	 * display-align is the exception in this group: it aligns block content along the
	 * block-progression direction inside a reference area, such as a table cell or a region.
	 */
	public static final String DISPLAY_ALIGN                         = "display-align";
	public static final String DOMINANT_BASELINE                     = "dominant-baseline";
	public static final String RELATIVE_ALIGN                        = "relative-align";

	//
	// Area Dimension
	//
	public static final String BLOCK_PROGRESSION_DIMENSION           = "block-progression-dimension";
	/**
	 * block-progression-dimension and inline-progression-dimension are the writing-mode relative
	 * forms of height and width; the min and max names are CSS-style bounds, while content-height,
	 * content-width, scaling and scaling-method size graphics.
	 */
	public static final String CONTENT_HEIGHT                        = "content-height";
	public static final String CONTENT_WIDTH                         = "content-width";
	public static final String HEIGHT                                = "height";
	public static final String INLINE_PROGRESSION_DIMENSION          = "inline-progression-dimension";
	public static final String MAX_HEIGHT                            = "max-height";
	public static final String MAX_WIDTH                             = "max-width";
	public static final String MIN_HEIGHT                            = "min-height";
	public static final String MIN_WIDTH                             = "min-width";
	public static final String SCALING                               = "scaling";
	public static final String SCALING_METHOD                        = "scaling-method";
	public static final String WIDTH                                 = "width";

	//
	// Text Properties
	//
	public static final String HYPHENATION_KEEP                      = "hyphenation-keep";
	/**
	 * These names govern line building: line height and its stacking strategy, linefeed and
	 * white-space handling with keyword values of the kind TextConstants holds, alignment of
	 * ordinary and last lines, first-line indent, and wrap-option, whose no-wrap value also
	 * appears there.
	 */
	public static final String LAST_LINE_END_INDENT                  = "last-line-end-indent";
	public static final String LINE_HEIGHT                           = "line-height";
	public static final String LINE_HEIGHT_SHIFT_ADJUSTMENT          = "line-height-shift-adjustment";
	public static final String LINE_STACKING_STRATEGY                = "line-stacking-strategy";
	public static final String LINEFEED_TREATMENT                    = "linefeed-treatment";
	public static final String WHITE_SPACE_TREATMENT                 = "white-space-treatment";
	public static final String TEXT_ALIGN                            = "text-align";
	public static final String TEXT_ALIGN_LAST                       = "text-align-last";
	public static final String TEXT_INDENT                           = "text-indent";
	public static final String WHITE_SPACE_COLLAPSE                  = "white-space-collapse";
	public static final String WRAP_OPTION                           = "wrap-option";


	//
	// Common Character Properties
	//
	public static final String CHARACTER                             = "character";
	/**
	 * character names the single Unicode character an fo:character renders; letter-spacing widens
	 * or narrows the gaps between letters.
	 */
	public static final String LETTER_SPACING                        = "letter-spacing";

	/**
	 * suppress-at-line-break decides whether a character, such as a space, is dropped where a line
	 * breaks.
	 */
	public static final String SUPPRESS_AT_LINE_BREAK                = "suppress-at-line-break";
	/**
	 * Underline, overline and line-through are separate names here, while text-decoration itself
	 * sits in the compound group.
	 */
	public static final String TEXT_DECORATION_UNDERLINE             = "text-decoration-underline";
	public static final String TEXT_DECORATION_OVERLINE              = "text-decoration-overline";
	public static final String TEXT_DECORATION_LINE_THROUGH          = "text-decoration-line-through";
	public static final String TEXT_SHADOW                           = "text-shadow";
	public static final String TEXT_TRANSFORM                        = "text-transform";
	public static final String TREAT_AS_WORD_SPACE                   = "treat-as-word-space";
	public static final String WORD_SPACING                          = "word-spacing";



	//
	// Color
	//
	public static final String COLOR                                 = "color";
	/**
	 * color-profile-name and rendering-intent belong to color-profile declarations, which colors
	 * given through rgb-icc refer to by name.
	 */
	public static final String COLOR_PROFILE_NAME                    = "color-profile-name";
	public static final String RENDERING_INTENT                      = "rendering-intent";

	//
	// Float
	//
	public static final String CLEAR                                 = "clear";
	/**
	 * float moves an object to a side or to the before area of a page, and clear keeps later
	 * content from sitting beside floats on the given side; intrusion-displace sets how intruding
	 * floats shift nearby lines or blocks.
	 */
	public static final String FLOAT                                 = "float";
	public static final String INTRUSION_DISPLACE                    = "intrusion-displace";


	//
	// Keeps and Breaks
	//
	public static final String BREAK_AFTER                           = "break-after";
	/**
	 * break-before and break-after force a new column or page. The keep names take auto, always or
	 * an integer strength. orphans and widows give the minimum lines left at the bottom and
	 * carried to the top of a page when a block breaks.
	 */
	public static final String BREAK_BEFORE                          = "break-before";
	public static final String KEEP_TOGETHER                         = "keep-together";
	public static final String KEEP_WITH_NEXT                        = "keep-with-next";
	public static final String KEEP_WITH_PREVIOUS                    = "keep-with-previous";
	public static final String ORPHANS                               = "orphans";
	public static final String WIDOWS                                = "widows";

	//
	// Overflow
	//
	public static final String CLIP                                  = "clip";
	/**
	 * clip, overflow and reference-orientation shape a reference area; reference-orientation takes
	 * multiples of 90 degrees, such as 0, 90, 180, 270 or their negatives.
	 */
	public static final String OVERFLOW                              = "overflow";
	public static final String REFERENCE_ORIENTATION                 = "reference-orientation";

	/**
	 * span applies to block-level children of a flow: all lets a block cross every column of a
	 * multi-column region, and none keeps it in one column.
	 */
	public static final String SPAN                                  = "span";

	//
	// Leader
	//
	public static final String LEADER_ALIGNMENT                      = "leader-alignment";
	/**
	 * Leader names describe the fill between two pieces of text, such as dots in a table of
	 * contents; leader-pattern chooses space, rule, dots or use-content, and rule-style and
	 * rule-thickness apply only to the rule pattern. eLeaderStyle gives integer codes for leader
	 * kinds.
	 */
	public static final String LEADER_PATTERN                        = "leader-pattern";
	public static final String LEADER_PATTERN_WIDTH                  = "leader-pattern-width";
	public static final String LEADER_LENGTH                         = "leader-length";
	public static final String RULE_STYLE                            = "rule-style";
	public static final String RULE_THICKNESS                        = "rule-thickness";

	//
	// Conditional Paths
	//
	public static final String ACTIVE_STATE                           = "active-state";
	/**
	 * These names serve links and switchable content: internal-destination and
	 * external-destination give a link's target, show-destination and indicate-destination shape
	 * how it opens, and the state, case, switch-to and auto-restore names drive multi-switch,
	 * multi-case and related objects.
	 */
	public static final String AUTO_RESTORE                           = "auto-restore";
	public static final String CASE_NAME                              = "case-name";
	public static final String CASE_TITLE                             = "case-title";
	public static final String DESTINATION_PLACEMENT_OFFSET           = "destination-placement-offset";
	public static final String EXTERNAL_DESTINATION                   = "external-destination";
	public static final String INDICATE_DESTINATION                   = "indicate-destination";
	public static final String INTERNAL_DESTINATION                   = "internal-destination";
	public static final String SHOW_DESTINATION                       = "show-destination";
	public static final String STARTING_STATE                        = "starting-state";
	public static final String SWITCH_TO                              = "switch-to";
	public static final String TARGET_PRESENTATION_CONTEXT            = "target-presentation-context";
	public static final String TARGET_PROCESSING_CONTEXT              = "target-processing-context";
	public static final String TARGET_STYLESHEET                      = "target-stylesheet";

	//
	// Marker properties
	//
	public static final String MARKER_CLASS_NAME                      = "marker-class-name";
	/**
	 * marker-class-name is set on a marker and retrieve-class-name on the retrieving object, which
	 * copies in a marker with the matching class name; retrieve-position and retrieve-boundary
	 * pick which match to use and how far back to search, and the two within-table names do the
	 * same inside a table.
	 */
	public static final String RETRIEVE_CLASS_NAME                    = "retrieve-class-name";
	public static final String RETRIEVE_POSITION                      = "retrieve-position";
	public static final String RETRIEVE_BOUNDARY                      = "retrieve-boundary";
	public static final String RETRIEVE_POSITION_WITHIN_TABLE         = "retrieve-position-within-table";
	public static final String RETRIEVE_BOUNDARY_WITHIN_TABLE         = "retrieve-boundary-within-table";

	//
	// Number Formatting
	//
	public static final String FORMAT                                 = "format";
	/**
	 * These four convert a number to text as XSLT number formatting does: format i gives lowercase
	 * roman numerals, so page 4 prints as iv, and grouping-size 3 with a comma separator turns
	 * 12345 into 12,345.
	 */
	public static final String GROUPING_SEPARATOR                     = "grouping-separator";
	public static final String GROUPING_SIZE                          = "grouping-size";
	public static final String LETTER_VALUE                           = "letter-value";

	//
	// Simple Page Master
	//
	public static final String BLANK_OR_NOT_BLANK                    = "blank-or-not-blank";
	public static final String COLUMN_COUNT                          = "column-count";
	/**
	 * column-count and column-gap apply to the body region, splitting it into equal columns
	 * separated by the gap; a count of 2 with a 12pt gap on a 300pt wide region gives two 144pt
	 * columns.
	 */
	public static final String COLUMN_GAP                            = "column-gap";
	public static final String EXTENT                                = "extent";
	public static final String FLOW_NAME                             = "flow-name";
	public static final String FORCE_PAGE_COUNT                      = "force-page-count";
	/**
	 * initial-page-number sets the first page number of a sequence (auto, auto-odd, auto-even or
	 * an integer), and force-page-count can add a blank page to make a sequence's page count even
	 * or odd.
	 */
	public static final String INITIAL_PAGE_NUMBER                   = "initial-page-number";
	public static final String MASTER_NAME                           = "master-name";
	/**
	 * master-name names a page master and master-reference refers to one by that name; region-name
	 * values such as those in RegionNames tie a region to the flow whose flow-name matches, and
	 * odd-or-even, page-position, blank-or-not-blank and maximum-repeats choose among alternative
	 * masters.
	 */
	public static final String MASTER_REFERENCE                      = "master-reference";
	public static final String MAXIMUM_REPEATS                       = "maximum-repeats";
	public static final String MEDIA_USAGE                           = "media-usage";
	public static final String ODD_OR_EVEN                           = "odd-or-even";
	public static final String PAGE_HEIGHT                           = "page-height";
	public static final String PAGE_POSITION                         = "page-position";
	public static final String PAGE_WIDTH                            = "page-width";
	public static final String PRECEDENCE                            = "precedence";
	public static final String REGION_NAME                           = "region-name";


	//
	// Table
	//
	public static final String BORDER_AFTER_PRECEDENCE               = "border-after-precedence";
	/**
	 * The four precedence names decide which border wins where cell, row, column, body and table
	 * borders meet in the collapsing border model (eBorderSource codes those five sources);
	 * border-separation applies in the separate model instead.
	 */
	public static final String BORDER_BEFORE_PRECEDENCE              = "border-before-precedence";
	public static final String BORDER_COLLAPSE                       = "border-collapse";
	public static final String BORDER_END_PRECEDENCE                 = "border-end-precedence";
	public static final String BORDER_SEPARATION                     = "border-separation";
	public static final String BORDER_START_PRECEDENCE               = "border-start-precedence";
	public static final String CAPTION_SIDE                          = "caption-side";

	/**
	 * Column numbers count from 1; a column with number-columns-repeated 3 stands for three
	 * identical columns, and a cell with number-columns-spanned 2 covers its own column and the
	 * next. starts-row and ends-row let cells placed directly in a body open or close rows.
	 */
	public static final String COLUMN_NUMBER                         = "column-number";
	public static final String COLUMN_WIDTH                          = "column-width";
	public static final String EMPTY_CELLS                           = "empty-cells";
	public static final String ENDS_ROW                              = "ends-row";
	public static final String NUMBER_COLUMNS_REPEATED               = "number-columns-repeated";
	public static final String NUMBER_COLUMNS_SPANNED                = "number-columns-spanned";
	public static final String STARTS_ROW                            = "starts-row";
	public static final String NUMBER_ROWS_SPANNED                   = "number-rows-spanned";
	public static final String TABLE_LAYOUT                          = "table-layout";
	/**
	 * The two omit-at-break names take true or false and say whether a table's footer or header is
	 * left out where the table breaks across pages.
	 */
	public static final String TABLE_OMIT_FOOTER_AT_BREAK            = "table-omit-footer-at-break";
	public static final String TABLE_OMIT_HEADER_AT_BREAK            = "table-omit-header-at-break";


	//
	// Writing mode
	//
	public static final String DIRECTION                             = "direction";
	/**
	 * direction and unicode-bidi control bidirectional text, the two glyph orientations rotate
	 * glyphs in horizontal or vertical lines, and writing-mode takes values such as those in
	 * WritingModes, which fix how before, after, start and end map onto the page.
	 */
	public static final String GLYPH_ORIENTATION_HORIZONTAL          = "glyph-orientation-horizontal";
	public static final String GLYPH_ORIENTATION_VERTICAL            = "glyph-orientation-vertical";
	public static final String TEXT_ALTITUDE                         = "text-altitude";
	public static final String TEXT_DEPTH                            = "text-depth";
	public static final String UNICODE_BIDI                          = "unicode-bidi";
	public static final String WRITING_MODE                          = "writing-mode";

	//
	// Other properties
	//
	public static final String CONTENT_TYPE                          = "content-type";
	/**
	 * id names an object so that ref-id, as used by page-number citations, can point at it;
	 * index-key and ref-index-key pair up the same way for index entries.
	 */
	public static final String ID                                    = "id";
	public static final String INDEX_KEY                             = "index-key";
	public static final String REF_INDEX_KEY                         = "ref-index-key";
	/**
	 * Both provisional names set list layout: provisional-distance-between-starts is the gap from
	 * the label's start to the body's start, and provisional-label-separation the gap from the
	 * label's end to the body's start.
	 */
	public static final String PROVISIONAL_LABEL_SEPARATION          = "provisional-label-separation";
	public static final String PROVISIONAL_DISTANCE_BETWEEN_STARTS   = "provisional-distance-between-starts";
	public static final String REF_ID                                = "ref-id";
	/**
	 * score-spaces decides whether decorations such as underline also run under spaces.
	 */
	public static final String SCORE_SPACES                          = "score-spaces";
	/**
	 * src holds a URI, often written in the url(...) form that the UrlPatterns expressions
	 * describe.
	 */
	public static final String SRC                                   = "src";
	public static final String VISIBILITY                            = "visibility";
	public static final String Z_INDEX                               = "z-index";
	

	//
	// Length Components
	//
	public static final String SPACE_MINIMUM                         = "space-minimum";
	/**
	 * XSL-FO markup writes space-specifier parts with a dot, as in space-before.minimum; minimum,
	 * optimum and maximum bound a flexible space, precedence decides which of adjacent spaces
	 * wins, and conditionality says whether a space is dropped at an area break. These hyphenated
	 * strings name those parts rather than plain attributes.
	 */
	public static final String SPACE_MAXIMUM                         = "space-maximum";
	public static final String SPACE_OPTIMUM                         = "space-optimum";
	public static final String SPACE_RETAIN                          = "space-retain";
	public static final String SPACE_PRECEDENCE                      = "space-precedence";
	public static final String LENGTH_CONDITIONAL_CONDITIONALITY     = "length-conditional-conditionality";



	//
	// Progression directions
	//
	public static final String INLINE_PROGRESSION_DIRECTION          = "inline-progression-direction";
	/**
	 * These are the two axes every writing mode defines; in lr-tb, inline progression runs left to
	 * right and block progression runs top to bottom.
	 */
	public static final String BLOCK_PROGRESSION_DIRECTION           = "block-progression-direction";


	// **************************
	// Document Properties
	// **************************
	public static final String SUBJECT                               = "subject";
	/**
	 * Subject, author, keywords, title and creator read as document metadata fields, while
	 * page-mode, dpi and open are single settings for the output document.
	 */
	public static final String AUTHOR                                = "author";
	public static final String KEYWORDS                              = "keywords";
	public static final String TITLE                                 = "title";
	public static final String CREATOR                               = "creator";
	public static final String PAGE_MODE                             = "page-mode";
	public static final String DPI                                   = "dpi";
	public static final String OPEN                                  = "open";

	/**
	 * kern stands outside any group header and names kerning, the pair-specific adjustment of
	 * space between glyphs.
	 */
	public static final String KERN                                  = "kern";

	//
	// Counters
	//
	public static final String COUNTER_NAME                          = "counter-name";
	/**
	 * Each counter has a name and an initial value, plus two increments, one named for before and
	 * one for after.
	 */
	public static final String COUNTER_POST_INCREMENT                = "counter-post-increment";
	public static final String COUNTER_PRE_INCREMENT                 = "counter-pre-increment";
	public static final String COUNTER_INITIAL_VALUE                 = "counter-initial-value";

	//
	// Range Components
	//
	public static final String RANGE_MINIMUM                         = "range-minimum";
	/**
	 * A length range has minimum, optimum and maximum parts, which XSL-FO writes with a dot on
	 * properties such as block-progression-dimension, for example
	 * block-progression-dimension.minimum.
	 */
	public static final String RANGE_MAXIMUM                         = "range-maximum";
	public static final String RANGE_OPTIMUM                         = "range-optimum";

	// Border separation components
	public static final String BSEP_BLOCK_PROGRESSION_DIRECTION      = "bsep-block-progression-direction";
	/**
	 * The bsep names are the two components of border-separation: the gap between cell borders
	 * along the block-progression direction and along the inline-progression direction.
	 */
	public static final String BSEP_INLINE_PROGRESSION_DIRECTION     = "bsep-inline-progression-direction";

	// Ibex Properties
	public static final String IBEX_WARNING_ON_OVERFLOW              = "ibex-warning-on-overflow";
	/**
	 * The names from here down carry a colon-separated prefix, namespace style, so in markup they
	 * appear as qualified attribute names; the name just above uses a hyphen instead of the colon.
	 */
	public static final String IBEX_BLEED_TOP_WIDTH                  = "ibex:bleed-top-width";
	/**
	 * Per-side bleed widths run top, left, bottom, right, the same side order the trim widths
	 * below use.
	 */
	public static final String IBEX_BLEED_LEFT_WIDTH                 = "ibex:bleed-left-width";
	public static final String IBEX_BLEED_BOTTOM_WIDTH               = "ibex:bleed-bottom-width";
	public static final String IBEX_BLEED_RIGHT_WIDTH                = "ibex:bleed-right-width";
	
	public static final String IBEX_TRIM_TOP_WIDTH                   = "ibex:trim-top-width";
	public static final String IBEX_TRIM_LEFT_WIDTH                  = "ibex:trim-left-width";
	public static final String IBEX_TRIM_BOTTOM_WIDTH                = "ibex:trim-bottom-width";
	public static final String IBEX_TRIM_RIGHT_WIDTH                 = "ibex:trim-right-width";
	
	/**
	 * Overprint is split into stroking, non-stroking and a mode; in graphics terms stroking covers
	 * outlines and lines, while non-stroking covers fills such as text and shapes.
	 */
	public static final String IBEX_OVERPRINT_STROKING               = "ibex:overprint-stroking";
	public static final String IBEX_OVERPRINT_NONSTROKING            = "ibex:overprint-nonstroking";
	public static final String IBEX_OVERPRINT_MODE                   = "ibex:overprint-mode";
	
	// Compound properties
	public static final String BACKGROUND                            = "background";
	/**
	 * These shorthands come from CSS and, in XSL-FO, expand into the individual names above:
	 * border-top sets border-top-color, border-top-style and border-top-width, and margin with two
	 * lengths sets top and bottom from the first and left and right from the second.
	 */
	public static final String BACKGROUND_POSITION                   = "background-position";
	public static final String BORDER                                = "border";
	public static final String BORDER_BOTTOM                         = "border-bottom";
	public static final String BORDER_COLOR                          = "border-color";
	public static final String BORDER_LEFT                           = "border-left";
	public static final String BORDER_RIGHT                          = "border-right";
	public static final String BORDER_STYLE                          = "border-style";
	/**
	 * border-spacing is the CSS form of border-separation, giving one length for both of its
	 * components or two lengths, one for each.
	 */
	public static final String BORDER_SPACING                        = "border-spacing";
	public static final String BORDER_TOP                            = "border-top";
	public static final String BORDER_WIDTH                          = "border-width";
	public static final String TEXT_DECORATION                       = "text-decoration";
	public static final String FONT                                  = "font";
	public static final String MARGIN                                = "margin";
	public static final String PADDING                               = "padding";
	/**
	 * XSL-FO maps these three CSS names onto break-after, break-before and keep-together; for
	 * example page-break-before with always becomes break-before with page.
	 */
	public static final String PAGE_BREAK_AFTER                      = "page-break-after";
	public static final String PAGE_BREAK_BEFORE                     = "page-break-before";
	public static final String PAGE_BREAK_INSIDE                     = "page-break-inside";
	public static final String POSITION                              = "position";
	public static final String SIZE                                  = "size";
	/**
	 * In XSL-FO, vertical-align maps onto the alignment and baseline-shift names, and white-space
	 * maps onto linefeed-treatment, white-space-collapse, white-space-treatment and wrap-option.
	 */
	public static final String VERTICAL_ALIGN                        = "vertical-align";
	public static final String WHITE_SPACE                           = "white-space";
	
	/**
	 * These two sit with the shorthands and share the colon prefix of the per-side bleed and trim
	 * names above.
	 */
	public static final String IBEX_BLEED_WIDTH                      = "ibex:bleed-width";
	public static final String IBEX_TRIM_WIDTH                       = "ibex:trim-width";
}
