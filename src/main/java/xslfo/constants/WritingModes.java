/*
 * Two writing-mode keywords: left-to-right top-to-bottom and right-to-left top-to-bottom.
 */
package xslfo.constants;

public final class WritingModes {
	public static final String LR_TB = "lr-tb";
	public static final String RL_TB = "rl-tb";
	
}
