package com.garderen.as.server.pluggable.segment;

import com.garderen.as.server.pluggable.XmlDoc;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The Segment configuration class, using a segment-config.xml
 * 
 */
public class SegmentConfig extends XmlDoc
{
	/**
	 * Name of the configuration's root element, alongside the bundled schema and document names
	 * below.
	 */
	public static final String SEGMENT_CONFIG = "segment-config";

	/** Inbuilt Segment configuration definition document */
	public static final String SEGMENT_CONFIG_XSD = "segment-config.xsd";

	/** Inbuilt Segment configuration document */
	public static final String SEGMENT_CONFIG_XML = "segment-config.xml";

	/** Segment element tag */
	public static final String SEGMENT = "segment";

	/** Segment Group element tag */
	public static final String SEGMENT_GROUP = "segment-group";

	/** Condition element tag */
	public static final String CONDITION = "condition";

	/** Name attribute on Segment and Segment Group tags */
	public static final String NAME = "name";

	/** Value attribute on Condition tag */
	public static final String VALUE = "value";

	/** Exclusion attribute on Segment Group tag */
	public static final String EXCLUSIVE = "exclusive";

	/**
	 * Callback that builds one object per configuration element. parse calls addSegmentGroup only
	 * after every child of the group has been built, so the segments list holds the handler's own
	 * results. A handler that returns null leaves that item out of its parent list.
	 */
	public interface Handler<T>
	{
		public T addSegment(String name, List<String> conditions);

		public T addSegmentGroup(String name, List<T> segments, boolean isExclusive);
	}

	/**
	 * Construct SegmentConfig
	 * 
	 * @param xsd
	 * @param xml
	 * @throws Exception
	 */
	public SegmentConfig(InputSource xsd, InputSource xml) throws Exception
	{
		super();
		// Loads the document that getRoot reads later in parse(Handler).
		parse(xsd, xml);
	}

	/**
	 * Parse and instantiate Segment configurations
	 * 
	 * @throws Exception
	 */
	public <T> List<T> parse(Handler<T> handler) throws Exception
	{
		// Only direct children of the root become roots; nested groups are reached through
		// addSegmentGroup.
		NodeList children = getRoot().getChildNodes();
		int count = children.getLength();

		List<T> roots = new ArrayList<T>(children.getLength());

		for (int i = 0; i < count; i++)
		{
			T root = parseNode(children.item(i), handler);

			if (null != root)
			{
				roots.add(root);
			}
		}

		return roots;
	}

	/**
	 * Returns null for text, comments and any element other than segment or segment-group, and
	 * callers skip nulls.
	 */
	private <T> T parseNode(Node node, Handler<T> handler)
	{
		if (node instanceof Element)
		{
			Element element = (Element) node;
			String name = node.getNodeName();

			if (SEGMENT.equals(name))
			{
				return addSegment(element, handler);
			}
			else if (SEGMENT_GROUP.equals(name))
			{
				return addSegmentGroup(element, handler);
			}
		}
		return null;
	}

	private <T> T addSegment(Element element, Handler<T> handler)
	{
		// getElementsByTagName searches all descendants, not just direct children, in document
		// order. That order becomes the order in which conditions are evaluated.
		NodeList conditions = element.getElementsByTagName(CONDITION);
		int count = conditions.getLength();
		List<String> expressions = new ArrayList<String>(count);

		for (int i = 0; i < count; i++)
		{
			expressions.add(((Element)conditions.item(i)).getAttribute(VALUE));
		}

		return handler.addSegment(element.getAttribute(NAME), expressions);
	}

	private <T> T addSegmentGroup(Element element, Handler<T> handler)
	{
		NodeList children = element.getChildNodes();
		int count = children.getLength();
		List<T> segments = new ArrayList<T>(count);

		for (int i = 0; i < count; i++)
		{
			T segment = parseNode(children.item(i), handler);

			if (null != segment)
			{
				segments.add(segment);
			}
		}

		// Default exclusive to true if the attribute is not present
		boolean isExclusive = true;
		// Boolean.valueOf is true only for "true", ignoring case. Any other value, such as "yes"
		// or "1", makes the group non-exclusive.
		if (element.hasAttribute(EXCLUSIVE)) 
		{
			isExclusive = Boolean.valueOf(element.getAttribute(EXCLUSIVE));
		}

		return handler.addSegmentGroup(element.getAttribute(NAME), segments, isExclusive);
	}
}
