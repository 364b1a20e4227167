/*
 * Lays out a block's text left to right. It turns a LineSet's inlines, or the words of lines it
 * already formatted, into one flat queue of FOWord objects, normalises the white space in that
 * queue, then fills FOLine objects up to a given inline-progression width and aligns them.
 * formatToInlineProgressionDimension fixes the order of steps: build and clean the queue,
 * transform letter case, assign words to lines, then align. The queue is the RenderingContext's
 * shared word list. Words that must move to a later line are pushed back onto its front, so one
 * loop handles them on the next pass.
 */
package xslfo.text;

import java.util.Iterator;

import system.Convert;
import system.ListHelper;

import lanlenor.constants.UnicodeToAnsiTranslator;
import lanlenor.interfaces.IFontFactory;
import lanlenor.interfaces.ILogicalFont;
import lanlenor.logging.Logger;

import xslfo.collections.GenericList;
import xslfo.formattingobjects.FOInline;
import xslfo.formattingobjects.FOInlineFootnoteAnchor;
import xslfo.formattingobjects.FOInlineHardLineBreak;
import xslfo.formattingobjects.FOInlineLineBreak;
import xslfo.formattingobjects.FOInlineSoftLineBreak;
import xslfo.formattingobjects.FOLine;
import xslfo.formattingobjects.FOWord;
import xslfo.formattingobjects.FOWordBreak;
import xslfo.formattingobjects.FOWordBreakBase;
import xslfo.formattingobjects.FOWordFootnoteAnchor;
import xslfo.formattingobjects.FOWordGraphic;
import xslfo.formattingobjects.FOWordIdAnchor;
import xslfo.formattingobjects.FOWordLeader;
import xslfo.formattingobjects.FOWordLineBreak;
import xslfo.formattingobjects.LineSet;
import xslfo.interfaces.ACompoundProperty;
import xslfo.interfaces.IShrinkableWidth;
import xslfo.interfaces.ITextFormatter;
import xslfo.interfaces.IWordFactory_WordHasNoText;
import xslfo.interfaces.IWordFactory_WordHasText;
import xslfo.logical.LogicalPage;
import xslfo.logical.ObjectWithAttributes;
import xslfo.properties.Property;
import xslfo.properties.generated.SpacePrecedenceProperty;
import xslfo.renderer.RenderingContext;
import xslfo.utils.BidiTypeResolver;
import xslfo.utils.SpaceSpecifier;
import xslfo.utils.spaceresolvers.InlineSpaceResolver;

/**
 * LTR means Left to Right.
 */
public class TextFormatterLTR implements ITextFormatter {

	/**
	 * The argument is ignored; nothing in this formatter keeps an embedding level.
	 */
	public void setBaseEmbeddingLevel(int n) {
	}

	/**
	 * Formats an array of words to fit inside the specified block.
	 * 
	 */
	public void formatToInlineProgressionDimension(RenderingContext rc,
			int inlineProgressionDimension, LineSet container) {

		// This list belongs to the RenderingContext and is reused between blocks;
		// createWordObjects clears it before filling it.
		GenericList words = rc.getWordList();
		// The reference is taken before words are built; assignWordsToLines and applyAlignment
		// walk it after lines have been added to the container.
		GenericList containerFormattedLines = container
				.getFormattedLines();

		// Word creation runs first because the transform, assignment and alignment steps all work
		// on the queue and lines it produces.
		createWordObjects(rc, inlineProgressionDimension, container, words);

		// A negative width is replaced by 50000 so the filling loop still has a positive limit;
		// createWordObjects has already been called with the original value.
		if (inlineProgressionDimension < 0) {
			inlineProgressionDimension = 50000;
		}

		// Case is changed before assignment, so the widths measured during assignment see the
		// transformed letters.
		applyTextTransform(rc, words);

		assignWordsToLines(rc, inlineProgressionDimension, container,
				containerFormattedLines, words);

		// Alignment runs last because it needs the complete line list to tell which line is the
		// last one.
		applyAlignment(rc, inlineProgressionDimension, containerFormattedLines);
	}

	/**
	 * Creates the list of word objects for the block, either from lines
	 * already formatted or from the unformatted inlines.
	 * 
	 */
	private void createWordObjects(RenderingContext rc,
			int inlineProgressionDimension, LineSet container, GenericList words) {

		// Clearing first stops words left from an earlier block from being laid out again here.
		words.clear();

		boolean changeOfWidth = false;

		// If only formatted lines exist and the first one has the container's current width, the
		// method returns with an empty queue. The existing lines are kept, and the later steps
		// recompute their traits and align them.
		if (!container.hasUnformattedLines()
				&& container.getFormattedLineCount() > 0) {
			FOLine first = (FOLine) container.getFormattedLines()
					.first();
			if (first.area_inlineProgressionDimension == container.area_inlineProgressionDimension) {
				return;
			} else {
				// A different width means the old lines must be broken up and their words
				// reflowed.
				changeOfWidth = true;
			}
		}

		boolean preserveLineFeeds = false;
		// The value of the container's property 114 decides whether line feeds are kept; only
		// "preserve" turns it on.
		String treatment = container.
				get((short) 114).
				getString(container);
		if ("preserve".equals(treatment)) {
			preserveLineFeeds = true;
		}

		// On a width change, lines are rejoined with ordinary space breaks rather than line
		// breaks, so the words reflow freely.
		if (changeOfWidth) {
			getListOfWordsAlreadyFormatted(rc, container, true, words);
		} else {
			boolean cannotBeReformattedFromUnformattedLines = false;
			// A container that has been formatted and has no unformatted lines left can only be
			// rebuilt from its formatted lines.
			if (container.hasBeenFormatted()
					&& container.getUnformattedLineCount() == 0) {
				cannotBeReformattedFromUnformattedLines = true;
			}

			if (cannotBeReformattedFromUnformattedLines
					&& container.hasBeenFormatted()) {
				// Reuse keeps a FOWordLineBreak between consecutive old lines, so the original
				// breaks survive.
				getListOfWordsAlreadyFormatted(rc, container, words);
			} else {
				// Otherwise the unformatted lines are copied, their line breaks trimmed, and their
				// inlines split into words; markAsFormatted records this for the hasBeenFormatted
				// checks on later calls.
				container.copyUnformattedLinesToFormatted();
				trimSpace(rc, container.getFormattedLines(),
						preserveLineFeeds);
				getListOfWordsFromInlines(rc, container, words);
				container.markAsFormatted();
			}
		}

		// Every word is reparented to the container, including words taken from old lines.
		Iterator worditr = words.iterator();
		while (worditr.hasNext()) {
			FOWord word = (FOWord) worditr.next();
			word.setParent(container);
		}

		// Trailing collapsible break words and all trailing line-break words are dropped from the
		// end. The scan stops at the first other word or at a non-collapsible break. Example: [a,
		// space, linebreak] becomes [a] when the space collapses.
		if (!preserveLineFeeds) {
			// Remove trailing spaces.
			if (words != null && words.size() > 0) {
				while (words.size() > 0) {
					FOWord last = (FOWord) words.last();
					if (last instanceof FOWordBreakBase) {
						boolean whiteSpaceCollapse = last
								.getWhitespaceCollapse();
						if (whiteSpaceCollapse) {
							words.RemoveLast();
							continue;
						} else {
							break;
						}
					} else if (last instanceof FOWordLineBreak) {
						words.RemoveLast();
						continue;
					} else {
						break;
					}
				}
			}
		}

		boolean anyText = false;

		Iterator worditr1 = words.iterator();
		while (worditr1.hasNext()) {
			FOWord word = (FOWord) worditr1.next();
			if (!anyText && !word.isAWordWhichIsNotText()) {
				anyText = true;
			}
			// Each word is drawn five z-order steps above its container.
			word.area_zOrder = container.area_zOrder + 5;
		}

		// Collapse must come first: applyWhiteSpaceTreatment assumes runs of white space have
		// already been reduced.
		applyWhiteSpaceCollapse(words, preserveLineFeeds);

		applyWhiteSpaceTreatment(words, preserveLineFeeds);

		// The old lines are cleared only now, after the reuse paths above have copied their words
		// out.
		container.clearFormattedLines();

		if (inlineProgressionDimension < 0) {
			Logger.getLogger().warning("Block has negative width");
			inlineProgressionDimension = 50000;
		}
	}

	/**
	 * Returns true if the wrap option is no-wrap and the overflow property
	 * says that content beyond the line must not be shown.
	 */
	private boolean getNoWrap(RenderingContext rc, LineSet lineset) {
		// noWrap true makes addWord truncate an over-long line instead of breaking it.
		boolean noWrap = false;
		String wrapOption = lineset.
				get((short) 120).
				getString(lineset);
		// Only the "no-wrap" value of property 120 is examined further; any other value leaves
		// noWrap false.
		if ("no-wrap".equals(wrapOption)) {
			String overflow = lineset.
					get((short) 145).
					getString(lineset);
			// With "auto", a user agent that shows overflow keeps noWrap false, so words break
			// onto new lines as usual. Any overflow value other than "auto" or "hidden" also
			// leaves it false.
			if ("auto".equals(overflow)) {
				noWrap = !rc.getUserAgent().OverflowIsVisible;
			} else if ("hidden".equals(overflow)) {
				noWrap = true;
			}
		}
		return noWrap;
	}

	/**
	 * Assigns words in the array to lines.
	 * 
	 */
	private void assignWordsToLines(RenderingContext rc,
			int inlineProgressionDimension, LineSet container,
			GenericList containerFormattedLines, GenericList words) {

		boolean noWrap = getNoWrap(rc, container);
		// The indent from property 118 goes only to the first line through makeNewFirstLine; lines
		// made later by makeNewLine are not given it.
		int applicableTextIndent = container
				.get((short) 118)
				.getMps(container);
		rc.getCurrentPage();
		FOWord previousWord = null;
		InlineSpaceResolver resolver = rc.getInlineSpaceResolver();
		FOLine line = makeNewFirstLine(rc, container,
				applicableTextIndent);
		// The block's first word is kept only for the warning text in addWithSplitting_EmptyLine.
		FOWord firstWord = null;
		if (words.size() > 0) {
			firstWord = (FOWord) words.first();
		}

		// Words are taken from the front, and helper methods may push words back. The loop
		// therefore runs until the queue is empty, not over a fixed count.
		while (words.size() > 0) {
			FOWord word = (FOWord) words.RemoveFirst();

			// The width is measured before any fitting decision, because every test below reads
			// area_inlineProgressionDimension.
			updateAndCalculateWidth(rc, container, word);

			// A break word is skipped when the previous word's raw end margin is wider than the
			// break. Example: a margin of 3000 against a break 2500 wide drops the break. Because
			// of continue, previousWord is not updated, so that end margin still reaches the next
			// word's space resolution.
			if (word instanceof FOWordBreakBase) {
				if (previousWord != null) {
					if (previousWord.textarea_raw_margin_right > word
							.area_inlineProgressionDimension) {
						continue;
					}
				}
			}

			// An over-wide shrinkable word is narrowed before it is offered to the line.
			shrinkToFit(inlineProgressionDimension, line, word);

			// Line-break words close the current line and are never added to any line.
			if (word.isLineBreak()) {
				line = doLineBreak(rc, container, line);
			} else if (!line.hasNoWords() || !word.isWhiteSpace()
					|| word.mustBeRendered()
					|| word.getWhitespaceTreatmentIsPreserve()) {
				// Leading white space on a new line is dropped unless it
				// must be rendered.
				line = addWord(rc, container, words,
						inlineProgressionDimension, noWrap, resolver, line,
						previousWord, word, firstWord);
			}

			previousWord = word;
		}

		// The last open line is stored only if it received words; an empty trailing line is
		// dropped.
		if (line.hasNoWords() == false) {
			container.addFormattedLine(line);
		}

		// Trailing spaces are removed from every line before traits are computed, so the traits
		// are worked out on the trimmed lines.
		Iterator lineitr = containerFormattedLines.iterator();
		while (lineitr.hasNext()) {
			FOLine line2 = (FOLine) lineitr.next();
			line2.deleteTrailingSpaces();
		}

		Iterator lineitr1 = containerFormattedLines.iterator();
		while (lineitr1.hasNext()) {
			FOLine line2 = (FOLine) lineitr1.next();
			line2.calculateTraitsRecursively(rc, container.traits_orientation);
		}
	}

	/**
	 * Align words within each line.
	 */
	private void applyAlignment(RenderingContext rc, int mps,
			GenericList lines) {
		if (lines != null) {
			// With one line, lastLineNumber is 0 and that line is flagged both first and last;
			// with no lines it is -1 and the loop does not run.
			int lastLineNumber = lines.size() - 1;
			int lineNumber = 0;

			Iterator lineitr = lines.iterator();
			while (lineitr.hasNext()) {
				FOLine line = (FOLine) lineitr.next();
				line.setFirstLastFlags(lineNumber == 0,
						lineNumber == lastLineNumber);
				line.align(rc, mps);
				lineNumber++;
			}
		}
	}

	/**
	 * Only U+0020 splits words; no-break space, tabs and every other character stay inside a word.
	 */
	private static boolean isWordBreak(char c) {
		switch (c) {
		case 160:
			return false; // nbsp
		case ' ':
			return true;
		default:
			return false;
		}
	}

	/**
	 * Split string into words, then add each word to the array of words.
	 * 
	 */
	private void splitInlineIntoWords(RenderingContext rc,
			IFontFactory fontFactory, LogicalPage currentPage,
			GenericList words, FOInline inline) {

		// A null inline adds nothing to the queue.
		if (inline == null) {
			return;
		}

		// The font size in points from property 66 is passed to every word this inline produces.
		float fontSize = inline.
				get((short) 66)
				.getPts(inline);
		ILogicalFont font = fontFactory.getFont(inline);
		boolean fontIsUnicode = font.isUnicode();
		boolean inlineIsInsideABasicLink = inline.isInsideABasicLink();

		// Start and end spacing are read from the inline. A plain length, property 82 or 83, is
		// preferred. Otherwise the compound property 89 or 88 supplies a length (component 283), a
		// "retain" flag (component 284) and a precedence (component 193): auto gives null, forced
		// gives "force", and any other value gives its string.
		int marginLeft = 0;
		boolean retainLeft = false;
		int marginRight = 0;
		String precedenceLeft = null;
		String precedenceRight = null;
		boolean retainRight = false;

		if (inline.hasProperty((short) 82)) {
			marginLeft = inline.get((short) 82).getMps(inline);
		} else if (inline.hasProperty((short) 89)) {
			Property ss = inline.get((short) 89);
			marginLeft = ss
					.get(283)
					.getMps(inline);
			String cond = ss
					.get(284)
					.getString(inline);
			if ("retain".equals(cond)) {
				retainLeft = true;
			}
			SpacePrecedenceProperty prec = (SpacePrecedenceProperty) ss
					.get(193);
			if (!prec.isAuto()) {
				if (prec.isForced()) {
					precedenceLeft = "force";
				} else {
					precedenceLeft = prec
							.getString(inline);
				}
			}
		}

		if (inline.hasProperty((short) 83)) {
			marginRight = inline.get((short) 83)
					.getMps(inline);
		} else if (inline.hasProperty((short) 88)) {
			Property se = inline.get((short) 88);
			marginRight = se
					.get(283)
					.getMps(inline);
			String cond = se
					.get(284)
					.getString(inline);
			if ("retain".equals(cond)) {
				retainRight = true;
			}
			SpacePrecedenceProperty prec = (SpacePrecedenceProperty) se
					.get(193);
			if (!prec.isAuto()) {
				if (prec.isForced()) {
					precedenceRight = "force";
				} else {
					precedenceRight = prec.getString(inline);
				}
			}
		}

		// firstWord ensures that only the first word made from this inline receives the start
		// spacing.
		boolean firstWord = true;

		// Factory inlines without text yield exactly one word, and that word carries both the
		// start and the end spacing.
		if (inline instanceof IWordFactory_WordHasNoText) {
			IWordFactory_WordHasNoText wf = (IWordFactory_WordHasNoText) inline;

			FOWord newWord = wf.make(fontSize, rc);
			if (newWord != null) {
				newWord.setOrientation(inline.traits_orientation);
				newWord.appendAttributes(inline);
				newWord.appendInheritedAttributes(inline);
				newWord.setFont(font);

				if (inlineIsInsideABasicLink) {
					newWord.setInsideBasicLink(true);
				}

				// Spacing is copied only when it is non-zero, so a zero value leaves the word's
				// fields as the factory set them.
				if (marginLeft != 0) {
					newWord.textarea_raw_margin_left = marginLeft;
					newWord.textarea_retainLeft = retainLeft;
					newWord.textarea_precedenceLeft = precedenceLeft;
				}
				if (marginRight != 0) {
					newWord.textarea_raw_margin_right = marginRight;
					newWord.textarea_retainRight = retainRight;
					newWord.textarea_precedenceRight = precedenceRight;
				}

				words.add(newWord);
			}
		} else {
			FOWord currentWord = null;
			String text = inline.getText(rc);
			boolean inlineHasDymamicContent = inline.getHasDynamicContent();
			// With no text, a word is made only for a footnote anchor without content or for an
			// inline that has property 221; any other textless inline adds nothing.
			if (text == null) {
				boolean mustAddSomething = false;
				if (inline instanceof FOInlineFootnoteAnchor) {
					FOInlineFootnoteAnchor anchor = (FOInlineFootnoteAnchor) inline;
					if (!anchor.hasContent()) {
						mustAddSomething = true;
					}
				} else if (inline.hasProperty((short) 221)) {
					mustAddSomething = true;
				}

				if (mustAddSomething) {
					if (currentWord != null) {
						words.add(currentWord);
						currentWord = null;
					}

					FOWord newword = null;
					if (inline instanceof FOInlineFootnoteAnchor) {
						FOInlineFootnoteAnchor anchor = (FOInlineFootnoteAnchor) inline;
						FOWordFootnoteAnchor anchorWord = new FOWordFootnoteAnchor(
								rc, fontSize, currentPage, anchor
										.getFootnoteNumber());
						newword = anchorWord;
					} else {
						FOWordIdAnchor anchorWord = new FOWordIdAnchor(rc,
								fontSize, currentPage);
						newword = anchorWord;
					}

					if (newword != null) {
						newword.setFont(font);
						newword.appendAttributes(inline);

						newword.area_zOrder = inline.area_zOrder;
						if (inline.isInsideABasicLink()) {
							newword.setInsideBasicLink(true);
						}

						if (firstWord) {
							if (marginLeft != 0) {
								newword.textarea_raw_margin_left = marginLeft;
								newword.textarea_retainLeft = retainLeft;
								newword.textarea_precedenceLeft = precedenceLeft;
							}
							firstWord = false;
						}

						words.add(newword);
					}
				}
			} else {
				// Characters are scanned one at a time: spaces become separate break words, and
				// runs of other characters build one word.
				for (int i = 0; i < text.length(); i++) {
					char ch = text.charAt(i);

					// For fonts that are not Unicode, characters above 256 are mapped through
					// UnicodeToAnsiTranslator. A result of 0 logs a warning, and that 0 is still
					// appended to the current word.
					if (!fontIsUnicode) {
						if (ch > 256) {
							char oldch = ch;
							ch = UnicodeToAnsiTranslator.translate(ch);
							if (ch == 0) {
								Logger
										.getLogger()
										.warning(
												("Cannot find ansi equivalent " + "for unicode character '0x")
														+ Convert
																.toString(oldch,
																		16)
														+ "' in font '"
														+ font.getBaseFont()
														+ "'");
							} else {
								// The width is probed at a fixed 12-point size; only a zero width
								// for a translated bullet triggers the middle-dot substitute.
								int width = font.getWidthOf(ch, 12.0f);
								if (width == 0) {
									if (oldch == 0x2022) {
										// 0x2022 = bullet
										// 0x00B7 = middle dot
										ch = 0x00B7;
									}
								}
							}
						}
					}

					// The word being built is flushed before the break is handled, so the queue
					// keeps text order.
					if (isWordBreak(ch)) {
						// Break detected

						if (currentWord != null) {
							words.add(currentWord);
							currentWord = null;
						}

						// The last word can come from an earlier inline, because the queue holds
						// the whole block. When it is a preserving, non-collapsing break, the
						// space is counted into it instead of creating a new word. Example: three
						// such spaces give one break word whose space_count is raised twice.
						if (!words.empty()) {
							ObjectWithAttributes last = (ObjectWithAttributes) words
									.last();
							if (last instanceof FOWordBreak) {
								FOWordBreak lastwb = (FOWordBreak) last;
								boolean optimise = lastwb
										.getWhitespaceTreatmentIsPreserve()
										&& !lastwb
												.getWhitespaceCollapse();
								if (optimise) {
									// instead of adding new break word, just
									// add to
									// count of existing word.
									lastwb.space_count++;
									continue;
								}
							}
						}

						// Each space otherwise becomes its own break word, carrying the inline's
						// attributes, font and z-order.
						FOWordBreakBase wordBreak = new FOWordBreak(rc,
								fontSize, currentPage);

						wordBreak.setFont(font);
						wordBreak.appendAttributes(inline);
						wordBreak.area_zOrder = inline.area_zOrder;
						if (inline.isInsideABasicLink()) {
							wordBreak.setInsideBasicLink(true);
						}
						wordBreak.push_back(ch);

						if (firstWord) {
							if (marginLeft != 0) {
								wordBreak.textarea_raw_margin_left = marginLeft;
								wordBreak.textarea_retainLeft = retainLeft;
								wordBreak.textarea_precedenceLeft = precedenceLeft;
							}
							firstWord = false;
						}

						words.add(wordBreak);
					} else {
						// A new word starts at the first non-space character after a break, or at
						// the start of the text; factory inlines build it themselves.
						if (currentWord == null) {

							if (inline instanceof IWordFactory_WordHasText) {
								IWordFactory_WordHasText itf = (IWordFactory_WordHasText) inline;
								currentWord = itf.make(fontSize, rc);
							} else {
								currentWord = new FOWord(rc, fontSize,
										currentPage);
							}

							if (inline.isInsideABasicLink()) {
								currentWord.setInsideBasicLink(true);
							}

							currentWord.setFont(font);
							currentWord.appendAttributes(inline);
							currentWord
									.setHasDynamicContent(inlineHasDymamicContent);

							if (firstWord) {
								// Only a positive start spacing is copied onto a text word, while
								// the other word kinds here copy any non-zero value.
								if (marginLeft > 0) {
									currentWord.textarea_raw_margin_left = marginLeft;
									currentWord.textarea_retainLeft = retainLeft;
									currentWord.textarea_precedenceLeft = precedenceLeft;
								}
								firstWord = false;
							}
						}
						currentWord.push_back(ch);
					}
				}
			}

			// A word still being built when the text ends is flushed here.
			if (currentWord != null) {
				if (inline.isInsideABasicLink()) {
					currentWord.setInsideBasicLink(true);
				}
				words.add(currentWord);
			}

			// End spacing goes on whatever word is last in the queue. If this inline produced no
			// words, that word belongs to an earlier inline.
			if (marginRight != 0) {
				if (words != null && words.size() > 0) {
					FOWord last = (FOWord) words.last();
					last.textarea_raw_margin_right = marginRight;
					last.textarea_precedenceRight = precedenceRight;
					last.textarea_retainRight = retainRight;
				}
			}
		}
	}

	/**
	 * Gets words from blocks which have already been formatted, optionally
	 * ignoring line breaks.
	 * 
	 */
	private void getListOfWordsAlreadyFormatted(RenderingContext rc,
			LineSet container, GenericList words) {
		// Keeps the line breaks between the old lines.
		getListOfWordsAlreadyFormatted(rc, container, false, words);
	}

	private void getListOfWordsAlreadyFormatted(RenderingContext rc,
			LineSet container, boolean ignoreLineBreaks, GenericList words) {

		GenericList lines = container.getFormattedLines();
		container.hasBeenFormatted();

		if (lines == null) {
			return;
		}

		// Each line's words are appended in order. When line breaks are ignored, a space break
		// follows every line, the last one included; trailing breaks are removed later when line
		// feeds are not preserved. Otherwise a FOWordLineBreak goes only between lines, never
		// after the last one.
		for (int i = 0; i < lines.size(); i++) {
			FOLine line = (FOLine) lines.get(i);
			ListHelper.addAll(words, line.getWords());

			if (ignoreLineBreaks) {
				// Must add a space to the end of each line, so that where a
				// line is not followed by a line break, there is still a word
				// split between the lines.
				float fontSize = line.getFontSizeOfLastWord();
				// The separator uses the size of the line's last word, so its width matches the
				// text before it.
				FOWordBreak wordBreak = new FOWordBreak(rc, fontSize, rc
						.getCurrentPage());
				wordBreak.setParent(line);
				wordBreak.push_back(' ');
				words.add(wordBreak);
			} else {
				if (i + 1 < lines.size()) {
					float fontSize = line.getFontSizeOfLastWord();
					FOWordLineBreak lineBreak = new FOWordLineBreak(rc,
							fontSize, rc.getCurrentPage());
					lineBreak.setParent(line);
					lineBreak.push_back(' ');
					words.add(lineBreak);
				}
			}
		}
	}

	/**
	 * Splits the inlines of every formatted line into FOWord objects, which
	 * may include white space words.
	 * 
	 */
	private void getListOfWordsFromInlines(RenderingContext rc,
			LineSet container, GenericList words) {
		GenericList lines = container.getFormattedLines();

		// With no lines the queue stays empty.
		if (lines == null || lines.size() == 0) {
			return;
		}

		LogicalPage currentPage = rc.getCurrentPage();
		IFontFactory fontFactory = rc.getFontFactory();

		// Inlines are split in line order and then in inline order, all into the same queue.
		Iterator lineitr = lines.iterator();
		while (lineitr.hasNext()) {
			FOLine line = (FOLine) lineitr.next();
			GenericList inlines = line.getInlines();

			Iterator inlineitr = inlines.iterator();
			while (inlineitr.hasNext()) {
				FOInline inline = (FOInline) inlineitr.next();

				splitInlineIntoWords(rc, fontFactory, currentPage, words,
						inline);
			}
		}
	}

	/**
	 * Removes trailing line breaks from the last line, collapses adjacent
	 * line breaks and replaces soft line breaks with spaces.
	 * 
	 */
	private void trimSpace(RenderingContext rc, GenericList lines,
			boolean preserveLineFeeds) {

		// With no lines there is nothing to trim.
		if (lines.size() < 1) {
			return;
		}

		if (preserveLineFeeds) {
			// If the lines are preserved (suppose white-space-collapse is false
			// as well), then trailing space should stay as well.
			return;
		}

		FOLine line = (FOLine)lines.get(0);

		// Only the last line loses its trailing line breaks.
		line = (FOLine) lines.get(lines.size() - 1);
		line.removeTrailingLineBreaks();

		// Replace multiple line breaks with single line breaks.
		if (!preserveLineFeeds) {
			// Each adjacent pair of line breaks is examined. Two hard breaks are both kept. A hard
			// break followed by a soft one loses the soft one, and a soft break followed by any
			// break is itself removed. After a removal, pos stays put so the new pair is checked
			// again. Example: [soft, soft, hard] becomes [soft, hard], then [hard].
			Iterator theLineitr = lines.iterator();
			while (theLineitr.hasNext()) {
				FOLine theLine = (FOLine) theLineitr.next();
				int pos = 0;
				GenericList inlines = theLine.getInlines();
				while (pos < inlines.size()) {
					if (pos + 1 < inlines.size()) {
						if (inlines.get(pos) instanceof FOInlineLineBreak
								&& inlines.get(pos + 1) instanceof FOInlineLineBreak) {
							if (inlines.get(pos) instanceof FOInlineHardLineBreak) {
								if (inlines.get(pos + 1) instanceof FOInlineHardLineBreak) {
									pos++;
								} else {
									inlines.RemoveAt(pos + 1);
								}
							} else if (inlines.get(pos) instanceof FOInlineSoftLineBreak) {
								inlines.RemoveAt(pos);
							} else {
								pos++;
							}
							continue;
						}
					}
					pos++;
				}
			}
		}

		// Replace soft line breaks with spaces.
		Iterator theLineitr = lines.iterator();
		while (theLineitr.hasNext()) {
			FOLine theLine = (FOLine) theLineitr.next();
			GenericList inlines = theLine.getInlines();
			// max is read once; this is valid because put replaces an entry without changing the
			// list size.
			int max = inlines.size();
			FOInline prev = null;
			if (max > 0) {
				FOInline first = (FOInline) inlines.first();
				for (int pos = 0; pos < max; pos++) {
					FOInline candidate = (FOInline) inlines.get(pos);
					if (candidate instanceof FOInlineSoftLineBreak) {
						// Each soft break becomes a " " inline. The first one on a line only takes
						// the parent of the line's first inline. Later ones copy the attributes
						// and parent of the previously generated space, since prev changes only
						// when a replacement is made.
						FOInline space = new FOInline(rc, " ");

						if (prev == null) {
							space.setParent(first.getParent());
						} else {
							space.appendAttributes(prev);
							space.setParent(prev.getParent());
						}

						inlines.put(pos, space);
						prev = (FOInline) inlines.get(pos);
					}
				}
			}
		}
	}

	/**
	 * Remove redundant spaces and line breaks.
	 * 
	 */
	private void applyWhiteSpaceCollapse(GenericList words,
			boolean preserveLineFeeds) {

		// A white-space word directly after another is removed when its own collapse flag is set.
		// Because pos is not advanced after a removal, runs shrink to one word: [a, sp, sp, sp, b]
		// becomes [a, sp, b]. When line feeds are preserved, line-break words count as non-space,
		// so spaces on both sides of a line break survive.
		boolean prevCharIsWhiteSpace = false;

		int pos = 0;
		while (pos < words.size()) {
			FOWord word = (FOWord) words.get(pos);
			boolean thisIsWhiteSpace = word.isWhiteSpace();
			if (preserveLineFeeds) {
				if (word instanceof FOWordLineBreak) {
					// Do not remove line breaks when preserving
					// line feed, even if the word is a linebreak
					thisIsWhiteSpace = false;
				}
			}

			if (prevCharIsWhiteSpace && thisIsWhiteSpace) {
				boolean whiteSpaceCollapse = word.getWhitespaceCollapse();
				if (whiteSpaceCollapse) {
					words.RemoveAt(pos);
				} else {
					pos++;
				}
			} else {
				pos++;
			}

			prevCharIsWhiteSpace = thisIsWhiteSpace;
		}
	}

	/**
	 * Respond to the white-space-treatment property of white space words:
	 * preserve: the white space is kept.
	 * ignore-if-before-linefeed: removed if followed by a line break.
	 * ignore-if-after-linefeed: removed if preceded by a line break.
	 * ignore-if-surrounding-linefeed: removed if preceded or followed by a
	 * line break.
	 */
	private void applyWhiteSpaceTreatment(GenericList words,
			boolean preserveLineFeeds) {

		// prev is updated only when a word is kept, so the after-linefeed tests compare against
		// the last surviving word. It can be null only while pos is 0, which the pos > 0 guards
		// cover.
		FOWord prev = null;

		// This function assumes that every word has had white-space-collapse
		// applied.
		int pos = 0;
		while (pos < words.size()) {
			FOWord word = (FOWord) words.get(pos);
			boolean thisIsWhiteSpace = word.isWhiteSpace();
			if (preserveLineFeeds) {
				if (word instanceof FOWordLineBreak) {
					// Do not remove line breaks when preserving
					// line feed, even if the word is a linebreak
					thisIsWhiteSpace = false;
				}
			}

			if (thisIsWhiteSpace) {
				// Each white-space word's value of property 115 selects the rule.
				String treatment = word.get((short) 115)
						.getString(word);
				if ("preserve".equals(treatment)) {
					// Just leave the word alone.
					prev = word;
					pos++;
				} else if ("ignore-if-before-linefeed".equals(treatment)) {
					if ((pos + 1) < words.size()) {
						if (((FOWord) words.get(pos + 1)).isLineBreak()) {
							words.RemoveAt(pos);
						} else {
							prev = word;
							pos++;
						}
					} else {
						prev = word;
						pos++;
					}
				} else if ("ignore-if-after-linefeed".equals(treatment)) {
					if (pos > 0 && prev.isLineBreak()) {
						words.RemoveAt(pos);
					} else {
						prev = word;
						pos++;
					}
				} else if ("ignore-if-surrounding-linefeed".equals(treatment)) {
					// Example: [linebreak, space, x] removes the space, and [x, space, linebreak]
					// removes it too.
					if (pos > 0 && prev.isLineBreak()) {
						words.RemoveAt(pos);
					} else if ((pos + 1) < words.size()
							&& ((FOWord) words.get(pos + 1)).isLineBreak()) {
						words.RemoveAt(pos);
					} else {
						prev = word;
						pos++;
					}
				} else {
					// Any unknown value keeps the word and logs it.
					Logger.getLogger().warning(
							"No implementation for 115 value '" + treatment
									+ "'");
					prev = word;
					pos++;
				}
			} else {
				prev = word;
				pos++;
			}
		}
	}

	/**
	 * The first line takes its attributes, direction, z-order and orientation from the line set,
	 * and it is the only line given the text indent.
	 */
	private FOLine makeNewFirstLine(RenderingContext rc, LineSet lineset,
			int applicableTextIndent) {

		FOLine line = new FOLine(rc);

		// Properties taken from the line set:
		line.appendAttributes(lineset);

		line.traits_rtl = lineset.traits_rtl;
		line.area_zOrder = lineset.area_zOrder;
		line.traits_orientation = lineset.traits_orientation;
		line.setTextIndent(applicableTextIndent);

		return line;
	}

	/**
	 * Attributes, direction and z-order come from attributeSource and orientation from the
	 * container; every caller here passes the container for both.
	 */
	private FOLine makeNewLine(RenderingContext rc, LineSet container,
			LineSet attributeSource) {

		FOLine line = new FOLine(rc);

		// Properties taken from the attribute source:
		line.appendAttributes(attributeSource);

		line.traits_rtl = attributeSource.traits_rtl;
		line.area_zOrder = attributeSource.area_zOrder;
		line.traits_orientation = container.traits_orientation;

		return line;
	}

	/**
	 * Graphics get traits for the container's orientation, and dynamic content is refreshed before
	 * measuring. A null previous word measures the word on its own; addWordWhichFits measures
	 * again against its neighbour.
	 */
	private void updateAndCalculateWidth(RenderingContext rc,
			LineSet container, FOWord word) {

		if (word instanceof FOWordGraphic) {
			word.calcTraits(container.traits_orientation);
		}

		if (word.getHasDynamicContent()) {
			word.updateDynamicContent(rc);
		}

		word.calculateWidth(rc, null);
	}

	/**
	 * The room is the full width minus the line's text indent. Example: a width of 10000 with
	 * indent 1000 and a shrinkable word 9500 wide gives a word reduced to 9000.
	 */
	private void shrinkToFit(int inlineProgressionDimension, FOLine pendingLine,
			FOWord word) {

		if (word.area_inlineProgressionDimension >= inlineProgressionDimension
				- pendingLine.getTextIndent()) {
			if (word instanceof IShrinkableWidth) {
				IShrinkableWidth itf = (IShrinkableWidth) word;
				itf.reduceWidthTo(inlineProgressionDimension
						- pendingLine.getTextIndent(), true);
			}
		}
	}

	/**
	 * The pending line is stored even when it has no words, so two line breaks in a row leave an
	 * empty line between them.
	 */
	private FOLine doLineBreak(RenderingContext rc, LineSet container,
			FOLine pendingLine) {
		
		container.addFormattedLine(pendingLine);
		pendingLine = makeNewLine(rc, container, container);

		return pendingLine;
	}

	/**
	 * Adds words to a line.
	 * 
	 */
	private FOLine addWord(RenderingContext rc, LineSet lineset,
			GenericList words, int inlineProgressionDimension,
			boolean noWrap, InlineSpaceResolver resolver, FOLine pendingLine,
			FOWord previousWord, FOWord word, FOWord firstWord) {

		// The proposed width is the line's width so far plus the word's width plus the resolved
		// space before the word.
		int widthSoFar = pendingLine.area_inlineProgressionDimension;
		int proposedWidth = widthSoFar + word.area_inlineProgressionDimension;

		int startMargin = word.textarea_raw_margin_left;
		int endMargin = 0;

		if (previousWord != null) {
			endMargin = previousWord.textarea_raw_margin_right;
		}

		// Spacing is resolved only when this word has start spacing or the previous word has end
		// spacing; the last argument is true while the line is still empty. Otherwise the word's
		// existing resolved start value is added unchanged.
		if (startMargin != 0 || (previousWord != null && endMargin != 0)) {
			SpaceSpecifier resolved = resolver.resolve(previousWord, word, widthSoFar == 0);
			word.textarea_resolvedSpaceStart = resolved.getRange().getOptimum();
		}

		proposedWidth += word.textarea_resolvedSpaceStart;

		proposedWidth = shrinkIfLeader(inlineProgressionDimension, widthSoFar,
				proposedWidth, noWrap, pendingLine, word);

		proposedWidth = shrinkIfTrailingPeriod(inlineProgressionDimension,
				widthSoFar, proposedWidth, noWrap, pendingLine, word);

		// Example: width 10000, indent 500, 8000 used and a word of 1200 gives 9200, which is
		// within 9500, so the word fits.
		if (proposedWidth <= inlineProgressionDimension
				- pendingLine.getTextIndent()) {
			addWordWhichFits(rc, pendingLine, word);
		} else {
			if (noWrap) {
				addWordNoWrap(words, inlineProgressionDimension, widthSoFar,
						pendingLine, word);
			} else {
				// The line still counts as empty while nothing is on it, or, with a negative
				// indent, while the used width is below the hanging amount. Example: with indent
				// -720 and 500 used, the word is split rather than moved.
				boolean splitWord = false;
				int indent = pendingLine.getTextIndent();
				if (indent >= 0) {
					if (widthSoFar <= 0) {
						splitWord = true;
					}
				} else {
					// Indent is negative
					if (widthSoFar < -indent) {
						splitWord = true;
					}
				}

				if (splitWord) {
					pendingLine = addWithSplitting_EmptyLine(rc, lineset,
							words, inlineProgressionDimension, widthSoFar,
							pendingLine, word, firstWord);
				} else {
					pendingLine = addWithSplitting_NotEmptyLine(rc, lineset,
							words, inlineProgressionDimension, widthSoFar,
							pendingLine, word);
				}
			}
		}

		return pendingLine;
	}

	private int shrinkIfLeader(int inlineProgressionDimension, int widthSoFar,
			int proposedWidth, boolean noWrap, FOLine pendingLine,
			FOWord word) {

		// A leader is shrunk only when the word overflows, the line already has words and wrapping
		// is on.
		if (proposedWidth > inlineProgressionDimension
				- pendingLine.getTextIndent()) {
			if (pendingLine.hasNoWords() == false) {
				if (noWrap == false) {

					if (word instanceof FOWordLeader) {
						// The leader's new width is the room left on the line. Example: width
						// 10000, indent 0, 7000 used gives 3000.
						int newWordWidth = inlineProgressionDimension
								- pendingLine.getTextIndent() - widthSoFar;

						// The minimum comes from property 101, or from its component 281 when the
						// property is compound; an auto minimum counts as 0.
						Property prop = word
								.get((short) 101);

						if (prop instanceof ACompoundProperty) {
							prop = prop.get(281);
						}

						int min = 0;
						if (prop.isAuto() == false) {
							min = prop.getMps(pendingLine, 0);
						}

						if (min <= newWordWidth) {
							// Note: Although we know we could do this, if we
							// ought to for best typography
							// is a totally different matter.

							IShrinkableWidth itf = (IShrinkableWidth) word;
							itf.reduceWidthTo(newWordWidth, true);
						}
						// The proposed width is recomputed from the width used so far and the
						// leader's current width.
						proposedWidth = widthSoFar
								+ word.area_inlineProgressionDimension;
					}
				}
			}
		}

		return proposedWidth;
	}

	/**
	 * If the proposed word exceeds the width of the line and is a single
	 * period, then reduce the width of spaces in this line so that the word
	 * may be added.
	 * 
	 */
	private int shrinkIfTrailingPeriod(int inlineProgressionDimension,
			int widthSoFar, int proposedWidth, boolean noWrap,
			FOLine pendingLine, FOWord word) {

		if (proposedWidth > inlineProgressionDimension
				- pendingLine.getTextIndent()) {
			if (pendingLine.hasNoWords() == false && word.isWhiteSpace() == false
					&& word.getLetterCount() == 1 && noWrap == false
					&& word.isPeriod()) {
				// Example: an overflow of 300 across 4 space words gives 75 per space. Against a
				// space width of 250 that is a ratio of 0.3, so the spaces shrink and the period
				// fits.
				int over = proposedWidth
						- (inlineProgressionDimension - pendingLine
								.getTextIndent());
				int count = pendingLine.getCountOfWhiteSpaceWords();
				if (count > 0) {
					int decreasePerWhiteSpace = over / count;
					ILogicalFont font = word.getFont();
					if (font != null) {
						int spacesize = font.getWidthOf(' ', word
								.getCachedFontSize());
						if (spacesize > 0) {
							float reduction = ((float) decreasePerWhiteSpace)
									/ spacesize;
							if (reduction < 0.45) {
								// Spaces are reduced only if each loses less
								// than 45% of its width.
								pendingLine
										.reduceWidthOfEachSpaceWordBy(decreasePerWhiteSpace);
								// And since we can now fit the word in...
								proposedWidth -= over;
							}
						}
					}
				}
			}
		}

		return proposedWidth;
	}

	private void addWordWhichFits(RenderingContext rc, FOLine pendingLine,
			FOWord word) {

		// Text words are measured again against the line's last word, because the fit test used
		// the width measured alone.
		if (word.isAWordWhichIsNotText() == false) {
			if (pendingLine.hasNoWords() == false) {
				FOWord prev = pendingLine.getLastWord();
				word.calculateWidth(rc, prev);
			}
		}

		pendingLine.push_back(word);
	}

	private void addWordNoWrap(GenericList words,
			int inlineProgressionDimension, int widthSoFar, FOLine pendingLine,
			FOWord word) {

		// The word loses its last character until it fits, or until it has no letters left.
		int avail = inlineProgressionDimension
				- pendingLine.getTextIndent() - widthSoFar;

		while (word.area_inlineProgressionDimension > avail) {
			// Word is too long, so remove letter by letter until it fits.
			if (word.getLetterCount() > 0) {
				word.deleteLastchar();
				word.recalculateWidth();
			} else {
				break;
			}
		}

		// The word is added only if it is strictly narrower than the room. Example: room 2000, a
		// word 2600 wide and characters 400 wide leave 1800 after two deletions, so the word is
		// added.
		if (word.area_inlineProgressionDimension < avail) {
			pendingLine.push_back(word);
		}

		// Skip the rest of the words up to the next line break; the rest of
		// this line is not shown.
		while (words.size() > 0) {
			// The line break itself stays at the front of the queue, so the main loop still ends
			// the line.
			FOWord possibleLineBreak = (FOWord) words
					.first();
			if (possibleLineBreak.isLineBreak()) {
				break;
			} else {
				words.RemoveFirst();
			}
		}
	}

	private FOLine addWithSplitting_NotEmptyLine(RenderingContext rc,
			LineSet container, GenericList words,
			int inlineProgressionDimension, int widthSoFar, FOLine pendingLine,
			FOWord word) {

		// There's some room left on the line, but not enough to actually
		// fit in the word. Put the whole word on the next line.

		boolean overflowBoundaries = false;
		boolean chinese = false;

		BidiTypeResolver bidiresolver = rc.getBidiTypeResolver();
		// Only the first character decides whether the word may be split between characters.
		char[] chars = word.getCharactersInArray();

		if (chars != null && chars.length > 0) {
			char c1 = chars[0];
			if (bidiresolver.isChinese(c1)) {
				chinese = true;
			}
		}

		if (chinese == false) {
			// Requeue word at beginning of list . . . 
			// . . . for processing on next line.
			words.Insert(0, word);
		} else {
			// Chinese text may be split between any characters.
			FOWord overflow = word.shrinkAndReturnOverflow(rc,
					inlineProgressionDimension
					- pendingLine.getTextIndent()
					- widthSoFar, true);

			// When both parts have letters, both are requeued, the shrunk part first, and the
			// current line stays open so the shrunk part can go on it.
			if (overflow.getLetterCount() > 0
					&& word.getLetterCount() > 0) {
				overflowBoundaries = true;

				// Re-queue the shrunk word at the beginning, followed by the
				// overflow.
				words.Insert(0, overflow);
				words.Insert(0, word);
			} else if (overflow.getLetterCount() > 0) {
				words.Insert(0, overflow);
			} else {
				words.Insert(0, word);
			}
		}

		if (overflowBoundaries) {
			return pendingLine;
		} else {
			// Keep rules may pull trailing words off the line before it is stored.
			handleKeepWithNextWhenMovingWordToNextLine(words, pendingLine, word);

			container.addFormattedLine(pendingLine);
			pendingLine = makeNewLine(rc, container, container);
			return pendingLine;
		}
	}

	private FOLine addWithSplitting_EmptyLine(RenderingContext rc,
			LineSet container, GenericList words,
			int inlineProgressionDimension, int widthSoFar, FOLine pendingLine,
			FOWord word, FOWord firstWord) {

		boolean overflowBoundaries = false;

		// The room is the width minus the indent minus what is already used; on an empty line the
		// used part is at most 0, or below the hanging amount.
		int spaceLeftOnLine = inlineProgressionDimension
				- pendingLine.getTextIndent() - widthSoFar;

		// When nothing fits, the word is neither added nor requeued, so it is not laid out; only
		// text words log a warning.
		if (word.willAnyContentFitIn(spaceLeftOnLine) == false) {

			// This will occur if there isn't room, eg if column is too narrow,
			// to put any characters on the line.
			if (word.isAWordWhichIsNotText() == false) {
				// The message names the block's first word and, when there is a parent block, its
				// XML location.
				system.StringBuilder msg = new system.StringBuilder("Column width is too small for any text, first word in column is ");
				msg.append(firstWord.toString());
				if (word.getParentBlock() != null) {
					msg.append(", block is from ");
					msg.append(word.getParentBlock().getXMLLocation());
				}
				Logger.getLogger().warning(
						msg.toString());
			}

			if (overflowBoundaries) {
				pendingLine.push_back(word);

				if (overflowBoundaries == false) {
					handleKeepWithNextWhenMovingWordToNextLine(words,
							pendingLine, word);

					container.addFormattedLine(pendingLine);
					pendingLine = makeNewLine(rc, container, container);
				}

				return pendingLine;
			} else {
				return pendingLine;
			}
		} else {
			// Add what will fit, then put left overs back in the queue.
			FOWord overflow = word.shrinkAndReturnOverflow(rc,
					spaceLeftOnLine, true);

			words.Insert(0, overflow);
			words.Insert(0, word);

			return pendingLine;
		}
	}

	private void handleKeepWithNextWhenMovingWordToNextLine(GenericList words,
			FOLine pendingLine, FOWord word) {

		// Work out how many keeps will be moved to the next line.

		// Check if previous word has keep next . . . 
		// . . . in case all preceding words do.

		int numberToMove = 0;

		GenericList linewords = pendingLine.getWords();
		if (linewords != null && linewords.size() > 0) {
			int count = linewords.size();
			boolean nextLineHasKeepWithPrev = word.keepWithPreviousOnLine();

			for (int i = (count - 1) - numberToMove; i >= 0; i--) {
				FOWord fromEnd = (FOWord) linewords
						.getAt(i);
				if (fromEnd.keepWithNextWithinLine()) {
					numberToMove++;
					if (fromEnd.keepWithPreviousOnLine()) {
						numberToMove++;
					}
				} else if (numberToMove == 0
						&& nextLineHasKeepWithPrev) {
					numberToMove++;
					if (fromEnd.keepWithPreviousOnLine()) {
						numberToMove++;
					}
				} else {
					break; // Can quit looking for words with keep next because
					// it breaks sequence - unless it is part of next line
					// keeps.
				}
			}

			// When every word would move, the keeps are ignored and the line is left whole.
			if (numberToMove == count) {
				// Every word on the line would move, so the keeps are
				// ignored.
				Logger.getLogger().info(
						"all words on a line have keep-with-next/keep-with-previous");
				return;
			}

			if (numberToMove == 0) {
				return;
			}

			// Pull words to move off the existing line.
			for (int j = 0; j < numberToMove; j++) {
				// Words are taken from the end and pushed to the front, which keeps their order.
				// Example: line [a, b, c] and queue [w] with two words to move gives a queue of
				// [b, c, w].
				words.push_front(linewords.RemoveLast());
			}
		}
	}

	private void applyTextTransform(RenderingContext rc, GenericList words) {

		Iterator worditr = words.iterator();
		while (worditr.hasNext()) {
			FOWord word = (FOWord) worditr.next();

			// Each word's value of property 128 picks the transform; unrecognised values leave the
			// word unchanged.
			String specified = word.get((short) 128)
					.getString(word);
			if ("none".equals(specified)) {
				// Nothing to do
			} else if ("capitalize".equals(specified)) {
				word.transform(0); // capitalize
			} else if ("uppercase".equals(specified)) {
				word.transform(1); // uppercase
			}

			if ("lowercase".equals(specified)) {
				word.transform(2); // lowercase
			}
		}
	}
}
