/*
 * Locates and instantiates a plugin class for a servlet application. Its main attributes are read
 * from the manifest of the jar named after the requested class under /WEB-INF/lib. An ordered list
 * of candidate fully qualified names is then built, and each candidate goes to the subclass's
 * instantiateClass(String) until one yields an object. If none does, all collected error messages
 * are reported in a single exception.
 */
package com.garderen.as.ui.cm.ctm.shared.util.classloaders;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IOUtil;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.jar.Attributes;
import java.util.jar.JarInputStream;
import java.util.jar.Manifest;

import javax.servlet.ServletContext;

public abstract class VCMPluginInstantiator implements IVCMPluginInstantiator {

	// ----------------------- constants ---------------------------
	public static final String VCM_PLUGIN_CLASS = "VCM-Plugin-Class";

	// ----------------------- methods ------------------------------
	public Object instantiateVCMPlugin(ServletContext context_, ArrayList pkgs_, String className_)
			throws VCMPluginInstantiationException {
		ArrayList classList = getClassList(className_, pkgs_, getJarAttributes(context_, className_));
		return instantiateClass(classList);
	}

	/**
	 * context_ is not used. For example, "Foo" maps to "/WEB-INF/lib/Foo.jar".
	 */
	public String getPluginJarPath(ServletContext context_, String className_) {
		String path = "/WEB-INF/lib/";
		return path + className_ + ".jar";
	}

	// ----------------------- abstract-methods ------------------------------
	public abstract Object instantiateClass(String className_) throws VCMPluginInstantiationException;

	// ----------------------- protected-methods ------------------------------

	protected ArrayList getClassList(String className_, ArrayList pkgs_, Attributes attrs_) {
		ArrayList classList = new ArrayList();
		String className = className_;
		if (attrs_ != null) {
			String attrClassName = attrs_.getValue(VCM_PLUGIN_CLASS);
			if (attrClassName != null) {
				className = attrClassName;
				String pkgName = (String) attrs_.getValue(Attributes.Name.CLASS_PATH);
				if (pkgName != null) {
					classList.add(pkgName + "." + className);
				}
			}
		}
		if (pkgs_ != null) {
			for (Iterator pkgItor = pkgs_.iterator(); pkgItor.hasNext();) {
				classList.add(((String) pkgItor.next()) + "." + className);
			}
		}
		classList.add(className);
		return classList;
	}

	/**
	 * Returns null when the resource is missing, the jar has no manifest, or reading fails. In
	 * every case, the finally block quietly closes both streams.
	 */
	protected Attributes getJarAttributes(ServletContext context_, String className_) {
		String jarPath = getPluginJarPath(context_, className_);
		InputStream in = null;
		JarInputStream jin = null;
		try {
			in = context_.getResourceAsStream(jarPath);
			if (in == null) {
				return null;
			}
			jin = new JarInputStream(in);
			if (jin == null) {
				return null;
			}
			Manifest mf = jin.getManifest();
			// a jar without a manifest has no plugin attributes
			if (mf == null) {
				return null;
			}
			return (mf.getMainAttributes());
		} catch (IOException ex) {
			if (log.isDebugEnabled()) {
				log.debug("Couldnt get stream for [" + jarPath + "]." + ex);
			}
			return null;
		} finally {
			IOUtil.closeQuietly(jin);
			IOUtil.closeQuietly(in);
		}
	}

	/**
	 * The first non-null object wins. A candidate returning null is skipped silently, while a
	 * thrown exception appends its message to exMsgs. The exception is thrown only after every
	 * candidate has been tried.
	 */
	protected Object instantiateClass(ArrayList classList_) throws VCMPluginInstantiationException {
		String exMsgs = "";
		for (Iterator classItor = classList_.iterator(); classItor.hasNext();) {
			try {
				Object obj = instantiateClass((String) classItor.next());
				if (obj != null) {
					return obj;
				}
			} catch (VCMPluginInstantiationException ex1) {
				exMsgs += ex1.getMessage();
			}
		}
		MsgObject mo = CtmClassloadersMsg.getMsgObject("3",
				classList_, exMsgs);
		throw new VCMPluginInstantiationException(this, mo);
	}

	/**
	 * Used by getJarAttributes to log, at debug level, jars that could not be read.
	 */
	static ContextLogger log = LoggingManager.getContextLogger(VCMPluginInstantiator.class
			.getName());

}
