/*
 * Carries a brand name and description; Serializable so an Intent extra can hold it.
 */
package com.evvalio.bean;

import java.io.Serializable;

/**
 * The goods shown by GoodsDetailSubA, handed over as the "detailBean" extra.
 */
public class GoodsDetailBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public String brandName;
    public String brandDesc;
}
