/*
 * Extends the read-only font view with setters for the unique name, the written flag and the
 * Windows name.
 */
package lanlenor.interfaces;

public interface ILogicalFont extends ILogicalFontRO {

	public void setUniqueName(String v);   
	public void setWritten(boolean isWritten);
	public void setWindowsName(String name);
}
