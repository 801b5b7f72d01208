/*
 * Holds one page of a paged list: the page number, page count, overall item count and that page's
 * RecommendDetailBean rows, all public and read through getters only.
 */
package com.evvalio.bean;

import java.io.Serializable;
import java.util.List;

public class RecommendBean implements Serializable {
    private static final long serialVersionUID = 4593972890660626788L;
    public int currPage;
    public List<RecommendDetailBean> rows;//列表对象的数组
    public int total;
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

    public List<RecommendDetailBean> getRows() {
        return rows;
    }
}
