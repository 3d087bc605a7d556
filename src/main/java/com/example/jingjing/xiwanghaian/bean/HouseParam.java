/*
 * Collects every value needed to publish a homestay in one object. The fields are set once in the
 * constructor and have no getters, so they can be read only reflectively, as a JSON serializer
 * does.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.ArrayList;

/**
 * 民宿发布的请求参数(json)，字段名与民宿详情(HomestayDetialBean)返回的字段一致
 */
public class HouseParam {

    private String userId;
    private String title;
    private String feature;
    private String location;
    private String transportation;
    private ArrayList<String> imageList;
    private int countryId;
    private int provinceId;
    private int cityId;
    private String address;
    private int rentTypeId;
    private int houseType;
    private int bedRoolNum;
    private int parlourNum;
    private int bathRoomNum;
    private int partNum;
    private String rentMoney;
    private int rentStart;
    private String school;
    private String contacts;
    private String mobile;
    private String wechat;
    private String email;
    private ArrayList<String> facilityList;

    /**
     * Takes twenty-four positional arguments, several of them adjacent ints. Swapping two, such as
     * parlourNum and bathroomNum, compiles silently and sends the wrong counts.
     */
    public HouseParam(String userId, String title, String feature, String location, String transportation,
                      ArrayList<String> imageList, int countryId, int provinceId, int cityId, String address,
                      int rentTypeId, int houseType, int bedroomNum, int parlourNum, int bathroomNum, int partNum,
                      String rentMoney, int rentStart, String school, String contacts, String mobile,
                      String wechat, String email, ArrayList<String> facilityList) {
        this.userId = userId;
        this.title = title;
        this.feature = feature;
        this.location = location;
        this.transportation = transportation;
        // The lists are stored by reference, not copied. A caller that changes them before
        // serialization therefore changes what gets sent.
        this.imageList = imageList;
        this.countryId = countryId;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.address = address;
        this.rentTypeId = rentTypeId;
        this.houseType = houseType;
        // The parameter bedroomNum lands in the field bedRoolNum, and bathroomNum in bathRoomNum.
        // The serialized keys follow the field spelling that HomestayDetialBean uses.
        this.bedRoolNum = bedroomNum;
        this.parlourNum = parlourNum;
        this.bathRoomNum = bathroomNum;
        this.partNum = partNum;
        this.rentMoney = rentMoney;
        this.rentStart = rentStart;
        this.school = school;
        this.contacts = contacts;
        this.mobile = mobile;
        this.wechat = wechat;
        this.email = email;
        this.facilityList = facilityList;
    }
}
