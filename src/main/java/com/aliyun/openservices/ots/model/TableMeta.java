package com.aliyun.openservices.ots.model;

import com.aliyun.openservices.ots.internal.OTSUtil;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlElement;

/**
 * 表示表的元数据。
 *
 */
public class TableMeta {
	/**
	 * The name fields are filled through the annotated setters, so unmarshalled values pass the
	 * same name check.
	 */
	private String tableName;
	private String tableGroupName;
	private int pagingKeyLen;
	/**
	 * JAXB writes PrimaryKey elements here; they move into primaryKeys on the first getPrimaryKeys
	 * call, and this field is then cleared.
	 */
	@XmlElement(name = "PrimaryKey") private List<PrimaryKey> resultPrimaryKeys;
    private Map<String, PrimaryKeyType> primaryKeys = new LinkedHashMap<String, PrimaryKeyType>();
    /**
     * JAXB fills this list directly, so addView's null check does not apply to unmarshalled views.
     */
    @XmlElement(name = "View") private List<ViewMeta> views = new LinkedList<ViewMeta>();
	
	/**
	 * 获取表的名称。
	 * @return 表的名称。
	 */
	public String getTableName() 
	{
		return tableName;
	}
	
	/**
	 * 设置表的名称。
	 * <p>
	 * 设置表名时必须遵守表命名规范。
	 * 
	 * @param tableName
	 *            表的名称。
	 * @throws NullPointerException
	 *             如果 <code>tableName</code> 为 <code>null</code>。
	 * @throws IllegalArgumentException
	 *             如果 <code>tableName</code> 不符合表命名规范。
	 */
	@XmlElement(name = "TableName")
	public void setTableName(String tableName)
	{
		if (tableName == null)
		{
			throw new NullPointerException();
		}
		
		OTSUtil.ensureNameValid(tableName);
		
		this.tableName = tableName;
	}
	
	/**
	 * 获取表所属的表组的名称。
	 * @return 表所属的表组的名称。
	 */
	public String getTableGroupName()
	{
		return tableGroupName;
	}
	
	/**
	 * 设置表所属的表组的名称。
	 * <p>
	 * 设置表组名时必须遵守表组命名规范。
	 * 
	 * @param tableGroupName
	 *            表组的名称。
	 * @throws NullPointerException
	 *             如果 <code>tableGroupName</code> 为 <code>null</code>。
	 * @throws IllegalArgumentException
	 *             如果 <code>tableGroupName</code> 不符合表命名规范。
	 */
	@XmlElement(name = "TableGroupName")
	public void setTableGroupName(String tableGroupName)
	{
		if (tableGroupName == null)
		{
			throw new NullPointerException();
		}
		
		OTSUtil.ensureNameValid(tableGroupName);
		
		this.tableGroupName = tableGroupName;
	}
	
	/**
	 * 获取表中的位于左侧的分区键的数量，即在分区键段的表达式中被忽略的分区键段的数量。
	 * @return 位于左侧的分区键的数量，即在分区键段的表达式中被忽略的分区键段的数量。
	 */
	public int getPagingKeyLen() 
	{
		return pagingKeyLen;
	}
	
	/**
	 * 设置表中的位于左侧的分区键的数量。该值必须等于或小于表的主键数量。 取零表示不需要分区键。
	 * @param pagingKeyLen 表中的位于左侧的分区键的数量，即在分区键段的表达式中被忽略的主键段的数量。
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
	 * 获取表的主键列的名称和类型的键值对集合。
	 * @return 主键列的名称和类型的键值对集合。
	 */
	public Map<String, PrimaryKeyType> getPrimaryKeys() 
	{
		loadResultPrimaryKey();
		
		return Collections.unmodifiableMap(primaryKeys);
	}

	/**
	 * 添加表的主键列名及其类型的键值对。
	 * <p>
	 * 添加主键必须遵守主键命名规范。
	 * @param name 主键列的名称。
	 * @param type 主键列的类型。
	 * @throws NullPointerException 如果 <code>name</code> 或 <code>type</code> 为 <code>null</code>。
	 * @throws IllegalArgumentException 如果 <code>name</code> 不符合主键命名规范。
	 */
	public void addPrimaryKey(String name, PrimaryKeyType type) 
	{
		if (name == null)
		{
			throw new NullPointerException();
		}
		if (type == null)
		{
			throw new NullPointerException();
		}
		
		OTSUtil.ensureNameValid(name);
		
		primaryKeys.put(name, type);
	}
	
	/**
	 * Runs only from getPrimaryKeys. Keys added earlier through addPrimaryKey stay first, and an
	 * unmarshalled key with the same name overwrites the type in place.
	 */
	private void loadResultPrimaryKey()
	{
		if (resultPrimaryKeys != null)
		{
	    	for (PrimaryKey pk : resultPrimaryKeys)
	    	{
	    		primaryKeys.put(pk.Name, PrimaryKeyType.fromString(pk.Type));
	    	}	

	    	resultPrimaryKeys = null;
		}
	}
	
	/**
	 * 获取表中定义的 {@link com.aliyun.openservices.ots.model.ViewMeta} 的集合。
	 * @return {@link com.aliyun.openservices.ots.model.ViewMeta} 的集合。
	 */
	public List<ViewMeta> getViews() 
	{
		// Read-only view over the live list.
		return Collections.unmodifiableList(views);
	}
	
	/**
	 * 向表中添加一个新视图。
	 * @param view {@link com.aliyun.openservices.ots.model.ViewMeta} 实例。
	 * @throws NullPointerException 如果 <code>view</code> 为 <code>null</code>。
	 */
	public void addView(ViewMeta view) 
	{
		if (view == null)
		{
			throw new NullPointerException();
		}
		
		views.add(view);
	}
	
	/**
	 * No-arg constructor for JAXB; tableName stays null until setTableName runs.
	 */
	TableMeta() 
	{
	}
	
	/**
	 * 创建一个表的元数据实例。其中各个属性的默认值为：
	 * <p>
	 * 
	 * <ul>
	 * <li>PagingKeyLen: 0</li>
	 * </ul>
	 * <p>
	 * <code>tableName</code> 必须遵守表命名规范。
	 *
	 * @param tableName
	 *            表的名称。
	 * @throws NullPointerException
	 *             如果 <code>tableName</code> 为 <code>null</code>。
	 * @throws IllegalArgumentException
	 *             如果 <code>tableName</code> 不符合表命名规范。
	 */
	public TableMeta(String tableName)
	{
		if (tableName == null)
		{
			throw new NullPointerException();
		}
		
		OTSUtil.ensureNameValid(tableName);

		this.tableName = tableName;
	}
}
