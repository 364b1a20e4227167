/*
 * Integer codes for baseline choices, running from the dominant baseline (0) through the four edge
 * baselines to the middle baseline (5).
 */
package xslfo.constants;

/**
 * Baseline types
 */
public class eBaseline {
	public static final int dominant                      = 0;
	public static final int before_edge                   = 1;
	public static final int after_edge                    = 2;
	public static final int text_before_edge              = 3;
	public static final int text_after_edge               = 4;
	public static final int middle                        = 5;
}
