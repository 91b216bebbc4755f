/*
 * Product row. objCode is the code that is scanned and looked up, rangeName ties the product to a
 * range, totalNum is its stock, and objImg is an image path. The declared fields are also the
 * columns of the ObjBean table and the keys in the backup JSON, so renaming or adding a field
 * changes both.
 */
package com.ixbenex.xiaselltool.Bean.SQL;

public class ObjBean {
    /**
     * Long so that it can be null for a product that has not been stored yet.
     */
    private Long id;
    private String objCode;
    private String objName;
    private String objDetail;
    private String objImg;
    private String createDate;
    private String updateDate;
    private int totalNum;
    private String time;
    private String rangeName;

    public ObjBean(Long id, String objCode, String objName, String objDetail, String objImg, String createDate, String updateDate, int totalNum, String time, String rangeName) {
        this.id = id;
        this.objCode = objCode;
        this.objName = objName;
        this.objDetail = objDetail;
        this.objImg = objImg;
        this.createDate = createDate;
        this.updateDate = updateDate;
        this.totalNum = totalNum;
        this.time = time;
        this.rangeName = rangeName;
    }

    public String getObjCode() {
        return objCode;
    }

    public String getObjName() {
        return objName;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public String getObjImg() {
        return objImg;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String getRangeName() {
        return rangeName;
    }

    @Override
    public String toString() {
        // This is the row text shown by the list adapters: the name, then the code and stock on a
        // second line.
        return objName + "\n" + objCode + "    库存：" + totalNum;
    }
}
