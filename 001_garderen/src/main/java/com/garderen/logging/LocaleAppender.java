package com.garderen.logging;

import com.garderen.util.MsgObject;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.Appender;
import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Category;
import org.apache.log4j.Level;
import org.apache.log4j.Priority;
import org.apache.log4j.helpers.AppenderAttachableImpl;
import org.apache.log4j.helpers.BoundedFIFO;
import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.helpers.OptionConverter;
import org.apache.log4j.spi.AppenderAttachable;
import org.apache.log4j.spi.LoggingEvent;
import org.apache.log4j.spi.ThrowableInformation;

/**
 * LocaleAppender buffers logging events and forwards them asynchronously to
 * attached appenders on a locale-by-locale basis. Messages that are
 * {@link MsgObject} instances are localized for the locale of each entry
 * before being passed on.
 * 
 * <p>
 * Routing is specified by the <b>LocaleMap</b> option. The syntax of the
 * expression is as follows:
 * {AppenderName}.{language}_{country}&lt;space&gt;...
 * <p>
 * eg: AppA.en_US AppA.ja_JP AppB.en_US
 */
public class LocaleAppender extends AppenderSkeleton implements
        AppenderAttachable {
    /**
     * The default buffer size is set to 128 events.
     */
    public final static int DEFAULT_BUFFER_SIZE = 128;

    /**
     * Shared with the dispatcher thread and used as its lock. append waits on it when full and the
     * dispatcher waits on it when empty.
     */
    private BoundedFIFO buffer = new BoundedFIFO(DEFAULT_BUFFER_SIZE);

    /**
     * Background thread that takes events from the buffer and dispatches them
     * to the appenders of each locale entry.
     */
    static class Dispatcher extends Thread {
        BoundedFIFO buffer;

        AppenderAttachableImpl appenders;

        boolean interrupted = false;

        /**
         * Runs at minimum priority as a daemon, so a pending dispatch never keeps the JVM alive.
         */
        Dispatcher(final LocaleAppender localeAppender, BoundedFIFO buffer,
                AppenderAttachableImpl appenders) {
            this.localeAppender = localeAppender;
            this.buffer = buffer;
            this.appenders = appenders;

            setPriority(Thread.MIN_PRIORITY);
            setDaemon(true);
        }

        /**
         * Sets the stop flag under the buffer lock. The dispatcher only stops once the buffer is
         * empty, so events already queued are still dispatched.
         */
        void close() {
            synchronized (buffer) {
                interrupted = true;
                // wake up the dispatcher if it is waiting on an empty buffer
                if (buffer.length() == 0) {
                    buffer.notify();
                }
            }
        }

        /**
         * Sends one event to every locale entry whose lowest appender threshold admits its level.
         * Each target's doAppend still applies that appender's own threshold.
         */
        void dispatch(final LoggingEvent event) {
            LoggingEvent outEvent;
            // LocaleEntries represent all appenders attached to a given
            // locale in the localeMap
            Iterator localeEntries = localeAppender.localeMap.map.iterator();
            while (localeEntries.hasNext()) {
                LocaleMap.LocaleEntry entry = (LocaleMap.LocaleEntry) localeEntries.next();
                Priority threshold = entry.getPriority();
                if (threshold == null) {
                    threshold = Priority.DEBUG;
                }

                if (event.getLevel().isGreaterOrEqual(threshold)) {
                    outEvent = event;
                    // A MsgObject is rendered again for each entry's locale, e.g. id "1" becomes
                    // "1: " plus that locale's text. Other messages pass through unchanged.
                    if (event.getMessage() instanceof MsgObject) {
                        final MsgObject msgObj = (MsgObject) event.getMessage();
                        final Locale entryLocale = entry.locale;
                        String l10nMessage = msgObj.getMsgId() + ": "
                                + msgObj.localize(entryLocale);
                        ThrowableInformation throwableInformation = event
                                .getThrowableInformation();
                        Throwable throwable = null;
                        if (throwableInformation != null) {
                            throwable = throwableInformation.getThrowable();
                        }
                        // The copy is built on the dispatcher thread, so the thread name and NDC
                        // captured in append are passed in explicitly rather than read again here.
                        outEvent = new LocaleLoggingEvent(
                                event.fqnOfCategoryClass,
                                new LoggingManager(event.getLoggerName()),
                                event.getLevel(), l10nMessage, throwable,
                                event.getThreadName(), event.getNDC());
                    }

                    Iterator apps = entry.appenders.iterator();
                    while (apps.hasNext()) {
                        // Names in the map that match no attached appender are skipped silently.
                        String appenderName = (String) apps.next();
                        if (appenderName != null) {
                            Appender target = localeAppender
                                    .getAppender(appenderName);
                            if (target != null) {
                                target.doAppend(outEvent);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Loops until close() has been called and the buffer has drained. Exceptions from dispatch
         * are logged so that one failing appender does not end the thread.
         */
        public void run() {
            while (true) {
                try {
                    LoggingEvent event;
                    synchronized (buffer) {
                        while (true) {
                            if (buffer.length() == 0) {
                                if (interrupted) {
                                    // close and remove all attached appenders
                                    appenders.removeAllAppenders();
                                    return;
                                }
                                try {
                                    // After a wake-up the buffer may still be empty, as when
                                    // close() notifies. Then get yields null, the null check below
                                    // skips dispatch, and the next pass sees the stop flag.
                                    buffer.wait();
                                } catch (InterruptedException e) {
                                    LogLog
                                            .error("The dispatcher should not be interrupted.");
                                    return;
                                }
                            }
                            event = buffer.get();
                            // Wakes a producer blocked in append on a full buffer, now that one
                            // slot is free.
                            if (buffer.wasFull()) {
                                // Notify any threads blocked on the buffer
                                // due to buffer full condition.
                                buffer.notify();
                            }
                            break;
                        }
                    }

                    if (appenders != null && event != null) {
                        dispatch(event);
                    }
                } catch (Exception e) {
                    LogLog.error("Exception in LocaleAppender", e);
                }
            }
        }

        private final LocaleAppender localeAppender;

    }

    /**
     * LocaleMap describes the locale and appenders in which logging events
     * will be broadcast to. This map represents a <i>one-to-many</i> (locale -
     * to - appenders) relationship allowing different appenders to receive
     * events localized for a locale independent of which appenders other
     * locales will send to.
     * 
     */
    class LocaleMap {
        static final String TOKEN_DELIMITER = " ";

        static final String ENTRY_DELIMITER = ".";

        static final String LOCALE_DELIMITER = "_";

        /**
         * Parse the string description of locale mappings.
         * 
         * <P>
         * The format is as follows :
         * {AppenderName1}.{language1}_{country1} ...
         * {AppenderName2}.{language2}_{country2}...
         * 
         * e.g: LogA.de_DE LogA.ja_JP LogB.de_DE ...
         * 
         */
        LocaleMap(String parseString) {
            try {
                // Tokens are split on single spaces. Each token is split at its first "." and then
                // the locale part at its first "_". So "AppA.en_US" gives appender "AppA" and
                // Locale("en", "US"), and appender names cannot contain a dot.
                StringTokenizer vector = new StringTokenizer(parseString, TOKEN_DELIMITER);
                while (vector.hasMoreTokens()) {
                    String token = vector.nextToken();
                    // A token without "." or "_" makes substring throw. The catch below logs it
                    // and drops the remaining tokens, while entries parsed before it stay in the
                    // map.
                    int delimiterIndex = token.indexOf(ENTRY_DELIMITER);
                    String newAppenderName = token.substring(0,
                            delimiterIndex);
                    String localeName = token.substring(delimiterIndex + 1,
                            token.length());
                    delimiterIndex = localeName.indexOf(LOCALE_DELIMITER);
                    String language = localeName
                            .substring(0, delimiterIndex);
                    String country = localeName.substring(
                            delimiterIndex + 1, localeName.length());
                    Locale newLocale = new Locale(language, country);
                    LocaleEntry newEntry = new LocaleEntry(newLocale);
                    // Entries are keyed by locale alone, so "AppA.ja_JP AppB.ja_JP" gives one
                    // ja_JP entry with two appenders. A repeated token adds the name again, and
                    // that appender then receives each event once per repeat.
                    int entryIndex = map.indexOf(newEntry);
                    if (entryIndex == -1) {
                        // add new appender to new entry
                        map.addElement(newEntry.addAppender(newAppenderName));
                    } else {
                        // add new appender to old entry
                        ((LocaleEntry) map.get(entryIndex)).addAppender(newAppenderName);
                    }
                }
            } catch (Exception e) {
                LogLog
                        .error(
                                new StringBuffer()
                                        .append(
                                                "Invalid LocaleMap option=\"")
                                        .append(parseString).append("\"")
                                        .toString(), e);
            }

        }

        /**
         * Produces the option string again in token form, with a trailing space after each token.
         */
        public String toString() {
            StringBuffer buffer = new StringBuffer(512);
            Iterator iterator = map.iterator();
            while (iterator.hasNext()) {
                LocaleEntry entry = (LocaleEntry) iterator.next();
                buffer.append(entry.toString());
            }
            return buffer.toString();
        }

        private Vector map = new Vector();

        class LocaleEntry {
            LocaleEntry(Locale locale) {
                this.locale = locale;
            }

            public boolean equals(Object to) {
                if (to == null) {
                    return locale == null;
                }
                return ((LocaleEntry) to).locale.equals(locale);
            }

            public String toString() {
                StringBuffer buffer = new StringBuffer(512);
                final String localeString = locale.getLanguage() + LOCALE_DELIMITER + locale.getCountry();
                Iterator iterator = appenders.iterator();
                while (iterator.hasNext()) {
                    buffer.append(((String) iterator.next()));
                    buffer.append(ENTRY_DELIMITER);
                    buffer.append(localeString);
                    buffer.append(TOKEN_DELIMITER);
                }
                return buffer.toString();
            }

            LocaleEntry addAppender(String appender) {
                appenders.addElement(appender);
                return this;
            }

            /**
             * Computed once on first use and cached. Appenders attached or thresholds changed
             * afterwards do not alter it, and if no named appender is attached at that time it
             * stays FATAL. Every named appender must be an AppenderSkeleton for the cast.
             */
            private Priority getPriority() {
                if (priority == null) {
                    priority = Priority.FATAL;
                    Iterator iterator = appenders.iterator();
                    while (iterator.hasNext()) {
                        // lowest threshold among the entry's appenders
                        AppenderSkeleton a = (AppenderSkeleton) LocaleAppender.this
                                .getAppender(((String) iterator.next()));
                        if (a == null) {
                            continue;
                        }
                        Priority aPriority = a.getThreshold();
                        if (aPriority == null) {
                            aPriority = Level.ALL;
                        }
                        if (priority.isGreaterOrEqual(aPriority)) {
                            priority = aPriority;
                        }
                    }
                }
                return priority;
            }

            boolean isGreaterOrEqual(Priority level) {
                return ((getPriority()).isGreaterOrEqual(level));
            }

            private Locale locale; /* identity of a locale entry */
             
            private Vector appenders = new Vector();

            private Priority priority; /* caches priority of entry */

        }

    }

    /**
     * Returns the thread name and NDC given at construction rather than values from the thread
     * that reads them, since the dispatcher thread creates these events.
     */
    public static class LocaleLoggingEvent extends LoggingEvent {
        public LocaleLoggingEvent(String fqnOfCategoryClass,
                Category logger, Priority level, Object message,
                Throwable throwable, String threadName, String ndc) {
            super(fqnOfCategoryClass, logger, level, message, throwable);
            this.localeThreadName = threadName;
            this.localeNdc = ndc;
        }

        /**
         * Returns the thread name that was passed in at construction.
         */
        public String getThreadName() {
            return localeThreadName;
        }

        /**
         * Returns the NDC that was passed in at construction.
         */
        public String getNDC() {
            return localeNdc;
        }

        private String localeThreadName;
        private String localeNdc;

    }

    /**
     * The default constructor will instantiate the appender with a default
     * buffer size of 128 events.
     */
    public LocaleAppender() {
        // The dispatcher starts as soon as the appender is constructed, before any options are
        // set.
        attachable = new AppenderAttachableImpl();
        dispatcher = new Dispatcher(this, buffer, attachable);
        dispatcher.start();
    }

    /**
     * Get all the attached appenders.
     */
    public Enumeration getAllAppenders() {
        return attachable.getAllAppenders();
    }

    /**
     * Get an appender by name specified by <b>LocaleMap</b> config parameter.
     */
    public Appender getAppender(String name) {
        return attachable.getAppender(name);
    }

    public boolean isAttached(Appender appender) {
        return attachable.isAttached(appender);
    }

    /**
     * Remove all appenders attached to this appender
     */
    public synchronized void removeAllAppenders() {
        attachable.removeAllAppenders();
    }

    public synchronized void removeAppender(Appender appender) {
        attachable.removeAppender(appender);
    }

    public synchronized void removeAppender(String name) {
        attachable.removeAppender(name);
    }

    /**
     * Add an appender. Only appenders named in the <b>LocaleMap</b> option
     * receive events.
     */
    public synchronized void addAppender(Appender newAppender) {
        attachable.addAppender(newAppender);
    }

    /**
     * LocaleAppender does not need a layout, as the layouts inside the
     * appenders attached to the dispatcher are used.
     */
    public boolean requiresLayout() {
        return false;
    }

    /**
     * Reads the descriptor of the associate locales to which this appender will
     * |move| the <b>LoggingEvent</b>.
     * 
     * @param value
     *            Enumerated string of locale mappings
     */
    public void setLocaleMap(String value) {
        if (value == null) {
            return;
        }
        // Until this is called localeMap is null. Events dispatched before then fail, and the
        // failure is logged by the dispatcher loop.
        localeMap = new LocaleMap(value);
    }

    /**
     * Returns the descriptor of the associating locales that were used
     * to instantiate this appender.
     * 
     * @return A string that describes the association of an appender to a locale
     * {appender}.{locale}
     */
    public String getLocaleMap() {
        return localeMap.toString();
    }

    /**
     * The <b>BufferSize</b> option take a positive integer representing the
     * desired number of events.
     * 
     * @param value
     *            Integer representing number of events
     */
    public void setBufferSize(String value) {
        if (value == null) {
            return;
        }
        // A value that is not an integer falls back to 128 events.
        int newBufferSize = OptionConverter.toInt(value,
                DEFAULT_BUFFER_SIZE);
        buffer.resize(newBufferSize);
    }
    
    /**
     * Returns the number of <b>LoggingEvent</b> to be retained in the
     * buffer.
     * 
     * @return String representing the number of buffered events.
     */
    public String getBufferSize() {
        return Integer.toString(buffer.getMaxSize());
    }

    /**
     * The <b>LocationInfo</b> option takes a boolean value. By default, it
     * is set to false which means there will be no effort to extract the
     * location information related to the event. As a result, the layout that
     * formats the events as they are sent to the appenders will have no
     * location information to display.
     * 
     * <p>
     * Location information extraction is comparatively very slow and should be
     * avoided unless performance is not a concern.
     * 
     * @param value
     *            Boolean
     */
    public void setLocationInfo(String value) {
        if (value == null) {
            return;
        }
        locationInfo = OptionConverter.toBoolean(value, locationInfo);
    }
    
    /**
     * Returns string value of boolean indicating whether or not locationInfo is
     * turned on
     * 
     * @return Boolean "true" or "false"
     */
    public String getLocationInfo() {
        return locationInfo ? "true" : "false";
    }
   
    /**
     * This method is called by the <b>AppenderSkeleton#doAppend </b> method.
     * It adds the <b>LoggingEvent</b> to a bounded buffer from which the
     * dispatcher forwards it to the attached appenders.
     */
    public void append(LoggingEvent event) {
        // Set the NDC and thread name for the calling thread as these
        // LoggingEvent fields were not set at event creation time.
        event.getNDC();
        event.getThreadName();
        if (locationInfo) {
            event.getLocationInformation();
        }

        // Blocks the logging thread while the buffer is full, until the dispatcher frees a slot.
        synchronized (buffer) {
            while (buffer.isFull()) {
                try {
                    buffer.wait();
                } catch (InterruptedException e) {
                    LogLog.error(
                            "LocaleAppender cannot be interrupted.", e);
                }
            }
            buffer.put(event);
            // Only the first event put into an empty buffer needs to wake the dispatcher. With
            // more queued it is either busy or about to take the next one.
            if (buffer.wasEmpty()) {
                buffer.notify();
            }
        }

    }

    /**
     * The framework calls this when terminating the logging framework. Make
     * sure that all the buffered events are dispatched out to all the left over
     * appenders. Any subsequent attempt to log using this appender will result
     * in an error status.
     */
    public void close() {
        // closed comes from AppenderSkeleton, so a second close returns at once.
        if (closed) {
            return;
        }
        closed = true;
        dispatcher.close();
        try {
            // Waits until the dispatcher has drained the buffer and returned, so buffered events
            // reach the target appenders before close returns.
            dispatcher.join();
        } catch (InterruptedException e) {
            LogLog
                    .error(
                            "Got an InterruptedException while waiting for the dispatcher to finish.",
                            e);
        }
        dispatcher = null;
        buffer = null;
    }

    private Dispatcher dispatcher;

    private AppenderAttachableImpl attachable;

    private boolean locationInfo = false;

    private LocaleMap localeMap;
}
