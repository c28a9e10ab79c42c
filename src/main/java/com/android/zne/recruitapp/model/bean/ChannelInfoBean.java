/*
 * Plain holder for three channel values, all kept as strings with getters and setters and no
 * checks, used to pass channel details from one part of the app to another.
 */
package com.android.zne.recruitapp.model.bean;

//渠道传递信息bean
public class ChannelInfoBean {

 private  String activatetype;

 private  String channelway;

 private  String channelid;


 public String getActivatetype() {
  return activatetype;
 }

 public void setActivatetype(String activatetype) {
  this.activatetype = activatetype;
 }

 public String getChannelway() {
  return channelway;
 }

 public void setChannelway(String channelway) {
  this.channelway = channelway;
 }

 public String getChannelid() {
  return channelid;
 }

 public void setChannelid(String channelid) {
  this.channelid = channelid;
 }
}
