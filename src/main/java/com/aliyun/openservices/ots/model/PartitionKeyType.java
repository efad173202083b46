/*
 * The two types a partition key value can report.
 */
package com.aliyun.openservices.ots.model;

/**
 * 表示分区键的数据类型。
 *
 */
public enum PartitionKeyType 
{
	STRING,
	INTEGER
}
