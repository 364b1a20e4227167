/*
 * Carries one recorded end-of-table value and supports shallow cloning.
 */
package lanlenor.fonts.truetype.tables;

import lanlenor.exceptions.LANLENORException;

public class Loca implements Cloneable{
	private int endOfTable_;
	/**
	 * @return Returns the endOfTable_.
	 */
	public int getEndOfTable() {
		return endOfTable_;
	}
	/**
	 * @param endOfTable The endOfTable_ to set.
	 */
	public void setEndOfTable(int endOfTable) {
		this.endOfTable_ = endOfTable;
	}
  //////////////////////////////////////////////////////////////
  public Object clone(){
    try{
      // Object.clone copies the single int field, so the copy is independent.
      return super.clone();
    }catch(Exception ex){
      throw new LANLENORException(ex);
    }
  }
	
}
