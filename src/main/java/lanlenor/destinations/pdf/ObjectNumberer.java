package lanlenor.destinations.pdf;

/// <summary>
/// Hands out consecutive PDF object numbers, starting at 1.
/// </summary>
public class ObjectNumberer {
	/**
	 * Starts at 1 because object number 0 heads the PDF free list. Each call returns a new number,
	 * e.g. 1, 2, 3.
	 */
	private int number=1;
	public int getNext() {
		return number++;
	}
}
