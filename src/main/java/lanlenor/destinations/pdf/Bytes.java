/*
 * Shared byte arrays for PDF syntax tokens, each built once from its text by ByteHelper.getBytes
 * so that writers can emit them without converting strings each time.
 */
package lanlenor.destinations.pdf;

import xslfo.utils.helpers.ByteHelper;

public class Bytes
{
	public static final byte[] SPACE = ByteHelper.getBytes(" ");
	public static final byte[] REF = ByteHelper.getBytes(" R");
	/**
	 * Despite its name, CR holds a space followed by a newline, not a carriage return.
	 */
	public static final byte[] CR = ByteHelper.getBytes(" \n");
	public static final byte[] OPEN_SQ = ByteHelper.getBytes("[");
	public static final byte[] CLOSE_SQ = ByteHelper.getBytes("]");
	public static final byte[] OPEN_ANGLE = ByteHelper.getBytes("<");
	public static final byte[] CLOSE_ANGLE = ByteHelper.getBytes(">");
	public static final byte[] OPEN_ROUND = ByteHelper.getBytes("(");
	public static final byte[] CLOSE_ROUND = ByteHelper.getBytes(")");
	public static final byte[] STREAM = ByteHelper.getBytes("stream\n");
	public static final byte[] END_STREAM = ByteHelper.getBytes("\nendstream\n");
	public static final byte[] MAP= ByteHelper.getBytes("<<\n");
	public static final byte[] END_MAP = ByteHelper.getBytes(">> ");
 	public Bytes(){}
}
