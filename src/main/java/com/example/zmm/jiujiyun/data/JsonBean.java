/*
 * A three-level tree: this entry's name, its CityBean list, and each CityBean's list of area
 * strings. The city field is read through getCityList, and the top-level name only through
 * getPickerViewText.
 */
package com.example.zmm.jiujiyun.data;

import java.util.List;

/*
* 省市区 (assets/province.json) 的一个省份
* */
public class JsonBean {
    private String name;
    private List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    //PickerView 显示的文字
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
