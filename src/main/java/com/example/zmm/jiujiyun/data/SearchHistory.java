/*
 * Stores one search term and its time string as a greenDAO entity row. The key is a Long so it can
 * stay null until greenDAO assigns it on insert.
 */
package com.example.zmm.jiujiyun.data;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/*
* 搜索历史，greenDAO 的表 SEARCH_HISTORY
* */
@Entity
public class SearchHistory {
    @Id(autoincrement = true)
    private Long id;
    private String name;//搜索的内容
    private String time;

    /**
     * Leaves id null, which lets the auto-increment key be assigned when the object is inserted.
     */
    public SearchHistory(String name, String time) {
        this.name = name;
        this.time = time;
    }

    //SearchHistoryDao 读表时用
    public SearchHistory(Long id, String name, String time) {
        this.id = id;
        this.name = name;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // For logging, e.g. id 3, name "tea", time "t" gives SearchHistory{id=3, name='tea',
        // time='t'}.
        return "SearchHistory{id=" + id + ", name='" + name + "', time='" + time + "'}";
    }
}
