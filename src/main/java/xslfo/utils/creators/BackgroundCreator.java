/*
 * Builds the background decoration for one formatted area: a filled rectangle for a
 * non-transparent background colour and one or more placed copies of a background image. populate
 * must run first, because it stores the source object, traits, target block and image list that
 * every later step reads. createBackground decides which parts are needed, sets up the border
 * widths, and calls addBackgroundColor and addBackgroundImage. The colour rectangle goes into the
 * border block's segment list. Image copies become clipped ImageBlocks added to the separate list
 * given to populate.
 */
package xslfo.utils.creators;

import lanlenor.logging.Logger;
import lanlenor.logical.LogicalImage;

import xslfo.collections.GenericList;
import xslfo.formattingobjects.FOWord;
import xslfo.logical.FilledRectangle;
import xslfo.logical.ObjectWithAttributes;
import xslfo.logical.Traits;
import xslfo.logical.blocks.ImageBlock;
import xslfo.properties.Property;
import xslfo.regex.RegexResult;
import xslfo.regex.RegexWrapper;
import xslfo.renderer.RenderingContext;
import xslfo.utils.ClipRect;
import xslfo.utils.RegexFactory;
import xslfo.utils.SegmentListHolder;

public class BackgroundCreator extends DecorationCreator
{
  /**
   * Receives each ImageBlock made by putImage; the colour rectangle is added to _borderBlock
   * instead.
   */
  private GenericList _putBackgroundImagesHere;

  /**
   * Only the context is stored here; populate must be called before createBackground, which
   * dereferences _traits and _source.
   */
  public BackgroundCreator(RenderingContext rc)
  {
    _rc = rc;
  }

  public void populate
  (
    ObjectWithAttributes source,
    ObjectWithAttributes area,
    Traits traits,
    SegmentListHolder block,
    GenericList putBackgroundImagesHere
  )
  {
    // _borders is refreshed only for a non-null source, so a null source leaves whatever value it
    // had before.
    _source = source;
    if (_source != null)
      _borders = _source.getBorderSet();
    _traits = traits;
    _putBackgroundImagesHere = putBackgroundImagesHere;

    _area = area;

    _borderBlock = block;
  }

  /**
   * Returns early when there is neither a visible colour nor an image; fillOnly is not read here.
   */
  public void createBackground
  (
    RenderingContext rc,
    ObjectWithAttributes prioritySource,
    boolean fillOnly, int colNum
  )
  {
    boolean hasBackground = true;
    boolean hasImage = true;
    // A transparent colour counts the same as no colour.
    if (_traits.backgroundColor == null
    || _traits.backgroundColor.isTransparent())
      hasBackground = false;
    Property backgroundImageProp
      = _source.get((short) 28);
    if (backgroundImageProp.isNone()) 
      hasImage = false;

    if (!hasBackground && !hasImage)
      return;
      
    _colNum = colNum;
    // Runs before both add methods because they read topWidth, leftWidth, rightWidth and
    // bottomWidth.
    calculateRotatedBorderWidths();
    if (hasBackground)
      addBackgroundColor(rc, prioritySource.getBackgroundColorPriority());
    if (hasImage)
      addBackgroundImage(rc, backgroundImageProp, prioritySource.getBackgroundImagePriority());
  }

  /**
   * Fills the area inside its borders; y falls as the rectangle goes down, since _end.y is area_y
   * minus the extent.
   */
  private void addBackgroundColor(RenderingContext rc, int prior)
  {
    if (_traits.backgroundColor == null
    || _traits.backgroundColor.isTransparent())
      return;
    else
    {
      // Each orientation swaps which border widths and which dimension bound each axis. In the
      // default case, with area_x 0, inline size 1000, leftWidth 10 and rightWidth 20, the x range
      // is 10 to 10+1000-20-10 = 980.
      switch(_source.traits_orientation)
      {
        case 90 :
          _start.x = _area.area_x + topWidth;
          _end.x = _start.x + _area.area_blockProgressionDimension
                              - bottomWidth - topWidth;
          _start.y = _area.area_y - rightWidth; 
          _end.y = _area.area_y - _area.area_inlineProgressionDimension
                                + leftWidth;
          break;
        case 180: // flipped
          _start.x = _area.area_x + rightWidth;
          _end.x = _start.x + _area.area_inlineProgressionDimension
                              - leftWidth - rightWidth;
          _start.y = _area.area_y - bottomWidth;
          _end.y = _area.area_y - _area.area_blockProgressionDimension
                                + topWidth;
          break;
        case 270 : 
          _start.x = _area.area_x + bottomWidth;
          _end.x = _start.x + _area.area_blockProgressionDimension
                            - topWidth - bottomWidth;
          _start.y = _area.area_y - leftWidth;
          _end.y = _area.area_y - _area.area_inlineProgressionDimension
                                + rightWidth;
          break;
        default:
          _start.x = _area.area_x + leftWidth;
          _end.x = _start.x + _area.area_inlineProgressionDimension
                            - rightWidth - leftWidth;
          _start.y = _area.area_y - topWidth;
          _end.y = _area.area_y - _area.area_blockProgressionDimension
                                + bottomWidth;
          break;
      }

      FilledRectangle seg =
        new FilledRectangle
        (
          rc, _start, _end, _traits.backgroundColor,
          prior
        );

      _borderBlock.add(seg);
      return;
    }
  }

  /**
   * Same as the four-argument form with column number 0.
   */
  public void createBackground
  (
    RenderingContext rc,
    ObjectWithAttributes prioritySource,
    boolean fillOnly
  )
  {
    createBackground(rc, prioritySource, fillOnly, 0);
  }

  private void addBackgroundImage(RenderingContext rc, 
                                 Property backgroundImageProp, 
                                 int prior)
  {
    if (backgroundImageProp == null || backgroundImageProp.isNone())
      return;

    // dpi stays -1 when the property is absent or its integer cannot be read.
    int dpi = -1;
    if (_source.hasProperty((short) 268))
      try
      {
        dpi = _source.get((short) 268).getInteger();
      }
      catch (Exception ignore){}
    
    String baseUrl;
    String orginalUrl = backgroundImageProp.getString(_source);
      baseUrl = orginalUrl;
    // Group 1 is an optional opening quote that must be repeated before the closing parenthesis;
    // group 2 is the URL itself.
    RegexWrapper regexURL =
      RegexFactory.make("^url\\(\\s*(['|\"]?)(.*)\\1\\s*\\)$");
    // A bare value such as a.png is wrapped as url(a.png) and tried again; if it still does not
    // match, a warning is logged and nothing is drawn.
    if (!regexURL.IsMatch(baseUrl) && (baseUrl!=null && !baseUrl.startsWith("url(")))
    {
      baseUrl = new StringBuffer().append("url(").append(baseUrl)
                                  .append(")").toString();
      if (!regexURL.IsMatch(baseUrl))
      {
        Logger.getLogger().warning(
          new StringBuffer()
            .append("background image '")
            .append(orginalUrl).append("' cannot be parsed")
            .toString());    
        return;
      }
    }
    RegexResult result = regexURL.execute(baseUrl);

    // Takes group 2 of the first match, the URL without the url( wrapper or quotes.
    String url = result.value(0, 2);
    LogicalImage image = _rc.getImage(url, dpi, null);
    // If the context gives no image, no background image is placed.
    if (image == null)
      return;

    Property propHori = _source.get((short) 30);
    Property propVerti = _source.get((short) 31);
    Property propRep = _source.get((short) 29);

    String hori = propHori.getString(_source);
    String verti = propVerti.getString(_source);
    String repeat = propRep.getString(_source);

    int width = image.getWidthMps();
    int height = image.getHeightMps();
    int offsetFromLeft = 0;
    int offsetFromTop = 0;
    // Keyword positions are measured inside the borders; putImage's callers add leftWidth and
    // topWidth back afterwards.
    int widthWithoutBorders = _source.area_inlineProgressionDimension
      - leftWidth - rightWidth;
    int heightWithoutBorders = _source.area_blockProgressionDimension
      - topWidth - bottomWidth;

    // For example, with 1000 free between the borders and a 400-wide image, center gives 500 - 200
    // = 300.
    if ("left".equals(hori) || "0%".equals(hori))
      offsetFromLeft = 0;
    else if ("center".equals(hori) || "50%".equals(hori))
      offsetFromLeft =  widthWithoutBorders / 2 - width / 2;
    else if ("right".equals(hori))
      offsetFromLeft = widthWithoutBorders - width;
    else
    {
      /* Resolve the position against a dummy whose parent has the
         remaining free space as its size, so the property does the
         percentage work. */
      int avail = _source.area_inlineProgressionDimension - width;
      // Non-keyword positions are resolved only when the image is smaller than the area; otherwise
      // the offset stays 0.
      if (avail > 0)
      {
        ObjectWithAttributes dummy = new FOWord(_rc, 0f, _rc.getCurrentPage());
        ObjectWithAttributes parent = new FOWord(_rc, 0f, _rc.getCurrentPage());
        dummy.setParent(parent);
        parent.area_content_inlineProgressionDimension = avail;
        offsetFromLeft = 
          propHori.getMps(dummy);
      }
    }

    // Mirrors the horizontal keywords: top, center and bottom are measured against the height
    // between the top and bottom borders.
    if ("top".equals(verti) || "0%".equals(verti))
      offsetFromTop = 0;
    else if ("center".equals(verti) || "50%".equals(verti))
      offsetFromTop =  heightWithoutBorders / 2 - height / 2;
    else if ("bottom".equals(verti))
      offsetFromTop = heightWithoutBorders - height;
    else
    {
      /* Resolve the position against a dummy whose parent has the
         remaining free space as its size, so the property does the
         percentage work. */
      int avail = _source.area_blockProgressionDimension - height;
      // As with the horizontal case, the offset stays 0 unless the image is shorter than the area.
      if (avail > 0)
      {
        ObjectWithAttributes dummy = new FOWord(_rc, 0f, _rc.getCurrentPage());
        ObjectWithAttributes parent = new FOWord(_rc, 0f, _rc.getCurrentPage());
        dummy.setParent(parent);
        parent.area_content_inlineProgressionDimension = avail;
        offsetFromTop = 
          propVerti.getMps(dummy);
      }
    }

    // Each repeat mode tiles from offset 0 in steps of one image size while the offset is below
    // the area's full extent. The last tile may run past the edge; the clip rectangle set in
    // putImage covers that overhang.
    if ("repeat-y".equals(repeat))
    {
      offsetFromTop = 0;
      while (offsetFromTop < _source.area_blockProgressionDimension)
      {
        putImage(rc, image, offsetFromLeft + leftWidth, offsetFromTop + topWidth, prior);
        offsetFromTop += height;
      }
    }
    else if ("repeat-x".equals(repeat))
    {
      // repeat-x keeps the computed vertical offset and restarts only the horizontal one.
      offsetFromLeft = 0;
      while (offsetFromLeft < _source.area_inlineProgressionDimension)
      {
        putImage(rc, image, offsetFromLeft + leftWidth, offsetFromTop + topWidth, prior);
        offsetFromLeft += width;
      }
    }
    else if ("repeat".equals(repeat))
    {
      offsetFromTop = 0;
      while (offsetFromTop < _source.area_blockProgressionDimension)
      {
        // The horizontal offset is reset for every row, so each row starts again at the left edge.
        offsetFromLeft = 0;
        while (offsetFromLeft < _source.area_inlineProgressionDimension)
        {
          putImage(rc, image, offsetFromLeft + leftWidth, offsetFromTop + topWidth, prior);
          offsetFromLeft += width;
        }
        offsetFromTop += height;
      }
    }
    else
    {
      // Any other repeat value places a single copy at the computed offsets.
      putImage(rc, image, offsetFromLeft + leftWidth, offsetFromTop + topWidth, prior);
    }
  }

  /**
   * Asks the rendering context for the image and discards the returned LogicalImage.
   */
  private void loadImage (String url, int dpi)
  {
    _rc.getImage(url, dpi, null);
  }


  /**
   * Offsets are measured from the area's top-left corner and include the border widths. The image
   * is added only if some part of it lies within the area's inline and block extents.
   */
  private void putImage(RenderingContext rc, 
                        LogicalImage image, int offsetFromLeft,
                        int offsetFromTop, 
                                   int prior)
  {
    int xMps = _source.area_x + offsetFromLeft;
    //put image relative to top left
    int yMps = _source.area_y - offsetFromTop;
    //if image is completely off area then skip
    if (offsetFromLeft + image.getWidthMps() < 0)
      return;
    if (offsetFromLeft > _source.area_inlineProgressionDimension)
      return;
    if (offsetFromTop + image.getHeightMps() < 0)
      return;
    if (offsetFromTop > _source.area_blockProgressionDimension)
      return;
    ImageBlock ib = new ImageBlock(rc);
    ib.area_x = xMps;
    // ImageBlock's y is set to the image's lower edge, one image height below the top edge yMps.
    ib.area_y = yMps - image.getHeightMps();
    ib.area_blockProgressionDimension = image.getHeightMps();
    ib.area_inlineProgressionDimension = image.getWidthMps();
    
    ib.area_zOrder = prior;
    ib.setScaledHeight(image.getHeightMps());
    ib.setScaledWidth(image.getWidthMps());
    ib.setImage(image);
    // The clip covers the whole area, borders included, so tiles that overhang the edge are cut
    // off there.
    ClipRect clip = new ClipRect();
    clip.width = _source.area_inlineProgressionDimension;
    clip.height = _source.area_blockProgressionDimension;
    clip.top = _source.area_y;
    clip.left = _source.area_x;
    ib.setClippingArea(clip);
    _putBackgroundImagesHere.add(ib);
  }
}
