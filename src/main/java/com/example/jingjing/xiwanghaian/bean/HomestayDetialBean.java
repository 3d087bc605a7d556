/*
 * Models the full detail of one homestay under data: media, facilities, location, rent and contact
 * fields, room counts and a nested UserInfoBean for the publisher. Everything is read-only, and
 * most numbers arrive as Strings, so screens must parse them before doing arithmetic. HouseParam
 * uses the same spellings, such as bedRoolNum and bathRoomNum.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class HomestayDetialBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String imgUrl;
        private String videoUrl;
        /**
         * imageList is typed List<Object>, so each element must be checked or cast before use.
         * facilityList, by contrast, is List<String>.
         */
        private List<Object> imageList;
        private List<String> facilityList;
        private String rentStart;
        private String address;
        private String transportation;
        private String feature;
        private String location;
        private String school;
        private String rentMoney;
        private String contacts;
        private String wechat;
        private String email;
        private String mobile;
        /**
         * rentTypeId and houseType are Strings here, although HouseInfoBean and HouseParam hold
         * them as ints. Convert them with Integer.parseInt, which throws on non-numeric text.
         */
        private String rentTypeId;
        private String houseType;
        /**
         * The room counts are text as well, so for example "2" bedrooms must be parsed before it
         * can be added to the parlour count.
         */
        private String bedRoolNum;
        private String parlourNum;
        private String bathRoomNum;
        private String partNum;
        /**
         * Stays null unless populated, so guard it before reading the publisher's fields.
         */
        private UserInfoBean userInfo;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public List<Object> getImageList() {
            return imageList;
        }

        public List<String> getFacilityList() {
            return facilityList;
        }

        public String getRentStart() {
            return rentStart;
        }

        public String getAddress() {
            return address;
        }

        public String getTransportation() {
            return transportation;
        }

        public String getFeature() {
            return feature;
        }

        public String getLocation() {
            return location;
        }

        public String getSchool() {
            return school;
        }

        public String getRentMoney() {
            return rentMoney;
        }

        public String getContacts() {
            return contacts;
        }

        public String getWechat() {
            return wechat;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        public String getRentTypeId() {
            return rentTypeId;
        }

        public String getHouseType() {
            return houseType;
        }

        public String getBedRoolNum() {
            return bedRoolNum;
        }

        public String getParlourNum() {
            return parlourNum;
        }

        public String getBathRoomNum() {
            return bathRoomNum;
        }

        public String getPartNum() {
            return partNum;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        /**
         * Holds the publisher profile nested inside the detail. Its userType is camel-case, unlike
         * the user_type keys in the list beans.
         */
        public static class UserInfoBean {
            private String nickName;
            private String userLogo;
            private String userType;
            private String studyCountry;
            private String school;
            private String field;

            public String getNickName() {
                return nickName;
            }

            public String getUserLogo() {
                return userLogo;
            }

            public String getUserType() {
                return userType;
            }

            public String getStudyCountry() {
                return studyCountry;
            }

            public String getSchool() {
                return school;
            }

            public String getField() {
                return field;
            }
        }
    }
}
