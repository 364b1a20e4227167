/*
 * Defines "block-progression-dimension" on a compound range base, with the default "auto" set
 * through setSpecified. The constructor gives the whole property and the three components fetched
 * by id the same setRefersTo value. Changing only one of these calls would make the components
 * resolve percentages differently from the whole.
 */
package xslfo.properties.generated;

import xslfo.properties.compound.LengthPercentageRangeAutoInherit;
import xslfo.renderer.RenderingContext;

public class BlockProgressionDimensionProperty extends LengthPercentageRangeAutoInherit
{
	public static String getPropertyName() {
		return "block-progression-dimension";
	}

	@Override
	public short getId() {
		return 97;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "auto";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public BlockProgressionDimensionProperty(RenderingContext rc) {
		super(rc);
		// percentages refer to the block-progression-dimension of the containing block
		setRefersTo(1);
		get(281).setRefersTo(1);
		get(282).setRefersTo(1);
		get(283).setRefersTo(1);
	}

}
