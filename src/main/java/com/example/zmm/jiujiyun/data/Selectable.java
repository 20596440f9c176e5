package com.example.zmm.jiujiyun.data;

import java.util.List;

/**
 * Handles selections performed by the user.
 */
public interface Selectable {
    //切换已选
    void toggleSelection(Photo_three photo);

//是否已选
    boolean isSelected(Photo_three photo);
//清除已选
    void clearSelection();
//查看总共选择了多少照片
    int getSelectedItemCount();

    List<Photo_three> getSelectedPhotos();
}
