/*
 * Plain data holder for one card in CardSlidePanel; the panel reads its public fields directly
 * when it binds a card.
 */
package com.example.jingjing.xiwanghaian.CustomView;

/**
 * CardSlidePanel 的一张卡片（一个游学项目）
 */
public class CardDataItem {
    public String imagePath;
    public String title;
    public String subHeading;
    public String id;
    public String applyNum;
    public int bargainingStatus;
    public int likeNum;
    public int imageNum;
}
