/*
 * A plain data holder with a current version number, an update value, an update URL and a server
 * URL, each with a getter and setter.
 */
package com.belvazo.plugin.SWan.info;

/**
 * 更新实体
 */
public class SChannelInfo {

	private int current_version;

	private String update;

	private String update_url;

	private String sever_url;
	
	public int getCurrent_version() {
		return current_version;
	}

	public void setCurrent_version(int current_version) {
		this.current_version = current_version;
	}

	public String getUpdate() {
		return update;
	}

	public void setUpdate(String update) {
		this.update = update;
	}

	public String getUpdate_url() {
		return update_url;
	}

	public void setUpdate_url(String update_url) {
		this.update_url = update_url;
	}

	public String getSever_url() {
		return sever_url;
	}

	public void setSever_url(String sever_url) {
		this.sever_url = sever_url;
	}

	@Override
	public String toString() {
		// The printed label is the literal "YiJieChannelInfo" and not this class's name, so search
		// logs for that text.
		return "YiJieChannelInfo [current_version=" + current_version + ", update=" + update + ", update_url=" + update_url + ", sever_url="
				+ sever_url + "]";
	}

}
