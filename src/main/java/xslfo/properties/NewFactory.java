package xslfo.properties;

import java.lang.reflect.Constructor;

import lanlenor.logging.Logger;

import xslfo.constants.Ids;
import xslfo.logical.ObjectWithAttributes;
import xslfo.properties.shorthand.ShortHandPropertyExpander;
import xslfo.regex.RegexWrapper;
import xslfo.renderer.RenderingContext;

public class NewFactory extends BasePropertyFactory
{
	private RenderingContext _rc;
	/**
	 * Empty argument list shared by make(int) and createPropertiesUsingExpander.
	 */
	private Object[] _constructorParms = new Object[0];
	private RegexWrapper _attributesWeIgnore = new RegexWrapper("^xmlns:");

	public NewFactory(RenderingContext rc)
	{
		_rc = rc;
		// The instance is discarded, so it is built only for its constructor's effect, before
		// shared properties are populated.
		new Ids();
		super.populateSharedProperties();
	}

	/**Makes a shared property for getting values, not setting values
	 *
	 */
	public Property make(int id)
	{
		// Shared instances are returned as-is; make(int, String) builds a fresh copy before
		// setting a value.
		Property prop = _sharedProperties[id];
		if (prop != null)
		{
			return prop;
		}
		Constructor cons = _constructors[id];
		if (cons == null)
		{
			return null;
		}
		try
		{
			Object result = cons.newInstance(_constructorParms);
			// A failed construction or a non-Property result both give null.
			if (result instanceof Property)
			{
				prop = (Property)result;
			}
			else
			{
				prop = null;
			}
		}
		catch (Exception e)
		{
			prop = null;
		}
		if (prop != null)
		{
			prop.initialise(_rc);
		}
		return prop;
	}
	public void createPropertiesUsingExpander(RenderingContext rc, ObjectWithAttributes container, int id, String value)
	{
		// An expander registered on the context wins; otherwise one is built from the constructor
		// table.
		ShortHandPropertyExpander expander = rc.getExpander(id);
		if (expander == null)
		{
			Constructor cons = _constructors[id];
			if (cons == null)
			{
				return;
			}
			try
			{
				expander = (ShortHandPropertyExpander)cons.newInstance(_constructorParms);
			}
			catch (Exception e)
			{
			}
		}
		// If the expander cannot be built, the value is dropped without any message.
		if (expander != null)
		{
			expander.createRealProperties(rc, container, value);
		}
	}

	/**Makes a new object for setting values
	 */
	public Property make(int id, String value)
	{
		Property prop = make(id);
		if (prop != null)
		{
			// Identity check: the shared instance is never written; a fresh writable copy receives
			// the value.
			if (prop == _sharedProperties[id])
			{
				prop = makeNew(id);
				prop.setReadOnly(false);
			}
			prop.setSpecified(_rc, value);
		}
		return prop;
	}
	/**Returns a shared instance of the default property for the given id
	 */
	public Property getDefault(int id)
	{
		Property sharedProp = _sharedProperties[id];
		if (sharedProp != null)
		{
			return sharedProp;
		}
		Constructor cons = _constructors[id];
		if (cons == null)
		{
			// The lookup above already requires id to be within the arrays; this only guards the
			// name table.
			if (id >= 0 && id < Ids.names.length)
			{
				Logger.getLogger().severe("The attribute '" + Ids.names[id] + "' is not supported");
			}
			return null;
		}
		// Unlike makeNew, no context is passed to the constructor; initialise supplies it
		// afterwards.
		Object[] parms = new Object[0];
		Property prop = null;
		try
		{
			prop = (Property)cons.newInstance(parms);
		}
		catch (Exception e)
		{
		}
		if (prop != null)
		{
			//not sure if we should have to do the following
			prop.initialise(_rc);
		}
		return prop;
	}
	/**Makes a new instance of the property for the id
	 */
	public Property makeNew(int id)
	{
		Constructor cons = _constructors[id];
		if (cons == null)
		{
			if (id >= 0 && id < Ids.names.length)
			{
				Logger.getLogger().severe("The attribute '" + Ids.names[id] + "' is not supported");
			}
			return null;
		}
		Object[] parms = new Object[] { _rc };
		Property prop = null;
		try
		{
			prop = (Property)cons.newInstance(parms);
		}
		catch (Exception e)
		{
		}
		if (prop != null)
		{
			//not sure if we should have to do the following
			prop.initialise(_rc);
		}
		return prop;
	}
	/**Makes a single instance of the property, intended for sharing.
	 */
	public Property makeSingleSharedInstance(int id)
	{
		Constructor cons = _constructors[id];
		if (cons == null)
		{
			if (id >= 0 && id < Ids.names.length)
			{
				Logger.getLogger().severe("The attribute '" + Ids.names[id] + "' is not supported");
			}
			return null;
		}
		// Built the same way as makeNew; this never reads or fills _sharedProperties itself.
		Object[] parms = new Object[] { _rc };
		Property prop = null;
		try
		{
			prop = (Property)cons.newInstance(parms);
		}
		catch (Exception e)
		{
		}
		if (prop != null)
		{
			//not sure if we should have to do the following
			prop.initialise(_rc);
		}
		return prop;
	}
}
