/*
 * One grade entry: number, name, a list of gun identifiers and three price strings kept as
 * separate fields, priceYfq, priceOfficial and priceGun; any numeric comparison between them needs
 * parsing first.
 */
package com.selrelix.base.bean.res;

import java.util.List;

/**
 * 一个油号：枪号和价格
 */
public class OilDetail2 {

    private String oilNo;
    private String oilName;
    private List<String> gun;
    private String priceYfq;
    private String priceOfficial;
    private String priceGun;

    public String getOilNo() {
        return oilNo;
    }

    public String getOilName() {
        return oilName;
    }

    public List<String> getGun() {
        return gun;
    }

    public String getPriceYfq() {
        return priceYfq;
    }

    public String getPriceOfficial() {
        return priceOfficial;
    }

    public String getPriceGun() {
        return priceGun;
    }
}
