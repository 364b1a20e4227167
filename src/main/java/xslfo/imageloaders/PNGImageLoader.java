/*
 * Parses a PNG held in memory into a LogicalImagePNG. Load runs postLoad, which resets the shared
 * cursor _offset past the signature and walks the chunks. IHDR fields, concatenated IDAT bytes and
 * the PLTE palette go into fields and into _image. postLoad then reads the physical DPI through
 * ImageInfo and decodes the whole buffer with ImageIO for pixel dimensions before filling in the
 * colour settings. The chunk walk must finish first, because the later steps read the header
 * fields it sets.
 */
package xslfo.imageloaders;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import lanlenor.exceptions.PNGFormatException;
import lanlenor.logging.Logger;
import lanlenor.logical.LogicalImage;
import lanlenor.logical.LogicalImagePNG;

import xslfo.UserAgent;
import xslfo.renderer.RenderingContext;

/** Helper to load image data files related to PNG Images
 */
public class PNGImageLoader extends BaseImageLoader
{
   /**
    * Horizontal and vertical DPI from the file's physical-size data, set to 96 when ImageInfo
    * reports -1.
    */
   private int _xDPI, _yDPI;
   /**
    * Colour-kind bits from FLAGS_*, chosen in grabIHDR and tested in postLoad to pick the colour
    * space.
    */
   private int _flags;

   private static final int FLAGS_GRAYSCALE = 1;
   private static final int FLAGS_CMYK = 2;
   private static final int FLAGS_RGB = 4;

   /**
    * Output object, filled in step by step by the chunk handlers and postLoad.
    */
   protected LogicalImagePNG _image = new LogicalImagePNG();

   /**
    * Header values kept by grabIHDR so that postLoad can copy them onto _image after decoding.
    */
   private int bitsPerSample;
   private boolean paletteUsed;
   private boolean colorUsed;
   private boolean alphaChannelUsed;
   /**
    * Payloads of all IDAT chunks, appended in file order.
    */
   private ByteArrayOutputStream idat = new ByteArrayOutputStream();

   /**
    * Standard 8-byte PNG signature; its length is also where chunk parsing starts.
    */
   private static final byte[] PNG_SIGNATURE =
      {  (byte)0x89, 'P', 'N', 'G', '\r', '\n', 
                     (byte)0x1a,'\n'};

   public PNGImageLoader(byte [] data, String fileName)
   {
      super(data, fileName);
   }
 
   /**
    * Decides by the leading bytes only, delegating to partialMatch with the signature.
    */
   static public boolean supports(byte [] stream)
   {
      return partialMatch(PNG_SIGNATURE,stream);
   }

   /** Return the loaded PNG image
    */
   public LogicalImage Load(RenderingContext rc,
                    boolean convertPNGToJPEG)
   {
      // Parsing happens here, not in the constructor.
      postLoad();
      return _image;
   }

    /** one pass to see what interesting information blobs are available
     */
   private void iterateOverSegments()
   {
      // PNG chunk layout: 4-byte length, 4-byte type, data, then 4-byte CRC.
      int SIZEOF_LEN =  4;
      int SIZEOF_DESCRIPTION =  4;
      int SIZEOF_CRC =  4;

      // Split into chunks: length, type, data and CRC
      boolean done = false;
      while (!done)
      {
         int startOfSegment = _offset;

         // The length field counts only the data bytes.
         int segDataLen =  (int) readSignedLong32();
         if (_offset >= _data.length -1)
         {
            // ran off the end of the data, stop without failing
            return;
         }
         // The data must fit in what remains after the 4-byte type. For example, with 100 bytes
         // and _offset 12, a length of 90 exceeds 100-12-4=84, so parsing stops quietly.
         if (segDataLen < 0 ||
            segDataLen > _data.length - _offset - SIZEOF_DESCRIPTION)
         {
            // chunk runs past the end of the data, stop without failing
            return;
         }

         // Example: an IHDR at offset 8 with length 13 gives 8+4+4+13+4=33 for the next chunk.
         int nextSegLocation = startOfSegment + SIZEOF_LEN + SIZEOF_DESCRIPTION +
            segDataLen  + SIZEOF_CRC;

         // Check the chunk type
         char [] chunkType = new char[4];
         for (int i=0; i < chunkType.length; i++)
         {
            chunkType[i] = (char)_data[_offset++];
         } 
         String cType = new String(chunkType);

         // Types not listed here are skipped by the jump to nextSegLocation.
         if ( cType.equals ( "IHDR"))
         {
            grabIHDR();
         }
         else if (cType.equals ("IEND"))
         {
            done = true;
         }
         else if (cType.equals("IDAT"))
         {
            grabIDAT(segDataLen);
         }
         else if (cType.equals("PLTE"))
         {
            grabPLTE(segDataLen);
         }
         // Move to the next marker
         _offset = nextSegLocation;
      }
   }

   /**
    * _offset points at the chunk data, whose length the loop has already checked against the
    * buffer.
    */
   private void grabPLTE(int segLen)
   {
      _image.setPLTESegmentLength(segLen);

      byte [] colorData = new byte[segLen];
      System.arraycopy(_data,_offset, colorData, 0, segLen);
      _image.setColorData(colorData);
   }

   private void grabIDAT(int segLen)
   {
      // image data, concatenated together
      idat.write(_data,_offset, segLen);
   }

   /**
    * Reads sequentially from _offset. Any PNGFormatException thrown here propagates out of
    * postLoad and Load.
    */
   private void grabIHDR()
   {
      // Image Header (always the first)
      // 4 bytes: width in pixels
      // 4 bytes: height in pixels
      // 1 byte:  bit depth
      // 1 byte:  color type
      // 1 byte:  compression method (must be 0 if used)
      // 1 byte:  filter method (must be 0 if used)
      // 1 byte:  interlace method (must be 0 if used)

      _image.setWidth((int)readUnsignedLong32());
      _image.setHeight((int) readUnsignedLong32());
      bitsPerSample = readByte();
      if (bitsPerSample != 1 &&
         bitsPerSample != 2 &&
         bitsPerSample != 4 &&
         bitsPerSample != 8 &&
         bitsPerSample != 16)
      {
         throw new PNGFormatException(getFileName(),
            "PNG file cannot have bit depth not one of( 1,2,4,8,16) in IHDR section"
            );
      }

      int colorType = readByte();
      // PNG colour-type bits: 1 means palette, 2 colour, 4 alpha. Type 6 gives colour and alpha
      // without palette; type 3 gives palette and colour.
      paletteUsed = ((colorType & 1) != 0);
      colorUsed = ((colorType & 2) != 0);
      alphaChannelUsed = ((colorType & 4) != 0);
      // Colour types with bit 2 set count as RGB; all others count as grayscale.
      _flags = colorUsed ? FLAGS_RGB : FLAGS_GRAYSCALE;
      _image.setPaletteUsed(paletteUsed);
      _image.setColorUsed(colorUsed);
      _image.setAlphaChannelUsed(alphaChannelUsed);

      int compressionMethod = readByte();
      if (compressionMethod != 0)
      {
         throw new PNGFormatException(getFileName(),
            "PNG file cannot compression method which is not 0");
      }
      int filterMethod = readByte();
      if (filterMethod != 0)
      {
         throw new PNGFormatException(getFileName(),
            "PNG file cannot filter method which is not 0");
      }
      int interlaceMethod = readByte();
      if (interlaceMethod != 0)
      {
         throw new PNGFormatException(getFileName(), 
            "PNG files which are interlaced are not supported");
      }
   }

   /**
    * Resetting _offset skips the signature so the first read is the first chunk's length.
    */
   protected void postLoad()
   {
      // find the height and width and image type
      _offset = PNG_SIGNATURE.length;

     // see how many bytes in each segment
      iterateOverSegments();

      // ImageInfo scans a separate stream over the same bytes; DPI is only read if check()
      // succeeds.
      ImageInfo info = new ImageInfo();
      ByteArrayInputStream stream = 
         new ByteArrayInputStream(_data);
      info.setInput(stream);

     // Records whether either axis fell back to 96 DPI, so a single log line can report it.
     boolean defaulted = false;

      if (info.check()) {

         _xDPI = info.getPhysicalWidthDpi();
         if (_xDPI == -1)
         {
            defaulted = true;
            _xDPI = 96;
         }
         _yDPI = info.getPhysicalHeightDpi();
         if (_yDPI == -1)
         {
            defaulted = true;
            _yDPI = 96;
         }
       }
      if (defaulted && UserAgent.WarnWhenDefaultingImageDPI)
      {
         Logger.getLogger().info("defaulted image dpi to 96");
      }
      info = null;
      stream = null;

      // switch to ImageIO
      InputStream is = new ByteArrayInputStream(_data);
      // ImageIO.read returns null when no reader handles the data. The instanceof test then fails
      // and _image keeps only the chunk-derived values.
      try 
      {
         Image image = 
            ImageIO.read(is);
        if (image instanceof BufferedImage)
        { 
            BufferedImage bi = (BufferedImage) image;
         bi.getWidth();
         bi.getHeight();
         // Pixel counts come from the decoded image and are paired with the DPI found above.
         _image.setHeightPixels(bi.getHeight(),_yDPI);
         _image.setWidthPixels(bi.getWidth(),_xDPI);
         _image.setFilter(2);

         ColorModel colorModel = bi.getColorModel();
         colorModel.getColorSpace();
         _image.setIsIndexed(true); // may not be necessary 
         colorModel.getPixelSize();
         _image.setBitsPerSample(bitsPerSample);
         // The joined IDAT bytes stay in their compressed PNG form.
         _image.setData(idat.toByteArray());
         _image.setPaletteUsed(paletteUsed);
         _image.setIsColor(colorUsed);
         if (!colorUsed)
         {
            Logger.getLogger().warning("Failed to load PNG image, not RGB");
         }

         // Grayscale takes priority, then CMYK, and RGB is the fallback.
         if (0 != (_flags & FLAGS_GRAYSCALE))
         {
            _image.setIsColor(false);
            _image.setIsGrayScale(true);
            _image.setColorSpace(2); 
         }
         else if (0 != (_flags & FLAGS_CMYK))
         {
            _image.setIsColor(true);
            _image.setIsGrayScale(false);
            _image.setColorSpace(4);
         }
         else
         {
            _image.setIsColor(true);
            // default color space is RGB
         
            _image.setColorSpace(3);
         }
         }
      }
      catch (IOException e)
      {
         // Wraps the checked exception so that callers of Load need not declare it.
         throw new RuntimeException(e);
      }
      }
}
