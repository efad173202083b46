package com.aliyun.openservices.ots.model;

import com.aliyun.openservices.ots.internal.OTSUtil;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 表示用于查询一行记录的条件。
 */
public class RowQueryCriteria
{
	private String tableName;
	
	/**
	 * Stays null when the one-argument constructor is used.
	 */
	private String viewName;
	
	/**
	 * A list, so the same name may be added more than once, and order is kept.
	 */
	private List<String> columnNames = new LinkedList<String>();
	
	/**
	 * 创建 {@link RowQueryCriteria} 实例。
	 * 
	 * @param tableName
	 *            指定此{@link RowQueryCriteria}实例将用于查询的表。
	 */
	public RowQueryCriteria(String tableName)
	{
		if (tableName == null)
		{
			throw new NullPointerException();
		}
		
		OTSUtil.ensureNameValid(tableName);
		
		this.tableName = tableName;
	}
	
	/**
	 * 创建 {@link RowQueryCriteria} 实例。
	 * 
	 * @param tableName
	 *            指定此{@link RowQueryCriteria}实例将用于查询的表。
	 * @param viewName
	 *            指定此{@link RowQueryCriteria}实例将用于查询的视图。
	 */
	public RowQueryCriteria(String tableName, String viewName)
	{
		// Both names are null-checked before either is validated.
		if (tableName == null)
		{
			throw new NullPointerException();
		}
		if (viewName == null)
		{
			throw new NullPointerException();
		}
		
		OTSUtil.ensureNameValid(tableName);
		OTSUtil.ensureNameValid(viewName);
		
		this.tableName = tableName;
		this.viewName = viewName;
	}
	
	/**
	 * 获取要查询的表名称。
	 * @return 要查询的表名称。
	 */
	public String getTableName()
	{
		return tableName;
	}
	
	/**
	 * 设置要查询的表名称。
	 * @param tableName 要设置的表名称。
	 * @throws NullPointerException 如果 <code>tableName</code> 为 <code>null</code>。
	 * @throws IllegalArgumentException
	 *             如果 <code>tableName</code> 不符合命名规范。
	 */
	public void setTableName(String tableName)
	{
		if (tableName == null)
		{
			throw new NullPointerException();
		}
		
		// Validated before assignment; on failure the previous table name is kept.
		OTSUtil.ensureNameValid(tableName);
		
		this.tableName = tableName;
	}
	
	/**
	 * 获取要查询的视图名称。
	 * @return 要查询的视图名称。
	 */
	public String getViewName()
	{
		return viewName;
	}
	
	/**
	 * 设置要查询的视图名称。
	 * @param viewName 要设置的视图名称。
	 * @throws NullPointerException 如果 <code>viewName</code> 为 <code>null</code>。
	 * @throws IllegalArgumentException
	 *             如果 <code>viewName</code> 不符合命名规范。
	 */
	public void setViewName(String viewName)
	{
		if (viewName == null)
		{
			throw new NullPointerException();
		}
		
		OTSUtil.ensureNameValid(viewName);
		
		this.viewName = viewName;
	}
	
	/**
	 * 获取要返回的列的列名集合。
	 * @return 要返回的列的列名集合。
	 */
	public List<String> getColumnNames()
	{
		// Read-only view; later additions show through it.
		return Collections.unmodifiableList(columnNames);
	}
	
	/**
	 * 向要返回的列的列名集合中添加一个列名。
	 * @param columnName 要添加的列名。
	 * @throws NullPointerException 如果 <code>columnName</code> 为 <code>null</code>。
	 * @throws IllegalArgumentException 如果 <code>columnName</code> 不符合命名规范。
	 */
	public void addColumnName(String columnName)
	{
		if (columnName == null)
		{
			throw new NullPointerException();
		}
		
		OTSUtil.ensureNameValid(columnName);
		
		columnNames.add(columnName);
	}
	
	/**
	 * 向要返回的列的列名集合中批量添加列名。
	 * @param columnNames 要添加的列名。
	 * @throws NullPointerException 如果 <code>columnNames</code> 为 <code>null</code>。
	 * @throws IllegalArgumentException 如果 <code>columnNames</code> 中有列名不符合命名规范。
	 */
	public void addColumnNames(String[] columnNames)
	{
		if (columnNames == null)
		{
			throw new NullPointerException();
		}
		
		// Every name is validated before any is added, so one invalid name leaves the list
		// unchanged; an empty array adds nothing.
		for (int i = 0; i < columnNames.length; i++)
		{
			OTSUtil.ensureNameValid(columnNames[i]);
		}
		
		for (int i = 0; i < columnNames.length; i++)
		{
			this.columnNames.add(columnNames[i]);
		}
	}
}
