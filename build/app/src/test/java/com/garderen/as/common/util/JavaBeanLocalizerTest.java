package com.garderen.as.common.util;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

import com.garderen.as.ui.console.rbhp.RoleBasedHomePageBean;

public class JavaBeanLocalizerTest {

    @Test
    public void referenceWithoutCatalogIsLeftUnchanged() throws Exception {
        RoleBasedHomePageBean bean = new RoleBasedHomePageBean();
        bean.setHtml("<a href=\"${home}\">Home</a>");
        JavaBeanLocalizer jbl = new JavaBeanLocalizer(null);
        jbl.setRecursive(false);
        jbl.localizeJavaBean(bean, Locale.ENGLISH);
        assertEquals("<a href=\"${home}\">Home</a>", bean.getHtml());
    }
}
