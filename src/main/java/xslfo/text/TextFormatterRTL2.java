/*
 * Lays out the content of a block into lines for bidirectional text. It first builds a flat list
 * of word objects, either from the container's inlines or by taking apart lines it formatted
 * earlier. It then removes and normalises whitespace and applies text case. Next it splits the
 * list into paragraphs at line-break words and runs a bidi reordering over each paragraph's
 * letters, choosing break points by accumulated width. It rebuilds words and lines from the
 * reordered letters, and each line is then aligned. The word list belongs to the rendering context
 * and is reused on every call. The container's formatted-line list is emptied once its content has
 * moved into words and is refilled by the bidi step. The embedding level stored on the instance is
 * passed to every paragraph's reordering.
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
import xslfo.formattingobjects.Letter;
import xslfo.formattingobjects.LineSet;
import xslfo.interfaces.ACompoundProperty;
import xslfo.interfaces.IShrinkableWidth;
import xslfo.interfaces.ITextFormatter;
import xslfo.interfaces.IWordFactory_WordHasNoText;
import xslfo.interfaces.IWordFactory_WordHasText;
import xslfo.logical.LogicalPage;
import xslfo.properties.Property;
import xslfo.properties.generated.SpacePrecedenceProperty;
import xslfo.renderer.RenderingContext;
import xslfo.utils.BidiTypeResolver;
import xslfo.utils.SpaceSpecifier;
import xslfo.utils.helpers.IntHelper;
import xslfo.utils.spaceresolvers.InlineSpaceResolver;

/**
 * One instance keeps its embedding level across calls, so a level set once applies to every later
 * formatting run until it is set again.
 */
public class TextFormatterRTL2 implements ITextFormatter
	{
		/**
		 * Base embedding level handed to each BidiReferenceAlgorithm built in bidiWholeParagraph;
		 * it stays 0 until setBaseEmbeddingLevel is called.
		 */
		private int _embeddingLevel;
		
		/**
		 * Takes effect only for formatting runs started after the call, because the level is read
		 * when each paragraph is reordered.
		 */
		public void setBaseEmbeddingLevel(int level)	
			{
				this._embeddingLevel = level;		
			}
		
		/**
		 * The steps must run in this order: words are built and whitespace is cleaned first, case
		 * is applied next, bidi then rebuilds the lines, and alignment runs last on the resulting
		 * line list.
		 */
		public void formatToInlineProgressionDimension(RenderingContext rc, int inlineProgressionDimension, LineSet container)
			{
				GenericList words = rc.getWordList();
				GenericList lines = container.getFormattedLines();
				
				createWordObjects(rc, inlineProgressionDimension, container, words);
				// A negative width is replaced by 50000 only for the bidi and alignment steps;
				// createWordObjects has already received the original value. For example, -1
				// becomes 50000 here.
				if (inlineProgressionDimension < 0)
					{
						inlineProgressionDimension = 50000;
					}
				applyTextTransform(rc, words);
				applyBIDI(rc, inlineProgressionDimension, words, rc.getCurrentPage(), container, lines);
				applyAlignment(rc, inlineProgressionDimension, lines);
			}
			
		/**
		 * Fills the shared word list from one of three sources and leaves the container's
		 * formatted lines empty, except on the early return below. The first source is the
		 * existing formatted lines, re-split when the width changed. The second is the existing
		 * formatted lines with their line breaks kept. The third is the inlines of freshly copied
		 * unformatted lines.
		 */
		private void createWordObjects(RenderingContext r, int ipd, LineSet container, GenericList words)
			{		
				words.clear();
				boolean changeOfWidth  = false;
				// When the block was formatted before and the first line has the container's
				// width, the method returns with the word list just cleared and the old lines
				// untouched. applyBIDI then returns at once on the empty list, and alignment runs
				// again on the old lines.
				if (!container.hasUnformattedLines() && container.getFormattedLineCount() > 0)
					{
						FOLine line = (FOLine)container.getFormattedLines().first();
						if (line.area_inlineProgressionDimension == container.area_inlineProgressionDimension)
							{//same width as before, nothing to re-flow
								return;
							}
						changeOfWidth = true;					
					}
				boolean preserveLineFeeds = false;
				// When the property with id 114 reads "preserve", trimSpace is skipped. Line-break
				// words are then not treated as whitespace by the collapse and treatment passes.
				String whiteSpaceTreatment = container.get((short) 114).getString(container);
				if ("preserve".equals(whiteSpaceTreatment))			
					{				
						preserveLineFeeds = true;
					}

				// After a width change, every old line end becomes a plain space word, so the text
				// flows freely into the new width.
				if (changeOfWidth)
					{
						getListOfWordsAlreadyFormatted(r, container, true, words); //re-split the words into pieces which will be allocated to the lines.  
					}
				else
					{
						// Lines already formatted are reused only when no unformatted lines are
						// waiting; otherwise the raw inlines are formatted again from scratch.
						boolean cannotBeReformattedFromUnformattedLines = false;	
						if (container.hasBeenFormatted() && container.getUnformattedLineCount() == 0)
							{
								cannotBeReformattedFromUnformattedLines = true;
							}

						if (cannotBeReformattedFromUnformattedLines && container.hasBeenFormatted())
							{
								getListOfWordsAlreadyFormatted(r, container, words);
							}
						else
							{
								// The copy must come first, because trimSpace and
								// getListOfWordsFromInlines both read
								// container.getFormattedLines(). markAsFormatted comes last, so
								// the next call takes the reuse path.
								container.copyUnformattedLinesToFormatted();
								trimSpace(r, container.getFormattedLines(), preserveLineFeeds);
								getListOfWordsFromInlines(r, container, words);	
								container.markAsFormatted();
							}
					}
				Iterator worditr = words.iterator();
				while (worditr.hasNext())
					{
						FOWord word = (FOWord) worditr.next();
						word.setParent(container); //to have the stuff we are displaying look like it belongs to the block
					}							
				boolean anyText = false;
				Iterator worditr2 = words.iterator();
				while (worditr2.hasNext())
					{
						FOWord word = (FOWord) worditr2.next();
						if (!anyText && !word.isAWordWhichIsNotText())
							{
								anyText = true;

							}
						// Words are raised five z-order steps above their block; a container at 10
						// gives words at 15.
						word.area_zOrder = container.area_zOrder + 5;
					}
				
				// Collapse runs before treatment. Runs of whitespace words shrink first, and the
				// treatment pass then drops whitespace that sits next to line breaks.
				applyWhiteSpaceCollapse(words, preserveLineFeeds);
				applyWhiteSpaceTreatment(words, preserveLineFeeds);	
	
				// The lines must be emptied here because their content now lives in the word list
				// and applyBIDI appends new lines; without this step the old lines would stay
				// ahead of the new ones.
				container.clearFormattedLines(); 

				if (ipd < 0)
					{
						Logger.getLogger().warning("Block has negative width");
						ipd = 50000;
					}
			}
		/**
		 * Returns true only when the property with id 120 is "no-wrap" and the property with id
		 * 145 is either "hidden", or "auto" while the user agent reports overflow as not visible.
		 * Every other combination gives false.
		 */
		private boolean getNoWrap(RenderingContext r, LineSet lineset)
			{
				boolean noWrap = false;
				if ("no-wrap".equals(lineset.get((short) 120).getString(lineset)))
					{
						String overflow = lineset.get((short) 145).getString(lineset);
						if ("auto".equals(overflow))
							{
								noWrap = !r.getUserAgent().OverflowIsVisible;
							}
						else if ("hidden".equals(overflow))
							{
								noWrap = true;
							}
					}	
				return noWrap;		
			}
		
		/**
		 * A null list is skipped, and an empty list never enters the loop.
		 */
		private void applyAlignment(RenderingContext rc, int mps, GenericList lines)
			{
				if (lines != null)					
					{
						int lastLineNumber = lines.size() - 1;
						int lineNumber = 0;
						Iterator lineitr = lines.iterator();
						while (lineitr.hasNext())
							{
								FOLine line = (FOLine) lineitr.next();
								// A block with a single line gets both the first and the last flag
								// on that line.
								line.setFirstLastFlags(lineNumber == 0, lineNumber == lastLineNumber);
								line.align(rc, mps);

								lineNumber++;
							}
				}
				
			}
					
		/**
		 * Only the ASCII space starts a new word. The non-breaking space and every other character
		 * return false, so a non-breaking space stays inside the word it joins.
		 */
		private static boolean isWordBreak(char c)
			{			
				switch (c)
					{
						case ' ':		
							return true;
						case (char)((char)160):  //unicode nbsp, 0xA0
							return false;
					}
				return false;
			}
			
		/**
		 * Turns one inline into word objects appended to the shared list. Start spacing
		 * (properties 82 or 89) goes only to the first word this inline produces. End spacing (83
		 * or 88) goes to whatever word is last in the list afterwards. Inlines that make their own
		 * non-text word give exactly one word. Inlines without text may give one anchor word. Text
		 * is cut into word and space words.
		 */
		private void splitInlineIntoWords(RenderingContext rc, IFontFactory factory, LogicalPage lp, GenericList words, FOInline inline)
			{
				if (inline == null)
					{
						return;
					}	
				float fontSize = inline.get((short) 66).getPts(inline);
				
				ILogicalFont font = factory.getFont(inline);
				boolean fontIsUnicode = font.isUnicode();
				
				boolean inlineIsInsideABasicLink = inline.isInsideABasicLink();
				
				int marginLeft = 0;
				boolean retainLeft = false;
				int marginRight = 0;
				String precedenceLeft = null;
				String precedenceRight = null;
				boolean retainRight = false;
				// The plain margin with id 82 is checked first, so when both properties are
				// present the compound space property 89 is ignored. Its components 283, 284 and
				// 193 supply the length, the conditionality and the precedence.
				if (inline.hasProperty((short) 82))
					{
						marginLeft = inline.get((short) 82).getMps(inline);
					}	
				else if (inline.hasProperty((short) 89))
					{
						Property ss = inline.get((short) 89);					
						marginLeft = ss.get(283).getMps(inline);														
						String cond = ss.get(284).getString(inline);
						if ("retain".equals(cond))
							{
								retainLeft = true;
							}
						// Precedence stays null for auto, becomes "force" when forced, and
						// otherwise takes the property's string value; the end side below follows
						// the same rule.
						SpacePrecedenceProperty prec = (SpacePrecedenceProperty) ss.get(193);														
						if (!prec.isAuto())
							{
								if (prec.isForced())
									{
										precedenceLeft = "force";
									}
								else
									{
										precedenceLeft = prec.getString(inline);
									}
							}
					}
				if (inline.hasProperty((short) 83))
					{
						marginRight = inline.get((short) 83).getMps(inline);
					}	
				else if (inline.hasProperty((short) 88))
					{
						Property se = inline.get((short) 88);					
						marginRight = se.get(283).getMps(inline);														
						String cond = se.get(284).getString(inline);
						if ("retain".equals(cond))
							{
								retainRight = true;
							}
						SpacePrecedenceProperty prec = (SpacePrecedenceProperty) se.get(193);														
						if (!prec.isAuto())
							{
								if (prec.isForced())
									{
										precedenceRight = "force";
									}
								else
									{
										precedenceRight = prec.getString(inline);
									}
							}
					}		
				// Cleared as soon as one word has received the start margin, so later words from
				// the same inline never get it.
				boolean firstWord = true;
				// The factory may return null, in which case this inline adds nothing. Otherwise
				// both margins are set on this single word, because it is both the first and the
				// last word.
				if (inline instanceof IWordFactory_WordHasNoText)
					{
						IWordFactory_WordHasNoText wf = (IWordFactory_WordHasNoText) inline;
						FOWord newWord = wf.make(fontSize, rc);
						if (newWord != null)
							{
								newWord.setOrientation(inline.traits_orientation); //need this for Layout
								newWord.appendAttributes(inline);
								newWord.setFont(font);
								if (inlineIsInsideABasicLink)
									{
										newWord.setInsideBasicLink(true);
									}
								if (marginLeft != 0)
									{										
										newWord.textarea_raw_margin_left = marginLeft;
										newWord.textarea_retainLeft = retainLeft;
										newWord.textarea_precedenceLeft = precedenceLeft;
									}
								if (marginRight != 0)
									{										
										newWord.textarea_raw_margin_right = marginRight;
										newWord.textarea_retainRight = retainRight;
										newWord.textarea_precedenceRight = precedenceRight;
									}
								words.add(newWord);
							}
					}
				else
					{
						FOWord currentWord = null;
						String text = inline.getText(rc);
						boolean inlineHasDymamicContent = inline.getHasDynamicContent();
						
						// With no text, a word is produced only for a footnote anchor without
						// content, or for another inline that has the property with id 221. Any
						// other inline without text adds nothing.
						if (text == null)
							{		
								boolean mustAddSomething = false;														
								if (inline instanceof FOInlineFootnoteAnchor)
									{
										FOInlineFootnoteAnchor anchor = (FOInlineFootnoteAnchor)inline;
										if (!anchor.hasContent())
											{
												mustAddSomething = true;
											}
									}
								else
									{
										if (inline.hasProperty((short) 221)) //just a way of saying that we need to add a FOWordIdAnchor
											{
												mustAddSomething = true;
											}
									}
								if (mustAddSomething)
									{
										if (currentWord != null)
											{
												words.add(currentWord);
												currentWord = null;
											}
										FOWord newword = null;														
										if (inline instanceof FOInlineFootnoteAnchor)
											{
												FOInlineFootnoteAnchor anchor = (FOInlineFootnoteAnchor)inline;
												FOWordFootnoteAnchor anchorWord = new FOWordFootnoteAnchor(rc, fontSize, lp, anchor.getFootnoteNumber());
												newword = anchorWord;
											}
										else
											{
												FOWordIdAnchor anchorWord = new FOWordIdAnchor(rc, fontSize, lp);
												newword = anchorWord;
											}
	
										if (newword != null)
											{
												newword.setFont(font);
												newword.appendAttributes(inline);
												newword.area_zOrder = inline.area_zOrder;
												if (inline.isInsideABasicLink())
													{
														newword.setInsideBasicLink(true);
													}
												if (firstWord)
													{
														if (marginLeft != 0)
															{
																newword.textarea_raw_margin_left = marginLeft;
																newword.textarea_retainLeft = retainLeft;
																newword.textarea_precedenceLeft = precedenceLeft;
															}
														firstWord = false;
													}	
												words.add(newword);
											}
									}
							}
						else
							{
								for (int i = 0; i < text.length(); i++)
									{
										char ch = text.charAt(i);				
				
										// Fonts that are not Unicode get characters above 256
										// mapped to an ANSI equivalent. A result of 0 means no
										// equivalent exists and only logs a warning.
										if (!fontIsUnicode && ch > 256)
											{
												char oldch = ch;
												ch = UnicodeToAnsiTranslator.translate(ch);				
										
												if (ch == 0)
													{	//if fails to translate,
														Logger.getLogger().warning("Cannot find ansi equivalent for unicode character '0x" + Convert.toString(oldch, 16) + "' in font '" + font.getBaseFont() + "'");									
													}
												else
													{		//do an inexact-translation
														// Measuring at a fixed 12pt only tests whether the
														// glyph exists: a width of 0 means it does not. Only
														// U+2022 then gets the fallback U+00B7.
														int width = font.getWidthOf(ch, 12.0F); //just to see whether it has character, will be slow
														if (width == 0) //didnt have a char
															{
																if (oldch == '\u2022')
																	{
																		ch = '\u00B7' ;//midpoint
																	}
															}
													}	
											}
										// Each space becomes its own FOWordBreak and ends the word
										// in progress. "ab c" therefore gives the word "ab", a
										// break " " and the word "c".
										if (isWordBreak(ch))		
											{
												if (currentWord != null)
													{
														words.add(currentWord);
														currentWord = null;
													}
												FOWordBreakBase wordBreak = new FOWordBreak(rc, fontSize, lp);
												wordBreak.setFont(font);
												wordBreak.appendAttributes(inline);
												wordBreak.area_zOrder = inline.area_zOrder;
												if (inline.isInsideABasicLink())
													{
														wordBreak.setInsideBasicLink(true);
													}
												wordBreak.push_back(ch);
												if (firstWord)
													{
														if (marginLeft != 0)
															{
																wordBreak.textarea_raw_margin_left = marginLeft;
																wordBreak.textarea_retainLeft = retainLeft;
																wordBreak.textarea_precedenceLeft = precedenceLeft;
															}
														firstWord = false;
													}	

												words.add(wordBreak);
											}
										else
											{
				
												// A new word is built by the inline itself when it
												// implements IWordFactory_WordHasText, and is a
												// plain FOWord otherwise.
												if (currentWord == null)
													{						
														if (inline instanceof IWordFactory_WordHasText)
															{
																IWordFactory_WordHasText itf = (IWordFactory_WordHasText) inline;
																currentWord = itf.make(fontSize, rc);
															}
														else
															{
																currentWord = new FOWord(rc, fontSize, lp);
															}
														if (inline.isInsideABasicLink())
															{					
																currentWord.setInsideBasicLink(true);
															}
														currentWord.setFont(font);						
														currentWord.appendAttributes(inline);
														currentWord.setHasDynamicContent(inlineHasDymamicContent);
														if (firstWord)
															{
																// Only a positive start margin is copied onto a text
																// word, while the other word kinds in this method
																// accept any non-zero margin.
																if (marginLeft > 0)
																	{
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
				
						// Flushes the last word, because text that does not end in a space never
						// reaches the flush inside the loop.
						if (currentWord != null)
							{
								if (inline.isInsideABasicLink())
									{
										currentWord.setInsideBasicLink(true);
									}
								words.add(currentWord);
							}
						// The end margin lands on the last entry of the shared list, which is the
						// final word or space produced above.
						if (marginRight != 0 && words != null && words.size() > 0)
							{			
								FOWord last = (FOWord)(words.last());						
								last.textarea_raw_margin_right = marginRight;						
								last.textarea_precedenceRight = precedenceRight;
								last.textarea_retainRight = retainRight;
							}
					}
			}
				
		/**
		 * Keeps the line ends of the existing lines as line-break words, so paragraph boundaries
		 * survive the reformat.
		 */
		private void getListOfWordsAlreadyFormatted(RenderingContext rc, LineSet container, GenericList words)
			{
				getListOfWordsAlreadyFormatted(rc, container, false, words);
			}	
			
		/**
		 * Appends each formatted line's words in order. With ignoreLineBreaks, a space word
		 * follows every line, the last one included. Otherwise a line-break word goes only between
		 * lines, so three lines give three spaces in the first case and two line breaks in the
		 * second.
		 */
		private void getListOfWordsAlreadyFormatted(RenderingContext rc, LineSet container, boolean ignoreLineBreaks, GenericList words)
			{
				GenericList lines = container.getFormattedLines();
				container.hasBeenFormatted();
				if (lines == null)
					{
						return;
					}
				FOLine line;
	
				for (int i = 0; i < lines.size(); i++)
					{
						line = (FOLine)(lines.get(i));
						ListHelper.addAll(words, line.getWords());
						if (ignoreLineBreaks)
							{
								float fontSize = line.getFontSizeOfLastWord();
								FOWordBreak wordBreak = new FOWordBreak(rc, fontSize, rc.getCurrentPage());
								wordBreak.setParent(line);
								wordBreak.push_back(' ');
								words.add(wordBreak);		
							}
						else if (i + 1 < lines.size())
							{
								// The separator takes the font size of the line's last word, so
								// its width matches the text it follows.
								float fontSize = line.getFontSizeOfLastWord();
								FOWordLineBreak lineBreak = new FOWordLineBreak(rc, fontSize, rc.getCurrentPage());
								lineBreak.setParent(line);
								lineBreak.push_back(' ');
					
								words.add(lineBreak);
							}
					}
			}	
		/**
		 * Walks every line and every inline in order and appends their words to the list. A null
		 * or empty line list adds nothing.
		 */
		private void getListOfWordsFromInlines(RenderingContext rc, LineSet container, GenericList words)
			{
				GenericList lines = container.getFormattedLines();
				if (lines == null || lines.size() == 0)
					{
						return;
					}		
	
				FOLine line;

				FOInline inline;	
				LogicalPage lp = rc.getCurrentPage();
				IFontFactory factory = rc.getFontFactory();	
					
				Iterator lineitr = lines.iterator();	
				while (lineitr.hasNext())
					{
						line = (FOLine)(lineitr.next());
						GenericList inlines = line.getInlines();	
						Iterator inlineitr = inlines.iterator();
						while (inlineitr.hasNext())
							{ 
								inline = (FOInline)(inlineitr.next());					
								splitInlineIntoWords(rc, factory, lp, words, inline);
							}
					}
			}			
		/**
		 * Cleans up line-break inlines before words are built. Trailing line breaks are removed
		 * from the last line. Adjacent pairs are reduced within each line, and any soft break
		 * still left becomes a space inline. Nothing is done when line feeds are preserved or when
		 * there are no lines.
		 */
		private void trimSpace(RenderingContext rc, GenericList lines, boolean preserveLineFeeds)
			{
				if (lines.size() < 1)
					{
						return;
					}	
				if (preserveLineFeeds)
					{
						return;
					}
				FOLine line = (FOLine) lines.get(0);
				line = (FOLine) lines.get(lines.size() - 1);
				line.removeTrailingLineBreaks();
				

				if (!preserveLineFeeds)
					{
						Iterator theLineitr = lines.iterator();	

						FOLine theLine;
						while (theLineitr.hasNext())
							{
								theLine = (FOLine)(theLineitr.next());
								int pos = 0;
								GenericList inlines = theLine.getInlines();	
								while (pos < inlines.size())
									{
										// Reduces pairs of adjacent line breaks. Hard followed by
										// hard keeps both, hard followed by soft drops the soft
										// one, and a soft followed by any break drops the first
										// soft. For example, [soft, soft, hard] becomes [soft,
										// hard] and then [hard].
										if (pos + 1 < inlines.size() && (inlines.get(pos) instanceof FOInlineLineBreak) && (inlines.get(pos + 1) instanceof FOInlineLineBreak))
											{
												// After a removal pos does not move, so the new pair
												// at the same position is checked again.
												if (inlines.get(pos) instanceof FOInlineHardLineBreak)
													{
														if (inlines.get(pos + 1) instanceof FOInlineHardLineBreak)
															{
																//hb hb? skip ahead one
																pos++;
															}
														else
															{
																//hb sb? kill sb
																inlines.RemoveAt(pos + 1);
															}
													}
												else
													{
														if (inlines.get(pos) instanceof FOInlineSoftLineBreak)
															{
																//sb hb? or sb sb? kill first sb
																inlines.RemoveAt(pos);
															}
														else
															{
																pos++;
															}
													}
											}
										else
											{
												pos++;
											}
									}
							}
													
						//now turn any left-over soft line breaks into spaces
						Iterator theLineitr2 = lines.iterator();	

						FOLine theLine2;
						while (theLineitr2.hasNext())
							{
								theLine2 = (FOLine)(theLineitr2.next());

								// Each soft break still present is replaced in place, so the
								// number of inlines on the line stays max.
								GenericList inlines2 = theLine2.getInlines();	

								int max = inlines2.size();
								if (max > 0)
									{	
										FOInline prev = null;
										FOInline first = (FOInline)(inlines2.first());
										for (int pos = 0; pos < max; pos++)
											{
												FOInline candidate  = (FOInline)(inlines2.get(pos));												
												if (candidate instanceof FOInlineSoftLineBreak)
													{
														// The first replacement on a line takes its parent
														// from the line's first inline. Later replacements
														// copy attributes and parent from the previous
														// replacement space, because prev is only set here.
														FOInline space = new FOInline(rc, " ");
														if (prev == null)
															{
																space.setParent(first.getParent());
															}
														else
															{
																space.appendAttributes(prev);
																space.setParent(prev.getParent());
															}													
															
														inlines2.put(pos, space); //replace
														prev = (FOInline) inlines2.get(pos);
													
													}													
											}											
									}
	
							}
					}
			}	
		
		
		
		/**
		 * Removes a whitespace word that directly follows another whitespace word, provided the
		 * removed word's own collapse flag is set. With collapse on, [" ", " ", " ", "a"] becomes
		 * [" ", "a"]; with it off, all three spaces stay.
		 */
		private void applyWhiteSpaceCollapse(GenericList words, boolean preserveLineFeeds)
			{
				
				FOWord word;			
				boolean thisIsWhiteSpace;
				boolean prevCharIsWhiteSpace = false;
		

				int pos = 0;	
				while (pos < words.size())
					{
						word = (FOWord) words.get(pos);
						thisIsWhiteSpace = word.isWhiteSpace();
						if (preserveLineFeeds)
							{
								if (word instanceof FOWordLineBreak)
									{
										thisIsWhiteSpace = false;
									}
							}							
						// After a removal pos stays put, and the flag still reads whitespace, so a
						// whole run of spaces shrinks to its first space.
						if (prevCharIsWhiteSpace && thisIsWhiteSpace)
							{
								boolean whiteSpaceCollapse = word.getWhitespaceCollapse();
								if (whiteSpaceCollapse)
									{
										words.RemoveAt(pos);
									}								
								else
									{
										pos++;
									}
							}
						else
							{
								pos++;
							}
						prevCharIsWhiteSpace = thisIsWhiteSpace;	
					}
			}
			
		/**
		 * Applies the property with id 115 to each whitespace word. prev advances only over words
		 * that are kept, so after a line break every following space is dropped in turn: [LB, " ",
		 * " ", "a"] becomes [LB, "a"] under ignore-if-after-linefeed.
		 */
		private void applyWhiteSpaceTreatment(GenericList words, boolean preserveLineFeeds)
			{
				FOWord prev = null;
				FOWord word;		
				boolean thisIsWhiteSpace;
				
				int pos = 0;
				while (pos < words.size())
					{
						word = (FOWord) words.get(pos);
						thisIsWhiteSpace = word.isWhiteSpace();
						if (preserveLineFeeds)
							{
								if (word instanceof FOWordLineBreak)
									{
										thisIsWhiteSpace = false;
									}
							}							
						// When line feeds are preserved, line-break words never count as
						// whitespace here, so they are never removed; isLineBreak still lets them
						// decide what happens to their neighbours.
						if (thisIsWhiteSpace)
							{
								String treatment = word.get((short) 115).getString(word);	
								if ("preserve".equals(treatment))
									{
										//leave alone
										prev = word;
										pos++;
									}
								else if ("ignore-if-before-linefeed".equals(treatment))
									{
										// The last word in the list has no next neighbour, so it
										// is kept.
										if (pos + 1 >= words.size())
											{
												prev = word;
												pos++;
											}
										else
											{
												FOWord next = (FOWord) words.get(pos + 1);
												if (next.isLineBreak())
													{
														words.RemoveAt(pos);	
													}
												else
													{
														prev = word;
														pos++;
													}
											}
									}
								else if ("ignore-if-after-linefeed".equals(treatment))
									{
										if (pos <= 0)
											{
												prev = word;
												pos++;
											}
										else
											{
												// A word at position 0 was kept above, so prev is
												// non-null whenever this branch is reached.
												if (prev.isLineBreak())
													{
														words.RemoveAt(pos);	
													}
												else
													{
														prev = word;
														pos++;
													}
											}
									}
								else if ("ignore-if-surrounding-linefeed".equals(treatment))
									{
										if (pos <= 0)
											{
												prev = word;
												pos++;
											}
										else
											{
												// Removal happens if either neighbour is a line
												// break; the previous word is tested before the next
												// one.
												if (prev.isLineBreak())
													{
														words.RemoveAt(pos);	
													}
												else
													{
														if (pos + 1 >= words.size())
															{
																prev = word;
																pos++;
															}
														else
															{
																FOWord next = (FOWord) words.get(pos + 1);
																if (next.isLineBreak())
																	{
																		words.RemoveAt(pos);	
																	}
																else
																	{
																		prev = word;
																		pos++;
																	}
															}
													}
											}
									}
								else
									{
										// Unknown values are logged and the word is kept
										// unchanged.
										Logger.getLogger().warning(new StringBuffer().append("No implementation for 115 value '").append(treatment).append("'").toString());	
										prev = word;
										pos++;
									}
							}
						else
							{
								prev = word;
								pos++;					
							}
							
					}
			}		
		
		/**
		 * Builds a line from the lineset's attributes, direction, z-order and orientation, and
		 * sets the text indent only on this first line.
		 */
		private FOLine makeNewFirstLine(RenderingContext rc, LineSet lineset, int applicableTextIndent)
			{
				FOLine line = new FOLine(rc); //inherit all values from lineset, then over-ride with block
				line.appendAttributes(lineset);

				line.traits_rtl = lineset.traits_rtl;
				line.area_zOrder = lineset.area_zOrder;
				line.traits_orientation = lineset.traits_orientation; 
				line.setTextIndent(applicableTextIndent);
				return line;
			}
			
		/**
		 * Direction and z-order come from attributeSource, but orientation always comes from
		 * container.
		 */
		private FOLine makeNewLine(RenderingContext rc, LineSet container, LineSet attributeSource)
			{
				FOLine line = new FOLine(rc); //inherit all values from lineset, then over-ride with block
				line.appendAttributes(attributeSource);

				line.traits_rtl = attributeSource.traits_rtl;
				line.area_zOrder = attributeSource.area_zOrder;	
				line.traits_orientation = container.traits_orientation; 
				return line;
			}
			
		/**
		 * Dynamic content is refreshed before measuring so that the width reflects the new text.
		 * The width is measured without a preceding word.
		 */
		private void updateAndCalculateWidth(RenderingContext rc, LineSet container, FOWord wordNextToNewWord)
			{
				if (wordNextToNewWord instanceof FOWordGraphic) //need to do this first
					{
						wordNextToNewWord.calcTraits(container.traits_orientation);
					}
				if (wordNextToNewWord.getHasDynamicContent())
					{
						wordNextToNewWord.updateDynamicContent(rc);
					}


				wordNextToNewWord.calculateWidth(rc, null);
			}
		/**
		 * Shrinks a shrinkable word to the space left after the indent once it reaches or exceeds
		 * that space. With ipd 100000 and indent 5000, the word is reduced to 95000.
		 */
		private void shrinkToFit(int ipd, FOLine pendingLine, FOWord word)
			{
				if (word.area_inlineProgressionDimension >= ipd  - pendingLine.getTextIndent())
					{
						if (word instanceof IShrinkableWidth)
							{
								IShrinkableWidth itf = (IShrinkableWidth) word;								
								itf.reduceWidthTo(ipd  - pendingLine.getTextIndent(), true); 
							}
					}
			}

		/**
		 * Commits the pending line to the container and returns a new line with the container's
		 * attributes, so callers must replace their reference with the result.
		 */
		private FOLine doLineBreak(RenderingContext rc, LineSet container, FOLine pendingLine)
			{
				container.addFormattedLine(pendingLine);
				
				pendingLine = makeNewLine(rc, container, container);

				return pendingLine;
			}
		
		/**
		 * When a word would overflow a non-empty line and wrapping is allowed, a leader is cut to
		 * exactly the remaining width. Its minimum comes from the property with id 101, or
		 * component 281 when that property is compound, and counts as 0 when auto.
		 */
		private int shrinkIfLeader(int ipd, int widthSoFar, int proposedWidth, boolean noWrap, FOLine pendingLine, FOWord word)
			{
				if (proposedWidth > ipd - pendingLine.getTextIndent() && !pendingLine.hasNoWords() && !noWrap)
					{
						if (word instanceof FOWordLeader)
							{
								int newWordWidth = ipd - pendingLine.getTextIndent() - widthSoFar;					
								Property prop = word.get((short) 101);
								if  (prop instanceof ACompoundProperty)
									{
										prop = prop.get(281);
									}
								int min = 0;
								if (!prop.isAuto())
									{
										min = prop.getMps(pendingLine, 0);
									}
								
								// Example: ipd 100, indent 0 and widthSoFar 70 give newWordWidth
								// 30. A minimum of 20 allows the cut to 30, while a minimum of 40
								// leaves the leader unchanged.
								if (min <= newWordWidth)
									{								
										IShrinkableWidth itf = (IShrinkableWidth) word;
										itf.reduceWidthTo(newWordWidth, true); 
									}

								proposedWidth = widthSoFar + word.area_inlineProgressionDimension;
							}
					}
				return proposedWidth;
			}
			
		
		/**
		 * Lets a single-letter period that would overflow stay on the line by narrowing each space
		 * word already on it.
		 */
		private int shrinkIfTrailingPeriod(int ipd, int widthSoFar, int proposedWidth, boolean noWrap, FOLine pendingLine, FOWord word)
			{
				//special case - if the proposed word is a period by itself
							//	(just the one letter), and it will fit if we compress the others, then we should.  

				if (proposedWidth > ipd - pendingLine.getTextIndent() && !pendingLine.hasNoWords() && !word.isWhiteSpace() && word.getLetterCount() == 1 && !noWrap)
					{									
						if (word.isPeriod())
							{
								// Example: an overflow of 600 across 3 space words asks 200 from
								// each. With a space width of 500 the ratio is 0.4, which is under
								// 0.45, so each space loses 200 and proposedWidth drops by 600.
								int over = proposedWidth - (ipd - pendingLine.getTextIndent());
								int count = pendingLine.getCountOfWhiteSpaceWords();
								if (count > 0)
									{
										// Integer division drops the remainder, so the spaces can
										// shrink in total by slightly less than over.
										int decreasePerWhiteSpace = over / count;
										ILogicalFont font = word.getFont();
										if (font != null)
											{
												int spacesize = font.getWidthOf(' ', word.getCachedFontSize()); 
												if (spacesize > 0)
													{
														float reduction = decreasePerWhiteSpace / (float)spacesize;
														if (reduction < 0.45)
															{
																//if can reduce by less than half, then do it
																pendingLine.reduceWidthOfEachSpaceWordBy(decreasePerWhiteSpace); 
																proposedWidth = proposedWidth - over;
															}
													}																
											}
									}
							}
					}
				return proposedWidth;
			}
		/**
		 * A text word joining a non-empty line is measured again against the line's current last
		 * word. The first word on a line, and non-text words, keep the width they already have.
		 */
		private void addWordWhichFits(RenderingContext rc, FOLine pendingLine, FOWord word)
			{
				if (!word.isAWordWhichIsNotText() && !pendingLine.hasNoWords())
					{
						FOWord prev = pendingLine.getLastWord();
						word.calculateWidth(rc, prev); //only for ones which fit
					}
				pendingLine.push_back(word);
			}	
		/**
		 * Removes characters from the end of the word until it fits the remaining width or is
		 * empty. Then it discards queued words up to, but not including, the next line break,
		 * since nothing more can go on this line.
		 */
		private void addWordNoWrap(GenericList words, int ipd, int widthSoFar, FOLine pendingLine, FOWord word)
			{
				int avail = ipd - pendingLine.getTextIndent() - widthSoFar;
				while (word.area_inlineProgressionDimension > avail && word.getLetterCount() > 0)
					{
						word.deleteLastchar();
						word.recalculateWidth();
					}
				// The test is strict, so a word exactly as wide as the space left is not added.
				if (word.area_inlineProgressionDimension < avail)	
					{
						pendingLine.push_back(word);
					}
				while (words.size() > 0)
					{
						FOWord possibleLineBreak  = (FOWord) words.first();
						if (possibleLineBreak.isLineBreak())
							{
								break;
							}
						words.RemoveFirst();
					}
			}
			
		/**
		 * Handles a word that does not fit on a line that already holds words. A word whose first
		 * character is Chinese is split at the remaining width. Any other word goes back to the
		 * front of the queue for the next line.
		 */
		private FOLine addWithSplitting_NotEmptyLine(RenderingContext rc, LineSet container, GenericList words, int ipd, int widthSoFar, FOLine pendingLine, FOWord word)
			{
				boolean overflowBoundaries = false;
				boolean chinese = false;
				BidiTypeResolver bidiresolver = rc.getBidiTypeResolver();

				// Only the first character is tested, so a mixed word counts as Chinese only when
				// it starts with a Chinese character.
				char[] chars = word.getCharactersInArray();
				if (chars != null)
					{
						if (chars.length > 0)
							{
								char c1 = chars[0];
								if (bidiresolver.isChinese(c1))
									{
										chinese = true;
									}
							}
					}
				 //do appropriate splitting
				if (!chinese)
					{
						//stick it back, leave it for the next line
						words.Insert(0, word);
					}
				else
					{
						// Both parts are queued with the fitting part first, because the last
						// Insert(0, ...) puts its word at the head of the queue.
						FOWord overflow = word.shrinkAndReturnOverflow(rc, ipd - pendingLine.getTextIndent() - widthSoFar, true);					
						if (overflow.getLetterCount() > 0 && word.getLetterCount() > 0)
							{
								overflowBoundaries = true;
								words.Insert(0, overflow);		
								words.Insert(0, word);
							}
						else if (overflow.getLetterCount() > 0)
							{
								words.Insert(0, overflow);	
							}
						else
							{
								words.Insert(0, word);
							}
					}

				// When a split produced two non-empty parts, the line stays open so the fitting
				// part can go on it. Otherwise keep-together words move and the line is committed.
				if (!overflowBoundaries)
					{
						handleKeepWithNextWhenMovingWordToNextLine(words, pendingLine, word);

						container.addFormattedLine(pendingLine);

						pendingLine = makeNewLine(rc, container, container);			
					}	
				return pendingLine;	
			}
		
		/**
		 * Handles a word that does not fit on a line still empty of words. If no part of it fits
		 * at all, a warning is logged for text words and the pending line is returned without the
		 * word being put back in the queue.
		 */
		private FOLine addWithSplitting_EmptyLine(RenderingContext rc, LineSet container, GenericList words, int ipd, int widthSoFar, FOLine pendingLine, FOWord word, FOWord firstWord)
		{
			boolean overflowBoundaries = false;
			int spaceLeftOnLine = ipd - pendingLine.getTextIndent() - widthSoFar;
			
			if (!word.willAnyContentFitIn(spaceLeftOnLine))
				{
					if (!word.isAWordWhichIsNotText())
						{
							system.StringBuilder msg = new system.StringBuilder("Column width is too small for any text, first word in column is ");							
							msg.append(firstWord.toString());
							if (word.getParentBlock() != null)
								{
									msg.append(", block is from ");
									msg.append(word.getParentBlock().getXMLLocation());
								}
								Logger.getLogger().warning(msg.toString());
							}
					if (overflowBoundaries)
						{
							pendingLine.push_front(word);
							
							if (!overflowBoundaries)
								{
									handleKeepWithNextWhenMovingWordToNextLine(words, pendingLine, word);
									
									container.addFormattedLine(pendingLine);															
									pendingLine = makeNewLine(rc, container, container);				
								}
							return pendingLine;
						}
					
					return pendingLine;
				}
			
			// Some content fits, so the word is split at the remaining width, and the fitting part
			// is queued ahead of its overflow.
			FOWord overflow = word.shrinkAndReturnOverflow(rc, spaceLeftOnLine, true);
			words.Insert(0, overflow);
			words.Insert(0, word); 
			return pendingLine;		
		}
		/**
		 * Moves trailing words that must stay with the next line from the pending line to the
		 * front of the queue.
		 */
		private void handleKeepWithNextWhenMovingWordToNextLine(GenericList words, FOLine pendingLine, FOWord word)
			{
				int numberToMove = 0;
				GenericList linewords = pendingLine.getWords();
				if (linewords != null && linewords.size() > 0)
					{	
						int count = linewords.size();
						
						boolean nextLineHasKeepWithPrev = word.keepWithPreviousOnLine();
						
						// Scanning from the end, a word with keep-with-next adds 1, plus 1 more if
						// it also keeps with the previous word. A word without keep-with-next
						// counts only when nothing has been counted yet and the incoming word
						// keeps with the previous one; otherwise the scan stops.
						for (int i = count - 1 - numberToMove; i >= 0; i--)
							{
								FOWord fromEnd = (FOWord) linewords.getAt(i);								
								if (fromEnd.keepWithNextWithinLine())
									{
										numberToMove++;
										if (fromEnd.keepWithPreviousOnLine())
											{
												numberToMove++;
											}
									}
								else
									{
										if (numberToMove == 0 && nextLineHasKeepWithPrev) //kinda special
											{					
												numberToMove++;
												if (fromEnd.keepWithPreviousOnLine())
													{
														numberToMove++;
													}
											}		
										else
											{					
												break;
											}
									}
							}

						// Moving every word would leave an empty line, so in that case nothing
						// moves and an info message is logged.
						if (numberToMove == count)
							{						
								Logger.getLogger().info("all words on a line have keep-with-next/keep-with-previous");
								return;
							}
							
						if (numberToMove == 0)
							{
								//typical case
								return;
							}
						
						// Words are taken from the end and each is pushed to the front, so their
						// original order is kept. A line [a, b, c] with c keeping with next turns
						// the queue [w, ...] into [c, w, ...].
						for (int j =0; j < numberToMove; j++)
							{
								words.push_front(linewords.RemoveLast());
							}
					}
			}	
		/**
		 * Applies the property with id 128 to each word: capitalize calls transform(0), uppercase
		 * transform(1) and lowercase transform(2). "none" and any other value leave the word as it
		 * is.
		 */
		private void applyTextTransform(RenderingContext rc, GenericList words)
			{
				
				
				Iterator worditr = words.iterator();
				while (worditr.hasNext())
					{
						FOWord word = (FOWord)(worditr.next());
						Property prop = word.get((short) 128);
												
						String specified = prop.getString(word);
						if ("none".equals(specified))
							{
								continue;
							}

						if ("capitalize".equals(specified))
							{			
								word.transform(0);
							}
						else if ("uppercase".equals(specified))
							{								
								word.transform(1);
							}
						if ("lowercase".equals(specified))
							{			
								word.transform(2);
							}				
					}
			}	
		/**
		 * Cuts the word list into paragraphs at FOWordLineBreak words, reorders and breaks each
		 * paragraph, then trims trailing spaces on the lines and calculates their traits. An empty
		 * list, such as the one left by the early return in createWordObjects, does nothing.
		 */
		public void applyBIDI(RenderingContext rc, int mps, GenericList words, LogicalPage currentPage, LineSet container, GenericList containerFormattedLines)
			{
				if (words == null || words.empty())
					{
						return;
					}
				getNoWrap(rc, container);	
				container.get((short) 118).getMps(container);
				
				rc.getCurrentPage();
				rc.getInlineSpaceResolver();
				FOWord word;
				
				// Gives every letter its bidi type from the resolver before the paragraphs are
				// cut.
				Iterator worditr = words.iterator();
				while (worditr.hasNext())
					{
						word = (FOWord)(worditr.next());
						assignBidiTypesToLetters(rc, word);
					}
					
				GenericList para = new GenericList();

				Iterator worditr2 = words.iterator();
				while (worditr2.hasNext())
					{
						word = (FOWord) (worditr2.next());
						// A line break with no pending text becomes a line holding only that
						// break. A line break that ends a paragraph is dropped once the paragraph
						// is processed. [a, LB, LB, b] gives lines for a, a break-only line, then
						// lines for b.
						if (word instanceof FOWordLineBreak)
							{
								if (para.empty())
									{
										FOLine line = new FOLine(rc);
										line.push_back(word);
										container.addFormattedLine(line);
									}
								else
									{
										bidiWholeParagraph(rc, currentPage, mps, container, para);
										para.clear();		
									}
							}
						else
							{
								para.push_back(word);
							}
					}
				if (!para.empty())
					{
						bidiWholeParagraph(rc, currentPage, mps, container, para);
					}


				// Runs over the list passed in by the caller, after all paragraphs have added
				// their lines.
				Iterator lineitr = containerFormattedLines.iterator();
			
				FOLine line;
				
				while (lineitr.hasNext()) {
					line = (FOLine) lineitr.next();
					line.deleteTrailingSpaces();
				}

				// Traits are calculated in a second pass, after trailing spaces have been deleted,
				// so they reflect the final content of each line.
				Iterator lineitr2 = containerFormattedLines.iterator();
				while (lineitr2.hasNext()) {
					line = (FOLine) lineitr2.next();	
					line.calculateTraitsRecursively(rc, container.traits_orientation);
				}
		}
		
		/**
		 * Types every letter of every word on a line; a line with no words is skipped.
		 */
		private void assignBidiTypesToLetters(RenderingContext rc, FOLine line)
			{
				GenericList words = line.getWords();
				if (words == null || words.empty())
					{
						return;
					}
					
				Iterator worditr = words.iterator();
				while (worditr.hasNext())
					{
						FOWord word = (FOWord) worditr.next();
						assignBidiTypesToLetters(rc, word);				
					}		
			}
		
		/**
		 * Words whose letter list is null are left as they are.
		 */
		private void assignBidiTypesToLetters(RenderingContext rc, FOWord word)
			{
				BidiTypeResolver btr = rc.getBidiTypeResolver();
				
				GenericList wordletters = word.getLetters();
				if (wordletters != null) {
					Iterator letteritr = wordletters.iterator();
					while (letteritr.hasNext()) {
						Letter letter = (Letter) letteritr.next();
						letter.biditype = btr.getType(letter.code);
					}
				}						
			}
			
		/**
		 * Linear search that returns false for a null array; bidiWholeParagraph calls it once per
		 * output letter, so the cost grows with letters times breaks.
		 */
		private boolean arrayContains(int[] array, int value)
			{
				if (array == null)
					{
						return false;
					}
				for (int i = 0; i < array.length; i++)
					{
						if (array[i] == value)
							{
								return true;
							}
					}
				return false;
			}
			
		/**
		 * Flattens a paragraph into letters with bidi types and runs the reordering algorithm over
		 * them. It picks line breaks in logical order by accumulated width, with space resolution
		 * at the start of each word. It then rebuilds words from the reordered letters line by
		 * line and appends the lines to the container.
		 */
		private void bidiWholeParagraph(RenderingContext rc, LogicalPage currentPage, int mps, LineSet container, GenericList words)
			{				
				if (words == null || words.empty())
					{
						return;
					}
				GenericList biditypes = new GenericList();
				GenericList letterList = new GenericList();
				BidiTypeResolver btr = rc.getBidiTypeResolver();
				Iterator worditr = words.iterator();
				while (worditr.hasNext()) {
					FOWord word = (FOWord) (worditr.next());
					word.calculateWidth(rc, null);
					// A graphic adds one synthetic letter, typed 19, that stands for the whole
					// word; it is turned back into a clone of the word when output is built.
					if (word instanceof FOWordGraphic)
					{
						Letter letter = new Letter();
						letter.originalWord = word;
						letter.biditype = 19;
						letter.fontsize = word.getCachedFontSize();
						biditypes.push_back(letter.biditype);
						letterList.push_back(letter);
					}
					else
					{
						GenericList wordletters = word.getLetters();		
						if (wordletters != null)
						{
							float fontSize = word.getCachedFontSize();
							Iterator letteritr = wordletters.iterator();
							while (letteritr.hasNext())
							{
								Letter letter = (Letter) letteritr.next();
								letter.biditype = btr.getType(letter.code);
								letter.originalWord = word;
								letter.fontsize = fontSize;
								biditypes.push_back(letter.biditype);
								letterList.push_back(letter);
							}
						}
					}
				}

				// The types are copied into an int array because the algorithm takes a plain int
				// array.
				int[] bidiarray = new int[biditypes.size()];
				for (int i = 0; i < biditypes.size(); i++) {
					bidiarray[i] = biditypes.getInt(i);
				}

				Letter[] letterarray = new Letter[letterList.size()];
				letterarray = (Letter[]) letterList.ToArray(letterarray);
				
				// A paragraph whose words have no letters returns here, before any algorithm is
				// built or any line added.
				if (bidiarray.length == 0) {
					return;
				}

				InlineSpaceResolver resolver = rc.getInlineSpaceResolver();
				// A new algorithm is built for each paragraph. runAlgorithm must run before
				// getReordering, getResultTypes and mirror are used.
				BidiReferenceAlgorithm refa = new BidiReferenceAlgorithm(bidiarray, this._embeddingLevel);
				refa.runAlgorithm(); // run the algorithm

				// break lines based upon the available width
				int widthSoFar = 0;
				int indexOfLastSpace = 0;
				FOWord previousWord = null;

				GenericList lineBreakList = new GenericList();

				int i;
				boolean lastIterationSplitWord = false;
				for (i = 0; i < letterarray.length; i++) {
					// Worked example, with no margins, mps 1000 and "ab cd" at 300 per letter.
					// Letters a and b reach 600, the space at index 2 reaches 900 and is
					// remembered, and c reaches 1200. The break is then recorded at 2, and the
					// scan resumes at index 2 from width 0. The space, c and d then reach 900, so
					// the breaks are [2, 5].
					int proposedWidth = widthSoFar + letterarray[i].getWidth(); // include the width of the current character

					boolean firstLetterOfWord = false;
					
					if (i == 0)
					{
						firstLetterOfWord = true;
					}
					else if (lastIterationSplitWord)
					{
						firstLetterOfWord = true;
					}
					else if (letterarray[i - 1].code == ' ') 					
					{	//should only do space, not NBSP
						firstLetterOfWord = true;
					}
					lastIterationSplitWord = false;
					
					
					// A letter starts a word at index 0, after a forced split, or after an ASCII
					// space; a non-breaking space does not start a new word here.
					if (firstLetterOfWord)
					{  
						FOWord word = ((Letter)letterarray[i]).originalWord;
						int startMargin = word.textarea_raw_margin_right; //seems backwards
						int endMargin = 0;
						if (previousWord != null)
							{
								endMargin = previousWord.textarea_raw_margin_left; //seems backwards
							}						
						// Space resolution runs only when a margin is non-zero. Otherwise the
						// textarea_resolvedSpaceStart value the word already holds is added
						// unchanged.
						if (startMargin != 0 || (previousWord != null && endMargin != 0))
							{ //some adjustment of whitespace to be performed
								SpaceSpecifier resolved = resolver.resolve(previousWord, word, widthSoFar == 0);
								word.textarea_resolvedSpaceStart = resolved.getRange().getOptimum();
							}
						proposedWidth = proposedWidth + word.textarea_resolvedSpaceStart;
						previousWord = word;
					}

					// Widths are compared against mps as given, with no text indent subtracted.
					if (proposedWidth <= mps) {
						// letter fits, all is good
						widthSoFar = proposedWidth;
					}
					else {
						
						// in this case, we have found overflow, and need to see if there are any line breaks to use
						int startOfThisLine = 0; 
						// The current line starts at the last recorded break, or at 0 before any
						// break has been recorded.
						if (lineBreakList.size() > 0) { // if no other break has been set,
							// assume beginning
							startOfThisLine = IntHelper.intFromObject(lineBreakList.last());
						}
						// okay if index to write is the start,  we haven't found a space
						if (indexOfLastSpace <= startOfThisLine) {
							//no space before the start, okay to split on limit
							if (i <= 0) {
								// Overflow on the very first letter leaves no earlier position to
								// break at, so the paragraph adds no lines.
								Logger.getLogger().severe("No space for any letters");
								return; //won't be able to continue from this point
							}

							// will split the previous word
							lineBreakList.push_back(i - 1);

							// With no space since the line start, the line is cut at the letter
							// before the overflowing one, and the next letter is treated as the
							// start of a word.
							lastIterationSplitWord = true;
						}
						else {
							// sub out the space for a line break
							lineBreakList.push_back(indexOfLastSpace);
							// The recorded break is the space's own index; after the loop
							// increment the scan resumes at that space and measures again from it.
							i = indexOfLastSpace - 1; // reset counter to next character after last space
	
						}
						// The overflowing letter's width is not carried into the new line's total.
						widthSoFar = 0;
					}
					// check if space.. if so then remember position for linebreak
					// only do if not first char in the array since it doesn't matter if first char is space
					if (i > 0 && letterarray[(int) i].isWhiteSpace()) {
						// Index 0 is never stored, so a paragraph that starts with a space still
						// counts as having no space when it first overflows.
						indexOfLastSpace = i;
					}
					
				}
				// add last entry into endingPointArray
				lineBreakList.push_back((int) letterarray.length);
				// now run algorithm to reorder line

				
				int[] linebreaks = new int[lineBreakList.size()];				
				// The final entry, the letter count, closes the last line. Output positions never
				// reach it, so it never starts an extra line.
				for (i = 0; i < lineBreakList.size(); i++) {
					linebreaks[i] = lineBreakList.getInt(i);
				}
			
				// get reordering for the lines
				int[] reorderring = refa.getReordering(linebreaks);

				// now display lines by properly arranging letters
				GenericList linesCreated = new GenericList();
				// approach is to group letters together in words

				FOWord currentWord = null;
				// Output is built per line; a break index b starts a new line at output position
				// b.
				FOLine currentLine = new FOLine(rc);

				// The result types are indexed by logical position, which is why mirror receives
				// reorderring[i] rather than i.
				int[] resultTypes = refa.getResultTypes();
				for (i = 0; i < reorderring.length; i++) {

					// When the first break is 0, an empty line is pushed before any letters.
					if (this.arrayContains(linebreaks, (int)i))
					{						
						linesCreated.push_back(currentLine);
						currentLine = new FOLine(rc);
						currentWord = null;
					}
					char ch;
					ch = letterarray[(int) reorderring[(int) i]].code;
					// ignore existing control characters?  Not removing these control characters would make them appear as spaces
					// but these could be rendered properly if the font had the a glyph for the control characters
					
					Letter originalLetter = letterarray[reorderring[(int) i]];
					// Control letters are dropped from the output. Every other letter's code is
					// replaced by its mirrored form according to its resolved type, before it
					// joins a word.
					if (BidiControlCodes.isControlCode(originalLetter.code)) //all embedding and override characters from Char table
					{
						continue; 
					}
					
					// not control characters.. add them to the word which is being constructed 					
					
					// check to see if the string is right to left and also if that character has a right to left glyph
					// and if so, will select the proper glyph

					originalLetter.code = refa.mirror(resultTypes, (int) reorderring[(int) i], originalLetter.code);
					FOWord originalWord = originalLetter.originalWord;
					
					// A graphic becomes a clone of its whole original word and is placed as a
					// separate word, so the next letter always starts a new one.
					if (originalWord instanceof FOWordGraphic) //e.g. word has a graphic, so lots more info to extract than just a letter
					{
						currentWord = (FOWord)(originalWord.clone());
						currentLine.push_back(currentWord);
						currentWord = null;
					}
					else if (currentWord == null)
					{
						// Each whitespace or non-breaking-space letter becomes a one-letter
						// FOWordBreak, and the next letter then starts a new word.
						if (originalLetter.isWhiteSpaceOrNBSP())
						{
							currentWord = new FOWordBreak(rc, originalLetter.fontsize, currentPage);
						}
						else
						{
							currentWord = new FOWord(rc, originalLetter.fontsize, currentPage);
						}
						currentWord.setFont(originalWord.getFont());
						currentWord.appendAttributes(originalWord);
						currentWord.push_back(originalLetter);
						currentWord.setParent(originalWord.getParent());
						currentWord.setAreaFieldsFrom(originalWord);
						currentLine.push_back(currentWord);
						
						if (originalLetter.isWhiteSpaceOrNBSP())
						{
							currentWord = null; //force new word
						}
					}
					else if (originalLetter.isWhiteSpaceOrNBSP()) // for a word of whitespace
					{
						currentWord = new FOWordBreak(rc, originalLetter.fontsize, currentPage);								
						currentWord.setFont(originalWord.getFont());
						currentWord.appendAttributes(originalWord);
						currentWord.push_back(originalLetter);
						currentWord.setParent(originalWord.getParent());
						currentWord.setAreaFieldsFrom(originalWord);
						currentLine.push_back(currentWord);
						currentWord = null; //force new word
					}
					else
					{	//add to current word, if all of a consistent type (?)
						// A letter joins the current word only when it is compatible with the
						// word's first letter. Otherwise a new word starts with the letter's own
						// font and attributes.
						Letter firstLetter = (Letter) currentWord.getLetters().first();
						if (firstLetter.compatibleWith(originalLetter))
						{
							currentWord.push_back(originalLetter);
						}
						else
						{	//if not, make a new word	
							currentWord = new FOWord(rc, originalLetter.fontsize, currentPage);
							currentWord.setFont(originalWord.getFont());
							currentWord.appendAttributes(originalWord);
							currentWord.push_back(originalLetter);
							currentWord.setAreaFieldsFrom(originalWord);
							currentWord.setParent(originalWord.getParent());
							currentLine.push_back(currentWord);
						}
					}
				}

				// new line always required
				linesCreated.push_back(currentLine);
				currentLine = new FOLine(rc);
 	
				LineSet lineset = container;
 				FOLine line;

				// Widths are measured again with no preceding word, because each word was rebuilt
				// from letters that may come from different original words.
				Iterator lineitr = linesCreated.iterator();
				while (lineitr.hasNext()) {
					line = (FOLine) lineitr.next();
					lineset.addFormattedLine(line);
					GenericList lineWords = line.getWords();

					Iterator worditr2 = lineWords.iterator();
					while (worditr2.hasNext()) {
						FOWord theword = (FOWord) (worditr2.next());						
						theword.calculateWidth(rc, null);		

					}
				}
			}
	}
