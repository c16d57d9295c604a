package cn.zenbedex.android.bind;

import cn.zenbedex.android.bind.service.BaseProbe;

class ProbeTask implements Runnable {


    private final TaskManager manager;
    private final BaseProbe probe;

    public ProbeTask(TaskManager manager, BaseProbe probe) {
        this.manager = manager;
        this.probe = probe;
    }

    @Override
    public void run() {

        // The probe gets the shared pool so its own work runs there.
        probe.runOn(TaskManager.getExecutor(manager));
    }
}
