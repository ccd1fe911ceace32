/*
 * Pairs a list of RechargeWallet entries with a rates string; the accessors store and return the
 * list reference itself, and both values stay null until set.
 */
package com.common.lib.bean;

import java.util.ArrayList;

public class RechargeWalletNew {

	private ArrayList<RechargeWallet> withdrawConfigs;
	private String rates;
	public ArrayList<RechargeWallet> getWithdrawConfigs() {
		return withdrawConfigs;
	}
	public void setWithdrawConfigs(ArrayList<RechargeWallet> withdrawConfigs) {
		this.withdrawConfigs = withdrawConfigs;
	}
	public String getRates() {
		return rates;
	}
	public void setRates(String rates) {
		this.rates = rates;
	}
	
	
}
