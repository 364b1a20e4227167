package xslfo.interfaces;

/**
 * Provides access to a writer object that is able to write this object out as PDF.
 */
public interface IPDFWritable
{
   /**
    * Writing is delegated to a separate writer object rather than being done here.
    */
   public IPDFWriter getWriter();

}
