/*
 * Pairs an int idTyp with the string un_message_ft through plain accessors; they start at 0 and
 * null.
 */
package com.common.lib.bean;

public class UnMessage {

	private int idTyp;
	private String un_message_ft;

	public int getIdTyp() {
		return idTyp;
	}

	public void setIdTyp(int idTyp) {
		this.idTyp = idTyp;
	}

	public String getUn_message_ft() {
		return un_message_ft;
	}

	public void setUn_message_ft(String un_message_ft) {
		this.un_message_ft = un_message_ft;
	}

}
