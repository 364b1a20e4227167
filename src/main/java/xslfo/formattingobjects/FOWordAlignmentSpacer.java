package xslfo.formattingobjects;

import xslfo.interfaces.INotAnAttributeSource;
import xslfo.logical.LogicalPage;
import xslfo.renderer.RenderingContext;

/**
 * This is an alignment spacer. It is like a word, but isn't a word
 */
public class FOWordAlignmentSpacer extends FOWord implements INotAnAttributeSource {

  public FOWordAlignmentSpacer(RenderingContext rc,float fontSize,LogicalPage page) {
    super(rc,fontSize,page);
  }

  /**
   * A spacer has a different height source from a word.
   */
  public int getHeightSource() {
    return 1;
  }

  // keeps the block-progression dimension unchanged
  public int recalculateBlockProgressionDimension() {
    // Returns the stored value instead of recomputing it from a property as a word does.
    return area_blockProgressionDimension;
  }

}
