package com.aliyun.openservices.ots.model;

import com.aliyun.openservices.ots.internal.OTSUtil;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 表示用于查询一行记录的散转范围查询条件。
 */
public class OffsetRowQueryCriteria extends RowQueryCriteria
{
	/**
	 * Rows to skip; never negative, defaults to 0.
	 */
	private int offset;
	
	/**
	 * Maximum rows to return; never negative, defaults to 0, unlike RangeRowQueryCriteria, which
	 * defaults to -1.
	 */
	private int top;
	
	private boolean isReverse;
	
	/**
	 * Keeps paging keys in insertion order; re-adding a name replaces its value but keeps its
	 * first position.
	 */
	private Map<String, PrimaryKeyValue> pagingKeys = new LinkedHashMap<String, PrimaryKeyValue>();
	
	/**
	 * 创建 {@link OffsetRowQueryCriteria} 实例。
	 * 
	 * @param tableName
	 *            指定此{@link OffsetRowQueryCriteria}实例将用于查询的表。
	 */
	public OffsetRowQueryCriteria(String tableName)
	{
		super(tableName);
	}
	
	/**
	 * 创建 {@link OffsetRowQueryCriteria} 实例。
	 * 
	 * @param tableName
	 *            指定此{@link OffsetRowQueryCriteria}实例将用于查询的表。
	 * @param viewName
	 *            指定此{@link OffsetRowQueryCriteria}实例将用于查询的视图。
	 */
	public OffsetRowQueryCriteria(String tableName, String viewName)
	{
		super(tableName, viewName);
	}
	
	/**
	 * 获取分页主键列的列名和值的键值对集合。
	 * 
	 * @return 分页主键列的列名和值的键值对集合。
	 */
	public Map<String, PrimaryKeyValue> getPagingKeys() 
	{
		// Read-only view; later addPaginKey calls show through it.
		return Collections.unmodifiableMap(pagingKeys);
	}
	
	/**
	 * 添加分页的主键段。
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
	public void addPaginKey(String name, PrimaryKeyValue value) 
	{
		// Null checks run before name validation, so a null name gives NullPointerException rather
		// than IllegalArgumentException.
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
		// Rejected values are never stored, so this map holds no infinite key values.
		if (OTSUtil.isPKInf(value))
		{
			throw new IllegalArgumentException(
				OTSUtil.OTS_RESOURCE_MANAGER.getString("InfPKNotAllowed"));
		}
		
		pagingKeys.put(name, value);
	}
	
	/**
	 * 获取偏移量，即跨页查询时要跳过的行数。
	 * 
	 * @return 偏移量。
	 */
	public int getOffset() 
	{
		return offset;
	}
	
	/**
	 * 设置偏移量，即跨页查询时要跳过的行数。
	 * 
	 * @param offset 偏移量。
	 * @throws ArithmeticException 如果 <code>offset</code> 小于零。
	 */
	public void setOffset(int offset) 
	{
		// Checked before assignment, so a failed call keeps the previous offset.
		if (offset < 0)
		{
			throw new ArithmeticException(OTSUtil.OTS_RESOURCE_MANAGER.getString("ValueLessThanZero"));
		}
		
		this.offset = offset;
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
	 * 设置需要返回的行数最大值。返回等于或小于此属性指定的值的行。默认为0。
	 * @param top 需要返回的行数最大值。
	 * @throws ArithmeticException 如果 <code>top</code> 小于零。
	 */
	public void setTop(int top) 
	{
		if (top < 0)
		{
			throw new ArithmeticException(OTSUtil.OTS_RESOURCE_MANAGER.getString("ValueLessThanZero"));
		}
		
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
}
