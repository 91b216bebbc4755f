/*
 * One stock movement record: the product code, whether stock went in or out, how many, when, and
 * copies of the product's name, image and range.
 */
package com.ixbenex.xiaselltool.Bean.SQL;

public class ScanBean {
    private Long id;
    private String scanID;
    private String objCode;
    /**
     * Stored as TEXT, since only int fields get INTEGER columns; its JSON key is isIn.
     */
    private boolean isIn;
    private int num;
    private String time;
    private String text;
    private String objName;
    private String objImg;
    private String rangeName;

    public ScanBean(Long id, String scanID, String objCode, boolean isIn, int num, String time, String text, String objName, String objImg, String rangeName) {
        this.id = id;
        this.scanID = scanID;
        this.objCode = objCode;
        this.isIn = isIn;
        this.num = num;
        this.time = time;
        this.text = text;
        this.objName = objName;
        this.objImg = objImg;
        this.rangeName = rangeName;
    }
}
