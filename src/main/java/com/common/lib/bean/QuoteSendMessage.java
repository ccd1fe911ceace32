/*
 * Holds two strings with plain getters and setters, a protocol fingerprint and a text; nothing is
 * checked, so unset fields stay null.
 */
package com.common.lib.bean;

public class QuoteSendMessage {
	private String fingerPrintOfProtocal;
	private String text;
	public String getFingerPrintOfProtocal() {
		return fingerPrintOfProtocal;
	}
	public void setFingerPrintOfProtocal(String fingerPrintOfProtocal) {
		this.fingerPrintOfProtocal = fingerPrintOfProtocal;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	
}
