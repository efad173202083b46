/*
 * JAXB binding for a column's Value element: the type and encoding attributes plus the element
 * text, which Row decodes according to the encoding.
 */
package com.aliyun.openservices.ots.model;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlValue;

@XmlRootElement(name="Value")
class RowColumnValue 
{
    @XmlAttribute(name="type")
    public String Type;
    
    @XmlAttribute(name="encoding")
    public String Encoding;
    
    @XmlValue
    public String Value;
}
