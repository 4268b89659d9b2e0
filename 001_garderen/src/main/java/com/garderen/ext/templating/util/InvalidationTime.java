package com.garderen.ext.templating.util;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.server.persist.xml.XmlUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.org.apache.xml.internal.serialize.OutputFormat;
import com.garderen.org.apache.xml.internal.serialize.XMLSerializer;

import java.io.StringWriter;
import java.util.Calendar;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * 
 * This class is used for contructing, deconstructing and calculating the
 * invalidation time. It holds the parts of either an absolute or a relative
 * (recurring) invalidation time.
 */
public class InvalidationTime {

	private static final ContextLogger logger = LoggingManager
			.getContextLogger(InvalidationTime.class);
	/**
	 * Constant representing absolute invalidation time.
	 */
	public static final int ABSOLUTE = 1;
	/**
	 * Constant representing relative invalidation time.
	 */
	public static final int RELATIVE = 2;
	/**
	 * Constant representing day based time.
	 */
	public static final int DAY_BASED = 1;
	/**
	 * Constant representing week based time.
	 */
	public static final int WEEK_BASED = 2;

	/**
	 * Constant representing hourly recurrence type.
	 */
	public static final int HOURLY = 1;
	/**
	 * Constant representing weekly recurrence type.
	 */
	public static final int WEEKLY = 2;
	/**
	 * Constant representing monthly recurrence type.
	 */
	public static final int MONTHLY = 3;
	/**
	 * Constant representing yearly recurrence type.
	 */
	public static final int YEARLY = 4;

	// XML definitions
	private static final String STR_INVALIDATION_TIME = "invalidationTime";
	private static final String STR_HOURLY = "hourly";
	private static final String STR_WEEKLY = "weekly";
	private static final String STR_MONTHLY = "monthly";
	private static final String STR_YEARLY = "yearly";
	private static final String STR_MINUTE = "minute";
	private static final String STR_DAY_OF_WEEK = "dayOfWeek";
	private static final String STR_HOUR = "hour";
	private static final String STR_DAY_OF_MONTH = "dayOfMonth";
	private static final String STR_MONTH = "month";
	private static final String STR_RECURRENCE = "recurrence";
	private static final String STR_YEAR = "year";
	private static final String STR_AM_PM = "ampm";
	private static final String STR_DAY_OF_WEEK_IN_MONTH = "dayOfWeekInMonth";
	private static final String STR_ATTRIB_ABSOLUTE = "absolute";
	private static final String STR_ATTRIB_RELATIVE = "relative";
	private static final String ATTRIB_DAY_BASED = "dayBased";
	private static final String ATTRIB_WEEK_BASED = "weekBased";
	/**
	 * Constant representing the type attribute in the invalidation time.
	 */
	public static final String TYPE = "type";

	// Invalidation time parts
	private int expirationCycle;
	/**
	 * ABSOLUTE or RELATIVE. toXML writes any value other than ABSOLUTE as relative.
	 */
	private int invalidationType;
	private int expirationCycleType; // DAY_BASED or WEEK_BASED
	private int dayOfWeekInMonth;
	/**
	 * A Calendar day constant, from Calendar.SUNDAY (1) to Calendar.SATURDAY (7), because
	 * getNextTime passes it straight to Calendar.set.
	 */
	private int dayOfWeek;
	private int dayOfMonth;
	/**
	 * Zero-based like Calendar.MONTH, so January is 0 and December is 11.
	 */
	private int month;
	private int year;
	/**
	 * An hour on the 12-hour clock (0 to 11), used with ampm as Calendar.AM (0) or Calendar.PM
	 * (1). For example, hour 3 with ampm 1 means 15:00.
	 */
	private int hour;
	private int minute;
	private int ampm;
	/**
	 * Counted in hours, weeks or months, depending on the cycle. It is used only when the
	 * candidate time equals the current minute exactly. A candidate in the past always moves by
	 * one unit.
	 */
	private int recurrence;

	/**
	 * @return the expirationCycleType
	 */

	public int getExpirationCycleType() {
		return expirationCycleType;
	}

	/**
	 * @param expirationCycleType
	 *            the expirationCycleType to set
	 */

	public void setExpirationCycleType(int expirationCycleType) {
		this.expirationCycleType = expirationCycleType;
	}

	/**
	 * Returns the invalidationType.
	 * 
	 * @return invalidationType
	 */

	public int getInvalidationType() {
		return invalidationType;
	}

	/**
	 * Sets the invalidationType.
	 * 
	 * @param invalidationType
	 *            The invalidationType to set
	 */

	public void setInvalidationType(int invalidationType) {
		this.invalidationType = invalidationType;
	}

	/**
	 * Set this representing the days of week in the month. Example: (Monday of
	 * the 2nd week).
	 * 
	 * @param dayOfWeekInMonth
	 */
	public void setDayOfWeekInMonth(int dayOfWeekInMonth) {
		this.dayOfWeekInMonth = dayOfWeekInMonth;
	}

	/**
	 * Returns the number/type of days of week in the month.
	 * 
	 * @see #setDayOfWeekInMonth
	 * @return dayOfWeekInMonth
	 */

	public int getDayOfWeekInMonth() {
		return dayOfWeekInMonth;
	}

	/**
	 * Sets the day of the week.
	 * 
	 * @param dayOfWeek
	 */

	public void setDayOfWeek(int dayOfWeek) {
		this.dayOfWeek = dayOfWeek;
	}

	/**
	 * Return day of the week
	 * 
	 * @return dayOfWeek
	 */

	public int getDayOfWeek() {
		return dayOfWeek;
	}

	/**
	 * Sets the day of month.
	 * 
	 * @param dayOfMonth
	 */

	public void setDayOfMonth(int dayOfMonth) {
		this.dayOfMonth = dayOfMonth;
	}

	/**
	 * Returns the day of month
	 * 
	 * @return dayOfMonth
	 */

	public int getDayOfMonth() {
		return dayOfMonth;
	}

	/**
	 * Sets the month of the year.
	 * 
	 * @param month
	 */

	public void setMonth(int month) {
		this.month = month;
	}

	/**
	 * Returns the month of the year.
	 * 
	 * @return month
	 */

	public int getMonth() {
		return month;
	}

	/**
	 * Sets the year.
	 * 
	 * @param year
	 */

	public void setYear(int year) {
		this.year = year;
	}

	/**
	 * Returns the year.
	 * 
	 * @return year
	 */

	public int getYear() {
		return year;
	}

	/**
	 * Sets the hour.
	 * 
	 * @param hour
	 */

	public void setHour(int hour) {
		this.hour = hour;
	}

	/**
	 * Returns the hour.
	 * 
	 * @return hour
	 */

	public int getHour() {
		return hour;
	}

	/**
	 * Sets the minute.
	 * 
	 * @param minute
	 */

	public void setMinute(int minute) {
		this.minute = minute;
	}

	/**
	 * Returns the minute.
	 * 
	 * @return minute
	 */

	public int getMinute() {
		return minute;
	}

	/**
	 * Sets the AM/PM.
	 * 
	 * @param ampm
	 */

	public void setAmpm(int ampm) {
		this.ampm = ampm;
	}

	/**
	 * Returns whether the time is AM or PM.
	 * 
	 * @return ampm
	 */

	public int getAmpm() {
		return ampm;
	}

	/**
	 * Sets the time after which the invalidation recurs
	 * 
	 * @param recurrence
	 */

	public void setRecurrence(int recurrence) {
		this.recurrence = recurrence;
	}

	/**
	 * Returns the time after which cycle recurs
	 * 
	 * @return recurrence
	 */

	public int getRecurrence() {
		return recurrence;
	}

	/**
	 * Sets the expiration cycle such as HOURLY, WEEKLY, MONTHLY or YEARLY
	 * 
	 * @param expirationCycle
	 */

	public void setExpirationCycle(int expirationCycle) {
		this.expirationCycle = expirationCycle;
	}

	/**
	 * Returns the expirationCycle.
	 * 
	 * @return expirationCycle
	 */

	public int getExpirationCycle() {
		return expirationCycle;
	}

	/**
	 * Method to convert the invalidation time object into xml form
	 * 
	 * @return invalidationTimeXML - the string representation of the invalidation time xml load
	 * @throws Exception
	 */
	public String toXML() throws Exception {
		Document dom = getDocumentElement();
		Element rootElement = dom.createElement(STR_INVALIDATION_TIME);
		rootElement.setAttribute(TYPE, getInvalidationType() == ABSOLUTE ? STR_ATTRIB_ABSOLUTE : STR_ATTRIB_RELATIVE);
		dom.appendChild(rootElement);

		if (ABSOLUTE == getInvalidationType())
		{
			createAbsoluteInvalidationTimeXML(dom, rootElement);
		} else
		{
			createRelativeInvalidationTimeXML(dom, rootElement);
		}

		return getXMLString(dom);
	}

	/**
	 * Child order matters to createRelativeInvalidationTime. It takes the first element under the
	 * root as the cycle, so the cycle element must be appended first.
	 */
	private void createRelativeInvalidationTimeXML(Document dom, Element rootElement) throws Exception {
		Element childNode = null;
		boolean isDayBased = false;
		String attribValue = null;
		// expirationCycle must be one of the four cycle constants. Otherwise childNode stays null
		// and there is no element to hold hour, minute and ampm.
		switch (getExpirationCycle())
		{
			case HOURLY:
				childNode = addChildNode(dom, rootElement, STR_HOURLY, null, null, null);
				addChildNode(dom, childNode, STR_MINUTE, Integer.toString(getMinute()), null, null);
				addChildNode(dom, childNode, STR_RECURRENCE, Integer.toString(getRecurrence()), null, null);
				// Hourly elements carry no hour or ampm, so the shared elements below are skipped.
				return;
			case WEEKLY:
				childNode = addChildNode(dom, rootElement, STR_WEEKLY, null, null, null);
				addChildNode(dom, childNode, STR_DAY_OF_WEEK, Integer.toString(getDayOfWeek()), null, null);
				break;
			case MONTHLY:
				isDayBased = getExpirationCycleType() == DAY_BASED;
				attribValue = isDayBased ? ATTRIB_DAY_BASED : ATTRIB_WEEK_BASED;
				childNode = addChildNode(dom, rootElement, STR_MONTHLY, null, TYPE, attribValue);
				if (isDayBased)
				{
					addChildNode(dom, childNode, STR_DAY_OF_MONTH, Integer.toString(getDayOfMonth()), null, null);
				} else
				{
					addChildNode(dom, childNode, STR_DAY_OF_WEEK_IN_MONTH, Integer.toString(getDayOfWeekInMonth()),
							null, null);
					addChildNode(dom, childNode, STR_DAY_OF_WEEK, Integer.toString(getDayOfWeek()), null, null);
				}
				break;
			case YEARLY:
				isDayBased = getExpirationCycleType() == DAY_BASED;
				attribValue = isDayBased ? ATTRIB_DAY_BASED : ATTRIB_WEEK_BASED;
				childNode = addChildNode(dom, rootElement, STR_YEARLY, null, TYPE, attribValue);
				addChildNode(dom, childNode, STR_MONTH, Integer.toString(getMonth()), null, null);
				if (isDayBased)
				{
					addChildNode(dom, childNode, STR_DAY_OF_MONTH, Integer.toString(getDayOfMonth()), null, null);
				} else
				{
					addChildNode(dom, childNode, STR_DAY_OF_WEEK_IN_MONTH, Integer.toString(getDayOfWeekInMonth()),
							null, null);
					addChildNode(dom, childNode, STR_DAY_OF_WEEK, Integer.toString(getDayOfWeek()), null, null);
				}
				break;
		}
		addChildNode(dom, childNode, STR_HOUR, Integer.toString(getHour()), null, null);
		addChildNode(dom, childNode, STR_MINUTE, Integer.toString(getMinute()), null, null);
		addChildNode(dom, childNode, STR_AM_PM, Integer.toString(getAmpm()), null, null);
		// getNextTime always moves a yearly cycle by exactly one year, so no recurrence is written
		// for it.
		if (YEARLY != getExpirationCycle())
		{
			addChildNode(dom, childNode, STR_RECURRENCE, Integer.toString(getRecurrence()), null, null);
		}
	}

	private void createAbsoluteInvalidationTimeXML(Document dom, Element rootElement) throws Exception {
		addChildNode(dom, rootElement, STR_DAY_OF_MONTH, Integer.toString(getDayOfMonth()), null, null);
		addChildNode(dom, rootElement, STR_MONTH, Integer.toString(getMonth()), null, null);
		addChildNode(dom, rootElement, STR_YEAR, Integer.toString(getYear()), null, null);
		addChildNode(dom, rootElement, STR_HOUR, Integer.toString(getHour()), null, null);
		addChildNode(dom, rootElement, STR_MINUTE, Integer.toString(getMinute()), null, null);
		addChildNode(dom, rootElement, STR_AM_PM, Integer.toString(getAmpm()), null, null);
	}

	/**
	 * 
	 * Factory method to construct an invalidation time object from its xml form
	 * 
	 * @param strXML
	 *            - the string representation of the invalidation time xml load
	 * @return InvalidationTime
	 * @throws Exception
	 */

	public static InvalidationTime createFromXML(String strXML) throws Exception {
		// Stays null when the type attribute is neither absolute nor relative, compared ignoring
		// case. The caller gets null rather than an exception.
		InvalidationTime invalidationTime = null;
		Document document = XmlUtil.parseString(strXML, null, false);
		Element rootElement = document.getDocumentElement();
		String attribType = rootElement.getAttribute(TYPE);
		if (STR_ATTRIB_ABSOLUTE.equalsIgnoreCase(attribType))
		{
			invalidationTime = createAbsoluteInvalidationTime(rootElement);
		}
		if (STR_ATTRIB_RELATIVE.equalsIgnoreCase(attribType))
		{
			invalidationTime = createRelativeInvalidationTime(rootElement);
		}
		return invalidationTime;
	}

	/**
	 * 
	 * Gets next valid cache expiration time according to the invalidation time
	 * type
	 * 
	 * @return The invalidation time that the cache will expire next
	 * @throws ApplicationException
	 */

	public Date getNextTime() throws ApplicationException {
		return getNextTime(null);
	}

	/**
	 * 
	 * This method is used to compute the next invalidation time.
	 * 
	 * @param calendarNow
	 *            The current date
	 * @return Invalidation date
	 * @throws ApplicationException
	 */
	public Date getNextTime(Calendar calendarNow) throws ApplicationException {

		if (calendarNow == null)
		{
			calendarNow = Calendar.getInstance();
		}
		// The caller's calendar is changed in place. Seconds and milliseconds are zeroed so all
		// comparisons work to the minute; for example, 10:15:42 becomes 10:15:00.
		calendarNow.set(Calendar.SECOND, 0);
		calendarNow.set(Calendar.MILLISECOND, 0);
		Date currentDate = calendarNow.getTime();

		// Cloned so that moving the candidate leaves calendarNow untouched.
		Calendar calendarInvalidation = (Calendar) calendarNow.clone();
		// HOUR is the 12-hour field and AM_PM selects the half of the day. For example, hour 11
		// with ampm 1 gives 23:00.
		calendarInvalidation.set(Calendar.HOUR, getHour());
		calendarInvalidation.set(Calendar.MINUTE, getMinute());
		calendarInvalidation.set(Calendar.AM_PM, getAmpm());
		calendarInvalidation.set(Calendar.SECOND, 0);
		calendarInvalidation.set(Calendar.MILLISECOND, 0);

		Date invalidationDate = null;
		if (getInvalidationType() == ABSOLUTE)
		{
			// For an absolute time do not recompute, return the given time.
			calendarInvalidation.set(getYear(), getMonth(), getDayOfMonth());
			// Month is zero-based here, so month 0 with day 5 is 5 January.
			invalidationDate = calendarInvalidation.getTime();

			if (invalidationDate.getTime() <= currentDate.getTime())
			{
				if (logger.isDebugEnabled()) 
				{
					logger.debug("Absolute time '" + invalidationDate + "' is already elapsed."
						+ "Returning NULL");
				}
				invalidationDate = null;
			}
		} else if (getInvalidationType() == RELATIVE)
		{
			boolean isDayBased = false;
			// Compute the next expiration time
			switch (getExpirationCycle())
			{
				case InvalidationTime.HOURLY:
					// Resetting to now discards the hour and ampm set above, because the hourly
					// cycle uses only the minute.
					calendarInvalidation.setTime(currentDate);

					// First set the minutes
					calendarInvalidation.set(Calendar.MINUTE, getMinute());
					invalidationDate = calendarInvalidation.getTime();

					// Example: at 10:40 with minute 15, the candidate 10:15 is past, so the result
					// is 11:15. At exactly 10:15 the result is 10:15 plus recurrence hours.
					if (invalidationDate.before(currentDate))
					{
						// Past, add 1 hour
						calendarInvalidation.add(Calendar.HOUR_OF_DAY, 1);
						invalidationDate = calendarInvalidation.getTime();
					} else if (invalidationDate.getTime() == currentDate.getTime())
					{
						// Equal to now, set it to next
						calendarInvalidation.add(Calendar.HOUR_OF_DAY, getRecurrence());
						invalidationDate = calendarInvalidation.getTime();
					}
					break;
				case InvalidationTime.WEEKLY:
					// Forces the calendar fields to be computed before the day of week is changed
					calendarInvalidation.get(Calendar.DAY_OF_WEEK);

					// Moves to that weekday within the calendar's current week, which may be
					// earlier than today. The checks below then push it forward.
					calendarInvalidation.set(Calendar.DAY_OF_WEEK, getDayOfWeek());

					invalidationDate = calendarInvalidation.getTime();

					// A past candidate always moves one week. Recurrence applies only when the
					// candidate equals now.
					if (invalidationDate.before(currentDate))
					{
						calendarInvalidation.add(Calendar.DAY_OF_MONTH, 7);
						invalidationDate = calendarInvalidation.getTime();
					} else if (invalidationDate.getTime() == currentDate.getTime())
					{
						calendarInvalidation.add(Calendar.DAY_OF_MONTH, 7 * getRecurrence());
						invalidationDate = calendarInvalidation.getTime();
					}

					break;
				case InvalidationTime.MONTHLY:
					isDayBased = getExpirationCycleType() == DAY_BASED;

					// getInvalidationDate changes calendarInvalidation, so the month added below
					// starts from the candidate's date.
					invalidationDate = getInvalidationDate(calendarInvalidation, isDayBased);

					if (invalidationDate.getTime() < currentDate.getTime())
					{
						// Recurrence is always after 1 month
						calendarInvalidation.add(Calendar.MONTH, 1);
						// The day is applied again after the month is added, to restore the wanted
						// day. Example: dayOfMonth 31 was clamped to 28 February; adding a month
						// gives 28 March, and reapplying gives 31 March.
						invalidationDate = getInvalidationDate(calendarInvalidation, isDayBased);
					} else if (invalidationDate.getTime() == currentDate.getTime())
					{
						calendarInvalidation.add(Calendar.MONTH, getRecurrence());
						invalidationDate = getInvalidationDate(calendarInvalidation, isDayBased);
					}
					break;
				case InvalidationTime.YEARLY:
					isDayBased = getExpirationCycleType() == DAY_BASED;
					// Zero-based month, so 11 means December.
					calendarInvalidation.set(Calendar.DAY_OF_MONTH, 1);
					calendarInvalidation.set(Calendar.MONTH, getMonth());
					invalidationDate = getInvalidationDate(calendarInvalidation, isDayBased);

					// Unlike the other cycles, an exact match also advances, and always by one
					// year.
					if (invalidationDate.getTime() <= currentDate.getTime())
					{
						calendarInvalidation.add(Calendar.YEAR, 1);
						invalidationDate = getInvalidationDate(calendarInvalidation, isDayBased);
					}
					break;
			}
		}
		if (logger.isDebugEnabled())
		{
			logger.debug("<!-- Next Expiration Time calculated >>" + invalidationDate + " -->");
		}

		return invalidationDate;
	}

	/**
	 * Changes the passed calendar. Day-based clamps dayOfMonth to the length of the calendar's
	 * current month; for example, 31 in February of a non-leap year gives 28. Week-based picks the
	 * n-th weekday of the month; for example, dayOfWeek 2 (Calendar.MONDAY) with dayOfWeekInMonth
	 * 2 is the second Monday, and Calendar treats -1 as the last one.
	 */
	private Date getInvalidationDate(Calendar calendar, boolean isDayBased) {
		if (isDayBased)
		{
			int maximumDaysOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
			int date = (getDayOfMonth() > maximumDaysOfMonth) ? maximumDaysOfMonth : getDayOfMonth();
			calendar.set(Calendar.DAY_OF_MONTH, date);
		} else
		{
			calendar.set(Calendar.DAY_OF_WEEK, getDayOfWeek());
			calendar.set(Calendar.DAY_OF_WEEK_IN_MONTH, getDayOfWeekInMonth());
		}

		return calendar.getTime();
	}

	/**
	 * The cycle is taken from the first element below the root in document order, which toXML
	 * writes as the cycle element. An unrecognised name leaves expirationCycle at 0 and reads only
	 * hour, minute and ampm.
	 */
	private static InvalidationTime createRelativeInvalidationTime(Element element) {
		InvalidationTime invalidationTime = new InvalidationTime();
		invalidationTime.setInvalidationType(InvalidationTime.RELATIVE);

		NodeList nodeList = element.getElementsByTagName("*");
		Element subElement = (Element) nodeList.item(0);
		String expirationCycle = subElement.getTagName();

		if (STR_WEEKLY.equals(expirationCycle))
		{
			// Nodes are siblings
			invalidationTime.setExpirationCycle(InvalidationTime.WEEKLY);
			invalidationTime.setDayOfWeek(getNodeValue(element, STR_DAY_OF_WEEK));
			invalidationTime.setRecurrence(getNodeValue(element, STR_RECURRENCE));
		} else if (STR_HOURLY.equals(expirationCycle))
		{
			invalidationTime.setExpirationCycle(InvalidationTime.HOURLY);
			invalidationTime.setMinute(getNodeValue(element, STR_MINUTE));
			invalidationTime.setRecurrence(getNodeValue(element, STR_RECURRENCE));
			//Hourly Type is different, returning from here
			return invalidationTime;
		} else if (STR_YEARLY.equals(expirationCycle) || STR_MONTHLY.equals(expirationCycle))
		{
			if (STR_YEARLY.equals(expirationCycle))
			{
				invalidationTime.setExpirationCycle(InvalidationTime.YEARLY);
				// No recurrence is read for yearly cycles, matching toXML, which never writes one.
				invalidationTime.setMonth(getNodeValue(element, STR_MONTH));
			} else
			{
				invalidationTime.setExpirationCycle(InvalidationTime.MONTHLY);
				invalidationTime.setRecurrence(getNodeValue(element, STR_RECURRENCE));
			}
			String attribType = subElement.getAttribute(TYPE);
			// Only the exact, case-sensitive value dayBased selects DAY_BASED. A missing or
			// different type attribute means WEEK_BASED.
			boolean isDayBased = attribType.equals(ATTRIB_DAY_BASED);
			invalidationTime.setExpirationCycleType(isDayBased ? InvalidationTime.DAY_BASED : InvalidationTime.WEEK_BASED);

			if (isDayBased)
			{
				invalidationTime.setDayOfMonth(getNodeValue(element, STR_DAY_OF_MONTH));
			} else
			{
				invalidationTime.setDayOfWeekInMonth(getNodeValue(element, STR_DAY_OF_WEEK_IN_MONTH));
				invalidationTime.setDayOfWeek(getNodeValue(element, STR_DAY_OF_WEEK));
			}
		}

		// These tags are searched among all descendants, so the first match wins wherever it sits.
		invalidationTime.setHour(getNodeValue(element, STR_HOUR));
		invalidationTime.setMinute(getNodeValue(element, STR_MINUTE));
		invalidationTime.setAmpm(getNodeValue(element, STR_AM_PM));
		return invalidationTime;
	}

	private static InvalidationTime createAbsoluteInvalidationTime(Element element) {
		InvalidationTime invalidationTime = new InvalidationTime();
		invalidationTime.setInvalidationType(InvalidationTime.ABSOLUTE);
		invalidationTime.setDayOfMonth(getNodeValue(element, STR_DAY_OF_MONTH));
		invalidationTime.setMonth(getNodeValue(element, STR_MONTH));
		invalidationTime.setYear(getNodeValue(element, STR_YEAR));
		invalidationTime.setAmpm(getNodeValue(element, STR_AM_PM));
		invalidationTime.setHour(getNodeValue(element, STR_HOUR));
		invalidationTime.setMinute(getNodeValue(element, STR_MINUTE));
		return invalidationTime;
	}

	/**
	 * Reads the first descendant with this tag as an int. A missing or empty element throws
	 * NullPointerException, and non-numeric text throws NumberFormatException.
	 */
	private static int getNodeValue(Element element, String nodeName) {
		NodeList nodeList = element.getElementsByTagName(nodeName);
		Element subElement = (Element) nodeList.item(0);
		String value = subElement.getFirstChild().getNodeValue();
		return Integer.parseInt(value);
	}

	private Document getDocumentElement() throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db = dbf.newDocumentBuilder();
		Document dom = db.newDocument();

		return dom;
	}

	private String getXMLString(Document dom) throws Exception {

		StringWriter sw = new StringWriter();
		XMLSerializer serializer = new XMLSerializer(sw, new OutputFormat(dom));
		serializer.serialize(dom);
		return sw.toString();

	}

	/**
	 * Returns the new child so callers can nest further elements under it. The attribute and the
	 * text are added only when their arguments are non-null.
	 */
	private Element addChildNode(Document dom, Element parentNode, String nodeName, String nodeValue, String attribName,
			String attribValue) throws Exception {

		Element childNode = dom.createElement(nodeName);

		if (attribName != null)
		{
			childNode.setAttribute(attribName, attribValue);
		}

		if (nodeValue != null)
		{
			Text childNodetext = dom.createTextNode(nodeValue);
			childNode.appendChild(childNodetext);
		}
		parentNode.appendChild(childNode);
		return childNode;
	}
}
