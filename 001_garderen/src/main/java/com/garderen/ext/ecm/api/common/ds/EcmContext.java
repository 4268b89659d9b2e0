package com.garderen.ext.ecm.api.common.ds;

import java.io.Serializable;
import java.util.Locale;

/**
 * A request made to an ECM connector, carrying the locale of the requesting user.
 */
public class EcmContext implements Serializable {

	private static final long serialVersionUID = 1L;

	private Locale requestLocale;

	public Locale getRequestLocale() {
		return requestLocale;
	}

	public void setRequestLocale(Locale requestLocale) {
		this.requestLocale = requestLocale;
	}
}
