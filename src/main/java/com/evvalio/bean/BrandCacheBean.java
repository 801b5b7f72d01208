/*
 * Plain entity holding one cached brand row. The full constructor takes every column in field
 * order, and each field has a getter and a setter.
 */
package com.evvalio.bean;

/**
 * Brand list cache entity (table BRAND_CACHE_BEAN): the brand rows last fetched,
 * shown before the server answers.
 */
public class BrandCacheBean {

	/**
	 * Boxed Integer, so it can be null, unlike the int ids in the server beans. Every other field
	 * is a String.
	 */
	private Integer id;
	private String goodsId;
	private String name;
	private String brandName;
	private String brandbigImgUrl;
	private String shopId;
	private String shopName;
	private String shopDesc;
	private String smallImgUrl;
	private String desc;
	private String createDate;

	/**
	 * The no-argument form leaves every field null.
	 */
	public BrandCacheBean() {
	}

	/**
	 * All arguments after id are Strings in field order. Swapping two of them still compiles, so
	 * call sites need to keep the order by hand.
	 */
	public BrandCacheBean(Integer id, String goodsId, String name, String brandName, String brandbigImgUrl,
			String shopId, String shopName, String shopDesc, String smallImgUrl, String desc,
			String createDate) {
		this.id = id;
		this.goodsId = goodsId;
		this.name = name;
		this.brandName = brandName;
		this.brandbigImgUrl = brandbigImgUrl;
		this.shopId = shopId;
		this.shopName = shopName;
		this.shopDesc = shopDesc;
		this.smallImgUrl = smallImgUrl;
		this.desc = desc;
		this.createDate = createDate;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getBrandbigImgUrl() {
		return brandbigImgUrl;
	}

	public void setBrandbigImgUrl(String brandbigImgUrl) {
		this.brandbigImgUrl = brandbigImgUrl;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getShopDesc() {
		return shopDesc;
	}

	public void setShopDesc(String shopDesc) {
		this.shopDesc = shopDesc;
	}

	public String getSmallImgUrl() {
		return smallImgUrl;
	}

	public void setSmallImgUrl(String smallImgUrl) {
		this.smallImgUrl = smallImgUrl;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
}
