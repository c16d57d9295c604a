package app.device.telemetry;

public final class FlagResultContinuation extends gp.c_2 {
    public Object result;
    public int stateBits;
    public boolean flag;
    public final SimSettings owner;

    public FlagResultContinuation(SimSettings simSettings, ep.c_2 continuation) {
        super(continuation);
        owner = simSettings;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        stateBits |= Integer.MIN_VALUE;
        // Unlike the other calls, sendDataState takes the continuation first, followed by false
        // and 0.
        return owner.sendDataState(this, false, 0);
    }
}
