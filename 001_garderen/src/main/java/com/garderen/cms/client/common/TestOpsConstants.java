package com.garderen.cms.client.common;

/**
 * TestOpsConstants provides access to the constants defined
 * by the ITestOps sessions beans.
 */

public class TestOpsConstants {
	/**
	 * The constructor for this constants class.
	 */

	private TestOpsConstants() {
	}

	/**
	 * CMSTestOps provides access to the constants defined by the
	 * ITestOps sessions bean.
	 */

	public static class CMSTestOps {
		/**
		 * The JNDI name of the deployed ITestOps session bean.
		 */

		public static final String JNDI_NAME = "vignette.ejb.cms.CMSTestOps";

		/**
		 * The constructor for this constants class.
		 */

		private CMSTestOps() {
		}
	}
}
