package com.aliyun.openservices.ots.model;

import com.aliyun.openservices.ots.internal.OTSUtil;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 表示用于查询一行记录的散转范围查询条件。
 */
public class RangeRowQueryCriteria extends RowQueryCriteria
{
	/**
	 * Defaults to -1; setTop stores any int, negatives included.
	 */
	private int top = -1;
	
	/**
	 * Null until setRange is called; both setRange forms reject null, so it cannot be set back to
	 * null.
	 */
	private PrimaryKeyRange range;
	
	private boolean isReverse;
	
	/**
	 * Insertion-ordered; re-adding a name replaces the value in its original position.
	 */
	private Map<String, PrimaryKeyValue> primaryKeys = new LinkedHashMap<String, PrimaryKeyValue>();
	
	/**
	 * 创建 {@link RangeRowQueryCriteria} 实例。
	 * 
	 * @param tableName
	 *            指定此{@link RangeRowQueryCriteria}实例将用于查询的表。
	 */
	public RangeRowQueryCriteria(String tableName)
	{
		super(tableName);
	}
	
	/**
	 * 创建 {@link RangeRowQueryCriteria} 实例。
	 * 
	 * @param tableName
	 *            指定此{@link RangeRowQueryCriteria}实例将用于查询的表。
	 * @param viewName
	 *            指定此{@link RangeRowQueryCriteria}实例将用于查询的视图。
	 */
	public RangeRowQueryCriteria(String tableName, String viewName)
	{
		super(tableName, viewName);
	}
	
	/**
	 * 获取查询范围内部分主键列的名称和值的键值对集合。
	 * 
	 * @return 查询范围内部分主键列的名称和值的键值对集合。
	 */
	public Map<String, PrimaryKeyValue> getPrimaryKeys() 
	{
		return Collections.unmodifiableMap(primaryKeys);
	}
	
	/**
	 * 添加查询范围内部分主键列的主键段。
	 * 
	 * @param name
	 *            要添加的主键段的名称。
	 * @param value
	 *            要添加的主键段的值。
	 * 
	 * @throws NullPointerException
	 *             如果 <code>name</code> 或 <code>value</code> 为 <code>null</code>。
	 * @throws IllegalArgumentException
	 *             如果 <code>name</code> 不符合主键命名规范，或
	 *             <code>value</code> 被无穷大主键值填充。
	 */
	public void addPrimaryKey(String name, PrimaryKeyValue value) 
	{
		// Null checks come first, so a null name or value yields NullPointerException, not
		// IllegalArgumentException.
		if (name == null)
		{
			throw new NullPointerException();
		}
		if (value == null)
		{
			throw new NullPointerException();
		}
		if (!OTSUtil.nameValid(name))
		{
			throw new IllegalArgumentException();
		}
		// Infinite values are accepted only as range bounds, never among these keys.
		if (OTSUtil.isPKInf(value))
		{
			throw new IllegalArgumentException(
				OTSUtil.OTS_RESOURCE_MANAGER.getString("InfPKNotAllowed"));
		}
		
		primaryKeys.put(name, value);
	}
	
	/**
	 * 获取需要返回的行数最大值。返回等于或小于此属性指定的值的行。
	 * 
	 * @return 需要返回的行数最大值。
	 */
	public int getTop() 
	{
		return top;
	}
	
	/**
	 * 设置需要返回的行数最大值。返回等于或小于此属性指定的值的行。
	 * @param top 需要返回的行数最大值。
	 */
	public void setTop(int top) 
	{
		this.top = top;
	}
	
	/**
	 * 获取查询结果是否反向。即是否降序返回数据。
	 * 
	 * @return <code>true</code> 如果查询结果是反向的。
	 */
	public boolean getIsReverse() 
	{
		return isReverse;
	}
	
	/**
	 * 设置查询结果是否反向。即是否降序返回数据。
	 * <p>
	 * 此属性默认为 <code>false</code>。
	 * @param isReverse 查询结果是否反向。
	 */
	public void setIsReverse(boolean isReverse) 
	{
		this.isReverse = isReverse;
	}
	
	/**
	 * 获取查询范围。
	 * @return {@link com.aliyun.openservices.ots.model.PrimaryKeyRange} 实例，表示要查询的范围。
	 */
	public PrimaryKeyRange getRange() 
	{
		return range;
	}
	
	/**
	 * 设置查询范围。
	 * @param primaryKeyName 查询范围所属的主键列的名称。
	 * @param begin 范围的开始主键值。
	 * @param end 范围的结束主键值。
	 * @throws NullPointerException 如果 <code>primaryKeyName</code>、<code>begin</code> 或 <code>end</code> 为 <code>null</code>。
	 */	
	public void setRange(String primaryKeyName, PrimaryKeyValue begin, PrimaryKeyValue end)
	{
		// PrimaryKeyRange infers the type from the bounds; a finite bound of the wrong type throws
		// before the current range is replaced.
		setRange(new PrimaryKeyRange(primaryKeyName, begin, end));
	}
	
	/**
	 * 设置查询范围。
	 * @param range {@link com.aliyun.openservices.ots.model.PrimaryKeyRange} 实例，表示要查询的范围。
	 * @throws NullPointerException 如果 <code>range</code> 为 <code>null</code>。
	 */
	public void setRange(PrimaryKeyRange range)
	{
		if (range == null)
		{
			throw new NullPointerException();
		}
		
		this.range = range;
	}
}
