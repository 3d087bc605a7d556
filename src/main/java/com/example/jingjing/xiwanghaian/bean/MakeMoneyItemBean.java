/*
 * Holds one entry's icon, name and coin text in public fields that callers set and read directly.
 */
package com.example.jingjing.xiwanghaian.bean;

public class MakeMoneyItemBean {

    public int icon;
    public String itemName;
    public String itemCoin;
}
