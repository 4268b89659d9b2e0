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

/**
 * Subclasses supply instantiateClass(String). The manifest lookup and the ordering of candidate
 * names are shared here.
 */
public abstract class VCMPluginInstantiator implements IVCMPluginInstantiator
{
  public static final String VCM_PLUGIN_CLASS = "VCM-Plugin-Class";

  static ContextLogger log = LoggingManager.getContextLogger(VCMPluginInstantiator.class.getName());

  /**
   * Instantiate the plugin for this context
   * If default jar path is used, no need to override this method, otherwise getPluginJarPath(..)
   * will need to be overriden
   * 
   * @param context_
   * @param pkgs_
   * @param className_
   * 
   * @return plugin object
   * @throws VCMPluginInstantiationException
   */
  public Object instantiateVCMPlugin(ServletContext context_, ArrayList pkgs_, String className_)
         throws VCMPluginInstantiationException
  {
    // Jar attributes are read first because VCM-Plugin-Class can replace the class name used in
    // every candidate.
    ArrayList classList = getClassList(className_, pkgs_, getJarAttributes(context_, className_));
    return instantiateClass(classList);
  }

  /**
   * Returns the default jar path for a plugin
   * If one wishes to put the jar in a different location this method will
   * need to be overriden
   * 
   * @param context_
   * @param className_
   * 
   * @return path of the plugin jar
   */
  public String getPluginJarPath(ServletContext context_, String className_)
  {
    // plugin jar location
    String path = "/WEB-INF/lib/";
    // For example, className_ "Foo" gives "/WEB-INF/lib/Foo.jar".
    return (path + className_ + ".jar");
  }

  /**
   * Return null or throw VCMPluginInstantiationException to let instantiateClass(ArrayList) move
   * on to the next candidate.
   */
  public abstract Object instantiateClass(String className) throws VCMPluginInstantiationException;

  /**
   * Candidates are built in this order: manifest Class-Path plus name, then each package, then the
   * bare name. For example, VCM-Plugin-Class "Bar", Class-Path "a.b" and pkgs_ ["x"] give
   * ["a.b.Bar", "x.Bar", "Bar"]. The Class-Path value is used as a package prefix as it stands.
   */
  protected ArrayList getClassList(String className_, ArrayList pkgs_, Attributes attrs_)
  {
    ArrayList classList = new ArrayList();
    String className = className_;
    String pkgName = null;

    if (attrs_ != null)
    {
      String attrClassName = attrs_.getValue(VCM_PLUGIN_CLASS);
      if (attrClassName != null)
      {
        className = attrClassName;
        pkgName = attrs_.getValue(Attributes.Name.CLASS_PATH);
        if (pkgName != null)
        {
          classList.add(pkgName + "." + className);
        }
      }
    }

    if (pkgs_ != null)
    {
      for (Iterator pkgItor = pkgs_.iterator(); pkgItor.hasNext();)
      {
        // Elements of pkgs_ must be Strings, otherwise ClassCastException. Duplicates are kept.
        classList.add(((String) pkgItor.next()) + "." + className);
      }
    }

    // as a last resort try the class name on its own
    classList.add(className);

    return classList;
  }

  protected Attributes getJarAttributes(ServletContext context_, String className_)
  {
    String jarPath = getPluginJarPath(context_, className_);
    InputStream in = null;
    JarInputStream jin = null;
    try
    {
      // Locate jar in our WEB-INF classpath.
      in = context_.getResourceAsStream(jarPath);
      // A missing jar yields null attributes, and the candidates fall back to className_.
      if (in == null)
        return null;

      // Read the jar's main manifest attributes
      jin = new JarInputStream(in);
      if (jin == null)
        return null;

      Manifest mf = jin.getManifest();
      if (mf == null)
        return null;
      return mf.getMainAttributes();
    }
    catch (IOException ex)
    {
      // The IOException is swallowed and logged only at debug level, so a bad jar looks the same
      // as no manifest.
      if (log.isDebugEnabled())
        log.debug("Couldnt get stream for [" + jarPath + "]." + ex);
    }
    finally
    {
      IOUtil.closeQuietly(jin);
      IOUtil.closeQuietly(in);
    }
    return null;
  }

  /**
   * The first non-null object wins. The list always has at least the bare name. Exceptions other
   * than VCMPluginInstantiationException propagate immediately.
   */
  protected Object instantiateClass(ArrayList classList_)
         throws VCMPluginInstantiationException
  {
    String exMsgs = "";
    for (Iterator classItor = classList_.iterator(); classItor.hasNext();)
    {
      try
      {
        Object obj = instantiateClass((String) classItor.next());
        if(obj == null) {
          continue;
        }
        return obj;
      }
      catch (VCMPluginInstantiationException ex)
      {
        // Failure messages are appended in candidate order with nothing between them.
        exMsgs = exMsgs + ex.getMessage();
      }
    }
    MsgObject mo = CtmClassloadersMsg.getMsgObject(CtmClassloadersMsg.ERR_NO_CLASS_AVAILABLE,
        classList_, exMsgs);
    throw new VCMPluginInstantiationException(this, mo);
  }
  
}
