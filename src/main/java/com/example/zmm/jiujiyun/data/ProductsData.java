/*
 * Value object filled once by its six-argument constructor, which stores each string as passed,
 * null included. No setter exists, so the values do not change after construction. All six
 * parameters are Strings, so swapping two arguments still compiles.
 */
package com.example.zmm.jiujiyun.data;

/*
* 订单确认页的商品
* */
public class ProductsData {
    private String title;//名称
    private String types;//类型
    private String price;//价格
    private String utl;//图片地址
    private String number;//数量
    private String proid;//商品id

    public ProductsData(String title, String types, String price, String utl, String number, String proid) {
        this.title = title;
        this.types = types;
        this.price = price;
        this.utl = utl;
        this.number = number;
        this.proid = proid;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getUtl() {
        return utl;
    }

    public String getNumber() {
        return number;
    }
}
