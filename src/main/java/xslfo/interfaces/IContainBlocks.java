package xslfo.interfaces;

import xslfo.formattingobjects.FOBlock;

/**
 *
 * Implemented by objects able to contain blocks
 *
 */
public interface IContainBlocks 
{
   /**
    * Children are added one FOBlock at a time, and the first and last can then be read back.
    */
   void add(FOBlock fo);
   FOBlock getLastChild();
   FOBlock getFirstChild(); 



}
