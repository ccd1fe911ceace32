package com.sk.addressbook.bean;

/**
 * One complaint type: its id (img), its label and whether it is chosen.
 */
public class ChooseAddBean {

    private int img;
    private String text;
    private boolean choose;

    public ChooseAddBean(int img, String text, boolean choose) {
        this.img = img;
        this.text = text;
        this.choose = choose;
    }

    public int getImg() {
        return img;
    }

    public String getText() {
        return text;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
