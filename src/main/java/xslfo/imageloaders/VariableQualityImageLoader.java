/*
 * Base for image loaders with adjustable output quality. Quality is read from the user agent on
 * each call, and an optional DPI set by callers stays -1 until setDPI is used.
 */
package xslfo.imageloaders;

import xslfo.renderer.RenderingContext;

public abstract class VariableQualityImageLoader extends BaseImageLoader
{
   // set by external clients
   private int _userSpecifiedDPI = -1;

   // 0..100
   public static final float HIGHEST_QUALITY = 100f;
   /**
    * Points on the 0..100 quality scale.
    */
   public static final float MIDDLE_QUALITY = 60f;
   public static final float LOWEST_QUALITY = 1f;

   // highest 
   public static final float DEFAULT_QUALITY = HIGHEST_QUALITY;

   public VariableQualityImageLoader(byte [] data, String fileName)
   {
      super(data, fileName);
   }


   /** Image quality taken from the user agent
    */
   protected long getQuality(RenderingContext rc)
   {
      return rc.getUserAgent().ImageQuality;
   }

   public void setDPI(int dpi)
    {
       _userSpecifiedDPI = dpi;
    }

   /**
    * -1 means no DPI was given.
    */
   protected int getDPI()
   {
      return _userSpecifiedDPI;
   }
}
