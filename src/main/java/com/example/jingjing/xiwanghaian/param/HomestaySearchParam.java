/*
 * Search conditions built in one of three ways: empty, with rent type and type, or with keyword,
 * place, price range and type. Setters then adjust them before each request.
 */
package com.example.jingjing.xiwanghaian.param;

/**
 * 民宿/宿舍搜索的请求参数(json)，未设置的条件为null，Gson不会发送
 */
public class HomestaySearchParam {

    private String keyWords;
    private String countryId;
    private String provinceId;
    private String cityId;
    private String priceStart;
    private String priceEnd;
    private String rentTypeId;
    private String type;
    /**
     * Boxed so the page can be absent; an int field would default to 0 and would always be sent.
     */
    private Integer page;

    public HomestaySearchParam() {
    }

    public HomestaySearchParam(String rentTypeId, String type) {
        this.rentTypeId = rentTypeId;
        this.type = type;
    }

    public HomestaySearchParam(String keyWords, String countryId, String provinceId, String cityId,
                               String priceStart, String priceEnd, String type) {
        this.keyWords = keyWords;
        this.countryId = countryId;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.priceStart = priceStart;
        this.priceEnd = priceEnd;
        this.type = type;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * Boxes the int into page, after which the page is always sent; no setter puts it back to
     * null.
     */
    public void setPage(int page) {
        this.page = page;
    }
}
