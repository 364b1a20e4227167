package xslfo.text;

/**
 * The Unicode bidirectional algorithm (UAX #9, without isolates) for one
 * paragraph. The input is one bidi class per character as given by
 * xslfo.utils.BidiTypeResolver; the result is a resolved type and an
 * embedding level per character, and for a given set of line breaks the
 * visual order of the characters.
 */
public class BidiReferenceAlgorithm
{
	// bidi classes, as numbered by BidiTypeResolver
	public static final int L = 1;
	public static final int LRE = 2;
	public static final int LRO = 3;
	public static final int R = 4;
	public static final int AL = 5;
	public static final int RLE = 6;
	public static final int RLO = 7;
	public static final int PDF = 8;
	public static final int EN = 9;
	public static final int ES = 10;
	public static final int ET = 11;
	public static final int AN = 12;
	public static final int CS = 13;
	public static final int NSM = 14;
	public static final int BN = 15;
	public static final int B = 16;
	public static final int S = 17;
	public static final int WS = 18;
	public static final int ON = 19;

	/** Deepest explicit embedding level (X1-X9). */
	private static final int MAX_DEPTH = 61;

	/** Pairs of characters that are each other's mirror image. */
	private static final char[] MIRROR_PAIRS = {
		'\u0028', '\u0029', '\u003C', '\u003E', '\u005B', '\u005D', '\u007B', '\u007D',
		'\u00AB', '\u00BB', '\u2039', '\u203A', '\u2045', '\u2046', '\u207D', '\u207E',
		'\u208D', '\u208E', '\u2208', '\u220B', '\u2209', '\u220C', '\u220A', '\u220D',
		'\u223C', '\u223D', '\u2243', '\u22CD', '\u2252', '\u2253', '\u2254', '\u2255',
		'\u2264', '\u2265', '\u2266', '\u2267', '\u2268', '\u2269', '\u226A', '\u226B',
		'\u226E', '\u226F', '\u2270', '\u2271', '\u2272', '\u2273', '\u2274', '\u2275',
		'\u2276', '\u2277', '\u2278', '\u2279', '\u227A', '\u227B', '\u227C', '\u227D',
		'\u227E', '\u227F', '\u2280', '\u2281', '\u2282', '\u2283', '\u2284', '\u2285',
		'\u2286', '\u2287', '\u2288', '\u2289', '\u228A', '\u228B', '\u228F', '\u2290',
		'\u2291', '\u2292', '\u22A2', '\u22A3', '\u22B0', '\u22B1', '\u22B2', '\u22B3',
		'\u22B4', '\u22B5', '\u22B6', '\u22B7', '\u22C9', '\u22CA', '\u22CB', '\u22CC',
		'\u22D0', '\u22D1', '\u22D6', '\u22D7', '\u22D8', '\u22D9', '\u22DA', '\u22DB',
		'\u22DC', '\u22DD', '\u22DE', '\u22DF', '\u22E0', '\u22E1', '\u22E2', '\u22E3',
		'\u22E4', '\u22E5', '\u22E6', '\u22E7', '\u22E8', '\u22E9', '\u22EA', '\u22EB',
		'\u22EC', '\u22ED', '\u22F0', '\u22F1', '\u2308', '\u2309', '\u230A', '\u230B',
		'\u2329', '\u232A', '\u2768', '\u2769', '\u276A', '\u276B', '\u276C', '\u276D',
		'\u276E', '\u276F', '\u2770', '\u2771', '\u2772', '\u2773', '\u2774', '\u2775',
		'\u27E6', '\u27E7', '\u27E8', '\u27E9', '\u27EA', '\u27EB', '\u2983', '\u2984',
		'\u2985', '\u2986', '\u2987', '\u2988', '\u2989', '\u298A', '\u298B', '\u298C',
		'\u3008', '\u3009', '\u300A', '\u300B', '\u300C', '\u300D', '\u300E', '\u300F',
		'\u3010', '\u3011', '\u3014', '\u3015', '\u3016', '\u3017', '\u3018', '\u3019',
		'\u301A', '\u301B', '\uFF08', '\uFF09', '\uFF1C', '\uFF1E', '\uFF3B', '\uFF3D',
		'\uFF5B', '\uFF5D', '\uFF5F', '\uFF60', '\uFF62', '\uFF63'
	};

	private final int[] _initialTypes;
	private int _paragraphEmbeddingLevel;
	private int[] _resultTypes;
	private int[] _resultLevels;

	/**
	 * @param types bidi class of each character
	 * @param paragraphEmbeddingLevel 0 (left to right), 1 (right to left),
	 *  or -1 to take it from the first strong character (P2, P3)
	 */
	public BidiReferenceAlgorithm(int[] types, int paragraphEmbeddingLevel)
	{
		// This is a copy, so later changes to the caller's array do not reach this run. The copy
		// is never changed, and X9 and L1 read the original classes from it.
		_initialTypes = types.clone();
		_paragraphEmbeddingLevel = paragraphEmbeddingLevel;
	}

	/**
	 * Resolves the types and embedding levels of all characters.
	 */
	public void runAlgorithm()
	{
		int length = _initialTypes.length;
		// The override, weak and neutral rules change _resultTypes, while _initialTypes keeps the
		// input.
		_resultTypes = _initialTypes.clone();
		_resultLevels = new int[length];

		// P2, P3
		if (_paragraphEmbeddingLevel < 0)
		{
			// A paragraph with no L, R or AL character is left to right.
			_paragraphEmbeddingLevel = 0;
			for (int i = 0; i < length; i++)
			{
				int t = _resultTypes[i];
				if (t == L || t == R || t == AL)
				{
					_paragraphEmbeddingLevel = t == L ? 0 : 1;
					break;
				}
			}
		}

		// The paragraph level must be fixed before this call. It also writes the override
		// directions into _resultTypes.
		resolveExplicitLevels();

		// X9: the embedding, override and boundary neutral characters take no further part
		int[] kept = new int[length];
		int count = 0;
		for (int i = 0; i < length; i++)
		{
			// kept maps each compacted index to its index in the paragraph, so the results can be
			// copied back.
			if (!isRemovedByX9(_initialTypes[i]))
				kept[count++] = i;
		}
		int[] types = new int[count];
		int[] levels = new int[count];
		for (int k = 0; k < count; k++)
		{
			types[k] = _resultTypes[kept[k]];
			levels[k] = _resultLevels[kept[k]];
		}

		// X10: each run of one level is resolved on its own
		int start = 0;
		while (start < count)
		{
			int level = levels[start];
			int end = start + 1;
			while (end < count && levels[end] == level)
				end++;
			// This reads from _resultLevels, not levels, because resolveImplicitLevels has already
			// raised the previous run's entries in levels.
			int before = start == 0 ? _paragraphEmbeddingLevel : _resultLevels[kept[start - 1]];
			// levels[end] belongs to a run not yet resolved, so it still holds the explicit level.
			int after = end == count ? _paragraphEmbeddingLevel : levels[end];
			// The higher of the two levels gives the direction: paragraph level 0 and run level 1
			// give R.
			int sor = directionOfLevel(Math.max(before, level));
			int eor = directionOfLevel(Math.max(after, level));
			resolveWeakTypes(types, start, end, sor, eor);
			resolveNeutralTypes(types, start, end, sor, eor, level);
			resolveImplicitLevels(types, levels, start, end, level);
			start = end;
		}

		for (int k = 0; k < count; k++)
		{
			_resultTypes[kept[k]] = types[k];
			_resultLevels[kept[k]] = levels[k];
		}

		// characters removed by X9 take the level of the character before them
		int previousLevel = _paragraphEmbeddingLevel;
		// Removed characters at the very start take the paragraph level.
		for (int i = 0; i < length; i++)
		{
			if (isRemovedByX9(_initialTypes[i]))
			{
				// They keep their own class, having taken part in no rule.
				_resultTypes[i] = _initialTypes[i];
				_resultLevels[i] = previousLevel;
			}
			else
			{
				previousLevel = _resultLevels[i];
			}
		}
	}

	/**
	 * The resolved bidi class of each character.
	 */
	public int[] getResultTypes()
	{
		// This is only valid after runAlgorithm, because before it the field is null.
		return _resultTypes.clone();
	}

	/**
	 * The visual order of the characters when the paragraph is broken into
	 * lines: linebreaks holds the (exclusive) end index of each line, the
	 * last one being the text length. Element i of the result is the
	 * logical index of the character displayed at position i.
	 */
	public int[] getReordering(int[] linebreaks)
	{
		int[] levels = getLevels(linebreaks);
		int[] result = new int[levels.length];
		int start = 0;
		for (int n = 0; n < linebreaks.length; n++)
		{
			int end = linebreaks[n];
			// Empty or backward breaks are skipped and leave start unchanged.
			if (end <= start)
				continue;
			reorderLine(levels, start, end, result);
			start = end;
		}
		return result;
	}

	/**
	 * The character to display at index: its mirror image when it is
	 * resolved to right to left (and so lies at an odd level).
	 */
	public char mirror(int[] types, int index, char ch)
	{
		// After I1 and I2 a kept character lies at an odd level exactly when its type is R, so the
		// type alone decides.
		if (types[index] != R)
			return ch;
		for (int i = 0; i < MIRROR_PAIRS.length; i++)
		{
			// Partners sit side by side at an even and an odd index, and i ^ 1 picks the other: 4
			// gives 5 and 5 gives 4.
			if (MIRROR_PAIRS[i] == ch)
				return MIRROR_PAIRS[i ^ 1];
		}
		return ch;
	}

	/**
	 * X1-X8: explicit embedding levels and overrides.
	 */
	private void resolveExplicitLevels()
	{
		// Each push raises the level by at least one and never past MAX_DEPTH, so depth stays
		// inside the arrays.
		int[] levelStack = new int[MAX_DEPTH + 2];
		int[] overrideStack = new int[MAX_DEPTH + 2];
		int depth = 0;
		int level = _paragraphEmbeddingLevel;
		// ON stands for no override.
		int override = ON;
		int overflow = 0;

		for (int i = 0; i < _resultTypes.length; i++)
		{
			int t = _resultTypes[i];
			// The level is recorded before the code is applied, so an embedding code takes the
			// outer level and a PDF takes the inner one.
			_resultLevels[i] = level;
			switch (t)
			{
				case RLE:
				case LRE:
				case RLO:
				case LRO:
				{
					boolean rtl = t == RLE || t == RLO;
					// This is the next odd or next even level above. From 0, RLE gives 1 and LRE
					// gives 2; from 1, RLE gives 3 and LRE gives 2.
					int newLevel = rtl ? (level + 1) | 1 : (level + 2) & ~1;
					// Once one push overflows, every deeper push is counted too, so the PDFs that
					// match them pop nothing.
					if (newLevel <= MAX_DEPTH && overflow == 0)
					{
						levelStack[depth] = level;
						overrideStack[depth] = override;
						depth++;
						level = newLevel;
						override = t == RLO ? R : (t == LRO ? L : ON);
					}
					else
					{
						overflow++;
					}
					break;
				}
				case PDF:
					// Overflowed pushes are matched first, and a PDF with nothing to match is
					// ignored.
					if (overflow > 0)
					{
						overflow--;
					}
					else if (depth > 0)
					{
						depth--;
						level = levelStack[depth];
						override = overrideStack[depth];
					}
					break;
				case B:
					// X8: a paragraph separator ends all embeddings
					depth = 0;
					overflow = 0;
					level = _paragraphEmbeddingLevel;
					override = ON;
					// The separator takes the paragraph level, not the level recorded for it
					// above.
					_resultLevels[i] = level;
					break;
				case BN:
					break;
				default:
					// The override replaces every remaining class, neutrals and numbers included.
					if (override != ON)
						_resultTypes[i] = override;
					break;
			}
		}
	}

	/**
	 * W1-W7 over the characters start..end-1 of one level run.
	 */
	private static void resolveWeakTypes(int[] types, int start, int end, int sor, int eor)
	{
		// W1: a non spacing mark takes the type of the character before it
		int previous = sor;
		for (int i = start; i < end; i++)
		{
			if (types[i] == NSM)
				types[i] = previous;
			// previous is taken after replacement, so a chain of marks all take the first type
			// before them. At the run start they take sor.
			previous = types[i];
		}

		// W2: European numbers after Arabic letters are Arabic numbers; W3: AL is R
		int lastStrong = sor;
		// AL still counts as strong here; W3 turns it into R only afterwards.
		for (int i = start; i < end; i++)
		{
			int t = types[i];
			if (t == L || t == R || t == AL)
				lastStrong = t;
			else if (t == EN && lastStrong == AL)
				types[i] = AN;
		}
		for (int i = start; i < end; i++)
		{
			if (types[i] == AL)
				types[i] = R;
		}

		// W4: a single separator between two numbers of one kind joins them
		for (int i = start + 1; i < end - 1; i++)
		{
			// The loop skips the first and last character, which lack a neighbour on one side.
			int t = types[i];
			int before = types[i - 1];
			int after = types[i + 1];
			if (t == ES && before == EN && after == EN)
				types[i] = EN;
			else if (t == CS && before == after && (before == EN || before == AN))
				types[i] = before;
		}

		// W5: terminators next to European numbers become European numbers
		for (int i = start; i < end; i++)
		{
			if (types[i] != ET)
				continue;
			int runEnd = i;
			while (runEnd < end && types[runEnd] == ET)
				runEnd++;
			// A whole run of terminators turns into EN when a European number touches either end,
			// as in "$$5".
			boolean nextToNumber = (i > start && types[i - 1] == EN) || (runEnd < end && types[runEnd] == EN);
			if (nextToNumber)
			{
				for (int k = i; k < runEnd; k++)
					types[k] = EN;
			}
			// The scan continues after the run, since the loop's i++ steps past its last member.
			i = runEnd - 1;
		}

		// W6: remaining separators and terminators are neutral
		for (int i = start; i < end; i++)
		{
			int t = types[i];
			if (t == ES || t == ET || t == CS)
				types[i] = ON;
		}

		// W7: European numbers in left to right context are L
		lastStrong = sor;
		// The scan restarts from sor, and AL has already become R.
		for (int i = start; i < end; i++)
		{
			int t = types[i];
			if (t == L || t == R)
				lastStrong = t;
			else if (t == EN && lastStrong == L)
				types[i] = L;
		}
	}

	/**
	 * N1, N2 over the characters start..end-1 of one level run.
	 */
	private static void resolveNeutralTypes(int[] types, int start, int end, int sor, int eor, int level)
	{
		for (int i = start; i < end; i++)
		{
			if (!isNeutral(types[i]))
				continue;
			int runEnd = i;
			while (runEnd < end && isNeutral(types[runEnd]))
				runEnd++;
			// numbers count as R for the direction of neighbouring neutrals
			int before = i == start ? sor : strongDirection(types[i - 1]);
			// At the run edges, sor and eor stand in for the neighbours.
			int after = runEnd == end ? eor : strongDirection(types[runEnd]);
			// When the two sides differ, the embedding direction is used: L, neutral, R at level 0
			// gives L.
			int resolved = before == after ? before : directionOfLevel(level);
			for (int k = i; k < runEnd; k++)
				types[k] = resolved;
			i = runEnd - 1;
		}
	}

	/**
	 * I1, I2 over the characters start..end-1 of one level run.
	 */
	private static void resolveImplicitLevels(int[] types, int[] levels, int start, int end, int level)
	{
		for (int i = start; i < end; i++)
		{
			int t = types[i];
			// At an even level R goes up one and EN and AN go up two, so EN at 0 goes to 2. At an
			// odd level L, EN and AN go up one.
			if ((level & 1) == 0)
			{
				if (t == R)
					levels[i] = level + 1;
				else if (t == AN || t == EN)
					levels[i] = level + 2;
			}
			else if (t == L || t == EN || t == AN)
			{
				levels[i] = level + 1;
			}
		}
	}

	/**
	 * L1: the resolved levels with separators and trailing white space of
	 * each line reset to the paragraph level.
	 */
	private int[] getLevels(int[] linebreaks)
	{
		// This works on a copy, so different line breaks can be applied to the same resolved
		// levels.
		int[] levels = _resultLevels.clone();
		int length = levels.length;

		// segment and paragraph separators, and the white space before them
		for (int i = 0; i < length; i++)
		{
			int t = _initialTypes[i];
			if (t == B || t == S)
			{
				levels[i] = _paragraphEmbeddingLevel;
				// Walks back over white space and removed codes directly before the separator.
				for (int k = i - 1; k >= 0 && isWhitespaceForL1(_initialTypes[k]); k--)
					levels[k] = _paragraphEmbeddingLevel;
			}
		}

		// white space at the end of each line
		int start = 0;
		for (int n = 0; n < linebreaks.length; n++)
		{
			int end = linebreaks[n];
			// Handles the trailing white space of the line start..end-1.
			for (int k = end - 1; k >= start && isWhitespaceForL1(_initialTypes[k]); k--)
				levels[k] = _paragraphEmbeddingLevel;
			// Start advances only past non-empty lines, as in getReordering.
			if (end > start)
				start = end;
		}
		return levels;
	}

	/**
	 * L2: from the highest level down to the lowest odd level, reverses
	 * every sequence of characters at that level or higher; writes the
	 * logical indexes of the line start..end-1 in visual order into result.
	 */
	private static void reorderLine(int[] levels, int start, int end, int[] result)
	{
		int highest = 0;
		// With no odd level, lowestOdd stays at MAX_VALUE and nothing is reversed.
		int lowestOdd = Integer.MAX_VALUE;
		for (int i = start; i < end; i++)
		{
			int level = levels[i];
			// The line starts in logical order.
			result[i] = i;
			if (level > highest)
				highest = level;
			if ((level & 1) != 0 && level < lowestOdd)
				lowestOdd = level;
		}

		for (int level = highest; level >= lowestOdd; level--)
		{
			for (int i = start; i < end; i++)
			{
				// This looks up the level of the character now shown at i, since earlier passes
				// have moved indexes.
				if (levels[result[i]] < level)
					continue;
				int runEnd = i;
				while (runEnd < end && levels[result[runEnd]] >= level)
					runEnd++;
				for (int a = i, b = runEnd - 1; a < b; a++, b--)
				{
					int tmp = result[a];
					result[a] = result[b];
					result[b] = tmp;
				}
				// runEnd is below level or at the line end, so the loop's i++ can step past it.
				i = runEnd;
			}
		}
	}

	private static boolean isRemovedByX9(int type)
	{
		return type == RLE || type == LRE || type == RLO || type == LRO || type == PDF || type == BN;
	}

	private static boolean isNeutral(int type)
	{
		return type == ON || type == WS || type == S || type == B;
	}

	private static boolean isWhitespaceForL1(int type)
	{
		return type == WS || isRemovedByX9(type);
	}

	/** L or R for a resolved strong or number type (numbers count as R). */
	private static int strongDirection(int type)
	{
		// Only called on resolved non-neutral types, which are L, R, EN or AN.
		return type == L ? L : R;
	}

	private static int directionOfLevel(int level)
	{
		return (level & 1) == 0 ? L : R;
	}
}
