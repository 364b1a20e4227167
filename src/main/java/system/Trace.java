/*
 * Writes debug text to standard error, indenting each line by four spaces per IndentLevel; write
 * continues the current line and WriteLine ends it.
 */
package system;

import java.io.PrintStream;

/**
 * Indented debug output (the dumps of the formatting objects).
 */
public class Trace
{
	/** Current indentation depth. */
	public static int IndentLevel = 0;

	private static final int INDENT_SIZE = 4;
	private static final PrintStream _out = System.err;
	private static boolean _atLineStart = true;

	public static void Indent()
	{
		IndentLevel++;
	}

	public static void Unindent()
	{
		if (IndentLevel > 0)
			IndentLevel--;
	}

	public static synchronized void write(Object value)
	{
		writeIndent();
		_out.print(value);
	}

	public static synchronized void WriteLine(Object value)
	{
		writeIndent();
		_out.println(value);
		_atLineStart = true;
	}

	private static void writeIndent()
	{
		// Only a line's first output is indented, so successive write calls share one line; level
		// 2 gives 8 spaces.
		if (_atLineStart)
		{
			for (int i = 0; i < IndentLevel * INDENT_SIZE; i++)
				_out.print(' ');
			_atLineStart = false;
		}
	}
}
