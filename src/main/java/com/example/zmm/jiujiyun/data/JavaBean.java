/*
 * Generic serializable row holder that list screens fill and then hand to their adapters. Its
 * twenty String slots and one int slot take their meaning from whichever screen fills them.
 * ActivateFragment stores an avatar address, name, phone, registration time, price and type in
 * javabean1 to javabean6. ChangpingLiebiaoFragment stores a picture address, title, buyer count,
 * old price, price and product id in the same slots. Besides the slots it carries a selection
 * flag, a count, two lists of nested beans, a list of order product entries and a list of strings,
 * each reached through a plain getter and setter.
 */
package com.example.zmm.jiujiyun.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
*实体类，在其中定义成员变量及其get和set方法
 */

public class JavaBean implements Serializable {
    /**
     * Each String slot starts as null and stays null unless its setter is called, so code that
     * reads a slot the current screen never filled gets null.
     */
    private String javabean1;
    private String javabean2;
    private String javabean3;
    private String javabean4;
    private String javabean5;
    private String javabean6;
    private String javabean7;
    private String javabean8;
    private String javabean9;
    private String javabean10;
    private String javabean11;
    private String javabean12;
    private String javabean13;
    private String javabean14;
    private String javabean15;
    private String javabean16;
    private String javabean17;
    private String javabean18;
    private String javabean19;
    private String javabean20;
    /**
     * The only numeric slot; unlike the String slots it defaults to 0 rather than null.
     */
    private int javabean21;
    /**
     * Package-private, so classes in this package can read or change it directly as well as
     * through isChoosed and setChoosed; each new bean starts unselected.
     */
    boolean isChoosed=false;//本地的一个选择标记
    /**
     * Starts at 1 rather than the usual default 0, so a bean that nobody has called setCount on
     * reports a count of one.
     */
    int count=1;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    /**
     * The two child lists let a bean hold further beans, so rows can nest; both are null until
     * set.
     */
    private List<JavaBean>list1;
    private List<JavaBean>list2;

    /**
     * Holds order product entries of the DingDan type directly instead of copying them into beans.
     */
    private List<DingDan.DataBean.OrderlistBean.ProlistBean>list3;

    public String getJavabean14() {
        return javabean14;
    }

    public void setJavabean14(String javabean14) {
        this.javabean14 = javabean14;
    }

    public String getJavabean15() {
        return javabean15;
    }

    public void setJavabean15(String javabean15) {
        this.javabean15 = javabean15;
    }

    public String getJavabean16() {
        return javabean16;
    }

    public void setJavabean16(String javabean16) {
        this.javabean16 = javabean16;
    }

    public String getJavabean17() {
        return javabean17;
    }

    public void setJavabean17(String javabean17) {
        this.javabean17 = javabean17;
    }

    public String getJavabean18() {
        return javabean18;
    }

    public void setJavabean18(String javabean18) {
        this.javabean18 = javabean18;
    }

    public String getJavabean19() {
        return javabean19;
    }

    public void setJavabean19(String javabean19) {
        this.javabean19 = javabean19;
    }

    public String getJavabean20() {
        return javabean20;
    }

    public void setJavabean20(String javabean20) {
        this.javabean20 = javabean20;
    }

    public int getJavabean21() {
        return javabean21;
    }

    public void setJavabean21(int javabean21) {
        this.javabean21 = javabean21;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this bean.
     */
    public List<JavaBean> getList1() {
        return list1;
    }

    /**
     * Keeps the caller's list as given rather than a copy, so later changes through either
     * reference are shared.
     */
    public void setList1(List<JavaBean> list1) {
        this.list1 = list1;
    }

    public List<JavaBean> getList2() {
        return list2;
    }

    public void setList2(List<JavaBean> list2) {
        this.list2 = list2;
    }

    public List<DingDan.DataBean.OrderlistBean.ProlistBean> getList3() {
        return list3;
    }

    public void setList3(List<DingDan.DataBean.OrderlistBean.ProlistBean> list3) {
        this.list3 = list3;
    }

    /**
     * Declared as ArrayList rather than List, so setList only accepts that concrete type.
     */
    private ArrayList<String> list;

    public ArrayList<String> getList() {
        return list;
    }

    public void setList(ArrayList<String> list) {
        this.list = list;
    }


    public String getJavabean1() {
        return javabean1;
    }

    public void setJavabean1(String javabean1) {
        this.javabean1 = javabean1;
    }

    public String getJavabean2() {
        return javabean2;
    }

    public void setJavabean2(String javabean2) {
        this.javabean2 = javabean2;
    }

    public String getJavabean3() {
        return javabean3;
    }

    public void setJavabean3(String javabean3) {
        this.javabean3 = javabean3;
    }

    public String getJavabean4() {
        return javabean4;
    }

    public void setJavabean4(String javabean4) {
        this.javabean4 = javabean4;
    }

    public String getJavabean5() {
        return javabean5;
    }

    public void setJavabean5(String javabean5) {
        this.javabean5 = javabean5;
    }

    public String getJavabean6() {
        return javabean6;
    }

    public void setJavabean6(String javabean6) {
        this.javabean6 = javabean6;
    }

    public String getJavabean7() {
        return javabean7;
    }

    public void setJavabean7(String javabean7) {
        this.javabean7 = javabean7;
    }

    public String getJavabean8() {
        return javabean8;
    }

    public void setJavabean8(String javabean8) {
        this.javabean8 = javabean8;
    }

    public String getJavabean9() {
        return javabean9;
    }

    public void setJavabean9(String javabean9) {
        this.javabean9 = javabean9;
    }

    public String getJavabean10() {
        return javabean10;
    }

    public void setJavabean10(String javabean10) {
        this.javabean10 = javabean10;
    }

    public String getJavabean11() {
        return javabean11;
    }

    public void setJavabean11(String javabean11) {
        this.javabean11 = javabean11;
    }

    public String getJavabean12() {
        return javabean12;
    }

    public void setJavabean12(String javabean12) {
        this.javabean12 = javabean12;
    }

    public String getJavabean13() {
        return javabean13;
    }

    public void setJavabean13(String javabean13) {
        this.javabean13 = javabean13;
    }
}
