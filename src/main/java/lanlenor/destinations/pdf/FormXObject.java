/*
 * Writes a PDF Form XObject: a self-contained content stream with its own bounding box and
 * resources. Callers fill the content, set fonts and resource usage, and may add to the resources
 * dictionary before writeAsPDF. That method fills Length, Subtype, BBox and Resources, then writes
 * the dictionary and stream. freeSpace drops the resources dictionary, so it belongs after
 * writing.
 */
package lanlenor.destinations.pdf;

import java.io.ByteArrayOutputStream;

import lanlenor.destinations.pdf.primitives.PrimitiveArrayExpandable;
import lanlenor.destinations.pdf.primitives.PrimitiveInteger;
import lanlenor.destinations.pdf.primitives.ProcSet;
import lanlenor.destinations.pdf.primitives.ResourcesDictionary;
import lanlenor.logical.UsedFontCollection;

import xslfo.collections.GenericList;
import xslfo.renderer.RenderingContext;
import xslfo.utils.ResourceUsage;
import xslfo.utils.helpers.ByteHelper;

public abstract class FormXObject extends XternalObject {

    protected ResourceUsage _resources;
    protected String _fontName;
    protected float _fontSize;
    /**
     * Shared with custom handlers through getResourcesDictionary; entries they add take precedence
     * over the defaults for Font, ProcSet and Resources below.
     */
    private ResourcesDictionary _resourcesDictionary = new ResourcesDictionary();

    public FormXObject(int number) {
        super(number);

    }

    public void setResourceUsage(ResourceUsage usage) {
        _resources = usage;
    }

    // we may add to this in custom handlers
    public ResourcesDictionary getResourcesDictionary() {
        return _resourcesDictionary;
    }

    public void setFontName(String s) {
        _fontName = s;
    }

    public void setFontSize(float s) {
        _fontSize = s;
    }

    public void addResourcesFromResourceUsage(RenderingContext rc, ResourcesDictionary rd) {
        if (_resources != null) {            
            _resources.updateDictionary(rd);          
        }
    }

    // we always write one of these even if it is empty
    public void writeAsPDF(RenderingContext rc) {

        // Missing or empty content is replaced by a small text object, so a non-empty stream is
        // always written.
        if ((_content == null) || (_content.size() == 0)) {
            _content = new ByteArrayOutputStream();
            ByteHelper.write(_content, "BT () ET");
        }

        rc.openObject(getNumber());

        addEntry(Names.LENGTH, new PrimitiveInteger(_content.size()));
        addEntry(Names.SUBTYPE, Names.FORM);

        // A fixed box from -20000 to 20000 in each direction, so the form's drawing is never
        // clipped in practice.
        PrimitiveArrayExpandable box = new PrimitiveArrayExpandable();
        box.add(new PrimitiveInteger(-20000));
        box.add(new PrimitiveInteger(-20000));
        box.add(new PrimitiveInteger(20000));
        box.add(new PrimitiveInteger(20000));
        addEntry(Names.BBOX, box);

        // add fonts entry and procset entry to the resources 
        // dictionary and write it all wrapped appropriately as an entry in the map
        if (usesFonts()) {
            UsedFontCollection usedFonts = new UsedFontCollection();
            usedFonts.addFontsUsedByObject(rc, this);

            if (!usedFonts.isEmpty()) {
                // A Font entry already present is kept, but fonts not yet written are still queued
                // below either way.
                if (_resourcesDictionary.contains(Names.FONT) == false) {
                    _resourcesDictionary.addEntry(Names.FONT, usedFonts.makeDictionary(rc));
                }
                usedFonts.writeUnwrittenFontsToObjectList(rc);
            }
        }

        // The ImageB, ImageC and ImageI procedure sets are added only when no ProcSet entry exists
        // yet.
        if (_resourcesDictionary.contains(Names.PROCSET) == false) {
            ProcSet procset = _resourcesDictionary.getProcSet();

            procset.add(Names.IMAGEB);
            procset.add(Names.IMAGEC);
            procset.add(Names.IMAGEI);

            if (!procset.isEmpty()) {
                _resourcesDictionary.addEntry(Names.PROCSET, procset);
            }
        }

        addResourcesFromResourceUsage(rc, _resourcesDictionary);

        // Resources is added only if absent and non-empty, so an empty dictionary is never
        // written.
        if (contains(Names.RESOURCES) == false) {
            if (_resourcesDictionary.isEmpty() == false) {
                addEntry(Names.RESOURCES, _resourcesDictionary);
            }
        }

        // All entries must be in place before this, because compression may add Length and Filter
        // ahead of writing the map.
        byte[] compressedData = compressIfNeeded(this, _content);

        rc.startMap();
        writeOutTheEntriesInTheMap(rc);
        rc.endMap();

        if (_content != null) {
            rc.startStream();
            rc.writeStreamPotentiallyEncrypted(this, compressedData);
            rc.endStream();
        }

        rc.closeObject();
    }

    // for patterns
    public GenericList getPatternPDFObjects() {
        return null;
    }

    public GenericList getShadingPDFObjects() {
        return null;
    }

    public void freeSpace() {
        if (_resourcesDictionary != null) {
            _resourcesDictionary = null;
        }
        super.freeSpace();
    }
}
