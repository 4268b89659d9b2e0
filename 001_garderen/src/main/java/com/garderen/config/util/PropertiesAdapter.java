package com.garderen.config.util;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Properties;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * JAXB adapter that keeps a Properties value as the text of its element, in the
 * properties file format (one key=value a line).
 */
public class PropertiesAdapter extends XmlAdapter<String, Properties> {

    @Override
    public Properties unmarshal(final String v) throws Exception {
        Properties props = new Properties();
        props.load(new StringReader(v));
        return props;
    }

    @Override
    public String marshal(final Properties v) throws Exception {
        StringWriter writer = new StringWriter();
        v.store(writer, null);
        return writer.toString();
    }
}
