/*
 * Plain entity holding one cached show row, with a getter and setter per field and a full
 * constructor in field order.
 */
package com.evvalio.bean;

/**
 * Show (fun) list cache entity (table FUN_CACHE_BEAN): the show rows last fetched,
 * shown before the server answers.
 */
public class FunCacheBean {

	/**
	 * Boxed Integer, so it can be null; all other fields are Strings.
	 */
	private Integer id;
	private String userName;
	private String userLogo;
	private String showbigImgUrl;
	private String userShowDesc;
	/**
	 * creationDate and createDate are two separate String fields. The constructor takes
	 * creationDate before createDate, and a swap between them would still compile.
	 */
	private String creationDate;
	private String createDate;

	/**
	 * The no-argument form leaves every field null until the setters run.
	 */
	public FunCacheBean() {
	}

	public FunCacheBean(Integer id, String userName, String userLogo, String showbigImgUrl,
			String userShowDesc, String creationDate, String createDate) {
		this.id = id;
		this.userName = userName;
		this.userLogo = userLogo;
		this.showbigImgUrl = showbigImgUrl;
		this.userShowDesc = userShowDesc;
		this.creationDate = creationDate;
		this.createDate = createDate;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserLogo() {
		return userLogo;
	}

	public void setUserLogo(String userLogo) {
		this.userLogo = userLogo;
	}

	public String getShowbigImgUrl() {
		return showbigImgUrl;
	}

	public void setShowbigImgUrl(String showbigImgUrl) {
		this.showbigImgUrl = showbigImgUrl;
	}

	public String getUserShowDesc() {
		return userShowDesc;
	}

	public void setUserShowDesc(String userShowDesc) {
		this.userShowDesc = userShowDesc;
	}

	public String getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
}
