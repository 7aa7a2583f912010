/*
 * Holds one chat entry: a flag for which side sent it, a type string, and payload fields for
 * weather, music, news, search results, speech items, videos, live records and other replies.
 * Callers set whichever payload matches the type. The bean does not link the payload to the type,
 * so several payloads may be set, or none. Only the live-records getter replaces null with an
 * empty list.
 */
package com.milelix.junbanpt.module.ai.bean;

import java.util.ArrayList;
import java.util.List;

public class ChatWithFriendBean {
    /**
     * The boolean field is named isFriendMsg, but its setter is setFriendMsg and its getter is
     * isFriendMsg().
     */
    private boolean isFriendMsg;
    private String type;
    private UserBean userBean;
    private WeatherBean weatherBean;
    private MusicBean musicBean;
    private MoreRequestBean moreRequestBean;
    private BaiduSearchBean baiduSearchBean;
    private List<SpeachBean> speachBean;
    private NewsBean newsBean;
    private List<SearchPoiBean>searchPoiBean;
    private VideoBeans.DataBean viedeoBeans;
    private List<LiveBeans.DataBean.RecordsBean>recordsBeans ;

    /**
     * A null field yields a fresh empty list that is not stored back. Items added to that list are
     * lost, so use setRecordsBeans to keep them.
     */
    public  List<LiveBeans.DataBean.RecordsBean> getRecordsBeans() {
        if (recordsBeans == null) {
            return new ArrayList<>();
        }
        return recordsBeans;
    }

    public void setRecordsBeans( List<LiveBeans.DataBean.RecordsBean> recordsBeans) {
        this.recordsBeans = recordsBeans;
    }

    public VideoBeans.DataBean getViedeoBeans() {
        return viedeoBeans;
    }

    public void setViedeoBeans(VideoBeans.DataBean viedeoBeans) {
        this.viedeoBeans = viedeoBeans;
    }

    /**
     * Unlike the records getter, this getter and the other payload getters return null when
     * nothing was set, so callers must check before iterating.
     */
    public List<SearchPoiBean> getSearchPoiBean() {
        return searchPoiBean;
    }

    public void setSearchPoiBean(List<SearchPoiBean> searchPoiBean) {
        this.searchPoiBean = searchPoiBean;
    }

    public NewsBean getNewsBean() {
        return newsBean;
    }

    public void setNewsBean(NewsBean newsBean) {
        this.newsBean = newsBean;
    }

    public List<SpeachBean> getSpeachBean() {
        return speachBean;
    }

    public void setSpeachBean(List<SpeachBean> speachBean) {
        this.speachBean = speachBean;
    }

    public BaiduSearchBean getBaiduSearchBean() {
        return baiduSearchBean;
    }

    public void setBaiduSearchBean(BaiduSearchBean baiduSearchBean) {
        this.baiduSearchBean = baiduSearchBean;
    }

    public MoreRequestBean getMoreRequestBean() {
        return moreRequestBean;
    }

    public void setMoreRequestBean(MoreRequestBean moreRequestBean) {
        this.moreRequestBean = moreRequestBean;
    }

    public MusicBean getMusicBean() {
        return musicBean;
    }

    public void setMusicBean(MusicBean musicBean) {
        this.musicBean = musicBean;
    }

    public WeatherBean getWeatherBean() {
        return weatherBean;
    }

    public void setWeatherBean(WeatherBean weatherBean) {
        this.weatherBean = weatherBean;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isFriendMsg() {
        return isFriendMsg;
    }

    public void setFriendMsg(boolean friendMsg) {
        isFriendMsg = friendMsg;
    }
}
