/*
 * Nests constant groups; ScanType holds a single string key, SCORD_CODE.
 */
package com.selrelix.base.common;

public interface IConst {




    public interface ScanType{
        String SCORD_CODE="scord_code";

    }
}
