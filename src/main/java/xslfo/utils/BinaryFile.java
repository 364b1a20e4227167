package xslfo.utils;

import system.ASCIIEncoding;
import system.BitConverter;
import system.Console;

import lanlenor.exceptions.LANLENORException;

/**
 * Base class for reading and writing binary data held in a byte buffer.
 */
public abstract class BinaryFile
{

	public String getFileName()
	{
		return _fileName;
	}

	private String _fileName;

	protected byte[] _data;

	public int _offset = 0;    // absolute curr position in _data

	public BinaryFile()
	{
		super();
	}


	public BinaryFile(byte[] stream, String fileName)
	{
		_fileName = fileName;

		// A null stream leaves _data unset, so getCapacity returns 0 until setCapacity is called.
		if (stream != null)
		{
			_data = stream;
		}
	}

	/**
	 * Reads four bytes with the byte at _offset most significant. The offset moves only after all
	 * four reads succeed, so an out-of-range read leaves it unchanged.
	 */
	public long readUnsignedLong32()
	{
		byte[] tmp =
		{
			_data[_offset + 3],
			_data[_offset + 2],
			_data[_offset + 1],
			_data[_offset]
		};
		long result = BitConverter.ToUInt32(tmp, 0);
		_offset += 4;
		return result;
	}

	public long readSignedLong32()
	{
		byte[] tmp =
		{
			_data[_offset + 3],
			_data[_offset + 2],
			_data[_offset + 1],
			_data[_offset]
		};
		long result = BitConverter.ToInt32(tmp, 0);
		_offset += 4;
		return result;
	}

	public void setFileName(String s)
	{
		_fileName = s;
	}

	protected int readUnsignedByte()
	{
		byte buf = _data[_offset++];

		// Java bytes are signed, so adding 256 maps -128..-1 onto 128..255. For example, 0xFF
		// reads as -1 and is returned as 255.
		if (buf < 0)
		{
			return buf + 256;
		}
		else
		{
			return buf;
		}
	}

	public byte readByte()
	{
		return _data[_offset++];
	}

	public int readUnsignedShort16()
	{
		byte[] tmp =
		{
			_data[_offset + 1],
			_data[_offset]
		};
		int result = BitConverter.ToUInt16(tmp, 0);
		_offset += 2;
		return result;
	}

	/**
	 * Reads at pos and leaves _offset where it was.
	 */
	public int readUnsignedShort16(int pos)
	{
		byte[] tmp =
		{
			_data[pos + 1],
			_data[pos]
		};
		int result = BitConverter.ToUInt16(tmp, 0);
		return result;
	}


	public int readSignedShort16()
	{
		byte[] tmp =
		{
			_data[_offset + 1],
			_data[_offset]
		};
		int result = BitConverter.ToInt16(tmp, 0);
		_offset += 2;
		return result;
	}

	public int readSignedShort16(int pos)
	{
		byte[] tmp =
		{
			_data[pos + 1],
			_data[pos]
		};
		int result = BitConverter.ToInt16(tmp, 0);
		return result;
	}

	public byte[] getData()
	{
		return _data;
	}

	public byte[] readBytes(int len)
	{
		byte[] buff = new byte[len];
		System.arraycopy(_data, _offset, buff, 0, len);
		_offset += len;
		return buff;
	}

	public int getCapacity()
	{
		if (_data == null)
		{
			return 0;
		}
		else
		{
			return _data.length;
		}
	}

	/**
	 * Set the offset into _data at which the next byte will be read or written.
	 */
	public void setOffset(int p)
	{
		// p equal to the length is accepted, leaving the offset just past the last byte. With no
		// buffer yet this throws NullPointerException instead.
		if (p < 0 || p > _data.length)
		{
			throw new LANLENORException("attempted to set _data position to invalid value");
		}
		_offset = p;
	}

	public int getOffset()
	{
		return _offset;
	}

	/**
	 * Set the space that will be reserved for _data.
	 */
	public void setCapacity(int n)
	{
		try
		{
			// Replaces the buffer with a zero-filled one. Old contents are dropped and _offset is
			// kept, so it may now lie beyond the new length.
			_data = new byte[n];
		}
		catch (OutOfMemoryError e)
		{
			Console.WriteLine("OutOfMemory allocating " + n + " bytes");
			throw e;    // re-throw this exception
		}

	}

	/**
	 * Put the byte/character at the current offset in the front buffer
	 * and move the offset on to the next position.
	 * No writing is done by this.
	 */
	public void putByte(byte b)
	{
		_data[_offset] = b;
		_offset++;
	}

	/**
	 * Put the byte at the specified offset in the front buffer.
	 * The offset gets left unaltered.
	 */
	public void putByte(int pos, byte value)
	{
		int save = _offset;
		_offset = pos;
		putByte(value);
		_offset = save;
	}

	/**
	 * Put the integer as an unsigned short at the current offset and move offset forward.
	 * No writing is done.
	 */
	public void putUShort(int s)
	{
		// int to 2 bytes        
		byte b1 = (byte) ((s >> 8) & 0x00ff);
		byte b2 = (byte) (s & 0xff);

		// High byte first: 0x1234 is stored as 0x12 then 0x34. Bits above the low 16 are dropped.
		putByte(b1);
		putByte(b2);
	}

	/**
	 * Put the integer as an unsigned short at the specified offset.
	 * The offset gets left unaltered. No writing is done.
	 */
	public void putUShort(int pos, int s)
	{
		int save = _offset;
		_offset = pos;

		// int to 2 bytes        
		byte b1 = (byte) ((s >> 8) & 0x00ff);
		byte b2 = (byte) (s & 0xff);
		putByte(b1);
		putByte(b2);

		_offset = save;
	}

	public void putULong(int s)
	{
		// int to 4 bytes        
		byte b1 = (byte) ((s >> 24) & 0x00ff);
		byte b2 = (byte) ((s >> 16) & 0x00ff);
		byte b3 = (byte) ((s >> 8) & 0x00ff);
		byte b4 = (byte) (s & 0xff);

		// High byte first: 0x01020304 is stored as 01 02 03 04.
		putByte(b1);
		putByte(b2);
		putByte(b3);
		putByte(b4);
	}

	public void putULong(int pos, int value)
	{
		int save = _offset;
		_offset = pos;
		putULong(value);
		_offset = save;
	}

	/**
	 * Put the string at the current offset as a bunch of bytes.
	 * The offset gets left pointing at the byte following the string.
	 */
	public void putString(String arg)
	{
		try
		{
			ASCIIEncoding.ASCII.GetBytes(arg, 0, arg.length(), _data, _offset);
			// Advances by one byte per character. If GetBytes throws, the offset is not advanced.
			_offset += arg.length();
		}
		catch (Exception ex)
		{
			throw new LANLENORException("unable to put string at offset " + _offset);
		}
	}

	/**
	 * Put the string at the specified offset as a bunch of bytes.
	 * The offset gets left unaltered.
	 */
	public void putString(int pos, String arg)
	{
		int save = _offset;
		_offset = pos;
		putString(arg);
		_offset = save;
	}

	/**
	 * Pad with zero bytes until the offset is a multiple of 4.
	 */
	public void pad4()
	{
		// Offset 5 gives (4-1)%4 = 3 bytes of padding. The outer %4 makes an aligned offset such
		// as 8 give 0 rather than 4.
		int padSize = (4 - _offset % 4) % 4;

		for (int i = 0; i < padSize; i++)
		{
			putByte((byte) 0);
		}
	}

}
