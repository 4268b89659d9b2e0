/*
 * Loads a template's text from a class loader's resources, hands it to CfgTemplateParser, and
 * names the resulting CfgTemplate after the requested resource. getTemplateMgr creates one shared
 * instance on its first call and returns it afterwards.
 */
package com.garderen.config.server.template;

import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.log4j.Level;

public class CfgTemplateMgr
{

    public static final int TEMPBUFSIZ = 4096;
    private static CfgTemplateMgr mTemplateMgr;
	
    private static ContextLogger log = LoggingManager.getContextLogger(CfgTemplateMgr.class.getName());

	public static CfgTemplateMgr getTemplateMgr ()
	{
		if (mTemplateMgr  == null)
			mTemplateMgr = new CfgTemplateMgr();
		
		return mTemplateMgr;
	}

    public CfgTemplate getTemplate (ClassLoader loader, String name) throws ConfigException
    {
	
	// getTemplateBody must succeed first; a missing or unreadable resource throws ConfigException
	// before parsing starts.
	String templateBodyStr = getTemplateBody(loader, name);
	CfgTemplate parsedTemplate = CfgTemplateParser.parseTemplate(name, templateBodyStr);
	
	parsedTemplate.setName(name);	
	return parsedTemplate;
    }
    
    public String getTemplateBody(ClassLoader loader, String name) throws ConfigException 
    {
	 StringBuffer tbuf = new StringBuffer(TEMPBUFSIZ);
	 InputStream tstr = null;
	 String dispName = name;
	 // A class loader takes resource names without a leading slash, so "/tpl/a.xml" is looked up
	 // as "tpl/a.xml"; an empty name throws StringIndexOutOfBoundsException here.
	 if (name.charAt(0) == '/')
	 {
		dispName = name.substring(1, name.length());
	 }
	 tstr = loader.getResourceAsStream(dispName);
	
	if (tstr == null)
	{
	    MsgObject msgObj = CSTemplateMsg.getMsgObject(CSTemplateMsg.TEMPLATE_NOT_FOUND, dispName);
	    if (log.isEnabledFor(Level.ERROR)) log.error(msgObj);
	    throw new ConfigException(msgObj.toString());
	}
	    
	try 
	{
	    // The reader decodes bytes with the platform default charset.
	    InputStreamReader isr = new InputStreamReader(tstr);
	    BufferedReader br = new BufferedReader(isr);
	    int ch = br.read();
	    // read returns -1 at end of stream, but the loop also stops at a NUL character, so any
	    // text after one is left out.
	    while (ch > 0) 
	    {
		tbuf.append((char)ch);
		ch = br.read();
	    }
	    br.close();
	    isr.close();
	    tstr.close();
	} 
	catch (IOException e) 
	{
	    e.printStackTrace();
	    throw new ConfigException(e.toString());
	}
	finally
	{
	    try
	    {
		tstr.close();
	    }
	    catch (IOException ignored)
	    {
	    }
	}
	
	return new String(tbuf);
    }
}
