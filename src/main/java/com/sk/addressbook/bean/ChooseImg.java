package com.sk.addressbook.bean;

/**
 * One cell of the complaint picture grid: type 1 is the add button, type 2 a chosen picture
 * whose path is img.
 */
public class ChooseImg {

    private int type;
    private String img;

    public ChooseImg() {
    }

    public ChooseImg(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
