/*
 * Sorts an HTTP request into named segments by evaluating SpEL conditions loaded from segment XML.
 * During construction SegmentConfig parses the XML and calls back addSegment and addSegmentGroup.
 * These compile each condition once and build a tree of Segment and SegmentGroup nodes, whose
 * roots are kept in segmentRoots. Each getIncludedSegments(request) call puts the request and a
 * name-to-cookie map into the shared evaluation context, then walks the roots in document order,
 * and each node that passes appends its name to one result list.
 */
package com.garderen.as.server.pluggable.segment;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.springframework.expression.Expression;
import org.springframework.expression.ExpressionParser;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.expression.spel.support.StandardEvaluationContext;
import org.xml.sax.InputSource;

/**
 * Uses the StandardEvaluationContext to retrieve segment information from segment configuration
 * 
 */
public class SegmentConfigSpELEvaluator implements SegmentConfig.Handler<SegmentConfigSpELEvaluator.Segment>
{
	private static final ContextLogger log = LoggingManager.getContextLogger(SegmentConfigSpELEvaluator.class);
	
	private ExpressionParser parser = new SpelExpressionParser();
	/**
	 * Shared by every Segment's evaluate; variables set here stay until resetContext replaces it.
	 */
	private StandardEvaluationContext context;
	/**
	 * Filled in parse order during loading and returned by getAllSegments; duplicate names are
	 * kept.
	 */
	private List<String> segmentNames = new ArrayList<String>();
	private List<Segment> segmentRoots;

	public class SegmentGroup extends Segment
	{
		public boolean isExclusive;
		public List<Segment> segments;

		public SegmentGroup(String name, List<Segment> segments, boolean isExclusive)
		{
			super(name, null, null);
			this.isExclusive = isExclusive;

			this.segments = segments;
		}

		/**
		 * A group is included when at least one child is; an exclusive group stops at the first
		 * included child, so with children A false, B true, C true it records B and never
		 * evaluates C, while a non-exclusive group evaluates C too.
		 */
		@Override
		public boolean evaluate(List<String> includedSegments)
		{
			boolean included = false;
			for (Segment segment : segments)
			{					
				if (segment.evaluate(includedSegments))
				{
					included = true;
				}
				
				if (included && isExclusive)
				{
					break;
				}
			}

			// The group name lands after its children's names; an unnamed group adds nothing
			// itself.
			if (included && null != name && !name.isEmpty())
			{
				includedSegments.add(name);
			}

			return included;
		}
	}

	public class Segment
	{
		public String name;
		public List<String> conditions;
		public List<Expression> expressions;

		public Segment(String name, List<String> conditions, List<Expression> expressions)
		{
			this.name = name;

			this.conditions = conditions;
			if (null == conditions)
			{
				conditions = Collections.emptyList();
			}

			this.expressions = expressions;
			if (null == expressions)
			{
				expressions = Collections.emptyList();
			}
		}

		public boolean evaluate(List<String> includedSegments)
		{
			// All expressions must be true for inclusion; a segment with no expressions is always
			// included.
			for (Expression expression : expressions)
			{
				try
				{
					// A null result fails on unboxing and, like any evaluation error, is caught
					// below and counts as false.
					if (!expression.getValue(context, Boolean.class))
					{
						return false;
					}
				}
				catch (Exception e)
				{
					log.error("Expression could not be evaluated", e);
					return false;
				}
			}

			includedSegments.add(name);
			return true;
		}

		@Override
		public int hashCode()
		{
			return name.hashCode();
		}
	}

	/**
	 * Construct the evaluator and load the segment definitions
	 * 
	 * @param xsd
	 * @param xml
	 * @throws Exception
	 */
	public SegmentConfigSpELEvaluator(InputSource xsd, InputSource xml) throws Exception
	{
		super();

		initializeContext();

		loadSegmentDefinitions(xsd, xml);
	}

	protected void initializeContext()
	{
		context = new StandardEvaluationContext();
	}

	private void loadSegmentDefinitions(InputSource xsd, InputSource xml) throws Exception
	{
		// Without XML there are no segments, so every request yields an empty list.
		if (null != xml)
		{
			SegmentConfig segmentConfig = new SegmentConfig(xsd, xml);

			segmentRoots = segmentConfig.parse(this);
		}
		else
		{
			segmentRoots = Collections.emptyList();
			segmentNames = Collections.emptyList();
		}
	}

	public void setContextVariable(String name, Object value)
	{
		context.setVariable(name, value);
	}

	/**
	 * Drops every variable set so far, including request and cookies, until the next
	 * getIncludedSegments call sets them again.
	 */
	public void resetContext()
	{
		initializeContext();
	}

	public List<String> getAllSegments()
	{
		return segmentNames;
	}

	public List<String> getIncludedSegments(HttpServletRequest request)
	{
		context.setVariable("request", request);
		Cookie[] cookies = request.getCookies();
		Map<String,Cookie> cookieMap = new HashMap<String,Cookie>();
		if (null != cookies)
		{
		    for (Cookie cookie : cookies)
		    {
		        // If two cookies share a name, the later one in the array wins.
		        cookieMap.put(cookie.getName(), cookie);
		    }
		}
		
		context.setVariable("cookies", cookieMap);

		return getIncludedSegments();
	}

	private List<String> getIncludedSegments()
	{
		// A new list per call; each root appends its own and its descendants' names as it passes.
		List<String> includedSegments = new ArrayList<String>();

		for (Segment segment : segmentRoots)
		{
			segment.evaluate(includedSegments);
		}

		return includedSegments;
	}

	@Override
	public Segment addSegment(String name, List<String> conditions)
	{
		List<Expression> expressions = new ArrayList<Expression>(conditions.size());
		for (String condition : conditions)
		{
			// Each condition is parsed once at load time; a syntax error throws out of the
			// constructor.
			expressions.add(parser.parseExpression(condition));
		}

		Segment segment = new Segment(name, conditions, expressions);
		segmentNames.add(name);
		return segment;
	}

	@Override
	public Segment addSegmentGroup(String name, List<Segment> segments, boolean isExclusive)
	{
		if (null != name && !name.isEmpty()) // support unnamed segment groups
		{
			segmentNames.add(name);
		}

		return new SegmentGroup(name, segments, isExclusive);
	}
}
