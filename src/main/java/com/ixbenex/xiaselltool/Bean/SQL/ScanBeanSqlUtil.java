/*
 * Store for scan records, with only the inherited add and searchAll.
 */
package com.ixbenex.xiaselltool.Bean.SQL;

public class ScanBeanSqlUtil extends BaseSqlUtil<ScanBean> {
    private static final ScanBeanSqlUtil sInstance = new ScanBeanSqlUtil();

    private ScanBeanSqlUtil() {
        super(ScanBean.class);
    }

    public static ScanBeanSqlUtil getInstance() {
        return sInstance;
    }
}
