/*
 * Renders a user JavaScript with one script engine shared by all threads and a per-thread cache of
 * script contexts in which the default and custom libraries have already been evaluated. render
 * builds the library source from the model, derives a cache key from it, and reuses or creates the
 * context through createScriptContext. It then snapshots the context's engine scope, adds the
 * request's script_bindings, evaluates the user script through evalWithRetry and restores the
 * snapshot, so the cached context returns to its post-library state. The script's result is
 * written to the response as text.
 */
package com.garderen.ext.templating.mvc.views;

import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.templating.exception.ScriptRenderException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.script.Bindings;
import javax.script.ScriptContext;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineFactory;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;
import javax.script.SimpleScriptContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.web.servlet.View;

/**
 * Renders a user JavaScript with a shared script engine.
 * <p>The default and custom script libraries are evaluated once into a script context
 * that is cached per thread, keyed by the library contents. A cached context is
 * rebuilt once it is older than one day.
 */
public class CachingJavaScriptView implements View {
	 private static final ContextLogger logger = LoggingManager.getContextLogger(CachingJavaScriptView.class);
	 /**
	  * Loaded once with the class; it supplies the fallback engine bean and, for Nashorn, the
	  * global bindings.
	  */
	 private static ApplicationContext context = new ClassPathXmlApplicationContext("com/garderen/ext/templating/mvc/config/scriptengine.xml");
	 /**
	  * Passed to the Nashorn factory's getScriptEngine(String[]) overload when that engine is
	  * chosen.
	  */
	 private static final String[] NASHORN_FACTORY_OPTIONS=new String[]{
		        "--persistent-code-cache",
		        "--optimistic-types=true",
		        "-pcc",
		        "--class-cache-size=50000"
		    };
	 /**
	  * Created lazily in render under oLock and then shared by every thread; per-thread state
	  * lives only in the cached contexts.
	  */
	 private static ScriptEngine statEngine = null;
	 /**
	  * Per-thread map from library key to cached context, so each thread evaluates the libraries
	  * itself the first time it meets a key.
	  */
	 private static final ThreadLocal<HashMap<String, TLElement>> tlElements = new ThreadLocal<HashMap<String, TLElement>>();		
	 private static class TLElement {
		 private ScriptContext tleScriptContext;
		 private long tleCreated;
		 public TLElement(ScriptContext sc) {
			 tleScriptContext = sc;
			 tleCreated = System.currentTimeMillis();
		 }
		// returns null once the context is older than one day
		public ScriptContext getScriptContext() {
			// 86400000 ms is 24 × 60 × 60 × 1000, one day. A null return makes render rebuild the
			// context and reset the timestamp through setScriptContext.
			if (System.currentTimeMillis() - tleCreated > 86400000l) return null;
			else return tleScriptContext;
		}
		public void setScriptContext(ScriptContext sc) {
			tleScriptContext = sc;
			tleCreated = System.currentTimeMillis();
		} 
	}
	 
	private static Object oLock = new Object();
	/**
	 * Null until first checked, then decided once under oLock. It is set to false later if Nashorn
	 * cannot be created through reflection.
	 */
	private static Boolean bCanUseNashornEngine = null;
	private static ScriptEngine getNewScriptEngineInstance(boolean force) {
		ScriptEngine ret = null;
		/*
		 *  See if we can use Nashorn, need 1.8, then a properly registered factory / arg style
		 */
		if (bCanUseNashornEngine == null) {
			synchronized (oLock) {
				if (bCanUseNashornEngine == null) { 
					bCanUseNashornEngine = new Boolean(false); // preset
					String javaVersion = System.getProperty("java.version");
					// Nashorn is only considered when java.version starts with "1.8." and a
					// registered factory's engine name contains "Nashorn"; otherwise the Spring
					// bean "scriptEngineBean" is used.
					if (javaVersion != null && javaVersion.startsWith("1.8.")) {
						ScriptEngineManager scriptEngineManager = new ScriptEngineManager();
						List<ScriptEngineFactory> engineFactories = scriptEngineManager.getEngineFactories();
						for (Iterator<ScriptEngineFactory> factoryIterator = engineFactories.iterator(); factoryIterator.hasNext();) {
							ScriptEngineFactory engineFactory = factoryIterator.next();
							String engineName = engineFactory.getEngineName();
							if (engineName != null && engineName.contains("Nashorn")) {
								bCanUseNashornEngine = new Boolean(true);
								break;
							}
						}
					}
				}
			}
		}
		if (!bCanUseNashornEngine) {
			ret = context.getBean("scriptEngineBean", ScriptEngine.class);
		} else {
			try {
				Class nashornFactoryClass = Class.forName("jdk.nashorn.api.scripting.NashornScriptEngineFactory");
				Method getScriptEngineMethod = nashornFactoryClass.getDeclaredMethod("getScriptEngine", new Class[] { String[].class });
				ScriptEngineFactory engineFactory = (ScriptEngineFactory) nashornFactoryClass.newInstance();
				// The options array is wrapped in an Object[] so reflection passes it as the
				// single String[] argument rather than spreading it into separate arguments.
				ret = (ScriptEngine) getScriptEngineMethod.invoke(engineFactory, new Object[] { NASHORN_FACTORY_OPTIONS });
				// The Nashorn engine gets the Spring "bindings" bean as its global scope, which
				// createScriptContext later copies into each new context.
				Bindings bindings = context.getBean("bindings", Bindings.class);
				ret.setBindings(bindings, ScriptContext.GLOBAL_SCOPE);
				if(logger.isDebugEnabled()){
					StringBuilder sb = new StringBuilder();
					for(int i=0; i < NASHORN_FACTORY_OPTIONS.length; i++) {
						if (i > 0) sb.append(" ");
						sb.append(NASHORN_FACTORY_OPTIONS[i]);
					}
					logger.debug("Arguments to getScriptEngine(): " + sb.toString());
				}
			} catch (ReflectiveOperationException roe) {
				if(logger.isErrorEnabled()) logger.error("Unable to explicitly use Nashorn script engine via reflection: " + roe);
				// Once reflection fails the flag stays false, so later calls go straight to the
				// Spring bean.
				bCanUseNashornEngine = new Boolean(false);
			}// catch
			if(ret == null) {
				ret = context.getBean("scriptEngineBean", ScriptEngine.class);
			}
		}
		if (ret == null) {
			if(logger.isDebugEnabled()) logger.debug("Unable to find any engine");
		} else {
			ScriptEngineFactory engineFactory = ret.getFactory();
			if (engineFactory != null && logger.isDebugEnabled()) {
				logger.debug("Using engine: " + engineFactory.getEngineName() + " version: " + engineFactory.getEngineVersion()); 
			}
		}
		return ret;
	}
	
	// On failure the evaluation is retried once on a new engine; the shared engine, which other
	// threads and their cached contexts use, stays in place
	private Object evalWithRetry(String script, ScriptContext sc) throws ScriptException 
	{
		Object ret = null;
		try {
			ret = statEngine.eval(script, sc);
		} catch (ScriptException se) {
			if (logger.isErrorEnabled()) logger.error("Caught ScriptException while compiling script, re-creating engine and retrying");
			logScriptException(se, script);
			// If the retry also fails, its ScriptException propagates to the caller.
			ret = getNewScriptEngineInstance(true).eval(script, sc);
		}
		return ret;
	}

	private ScriptContext createScriptContext(String key, String script) throws ScriptRenderException 
	{
		SimpleScriptContext scriptContext = new SimpleScriptContext();
		// Each context gets its own engine-scope bindings from the shared engine, so library
		// definitions in one cached context do not appear in another.
		scriptContext.setBindings(statEngine.createBindings(), ScriptContext.ENGINE_SCOPE);
		
		// The global scoped bindings of the engine, if present, are copied to every context
		Bindings bindings = statEngine.getBindings(ScriptContext.GLOBAL_SCOPE);					
		if (bindings != null) {
			for (Map.Entry<String, Object> e : bindings.entrySet()) {
				scriptContext.setAttribute(e.getKey(), e.getValue(), ScriptContext.ENGINE_SCOPE);
			}
		}
		
		try {
			evalWithRetry(script, scriptContext);
		} catch (ScriptException se) {
			if (logger.isErrorEnabled()) logger.error("Caught ScriptException while pre-compiling script context for key: " + key);
			StringBuffer sb = logScriptException(se, script);
			throw new ScriptRenderException(se.getMessage(), sb.toString(), script, se);
		}									
		
		// With Nashorn, the entries of the "nashorn.global" map found in engine scope after
		// evaluation are copied into engine scope as plain attributes. The snapshot taken in
		// render therefore includes them.
		if (bCanUseNashornEngine) {
			Map nashornGlobal = (Map) scriptContext.getBindings(ScriptContext.ENGINE_SCOPE).get("nashorn.global");
			if (nashornGlobal != null) {
				for (Map.Entry<String, Object> e : ((Set<Map.Entry<String, Object>>) nashornGlobal.entrySet())) {
					scriptContext.setAttribute(e.getKey(), e.getValue(), ScriptContext.ENGINE_SCOPE);
				}
			}
		}
		return scriptContext;
	}
	
	
	
	private StringBuffer logScriptException(ScriptException se, String script) {
		StringBuffer sb = new StringBuffer();
		try {
			if (logger.isErrorEnabled()) {
				if(logger.isDebugEnabled()) logger.debug(script);
				logger.error(se.getMessage());
				int lineNum = se.getLineNumber();
				if (lineNum > -1) {
					LineNumberReader lineReader = new LineNumberReader(new StringReader(script));
					int startLineNum = Math.max(lineNum - 2, 0);
					for (int i=0; i<startLineNum; i++) {
						lineReader.readLine();
					}
					for (int i=startLineNum; i<startLineNum+3; i++) {
						String line = lineReader.readLine();
						// A script shorter than the three-line window ends the excerpt early with
						// what has been gathered so far.
						if (line == null) return sb;
						line = lineReader.getLineNumber() + ": " + line;
						logger.error(line);
						if (i == lineNum - 1) {
							line = "<b>" + line + "</b>";
						}
						sb.append(line + "<br/>");
					}
				}
			}
		} catch (IOException ioe) {
			logger.error("Unable to show line numbers: " + ioe.getMessage(), ioe);
		}
		return sb;
	}
	
	public String getContentType()
    {
        return "text/html";
    }
		
	@Override
	public void render(Map model, HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
	        String userScript = (String) model.get("com.garderen.ext.templating.script.bindings.user_script");

	        // A null or empty user script writes nothing to the response.
	        if(!StringUtil.isEmpty(userScript)){
	        	

	        	// synchronized so that only one thread creates the shared engine
	            if (statEngine == null) {
	            	synchronized (oLock) {
	    	            if (statEngine == null) statEngine = getNewScriptEngineInstance(true);
	            	}
	            }	

	        	String defaultScriptLib = (String) model.get("com.garderen.ext.templating.script.bindings.default_script_library");
	        	// The initial capacity is only a size hint: three times the default library
	        	// length, or 16 when there is none.
	        	StringBuilder sbDefCustScripts = new StringBuilder(defaultScriptLib == null ? 16 : defaultScriptLib.length()*3);
	        	if (!StringUtil.isEmpty(defaultScriptLib)) sbDefCustScripts.append(defaultScriptLib);	
				List customScriptLib = (List) model.get("com.garderen.ext.templating.script.bindings.custom_script_library");
				if (customScriptLib != null && customScriptLib.size() > 0) {
					// Each custom library entry is appended through its toString with no
					// separator, in list order after the default library.
					for(Object script : customScriptLib) {
						sbDefCustScripts.append(script);
					}
				}
				String scriptSource = sbDefCustScripts.toString();
				// Whitespace is removed only for building the key; the context is still built from
				// scriptSource.
				String compactSource = scriptSource.replaceAll("[ \t\n\f\r]+", "");
				// The key is the source hash plus the first and last 16 non-whitespace characters,
				// or the whole compacted text when it has 16 or fewer. For example, "var a = 1;"
				// compacts to "vara=1;" and gives "tlekey-<hash>-vara=1;".
				String tlElementKey = new String("tlekey-" + scriptSource.hashCode() + "-" + ((compactSource.length() > 16) ? compactSource.substring(0, 16) + "-" + compactSource.substring(compactSource.length() - 16, compactSource.length()) : compactSource));
				
				// The first use on a thread creates that thread's map.
				if (tlElements.get() == null) {
					tlElements.set(new HashMap<String, TLElement>());
				} 
				TLElement tlElement = tlElements.get().get(tlElementKey);
				
				ScriptContext scriptContext;
				
				if (tlElement != null) {
					if (logger.isDebugEnabled()) logger.debug("Found thread local element with key: " + tlElementKey);
					scriptContext = tlElement.getScriptContext();
					if (scriptContext == null) {
						if (logger.isDebugEnabled()) logger.debug("Cached script context is null or expired, recreating");
						scriptContext = createScriptContext(tlElementKey, scriptSource); 
						tlElement.setScriptContext(scriptContext);
					}					
				} else {
					// No cached context for this key yet, create one
					if (logger.isDebugEnabled()) logger.debug("Creating thread local element with key: " + tlElementKey);
					scriptContext = createScriptContext(tlElementKey, scriptSource); 
					tlElement = new TLElement(scriptContext);
					tlElements.get().put(tlElementKey, tlElement);
				}
				
				// Now load up the per-request script_bindings map; the cached engine scope is
				// restored after the user script has run
				Bindings engineScope = scriptContext.getBindings(ScriptContext.ENGINE_SCOPE);
				// Copied before the request bindings are added, so the finally block can tell
				// request-added names from library names.
				Map<String, Object> savedEngineScope = new HashMap<String, Object>(engineScope);
				// The model must hold a HashMap under "script_bindings"; a missing entry throws
				// NullPointerException in the loop.
				HashMap bindings = (HashMap) model.get("script_bindings");
		        for (Object e : bindings.entrySet()) {
		        	scriptContext.setAttribute(((Map.Entry<String, Object>) e).getKey(), ((Map.Entry<String, Object>) e).getValue(), ScriptContext.ENGINE_SCOPE);
		        }		
				
		        // Evaluate the user script in this scriptContext
		        String responseContent = new String();
		        try {
		        	// The result must be a String or null, and a null result prints as "null".
		        	responseContent = (String) evalWithRetry(userScript, scriptContext);
		        } catch (ScriptException se) {
					StringBuffer sb = logScriptException(se, userScript);
					throw new ScriptRenderException(se.getMessage(), sb.toString(), userScript, se);
		        } finally {
		        	// Removes every name not in the snapshot, including names the user script
		        	// defined, then puts back library values the request may have overwritten.
		        	// This runs on success and on failure alike.
		        	for (Object k : engineScope.keySet().toArray()) {
		        		if (!savedEngineScope.containsKey(k)) engineScope.remove(k);
		        	}
		        	engineScope.putAll(savedEngineScope);
		        }
		        
		        
				// pass processed JS to print out
				response.getWriter().print(responseContent);    	     
	        }
	}

	
}
