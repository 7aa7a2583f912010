/*
 * Plain holder for one group announcement, read and written directly through public fields.
 */
package com.milelix.junbanpt.im.group;

public class GroupAnnouncement {

	/**
	 * 群id
	 */
	public String groupId;

	/**
	 * 公告内容
	 */
	public String text;

	/**
	 * 公告作者
	 */
	public String author;

	/**
	 * 时间戳
	 */
	public long timestamp;
}
