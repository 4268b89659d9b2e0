package com.garderen.ext.furl.util;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import org.springframework.beans.PropertyValue;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.config.PropertyOverrideConfigurer;
import org.springframework.expression.AccessException;
import org.springframework.expression.BeanResolver;
import org.springframework.expression.EvaluationContext;
import org.springframework.expression.ExpressionParser;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.expression.spel.support.StandardEvaluationContext;

/**
 * Extends PropertyOverrideConfigurer to support SpEL expressions in configured
 * properties.
 */
public class SpELPropertyOverrideConfigurer extends PropertyOverrideConfigurer
{ 

    /** Initialize a context logger with the fully qualified class name. */

    private static ContextLogger logger = LoggingManager
            .getContextLogger(SpELPropertyOverrideConfigurer.class);

    protected ExpressionParser parser = new SpelExpressionParser();

    protected StandardEvaluationContext context = new StandardEvaluationContext();

    private BeanFactoryResolver resolver = new BeanFactoryResolver();

    /**
     * Whether overridden properties are marked optional, so that keys not
     * matching a bean property are ignored. Defaults to false.
     */
    private boolean ignoreInvalidKeys = false;


    public void setIgnoreInvalidKeys(boolean ignoreInvalidKeys)
    {
        super.setIgnoreInvalidKeys(ignoreInvalidKeys);
        this.ignoreInvalidKeys = ignoreInvalidKeys;
    }

    /**
     * Apply the given property override to the given factory, setting the
     * given property on the target bean. Evaluates the value as a SpEL
     * expression and assigns the result to the target bean property.
     *
     * @param factory
     *            the factory to apply the override to
     * @param beanName
     *            the name of the target bean
     * @param property
     *            the name of the property to override
     * @param value
     *            the value to set (SpEL expression or plain value)
     */
    @Override
    protected void applyPropertyValue(ConfigurableListableBeanFactory factory,
            String beanName, String property, String value)
    {
        // The resolver is pointed at the factory being processed before each evaluation, so @bean
        // references resolve against that factory.
        resolver.factory = factory;
        context.setBeanResolver(resolver);
        // Every value is evaluated as SpEL. A number such as 5 yields an Integer, and text must be
        // quoted, as 'abc', to yield a String.
        Object resolved = parser.parseExpression(value).getValue(context);
        BeanDefinition bd = factory.getBeanDefinition(beanName);
        // Walks back to the originating definition, as the base PropertyOverrideConfigurer does,
        // so the override lands on the definition the factory actually builds from rather than on
        // a decorated copy.
        while (bd.getOriginatingBeanDefinition() != null)
        {
            bd = bd.getOriginatingBeanDefinition();
        }
        PropertyValue pv = new PropertyValue(property, resolved);
        // Optional values whose property does not exist on the bean are skipped instead of failing
        // bean creation.
        pv.setOptional(this.ignoreInvalidKeys);
        bd.getPropertyValues().addPropertyValue(pv);
    }

    private class BeanFactoryResolver implements BeanResolver
    {

        BeanFactory factory;


        public Object resolve(EvaluationContext context, String beanName)
                throws AccessException
        {
            // getBean creates the referenced bean if needed, which happens here during factory
            // post-processing, before normal bean creation starts.
            return factory.getBean(beanName);
        }

    }

}
