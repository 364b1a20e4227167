/*
 * Identifies an image from the first bytes of its data and reads width, height, component count
 * and any stored resolution out of the format's header. setInput must be called before check.
 * check reads the whole stream into memory, dispatches on the leading signature to one
 * format-specific parser and drops the bytes again when done; the getters then report what that
 * call found. The parsers read at fixed offsets through u8, be16, be32, le16 and le32, which do no
 * length checks of their own, and check turns any read past the end into a false result.
 */
package xslfo.imageloaders;

import java.io.IOException;
import java.io.InputStream;

/** Reads the header of an image file (JPEG, PNG, GIF or BMP): its format,
 *  size in pixels, number of colour components and the
 *  physical resolution it was saved with, if any (JPEG JFIF density,
 *  PNG pHYs, BMP pixels per metre).
 */
public class ImageInfo
{
   public static final int FORMAT_UNKNOWN = -1;
   public static final int FORMAT_JPEG = 0;
   public static final int FORMAT_GIF = 1;
   public static final int FORMAT_PNG = 2;
   public static final int FORMAT_BMP = 3;

   private InputStream _in;
   private byte [] _data;

   private int _format = FORMAT_UNKNOWN;
   private int _width;
   private int _height;
   private int _numberOfComponents;
   private int _physicalWidthDpi = -1;
   private int _physicalHeightDpi = -1;

   public void setInput(InputStream in)
   {
      _in = in;
   }

   /** reads the header; false if the input is not an image of a known format
    */
   public boolean check()
   {
      // Reset first so a call on another stream does not report values left from an earlier one;
      // -1 for the dpi fields means the resolution is not given.
      _format = FORMAT_UNKNOWN;
      _width = 0;
      _height = 0;
      _numberOfComponents = 0;
      _physicalWidthDpi = -1;
      _physicalHeightDpi = -1;
      try
      {
         // Reads the whole stream, not just a fixed header, because the JPEG and PNG parsers walk
         // segments and chunks that may lie anywhere before the image data.
         _data = _in.readAllBytes();
      }
      catch (IOException e)
      {
         return false;
      }
      try
      {
         if (u8(0) == 0xff && u8(1) == 0xd8)
         {
            return checkJpeg();
         }
         if (u8(0) == 0x89 && u8(1) == 'P' && u8(2) == 'N' && u8(3) == 'G')
         {
            return checkPng();
         }
         if (u8(0) == 'G' && u8(1) == 'I' && u8(2) == 'F' && u8(3) == '8')
         {
            return checkGif();
         }
         if (u8(0) == 'B' && u8(1) == 'M')
         {
            return checkBmp();
         }
      }
      catch (ArrayIndexOutOfBoundsException e)
      {
         // truncated header
      }
      finally
      {
         // Drops the buffer on every path, including after an exception, so the bytes are not kept
         // once the header fields have been read.
         _data = null;
      }
      return false;
   }

   public int getFormat()
   {
      return _format;
   }

   public int getWidth()
   {
      return _width;
   }

   public int getHeight()
   {
      return _height;
   }

   public int getNumberOfComponents()
   {
      return _numberOfComponents;
   }

   /** horizontal resolution in dots per inch, -1 if the file does not give it
    */
   public int getPhysicalWidthDpi()
   {
      return _physicalWidthDpi;
   }

   /** vertical resolution in dots per inch, -1 if the file does not give it
    */
   public int getPhysicalHeightDpi()
   {
      return _physicalHeightDpi;
   }

   private int u8(int pos)
   {
      return _data[pos] & 0xff;
   }

   private int be16(int pos)
   {
      return (u8(pos) << 8) | u8(pos + 1);
   }

   private int be32(int pos)
   {
      return (u8(pos) << 24) | (u8(pos + 1) << 16) | (u8(pos + 2) << 8) | u8(pos + 3);
   }

   private int le16(int pos)
   {
      return u8(pos) | (u8(pos + 1) << 8);
   }

   private int le32(int pos)
   {
      return u8(pos) | (u8(pos + 1) << 8) | (u8(pos + 2) << 16) | (u8(pos + 3) << 24);
   }

   private static int perMetreToDpi(long perMetre)
   {
      // Uses 0.0254 metres per inch. For example, 3780 per metre gives 96.01, rounded to 96, and
      // 2835 gives 72.
      return (int)Math.round(perMetre * 0.0254);
   }

   /** markers up to the first SOF: APP0 JFIF density and the SOF size */
   private boolean checkJpeg()
   {
      // Skips the two-byte start-of-image marker; each loop step expects a 0xFF marker byte at
      // pos.
      int pos = 2;
      while (pos + 4 <= _data.length)
      {
         if (u8(pos) != 0xff)
         {
            return false;
         }
         int marker = u8(pos + 1);
         if (marker == 0xff)
         {
            pos++; // fill byte
            continue;
         }
         if (marker == 0xd8 || marker == 0x01 || (marker >= 0xd0 && marker <= 0xd7))
         {
            pos += 2; // markers without a segment
            continue;
         }
         // The length field counts its own two bytes but not the marker, so the next marker is at
         // pos + 2 + length.
         int length = be16(pos + 2);
         int seg = pos + 4;
         if (marker == 0xe0 && length >= 14
             && u8(seg) == 'J' && u8(seg + 1) == 'F' && u8(seg + 2) == 'I' && u8(seg + 3) == 'F' && u8(seg + 4) == 0)
         {
            // After the five identifier bytes, JFIF has two version bytes, then the unit byte,
            // then the 16-bit X and Y densities.
            int units = u8(seg + 7);
            int xDensity = be16(seg + 8);
            int yDensity = be16(seg + 10);
            if (units == 1)
            {
               _physicalWidthDpi = xDensity;
               _physicalHeightDpi = yDensity;
            }
            else if (units == 2)
            {
               // Unit 2 is dots per centimetre; for example, 118 gives 299.72, rounded to 300 dpi.
               // Unit 0 gives only an aspect ratio and leaves the resolution at -1.
               _physicalWidthDpi = (int)Math.round(xDensity * 2.54);
               _physicalHeightDpi = (int)Math.round(yDensity * 2.54);
            }
         }
         else if (marker >= 0xc0 && marker <= 0xcf && marker != 0xc4 && marker != 0xc8 && marker != 0xcc)
         {
            // A start-of-frame segment holds one precision byte, then the height before the width,
            // then the component count. Within that marker range, C4, C8 and CC are not frame
            // headers, which is why they are excluded.
            _height = be16(seg + 1);
            _width = be16(seg + 3);
            _numberOfComponents = u8(seg + 5);
            _format = FORMAT_JPEG;
            return _width > 0 && _height > 0;
         }
         else if (marker == 0xd9 || marker == 0xda)
         {
            return false; // image data without a frame header
         }
         pos += 2 + length;
      }
      return false;
   }

   /** IHDR and pHYs chunks, up to the image data */
   private boolean checkPng()
   {
      // Skips the 8-byte PNG signature. Each chunk is a 4-byte length, a 4-byte type, the data and
      // a 4-byte CRC.
      int pos = 8;
      while (pos + 8 <= _data.length)
      {
         int length = be32(pos);
         String type = new String(new char[] {(char)u8(pos + 4), (char)u8(pos + 5), (char)u8(pos + 6), (char)u8(pos + 7)});
         int chunk = pos + 8;
         if (type.equals("IHDR"))
         {
            _width = be32(chunk);
            _height = be32(chunk + 4);
            // The colour type sits after the two 32-bit sizes and the bit-depth byte. It gives the
            // channel count, with palette images (3) counted as one index channel.
            int colorType = u8(chunk + 9);
            switch (colorType)
            {
            case 0:
               _numberOfComponents = 1;
               break;
            case 2:
               _numberOfComponents = 3;
               break;
            case 3:
               _numberOfComponents = 1;
               break;
            case 4:
               _numberOfComponents = 2;
               break;
            case 6:
               _numberOfComponents = 4;
               break;
            default:
               return false;
            }
            _format = FORMAT_PNG;
         }
         else if (type.equals("pHYs"))
         {
            // Masked into a long because be32 returns a signed int, and values from 2^31 up would
            // otherwise be negative.
            long x = be32(chunk) & 0xffffffffL;
            long y = be32(chunk + 4) & 0xffffffffL;
            int unit = u8(chunk + 8);
            // Unit 1 is the metre; unit 0 gives only an aspect ratio and leaves the dpi at -1.
            if (unit == 1)
            {
               _physicalWidthDpi = perMetreToDpi(x);
               _physicalHeightDpi = perMetreToDpi(y);
            }
         }
         else if (type.equals("IDAT") || type.equals("IEND"))
         {
            // pHYs must come before the image data, so nothing read here follows IDAT.
            break;
         }
         // A length of 2^31 or more reads as negative and would move pos backwards, so the walk
         // stops there.
         if (length < 0)
         {
            break;
         }
         // For example, IHDR at 8 with length 13 puts its data at 16 and the next chunk at 16 + 13
         // + 4 = 33.
         pos = chunk + length + 4;
      }
      // True only when an IHDR chunk was read; a pHYs chunk alone does not make the data count as
      // a PNG.
      return _format == FORMAT_PNG && _width > 0 && _height > 0;
   }

   /** logical screen descriptor */
   private boolean checkGif()
   {
      // Logical screen width and height, little-endian, right after the 6-byte header. GIF stores
      // no resolution, so the dpi stays -1, and three components are assumed whatever the palette.
      _width = le16(6);
      _height = le16(8);
      _numberOfComponents = 3;
      _format = FORMAT_GIF;
      return _width > 0 && _height > 0;
   }

   /** BITMAPINFOHEADER (or the older BITMAPCOREHEADER) */
   private boolean checkBmp()
   {
      // Size of the info header that follows the 14-byte file header; 12 selects the older layout
      // with 16-bit sizes.
      int headerSize = le32(14);
      int bitsPerPixel;
      if (headerSize == 12)
      {
         _width = le16(18);
         _height = le16(20);
         bitsPerPixel = le16(24);
      }
      else
      {
         _width = le32(18);
         // Math.abs leaves Integer.MIN_VALUE negative, so such a height still fails the > 0 test
         // at the end.
         _height = Math.abs(le32(22)); // negative for top-down bitmaps
         bitsPerPixel = le16(28);
         long xPerMetre = le32(38) & 0xffffffffL;
         long yPerMetre = le32(42) & 0xffffffffL;
         // A value of zero means not given, so the resolution is set only when both values are
         // positive.
         if (xPerMetre > 0 && yPerMetre > 0)
         {
            _physicalWidthDpi = perMetreToDpi(xPerMetre);
            _physicalHeightDpi = perMetreToDpi(yPerMetre);
         }
      }
      // Only 32 bits per pixel counts as four components; every other depth, palette depths
      // included, counts as three.
      _numberOfComponents = (bitsPerPixel == 32) ? 4 : 3;
      _format = FORMAT_BMP;
      return _width > 0 && _height > 0;
   }
}
