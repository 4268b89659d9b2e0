package com.garderen.util;

/**
 *  The class to set the control variables for exports to XML format
 *
 */
public class ExportXMLControl implements IExportXMLControl {
	/**
	 * By default an export is not marked for a package file until set.
	 */
	private boolean exportForPackageFile_ = false;
	/**
	 * The namespace prefix defaults to an empty string rather than null. The version stays null
	 * until setVersion is called.
	 */
	private String namespacePrefix_ = "";
	private String version_ = null;
	/**
	 * Set that the given export can be safely included in a package (namely,
	 * it has only "basic" read/write properties and does not contain build-review status)
	 * @param exportForPackageFile <code>true</code> if the export is to a Package file
	 */
	@Override
	public void setExportForPackageFile(boolean exportForPackageFile) {
		exportForPackageFile_ = exportForPackageFile;
	}

	/**
	 * Get the value of the export for package file setting
	 * @return boolean <code>true</code> indicating the export for package file setting
	 */
	@Override
	public boolean getExportForPackageFile() {
		return exportForPackageFile_;
	}

	/**
	 * Set the desired namespace prefix
	 * @param namespacePrefix desired the prefix to be set
	 */
	@Override
	public void setNamespacePrefix(String namespacePrefix) {
		namespacePrefix_ = namespacePrefix;
	}

	/**
	 * Get namespace prefix desired for the XML document
	 * @return String the namespace prefix
	 */
	@Override
	public String getNamespacePrefix() {
		return namespacePrefix_;
	}

	/**
	 * Set the version of package DTD to be generated
	 * @param version the specified version
	 */
	@Override
	public void setVersion(String version) {
		version_ = version;
	}

	/**
	 * Get the desired version of package to be generated
	 * @return String version of the package DTD
	 */
	@Override
	public String getVersion() {
		return version_;
	}
}
