/*
 * Names common paper sizes in mps and resolves a size name to one of them, falling back to A4. The
 * constants are built from millimetres with Converter.mmToMps and registered under lower-case keys
 * in a shared map.
 */
package lanlenor.logical;

import lanlenor.logging.Logger;

import xslfo.collections.GenericMap;
import xslfo.utils.Converter;

public class PageSize {

    /**
     * Both dimensions are measured in mps.
     */
    public int width;
    public int height;


    public PageSize(int xMps, int yMps){

        this.width = xMps;
        this.height = yMps;
    }

    /**
     * Declared before the static block, so each constant is built before the map registration
     * reads it.
     */
    public final static PageSize A3 = new PageSize( Converter.mmToMps(297), Converter.mmToMps(420) ) ;
    public final static PageSize A4 = new PageSize( Converter.mmToMps(210), Converter.mmToMps(297) ) ;
    public final static PageSize A5 = new PageSize( Converter.mmToMps(148), Converter.mmToMps(210) ) ;
    public final static PageSize LEGAL = new PageSize( Converter.mmToMps(216), Converter.mmToMps(356) ) ;
    public final static PageSize TABLOID = new PageSize( Converter.mmToMps(279), Converter.mmToMps(432) ) ;
    public final static PageSize LETTER = new PageSize( Converter.mmToMps(216), Converter.mmToMps(279) ) ;
    public final static PageSize EXECUTIVE = new PageSize( Converter.mmToMps(190), Converter.mmToMps(254) ) ;

    /**
     * Keys are lower-case, and make lowercases its argument to match them.
     */
    public static GenericMap _sizes = new GenericMap();

    static {
        _sizes.put("a3", A3);
        _sizes.put("a4", A4);
        _sizes.put("legal", LEGAL);
        _sizes.put("tabloid", TABLOID);
        _sizes.put("letter", LETTER);
        _sizes.put("executive", EXECUTIVE);
        _sizes.put("a5", A5);
    }

    /**
     * The lookup ignores case, so "A4" and "a4" both return A4. A null or unknown name logs a
     * warning on the default logger and returns A4 rather than null.
     */
    public static PageSize make(String name){

        if(name == null){
            Logger.getLogger().warning("page size is null defaulting to A4");
            return A4;
        }
        PageSize size = (PageSize)_sizes.get(name.toLowerCase());

        if(size != null){
            return size;
        }
        else{
            Logger.getLogger().warning("page size is null defaulting to A4");
            return A4;
        }
    }
}
