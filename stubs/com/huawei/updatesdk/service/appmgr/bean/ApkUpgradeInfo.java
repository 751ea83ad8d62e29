/* Stand-in for Huawei's ApkUpgradeInfo (not served here). */
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
}
