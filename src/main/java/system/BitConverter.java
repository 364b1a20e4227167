/*
 * Static helpers that build 16 and 32 bit integers from bytes, least significant byte first.
 */
package system;

/**
 * Reads numbers from byte arrays, least significant byte first.
 */
public class BitConverter
{
	public static short ToInt16(byte[] value, int startIndex)
	{
		// Masking with 0xff stops sign extension, so bytes 0x34, 0x12 give 0x1234.
		return (short) ((value[startIndex] & 0xff) | ((value[startIndex + 1] & 0xff) << 8));
	}

	public static int ToUInt16(byte[] value, int startIndex)
	{
		return (value[startIndex] & 0xff) | ((value[startIndex + 1] & 0xff) << 8);
	}

	public static int ToInt32(byte[] value, int startIndex)
	{
		return (value[startIndex] & 0xff)
			| ((value[startIndex + 1] & 0xff) << 8)
			| ((value[startIndex + 2] & 0xff) << 16)
			| ((value[startIndex + 3] & 0xff) << 24);
	}

	public static long ToUInt32(byte[] value, int startIndex)
	{
		// The mask keeps 32 bits as a non-negative long, so 0xFFFFFFFF gives 4294967295.
		return ToInt32(value, startIndex) & 0xffffffffL;
	}
}
