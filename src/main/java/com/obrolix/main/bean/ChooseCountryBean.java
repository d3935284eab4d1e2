package com.obrolix.main.bean;

/**
 * A country in the phone-code picker: its name and dialling code (tel, without "+").
 */
public class ChooseCountryBean {
    private String name;
    private String tel;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
