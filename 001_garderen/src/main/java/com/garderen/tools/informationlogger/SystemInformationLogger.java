/*
 * Produces a text report of the JVM's system properties in sorted order, preceded by a full-format
 * timestamp. For levels above BASIC it adds the default locale, total and free heap memory and the
 * active thread count. The Properties object is the live one from System.getProperties, captured
 * at class load and also returned by getSystemProperties. Because the locale is written into it as
 * "java.vm.default.locale" after the listing, it shows up only in later reports.
 */
package com.garderen.tools.informationlogger;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

/**
 * This is the helper type that logs information about the system such as time and memory
 * information ...
 */
public final class SystemInformationLogger {
	
    /**
     * Constant <code>SYSTEMPROPERTIES</code>
     */
    private static final Properties SYSTEMPROPERTIES = System.getProperties();

    /**
	 * Private contructor to prevent construction of this type.
	 */
	private SystemInformationLogger() {
	}
	
	/**
	 * <p>getSystemPropertiesString.</p>
	 *
	 * @param infoLevel a {@link com.garderen.tools.informationlogger.InformationDetailLevel} object.
	 * @return a {@link java.lang.String} object.
	 */
	@SuppressWarnings( {"unchecked"})
    public final static String getSystemPropertiesString(final InformationDetailLevel infoLevel) {
		// Uses the default locale's grouping, so 1048576 bytes prints as "1,048,576" in an English
		// locale.
		final NumberFormat numFormt = NumberFormat.getNumberInstance();
		final DateFormat dtFormat = DateFormat.getDateTimeInstance(DateFormat.FULL,
				DateFormat.FULL);

		final StringBuilder sysPropStrBuffer = new StringBuilder();

		sysPropStrBuffer.append(InformationLoggerMsg.getMsgObject("49",
				Constants.SEPERATOR, dtFormat.format(new Date()),
				Constants.SEPERATOR).localize());

		sysPropStrBuffer
				.append("--------------------------------------------------" + Constants.SEPERATOR);

		sysPropStrBuffer.append(InformationLoggerMsg.getMsgObject("50",
				Constants.SEPERATOR).localize());

		try {
			Set systemPropSortedKeys;
			try {
				// A TreeSet sorts the keys. If mixed key types cannot be compared, the
				// ClassCastException falls back to the unsorted key set.
				systemPropSortedKeys = new TreeSet(SYSTEMPROPERTIES.keySet());
			} catch (final ClassCastException e) {
				systemPropSortedKeys = SYSTEMPROPERTIES.keySet();
			}

			final Iterator sysPropsKeysIter = systemPropSortedKeys.iterator();
			while (sysPropsKeysIter.hasNext()) {
				final String sysPropName = (String) sysPropsKeysIter.next();

				final String syspropVal = SYSTEMPROPERTIES
						.getProperty(sysPropName);

				sysPropStrBuffer
						.append(sysPropName + '=' + syspropVal + Constants.SEPERATOR); //$NON-NLS-1$
			}
		} catch (final SecurityException e) {
			// A SecurityException ends the listing and appends only its message.
			sysPropStrBuffer.append(Constants.SEPERATOR + e.getLocalizedMessage());
		}

		sysPropStrBuffer
				.append("--------------------------------------------------" + Constants.SEPERATOR);

		// Strictly above BASIC, so BASIC stops after the property list.
		if (infoLevel.compareTo(InformationDetailLevel.BASIC) > 0) {
			final String localeDisplayName = Locale.getDefault()
					.getDisplayName();
			sysPropStrBuffer.append(InformationLoggerMsg.getMsgObject("51",
					localeDisplayName, Constants.SEPERATOR).localize());

			// Writes into the JVM-wide live properties, so System.getProperty sees this value
			// everywhere afterwards.
			SYSTEMPROPERTIES.put("java.vm.default.locale", localeDisplayName); //$NON-NLS-1$

			final Runtime crntRuntime = Runtime
					.getRuntime();

			// totalMemory and freeMemory are byte counts for the heap at this moment.
			sysPropStrBuffer.append(InformationLoggerMsg.getMsgObject("52", numFormt
					.format(crntRuntime.totalMemory()), Constants.SEPERATOR)
					.localize());

			sysPropStrBuffer.append(InformationLoggerMsg.getMsgObject("53", numFormt
					.format(crntRuntime.freeMemory()), Constants.SEPERATOR)
					.localize());

			// Thread.activeCount is an estimate for the current thread's group.
			sysPropStrBuffer.append(InformationLoggerMsg.getMsgObject("54", numFormt
					.format(Thread.activeCount()), Constants.SEPERATOR).localize());

			sysPropStrBuffer
					.append("--------------------------------------------------" + Constants.SEPERATOR);
		}

		return sysPropStrBuffer.toString();
	}

	/**
	 * Returns the shared live object rather than a copy, so changes made by callers alter the
	 * JVM's system properties.
	 */
	public final static Properties getSystemProperties() {		
		return SYSTEMPROPERTIES;
	}
}
