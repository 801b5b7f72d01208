/*
 * Data holders for a paged brand listing. BrandBean carries the page counters and a list of Rows;
 * each Rows is one brand with an optional BrandGoods; each BrandGoods holds goods details, one
 * Shop and a list of GoodsPicCollectionId picture attachments. Every class exposes public fields
 * plus plain getters and setters with no checks, so values are kept exactly as assigned. Each
 * level builds its toString by reflection, so a printed BrandBean nests the text of its rows,
 * goods, shop and pictures.
 */
package com.evvalio.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * Top of the tree; implements Serializable so a whole page can go through Java serialization,
 * which needs every object reachable from it to be Serializable as well.
 */
public class BrandBean implements Serializable
{
	public int total;
	public int currPage;
	public int totalPage;
	/**
	 * May be null or empty; nothing here checks its size against total or the page counters.
	 */
	public List<Rows> rows;
	@Override
	public String toString()
	{
		String result = "";
		Field[] fields = getClass().getFields();
		for (Field field : getClass().getFields())
		{
			// Any exception from reading a field is swallowed and that field is left out of the
			// text.
			try
			{
				// field.get boxes ints, prints null as "null" and prints the list through each
				// element's own toString, so Rows and everything below it are nested in this text.
				result += field.getName() + "=" + field.get(this) + "\n,";
			}
			catch (Exception e)
			{
			}
		}
		// The substring drops only the trailing comma, keeping the newline: with total=3,
		// currPage=1, totalPage=1 and rows null the result is
		// BrandBean[total=3\n,currPage=1\n,totalPage=1\n,rows=null\n] (field order may vary). With
		// no fields, the empty result is used as is.
		return getClass().getSimpleName() + "[" + ((fields.length == 0) ? result : result.substring(0, result.length() - 1)) + "]";
	}

	public int getTotal()
	{
		return total;
	}

	public int getCurrPage()
	{
		return currPage;
	}

	public int getTotalPage()
	{
		return totalPage;
	}

	public List<Rows> getRows()
	{
		return rows;
	}

	/**
	 * Static nested class, so a Rows can be built without a BrandBean and serialized alone.
	 */
	public static class Rows implements Serializable
	{
		public String  token;
		public int     id;
		public int     brandOrder;
		public int     creationBy;
		public String  enabledFlag;
		public String  brandCode;
		public String  brandName;
		public String  memo;
		public String  lastUpdateDate;
		public String  lastUpdateDateStart;
		public String  lastUpdateDateEnd;
		public String  creationDateStart;
		public String  creationDateEnd;
		public String  goodsId;
		public String  brandDate;
		public String  brandDesc;
		public String  brandLogo;
		public String  brandDateStart;
		public String  brandDateEnd;
		public String  attachUrl;
		public String  bigImgUrl;
		public String  logoName;
		public String  creationDate;
		public String  attribute4;
		public String  attribute5;
		public String  logoFileId;
		public String  attribute1;
		public String  attribute2;
		public String  attribute3;
		public String  shopUrl;
		
		/**
		 * Null unless set; the one place this brand links to goods, through setBrandGoods or
		 * direct field access.
		 */
		public BrandGoods      brandGoods;

		@Override
		public String toString()
		{
			String result = "";
			Field[] fields = getClass().getFields();
			for (Field field : getClass().getFields())
			{
				try
				{
					result += field.getName() + "=" + field.get(this) + "\n,";
				}
				catch (Exception e)
				{
				}
			}
			return getClass().getSimpleName() + "[" + ((fields.length == 0) ? result : result.substring(0, result.length() - 1)) + "]";
		}

		public String getShopUrl() {
			return shopUrl;
		}
		
		/**
		 * Setters assign as given with no null or format checks, so goodsId and the other fields
		 * can hold any string, null included.
		 */
		public void setGoodsId(String goodsId) {
			this.goodsId = goodsId;
		}
		
		public void setBrandDesc(String brandDesc) {
			this.brandDesc = brandDesc;
		}
		
		public String getBigImgUrl() {
			return bigImgUrl;
		}
		
		public void setBigImgUrl(String bigImgUrl) {
			this.bigImgUrl = bigImgUrl;
		}
		
		public String getGoodsId() {
			return goodsId;
		}
		
		public String getMemo()
		{
			return memo;
		}

		public String getBrandDate()
		{
			return brandDate;
		}

		public String getLastUpdateDateStart()
		{
			return lastUpdateDateStart;
		}

		public String getCreationDateEnd()
		{
			return creationDateEnd;
		}
		
		public void setBrandName(String brandName) {
			this.brandName = brandName;
		}

		public String getBrandName()
		{
			return brandName;
		}

		public int getId()
		{
			return id;
		}
		
		public void setId(int id) {
			this.id = id;
		}

		public String getBrandDateEnd()
		{
			return brandDateEnd;
		}

		public String getBrandDateStart()
		{
			return brandDateStart;
		}

		public int getCreationBy()
		{
			return creationBy;
		}

		public String getBrandCode()
		{
			return brandCode;
		}

		public String getToken()
		{
			return token;
		}

		public String getCreationDateStart()
		{
			return creationDateStart;
		}

		public String getEnabledFlag()
		{
			return enabledFlag;
		}

		public String getLastUpdateDateEnd()
		{
			return lastUpdateDateEnd;
		}

		public String getBrandDesc()
		{
			return brandDesc;
		}

		public String getBrandLogo()
		{
			return brandLogo;
		}

		public int getBrandOrder()
		{
			return brandOrder;
		}

		public String getAttachUrl()
		{
			return attachUrl;
		}

		public String getLogoName()
		{
			return logoName;
		}

		public String getLastUpdateDate()
		{
			return lastUpdateDate;
		}

		public String getAttribute4()
		{
			return attribute4;
		}

		public String getCreationDate()
		{
			return creationDate;
		}

		public String getAttribute5()
		{
			return attribute5;
		}

		public String getLogoFileId()
		{
			return logoFileId;
		}

		public String getAttribute1()
		{
			return attribute1;
		}

		public String getAttribute2()
		{
			return attribute2;
		}

		public String getAttribute3()
		{
			return attribute3;
		}

		public BrandGoods getBrandGoods()
		{
			return brandGoods;
		}
		
		/**
		 * Replaces the goods object outright; callers still holding the old one keep it unchanged.
		 */
		public void setBrandGoods(BrandGoods brandGoods) {
			this.brandGoods = brandGoods;
		}

		/**
		 * Static nested and Serializable; holds goods details plus one Shop and the picture list.
		 */
		public static class BrandGoods implements Serializable
		{
			public String category;
			public String goodsOriginalPriceEnd;
			public String creationDateEnd;
			public String brandId;
			public String creationDate;
			public String midImgUrl;
			public String goodsVideo;
			public String shopId;
			public String goodsPriceStart;
			public int    creationBy;
			public String sex;
			public int    goodsVideoCollectionId;
			public String token;
			public String goodsOriginalPriceStart;
			public String enabledFlag;
			public String attribute1;
			public String attribute2;
			public String size;
			public String lastUpdateDate;
			/**
			 * price and originalPrice are plain doubles, while the price range fields below are
			 * kept as strings, so they are neither parsed nor compared here.
			 */
			public double price;
			public String tag;
			public int    id;
			public String code;
			public String memo;
			public String color;
			public String shopName;
			public String attribute3;
			public String brandName;
			public String attribute4;
			public String attribute5;
			public String name;
			public String smallImgUrl;
			/**
			 * order is a String here but an int in Shop.
			 */
			public String order;
			public String creationDateStart;
			public String bigImgUrl;
			public String goodsPic;
			public String desc;
			public double originalPrice;
			/**
			 * Null unless set; its type is an inner class, so a Shop belongs to some enclosing
			 * BrandGoods.
			 */
			public Shop   shop;
			public String goodsPriceEnd;
			
			/**
			 * May be null; each element is an inner-class instance tied to a BrandGoods.
			 */
			public List<GoodsPicCollectionId> goodsPicCollectionId;

			/**
			 * Not static, so every instance holds a hidden reference to an enclosing BrandGoods:
			 * new needs an existing BrandGoods, and Java serialization of one picture also writes
			 * that BrandGoods along with it.
			 */
			public class GoodsPicCollectionId implements Serializable
			{
				public int    id;
				public String attachCode;
				public String attachModel;
				public String attachName;
				public String attachType;
				public String attribute1;
				public String attribute2;
				public String attribute3;
				public String lastUpdateDate;
				public String memo;
				public String enabledFlag;
				public int    attachOrder;
				public int    creationBy;
				public String attachUrl;
				public String creationDate;
				public String attribute4;
				public String attribute5;
				public String attachDesc;
				public String token;

				@Override
				public String toString()
				{
					String result = "";
					Field[] fields = getClass().getFields();
					for (Field field : getClass().getFields())
					{
						try
						{
							result += field.getName() + "=" + field.get(this) + "\n,";
						}
						catch (Exception e)
						{
						}
					}
					return getClass().getSimpleName() + "[" + ((fields.length == 0) ? result : result.substring(0, result.length() - 1)) + "]";
				}
			}

			/**
			 * Also a non-static inner class with the same hidden link to an enclosing BrandGoods
			 * and the same effect on creation and serialization.
			 */
			public class Shop implements Serializable
			{
				public int    id;
				public String address;
				public String bigImgUrl;
				public String lastUpdateDate;
				public String logoId;
				public String midImgUrl;
				public int    creationBy;
				public String logo;
				public String desc;
				public String creationDate;
				public String brandId;
				public String brandName;
				public String smallImgUrl;
				public String name;
				public String enabledFlag;
				public int    niceNum;
				/**
				 * An int, unlike the String order in BrandGoods.
				 */
				public int    order;
				public int    starLevel;
				
				public String getSmallImgUrl()
				{
					return smallImgUrl;
				}

				public String getLastUpdateDate()
				{
					return lastUpdateDate;
				}
				
				public String getEnabledFlag()
				{
					return enabledFlag;
				}
				
				public int getNiceNum()
				{
					return niceNum;
				}

				public String getLogo()
				{
					return logo;
				}

				public int getId()
				{
					return id;
				}

				public int getOrder()
				{
					return order;
				}
				
				public String getBrandName()
				{
					return brandName;
				}
				
				public String getAddress()
				{
					return address;
				}
				
				public String getCreationDate()
				{
					return creationDate;
				}
				
				public int getCreationBy()
				{
					return creationBy;
				}
				
				public String getBrandId()
				{
					return brandId;
				}
				
				public String getName()
				{
					return name;
				}
				
				public String getMidImgUrl()
				{
					return midImgUrl;
				}
				
				public int getStarLevel()
				{
					return starLevel;
				}
				
				public String getBigImgUrl()
				{
					return bigImgUrl;
				}
				
				public String getLogoId()
				{
					return logoId;
				}
				
				public String getDesc()
				{
					return desc;
				}

				@Override
				public String toString()
				{
					String result = "";
					Field[] fields = getClass().getFields();
					for (Field field : getClass().getFields())
					{
						try
						{
							result += field.getName() + "=" + field.get(this) + "\n,";
						}
						catch (Exception e)
						{
						}
					}
					return getClass().getSimpleName() + "[" + ((fields.length == 0) ? result : result.substring(0, result.length() - 1)) + "]";
				}
			}
			
			public void setDesc(String desc) {
				this.desc = desc;
			}

			public void setBrandName(String brandName) {
				this.brandName = brandName;
			}
			
			public void setSmallImgUrl(String smallImgUrl) {
				this.smallImgUrl = smallImgUrl;
			}

			public void setShopId(String shopId) {
				this.shopId = shopId;
			}

			public String getShopName()
			{
				return shopName;
			}
			
			public void setShopName(String shopName) {
				this.shopName = shopName;
			}

			public Shop getShop()
			{
				return shop;
			}
			
			/**
			 * Assigns the Shop as given; it is not checked to belong to this BrandGoods as its
			 * enclosing instance.
			 */
			public void setShop(Shop shop) {
				this.shop = shop;
			}
			
			public String getGoodsOriginalPriceEnd()
			{
				return goodsOriginalPriceEnd;
			}
			
			public String getSex()
			{
				return sex;
			}
			
			public String getDesc()
			{
				return desc;
			}
			
			public String getMemo()
			{
				return memo;
			}
			
			public String getTag()
			{
				return tag;
			}
			
			public String getCreationDateEnd()
			{
				return creationDateEnd;
			}
			
			public String getGoodsPriceStart()
			{
				return goodsPriceStart;
			}
			
			public int getGoodsVideoCollectionId()
			{
				return goodsVideoCollectionId;
			}
			
			public String getBrandId()
			{
				return brandId;
			}

			public String getBrandName()
			{
				return brandName;
			}

			public String getShopId()
			{
				return shopId;
			}

			public int getId()
			{
				return id;
			}

			public int getCreationBy()
			{
				return creationBy;
			}
			
			public String getOrder()
			{
				return order;
			}
			
			public String getToken()
			{
				return token;
			}
			
			public String getGoodsPic()
			{
				return goodsPic;
			}
			
			public void setBigImgUrl(String bigImgUrl) {
				this.bigImgUrl = bigImgUrl;
			}
			
			public String getBigImgUrl()
			{
				return bigImgUrl;
			}

			public String getMidImgUrl()
			{
				return midImgUrl;
			}

			public String getSmallImgUrl()
			{
				return smallImgUrl;
			}

			public String getCreationDateStart()
			{
				return creationDateStart;
			}
			
			public void setName(String name) {
				this.name = name;
			}

			public String getName()
			{
				return name;
			}

			public String getEnabledFlag()
			{
				return enabledFlag;
			}

			public String getCode()
			{
				return code;
			}

			public String getLastUpdateDate()
			{
				return lastUpdateDate;
			}

			public String getSize()
			{
				return size;
			}

			public String getAttribute4()
			{
				return attribute4;
			}

			public String getGoodsVideo()
			{
				return goodsVideo;
			}

			public String getCreationDate()
			{
				return creationDate;
			}

			public String getAttribute5()
			{
				return attribute5;
			}

			public String getCategory()
			{
				return category;
			}

			public double getPrice()
			{
				return price;
			}

			public double getOriginalPrice()
			{
				return originalPrice;
			}
			
			public String getColor()
			{
				return color;
			}
			
			public String getGoodsOriginalPriceStart()
			{
				return goodsOriginalPriceStart;
			}

			public String getGoodsPriceEnd()
			{
				return goodsPriceEnd;
			}

			public String getAttribute1()
			{
				return attribute1;
			}

			public String getAttribute2()
			{
				return attribute2;
			}

			public String getAttribute3()
			{
				return attribute3;
			}

			/**
			 * Returns the stored list itself, so callers that change it change this object.
			 */
			public List<GoodsPicCollectionId> getGoodsPicCollectionId()
			{
				return goodsPicCollectionId;
			}

			@Override
			public String toString()
			{
				String result = "";
				Field[] fields = getClass().getFields();
				for (Field field : getClass().getFields())
				{
					try
					{
						result += field.getName() + "=" + field.get(this) + "\n,";
					}
					catch (Exception e)
					{
					}
				}
				// Same trailing-comma trim as the other toString methods, so the text ends with a
				// newline before the closing bracket.
				return getClass().getSimpleName() + "[" + ((fields.length == 0) ? result : result.substring(0, result.length() - 1)) + "]";
			}
		}
	}
}
