package app.asset;

import java.util.concurrent.Executor;

import taskrunner.SharedTaskRunner;

public final class SwitchingExecutor implements Executor {
    public final int id;

    public SwitchingExecutor(int id) {
        this.id = id;
    }

    // Mode 0 runs the task inline; any other mode hands it to the shared runner.
    @Override
    public final void execute(Runnable command) {
        switch (id) {
            case 0:
                // Exceptions thrown by the task propagate directly to the caller of execute.
                command.run();
                break;
            default:
                // The shared runner is looked up on every call, not cached.
                SharedTaskRunner runner = SharedTaskRunner.getInstance();
                runner.delegate.executor.execute(command);
                break;
        }
    }
}
