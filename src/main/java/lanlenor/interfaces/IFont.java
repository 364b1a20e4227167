/*
 * A font contract with a unique name and a base font. It has a number that is set and read back,
 * and render turns a RenderingContext into a GenericList.
 */
package lanlenor.interfaces;

import xslfo.collections.GenericList;
import xslfo.renderer.RenderingContext;

public interface IFont {	
	
    String getUniqueName();    
    void setNumber(int fontNumber);
    int getNumber();		
    GenericList render(RenderingContext  context);    	
	String getBaseFont();
}
