/*
 * Holds one brand record with one nested goods record, that goods' shop and its picture
 * attachments, as plain objects whose public fields can be read or set directly and also read
 * through getters. BrandGoods is a non-static inner class of the brand, and Shop and
 * GoodsPicCollectionId are inner classes of BrandGoods, so each needs an enclosing instance to be
 * created. Every level builds its toString from its public fields by reflection, so printing a
 * brand also prints its goods, the shop and the picture list through their own toString methods.
 */
package com.evvalio.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 品牌实体类
 */
public class BrandBeanDetail implements Serializable {
	/**
	 * Until set, the int fields read 0 and the String and object fields read null, and toString
	 * prints them as 0 and null.
	 */
	public int brandOrder;
	public String brandDate;
	public String brandDesc;
	public String logoFileId;
	public int creationBy;
	public String creationDate;
	/**
	 * The Start and End fields sit beside creationDate, lastUpdateDate and brandDate as separate
	 * Strings; nothing here parses them or checks that a start comes before its end.
	 */
	public String creationDateStart;
	public String creationDateEnd;
	public String attachUrl;
	public String lastUpdateDateStart;
	public String lastUpdateDateEnd;
	public String lastUpdateDate;
	public String brandName;
	public String brandLogo;
	public String brandDateEnd;
	public String brandDateStart;
	public String token;
	public String enabledFlag;
	public String goodsId;
	public String logoName;
	public int id;
	public String memo;
	public String attribute1;
	public String attribute2;
	public String attribute3;
	public String attribute4;
	public String attribute5;
	public String brandCode;
	/**
	 * Holds a single goods record, not a list. A BrandGoods is created as someBrand.new
	 * BrandGoods() and keeps a hidden reference to that brand, which need not be the object it is
	 * later stored in.
	 */
	public BrandGoods brandGoods;

	public String getGoodsId() {
		return goodsId;
	}

	public String getMemo() {
		return memo;
	}

	public String getBrandDate() {
		return brandDate;
	}

	public String getLastUpdateDateStart() {
		return lastUpdateDateStart;
	}

	public String getCreationDateEnd() {
		return creationDateEnd;
	}

	public String getBrandName() {
		return brandName;
	}

	public int getId() {
		return id;
	}

	public String getBrandDateEnd() {
		return brandDateEnd;
	}

	public String getBrandDateStart() {
		return brandDateStart;
	}

	public int getCreationBy() {
		return creationBy;
	}

	public String getBrandCode() {
		return brandCode;
	}

	public String getToken() {
		return token;
	}

	public String getCreationDateStart() {
		return creationDateStart;
	}

	public String getEnabledFlag() {
		return enabledFlag;
	}

	public String getLastUpdateDateEnd() {
		return lastUpdateDateEnd;
	}

	public String getBrandDesc() {
		return brandDesc;
	}

	public String getBrandLogo() {
		return brandLogo;
	}

	public int getBrandOrder() {
		return brandOrder;
	}

	public String getAttachUrl() {
		return attachUrl;
	}

	public String getLogoName() {
		return logoName;
	}

	public String getLastUpdateDate() {
		return lastUpdateDate;
	}

	public String getAttribute4() {
		return attribute4;
	}

	public String getCreationDate() {
		return creationDate;
	}

	public String getAttribute5() {
		return attribute5;
	}

	public String getLogoFileId() {
		return logoFileId;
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

	public BrandGoods getBrandGoods() {
		return brandGoods;
	}

	/**
	 * Stores the reference as given; null is accepted, and toString then prints brandGoods=null.
	 */
	public void setBrandGoods(BrandGoods brandGoods) {
		this.brandGoods = brandGoods;
	}

	public class BrandGoods implements Serializable {
		public String shopId;
		public String goodsPriceEnd;
		public String tag;
		public String sex;
		public int id;
		public String category;
		public int creationBy;
		public String creationDateStart;
		public String creationDate;
		public String creationDateEnd;
		/**
		 * price and originalPrice are primitive doubles, so an unset price reads 0.0 rather than
		 * null, unlike the String bounds goodsPriceStart/End and goodsOriginalPriceStart/End.
		 */
		public double originalPrice;
		public String color;
		public String enabledFlag;
		public double price;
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
		public String smallImgUrl;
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
		 * Stays null unless assigned, in which case toString prints goodsPicCollectionId=null
		 * rather than an empty list.
		 */
		public List<GoodsPicCollectionId> goodsPicCollectionId;
		public String brandId;
		public String brandName;
		public Shop shop;
		
		public String getShopName() {
			return shopName;
		}

		/**
		 * Changes only this field; the name field inside shop is separate and is not updated, and
		 * setShop below does not copy anything into shopName either.
		 */
		public void setShopName(String shopName) {
			this.shopName = shopName;
		}

		public Shop getShop() {
			return shop;
		}

		public void setShop(Shop shop) {
			this.shop = shop;
		}

		/**
		 * @param bigImgUrl the bigImgUrl to set
		 */
		public void setBigImgUrl(String bigImgUrl) {
			this.bigImgUrl = bigImgUrl;
		}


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

		public String getShopId() {
			return shopId;
		}

		public int getId() {
			return id;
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

		public String getBigImgUrl() {
			return bigImgUrl;
		}

		public String getMidImgUrl() {
			return midImgUrl;
		}

		public String getSmallImgUrl() {
			return smallImgUrl;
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

		public double getPrice() {
			return price;
		}

		public double getOriginalPrice() {
			return originalPrice;
		}

		public String getColor() {
			return color;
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

		public List<GoodsPicCollectionId> getGoodsPicCollectionId() {
			return goodsPicCollectionId;
		}

		/**
		 * One picture attachment. attachOrder and creationBy are ints, so unset entries read 0;
		 * the only link to its goods is the hidden enclosing BrandGoods.
		 */
		public class GoodsPicCollectionId implements Serializable {
			public String attachDesc;
			public String attachCode;
			public String lastUpdateDate;
			public int creationBy;
			public int id;
			public int attachOrder;
			public String attribute4;
			public String attachModel;
			public String enabledFlag;
			public String attachName;
			public String memo;
			public String attachUrl;
			public String creationDate;
			public String attribute5;
			public String attachType;
			public String attribute3;
			public String token;
			public String attribute1;
			public String attribute2;

			/**
			 * Lists each public field as name=value followed by a line break and a comma, then
			 * drops the final character so the last comma is removed before the bracket. With only
			 * attachOrder=2 and id=7 the text would be
			 * GoodsPicCollectionId[attachOrder=2\n,id=7\n]; field order follows getFields(), which
			 * does not promise declaration order.
			 */
			@Override
			public String toString() {
				String result = "";
				// infos is used only for the empty check below; the loop calls getFields() again
				// on the same runtime class and gets the same public fields.
				Field[] infos = getClass().getFields();
				for (Field info : getClass().getFields()) {
					try {
						// get(this) reads the live value; ints appear as their number and null
						// references concatenate as the text null.
						result += info.getName() + "=" + info.get(this) + "\n,";
					} catch (Exception e) {
						// A failure reading one field skips just that field, so the others still
						// print.
						continue;
					}
				}
				// The empty check matters: with no public fields result is empty and substring(0,
				// -1) would throw, so the bare Name[] is returned instead.
				return getClass().getSimpleName()
						+ "["
						+ (infos.length == 0 ? result : result.substring(0,
								result.length() - 1)) + "]";
			}

		}

		/**
		 * niceNum, order and starLevel are ints, so an unset shop reports 0 for each rather than
		 * null.
		 */
		public class Shop implements Serializable {

			public String lastUpdateDate;
			public String enabledFlag;
			public int niceNum;
			public String logo;
			public int id;
			public int order;
			public String brandName;
			public String address;
			public String creationDate;
			public int creationBy;
			public String brandId;
			public String name;
			public String midImgUrl;
			public int starLevel;
			public String bigImgUrl;
			public String logoId;
			public String desc;
			public String smallImgUrl;

			public String getSmallImgUrl() {
				return smallImgUrl;
			}

			public String getLastUpdateDate() {
				return lastUpdateDate;
			}

			public String getEnabledFlag() {
				return enabledFlag;
			}

			public int getNiceNum() {
				return niceNum;
			}

			public String getLogo() {
				return logo;
			}

			public int getId() {
				return id;
			}

			public int getOrder() {
				return order;
			}

			public String getBrandName() {
				return brandName;
			}

			public String getAddress() {
				return address;
			}

			public String getCreationDate() {
				return creationDate;
			}

			public int getCreationBy() {
				return creationBy;
			}

			public String getBrandId() {
				return brandId;
			}

			public String getName() {
				return name;
			}

			public String getMidImgUrl() {
				return midImgUrl;
			}

			public int getStarLevel() {
				return starLevel;
			}

			public String getBigImgUrl() {
				return bigImgUrl;
			}

			public String getLogoId() {
				return logoId;
			}

			public String getDesc() {
				return desc;
			}
			
			/**
			 * getClass() picks the runtime class, so the name printed is the simple name Shop
			 * rather than the nested binary name, and a subclass would print its own name and
			 * public fields.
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
		 * shop prints inline through Shop.toString and the picture list through the list's own
		 * toString, so one goods record can span many lines from the \n each field carries.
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
	 * Printing a brand nests the goods text, and within it the shop text, inside
	 * BrandBeanDetail[...]; each field adds a new string by concatenation, so long records build
	 * many intermediate strings.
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
