/*
 * Mutable data record for one touch: stroke id, pen state and coordinates.
 */
package com.velrator.livestudent.mod_renrador.ext.model

data class Pointer(
    // 笔迹UID
    var touchUuidString: String,
    // 笔的状态
    var touchState: Int,
    // 触点坐标位置
    var point: ArrayList<Float>,
)
