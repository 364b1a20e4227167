/*
 * Holds the groups captured by a regex run, one row per match with group 0 first. value returns
 * null rather than throwing for out-of-range indices, and an empty array means no match.
 */
package xslfo.regex;

public class RegexResult
{
    public String[][] matches;

    public RegexResult()
    {
        matches = new String[0][];
    }

    public int matchCount()
    {
        return matches.length;
    }

    public int groupCount(int match)
    {
        if (matches.length > match)
            return matches[0].length;
        return 0;
    }

    public boolean nomatch()
    {
        return matches.length == 0;
    }

    public String value(int match, int group)
    {
        if (matches.length > match)
        {
            if (matches[match].length > group)
                return matches[match][group];
        }
        return null;
    }
}
