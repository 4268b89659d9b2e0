/*
 * Presents a static file as a content bean by forwarding each file-specific getter to the
 * StaticFile it wraps. The file is handed to ContentItemBeanImpl at construction and read back
 * through getWrappedObject, so every call sees whatever object the superclass currently holds.
 */
package com.garderen.as.client.api.wrapper;

import com.garderen.as.client.api.bean.FileBean;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.ext.templating.util.RequestContext;

import java.util.Date;

public class FileBeanImpl extends ContentItemBeanImpl implements FileBean {

	/**
	 * Casts the superclass's wrapped object back to StaticFile; every getter below goes through
	 * this cast.
	 */
	private StaticFile getFile() {
		return (StaticFile) getWrappedObject();
	}
	
	public FileBeanImpl(StaticFile staticFile) {
		super(staticFile);
	}

	public FileBeanImpl(StaticFile staticFile, RequestContext rc) {
		super(staticFile, rc);
	}

	@Override
	public String getDescription() {
		return getFile().getDescription();
	}

	@Override
	public String getPlacementPath() {
		return getFile().getPlacementPath();
	}

	@Override
	public String getDirectory() {
		return getFile().getDirectory();
	}

	@Override
	public String getFileName() {
		return getFile().getFileName();
	}

	@Override
	public String getFileNameBase() {
		return getFile().getFileNameBase();
	}

	@Override
	public String getFileNameExtension() {
		return getFile().getFileNameExtension();
	}

	@Override
	public String getDeploymentType() {
		return getFile().getDeploymentType();
	}

	@Override
	public Date getFileModificationTime() {
		return getFile().getFileModificationTime();
	}

	@Override
	public long getFileSize() {
		return getFile().getFileSize();
	}
}
