/*
 * Stores each formatting object's XSL-FO properties in a fixed array indexed by property id, and
 * resolves a requested property by walking up the parent chain for inherited and 'inherit' values,
 * falling back to the factory's default when none is found. createProperties turns parsed XML
 * attributes into properties in two passes, and calcTraits then resolves borders, padding,
 * colours, writing direction and orientation into traits. The indent, padding and border-width
 * getters read those traits, so they only make sense after calcTraits has run. Indents are cached
 * per object and computed recursively through the parents. The split state (_part, _sequence)
 * makes the leading and trailing pieces of a split object drop or keep borders, padding, breaks
 * and keeps.
 */
package xslfo.logical;

import java.util.Iterator;

import system.DictionaryEntry;
import system.Trace;

import lanlenor.destinations.pdf.PDFPage;
import lanlenor.logging.Logger;

import xslfo.collections.GenericList;
import xslfo.collections.GenericMap;
import xslfo.color.FOColour;
import xslfo.constants.Ids;
import xslfo.constants.Styles;
import xslfo.formattingobjects.FOBlock;
import xslfo.formattingobjects.FOInline;
import xslfo.formattingobjects.FOLine;
import xslfo.formattingobjects.FOMarkerBlock;
import xslfo.formattingobjects.FOStaticContent;
import xslfo.formattingobjects.FOTable;
import xslfo.formattingobjects.FOTableBody;
import xslfo.formattingobjects.FOTableCell;
import xslfo.formattingobjects.FOTableHeaderOrFooter;
import xslfo.formattingobjects.FOWrapper;
import xslfo.interfaces.AReferenceArea;
import xslfo.interfaces.INotAnAttributeSource;
import xslfo.interfaces.IPDFWritable;
import xslfo.interfaces.IPDFWriter;
import xslfo.interfaces.IUpdateContainedMarkers;
import xslfo.interfaces.IUsePropertiesOfParent;
import xslfo.properties.Property;
import xslfo.properties.compound.BorderWidthLengthConditionalProperty;
import xslfo.regex.RegexWrapper;
import xslfo.regions.FORegion;
import xslfo.regions.SubRegion;
import xslfo.renderer.RenderingContext;
import xslfo.utils.AttributeSuggester;
import xslfo.utils.BorderSet;
import xslfo.utils.OrientationHelper;
import xslfo.utils.RegexFactory;
import xslfo.utils.RelativeAttributeTranslator;
import xslfo.utils.XMLContext;
import xslfo.utils.helpers.CharHelper;
import xslfo.utils.helpers.ClassHelper;
import xslfo.utils.helpers.DoubleHelper;
import xslfo.utils.helpers.IntHelper;
import xslfo.xml.IXmlLineInfo;

public class ObjectWithAttributes implements Cloneable, IUpdateContainedMarkers {
  /**
   * Set only by clone() to the object it was cloned from; objects built by the constructor keep
   * null.
   */
  private ObjectWithAttributes _cloneOf;
  /**
   * Null until the first addMarker call. clone() copies this reference without copying the list,
   * so a clone and its source share one marker list.
   */
  private GenericList _markers;

  //By calling setOriginalBlock() you can set the _sequence value, meaning it considers
  //two blocks 'the same' even though their _objectNumber value is different.
  private static long _sequenceMaster = 0;
  /**
   * Each constructed instance takes the next master value. clone() copies the field unchanged and
   * setOriginalBlock overwrites it, so the pieces of one original compare equal in
   * isSameOriginalBlockOrLineset.
   */
  private long _sequence = _sequenceMaster++;

  //Use to help splitting; tracks which part of a split object this is
  private int _part = 3; //0 leading part, 2 trailing part, 3 not split

  /**
   * Tri-state cache: 0 means not yet read, 1 means retain, -1 means do not retain. The
   * retain*OnSplit methods fill it once and nothing here resets it.
   */
  private short _retainAfterBorderWhenSplit = 0;
  private short _retainBeforeBorderWhenSplit = 0;

  //when set, border widths are reported as zero because the borders were collapsed into table cells
  protected boolean _bordersCollapsedToCells;
  /**
   * Ascending list of property ids, built in the static block, that
   * internalAppendInheritedAttributes copies from one object to another.
   */
  protected static short[] _inheritedOrShouldBeInheritedProperties;

  /**
   * Created by the constructor. calcTraits copies the trait borders into it unless areVariable()
   * is true, and getBorderWidthBefore/After read their maximum widths from here rather than from
   * traits.
   */
  protected BorderSet _borders;

  /**
   * Names handled in the first pass of createProperties: every shorthand except the two namespaced
   * bleed/trim entries, plus the four space-* compound names.
   */
  private static GenericMap _shortHandAndCompoundPropertyList = new GenericMap();

  //shorthand attributes, which are expanded into their component properties
  private static GenericMap _shortHandPropertyList = new GenericMap();

  /**
   * Set to zero in the static block; no code here changes it afterwards.
   */
  public static long _debugonly_getcounter;

  static {
    // The stored value 1 is only a marker; every lookup uses contains().
    _shortHandPropertyList.add("background", 1);
    _shortHandPropertyList.add("background-position", 1);
    _shortHandPropertyList.add("border", 1);
    _shortHandPropertyList.add("border-bottom", 1);
    _shortHandPropertyList.add("border-color", 1);
    _shortHandPropertyList.add("border-left", 1);
    _shortHandPropertyList.add("border-right", 1);
    _shortHandPropertyList.add("border-style", 1);
    _shortHandPropertyList.add("border-spacing", 1);
    _shortHandPropertyList.add("border-top", 1);
    _shortHandPropertyList.add("border-width", 1);
    _shortHandPropertyList.add("font", 1);
    _shortHandPropertyList.add("margin", 1);
    _shortHandPropertyList.add("padding", 1);
    _shortHandPropertyList.add("page-break-before", 1);
    _shortHandPropertyList.add("page-break-after", 1);
    _shortHandPropertyList.add("page-break-inside", 1);
    _shortHandPropertyList.add("position", 1);
    _shortHandPropertyList.add("size", 1);
    _shortHandPropertyList.add("vertical-align", 1);
    _shortHandPropertyList.add("white-space", 1);
    _shortHandPropertyList.add("text-decoration", 1);

    // Copies the shorthand names into the combined list before the two namespaced entries further
    // down are added, so those two end up only in the shorthand list.
    for (Iterator entryitr = _shortHandPropertyList.keySet().iterator();
        entryitr.hasNext();) {
        DictionaryEntry entry = new DictionaryEntry();
        entry.Key = entryitr.next();
        entry.Value = _shortHandPropertyList.get(entry.Key);
      _shortHandAndCompoundPropertyList.add(entry.Key, entry.Value);
    }
    // These four names are only in the combined list, so createProperties sends them to
    // createProperty in its first pass instead of to an expander.
    _shortHandAndCompoundPropertyList.add("space-after", 1);
    _shortHandAndCompoundPropertyList.add("space-end", 1);
    _shortHandAndCompoundPropertyList.add("space-start", 1);
    _shortHandAndCompoundPropertyList.add("space-before", 1);

    _shortHandPropertyList.add("ibex:bleed-width", 1);
    _shortHandPropertyList.add("ibex:trim-width", 1);

    // Collects ids in ascending order; the bound 305 matches the length of every object's
    // _properties array.
    GenericList tmp = new GenericList();
    for (short id = 0; id < 305; id++) {
      if (Ids.inherited[id] || Ids.appendEvenIfNotInherited[id]) {
        tmp.push_back(id);
      }
    }
    _inheritedOrShouldBeInheritedProperties = new short[tmp.size()];
    int index = 0;
    for (Iterator itr = tmp.iterator(); itr.hasNext();) {
      Short s = (Short) itr.next();
      _inheritedOrShouldBeInheritedProperties[index++] = s.shortValue();
    }
    _debugonly_getcounter = 0;
  }

  /**
   * Resolved values written by calcTraits; clone() gives the clone its own instance through
   * Traits.clone().
   */
  public Traits traits = new Traits();
  //these are version of traits that are changed at runtime to reflect relative traits
  public int traits_orientation;
  /**
   * True when property 219 resolves to "rl-tb"; getTextAlignConsideringWritingMode reads it.
   */
  public boolean traits_rtl;
  /**
   * Part value saved by pushSplitStatus() and restored by popSplitStatus().
   */
  private int _pushedSplitStatus;


  //cached indent values
  public boolean indentcache_startCached;
  /**
   * Each flag tells whether the value after it is current. invalidateIndentCaches clears the four
   * flags and leaves the values in place.
   */
  public int indentcache_start;
  public boolean indentcache_endCached;
  public int indentcache_end;
  public boolean indentcache_beforeCached;
  public int indentcache_before;
  public boolean indentcache_afterCached;
  public int indentcache_after;

  //when true, the baseline follows x offsets rather than y offsets
  public boolean textarea_controllingBaselineIsX;

  /**
   * Returned by getWidthMps and copied by setAreaFieldsFrom.
   */
  public int area_inlineProgressionDimension;
  public boolean _justified; //signals that this line should be justified
  public int area_estimate;

  /**
   * Compared against the containing region's dimensions by blockExceedsSizeOfContainingRegion and
   * keepTogetherInPageOrColumn.
   */
  public int area_blockProgressionDimension;

  //when set, recalcOwnBPD() leaves the block-progression-dimension unchanged
  public boolean area_bpdLocked;
  /**
   * Set in setProperties_ZOrder_Parent; the get*Priority methods add fixed offsets to it.
   */
  public int area_zOrder;

  /**
   * Moved together with area_content_x and area_content_y by offsetObject.
   */
  public int area_x;
  public int area_y;
  /**
   * Moves with x or with y offsets, depending on textarea_controllingBaselineIsX.
   */
  public int area_baseline;
  /**
   * startIntrusion : tracks when something has an overlapping area (for example the first character
   * on a line may be larger than the height of the line, and hence stick out to the left of the
   * line box)
   */
  public int area_startIntrusion;

  /**
   * resolved space before
   */
  public int area_resolvedSpaceBefore;
  /**
   * Copied along with the other area fields by setAreaFieldsFrom.
   */
  public int area_resolvedSpaceAfter;

  /**
   * Properties are held in this array. index is the id number of the property.
   */
  private Property[] _properties = new Property[305];
  /**
   * The single upward link that every inherited lookup, indent calculation and getContaining*
   * search walks.
   */
  private ObjectWithAttributes _parent;
  /**
   * Starts at 1; getObjectNumberOfParent returns 0 for an object with no parent.
   */
  private static long _objectCounter = 1;
  /**
   * Assigned by getNewId in the constructor, and assigned again when the object is cloned.
   */
  private long _objectNumber = 0;

  /**
   * Content rectangle, shifted together with area_x and area_y by offsetObject.
   */
  public int area_content_x;
  public int area_content_y;
  public int area_content_inlineProgressionDimension;
  public int area_content_blockProgressionDimension;
  /**
   * Supplies the property factory and the user-agent options. badAttributeWarning and useCSS check
   * it for null, but setAttribute, get and the native and CSS indent methods call through it
   * directly.
   */
  protected RenderingContext _r;

  /**
   * The id is assigned before the border set is created, so after construction _borders is
   * non-null until setBordersToCloneOf clears it.
   */
  public ObjectWithAttributes(RenderingContext r) {
    _r = r;
    getNewId();
    initialiseBorderSet();
    if (_sequenceMaster > Long.MAX_VALUE) {
      _sequenceMaster=0;
    }
  }

  /**
   * Takes the next counter value. Once a number passes Integer.MAX_VALUE the counter restarts at
   * 0, so numbers stay distinct only up to that point.
   */
  private void getNewId() {
    _objectNumber = _objectCounter++;
    if (_objectNumber > Integer.MAX_VALUE) {
      _objectCounter = 0;
    }
  }

  /**
   * calcTraits overwrites whatever is set here with its own calculateRotation result.
   */
  public void setOrientation(int value) {
    traits_orientation = value;
  }


  public ObjectWithAttributes getParent() {
    return _parent;
  }

  /**
   * The getParent* methods start at the parent, never at this object, and return the nearest
   * ancestor of the given class or a subclass, or null.
   */
  public ObjectWithAttributes getParentBlock() {
    for (ObjectWithAttributes candidate = _parent; candidate != null;
        candidate = candidate._parent) {
      if (candidate instanceof FOBlock) {
        return candidate;
      }
    }
    return null;
  }

  public FOLine getParentLine() {
    for (ObjectWithAttributes candidate = _parent; candidate != null;
        candidate = candidate._parent) {
      if (candidate instanceof FOLine) {
        return (FOLine) candidate;
      }
    }
    return null;
  }
  public FOTableCell getParentCell() {
    for (ObjectWithAttributes candidate = _parent; candidate != null;
        candidate = candidate._parent) {
      if (candidate instanceof FOTableCell) {
        return (FOTableCell) candidate;
      }
    }
    return null;
  }

  public FOTable getParentTable() {
    for (ObjectWithAttributes candidate = _parent; candidate != null;
        candidate = candidate._parent) {
      if (candidate instanceof FOTable) {
        return (FOTable) candidate;
      }
    }
    return null;
  }

  /**
   * Unlike getContainingRegion, this accepts a SubRegion as well.
   */
  public ObjectWithAttributes getParentRegion() {
    for (ObjectWithAttributes candidate = _parent; candidate != null;
        candidate = candidate._parent) {
      if (candidate instanceof FORegion) {
        return candidate;
      }
    }
    return null;
  }

  /**
   * Only the link changes: properties copied earlier from wrappers stay, and the indent caches are
   * not cleared.
   */
  public void setParent(ObjectWithAttributes parent) {
    ObjectWithAttributes previous = _parent;
    _parent = parent;
  }

  public void clearParent() {
    _parent = null;
  }

  /**
   * Prints only properties set on this object itself, not inherited or default ones.
   */
  public void dumpAttributes() {
    Trace.WriteLine("dumping attributes of a " + this.getClass().getName());
    for (int i = 0; i < _properties.length; i++) {
      Property property = _properties[i];
      if (property != null) {
        property.dumpAttributes();
      }
    }
    Trace.Unindent();
  }

  /**
   * Walks from this object up to the root, printing the class, object number and own properties of
   * each.
   */
  public void dumpParents() {
    for (ObjectWithAttributes fo = this;
         fo != null;
         fo = fo.getParent()
        ) {
      Trace.write(fo.getClass().getName()+"->");
      long id = fo._objectNumber;
      Trace.write(" id:" + id);
      Trace.WriteLine("");
      Trace.Indent();
      fo.dumpAttributes();
      Trace.Unindent();
    }
    Trace.WriteLine("");
  }

  /**
   * The first call for an id creates an empty property from the factory; later calls reuse the
   * same object and let it parse the new string. Clones share the array, so they see the change
   * too.
   */
  public void setAttribute(short id, String value) {
    Property prop = _properties[id];
    if (prop == null) {
      prop = _r.getFactory().makeNew(id);
      addProperty(id, prop);
    }
    if (prop != null) {
      prop.setSpecified(_r, value);
    }
  }

  /**
   * Same lookup-or-create path as the string overload, but stores a colour directly on the
   * property.
   */
  public void setAttribute(short id, FOColour color) {
    Property prop = _properties[id];
    if (prop == null) {
      prop = _r.getFactory().makeNew(id);
      addProperty(id, prop);
    }
    prop.setColor(color);
  }

  public void appendAttributesFromAllWrappersAndInlines(ObjectWithAttributes source) {
    // The snapshot is taken before any copying, so only properties this object already had are
    // protected; a value copied from an outer wrapper can still be replaced by an inner one.
    Property[] originals = (Property[])_properties.clone();
    if (source instanceof FOWrapper || source instanceof FOInline) {
      GenericList wrappers = new GenericList();
      ObjectWithAttributes parent = source;
      while (parent != null) {
        wrappers.add(parent);
        if (parent instanceof FOWrapper || parent instanceof FOInline) {
          parent = parent.getParent();
        }
        else {
          break;
        }
      }
      // Iterating backwards applies B, then W, then I, so for each inherited id the nearest
      // object's value is the one left standing.
      for (int i = wrappers.size()-1; i >= 0; i--) {
        ObjectWithAttributes fob = (ObjectWithAttributes) wrappers.get(i);
        internalAppendInheritedAttributes(fob, true, originals);
      }
    }
    else {
      // A source that is neither wrapper nor inline contributes only its own inherited properties.
      internalAppendInheritedAttributes(source, false, originals);
    }
  }

  /**
  * Appends attributes from the specified object to this object.
  * Inlines collect the inherited attributes of all enclosing wrappers and inlines.
  * @param source The object to get the attributes from.
  */
  public void appendAttributes(ObjectWithAttributes source) {
    // Inlines gather from the whole wrapper and inline chain; every other object takes all of
    // source's own properties, inherited or not.
    if (this instanceof FOInline) {
      appendAttributesFromAllWrappersAndInlines(source);
    }
    else {
      internalAppendAttributes(source);
    }
  }

  /**
   * Non-inline objects copy only the inherited ids, with no originals guard, so values they
   * already hold can be replaced.
   */
  public void appendInheritedAttributes(ObjectWithAttributes source) {
    if (this instanceof FOInline) {
      appendAttributesFromAllWrappersAndInlines(source);
    }
    else {
      internalAppendInheritedAttributes(source, false, null);
    }
  }

  /**
   * Copies the page sequence property from the containing page sequence.
   */
  public  void appendPageSequenceAttributes() {
    // getContainingPageSequence logs a warning and returns null when no ancestor is a
    // PageSequence, and then nothing is copied. The copied value comes from sequence.get, so it
    // may be inherited or a default.
    PageSequence sequence = getContainingPageSequence();
    if (sequence != null) {
      _properties[174] = sequence.get((short) 174);
    }
  }

  /**
   * Copies every property set on the source onto this fo,
   * replacing any property this fo already has.
   * @param source The base fo object to append attributes from.
   */
  public void internalAppendAttributes(ObjectWithAttributes source) {
    // A null source is ignored. Stores the same Property objects, so source and this object share
    // them afterwards.
    if (source == null) { return; }
    for (short id = 0; id < source._properties.length; id++) {
      Property property = source._properties[id];
      if (property != null) {
        _properties[id] = property;
      }
    }
  }

  /**
   * Copies the inherited properties of the source onto this fo.
   * Properties already present in originals are not overwritten.
   * @param source The base fo object to append attributes from.
   */
  private void internalAppendInheritedAttributes(
    ObjectWithAttributes source,
    boolean copyingFromNestedElements,
    Property[] originals) {
    // Only ids in _inheritedOrShouldBeInheritedProperties are considered. With originals null,
    // every non-null source value overwrites; otherwise ids present in originals are skipped.
    for (int i = 0; i < _inheritedOrShouldBeInheritedProperties.length; i++) {
      short id = _inheritedOrShouldBeInheritedProperties[i];
      boolean copy = true;
      if (originals != null) {
        if (originals[id] != null) {
          copy = false;
        }
      }
      if (copy) {
        Property property = source._properties[id];
        if (property != null) {
          _properties[id] = property;
        }
      }
    }
  }

  private void createProperty(RenderingContext rc, String name, String value) {
    // Names are mapped to ids through Ids.nameToId. "xml:space" is mapped to id 115 when the table
    // does not contain it, and any other unknown name only triggers a warning.
    if (Ids.nameToId.containsKey(name)) {
      short id = Ids.nameToId.getShort(name);
      createProperty(rc, id, value);
    }
    else {
      if ("xml:space".equals(name)) {
        short id = 115;
        createProperty(rc, id, value);
      }
      else {
        badAttributeWarning(name);
      }
    }
  }

  /**
   * The factory's expander receives this object, so one shorthand value can add several properties
   * to it.
   */
  public void createPropertiesFromExpander(RenderingContext rc, String name, String value) {
    if (Ids.nameToId.containsKey(name)) {
      short id = IntHelper.shortFromObject(Ids.nameToId.get(name));
      _r.getFactory().createPropertiesUsingExpander(rc, this, id, value);
    }
    else {
      badAttributeWarning(name);
    }
  }

  private void badAttributeWarning(String name) {
    // No warning for a null name, for namespace declarations, for PDFDocumentBase objects, without
    // a rendering context, or when the user agent suppresses unknown-attribute errors.
    if (name == null) { return; }
    if (name.startsWith("xmlns")) { return; }
    if (this instanceof PDFDocumentBase == true) { return ; }
    if (_r == null) { return ; }
    if (_r.getUserAgent().SuppressUnknownAttributeError == false) {
      Logger.getLogger().info(
        getXMLLocation() + " attribute '" + name + "' is unknown");
      AttributeSuggester.suggest(name);
    }
  }

  public void createCompoundProperty(String name, String value) {
    String[] parts = null;
    // Splits "base.component"; for example "space-before.optimum" gives the base "space-before"
    // and the component "optimum". A name with more than one dot logs a warning and sets nothing.
    parts = RegexWrapper.Split(name,  "\\.");
    if (parts != null && parts.length == 2) {
      String basePart = (String)parts[0];
      if (!Ids.nameToId.containsKey(basePart)) { badAttributeWarning(name); return; }
      short id = IntHelper.shortFromObject(Ids.nameToId.get(basePart));
      Property baseProperty = _properties[id];
      // The base is created empty so that the component can be stored inside it even when the base
      // attribute itself was not given.
      if (baseProperty == null) {
        baseProperty = _r.getFactory().makeNew(id);
        _properties[id] = baseProperty;
      }
      String second = parts[1];

      if (!Ids.nameToId.containsKey(second)) { badAttributeWarning(name); return; }
      id = IntHelper.shortFromObject(Ids.nameToId.get(second));
      // The component is looked up inside the base property; when the base has no such component
      // the value is dropped without a warning.
      Property subProperty = baseProperty.get(id);
      if (subProperty != null) {
        subProperty.setSpecified(_r, value);
        // After the component is set, the base property re-sorts its min, optimum and max values.
        baseProperty.postSetSortingOfMinOptMax(_r, subProperty);
      }
    } else {
      Logger.getLogger().warning("Cannot set compound property '" + name + "'");
    }
  }

  private void createProperty(RenderingContext rc, short id, String value) {
    // The factory may return null for a value it cannot build; nothing is stored then and any
    // previous property stays.
    Property newie = _r.getFactory().make(id, value);
    if (newie != null) {
      addProperty(id, newie);
    }
  }

  //collapses whitespace to single spaces, dropping leading whitespace
  private String removeWhitespaceFromAttributeValue(String svalue) {
    // Leading whitespace is dropped because buff is still empty. After the first other character,
    // each space, newline or carriage return adds one space and any other whitespace is dropped.
    // Example: " a\nb" gives "a b", " a\tb" gives "ab".
    system.StringBuilder buff = new system.StringBuilder();
    for (int i = 0; i < svalue.length(); i++) {
      if (CharHelper.IsWhiteSpace(svalue.charAt(i))) {
        if (buff.length() != 0) {
          if (svalue.charAt(i) == (char)' ' ||
              svalue.charAt(i) == (char)'\n' ||
              svalue.charAt(i) == (char)'\r') {
            buff.append(" ");
          }
        }
      }
      else {
        buff.append(svalue.charAt(i));
      }
    }
    return buff.toString();
  }


  /**
   * The attributes are applied in two passes:
   * 1)shorthand expanders (background, font, border, ect) and the space properties
   * 2)compound properties (space-before.optimum="2px") and simple properties,
   * so that explicitly given values override those set by shorthands.
   */
  public ObjectWithAttributes createProperties(XMLContext context,
                                               GenericMap sourceAttributes
                                               ){
    // An empty map returns at once; the method returns this object in every case, so callers can
    // chain.
    if (sourceAttributes.size() == 0) {
      //no attributes to set
      return this;
    }
    // values[k] holds the value of the k-th key in iteration order when the first pass leaves it
    // for the second. Both loops iterate the keySet of the same unmodified map, so the slot
    // positions line up.
    String[] values = new String[sourceAttributes.size()];//map all the attributes to a generic format for later processing
    int counter = 0;

    //expanders first
    for (Iterator entryitr = sourceAttributes.keySet().iterator();
        entryitr.hasNext(); ) {
      DictionaryEntry entry = new DictionaryEntry();
      entry.Key = entryitr.next();
      entry.Value = sourceAttributes.get(entry.Key);
      String name = (String)entry.Key;
      String svalue = (String)entry.Value;
      // Null and empty values are skipped in both passes, but the counter still advances so the
      // slots stay aligned.
      if (svalue != null && svalue.length() != 0) {

        // Only values that start with whitespace are cleaned; whitespace inside an otherwise
        // trimmed value is passed on unchanged.
        if (CharHelper.IsWhiteSpace(svalue.charAt(0))) {
          svalue = removeWhitespaceFromAttributeValue(svalue);
        }

        // The shorthand check comes first, so a name found in both lists goes to the expander.
        if (_shortHandPropertyList.contains(name)) {
          createPropertiesFromExpander(context.rc, name,svalue);
        }
        else if (_shortHandAndCompoundPropertyList.contains(name)) {
          createProperty(context.rc, name, svalue);
        }
        else {
          values[counter] = svalue;
        }
      }
      counter++;
    }

    counter = 0;
    for (Iterator entryitr = sourceAttributes.keySet().iterator();
        entryitr.hasNext(); ) {
      DictionaryEntry entry = new DictionaryEntry();
      entry.Key = entryitr.next();
      entry.Value = sourceAttributes.get(entry.Key);
      // A non-null slot means the first pass deferred this attribute.
      if (values[counter] != null) {
        String name = (String)entry.Key;
        // Any dot makes the name compound; createCompoundProperty rejects names that do not split
        // into exactly two parts.
        if (name.indexOf(".") > -1) {
          createCompoundProperty(name, (String)values[counter]);
        }
        else {
          // Simple properties are set after the shorthands, and addProperty replaces existing
          // entries, so an explicit value overrides the one a shorthand expanded to.
          createProperty(context.rc, name,
                         values[counter]);
        }
      }
      counter++;
    }
    return this;
  }



  /**
   * Checks if the specified attribute exists on this fo itself, without looking at
   * inherited attributes or defaults.
   * @param id The id of the attribute to find
   * @return True if the fo itself contains a property 'id', irrespective of whether that property is inherited or has a default
   */
  public boolean attributeExists(short id) {
    return _properties[id] != null;
  }


  /**
   * Adds a property to the fo base object.
   * (Note: Will overwrite the property if it already exists)
   * @param property The property to add.
   */
  public void addProperty(short id, Property property) {
    // A null property is ignored and the previous entry kept.
    if (property == null){
      return;
    }
    _properties[id] = property;
  }


  //following routine is slower, consider performance implications
  public String getSpecified(short id) {
    // Goes through the full get(), so the text may come from an ancestor or a default; "" is
    // returned only when get() yields null.
    Property prop = get(id);
    if (prop != null) {
      return prop.getString(this);
    }
    return "";
  }

  //relative properties are resolved to their absolute equivalents for the writing mode
  public Property get(short id) {
    // Ids.relative flags ids that need writing-mode translation. Property 219 is itself read
    // through get(), so it can be inherited or a default; any mode other than "lr-tb" or "rl-tb"
    // logs a message and looks the id up without translation.
    if(Ids.relative[id] == false) {
      return get(id, null);
    } else {
      String writingMode = get((short) 219).getString(this);
      if("lr-tb".equals(writingMode) == false && "rl-tb".equals(writingMode) == false) {
        Logger.getLogger().info("Only the lr-tb and rl-tb writing modes are supported");
        return get(id, null);
      } else {
        // The original id is passed on, widened to int, as the relative id, so get(int, int) can
        // fall back to it or prefer it over a shorthand-created absolute value.
        int absoluteId = RelativeAttributeTranslator.findAbsoluteId(writingMode, id);
        return get(absoluteId, id);
      }
    }
  }

  /**
   * Turns a relative property name into its id; a null name gives -1, meaning no relative id.
   */
  private Property get(int absoluteId, String relativeName) {
    int relativeId = -1;
    if(relativeName != null) {
      relativeId = IntHelper.intFromObject(Ids.nameToId.get(relativeName));
    }
    return get(absoluteId, relativeId);
  }

  private Property get(int absoluteId, int relativeId) {

    //if this fo gets its property values from its parent, ask the parent
    if (this instanceof IUsePropertiesOfParent && _parent != null) {
      ObjectWithAttributes parent = _parent;
      Property result = parent.get(absoluteId, relativeId);
      return result;
    }

    ObjectWithAttributes source = this;
    // Both flags are read for the absolute id only and govern the whole walk, including
    // relative-id matches.
    boolean inherited = Ids.inherited[absoluteId];
    boolean allowsInherit = Ids.allowsInherit[absoluteId];
    Property property = null;

    // Each pass looks at one object. The loop stops at the first usable property, at the root, or
    // right after the first miss when the id is not inherited.
    while (source != null) {
      property = source._properties[absoluteId];
      //Rule: if the named attribute exists, then dont use the relative attribute
      //Rule: if the relative attribute exists and a shorthand attribute exists, and
      //has been used to create the property, then use the relative one

      //Rationale: the shorthand attribute is used to set lots of other attributes, but
      //any attribute specified explicitly ontop of shorthand
      if(property != null && relativeId != -1 && property.createdByShorthand() && source._properties[relativeId] != null) {
        property = source._properties[relativeId];
      }
      if(property == null && relativeId != -1) {
        property = source._properties[relativeId];
      }

      //if we didn't find one of the absolute or relative, and the property is inherited, then
      //look at the parent
      if(property == null) {
        //if the property is *not* inherited, then if we didnt get it here, then we wont get it anywhere
        if(inherited) {
          source = source.getParent();
        } else {
          break;
        }
      } else { //have found a property, determine if it is inherit and can be inherited
        // An 'inherit' value sends the lookup to the parent; when the id does not allow it a
        // warning is logged, but the walk still continues upward.
        if(property.isInherit()) {
          if(allowsInherit) {
            source = source.getParent();
          } else {
            Logger.getLogger().warning("attribute '" + property.getName() + "' cannot be 'inherit'");
            source = source.getParent();
          }
        } else {
          //have found valid property, leave
          break; // got our property
        }
      }

    }

    // When the chain gives nothing, the factory default is used, keyed by the relative id when one
    // was given; a relative id of 0 counts as none.
    if (property == null) {
      //use the relative id for the default if one was given, otherwise the absolute id
      int idWeWillUse = absoluteId;
      if (relativeId == 0 || relativeId == -1) {
        //do nothing, leave absolute id value
      }
      else {
        idWeWillUse = relativeId;
      }
      property = _r.getFactory().getDefault(idWeWillUse);
    }

    if (property == null)  {
      Logger.getLogger().severe("Request for attribute '" + Ids.names[absoluteId] + "' returned null");
    }
    return property;
  }

  /**
   * Empty hook; subclasses put their block-progression recalculation here.
   */
  public void recalcOwnBPDAfterLockCheck(RenderingContext rc) {

  }

  public void recalcOwnBPD(RenderingContext rc) {
    // A locked object skips the hook, so a block-progression-dimension set elsewhere survives.
    if (area_bpdLocked) {
      return;
    }
    recalcOwnBPDAfterLockCheck(rc);
  }

  public Object clone() {
    ObjectWithAttributes clone = null;
    try {
      // Object.clone copies every field shallowly; the lines below then replace selected fields.
      clone = (ObjectWithAttributes) super.clone();
    }
    catch (CloneNotSupportedException ex) {
      throw new RuntimeException(ex);
    }
    // Lets getCloneOf find the source object later.
    clone._cloneOf = this;
    clone.traits = (Traits) traits.clone();
    // Because the array is shared, setAttribute, addProperty, createCompoundProperty or
    // clearAttributes on either object changes both.
    clone._properties = this._properties;//shared, not copied

    // The clone gets a new object number, but its _sequence is unchanged, so
    // isSameOriginalBlockOrLineset is true between clone and source.
    clone.getNewId();
    // A source without a BorderSet leaves the clone with the same null value from the shallow
    // copy.
    if (_borders != null) {
      clone._borders = (BorderSet) _borders.clone();
    }
    return clone;
  }


  public void setAreaFieldsFrom(ObjectWithAttributes other) {
    // Copies only the area geometry; a null argument does nothing, and traits, properties and
    // split state are left alone.
    if (other != null) {
      area_content_x = other.area_content_x;
      area_content_y = other.area_content_y;
      area_content_blockProgressionDimension = other.area_content_blockProgressionDimension;
      area_content_inlineProgressionDimension = other.area_content_inlineProgressionDimension;

      area_estimate = other.area_estimate;

      area_baseline = other.area_baseline;
      area_blockProgressionDimension = other.area_blockProgressionDimension;
      area_bpdLocked = other.area_bpdLocked;
      area_inlineProgressionDimension = other.area_inlineProgressionDimension;

      area_resolvedSpaceAfter = other.area_resolvedSpaceAfter;
      area_resolvedSpaceBefore = other.area_resolvedSpaceBefore;
      area_startIntrusion = other.area_startIntrusion;

      area_x = other.area_x;
      area_y = other.area_y;

      area_zOrder = other.area_zOrder;
    }
  }

  /**
   * returns the inline-progression-dimension of the area.
   */
  public int getWidthMps() {
    return area_inlineProgressionDimension;
  }

  public int getPaddingBefore() {
    // A trailing part reports no before padding and a leading part no after padding; every other
    // part uses the traits written by calcTraits.
    if (isTrailingPart()) {
      return 0;
    }
    return traits.padding_before;
  }

  public int getPaddingAfter() {
    if (isLeadingPart()) {
      return 0;
    }
    return traits.padding_after;
  }

  public boolean isReferenceArea() {
    // Subclasses return true; the indent methods then stop adding the parent's indent.
    return false;
  }

  public void invalidateIndentCaches() {
    // Must be called whenever the parent, properties or traits change, because the start, before
    // and after indent getters return cached values while their flags are set.
    indentcache_startCached = false;
    indentcache_beforeCached = false;
    indentcache_afterCached = false;
    indentcache_endCached = false;

  }

  public int getIndentStartEx() {
    // Chooses the margin-based CSS path or the native path through useCSS, then adds
    // area_startIntrusion, so the cached start value includes the intrusion.
    if (indentcache_startCached) {
      return indentcache_start;
    }
    int indent = 0;
    if (useCSS((short) 86, (short) 82)) {
      indent = getIndentCSSStart();
    }
    else {
      indent = getIndentNativeStart();
    }

    indent += this.area_startIntrusion; //this makes sure the [0] of the line is within the fo
    indentcache_startCached = true;
    indentcache_start = indent;
    return indent;
  }

  /**
   * Returns the end indent; the value is recalculated on every call.
   */
  public int getIndentEndEx() {
    if (indentcache_endCached == true) { }

    int indent = 0;
    // Passes 87 as the indent id and 83 as the margin id, while the start, before and after
    // getters all pass 86 as their indent id.
    if (useCSS((short) 87, (short) 83)) {
      indent = getIndentCSSEnd();
    }
    else {
      indent = getIndentNativeEnd();
    }

    indentcache_endCached = true;
    indentcache_end = indent;
    return indent;
  }

  public int getIndentBefore() {
    // Same pattern as the start indent, without intrusion; useCSS decides with indent id 86 and
    // margin id 80.
    if (indentcache_beforeCached) {
      return indentcache_before;
    }
    int indent = 0;
    if (useCSS((short) 86, (short) 80)) {
      indent = getIndentCSSBefore();
    }
    else {
      indent = getIndentNativeBefore();
    }
    indentcache_beforeCached = true;
    indentcache_before = indent;
    return indent;
  }

  private boolean useCSS(short indentId, short marginId) {
    // With PreferCSS set, the CSS path is used unless this object carries its own indentId
    // attribute; otherwise the native path is used unless it carries its own marginId attribute.
    // Only this object's own attributes count, and a null context behaves as PreferCSS false.
    // Example: PreferCSS false and only property 82 set here gives the CSS start path.
    boolean prefer = false;
    if (_r != null) {
      prefer = _r.getUserAgent().PreferCSS;
    }
    if (prefer == true) {
      if (this.attributeExists(indentId) == true) {
        return false;
      }
      return true;
    }
    else {
      if (this.attributeExists(marginId) == true) {
        return true;
      }
      return false;
    }
  }

  public int getIndentAfter() {
    if (indentcache_afterCached) {
      return indentcache_after;
    }
    int indent = 0;
    // After indent: indent id 86 and margin id 81.
    if (useCSS((short) 86, (short) 81)) {
      indent = getIndentCSSAfter();
    }
    else {
      indent = getIndentNativeAfter();
    }
    indentcache_afterCached = true;
    indentcache_after = indent;
    return indent;
  }

  public boolean propertyExistsOrExistsOnSomeParent(short id1, short id2) {
    // True when either id is found by the single-id check.
    if (propertyExistsOrExistsOnSomeParent(id1)) {
      return true;
    }
    return propertyExistsOrExistsOnSomeParent(id2);
  }

  public boolean propertyExistsOrExistsOnSomeParent(short id) {
    // Checks this object first and walks up only for inherited ids. It ignores relative ids,
    // 'inherit' values and IUsePropertiesOfParent delegation.
    if (_properties[id]!= null) {
      return true;
    }
    if (Ids.inherited[id] == false) {
      return false;
    }
    if (_parent == null) {
      return false;
    }
    return _parent.propertyExistsOrExistsOnSomeParent(id);
  }

  private int getIndentNativeStart() {
    // An explicit value anywhere up the chain is returned as resolved, with no padding or border
    // added here.
    if (propertyExistsOrExistsOnSomeParent((short) 86)) {
      return get((short) 86).getMps(this);
    }

    // Otherwise, with M the resolved value of 86, P the parent's start indent, p padding and b
    // border: marginCorresponding = M-P-p-b. A non-reference area gives P+(M-P-p-b)+p+b = M, and a
    // reference area gives M-P. Example: M=0, P=300 gives 0 or -300.
    int marginCorresponding = 0;
    int padding = getPaddingStartEx();
    // Regions ignore their padding unless the user agent allows padding on regions.
    if (_r.getUserAgent().AllowPaddingOnRegions == false) {
      if (this instanceof FORegion == true) {
        padding = 0;
      }
    }

    int borderStart = getBorderWidthStartEx();
    int startIndent = 0;
    marginCorresponding = get((short) 86).getMps(this);
    if (_parent != null) {
      // Calling the parent's getIndentStartEx recurses up the whole chain and fills each parent's
      // cache on the way.
      marginCorresponding -= _parent.getIndentStartEx();
    }
    marginCorresponding -= padding;
    marginCorresponding -= borderStart;
    if (isReferenceArea()) {
      startIndent = marginCorresponding + padding + borderStart;
    }
    else {
      int inherited = 0;
      if (_parent != null) {
        inherited = _parent.getIndentStartEx();
      }
      startIndent = inherited + marginCorresponding + padding + borderStart;
    }
    // The cache is written here without intrusion; getIndentStartEx then overwrites it with the
    // intrusion added.
    indentcache_start = startIndent;
    indentcache_startCached = true;
    return startIndent;
  }


  /**
   * No property is read here: marginCorresponding = -B-p-b, with B the parent's before indent. A
   * non-reference area gets B+(-B-p-b)+p+b = 0, and a reference area gets -B. Example: B=400,
   * p=50, b=10 gives 0 or -400.
   */
  private int getIndentNativeBefore() {
    int padding = getPaddingBefore();
    if (_r.getUserAgent().AllowPaddingOnRegions == false) {
      if (this instanceof FORegion == true) {
        padding = 0;
      }
    }
    int border = getBorderWidthBefore();
    int indent = 0;
    int marginCorresponding = 0;
    if (_parent != null) {
      marginCorresponding -= _parent.getIndentBefore();
    }
    marginCorresponding -= padding;
    marginCorresponding -= border;
    if (isReferenceArea()) {
      indent = marginCorresponding + padding + border;
    }
    else {
      int inherited = 0;
      if (_parent != null) {
        inherited = _parent.getIndentBefore();
      }
      indent = inherited + marginCorresponding + padding + border;
    }
    indentcache_before = indent;
    indentcache_beforeCached = true;
    return indent;
  }

  /**
   * Same arithmetic as the native before indent, using after padding, the after border and the
   * parent's getIndentAfter.
   */
  private int getIndentNativeAfter() {
    int padding = getPaddingAfter();
    if (_r.getUserAgent().AllowPaddingOnRegions == false) {
      if (this instanceof FORegion == true) {
        padding = 0;
      }
    }
    int border = getBorderWidthAfter();
    int indent = 0;
    int marginCorresponding = 0;
    if (_parent != null) {
      marginCorresponding -= _parent.getIndentAfter();
    }
    marginCorresponding -= padding;
    marginCorresponding -= border;
    if (isReferenceArea()) {
      indent = marginCorresponding + padding + border;
    }
    else {
      int inherited = 0;
      if (_parent != null) {
        inherited = _parent.getIndentAfter();
      }
      indent = inherited + marginCorresponding + padding + border;
    }
    indentcache_after = indent;
    indentcache_afterCached = true;
    return indent;
  }

  /**
   * Resolved property 82 plus padding and border; non-reference areas add the parent's inherited
   * start indent, which is 0 when the parent is an AReferenceArea. Example: parent 300, margin
   * 500, padding 100, border 20 gives 920, or 620 for a reference area.
   */
  private int getIndentCSSStart() {
    int marginCorresponding = 0;
    int padding = getPaddingStartEx();
    if (_r.getUserAgent().AllowPaddingOnRegions == false) {
      if (this instanceof FORegion == true) {
        padding = 0;
      }
    }
    int borderStart = getBorderWidthStartEx();
    int startIndent = 0;
    marginCorresponding = get((short) 82).getMps(this);
    if (isReferenceArea()) {
      startIndent = marginCorresponding + padding + borderStart;
    }
    else {
      int inherited = 0;
      if (_parent != null) {
        inherited = _parent.getInheritedIndentStartEx();
      }
      startIndent = inherited + marginCorresponding + padding + borderStart;
    }
    return startIndent;
  }

  /**
   * Same as the CSS start indent, using property 80, the before padding and border, and the
   * parent's inherited before indent.
   */
  private int getIndentCSSBefore() {
    int marginCorresponding = 0;
    int padding = getPaddingBefore();
    if (_r.getUserAgent().AllowPaddingOnRegions == false) {
      if (this instanceof FORegion == true) {
        padding = 0;
      }
    }
    int border = getBorderWidthBefore();
    int indent = 0;
    marginCorresponding = get((short) 80).getMps(this);
    if (isReferenceArea()) {
      indent = marginCorresponding + padding + border;
    }
    else {
      int inherited = 0;
      if (_parent != null) {
        inherited = _parent.getInheritedIndentBefore();
      }
      indent = inherited + marginCorresponding + padding + border;
    }
    return indent;
  }


  /**
   * Same as the CSS start indent, using property 81 and the after values.
   */
  private int getIndentCSSAfter() {
    int marginCorresponding = 0;
    int padding = getPaddingAfter();
    if (_r.getUserAgent().AllowPaddingOnRegions == false) {
      if (this instanceof FORegion == true) {
        padding = 0;
      }
    }
    int border = getBorderWidthAfter();
    int indent = 0;
    marginCorresponding = get((short) 81).getMps(this);
    if (isReferenceArea()) {
      indent = marginCorresponding + padding + border;
    }
    else {
      int inherited = 0;
      if (_parent != null) {
        inherited = _parent.getInheritedIndentAfter();
      }
      indent = inherited + marginCorresponding + padding + border;
    }
    return indent;
  }

  //reference areas do not pass their indent on to their children
  private int getInheritedIndentStartEx() {
    // This tests the parent's AReferenceArea type, while the indent methods test isReferenceArea()
    // on the object itself, which is false unless a subclass overrides it.
    if (this instanceof AReferenceArea == true) {
      return 0;
    }
    return getIndentStartEx();
  }

  private int getInheritedIndentBefore() {
    if (this instanceof AReferenceArea == true) {
      return 0;
    }
    return getIndentBefore();
  }

  private int getInheritedIndentAfter() {
    if (this instanceof AReferenceArea == true) {
      return 0;
    }
    return getIndentAfter();
  }

  private int getInheritedIndentEndEx() {
    if (this instanceof AReferenceArea == true) {
      return 0;
    }
    return getIndentEndEx();
  }

  /**
   * Same as the CSS start indent, using property 83 and the end padding and border.
   */
  private int getIndentCSSEnd() {
    int marginCorresponding = 0;
    int padding = getPaddingEndEx();
    if (_r.getUserAgent().AllowPaddingOnRegions == false) {
      if (this instanceof FORegion == true) {
        padding = 0;
      }
    }
    int borderEnd = getBorderWidthEndEx();
    int endIndent = 0;
    marginCorresponding = get((short) 83).getMps(this);
    if (isReferenceArea()) {
      endIndent = marginCorresponding + padding + borderEnd;
    }
    else {
      int inherited = 0;
      if (_parent != null) {
        inherited = _parent.getInheritedIndentEndEx();
      }
      endIndent = inherited + marginCorresponding + padding + borderEnd;
    }
    return endIndent;
  }

  public int getPaddingStartEx() {
    // Zero until calcTraits runs; unlike before and after padding, start and end padding are not
    // adjusted for split parts.
    return traits.padding_start;
  }

  public int getPaddingEndEx() {
    return traits.padding_end;
  }

  private int getIndentNativeEnd() {
    // Mirrors the native start indent with property 87 and the end values, but adds no intrusion
    // and writes no cache. Example: value 0, parent end 200 gives 0 for a non-reference area and
    // -200 for a reference area.
    if (propertyExistsOrExistsOnSomeParent((short) 87)) {
      return get((short) 87).getMps(this);
    }

    int marginCorresponding = 0;
    int padding = getPaddingEndEx();
    if (_r.getUserAgent().AllowPaddingOnRegions == false) {
      if (this instanceof FORegion == true) {
        padding = 0;
      }
    }
    int borderEnd = getBorderWidthEndEx();
    int endIndent = 0;
    marginCorresponding = get((short) 87).getMps(this);
    if (_parent != null) {
      marginCorresponding -= _parent.getIndentEndEx();
    }

    marginCorresponding -= padding;
    marginCorresponding -= borderEnd;
    if (isReferenceArea()) {
      endIndent = marginCorresponding + padding + borderEnd;
    }
    else {
      int inherited = 0;
      if (_parent != null) {
        inherited = _parent.getIndentEndEx();
      }
      endIndent = inherited + marginCorresponding + padding + borderEnd;
    }
    return endIndent;
  }

  public int amountOfBorderAndPaddingStartEx() {
    // When borders are collapsed to cells the border part is 0, leaving only the padding.
    return getBorderWidthStartEx() + getPaddingStartEx();
  }

  public int amountOfBorderAndPaddingAfter() {
    return getBorderWidthAfter() + getPaddingAfter();
  }

  public int amountOfBorderAndPaddingEndEx() {
    return getBorderWidthEndEx() + getPaddingEndEx();
  }

  public int amountOfBordersAndPaddingInline() {
    // Adds start and end border and padding, the same total as
    // amountOfBordersAndPaddingInlineDirection.
    int start = amountOfBorderAndPaddingStartEx();
    start += getBorderWidthEndEx();
    start += getPaddingEndEx();
    return start;
  }

  public int amountOfBordersAndPaddingBlockDirection() {
    // Uses the split-aware getters, so a leading part omits the after side and a trailing part the
    // before side unless the border is retained.
    return amountOfBorderAndPaddingBefore() + amountOfBorderAndPaddingAfter();
  }

  public int amountOfBordersAndPaddingInlineDirection() {
    return amountOfBorderAndPaddingStartEx() + amountOfBorderAndPaddingEndEx();
  }

  public int amountOfLeftMargin() {
    // getMps value of property 82, resolved through inheritance and defaults.
    return get((short) 82).getMps(this);
  }

  public int amountOfHorizontalMargin() {
    // Sum of the getMps values of properties 83 and 82.
    Property right = get((short) 83);
    return right.getMps((ObjectWithAttributes) this) + this.amountOfLeftMargin();
  }

  //searches this object and its ancestors, skipping sub regions
  public FORegion getContainingRegion() {
    // Starts at this object, so a region returns itself; SubRegion instances are skipped in favour
    // of an enclosing region.
    for (ObjectWithAttributes parent = this;
         parent != null;
         parent = parent.getParent()) {
      if (parent instanceof FORegion == true &&
          parent instanceof SubRegion == false) {
        return (FORegion) parent;
      }
    }
    return null;
  }

  public FOStaticContent getContainingStaticContent() {
    for (ObjectWithAttributes parent = this;
      parent != null;
      parent = parent.getParent()) {
      if (parent instanceof FOStaticContent) {
        return (FOStaticContent)parent;
      }
    }
    return null;
  }

  public ObjectWithAttributes getContainingReferenceArea() {
    // Starts at this object and skips SubRegion, like getContainingRegion.
    for (ObjectWithAttributes parent = this;
         parent != null;
         parent = parent.getParent()) {
      if (parent instanceof AReferenceArea == true &&
          parent instanceof SubRegion == false) {
        return parent;
      }
    }
    return null;
  }

  public PageSequence getContainingPageSequence() {
    // Logs a warning before returning null when no PageSequence encloses this object.
    for (ObjectWithAttributes parent = this;
         parent != null;
         parent = parent.getParent()) {
      if (parent instanceof PageSequence == true) {
        return (PageSequence) parent;
      }
    }
    Logger.getLogger().warning("could not get containing page sequence");
    return null;
  }

  public int amountOfBorderAndPaddingBefore() {
    int padding = getPaddingBefore();
    int start = getBorderWidthBefore();
    start += padding;
    return start;
  }

  public int getX() {
    return area_x;
  }

  public boolean blockExceedsSizeOfContainingRegion() {
    // Compares against the region's full block-progression-dimension; false when there is no
    // containing region.
    FORegion region = getContainingRegion();
    if (region != null) {
      if (region.area_blockProgressionDimension < this.area_blockProgressionDimension) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns whether this fo has to be kept together within a page or column.
   * @param mps the available space, compared against a percentage keep
   */
  public boolean keepTogetherInPageOrColumn(int mps) {

    //if a page cannot hold both the keep-with-next and the thing that it is keeping with,
    //then on a page by itself, keeptogetheringwithin page should be disregarded
    if (keepWithNextWithinPage()) {
      // A keep-with-next counts only when this object fits the region's content height; an
      // oversized object falls through to the keep-together checks below.
      boolean keept = true;
      FORegion regie = getContainingRegion();
      if (regie != null) {
        if (area_blockProgressionDimension > regie.area_content_blockProgressionDimension) {
          keept = false;
        }
      }
      if (keept) {
        return true;
      }
    }

    // For component 278, "always" or any positive integer keeps the object together without a size
    // check.
    Property keep = get((short) 139);

    Property column = keep.get(278);
    if (column.isAuto() == false) {
      if ("always".equals(column.getString(this))) {
        return true;
      }

      if (column.getInteger() > 0) {
        return true;
      }
    }

    // For component 279, "always" keeps it together unless the object is taller than its region,
    // in which case a warning is logged and false returned.
    Property page = keep.get(279);
    if (page.isAuto() == false) {
      if ("always".equals(page.getString(this))) {
        if (blockExceedsSizeOfContainingRegion()) {
          Logger.getLogger().warning("block-level element has  keep-together='always' or keep-together.within-page='always' but is larger than containing region.  Block will be split over two pages");
          return false;
        }
        return true;
      }

      // A positive integer whose text is a plain number is taken as a percentage of this object's
      // block-progression-dimension. Example: dimension 20000 and "50" gives 10000; with mps 8000
      // the result is true, with mps 12000 false. A parse failure gives false.
      if (page.getInteger() > 0) {
        RegexWrapper rnum = RegexFactory.make("^(-?\\d+(\\.\\d*)?|\\.\\d+)$");
        if (rnum.IsMatch(page.getString(this))) {
          //percent
          try {
            double percent = DoubleHelper.Parse(page.getString(this));
            //check area
            int breakIfLessThan = (int) (area_blockProgressionDimension*percent/100.0);
            if (breakIfLessThan > mps) {
              return true;
            }
            else {
              return false;
            }
          }
          catch(Exception ex) {
            return false;
          }
        }
      }
    }
    return false;
  }

  public boolean keepTogetherWithinPagePercentage() {
    // Same checks as keepTogetherInPageOrColumn minus the region-size and percentage comparisons:
    // any keep-with-next, or any non-auto "always" or positive component 278 or 279, gives true.
    if (keepWithNextWithinPage()) {
      return true;
    }

    Property keep = get((short) 139);

    Property column = keep.get(278);
    if (column.isAuto() == false) {
      if ("always".equals(column.getString(this))) {
        return true;
      }

      if (column.getInteger() > 0) {
        return true;
      }
    }

    Property page = keep.get(279);
    if (page.isAuto() == false) {
      if ("always".equals(page.getString(this))) {
        return true;
      }

      if (page.getInteger() > 0) {
        return true;
      }
    }
    return false;
  }


  public void setPart(int part) {
    // 0 is leading, 2 trailing, 3 not split; any other value counts as split but neither leading
    // nor trailing.
    _part = part;
  }
  public  boolean isTrailingPart() {
    return _part == 2;
  }
  public  boolean isLeadingPart() {
    return 0 == _part;
  }
  public boolean hasNotBeenSplit() {
    return 3 == _part;
  }
  public boolean hasBeenSplit() {
    return 3 != _part;
  }
  public ObjectWithAttributes getContaining(Class type) {
    // Compares exact classes, so subclasses do not match; the search starts at the parent.
    for (ObjectWithAttributes par = _parent;
         par != null; par = par._parent
        ) {
      if (par.getClass().equals(type)) {
        return par;
      }
    }
    return null;
  }
  public FOTable getContainingTable() {
    // These getContaining* searches start at this object itself, unlike the getParent* methods.
    for (ObjectWithAttributes par = this;
         par != null; par = par._parent
        ) {
      if (par instanceof FOTable) {
        return (FOTable)par;
      }
    }
    return null;
  }

  public FOTableCell getContainingCell() {
    for (ObjectWithAttributes par = this;
      par != null; par = par._parent
      ) {
      if (par instanceof FOTableCell) {
        return (FOTableCell)par;
      }
    }
    return null;
  }

  public FOTableBody getContainingTableBody() {
    for (ObjectWithAttributes par = this;
      par != null; par = par._parent
      ) {
      if (par instanceof FOTableBody) {
        return (FOTableBody)par;
      }
    }
    return null;
  }

  public FOTableHeaderOrFooter getContainingTableHeaderOrFooter() {
    for (ObjectWithAttributes par = this;
      par != null; par = par._parent
      ) {
      if (par instanceof FOTableHeaderOrFooter) {
        return (FOTableHeaderOrFooter)par;
      }
    }
    return null;
  }

  public boolean hasProperty(short id) {
    // Own entry only, the same test as attributeExists.
    return _properties[id] != null;
  }

  public boolean hasAnyPropertiesFromGroup(int[] props) {
    // Every id in props must be below 305, the length of the property array.
    for (int i = 0; i < props.length; i++) {
      if (_properties[props[i]] != null) {
        return true;
      }
    }
    return false;
  }

  public void calcBackgroundTraits() {
    // Stores the resolved colour of property 27, which may be inherited or a default.
    traits.backgroundColor = get((short) 27).getColor(this);
  }

  public void invalidateTraits() {
    // traitsAreValid reports false until calcTraits runs again.
    _traitsAreValid = false;
  }

  public boolean traitsAreValid() {
    // A split object reports invalid traits whatever the flag says.
    if (_traitsAreValid == false) {
      return false;
    }
    if (this.hasBeenSplit()) {
      return false;
    }
    return true;
  }

  /**
   * Package-private flag, set by calcTraits and cleared by invalidateTraits.
   */
  boolean _traitsAreValid;

  public void calcTraits(int orientationOfParent) {
    // The flag is set first; then writing direction, orientation, the four borders, padding, the
    // fixed border set, background and text colour are written in turn.
    _traitsAreValid = true;

    traits_rtl = "rl-tb".equals(get((short) 219).getString(this));
    traits_orientation = calculateRotation(orientationOfParent);

    int style = Styles.translate(get((short) 36).getString(this));
    // Any split piece other than the trailing one loses its after border unless the border is
    // retained. Example: the leading part of a block with a solid after border gets style 0 and
    // width 0.
    if (hasBeenSplit() && isTrailingPart() == false) {
      //don't apply border to block displayed on nth part of multi part block unless the bool att says ok
      if (retainAfterBorderOnSplit() == false) {
        style = 0;
      }
    }
    traits.borderAfter.setStyle(style);
    traits.borderAfter.setUncollapsedStyle(style);
    // With style 0 the width is zeroed and the colour left as it was.
    if (style == 0) {
      traits.borderAfter.width = 0;
    }
    else {
      traits.borderAfter.color = get((short) 35).getColor(this);
      traits.borderAfter.width = get((short) 37).getMps(this);
      traits.borderAfter.uncollapsedWidth = traits.borderAfter.width;
    }

    style = Styles.translate(get((short) 33).getString(this));
    // In the same way, every split piece other than the leading one loses its before border unless
    // retained.
    if (hasBeenSplit() && isLeadingPart() == false) {
      //don't apply border to block displayed on nth part of multi part block
      if (retainBeforeBorderOnSplit() == false) {
        style = 0;
      }
    }
    traits.borderBefore.setStyle(style);
    traits.borderBefore.setUncollapsedStyle(style);
    if (style == 0) {
      traits.borderBefore.width = 0;
    }
    else {
      traits.borderBefore.color = get((short) 32).getColor(this);
      traits.borderBefore.width = get((short) 34).getMps(this);
      traits.borderBefore.uncollapsedWidth = traits.borderBefore.width;
    }

    // Start and end borders are applied on every piece, split or not.
    style = Styles.translate(get((short) 39).getString(this));
    traits.borderStart.setStyle(style);
    traits.borderStart.setUncollapsedStyle(style);
    if (0 != style) {
      traits.borderStart.color = get((short) 38).getColor(this);
      traits.borderStart.width = get((short) 40).getMps(this);
      traits.borderStart.uncollapsedWidth = traits.borderStart.width;
    }

    style = Styles.translate(get((short) 42).getString(this));
    traits.borderEnd.setStyle(style);
    traits.borderEnd.setUncollapsedStyle(style);
    if (0 != style) {
      traits.borderEnd.color = get((short) 41).getColor(this);
      traits.borderEnd.width = get((short) 43).getMps(this);
      traits.borderEnd.uncollapsedWidth = traits.borderEnd.width;
    }

    // Properties 57, 56, 59 and 58 feed after, before, end and start padding; a negative value is
    // clamped to 0 with a warning.
    traits.padding_after = get((short) 57).getMps(this);
    if (traits.padding_after < 0) {
      Logger.getLogger().warning("element from " + getXMLLocation() + " has negative padding.  Padding cannot be negative, see spec 7.7.35 ");
      traits.padding_after = 0;
    }

    traits.padding_before = get((short) 56).getMps(this);
    if (traits.padding_before < 0) {
      Logger.getLogger().warning("element from " + getXMLLocation() + " has negative padding.  Padding cannot be negative, see spec 7.7.35 ");
      traits.padding_before = 0;
    }

    traits.padding_end = get((short) 59).getMps(this);
    if (traits.padding_end < 0) {
      Logger.getLogger().warning("element from " + getXMLLocation() + " has negative padding.  Padding cannot be negative, see spec 7.7.35 ");
      traits.padding_end = 0;
    }

    traits.padding_start = get((short) 58).getMps(this);
    if (traits.padding_start < 0) {
      Logger.getLogger().warning("element from " + getXMLLocation() + " has negative padding.  Padding cannot be negative, see spec 7.7.35 ");
      traits.padding_start = 0;
    }

    // A variable border set is filled through setBorder instead; a fixed one copies the four trait
    // borders.
    if (this._borders.areVariable() == false) {
      setFixedBorders();
    }
    calcBackgroundTraits();

    traits.color = get((short) 131).getColor(this);
  }

  //this is a fixed length border style, so can just set from
  //traits
  protected void setFixedBorders() {
    // Index scheme used here: 0 before, 1 end, 2 after, 3 start.
    this._borders.setBorder(0, traits.borderBefore);
    this._borders.setBorder(2, traits.borderAfter);
    this._borders.setBorder(3, traits.borderStart);
    this._borders.setBorder(1, traits.borderEnd);
  }

  public void setBorder(int which,
                        int style,
                        int width,
                        FOColour color,
                        int colNum) {
    // which follows the same index scheme as setFixedBorders; colNum is passed on to the border
    // set.
    this._borders.setBorder(which, style, width, color, colNum);
  }

  public void dumpPosition() {
  }

  public void checkObjectIsChildOfFODocument() {
    ObjectWithAttributes ptr = this;
    while (ptr != null && ptr instanceof InternalFODocument == false) {
      ptr = ptr.getParent();
    }
  }

  public int getPageBreakBefore() {
    // Only the unsplit object or the leading part can break. Mapping: "auto" 0, "page" 2,
    // "even-page" 3, "odd-page" 4, anything else 0.
    if (hasBeenSplit() && !isLeadingPart()) {
      return 0;
    }
    Property prop = get((short) 138);
    String value = prop.getString(this);
    if ("auto".equals(value)) {
      return 0;
    }
    else if ("page".equals(value)) {
      return 2;
    }
    else if ("odd-page".equals(value)) {
      return 4;
    }
    else if ("even-page".equals(value)) {
      return 3;
    }
    else return 0;
  }

  public boolean getPageBreakAfter() {
    // Only the unsplit object or the trailing part can break, and only the value "page" gives
    // true.
    if  (hasBeenSplit() && !isTrailingPart()) {
      return false;
    }

    if ("page".equals(get((short) 137).getString(this))) {
      return true;
    }
    return false;
  }

  public int getBlockProgressionDimension() {
    return area_blockProgressionDimension;
  }

  public int calculateRotation(int orientationOfParent) {
    int orientation = orientationOfParent;
    // Objects that are not reference areas return the parent's orientation unchanged.
    if (!(this instanceof AReferenceArea)) {
      return orientation;
    }

    // Property 146 adds a signed multiple of 90 to the translated parent orientation; any other
    // text adds nothing.
    String specified = get((short) 146).getString(this);
    int degrees = OrientationHelper.translate(orientation);
    if ("90".equals(specified)) {
      degrees += 90;
    }
    else if ("180".equals(specified)) {
      degrees += 180;
    }
    else if ("270".equals(specified)) {
      degrees += 270;
    }
    else if ("-90".equals(specified)) {
      degrees -= 90;
    }
    else if ("-180".equals(specified)) {
      degrees -= 180;
    }
    else if ("-270".equals(specified)) {
      degrees -= 270;
    }

    // Java's % keeps the sign, so a negative result is brought back by adding 360. Examples: 270
    // with "180" gives 450 % 360 = 90; 0 with "-90" gives -90 + 360 = 270.
    degrees %= 360;
    if (degrees > 360) { degrees -= 360; }
    if (degrees < 0) {degrees += 360; }

    // If the degrees are not exactly 0, 90, 180 or 270, the parent's orientation is returned
    // unchanged.
    if (degrees == 0) {
      orientation = 0;
    }
    else if (degrees == 90) {
      orientation = 90;
    }
    else if (degrees == 180) {
      orientation = 180;
    }
    else if (degrees == 270) {
      orientation = 270;
    }
    return orientation;
  }

  /**
   * Set by setProperties_ZOrder_Parent from the reader's line information, or by setLocation.
   */
  private int _location_line;
  private int _location_pos;

  public String getXMLLocation() {
    int line = _location_line;
    FOStaticContent scElement = getContainingStaticContent();
    if (scElement != null) {
      line += (scElement.getLocationLine() -1);
    }
    system.StringBuilder buff = new system.StringBuilder();
    buff.append("line "+line+" pos "+_location_pos);
    return buff.toString();
  }

  public void setProperties_ZOrder_Parent(GenericMap attrs,
                XMLContext context
                                          ) {
    // Line information is recorded only when the reader offers it; otherwise the previous values
    // stay.
    if (context.reader instanceof IXmlLineInfo) {
      IXmlLineInfo info = (IXmlLineInfo)context.reader;
      if (info.HasLineInfo()) {
        _location_line = info.getLineNumber();
        _location_pos = info.getLinePosition();
      }
    }

    // The parent must be set first because copying wrapper properties walks _parent; own
    // attributes come after, so addProperty lets them replace copied wrapper values.
    this.setParent(context.peek());
    this.copyInheritedPropertiesFromContainingWrapper();
    this.createProperties(context, attrs);
    // Depth times 5, for example 15 at depth 3; property 230 set on this object itself replaces
    // that value.
    area_zOrder = context.getDepth() * 5;
    if (this.hasProperty((short) 230)) {
      int zindex = this.get((short) 230).getInteger();
      area_zOrder = zindex;
    }
  }

  public void offsetObjectAndChildren(int x, int y) {
    // offsetChildren does nothing here; subclasses with children override it.
    offsetObject(x,y);
    offsetChildren(x,y);
  }

  public void offsetObject(int x, int y) {
    // Zero offsets are skipped; the baseline follows x when textarea_controllingBaselineIsX is set
    // and y otherwise.
    if (x !=0) {
        area_x += x;
        area_content_x += x;
        if (textarea_controllingBaselineIsX) {
          area_baseline += x;
        }
    }
    if (y != 0) {
      area_y += y;
      area_content_y += y;
      if (textarea_controllingBaselineIsX == false) {
        area_baseline += y;
      }
    }
  }

  public void offsetChildren(int x, int y) {
  }

  public boolean keepWithNextWithinPage() {
    // A leading part never keeps with next, and property 140 must be set on this object itself
    // rather than inherited. True when component 278 or 279 is neither "auto" nor "0".
    if (hasBeenSplit() && isLeadingPart()) {
      return false;
    }
    if (hasProperty((short) 140) == false) {
      return false;
    }

    Property keep = get((short) 140);
    if (keepWithinColumn(keep)) { return true; }
    if (keepWithinPage(keep)) { return true; }
    return false;
  }

  public boolean keepWithNextWithinColumn() {
    // Same guards as keepWithNextWithinPage, checking components 280 and 278.
    if (hasBeenSplit() && isLeadingPart()) {
      return false;
    }
    if (hasProperty((short) 140) == false) {
      return false;
    }

    Property keep = get((short) 140);
    if (keepWithinLine(keep)) { return true; }
    if (keepWithinColumn(keep)) { return true; }
    return false;
  }

  public boolean keepWithNextWithinLine() {
    // Same guards, checking component 280 only.
    if (hasBeenSplit() && isLeadingPart()) {
      return false;
    }
    if (hasProperty((short) 140) == false) {
      return false;
    }

    Property keep = get((short) 140);
    if (keepWithinLine(keep)) { return true; }
    return false;
  }

  private boolean keepWithinColumn(Property keep) {
    // Any text other than "auto" or "0" counts, for example "always" or "5".
    Property page = keep.get(278);
    String value = page.getString(this);
    if ("auto".equals(value) == false && "0".equals(value) == false) {
      return true;
    }
    return false;
  }

  public boolean keepWithinPage(Property keep) {
    Property page = keep.get(279);
    String value = page.getString(this);
    if ("auto".equals(value) == false && "0".equals(value) == false) {
      return true;
    }
    return false;
  }

  private boolean keepWithinLine(Property keep) {
    Property page = keep.get(280);
    String value = page.getString(this);
    if ("auto".equals(value) == false && "0".equals(value) == false) {
      return true;
    }
    return false;
  }

  public boolean keepWithNextOnPageOrColumn() {
    // Unlike keepWithNextWithinPage, this uses the resolved value even when property 140 is not
    // set here; it is false only when both components 279 and 278 are "auto" or "0".
    if (hasBeenSplit() && isLeadingPart()) {
      return false;
    }
    Property keep = get((short) 140);
    Property page = keep.get(279);
    String value = page.getString(this);
    if ("auto".equals(value) || "0".equals(value)) {
      Property column = keep.get(278);
      value = column.getString(this);
      if ("auto".equals(value) || "0".equals(value)) {
        return false;
      }
    }
    return true;
  }
  public boolean keepWithPreviousOnLine() {
    // Reads property 141 with components 280 and 278; a leading part returns false.
    if (hasBeenSplit() && isLeadingPart()) {
      return false;
    }
    Property keep = get((short) 141);
    Property page = keep.get(280);
    String value = page.getString(this);
    if ("auto".equals(value) || "0".equals(value)) {
      Property column = keep.get(278);
      value = column.getString(this);
      if ("auto".equals(value) || "0".equals(value)) {
        return false;
      }
    }
    return true;
  }

  protected void pushSplitStatus() {
    // A single saved slot; a second push overwrites the first.
    _pushedSplitStatus = _part;
  }
  protected void popSplitStatus() {
    _part = _pushedSplitStatus;
  }

  public Property internalGet(short id) {
    // Raw own entry: no inheritance, default or writing-mode translation, and null when unset.
    return _properties[id];
  }

  protected String getTextAlignConsideringWritingMode() {
    // Objects that are not attribute sources, or that use their parent's properties, take the
    // direction from the parent. Example: right-to-left with "start" gives "right"; other values
    // are returned unchanged.
    String specified = get((short) 116).getString(this);
    boolean rtl = traits_rtl;
    if (this instanceof INotAnAttributeSource == true && _parent != null) {
      rtl = _parent.traits_rtl;
    }
    if (this instanceof IUsePropertiesOfParent == true && _parent != null) {
      rtl = _parent.traits_rtl;
    }
    if (rtl == true) {
      if ("start".equals(specified)) { specified = "right"; }
      else if ("end".equals(specified)) { specified = "left"; }
    }
    return specified;
  }

  protected void clearAttributes() {
    // The array is shared with clones, so they and their source lose their properties too.
    for (int i = 0; i < _properties.length; i++) {
      _properties[i] = null;
    }
  }

  public void initialiseBorderSet() {
    // Replaces any existing border set with a new one.
    _borders = new BorderSet();
  }

  public BorderSet getBorderSet() {
    return _borders;
  }

  private void copyInheritedPropertiesFromContainingWrapper() {
    // Collects consecutive FOWrapper ancestors, nearest first, and stops at the first non-wrapper,
    // which is left out; without a wrapper parent nothing is copied.
    GenericList wrappers = null;
    ObjectWithAttributes parent = this._parent;
    while (parent != null) {
      if (parent instanceof FOWrapper == false) { break; }
      if (wrappers == null) { wrappers = new GenericList(); }
      wrappers.add(parent);
      parent = parent._parent;
    }
    if (wrappers == null) {
      return;
    }
    copyInheritedObjectsFrom(wrappers);
  }


  /**
   * Copies the inherited properties of the given objects onto this fo, starting with
   * the last element of the list, without overriding properties this fo already has.
   * @param sources a GenericList of objects, nearest ancestor first
   */
  public void copyInheritedObjectsFrom(GenericList sources) {
    if (sources == null) { return; }
    if (sources.size() == 0) { return; }
    // The snapshot protects only properties this object held before the call; since the last
    // element is applied first, the nearest ancestor's values end up winning.
    Property[] originals = (Property[])_properties.clone();
    for (int i = sources.size()-1; i >= 0; i--) {
      ObjectWithAttributes fob = (ObjectWithAttributes) sources.get(i);
      this.internalAppendInheritedAttributes(fob, true, originals);
    }
  }

  public void dumpBorders() {
    if (_borders != null) {
      _borders.dump();
    }
  }

  public void setBordersCollapsedToCells(boolean value) {
    // When set, the four border-width getters return 0 while traits keep their widths.
    _bordersCollapsedToCells = value;
  }

  public int getBorderWidthStartEx() {
    if (_bordersCollapsedToCells) {
      return 0;
    }
    return traits.borderStart.width;
  }

  public int getBorderWidthEndEx() {
    if (_bordersCollapsedToCells) {
      return 0;
    }
    return traits.borderEnd.width;
  }

  public int getBorderWidthAfter() {
    // A leading part without a retained after border reports 0; otherwise collapsed borders give
    // 0, else the maximum width from the border set.
    if (isLeadingPart() && !retainAfterBorderOnSplit()) {
      return 0;
    }
    if (_bordersCollapsedToCells) {
      return 0;
    }
    int w = _borders.getMaxBorderWidthAfter();
    return w;
  }

  public int getBorderWidthBefore() {
    // Same result rules for the before side, with the trailing part as the piece that drops it.
    if (_bordersCollapsedToCells) {
      return 0;
    }
    int w = _borders.getMaxBorderWidthBefore();
    if (this.isTrailingPart() && !retainBeforeBorderOnSplit()) {
      w = 0;
    }
    return w;
  }

  public boolean retainAfterBorderOnSplit() {
    if (_retainAfterBorderWhenSplit == 0) {
      // Read through get(37, 37), which skips writing-mode translation. The cast requires the
      // factory to have built a BorderWidthLengthConditionalProperty for that id, and later
      // changes to it are not seen once the answer is cached.
      BorderWidthLengthConditionalProperty propAfter = (BorderWidthLengthConditionalProperty)this.get(37, 37);
      if (propAfter.retain()) {
        _retainAfterBorderWhenSplit = 1;
      }
      else {
        _retainAfterBorderWhenSplit = -1;
      }
    }
    return _retainAfterBorderWhenSplit == 1;
  }
  public boolean retainBeforeBorderOnSplit() {
    if (_retainBeforeBorderWhenSplit == 0) {
      BorderWidthLengthConditionalProperty propBefore = (BorderWidthLengthConditionalProperty)this.get(34, 34);
      if (propBefore.retain()) {
        _retainBeforeBorderWhenSplit = 1;
      }
      else {
        _retainBeforeBorderWhenSplit = -1;
      }
    }
    return _retainBeforeBorderWhenSplit == 1;
  }

  public String getBlockDescriptionForErrorMessages() {
    // Subclasses override this to name themselves in messages.
    return "object";
  }

  public boolean canContainCharacterData() {return false;}

  public String getId() {
    // Resolved property 221, so the text may be inherited or a default.
    return this.get((short) 221).getString(this);
  }

  public boolean idIs(String id) {
    // A null id throws NullPointerException from equals.
    if (id.equals(getId())) {
      return true;
    }
    return false;
  }

  public boolean isFencedAtTop() {
    // A reference area, positive before padding or any nonzero before border width fences the top;
    // the split-aware getters make a trailing part count only a retained border.
    if (this instanceof AReferenceArea) {
      return true;
    }
    int padding = getPaddingBefore();
    if (padding > 0) {
      return true;
    }
    int border = getBorderWidthBefore();
    if (border != 0) {
      return true;
    }
    return false;
  }

  public boolean isFencedAtBottom() {
    if (this instanceof AReferenceArea) {
      return true;
    }
    int padding = getPaddingAfter();
    if (padding > 0) {
      return true;
    }
    int border = getBorderWidthAfter();
    if (border != 0) {
      return true;
    }
    return false;
  }

  public void setBordersToCloneOf(ObjectWithAttributes other) {
    // A null other, or one without borders, leaves this object with null borders, which calcTraits
    // and the before/after width getters dereference.
    if (other == null) {
      _borders = null;
    }
    else if (other._borders != null) {
      _borders = (BorderSet) other._borders.clone();
    }
    else {
      _borders = null;
    }
  }



  public void write(PDFPage page) {
    // Output goes through the writer supplied by IPDFWritable; a non-writable object or a null
    // writer only logs a warning.
    if (this instanceof IPDFWritable) {
      IPDFWritable itf = (IPDFWritable) this;
      IPDFWriter writer = itf.getWriter();
      if (writer != null) {
        writer.write(page, this);
        return;
      }
    }
    Logger.getLogger().warning("no writer found for object of class " + this.getClass().getName());
  }

  public long getObjectNumber() {
    return _objectNumber;
  }

  public long getObjectNumberOfParent() {
    // A root object reports 0.
    if (_parent == null) {
      return 0;
    }
    return _parent.getObjectNumber();
  }

  //objects that stem from the same original block or lineset share a sequence number
  public boolean isSameOriginalBlockOrLineset(ObjectWithAttributes other) {
    // A null argument gives false.
    if (other == null) {
      return false;
    }
    if (other._sequence == this._sequence) {
      return true;
    }
    return false;
  }

  public void setOriginalBlock(ObjectWithAttributes other) {
    // Copies the sequence so that newly built pieces of a split still match their source.
    this._sequence = other._sequence;
  }

  public long getOriginalBlockNumber() {
    return _sequence;
  }

  public boolean prependImpl(ObjectWithAttributes other) {
    // Returns false here; subclasses that can merge another object into this one override it.
    return false;
  }

  public boolean prepend(ObjectWithAttributes other) {
    // A null argument counts as success. Objects of different classes, as judged by
    // ClassHelper.sameClass, log a severe message and fail.
    if (other == null) {
      return true;
    }
    if (ClassHelper.sameClass(this, other) == false) {
      Logger.getLogger().severe("failed to prepend a " + other.getClass().getName() + " to a " + this.getClass().getName());
      return false;
    }
    boolean impl = prependImpl(other);
    return impl;
  }

  public int getBottomOfObjectConsideringRotation() {
    // Subtracts the block-progression-dimension from area_y when horizontal, otherwise the
    // inline-progression-dimension.
    if (OrientationHelper.isHorizontal(this)) {
      return area_y - area_blockProgressionDimension;
    }
    return area_y - area_inlineProgressionDimension;
  }

  public void addMarker(FOMarkerBlock marker) {
    // The list is created on first use; the same marker can be added more than once.
    if (_markers == null) {
      _markers = new GenericList();
    }
    _markers.push_back(marker);
  }

  public GenericList getMarkers() {
    return _markers;
  }

  //if reference moves to second page, and there are markers ahead of it, they are caught up in the movement
  public void updateContainedMarkers(int logicalPageNumber) {
    // Each marker receives the logical page number, and setParentContinues is true for markers
    // whose parent is not this object.
    if (_markers == null) { return; }
    for (Iterator markeritr = _markers.iterator();
    markeritr.hasNext(); ) {
      FOMarkerBlock marker = (FOMarkerBlock)markeritr.next();
      marker.updatePlacedPages(logicalPageNumber);
      marker.setParentContinues(marker.getParent() != this);
    }
  }

  public boolean hasHeightPropertyConsideringRotation() {
    // Horizontal: property 100 set, or property 97 set with a non-auto component 283. Otherwise:
    // property 108, or property 101 with a non-auto component 283. Only this object's own
    // properties are checked.
    if (OrientationHelper.isHorizontal(this)) {
      if (this.hasProperty((short) 100) == true) {
        return true;
      }
      if (this.hasProperty((short) 97) == true) {
        Property prop = this.get((short) 97);
        if (prop.get(283).isAuto() == false) {
          return true;
        }
      }
    }
    else {
      if (this.hasProperty((short) 108) == true) {
        return true;
      }
      if (this.hasProperty((short) 101) == true) {
        Property prop = this.get((short) 101);
        if (prop.get(283).isAuto() == false) {
          return true;
        }
      }
    }

    return false;
  }

  public  int getColumnBreakBefore() {
    // "column" in property 138 gives 1, anything else 0; pieces other than the leading one give 0.
    if (hasBeenSplit() && !isLeadingPart()) {
      return 0;
    }
    Property prop = get((short) 138);
    String value  = prop.getString(this);
    if ("column".equals(value)) {
      return 1;
    }
    else return 0;
  }

  public int getColumnBreakAfter() {
    // "column" in property 137 gives 1; pieces other than the trailing one give 0.
    if  (hasBeenSplit() && !isTrailingPart()) {
      return 0;
    }

    Property prop = get((short) 137);
    String value  = prop.getString( this);
    if ("column".equals(value)) {
      return 1;
    }

    else return 0;
  }

  public boolean isSpanAll() {
    // Property 147 must be set on this object itself and resolve to "all".
    if (hasProperty((short) 147) == false) {
      return false;
    }
    if ("all".equals(get((short) 147).getString(this)) == false) {
      return false;
    }
    return true;
  }

  public int getBackgroundColorPriority() {
    // Priorities are z for background, z+1 for image, z+3 for text and z+200 for borders. Example:
    // z 15 gives 15, 16, 18 and 215; a child one level deeper starts at 20, above this text but
    // below this border.
    return area_zOrder;
  }

  public int getBackgroundImagePriority() {
    return area_zOrder+1;
  }

  public int getBorderPriority() {
    return area_zOrder + 200;
  }

  public int getTextPriority() {
    return area_zOrder + 3;
  }

  public ObjectWithAttributes getCloneOf() {
    // Null unless this object was created by clone().
    return _cloneOf;
  }

  /**
   * Records the position of this object in the original document.  This is used
   * mainly for error messages.
   */
  public void setLocation(int line, int pos) {
    // Overwrites any location taken from the reader.
    _location_line = line;
    _location_pos = pos;
  }

  public int getLocationLine() {
    return _location_line;
  }

  public void disconnectFromParent() {
    // Copies inherited properties from every ancestor, nearest winning and own values kept, before
    // cutting the link. Only ids in _inheritedOrShouldBeInheritedProperties come along; indent
    // calculations and parent delegation no longer see the ancestors afterwards.
    GenericList parents = new GenericList();
    ObjectWithAttributes parent = this.getParent();
    while (parent != null) {
      parents.push_back(parent);
      parent = parent.getParent();
    }
    this.copyInheritedObjectsFrom(parents);
    _parent = null;
  }

}
