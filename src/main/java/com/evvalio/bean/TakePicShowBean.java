/*
 * Holds one page of TakePicShowDetailBean rows together with the page number, page count and
 * overall item count, read through getters only, and prints itself with the reflective name=value
 * listing used by the other beans.
 */
package com.evvalio.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class TakePicShowBean implements Serializable {
    public int currPage;
    public List<TakePicShowDetailBean> rows;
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

    public List<TakePicShowDetailBean> getRows() {
        return rows;
    }

    /**
     * Printing rows calls each detail bean's own toString, so the output nests one listing per
     * row.
     */
    @Override
    public String toString() {
        String result = "";
        Field[] objFields = this.getClass().getFields();
        for (Field f : this.getClass().getFields()) {
            try {
                result += f.getName()
                        + "=" + f.get(this)
                        + "\n,";
            } catch (Exception e) {
            }
        }
        return this.getClass().getSimpleName() + "["
                + ((objFields.length != 0) ? result.substring(0, result.length() - 1) : result)
                + "]";
    }

}
