/*
 * Generic page holder: records carries the items, and the int fields carry paging counts.
 */
package com.milelix.junbanpt.base;

import java.util.List;

public class BasePageResult <T> {

    public int total;
    public int size;
    public int current;
    public List<T> records;
    public int pages;

}
