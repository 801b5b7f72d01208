/*
 * Caches one recommended article entry as a mutable bean: seven private fields, each with a getter
 * and a setter, a no-argument constructor and an all-fields constructor. Unlike the other beans it
 * is not Serializable and has no reflective toString.
 */
package com.evvalio.bean;

/**
 * 推荐数据缓存实体类
 *
 */
public class RecemmendCacheBean {
	
	/**
	 * 主键id
	 */
	private Integer id;

	/**
	 * 文章名称
	 */
	private String  arName;
	
	/**
	 * 标记文章是否热门
	 */
	private String  arHotFlag;
	
	/**
	 * 文章简要描述
	 */
	private String arShortDesc;
	
	/**
	 * 文章标题图片地址
	 */
	private String bigImgUrl;
	
	/**
	 * 文章类型标记
	 */
	private String arTypeFlag;
	
	/**
	 * 缓存数据创建时间
	 */
	private String createDate;
	
	/**
	 * Leaves every field null, including id, since id is a boxed Integer rather than an int.
	 */
	public RecemmendCacheBean(){
		
	}
	
	

	/**
	 * Arguments map to fields in the order id, arName, arHotFlag, arShortDesc, bigImgUrl,
	 * arTypeFlag, createDate; all are references and may be null, and since six are Strings,
	 * swapping two of them still compiles.
	 */
	public RecemmendCacheBean(Integer id, String arName, String arHotFlag,
			String arShortDesc, String bigImgUrl, String arTypeFlag,
			String createDate) {
		// Explicit call to Object's constructor, which the language would run implicitly anyway.
		super();
		this.id = id;
		this.arName = arName;
		this.arHotFlag = arHotFlag;
		this.arShortDesc = arShortDesc;
		this.bigImgUrl = bigImgUrl;
		this.arTypeFlag = arTypeFlag;
		this.createDate = createDate;
	}



	public Integer getId() {
		return id;
	}
	
	public void setId(Integer id) {
		this.id = id;
	}
	
	public String getArName() {
		return arName;
	}
	
	public void setArName(String arName) {
		this.arName = arName;
	}
	
	public String getArHotFlag() {
		return arHotFlag;
	}
	
	public void setArHotFlag(String arHotFlag) {
		this.arHotFlag = arHotFlag;
	}
	
	public String getArShortDesc() {
		return arShortDesc;
	}
	
	public void setArShortDesc(String arShortDesc) {
		this.arShortDesc = arShortDesc;
	}
	
	public String getBigImgUrl() {
		return bigImgUrl;
	}
	
	public void setBigImgUrl(String bigImgUrl) {
		this.bigImgUrl = bigImgUrl;
	}

	public String getArTypeFlag() {
		return arTypeFlag;
	}

	public void setArTypeFlag(String arTypeFlag) {
		this.arTypeFlag = arTypeFlag;
	}

	public String getCreateDate() {
		return createDate;
	}



	/**
	 * Stored as text; no date format is enforced or parsed.
	 */
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	
}
