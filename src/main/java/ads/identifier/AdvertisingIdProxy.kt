/*
 * Sends Binder transactions to a remote advertising-identifier service and decodes the replies. An
 * instance is built either from an IBinder, which sets mode to 4, or from a mode number alone. In
 * the second case remote must be assigned before any call, because each method dereferences it
 * with !!. Every call obtains two Parcels and writes the interface token. It then transacts,
 * rethrows any remote exception through readException, reads the result and recycles both parcels
 * in finally. Transaction code 1 returns a string identifier, and code 2 sends the int 1 and
 * returns a boolean.
 */
package ads.identifier

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException

/**
 * mode only chooses a when branch; in every method all branches do the same work, so any mode
 * value gives the same results.
 */
class AdvertisingIdProxy(@JvmField val mode: Int) : IInterface {

	/**
	 * Fixes mode to 4, which falls into each when's else branch, and stores the binder; with a
	 * null binder, the first call throws NullPointerException.
	 */
	constructor(binder: IBinder?) : this(mode = 4) { remote = binder }

	@JvmField
	var remote: IBinder? = null

	/**
	 * Every branch returns remote, so this is null until remote is assigned.
	 */
	override fun asBinder(): IBinder? = when (mode) {
		0 -> remote
		1 -> remote
		2 -> remote
		3 -> remote

		else -> remote
	}

	@Throws(RemoteException::class)
	fun getAdvertisingId(): String? = when (mode) {
		0 -> {
			val data = Parcel.obtain(); val reply = Parcel.obtain()
			try {
				data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
				// Flags 0 makes the call synchronous, so it blocks until the reply parcel is
				// filled.
				remote!!.transact(1, data, reply, 0)
				// readException must come before readString because the reply starts with the
				// exception header; a remote failure surfaces here as a thrown exception.
				reply.readException(); reply.readString()
			} finally { reply.recycle(); data.recycle() }
		}

		else -> {
			val data = Parcel.obtain(); val reply = Parcel.obtain()
			try {
				data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
				remote!!.transact(1, data, reply, 0); reply.readException()
				reply.readString()
			} finally { reply.recycle(); data.recycle() }
		}
	}

	@Throws(RemoteException::class)
	fun isLimitAdTrackingEnabled(): Boolean = when (mode) {
		0 -> {
			val data = Parcel.obtain(); val reply = Parcel.obtain()
			try {
				data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
				// The data parcel carries the token followed by the int 1 for transaction code 2.
				data.writeInt(1); remote!!.transact(2, data, reply, 0)
				// Any nonzero int counts as true: a reply of 1 gives true, 0 gives false.
				reply.readException(); reply.readInt() != 0
			} finally { reply.recycle(); data.recycle() }
		}

		else -> {
			val data = Parcel.obtain(); val reply = Parcel.obtain()
			try {
				data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
				data.writeInt(1); remote!!.transact(2, data, reply, 0)
				reply.readException(); reply.readInt() != 0
			} finally { reply.recycle(); data.recycle() }
		}
	}

	/**
	 * Uses the same transaction code 1 as getAdvertisingId, so for a given binder both methods
	 * make the same request.
	 */
	@Throws(RemoteException::class)
	fun getAdvertisingIdFromRemote(): String? = when (mode) {
		2 -> {
			val data = Parcel.obtain(); val reply = Parcel.obtain()
			try {
				data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
				remote!!.transact(1, data, reply, 0); reply.readException()
				reply.readString()
			} finally { reply.recycle(); data.recycle() }
		}

		3 -> {
			val data = Parcel.obtain(); val reply = Parcel.obtain()
			try {
				data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
				remote!!.transact(1, data, reply, 0)
				reply.readException(); reply.readString()
			} finally { reply.recycle(); data.recycle() }
		}

		else -> {
			val data = Parcel.obtain(); val reply = Parcel.obtain()
			try {
				data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
				remote!!.transact(1, data, reply, 0); reply.readException()
				reply.readString()
			} finally { reply.recycle(); data.recycle() }
		}
	}

	/**
	 * Sends code 2 with argument 1, the same as isLimitAdTrackingEnabled, so both methods decode
	 * the reply the same way.
	 */
	@Throws(RemoteException::class)
	fun isLimitAdTrackingEnabledFromRemote(): Boolean = when (mode) {
		2 -> {
			val data = Parcel.obtain(); val reply = Parcel.obtain()
			try {
				data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
				data.writeInt(1); remote!!.transact(2, data, reply, 0)
				reply.readException(); reply.readInt() != 0
			} finally { reply.recycle(); data.recycle() }
		}

		3 -> {
			val data = Parcel.obtain(); val reply = Parcel.obtain()
			try {
				data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
				data.writeInt(1); remote!!.transact(2, data, reply, 0)
				reply.readException(); reply.readInt() != 0
			} finally { reply.recycle(); data.recycle() }
		}

		else -> {
			val data = Parcel.obtain(); val reply = Parcel.obtain()
			try {
				data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
				data.writeInt(1); remote!!.transact(2, data, reply, 0)
				reply.readException(); reply.readInt() != 0
			} finally { reply.recycle(); data.recycle() }
		}
	}
}
