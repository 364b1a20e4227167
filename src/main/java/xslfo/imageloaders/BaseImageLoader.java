package xslfo.imageloaders;

import lanlenor.logical.LogicalImage;

import xslfo.renderer.RenderingContext;

/** Base of the loaders of one image type: holds the bytes of the
 *  image file and reads big-endian values from them.
 */
public abstract class BaseImageLoader
{
   /** the bytes of the image file */
   protected byte [] _data;

   /** current read position in _data */
   protected int _offset;

   private String _fileName;

   public BaseImageLoader(byte [] data, String fileName)
   {
      _data = data;
      _fileName = fileName;
      _offset = 0;
   }

   public String getFileName()
   {
      return _fileName;
   }

   /** Return the loaded image
    */
   public abstract LogicalImage Load(RenderingContext rc,
                    boolean convertPNGToJPEG);

   /** true if the stream starts with the signature
    */
   protected static boolean partialMatch(byte [] signature, byte [] stream)
   {
      // A stream shorter than the signature never matches. An empty signature matches any non-null
      // stream.
      if (signature == null || stream == null || stream.length < signature.length)
      {
         return false;
      }
      for (int i = 0; i < signature.length; i++)
      {
         if (signature[i] != stream[i])
         {
            return false;
         }
      }
      return true;
   }

   /** next byte, 0..255
    */
   protected int readByte()
   {
      // There is no bounds check, so reading past the end throws ArrayIndexOutOfBoundsException.
      return _data[_offset++] & 0xff;
   }

   /** next 4 bytes as a big-endian signed integer; -1, with the
    *  position moved to the end, when fewer than 4 bytes are left
    */
   protected long readSignedLong32()
   {
      if (_offset + 4 > _data.length)
      {
         _offset = _data.length;
         return -1;
      }
      // The bytes are assembled as an int, so a set top bit gives a negative result: FF FF FF FE
      // reads as -2.
      int value = ((_data[_offset] & 0xff) << 24)
         | ((_data[_offset + 1] & 0xff) << 16)
         | ((_data[_offset + 2] & 0xff) << 8)
         | (_data[_offset + 3] & 0xff);
      _offset += 4;
      return value;
   }

   /** next 4 bytes as a big-endian unsigned integer
    */
   protected long readUnsignedLong32()
   {
      return readSignedLong32() & 0xffffffffL;
   }
}
