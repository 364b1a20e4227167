package xslfo.renderer;

/**
 * object used to hold the state of a custom number
 */
public class CustomNumber {
	/**
	 * Plain mutable holder; callers read and update the fields directly.
	 */
	public int value;
	public boolean postIncrement;
	public boolean preIncrement;
	public int maxValueWritten;	// pre formatting
}
