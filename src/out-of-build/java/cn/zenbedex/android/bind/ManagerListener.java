package cn.zenbedex.android.bind;

import cn.zenbedex.android.bind.service.BaseProbe;
import cn.zenbedex.android.bind.service.ProbeCallback;

class ManagerListener implements ProbeCallback {


    private final TaskManager manager;

    public ManagerListener(TaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void onProbeDone(BaseProbe home) {
        // Runs on whatever thread the probe reports from.
        TaskManager.schedule(manager, home);
    }
}
