/*
 * Maps each XSL-FO property name to a small integer id and back, and keeps per-id flags that the
 * rest of the formatter reads by indexing arrays with the id. The names array is the master list:
 * its index is the id, and every other public array is sized from its length, so all of them cover
 * the same range 0 to names.length - 1. The static block fills the name map, the flags and the
 * writing-mode mappings once, at class initialisation, from the compact private id lists. Every
 * member is static, so callers never create or prepare anything; they read the public arrays and
 * the map directly.
 */
package xslfo.constants;

import xslfo.collections.GenericMap;

/**
 * The table of property ids: the name of each id, the id of each name, and
 * per id whether the property is inherited, whether it may take the value
 * 'inherit', whether it is carried into nested inlines although not inherited,
 * and for the writing-mode relative properties the absolute property they
 * stand for in the lr-tb and rl-tb writing modes (0 where there is none).
 * Id 0 is no property.
 */
public class Ids
{
	/**
	 * Position is the id. The number after each entry must equal its index, because the private id
	 * lists below name properties by number only. Inserting or removing an entry anywhere but the
	 * end shifts every later id and makes those lists point at other properties; appending a new
	 * name at the end keeps them valid. Slot 0 holds null so that id 0 can mean no property, and
	 * the filling loop skips it.
	 */
	public static final String[] names = new String[]
	{
		null,                                    // 0
		"source-document",                         // 1
		"role",                                    // 2
		"absolute-position",                       // 3
		"top",                                     // 4
		"right",                                   // 5
		"bottom",                                  // 6
		"left",                                    // 7
		"azimuth",                                 // 8
		"cue-after",                               // 9
		"cue-before",                              // 10
		"elevation",                               // 11
		"pause-after",                             // 12
		"pause-before",                            // 13
		"pitch",                                   // 14
		"pitch-range",                             // 15
		"play-during",                             // 16
		"richness",                                // 17
		"speak",                                   // 18
		"speak-header",                            // 19
		"speak-numeral",                           // 20
		"speak-punctuation",                       // 21
		"speak-rate",                              // 22
		"stress",                                  // 23
		"voice-family",                            // 24
		"volume",                                  // 25
		"background-attachment",                   // 26
		"background-color",                        // 27
		"background-image",                        // 28
		"background-repeat",                       // 29
		"background-position-horizontal",          // 30
		"background-position-vertical",            // 31
		"border-before-color",                     // 32
		"border-before-style",                     // 33
		"border-before-width",                     // 34
		"border-after-color",                      // 35
		"border-after-style",                      // 36
		"border-after-width",                      // 37
		"border-start-color",                      // 38
		"border-start-style",                      // 39
		"border-start-width",                      // 40
		"border-end-color",                        // 41
		"border-end-style",                        // 42
		"border-end-width",                        // 43
		"border-top-color",                        // 44
		"border-top-style",                        // 45
		"border-top-width",                        // 46
		"border-bottom-color",                     // 47
		"border-bottom-style",                     // 48
		"border-bottom-width",                     // 49
		"border-left-color",                       // 50
		"border-left-style",                       // 51
		"border-left-width",                       // 52
		"border-right-color",                      // 53
		"border-right-style",                      // 54
		"border-right-width",                      // 55
		"padding-before",                          // 56
		"padding-after",                           // 57
		"padding-start",                           // 58
		"padding-end",                             // 59
		"padding-top",                             // 60
		"padding-bottom",                          // 61
		"padding-left",                            // 62
		"padding-right",                           // 63
		"font-family",                             // 64
		"font-selection-strategy",                 // 65
		"font-size",                               // 66
		"font-stretch",                            // 67
		"font-size-adjust",                        // 68
		"font-style",                              // 69
		"font-variant",                            // 70
		"font-weight",                             // 71
		"country",                                 // 72
		"language",                                // 73
		"script",                                  // 74
		"hyphenate",                               // 75
		"hyphenation-character",                   // 76
		"hyphenation-push-character-count",        // 77
		"hyphenation-remain-character-count",      // 78
		"hyphenation-ladder-count",                // 79
		"margin-top",                              // 80
		"margin-bottom",                           // 81
		"margin-left",                             // 82
		"margin-right",                            // 83
		"space-before",                            // 84
		"space-after",                             // 85
		"start-indent",                            // 86
		"end-indent",                              // 87
		"space-end",                               // 88
		"space-start",                             // 89
		"relative-position",                       // 90
		"alignment-adjust",                        // 91
		"alignment-baseline",                      // 92
		"baseline-shift",                          // 93
		"display-align",                           // 94
		"dominant-baseline",                       // 95
		"relative-align",                          // 96
		"block-progression-dimension",             // 97
		"content-height",                          // 98
		"content-width",                           // 99
		"height",                                  // 100
		"inline-progression-dimension",            // 101
		"max-height",                              // 102
		"max-width",                               // 103
		"min-height",                              // 104
		"min-width",                               // 105
		"scaling",                                 // 106
		"scaling-method",                          // 107
		"width",                                   // 108
		"hyphenation-keep",                        // 109
		"last-line-end-indent",                    // 110
		"line-height",                             // 111
		"line-height-shift-adjustment",            // 112
		"line-stacking-strategy",                  // 113
		"linefeed-treatment",                      // 114
		"white-space-treatment",                   // 115
		"text-align",                              // 116
		"text-align-last",                         // 117
		"text-indent",                             // 118
		"white-space-collapse",                    // 119
		"wrap-option",                             // 120
		"character",                               // 121
		"letter-spacing",                          // 122
		"suppress-at-line-break",                  // 123
		"text-decoration-underline",               // 124
		"text-decoration-overline",                // 125
		"text-decoration-line-through",            // 126
		"text-shadow",                             // 127
		"text-transform",                          // 128
		"treat-as-word-space",                     // 129
		"word-spacing",                            // 130
		"color",                                   // 131
		"color-profile-name",                      // 132
		"rendering-intent",                        // 133
		"clear",                                   // 134
		"float",                                   // 135
		"intrusion-displace",                      // 136
		"break-after",                             // 137
		"break-before",                            // 138
		"keep-together",                           // 139
		"keep-with-next",                          // 140
		"keep-with-previous",                      // 141
		"orphans",                                 // 142
		"widows",                                  // 143
		"clip",                                    // 144
		"overflow",                                // 145
		"reference-orientation",                   // 146
		"span",                                    // 147
		"leader-alignment",                        // 148
		"leader-pattern",                          // 149
		"leader-pattern-width",                    // 150
		"leader-length",                           // 151
		"rule-style",                              // 152
		"rule-thickness",                          // 153
		"active-state",                            // 154
		"auto-restore",                            // 155
		"case-name",                               // 156
		"case-title",                              // 157
		"destination-placement-offset",            // 158
		"external-destination",                    // 159
		"indicate-destination",                    // 160
		"internal-destination",                    // 161
		"show-destination",                        // 162
		"starting-state",                          // 163
		"switch-to",                               // 164
		"target-presentation-context",             // 165
		"target-processing-context",               // 166
		"target-stylesheet",                       // 167
		"marker-class-name",                       // 168
		"retrieve-class-name",                     // 169
		"retrieve-position",                       // 170
		"retrieve-boundary",                       // 171
		"retrieve-position-within-table",          // 172
		"retrieve-boundary-within-table",          // 173
		"format",                                  // 174
		"grouping-separator",                      // 175
		"grouping-size",                           // 176
		"letter-value",                            // 177
		"blank-or-not-blank",                      // 178
		"column-count",                            // 179
		"column-gap",                              // 180
		"extent",                                  // 181
		"flow-name",                               // 182
		"force-page-count",                        // 183
		"initial-page-number",                     // 184
		"master-name",                             // 185
		"master-reference",                        // 186
		"maximum-repeats",                         // 187
		"media-usage",                             // 188
		"odd-or-even",                             // 189
		"page-height",                             // 190
		"page-position",                           // 191
		"page-width",                              // 192
		"precedence",                              // 193
		"region-name",                             // 194
		"border-after-precedence",                 // 195
		"border-before-precedence",                // 196
		"border-collapse",                         // 197
		"border-end-precedence",                   // 198
		"border-separation",                       // 199
		"border-start-precedence",                 // 200
		"caption-side",                            // 201
		"column-number",                           // 202
		"column-width",                            // 203
		"empty-cells",                             // 204
		"ends-row",                                // 205
		"number-columns-repeated",                 // 206
		"number-columns-spanned",                  // 207
		"starts-row",                              // 208
		"number-rows-spanned",                     // 209
		"table-layout",                            // 210
		"table-omit-footer-at-break",              // 211
		"table-omit-header-at-break",              // 212
		"direction",                               // 213
		"glyph-orientation-horizontal",            // 214
		"glyph-orientation-vertical",              // 215
		"text-altitude",                           // 216
		"text-depth",                              // 217
		"unicode-bidi",                            // 218
		"writing-mode",                            // 219
		"content-type",                            // 220
		"id",                                      // 221
		"index-key",                               // 222
		"ref-index-key",                           // 223
		"provisional-label-separation",            // 224
		"provisional-distance-between-starts",     // 225
		"ref-id",                                  // 226
		"score-spaces",                            // 227
		"src",                                     // 228
		"visibility",                              // 229
		"z-index",                                 // 230
		"background",                              // 231
		"background-position",                     // 232
		"border",                                  // 233
		"border-bottom",                           // 234
		"border-color",                            // 235
		"border-left",                             // 236
		"border-right",                            // 237
		"border-style",                            // 238
		"border-spacing",                          // 239
		"border-top",                              // 240
		"border-width",                            // 241
		"text-decoration",                         // 242
		"font",                                    // 243
		"margin",                                  // 244
		"padding",                                 // 245
		"page-break-after",                        // 246
		"page-break-before",                       // 247
		"page-break-inside",                       // 248
		"position",                                // 249
		"size",                                    // 250
		"vertical-align",                          // 251
		"white-space",                             // 252
		"space-minimum",                           // 253
		"space-maximum",                           // 254
		"space-optimum",                           // 255
		"space-retain",                            // 256
		"space-precedence",                        // 257
		"length-conditional-conditionality",       // 258
		"inline-progression-direction",            // 259
		"block-progression-direction",             // 260
		"hyperlinknumber",                         // 261
		"subject",                                 // 262
		"author",                                  // 263
		"keywords",                                // 264
		"title",                                   // 265
		"creator",                                 // 266
		"page-mode",                               // 267
		"dpi",                                     // 268
		"open",                                    // 269
		"kern",                                    // 270
		"counter-name",                            // 271
		"counter-post-increment",                  // 272
		"counter-pre-increment",                   // 273
		"counter-initial-value",                   // 274
		"range-minimum",                           // 275
		"range-maximum",                           // 276
		"range-optimum",                           // 277
		"within-column",                           // 278
		"within-page",                             // 279
		"within-line",                             // 280
		"minimum",                                 // 281
		"maximum",                                 // 282
		"optimum",                                 // 283
		"conditionality",                          // 284
		"length",                                  // 285
		"bsep-block-progression-direction",        // 286
		"bsep-inline-progression-direction",       // 287
		"priority",                                // 288
		"underline-height",                        // 289
		"underline-offset",                        // 290
		"ibex-warning-on-overflow",                // 291
		"ibex:bleed-top-width",                    // 292
		"ibex:bleed-left-width",                   // 293
		"ibex:bleed-bottom-width",                 // 294
		"ibex:bleed-right-width",                  // 295
		"ibex:bleed-width",                        // 296
		"ibex:trim-top-width",                     // 297
		"ibex:trim-left-width",                    // 298
		"ibex:trim-bottom-width",                  // 299
		"ibex:trim-right-width",                   // 300
		"xmlns:fo",                                // 301
		"ibex:overprint-stroking",                 // 302
		"ibex:overprint-nonstroking",              // 303
		"ibex:overprint-mode",                     // 304
		"ibex:trim-width",                         // 305
	};

	/**
	 * Filled in the static block for ids 1 upward, so looking up a property name gives the index
	 * of that name in names; the null at id 0 is never put in. Being final fixes only the
	 * reference; the map itself is filled after construction.
	 */
	public static final GenericMap nameToId = new GenericMap();

	/**
	 * Indexed by id. The entry is true only for the ids listed in INHERITED and false for every
	 * other id, including 0. For example, font-size (66) is true and background-color (27) is
	 * false. names must stay declared above this and the other sized arrays, since their lengths
	 * are read from it in textual initialisation order.
	 */
	public static final boolean[] inherited = new boolean[names.length];

	/**
	 * Indexed by id. The entry is true for every id from 1 up, except those in NO_INHERIT_VALUE.
	 * It is false for id 0, which the filling loop never reaches. It is set independently of
	 * inherited, so a property can be inherited and still not accept 'inherit'. For example,
	 * rule-thickness (153) is in both lists, so inherited[153] is true and allowsInherit[153] is
	 * false.
	 */
	public static final boolean[] allowsInherit = new boolean[names.length];

	/**
	 * Indexed by id; true only for the eight ids of APPEND_EVEN_IF_NOT_INHERITED. It is a separate
	 * flag from inherited, and none of those eight ids is in INHERITED. For example,
	 * background-color (27) has inherited false and this flag true.
	 */
	public static final boolean[] appendEvenIfNotInherited = new boolean[names.length];

	/**
	 * True exactly for the eighteen ids in the first column of RELATIVE. For those ids, lrtb and
	 * rltb hold a non-zero absolute id, so a caller can test this flag before resolving.
	 */
	public static final boolean[] relative = new boolean[names.length];

	/**
	 * Absolute id for a relative id in lr-tb, read from the second column of RELATIVE. It is 0 (no
	 * property) for every id that is not relative, since int arrays start zeroed and only relative
	 * ids are written. For example, border-start-width (40) maps to 52, border-left-width.
	 */
	public static final int[] lrtb = new int[names.length];

	/**
	 * Same as lrtb, but for rl-tb, read from the third column. Before and after map to the same
	 * top or bottom property in both modes, while start and end swap sides. For example,
	 * padding-start (58) gives 62 (padding-left) in lrtb but 63 (padding-right) here, and
	 * padding-end (59) gives the reverse.
	 */
	public static final int[] rltb = new int[names.length];

	/** ids of the properties which are inherited (XSL 1.1, 'Inherited: yes'); not
	 * reference-orientation, as calculateRotation() adds each reference area's value
	 * to its parent's orientation */
	private static final int[] INHERITED =
	{
		8, 11, 14, 15, 17, 18, 19, 20, 21, 22, 23, 24, 25, 64, 65, 66,
		67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 86, 87, 94,
		96, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 122, 128, 130,
		131, 136, 139, 142, 143, 148, 149, 150, 151, 152, 153, 155, 197, 199, 201,
		204, 213, 214, 215, 219, 224, 225, 227, 229, 239, 243, 252, 270, 291, 302, 303,
		304
	};

	/** ids of the properties whose values do not include 'inherit' */
	private static final int[] NO_INHERIT_VALUE =
	{
		121, 153, 154, 155, 156, 157, 158, 159, 160, 161, 162, 163, 164, 165, 166, 167,
		168, 169, 170, 171, 172, 173, 174, 175, 176, 177, 182, 185, 186, 188, 194, 202,
		203, 205, 206, 207, 208, 209, 220, 221, 222, 223, 261, 288, 289, 290, 301
	};

	/** ids of the properties which are not inherited but still have to be carried
	 * from enclosing wrappers and inlines onto the text they contain */
	private static final int[] APPEND_EVEN_IF_NOT_INHERITED =
	{
		27, 93, 124, 125, 126, 159, 161, 261
	};

	/** relative id, its absolute id in lr-tb, its absolute id in rl-tb; width and
	 * height are the corresponding properties of the inline- and block-progression-dimension */
	private static final int[][] RELATIVE =
	{
		{ 32, 44, 44 },      // border-before-color: border-top-color, border-top-color
		{ 33, 45, 45 },      // border-before-style: border-top-style, border-top-style
		{ 34, 46, 46 },      // border-before-width: border-top-width, border-top-width
		{ 35, 47, 47 },      // border-after-color: border-bottom-color, border-bottom-color
		{ 36, 48, 48 },      // border-after-style: border-bottom-style, border-bottom-style
		{ 37, 49, 49 },      // border-after-width: border-bottom-width, border-bottom-width
		{ 38, 50, 53 },      // border-start-color: border-left-color, border-right-color
		{ 39, 51, 54 },      // border-start-style: border-left-style, border-right-style
		{ 40, 52, 55 },      // border-start-width: border-left-width, border-right-width
		{ 41, 53, 50 },      // border-end-color: border-right-color, border-left-color
		{ 42, 54, 51 },      // border-end-style: border-right-style, border-left-style
		{ 43, 55, 52 },      // border-end-width: border-right-width, border-left-width
		{ 56, 60, 60 },      // padding-before: padding-top, padding-top
		{ 57, 61, 61 },      // padding-after: padding-bottom, padding-bottom
		{ 58, 62, 63 },      // padding-start: padding-left, padding-right
		{ 59, 63, 62 },      // padding-end: padding-right, padding-left
		{ 97, 100, 100 },    // block-progression-dimension: height, height
		{ 101, 108, 108 }    // inline-progression-dimension: width, width
	};

	/**
	 * Runs once, when the class is initialised. Java runs static field initialisers and static
	 * blocks in textual order, so this block must stay after names and the four private id lists.
	 * Placed above them, it would read those fields while they are still null and fail during
	 * class initialisation.
	 */
	static
	{
		// Starts at 1 to leave id 0 out of the map and flags. The counter is a short, which limits
		// names to at most 32767 entries.
		for (short id = 1; id < names.length; id++)
		{
			// Keyed by the exact string as written in names, including the prefixed entries at the
			// end of the list such as those starting with ibex: and xmlns:.
			nameToId.put(names[id], id);
			// Every id starts out accepting 'inherit'. The NO_INHERIT_VALUE loop further down
			// clears the exceptions, so it has to run after this loop or its work would be
			// overwritten.
			allowsInherit[id] = true;
		}
		// Each of the loops below reads one private id list and touches only the ids it names.
		// Their order among themselves matters only in that the NO_INHERIT_VALUE loop must follow
		// the first loop.
		for (int i = 0; i < INHERITED.length; i++)
		{
			// Each listed id is used directly as an index. An id past the end of names throws
			// ArrayIndexOutOfBoundsException and aborts class initialisation, while a repeated id
			// only sets the same flag twice.
			inherited[INHERITED[i]] = true;
		}
		for (int i = 0; i < NO_INHERIT_VALUE.length; i++)
		{
			// Clears the default set in the first loop for each listed id, for example id (221).
			// All ids not listed stay true.
			allowsInherit[NO_INHERIT_VALUE[i]] = false;
		}
		for (int i = 0; i < APPEND_EVEN_IF_NOT_INHERITED.length; i++)
		{
			// Marks only the listed ids and leaves inherited as it is, so these ids stay
			// non-inherited while still being flagged.
			appendEvenIfNotInherited[APPEND_EVEN_IF_NOT_INHERITED[i]] = true;
		}
		// For each row, all three arrays are written at the same index, so relative, lrtb and rltb
		// stay consistent with one another.
		for (int i = 0; i < RELATIVE.length; i++)
		{
			// Column 0 is the relative id and is the index into all three target arrays; columns 1
			// and 2 are the absolute ids for lr-tb and rl-tb.
			int id = RELATIVE[i][0];
			// For example, the row {38, 50, 53} makes relative[38] true, lrtb[38] 50 and rltb[38]
			// 53. So border-start-color resolves to border-left-color in lr-tb and to
			// border-right-color in rl-tb.
			relative[id] = true;
			lrtb[id] = RELATIVE[i][1];
			// The rl-tb entry differs from the lr-tb entry only in the start and end rows. For
			// before, after and the two dimensions both columns hold the same id; for example, 97
			// maps to height (100) in either mode.
			rltb[id] = RELATIVE[i][2];
		}
	}

	/**
	 * Holds no state: every field and the initialiser are static, so an instance adds nothing, and
	 * the tables are ready as soon as the class is initialised.
	 */
	public Ids()
	{
	}
}
