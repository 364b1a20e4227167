/*
 * A contract for a written-to-file flag that can be read and set, plus a freeSpace call.
 */
package lanlenor.interfaces;

public interface IWriteOnce {

	boolean hasBeenWrittenToFile();
	void setWrittenToFile(boolean isWritten);
	public void freeSpace();
}
