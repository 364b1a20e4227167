/*
 * Receives parse events for an XSL-FO document and builds formatting objects in an
 * InternalFODocument. The constructor maps each supported prefixed element name to a Tag handler.
 * startElement and endElement dispatch to those handlers, and characters cleans text and appends
 * it as FOInline runs. Two stacks are shared with the handlers: the formatting-object stack,
 * searched innermost first by the getGoingBackUpStack helpers, and the text-destination stack,
 * whose top receives all text and inlines. Link data set by setInBasicLink is stamped onto the
 * inlines appended through this class while it is set.
 */
package xslfo.xml;

import java.util.Iterator;
import java.util.Stack;

import system.Convert;
import system.Trace;
import system.TypeHelper;

import lanlenor.exceptions.LANLENORException;
import lanlenor.interfaces.IXMLDestination;
import lanlenor.logging.Logger;

import xslfo.collections.GenericList;
import xslfo.collections.GenericMap;
import xslfo.formattingobjects.FOBasicLink;
import xslfo.formattingobjects.FOCompositeBlock;
import xslfo.formattingobjects.FOInline;
import xslfo.formattingobjects.FOInlineFootnoteAnchor;
import xslfo.interfaces.AnObjectWhichShouldBeEmpty;
import xslfo.interfaces.IAssembler;
import xslfo.interfaces.ITextDestination;
import xslfo.logical.InternalFODocument;
import xslfo.logical.ObjectWithAttributes;
import xslfo.logical.PageSequence;
import xslfo.masters.AbstractPageMaster;
import xslfo.masters.PageSequenceMaster;
import xslfo.masters.SimplePageMaster;
import xslfo.properties.Property;
import xslfo.utils.XMLContext;
import xslfo.utils.helpers.ByteHelper;
import xslfo.utils.helpers.StringHelper;
import xslfo.xml.tags.BasicLinkTag;
import xslfo.xml.tags.BeginIndexRangeTag;
import xslfo.xml.tags.BlockContainerTag;
import xslfo.xml.tags.BlockTag;
import xslfo.xml.tags.CharacterTag;
import xslfo.xml.tags.ColorProfileTag;
import xslfo.xml.tags.ConditionalPageMasterReferenceTag;
import xslfo.xml.tags.DeclarationsTag;
import xslfo.xml.tags.EndIndexRangeTag;
import xslfo.xml.tags.ExternalGraphicTag;
import xslfo.xml.tags.FloatTag;
import xslfo.xml.tags.FlowTag;
import xslfo.xml.tags.FootnoteBodyTag;
import xslfo.xml.tags.FootnoteTag;
import xslfo.xml.tags.IndexItemTag;
import xslfo.xml.tags.InlineTag;
import xslfo.xml.tags.InstreamForeignObjectTag;
import xslfo.xml.tags.LayoutMasterSet;
import xslfo.xml.tags.LayoutMasterSetTag;
import xslfo.xml.tags.LeaderTag;
import xslfo.xml.tags.ListBlockTag;
import xslfo.xml.tags.ListItemBodyTag;
import xslfo.xml.tags.ListItemLabelTag;
import xslfo.xml.tags.ListItemTag;
import xslfo.xml.tags.MarkerTag;
import xslfo.xml.tags.PageIndexTag;
import xslfo.xml.tags.PageNumberCitationTag;
import xslfo.xml.tags.PageNumberTag;
import xslfo.xml.tags.PageSequenceMasterTag;
import xslfo.xml.tags.PageSequenceTag;
import xslfo.xml.tags.RegionTagAfter;
import xslfo.xml.tags.RegionTagBefore;
import xslfo.xml.tags.RegionTagBody;
import xslfo.xml.tags.RegionTagEnd;
import xslfo.xml.tags.RegionTagStart;
import xslfo.xml.tags.RepeatablePageMasterAlternativesTag;
import xslfo.xml.tags.RepeatablePageMasterReferenceTag;
import xslfo.xml.tags.RetrieveMarkerTag2;
import xslfo.xml.tags.RetrieveTableMarkerTag;
import xslfo.xml.tags.RootTag;
import xslfo.xml.tags.SimplePageMasterTag;
import xslfo.xml.tags.SinglePageMasterReferenceTag;
import xslfo.xml.tags.StaticContentTag2;
import xslfo.xml.tags.TableAndCaptionTag;
import xslfo.xml.tags.TableBodyTag;
import xslfo.xml.tags.TableCaptionTag;
import xslfo.xml.tags.TableCellTag;
import xslfo.xml.tags.TableColumnTag;
import xslfo.xml.tags.TableFooterTag;
import xslfo.xml.tags.TableHeaderTag;
import xslfo.xml.tags.TableRowTag;
import xslfo.xml.tags.TableTag;
import xslfo.xml.tags.Tag;
import xslfo.xml.tags.TitleTag;
import xslfo.xml.tags.WrapperTag;
import xslfo.xml.tags.ibex.IbexBookmarkTag;
import xslfo.xml.tags.ibex.IbexCustomCounterMaxTag;
import xslfo.xml.tags.ibex.IbexCustomCounterTag;
import xslfo.xml.tags.ibex.IbexCustomPropertyTag;
import xslfo.xml.tags.ibex.IbexDocumentBaseURLTag;
import xslfo.xml.tags.ibex.IbexMaskTag;
import xslfo.xml.tags.ibex.IbexPDFXTag;
import xslfo.xml.tags.ibex.IbexPropertiesTag;
import xslfo.xml.tags.ibex.IbexSecurityTag;
import xslfo.xml.tags.ibex.IbexVersionTag;

	/**
	 * Extends XMLLoader to reuse its _elements map, which the constructor fills with one handler
	 * per element name.
	 */
	public class SAXLoaderImplFO extends XMLLoader implements IXMLDestination
	{
		/**
		 * Filled lazily by getAssembler from the document's RC on first use and reused after that.
		 */
		private IAssembler _cachedAssembler;

		public SAXLoaderFO _parentLoader;

		/**
			* reused buffer for ControlCodeUtils.splitIntoStrings
			*/
		private system.StringBuilder _bufferForCleanControlCodes = new system.StringBuilder();

		/**
			* this is a helper for ControlCodeUtils
			*/
		private GenericList _listForCleanControlCodes = new GenericList();

		private InternalFODocument _document;

		/**
		 * Open formatting objects with the innermost on top. It is read by the stack-search
		 * helpers, by getInLayoutMasterSet, and by characters to inherit inline attributes.
		 */
		private Stack _foStack = new Stack();

		/**
		 * Current link state, copied onto new inlines by both characters and
		 * appendInlineToCurrentTextDestination.
		 */
		private HyperlinkData _linkdata = new HyperlinkData();

		/**
		 * Source of link numbers. setInBasicLink advances it by two per call, so from 100 the
		 * first link gets 101 and the next gets 103.
		 */
		private int _basicLinkCount = 100;

		/**
		 * Targets for text. Only the top one receives characters and inlines, and when the stack
		 * is empty, text is discarded.
		 */
		private Stack _textDestinationStack = new Stack();


		/**
		 * Every handler is keyed by its prefixed name, such as fo:block, so the lookups in
		 * startElement and endElement must receive names in that same qualified form.
		 */
		public SAXLoaderImplFO(InternalFODocument document, SAXLoaderFO parent)
		{
			this._document = document;

			this._parentLoader = parent;

			_elements.put("fo:block", new BlockTag());

			_elements.put("fo:basic-link", new BasicLinkTag());

			_elements.put("fo:block-container", new BlockContainerTag());

			_elements.put("fo:begin-index-range", new BeginIndexRangeTag());

			_elements.put("fo:conditional-page-master-reference",
				new ConditionalPageMasterReferenceTag());

			_elements.put("fo:character", new CharacterTag());

			_elements.put("fo:color-profile", new ColorProfileTag());

			_elements.put("fo:external-graphic", new ExternalGraphicTag());

			_elements.put("fo:end-index-range", new EndIndexRangeTag());

			_elements.put("fo:declarations", new DeclarationsTag());

			_elements.put("fo:flow", new FlowTag());

			_elements.put("fo:footnote", new FootnoteTag());

			_elements.put("fo:footnote-body", new FootnoteBodyTag());

			_elements.put("fo:float", new FloatTag());

			_elements.put("fo:inline", new InlineTag());

			// fo:inline-container gets its own InlineTag instance, the same handler type used for
			// fo:inline.
			_elements.put("fo:inline-container", new InlineTag());

			_elements.put("fo:layout-master-set", new LayoutMasterSetTag());

			_elements.put("fo:leader", new LeaderTag());

			_elements.put("fo:list-block", new ListBlockTag());

			_elements.put("fo:list-item", new ListItemTag());

			_elements.put("fo:list-item-body", new ListItemBodyTag());

			_elements.put("fo:list-item-label", new ListItemLabelTag());

			_elements.put("fo:index-item", new IndexItemTag());

			_elements.put("fo:marker", new MarkerTag());

			_elements.put("fo:title", new TitleTag());

			_elements.put("fo:table-and-caption", new TableAndCaptionTag());

			_elements.put("fo:table-caption", new TableCaptionTag());

			_elements.put("fo:instream-foreign-object", new InstreamForeignObjectTag());

			_elements.put("fo:page-sequence", new PageSequenceTag());

			_elements.put("fo:page-sequence-master", new PageSequenceMasterTag());

			_elements.put("fo:page-number", new PageNumberTag());

			_elements.put("fo:page-number-citation", new PageNumberCitationTag());

			_elements.put("fo:page-index", new PageIndexTag());

			_elements.put("fo:root", new RootTag());

			_elements.put("fo:region-body", new RegionTagBody());

			_elements.put("fo:region-before", new RegionTagBefore());

			_elements.put("fo:region-after", new RegionTagAfter());

			_elements.put("fo:region-start", new RegionTagStart());
			_elements.put("fo:region-end", new RegionTagEnd());

			_elements.put("fo:repeatable-page-master-reference",
				new RepeatablePageMasterReferenceTag());

			_elements.put("fo:repeatable-page-master-alternatives",
				new RepeatablePageMasterAlternativesTag());

			_elements.put("fo:retrieve-marker", new RetrieveMarkerTag2());

			_elements.put("fo:retrieve-table-marker", new RetrieveTableMarkerTag());

			_elements.put("fo:single-page-master-reference",
				new SinglePageMasterReferenceTag());

			_elements.put("fo:simple-page-master", new SimplePageMasterTag());

			_elements.put("fo:static-content", new StaticContentTag2());

			_elements.put("fo:table", new TableTag());

			_elements.put("fo:table-body", new TableBodyTag());

			_elements.put("fo:table-header", new TableHeaderTag());

			_elements.put("fo:table-footer", new TableFooterTag());

			_elements.put("fo:table-column", new TableColumnTag());

			_elements.put("fo:table-cell", new TableCellTag());

			_elements.put("fo:table-row", new TableRowTag());

			_elements.put("fo:wrapper", new WrapperTag());

			// ibex extension elements
			_elements.put("ibex:version", new IbexVersionTag());

			_elements.put("ibex:custom", new IbexCustomPropertyTag());

			_elements.put("ibex:security", new IbexSecurityTag());

			_elements.put("ibex:properties", new IbexPropertiesTag());

			_elements.put("ibex:bookmark", new IbexBookmarkTag());

			_elements.put("ibex:mask", new IbexMaskTag());

			_elements.put("ibex:document-base-url", new IbexDocumentBaseURLTag());

			_elements.put("ibex:pdfx", new IbexPDFXTag());

			_elements.put("ibex:custom-counter", new IbexCustomCounterTag());

			_elements.put("ibex:custom-counter-max", new IbexCustomCounterMaxTag());
			}

		/**
		 * Records linkElement as the creator whose properties are copied onto later inlines and
		 * gives it a fresh number. From a counter of 100, the counter goes to 101, that value
		 * becomes the number, and the counter rests at 102.
		 */
		public void setInBasicLink(boolean inLink, FOBasicLink linkElement)
			{
			_basicLinkCount++;
			_linkdata.inLink = true;
			_linkdata.creator = linkElement;
			// each link gets its own number
			_linkdata.number = _basicLinkCount++;
			}

		public void endDocument()
			{
			// The end of the event stream is passed to the document's terminate.
			_document.terminate();
			}

		public InternalFODocument getDocument()
			{
			return _document;
			}

		public boolean textDestinationExists()
			{
			return (_textDestinationStack.size() > 0);
			}

		/**
		 * Appends an already built inline to the top text destination after stamping the current
		 * link data onto it. A null inline is ignored. When there is no destination, the inline is
		 * dropped after a warning that names its XML location.
		 */
		public void appendInlineToCurrentTextDestination(FOInline inline)
			{
			if (inline == null)
				return;

			if (_textDestinationStack.size() == 0)
				{
				Logger.getLogger().warning(
					"found an inline element at "
						+ inline.getXMLLocation()
						+ " which is not contained within a block-level element");
				return;
				}

			ITextDestination dest = (ITextDestination) _textDestinationStack.peek();

			//linked inlines have the appropriate properties added to this inline
			if (_linkdata.inLink && _linkdata.creator != null)
				{
				inline.setInsideBasicLink(true);
				// Properties 159 and 161 are copied only when the link element has them, while 261
				// always receives the link number formatted with ByteHelper.NZFormat.
				if (_linkdata.creator.hasProperty((short) 159))
					inline.setAttribute(
						(short) 159,
						_linkdata.creator.get((short) 159).getString(_linkdata.creator));
				if (_linkdata.creator.hasProperty((short) 161))
					inline.setAttribute(
						(short) 161,
						_linkdata.creator.get((short) 161).getString(
							_linkdata.creator));
				inline.setAttribute((short) 261, Convert.toString(_linkdata.number, ByteHelper.NZFormat));
				}
			dest.append(inline);
			}

		

		/************************ XMLLoader overrides *************************/

		public void startElement(XMLContext context, String localname, GenericMap attrs)
			{
			// The lookup uses the name exactly as received. Any name not registered in the
			// constructor aborts parsing with an exception that carries the XML location.
			Tag tag = (Tag) _elements.get(localname);

			if (tag != null)
				{
				tag.start(context, attrs);
				}
			else
				{
				//  we *insist* that you use an element we know
				throw new RuntimeException(context.getXMLLocation() + " element '" + localname + "' is not a supported XSL-FO element");
				}
			}

		public void endElement(XMLContext context, String localname)
			{
			// Unknown names are ignored silently here, because startElement has already rejected
			// them.
			Tag tag = (Tag) this._elements.get(localname);

			if (tag != null)
				tag.end(context);
			}

		/**
		 * Forwards only when a document exists; with a null document the attributes are discarded.
		 */
		private void setSecurityAttributes(GenericMap attrs)
			{
			if (_document != null)
				_document.setSecurityAttributes(attrs);
			}

		public void pushTextDestination(ITextDestination destination)
			{
			this._textDestinationStack.push(destination);
			}

		/**
		 * On an empty stack, java.util.Stack.pop throws EmptyStackException, so pushes and pops
		 * must be paired.
		 */
		public void popTextDestination()
			{
			_textDestinationStack.pop();
			}

		/**
		 * Unlike popTextDestination, this returns null instead of throwing when the stack is
		 * empty.
		 */
		public ITextDestination peekTextDestination()
			{
			if (_textDestinationStack.size() < 1)
				return null;
			else
				return (ITextDestination) _textDestinationStack.peek();
			}

		public void characters(XMLContext context, String str)
			{
			// Text is dropped silently when it is empty, when there is no text destination, when
			// the owner should be empty, or when the owner cannot hold character data.
			if (str == null || str.length() < 1)
				return;

			//cannot emit characters if there is no text destination
			if (_textDestinationStack.size() == 0)
				return;

			ObjectWithAttributes owner = context.peek();

			if (owner instanceof AnObjectWhichShouldBeEmpty)
				return;

			if (!owner.canContainCharacterData())
				return;

			ITextDestination dest = (ITextDestination) _textDestinationStack.peek();

			// input and output swap roles at each stage. Each stage reads the array the previous
			// stage wrote and returns the new length, so after stage four the cleaned text lies in
			// input, which splitIntoStrings then reads.
			char[] input = str.toCharArray();
			char[] output = new char[input.length];

			//stage one -- remove control codes
			int len = ControlCodeUtils.removeControlCodes(input, input.length, output);

			// A zero length after any stage means nothing is left to emit, so the remaining stages
			// are skipped.
			if (len == 0)
				return;

			//stage two -- white space treatment
			len = ControlCodeUtils.applyWhitespaceTreatment(output, len, input, dest.getWhitespaceTreatment());

			if (len == 0)
				return;

			//stage three -- linefeed treatment
			len = ControlCodeUtils.applyLinefeedTreatment(input, len, output, dest.getLinefeedTreatment());

			if (len == 0)
				return;

			//stage four -- white space collapse
			boolean droppingWhitespace = dest.getWhitespaceCollapse();
			len = ControlCodeUtils.applyWhitespaceCollapse(output, len, input, droppingWhitespace);

			if (len == 0)
				return;

			//split into text runs and single linefeeds
			ControlCodeUtils.splitIntoStrings(_bufferForCleanControlCodes, input, len, _listForCleanControlCodes);
			// The innermost formatting object becomes the owner passed with each line feed and
			// text run.
			ObjectWithAttributes owa = this.peek();

			Iterator sitr = _listForCleanControlCodes.iterator();
			while (sitr.hasNext())
				{
				String s = (String) sitr.next();
				// A run holding only a line feed or only U+2028 becomes a line break, and the
				// character is passed on so the two kinds stay distinct.
				if (s.length() == 1 && s.charAt(0) == '\n')
					{
					dest.addLineFeed(owa, '\n');
					}
				else if (s.length() == 1 && s.charAt(0) == '\u2028')
					{
					dest.addLineFeed(owa, '\u2028');
					}
				else
					{
					if (s.length() > 0)
						{
						boolean ignoreWS = false; //DEFAULT

						if (droppingWhitespace)
							{
							/*
							//all-space text is dropped when it would be the first
							//thing in the destination
							*/

							boolean weAreTheFirstThingOnTheLine = dest.isEmpty();

							// A composite block that is empty but holds an unformatted line is not
							// treated as the start of a line, so an all-space run there is kept.
							if (weAreTheFirstThingOnTheLine && dest instanceof FOCompositeBlock)
								{
								FOCompositeBlock focb = (FOCompositeBlock) dest;
								if (focb.hasAtLastOneUnformattedLine())
									weAreTheFirstThingOnTheLine = false;
								}
							if (weAreTheFirstThingOnTheLine && StringHelper.isAllSpaces(s))
								{
								ignoreWS = true;
								}
							}

						if (ignoreWS == false)
							{
							// The run inherits attributes from the innermost formatting object
							// when that object is an FOInline. Under a footnote anchor, the run
							// itself becomes an anchor with the same footnote number, and the
							// enclosing anchor is marked as having content.
							FOInline inline = new FOInline(context.rc, s);


							if (_foStack.size() > 0) {
								Object top = _foStack.peek();

								if (top instanceof FOInlineFootnoteAnchor) {
									FOInlineFootnoteAnchor anchor = (FOInlineFootnoteAnchor)top;
									// mark the anchor as having content
									anchor.setHasContent(true);

									inline = new FOInlineFootnoteAnchor(context.rc, s, anchor.getFootnoteNumber());
									inline.internalAppendAttributes((FOInline)top);
								}
								if (top instanceof FOInline) {
									inline.internalAppendAttributes((FOInline)top);
								}
							}

							//linked inlines have the appropriate properties added to this inline
							//(same as in appendInlineToCurrentTextDestination)
							if (_linkdata.inLink && _linkdata.creator != null)
								{
								inline.setInsideBasicLink(true);
								if (_linkdata.creator.hasProperty((short) 159))
									inline.setAttribute(
										(short) 159,
										_linkdata.creator.get((short) 159).getString(_linkdata.creator));
								if (_linkdata.creator.hasProperty((short) 161))
									inline.setAttribute(
										(short) 161,
										_linkdata.creator.get((short) 161).getString(
											_linkdata.creator));
								inline.setAttribute(
									(short) 261,
									Convert.toString(_linkdata.number, ByteHelper.NZFormat));
								}
							// Text reaches the destination together with the owner that was read
							// before the loop.
							dest.addText(inline, owa);
							}
						}
					}
				}
			}

		/**
		 * Both overloads forward to the document, and the argument's static type picks which
		 * page-master kind is added.
		 */
		public void addPageMaster(SimplePageMaster pageMaster)
			{
			_document.addPageMaster(pageMaster);
			}

		public void addPageMaster(PageSequenceMaster pageMaster)
			{
			_document.addPageMaster(pageMaster);
			}

		/*
		* utility functions related to the stack
		*/
		public Property getAttributeGoingBackUpStack(short id)
			{
			// Searches innermost first and returns the first object that has the property set
			// directly, or null when none has it. For example, with root, block and inline on the
			// stack, the inline is checked first.
			Iterator eitr = getStackForIteration().iterator();
			while (eitr.hasNext())
				{
				ObjectWithAttributes e = (ObjectWithAttributes) eitr.next();
				if (e.hasProperty(id))
					return e.internalGet(id);
				}
			return null;
			}

		/**
		 * Builds a new Stack whose iteration runs from the top of _foStack down to its bottom.
		 * This lets callers walk outward from the innermost object without changing the real
		 * stack.
		 */
		public Stack getStackForIteration()
			{
			Stack temp = new Stack();
			Object[] items = _foStack.toArray();
			for (int i = items.length - 1; i >= 0; i--)
				{
				temp.add(items[i]);
				}
			return temp;
			}

		/**
		 * Matches exact classes only, so a subclass of requiredType is passed over. It returns the
		 * nearest match, or null.
		 */
		public ObjectWithAttributes getGoingBackUpStack(Class requiredType)
			{
			Iterator eitr = getStackForIteration().iterator();
			while (eitr.hasNext())
				{
				ObjectWithAttributes e = (ObjectWithAttributes) eitr.next();
				Class elementType = e.getClass();
				if (elementType.equals(requiredType))
					{
					return e;
					}
				}
			return null;
			}

		public ObjectWithAttributes getGoingBackUpStack(Class[] requiredTypes)
			{
			Iterator eitr = getStackForIteration().iterator();
			while (eitr.hasNext())
				{
				ObjectWithAttributes e = (ObjectWithAttributes) eitr.next();
				Class elementType = e.getClass();
				for (int i = 0; i < requiredTypes.length; i++)
					{
					if (elementType.equals(requiredTypes[i]))
						{
						return e;
						}
					}
				}
			return null;
			}

		/**
		 * For each object, innermost first, a required match wins before the fail types are
		 * checked. The first object matching a fail type ends the search with null, so a required
		 * type beyond it is never reached.
		 */
		public ObjectWithAttributes getGoingBackUpStack(Class[] requiredTypes, Class[] failTypes)
			{
			Iterator eitr = getStackForIteration().iterator();
			while (eitr.hasNext())
				{
				ObjectWithAttributes e = (ObjectWithAttributes) eitr.next();
				Class elementType = e.getClass();
				for (int i = 0; i < requiredTypes.length; i++)
					{
					if (elementType.equals(requiredTypes[i]))
						{
						return e;
						}
					}
				for (int i = 0; i < failTypes.length; i++)
					{
					if (elementType.equals(failTypes[i]))
						{
						return  null;
						}
					}
				}
			return null;
			}

		/**
		 * Returns the current nesting depth, or zero if the stack field is null.
		 */
		public int getFoStackDepth()
			{
			if (_foStack == null)
				return 0;
			else
				return _foStack.size();
			}

		/*
		* debugging use only
		*/
		public void dumpStack()
			{
			Trace.WriteLine("element stack:");
			
			// Prints from bottom to top, the reverse of getStackForIteration, because Stack
			// iteration follows insertion order.
			Iterator eitr = _foStack.iterator();
			while (eitr.hasNext())
				{
				Object e = eitr.next();
				Trace.write("->" + e.getClass().getName());
				}

			Trace.WriteLine("");
			}

		/**
		 * Returns null on an empty stack instead of throwing, unlike popTextDestination.
		 */
		public ObjectWithAttributes pop()
			{
			if (_foStack.size() > 0)
				{
				ObjectWithAttributes e = (ObjectWithAttributes) _foStack.pop();
				return e;
				}
			return null;
			}

		public void push(ObjectWithAttributes obj)
			{
			_foStack.push(obj);
			}

		public ObjectWithAttributes peek()
			{
			if (_foStack.size() < 1)
				return null;
			else
				return (ObjectWithAttributes) _foStack.peek();
			}

		/*
		* true when the top of the stack is a LayoutMasterSet
		*/
		public boolean getInLayoutMasterSet()
			{
			// Only the top object is tested, so an object nested inside a layout-master set yields
			// false.
			if (_foStack.size() > 0 && _foStack.peek() instanceof LayoutMasterSet)
				return true;
			else
				return false;
			}

		/**
		 * The first call resolves the assembler through the document's RC. Later calls return the
		 * cached one even if the RC changes.
		 */
		public IAssembler getAssembler()
			{
			if (_cachedAssembler == null)
				{
				_cachedAssembler = this.getDocument().getRC().getAssembler();
				}
			return _cachedAssembler;
			}

		public void setCurrentPageSequenceInAssember(PageSequence n)
			{
			getAssembler().setCurrentPageSequence(n);
			}

		/**
		 * Uses the nearest PageSequence of exactly that class on the stack, and throws
		 * LANLENORException when none is open.
		 */
		public AbstractPageMaster getCurrentPageMaster()
			{
			PageSequence ps = (PageSequence)  this.getGoingBackUpStack(TypeHelper.typeof(PageSequence.class));
			if (ps == null)
				throw new LANLENORException("cannot find PageSequenceElement on stack");

			return ps.getPageMaster();
			}
		}
