/*
 * An integer z-order step and priority adjustments, where borders get a much larger adjustment
 * (200) than text (3) or background images (1).
 */
package xslfo.constants;

public abstract class ZOrderConstants {
	public static final int STEP_SIZE                       = 5;
	public static final int BACKGROUND_IMAGE_PRIORITY_ADJUSTMENT 
	                   					= 1;
	public static final int BORDER_PRIORITY_ADJUSTMENT      = 200;
	public static final int TEXT_PRIORITY_ADJUSTMENT        = 3;
}
