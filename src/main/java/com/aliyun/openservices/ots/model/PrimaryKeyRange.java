/*
 * Describes a begin/end span over one named primary-key column, with a single key type that every
 * non-infinite bound must match. The INF_MAX and INF_MIN sentinels carry a null type, so either
 * can bound a range of any key type. isInf recognises them by equals, which compares both text and
 * type.
 */
package com.aliyun.openservices.ots.model;

import com.aliyun.openservices.ots.internal.OTSUtil;

/**
 * 表示一个主键范围。
 */
public class PrimaryKeyRange 
{
	private String primaryKeyName;
	private PrimaryKeyValue begin;
	private PrimaryKeyValue end;
	private PrimaryKeyType type;
	
	PrimaryKeyRange() 
	{
	}
	
	public PrimaryKeyRange(String primaryKeyName, PrimaryKeyValue begin, PrimaryKeyValue end)
	{
		// The type comes from begin, else from end, else defaults to STRING. For example,
		// (INF_MIN, fromLong(5)) yields INTEGER, and (INF_MIN, INF_MAX) yields STRING.
		this(primaryKeyName, begin, end, 
				begin != null && begin.getType() != null ?
						begin.getType() :
						(end != null && end.getType() != null ? end.getType() : PrimaryKeyType.STRING));
	}
	
	public PrimaryKeyRange(String primaryKeyName, PrimaryKeyValue begin, PrimaryKeyValue end, PrimaryKeyType type)
	{
		if (primaryKeyName == null || begin == null || end == null || type == null)
		{
			throw new NullPointerException();
		}
		OTSUtil.ensureNameValid(primaryKeyName);
		// Infinite bounds skip this check because their type is null and would never match.
		if (!isInf(begin) && begin.getType() != type)
		{
			throw new IllegalArgumentException("begin的数据类型应与type给定的一致。");
		}
		if (!isInf(end) && end.getType() != type)
		{
			throw new IllegalArgumentException("end的数据类型应与type给定的一致。");
		}
		
		this.primaryKeyName = primaryKeyName;
		this.begin = begin;
		this.end = end;
		this.type = type;
	}
	
	public String getPrimaryKeyName() 
	{
		return primaryKeyName;
	}
	
	public PrimaryKeyValue getBegin() 
	{
		return begin;
	}
	
	public PrimaryKeyValue getEnd() 
	{
		return end;
	}
	
	public PrimaryKeyType getType()
	{
		return type;
	}
	
	private static boolean isInf(PrimaryKeyValue pkValue)
	{
		return pkValue.equals(PrimaryKeyRange.INF_MAX) || pkValue.equals(PrimaryKeyRange.INF_MIN);
	}
	
	public static final PrimaryKeyValue INF_MAX = 
		new PrimaryKeyValue("INF_MAX", null);
	
	public static final PrimaryKeyValue INF_MIN =
		new PrimaryKeyValue("INF_MIN", null);
}
