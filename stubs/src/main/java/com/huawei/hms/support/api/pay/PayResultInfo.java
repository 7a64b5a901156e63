// Stand-in for the HMS SDK (sign-in and billing service, not served): only the members the game calls.
package com.huawei.hms.support.api.pay;

public class PayResultInfo {
}
