/*
 * Store for products, adding lookups by code and by range to the inherited methods.
 */
package com.ixbenex.xiaselltool.Bean.SQL;

import android.text.TextUtils;

import java.util.List;

public class ObjBeanSqlUtil extends BaseSqlUtil<ObjBean> {
    private static final ObjBeanSqlUtil sInstance = new ObjBeanSqlUtil();

    private ObjBeanSqlUtil() {
        super(ObjBean.class);
    }

    public static ObjBeanSqlUtil getInstance() {
        return sInstance;
    }

    public ObjBean searchByID(String objCode) {
        List<ObjBean> list = search("objCode = ?", objCode);
        // Returns the first match, or null when the code is not stored.
        return list.isEmpty() ? null : list.get(0);
    }

    public List<ObjBean> searchByRange(String rangeName) {
        // An empty or null rangeName returns every product, which is how the all-products page
        // gets its list.
        return TextUtils.isEmpty(rangeName) ? searchAll() : search("rangeName = ?", rangeName);
    }
}
