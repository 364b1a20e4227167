package lanlenor.destinations.pdf;

import system.Convert;

import xslfo.formattingobjects.FOLine;

/// <summary>
/// A line whose placement is deferred. It remembers the line, the logical page,
/// the object number assigned later, its x,y position and the width it was saved with.
/// Its name is "DL" followed by a hexadecimal counter.
/// </summary>
public class PDFDeferredLine {
	private int _logicalPageNumber;
	/**
	 * This counter is static, so names are unique across all instances in the process. The first
	 * name is "DL64", because 100 in hexadecimal is 64.
	 */
	private static long _nameKey=100L;
	private int _objectNumber;
	private String _name;
	private int _x;
	private int _y;
	
	private int _savedWidthMps;
	

	private FOLine _line;

	public PDFDeferredLine(FOLine line,int logicalPageNumber, int widthMps) {
		_line=line;
		if(_line!=null) {
			_line.setDeferred(true);
		}
		_logicalPageNumber=logicalPageNumber;
		_savedWidthMps=widthMps;		
		
		// Position starts at the line's area and can be changed later with setXY.
		_x=line.area_x;
		_y=line.area_y;
		
		system.StringBuilder buff=new system.StringBuilder();
		buff.append("DL").append(Convert.toString(_nameKey++, 16));
		_name=buff.toString();
	}
	
    
    public int getSavedWidthMps() {
        return _savedWidthMps;
    }

	/**
	 * Always 0.
	 */
	public int getPhysicalPageNumber() {
		return 0;
	}

	public int getLogicalPageNumber() {
		return _logicalPageNumber;
	}

	public void setObjectNumber(int n) {
		_objectNumber=n;
	}

	/**
	 * Returns 0 until setObjectNumber is called.
	 */
	public int getObjectNumber() {
		return _objectNumber;
	}

	public void setXY(int x, int y) {
		_x=x;
		_y=y;
	}

	public int getX() {
		return _x;
	}

	public int getY() {
		return _y;
	}

	public String getName() {
		return _name;
	}

	public FOLine getLine() {
		return _line;
	}

	
}
