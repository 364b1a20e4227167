/*
 * Holds one formatting property's specified text with an integer type code and converts it on
 * demand into thousandths of a point, points, integers, doubles, booleans, colours or strings.
 * getDouble, getMps, getPts, getColor and getString first call parseIfRequired, which passes an
 * expression-typed value (code 5) to a ShiftReduceParser along with this property, and keeps the
 * expression text so later calls parse it again against a different container. Percentage and em
 * values are measured against an ancestor found by walking getParent: non-area objects are
 * skipped, and for FontSizeProperty so are ancestors sharing this same instance. A recorded
 * shorthand precision level lets callers decide whether a later shorthand may overwrite the value.
 */
package xslfo.properties;

import system.Convert;
import system.Trace;

import lanlenor.exceptions.BadPropertyAccessException;
import lanlenor.exceptions.LANLENORException;
import lanlenor.logging.Logger;

import xslfo.color.ColorFactory;
import xslfo.color.FOColour;
import xslfo.constants.PrecisionLevels;
import xslfo.interfaces.AnObjectWhichDoesNotCreateAreas;
import xslfo.logical.LogicalPage;
import xslfo.logical.ObjectWithAttributes;
import xslfo.parsing.sr.ShiftReduceParser;
import xslfo.properties.generated.ColumnWidthProperty;
import xslfo.properties.generated.ExternalDestinationProperty;
import xslfo.properties.generated.FontSizeProperty;
import xslfo.properties.generated.SrcProperty;
import xslfo.properties.generated.TitleProperty;
import xslfo.regex.RegexWrapper;
import xslfo.renderer.RenderingContext;
import xslfo.utils.RegexFactory;
import xslfo.utils.helpers.ByteHelper;

public abstract class Property {

  // the type of the value held in _specified
  protected int _type = 0;

  // set to the expression type once the value has been
  // found to be an expression that needs parsing
  protected int _originalType = 0;

  /**
   * Raw value without its unit, since setPts strips the "pt" suffix and getSpecifiedWithUnits adds
   * the suffix back from _type.
   */
  private String _specified;

  protected FOColour _color;

	/**
	 * Picks the dimension a percentage is measured against in getMps: 0 inline content size, 1
	 * block size, 2 the id-66 property, 5 the content size passed in, 6 and 7 page width and
	 * height.
	 */
	protected int _percentRefersTo;

  protected boolean _boolean;

  /**
   * Expression text saved before parsing so parseIfRequired can restore it and parse it again.
   */
  private String _originalSpecified;

  ///  precision level of the shorthand that created this attribute, used
  /// to make sure we only override attributes set at that
  /// level or higher priority
  protected short _createdByShorthandLevel = PrecisionLevels.NOT_FROM_SHORTHAND;

  public Property(int type, String specified) {
    _type = type;
    _specified = specified;
  }

  public void set(int type, String specified) {
    // Noting that the old value was an expression lets parseIfRequired take its re-parse branch
    // later, while _type holds some other code.
    if (_type == 5) {
      _originalType = 5;
    }

    _type = type;
    _specified = specified;
  }

  public void setReadOnly(boolean b) {
    _readonly = b;
  }


  public void postSetSortingOfMinOptMax(RenderingContext rc,
                                           Property wasJustSet) {
  }

  private final static RegexWrapper _regexExpression = RegexFactory.make("[\\+\\-\\/\\*\\(\\)]|em|min|max|abs|round|floor|ceiling|%|label-end|body-start|from-table-column");

public abstract String getName();

public short getId()
{
  return 0;
}

public Property(RenderingContext rc) {
  // Type 4 is the code dumpAttributes labels as a string; _specified stays null until set.
  _type = 4;
}

protected String getBooleanTrue() {
  return "true";
}

public void initialise(RenderingContext rc) {

}

/**
 * sets what a percentage value of this property refers to,
 * returns the previous setting
 */
public int setRefersTo(int refe) {
  // Returning the old code lets a caller put it back after a temporary change.
  int old = _percentRefersTo;

  _percentRefersTo = refe;

  return old;
}

public Len getPercentageOf(ObjectWithAttributes container) {
  // In this class every call fails, naming the property and its text.
  throw new LANLENORException("property  '" + getName() +
                            "' is set to '" + getSpecified() +
                            "' but this property cannot be a percentage ");
}

public Property get(int Id) {
  throw new BadPropertyAccessException(this.getClass());
}

public void setColor(FOColour color) {
  // Code 22 makes getColor return this colour instead of building one from the text.
  _type = 22;
  _color = color;
}

public boolean isAuto() {
  // Compares the raw text exactly, so a null value gives false here and in the three checks below.
  return "auto".equals(_specified);
}

public boolean isInherit() {
  return "inherit".equals(_specified);
}

public boolean isNormal() {
  return "normal".equals(_specified);
}

public boolean isNone() {
  return "none".equals(_specified);
}

protected String getSpecified() {
  return _specified;
}

/// returns the specified value followed by its unit suffix
public String getSpecifiedWithUnits() {
  // Example: text "2" with type 10 gives "2in"; types without a listed unit add nothing, and null
  // text gives only the suffix.
  system.StringBuilder buff = new system.StringBuilder();

  if (_specified != null) {
    buff.append(_specified);
  }

  switch (_type) {
    case 10:
      buff.append("in");
      break;

    case 11:
      buff.append("pc");
      break;

    case 12:
      buff.append("px");
      break;

    case 13:
      buff.append("cm");
      break;

    case 14:
      buff.append("em");
      break;

    case 15:
      buff.append("pt");
      break;

    case 17:
      buff.append("mm");
      break;

  }

  return buff.toString();
}

protected boolean propertyCanBeDependent() {
  return false;
}

public void setSpecified(RenderingContext rc, String s) {
  _specified = s;
}

public boolean isReadOnly() {
  return _readonly;
}

public void setSpecifiedInBaseOnly(String s) {
  _specified = s;
}

public void setMps(int mps) {
  // Stored as text under code 16, so 1500 is read back by getMps as 1500 and by getPts as 1.5.
  _type = 16;
  _specified = Convert.toString(mps);
}

private void warnBadCall(String func) {
  Logger.getLogger().
      warning("Called " + func + "() on wrong type of attribute '" +
              this.getClass().getName() + "'");
}

public short getShort() {
  // Narrowing cast, so values outside the short range wrap.
  int value = getInteger();

  return (short) value;
}

public int getInteger() {
  // Only codes 2 and 7 are read, through a double and then truncated, so "3.9" gives 3; unlike
  // getDouble no expression parsing is done, and a conversion failure logs and gives 0.
  try {
    switch (_type) {
      case 2:
        return (int) Convert.ToDouble(_specified, ByteHelper.NZFormat);

      case 7:
        return (int) Convert.ToDouble(_specified, ByteHelper.NZFormat);

      default:
        warnBadCall("getInteger");
        break;
    }
  }
  catch (Exception ioe) {
    Logger.getLogger().
        severe("Could not convert property " + getName() + " value '" +
               _specified + "' to a number ");
  }

  return 0;
}

public double getDouble(ObjectWithAttributes container) {
  // No try block here, so a conversion failure reaches the caller; other type codes warn and give
  // 0.
  parseIfRequired(container);

  switch (_type) {
    case 2:
      return Convert.ToDouble(_specified, ByteHelper.NZFormat);

    case 7:
      return Convert.ToDouble(_specified, ByteHelper.NZFormat);

    default:
      warnBadCall("getDouble");
      return 0;
  }
}

/**
 * Written only by the two-argument getMps and read by percentage code 5; it keeps its value for
 * later calls.
 */
private int _contentSize;

public int getMps(ObjectWithAttributes container, int contentSize) {
  _contentSize = contentSize;
  return getMps(container);
}

private ObjectWithAttributes
    getParentWhichCreatesAreas(ObjectWithAttributes container) {

  // A LogicalPage is its own measuring base; any other container must not be null, as its parent
  // is read next.
  if (container instanceof LogicalPage) {
    return container;
  }

  ObjectWithAttributes source = container.getParent();

  if (source == null) {
    Logger.getLogger().warning("error getting percentage from '" + _specified +
                               "' for property '" + getName() + "'");
  }
  else {
    // Only codes 0 and 1 climb past objects that create no areas; other codes use the immediate
    // parent.
    switch (this._percentRefersTo) {
      case 0:
      case 1: //
      {
        // widths and heights are based on the nearest ancestor that creates areas

        while ( (source != null) &&
               (source instanceof AnObjectWhichDoesNotCreateAreas)) {
          source = source.getParent();
        }
        break;
      }
    }
  }

  return source;
}

/// resolve expression if required
private void parseIfRequired(ObjectWithAttributes container) {

  // The parser receives this property, and because parsing can replace _specified the text is
  // saved first; on later calls, with _type no longer 5 but _originalType still 5, the saved text
  // is restored and parsed again against the new container.
  if (this._type == 5) {
    _originalType = 5;
    _originalSpecified = this._specified;

    ShiftReduceParser parser = new ShiftReduceParser();

    parser.parse(container, this, _specified);
  }
  else if (_originalType == 5) {
    this._specified = _originalSpecified;

    ShiftReduceParser parser = new ShiftReduceParser();

    parser.parse(container, this, _specified);
  }
}

/// return mps value
public int getMps(ObjectWithAttributes container) {
  // Returns thousandths of a point; any exception on the way is logged and gives 12000.
  ObjectWithAttributes source = null;

  try {
    parseIfRequired(container);

    switch (_type) {
      case 5:
        // An expression still marked 5 after parsing gives 0.
        return 0;

      case 8: {
        // Stays 0 when the container or its chosen ancestor is missing, so the percentage then
        // gives 0.
        int masterWidth = 0;

        if (container != null) {
          source = getParentWhichIsHigherThanWhereWeInheritedPropertyFrom(
              container);

          // without a parent there is nothing to base the percentage on
          if (source != null) {
            switch (this._percentRefersTo) {
              case 0: {
                masterWidth = source.area_content_inlineProgressionDimension;
                break;
              }
              case 1: {
                masterWidth = source.area_blockProgressionDimension;
                break;
              }
              case 2: {
                // refers to the font size
                masterWidth = source.get((short) 66).getMps(source);
                break;
              }
              case 5: // refers to the content width
              {
                // Set by the two-argument overload; a 0 is warned about but still used, giving 0.
                masterWidth = _contentSize;


                if (_contentSize == 0) {
                  Logger.getLogger().warning(
                      "Use a content- dependent property with 0 content width");
                }
                break;
              }

              case 6: // refers to the page 'width'
              {
                // When the container itself is the page, its own non-rotatable area size is used.
                if (container instanceof LogicalPage) {
                  LogicalPage lp = (LogicalPage) container;
                  masterWidth = lp.nonrotateablearea.width;
                }
                else {
                  masterWidth = source.area_content_inlineProgressionDimension;
                }

                break;
              }
              case 7: // refers to the page height
              {
                if (container instanceof LogicalPage) {
                  LogicalPage lp = (LogicalPage) container;
                  masterWidth = lp.nonrotateablearea.height;
                }
                else {
                  masterWidth = source.area_content_inlineProgressionDimension;
                }

                break;
              }
              default:
                // percentage, unknown refer to
                Logger.getLogger().severe("Unknown value of _percentRefersTo(" +
                                          _percentRefersTo + ")");
                // An unknown code gives 100 without scaling anything.
                return 100;
            }
          }
        }

        double width = 0;

        try {
          // Example: masterWidth 200000 and text "25" give 200000 * 25 / 100 = 50000, truncated to
          // int.
          width = masterWidth *
              Convert.ToDouble(_specified, ByteHelper.NZFormat) / 100;
          return (int) width;
        }
        catch (Exception ioe) {
          Logger.getLogger().warning("Cannot caculate percentage for attribute '" +
                                     this.getName() + "' for value '" + _specified,
                                     ioe);
          return 100;
        }
      }

      case 15:
        // Points times 1000; the conversions below use fixed factors per unit, e.g. "10" mm gives
        // 28344 and "1in" gives 72000.
        return (int) (Convert.ToDouble(_specified, ByteHelper.NZFormat) * 1000);

      case 17: // millimeters
        return (int) (Convert.ToDouble(_specified, ByteHelper.NZFormat) * 2834.467f);

      case 16:
        return Convert.ToInt32(_specified, ByteHelper.NZFormat);

      case 13:
        return (int) (Convert.ToDouble(_specified, ByteHelper.NZFormat) * 28344.67f);

      case 10:
        return (int) (Convert.ToDouble(_specified, ByteHelper.NZFormat) * 72000);

      case 11:
        return (int) (Convert.ToDouble(_specified, ByteHelper.NZFormat) * 12000);

      case 12:
        return (int) (Convert.ToDouble(_specified, ByteHelper.NZFormat) * 800);

      case 14: {
        // Without a container the fallback is 12000, the same value used for a missing ancestor
        // below.
        if (container == null) {
          Logger.getLogger().severe("Getting property '" + _specified +
                                    "' but container is null");
          return 12000;
        }

        // it seems that font-size is the only property that refers to the previous containers value for the em, all others refer to the current
        // container
        //
        source = container;

        if (this instanceof xslfo.properties.generated.FontSizeProperty) {
          // Uses the _percentRefersTo rules of getParentWhichCreatesAreas to find the ancestor.
          source = getParentWhichCreatesAreas(container);
        }

        int baseValue = 0;

        if (source == null) {
          baseValue = 12000;
        }
        else {
          baseValue = source.get((short) 66).getMps(source);
        }

        // Example: base 10000 and text "1.5" give 15000.
        baseValue = (int) (baseValue *
                           Convert.ToDouble(_specified, ByteHelper.NZFormat));

        return baseValue;
      }

      default:
        warnBadCall("getMps");
        return 0;
    }
  }
  catch (Exception ioe) {
    Logger.getLogger().
        warning("error converting value '" + _specified + "' of property '" +
                getName() + "' to a double", ioe);
    return 12000;
  }
}

public float getPts(ObjectWithAttributes container) {
  ObjectWithAttributes source = null;

  float result = 0;

  try {
    // Same units as getMps but in points as a float, e.g. "2in" gives 144; exceptions log and give
    // 12.
    parseIfRequired(container);

    switch (_type) {
      case 8: {
        // A percentage here always scales the ancestor's id-66 value, whatever _percentRefersTo
        // holds; "150" against 10 points gives 15.
        container = getParentWhichIsHigherThanWhereWeInheritedPropertyFrom(
            container);

        if (container == null) {
          Logger.getLogger().severe("Getting property '" + _specified +
                                    "' but container is null");
          return 12000;
        }

        float baseValue = 0;

        if (container == null) {
          baseValue = 12;
        }
        else {
          baseValue = container.get((short) 66).getPts(container);
        }

        float fontSize = 12;

        try {
          fontSize = (float) (baseValue *
                              Convert.ToDouble(_specified, ByteHelper.NZFormat) / 100);
          return fontSize;
        }
        catch (Exception ioe) {
          Logger.getLogger().warning("Cannot caculate percentage for attribute '" +
                                     this.getName() + "' for value '" + _specified,
                                     ioe);
          return 100;
        }
      }
      case 15:
        result = (float) Convert.ToDouble(_specified, ByteHelper.NZFormat);
        return result;

      case 17: // millimeters
        result = 2.834467f * (float) Convert.ToDouble(_specified, ByteHelper.NZFormat);
        return result;

      case 13: // centimeter
        result = 28.34467f * (float) Convert.ToDouble(_specified, ByteHelper.NZFormat);
        return result;

      case 10: // inches
        result = 72 * (float) Convert.ToDouble(_specified, ByteHelper.NZFormat);
        return result;

      case 11: // pica
        result = 12 * (float) Convert.ToDouble(_specified, ByteHelper.NZFormat);
        return result;

      case 12: // pixels
        result = 0.8f * (float) Convert.ToDouble(_specified, ByteHelper.NZFormat);
        return result;

      case 16: // mills of point
      {
        result = (float) (Convert.ToDouble(_specified, ByteHelper.NZFormat));
        result /= 1000;
        return result;
      }

      case 14: {
        // An em scales the id-66 value of the ancestor in points, so "2" against 11 gives 22; a
        // missing container or ancestor gives 12.
        if (container == null) {
          Logger.getLogger().warning(
              "internal error, getPts() container == null ");
          result = 12;
          return result;
        }

        source = getParentWhichIsHigherThanWhereWeInheritedPropertyFrom(
            container);

        if (source == null) {
          result = 12;
          return result;
        }

        Property parentProp = source.get( (short) 66);

        float parentSize = parentProp.getPts(source);

        result = ( (float) (Convert.ToDouble(_specified, ByteHelper.NZFormat)) *
                  parentSize);

        return result;
      }

      default:
        warnBadCall("getPts");
        result = 12;
        return result;
    }
  }
  catch (Exception ioe) {
    Logger.getLogger().
        warning("error converting value '" + _specified +
                "' of property '" + getName() + "' to a pts", ioe);

    return 12;
  }
}

// you cannot work out which font-size to use just by looking at the
// containers font size, since the container may well be one of the
// non-area-generating FO's that have font-size as a property,but
// do not actually take any space
//
private ObjectWithAttributes
    getParentWhichIsHigherThanWhereWeInheritedPropertyFrom(ObjectWithAttributes
    container) {
  // Properties other than FontSizeProperty take the area-creating ancestor.
  if ( ! (this instanceof xslfo.properties.generated.FontSizeProperty)) {
    return getParentWhichCreatesAreas(container);
  }

  ObjectWithAttributes parent = null;

  if (container != null) {
    // Starting at the parent, the loop climbs while the ancestor's id-66 property is this very
    // instance (an identity check), so the value is measured against an ancestor holding a
    // different object, not against itself; null means none was found.
    parent = container.getParent();

    if (parent != null) {
      Property parentProp = parent.get( (short) 66);

      while (this == parentProp && parent != null) {
        parent = parent.getParent();

        if (parent != null) {
          parentProp = parent.get( (short) 66);
        }
      }
    }
  }

  return parent;
}

public void setPts(String s) {
  // Needs more than two characters ending in "pt": "12pt" becomes "12" with code 15, while "pt" or
  // "12mm" only warns and leaves the value unchanged.
  if ( (s == null) || (s.length() <= 2) || ! s.endsWith("pt")) {
    Logger.getLogger().warning("Cannot set attribute '" + getName() +
                               "' to a value which is not in points '" +
                               s + "'");
  }
  else {
    this._type = 15;
    this._specified = s.substring(0,
                                  s.length() - "pt".length());
  }
}

public boolean getBool() {
  // Only code 6 is read, and only an exact match with getBooleanTrue gives true; every other text
  // gives false.
  switch (_type) {
    case 6:
    {
      String trueValue = getBooleanTrue();

      if ( (trueValue != null) && trueValue.equals(_specified)) {
        return true;
      }

      return false;
    }

    default:
      warnBadCall("getBool");
      return false;
  }
}

public FOColour getColor(ObjectWithAttributes container) {
  // The colour is built once from the text and kept in _color; text the factory cannot read falls
  // back to white, which is kept too, and other type codes get a new transparent colour on each
  // call.
  parseIfRequired(container);

  switch (_type) {
    case 22:
    {
      if (_color == null) {
        this._color = ColorFactory.make(_specified);
      }

      if (_color == null) {
        Logger.getLogger().
            warning("Cannot make a color from value '" + _specified + "'");

        _color = ColorFactory.make("white");
      }

      return _color;
    }

    default:
      warnBadCall("getColor");
      return new FOColour("transparent");
  }
}

/**
 * Public flag set through setReadOnly and shown by dumpAttributes.
 */
public boolean _readonly;

public void dumpAttributes() {
  // Writes one trace line: name, read-only marker, text, the type label prefixed by "expression::"
  // when the value came from an expression, and the saved expression text if any.
  Trace.write("name:" + getName());

  if (_readonly) {
    Trace.write("[readonly]");
  }

  Trace.write(" specified:" + _specified);
  Trace.write(" (");

  if (_originalType == 5) {
    Trace.write("expression::");
  }

  switch (_type) {
    case 1:
      Trace.write("keep)");
      break;

    case 2:
      Trace.write("integer)");
      break;

    case 3:
      Trace.write("uri)");
      break;

    case 4:
      Trace.write("strng)");
      break;

    case 5:
      Trace.write("expression)");
      break;

    case 6:
      Trace.write("bool)");
      break;

    case 7:
      Trace.write("number)");
      break;

    case 8:
      Trace.write("percentage)");
      break;

    case 9:
      Trace.write("list_of_properties)");
      break;

    case 10:
      Trace.write("in)");
      break;

    case 11:
      Trace.write("pc)");
      break;

    case 12:
      Trace.write("px)");
      break;

    case 13:
      Trace.write("cm)");
      break;

    case 14:
      Trace.write("em)");
      break;

    case 15:
      Trace.write("pt)");
      break;

    case 16:
      Trace.write("mps)");
      break;

    case 17:
      Trace.write("mm)");
      break;

    case 18:
      Trace.write("length_conditional)");
      break;

    case 19:
      Trace.write("length_percentage_conditional)");
      break;

    case 20:
      Trace.write("border_width_length_conditional)");
      break;

    case 21:
      Trace.write("border_separation_compound)");
      break;

    case 22:
      Trace.write("color)");
      break;

    default:
      Trace.write(" **");
      break;
  }

  if (_originalSpecified != null) {
    Trace.write("  original_specified:" + _originalSpecified);
  }

  Trace.WriteLine("");
}

protected Len getPercentageOfFontSizeOfParent(ObjectWithAttributes container) {
  // Unit code 3 with the parent's id-66 value in points; the container must not be null, and
  // without a parent the value is left as Len constructs it.
  Len result = new Len();
  result.units = 3;

  ObjectWithAttributes parent = container.getParent();

  if (parent != null) {
    result.value = parent.get( (short) 66).getPts(container);
  }

  return result;
}

protected Len getPercentageOfFontSizeOfThis(ObjectWithAttributes container) {
  Len result = new Len();
  result.units = 3;

  if (container != null) {
    result.value = container.get( (short) 66).getPts(
        container);
  }

  return result;
}

protected Len getPercentageOfHeightOfThis(ObjectWithAttributes container) {
  // Unit code 5 with this container's block size, left as constructed when the container is null.
  Len result = new Len();
  result.units = 5;

  if (container != null) {
    result.value = container.area_blockProgressionDimension;
  }

  return result;
}

protected Len getPercentageOfHeightOfParent(ObjectWithAttributes container) {
  ObjectWithAttributes parent = container.getParent();
  Len result = new Len();
  result.units = 5;

  if (parent != null) {
    result.value = parent.area_blockProgressionDimension;
  }

  return result;
}

protected Len getPercentageOfWidthOfParent(ObjectWithAttributes container) {
  ObjectWithAttributes parent = container.getParent();

  // Skips one level of non-area object only, then reads the full inline size rather than the
  // content size.
  if (parent instanceof AnObjectWhichDoesNotCreateAreas) {
    parent = parent.getParent();
  }

  Len result = new Len();
  result.units = 5;

  if (parent != null) {
    result.value = parent.area_inlineProgressionDimension;
  }

  return result;
}

protected void warnBadAttribute(String value, String replacement) {
  // Only logs; applying the replacement is left to the caller.
  Logger.getLogger().warning("cannot set attribute '" + this.getName() +
                             "' to value '" + value +
                             "', possibly attribute needs units, using value '" +
                             replacement +
                             "'");
}

public void setFrom(Property rhs) {
  // Copies type and text only; colour, percentage base, saved expression and shorthand level stay
  // as they were.
  this._type = rhs._type;
  this._specified = rhs._specified;
}

public void setCreatedByShorthandLevel(short creatorPrecisionLevel) {
  _createdByShorthandLevel = creatorPrecisionLevel;
}

public short createdByShorthandLevel() {
  return _createdByShorthandLevel;
}

public boolean createdByLowerPrecisionLevel(short otherLevel) {
  // Strictly lower: level 2 against 3 gives true, equal levels give false.
  if (this._createdByShorthandLevel < otherLevel) {
    return true;
  }

  return false;
}
public boolean createdByShorthand() {
  return _createdByShorthandLevel != PrecisionLevels.NOT_FROM_SHORTHAND;
}

public String getString(ObjectWithAttributes container) {
  // Src, Title and ExternalDestination values, and column widths written as
  // proportional-column-width, are returned raw without parsing.
  if ( ! (this instanceof SrcProperty) && ! (this instanceof TitleProperty)) {
    if (this instanceof ExternalDestinationProperty) {
      return _specified;
    }

    if (this instanceof ColumnWidthProperty && (_specified != null) &&
        _specified.startsWith("proportional-column-width")) {
      return _specified;
    }

    try {
      // a plain string containing a bracket is treated as an expression
      if ( (_type == 4) && (_specified != null) &&
          (_specified.indexOf("(") > -1)) {
        _type = 5;
      }

      parseIfRequired(container);
      return _specified;
    }
    catch (Exception ioe) {
      return "auto";
    }
  }

  return _specified;
}
}
