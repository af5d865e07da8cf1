/*
 * Wraps the list of OilDetail2 grade entries in the field resList.
 */
package com.selrelix.base.bean.res;

import java.util.List;

/**
 * 油站的油号列表
 */
public class OilDetail1 {

    private List<OilDetail2> resList;

    public List<OilDetail2> getResList() {
        return resList;
    }
}
