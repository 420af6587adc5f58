/*
 * Describes a country for logistics with its id, display name and image URL, plus the logistics
 * programs attached to it.
 */
package com.renmevo.jiemida.data.domain.bizentity;

import java.util.List;

public class LogisticsCountryVO extends BaseVO {
	private static final long serialVersionUID = 1L;
	private String id;
	private String cname;
	private String imgUrl;
	private List<LogisticsProgramVO> logisticsProgramVOs;

	/**
	 * This is the only constructor, so code that uses new must supply id, name and image. The
	 * program list stays null until setLogisticsProgramVOs is called.
	 */
	public LogisticsCountryVO(String id, String cname, String imgUrl) {

		this.id = id;
		this.cname = cname;
		this.imgUrl = imgUrl;

	}

	public List<LogisticsProgramVO> getLogisticsProgramVOs() {
		return logisticsProgramVOs;
	}

	public void setLogisticsProgramVOs(List<LogisticsProgramVO> logisticsProgramVOs) {
		this.logisticsProgramVOs = logisticsProgramVOs;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCname() {
		return cname;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}
	

}
