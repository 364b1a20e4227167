package xslfo.imageloaders;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

import lanlenor.logging.Logger;
import lanlenor.logical.LogicalImage;
import lanlenor.logical.VectorImage;

import xslfo.collections.GenericList;
import xslfo.logical.Uri;
import xslfo.renderer.RenderingContext;
import xslfo.svg.SvgPictureBoxPDF;
import xslfo.utils.helpers.StringHelper;

/** Helper to load image data files related to SVG Images.
 * 
 *  SVG Images are converted to PDF page descriptions
 * 
 */
public class SVGImageLoader40 extends BaseImageLoader
{
   public SVGImageLoader40(byte [] data, String fileName)
   {
      super(data, fileName);
   }

   /** Accepts file names ending in svg and inline SVG images
    */
   static public boolean supports(RenderingContext rc,  
      String fileName,
      byte [] arrayBuffer)
   {
      // Matching uses the name only, and the bytes are ignored. The suffix test needs no dot and
      // is case-sensitive. A null name gives false.
      if (fileName  != null && 
              (fileName .endsWith("svg")  ||
              fileName.startsWith("inline-svg-"))
            )
      {
         return true;
      }
      return false;
   }

   /** Return the vector image, or null if it could not be rendered
    */
   public LogicalImage Load(RenderingContext rc,   // for current DPI
                   boolean convertPNGToJPEG)       
   {
	   // Any exception is logged and turned into null, so a bad SVG does not stop the caller.
	   LogicalImage image = null;
	   try {
         String url = getFileName();
         if (url == null)
         {
        	 return null;
         }
      ByteArrayOutputStream result = null;

      /* Load the file here */
         SvgPictureBoxPDF pictureBox = new SvgPictureBoxPDF();
         pictureBox.setRC(rc);
         // Each document base URI is tried in order and the first non-null render wins. An
         // exception from one base is swallowed and the next one is tried.
         if (!url.startsWith("inline-svg-"))
         {
            // try all uris on base
            GenericList uris = rc.getDocument().getBaseUri_XML();
            Iterator stritr = uris.iterator();
            while (stritr.hasNext())
            {
               String str = (String)stritr.next();
               try
               {
                  Uri baseUri = new Uri(str);
                  result = pictureBox.RenderFromURL(baseUri,
                     url);
                  if (result != null)
                  {
                     break;
                  }


               }
               // bad URI, try the next one
               catch (Exception e)
               {
               }
            }
         }
         else
         {
            // inefficent have a byte array need a string
            String xml = StringHelper.stringFromBytes(
               _data);
            result = pictureBox.RenderFromInlineString(xml);
         }

      // This is reached when no base produced output, including when the base list is empty.
      if (result == null)
      {
         return null;
      }

      VectorImage vimage = new VectorImage();
      vimage.setVectorData(result);

      vimage.setResourceUsage(pictureBox.getResources());
      vimage.setUsedFonts(pictureBox.getUsedFontCollection());
      vimage.setDimensionsFromXML(pictureBox.getWidthInPx(),
         pictureBox.getHeightInPx());

      image = vimage;
	   }
	   catch (Exception e)
	   {
		   Logger.getLogger().severe("Exception processing SVG image " + e.getMessage() + "\n");
		   e.printStackTrace();
		   return null;		   
	   }
	   
	   return image;      
   }
}
