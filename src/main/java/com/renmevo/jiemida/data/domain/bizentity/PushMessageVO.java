/*
 * Holds one push message as an id plus six short-named fields, each with a getter and setter that
 * store and return the value unchanged. tp is an int and tm a long, so when unset they read as 0,
 * while the String fields read as null.
 */
package com.renmevo.jiemida.data.domain.bizentity;

public class PushMessageVO extends BaseVO{
	
	private static final long serialVersionUID = 1L;
	private String id;
	private int tp;
	private String tl;
	private String dt;
	private String lu;
	private String iu;
	private long tm;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getTp() {
		return tp;
	}

	public void setTp(int tp) {
		this.tp = tp;
	}

	public String getTl() {
		return tl;
	}

	public void setTl(String tl) {
		this.tl = tl;
	}

	public String getDt() {
		return dt;
	}

	public void setDt(String dt) {
		this.dt = dt;
	}

	public String getLu() {
		return lu;
	}

	public void setLu(String lu) {
		this.lu = lu;
	}

	public String getIu() {
		return iu;
	}

	public void setIu(String iu) {
		this.iu = iu;
	}

	public long getTm() {
		return tm;
	}

	public void setTm(long tm) {
		this.tm = tm;
	}

}
