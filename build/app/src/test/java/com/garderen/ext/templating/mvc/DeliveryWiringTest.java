package com.garderen.ext.templating.mvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garderen.ext.furl.servlet.FriendlyURLFilter;
import com.garderen.ext.templating.mvc.controllers.RegionController;

import java.io.File;

import javax.script.ScriptEngine;

import org.junit.Test;
import org.springframework.aop.target.CommonsPoolTargetSource;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;
import org.springframework.web.servlet.View;

/**
 * The delivery web applications' Spring configuration builds with the program's classes: every controller and
 * view the render servlet maps, the friendly-URL filter with its processor, and the JavaScript views' engines.
 */
public class DeliveryWiringTest {

    private static final File WEBAPPS = new File("../../001_garderen/src/main/webapps");

    @Test
    public void renderServletMapsEveryControllerAndView() {
        FileSystemXmlApplicationContext ctx = new FileSystemXmlApplicationContext(
                "file:" + new File(WEBAPPS, "vgn-ext-templating/WEB-INF/render-servlet.xml").getAbsolutePath());
        try {
            for (String path : new String[] {"/page", "/pagelayout", "/region", "/component", "/item", "/theme"}) {
                assertTrue(path, ctx.containsBean(path));
            }
            assertTrue(ctx.getBean("/region") instanceof RegionController);
            for (String view : new String[] {"vgnExtRegionView", "vgnExtRegionMenuView", "vgnExtComponentView",
                    "vgnExtComponentMenuView", "vgnExtComponentAjaxView", "vgnExtComponentSSIView", "vgnExtQcJsonView",
                    "vgnExtThemeView", "vgnExtPageLayoutView", "vgnExtItemView"}) {
                assertTrue(view, ctx.getBean(view) instanceof View);
            }
        } finally {
            ctx.close();
        }
    }

    @Test
    public void friendlyUrlFilterGetsItsProcessor() {
        FileSystemXmlApplicationContext ctx = new FileSystemXmlApplicationContext(
                "file:" + new File(WEBAPPS, "vgn-furl/WEB-INF/applicationContext.xml").getAbsolutePath());
        try {
            FriendlyURLFilter filter = ctx.getBean("friendlyURLFilter", FriendlyURLFilter.class);
            assertEquals(1, filter.getUrlProcessor().getURLProcessorFactory().getUrlContextBuilders().size());
            assertEquals(3, filter.getUrlProcessor().getURLProcessorFactory().getUrlResponseBuilders().size());
            assertTrue(ctx.containsBean("canonicalLinkPrinter"));
        } finally {
            ctx.close();
        }
    }

    @Test
    public void javaScriptViewsGetPooledScriptEngines() throws Exception {
        ClassPathXmlApplicationContext ctx = new ClassPathXmlApplicationContext(
                "com/garderen/ext/templating/mvc/config/scriptengine.xml");
        try {
            CommonsPoolTargetSource pool = ctx.getBean("poolTargetSource", CommonsPoolTargetSource.class);
            ScriptEngine engine = (ScriptEngine) pool.getTarget();
            assertEquals("region-1", String.valueOf(engine.eval("'region-' + (0 + 1)")));
            pool.releaseTarget(engine);
        } finally {
            ctx.close();
        }
    }
}
