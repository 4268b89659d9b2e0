package com.garderen.as.server.event;

import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.common.AlarmMsg;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.server.wf.EmailNotifier;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

/**	
 * This listener will pick up alarm events and send them out in an email while using the system user's locale to determine the message.    
 */
public class AlarmEventListener extends EmailNotifier implements IEventListener {
	private static final ContextLogger log = LoggingManager.getContextLogger(AlarmEventListener.class);

	private AlarmEvent _event;

	private Alarm _alarm;

	/** Constructor call */
	public AlarmEventListener() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.garderen.as.server.event.IAsEventListener#getPriority()
	 */
	public int getPriority() {
		return 1000;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.garderen.as.server.event.EventListener#initialize()
	 */
	public void initialize() throws ApplicationException, AuthorizationException, ValidationException {		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.garderen.as.server.event.EventListener#cleanup()
	 */
	public void cleanup() throws ApplicationException, AuthorizationException, ValidationException {
	}

	/**
	 * Handles the email send operation
	 * 
	 * @param event AsEvent
	 */
	public void consume(AsEvent event) throws ApplicationException, AuthorizationException, ValidationException {
		// Other event types are ignored. The event and alarm are held in fields because
		// getEmailSubject and getEmailBody read them without parameters. Those two therefore
		// depend on consume having run first.
		if (event instanceof AlarmEvent) {
			_event = (AlarmEvent) event;
			_alarm = _event.getAlarm();
			log.debug("consume(event=" + event.getType() + ", alarm=" + _alarm + ")");
			sendEmail(getTo(getUser()), getFrom(), getEmailSubject(), getEmailBody());
		}
	}

	/**
	 * Determines the subject based on the locale.
	 */
	public String getEmailSubject() {
		String key = null;
		String[] args = null;
		// The message key depends on the event type. Update adds the alarm count as a second
		// argument. The level is always localized with the system user's locale.
		if (_event.getType().equals(AlarmEvent.ALARM_CREATE)) {
			key = "5";
			args = new String[] { _alarm.getLevel().toMsgObject().localize(getLocale(getUser())) };

		} else if (_event.getType().equals(AlarmEvent.ALARM_UPDATE)) {
			key = "6";
			args = new String[] { _alarm.getLevel().toMsgObject().localize(getLocale(getUser())), Integer.toString(_alarm.getCount()) };
		} else if (_event.getType().equals(AlarmEvent.ALARM_DELETE)) {
			key = "7";
			args = new String[] { _alarm.getLevel().toMsgObject().localize(getLocale(getUser())) };
		}

		MsgObject subject = AlarmMsg.getMsgObject(key, args);
		return subject.localize(getLocale(getUser()));
	}
	
	@Override
	public String getEmailBody() {
		return _alarm.getMsgObject().localize(getLocale(getUser()));
	}

	/**
	 * Static, so the first lookup result, or the fallback, is shared by every instance for the
	 * rest of the run.
	 */
	private static String user = null;

	/**
	 * Gets the user to be used for the email subject locale, right now it is CMSLocalData.getCMSComp().getSystemUser()
	 * @return the user name
	 */
	private String getUser() {
		if (user == null) {
			try {
				// If the lookup throws, it is logged at debug level and the fixed fallback name is
				// cached. The lookup is not retried.
				user = CMSLocalData.getCMSComp().getSystemUser();
			} catch (Exception e) {
				log.debug("getUser exception", e);
				user = "vgnadmin";
			}
		}
		return user;
	}
	
	final static private String DEFAULT_USER = "vgnadmin";
}
