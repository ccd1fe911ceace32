package com.sk.baselib.bean;

import java.util.List;

/**
 * One province of the address picker data: its name and its cities, each with its areas.
 */
public class AddressSelectBean {

    private String name;
    private List<JsonBean.CityBean> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<JsonBean.CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<JsonBean.CityBean> cityList) {
        this.cityList = cityList;
    }
}
