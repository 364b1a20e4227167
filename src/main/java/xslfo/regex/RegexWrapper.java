/*
 * Compiles a pattern once and applies it to inputs. IsMatch reports whether any match exists,
 * execute copies every match's groups into a RegexResult, and Split splits by a separate regex,
 * treating null input as empty.
 */
package xslfo.regex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexWrapper
{
    private String _regularExpression;
    private Pattern _impl;
    public RegexWrapper(String regularExpression)
    {
        _regularExpression = regularExpression;
        _impl = Pattern.compile(regularExpression);
    }

    public boolean IsMatch(String input)
    {
        Matcher matcher = _impl.matcher(input);
        boolean any = matcher.find();
        if (any)
            return true;
        return matcher.matches();
    }

    public RegexResult execute(String input)
    {
        RegexResult result = new RegexResult();
        Matcher matcher = _impl.matcher(input);

        // The first pass only counts matches so the result array can be sized exactly; reset
        // rewinds the matcher for the second pass that fills it, and with no matches the result
        // keeps its empty array.
        int matchCount = 0;
        while (matcher.find())
            matchCount++;

        matcher.reset(input);

        if (matchCount > 0)
            result.matches = new String[matchCount][];

        int matchIndex = 0;
        while (matcher.find())
        {
            // groupCount excludes group 0, hence the +1; a group that took no part in the match is
            // stored as null.
            int groupCount = matcher.groupCount()+1;
            result.matches[matchIndex] = new String[groupCount];
            for (int g = 0; g < groupCount; g++)
            {
                result.matches[matchIndex][g] = matcher.group(g);
            }
            matchIndex++;
        }

        return result;
    }

    public static String[] Split(String input, String regex)
    {
        if (input==null)
            return new String[0];
        return input.split(regex);
    }
}
