package cn.zenbedex.android.device.collector;

class ProfileUploadTask implements Runnable {
    final DeviceInfo deviceInfo;

    @Override
    public void run() {
        // The payload is passed through DataCodec.decode with 121 before upload. Any exception
        // leaves run on the executing thread.
        DeviceInfo.getUploader(this.deviceInfo).upload(DataCodec.decode(DeviceInfo.getPayload(this.deviceInfo), 121));
    }

    public ProfileUploadTask(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
