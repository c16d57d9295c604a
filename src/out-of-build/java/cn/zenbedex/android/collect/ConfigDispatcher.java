/*
 * Runs a pluggable ConfigTask and broadcasts its ConfigResult to registered Observers. setTask
 * must be called before execute.
 */
package cn.zenbedex.android.collect;

import cn.zenbedex.android.deviceid.supplier.ConfigResult;
import cn.zenbedex.android.keys.impl.ConfigTask;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Observable;

/**
 * 配置分发器
 * 负责执行配置任务
 */
class ConfigDispatcher extends Observable {
    
    private ConfigTask task;
    
    public ConfigDispatcher() {
    }
    
    public void setTask(ConfigTask task) {
        this.task = task;
    }
    
    public ConfigResult execute(String config, PublicKey b, PrivateKey i, String extra) {
        ConfigResult result = task.execute(config, b, i, extra);
        // Observable skips notifyObservers unless setChanged was called first.
        this.setChanged();
        this.notifyObservers(result);
        return result;
    }
}
