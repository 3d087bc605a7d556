/*
 * A mutable, flat record of one homestay, with a getter and setter for every field and no nested
 * types. Unlike HomestayDetialBean, its identifiers, room counts and rentStart are ints, while
 * image paths and facilities are single Strings. Moving data between the two therefore needs
 * conversion in both directions. No setter validates its input, so any value is kept as given,
 * including null or a negative count.
 */
package com.example.jingjing.xiwanghaian.bean;

public class HouseInfoBean {

    /**
     * id is an int and stays 0 until setId is called.
     */
    private int id;
    private String title;
    private String feature;
    private String location;
    private String transportation;
    /**
     * filepaths holds all image paths in one String, whereas HouseParam carries them as an
     * ArrayList. Whoever fills this field decides how several paths are joined.
     */
    private String filepaths;
    /**
     * Country, province and city are separate ints, with no check that they belong together.
     */
    private int countryId;
    private int provinceId;
    private int cityId;
    private String address;
    private int rentTypeId;
    private int houseType;
    /**
     * bedroomNum is spelled differently from bedRoolNum in HomestayDetialBean and HouseParam, so
     * copying by field name alone will miss it.
     */
    private int bedroomNum;
    private int parlourNum;
    private int bathroomNum;
    private int partNum;
    /**
     * rentMoney stays text, unlike the int counts around it, so it keeps whatever text is set,
     * decimals included.
     */
    private String rentMoney;
    /**
     * rentStart is an int here, while HomestayDetialBean reports it as a String.
     */
    private int rentStart;
    private String school;
    private String contacts;
    private String mobile;
    private String wechat;
    private String email;
    /**
     * facility is one String here, whereas HouseParam sends facilityList as a list of Strings.
     */
    private String facility;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTransportation() {
        return transportation;
    }

    public void setTransportation(String transportation) {
        this.transportation = transportation;
    }

    public String getFilepaths() {
        return filepaths;
    }

    public void setFilepaths(String filepaths) {
        this.filepaths = filepaths;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getRentTypeId() {
        return rentTypeId;
    }

    public void setRentTypeId(int rentTypeId) {
        this.rentTypeId = rentTypeId;
    }

    public int getHouseType() {
        return houseType;
    }

    public void setHouseType(int houseType) {
        this.houseType = houseType;
    }

    public int getBedroomNum() {
        return bedroomNum;
    }

    public void setBedroomNum(int bedroomNum) {
        this.bedroomNum = bedroomNum;
    }

    public int getParlourNum() {
        return parlourNum;
    }

    public void setParlourNum(int parlourNum) {
        this.parlourNum = parlourNum;
    }

    public int getBathroomNum() {
        return bathroomNum;
    }

    public void setBathroomNum(int bathroomNum) {
        this.bathroomNum = bathroomNum;
    }

    public int getPartNum() {
        return partNum;
    }

    public void setPartNum(int partNum) {
        this.partNum = partNum;
    }

    public String getRentMoney() {
        return rentMoney;
    }

    /**
     * No parsing happens here, so an empty or non-numeric rent is accepted.
     */
    public void setRentMoney(String rentMoney) {
        this.rentMoney = rentMoney;
    }

    public int getRentStart() {
        return rentStart;
    }

    public void setRentStart(int rentStart) {
        this.rentStart = rentStart;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFacility() {
        return facility;
    }

    public void setFacility(String facility) {
        this.facility = facility;
    }
}
