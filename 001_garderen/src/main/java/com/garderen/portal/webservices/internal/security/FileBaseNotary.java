/*
 * Supplies SingleKeyNotary with fixed version, subject and extended strings and a key read from a
 * configuration file. The key is loaded on the first getKeyData call and cached in keyData for
 * later calls.
 */
package com.garderen.portal.webservices.internal.security;

import com.garderen.webservices.toolkit.config.Configuration;
import com.garderen.webservices.toolkit.config.SoapLogger;
import com.garderen.webservices.toolkit.security.SingleKeyNotary;

import java.io.IOException;

public class FileBaseNotary extends SingleKeyNotary {
	private static final String version = "1.0";
	private static final String subject = "wskey";
	private static final String extended = "ext";
	private static final String filename = "FileBase_key.notary";
	private static SoapLogger LOG = Configuration.getLogger();
	/**
	 * Stays null until loadFile succeeds; a failed load leaves it null, so the next getKeyData
	 * call tries the file again.
	 */
	private byte[] keyData = null;

	protected String getVersion() {
		return version;
	}

	protected String getSubject() throws Exception {
		return subject;
	}

	protected String getExtended() throws Exception {
		return extended;
	}

	protected byte[] getKeyData() throws Exception {
		if (this.keyData == null) {
			loadFile();
		}
		return this.keyData;
	}

	private void loadFile() throws Exception {
		LOG.info(FileBaseNotary.class, "FileBaseNotary.loadFile[" + filename + "]");
		String filecontent = Configuration.loadContents(filename);
		if (filecontent == null) {
			throw new IOException("FileBaseNotary can not locate the file[" + filename + "]");
		} else {
			// Converts the file text to key bytes with the platform default charset.
			this.keyData = filecontent.getBytes();
		}
	}
}
