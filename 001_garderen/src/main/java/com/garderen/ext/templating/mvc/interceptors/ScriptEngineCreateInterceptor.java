/*
 * Spring AOP before-advice that gives the advised ScriptEngine a new, empty engine-scope binding
 * set before the intercepted method runs, so values bound earlier are not seen.
 */
package com.garderen.ext.templating.mvc.interceptors;

import java.lang.reflect.Method;

import javax.script.ScriptContext;
import javax.script.ScriptEngine;
import javax.script.SimpleBindings;

import org.springframework.aop.MethodBeforeAdvice;

public class ScriptEngineCreateInterceptor implements MethodBeforeAdvice {

	@Override
	public void before(Method method, Object[] args, Object target)
			throws Throwable {
		// The cast requires the advice to be applied only to ScriptEngine targets; any other
		// target throws ClassCastException.
		ScriptEngine engine = (ScriptEngine) target;
		SimpleBindings simpleBindings = new SimpleBindings();
		engine.setBindings(simpleBindings, ScriptContext.ENGINE_SCOPE);
	}

}
