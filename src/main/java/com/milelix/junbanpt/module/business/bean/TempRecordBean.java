package com.milelix.junbanpt.module.business.bean;

/**
 * The item type of TempRecordAdapter (a temperature record row); the rows show only their
 * layout, so it carries no data.
 */
public class TempRecordBean {
}
