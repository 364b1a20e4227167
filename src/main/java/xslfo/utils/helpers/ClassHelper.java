package xslfo.utils.helpers;

import xslfo.renderer.RenderingContext;

/**
 * Class (reflection) utilities.
 */
public class ClassHelper
{
	private ClassHelper()
	{
	}

	/**
	 * The class of RenderingContext, the argument type of the formatting
	 * object constructors.
	 */
	public static Class getClassOfRenderingContext()
	{
		return RenderingContext.class;
	}

	/**
	 * True if both objects are instances of exactly the same class.
	 */
	public static boolean sameClass(Object a, Object b)
	{
		// A subclass instance does not match its superclass. Null arguments throw.
		return a.getClass() == b.getClass();
	}
}
