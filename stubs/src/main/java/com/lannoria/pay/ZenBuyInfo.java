// Stand-in for the channel SDK (sign-in and billing service), not the SDK itself.
package com.lannoria.pay;

import java.util.Locale;

public class ZenBuyInfo {
	private int count;
	private String payDescription;
	private int productId;
	private String productName;
	private double productPrice;
	private double productOrginalPrice;

	public void setCount(int count) {
		this.count = count;
	}

	public void setPayDescription(String payDescription) {
		this.payDescription = payDescription;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductPrice(double productPrice) {
		this.productPrice = productPrice;
	}

	public void setProductOrginalPrice(double productOrginalPrice) {
		this.productOrginalPrice = productOrginalPrice;
	}

	/** The order as the service would bill it: total = count x unit price. */
	@Override
	public String toString() {
		return String.format(Locale.US, "%s: product %d %s, count %d, price %s, original %s, total %.2f",
				payDescription, productId, productName, count, productPrice, productOrginalPrice, count * productPrice);
	}
}
