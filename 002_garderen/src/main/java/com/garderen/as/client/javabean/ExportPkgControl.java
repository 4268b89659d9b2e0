/*
 * Holds the options for exporting a package: seven process flags, all true until changed, and a
 * namespace prefix that starts empty. write serializes the control as one self-closing XML
 * element. The base class contributes its own output between the element name and the flag
 * attributes written here.
 */
package com.garderen.as.client.javabean;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;

public class ExportPkgControl extends ImportExportPkgControl implements IExportXMLControl, Serializable {

	/**
	 * Each flag defaults to true, so a freshly built control exports every related item until a
	 * setter turns one off.
	 */
	private boolean processChannelAssocs_ = true;
	private boolean processSubChannels_ = true;
	private boolean processContentTypeRefs_ = true;
	private boolean processProjectContent_ = true;
	private boolean processSubProjects_ = true;
	private boolean processSubPreferences_ = true;
	private boolean processContentReferences_ = true;
	private String namespacePrefix_ = "";
	
	public ExportPkgControl ()
	{}

	public boolean getProcessChannelAssocs()
	{
	    return processChannelAssocs_;
	}
	
	public void setProcessChannelAssocs(boolean processChannelAssocs)
	{
	    processChannelAssocs_ = processChannelAssocs;
	}
	
	public boolean getProcessSubChannels()
	{
	    return processSubChannels_;
	}
	
	public void setProcessSubChannels(boolean processSubChannels)
	{
	    processSubChannels_ = processSubChannels;
	}
	
	public boolean getProcessContentTypeRefs()
	{
	    return processContentTypeRefs_;
	}
	
	public void setProcessContentTypeRefs(boolean processContentTypeRefs)
	{
	    processContentTypeRefs_ = processContentTypeRefs;
	}

	public boolean getProcessProjectContent()
	{
	    return processProjectContent_;
	}
	
	public void setProcessProjectContent(boolean processProjectContent)
	{
	    processProjectContent_ = processProjectContent;
	}
	public boolean getProcessSubProjects()
	{
	    return processSubProjects_;
	}
	public void setProcessSubPreferences(boolean processSubPreferences)
	{
	    processSubPreferences_ = processSubPreferences;
	}
	public boolean getProcessSubPreferences()
	{
	    return processSubPreferences_;
	}
	public void setProcessSubProjects(boolean processSubProjects)
	{
	    processSubProjects_ = processSubProjects;
	}
	public boolean getProcessContentReferences()
	{
	    return processContentReferences_;
	}
	public void setProcessContentReferences(boolean processContentReferences)
	{
	    processContentReferences_ = processContentReferences;
	}
	public String getNamespacePrefix()
	{
	    return namespacePrefix_;
	}
	/**
	 * Null is stored as an empty string; together with the empty default, getNamespacePrefix never
	 * returns null.
	 */
	public void setNamespacePrefix(String namespacePrefix)
	{
	    namespacePrefix_ = namespacePrefix;
	    if (namespacePrefix_ == null) namespacePrefix_ = "";
	}
	
    public String getVersion() {
        return null;
    }

    public void setVersion(String version) {
    }
    
	/**
	 * Order matters: the element name comes first, then the base class's output, then the flags,
	 * then the closing "/>". Moving super.write after the flags would change the attribute order
	 * in the output.
	 */
	@Override
	public void write(Writer writer) throws java.io.IOException
	{
	    writer.write("<exportPkgControl");
	    super.write(writer);
		// Booleans concatenate as "true" or "false", so every attribute value is a bare literal
		// that needs no XML escaping; a default control writes channelAssocs="true".
		writer.write(" channelAssocs=\"" + processChannelAssocs_ + "\"");
		writer.write(" subChannels=\"" + processSubChannels_ + "\"");
		writer.write(" contentTypeRefs=\"" + processContentTypeRefs_ + "\"");
		writer.write(" projectContent=\"" + processProjectContent_ + "\"");
		writer.write(" subProjects=\"" + processSubProjects_ + "\"");
		writer.write(" subPreferences=\"" + processSubPreferences_ + "\"");
		writer.write(" contentReferences=\"" + processContentReferences_ + "\"");
    	writer.write("/>");
	}
}
