package xslfo.imageloaders;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.Iterator;

import javax.imageio.ImageIO;

import lanlenor.constants.eColorSpace;
import lanlenor.exceptions.ImageFormatException;
import lanlenor.logging.Logger;
import lanlenor.logical.LogicalImage;
import lanlenor.logical.LogicalImageGIF;
import lanlenor.logical.LogicalImageJPEG;

import xslfo.UserAgent;
import xslfo.collections.GenericList;
import xslfo.collections.GenericMap;
import xslfo.constants.InstreamForeignObjectConstants;
import xslfo.renderer.RenderingContext;
import xslfo.utils.helpers.IOHelper;

/** Loads an image named by a uri: finds and reads the file, then picks
 *  the loader by the type of the image (SVG, PNG, JPEG, GIF, BMP, or any
 *  other raster format the platform decodes) and returns the LogicalImage.
 */
public class ImageLoader
{
   /**
    * Used when neither the document nor the image file gives a resolution.
    */
   private static final int DEFAULT_DPI = 96;

   /** resolution asked for by the document, -1 if none */
   private int _dpi;

   /**
    * @param quality quality of re-encoded images, 0..100
    * @param dpi resolution asked for by the document, -1 if none
    * @param rawAttributes attributes of the element naming the image
    */
   public ImageLoader(float quality, int dpi, GenericMap rawAttributes)
   {
      _dpi = dpi;
   }

   /** Load the image named by uri, null if it cannot be loaded
    */
   public LogicalImage load(RenderingContext rc, String uri)
   {
      if (uri == null)
      {
         return null;
      }

      String fileName = uri;
      byte [] data = null;
      // Inline images come from the document rather than a file, and fileName stays the uri.
      if (!uri.startsWith(InstreamForeignObjectConstants.INLINE_FILENAME_PREFIX))
      {
         String [] found = new String[1];
         data = readData(rc, uri, found);
         if (data == null)
         {
            Logger.getLogger().warning("cannot load image '" + uri + "'");
            return null;
         }
         // readFrom sets found[0] to the local path or the url the bytes came from, so later
         // checks and messages use where the image was actually found.
         fileName = found[0];
      }
      else
      {
         data = rc.getDocument().getInlineImageData(uri);
      }

      try
      {
         // SVG is tested first because its test looks at the file name as well as the bytes. The
         // raster formats are recognised from the data alone.
         if (SVGImageLoader40.supports(rc, fileName, data))
         {
            return new SVGImageLoader40(data, fileName).Load(rc, false);
         }
         if (PNGImageLoader.supports(data))
         {
            LogicalImage image = new PNGImageLoader(data, fileName).Load(rc, false);
            // A resolution asked for by the document overrides the one PNGImageLoader took from
            // the file. Without one, the loader's sizes stand.
            if (image != null && _dpi > 0)
            {
               image.setWidthPixels(image.getWidthPixels(), _dpi);
               image.setHeightPixels(image.getHeightPixels(), _dpi);
            }
            return image;
         }

         ImageInfo info = new ImageInfo();
         info.setInput(new ByteArrayInputStream(data));
         // ImageInfo recognises the format from the header. JPEG is passed through as it is, and
         // the other formats it knows are decoded later.
         if (info.check())
         {
            if (info.getFormat() == ImageInfo.FORMAT_JPEG)
            {
               return loadJPEG(data, fileName, info);
            }
            return loadDecoded(data, fileName, info.getWidth(), info.getHeight(),
               info.getPhysicalWidthDpi(), info.getPhysicalHeightDpi());
         }

         // other formats the platform can read
         BufferedImage bi = ImageIO.read(new ByteArrayInputStream(data));
         // ImageIO.read returns null when no registered reader recognises the data. The code then
         // falls through to the unsupported-type warning.
         if (bi != null)
         {
            return loadDecoded(data, fileName, bi.getWidth(), bi.getHeight(), -1, -1);
         }
      }
      catch (IOException e)
      {
         Logger.getLogger().warning("cannot load image '" + uri + "': " + e.getMessage());
         return null;
      }
      catch (ImageFormatException e)
      {
         Logger.getLogger().warning("cannot load image '" + uri + "': " + e.getMessage());
         return null;
      }

      Logger.getLogger().warning("image '" + uri + "' is of a type that is not supported");
      return null;
   }

   /** JPEG: the file is put into the PDF as it is (DCTDecode)
    */
   private LogicalImage loadJPEG(byte [] data, String fileName, ImageInfo info)
   {
      LogicalImageJPEG image = new LogicalImageJPEG();
      image.setData(data);
      image.setFileName(fileName);
      image.setWidth(info.getWidth());
      image.setHeight(info.getHeight());
      setPixels(image, info.getWidth(), info.getHeight(),
         info.getPhysicalWidthDpi(), info.getPhysicalHeightDpi());
      image.setBitsPerSample(8);
      // The number of components picks the PDF colour space: 1 is gray, 4 is CMYK, and anything
      // else, 3 included, is treated as RGB.
      switch (info.getNumberOfComponents())
      {
      case 1:
         image.setIsGrayScale(true);
         image.setIsColor(false);
         image.setColorSpace(eColorSpace.DEVICEGRAY);
         break;
      case 4:
         image.setIsGrayScale(false);
         image.setIsColor(true);
         image.setColorSpace(eColorSpace.DEVICECMYK);
         break;
      default:
         image.setIsGrayScale(false);
         image.setIsColor(true);
         image.setColorSpace(eColorSpace.DEVICERGB);
         break;
      }
      return image;
   }

   /** GIF, BMP and others: kept as the file, decoded when the PDF image is made
    */
   private LogicalImage loadDecoded(byte [] data, String fileName, int width, int height,
      int xDpi, int yDpi)
   {
      // Every non-JPEG raster format uses LogicalImageGIF, which keeps the file bytes.
      LogicalImageGIF image = new LogicalImageGIF();
      image.setData(data);
      image.setFileName(fileName);
      image.setWidth(width);
      image.setHeight(height);
      setPixels(image, width, height, xDpi, yDpi);
      image.setBitsPerSample(8);
      image.setIsColor(true);
      image.setColorSpace(eColorSpace.DEVICERGB);
      return image;
   }

   /** size on the page from the pixels and the resolution: the one asked
    *  for, else the one in the file, else 96 dpi
    */
   private void setPixels(LogicalImage image, int width, int height, int xDpi, int yDpi)
   {
      // The document's resolution replaces the file's on both axes. For example, 192 pixels at 96
      // dpi take 2 inches.
      if (_dpi > 0)
      {
         xDpi = _dpi;
         yDpi = _dpi;
      }
      boolean defaulted = false;
      // Zero or negative means unknown. loadDecoded passes -1 for formats read through ImageIO.
      if (xDpi <= 0)
      {
         xDpi = DEFAULT_DPI;
         defaulted = true;
      }
      if (yDpi <= 0)
      {
         yDpi = DEFAULT_DPI;
         defaulted = true;
      }
      if (defaulted && UserAgent.WarnWhenDefaultingImageDPI)
      {
         Logger.getLogger().info("defaulted image dpi to " + DEFAULT_DPI);
      }
      image.setWidthPixels(width, xDpi);
      image.setHeightPixels(height, yDpi);
   }

   /** Reads the image: the uri as an absolute file or url, else relative to
    *  each base uri of the document, else relative to the current directory.
    *  found[0] is set to the local file name when the image is a file, else
    *  to the url it was read from.
    */
   private static byte [] readData(RenderingContext rc, String uri, String [] found)
   {
      // A rooted path is tried as given first. If that fails, the base uris are still tried.
      if (IOHelper.isPathRooted(uri))
      {
         byte [] data = readFrom(uri, found);
         if (data != null)
         {
            return data;
         }
      }

      if (rc.getDocument() != null)
      {
         GenericList bases = rc.getDocument().getBaseUri_XML();
         if (bases != null)
         {
            Iterator stritr = bases.iterator();
            while (stritr.hasNext())
            {
               // Skips a base that UriMaker cannot combine with the uri.
               URI resolved = UriMaker.make((String)stritr.next(), uri);
               if (resolved != null)
               {
                  byte [] data = readFrom(resolved.toString(), found);
                  if (data != null)
                  {
                     return data;
                  }
               }
            }
         }
      }

      // Last resort: the uri as given, relative to the current directory or as a url.
      return readFrom(uri, found);
   }

   private static byte [] readFrom(String location, String [] found)
   {
      InputStream in = null;
      try
      {
         File file = null;
         if (location.startsWith("file:"))
         {
            // A file: url is turned into a File so the same isFile check applies. A malformed URI
            // ends in the catch below.
            file = new File(new URI(location));
         }
         else if (IOHelper.FileExists(location))
         {
            file = new File(location);
         }

         if (file != null)
         {
            // A directory or other non-regular file gives null instead of an exception.
            if (!file.isFile())
            {
               return null;
            }
            in = new FileInputStream(file);
            found[0] = file.getPath();
         }
         else
         {
            in = new URL(location).openStream();
            found[0] = location;
         }

         // The whole image is held in memory.
         return in.readAllBytes();
      }
      catch (Exception e)
      {
         // Any failure gives null, so the caller goes on to the next location.
         return null;
      }
      finally
      {
         if (in != null)
         {
            try
            {
               // An error on close is ignored because the bytes are already read.
               in.close();
            }
            catch (IOException e)
            {
            }
         }
      }
   }
}
