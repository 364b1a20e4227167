package xslfo.properties;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;

import xslfo.constants.Ids;
import xslfo.properties.shorthand.ShortHandPropertyExpander;
import xslfo.renderer.RenderingContext;

/**
 * Holds, per property id, the constructor of the class implementing that
 * property and the shared, read-only instance holding its default value.
 * Properties are constructed from a RenderingContext, shorthand expanders
 * from no arguments.
 */
public abstract class BasePropertyFactory
{
	private static final String GENERATED_PACKAGE = "xslfo.properties.generated.";
	private static final String SPECIAL_PACKAGE = "xslfo.properties.special.";
	private static final String SHORTHAND_PACKAGE = "xslfo.properties.shorthand.";

	private static Constructor[] _allConstructors;
	/**
	 * Monitor for building, once, the constructor table shared by all factories.
	 */
	private static byte[] _lock = new byte[0];

	protected Constructor[] _constructors;
	protected Property[] _sharedProperties;

	public BasePropertyFactory()
	{
		// This is the shared static table; changing an entry changes it for every factory.
		_constructors = getConstructors();
		_sharedProperties = new Property[_constructors.length];
	}

	/**Makes a single instance of the property, intended for sharing.
	 */
	public abstract Property makeSingleSharedInstance(int id);

	/**Creates the shared, read-only default instance of every property
	 */
	protected void populateSharedProperties()
	{
		// Id 0 is skipped; entries whose class is not a Property get no shared instance.
		for (int id = 1; id < _constructors.length; id++)
		{
			Constructor cons = _constructors[id];
			if (cons == null || !Property.class.isAssignableFrom(cons.getDeclaringClass()))
			{
				continue;
			}
			Property prop = makeSingleSharedInstance(id);
			if (prop != null)
			{
				// Marked read-only before being stored, as the instance is shared.
				prop.setReadOnly(true);
				_sharedProperties[id] = prop;
			}
		}
	}

	private static Constructor[] getConstructors()
	{
		synchronized (_lock)
		{
			if (_allConstructors == null)
			{
				// Indexed directly by property id; ids with a null name keep a null constructor.
				Constructor[] all = new Constructor[Ids.names.length];
				for (int id = 1; id < all.length; id++)
				{
					all[id] = findConstructor(Ids.names[id]);
				}
				_allConstructors = all;
			}
			return _allConstructors;
		}
	}

	/**Finds the constructor of the class implementing the named property:
	 * a shorthand expander's no argument constructor, or a property's
	 * constructor taking a RenderingContext.
	 */
	private static Constructor findConstructor(String name)
	{
		if (name == null)
		{
			return null;
		}
		String[] classNames;
		// These names do not fit the toClassName pattern, so their classes are named directly.
		if ("xmlns:fo".equals(name))
		{
			classNames = new String[] { SPECIAL_PACKAGE + "xmlns_fo_Property" };
		}
		else if ("ibex:bleed-width".equals(name))
		{
			classNames = new String[] { SHORTHAND_PACKAGE + "BleedWidthProperty" };
		}
		else if ("ibex:trim-width".equals(name))
		{
			classNames = new String[] { SHORTHAND_PACKAGE + "TrimWidthProperty" };
		}
		else
		{
			String simpleName = toClassName(name);
			// First match wins; a missing or abstract class, or one lacking the expected
			// constructor, moves on to the next package.
			classNames = new String[] { SHORTHAND_PACKAGE + simpleName, GENERATED_PACKAGE + simpleName, SPECIAL_PACKAGE + simpleName };
		}
		for (int i = 0; i < classNames.length; i++)
		{
			Class c = null;
			try
			{
				c = Class.forName(classNames[i]);
			}
			catch (ClassNotFoundException e)
			{
				continue;
			}
			if (Modifier.isAbstract(c.getModifiers()))
			{
				continue;
			}
			try
			{
				if (ShortHandPropertyExpander.class.isAssignableFrom(c))
				{
					return c.getConstructor(new Class[0]);
				}
				if (Property.class.isAssignableFrom(c))
				{
					return c.getConstructor(new Class[] { RenderingContext.class });
				}
			}
			catch (NoSuchMethodException e)
			{
			}
		}
		return null;
	}

	/**The name of the class implementing a property: border-left-color gives
	 * BorderLeftColorProperty, ibex:bleed-top-width gives Ibex_bleedTopWidthProperty.
	 */
	private static String toClassName(String name)
	{
		StringBuffer buff = new StringBuffer();
		// A hyphen is dropped and upper-cases the next letter; a colon becomes '_' and leaves the
		// next letter's case alone.
		boolean upper = true;
		for (int i = 0; i < name.length(); i++)
		{
			char c = name.charAt(i);
			if (c == '-')
			{
				upper = true;
			}
			else if (c == ':')
			{
				buff.append('_');
			}
			else
			{
				buff.append(upper ? Character.toUpperCase(c) : c);
				upper = false;
			}
		}
		buff.append("Property");
		return buff.toString();
	}
}
