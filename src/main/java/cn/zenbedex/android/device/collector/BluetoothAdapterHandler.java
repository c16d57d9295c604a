package cn.zenbedex.android.device.collector;

import android.bluetooth.BluetoothAdapter;

import cn.zenbedex.android.shell.inter.InvokeHandler;

class BluetoothAdapterHandler implements InvokeHandler
{

	public BluetoothAdapterHandler()
	{
	}

	public BluetoothAdapter getAdapter()
	{
		// This returns null on devices without Bluetooth, and invoke passes that null through.
		return BluetoothAdapter.getDefaultAdapter();
	}

	@Override
	public Object invoke()
	{
		return getAdapter();
	}
}
