package com.example.jingjing.xiwanghaian.bean;

public class UpdateInfo {
}
