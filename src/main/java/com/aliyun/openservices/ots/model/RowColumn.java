package com.aliyun.openservices.ots.model;

import javax.xml.bind.annotation.XmlElement;

/**
 * One Column element of a Row; Row.getColumns decodes Value by its type and encoding.
 */
class RowColumn 
{
    @XmlElement(name="Name")
    public String Name;
    
    @XmlElement(name="Value")
    public RowColumnValue Value;
}
