package com.velrator.lib_common.app;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 功能： App启动初始化任务接口
 */

public interface IAppInit extends IProvider {
}
