/*
 * Computes the inline gap between two adjacent words from their raw margins and precedence
 * strings. "force" on either side sums the forced margins. Otherwise the higher numeric precedence
 * wins, and ties or zero precedences take the larger margin.
 */
package xslfo.utils.spaceresolvers;

import xslfo.formattingobjects.FOWord;
import xslfo.utils.SpaceSpecifier;

public class InlineSpaceResolver extends AbstractSpaceResolver
	{

	public InlineSpaceResolver()
		{
		}

	/**
	 * Each call builds a new specifier. A null word, or a word at line start without retainLeft,
	 * gets that specifier back untouched.
	 */
	public xslfo.utils.SpaceSpecifier resolve(FOWord prev, FOWord word, 
                                            boolean atStartOfLine)
		{
		xslfo.utils.SpaceSpecifier combinedGap = new SpaceSpecifier();
		if (word == null)
			return combinedGap;
		if (atStartOfLine && !word.textarea_retainLeft)
			return combinedGap;

		xslfo.utils.RangeSpecifier range = combinedGap.getRange();

		int precedenceWord = 0;
		int precedencePrev = 0;
		boolean force = false;
		int forcedVal = 0;
		if ("force".equals(word.textarea_precedenceLeft))
			{
			force=true;
			// Forced sides add up, so a word left margin of 4 and a prev right margin of 6 give
			// 10.
			forcedVal += word.textarea_raw_margin_left;
			}
		if (prev != null && "force".equals(prev.textarea_precedenceRight))
			{
			force=true;
			forcedVal += prev.textarea_raw_margin_right;
			}
		if (force)
			{
			range.set(forcedVal);
			return combinedGap;
			}
		try
			{
			if (word.textarea_precedenceLeft != null)
				{
				precedenceWord = system.Convert.ToInt32(word.textarea_precedenceLeft);
				}

			if (prev != null)
				{
				if (prev.textarea_precedenceRight != null)
					{
					precedencePrev = system.Convert.ToInt32(prev.textarea_precedenceRight);
					}
				}

			// Both precedences zero or absent falls through to the max-of-margins rule below.
			if (precedenceWord == 0 && precedencePrev == 0)
				;
			else if (precedenceWord == precedencePrev)
				{
				range.set (Math.max(word.textarea_raw_margin_left, prev.textarea_raw_margin_right));
				return combinedGap;
				}
			else if (precedenceWord > precedencePrev)
				{
				range.set (word.textarea_raw_margin_left);
				return combinedGap;
				}
			else
				{
				if (prev != null)
					range.set (prev.textarea_raw_margin_right);
				return combinedGap;
				}
			}
		catch(Exception ignore)
			{
			// A precedence string that fails to parse leaves the range as it was created.
			return combinedGap;
			}
		if (prev == null)
			{
			range.set(word.textarea_raw_margin_left);
			}
		else
			{
			range.set(Math.max(word.textarea_raw_margin_left, prev.textarea_raw_margin_right));
			}
		return combinedGap;
		}
	}
