/*
 * Child accessors used for space resolution, plus a test whether a given FOBlock is the first
 * child.
 */
package xslfo.interfaces;

import xslfo.formattingobjects.FOBlock;

public interface IContainBlocksForSpaceResolution 
{
   FOBlock getLastChildForSpaceResolution();         
   FOBlock getFirstChildForSpaceResolution();
   boolean isYourFirstChild( final FOBlock childFOB);

}
