/*
 * Declares what a report definition must offer: a description, connection data, design properties,
 * named property storage and a step that prepares text columns.
 */
package com.qualavan.report.model;

import com.qualavan.db.ConnectionData;
import com.qualavan.design.model.DefaultPropertiesSetup;

public interface ReportDefinition {

    public void setDescription(String desc);

    public void setConnectionData(ConnectionData cd);

    public DefaultPropertiesSetup getDesignProperties();

    public void setProperty(String name, Object value);

    public Object getProperty(String name);

    public void setupTextColumns();
}
