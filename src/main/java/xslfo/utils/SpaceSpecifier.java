package xslfo.utils;

import xslfo.formattingobjects.FOBlock;
import xslfo.formattingobjects.FOTableCell;
import xslfo.logical.ObjectWithAttributes;
import xslfo.properties.Property;
import xslfo.properties.compound.Space;
import xslfo.properties.generated.SpacePrecedenceProperty;
import xslfo.properties.generated.SpaceRetainProperty;

/**
 * SpaceSpecifier.
 *
 */
public class SpaceSpecifier implements Cloneable
{

    /**
     * The block this space was taken from.
     */
    private ObjectWithAttributes _parent;

	/**
	 * Range specifier with minimal, optimum and maximum space.
	 */
	private RangeSpecifier _range;

	/**
	 * Width of Area.
	 */
	private int _width;

	/**
	 * Token to specify precedence.
	 */
	private String _precendenceToken;

	/**
	 * Precedence value.
	 */
	private int _precedenceValue;

	/**
	 * Specifies if stream is retained at top of reference area.
	 */
	private boolean _retain;



	/**
	 * Constructor.
	 */
	public SpaceSpecifier()
	{
		// The range is never null after construction.
		super();
		_range = new RangeSpecifier();
	}

	/**
	 * Add Range from rhs.
	 *
	 * @param rhs right hand SpecSpecifier
	 * @return this instance of SpecSpecifier
	 */
	public SpaceSpecifier add(SpaceSpecifier rhs)
	{
		// Only the range is merged. The precedence, retain flag and parent of rhs are ignored. A
		// null rhs throws.
		_range.add(rhs.getRange());
		return this;
	}

	/**
	 * Gets the range.
	 *
	 * @return range
	 */
	public RangeSpecifier getRange()
	{
		return _range;
	}

	/**
	 * Gets the precedence value.
	 *
	 * @return precedence value
	 */
	public int getPrecedenceValue()
	{
		return _precedenceValue;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
    public Object clone()
    {
    	try
    	{
    		SpaceSpecifier copy = (SpaceSpecifier) super.clone();
    		// A fresh range, filled from this one, so the clone and the original do not share the
    		// mutable range. The parent reference is still shared.
    		copy._range = new RangeSpecifier();
    		copy._range.add(_range);
    		return copy;
    	}
    	catch (CloneNotSupportedException e)
    	{
    		// Cannot happen, this class implements Cloneable
    		return null;
    	}
    }

    /**
     * Create SpaceSpecifier from the space-after of a block.
     *
     * @param block The block to extract the space-after from.
     * @return the SpaceSpecifier literal.
     */
	public static SpaceSpecifier fromAfter(FOBlock block)
	{
		SpaceSpecifier result = new SpaceSpecifier();
        
		result.populateFromSpaceAfter(block);
        
        result._parent = block;
		// Id 81 is the same id populateFromSpaceAfter passes as absoluteId. A non-zero value
		// overrides the populated range with a fixed value and forces retention.
		int margin = block.get((short) 81).getMps(block);

		if (margin != 0)
		{
            result.getRange().set(margin, margin, margin);
            result._retain = true;
		}
        
		return result;
	}

	/**
	 * Create SpaceSpecifier from the space-before of a block.
     *
	 * @param block The block to extract the space-before from.
	 * @return the SpaceSpecifier literal.
	 */
	public static SpaceSpecifier fromBefore(FOBlock block)
	{
		SpaceSpecifier result = new SpaceSpecifier();
        
        result._parent = block;

		result.populateFromSpaceBefore(block);
		// Id 80 is the id populateFromSpaceBefore passes as absoluteId. A non-zero value fixes the
		// range and forces retention.
		int margin = block.get((short) 80).getMps(block);

		if (margin != 0)
		{
			result._range.set(margin);
			result._retain = true;
		}

		// Inside a table cell whose before border has a positive width, the space is retained even
		// when nothing else retains it.
		if (! result._retain)
		{
			ObjectWithAttributes parent = block.getParent();
			if (parent != null && (parent instanceof FOTableCell))
			{
				FOTableCell cell = (FOTableCell) parent;
				if (cell.traits.borderBefore.width > 0)
				{
					result._retain = true;
				}
			}
		}
        

		return result;
	}

	/**
	 * Set the range.
	 *
	 * @param s range
	 */
	protected void setRange(RangeSpecifier s)
	{
		_range = s;
	}

	/**
	 * Populate the SpaceSpecifier from the Space-Before Property of the block.
	 *
	 * @param block The block to extract the space-before from.
	 */
	public void populateFromSpaceBefore(FOBlock block)
	{
		// A null block gives a zero range. Precedence and retention stay as they were.
		if (block == null)
		{
			_range.set(0, 0, 0);
			return;
		}

		// For a split block, only the leading part takes the space-before. The other parts leave
		// the range unchanged.
		if (block.hasBeenSplit())
		{
			if (!block.isLeadingPart())
			{
				// This is an entry of a split block
				return;
			}
		}


		this.populateFromBlock(block, (short) 84, (short) 80);
	}

	/**
	 * Populate the SpaceSpecifier from the Space-After Property of the block.
     *
	 * @param block The block to extract the space-after from.
	 */
	public void populateFromSpaceAfter(FOBlock block)
	{
		if (block == null)
		{
			_range.set(0, 0, 0);
			return;
		}

		// For a split block, only the trailing part takes the space-after.
		if (block.hasBeenSplit())
		{

			if (!block.isTrailingPart())
			{
				// This is an entry of a split block
				return;
			}
		}

		this.populateFromBlock(block, (short) 85, (short) 81);
	}

	/**
     * Populate the SpacePrecedence from a Block.
     *
     * @param block The block to extract space information from.
     * @param baseId The spaceXXX property id.
     * @param absoluteId The associated margin property id.
     */
	public void populateFromBlock(FOBlock block, short /*Property*/ baseId, short /*Property*/ absoluteId)
	{
		_width = block.area_inlineProgressionDimension;
		short /*Property*/ controllingid = baseId;

        // Value of the style attributes
		int min = 0;
        int max = 0;
        int opt = 0;
        
		// Only margin_top/margin_bottom is set
		if (block.hasProperty(absoluteId) && ! block.hasProperty(baseId))
		{
			controllingid = absoluteId;
		}

		// Space Property has been specified
        Property prop = block.get(controllingid); 
		// A compound Space supplies min, opt and max separately, along with its own precedence and
		// retention.
		if (prop instanceof Space)
		{
            min = prop.get(281).getMps(block);
            opt = prop.get(283).getMps(block);
            max = prop.get(282).getMps(block);
            
			SpacePrecedenceProperty pa = (SpacePrecedenceProperty) prop.get(193);
			// A forced precedence leaves _precedenceValue untouched. An auto precedence leaves
			// both fields unchanged.
			if (pa.isForced())
			{
				_precendenceToken = "force";
			}
			else if (! pa.isAuto())
			{
				_precedenceValue = pa.getInteger();
			}

			SpaceRetainProperty cond = (SpaceRetainProperty) prop.get(284);
			if (! cond.isAuto())
			{
				_retain = cond.getBool();
			}
		}
		// Only top/bottom margin is set
		else
		{
			// A plain value supplies all three components, so the range is fixed, for example 6000
			// gives min=opt=max=6000. Such space is always retained.
			int mps = prop.getMps(block);
            opt = mps;
            max = mps;
            min = mps;
			_retain = true;
		}
        
		_range.set(min, opt, max);
		_range.normalise();
	}

	/**
	 * Is the Precedence forced?
	 *
	 * @return true if the precedence token is force.
	 */
	public boolean isForced()
	{
		// Calling equals on the literal makes an unset token report false.
		return "force".equals(_precendenceToken);
	}

	/**
	 * Checks if this space specifier can be discarded.
	 *
	 * @return true, if this space is not retained.
	 */
	public boolean discardAtTopOfReferenceArea()
	{
		return !(_retain);
	}

	/**
	 * Subtract value from the range.
	 *
	 * @param value This value is subtracted from each compone of the Range
	 */
	public void subtract(int value)
	{
		_range.subtract(value);
	}
}
