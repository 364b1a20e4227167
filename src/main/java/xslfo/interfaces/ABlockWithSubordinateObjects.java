/*
 * Declares queries on a composite block: its first and last FOBlock children, one FOBlock taken
 * from the trailing children, single-child and keep-with-next checks, and property lookup by short
 * key.
 */
package xslfo.interfaces;

import xslfo.formattingobjects.FOBlock;
import xslfo.properties.Property;

/**
 * Blocks with subordinate objects, i.e. composite blocks.
 */
public interface ABlockWithSubordinateObjects
{

   public FOBlock getLastChild();
   public FOBlock getFirstChild();

   public FOBlock tearOffLastChildren();

   public boolean onlyOneChild();

   public boolean allChildrenHaveKeepWithNext() ;

   Property get( short key);

}
