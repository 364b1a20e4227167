/*
 * Three-state integer flag: dunno is zero, yes is one, no is two.
 */
package lanlenor.constants;

public class installed {
	public static final int dunno = 0;
	public static final int yes = 0x1;
	public static final int no = 0x2;
}
