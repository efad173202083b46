package com.aliyun.openservices.ots.model;

import com.aliyun.openservices.ots.internal.OTSUtil;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 表示一个视图。
 *
 */
@XmlRootElement
public class ViewMeta 
{
	/**
	 * Filled through the annotated setter, which rejects null and invalid names.
	 */
	private String viewName;
	private int pagingKeyLen;
	/**
	 * PrimaryKey elements land here and are merged into primaryKeys on the first getPrimaryKeys
	 * call.
	 */
	@XmlElement(name = "PrimaryKey") private List<PrimaryKey> resultPrimaryKeys;
    private Map<String, PrimaryKeyType> primaryKeys = new LinkedHashMap<String, PrimaryKeyType>();
	/**
	 * Column elements land here and are merged into attributeColumns on the first
	 * getAttributeColumns call.
	 */
	@XmlElement(name = "Column") private List<AttributeColumn> resultAttributeColumns;
	private Map<String, ColumnType> attributeColumns = new LinkedHashMap<String, ColumnType>();
	
	/**
	 * No-arg constructor for JAXB; viewName stays null until set.
	 */
	ViewMeta() 
	{
	}
	
	/**
	 * 创建一个视图的元数据实例。其中各个属性的默认值为：
	 * <p>
	 * 
	 * <ul>
	 * <li>PagingKeyLen: 0</li>
	 * </ul>
	 * <p>
	 * <code>viewName</code> 必须遵守表命名规范。
	 *
	 * @param viewName
	 *            视图的名称。
	 * @throws NullPointerException
	 *             如果 <code>viewName</code> 为 <code>null</code>。
	 * @throws IllegalArgumentException
	 *             如果 <code>viewName</code> 不符合表命名规范。
	 */
	public ViewMeta(String viewName)
	{
		if (viewName == null)
		{
			throw new NullPointerException();
		}
		
		OTSUtil.ensureNameValid(viewName);

		this.viewName = viewName;
	}
	
	/**
	 * 获取视图的名称。
	 * @return 视图的名称。
	 */
	public String getViewName()
	{
		return viewName;
	}
	
	/**
	 * 设置视图的名称。
	 * <p>
	 * 设置视图名时必须遵守表命名规范，否则将抛出
	 * <code>IllegalArgumentException</code>。
	 * 
	 * @param viewName
	 *            视图的名称。
	 * @throws NullPointerException
	 *             如果 <code>viewName</code> 为 <code>null</code>。
	 * @throws IllegalArgumentException
	 *             如果 <code>viewName</code> 不符合表命名规范。
	 */
	@XmlElement(name = "Name")
	public void setViewName(String viewName)
	{
		if (viewName == null)
		{
			throw new NullPointerException();
		}
		// Checked before assignment; a rejected name leaves the old one in place.
		if (!OTSUtil.nameValid(viewName))
		{
			throw new IllegalArgumentException();
		}
		
		this.viewName = viewName;
	}

	/**
	 * 获取视图中的位于左侧的主键列的数量，即在分区键段的表达式中被忽略的主键段的数量。
	 * @return 视图中的位于左侧的主键列的数量，即在分区键段的表达式中被忽略的主键段的数量。
	 */
	public int getPagingKeyLen() 
	{
		return pagingKeyLen;
	}
	
	/**
	 * 设置视图中的位于左侧的主键列的数量，即在主键段的表达式中被忽略的主键段的数量。该值必须等于或小于表的主键数量。取零表示不需要分区键。
	 * @param pagingKeyLen 视图中的位于左侧的主键列的数量，即在主键段的表达式中被忽略的主键段的数量。
	 * @throws ArithmeticException 如果 <code>pagingKeyLen</code> 小于零。
	 */
	@XmlElement(name = "PagingKeyLen")
	public void setPagingKeyLen(int pagingKeyLen) 
	{
		// Only negatives are rejected here; 0 means no partition key.
		if (pagingKeyLen < 0)
		{
			throw new ArithmeticException(OTSUtil.OTS_RESOURCE_MANAGER.getString("ValueLessThanZero"));
		}
		
		this.pagingKeyLen = pagingKeyLen;
	}
	
	/**
	 * 获取视图中的主键列的名称和类型的键值对集合。
	 * @return 主键列的名称和类型的键值对集合。
	 */
	public Map<String, PrimaryKeyType> getPrimaryKeys() 
	{
		loadResultPrimaryKey();
		
		return Collections.unmodifiableMap(primaryKeys);
	}

	/**
	 * 添加视图中的主键列名及其类型的键值对。
	 * <p>
	 * 添加主键必须遵守主键命名规范，否则将抛出<code>IllegalArgumentException</code>。
	 * @param name 主键列的名称。
	 * @param type 主键列的类型。
	 * @throws NullPointerException 如果 <code>name</code> 或 <code>type</code>
	 * 为 <code>null</code>。
	 * @throws IllegalArgumentException 如果 <code>name</code> 不符合主键命名规范。
	 */
	public void addPrimaryKey(String name, PrimaryKeyType type) 
	{
		// Null checks precede the name check, so null gives NullPointerException.
		if (name == null)
		{
			throw new NullPointerException();
		}
		if (type == null)
		{
			throw new NullPointerException();
		}
		if (!OTSUtil.nameValid(name))
		{
			throw new IllegalArgumentException();
		}

		primaryKeys.put(name, type);
	}
	
	/**
	 * Entries from addPrimaryKey come first, and a same-named unmarshalled key overwrites the type
	 * in place.
	 */
	private void loadResultPrimaryKey()
	{
		if (resultPrimaryKeys != null)
		{
	    	for (PrimaryKey pk : resultPrimaryKeys)
	    	{
	    		primaryKeys.put(pk.Name, PrimaryKeyType.fromString(pk.Type));
	    	}	

	    	// Cleared so the merge runs at most once per instance.
	    	resultPrimaryKeys = null;
		}
	}
	
	/**
	 * 获取视图中的属性列的名称和类型的键值对集合。
	 * @return 属性列的名称和类型的键值对集合。
	 */
	public Map<String, ColumnType> getAttributeColumns() 
	{
		loadResultColumns();

		return Collections.unmodifiableMap(attributeColumns);
	}
	
	/**
	 * 添加视图中的属性列名及其类型的键值对。
	 * <p>
	 * 添加属性列必须遵守列命名规范，否则将抛出<code>IllegalArgumentException</code>。
	 * @param name 属性列的名称。
	 * @param type 属性列的类型。
	 * @throws NullPointerException 如果 <code>name</code> 或 <code>type</code> 为 <code>null</code>。
	 * @throws IllegalArgumentException 如果 <code>name</code> 不符合列命名规范。
	 */
	public void addAttributeColumn(String name, ColumnType type) 
	{
		if (name == null)
		{
			throw new NullPointerException();
		}
		if (type == null)
		{
			throw new NullPointerException();
		}
		if (!OTSUtil.nameValid(name))
		{
			throw new IllegalArgumentException();
		}

		attributeColumns.put(name, type);
	}
	
	/**
	 * Same one-time merge as loadResultPrimaryKey; a column name repeated in the XML keeps the
	 * last type.
	 */
	private void loadResultColumns()
	{
		if (resultAttributeColumns != null)
		{
	    	for (AttributeColumn col : resultAttributeColumns)
	    	{
	    		attributeColumns.put(col.Name, ColumnType.fromString(col.Type));
	    	}	

	    	resultAttributeColumns = null;
		}
	}
}
