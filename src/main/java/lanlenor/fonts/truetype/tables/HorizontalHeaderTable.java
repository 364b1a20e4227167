package lanlenor.fonts.truetype.tables;

/**
 * Represents the "Horizontal Header Table"
 */
public class HorizontalHeaderTable {
        // typographic entities that define the basic line layout for horizontal text
         public short ascender;
         /**
          * In font design units; the descender is normally negative.
          */
         public short descender;        
	/**
	 * Number of hMetric entries in 'hmtx' table
	 */
	public int numberOfHMetrics;
}
