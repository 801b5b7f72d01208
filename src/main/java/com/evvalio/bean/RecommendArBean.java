/*
 * Holds one page of rows whose fields describe reviews (content, date, parent id, author, target
 * and pictures), with total, currPage and totalPage counters, all as public fields with getters.
 * Rows is a non-static inner class of the page, and ReviewPicUrl, an inner class of Rows, declares
 * no fields of its own. Each level uses the same reflective toString, so printing the page prints
 * every row and, within it, its picture list.
 */
package com.evvalio.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 推荐列表实体类
 * 
 */
public class RecommendArBean implements Serializable{
	/**
	 * getRows() returns this same list object, and the counters below are never checked against
	 * its size.
	 */
	public List<Rows> rows;
	public int total;
	public int currPage;
	public int totalPage;
	public int getTotal() {
		return total;
	}
	public int getCurrPage() {
		return currPage;
	}
	public int getTotalPage() {
		return totalPage;
	}
	public List<Rows> getRows() {
		return rows;
	}
	
	
	
	/**
	 * arId, reviewParentId, reviewType and reviewUserId are ints, so an unset value reads 0 rather
	 * than null.
	 */
	public class Rows implements Serializable{
		public int id;
		public int arId;
		public String isPointPraise;
		public String reviewOrder;
		public String enabledFlag;
		public String reviewDate;
		public String clientEquipment;
		public String creationDate;
		public int creationBy;
		public int reviewType;
		public String creationDateStart;
		public String reviewContent;
		public String creationDateEnd;
		public String memo;
		public String lastUpdateDate;
		public String reviewAddress;
		public String token;
		public int reviewParentId;
		public String userName;
		public String userLogo;
		public String clientType;
		public int reviewUserId;
		public String reviewTargetName;
		public String reviewTargetUserName;
		/**
		 * ReviewPicUrl has no public fields, so two entries print as [ReviewPicUrl[],
		 * ReviewPicUrl[]] through the list's toString.
		 */
		public List<ReviewPicUrl> reviewPicUrl;
		public String getMemo() {
			return memo;
		}
		public String getReviewContent() {
			return reviewContent;
		}
		public String getCreationDateEnd() {
			return creationDateEnd;
		}
		public int getReviewParentId() {
			return reviewParentId;
		}
		
		public String getReviewAddress() {
			return reviewAddress;
		}
		public int getId() {
			return id;
		}
		public int getArId() {
			return arId;
		}
		public int getCreationBy() {
			return creationBy;
		}
		public String getReviewTargetName() {
			return reviewTargetName;
		}
		public String getToken() {
			return token;
		}
		public String getUserLogo() {
			return userLogo;
		}
		public String getCreationDateStart() {
			return creationDateStart;
		}
		public String getIsPointPraise() {
			return isPointPraise;
		}
		public String getUserName() {
			return userName;
		}
		public String getEnabledFlag() {
			return enabledFlag;
		}
		public String getReviewOrder() {
			return reviewOrder;
		}
		public String getClientEquipment() {
			return clientEquipment;
		}
		public int getReviewType() {
			return reviewType;
		}
		public String getReviewDate() {
			return reviewDate;
		}
		public String getLastUpdateDate() {
			return lastUpdateDate;
		}
		public String getCreationDate() {
			return creationDate;
		}
		public int getReviewUserId() {
			return reviewUserId;
		}
		public String getClientType() {
			return clientType;
		}
		public List<ReviewPicUrl> getReviewPicUrl() {
			return reviewPicUrl;
		}
		public String getReviewTargetUserName() {
			return reviewTargetUserName;
		}
		/**
		 * The only setter in Rows; the other fields are public and are assigned directly.
		 */
		public void setReviewTargetUserName(String reviewTargetUserName) {
			this.reviewTargetUserName = reviewTargetUserName;
		}
		/**
		 * Creating one needs an enclosing Rows, which itself needs an enclosing RecommendArBean.
		 */
		public class ReviewPicUrl implements Serializable{
			/**
			 * With no fields, getFields() returns an empty array, result stays empty and the
			 * infos.length == 0 branch returns ReviewPicUrl[]; that branch keeps substring(0, -1)
			 * from throwing.
			 */
			@Override
			public String toString() {
				String result = "";
				Field[] infos = getClass().getFields();
				for(Field info:getClass().getFields()){
					try {
						result +=info.getName()+"="+info.get(this)+"\n,";
					} catch (Exception e) {
						continue;
					}
				}
				return getClass().getSimpleName()+"["+(infos.length==0?result:result.substring(0,result.length()-1))+"]";
			}
			
		}
		/**
		 * For a row with id=3 the text starts Rows[ and includes id=3\n, among the other public
		 * fields, with reviewPicUrl shown through the list's toString.
		 */
		@Override
		public String toString() {
			String result = "";
			Field[] infos = getClass().getFields();
			for(Field info:getClass().getFields()){
				try {
					result +=info.getName()+"="+info.get(this)+"\n,";
				} catch (Exception e) {
					continue;
				}
			}
			return getClass().getSimpleName()+"["+(infos.length==0?result:result.substring(0,result.length()-1))+"]";
		}
		
		
	}
	
	/**
	 * The rows entry prints each Rows in full, so the output grows by about one line per field for
	 * every row on the page.
	 */
	@Override
	public String toString() {
		String result = "";
		Field[] infos = getClass().getFields();
		for(Field info:getClass().getFields()){
			try {
				result +=info.getName()+"="+info.get(this)+"\n,";
			} catch (Exception e) {
				continue;
			}
		}
		return getClass().getSimpleName()+"["+(infos.length==0?result:result.substring(0,result.length()-1))+"]";
	}
}
