/*
 * An image whose color data is derived on request from a color palette rather than stored.
 */
package lanlenor.logical;

import system.Color;
import system.ColorPalette;

public class DotNetImage extends LogicalImage {

     private ColorPalette _colorPalette;

    public void setColorPalette( ColorPalette palette) {
        this._colorPalette = palette;
    }

    /**
     * Packs each palette entry as three bytes, red then green then blue, so two entries give six
     * bytes. Without a palette or its entries, the array is empty.
     */
    public byte [] getColorData(){

        int entries = 0;

        if ( this._colorPalette != null && this._colorPalette.Entries != null  ){
            entries = this._colorPalette.Entries.length;
        }
        
        byte [] colorData = new byte[entries*3];
        int offset = 0;

        for(int i=0; i< entries; i++){
            Color color = this._colorPalette.Entries[i];
            colorData[offset++] = (byte)color.R;
            colorData[offset++] = (byte)color.G;
            colorData[offset++] = (byte)color.B;
        }        
        
        return colorData;
    }

    /**
     * Number of palette entries, or 0 when no palette is set.
     */
    public int getMapSize(){

        if ( this._colorPalette == null ) {
            return 0;
        }
        return this._colorPalette.Entries.length;
    }
}
