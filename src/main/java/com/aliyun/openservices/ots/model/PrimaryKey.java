package com.aliyun.openservices.ots.model;

import javax.xml.bind.annotation.XmlElement;

/**
 * One PrimaryKey element of a table or view; Type holds the name that PrimaryKeyType.fromString
 * reads.
 */
class PrimaryKey 
{
    @XmlElement(name="Name")
    public String Name;
    
    @XmlElement(name="Type")
    public String Type;
}
