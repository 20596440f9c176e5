/*
 * Holds one name fixed by the constructor; the value is stored as passed, null included.
 */
package com.example.zmm.jiujiyun.data;

/*
* 银行卡名称 / 退换货原因，弹窗列表的一项
* */
public class BankCart {
    private String name;

    public BankCart(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
