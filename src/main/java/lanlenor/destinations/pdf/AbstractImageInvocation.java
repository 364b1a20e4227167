package lanlenor.destinations.pdf;

import lanlenor.interfaces.IHasPriority;
import lanlenor.interfaces.IWriteable2;

import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;
import xslfo.utils.ClipRect;

/** a class for use with IWriteable2 - the classic use is with external graphics images.*/
public abstract class AbstractImageInvocation implements IWriteable2, IHasPriority
{
	protected ClipRect _clippingArea;
	/**
	 * Only _rotation has an explicit initialiser; the other ints start at the Java default of 0 as
	 * well.
	 */
	protected int _xPositionMps,_yPositionMps,_scaledWidth,_scaledHeight, _rotation =0;
	/** the object being used as a source to take the attributes.*/
	protected ObjectWithAttributes _source;

	/** sets the source of attributes.*/
	public void setAttributeSource(ObjectWithAttributes src){ _source = src;}

	/**
	 * Returns -1 when there is no source or the source does not implement IHasPriority, so that
	 * case gets one fixed value.
	 */
	public int getPriority()
	{
		if(_source==null)return -1;
		if(_source instanceof IHasPriority)return((IHasPriority)_source).getPriority();
		return -1;
	}
	/**writes the data as PDF.*/
	public abstract void writeAsPDF(RenderingContext rc, TextState ts);
	/** the resource name of the image being drawn.*/
	public abstract lanlenor.destinations.pdf.primitives.Name getUniqueName();

	/**
	 * The setters store values as given, with no range or unit checks.
	 */
	public void setX(int x){_xPositionMps = x;}
	public void setY(int y){_yPositionMps = y;}
	public void setScaledWidthAndHeight(int sw, int sh){ _scaledWidth = sw; _scaledHeight = sh;}
	public void setRotation(int rotation){ _rotation = rotation;}
	public void setClippingArea(ClipRect cl){_clippingArea = cl;}
}
