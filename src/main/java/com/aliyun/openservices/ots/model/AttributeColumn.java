package com.aliyun.openservices.ots.model;

import javax.xml.bind.annotation.XmlElement;

/**
 * One Column element of a view; Type holds the name that ColumnType.fromString reads.
 */
class AttributeColumn 
{
    @XmlElement(name="Name")
    public String Name;
    
    @XmlElement(name="Type")
    public String Type;
}
