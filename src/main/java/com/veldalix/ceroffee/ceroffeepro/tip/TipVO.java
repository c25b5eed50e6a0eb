package com.veldalix.ceroffee.ceroffeepro.tip;

/**
 * One tip page: an image, a title, one or two content strings (null hides the text) and three
 * table flags (nonzero shows ll_table1/2/3 in TipPagerAdapter).
 */
public class TipVO {
    private int image;
    private String title;
    private String content1;
    private String content2;
    private int table1;
    private int table2;
    private int table3;

    public TipVO(int image, String title, String content1, String content2, int table1, int table2, int table3) {
        this.image = image;
        this.title = title;
        this.content1 = content1;
        this.content2 = content2;
        this.table1 = table1;
        this.table2 = table2;
        this.table3 = table3;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getContent1() {
        return content1;
    }

    public String getContent2() {
        return content2;
    }

    public int isTable1() {
        return table1;
    }

    public int isTable2() {
        return table2;
    }

    public int isTable3() {
        return table3;
    }
}
