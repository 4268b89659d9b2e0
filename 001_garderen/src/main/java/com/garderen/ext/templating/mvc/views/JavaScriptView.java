/*
 * Renders a view by running script text through a pooled javax.script engine and printing the
 * script's string result as the response. render builds the script from the model's default
 * library, custom scripts and user script. It copies the model's script bindings into a fresh
 * engine-scope binding set, then evaluates either a compiled script or the raw text. Compiled
 * scripts sit in a lazily built cache sized from a Spring bean, and the engine pool, the cache and
 * its settings are static, so every instance shares them.
 */
package com.garderen.ext.templating.mvc.views;

import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.templating.exception.ScriptRenderException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.shared.cache.CacheException;
import com.garderen.shared.cache.HardLeastRecentlyUsedStrategy;
import com.garderen.shared.cache.ICache;
import com.garderen.shared.cache.ICacheFactory;
import com.garderen.shared.cache.ICacheStrategy;
import com.garderen.shared.cache.TimeToLiveStrategy;
import com.garderen.shared.cache.standard.StandardCacheFactory;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.script.Compilable;
import javax.script.CompiledScript;
import javax.script.ScriptContext;
import javax.script.ScriptEngine;
import javax.script.ScriptException;
import javax.script.SimpleBindings;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.aop.target.CommonsPoolTargetSource;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.web.servlet.View;

/**
 * Java Script view. Uses script engine to evaluate script.
 *
 */
public class JavaScriptView implements View {
    /**
     * LOGGER
     */
    private final static ContextLogger logger = LoggingManager.getContextLogger(JavaScriptView.class);

    /**
     * Loaded once, when the class is initialized, from the classpath XML. The engine pool and
     * cache settings below are beans taken from it, so a failure here fails class initialization.
     */
    private static ApplicationContext context = new ClassPathXmlApplicationContext(
            "com/garderen/ext/templating/mvc/config/scriptengine.xml");
    private static final String SCRIPT_ENGINE_VIEW_CACHE_NAME = "scriptEngineViewCache";

    /**
     * Pool for script engines.
     */
    private static CommonsPoolTargetSource pool = context.getBean("poolTargetSource",
            CommonsPoolTargetSource.class);

    private static JavaScriptViewCacheBean cacheParams = context.getBean(
            SCRIPT_ENGINE_VIEW_CACHE_NAME, JavaScriptViewCacheBean.class);

    /**
     * Volatile so that getCache's double-checked locking hands other threads a fully built cache.
     * It stays null if creation failed, and render then skips caching.
     */
    private static volatile ICache<String, Object> cache = null;

    /**
     * Builds the shared cache on first use, rechecking under the class lock so only one thread
     * creates it. It always adds an LRU strategy built with the configured size, and adds a TTL
     * strategy only when ttl is above zero. A CacheException is logged and null is returned, and
     * the next call tries again.
     */
    private static ICache<String, Object> getCache() {
        if (cache == null) {
            synchronized (JavaScriptView.class) {
                if (cache == null) {
                    ICacheFactory cacheFactory = new StandardCacheFactory();
                    String name = "JavaScriptViewCache";
                    HardLeastRecentlyUsedStrategy strategy = new HardLeastRecentlyUsedStrategy(
                            cacheParams.getCacheSize());
                    int ttl = cacheParams.getTtl();
                    TimeToLiveStrategy<String, Object> ttlStrategy = new TimeToLiveStrategy<String, Object>(ttl);
                    List<ICacheStrategy<String, Object>> newList = new ArrayList<ICacheStrategy<String, Object>>();
                    newList.add(strategy);
                    if (ttl > 0) {
                        newList.add(ttlStrategy);
                    }
                    
                    try {
                        cache = cacheFactory.create(name, newList);
                        if (logger.isDebugEnabled())
                            logger.debug("Creating " + name + " cache with size = " + cacheParams.getCacheSize()
                                    + ", ttl = " + ttl);
                    }
                    catch (CacheException e) {
                        logger.error("Error creating JavaScriptView cache", e);
                    }
                }
            }
        }
        return cache;
    }
    
    /**
     * Get content type
     *
     * @return - text/html
     */
    public String getContentType() {
        return "text/html";
    }

    /**
     * Render the view
     *
     * @param model    - map
     * @param request  - servlet request
     * @param response - servlet response
     * @throws Exception - error rendering
     */
    @SuppressWarnings("unchecked")
    public void render(Map model, HttpServletRequest request, HttpServletResponse response) throws Exception {
        HashMap<String, Object> bindings = (HashMap <String, Object>) model.get("script_bindings");
        String userScript = (String)model.get("com.garderen.ext.templating.script.bindings.user_script");
        // With an empty or missing user script nothing is evaluated and nothing is written to the
        // response.
        if (!StringUtil.isEmpty(userScript)) {
            // The engine is borrowed from the shared pool. The finally block removes this
            // request's bindings and returns the engine even when evaluation fails.
            ScriptEngine engine = (ScriptEngine) pool.getTarget();

            ICache<String, Object> theCache = getCache();
            try {
                String defaultScriptLibrary = (String)model.get("com.garderen.ext.templating.script.bindings.default_script_library");
                // The parts are joined with no separator: the default library, then each custom
                // script in list order through its toString, then the user script. For example,
                // library "a", custom ["b"] and user "c" give "abc".
                StringBuffer strBuffer = new StringBuffer();
                if (!StringUtil.isEmpty(defaultScriptLibrary)) {
                    strBuffer.append(defaultScriptLibrary);
                }
                
                List customScripts = (List)model.get("com.garderen.ext.templating.script.bindings.custom_script_library");
                if(customScripts != null && customScripts.size() > 0) {
                    for (Object script : customScripts) {
                        strBuffer.append(script);
                    }
                }
                String finalScript = strBuffer.append(userScript).toString();
                String key = null;
            
                CompiledScript compiledScript = null;
                // cacheView decides both whether a key is built and whether the script is
                // compiled. Without it the raw text is evaluated on every request.
                Boolean cacheable = (Boolean)model.get("cacheView");
                if(cacheable) {
                    String guid = (String)model.get("objectGUID");
                    // For example, GUID "abc" gives the key "abc" followed by the engine's toString
                    // and then the full script text.
                    key = guid + engine.toString() + finalScript;
                } 
                // A hit needs a key, a cache and a stored entry. On a miss, a cacheable view on a
                // Compilable engine compiles the text and stores it only if the cache exists.
                // Otherwise compiledScript stays null and the raw text is evaluated below.
                if(key != null && theCache != null && theCache.get(key) != null) {
                    compiledScript = (CompiledScript)theCache.get(key);
                } else if (cacheable && engine instanceof Compilable) {
                    compiledScript = ((Compilable) engine).compile(finalScript);
                    if (theCache != null) {
                        theCache.put(key, compiledScript);
                        if (logger.isDebugEnabled()) logger.debug("Putting into javascript view cache with key " + key);
                    }
                } else {
                    if (logger.isDebugEnabled()) logger.debug("Will not use cache. View cacheable = " + cacheable);
                }
                
                String responseContent = "";
                // A new binding set is made for each request and installed as the engine scope.
                // The model values are then copied into it, and both eval paths receive it.
                SimpleBindings engineBindings = new SimpleBindings();
                // Puts bindings into the engine namespace.
                engine.setBindings(engineBindings, ScriptContext.ENGINE_SCOPE);
                
                for (Object stringObjectEntry : bindings.entrySet()) {
                    Map.Entry<String, Object> mapEntry = (Map.Entry<String, Object>) stringObjectEntry;
                    engineBindings.put(mapEntry.getKey(), mapEntry.getValue());
                }
                // The result is cast to String and becomes the whole response body. A
                // ScriptException is rethrown as a ScriptRenderException that carries the script
                // and an HTML excerpt around the failing line.
                if (compiledScript != null) { // compiled script
                    try {
                        responseContent = (String) compiledScript.eval(engineBindings);
                    } catch(ScriptException ex) {
                        StringBuffer sb = new StringBuffer();
                        printErrorMessages(finalScript, ex, sb);
                        throw new ScriptRenderException(ex.getMessage(), sb.toString(), finalScript, ex);  
                    }
                } else {
                    try {
                        responseContent = (String) engine.eval(finalScript, engineBindings);           
                    } catch (ScriptException ex) {
                        StringBuffer sb = new StringBuffer();
                        printErrorMessages(finalScript, ex, sb);
                        throw new ScriptRenderException(ex.getMessage(), sb.toString(), finalScript, ex);  
                    }
                }
                response.getWriter().print(responseContent);
            }
            finally {
                cleanBindingObjects(engine, bindings);
                pool.releaseTarget(engine);
                engine = null;
            }
        }
    }

    /**
     * Logs the script error and collects the lines around the failing line as HTML.
     *
     * @param finalScript
     * @param ex
     * @param sb
     */
    private void printErrorMessages(String finalScript, ScriptException ex, StringBuffer sb) {
        try {
            // The excerpt is built only when error logging is enabled, so with error logging off
            // the HTML passed back stays empty.
            if (logger.isErrorEnabled()) {
                if (logger.isDebugEnabled()) logger.debug(finalScript);
                logger.error(ex.getMessage());
                int lineNum = ex.getLineNumber();
                if (lineNum > -1) {
                    LineNumberReader lnr = new LineNumberReader(new StringReader(finalScript));
                    int startLineNum = Math.max(lineNum - 2, 0);
                    for(int i=0; i<startLineNum; i++) {
                        lnr.readLine();
                    }
                    for(int i=startLineNum; i<startLineNum+3; i++) {
                        String line = lnr.readLine();
                        if (line == null) break;
                        // After a read, getLineNumber is the 1-based number of the line just read.
                        line = lnr.getLineNumber() + ": " + line;
                        logger.error(line);
                        if (i == lineNum-1) {
                            line = "<b>" + line + "</b>";
                        }
                        sb.append(line + "<br/>");
                    }
                }  
            }
        } catch (IOException e) {
            logger.error("Unable to show line numbers: " + e.getMessage(), e);
        }
    }

    /**
     * Remove all bindings from the script context
     * 
     * @param engine
     * @param bindings
     */
    private void cleanBindingObjects(ScriptEngine engine, Map<String, Object> bindings) {
        if (engine != null) {
            ScriptContext scriptContext = engine.getContext();
            // Only the keys from the model's bindings are removed, from the engine scope that
            // render installed. Empty keys are skipped.
            for(String key : bindings.keySet()) {
                if (!StringUtil.isEmpty(key)) {
                    scriptContext.removeAttribute(key, ScriptContext.ENGINE_SCOPE);
                }
            }
        }
    }
   
}
