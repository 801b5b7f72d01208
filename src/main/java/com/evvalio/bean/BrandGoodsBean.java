/*
 * Holds one page of a goods listing: the rows for that page plus total, currPage and totalPage
 * counters, all public fields with getters. Rows is a non-static inner class of the page and
 * Attachs an inner class of Rows, so each needs its enclosing instance to be created. Every level
 * prints itself with the same reflective toString, so printing a page prints each row and each
 * attachment nested inside it.
 */
package com.evvalio.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 品牌包含的商品列表实体类
 */
public class BrandGoodsBean implements Serializable {

	/**
	 * Null until assigned; getRows() hands back this same list object, so changes made through it
	 * are seen by the bean.
	 */
	public List<Rows> rows;

	/**
	 * The three counters are independent ints; nothing checks that currPage stays within totalPage
	 * or that the number of rows agrees with total.
	 */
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

	public class Rows implements Serializable {

		public String goodsPriceEnd;
		public String smallImgUrl;
		public String tag;
		public String sex;
		public int id;
		public String category;
		public int creationBy;
		public String creationDateStart;
		public String creationDate;
		public String creationDateEnd;
		/**
		 * Boxed Double, so an absent price can be null, unlike the primitive doubles in
		 * BrandBeanDetail.BrandGoods that default to 0.0; using a null one in arithmetic unboxes
		 * it and throws NullPointerException.
		 */
		public Double originalPrice;
		public String color;
		public String enabledFlag;
		public Double price;
		public String goodsOriginalPriceEnd;
		public String memo;
		public String shopName;
		public String code;
		public String desc;
		public String lastUpdateDate;
		public String order;
		public String name;
		public String bigImgUrl;
		public String midImgUrl;
		public String size;
		public String goodsPriceStart;
		public String goodsOriginalPriceStart;
		public String attribute1;
		public String attribute2;
		public String attribute3;
		public String attribute4;
		public String attribute5;
		public String token;
		public String goodsPic;
		public String goodsVideo;
		public int goodsVideoCollectionId;
		/**
		 * Each element is an Attachs made from a Rows instance, since Attachs is an inner class.
		 */
		public List<Attachs> attachs;
		public String brandId;
		public String brandName;

		public String getGoodsOriginalPriceEnd() {
			return goodsOriginalPriceEnd;
		}

		public String getSex() {
			return sex;
		}

		public String getDesc() {
			return desc;
		}

		public String getMemo() {
			return memo;
		}

		public String getTag() {
			return tag;
		}

		public String getCreationDateEnd() {
			return creationDateEnd;
		}

		public String getGoodsPriceStart() {
			return goodsPriceStart;
		}

		public int getGoodsVideoCollectionId() {
			return goodsVideoCollectionId;
		}

		public String getBrandId() {
			return brandId;
		}

		public String getBrandName() {
			return brandName;
		}

		public int getId() {
			return id;
		}

		public String getSmallImgUrl() {
			return smallImgUrl;
		}

		public int getCreationBy() {
			return creationBy;
		}

		public String getOrder() {
			return order;
		}

		public String getToken() {
			return token;
		}

		public String getGoodsPic() {
			return goodsPic;
		}

		public String getShopId() {
			return shopId;
		}

		public String getCreationDateStart() {
			return creationDateStart;
		}

		public String getName() {
			return name;
		}

		public String getEnabledFlag() {
			return enabledFlag;
		}

		public String getMidImgUrl() {
			return midImgUrl;
		}

		public String getBigImgUrl() {
			return bigImgUrl;
		}

		public String getCode() {
			return code;
		}

		public String getLastUpdateDate() {
			return lastUpdateDate;
		}

		public String getSize() {
			return size;
		}

		public String getAttribute4() {
			return attribute4;
		}

		public String getGoodsVideo() {
			return goodsVideo;
		}

		public String getCreationDate() {
			return creationDate;
		}

		public String getAttribute5() {
			return attribute5;
		}

		public String getCategory() {
			return category;
		}

		public Double getPrice() {
			return price;
		}

		public Double getOriginalPrice() {
			return originalPrice;
		}

		public String getColor() {
			return color;
		}

		public String getShopName() {
			return shopName;
		}

		public String getGoodsOriginalPriceStart() {
			return goodsOriginalPriceStart;
		}

		public String getGoodsPriceEnd() {
			return goodsPriceEnd;
		}

		public String getAttribute1() {
			return attribute1;
		}

		public String getAttribute2() {
			return attribute2;
		}

		public String getAttribute3() {
			return attribute3;
		}

		/**
		 * Declared after the getters; Java lets a method use a field declared later in the class,
		 * so getShopId above reads this field.
		 */
		public String shopId;

		public String getShopUrl() {
			return shopUrl;
		}

		/**
		 * Plain String with no link to shopId; nothing derives one from the other.
		 */
		public String shopUrl;

		public List<Attachs> getAttachs() {
			return attachs;
		}

		/**
		 * One attachment of a row; attachUrl and the three image URL sizes are independent
		 * Strings, none computed from another.
		 */
		public class Attachs implements Serializable {

			public String getBigImgUrl() {
				return bigImgUrl;
			}

			public String getAttachType() {
				return attachType;
			}

			public String getAttachName() {
				return attachName;
			}

			public String getMemo() {
				return memo;
			}

			public String getAttachUrl() {
				return attachUrl;
			}

			public int getAttachOrder() {
				return attachOrder;
			}

			public String getAttachModel() {
				return attachModel;
			}

			public String getLastUpdateDate() {
				return lastUpdateDate;
			}

			public String getAttachCode() {
				return attachCode;
			}

			public int getId() {
				return id;
			}

			public String getAttribute4() {
				return attribute4;
			}

			public String getCreationDate() {
				return creationDate;
			}

			public String getSmallImgUrl() {
				return smallImgUrl;
			}

			public String getAttribute5() {
				return attribute5;
			}

			public int getCreationBy() {
				return creationBy;
			}

			public String getToken() {
				return token;
			}

			public String getAttachDesc() {
				return attachDesc;
			}

			public String getEnabledFlag() {
				return enabledFlag;
			}

			public String getMidImgUrl() {
				return midImgUrl;
			}

			public String getAttribute1() {
				return attribute1;
			}

			public String getAttribute2() {
				return attribute2;
			}

			public String getAttribute3() {
				return attribute3;
			}

			public int id;
			public String attachModel;
			public String creationDate;
			public String attachDesc;
			public String attachName;
			public String lastUpdateDate;
			public String midImgUrl;
			public String smallImgUrl;
			public String bigImgUrl;
			public int creationBy;
			public String attachUrl;
			public String attribute1;
			public String attribute2;
			public String attribute3;
			public String attribute4;
			public String attribute5;
			public String token;
			public String enabledFlag;
			public int attachOrder;
			public String attachType;
			public String memo;
			public String attachCode;

			/**
			 * Same name=value\n, layout as the other toString methods; with id=5 and nothing else
			 * set it shows id=5, the ints attachOrder and creationBy as 0 and every String field
			 * as null, in getFields() order.
			 */
			@Override
			public String toString() {
				String result = "";
				Field[] infos = getClass().getFields();
				for (Field info : getClass().getFields()) {
					try {
						result += info.getName() + "=" + info.get(this) + "\n,";
					} catch (Exception e) {
						continue;
					}
				}
				return getClass().getSimpleName()
						+ "["
						+ (infos.length == 0 ? result : result.substring(0,
								result.length() - 1)) + "]";
			}
		}

		/**
		 * attachs prints through the list's toString, which for standard List implementations
		 * calls toString on each Attachs, so one row's text contains all its attachments.
		 */
		@Override
		public String toString() {
			String result = "";
			Field[] infos = getClass().getFields();
			for (Field info : getClass().getFields()) {
				try {
					result += info.getName() + "=" + info.get(this) + "\n,";
				} catch (Exception e) {
					continue;
				}
			}
			return getClass().getSimpleName()
					+ "["
					+ (infos.length == 0 ? result : result.substring(0,
							result.length() - 1)) + "]";
		}
	}

	/**
	 * For an empty page the text is BrandGoodsBean[...] holding rows=null, total=0, currPage=0 and
	 * totalPage=0, each followed by \n and separated by commas.
	 */
	@Override
	public String toString() {
		String result = "";
		Field[] infos = getClass().getFields();
		for (Field info : getClass().getFields()) {
			try {
				result += info.getName() + "=" + info.get(this) + "\n,";
			} catch (Exception e) {
				continue;
			}
		}
		return getClass().getSimpleName()
				+ "["
				+ (infos.length == 0 ? result : result.substring(0,
						result.length() - 1)) + "]";
	}

}
