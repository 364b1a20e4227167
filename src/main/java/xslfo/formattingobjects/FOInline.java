package xslfo.formattingobjects;

import system.Trace;

import xslfo.collections.GenericList;
import xslfo.logical.ObjectWithContent;
import xslfo.renderer.RenderingContext;
import xslfo.utils.BidiTypeResolver;

/**
 *  Parent inline class.
 *  FO's which can have character data directly in them, should extend this class.
 *  So, text formatted in an fo is formatted within an fo:inline.
 * 
 *
 */
public class FOInline
    extends ObjectWithContent
    implements Cloneable
{

    /**
     * False until setInsideBasicLink(true) is called.
     */
    private boolean _insideABasicLink;

	/**
	 * Characters of this inline's text are stored here.
	 */
	protected system.StringBuilder _text;

	public FOInline (RenderingContext rc)
	{
		super (rc);
	}

	public FOInline (RenderingContext rc, String s)
	{
		super (rc);
		setText (s);
	}

	public Object clone ()
	{
		// The text buffer is given to the clone as a new builder, so later edits to either copy
		// stay apart.
		FOInline clone = (FOInline) super.clone ();
		if (_text != null)
			clone._text = new system.StringBuilder (_text.toString ());
		return clone;
	}

	public void setText (String s)
	{
		// A null argument leaves any earlier text in place instead of clearing it.
		if (s == null)
			return;
		_text = new system.StringBuilder (s);
	}

	public String getText (RenderingContext unused)
	{
		// Null, not an empty string, when no text has been set; the argument is ignored.
		if (_text == null)
			return null;
		return _text.toString ();
	}

	public system.StringBuilder getStringBuilder ()
	{
		// The live buffer is returned, so edits through it change this inline; it may be null.
		return _text;
	}

	/**
	 * Returns true if this inline holds any text.
	 * 
	 * @return boolean
	 */
	public boolean hasAnyText ()
	{
		if (_text != null && _text.length () > 0)
			return true;
		else
			return false;
	}

	public void removeLeadingSpaces ()
	{
		// Only the plain space (32) is stripped; tabs and other whitespace stay.
		if (_text != null)
			while (_text.length () > 0 && _text.get(0) == (char) 32)
			{
				_text.Remove (0, 1);
			}
	}

	public void removeTrailingSpaces ()
	{
		// Only the plain space (32) is stripped; tabs and other whitespace stay.
		if (_text != null)
			while (_text.length () > 0
					&& _text.get(_text.length () - 1) == (char) 32)
			{
				_text.Remove (_text.length () - 1, 1);
			}
	}

	
	/**
	 * Track whether this text is part of a basic link or not.
	 * 
	 * @param value
     */
    public void setInsideBasicLink ( boolean value) { 
    	_insideABasicLink=value; 
    }

    /**
     * Find out whether this text is part of a basic link or not.
     */
    public boolean isInsideABasicLink (){  
    	return _insideABasicLink;  
    }
	
	
	/**
	 * Counts the characters above the space character in the text.
	 */
	public int getEstimatedCharCount ()
	{
		if (_text != null)
		{
			int count = 0;
			for (int i = 0; i < _text.length (); i++)
			{
				// Spaces and control characters are skipped, e.g. "a b\n" counts 2.
				if (_text.get(i) > 32)
					count++;
			}
			return count;
		}
		else
		{
			return 0;
		}
	}

	/**
	 * output the current position and contents to the trace file
	 */
	public void dumpPosition ()
	{

		Trace
				.WriteLine ("<" + getClass ().getName () + " id='"
						+ getObjectNumber () + "/"
						+ getObjectNumberOfParent () + "'" + " height='"
						+ area_blockProgressionDimension + "'" + " x='"
						+ area_x + "'" + " y='" + area_y + "'>");

		Trace.Indent ();

		if (_text != null && _text.length () > 0)
		{
			Trace.WriteLine (_text);
			// Character codes follow the text so that invisible characters can be seen in the
			// trace.
			for (int i = 0; i < _text.length (); i++)
			{
				Trace.write ((int) _text.get(i) + " ");
			}
			Trace.WriteLine ("");
		}

		Trace.Unindent ();

		Trace.WriteLine ("</" + getClass ().getName () + ">");
	}

	/**
	 * Determine whether text needs to be reversed from logical order to visual
	 * order.
	 */
	public boolean needsBidi (RenderingContext rc)
	{
		if (_text == null || _text.length () == 0)
		{
			return false;
		}
		else
		{
			BidiTypeResolver resolver = rc.getBidiTypeResolver ();
			for (int i = 0; i < _text.length (); i++)
			{
				char ch = _text.get(i);
				// Stops at the first character whose resolved type is in the listed set.
				switch (resolver.getType (ch))
				{
					case 4:
					case 5:
					case 6:
					case 7:
					case 12:
						return true;
				}
			}
			return false;
		}
	}

	/**
	 * Appends the bidi type and the character of each text character to the
	 * given lists. If there is no text, no action is taken.
	 * 
	 * @param types
	 * @param chars
	 */
	public void appendBidiTypes (RenderingContext rc, GenericList types,
			GenericList chars)
	{
		if (_text == null || _text.length () == 0)
		{
			return;
		}
		else
		{
			BidiTypeResolver resolver = rc.getBidiTypeResolver ();
			// Both lists grow by one per character, so index i in each refers to the same
			// character.
			for (int i = 0; i < _text.length (); i++)
			{
				char ch = _text.get(i);
				int type = resolver.getType (ch);
				types.add (type);
				chars.add (ch);
			}
		}
	}

	public void append (char ch)
	{
		// The buffer is created on first append, so append works on an inline built without text.
		if (_text == null)
			_text = new system.StringBuilder ();
		_text.append (ch);
	}

	public boolean isLineBreak ()
	{
		return false;
	}

	/**
	 * Length of the text with surrounding whitespace trimmed. It is only
	 * used as a relative estimate.
	 */
	public int getLetterCount ()
	{
		int count = 0;
		if (_text != null && _text.length () > 0)
		{
			// trim drops leading and trailing characters at or below the space, e.g. "  ab c "
			// counts 4.
			String tmp = _text.toString ();
			tmp = tmp.trim ();
			count = tmp.length ();
		}
		return count;
	}


    /**
     * Inlines can hold character data directly.
     */
    public boolean canContainCharacterData () { 
    	return true; 
    }

}
