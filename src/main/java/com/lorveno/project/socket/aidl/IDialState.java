/*
 * Binder interface carrying one callback, dialState(String), between processes. Stub is the
 * receiving side: asInterface hands back the local implementation when one is found in this
 * process, and otherwise wraps the binder in Proxy. Proxy writes the interface token and the text
 * into a parcel and sends them under TRANSACTION_dialState. onTransact checks the token, reads the
 * text and calls dialState.
 */
package com.lorveno.project.socket.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

//拨号状态回调
public interface IDialState extends IInterface {
	abstract class Stub extends Binder implements IDialState {
		public Stub() {
			// Registers this object under the descriptor so that queryLocalInterface finds it in
			// the same process.
			this.attachInterface(this, "com.lorveno.project.socket.aidl.IDialState");
		}
		// 用来将我们的IBinder类型转为我们自己注册的远程AIDL接口
		public static IDialState asInterface(IBinder obj) {
			if (obj == null)
				return null;
			IInterface iin = obj.queryLocalInterface("com.lorveno.project.socket.aidl.IDialState");
			if (iin != null && iin instanceof IDialState)
				return (IDialState) iin;

			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
				case INTERFACE_TRANSACTION: {
					reply.writeString("com.lorveno.project.socket.aidl.IDialState");
					return true;
				}
				case TRANSACTION_dialState: {
					// Rejects a parcel whose interface token differs from this descriptor.
					data.enforceInterface("com.lorveno.project.socket.aidl.IDialState");
					this.dialState(data.readString());
					reply.writeNoException();
					return true;
				}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements IDialState {

			private IBinder binder;

			Proxy(IBinder binder) {
				this.binder = binder;
			}

			// 返回接口描述符
			public String getInterfaceDescriptor() {
				return "com.lorveno.project.socket.aidl.IDialState";
			}

			@Override
			public IBinder asBinder() {
				return binder;
			}

			@Override
			public void dialState(String text) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.lorveno.project.socket.aidl.IDialState");
					_data.writeString(text);
					// Flag 0 makes the call synchronous, and readException rethrows an exception
					// reported by the receiver.
					binder.transact(Stub.TRANSACTION_dialState, _data, _reply, 0);
					_reply.readException();
				} finally {
					// Parcels are returned to the pool even when the transaction throws.
					_reply.recycle();
					_data.recycle();
				}
			}

		}
		static final int TRANSACTION_dialState = (IBinder.FIRST_CALL_TRANSACTION + 0);
	}
	void dialState(String text) throws RemoteException;
}
