package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class DetailBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
    }
}
