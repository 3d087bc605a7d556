/*
 * Mutable holder with public fields: two icon ints, a name and an isChecked flag that defaults to
 * false.
 */
package com.example.jingjing.xiwanghaian.bean;

public class FacilityBean {

    public int icon;
    public int iconSelector;
    public String name;
    public boolean isChecked;
}
