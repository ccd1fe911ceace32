package com.sk.addressbook.sortlist;

/**
 * One entry of a letter-sorted list: the wrapped bean, the pinyin of its name and the first
 * letter ("#" for names that do not start with a letter).
 */
public class BaseSortModel<T> {

    public T bean;
    public String firstLetter;
    public String wholeSpell;

    public T getBean() {
        return bean;
    }

    public void setBean(T bean) {
        this.bean = bean;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getWholeSpell() {
        return wholeSpell;
    }

    public void setWholeSpell(String wholeSpell) {
        this.wholeSpell = wholeSpell;
    }
}
