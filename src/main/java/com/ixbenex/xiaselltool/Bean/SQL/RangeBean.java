/*
 * A named range together with the position it was added at; toString returns only the name, so
 * list adapters show just that.
 */
package com.ixbenex.xiaselltool.Bean.SQL;

public class RangeBean {
    private Long id;
    private String rangeName;
    /**
     * Set at insert time to the number of ranges stored before it.
     */
    private int sortNum;
    private String time;

    public RangeBean(Long id, String rangeName, int sortNum, String time) {
        this.id = id;
        this.rangeName = rangeName;
        this.sortNum = sortNum;
        this.time = time;
    }

    public String getRangeName() {
        return rangeName;
    }

    public int getSortNum() {
        return sortNum;
    }

    @Override
    public String toString() {
        return rangeName;
    }
}
