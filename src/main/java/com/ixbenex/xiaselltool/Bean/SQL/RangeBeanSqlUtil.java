/*
 * Store for ranges; it inherits add and searchAll and adds no queries of its own.
 */
package com.ixbenex.xiaselltool.Bean.SQL;

public class RangeBeanSqlUtil extends BaseSqlUtil<RangeBean> {
    private static final RangeBeanSqlUtil sInstance = new RangeBeanSqlUtil();

    private RangeBeanSqlUtil() {
        super(RangeBean.class);
    }

    public static RangeBeanSqlUtil getInstance() {
        return sInstance;
    }
}
